package com.belritix.smartmansions.utils;

import android.util.Log;

/**
 * Debug log of the direction requests.
 */
public final class FileLog {

  private FileLog() {
  }

  /**
   * Only forwards to Logcat; nothing is written to a file.
   */
  public static void d(String tag, String message) {
    Log.d(tag, message);
  }
}
