/*
 * Tests the list of recordings kept as files in the cloudvideo folder of the external cache. Each
 * file name is a number, an sn and a timestamp joined by underscores, and the screen lists only
 * the files whose sn matches its sn extra. A long press followed by the popup's delete removes one
 * file, and clear all removes every file, including those of other devices.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.res.ViewIds2;
import testing.Ui;

/** The downloaded recordings of a device (opened from RecordsActivity with its sn). */
@RunWith(RobolectricTestRunner.class)
public class HotTapeActivityTest {
    private static final String SN = "868120000000501";

    @Test
    public void listsTheDevicesRecordingsDeletesOneAndClearsAll() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "cloudvideo");
        dir.mkdirs();
        File older = new File(dir, "12_" + SN + "_20250601083000.mp3");
        File newer = new File(dir, "30_" + SN + "_20250602090000.mp3");
        // This file belongs to a different sn, so the list must show only two rows.
        File other = new File(dir, "8_868120000000999_20250602100000.mp3");
        for (File f : new File[] {older, newer, other}) {
            f.createNewFile();
        }
        HotTapeActivity tapes = Robolectric.buildActivity(HotTapeActivity.class,
                new Intent().putExtra("sn", SN)).setup().get();
        ListView list = tapes.findViewById(ViewIds2.hotTapeList);
        Ui.waitFor(() -> list.getChildCount() == 2);
        // The list shows 30'', the same number that leads the newer file's name.
        assertTrue(Ui.text(list).contains("30''"));

        // a long press on a recording offers its deletion
        list.getChildAt(0).findViewById(ViewIds2.tapePlayButton).performLongClick();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds2.tvDelete).performClick();
        Ui.waitFor(() -> list.getChildCount() == 1);
        // Exactly one of the two files is gone; which one depends on the list order, so the test
        // compares the two rather than naming one.
        assertTrue(older.exists() != newer.exists());

        tapes.findViewById(ViewIds2.hotTapeClearAll).performClick();
        Ui.dialogShowing("您确认要清除本地所有录音文件?").findViewById(ViewIds2.tvConfirm).performClick();
        Ui.waitFor(() -> list.getChildCount() == 0);
        // Clear all also deletes the other device's file, which the list never showed.
        assertFalse(older.exists() || newer.exists() || other.exists());
    }
}
