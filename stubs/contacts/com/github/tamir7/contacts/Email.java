// Stand-in for the Contacts library (com.github.tamir7.contacts), written from this app's calls:
// one e-mail address of a contact.
package com.github.tamir7.contacts;

public final class Email {
    private final String address;

    Email(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
