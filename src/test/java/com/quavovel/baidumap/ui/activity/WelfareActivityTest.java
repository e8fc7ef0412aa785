/*
 * Robolectric tests of the welfare list against the fake server. The default answer gives one
 * running offer, whose row text and picture dialog are checked. An empty "weals" array gives a
 * toast and leaves the list without an adapter. Both tests poll with Ui.waitFor because the list
 * and the picture arrive asynchronously.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavovel.baidumap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Ui;

/** Welfare messages: the platform's running offers, each opening its picture. */
@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    @Before
    public void resetServer() {
        Ui.resetServer();
    }

    @Test
    public void runningOffersAreListedAndOneOpensItsPicture() {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        ListView list = welfare.findViewById(R.id.listTitleList);
        // The adapter is set only when the server's answer arrives, so its presence marks the end
        // of loading.
        Ui.waitFor(() -> list.getAdapter() != null);
        // The offer that ended in 2024 is not shown.
        assertEquals(1, list.getAdapter().getCount());
        // The expected value shows Ui.text putting a newline after each of the row's three texts,
        // which is why it ends with "\n".
        String row = Ui.text(list.getAdapter().getView(0, null, list));
        assertEquals("流量卡续费八折\n本月续费物联网卡享八折优惠\n时间：2025-01-01~2099-12-31\n", row);

        shadowOf(list).performItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView picture = dialog.findViewById(R.id.welfare_dialog_image);
        Ui.waitFor(() -> picture.getDrawable() != null);
        // the server's picture (blue), not the error picture (grey); Glide scales it to the view
        assertEquals(0xff2563eb, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        dialog.findViewById(R.id.welfare_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noRunningOfferSaysSo() {
        // An empty array replaces the default offers.
        Ui.server("{\"weals\":[]}");
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        Ui.waitFor(() -> "暂无数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // With no offers, no adapter is ever set.
        assertTrue(((ListView) welfare.findViewById(R.id.listTitleList)).getAdapter() == null);
    }
}
