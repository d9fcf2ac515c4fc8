/*
 * Injects the preferences, dialog factory, registration API and asset helper from the
 * application's object graph, then shows the updated splash layout as the screen's content.
 */
package com.belritix.smartmansions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.gpstour.masada.databinding.ActivitySplashUpdatedBinding;
import com.belritix.smartmansions.utils.AssetManagerUtil;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.SharedPreferencesManager;
import com.priretra.smartmansions.registration.api.RegistrationApi;

import javax.inject.Inject;

/**
 * The splash shown while a signed-in visitor's tours are checked.
 */
public class AuthSplashActivity extends AppCompatActivity {

  @Inject
  SharedPreferencesManager sharedPreferencesManager;
  @Inject
  DialogFactory dialogFactory;
  /**
   * The registration API comes from the same graph that SplashActivity uses, so both screens query
   * one registration setup.
   */
  @Inject
  RegistrationApi registration;
  @Inject
  AssetManagerUtil assetManagerUtil;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    // Injection comes first so that all four fields are set before the framework's creation work
    // runs.
    super.onCreate(savedInstanceState);
    // The binding is inflated without a parent and only its root is kept; no view of it is held in
    // a field.
    setContentView(ActivitySplashUpdatedBinding.inflate(getLayoutInflater()).getRoot());
  }
}
