// Stand-in for the Contacts library (com.github.tamir7.contacts), written from this app's calls:
// one condition of a Query, an SQL selection on ContactsContract.Data with its arguments.
package com.github.tamir7.contacts;

public final class Where {
    final String selection;
    final String[] args;

    public Where(String selection, String... args) {
        this.selection = selection;
        this.args = args;
    }
}
