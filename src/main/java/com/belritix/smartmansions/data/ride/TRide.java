package com.belritix.smartmansions.data.ride;

/**
 * One tour that a user holds: its name, where it downloads from and its state.
 */
public class TRide implements RideUserConstants {

  private final String name;
  private final String downloadPath;
  private final String status;
  /**
   * The constructor does not set this, so it stays null until something assigns it.
   */
  private String hotelPdfPath;

  public TRide(String name, String downloadPath, String status) {
    this.name = name;
    this.downloadPath = downloadPath;
    this.status = status;
  }

  public String getName() {
    return name;
  }

  public String getDownloadPath() {
    return downloadPath;
  }

  public String getHotelPdfPath() {
    return hotelPdfPath;
  }
}
