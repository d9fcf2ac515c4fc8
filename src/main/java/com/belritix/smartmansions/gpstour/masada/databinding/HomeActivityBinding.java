/*
 * Binds the views of the home_activity layout, whose root is a LinearLayout, to typed fields,
 * including an AdView from the Google Mobile Ads library and a RecyclerView. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each child by id in a fixed order and
 * throws on the first one that is absent. All seven child fields are final and set once in the
 * private constructor, so a returned binding holds every one of them.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.gpstour.masada.R;
import com.google.android.gms.ads.AdView;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any kind of view that carries action_bar_layout.
   */
  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reedemTour;

  @NonNull
  public final RelativeLayout screenMain;

  @NonNull
  public final Button selectLanguage;

  private HomeActivityBinding(@NonNull LinearLayout rootView, @NonNull View actionBarLayout,
      @NonNull AdView adView, @NonNull LinearLayout buttons, @NonNull RecyclerView recyclerView,
      @NonNull Button reedemTour, @NonNull RelativeLayout screenMain,
      @NonNull Button selectLanguage) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.adView = adView;
    this.buttons = buttons;
    this.recyclerView = recyclerView;
    this.reedemTour = reedemTour;
    this.screenMain = screenMain;
    this.selectLanguage = selectLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container, and false defers attaching
    // to the addView below.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below the root, so the LinearLayout root itself never matches
      // any of these ids.
      id = R.id.action_bar_layout;
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.adView;
      // If a view with this id exists but is not an AdView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reedem_tour;
      Button reedemTour = ViewBindings.findChildViewById(rootView, id);
      if (reedemTour == null) {
        break missingId;
      }

      id = R.id.screen_main;
      RelativeLayout screenMain = ViewBindings.findChildViewById(rootView, id);
      if (screenMain == null) {
        break missingId;
      }

      id = R.id.select_language;
      Button selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new HomeActivityBinding((LinearLayout) rootView, actionBarLayout, adView, buttons,
          recyclerView, reedemTour, screenMain, selectLanguage);
    }
    // Builds the error from the id of the failed lookup; a missing select_language, for example,
    // gives a message ending in id/select_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
