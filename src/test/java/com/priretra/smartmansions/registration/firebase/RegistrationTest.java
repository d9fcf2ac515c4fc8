/*
 * Runs RegistrationActivity under Robolectric with FirebaseAuth and covers e-mail, guest, Google
 * and Facebook sign-in and the terms link. Each test opens a fresh screen, drives it through its
 * views and idles the main looper so that auth tasks and UI updates finish before anything is
 * checked. Outcomes are checked through assertRefused() and assertSignedInWithTick(). The
 * FirebaseAuth instance is shared, so signOut() after each test keeps one test's signed-in user
 * from showing up in the next test's null checks.
 */
package com.priretra.smartmansions.registration.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belritix.smartmansions.SplashActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zalnenor.android.ui.selection.view.SelectionHomeActivity;
import com.zalnenor.smartmansions.android.registration.firebase.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

/**
 * Sign-in from the app's start with nobody signed in, and the e-mail path's branches.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

  @After
  public void signOut() {
    FirebaseAuth.getInstance().signOut();
  }

  private static RegistrationActivity open() {
    // setup() takes the activity through create, start and resume, so its views are ready to find
    // and click.
    return Robolectric.buildActivity(RegistrationActivity.class).setup().get();
  }

  private static void signInWithEmail(RegistrationActivity registration, String email, String password) {
    ((EditText) registration.findViewById(R.id.custom_login_edit_text)).setText(email);
    ((EditText) registration.findViewById(R.id.custom_password_edit_text)).setText(password);
    registration.findViewById(R.id.emailSignInButton).performClick();
    // Sign-in finishes on auth callbacks, so the looper has to be idled before any result is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The failure toast shows, the progress bar is gone, and nobody is signed in or reported so. */
  private static void assertRefused(RegistrationActivity registration) {
    assertEquals(registration.getString(R.string.sign_in_failure_toast_message), ShadowToast.getTextOfLatestToast());
    // Comparing against VISIBLE lets the check pass whether the progress bar is GONE or INVISIBLE.
    assertNotEquals(View.VISIBLE, registration.findViewById(R.id.progressBar).getVisibility());
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    // RESULT_CANCELED is also the Android default when no result was set, so this holds whether or
    // not the screen sets it.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(registration).getResultCode());
  }

  /** The tick shows, and two seconds later the screen ends with RESULT_OK. */
  private static void assertSignedInWithTick(RegistrationActivity registration) {
    assertEquals(View.VISIBLE, registration.findViewById(R.id.successCheckLayout).getVisibility());
    assertFalse(registration.isFinishing());
    // Moves the main looper's clock forward two seconds, letting the delayed finish run. The check
    // before it shows the screen is still open until then.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(registration.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
    assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
  }

  @Test
  public void newEmailFromTheStartCreatesTheAccountAndGoesHome() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The splash screen starts registration for a result, and the test builds the registration
    // screen from that same intent.
    Intent registrationIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
    assertEquals(RegistrationActivity.class.getName(), registrationIntent.getComponent().getClassName());
    RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, registrationIntent).setup().get();

    signInWithEmail(registration, "first.visitor@example.com", "walk-2026");
    assertSignedInWithTick(registration);

    // Passing registration's RESULT_OK back to the splash screen must make it start the selection
    // home screen.
    shadowOf(splash).receiveResult(registrationIntent, shadowOf(registration).getResultCode(), null);
    assertEquals(SelectionHomeActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void sameEmailSignsInAgainThroughTheCollisionOnlyWithItsPassword() {
    // The first sign-in with an unused e-mail creates the account; signing out leaves it
    // registered for the attempts below.
    signInWithEmail(open(), "returning@example.com", "walk-2026");
    FirebaseAuth.getInstance().signOut();

    RegistrationActivity someoneElse = open();
    // A wrong password for an existing e-mail is refused and the screen closes, unlike the
    // weak-password case, where it stays open.
    signInWithEmail(someoneElse, "returning@example.com", "guess-2026");
    assertRefused(someoneElse);
    assertTrue(someoneElse.isFinishing());

    RegistrationActivity again = open();
    // The right password signs in to the existing account.
    signInWithEmail(again, "returning@example.com", "walk-2026");
    assertSignedInWithTick(again);
  }

  @Test
  public void passwordTheServiceRefusesIsShownAndCanBeRetried() {
    RegistrationActivity registration = open();
    // The service refuses "abc" for a new account, but the screen stays open so a stronger
    // password can be tried at once.
    signInWithEmail(registration, "new.visitor@example.com", "abc");
    assertRefused(registration);
    assertFalse(registration.isFinishing());
    signInWithEmail(registration, "new.visitor@example.com", "walk-2026");
    assertSignedInWithTick(registration);
  }

  @Test
  public void emailOfAnotherSignInMethodGetsTheFailureToast() {
    // Registers the address through a Google credential first, so the e-mail attempt below meets
    // an account with another sign-in method.
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("google.user@example.com"), null));
    FirebaseAuth.getInstance().signOut();

    RegistrationActivity registration = open();
    signInWithEmail(registration, "google.user@example.com", "walk-2026");
    assertRefused(registration);
    assertTrue(registration.isFinishing());
  }

  @Test
  public void emptyOrMalformedEmailOrNoPasswordIsRefusedOnItsField() {
    RegistrationActivity registration = open();
    // An empty address and one with no "@" both put the same error on the login field, and nobody
    // is signed in.
    for (String email : new String[] {"", "not-an-email"}) {
      signInWithEmail(registration, email, "walk-2026");
      EditText field = registration.findViewById(R.id.custom_login_edit_text);
      assertEquals("Enter correct email address", String.valueOf(field.getError()));
      assertNull(FirebaseAuth.getInstance().getCurrentUser());
      assertFalse(registration.isFinishing());
    }
    // A valid address with an empty password puts the error on the password field instead.
    signInWithEmail(registration, "visitor@example.com", "");
    EditText password = registration.findViewById(R.id.custom_password_edit_text);
    assertEquals("Enter password", String.valueOf(password.getError()));
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
  }

  @Test
  public void guestSignInSucceeds() {
    RegistrationActivity registration = open();
    // Guest sign-in needs no input and ends the same way as the other successful paths.
    registration.findViewById(R.id.signInGuestButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertSignedInWithTick(registration);
  }

  private static String idToken(String email) {
    // Builds a three-part dot-separated token whose middle part is the JSON payload in URL-safe
    // Base64 with no padding and no line breaks. Only the payload carries the e-mail.
    String payload = Base64.encodeToString(("{\"email\":\"" + email + "\"}").getBytes(),
        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    return "header." + payload + ".signature";
  }

  @Test
  public void googleSignInResultSignsInWithItsToken() {
    RegistrationActivity registration = open();
    registration.findViewById(R.id.googleSignInButton).performClick();
    Intent signIn = shadowOf(registration).getNextStartedActivityForResult().intent;
    // Builds a signed-in account that carries the token from idToken(), as the Google sign-in
    // screen would return it.
    GoogleSignInAccount account = GoogleSignInAccount.zaa("42", idToken("walker@example.com"),
        "walker@example.com", null, null, null, null, 0L, "42", new HashSet<>());
    // The result intent carries the account and a success status under the extras keys the sign-in
    // result is read from.
    Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    shadowOf(registration).receiveResult(signIn, Activity.RESULT_OK, data);
    shadowOf(Looper.getMainLooper()).idle();
    assertSignedInWithTick(registration);
    // Afterwards the address's sign-in methods list only Google's provider id. getResult() is read
    // directly, so the task must already be complete here.
    assertEquals(Collections.singletonList(GoogleAuthProvider.PROVIDER_ID),
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail("walker@example.com").getResult().getSignInMethods());
  }

  @Test
  public void facebookLoginResultSignsIn() {
    RegistrationActivity registration = open();
    registration.findViewById(R.id.facebookSignInButton).performClick();
    Intent login = shadowOf(registration).getNextStartedActivityForResult().intent;
    // Reads the login request from the launch intent, so the token below carries the same
    // application id and permissions as the request.
    LoginClient.Request request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
    AccessToken token = new AccessToken("facebook-token", request.getApplicationId(), "7", request.getPermissions(),
        null, null, AccessTokenSource.WEB_VIEW, null, null, null);
    // Wraps the token as a successful result under the key that the login result is read from.
    Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
    shadowOf(registration).receiveResult(login, Activity.RESULT_OK, data);
    shadowOf(Looper.getMainLooper()).idle();
    assertSignedInWithTick(registration);
  }

  @Test
  public void termsLinkOpensThePrivacyPolicy() {
    RegistrationActivity registration = open();
    TextView terms = registration.findViewById(R.id.tosText);
    Spanned text = (Spanned) terms.getText();
    // The shown text keeps no "##" marker, and the first clickable span covers exactly "Terms and
    // Privacy Policy".
    assertFalse(text.toString().contains("##"));
    ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
    assertEquals("Terms and Privacy Policy",
        text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    // Clicking the span must start a VIEW intent whose data is the privacy policy URL resource.
    links[0].onClick(terms);
    Intent web = shadowOf(registration).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, web.getAction());
    assertEquals(registration.getString(R.string.privacy_policy_web_url), web.getDataString());
  }
}
