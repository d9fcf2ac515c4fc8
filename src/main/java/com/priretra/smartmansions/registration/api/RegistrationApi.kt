package com.priretra.smartmansions.registration.api

import android.app.Activity

/**
 * Signs the visitor in.
 */
interface RegistrationApi {
    /**
     * Answers without any screen; startRegistration is the call that shows one.
     */
    fun isUserSignedIn(): Boolean

    /**
     * Starts the sign-in screen; it ends with Activity.RESULT_OK for [requestCode].
     */
    fun startRegistration(activity: Activity, requestCode: Int)
}
