/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

/**
 * What a sign-in provider hands over: its id and its token.
 */
public class AuthCredential {

  private final String provider;
  private final String token;

  AuthCredential(String provider, String token) {
    this.provider = provider;
    this.token = token;
  }

  public String getProvider() {
    return provider;
  }

  String getToken() {
    return token;
  }
}
