/*
 * Binds the layout_tour_fragment layout, whose root is a RelativeLayout, to typed fields,
 * including a zoomable TouchImageView, a ViewPager, navigation text views and previous and next
 * Buttons. The inflate overloads build the tree and pass its root to bind, which is the only path
 * to the private constructor. bind fetches eleven children by id in a fixed order and throws on
 * the first one that is absent. The root fills both rootView and container, so a binding always
 * carries all twelve public views.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belritix.smartmansions.displayingbitmaps.ui.TouchImageView;
import com.belritix.smartmansions.gpstour.masada.R;

public final class LayoutTourFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as plain View, so the lookup accepts any view type for action_bar_layout.
   */
  @NonNull
  public final View actionBarLayout;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TouchImageView expandedImage;

  @NonNull
  public final TextView tourBrowseSubstopsButton;

  @NonNull
  public final RelativeLayout tourFooter;

  @NonNull
  public final ViewPager tourImageView;

  @NonNull
  public final TextView tourNavigationBackButton;

  @NonNull
  public final LinearLayout tourNavigationBar;

  @NonNull
  public final TextView tourNavigationFloormapButton;

  @NonNull
  public final TextView tourNavigationTitle;

  @NonNull
  public final Button tourRoomNextButton;

  @NonNull
  public final Button tourRoomPreviousButton;

  /**
   * Several parameters share a type (four TextViews, two Buttons and three RelativeLayouts
   * counting rootView), so swapping arguments in the call from bind would still compile and would
   * bind the wrong views.
   */
  private LayoutTourFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionBarLayout, @NonNull RelativeLayout container,
      @NonNull TouchImageView expandedImage, @NonNull TextView tourBrowseSubstopsButton,
      @NonNull RelativeLayout tourFooter, @NonNull ViewPager tourImageView,
      @NonNull TextView tourNavigationBackButton, @NonNull LinearLayout tourNavigationBar,
      @NonNull TextView tourNavigationFloormapButton, @NonNull TextView tourNavigationTitle,
      @NonNull Button tourRoomNextButton, @NonNull Button tourRoomPreviousButton) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.container = container;
    this.expandedImage = expandedImage;
    this.tourBrowseSubstopsButton = tourBrowseSubstopsButton;
    this.tourFooter = tourFooter;
    this.tourImageView = tourImageView;
    this.tourNavigationBackButton = tourNavigationBackButton;
    this.tourNavigationBar = tourNavigationBar;
    this.tourNavigationFloormapButton = tourNavigationFloormapButton;
    this.tourNavigationTitle = tourNavigationTitle;
    this.tourRoomNextButton = tourRoomNextButton;
    this.tourRoomPreviousButton = tourRoomPreviousButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here yields layout params matching that container; attaching waits for the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_tour_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTourFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so every id checked here must belong to a
      // descendant.
      id = R.id.action_bar_layout;
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a non-RelativeLayout root fails with the
      // missing-view message if action_bar_layout is absent, but with ClassCastException if it is
      // present.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.expanded_image;
      // If a view with this id exists but is not a TouchImageView, the assignment throws
      // ClassCastException instead of breaking out.
      TouchImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.tour_browse_substops_button;
      TextView tourBrowseSubstopsButton = ViewBindings.findChildViewById(rootView, id);
      if (tourBrowseSubstopsButton == null) {
        break missingId;
      }

      id = R.id.tour_footer;
      RelativeLayout tourFooter = ViewBindings.findChildViewById(rootView, id);
      if (tourFooter == null) {
        break missingId;
      }

      id = R.id.tour_image_view;
      ViewPager tourImageView = ViewBindings.findChildViewById(rootView, id);
      if (tourImageView == null) {
        break missingId;
      }

      id = R.id.tour_navigation_back_button;
      TextView tourNavigationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (tourNavigationBackButton == null) {
        break missingId;
      }

      id = R.id.tour_navigation_bar;
      LinearLayout tourNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (tourNavigationBar == null) {
        break missingId;
      }

      id = R.id.tour_navigation_floormap_button;
      TextView tourNavigationFloormapButton = ViewBindings.findChildViewById(rootView, id);
      if (tourNavigationFloormapButton == null) {
        break missingId;
      }

      id = R.id.tour_navigation_title;
      TextView tourNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourNavigationTitle == null) {
        break missingId;
      }

      id = R.id.tour_room_next_button;
      Button tourRoomNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tourRoomNextButton == null) {
        break missingId;
      }

      id = R.id.tour_room_previous_button;
      Button tourRoomPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (tourRoomPreviousButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return a view; the same root object is passed as
      // both rootView and container.
      return new LayoutTourFragmentBinding((RelativeLayout) rootView, actionBarLayout, container,
          expandedImage, tourBrowseSubstopsButton, tourFooter, tourImageView,
          tourNavigationBackButton, tourNavigationBar, tourNavigationFloormapButton,
          tourNavigationTitle, tourRoomNextButton, tourRoomPreviousButton);
    }
    // Resolves the last id that was tried, which is the first one missing; an absent tour_footer,
    // for example, gives a message ending in id/tour_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
