/*
 * Injects the notification and media action helpers from the application's object graph, then
 * shows the sub-stop list layout.
 */
package com.belritix.smartmansions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.gpstour.masada.databinding.ActivitySubstopsBinding;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.notification.NotificationsUtils;

import javax.inject.Inject;

/**
 * Lists the sub-stops of a stop.
 */
public class SubstopActivity extends AppCompatActivity {

  @Inject
  NotificationsUtils notificationsUtils;
  @Inject
  MediaActionHelper mediaActionHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    // Injection comes before super.onCreate so both helpers are set before any framework creation
    // work.
    super.onCreate(savedInstanceState);
    // The binding is not stored, so none of its views are reachable after this line.
    setContentView(ActivitySubstopsBinding.inflate(getLayoutInflater()).getRoot());
  }
}
