/*
 * Wraps the inflated activity_maps2 layout in a binding that exposes only its root view, with no
 * child lookups. Any root view type is accepted.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belritix.smartmansions.gpstour.masada.R;

public final class ActivityMaps2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMaps2Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaps2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaps2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaps2Binding bind(@NonNull View rootView) {
    // Passing null fails here with a message naming rootView, before any binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMaps2Binding(rootView);
  }
}
