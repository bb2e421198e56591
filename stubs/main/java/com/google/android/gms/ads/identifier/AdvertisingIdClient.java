/*
 * Stand-in for Google Play services' AdvertisingIdClient (play-services-ads-identifier): the
 * advertising id is made once per install and kept in this app's SharedPreferences.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    /**
     * Unlike Play services, which asks the Google service and throws IllegalStateException when
     * called on the main thread, this stub makes a random UUID once, stores it, and never throws
     * the declared exceptions.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        SharedPreferences prefs = context.getSharedPreferences("gms_ads_identifier", Context.MODE_PRIVATE);
        String id = prefs.getString("adid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("adid", id).commit();
        }
        return new Info(id);
    }

    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
