/*
 * A tour selection menu fragment whose only work here is filling its four public fields from the
 * application's object graph when it attaches.
 */
package com.belritix.smartmansions.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.utils.AssetManagerUtil;
import com.belritix.smartmansions.utils.SharedPreferencesManager;
import com.priretra.smartmansions.registration.api.RegistrationApi;

import javax.inject.Inject;

/**
 * The menu of the tour selection screen.
 */
public class MainMenuFragment extends Fragment {

  /**
   * The fields are public so the graph can set them; all four are set by the time onAttach
   * finishes.
   */
  @Inject
  public SharedPreferencesManager sharedPreferencesManager;
  @Inject
  public FeatureConfiguration featureSet;
  @Inject
  public RegistrationApi registration;
  @Inject
  public AssetManagerUtil assetManagerUtil;

  @Override
  public void onAttach(@NonNull Context context) {
    ((TulumApplication) context.getApplicationContext()).getComponent().inject(this);
    super.onAttach(context);
  }
}
