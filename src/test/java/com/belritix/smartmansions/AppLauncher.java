/*
 * Robolectric run that takes the launcher activity through its full lifecycle, then prints its
 * view tree, its injected fields and the intent it started next. print walks the tree depth first,
 * indenting two spaces per level, and marks each view's id name, a TextView's text and whether it
 * is hidden.
 */
package com.belritix.smartmansions;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app's launcher activity under Robolectric
 * and prints what its screen shows and which injected fields it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void launch() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    System.out.println("== " + splash.getLocalClassName() + " shows:");
    print(splash.findViewById(android.R.id.content), "");
    System.out.println("== injected: context=" + splash.context + ", featureConfiguration=" + splash.featureConfiguration
        + ", sharedPreferences=" + splash.sharedPreferences + ", dialogFactory=" + splash.dialogFactory
        + ", registration=" + splash.registration);
    // Robolectric hands back the oldest intent the activity started, or null if it started none.
    System.out.println("== next screen: " + org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
  }

  private static void print(View view, String indent) {
    String id = "";
    if (view.getId() != View.NO_ID) {
      try {
        // An id set in code has no resource entry and throws NotFoundException, so its raw number
        // is printed instead.
        id = " #" + view.getResources().getResourceEntryName(view.getId());
      } catch (Resources.NotFoundException e) {
        id = " #" + view.getId();
      }
    }
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
    System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
