package lanvidor.emitcon.rmiteon.entity;

import java.io.Serializable;

/**
 * One phone number of a device contact, with the letter the contact list groups it under.
 */
public class ContactInfoEntityLanvidor implements Serializable {

    private String name;
    private String phone;
    /**
     * "A" to "Z", or "#" for a name that does not start with a Latin letter.
     */
    private String firstLetter;

    public ContactInfoEntityLanvidor(String name, String phone, String firstLetter) {
        this.name = name;
        this.phone = phone;
        this.firstLetter = firstLetter;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
