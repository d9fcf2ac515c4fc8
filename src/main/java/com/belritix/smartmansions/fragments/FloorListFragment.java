/*
 * Lists a tour's stop names in tour order. Tapping a row calls
 * TourMapActivity.showDirectionsTillStop with that row's position, which becomes the index of the
 * stop to route to.
 */
package com.belritix.smartmansions.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.data.TMansionRoom;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.AssetManagerUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The tour's stops; picking one asks the map for directions up to it.
 */
public class FloorListFragment extends Fragment {

  /**
   * Argument key for the tour name, written by newInstance and read in onCreateView.
   */
  private static final String ARG_TOUR_NAME = "tour_name";

  /**
   * Public, so the injector can set it from outside this class.
   */
  @Inject
  public TourGeofenceTracker tourGeofenceTracker;

  /**
   * The tour name is kept in the arguments so it survives recreation of the fragment.
   */
  public static FloorListFragment newInstance(String tourName) {
    FloorListFragment fragment = new FloorListFragment();
    Bundle arguments = new Bundle();
    arguments.putString(ARG_TOUR_NAME, tourName);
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
    // Names are added in the same order as getRooms(), so a row position equals the room's index
    // in that list.
    List<String> names = new ArrayList<>();
    for (TMansionRoom room : new AssetManagerUtil(requireContext())
        .getTour(requireArguments().getString(ARG_TOUR_NAME)).getRooms()) {
      names.add(room.getName());
    }
    // Built in code with the platform's one-line row layout; no XML layout is inflated.
    ListView list = new ListView(inflater.getContext());
    list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
    // The cast requires TourMapActivity as the host; any other activity throws ClassCastException
    // when a row is tapped.
    list.setOnItemClickListener((parent, view, position, id) ->
        ((TourMapActivity) requireActivity()).showDirectionsTillStop(position));
    return list;
  }
}
