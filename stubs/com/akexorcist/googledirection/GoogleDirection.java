/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection;

public final class GoogleDirection {

  private GoogleDirection() {
  }

  /** No server is asked, so the key goes unused. */
  public static DirectionRequest withServerKey(String serverKey) {
    return new DirectionRequest();
  }
}
