/*
 * Stand-in for the google-direction-library, which no registry here serves (see README). The
 * directions server cannot be reached from here, so the answer is worked out from the points
 * asked for: one leg per pair of neighbouring points, walked straight. Only what the app calls.
 */
package com.akexorcist.googledirection.model;

/** A measure as text and as a number (meters for a distance). */
public class Info {

  private final String text;
  private final long value;

  public Info(String text, long value) {
    this.text = text;
    this.value = value;
  }

  public String getText() {
    return text;
  }

  public long getValue() {
    return value;
  }
}
