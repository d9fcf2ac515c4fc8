package com.belritix.smartmansions.service;

import android.content.Context;

/**
 * Tracks the visitor against the tour's stops; one instance for the app's life.
 */
public class TourGeofenceTracker {

  private final Context context;

  /**
   * Kept for the app's life, so an activity context held here would outlive its screen.
   */
  public TourGeofenceTracker(Context context) {
    this.context = context;
  }
}
