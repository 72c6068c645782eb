// Stand-in for the Contacts library (com.github.tamir7.contacts), written from this app's calls:
// one phone number of a contact, as stored.
package com.github.tamir7.contacts;

public final class PhoneNumber {
    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
