/*
 * Loads the shipped tours from the tours.json asset with Gson and decodes asset files into
 * bitmaps. getTours parses the whole file on each call, and getTour walks that fresh list, so
 * every lookup reads the asset again. Read failures are logged and become an empty list or null
 * rather than an exception.
 */
package com.belritix.smartmansions.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.belritix.smartmansions.data.TMansion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads the tours that ship in the assets: tours.json and the stops' images and audio.
 */
public class AssetManagerUtil {

  private static final String TAG = "AssetManagerUtil";
  private static final String TOURS_FILE = "tours.json";

  private final Context context;

  @Inject
  public AssetManagerUtil(Context context) {
    this.context = context;
  }

  public List<TMansion> getTours() {
    try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(TOURS_FILE), StandardCharsets.UTF_8)) {
      List<TMansion> tours = new Gson().fromJson(reader, new TypeToken<List<TMansion>>() {}.getType());
      // Gson gives null when the file holds no JSON value, so callers always get a list and never
      // null.
      return tours == null ? Collections.<TMansion>emptyList() : tours;
    } catch (IOException e) {
      Log.e(TAG, "cannot read " + TOURS_FILE, e);
      return Collections.emptyList();
    }
  }

  /**
   * Returns null when no tour has that name.
   */
  public TMansion getTour(String name) {
    // The first exact, case-sensitive name match wins, so of tours sharing a name only the
    // earliest is ever returned.
    for (TMansion tour : getTours()) {
      if (tour.getName().equals(name)) {
        return tour;
      }
    }
    return null;
  }

  public Bitmap getBitmap(String path) {
    try (InputStream stream = context.getAssets().open(path)) {
      return BitmapFactory.decodeStream(stream);
    } catch (IOException e) {
      Log.e(TAG, "cannot read " + path, e);
      return null;
    }
  }
}
