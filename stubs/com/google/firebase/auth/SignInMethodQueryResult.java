/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
  List<String> getSignInMethods();
}
