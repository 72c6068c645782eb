// Stand-in for the Contacts library (com.github.tamir7.contacts), written from this app's calls
// (InviteFromContactsFragment, InviteFromContactsViewModel): it reads the device's contacts
// through ContactsContract.
package com.github.tamir7.contacts;

import android.content.Context;

/** Entry point: initialise once with a context, then build queries. */
public final class Contacts {
    /** The application context set by {@link #initialize}; null until then. */
    public static Context a;

    private Contacts() {
    }

    public static void initialize(Context context) {
        a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Query getQuery() {
        if (a == null) {
            throw new IllegalStateException("Contacts library not initialized");
        }
        return new Query(a);
    }
}
