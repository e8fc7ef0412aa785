/*
 * Robolectric tests drive the main screen: the account's devices as map markers, the chosen
 * device's sheet, the buttons that start other screens, the drawer entries, the saved centre, a
 * battery panel and live state from the MQTT broker. Before each test, CarGps is filled with the
 * values sign-in stores for the seed account, so each screen opens as signed in. Intents made by
 * fromList choose a device by sn and tertag, and the type extra sets how the screen was reached.
 * Screens are started through intents that the tests read and open in turn.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.service.MqttClientService;
import com.quavovel.baidumap.ui.view.TitleView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;

import app.res.ViewIds2;
import testing.Ui;

/** The main screen: the account's devices on the map, the chosen one's sheet, its buttons, live state. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The values written here and by the tests are read by the screens through the same
     * application.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);

    @Before
    public void signedIn() {
        Ui.resetServer();
        // what sign-in stores for the seed account maptester
        prefs.edit().putString("vid", "4001").putString("Scarid", "maptester").putString("isvar", "0")
                .putInt("ternumber", 4).commit();
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Builds an intent like the one the device list sends, naming a device by its sn and a tertag.
     */
    private static Intent fromList(String sn, int tertag) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("sn", sn).putExtra("tertag", tertag);
    }

    /** The screen that a drawer entry opens from the signed-in account's main screen, once it shows a device. */
    static <T extends Activity> T fromDrawer(String entry) {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The sheet becomes visible only once a device is shown, and until then drawer entries
        // open nothing, so this wait is needed before the drawer is used.
        Ui.waitFor(() -> main.findViewById(ViewIds2.dragView).getVisibility() == View.VISIBLE);
        main.findViewById(ViewIds2.menuButton).performClick();
        Ui.clickText(main.findViewById(ViewIds2.panelLayout), entry);
        return Ui.open(Ui.nextStarted(main));
    }

    private static AMap map(MainActivity main) {
        return ((MapView) main.findViewById(ViewIds2.mapView)).getMap();
    }

    private static Marker marker(AMap map, String title) {
        // If no marker has the title, orElseThrow fails the test with NoSuchElementException.
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElseThrow();
    }

    private static String sheet(MainActivity main) {
        return Ui.text(main.findViewById(ViewIds2.dragView));
    }

    @Test
    public void showsAllDevicesCentredOnTheChosenOneWithItsSheetAndButtons() {
        MainActivity main = open(fromList("860000000000022", 4));
        AMap map = map(main);
        // All four of the account's devices get markers, and the camera is centred on the named
        // device at latitude 22.548.
        Ui.waitFor(() -> map.getMarkers().size() == 4);
        assertEquals(22.548, map.getCameraPosition().target.latitude, 1e-6);
        String sheet = sheet(main);
        assertTrue(sheet, sheet.contains("红色货车") && sheet.contains("人民南路2号")
                && sheet.contains("定位时间: 2025/06/01 08:30:00") && sheet.contains("行驶") && sheet.contains("电量: 80%"));
        // The centred device is saved under centercar followed by the vid, here 4001.
        assertEquals("860000000000022", prefs.getString("centercar4001", ""));

        // Clicking another marker makes that device the chosen one, so the sheet, the camera and
        // every button below act on it, giving sn 860000000000011 in the transfer and history
        // intents.
        map.performMarkerClick(marker(map, "蓝色小车"));
        assertTrue(sheet(main).contains("深南大道1号"));
        assertEquals(22.543096, map.getCameraPosition().target.latitude, 1e-6);

        main.findViewById(ViewIds2.listButton).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TerList2Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("loadType"));
        main.findViewById(ViewIds2.searchButton).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(ViewIds2.shareButton).performClick();
        Intent transfer = shadowOf(main).getNextStartedActivity();
        assertEquals(TerTransformActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("860000000000011", ((TerminalResultDatas) transfer.getSerializableExtra("terdata")).getSn());
        main.findViewById(ViewIds2.routeButton).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(HistorySelectActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("860000000000011", history.getStringExtra("sn"));
        main.findViewById(ViewIds2.infoPanel).performClick();
        assertEquals("860000000000011", shadowOf(main).getNextStartedActivity().getStringExtra("carsn"));
        main.findViewById(ViewIds2.menuButton).performClick();
        main.findViewById(ViewIds2.avatarImage).performClick();
        assertEquals(WoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TitleView title = main.findViewById(ViewIds2.titleView);
        assertTrue(Ui.text(title).contains("蓝色小车"));
        ((android.view.ViewGroup) title.getChildAt(2)).getChildAt(2).performClick();  // the bell at the right
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // The messages screen gets nowtime in yyyy/MM/dd HH:mm:ss form.
        assertTrue(messages.getStringExtra("nowtime").matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void signInOpensTheFollowedDeviceInTheAccountsMapTypeAndOffersTheCoupon() {
        // CarGps is cleared so that this sign-in stores every value afresh.
        prefs.edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.search_input)).setText("maptester");
        ((TextView) login.findViewById(R.id.edit_text)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.select_check)).setChecked(true);
        login.findViewById(R.id.title).performClick();
        Intent fromSignIn = Ui.nextStarted(login);
        assertEquals("1", fromSignIn.getStringExtra("type"));

        MainActivity main = open(fromSignIn);
        // Confirming the coupon dialog opens the coupon URL as the started intent's data.
        Ui.dialogShowing("优惠券").findViewById(ViewIds2.tipConfirm).performClick();
        assertEquals("http://web.tracker.example/coupon.html", shadowOf(main).getNextStartedActivity().getDataString());
        AMap map = map(main);
        // Opened straight from sign-in, the map shows only the followed device.
        Ui.waitFor(() -> map.getMarkers().size() == 1);
        assertEquals("蓝色小车", map.getMarkers().get(0).getTitle());
        assertTrue(sheet(main).contains("蓝色小车"));
        // the account's map type, which sign-in stores as maptype
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(((RadioButton) main.findViewById(ViewIds2.modeRadioTwo)).isChecked());
    }

    @Test
    public void aDevicePickedInTheGroupedListOrBoundByScanIsShownThoughNotFollowed() {
        Intent followed = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "1");
        // The controller is kept so that the list's pick can be delivered to the same screen
        // through newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, followed).setup();
        MainActivity main = controller.get();
        Ui.waitFor(() -> sheet(main).contains("蓝色小车"));
        main.findViewById(ViewIds2.tabListRadio).performClick();
        TerListActivity list = Ui.open(Ui.nextStarted(main));
        ExpandableListView groups = list.findViewById(ViewIds2.expandableList);
        Ui.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        // Checks the first child of each of the two groups and clicks the one showing the green
        // e-car.
        for (int g = 0; g < 2; g++) {
            View first = groups.getExpandableListAdapter().getChildView(g, 0, false, null, groups);
            if (Ui.text(first).contains("绿色电动车")) first.findViewById(ViewIds2.contentLayout).performClick();
        }
        controller.newIntent(Ui.nextStarted(list));
        Ui.waitFor(() -> sheet(main).contains("绿色电动车"));

        AddTerActivity add = Ui.open(new Intent(RuntimeEnvironment.getApplication(), AddTerActivity.class).putExtra("loadType", "1"));
        add.findViewById(ViewIds2.iconLeft).performClick();
        // receiveResult stands in for the scanner returning an sn under SCAN_RESULT.
        shadowOf(add).receiveResult(Ui.nextStarted(add), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "860000000000088"));
        Ui.waitFor(() -> ((TextView) add.findViewById(ViewIds2.inputField)).getText().length() > 0);
        add.findViewById(ViewIds2.labelText).performClick();
        Ui.dialogShowing("请选择设备图标").findViewById(ViewIds2.firstImageOption).performClick();
        Ui.dialogShowing("添加成功").findViewById(ViewIds2.enterButton).performClick();
        MainActivity bound = Ui.open(Ui.nextStarted(add));
        // The main screen opened after the device is added shows the bound device's name.
        Ui.waitFor(() -> sheet(bound).contains("A00000088"));
    }

    @Test
    public void drawerEntriesOpenTheAccountsPageAndTheShownDevicesPage() {
        MainActivity main = open(fromList("860000000000022", 4));
        Ui.waitFor(() -> sheet(main).contains("红色货车"));
        main.findViewById(ViewIds2.menuButton).performClick();
        View drawer = main.findViewById(ViewIds2.panelLayout);
        Ui.clickText(drawer, "账号管理");
        MeActivity me = Ui.open(Ui.nextStarted(main));
        Ui.waitFor(() -> Ui.text(me).contains("13800138004"));
        // The drawer view found before MeActivity opened is still clicked on the main screen, and
        // the history page shows the current device.
        Ui.clickText(drawer, "历史轨迹");
        NewHistoryActivity history = Ui.open(Ui.nextStarted(main));
        assertTrue(Ui.text(history).contains("红色货车"));
    }

    @Test
    public void theSavedCentreIsChosenWhenNoDeviceIsNamed() {
        // With type 2 and no sn named, the device saved under centercar4001 is chosen and centred.
        prefs.edit().putString("centercar4001", "860000000000033").commit();
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "2"));
        Ui.waitFor(() -> sheet(main).contains("绿色电动车"));
        assertEquals(22.53, map(main).getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void manyDevicesAndNoneChosenAsksForOneFirst() {
        // With type 3 the screen starts TerList2Activity at once, with firsttag 1.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "3"));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TerList2Activity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("firsttag", 0));
        // no device chosen yet: a device's entry, like the device buttons, opens nothing
        main.findViewById(ViewIds2.menuButton).performClick();
        Ui.clickText(main.findViewById(ViewIds2.panelLayout), "关于我们");
        // Because no device is chosen yet, the about-us entry starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theCommandAccountsDevicesShowTheirWholeState() {
        // Switches to the vid-5001 account with three devices; the sheet must show battery and
        // time and never the text null.
        prefs.edit().putString("vid", "5001").putInt("ternumber", 3).commit();
        MainActivity main = open(fromList("868120300005001", 4));
        Ui.waitFor(() -> sheet(main).contains("五菱宏光"));
        String sheet = sheet(main);
        assertTrue(sheet, sheet.contains("电量: 90%") && sheet.contains("定位时间: 2026/01/01 08:00:00") && !sheet.contains("null"));
    }

    @Test
    public void aBatteryDeviceShowsItsBatteryPanel() {
        // The vid-4003 account's battery device shows charge, power and capacity to one decimal,
        // and the time as month, day, hour and minute.
        prefs.edit().putString("vid", "4003").putInt("ternumber", 1).commit();
        MainActivity main = open(fromList("860000000000077", 4));
        Ui.waitFor(() -> sheet(main).contains("储能电池"));
        String panel = Ui.text(main.findViewById(ViewIds2.detailScroll));
        assertTrue(panel, panel.contains("85.0%") && panel.contains("130.0W") && panel.contains("放电功率")
                && panel.contains("20.0Ah标称容量") && panel.contains("06-01 08:30"));
    }

    @Test
    public void liveStateFromTheBrokerMovesTheDevice() throws Exception {
        MainActivity main = open(fromList("860000000000011", 4));
        AMap map = map(main);
        Ui.waitFor(() -> map.getMarkers().size() == 4);
        // the system would run the service the screen starts: here the test does
        Intent connect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<MqttClientService> service = Robolectric.buildService(MqttClientService.class, connect).create();
        service.startCommand(0, 1);
        // The topic is built from the client id the screen put on the service intent.
        String topic = "app/" + connect.getStringExtra("extra_client_id") + "/map/state";

        MqttClient platform = new MqttClient("ssl://mqtt.tracker.example:18883", "platform-test", new MemoryPersistence());
        platform.connect(new MqttConnectOptions());
        String state = "{\"sn\":\"860000000000011\",\"glat\":\"22.6\",\"glon\":\"114.1\",\"lat\":\"22.6\",\"lon\":\"114.1\","
                + "\"address\":\"广东省深圳市龙岗区新址\",\"gpstime\":\"2025/06/01 09:00:00\",\"carstate\":\"行驶\",\"spe\":\"40\","
                + "\"dl\":\"75%\",\"ctrl\":\"3\",\"stat\":\"33\",\"vol\":\"12.4\"}";
        // The finally block disconnects and closes the platform client and destroys the service
        // even when the wait fails.
        try {
            // retained: the broker hands it on whenever the screen's subscription is in place
            platform.publish(topic, state.getBytes(StandardCharsets.UTF_8), 1, true);
            Ui.waitFor(() -> sheet(main).contains("龙岗区新址"));
        } finally {
            platform.disconnect();
            platform.close();
            service.destroy();
        }
        // The marker has moved to the published position and the sheet shows the new charge.
        assertEquals(22.6, marker(map, "蓝色小车").getPosition().latitude, 1e-6);
        assertTrue(sheet(main).contains("电量: 75%"));
    }
}
