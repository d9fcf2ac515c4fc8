/*
 * Robolectric tests that walk the app from its launcher, building each next activity from the
 * intent the previous one started, and check that Dagger filled every injected field. They also
 * check sharing: one geofence tracker across the tour, the map, its two fragments and the location
 * service, and one media action helper across activities. Each test runs with a Firebase user
 * signed in and a media player shadow that knows every data source.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.fragments.FloorListFragment;
import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.belritix.smartmansions.fragments.TourMapViewFragment;
import com.belritix.smartmansions.gpstour.masada.R;
import com.google.firebase.auth.FirebaseAuth;
import com.zalnenor.android.location.ForegroundOnlyLocationService;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;
import com.zalnenor.android.ui.tour.selection.view.TourSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app from its launcher, with a visitor signed in: every screen on the way is injected, and
 * the two app-wide objects are shared.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  /** Signs a visitor in; the host's media player gets to know every audio file. */
  @Before
  public void signIn() {
    // MediaInfo(1000, 0) gives any data source a 1000 ms duration and no preparation delay, so the
    // app's players can prepare under the shadow.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    FirebaseAuth.getInstance().signInAnonymously();
  }

  @After
  public void signOut() {
    // FirebaseAuth.getInstance is process-wide, so signing out keeps one test's user from carrying
    // into the next.
    FirebaseAuth.getInstance().signOut();
  }

  static <T extends Activity> T startNext(Activity from, Class<T> expected) {
    // Robolectric takes the intent off the activity's queue, so each call sees the next one
    // started.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(expected.getName(), next.getComponent().getClassName());
    // Building from that intent carries its extras, such as the tour name, into the new activity.
    return Robolectric.buildActivity(expected, next).setup().get();
  }

  static TourActivity openTourFromHome() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    SelectionHomeActivity home = startNext(splash, SelectionHomeActivity.class);
    RecyclerView cards = home.findViewById(R.id.recycler_view);
    // The home list must show exactly one card; the click below opens the tour at position 0.
    assertEquals(1, cards.getAdapter().getItemCount());
    cards.getChildAt(0).performClick();
    return startNext(home, TourActivity.class);
  }

  @Test
  public void launcherLeadsThroughHomeCardToTourAndItsMap() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertNotNull(splash.context);
    assertNotNull(splash.featureConfiguration);
    assertNotNull(splash.sharedPreferences);
    assertNotNull(splash.dialogFactory);
    assertNotNull(splash.registration);
    // The splash finishes itself once it has started the home screen.
    assertTrue(splash.isFinishing());

    SelectionHomeActivity home = startNext(splash, SelectionHomeActivity.class);
    assertNotNull(home.dialogFactory);
    assertNotNull(home.registration);
    RecyclerView cards = home.findViewById(R.id.recycler_view);
    // The card's click listener starts TourActivity with the tour's name, which startNext then
    // builds.
    cards.getChildAt(0).performClick();

    TourActivity tour = startNext(home, TourActivity.class);
    assertNotNull(tour.dialogFactory);
    assertNotNull(tour.sharedPreferencesManager);
    assertNotNull(tour.assetManagerUtil);
    assertNotNull(tour.notificationsUtils);
    ViewPager pager = tour.findViewById(R.id.tour_image_view);
    // The tour's image pager is expected to hold three pages.
    assertEquals(3, pager.getAdapter().getCount());

    tour.findViewById(R.id.tour_navigation_floormap_button).performClick();
    TourMapActivity map = startNext(tour, TourMapActivity.class);
    assertNotNull(map.sharedPreferencesManager);
    // assertSame rather than assertNotNull: the activities and fragments must all get one tracker
    // instance from the component.
    assertSame(tour.tourGeofenceTracker, map.tourGeofenceTracker);
    TourMapViewFragment mapFragment = (TourMapViewFragment) shownFragment(map);
    assertSame(tour.tourGeofenceTracker, mapFragment.tourGeofenceTracker);
    // The toggle swaps the map fragment for the floor list in the same container.
    map.findViewById(R.id.toggle_button).performClick();
    FloorListFragment list = (FloorListFragment) shownFragment(map);
    assertSame(tour.tourGeofenceTracker, list.tourGeofenceTracker);

    // Built without an intent, the stop activity must still get the very helper the tour got, as
    // its @Singleton scope requires.
    SubstopActivity substop = Robolectric.buildActivity(SubstopActivity.class).setup().get();
    assertSame(tour.mediaActionHelper, substop.mediaActionHelper);
    assertNotNull(substop.notificationsUtils);

    tour.findViewById(R.id.tour_navigation_back_button).performClick();
    assertTrue(tour.isFinishing());
  }

  static Fragment shownFragment(TourMapActivity map) {
    return map.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }

  @Test
  public void otherInjectedClassesShowTheirLayoutWithTheirObjects() {
    AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
    assertNotNull(auth.dialogFactory);
    assertNotNull(auth.sharedPreferencesManager);
    assertNotNull(auth.findViewById(R.id.passwordEdit));

    AuthSplashActivity authSplash = Robolectric.buildActivity(AuthSplashActivity.class).setup().get();
    assertNotNull(authSplash.sharedPreferencesManager);
    assertNotNull(authSplash.dialogFactory);
    assertNotNull(authSplash.registration);
    assertNotNull(authSplash.assetManagerUtil);
    assertNotNull(authSplash.findViewById(R.id.splash_animation));

    DownloadTourActivity download = Robolectric.buildActivity(DownloadTourActivity.class).setup().get();
    assertNotNull(download.mFeatures);
    assertNotNull(download.mSharedPreferencesManager);
    assertNotNull(download.assetManagerUtil);
    assertNotNull(download.findViewById(R.id.mantions_list));

    SubstopActivity substop = Robolectric.buildActivity(SubstopActivity.class).setup().get();
    assertNotNull(substop.findViewById(android.R.id.list));

    TourSelectionActivity selection = Robolectric.buildActivity(TourSelectionActivity.class).setup().get();
    assertNotNull(selection.dialogFactory);
    assertNotNull(selection.assetManagerUtil);
    assertNotNull(selection.registrationApi);
    // TourSelectionActivity adds the menu with commitNow on a fresh start, so it is the first
    // fragment right after setup.
    MainMenuFragment menu = (MainMenuFragment) selection.getSupportFragmentManager().getFragments().get(0);
    assertNotNull(menu.sharedPreferencesManager);
    assertNotNull(menu.featureSet);
    assertNotNull(menu.registration);
    assertNotNull(menu.assetManagerUtil);

    // Only create is run, which is where the service injects its fields.
    ForegroundOnlyLocationService service = Robolectric.buildService(ForegroundOnlyLocationService.class).create().get();
    assertNotNull(service.sharedPreferencesManager);
    TourMapActivity map = Robolectric.buildActivity(TourMapActivity.class,
        new Intent().putExtra(TourActivity.EXTRA_TOUR_NAME, "Masada")).setup().get();
    // A service and an activity built after it must share one tracker instance.
    assertSame(map.tourGeofenceTracker, service.tourGeofenceTracker);
  }
}
