/*
 * Hosts one fragment at a time in the container: the route map or the stop list. The toggle button
 * picks which one. A stop picked in the list is kept in tillStop, and the toggle is switched back
 * so the map is rebuilt with its route ending at that stop. tillStop is reset after each switch,
 * so later toggles show the whole route.
 */
package com.belritix.smartmansions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.fragments.FloorListFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.belritix.smartmansions.gpstour.masada.databinding.ActivityFloorBinding;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.SharedPreferencesManager;

import javax.inject.Inject;

/**
 * The tour's map: the walking directions, or the list of stops; the toggle button switches them.
 */
public class TourMapActivity extends AppCompatActivity {

  @Inject
  SharedPreferencesManager sharedPreferencesManager;
  @Inject
  TourGeofenceTracker tourGeofenceTracker;

  private ActivityFloorBinding binding;
  private String tourName;
  /**
   * Index of the stop to route up to, or NO_STOP for the full route; it is read once by the next
   * switch to the map.
   */
  private int tillStop = TourMapViewFragment.NO_STOP;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    super.onCreate(savedInstanceState);
    binding = ActivityFloorBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The same extra key as TourActivity, which sets it when opening this screen.
    tourName = getIntent().getStringExtra(TourActivity.EXTRA_TOUR_NAME);

    binding.floorNavigationBackButton.setOnClickListener(v -> finish());
    // Checked shows the stop list, unchecked shows the map built with the current tillStop.
    binding.toggleButton.setOnCheckedChangeListener((button, showStops) -> {
      showFragment(showStops ? FloorListFragment.newInstance(tourName)
          : TourMapViewFragment.newInstance(tourName, tillStop));
      // Reset after every switch, so a pick from the list shapes only the next map.
      tillStop = TourMapViewFragment.NO_STOP;
    });
    // On recreation the fragment manager restores the fragment already shown, so a new map is
    // added only on a first start.
    if (savedInstanceState == null) {
      showFragment(TourMapViewFragment.newInstance(tourName, TourMapViewFragment.NO_STOP));
    }
  }

  /**
   * Called when a stop is picked in the list: back to the map, routed up to that stop.
   */
  public void showDirectionsTillStop(int stopIndex) {
    // Set before the toggle changes, because the change listener reads it right away. setChecked
    // calls the listener only when the state actually changes, so with the list showing (checked)
    // it fires and builds the routed map.
    tillStop = stopIndex;
    binding.toggleButton.setChecked(false);
  }

  /**
   * commitNow swaps the fragment synchronously, so the new one is in place before the listener
   * returns.
   */
  private void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
        .replace(binding.fragmentContainer.getId(), fragment)
        .commitNow();
  }
}
