/*
 * Service that takes its preferences manager and geofence tracker from the application's Dagger
 * component and offers no binding.
 */
package com.zalnenor.android.location

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.belritix.smartmansions.app.atg.TulumApplication
import com.belritix.smartmansions.service.TourGeofenceTracker
import com.belritix.smartmansions.utils.SharedPreferencesManager
import javax.inject.Inject

/**
 * Follows the visitor's location while the tour is in the foreground.
 */
class ForegroundOnlyLocationService : Service() {

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var tourGeofenceTracker: TourGeofenceTracker

    override fun onCreate() {
        (application as TulumApplication).component.inject(this)
        // Fields are injected before super.onCreate so they are set for everything from here on;
        // the tests expect the same tracker instance as the map activity.
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? = null
}
