/*
 * Parses a TUser from JSON keyed as the server sends it, writes it back with asJson(), and queries
 * it. serverJson() gives three tour names but two links, and names() renders each TRide as
 * "name=path". The expected lists show that rides pair names and links by position and stop at the
 * shorter list, so "C" gets no ride.
 */
package com.belritix.smartmansions.data.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A tour user read from the server's JSON, written back, and queried.
 */
@RunWith(RobolectricTestRunner.class)
public class TUserTest {

  private static JSONObject serverJson() throws Exception {
    // Key case is mixed ("Tour_End_Date", "Group_Name") and has to match exactly both when read
    // and when written.
    return new JSONObject()
        .put("password", "pass-7")
        .put("tour_start_date", "2026-12-01")
        .put("Tour_End_Date", "2026-12-09")
        .put("expiry_date", "2027-01-01")
        .put("Group_Name", "Blue")
        .put("pdf_link", "https://example.com/hotel.pdf")
        .put("tour_name", "A,B,C")
        .put("tour_link", "a,b");
  }

  private static List<String> names(TUser user) {
    List<String> names = new ArrayList<>();
    for (TRide ride : user.getTourList()) {
      names.add(ride.getName() + "=" + ride.getDownloadPath());
    }
    return names;
  }

  @Test
  public void jsonRoundTripKeepsTheUser() throws Exception {
    // Parse, write and parse again: every field read below has to survive that second pass.
    TUser user = new TUser(new TUser(serverJson()).asJson());
    assertEquals("pass-7", user.getPasscode());
    assertEquals("2027-01-01", user.getPasscodeExpiryDate());
    assertEquals("https://example.com/hotel.pdf", user.getHotelPDFUrl());
    JSONObject written = user.asJson();
    assertEquals("2026-12-01", written.getString("tour_start_date"));
    assertEquals("2026-12-09", written.getString("Tour_End_Date"));
    assertEquals("Blue", written.getString("Group_Name"));
    assertEquals(List.of("A=a", "B=b"), names(user));
  }

  @Test
  public void namesAndLinksPairByPosition() throws Exception {
    assertEquals(List.of("A=a", "B=b"), names(new TUser(serverJson())));
  }

  @Test
  public void findTourByNameAndHotelPdfFallback() throws Exception {
    TUser user = new TUser(serverJson());
    assertEquals("a", user.findTourByName("A").getDownloadPath());
    assertNull(user.findTourByName("Z"));
    // With no tour keys at all, a lookup gives null instead of throwing.
    assertNull(new TUser(new JSONObject()).findTourByName("A"));
    assertEquals("https://example.com/hotel.pdf", user.getHotelPDFPath());
  }

  @Test
  public void userWithNoToursIsWrittenWithEmptyTourLists() throws Exception {
    TUser noTourNames = new TUser(new JSONObject().put("password", "pass-7"));
    // Missing tour names are written as an empty string, and reading that back gives a null tour
    // list, not an empty one.
    assertEquals("", noTourNames.asJson().getString("tour_name"));
    assertNull(new TUser(noTourNames.asJson()).getTourList());
    TUser emptyTourList = new TUser();
    // An empty tour list set directly is also written as an empty string.
    emptyTourList.setTourMap(new ArrayList<>());
    assertEquals("", emptyTourList.asJson().getString("tour_link"));
  }
}
