/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

  public static final String PROVIDER_ID = "google.com";

  public static AuthCredential getCredential(String idToken, String accessToken) {
    // Ignores accessToken, unlike Firebase.
    return new AuthCredential(PROVIDER_ID, idToken);
  }
}
