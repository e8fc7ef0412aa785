/*
 * Robolectric tests drive the replay screen for one device and time range, checking the drawn
 * track, the end-of-replay statistics, stop markers, cell-tower and Wi-Fi fix markers, a top speed
 * that is worked out again for each range, and the WeChat share link. Each test builds the screen
 * from HistorySelectActivityTest.deviceIntent with added stime and etime extras. It then waits
 * until the map holds a polyline before pressing buttons or reading dialogs and markers. The
 * toast, map and titled helpers are package-visible, so other test classes can use them.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bigkoo.pickerview.lib.WheelView;
import com.jalnerix.calendar.bean.DateInfo;
import com.jalnerix.calendar.view.RangeCalendarView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.res.Ids;
import app.res.ViewIds2;
import testing.Ui;

/** The replay of a time range that the trip list opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Before
    public void resetServer() {
        Ui.resetServer();
        // CarGps is cleared before every test because the threshold test saves stayTime there; a
        // leftover 20 would hide the 16 minute stop that another test expects.
        RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", 0).edit().clear().commit();
    }

    /** The text of the last toast shown. */
    static String toast() {
        // Gives null when no toast has been shown, and trims the text otherwise;
        // LoginActivityTest.toast returns an empty string and does not trim.
        return ShadowToast.getLatestToast() == null ? null : Ui.text(ShadowToast.getLatestToast().getView()).trim();
    }

    static AMap map(android.app.Activity screen, int mapViewId) {
        // The view found by the id is cast to MapView, so passing the id of any other kind of view
        // throws ClassCastException.
        return ((MapView) screen.findViewById(mapViewId)).getMap();
    }

    /**
     * Keeps only markers that are visible and whose title equals the given one exactly, in the
     * map's marker order; because hidden markers are skipped, a layer that has been switched off
     * shows up as an empty list.
     */
    static List<Marker> titled(AMap map, String title) {
        List<Marker> found = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle()) && m.isVisible()) {
                found.add(m);
            }
        }
        return found;
    }

    private static HistoryActivity open(String from, String to) {
        // The replay intent carries every device extra from the trip list, plus the range bounds
        // as text in the same slash-separated format the list uses.
        Intent intent = HistorySelectActivityTest.deviceIntent(HistoryActivity.class)
                .putExtra("stime", from).putExtra("etime", to);
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    private static AMap replayed(HistoryActivity screen) {
        AMap map = map(screen, ViewIds2.mapView);
        // A polyline on the map is the sign that the range's fixes have loaded; the tests read
        // polyline 0 only after this wait.
        Ui.waitFor(() -> !map.getPolylines().isEmpty());
        return map;
    }

    @Test
    public void aDayIsReplayedAsALineTheCarFollowsToTheTripStatistics() {
        HistoryActivity screen = open("2025/05/12 00:00:00", "2025/05/12 23:59:59");
        AMap map = replayed(screen);
        // Every fix of the day, also those straight north of the one before.
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        assertEquals(20, line.size());
        assertEquals(new LatLng(30.2741, 120.1251), line.get(0));
        assertEquals(new LatLng(30.2881, 120.1551), line.get(19));

        // The action button starts playback, and idling for 20000 ms lets it run to the end, so
        // the car marker should stand on the last of the 20 points and the seek bar should read
        // 19, which is that point's index.
        screen.findViewById(ViewIds2.actionButton).performClick();
        Ui.idleFor(20000);
        Dialog stats = Ui.dialogShowing("公里");
        // The car marker is picked out by its z-index of 103, not by its title.
        Marker car = map.getMarkers().stream().filter(m -> m.getOptions().getZIndex() == 103f).findFirst().get();
        assertEquals(new LatLng(30.2881, 120.1551), car.getPosition());
        assertEquals(19, ((SeekBar) screen.findViewById(ViewIds2.seekBar)).getProgress());
        String shown = Ui.text(stats.getWindow().getDecorView());
        assertTrue(shown, shown.contains("小蓝电动车") && shown.contains("05/12 00:00:00 - 23:59:59"));
        assertTrue(shown, shown.contains("44km/h") && shown.contains("0时16分"));
        stats.findViewById(Ids.btnTripClose).performClick();
        assertFalse(stats.isShowing());
    }

    @Test
    public void stopsLongerThanTheChosenThresholdAreMarkedWithTheirPlace() {
        HistoryActivity screen = open("2025/05/12 00:00:00", "2025/05/12 23:59:59");
        AMap map = replayed(screen);
        // The day holds exactly one stop longer than the default threshold, and it is marked with
        // title "0".
        List<Marker> stops = titled(map, "0");
        assertEquals(1, stops.size());
        map.performMarkerClick(stops.get(0));
        // The info window fills in its place name later, so the test waits for the place text
        // before reading the stop's start time and its 16 minute length.
        Ui.waitFor(() -> map.getInfoWindowView() != null && Ui.text(map.getInfoWindowView()).contains("(公司)"));
        String window = Ui.text(map.getInfoWindowView());
        assertTrue(window, window.contains("2025/05/12 08:12:00") && window.contains("16分"));

        // A 20 minute threshold leaves the 16 minute stop out, and is kept for next time.
        screen.findViewById(ViewIds2.thirdImageButton).performClick();
        Dialog picker = Ui.dialogShowing("确定");
        WheelView wheel = firstWheel(picker.getWindow().getDecorView());
        // The item at index 5 is the choice that the last assertion expects to be stored as a
        // threshold of 20.
        wheel.setCurrentItem(5);
        Ui.clickText(picker.getWindow().getDecorView(), "确定");
        // After the new threshold the track is drawn again, so the wait checks both that a
        // polyline is back and that no stop titled "0" remains.
        Ui.waitFor(() -> !map.getPolylines().isEmpty() && titled(map, "0").isEmpty());
        assertEquals(20, RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", 0).getInt("stayTime", 0));
    }

    @Test
    public void cellTowerAndWifiFixesAreShownWithTheirDetails() {
        HistoryActivity screen = open("2025/05/11 00:00:00", "2025/05/11 23:59:59");
        AMap map = replayed(screen);
        // The Wi-Fi fix is marked as one.
        Marker wifi = null;
        // Clicks every visible marker titled "0" to "9" and keeps one whose info window mentions
        // Wi-Fi positioning; the outer loop stops after the first title that yields a match.
        for (int i = 0; i < 10 && wifi == null; i++) {
            for (Marker m : titled(map, String.valueOf(i))) {
                map.performMarkerClick(m);
                if (map.getInfoWindowView() != null && Ui.text(map.getInfoWindowView()).contains("Wifi定位")) {
                    wifi = m;
                }
            }
        }
        assertNotNull("no Wi-Fi point", wifi);
        assertEquals(new LatLng(30.2836, 120.1483), wifi.getPosition());

        // The first image button toggles the cell-tower markers: after one click the titles
        // "10001" and exactly one "10000" appear, and a second click hides them again, which
        // titled reports as empty.
        screen.findViewById(ViewIds2.firstImageButton).performClick();
        Ui.waitFor(() -> !titled(map, "10001").isEmpty());
        assertEquals(1, titled(map, "10000").size());
        map.performMarkerClick(titled(map, "10001").get(0));
        String window = Ui.text(map.getInfoWindowView());
        assertTrue(window, window.contains("2025/05/11 14:05:30"));

        screen.findViewById(ViewIds2.firstImageButton).performClick();
        assertTrue(titled(map, "10000").isEmpty());
    }

    @Test
    public void aPetTrackersRangeOfCellTowerFixesOnlyShowsWhereTheyAre() {
        // The fake server answers with a single cell-tower fix carrying a radius; with this sn and
        // model the screen centres the camera on that fix at zoom 10, and the test waits on the
        // zoom.
        Ui.server("{\"positions\":[{\"sn\":\"868120300000602\",\"gpstime\":\"2025/05/12 11:00:00\",\"lat\":\"30.26\",\"lon\":\"120.142\","
                + "\"spe\":\"0\",\"dir\":\"0\",\"type\":\"实时基站\",\"cell\":\"460-0-22547-2011\",\"radius\":\"600\"}]}");
        Intent intent = HistorySelectActivityTest.deviceIntent(HistoryActivity.class).putExtra("sn", "868120300000602")
                .putExtra("model", "GT09").putExtra("stime", "2025/05/12 00:00:00").putExtra("etime", "2025/05/12 23:59:59");
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        AMap map = map(screen, ViewIds2.mapView);
        Ui.waitFor(() -> map.getCameraPosition().zoom == 10f);
        assertEquals(new LatLng(30.26, 120.142), map.getCameraPosition().target);
    }

    @Test
    public void eachRangeHasItsOwnTopSpeed() {
        // The template fills, in order, the sn, the day and time, the latitude and the speed; the
        // first day has two fixes at 80 and the next day two at 20.
        String fix = "{\"sn\":\"%s\",\"gpstime\":\"2025/05/%s:00\",\"lat\":\"%s\",\"lon\":\"120.15\",\"spe\":\"%s\",\"dir\":\"0\",\"type\":\"实时GPS\"},";
        String positions = "[" + String.format(fix, HistorySelectActivityTest.SN, "10 09:00", "30.27", "80")
                + String.format(fix, HistorySelectActivityTest.SN, "10 09:01", "30.28", "80")
                + String.format(fix, HistorySelectActivityTest.SN, "11 09:00", "30.27", "20")
                + String.format(fix, HistorySelectActivityTest.SN, "11 09:03", "30.271", "20");
        // The substring drops the comma that follows the last fix, so the array is valid JSON.
        Ui.server("{\"positions\":" + positions.substring(0, positions.length() - 1) + "]}");
        HistoryActivity screen = open("2025/05/10 00:00:00", "2025/05/10 23:59:59");
        replayed(screen);

        // The title's range button: 2025/05/11, the whole day.
        screen.findViewById(com.quavovel.baidumap.R.id.title_right_button).performClick();
        Dialog range = Ui.dialogShowing("选择回放时间");
        RangeCalendarView calendar = range.findViewById(Ids.calendarRange);
        calendar.selectDate(new DateInfo(2025, 5, 11));
        range.findViewById(Ids.btnRangeConfirm).performClick();
        // The wait passes only when the single polyline holds exactly the next day's two points,
        // latitude 30.27 and then 30.271, so none of the first day's points remain.
        Ui.waitFor(() -> map(screen, ViewIds2.mapView).getPolylines().size() == 1
                && map(screen, ViewIds2.mapView).getPolylines().get(0).getPoints().get(0).latitude == 30.27
                && map(screen, ViewIds2.mapView).getPolylines().get(0).getPoints().size() == 2
                && map(screen, ViewIds2.mapView).getPolylines().get(0).getPoints().get(1).latitude == 30.271);

        screen.findViewById(ViewIds2.actionButton).performClick();
        Ui.idleFor(5000);
        String shown = Ui.text(Ui.dialogShowing("公里").getWindow().getDecorView());
        // The statistics show 20 and not 80, so the top speed is taken from the newly chosen range
        // alone.
        assertTrue(shown, shown.contains("20km/h"));
        assertTrue(((TextView) screen.findViewById(ViewIds2.mapFourthTextView)).getText().toString().startsWith("20/"));
    }

    @Test
    public void theTripIsSharedToWechatWithALinkValidForTheChosenTime() throws Exception {
        HistoryActivity screen = open("2025/05/12 08:00:00", "2025/05/12 08:40:00");
        replayed(screen);
        screen.findViewById(ViewIds2.fourthImageButton).performClick();
        Ui.dialogShowing("1小时").findViewById(Ids.tvShareOneHour).performClick();
        // With no WeChat package installed, the share shows the toast saying that the WeChat
        // version does not support sharing.
        assertEquals("手机上微信版本不支持分享功能", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm in the shadow package manager is enough for
        // the share to send a request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        screen.findViewById(ViewIds2.fourthImageButton).performClick();
        Ui.dialogShowing("1小时").findViewById(Ids.tvShareOneHour).performClick();
        // The request checked is the last one recorded by WXAPIFactory.sentRequests().
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(WXAPIFactory.sentRequests().size() - 1);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The expected token is the Base64 of the device's nowtime extra followed by "&1", for the
        // one-hour choice.
        String token = Base64.getEncoder().encodeToString("2025/05/12 18:30:00&1".getBytes());
        // The start and end times are URL-encoded as given in the intent, and the name and model
        // are encoded as UTF-8.
        assertEquals("http://share.tracker.example/history.html?sn=" + HistorySelectActivityTest.SN
                + "&startTime=2025%2F05%2F12%2008%3A00%3A00&endTime=2025%2F05%2F12%2008%3A40%3A00&tname=" + URLEncoder.encode("小蓝电动车", "UTF-8")
                + "&model=" + URLEncoder.encode("智能锂电", "UTF-8") + "&token=" + token, url);
        assertEquals("查看设备(小蓝电动车)的行程", req.message.description);
    }

    /**
     * Searches depth-first in child order and returns the view itself if it is a visible
     * WheelView, otherwise the first match among its descendants, or null. Only the view's own
     * visibility is checked, so a visible wheel under a hidden parent still counts.
     */
    private static WheelView firstWheel(android.view.View view) {
        if (view instanceof WheelView && view.getVisibility() == android.view.View.VISIBLE) {
            return (WheelView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WheelView w = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
