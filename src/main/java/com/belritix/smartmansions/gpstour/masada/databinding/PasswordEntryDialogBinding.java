/*
 * Binds the password_entry_dialog layout, whose root is a LinearLayout, to typed fields for its
 * cancel and OK Buttons, an EditText and a TextView. Either inflate overload builds the tree and
 * passes its root to bind. bind finds the four children by id in order and returns a binding only
 * if all are present; otherwise it throws NullPointerException naming the first id it could not
 * find.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.gpstour.masada.R;

public final class PasswordEntryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button enterPasswordCancel;

  @NonNull
  public final Button enterPasswordOk;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView wrongPasswordText;

  /**
   * The two Button parameters share a type, so swapping them in the call from bind would compile
   * and exchange cancel and OK.
   */
  private PasswordEntryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button enterPasswordCancel, @NonNull Button enterPasswordOk,
      @NonNull EditText passwordEdit, @NonNull TextView wrongPasswordText) {
    this.rootView = rootView;
    this.enterPasswordCancel = enterPasswordCancel;
    this.enterPasswordOk = enterPasswordOk;
    this.passwordEdit = passwordEdit;
    this.wrongPasswordText = wrongPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEntryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordEntryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for inflation gives the root matching layout params, and false defers attaching
    // to the addView below.
    View root = inflater.inflate(R.layout.password_entry_dialog, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers passing attachToParent true
      // must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEntryDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups cover only the root's descendants, which is why the LinearLayout root is obtained
      // by the cast below.
      id = R.id.enter_password_cancel;
      Button enterPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordCancel == null) {
        break missingId;
      }

      id = R.id.enter_password_ok;
      Button enterPasswordOk = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordOk == null) {
        break missingId;
      }

      // This id is passwordEdit, so if the view is absent the message ends in id/passwordEdit.
      id = R.id.passwordEdit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.wrong_password_text;
      TextView wrongPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (wrongPasswordText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new PasswordEntryDialogBinding((LinearLayout) rootView, enterPasswordCancel,
          enterPasswordOk, passwordEdit, wrongPasswordText);
    }
    // Only the first missing id in check order is reported; if both buttons were absent, the
    // message names enter_password_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
