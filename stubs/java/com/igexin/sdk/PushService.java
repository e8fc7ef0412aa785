/*
 * Stand-in for the Getui push SDK's PushService (a push service that cannot be had here): the
 * connection service the manifest registers; the stand-in PushManager does the delivering.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
