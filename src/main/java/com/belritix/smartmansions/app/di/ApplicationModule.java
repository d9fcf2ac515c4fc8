/*
 * Supplies the graph with a dialog factory, the feature configuration, the preference file name,
 * app resources and one shared geofence tracker.
 */
package com.belritix.smartmansions.app.di;

import android.content.Context;
import android.content.res.Resources;

import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.DialogFactory;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

  private static final String PREFERENCE_FILE_NAME = "smart_mansions_preferences";

  /**
   * Not scoped, so each injection site gets its own new DialogFactory.
   */
  @Provides
  DialogFactory provideDialogFactory() {
    return new DialogFactory();
  }

  /**
   * Binds the interface to FeatureConfigurationImpl, whose injected constructor takes the
   * Resources provided below.
   */
  @Provides
  FeatureConfiguration provideFeatureConfiguration(FeatureConfigurationImpl featureConfiguration) {
    return featureConfiguration;
  }

  /**
   * An unqualified String binding, so every plain String injected anywhere in the graph receives
   * this file name.
   */
  @Provides
  String providePreferenceFileName() {
    return PREFERENCE_FILE_NAME;
  }

  @Provides
  Resources provideResources(Context context) {
    return context.getResources();
  }

  /**
   * Singleton scope, so the activities and fragments that inject the tracker all share a single
   * instance built from the graph's Context.
   */
  @Provides
  @Singleton
  TourGeofenceTracker provideTourGeofenceTracker(Context context) {
    return new TourGeofenceTracker(context);
  }
}
