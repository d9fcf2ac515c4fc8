package com.belritix.smartmansions.data.ride;

/**
 * Shared by the tour user classes.
 */
public interface RideUserConstants {
}
