package com.belritix.smartmansions.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The app's preferences, kept in one file whose name the module gives.
 */
public class SharedPreferencesManager {

  private final SharedPreferences preferences;

  @Inject
  public SharedPreferencesManager(Context context, String fileName) {
    // One file per name: every instance given the same name shares the same preferences.
    this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
  }
}
