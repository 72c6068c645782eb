// Stand-in for the Contacts library (com.github.tamir7.contacts), written from this app's calls:
// reads contacts from ContactsContract.Data (needs READ_CONTACTS), optionally narrowed by
// conditions per MIME type.
package com.github.tamir7.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private final ContentResolver resolver;
    /**
     * Conditions by Data MIME type, applied in insertion order; each narrows the contact ids that
     * the previous one left.
     */
    public final Map<String, Where> b = new LinkedHashMap<>();

    public Query(Context context) {
        this.resolver = context.getContentResolver();
    }

    /** The contacts that meet every condition, all contacts when there is none. */
    public List<Contact> find() {
        if (b.isEmpty()) {
            return b(null);
        }
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<String, Where> entry : b.entrySet()) {
            ids = c(ids, entry.getKey(), entry.getValue());
        }
        return b(ids);
    }

    /**
     * Loads the contacts with the given ids (all contacts when ids is null), each with its name,
     * photo, e-mail addresses and phone numbers, ordered by display name.
     */
    public List<Contact> b(List<Long> ids) {
        List<String> args = new ArrayList<>(Arrays.asList(
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        StringBuilder selection = new StringBuilder(ContactsContract.Data.MIMETYPE + " IN (?,?,?)");
        if (ids != null) {
            selection.append(" AND ").append(inClause(ContactsContract.Data.CONTACT_ID, ids, args));
        }
        String[] projection = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.PHOTO_URI,
                ContactsContract.Data.DATA1,
        };
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection,
                selection.toString(), args.toArray(new String[0]),
                ContactsContract.Data.DISPLAY_NAME + " COLLATE LOCALIZED ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Contact contact = contacts.get(id);
                if (contact == null) {
                    contact = new Contact(id, cursor.getString(2), cursor.getString(3));
                    contacts.put(id, contact);
                }
                String mimeType = cursor.getString(1);
                String value = cursor.getString(4);
                if (value == null) {
                    continue;
                }
                if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contact.emails.add(new Email(value));
                } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contact.phoneNumbers.add(new PhoneNumber(value));
                }
            }
        }
        return new ArrayList<>(contacts.values());
    }

    /**
     * The ids of the contacts that have a Data row of this MIME type meeting the condition, among
     * ids (among all contacts when ids is empty).
     */
    public List<Long> c(List<Long> ids, String mimeType, Where where) {
        List<String> args = new ArrayList<>();
        args.add(mimeType);
        StringBuilder selection = new StringBuilder(ContactsContract.Data.MIMETYPE + " = ?");
        if (where != null) {
            selection.append(" AND (").append(where.selection).append(')');
            if (where.args != null) {
                args.addAll(Arrays.asList(where.args));
            }
        }
        if (!ids.isEmpty()) {
            selection.append(" AND ").append(inClause(ContactsContract.Data.CONTACT_ID, ids, args));
        }
        List<Long> found = new ArrayList<>();
        try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[] {ContactsContract.Data.CONTACT_ID}, selection.toString(),
                args.toArray(new String[0]), null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                if (!found.contains(id)) {
                    found.add(id);
                }
            }
        }
        return found;
    }

    private static String inClause(String column, List<Long> ids, List<String> args) {
        StringBuilder clause = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < ids.size(); i++) {
            clause.append(i == 0 ? "?" : ",?");
            args.add(String.valueOf(ids.get(i)));
        }
        return clause.append(')').toString();
    }
}
