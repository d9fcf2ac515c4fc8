/*
 * Stand-in for Firebase Auth, which no registry here serves: an in-memory sign-in service for
 * this app (see README). Only what the app calls.
 */
package com.google.firebase.auth;

/**
 * The e-mail of the account asked for already belongs to another account.
 */
public class FirebaseAuthUserCollisionException extends Exception {

  /**
   * Unlike Firebase, there is no getErrorCode().
   */
  public FirebaseAuthUserCollisionException(String errorCode, String message) {
    super(errorCode + ": " + message);
  }
}
