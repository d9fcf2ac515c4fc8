package com.zalnenor.android.ui.navigation.utils

import android.content.Context
import com.belritix.smartmansions.R

/**
 * Picks the arrow of a step from its maneuver: left, right, u-turn, or straight on for the rest.
 */
class DirectionUtils(private val context: Context) {

    fun getDirectionArrowResId(maneuver: String): Int = when {
        // The u-turn check comes first, so "uturn-left" gets the u-turn arrow, not the left one.
        maneuver.startsWith("uturn") -> R.drawable.direction_arrow_uturn
        maneuver.endsWith("left") -> R.drawable.direction_arrow_left
        maneuver.endsWith("right") -> R.drawable.direction_arrow_right
        else -> R.drawable.direction_arrow_straight
    }
}
