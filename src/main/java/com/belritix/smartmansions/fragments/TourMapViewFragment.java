/*
 * Shows the tour's walking directions as a status line above a list of steps. onViewCreated loads
 * the tour and builds a MapPresenter over its way points. It then picks one of three modes:
 * routing from the last known location up to the chosen stop, replaying directions from stored
 * JSON, or requesting the full route. The presenter reports back through the MapViewable
 * callbacks, which fill the step list or set the status text.
 */
package com.belritix.smartmansions.fragments;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.akexorcist.googledirection.model.Step;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TMansionRoom;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.AssetManagerUtil;
import com.google.android.gms.maps.model.LatLng;
import com.zalnenor.android.ui.navigation.model.WayPointManager;
import com.zalnenor.android.ui.navigation.presenter.MapPresenter;
import com.zalnenor.android.ui.navigation.view.MapViewable;

import java.util.List;

import javax.inject.Inject;

/**
 * The walking directions of the tour, one row per step with its arrow, from the device's last
 * known location: for the whole tour, or up to the stop picked in the list.
 */
public class TourMapViewFragment extends Fragment implements MapViewable {

  /**
   * The map is shown without a target stop when this value is passed; because -1 is never a list
   * index, it cannot collide with a real stop.
   */
  public static final int NO_STOP = -1;
  private static final String ARG_TOUR_NAME = "tour_name";
  private static final String ARG_TILL_STOP = "till_stop";
  private static final String TAG = "TourMapViewFragment";

  @Inject
  public TourGeofenceTracker tourGeofenceTracker;

  /**
   * Created in onViewCreated, after onCreateView. Rows are only drawn once steps arrive, so
   * getView never reads it before it is set.
   */
  private MapPresenter presenter;
  private TextView status;
  private ArrayAdapter<Step> stepsAdapter;

  public static TourMapViewFragment newInstance(String tourName, int tillStop) {
    TourMapViewFragment fragment = new TourMapViewFragment();
    Bundle arguments = new Bundle();
    arguments.putString(ARG_TOUR_NAME, tourName);
    arguments.putInt(ARG_TILL_STOP, tillStop);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    ((TulumApplication) context.getApplicationContext()).getComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = inflater.getContext();
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    status = new TextView(context);
    layout.addView(status);
    // Each row shows the maneuver, the step distance and a direction arrow chosen by the
    // presenter.
    stepsAdapter = new ArrayAdapter<Step>(context, android.R.layout.simple_list_item_1) {
      @NonNull
      @Override
      public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        Step step = getItem(position);
        // A step without a maneuver is treated as an empty string, so both the text and the arrow
        // lookup get a non-null value.
        String maneuver = step.getManeuver() == null ? "" : step.getManeuver();
        // trim drops the leading space when the maneuver is empty, so a step with no maneuver and
        // a distance of 200 m shows just the distance.
        row.setText((maneuver + " " + step.getDistance().getText()).trim());
        row.setCompoundDrawablesWithIntrinsicBounds(presenter.getDirectionArrowResId(maneuver), 0, 0, 0);
        return row;
      }
    };
    ListView steps = new ListView(context);
    steps.setAdapter(stepsAdapter);
    layout.addView(steps);
    return layout;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    TMansion tour = new AssetManagerUtil(requireContext()).getTour(requireArguments().getString(ARG_TOUR_NAME));
    presenter = new MapPresenter(requireContext(), this, new WayPointManager(tour.getWayPoints()));
    // Always present, because newInstance writes it, and NO_STOP means no particular stop was
    // picked.
    int tillStop = requireArguments().getInt(ARG_TILL_STOP);
    if (tillStop != NO_STOP) {
      // tillStop is a list row position, which matches this index because FloorListFragment builds
      // its rows in getRooms() order.
      TMansionRoom room = tour.getRooms().get(tillStop);
      // Location.convert parses the room's degree strings and throws IllegalArgumentException if a
      // string is not in a form it accepts.
      LatLng stop = new LatLng(Location.convert(room.getRoomLattitude()), Location.convert(room.getRoomLongitude()));
      presenter.startDirectionModeTillStop(tour.getRooms(), lastKnownLocation(), stop);
    } else if (presenter.isDirectionJsonPresent()) {
      presenter.showDirectionFromJson();
    } else {
      presenter.startCompleteDirectionMode(lastKnownLocation());
    }
  }

  /**
   * Returns the first non-null last fix among the enabled providers, in the order the platform
   * lists them. It returns null when no provider has a fix or location permission is missing; both
   * direction modes receive that null as-is.
   */
  private LatLng lastKnownLocation() {
    LocationManager locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
    try {
      for (String provider : locationManager.getProviders(true)) {
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
          return new LatLng(location.getLatitude(), location.getLongitude());
        }
      }
    } catch (SecurityException e) {
      Log.w(TAG, "no location permission", e);
    }
    return null;
  }

  /**
   * Clears the status line and replaces the previous steps, so a later result never appends to an
   * earlier one.
   */
  @Override
  public void onDirectionSuccess(@NonNull List<? extends Step> steps) {
    status.setText(null);
    stepsAdapter.clear();
    stepsAdapter.addAll(steps);
  }

  /**
   * Shows the no-route message; the step list is left as it is.
   */
  @Override
  public void onDirectionRequestComplete() {
    status.setText(R.string.direction_no_route);
  }

  /**
   * Shows the failure message; steps from an earlier success stay in the list.
   */
  @Override
  public void onDirectionRequestFailed() {
    status.setText(R.string.direction_failed);
  }
}
