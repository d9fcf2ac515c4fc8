/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts live in memory for the process: by e-mail (password, or a Google ID token's e-mail
 * claim) or by credential (Facebook). One account per e-mail, as Firebase keeps it by default.
 */
public class FirebaseAuth {

  private static final String PASSWORD_METHOD = "password";
  private static FirebaseAuth instance;

  private final Map<String, FirebaseUser> accounts = new HashMap<>();
  private FirebaseUser currentUser;

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public synchronized void signOut() {
    currentUser = null;
  }

  public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
    if (accounts.containsKey(email)) {
      return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
          "The email address is already in use by another account."));
    }
    // Failing here gives a plain Exception, unlike Firebase's FirebaseAuthWeakPasswordException.
    if (password.length() < 6) {
      return Tasks.forException(new Exception("The given password is invalid. Password should be at least 6 characters."));
    }
    return signIn(newAccount(email, PASSWORD_METHOD, password));
  }

  public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    FirebaseUser user = accounts.get(email);
    if (user == null || !user.hasPassword(password)) {
      // This is a plain Exception, whereas Firebase fails with FirebaseAuthInvalidUserException or
      // FirebaseAuthInvalidCredentialsException.
      return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
    }
    return signIn(user);
  }

  public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
    FirebaseUser user = accounts.get(email);
    List<String> methods = user == null ? Collections.<String>emptyList()
        : Collections.singletonList(user.getSignInMethod());
    return Tasks.forResult(() -> methods);
  }

  public synchronized Task<AuthResult> signInAnonymously() {
    return signIn(new FirebaseUser(null, null));
  }

  /**
   * A Google credential signs in the account of its ID token's e-mail; another method's account
   * for that e-mail is a collision. A Facebook credential signs in the account of its token.
   */
  public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
    String key;
    if (GoogleAuthProvider.PROVIDER_ID.equals(credential.getProvider())) {
      try {
        // The token's signature is never checked here, unlike Firebase, which verifies it.
        key = emailOfIdToken(credential.getToken());
      } catch (IllegalArgumentException | JSONException e) {
        return Tasks.forException(new Exception("The supplied auth credential is malformed.", e));
      }
    } else {
      key = credential.getProvider() + ":" + credential.getToken();
    }
    FirebaseUser user = accounts.get(key);
    if (user == null) {
      user = newAccount(key, credential.getProvider(), null);
    } else if (!credential.getProvider().equals(user.getSignInMethod())) {
      return Tasks.forException(new FirebaseAuthUserCollisionException(
          "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
          "An account already exists with the same email address but different sign-in credentials."));
    }
    return signIn(user);
  }

  private FirebaseUser newAccount(String key, String method, String password) {
    FirebaseUser user = new FirebaseUser(method, password);
    accounts.put(key, user);
    return user;
  }

  private Task<AuthResult> signIn(FirebaseUser user) {
    currentUser = user;
    // The task is already complete, whereas Firebase completes it later.
    return Tasks.forResult(() -> user);
  }

  /** The e-mail claim of a JWT's payload, its second dot-separated part. */
  private static String emailOfIdToken(String idToken) throws JSONException {
    String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
    if (parts.length < 2) {
      throw new IllegalArgumentException("not a JWT");
    }
    byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    return new JSONObject(new String(payload)).getString("email");
  }
}
