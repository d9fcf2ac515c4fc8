/*
 * Holds one user's passcode, tour dates, group name, expiry date, hotel PDF link and an ordered
 * map of rides keyed by ride name. Instances come from the JSON constructor, the field constructor
 * or setters. asJson writes the same keys back in the same comma-joined format the JSON
 * constructor reads, so the two must change together. Callers read rides through the map, a list
 * copy or a name lookup, and clearUser drops the stored state.
 */
package com.belritix.smartmansions.data.ride;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TUser implements RideUserConstants {

    private static String TAG = "TMansion";

    /**
     * Keyed by each ride's getName(), so two rides with the same name cannot both be held. When
     * built here it is a LinkedHashMap, so iteration follows insertion order, and asJson and
     * getHotelPDFPath depend on that order.
     */
    private Map<String, TRide> mTourRideMap;
    /**
     * The JSON constructor turns absent keys into empty strings, while the other constructors
     * leave unset fields null, so these getters can return either.
     */
    private String mPassCode, mUserName, mTourDistance, mStartDate, mEndDate, mGroupName, mExpiryDate, mHotelPDFUrl;

    /**
     * Every field stays null until a setter or setTourMap fills it.
     */
    public TUser() {

    }

    /**
     * Keeps the caller's map object itself, so later changes the caller makes to it show up here.
     * User name and distance stay null.
     */
    public TUser(Map<String, TRide> mTourRideMap, String password, String mTourStartDate, String mTourEndDate, String mExpiryDate, String mGroupName, String mHotelPdfUrl) {
        this.mTourRideMap = mTourRideMap;
        this.mPassCode = password;
        this.mStartDate = mTourStartDate;
        this.mEndDate = mTourEndDate;
        this.mExpiryDate = mExpiryDate;
        this.mGroupName = mGroupName;
        this.mHotelPDFUrl = mHotelPdfUrl;
    }

    public TUser(JSONObject jUserObject) throws JSONException {

        /* {"password": "...", "user_name": "...",
         * "distance":"value in kilometers", "expiry_date":"date",
         * "tour_name": "comma separated tour names",
         * "tour_link": "comma separated tour links",
         * "pdf_link":"pdf path"}
         */
        this.mPassCode = jUserObject.has("password") ? jUserObject.getString("password") : "";
        this.mUserName = jUserObject.has("user_name") ? jUserObject.getString("user_name") : "";
        this.mTourDistance = jUserObject.has("distance") ? jUserObject.getString("distance") : "";
        this.mExpiryDate = jUserObject.has("expiry_date") ? jUserObject.getString("expiry_date") : "";

        // These keys must match the ones asJson writes exactly, including the capitalised
        // Tour_End_Date and Group_Name.
        this.mStartDate = jUserObject.has("tour_start_date") ? jUserObject.getString("tour_start_date") : "";
        this.mEndDate = jUserObject.has("Tour_End_Date") ? jUserObject.getString("Tour_End_Date") : "";
        this.mGroupName = jUserObject.has("Group_Name") ? jUserObject.getString("Group_Name") : "";
        this.mHotelPDFUrl = jUserObject.has("pdf_link") ? jUserObject.getString("pdf_link") : "";

        String mTourNames = jUserObject.has("tour_name") ? jUserObject.getString("tour_name") : "";
        String mTourLinks = jUserObject.has("tour_link") ? jUserObject.getString("tour_link") : "";
        // With no tour names the map stays null rather than empty, so callers of getTourMap and
        // getTourList must expect null.
        if (!TextUtils.isEmpty(mTourNames)) {
            mTourRideMap = new LinkedHashMap<>();
            // Pieces are not trimmed, so "A, B" gives the names "A" and " B". A name that itself
            // holds a comma is split into two entries.
            String[] mTourNameArray = TextUtils.split(mTourNames, ",");
            String[] mTourLinkArray = TextUtils.split(mTourLinks, ",");

            // Names and links are paired by index up to the shorter array. For example, names
            // "A,B,C" with links "x,y" give A→x and B→y, and C is dropped.
            for (int i = 0; i < mTourNameArray.length && i < mTourLinkArray.length; i++) {
                final TRide mRide = new TRide(mTourNameArray[i], mTourLinkArray[i], "Stop");
                // If a name repeats, the later ride replaces the earlier value, but the key keeps
                // its first position in the order.
                mTourRideMap.put(mRide.getName(), mRide);
            }
        } else {
            mTourRideMap = null;
        }
    }

    /**
     * Replaces the whole map, and tourRideList must not be null. An empty list gives an empty map
     * rather than null, and a repeated name keeps the last ride.
     */
    public void setTourMap(List<TRide> tourRideList) {
        mTourRideMap = new LinkedHashMap<>();
        for (final TRide mTourRide : tourRideList) {
            mTourRideMap.put(mTourRide.getName(), mTourRide);
        }
    }

    /**
     * Returns the live map, not a copy, so edits through it change this user. It can be null.
     */
    public Map<String, TRide> getTourMap() {
        return mTourRideMap;
    }

    public List<TRide> getTourList() {
        if (mTourRideMap != null) {
            // A fresh list in map order, so adding to or removing from it leaves the map
            // unchanged.
            return new ArrayList<>(mTourRideMap.values());
        }
        return null;
    }

    public String getPasscode() {
        return mPassCode;
    }

    public String getPasscodeExpiryDate() {
        return mExpiryDate;
    }

    public String getHotelPDFUrl() {
        return mHotelPDFUrl;
    }

    /**
     * The first ride in map order with a non-empty hotel PDF path wins, otherwise the user-level
     * link is returned. For rides A (no path) then B ("/b.pdf"), the result is "/b.pdf".
     */
    public String getHotelPDFPath() {
        if (mTourRideMap != null && !mTourRideMap.isEmpty()) {
            for (TRide ride : mTourRideMap.values()) {
                String hotelPdfPath = ride.getHotelPdfPath();
                if (!TextUtils.isEmpty(hotelPdfPath))
                    return hotelPdfPath;
            }
        }
        return mHotelPDFUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getTourDistance() {
        return mTourDistance;
    }

    /**
     * Looks up the exact, case-sensitive name. It returns null when there is no map or the name is
     * absent.
     */
    public TRide findTourByName(final String tourName) {
        if (mTourRideMap != null && !mTourRideMap.isEmpty() && mTourRideMap.containsKey(tourName)) {
            return mTourRideMap.get(tourName);
        }
        return null;
    }

    public JSONObject asJson() throws JSONException {

        JSONObject obj = new JSONObject();
        // Android's JSONObject.put with a null value removes the key, so after clearUser these
        // keys are absent and the JSON constructor reads them back as "".
        obj.put("password", mPassCode);
        obj.put("Group_Name", mGroupName);
        obj.put("tour_start_date", mStartDate);
        obj.put("Tour_End_Date", mEndDate);
        obj.put("expiry_date", mExpiryDate);
        obj.put("pdf_link", mHotelPDFUrl);

        StringBuilder tourNamesBuilder = new StringBuilder();
        StringBuilder tourLinksBuilder = new StringBuilder();

        // Each name and link is followed by a comma, and the last comma is cut below, e.g. A and B
        // become "A,B". With no tours both are written empty, as the JSON constructor reads them.
        for (Iterator<TRide> iterator = mTourRideMap != null ? mTourRideMap.values().iterator() : Collections.emptyIterator(); iterator.hasNext(); ) {
            final TRide tourRide = iterator.next();
            tourNamesBuilder.append(tourRide.getName());
            tourNamesBuilder.append(",");
            tourLinksBuilder.append(tourRide.getDownloadPath());
            tourLinksBuilder.append(",");
        }
        // Math.max turns lastIndexOf's -1 on an empty builder into 0, so substring yields ""
        // instead of throwing.
        obj.put("tour_name", tourNamesBuilder.substring(0, Math.max(0, tourNamesBuilder.lastIndexOf(","))));
        obj.put("tour_link", tourLinksBuilder.substring(0, Math.max(0, tourLinksBuilder.lastIndexOf(","))));
        return obj;
    }


    public void setPassCode(String mPassCode) {
        this.mPassCode = mPassCode;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setTourDistance(String mTourDistance) {
        this.mTourDistance = mTourDistance;
    }

    public void setStartDate(String mTourStartDate) {
        this.mStartDate = mTourStartDate;
    }

    public void setEndDate(String mEndDate) {
        this.mEndDate = mEndDate;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public void setExpiryDate(String mExpiryDate) {
        this.mExpiryDate = mExpiryDate;
    }

    public void setHotelPDFUrl(String mHotelPdfUrl) {
        this.mHotelPDFUrl = mHotelPdfUrl;
    }

    /**
     * clear() empties the map object itself, so a map obtained earlier from getTourMap is emptied
     * as well. An already empty map is left in place, and user name and distance keep their
     * values.
     */
    public void clearUser() {
        this.mPassCode = null;
        this.mStartDate = null;
        this.mEndDate = null;
        this.mExpiryDate = null;
        this.mGroupName = null;
        this.mHotelPDFUrl = null;
        if (mTourRideMap != null && !mTourRideMap.isEmpty()) {
            mTourRideMap.clear();
            mTourRideMap = null;
        }
    }

}
