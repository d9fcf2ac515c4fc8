/*
 * Binds the floor screen layout to typed view fields. inflate builds the tree from the layout
 * resource and passes it to bind. bind resolves each required child by id and throws naming the
 * first one missing. container is not looked up: it is the root itself, so container and getRoot()
 * are the same object.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.displayingbitmaps.ui.TouchImageView;
import com.belritix.smartmansions.gpstour.masada.R;

public final class ActivityFloorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TouchImageView expandedImage;

  @NonNull
  public final TextView floorNavigationBackButton;

  @NonNull
  public final RelativeLayout floorNavigationBar;

  @NonNull
  public final TextView floorNavigationSwitchButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Private, so instances only come from bind once every view has been found.
   */
  private ActivityFloorBinding(@NonNull RelativeLayout rootView, @NonNull View actionBarLayout,
      @NonNull RelativeLayout container, @NonNull ImageView divider,
      @NonNull TouchImageView expandedImage, @NonNull TextView floorNavigationBackButton,
      @NonNull RelativeLayout floorNavigationBar,
      @NonNull TextView floorNavigationSwitchButton, @NonNull FrameLayout fragmentContainer,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.container = container;
    this.divider = divider;
    this.expandedImage = expandedImage;
    this.floorNavigationBackButton = floorNavigationBackButton;
    this.floorNavigationBar = floorNavigationBar;
    this.floorNavigationSwitchButton = floorNavigationSwitchButton;
    this.fragmentContainer = fragmentContainer;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's root, then attaches only on request.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    // Breaking out of this block skips the return and reaches the throw below.
    missingId: {
      id = R.id.action_bar_layout;
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is some other type. It comes before
      // any further lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expanded_image;
      // If the view with this id is not a TouchImageView, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      TouchImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.floor_navigation_back_button;
      TextView floorNavigationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (floorNavigationBackButton == null) {
        break missingId;
      }

      id = R.id.floor_navigation_bar;
      RelativeLayout floorNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (floorNavigationBar == null) {
        break missingId;
      }

      id = R.id.floor_navigation_switch_button;
      TextView floorNavigationSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (floorNavigationSwitchButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container.
      return new ActivityFloorBinding((RelativeLayout) rootView, actionBarLayout, container, divider,
          expandedImage, floorNavigationBackButton, floorNavigationBar,
          floorNavigationSwitchButton, fragmentContainer, toggleButton);
    }
    // Gives the "package:id/name" form. A missing toggle_button, for example, ends the message
    // with ":id/toggle_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
