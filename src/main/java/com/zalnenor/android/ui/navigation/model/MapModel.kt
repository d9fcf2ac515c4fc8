package com.zalnenor.android.ui.navigation.model

import com.belritix.smartmansions.direction.DirectionListener
import com.google.android.gms.maps.model.LatLng

/**
 * Asks for walking directions through way points and keeps the answer.
 */
interface MapModel {
    /**
     * With a null fromLocation the route starts at the first way point: n points give n - 1 legs.
     */
    fun makeDirectionRequest(
        fromLocation: LatLng?,
        wayPoints: MutableList<LatLng>,
        directionListener: DirectionListener
    )

    fun clearDirectionResponse()
}
