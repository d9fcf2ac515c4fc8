package com.belritix.smartmansions.data;

/**
 * One stop of a tour, as tours.json gives it; the coordinates are degree strings.
 */
public class TMansionRoom {

  private String name;
  /**
   * Read through Location.convert, which takes decimal degrees or colon-separated forms and throws
   * on anything else, including null.
   */
  private String roomLattitude;
  private String roomLongitude;
  private String image;
  /**
   * An asset path that TourActivity opens with openFd.
   */
  private String audio;

  public String getName() {
    return name;
  }

  public String getRoomLattitude() {
    return roomLattitude;
  }

  public String getRoomLongitude() {
    return roomLongitude;
  }

  public String getImage() {
    return image;
  }

  public String getAudio() {
    return audio;
  }
}
