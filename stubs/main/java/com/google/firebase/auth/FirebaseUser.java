/*
 * Stand-in for Firebase auth's FirebaseUser (firebase-auth): the user signed in with a Google
 * account, whose provider data is that account's "google.com" entry.
 */
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {

    private final String email;
    private final List<UserInfo> providerData;

    FirebaseUser(String email, String googleId) {
        this.email = email;
        this.providerData = Collections.singletonList(new UserInfo(googleId, "google.com", email));
    }

    public String getEmail() {
        return email;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }
}
