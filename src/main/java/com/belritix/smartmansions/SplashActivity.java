/*
 * Launcher that decides between registration and the home screen. If the registration API reports
 * a signed-in user, it opens SelectionHomeActivity at once. Otherwise it starts registration for a
 * result and waits. The answer arrives in onActivityResult: RESULT_OK leads home, any other result
 * closes the app's entry screen. Either way this activity finishes, so Back never returns to the
 * splash.
 */
package com.belritix.smartmansions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.gpstour.masada.databinding.ActivitySplashBinding;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.SharedPreferencesManager;
import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;

import javax.inject.Inject;

/**
 * The launcher: sends a visitor who is not signed in to registration first, then to the home
 * screen.
 */
public class SplashActivity extends AppCompatActivity {

  /**
   * Request code tying the registration result back to this screen; onActivityResult ignores
   * results carrying any other code.
   */
  static final int REQUEST_REGISTRATION = 100;

  @Inject
  Context context;
  @Inject
  FeatureConfiguration featureConfiguration;
  @Inject
  SharedPreferencesManager sharedPreferences;
  @Inject
  DialogFactory dialogFactory;
  @Inject
  RegistrationApi registration;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
    // The signed-in check runs on every creation, so a user who has already registered skips
    // registration entirely.
    if (registration.isUserSignedIn()) {
      openHome();
    } else {
      // The registration flow is expected to answer through onActivityResult with
      // REQUEST_REGISTRATION.
      registration.startRegistration(this, REQUEST_REGISTRATION);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_REGISTRATION) {
      // Only RESULT_OK counts as success; a cancelled or failed registration takes the else branch
      // and ends this screen without opening home.
      if (resultCode == RESULT_OK) {
        openHome();
      } else {
        finish();
      }
    }
  }

  /**
   * Both success paths pass through here, and finish() removes the splash from the back stack.
   */
  private void openHome() {
    startActivity(new Intent(this, SelectionHomeActivity.class));
    finish();
  }
}
