package com.zalnenor.android.media.receiver

/**
 * What the notification's buttons and the media keys ask of the player.
 */
interface MediaActionListener {
    /**
     * Reached from both the broadcast receiver and the media session, so one call may come from
     * either.
     */
    fun onMediaActionResume()
    fun onMediaActionStop()
    fun onMediaActionNext()
    fun onMediaActionPrevious()
}
