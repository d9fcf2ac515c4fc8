/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

/**
 * A signed-in account.
 */
public class FirebaseUser {

  private final String signInMethod;
  private final String password;

  FirebaseUser(String signInMethod, String password) {
    this.signInMethod = signInMethod;
    this.password = password;
  }

  String getSignInMethod() {
    return signInMethod;
  }

  boolean hasPassword(String candidate) {
    return password != null && password.equals(candidate);
  }
}
