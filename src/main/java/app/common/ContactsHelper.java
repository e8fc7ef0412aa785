/*
 * Inserts a contact in one batch: a raw contact with no account, then a name row, a phone row and,
 * when a note is given, a note row, each linked to that raw contact. init must run before
 * AddContact, because AddContact reads the static context and would throw a NullPointerException
 * on null.
 */
package app.common;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import java.util.ArrayList;

/** Adds a contact (name, phone, optional note) to the phone's address book. */
public class ContactsHelper {
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context rather than the caller's, because the static field lives
        // as long as the process.
        context = ctx.getApplicationContext();
    }

    public static void AddContact(String name, String phone, String note) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Null account type and name create a local contact that no sync account owns.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // Back-reference 0 fills RAW_CONTACT_ID with the id from the batch's first operation, so
        // the raw-contact insert must stay first in the list.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).build());
        if (note != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note).build());
        }
        // Failures from applyBatch are not caught here; they reach the caller through the throws
        // clause.
        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }
}
