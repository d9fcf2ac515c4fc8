/*
 * Creates a MediaSessionCompat that receives hardware and headset media-button presses and turns
 * them into MediaActionListener calls. initialize must run before release, because both session
 * fields are lateinit and release reads the session. Each button Intent first passes
 * shouldHandleMediaButtonEvent, which requires extras carrying a KeyEvent. It then goes to
 * handleMediaButtonEvent, which maps the key code to one listener callback, and anything not
 * consumed falls back to the base Callback handling. The listener sits in one nullable field, so
 * events that arrive with no listener are consumed but do nothing.
 */
package com.zalnenor.android.media.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_HEADSETHOOK
import android.view.KeyEvent.KEYCODE_MEDIA_NEXT
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS
import android.view.KeyEvent.KEYCODE_MEDIA_STOP
import com.belritix.smartmansions.R
import com.belritix.smartmansions.musicplayer.MusicIntentReceiver

class MediaSessionEventReceiver(private val context: Context) {

    private lateinit var mediaSessionCompat: MediaSessionCompat
    private lateinit var mediaButtonReceiverComponent: ComponentName
    private var mediaActionListener: MediaActionListener? = null

    fun initialize() {
        initMediaSession()
    }

    /**
     * Deactivates the session before releasing it; calling this before initialize throws because
     * mediaSessionCompat is still uninitialized.
     */
    fun release() {
        mediaSessionCompat.isActive = false
        mediaSessionCompat.release()
    }

    fun registerMediaActionListener(mediaActionListener: MediaActionListener) {
        this.mediaActionListener = mediaActionListener
    }

    fun unregisterMediaActionListener() {
        this.mediaActionListener = null
    }

    private fun initMediaSession() {
        Log.d(LOG_TAG, "initMediaSession")
        mediaButtonReceiverComponent = ComponentName(context, MusicIntentReceiver::class.java)
        val appName = context.getString(R.string.app_name)
        // appName serves as the session tag and the component is given to the session as its
        // media-button receiver; the last argument, a PendingIntent, is left null.
        mediaSessionCompat = MediaSessionCompat(
            context, appName, mediaButtonReceiverComponent,
            null
        )
        mediaSessionCompat.apply {
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            // Activating the session lets it be chosen to receive media-button events.
            isActive = true
        }
        Log.d(LOG_TAG, "initMediaSession for mediaSessionCompat")

        // this need to be called to get onMediaButtonEvent callback
        mediaSessionCompat.setCallback(object : MediaSessionCompat.Callback() {
            override fun onCommand(command: String, extras: Bundle?, resultReceiver: ResultReceiver?) {
                super.onCommand(command, extras, resultReceiver)
            }

            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                Log.d(
                    LOG_TAG,
                    "onMediaButtonEvent mediaButtonEvent = $mediaButtonEvent"
                )
                if (shouldHandleMediaButtonEvent(mediaButtonEvent)) {
                    // extras cannot be null here, since shouldHandleMediaButtonEvent returns false
                    // when it is, so the !! does not throw.
                    val keyEvent =
                        mediaButtonEvent.extras!!.get(Intent.EXTRA_KEY_EVENT) as KeyEvent?
                    Log.d(LOG_TAG, "onMediaButtonEvent keyEvent is $keyEvent")
                    // Example: a pause key press reaches handleMediaButtonEvent, calls
                    // onMediaActionStop and returns true, so the event counts as consumed. A key
                    // with no mapping, such as volume up, returns false and goes to the base
                    // handler instead.
                    if (!handleMediaButtonEvent(keyEvent)) {
                        Log.d(LOG_TAG, "onMediaButtonEvent handleMediaButtonEvent return false")
                        return super.onMediaButtonEvent(mediaButtonEvent)
                    }
                    return true
                }
                Log.d(LOG_TAG, "onMediaButtonEvent shouldHandleMediaButtonEvent return false")
                return super.onMediaButtonEvent(mediaButtonEvent)
            }
        })
    }

    private fun shouldHandleMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        val extras = mediaButtonEvent.extras ?: run {
            Log.d(LOG_TAG, "shouldHandleMediaButtonEvent extras null return false")
            return false
        }
        val keyEvent = extras.get(Intent.EXTRA_KEY_EVENT) as KeyEvent?
        Log.d(LOG_TAG, "shouldHandleMediaButtonEvent keyEvent $keyEvent and keyEvent.action ${keyEvent?.action}")
        // A missing KeyEvent, or one whose action matches none of the listed values, makes the
        // session skip custom handling.
        if (keyEvent == null || (keyEvent.action != ACTION_DOWN && keyEvent.action != KEYCODE_MEDIA_NEXT &&
                    keyEvent.action != KEYCODE_MEDIA_PREVIOUS)) {
            return false
        }
        return true
    }

    /**
     * Play, play/pause and headset hook map to resume; pause and stop map to stop. A null event
     * or an unhandled code returns false so the caller can defer to the default handling.
     */
    private fun handleMediaButtonEvent(keyEvent: KeyEvent?): Boolean {
        Log.d(LOG_TAG, "handleMediaButtonEvent key code ${keyEvent?.keyCode}")
        val keyCode = keyEvent?.keyCode
        if (keyCode == KEYCODE_HEADSETHOOK || keyCode == KEYCODE_MEDIA_PLAY_PAUSE ||
            keyCode == KEYCODE_MEDIA_PLAY
        ) {
            mediaActionListener?.onMediaActionResume()
            // True is returned even when no listener is registered, so the press is consumed
            // either way.
            return true
        }
        if (keyCode == KEYCODE_MEDIA_PAUSE || keyCode == KEYCODE_MEDIA_STOP) {
            mediaActionListener?.onMediaActionStop()
            return true
        }
        // Next and previous keys map to their own listener callbacks, alongside the resume and
        // stop groups above.
        if (keyCode == KEYCODE_MEDIA_NEXT) {
            mediaActionListener?.onMediaActionNext()
            return true
        }
        if (keyCode == KEYCODE_MEDIA_PREVIOUS) {
            mediaActionListener?.onMediaActionPrevious()
            return true
        }
        return false
    }

    companion object {
        private const val LOG_TAG = "MediaSessionEventReceiver"
    }
}
