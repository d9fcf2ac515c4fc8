/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

  public static final String PROVIDER_ID = "facebook.com";

  public static AuthCredential getCredential(String accessToken) {
    return new AuthCredential(PROVIDER_ID, accessToken);
  }
}
