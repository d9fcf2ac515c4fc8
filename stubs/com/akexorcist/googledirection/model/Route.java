/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {

  private final List<Leg> legs;

  public Route(List<Leg> legs) {
    this.legs = legs;
  }

  public List<Leg> getLegList() {
    return legs;
  }
}
