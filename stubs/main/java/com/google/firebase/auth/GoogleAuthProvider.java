/*
 * Stand-in for Firebase auth's GoogleAuthProvider (firebase-auth): makes a credential of a Google
 * id token.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
