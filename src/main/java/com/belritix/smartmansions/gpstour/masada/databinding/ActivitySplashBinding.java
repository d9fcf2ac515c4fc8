/*
 * Binds the splash layout to its logo, divider, image, progress bar and version text. inflate
 * builds the tree and passes its root to bind. bind resolves the five children by id in order and
 * throws naming the first one missing, so a constructed binding always holds all five.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.gpstour.masada.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mansionDivider;

  @NonNull
  public final ImageView mansionLogo;

  @NonNull
  public final ProgressBar splashAnimation;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView versionText;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mansionDivider, @NonNull ImageView mansionLogo,
      @NonNull ProgressBar splashAnimation, @NonNull ImageView splashImage,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.mansionDivider = mansionDivider;
    this.mansionLogo = mansionLogo;
    this.splashAnimation = splashAnimation;
    this.splashImage = splashImage;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. Attaching later requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that the error message names the failing view.
    int id;
    // Any null lookup breaks here, skipping the return and falling through to the throw.
    missingId: {
      id = R.id.mansion_divider;
      ImageView mansionDivider = ViewBindings.findChildViewById(rootView, id);
      if (mansionDivider == null) {
        break missingId;
      }

      id = R.id.mansion_logo;
      ImageView mansionLogo = ViewBindings.findChildViewById(rootView, id);
      if (mansionLogo == null) {
        break missingId;
      }

      id = R.id.splash_animation;
      ProgressBar splashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimation == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the splash layout root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, mansionDivider, mansionLogo,
          splashAnimation, splashImage, versionText);
    }
    // Gives "package:id/name". A missing version_text, for example, yields a message ending
    // ":id/version_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
