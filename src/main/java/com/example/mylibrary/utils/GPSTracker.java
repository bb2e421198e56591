package com.example.mylibrary.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The device's position from the location service: the newest last-known fix of the GPS, network
 * and passive providers, kept up to date once location permission is granted.
 */
public class GPSTracker implements LocationListener {

    private static final long MIN_TIME_BW_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final LocationManager locationManager;
    private Location location;
    private boolean listening;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    /**
     * The newest fix known, or null. Without permission it keeps what it had.
     */
    public Location getLocation() {
        if (locationManager == null) {
            return location;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (!locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                if (!listening && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                }
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            listening = true;
        } catch (SecurityException e) {
            // No location permission yet: asked again on the next call.
        }
        return location;
    }

    public double getLatitude() {
        Location l = getLocation();
        return l != null ? l.getLatitude() : 0.0;
    }

    public double getLongitude() {
        Location l = getLocation();
        return l != null ? l.getLongitude() : 0.0;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }
}
