/*
 * Stand-in for Firebase auth's UserInfo (firebase-auth): one sign-in provider's data of a user. The
 * app sends the provider data as JSON, so each getter here is a JSON property.
 */
package com.google.firebase.auth;

public class UserInfo {

    private final String uid;
    private final String providerId;
    private final String email;

    UserInfo(String uid, String providerId, String email) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }
}
