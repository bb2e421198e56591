/*
 * Stand-in for Firebase remote config's FirebaseRemoteConfigSettings and its Builder
 * (com.google.firebase:firebase-config). There is no config server, so the settings carry nothing.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
