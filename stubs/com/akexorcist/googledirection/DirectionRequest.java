/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One route request: origin, way points in order, destination. The answer reaches the callback
 * on the main thread, as the library delivers it.
 */
public class DirectionRequest {

  private static final double EARTH_RADIUS_METERS = 6371000;

  private final List<LatLng> points = new ArrayList<>();
  private LatLng destination;

  public DirectionRequest from(LatLng origin) {
    points.add(0, origin);
    return this;
  }

  public DirectionRequest and(List<LatLng> wayPoints) {
    points.addAll(wayPoints);
    return this;
  }

  public DirectionRequest to(LatLng destination) {
    this.destination = destination;
    return this;
  }

  /** Every leg is walked straight, whatever the mode. */
  public DirectionRequest transportMode(String transportMode) {
    return this;
  }

  public void execute(DirectionCallback callback) {
    List<LatLng> route = new ArrayList<>(points);
    route.add(destination);
    // The status here is always "OK" and onDirectionFailure is never called. The library passes on
    // the Directions API's own status, which can report no route.
    Direction direction = new Direction("OK", Collections.singletonList(new Route(legs(route))));
    String rawBody = new Gson().toJson(direction);
    new Handler(Looper.getMainLooper()).post(() -> callback.onDirectionSuccess(direction, rawBody));
  }

  private static List<Leg> legs(List<LatLng> route) {
    List<Leg> legs = new ArrayList<>();
    for (int i = 1; i < route.size(); i++) {
      long meters = Math.round(distance(route.get(i - 1), route.get(i)));
      String maneuver = i == 1 ? null : maneuver(route.get(i - 2), route.get(i - 1), route.get(i));
      legs.add(new Leg(Collections.singletonList(new Step(new Info(distanceText(meters), meters), maneuver))));
    }
    return legs;
  }

  /** Great-circle distance, haversine formula. */
  private static double distance(LatLng a, LatLng b) {
    double dLat = Math.toRadians(b.latitude - a.latitude);
    double dLng = Math.toRadians(b.longitude - a.longitude);
    double h = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
    return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
  }

  private static double bearing(LatLng a, LatLng b) {
    double lat1 = Math.toRadians(a.latitude);
    double lat2 = Math.toRadians(b.latitude);
    double dLng = Math.toRadians(b.longitude - a.longitude);
    return Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
        Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
  }

  /** The turn at b, walking from a to c: the change of bearing, clockwise being right. */
  private static String maneuver(LatLng a, LatLng b, LatLng c) {
    double turn = bearing(b, c) - bearing(a, b);
    turn = ((turn % 360) + 540) % 360 - 180;
    String side = turn < 0 ? "left" : "right";
    if (Math.abs(turn) < 20) {
      return "straight";
    }
    return Math.abs(turn) > 160 ? "uturn-" + side : "turn-" + side;
  }

  private static String distanceText(long meters) {
    return meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0);
  }
}
