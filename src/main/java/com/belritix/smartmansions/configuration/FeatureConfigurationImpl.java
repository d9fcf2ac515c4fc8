package com.belritix.smartmansions.configuration;

import android.content.res.Resources;

import javax.inject.Inject;

/**
 * Reads the feature switches from the app's resources.
 */
public class FeatureConfigurationImpl implements FeatureConfiguration {

  private final Resources resources;

  /**
   * Resources come from ApplicationModule.provideResources.
   */
  @Inject
  public FeatureConfigurationImpl(Resources resources) {
    this.resources = resources;
  }
}
