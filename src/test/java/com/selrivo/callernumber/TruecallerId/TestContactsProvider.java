/*
 * Stands in for the system contacts provider. add() inserts through a ContentResolver, insert()
 * keeps each name and number in a list, and query() answers two kinds of read: a Contacts listing
 * of every row, and a Phone lookup of one contact's number by id. Ids are the list position plus
 * one, so they run 1, 2 and so on in insertion order. The list belongs to the registered provider
 * instance, so install() must run in each test before add().
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The host's contacts provider in tests: contacts inserted through the resolver, answered to the Contacts and Phone queries. */
public class TestContactsProvider extends ContentProvider {
    /**
     * Each entry is a name and number pair, in that order; its index plus one is the contact id
     * that insert returns and query reports.
     */
    private final List<String[]> contacts = new ArrayList<>();

    static void install() {
        // Registers this class under ContactsContract.AUTHORITY, so reads and inserts on the
        // Contacts and Phone URIs reach it.
        Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
    }

    static void add(ContentResolver resolver, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Contacts.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        resolver.insert(Contacts.CONTENT_URI, values);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        contacts.add(new String[]{values.getAsString(Contacts.DISPLAY_NAME), values.getAsString(Phone.NUMBER)});
        // The id returned is the new list size, so the first contact gets 1 and the second gets 2,
        // the same ids query reports.
        return ContentUris.withAppendedId(uri, contacts.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only a URI equal to Phone.CONTENT_URI is a number lookup; the selection text is ignored
        // and args[0] is taken as the id, e.g. "2" reads index 1. A missing args or an id outside
        // 1 to size throws instead of returning an empty cursor. Every other URI gets the full
        // contact list.
        if (uri.equals(Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
            phones.addRow(new Object[]{args[0], contacts.get(Integer.parseInt(args[0]) - 1)[1]});
            return phones;
        }
        MatrixCursor rows = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
        // Every contact reports HAS_PHONE_NUMBER as 1, so code that skips contacts without a
        // number keeps all of them.
        for (int i = 0; i < contacts.size(); i++) rows.addRow(new Object[]{i + 1, contacts.get(i)[0], 1});
        return rows;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
