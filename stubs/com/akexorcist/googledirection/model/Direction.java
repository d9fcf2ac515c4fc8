/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {

  private final String status;
  private final List<Route> routes;

  public Direction(String status, List<Route> routes) {
    this.status = status;
    this.routes = routes;
  }

  public boolean isOK() {
    return "OK".equals(status);
  }

  public List<Route> getRouteList() {
    return routes;
  }
}
