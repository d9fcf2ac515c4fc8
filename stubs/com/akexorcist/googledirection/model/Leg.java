/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection.model;

import java.util.List;

public class Leg {

  private final List<Step> steps;

  public Leg(List<Step> steps) {
    this.steps = steps;
  }

  public List<Step> getStepList() {
    return steps;
  }
}
