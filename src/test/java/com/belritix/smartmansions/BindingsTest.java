/*
 * Inflates each view binding of the app with an activity's inflater and checks one named view of
 * each. View binding's inflate already throws when a required view is missing, so each assertion
 * checks that the chosen view is present as a field.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.belritix.smartmansions.gpstour.masada.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout inflates through its binding with no view missing.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  @Test
  public void everyBindingInflates() {
    // An activity's inflater carries that activity's theme, which theme attributes in the layouts
    // need to resolve.
    LayoutInflater inflater = Robolectric.buildActivity(AuthActivity.class).setup().get().getLayoutInflater();
    assertNotNull(ActivityDownloadToursBinding.inflate(inflater).mantionsList);
    assertNotNull(ActivityFloorBinding.inflate(inflater).toggleButton);
    assertNotNull(ActivityMapsBinding.inflate(inflater).getRoot());
    assertNotNull(ActivityMaps2Binding.inflate(inflater).getRoot());
    assertNotNull(ActivityMaps3Binding.inflate(inflater).getRoot());
    assertNotNull(ActivitySplashBinding.inflate(inflater).versionText);
    assertNotNull(ActivitySplashUpdatedBinding.inflate(inflater).splashAnimation);
    assertNotNull(ActivitySubstopsBinding.inflate(inflater).list);
    assertNotNull(HomeActivityBinding.inflate(inflater).adView);
    // The home card's root must be a CardView, the view the home adapter inflates for each tour.
    assertTrue(HomeItemsCardBinding.inflate(inflater).getRoot() instanceof CardView);
    assertNotNull(LayoutTourFragmentBinding.inflate(inflater).tourImageView);
    assertNotNull(PasswordEntryDialogBinding.inflate(inflater).wrongPasswordText);
  }
}
