/*
 * Declares the map presenter's calls: directions for the whole tour or up to a stop, reusing or
 * deleting a saved direction JSON, and picking a step's arrow.
 */
package com.zalnenor.android.ui.navigation.presenter

import com.belritix.smartmansions.data.TMansionRoom
import com.google.android.gms.maps.model.LatLng

/**
 * What the map screen asks of its presenter.
 */
interface MapPresentable {
    fun startCompleteDirectionMode(fromLatLng: LatLng?)
    fun startDirectionModeTillStop(tourRooms: List<TMansionRoom>?, fromLatLng: LatLng?, toLatLng: LatLng?)
    fun isDirectionJsonPresent(): Boolean
    fun deleteDirectionJsonFile()
    fun showDirectionFromJson()
    fun getDirectionArrowResId(maneuver: String): Int
}
