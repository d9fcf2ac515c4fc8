/*
 * Injects the feature switches, preferences and asset helper from the application's object graph,
 * then shows the tour download layout as its content.
 */
package com.belritix.smartmansions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.gpstour.masada.databinding.ActivityDownloadToursBinding;
import com.belritix.smartmansions.utils.AssetManagerUtil;
import com.belritix.smartmansions.utils.SharedPreferencesManager;

import javax.inject.Inject;

/**
 * Lists the tours to download.
 */
public class DownloadTourActivity extends AppCompatActivity {

  @Inject
  FeatureConfiguration mFeatures;
  @Inject
  SharedPreferencesManager mSharedPreferencesManager;
  @Inject
  AssetManagerUtil assetManagerUtil;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    // Injection precedes super.onCreate so every field is ready before the framework's creation
    // steps run.
    super.onCreate(savedInstanceState);
    // Only the root view of the binding is kept, so none of its child views can be reached through
    // a field later.
    setContentView(ActivityDownloadToursBinding.inflate(getLayoutInflater()).getRoot());
  }
}
