/*
 * Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth). Its id token carries the
 * issued token, the email and the id ("idToken|email|id"), so that the Firebase auth stand-in signs
 * in the account that the token names.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String email, String id, String idToken) {
        this.email = email;
        this.id = id;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken + "|" + email + "|" + id;
    }
}
