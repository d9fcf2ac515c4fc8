/*
 * Binds the download-tours screen layout to typed view fields. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up each required child by id in a fixed
 * order and fails at the first one that is missing. Because the constructor is private, any
 * instance that exists holds every listed view, all set once and final.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.gpstour.masada.R;

public final class ActivityDownloadToursBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView dividerOne;

  @NonNull
  public final Button downloadToursCancel;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ListView mantionsList;

  @NonNull
  public final LinearLayout selectLanguageLayout;

  @NonNull
  public final TextView textDownloadHeader;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textSelectLanguage;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityDownloadToursBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionBarLayout, @NonNull TextView backButton, @NonNull ImageView divider,
      @NonNull ImageView dividerOne, @NonNull Button downloadToursCancel,
      @NonNull LinearLayout headerContainer, @NonNull ListView mantionsList,
      @NonNull LinearLayout selectLanguageLayout, @NonNull TextView textDownloadHeader,
      @NonNull TextView textLanguage, @NonNull TextView textSelectLanguage) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backButton = backButton;
    this.divider = divider;
    this.dividerOne = dividerOne;
    this.downloadToursCancel = downloadToursCancel;
    this.headerContainer = headerContainer;
    this.mantionsList = mantionsList;
    this.selectLanguageLayout = selectLanguageLayout;
    this.textDownloadHeader = textDownloadHeader;
    this.textLanguage = textLanguage;
    this.textSelectLanguage = textSelectLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadToursBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadToursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that bind runs on the layout's own root. The parent
    // still supplies LayoutParams, and addView attaches it only when asked. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_tours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadToursBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return inside means all eleven views were found.
    missingId: {
      id = R.id.action_bar_layout;
      // Searches the views under rootView by id and returns null when none matches.
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_one;
      ImageView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.download_tours_cancel;
      Button downloadToursCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadToursCancel == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.mantions_list;
      ListView mantionsList = ViewBindings.findChildViewById(rootView, id);
      if (mantionsList == null) {
        break missingId;
      }

      id = R.id.select_language_layout;
      LinearLayout selectLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageLayout == null) {
        break missingId;
      }

      id = R.id.text_download_header;
      TextView textDownloadHeader = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadHeader == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_select_language;
      TextView textSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textSelectLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityDownloadToursBinding((RelativeLayout) rootView, actionBarLayout, backButton,
          divider, dividerOne, downloadToursCancel, headerContainer, mantionsList,
          selectLanguageLayout, textDownloadHeader, textLanguage, textSelectLanguage);
    }
    // getResourceName gives the "package:id/name" form. If back_button were absent, the message
    // would end in ":id/back_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
