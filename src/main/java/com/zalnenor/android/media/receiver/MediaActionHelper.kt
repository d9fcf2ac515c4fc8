/*
 * Singleton that wires one MediaActionListener to two sources: a broadcast receiver for four
 * action strings and a media-session event receiver. register always tears down the previous
 * wiring first and keeps the application context, so the receiver is not tied to the calling
 * activity. unregister undoes each step in turn.
 */
package com.zalnenor.android.media.receiver

import android.content.Context
import android.content.IntentFilter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands the notification's button broadcasts and the media keys to one listener: registers a
 * MediaActionReceiver for the four action strings and runs a MediaSessionEventReceiver.
 */
@Singleton
class MediaActionHelper @Inject constructor() {

    private var context: Context? = null
    private val mediaActionReceiver = MediaActionReceiver()
    private var mediaSessionEventReceiver: MediaSessionEventReceiver? = null

    fun register(context: Context, mediaActionListener: MediaActionListener) {
        // Without this, a second register would add the same receiver twice and leave the earlier
        // session receiver running.
        unregister()
        val appContext = context.applicationContext
        this.context = appContext
        mediaActionReceiver.registerMediaActionListener(mediaActionListener)
        val filter = IntentFilter()
        ACTIONS.forEach { filter.addAction(it) }
        appContext.registerReceiver(mediaActionReceiver, filter)
        mediaSessionEventReceiver = MediaSessionEventReceiver(appContext).apply {
            initialize()
            registerMediaActionListener(mediaActionListener)
        }
    }

    fun unregister() {
        // context is null before the first register and after unregister, which keeps
        // unregisterReceiver from being called on a receiver that was never registered.
        context?.unregisterReceiver(mediaActionReceiver)
        mediaActionReceiver.unregisterMediaActionListener()
        mediaSessionEventReceiver?.run {
            unregisterMediaActionListener()
            release()
        }
        mediaSessionEventReceiver = null
        context = null
    }

    companion object {
        private val ACTIONS = arrayOf("resume_audio", "stop_audio", "next_audio", "prev_audio")
    }
}
