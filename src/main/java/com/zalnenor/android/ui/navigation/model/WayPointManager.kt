package com.zalnenor.android.ui.navigation.model

/**
 * A point of a tour's walking route; the coordinates are decimal degrees as text.
 */
data class WayPoint(val latitude: String, val longitude: String)

/**
 * The way points of one tour, in walking order.
 */
class WayPointManager(val allWayPoints: List<WayPoint>?)
