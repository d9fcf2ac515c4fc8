/*
 * Binds the views of the activity_substops layout, whose root is a RelativeLayout, to typed fields
 * so callers avoid per-view lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by id and returns a binding only if every one is
 * present. bind can also be called directly on a tree inflated elsewhere. The root is held twice,
 * as rootView and as container, and both refer to the same object.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.displayingbitmaps.ui.TouchImageView;
import com.belritix.smartmansions.gpstour.masada.R;

public final class ActivitySubstopsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TouchImageView expandedImage;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView tourSubstopUpButton;

  @NonNull
  public final View tourSubstopUpButtonDivider;

  @NonNull
  public final RelativeLayout tourSubstopUpButtonLayout;

  private ActivitySubstopsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TouchImageView expandedImage,
      @NonNull ListView list, @NonNull TextView tourSubstopUpButton,
      @NonNull View tourSubstopUpButtonDivider,
      @NonNull RelativeLayout tourSubstopUpButtonLayout) {
    this.rootView = rootView;
    this.container = container;
    this.expandedImage = expandedImage;
    this.list = list;
    this.tourSubstopUpButton = tourSubstopUpButton;
    this.tourSubstopUpButtonDivider = tourSubstopUpButtonDivider;
    this.tourSubstopUpButtonLayout = tourSubstopUpButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubstopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubstopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_substops, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubstopsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.expanded_image;
      TouchImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      // This view uses the platform id android.R.id.list, not an app id, so if it is absent the
      // message names android:id/list.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tour_substop_up_button;
      TextView tourSubstopUpButton = ViewBindings.findChildViewById(rootView, id);
      if (tourSubstopUpButton == null) {
        break missingId;
      }

      id = R.id.tour_substop_up_button_divider;
      View tourSubstopUpButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (tourSubstopUpButtonDivider == null) {
        break missingId;
      }

      id = R.id.tour_substop_up_button_layout;
      RelativeLayout tourSubstopUpButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tourSubstopUpButtonLayout == null) {
        break missingId;
      }

      return new ActivitySubstopsBinding((RelativeLayout) rootView, container, expandedImage, list,
          tourSubstopUpButton, tourSubstopUpButtonDivider, tourSubstopUpButtonLayout);
    }
    // getResourceName turns the int id into its full resource name, so a missing expanded_image
    // gives a message ending in id/expanded_image; only the first missing id in check order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
