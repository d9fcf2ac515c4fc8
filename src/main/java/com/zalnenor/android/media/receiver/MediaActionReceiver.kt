/*
 * Receives media-control broadcasts and forwards each recognized action string to a single
 * registered MediaActionListener. onReceive reads the Intent's action, and handleMediaAction maps
 * it to one of four notify methods. Each of those calls the listener only if one is set, so
 * actions arriving with no listener are dropped silently.
 */
package com.zalnenor.android.media.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import javax.inject.Singleton

@Singleton
class MediaActionReceiver : BroadcastReceiver() {

    /**
     * Holds at most one listener: registering again replaces the previous one, and unregistering
     * sets it back to null.
     */
    private var mediaActionListener: MediaActionListener? = null

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val action = intent.action
            Log.d(LOG_TAG, "onReceive called for $action")
            handleMediaAction(action)
        }
    }

    fun registerMediaActionListener(mediaActionListener: MediaActionListener) {
        this.mediaActionListener = mediaActionListener
    }

    fun unregisterMediaActionListener() {
        this.mediaActionListener = null
    }

    private fun handleMediaAction(action: String?) {
        action?.let {
            // Strings outside these four match no branch and are ignored, as is a null action.
            when (action) {
                "stop_audio" -> notifyActionStopAudio()
                "next_audio" -> notifyActionNextAudio()
                "prev_audio" -> notifyActionPreviousAudio()
                "resume_audio" -> notifyActionResumeAudio()
            }
        }
    }

    private fun notifyActionResumeAudio() {
        mediaActionListener?.onMediaActionResume()
    }

    private fun notifyActionStopAudio() {
        mediaActionListener?.onMediaActionStop()
    }

    private fun notifyActionNextAudio() {
        mediaActionListener?.onMediaActionNext()
    }

    private fun notifyActionPreviousAudio() {
        mediaActionListener?.onMediaActionPrevious()
    }

    companion object {
        private const val LOG_TAG = "MediaActionReceiver"
    }
}
