package lanvidor.emitcon.rmiteon.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import lanvidor.emitcon.rmiteon.entity.ContactInfoEntityLanvidor;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's contacts through the contacts provider.
 */
public class ContactInfoProviderLanvidor {

    /**
     * Every phone number of every contact, in the provider's order, each with the first letter of
     * the contact's name. Returns null without the contacts permission (or when the provider
     * refuses), and an empty list when there is nothing to read.
     */
    public static List<ContactInfoEntityLanvidor> getAllContacts(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<ContactInfoEntityLanvidor> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        } catch (SecurityException e) {
            return null;
        }
        if (cursor == null) {
            return list;
        }
        try {
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                String number = numberIndex < 0 ? null : cursor.getString(numberIndex);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                String name = nameIndex < 0 ? null : cursor.getString(nameIndex);
                if (TextUtils.isEmpty(name)) {
                    name = number;
                }
                list.add(new ContactInfoEntityLanvidor(name.trim(), number.trim(), firstLetter(name)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The name's first letter in upper case with its accent dropped ("élia" gives "E"), or "#".
     */
    private static String firstLetter(String name) {
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return "#";
        }
        String plain = Normalizer.normalize(trimmed.substring(0, 1), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        String letter = plain.isEmpty() ? "" : plain.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
    }
}
