/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection.constant;

public final class TransportMode {

  public static final String WALKING = "walking";

  private TransportMode() {
  }
}
