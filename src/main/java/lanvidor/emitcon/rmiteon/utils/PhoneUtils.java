package lanvidor.emitcon.rmiteon.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;

import java.util.List;
import java.util.Locale;

/**
 * Device facts that the login and the verification steps send: GPS state, the address of a
 * location and whether the app runs in an emulator.
 */
public class PhoneUtils {

    /**
     * "1" when the GPS provider is switched on, else "0".
     */
    public static String getGPSStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? "1" : "0";
    }

    /**
     * The street address of the location by the platform's geocoder, its lines joined with ", ";
     * "" for a null location or when the geocoder finds nothing.
     */
    public static String getLocationAddress(Location location) {
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            Geocoder geocoder = new Geocoder(LanvidorApplication.getContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i) == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(address.getAddressLine(i));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * "1" when the build looks like an emulator's, else "0".
     */
    public static String isEmulator() {
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
        return emulator ? "1" : "0";
    }
}
