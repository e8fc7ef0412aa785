/*
 * Shows a paged list of device renewal records fetched over HTTP and routes a chosen row to a
 * platform-payment or SIM-card-renewal screen. Pull-to-refresh resets `page` to 1 and load-more
 * increments it; both call `loadRechargeList`, whose callback fills the shared `rechargeList` that
 * the adapter displays. The reference time `nowTime` comes from the "nowtime" extra or the device
 * clock, and both `isOverdue` and `goSimRecharge` use it for their renewal-window checks.
 * `refreshLayout` is assigned in `initViews`, so that method must have run before `onResume` calls
 * `autoRefresh`.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.model.RechargeData;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.quavovel.baidumap.ui.model.TermRecharge;
import com.quavovel.baidumap.ui.view.RefreshHeader;
import com.quavovel.baidumap.ui.view.TitleView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.adapter.RechargeAdapter;
import app.base.BaseActivity;
import app.ui.binding.RefreshListBinding2;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import helper.ActivityHelper;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import okhttp3.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class RechargeActivity extends BaseActivity {

    private RefreshLayout refreshLayout;
    private RechargeAdapter adapter;
    /**
     * Raw list of `RechargeData` rows. The same instance is handed to the adapter, so appending or
     * clearing here and then calling `notifyDataSetChanged` updates the screen. Row positions
     * passed to `goPlotformRecharge` and `goSimRecharge` index this list.
     */
    private List rechargeList;
    private PreferenceStore prefs;
    private ActivityHelper helper;
    /**
     * 1-based page number sent as "current". Refresh resets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Must be in "yyyy/MM/dd HH:mm:ss" form, because `isOverdue` and `goSimRecharge` parse it with
     * that exact pattern; a value in any other form makes Joda throw there.
     */
    private String nowTime;
    private RefreshListBinding2 binding;

    @Override
    protected View createContentView() {
        binding = RefreshListBinding2.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes back to the foreground, for example after returning
        // from a payment screen, so the list reloads from page 1 through the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        nowTime = intent.getStringExtra("nowtime");
        // Without the extra, the current device time is used, formatted to the same pattern the
        // later parsers expect.
        if (nowTime == null) {
            Calendar calendar = Calendar.getInstance();
            nowTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(calendar.getTime());
        }

        initViews();

    }

    private void initViews() {
        // Preference store read later for the keys "vid", "terxf" and "simxf".
        prefs = new PreferenceStore(this, "CarGps");
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });
        binding.titleView.setRightImage(ViewIds.rechargeHistory);
        binding.titleView.setRightBtnClickListener(new TitleView.RightClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent = new Intent(RechargeActivity.this, HistoryRechangeActivity.class);
                startActivity(intent);
            }
        });
        helper = new ActivityHelper(this);
        // Created before the adapter so the adapter and the network callback share one list
        // instance.
        rechargeList = new ArrayList();
        adapter = new RechargeAdapter(RechargeActivity.this, rechargeList, nowTime);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(RechargeActivity.this, ViewIds.listDivider);
        itemDecoration.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(itemDecoration);

        refreshLayout = (RefreshLayout) findViewById(ViewIds2.refreshLayout);

        RefreshHeader refreshHeader = new RefreshHeader(this);
        // Hides the header's last-update text view so only the refresh state is shown.
        View view1 = refreshHeader.findViewById(com.scwang.smart.refresh.header.ClassicsHeader.ID_TEXT_UPDATE);
        view1.setVisibility(View.GONE);

        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is switched off when a load-more returns result 0, so each refresh
                // switches it back on for the new first page.
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                loadRechargeList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadRechargeList();
            }
        });

    }

    /**
     * Returns true only when the start of `nowTime`'s day, moved back `days` days, is strictly
     * after `endTime`. Example with days 28: an endTime 30 days before that midnight gives true,
     * while one exactly 28 days before gives false because `isAfter` is strict. A null or empty
     * endTime gives false.
     */
    private boolean isOverdue(String endTime, int days) {

        boolean flag = false;

        if (null != endTime && !"".equals(endTime)) {
            String year = endTime.substring(0, 4);
            int jyear = Integer.parseInt(year);
            LocalDateTime wendtime = LocalDateTime.parse(endTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            Calendar calendar = Calendar.getInstance();

            LocalDateTime nowtime = LocalDateTime.parse(nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            LocalDateTime cnow = LocalDateTime.fromCalendarFields(calendar);
            // Setting millis-of-day to zero truncates to midnight, so the time of day in `nowTime`
            // does not change the result.
            LocalDateTime dnow = nowtime.withMillisOfDay(0);

            if (dnow.minusDays(days).isAfter(wendtime)) {
                flag = true;
                System.out.println("data8:" + dnow.minusDays(days));
            }
        }

        return flag;
    }

    private void loadRechargeList() {
        String vipid = prefs.getString("vid");
        // A derived value computed from the vip id by `AppUtils.secretStr` and sent beside it as
        // "jm".
        String jm = AppUtils.secretStr(vipid);

        Map<String, String> params = new HashMap<>();
        params.put("vipId", vipid);
        // Each page holds 30 records.
        params.put("size", "30");
        params.put("current", page + "");
        params.put("jm", jm);
        String url = "https://api.tracker.example/Terminal/terminalRenewalList";
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        boolean netAvailable = NetworkUtils.isNetAvailable(RechargeActivity.this);
                        // Any failure closes the refresh and load-more spinners with a failed
                        // state. The toast is shown only for the no-network case.
                        dismissProgressDialog();
                        if (!netAvailable) {
                            showToast("无网络连接");
                        }
                        // `isLoading` tells a failed load-more from a failed refresh; only
                        // load-more rolls `page` back.
                        if (refreshLayout != null && refreshLayout.isLoading()) {
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }

                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh(false);
                        }

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dismissProgressDialog();
                        TermRecharge rechargeInfo = JSON.parseObject(s, TermRecharge.class);

                        Integer result = rechargeInfo.getResult();
                        // Result 1 carries a page of data. The list is cleared only while
                        // refreshing, so a refresh replaces the rows and a load-more appends to
                        // them; the clear runs before `addAll`.
                        if (result == 1) {
                            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                                rechargeList.clear();
                            }

                            if (refreshLayout != null && refreshLayout.isLoading()) {
                                refreshLayout.finishLoadMore();
                            }

                            // The adapter is notified only when the response includes a data list.
                            if (null != rechargeInfo.getDatas()) {
                                rechargeList.addAll(rechargeInfo.getDatas());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                            }

                            return;

                        }

                        // Result 0 means no data. During a load-more it marks the end of the list,
                        // and load-more stays disabled until the next refresh. During a refresh it
                        // empties the list.
                        if (result == 0) {

                            if (refreshLayout != null && refreshLayout.isLoading()) {
                                refreshLayout.finishLoadMore(true);
                                showToast("已经拉到底了");
                                refreshLayout.setEnableLoadMore(false);
                                return;
                            }
                            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh(true);
                                rechargeList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            showToast("暂无数据");
                            return;
                        }

                        // Any result other than 1 or 0 only shows an error toast; the spinners are
                        // not finished on this path.
                        showToast("数据异常");
                    }
                });
    }


    public void goPlotformRecharge(int position) {
        // The position must be a valid index into `rechargeList`.
        RechargeData rechargeData = (RechargeData) rechargeList.get(position);
        String simbs = rechargeData.getSimbs();
        //simbs 大于0时跳转到激活缴费界面
        if (null != simbs && Integer.parseInt(simbs) > 0) {
            Intent intent = new Intent(RechargeActivity.this, PayActivationActivity.class);
            intent.putExtra("balance", rechargeData.getLeftoverActivePrice());
            intent.putExtra("active", rechargeData.getActivePrice());
            intent.putExtra("simbs", rechargeData.getSimbs());
            intent.putExtra("flag", "2");
            intent.putExtra("tname", rechargeData.getTname());
            intent.putExtra("sn", rechargeData.getSn());
            startActivity(intent);
            return;
        }
        // A stored "terxf" of "1" blocks platform recharge before any navigation.
        String terxf = prefs.getString("terxf");
        boolean terxfBl = "1".equals(terxf);
        if (terxfBl) {
            showTips("当前账号无权限对设备平台进行充值!");
            return;
        }

        goPayPlatform(rechargeData, true);


    }

    /**
     * Opens the platform payment screen. `flag` is true from `goPlotformRecharge` and false from
     * the SIM-renewal paths; wholeFee is added only when flag is true, so intents from the SIM
     * paths carry no wholeFee extra.
     */
    private void goPayPlatform(RechargeData rechargeData, boolean flag) {
        Intent intent = new Intent();
        intent.setClass(RechargeActivity.this, PayPlatformActivity.class);
        String sn = rechargeData.getSn();
        String sim = rechargeData.getSim();
        String tname = rechargeData.getTname();
        intent.putExtra("sn", sn);
        intent.putExtra("sim", sim);
        intent.putExtra("name", tname);

        // `String.valueOf` turns each fee field into text for `TerInfo`; a null object field would
        // become the text "null".
        TerInfo terInfo = new TerInfo();
        terInfo.setPtoneyear(String.valueOf(rechargeData.getPtoneyear()));
        terInfo.setPtallyear(String.valueOf(rechargeData.getPtallyear()));
        terInfo.setSimoneyear(String.valueOf(rechargeData.getSimoneyear()));

        terInfo.setSendtimes(String.valueOf(rechargeData.getSendtimes()));
        terInfo.setSimThreeYear(String.valueOf(rechargeData.getSimThreeYear()));

        terInfo.setServiceOne(String.valueOf(rechargeData.getServiceOneYear()));
        terInfo.setServiceThree(String.valueOf(rechargeData.getServiceThreeYear()));

        intent.putExtra("sim_info", terInfo);
        // Both expiry times go along as well: the platform end time and the SIM card's expiry.
        intent.putExtra("endtime", rechargeData.getEndtime());
        intent.putExtra("wlkendtime", rechargeData.getAutotime());
        intent.putExtra("flag", flag);

        if (flag) {
            if ("-1".equals(rechargeData.getSimbs())) {
                intent.putExtra("wholeFee", true);
            } else {
                intent.putExtra("wholeFee", false);
            }
        }

        startActivity(intent);
    }

    public void goSimRecharge(int position) {

        // A stored "simxf" of "1" blocks SIM renewal before the row is even read.
        String terxf = prefs.getString("simxf");
        boolean simxfBl = "1".equals(terxf);
        if (simxfBl) {
            showTips("当前账号无权限续费物联卡!");
            return;
        }

        RechargeData rechargeData = (RechargeData) rechargeList.get(position);
        // `autotime` is the SIM expiry in the shared date pattern. Its first four characters give
        // the year shown in the too-far-ahead message.
        String autotime = rechargeData.getAutotime();
        int year = Integer.parseInt(autotime.substring(0, 4));
        LocalDateTime autotime1 = LocalDateTime.parse(autotime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        Calendar calendar = Calendar.getInstance();
        LocalDateTime ntime = LocalDateTime.parse(nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        LocalDateTime now = LocalDateTime.fromCalendarFields(calendar);

        // The device clock `now` is compared with the expiry minus three years. Example: an expiry
        // three years and one month away leaves `of` one month in the future, so
        // `now.isBefore(of)` holds and renewal is refused.
        LocalDateTime of = autotime1.minusYears(3);

        if (now.isBefore(of)) {
            String msg = "此设备已缴费至" + year + "年，系统不支持有效期超过三年的物联卡续费!";
            showMessageDialog(msg);
            return;
        }


        String overdueMsg = "当前设备（" + rechargeData.getTname() + "）内物联卡已经过期（过期%s天内可续）,请您及时续费,过期后续费需2-3工作日左右才能恢复.因运营商系统月底会有缴费无法入账的情况,建议您25号前续费.";
        String outDateMsg = "当前设备（" + rechargeData.getTname() + "）内物联卡已经过期超过%s天,此卡已无法使用。请及时更换设备卡。";

        // Only a non-blank `simvers` leads on to the renewal checks; otherwise the method returns
        // without any dialog or navigation.
        String simvers = rechargeData.getSimvers();

        boolean isOverdue;

        if (StringUtilsHolder.isNotBlank(simvers)) {
            String autotime2 = rechargeData.getAutotime();
            // A "sendtimes" value of "1" uses a 28-day grace window plus a not-yet-due check. Any
            // other value uses a 60-day window and allows renewal however far away the expiry is.
            if ("1".equals(rechargeData.getSendtimes())) {
                //判断如果离过期时间超过28天，不可续费

                isOverdue = this.isOverdue(autotime2, 28);

                if (isOverdue) {
                    showMessageDialog(String.format(outDateMsg, 28));

                    return;
                }

                // Example: an expiry 61 days after `ntime` is still after `ntime` plus 60, so it
                // is refused. An expiry 30 days away passes this check and pays directly at the
                // next one.
                if (ntime.plusDays(60).isBefore(autotime1)) {
                    showMessageDialog("设备卡还未到期，无需充值!");
                    return;
                }

                // Before expiry, payment opens directly. After expiry but within the 28-day
                // window, the user must confirm first.
                if (ntime.isBefore(autotime1)) {
                    goPayPlatform(rechargeData, false);
                } else {
                    showConfirmDialog(rechargeData, String.format(overdueMsg, 28));
                }

                return;
            }
            //如果过期超过60天,不可再续费
            isOverdue = this.isOverdue(autotime2, 60);
            if (isOverdue) {
                showMessageDialog(String.format(outDateMsg, 60));
                return;
            }

            //卡未过期直接续费，已过期则先提示确认
            if (ntime.isBefore(autotime1)) {
                goPayPlatform(rechargeData, false);
            } else {
                showConfirmDialog(rechargeData, String.format(overdueMsg, 60));
            }
        }

    }

    /**
     * Information-only dialog: both the close button and the confirm text just dismiss it, and
     * nothing follows.
     */
    private void showMessageDialog(String message) {
        final Dialog dialog = myShowDialog(LayoutIds.tipsDialog);

        TextView content = dialog.findViewById(ViewIds2.messageText);
        content.setText(message);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        ImageButton closeTips = (ImageButton) dialog.findViewById(ViewIds2.closeButton);
        TextView confirm = (TextView) dialog.findViewById(ViewIds2.installSettings);

        closeTips.setOnClickListener(listener);
        confirm.setOnClickListener(listener);
    }

    /**
     * Same tips layout as the message dialog, but confirming dismisses it and then opens
     * `goPayPlatform` with flag false, while closing only dismisses.
     */
    private void showConfirmDialog(final RechargeData rechargeData, String message) {

        final Dialog dialog = myShowDialog(LayoutIds.tipsDialog);

        TextView content = dialog.findViewById(ViewIds2.messageText);
        content.setText(message);

        TextView confirm = (TextView) dialog.findViewById(ViewIds2.installSettings);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goPayPlatform(rechargeData, false);
            }
        });

        ImageButton closeButton = (ImageButton) dialog.findViewById(ViewIds2.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** Blank check of the bundled string library, kept under its shrunk name. */
    private static final class StringUtilsHolder {
        /**
         * Returns false for null, empty and whitespace-only strings, so any of these stops
         * `goSimRecharge` before its checks.
         */
        static boolean isNotBlank(String value) {
            return org.apache.commons.lang3.StringUtils.isNotBlank(value);
        }
    }

}
