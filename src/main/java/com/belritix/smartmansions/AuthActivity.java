/*
 * Injects the dialog factory and preferences fields from the application's object graph, then
 * shows the pass-code entry layout as the screen's whole content.
 */
package com.belritix.smartmansions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belritix.smartmansions.app.atg.TulumApplication;
import com.belritix.smartmansions.gpstour.masada.databinding.PasswordEntryDialogBinding;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.utils.SharedPreferencesManager;

import javax.inject.Inject;

/**
 * Asks for the tour pass code.
 */
public class AuthActivity extends AppCompatActivity {

  @Inject
  DialogFactory dialogFactory;
  @Inject
  SharedPreferencesManager sharedPreferencesManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((TulumApplication) getApplication()).getComponent().inject(this);
    // Injection runs before the framework's creation work, so both fields are already set when any
    // later lifecycle code reads them.
    super.onCreate(savedInstanceState);
    // Only the binding's root is kept, so no child view of this layout can be reached through a
    // field later.
    setContentView(PasswordEntryDialogBinding.inflate(getLayoutInflater()).getRoot());
  }
}
