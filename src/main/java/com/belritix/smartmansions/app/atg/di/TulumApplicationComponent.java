/*
 * Lists every type that can be filled from the application's object graph: seven activities, four
 * fragments and one location service. Each one calls the matching inject method on the component
 * held by TulumApplication. Factory.create builds the graph from a Context, which TulumApplication
 * passes as itself.
 */
package com.belritix.smartmansions.app.atg.di;

import android.content.Context;

import com.belritix.smartmansions.AuthActivity;
import com.belritix.smartmansions.AuthSplashActivity;
import com.belritix.smartmansions.DownloadTourActivity;
import com.belritix.smartmansions.SplashActivity;
import com.belritix.smartmansions.SubstopActivity;
import com.belritix.smartmansions.TourActivity;
import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.belritix.smartmansions.fragments.FloorListFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.zalnenor.android.location.ForegroundOnlyLocationService;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;
import com.zalnenor.android.ui.tour.selection.view.TourSelectionActivity;

/**
 * The app's object graph; DaggerTulumApplicationComponent implements it.
 */
public interface TulumApplicationComponent {

  void inject(SplashActivity activity);

  void inject(AuthActivity activity);

  void inject(AuthSplashActivity activity);

  void inject(DownloadTourActivity activity);

  void inject(TourActivity activity);

  void inject(TourMapActivity activity);

  void inject(SubstopActivity activity);

  /**
   * The selection screens from the other package use the same graph, so they share its scoped
   * objects with this app's screens.
   */
  void inject(SelectionHomeActivity activity);

  void inject(TourSelectionActivity activity);

  /**
   * Fragment overloads are called from each fragment's onAttach, before super.onAttach.
   */
  void inject(MainMenuFragment fragment);

  void inject(FloorListFragment fragment);

  void inject(TourMapViewFragment fragment);

  void inject(ImageDetailFragment fragment);

  /**
   * The location service injects from this graph as well, so it receives the same singleton-scoped
   * objects as the screens.
   */
  void inject(ForegroundOnlyLocationService foregroundOnlyLocationService);

  /**
   * The single entry point for building the graph; the Context given here is the one the graph is
   * built around.
   */
  interface Factory {
    TulumApplicationComponent create(Context context);
  }
}
