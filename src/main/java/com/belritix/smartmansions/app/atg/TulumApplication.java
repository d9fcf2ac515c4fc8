package com.belritix.smartmansions.app.atg;

import android.app.Application;

import com.belritix.smartmansions.app.atg.di.DaggerTulumApplicationComponent;
import com.belritix.smartmansions.app.atg.di.TulumApplicationComponent;
import com.facebook.FacebookSdk;

/**
 * Builds the object graph once for the app's life; every screen and service injects from it.
 */
public class TulumApplication extends Application {

  private TulumApplicationComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    // The SDK is initialised before the graph is built.
    FacebookSdk.sdkInitialize(this);
    // Built once. Application.onCreate runs before any activity's onCreate, so every screen finds
    // the component set.
    component = DaggerTulumApplicationComponent.factory().create(this);
  }

  public TulumApplicationComponent getComponent() {
    return component;
  }
}
