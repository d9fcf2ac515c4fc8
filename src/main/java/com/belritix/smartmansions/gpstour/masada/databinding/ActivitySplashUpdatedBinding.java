/*
 * Binds the updated splash layout, exposing only a progress bar and a version text under a
 * RelativeLayout root. bind resolves the two views by id and throws naming whichever is missing
 * first, so a built binding holds both.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.gpstour.masada.R;

public final class ActivitySplashUpdatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar splashAnimation;

  @NonNull
  public final TextView versionText;

  private ActivitySplashUpdatedBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar splashAnimation, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.splashAnimation = splashAnimation;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView runs only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashUpdatedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw. id then still holds the missing
    // view's id.
    missingId: {
      id = R.id.splash_animation;
      ProgressBar splashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimation == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivitySplashUpdatedBinding((RelativeLayout) rootView, splashAnimation,
          versionText);
    }
    // Reports the missing id as "package:id/name", for example ending ":id/splash_animation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
