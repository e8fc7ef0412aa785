/*
 * Starts HintService for the GT06N serial and records the flag extra of each com.seven.broadcast
 * intent. Between broadcasts the test moves the device's latitude on the server. With the device
 * at 39.9500 the first broadcast carries flag 0; after the latitude moves to 39.9090 a second
 * broadcast carries flag 1. The service reports the change without being started again.
 */
package com.quavovel.baidumap.main;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavovel.baidumap.service.HintService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.Ui;

/** The older fence watch (HintService): it compares the device's position with its fence every 5 s. */
@RunWith(RobolectricTestRunner.class)
public class OldFenceWatchTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void enteringTheFenceIsBroadcast() {
        String sn = "868120000090011";
        Old.device(sn, "lat", "39.9500");
        // flags keeps the order of arrival; -1 would mark a broadcast that came without a flag
        // extra.
        List<Integer> flags = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                flags.add(intent.getIntExtra("flag", -1));
            }
        }, new IntentFilter("com.seven.broadcast"));

        Intent watch = new Intent().putExtra("t_id", "90011").putExtra("sn", sn);
        // startCommand(0, 1) delivers the intent to onStartCommand with no flags and start id 1,
        // after create has run.
        Robolectric.buildService(HintService.class, watch).create().startCommand(0, 1);
        Ui.waitFor(() -> flags.size() == 1);
        assertEquals(0, (int) flags.get(0));

        // Only the server record changes here; the running service picks up the new latitude on a
        // later check.
        Old.device(sn, "lat", "39.9090");
        Ui.waitFor(() -> flags.size() == 2);
        assertEquals(1, (int) flags.get(1));
    }
}
