/*
 * Drives the message centre under Robolectric against a fake server that Ui resets before each
 * test, covering day grouping, paging, search, type filtering, deletion, clearing and opening a
 * message on the map. signedIn writes the account to the CarGps preferences before any screen is
 * built. Each test opens the screen through open(), which blocks until the list holds a row, then
 * reads the list either through rows(), which binds every adapter item, or through row(), which
 * lays out the window and finds a visible child by its text. Toasts and the server's stored
 * messages then confirm what an action did.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.quavovel.baidumap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds2;
import testing.Ui;

/** The message centre as the main screen opens it (extra nowtime, the server's clock). */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * The clock the screen is given; day headers are relative to it, so messages of 2026/05/02
     * fall under 今天 and those of 05/01 under 昨天.
     */
    private static final String NOW = "2026/05/02 12:00:00";

    @Before
    public void signedIn() {
        // Restores the seed data so that deletions and clears from one test do not show up in the
        // next.
        Ui.resetServer();
        // commit writes synchronously, so the values are in place when the activity reads them
        // during setup; an empty messageType means no saved filter, so every type is listed.
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE).edit()
                .putString("vid", "7001").putString("Scarid", "alarmuser").putString("messageType", "").commit();
    }

    /**
     * Waits for at least one row, so it cannot be used for an empty centre;
     * anEmptyMessageCentreSaysSo builds the activity directly for that reason.
     */
    public static MessageActivity open(Intent intent) {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        Ui.waitFor(() -> rows(activity).size() > 0);
        return activity;
    }

    private static MessageActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("nowtime", NOW));
    }

    private static RecyclerView list(MessageActivity activity) {
        return activity.findViewById(R.id.recyclerViewFind);
    }

    /** The rows the list holds, each as its text on one line (the list lays out only those that fit). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(MessageActivity activity) {
        RecyclerView list = list(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // With no adapter yet the list comes back empty; binding each position into a fresh holder
        // also reads rows that are off the screen, and day headers count as rows.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Multi-line rows are flattened so a test can match a message as one string, e.g. "送货车
            // 低电报警 2026/05/02 09:30:00".
            rows.add(Ui.text(holder.itemView).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** The row on the screen that shows the text. */
    private static View row(MessageActivity activity, String text) {
        RecyclerView list = list(activity);
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 measure and layout makes the list create its children; only rows that
        // fit are found, so the text looked for must sit near the top.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every bound row, so a failing lookup shows what the list did hold.
        throw new AssertionError("no row with " + text + " in " + rows(activity));
    }

    /** The messages the server keeps for the seed user's two devices. */
    private static int messageCount() {
        int count = 0;
        for (Object o : Ui.server().getJSONArray("messages")) {
            // Counting by sn prefix leaves any other messages on the server out of the count.
            count += ((JSONObject) o).getString("sn").startsWith("86812030000070") ? 1 : 0;
        }
        return count;
    }

    /** The text of the last toast (the screens show theirs in a layout of their own). */
    static String toast() {
        // Null while no toast has been shown, so waits such as "删除成功".equals(toast()) simply keep
        // polling.
        return ShadowToast.getLatestToast() == null ? null : Ui.text(ShadowToast.getLatestToast().getView()).trim();
    }

    private static SmartRefreshLayout refresh(MessageActivity activity) {
        return activity.findViewById(R.id.refresh);
    }

    @Test
    public void messagesAreGroupedByDayNewestFirstAndLoadMoreAddsTheNextPage() {
        // The first page holds 10 messages spread over 5 days, giving 15 rows with the headers.
        MessageActivity activity = open();
        List<String> rows = rows(activity);
        assertEquals("今天", rows.get(0));
        assertTrue(rows.get(1).startsWith("送货车 低电报警 2026/05/02 09:30:00"));
        assertEquals("昨天", rows.get(3));
        assertEquals("2026/04/30", rows.get(7));
        assertEquals(10 + 5, rows.size());

        // The next page goes on with the day the first one ended with.
        refresh(activity).autoLoadMore();
        // The second page adds 3 rows: one more 2026/04/28 message under the existing header, the
        // 2026/04/27 header and its message, so 15 + 3 = 18.
        Ui.waitFor(() -> rows(activity).size() == 18);
        rows = rows(activity);
        assertTrue(rows.get(15).contains("2026/04/28 10:25:00"));
        assertEquals("2026/04/27", rows.get(16));
        assertTrue(rows.get(17).contains("断电报警"));

        refresh(activity).autoLoadMore();
        // A third page has nothing left: the toast appears and the row count stays 18.
        Ui.waitFor(() -> "没有更多消息了".equals(toast()));
        assertEquals(18, rows(activity).size());
    }

    @Test
    public void searchByDeviceNameShowsThatDeviceAndPagesOnByPage() {
        MessageActivity activity = open();
        EditText search = activity.findViewById(R.id.edFind);
        search.setText("家用");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one device matches 家用: 5 messages under 5 day headers make 10 rows.
        Ui.waitFor(() -> rows(activity).size() == 5 + 5);
        for (String row : rows(activity)) {
            assertFalse(row, row.contains("送货车"));
        }

        // Both devices' names hold "车": twelve messages, the last two on the second page.
        search.setText("车");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Twelve messages give 15 rows on the first page; the second page adds the last two and
        // one new header, reaching 18.
        Ui.waitFor(() -> rows(activity).size() == 15);
        refresh(activity).autoLoadMore();
        Ui.waitFor(() -> rows(activity).size() == 18);
        assertTrue(rows(activity).get(17).contains("2026/04/27 14:50:00"));
    }

    @Test
    public void typeFilterShowsTheChosenTypesAndKeepsThemOnRefresh() {
        // Clicking imgOption starts the filter screen for a result; the test builds that screen
        // from the captured intent and drives its checkboxes itself.
        MessageActivity activity = open();
        activity.findViewById(R.id.imgOption).performClick();
        Intent filterIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShaiXuanActivity filter = Robolectric.buildActivity(ShaiXuanActivity.class, filterIntent).setup().get();
        // Every type is ticked when none is saved; keep only the box of type 4.
        for (int id : new int[] {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6,
                R.id.option7, R.id.option8, R.id.option9, R.id.option10, R.id.option11, R.id.option12}) {
            ((CheckBox) filter.findViewById(id)).setChecked(false);
        }
        assertTrue(((CheckBox) filter.findViewById(R.id.option13)).isChecked());
        filter.findViewById(R.id.confirm_button).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        // Only option13 is left ticked, yet the result carries two types: 4 and type 1.
        assertEquals("4,1", result.getStringExtra("types"));
        // Delivers the filter's result to the message centre with request code 1, as if the filter
        // screen had returned.
        shadowOf(activity).receiveResult(filterIntent, 1, result);

        // Type 4 (low battery) and type 1, which has no box of its own.
        List<String> expected = List.of("今天", "送货车 低电报警", "2026/04/30", "家用车 系统通知", "2026/04/29", "家用车 低电报警");
        // Three messages under three day headers make 6 rows.
        Ui.waitFor(() -> rows(activity).size() == 6);
        assertFiltered(expected, rows(activity));

        // A pull to refresh must reload with the same types, so the same six rows are expected.
        refresh(activity).autoRefresh();
        Ui.waitFor(() -> !refresh(activity).isRefreshing());
        assertFiltered(expected, rows(activity));

        // The filter is saved: it ticks the same boxes next time and a new message centre uses it.
        ShaiXuanActivity again = Robolectric.buildActivity(ShaiXuanActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.option13)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.option1)).isChecked());
        // A newly opened message centre applies the saved filter too and shows the same 6 rows.
        assertEquals(6, rows(open()).size());
    }

    private static void assertFiltered(List<String> expected, List<String> rows) {
        assertEquals(expected.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // Rows carry the time after device name and type, so each is matched by prefix only.
            assertTrue(rows.get(i), rows.get(i).startsWith(expected.get(i)));
        }
    }

    @Test
    public void selectedMessagesAreDeletedWithTheirEmptyDay() {
        MessageActivity activity = open();
        // A long click enters edit mode and shows the edit bar; later clicks on rows select them
        // instead of opening them.
        row(activity, "09:30:00").performLongClick();
        View editBar = activity.findViewById(R.id.layBegin);
        assertEquals(View.VISIBLE, editBar.getVisibility());
        row(activity, "09:30:00").performClick();
        row(activity, "08:10:00").performClick();
        // The selection is visible as the row's checkbox.
        assertTrue(((CheckBox) row(activity, "08:10:00").findViewById(ViewIds2.messageCheckBox)).isChecked());

        activity.findViewById(R.id.txtSpanRight).performClick();
        // Deletion asks for confirmation first.
        Ui.dialogShowing("确认删除选中消息?").findViewById(R.id.btnYes).performClick();
        Ui.waitFor(() -> "删除成功".equals(toast()));

        // Both selected messages were today's, so the server goes from 12 to 10 messages and the
        // now empty 今天 header is dropped, leaving 昨天 on top.
        assertEquals(10, messageCount());
        List<String> rows = rows(activity);
        assertEquals("昨天", rows.get(0));
        // After the deletion the screen leaves edit mode.
        assertEquals(View.GONE, editBar.getVisibility());

        // Gone on the next load too.
        assertEquals("昨天", rows(open()).get(0));
    }

    @Test
    public void clearAllEmptiesTheUsersMessages() {
        MessageActivity activity = open();
        row(activity, "09:30:00").performLongClick();
        // In edit mode this view clears all messages after a confirmation; both the list and the
        // server end up with none.
        activity.findViewById(R.id.txtSpanCurrentAddress).performClick();
        Ui.dialogShowing("确认清空所有消息?").findViewById(R.id.btnYes).performClick();
        Ui.waitFor(() -> "消息已清空".equals(toast()));
        assertEquals(0, rows(activity).size());
        assertEquals(0, messageCount());
    }

    @Test
    public void aMessageOpensItsPlaceOnTheMap() {
        MessageActivity activity = open();
        // Outside edit mode a click on a message starts AddressActivity with that message.
        row(activity, "08:10:00").performClick();
        Intent next = Ui.nextStarted(activity);
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());

        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        String text = Ui.text(address);
        assertTrue(text, text.contains("防拆报警"));
        // The address screen shows the alarm type, the time with the device name in brackets, the
        // street address, and a marker at the fix.
        assertTrue(text, text.contains("2026/05/02 08:10:00 (家用车)"));
        assertTrue(text, text.contains("广东省深圳市罗湖区人民南路8号"));
        Marker marker = ((MapView) address.findViewById(R.id.mapView)).getMap().getMarkers().get(0);
        assertEquals(22.547, marker.getPosition().latitude, 1e-9);
        assertEquals(114.085, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void anEmptyMessageCentreSaysSo() {
        // Replaces the server's data with no messages, so the screen can only report that it has
        // none.
        Ui.server("{\"messages\":[]}");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("nowtime", NOW)).setup().get();
        Ui.waitFor(() -> "暂无消息数据".equals(toast()));
        assertEquals(0, rows(activity).size());
    }
}
