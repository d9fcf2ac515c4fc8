/*
 * Robolectric tests of walking directions on the tour map and of MapModelImpl itself. Screen tests
 * open TourMapActivity for the Masada tour and idle the main looper until the fragment's step list
 * fills; model tests call makeDirectionRequest directly and count what reaches a Listener.
 * Overriding the AsyncTask executor with a list keeps requests unsent, so their count can be
 * checked before any answer.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Step;
import com.belritix.smartmansions.direction.DirectionListener;
import com.belritix.smartmansions.gpstour.masada.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zalnenor.android.ui.navigation.model.MapModelImpl;
import com.zalnenor.android.ui.navigation.utils.DirectionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Walking directions on the tour map: the whole tour, the saved route, up to a stop, and the
 * model's chunked requests and refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectionsTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private void setLastKnownLocation() {
    // With fine location granted and a GPS fix set, the app can read 31.3135, 35.3580 as the last
    // known location for the route's start.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(31.3135);
    location.setLongitude(35.3580);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Up to 500 passes of 10 ms, about five seconds, idling the main looper each time so answers
    // posted to it are delivered; the final assert fails the test on timeout.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private static TourMapActivity openMap() {
    return Robolectric.buildActivity(TourMapActivity.class,
        new Intent().putExtra(TourActivity.EXTRA_TOUR_NAME, "Masada")).setup().get();
  }

  /** The map fragment's view: its status line, then its list of steps. */
  private static ViewGroup mapView(TourMapActivity map) {
    return (ViewGroup) AppStartTest.shownFragment(map).getView();
  }

  private static ListView steps(TourMapActivity map) {
    return (ListView) mapView(map).getChildAt(1);
  }

  private static Step step(TourMapActivity map, int position) {
    return (Step) steps(map).getAdapter().getItem(position);
  }

  @Test
  public void wholeTourFromTheMapShowsItsStepsWithArrowsAndSavesThem() throws Exception {
    setLastKnownLocation();
    TourMapActivity map = openMap();
    // The route from the set location is expected to come back as five steps.
    waitFor(() -> steps(map).getAdapter().getCount() == 5);
    assertNull(step(map, 0).getManeuver());
    String maneuver = step(map, 2).getManeuver();
    TextView row = (TextView) steps(map).getAdapter().getView(2, null, steps(map));
    // Compound drawable 0 is the left one; the shadow tells which resource it was made from, and
    // that must be the arrow DirectionUtils picks for the step's maneuver.
    assertEquals(new DirectionUtils(app).getDirectionArrowResId(maneuver),
        shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
    assertTrue(row.getText().toString().startsWith(maneuver));

    File saved = new File(app.getFilesDir(), MapModelImpl.DIRECTION_JSON_FILE_NAME);
    // The steps shown must also be saved as a JSON array of Step in the app's files directory.
    assertEquals(5, new Gson().fromJson(new String(java.nio.file.Files.readAllBytes(saved.toPath()),
        StandardCharsets.UTF_8), Step[].class).length);
  }

  @Test
  public void savedRouteIsShownAgainWithNoRequest() throws Exception {
    setLastKnownLocation();
    // A route saved in advance with one 77 m step whose maneuver is turn-left.
    try (FileOutputStream out = app.openFileOutput(MapModelImpl.DIRECTION_JSON_FILE_NAME, Context.MODE_PRIVATE)) {
      out.write(new Gson().toJson(Collections.singletonList(new Step(new Info("77 m", 77), "turn-left")))
          .getBytes(StandardCharsets.UTF_8));
    }
    List<Runnable> requests = new ArrayList<>();
    // Requests are collected instead of run, so an empty list shows the map sent none.
    ShadowPausedAsyncTask.overrideExecutor(requests::add);
    TourMapActivity map = openMap();
    assertEquals(1, steps(map).getAdapter().getCount());
    assertEquals("77 m", step(map, 0).getDistance().getText());
    assertTrue(requests.isEmpty());
  }

  @Test
  public void pickedStopIsReachedThroughTheStopsBeforeIt() throws Exception {
    setLastKnownLocation();
    TourMapActivity map = openMap();
    map.findViewById(R.id.toggle_button).performClick();
    ListView stops = (ListView) AppStartTest.shownFragment(map).getView();
    assertEquals(3, stops.getAdapter().getCount());
    // Position 1 is the second of three stops; two steps mean one leg from the location to the
    // first stop and one on to the picked stop.
    stops.performItemClick(null, 1, 1);
    waitFor(() -> steps(map).getAdapter().getCount() == 2);
  }

  @Test
  public void pickedStopWithNoLocationHasNoRoute() {
    // No last known location is set here, and any request is dropped unsent.
    ShadowPausedAsyncTask.overrideExecutor(request -> { });
    TourMapActivity map = openMap();
    map.findViewById(R.id.toggle_button).performClick();
    ((ListView) AppStartTest.shownFragment(map).getView())
        .performItemClick(null, 2, 2);
    assertEquals(map.getString(R.string.direction_no_route), ((TextView) mapView(map).getChildAt(0)).getText().toString());
    assertEquals(0, steps(map).getAdapter().getCount());
  }

  /** Collects what the model reports. */
  private static final class Listener implements DirectionListener {
    final List<Step> steps = new ArrayList<>();
    /**
     * Callbacks are counted, so a chunked request must still report one success that carries all
     * its steps.
     */
    int successes;
    int failures;

    @Override
    public void onDirectionSuccess(List<Step> stepList) {
      successes++;
      steps.addAll(stepList);
    }

    @Override
    public void onDirectionFailure(Throwable throwable) {
      failures++;
    }
  }

  private Listener routeThrough(List<LatLng> points) throws InterruptedException {
    Listener listener = new Listener();
    // With a null start the first point begins the route, so n points give n - 1 legs.
    new MapModelImpl(app).makeDirectionRequest(null, points, listener);
    // Waits for exactly one success, since the chunks of one request report together.
    waitFor(() -> listener.successes == 1);
    assertEquals(0, listener.failures);
    return listener;
  }

  @Test
  public void longTourGoesOutInChainedChunksAndComesBackInOrder() throws Exception {
    // Points ever further apart, so each leg is longer than the one before it.
    List<LatLng> points = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      // Latitude 31 + 0.0001·i(i+1)/2 makes the gap between points i-1 and i 0.0001·i degrees,
      // about 11·i m: 11 m, then 22 m, 33 m and so on.
      points.add(new LatLng(31.0 + 0.0001 * i * (i + 1) / 2, 35.0));
    }
    Listener listener = routeThrough(points);
    assertEquals(59, listener.steps.size());
    // Each step must be longer than the one before it, which holds only if the chunks' steps were
    // joined in the order they were sent.
    for (int i = 1; i < listener.steps.size(); i++) {
      assertTrue(listener.steps.get(i).getDistance().getValue() > listener.steps.get(i - 1).getDistance().getValue());
    }
  }

  @Test
  public void fullChunksSendNoExtraRequestAndARevisitedPointStaysOnTheRoute() throws Exception {
    List<LatLng> points = new ArrayList<>();
    for (int i = 0; i < 51; i++) {
      points.add(new LatLng(31.0 + 0.001 * i, 35.0));
    }
    // 51 points fill two requests, the second starting again from the 26th: 50 legs, no 0 m one.
    assertEquals(50, routeThrough(points).steps.size());

    // After the first request, the route walks back to a point that the first request passed.
    List<LatLng> walkBack = new ArrayList<>(points.subList(0, 29));
    // The thirtieth point goes back to point 10, which the first request already passed: 30
    // points, 29 legs.
    walkBack.add(points.get(10));
    List<Step> steps = routeThrough(walkBack).steps;
    assertEquals(29, steps.size());
    // The last leg runs from point 28 back to point 10, 18 × 0.001 degrees, so about 18 × 111 =
    // 1998 m, within 18 m.
    assertEquals(18 * 111, steps.get(28).getDistance().getValue(), 18);
  }

  @Test
  public void answerThatIsNotOkEndsAsAFailure() {
    List<Runnable> requests = new ArrayList<>();
    ShadowPausedAsyncTask.overrideExecutor(requests::add);
    List<LatLng> points = new ArrayList<>();
    for (int i = 0; i < 30; i++) {
      points.add(new LatLng(31.0 + 0.001 * i, 35.0));
    }
    Listener listener = new Listener();
    MapModelImpl model = new MapModelImpl(app);
    model.makeDirectionRequest(null, points, listener);
    // Thirty points need two chunks, yet only the first is queued; the next waits for its answer.
    assertEquals(1, requests.size());

    // The model's callback gets a ZERO_RESULTS status, as if the first request had been answered
    // with it.
    model.onDirectionSuccess(new Direction("ZERO_RESULTS", Collections.emptyList()), null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, listener.failures);
    assertEquals(0, listener.successes);
    // Still one queued request: after a refusal the second chunk is never sent, and no route file
    // is written.
    assertEquals(1, requests.size());
    assertFalse(new File(app.getFilesDir(), MapModelImpl.DIRECTION_JSON_FILE_NAME).exists());
    // The next route starts by clearing what the refused one left.
    model.clearDirectionResponse();
  }
}
