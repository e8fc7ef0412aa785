/*
 * Robolectric tests for the account-side pages. Each screen is built by start() from a plain
 * intent carrying the extras its opener would pass, or is reached through
 * MainActivityTest.fromDrawer. Results are checked through rendered text, started intents,
 * dialogs, or the server state returned by Ui.server(). Setup seeds vid 8001 and Scarid owner8
 * into the "CarGps" preferences; user8 looks up the account by that vid, and the log upload key
 * starts with both values. The helpers read server arrays, pull the last HTML a WebView loaded,
 * and pick a recycler row by its text.
 */
package com.quavovel.baidumap.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.quavovel.baidumap.ui.offlinemap.OfflineMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.res.ViewIds2;
import testing.Ui;

/** Me, settings, about, update and payment pages, each started as its opener starts it. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    /**
     * Device shared by the brief, payment and service tests. It must also exist in the server's
     * device list for the renewal checks.
     */
    private static final String SN = "868000000000801";

    @Before
    public void signedIn() {
        Ui.resetServer();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CarGps", Context.MODE_PRIVATE);
        // Every test starts from a fresh server as account 8001.
        prefs.edit().putString("vid", "8001").putString("Scarid", "owner8").commit();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Returns null for an unknown sn instead of failing, unlike user8.
     */
    private static JSONObject device(String sn) {
        for (Object o : Ui.server().getJSONArray("devices")) {
            if (sn.equals(((JSONObject) o).getString("sn"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void meShowsTheAccountAndChangesTheEmail() {
        // Reaches the account page through the main screen's drawer entry, as a user would.
        MeActivity me = MainActivityTest.fromDrawer("账号管理");
        Ui.waitFor(() -> Ui.text(me).contains("owner8@mail.example"));
        assertTrue(Ui.text(me).contains("13800000008"));
        // The first settings row opens the email dialog. Confirming must update both the page text
        // and the stored user record.
        me.findViewById(app.res.ViewIds.settingsFirstLayout).performClick();
        Dialog dialog = Ui.dialogShowing("修改个人邮箱");
        ((EditText) dialog.findViewById(ViewIds2.etEmail)).setText("new8@mail.example");
        dialog.findViewById(ViewIds2.llConfirm).performClick();
        Ui.waitFor(() -> Ui.text(me).contains("new8@mail.example"));
        assertEquals("new8@mail.example", user8().getString("email"));
    }

    @Test
    public void changingThePhoneNeedsTheCodeSentToIt() {
        MeActivity me = MainActivityTest.fromDrawer("账号管理");
        me.findViewById(app.res.ViewIds.settingsSecondLayout).performClick();
        Dialog dialog = Ui.dialogShowing("修改手机号码");
        ((EditText) dialog.findViewById(ViewIds2.etTel)).setText("13700000007");
        dialog.findViewById(ViewIds2.tvSendCode).performClick();
        // Waits until the server has recorded a code for the new number before typing a wrong one.
        Ui.waitFor(() -> codeFor("13700000007") != null);
        ((EditText) dialog.findViewById(ViewIds2.etIdentCode)).setText("999999");
        dialog.findViewById(ViewIds2.llConfirm).performClick();
        Ui.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // A wrong code only raises a toast and leaves the stored phone unchanged.
        assertEquals("13800000008", user8().getString("tel"));

        me.findViewById(app.res.ViewIds.settingsSecondLayout).performClick();
        Dialog again = Ui.dialogShowing("修改手机号码");
        ((EditText) again.findViewById(ViewIds2.etTel)).setText("13700000007");
        ((EditText) again.findViewById(ViewIds2.etIdentCode)).setText(codeFor("13700000007"));
        again.findViewById(ViewIds2.llConfirm).performClick();
        Ui.waitFor(() -> Ui.text(me).contains("13700000007"));
    }

    @Test
    public void woRowsOpenAccountInfoRechargeRecordsAndOfflineMaps() {
        WoActivity wo = start(WoActivity.class, intent(WoActivity.class));
        // getNextStartedActivity consumes each started intent, so each assertion sees only the
        // intent from the click just before it.
        wo.findViewById(app.res.ViewIds.scrollRowOne).performClick();
        assertEquals(AccountInfoActivity.class.getName(), shadowOf(wo).getNextStartedActivity().getComponent().getClassName());
        wo.findViewById(app.res.ViewIds.scrollRowThree).performClick();
        assertEquals(HistoryRechangeActivity.class.getName(), shadowOf(wo).getNextStartedActivity().getComponent().getClassName());
        wo.findViewById(app.res.ViewIds.scrollRowFive).performClick();
        assertEquals(OfflineMapActivity.class.getName(), shadowOf(wo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheContactsFromTheServer() {
        // The nowtime extra is passed as the page's opener passes it; the contacts then arrive
        // from the server.
        AboutActivity about = start(AboutActivity.class, intent(AboutActivity.class).putExtra("nowtime", "2025/06/03 10:00:00"));
        Ui.waitFor(() -> Ui.text(about).contains("400-000-0000"));
        assertTrue(Ui.text(about).contains("www.tracker.example"));
        assertTrue(Ui.text(about).contains("tracker_service"));
    }

    @Test
    public void updateFindsTheNewerVersionAndUploadsTheLogs() {
        UpdateActivity update = start(UpdateActivity.class, intent(UpdateActivity.class));
        assertTrue(Ui.text(update).contains("版本号：v1.0"));
        // The footer triggers the update check. The dialog lists the newer version's notes.
        update.findViewById(ViewIds2.footerText).performClick();
        Ui.dialogShowing("修复已知问题");

        // The second panel offers a log upload. After confirming, exactly one object is stored,
        // keyed "applog/" + vid + "/" + Scarid + "_" and a suffix.
        update.findViewById(ViewIds2.secondPanel).performClick();
        Dialog sure = Ui.dialogShowing("系统日志");
        sure.findViewById(ViewIds2.tipConfirm).performClick();
        Ui.dialogShowing("日志上传成功");
        JSONArray objects = Ui.server().getJSONArray("cosObjects");
        assertEquals(1, objects.size());
        assertTrue(objects.getJSONObject(0).getString("key").startsWith("applog/8001/owner8_"));
    }

    @Test
    public void updateDownloadsTheWholeFileAndItsProgressReaches100() {
        // Serves a 95001-byte file at /app.apk, encoded as Base64 inside the server state.
        Ui.server("{\"files\":{\"/app.apk\":\"" + java.util.Base64.getEncoder().encodeToString(new byte[95001]) + "\"}}");
        // Reports external storage as mounted before the screen starts.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        UpdateActivity update = start(UpdateActivity.class, intent(UpdateActivity.class));
        update.findViewById(ViewIds2.footerText).performClick();
        Ui.dialogShowing("修复已知问题").findViewById(ViewIds2.btnUpdate).performClick();
        // Consumes the intent the screen starts once the download is done.
        Ui.nextStarted(update);
        // Takes the first ProgressDialog among the dialogs shown. It must end at 100, and the
        // saved file must hold all 95001 bytes.
        ProgressDialog progress = (ProgressDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertEquals(100, progress.getProgress());
        assertEquals(95001, new java.io.File(update.getFilesDir(), "gpsbcx.apk").length());
    }

    @Test
    public void faqListsTheServersQuestions() {
        FAQActivity faq = start(FAQActivity.class, intent(FAQActivity.class).putExtra("nowtime", "2025/06/03 10:00:00"));
        Ui.waitFor(() -> Ui.text(faq).contains("如何添加设备"));
        assertTrue(Ui.text(faq).contains("检查设备电量"));
    }

    @Test
    public void aiBriefShowsTheNewestDayAndOpensItsDetailAndRanges() {
        AiBriefActivity brief = start(AiBriefActivity.class, intent(AiBriefActivity.class).putExtra("sn", SN));
        // The brief must pick the newest day in the server data before its HTML is checked.
        Ui.waitFor(() -> "2025-06-02".equals(AiBriefActivity.getDate(brief)));
        // html() stays null until some WebView has received data through loadDataWithBaseURL.
        Ui.waitFor(() -> html(brief) != null);
        assertTrue(html(brief).contains("2025-06-02：行驶2.2公里，驾驶2分钟，1段行程，最高时速50公里/小时"));
        // The month button opens the range page with flag "2". That page is started from the same
        // intent and must render the summary for the range.
        Ui.clickText(brief.getWindow().getDecorView(), "月");
        Intent month = shadowOf(brief).getNextStartedActivity();
        assertEquals(BriefRangeActivity.class.getName(), month.getComponent().getClassName());
        assertEquals("2", month.getStringExtra("flag"));
        BriefRangeActivity range = start(BriefRangeActivity.class, month);
        Ui.waitFor(() -> html(range) != null);
        assertTrue(html(range).contains("2025-06-01至2025-06-02：行驶3.3公里，驾驶3分钟，2段行程"));
    }

    /**
     * Searches depth-first. A nested WebView that has not loaded data is skipped and the search
     * moves on to its siblings; only a WebView passed in directly is returned without that check.
     */
    private static android.webkit.WebView webView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null && shadowOf(found).getLastLoadDataWithBaseURL() != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the HTML of the last loadDataWithBaseURL call on the WebView found, or null when
     * none is found or none has loaded.
     */
    private static String html(Activity activity) {
        android.webkit.WebView web = webView(activity.getWindow().getDecorView());
        if (web == null) {
            return null;
        }
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    @Test
    public void rechargeListsTheDevicesAndPlatformRenewalOpensPayment() {
        // A fixed nowtime makes the expiry comparisons on this screen independent of the real
        // clock.
        RechargeActivity recharge = start(RechargeActivity.class, intent(RechargeActivity.class).putExtra("nowtime", "2025/12/20 10:00:00"));
        Ui.waitFor(() -> Ui.text(recharge).contains("小蓝"));
        // Renewing the platform starts PayPlatformActivity with flag true and the device's
        // TerInfo, whose one-year price is "60".
        TextView renew = (TextView) findRow(recharge, "小蓝").findViewById(ViewIds2.renewView);
        renew.performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayPlatformActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("flag", false));
        assertEquals("60", ((TerInfo) pay.getSerializableExtra("sim_info")).getPtoneyear());
    }

    @Test
    public void simRenewalOfACardExpiredTooLongIsRefused() {
        RechargeActivity recharge = start(RechargeActivity.class, intent(RechargeActivity.class).putExtra("nowtime", "2025/12/20 10:00:00"));
        Ui.waitFor(() -> Ui.text(recharge).contains("小红"));
        // A SIM card expired past the limit gets a dialog, and no payment screen is started.
        findRow(recharge, "小红").findViewById(ViewIds2.simVersView).performClick();
        Ui.dialogShowing("已经过期超过60天");
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    /**
     * Looks only at the children currently laid out in the recycler view, and throws an
     * AssertionError naming the row if none contains the text.
     */
    private static android.view.View findRow(Activity activity, String name) {
        android.view.ViewGroup list = activity.findViewById(ViewIds2.refreshList2RecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Prices are 60 for one year and 200 for all years. The endtime extra is the current expiry
     * that a paid year extends.
     */
    private static Intent platformIntent() {
        TerInfo info = new TerInfo();
        info.setPtoneyear("60");
        info.setPtallyear("200");
        return intent(PayPlatformActivity.class).putExtra("sn", SN).putExtra("name", "小蓝").putExtra("flag", true)
                .putExtra("sim_info", info).putExtra("endtime", "2027/06/10 10:00:00");
    }

    @Test
    public void platformOrderStaysUnpaidUntilTheBillingServiceMarksItPaid() {
        // The controller is kept so pause and resume can be replayed; the order's state is checked
        // again when the screen resumes.
        ActivityController<PayPlatformActivity> controller = Robolectric.buildActivity(PayPlatformActivity.class, platformIntent()).setup();
        PayPlatformActivity pay = controller.get();
        assertTrue(Ui.text(pay).contains("￥60"));
        // Submitting disables the button, opens the payment page as ACTION_VIEW and records an
        // order with state "0" at the one-year price.
        pay.binding.submitButton.performClick();
        assertEquals(false, pay.binding.submitButton.isEnabled());
        Intent payPage = Ui.nextStarted(pay);
        assertEquals(Intent.ACTION_VIEW, payPage.getAction());
        JSONObject order = Ui.server().getJSONArray("payOrders").getJSONObject(0);
        assertEquals("0", order.getString("state"));
        assertEquals("60", order.getString("price"));

        // Resuming while the order is still unpaid shows the not-paid dialog and leaves the device
        // expiry as it was.
        controller.pause().resume();
        Ui.dialogShowing("尚未支付");
        assertEquals("2027/06/10 10:00:00", device(SN).getString("endtime"));

        // Seeds a copy of the order with state "1" as the only pay order. On the next resume the
        // screen reports success and moves the expiry on by one year, both on the server and in
        // labelFour.
        order.put("state", "1");
        JSONArray orders = new JSONArray();
        orders.add(order);
        JSONObject paid = new JSONObject();
        paid.put("payOrders", orders);
        Ui.server(paid.toJSONString());
        controller.pause().resume();
        Ui.dialogShowing("支付成功");
        assertEquals("2028/06/10 10:00:00", device(SN).getString("endtime"));
        assertEquals("2028/06/10 10:00:00", pay.binding.labelFour.getText().toString());
    }

    @Test
    public void aPayChannelSwitchedOffForThisVersionIsRefused() {
        PayPlatformActivity pay = start(PayPlatformActivity.class, platformIntent());
        // Picks the channel on row five and submits. The button only shows a countdown in
        // parentheses, and no order or page follows.
        pay.binding.rowFive.performClick();
        pay.binding.submitButton.performClick();
        Ui.waitFor(() -> pay.binding.submitButton.getText().toString().contains("("));
        Ui.idleFor(2000);
        assertTrue(Ui.server().getJSONArray("payOrders").isEmpty());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // After ten more seconds of idle time the countdown is over and the button is enabled
        // again.
        Ui.idleFor(10000);
        assertTrue(pay.binding.submitButton.isEnabled());
    }

    @Test
    public void serviceAddOpensTheServiceAndSmsPayments() {
        ServiceAddActivity service = start(ServiceAddActivity.class, intent(ServiceAddActivity.class).putExtra("sn", SN));
        // Repeats the click inside waitFor until the screen, whose prices load asynchronously,
        // starts something. Peeking does not consume the intent, so the next get still returns it.
        Ui.waitFor(() -> {
            service.findViewById(ViewIds2.profileSecondLayout).performClick();
            return shadowOf(service).peekNextStartedActivity() != null;
        });
        Intent payService = shadowOf(service).getNextStartedActivity();
        assertEquals(PayServiceActivity.class.getName(), payService.getComponent().getClassName());
        // The service screen gets the yearly price "50". The SMS screen below gets "12" under
        // "msg".
        assertEquals("50", payService.getStringExtra("telServiceYear"));
        service.findViewById(ViewIds2.profileFirstLayout).performClick();
        Intent sms = shadowOf(service).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("12", sms.getStringExtra("msg"));
    }

    @Test
    public void aDeviceWithoutPricesOfItsOwnIsPricedFromTheList() {
        // Switches to MainActivityTest's signed-in account, whose device has no prices of its own.
        // The pay screen must then show the monthly and yearly prices from the price list.
        new MainActivityTest().signedIn();
        ServiceAddActivity service = MainActivityTest.fromDrawer("增值服务");
        Ui.waitFor(() -> {
            service.findViewById(ViewIds2.profileSecondLayout).performClick();
            return shadowOf(service).peekNextStartedActivity() != null;
        });
        PayServiceActivity pay = Ui.open(shadowOf(service).getNextStartedActivity());
        assertTrue(Ui.text(pay), Ui.text(pay).contains("包月 ￥5") && Ui.text(pay).contains("包年 ￥50"));
    }

    @Test
    public void rechargeRecordsListThePaidRenewals() {
        JSONObject record = new JSONObject();
        record.put("vipId", "8001");
        record.put("sn", SN);
        record.put("price", "60");
        record.put("contents", "平台续费至2027/01/10");
        record.put("types", "2");
        // Stamps the record with the current time. The screen lists type "2" as a platform renewal
        // label followed by the sn in parentheses.
        record.put("addtime", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date()));
        JSONArray records = new JSONArray();
        records.add(record);
        JSONObject state = new JSONObject();
        state.put("moneyRecords", records);
        Ui.server(state.toJSONString());
        HistoryRechangeActivity history = start(HistoryRechangeActivity.class, intent(HistoryRechangeActivity.class));
        Ui.waitFor(() -> Ui.text(history).contains("平台续费(" + SN + ")"));
    }

    @Test
    public void ordersListTheCardsBoughtAndTellIfShipped() {
        JSONObject order = new JSONObject();
        order.put("vipId", "8001");
        order.put("orderid", "20250601000001");
        order.put("money", "30");
        order.put("wlkCount", "1");
        order.put("addtime", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date()));
        // A shipped order with a tracking number. Clicking its row must show that number in a
        // dialog.
        order.put("isSend", "1");
        order.put("tra_no", "SF100200");
        order.put("paid", "1");
        JSONArray orders = new JSONArray();
        orders.add(order);
        JSONObject state = new JSONObject();
        state.put("cardOrders", orders);
        Ui.server(state.toJSONString());
        OrderFormActivity form = start(OrderFormActivity.class, intent(OrderFormActivity.class));
        ListView list = form.findViewById(ViewIds2.listView);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Ui.dialogShowing("SF100200");
    }

    @Test
    public void buyingACardMakesAnUnpaidOrderOncePerDevice() {
        // The first order is stored unpaid, and its address is the zone from the area screen
        // followed by the street field. Ordering again for the same device only raises a toast,
        // and the order count stays at one.
        PayCardActivity card = fillCardOrder();
        Intent confirm = Ui.nextStarted(card);
        assertEquals(PayCardConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("30", confirm.getStringExtra("price"));
        JSONObject order = Ui.server().getJSONArray("cardOrders").getJSONObject(0);
        assertEquals("广东省深圳市南山区科技园1号", order.getString("address"));
        assertEquals("0", order.getString("paid"));

        fillCardOrder();
        Ui.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(1, Ui.server().getJSONArray("cardOrders").size());
    }

    /** Fills the card order form (the area through the area screen's result) and submits it. */
    private static PayCardActivity fillCardOrder() {
        // The card form is keyed to the device by its imei extra.
        PayCardActivity card = start(PayCardActivity.class, intent(PayCardActivity.class).putExtra("imei", SN));
        card.findViewById(ViewIds2.firstFieldText).performClick();
        Intent area = shadowOf(card).getNextStartedActivity();
        assertEquals(ChooseAreaActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("pay.card.action", area.getAction());
        // Replies to the area screen's request with result code 200 and a zone extra, the way that
        // screen would return.
        shadowOf(card).receiveResult(area, 200, new Intent().putExtra("zone", "广东省深圳市南山区"));
        ((EditText) card.findViewById(ViewIds2.secondInput)).setText("王五");
        ((EditText) card.findViewById(ViewIds2.thirdInput)).setText("13800000008");
        ((EditText) card.findViewById(ViewIds2.firstInput)).setText("科技园1号");
        // The ninth field submits the filled form.
        card.findViewById(ViewIds2.ninthFieldText).performClick();
        return card;
    }

    @Test
    public void selectAddressReturnsTheChosenAddress() {
        ActivityController<SelectAddressActivity> controller = Robolectric.buildActivity(SelectAddressActivity.class,
                intent(SelectAddressActivity.class)).setup();
        SelectAddressActivity select = controller.get();
        // Waits for the single saved address to load. Clicking it finishes with result code 201
        // and the address under "addrreg".
        Ui.waitFor(() -> ((ListView) select.findViewById(ViewIds2.itemList)).getAdapter().getCount() == 1);
        ListView list = select.findViewById(ViewIds2.itemList);
        list.performItemClick(null, 0, 0);
        assertEquals(201, shadowOf(select).getResultCode());
        assertEquals("广东省深圳市南山区", shadowOf(select).getResultIntent().getStringExtra("addrreg"));
    }

    @Test
    public void provinceListComesFromTheAssetAndReturnsTheChoice() {
        // The province list is read from an asset, with Beijing first. Clicking a row returns
        // result code 1 with that row's text under "a".
        ProvinceActivity province = start(ProvinceActivity.class, intent(ProvinceActivity.class));
        ListView list = province.findViewById(ViewIds2.provinceList);
        assertTrue(list.getAdapter().getCount() > 3);
        assertEquals("北京", list.getAdapter().getItem(0));
        list.performItemClick(null, 1, 1);
        assertEquals(1, shadowOf(province).getResultCode());
        assertEquals(list.getAdapter().getItem(1), shadowOf(province).getResultIntent().getStringExtra("a"));
    }

    @Test
    public void offlineMapListsTheCatalogueAndDownloadsACity() {
        OfflineMapActivity offline = start(OfflineMapActivity.class, intent(OfflineMapActivity.class));
        // Switches to the city tab. Pager child 1 is the city list and child 0 is the download
        // list.
        offline.findViewById(ViewIds2.tabsTextTwo).performClick();
        androidx.viewpager.widget.ViewPager pager = offline.findViewById(ViewIds2.tabsViewPager);
        ListView cities = (ListView) pager.getChildAt(1);
        int shenzhen = java.util.stream.IntStream.range(0, cities.getAdapter().getCount())
                .filter(i -> "深圳市".equals(cities.getAdapter().getItem(i))).findFirst().orElseThrow();
        cities.performItemClick(null, shenzhen, shenzhen);
        // Idles three seconds so the city download can finish.
        Ui.idleFor(3000);
        ListView downloads = (ListView) pager.getChildAt(0);
        // rows: the downloading title, the downloaded title, then the city
        assertEquals(3, downloads.getAdapter().getCount());
        assertEquals("深圳市\n已下载\n", Ui.text(downloads.getAdapter().getView(2, null, downloads)));
    }

    @Test
    public void reportProblemCountsTheWordsLeft() {
        // The counter shows what is left of 200 characters; four typed characters leave 200 − 4 =
        // 196.
        ReportProblemActivity report = start(ReportProblemActivity.class, intent(ReportProblemActivity.class));
        ((EditText) report.findViewById(ViewIds2.reportInput)).setText("设备离线");
        assertEquals("196", ((TextView) report.findViewById(ViewIds2.reportWordCount)).getText().toString());
    }

    @Test
    public void authorityOpensTheSystemPermissionPage() {
        AuthorityActivity authority = start(AuthorityActivity.class, intent(AuthorityActivity.class));
        // The secondary panel opens the system permission page. With nothing granted, that page
        // shows the not-allowed text.
        authority.findViewById(ViewIds2.secondaryPanel).performClick();
        Intent system = shadowOf(authority).getNextStartedActivity();
        assertEquals(SystemAuthorityActivity.class.getName(), system.getComponent().getClassName());
        SystemAuthorityActivity page = start(SystemAuthorityActivity.class, system);
        assertTrue(Ui.text(page).contains("未允许访问"));
    }

    @Test
    public void aGrantedPermissionShowsAsAllowed() {
        // Grants the camera permission before the page starts, so its camera label reads allowed
        // in the permission_granted colour.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        SystemAuthorityActivity page = start(SystemAuthorityActivity.class, intent(SystemAuthorityActivity.class));
        TextView camera = page.findViewById(app.res.ViewIds.txtRightBottom);
        assertEquals("允许访问", camera.getText().toString());
        assertEquals(page.getColor(com.quavovel.baidumap.R.color.permission_granted), camera.getCurrentTextColor());
    }

    private static com.alibaba.fastjson.JSONObject user8() {
        // Looks the account up by the vid seeded in setup, and fails the test if it is not there.
        for (Object u : Ui.server().getJSONArray("users")) {
            if ("8001".equals(((com.alibaba.fastjson.JSONObject) u).getString("vid"))) {
                return (com.alibaba.fastjson.JSONObject) u;
            }
        }
        throw new AssertionError("no user 8001");
    }

    private static String codeFor(String tel) {
        // Keeps the last code sent to the number, so a resent code wins; the result is null if
        // none was sent.
        String found = null;
        for (Object c : Ui.server().getJSONArray("codes")) {
            if (tel.equals(((com.alibaba.fastjson.JSONObject) c).getString("tel"))) {
                found = ((com.alibaba.fastjson.JSONObject) c).getString("code");
            }
        }
        return found;
    }
}
