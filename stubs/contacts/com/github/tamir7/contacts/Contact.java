// Stand-in for the Contacts library (com.github.tamir7.contacts), written from this app's calls:
// one aggregated device contact with its e-mail addresses and phone numbers.
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.List;

public final class Contact {
    /** Display name. */
    public final String a;
    /** Photo URI, or null. */
    public final String c;
    private final long id;
    final List<Email> emails = new ArrayList<>();
    final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(long id, String displayName, String photoUri) {
        this.id = id;
        this.a = displayName;
        this.c = photoUri;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return a;
    }

    public String getPhotoUri() {
        return c;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }
}
