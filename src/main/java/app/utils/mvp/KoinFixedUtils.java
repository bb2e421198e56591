package app.utils.mvp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class KoinFixedUtils {
    public static final String SIGN_KEY = "lanvidor-app-sign";

    /**
     * Returns a new map with every param (a missing value as ""), a timestamp in milliseconds when
     * none was given, and "sign": the lower-case hex MD5 of the params sorted by key, joined as
     * k1=v1&k2=v2, followed by &key= and SIGN_KEY. The backend computes the same to check it.
     */
    public static Map<String, String> sign(Map<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>();
        // Some screens fill raw maps, so a value is read as an Object and written as its text.
        Map<String, ?> values = params;
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            signed.put(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
        signed.remove("sign");
        if (!signed.containsKey("timestamp")) {
            signed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
