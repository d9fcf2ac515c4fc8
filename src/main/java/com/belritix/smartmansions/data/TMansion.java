package com.belritix.smartmansions.data;

import com.zalnenor.android.ui.navigation.model.WayPoint;

import java.util.List;

/**
 * One tour of tours.json: its stops in tour order and the way points of its walking route.
 */
public class TMansion {

  private String name;
  /**
   * The index here is both the page in TourActivity and the stop index that FloorListFragment
   * sends to the map.
   */
  private List<TMansionRoom> rooms;
  private List<WayPoint> wayPoints;

  public String getName() {
    return name;
  }

  public List<TMansionRoom> getRooms() {
    return rooms;
  }

  public List<WayPoint> getWayPoints() {
    return wayPoints;
  }
}
