/*
 * Implements RegistrationApi on Firebase Auth: a visitor counts as signed in whenever FirebaseAuth
 * has a current user, and registration launches RegistrationActivity for a result.
 */
package com.priretra.smartmansions.registration.firebase

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.google.firebase.auth.FirebaseAuth
import com.priretra.smartmansions.registration.api.RegistrationApi
import javax.inject.Inject

/**
 * Registration through Firebase Auth, signed in by RegistrationActivity.
 */
class FirebaseRegistration @Inject constructor(private val resources: Resources) : RegistrationApi {

    override fun isUserSignedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    override fun startRegistration(activity: Activity, requestCode: Int) {
        // The calling activity's onActivityResult receives requestCode when that screen finishes.
        activity.startActivityForResult(Intent(activity, RegistrationActivity::class.java), requestCode)
    }
}
