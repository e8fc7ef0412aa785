/*
 * Forwards content-change notifications to an IdentifierClient. It passes along the identifier
 * type and value captured at construction, not anything read from the changed content.
 */
package app.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public IdentifierClient client;
    public int identifierType;
    public String identifierValue;

    public IdentifierObserver(IdentifierClient client, int identifierType, String identifierValue) {
        // A null Handler means onChange runs on whichever thread delivers the notification, not
        // necessarily the main thread.
        super(null);
        this.client = client;
        this.identifierType = identifierType;
        this.identifierValue = identifierValue;
    }

    @Override
    public void onChange(boolean selfChange) {
        // With no client, the change is only logged and then dropped.
        if (client != null) {
            client.onIdentifierChanged(identifierType , identifierValue);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
