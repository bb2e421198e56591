package lanvidor.emitcon.rmiteon.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location helpers.
 */
public class AddressUtilsLanvidor {

    /**
     * The most accurate last-known location among the device's enabled providers (the newer one
     * when two are equally accurate), or null without a location or without the location permission.
     */
    public static Location getBestLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location == null) {
                continue;
            }
            if (best == null || accuracy(location) < accuracy(best)
                    || (accuracy(location) == accuracy(best) && location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * A location without an accuracy counts as the least accurate.
     */
    private static float accuracy(Location location) {
        return location.hasAccuracy() ? location.getAccuracy() : Float.MAX_VALUE;
    }
}
