package com.belritix.smartmansions.configuration;

/**
 * The features this build of the app has switched on.
 */
public interface FeatureConfiguration {
}
