/*
 * Stand-in for Firebase auth's AuthResult (firebase-auth): the result of a sign-in; its caller
 * reads the user from FirebaseAuth.getCurrentUser().
 */
package com.google.firebase.auth;

public interface AuthResult {
}
