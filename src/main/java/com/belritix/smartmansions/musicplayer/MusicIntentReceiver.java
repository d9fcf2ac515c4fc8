package com.belritix.smartmansions.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The media-button receiver named to the media session. While the session is active the media
 * keys reach its callback instead, so a button intent arriving here has no player to drive.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

  private static final String TAG = "MusicIntentReceiver";

  /**
   * Only logs: while the session is active the media keys reach its callback, so nothing here
   * drives playback.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    // The whole intent is logged so a key press that missed the session shows its action and
    // extras.
    Log.d(TAG, "onReceive " + intent);
  }
}
