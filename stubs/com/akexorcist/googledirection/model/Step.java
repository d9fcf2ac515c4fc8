/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection.model;

public class Step {

  private final Info distance;
  private final String maneuver;

  public Step(Info distance, String maneuver) {
    this.distance = distance;
    this.maneuver = maneuver;
  }

  public Info getDistance() {
    return distance;
  }

  public String getManeuver() {
    return maneuver;
  }
}
