package com.zalnenor.android.ui.navigation.view

import com.akexorcist.googledirection.model.Step

/**
 * The screen that shows the directions.
 */
interface MapViewable {
    fun onDirectionSuccess(steps: List<Step>)
    /**
     * Reports only that the request ended; the other two carry the outcome.
     */
    fun onDirectionRequestComplete()
    fun onDirectionRequestFailed()
}
