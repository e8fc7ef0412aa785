/*
 * Shows a daily brief as HTML in a WebView for the device given by the "sn" extra. initData picks
 * a starting date, then loadDates asks the server which dates have reports, takes the first
 * returned one when the list is non-empty, and calls loadBriefHtml, which fetches that date's HTML
 * and loads it into the WebView. The date bar opens a calendar whose picks rewrite date through
 * CalendarDateSelectListener and the static accessors, and confirming the dialog reloads the
 * brief. Both title buttons open BriefRangeActivity, and a detail link inside the page opens
 * ReportActivity, each with the current sn and date.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.base.BaseActivity;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.ui.binding.WebPageBinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.TitleView;
import com.jalnerix.calendar.bean.DateInfo;
import com.jalnerix.calendar.view.SingleCalendarView;

import org.apache.commons.lang3.StringUtils;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import org.joda.time.format.DateTimeFormat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.joda.time.LocalDateTime;
import org.joda.time.base.BaseDateTime;

public class AiBriefActivity extends BaseActivity {
    private String sn;
    private PreferenceStore sessionStore;
    private WebPageBinding binding;
    /**
     * Must stay in "yyyy-MM-dd" form, since showDatePicker parses it with that pattern and fails
     * with a RuntimeException otherwise.
     */
    private String date;
    private String dateText;
    private ArrayList dates = new ArrayList();
    private int dateIndex = 0;

    @Override
    protected void onDestroy() {
        // Clears the WebView cache, disk files included, while the binding is still valid and
        // before the base class tears down.
        this.binding.webView.clearCache(true);
        super.onDestroy();
    }

    private void onBackClick(View it) {
        this.finish();
    }

    private void loadDates() {
        // The single-element array goes to AppUtils.secretStr to build the "jm" parameter, so it
        // carries the same vid value sent as vipId.
        String[] secretArgs = new String[1];
        String vipId = secretArgs[0] = this.sessionStore.getString("vid");
        String url = AppConfig.getBaseUrl() + "/AiReport/dates";
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", this.sn);
        params.put("vipId", vipId);
        params.put("jm", AppUtils.secretStr(secretArgs));
        // Only this request's success path leads to loadBriefHtml, so if the dates call fails or
        // result is not 1, no brief is loaded.
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // The toast appears only when the network is unavailable; any other failure just
                // hides the loading indicator.
                if (!NetworkUtils.isNetAvailable(AiBriefActivity.this)) {
                    showToast("无网络连接");
                }

            }

            public void onResponse(String response, int id) {
                hideLoading();
                System.out.println("sss:" + response);
                JSONObject json = JSON.parseObject(response);
                int result = json.getIntValue("result");
                if (result == 1) {
                    JSONArray list = json.getJSONArray("datas");
                    // With an empty list, date keeps the value set in initData, and the brief is
                    // still requested for that date.
                    if (list.size() > 0) {
                        String date = list.getString(0);
                        AiBriefActivity.this.date = date;
                        AiBriefActivity.this.dateText = date;
                    }

                    loadBriefHtml();
                }

            }
        });
    }

    private void loadBriefHtml() {
        // The indicator is hidden by onResponse or onError here, or by the WebChromeClient once
        // page progress reaches 100.
        this.showLoading("生成中...");
        String[] secretArgs = new String[1];
        String vipId = secretArgs[0] = this.sessionStore.getString("vid");
        String url = AppConfig.getBaseUrl() + "/AiReport/briefHtml";
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", this.sn);
        params.put("vipId", vipId);
        params.put("date", this.date);
        params.put("jm", AppUtils.secretStr(secretArgs));
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AiBriefActivity.this.hideLoading();
                if (!NetworkUtils.isNetAvailable(AiBriefActivity.this)) {
                    AiBriefActivity.this.showToast("无网络连接");
                }

            }

            public void onResponse(String response, int id) {
                AiBriefActivity.this.hideLoading();
                System.out.println("sss:" + response);
                JSONObject json = JSON.parseObject(response);
                int result = json.getIntValue("result");
                if (result == 1) {
                    JSONObject content = json.getJSONObject("datas");
                    String html = content.getString("content");
                    // Stopping any current load and scrolling to the top first means a replaced
                    // brief does not keep the old scroll position.
                    AiBriefActivity.this.binding.webView.stopLoading();
                    AiBriefActivity.this.binding.webView.scrollTo(0, 0);
                    AiBriefActivity.this.binding.webView.clearCache(true);
                    // With a null base URL the HTML loads as about:blank, and links in it go
                    // through shouldOverrideUrlLoading.
                    AiBriefActivity.this.binding.webView.loadDataWithBaseURL((String) null, html, "text/html", "UTF-8", (String) null);
                }

            }
        });
    }

    private void showDatePicker(View it) {
        Dialog dialog = myShowDialog(LayoutIds.dialogCalendar);
        Button cancelBtn = (Button) dialog.findViewById(ViewIds.cancelButton);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.dismiss();
            }

        });
        SingleCalendarView calendarView = (SingleCalendarView) dialog.findViewById(ViewIds.calendarView);
        // The latest selectable day is yesterday; the earliest is the fixed start date parsed on
        // the next line.
        BaseDateTime now = LocalDateTime.now().minusDays(1).toDateTime();
        calendarView.setDateRange(LocalDateTime.parse("2020-01-01", DateTimeFormat.forPattern("yyyy-MM-dd")).toDateTime().getMillis(), now.getMillis());
        DateInfo dateInfo = new DateInfo();
        Calendar instance = Calendar.getInstance();
        String str = "yyyy-MM-dd";
        DateFormat simpleDateFormat = new SimpleDateFormat(str);
        try {
            // Preselects the current date; the selection listener below then updates date on each
            // pick, independently of the confirm button.
            instance.setTime(simpleDateFormat.parse(this.date));
            calendarView.setSelectedDate(dateInfo.toDate(instance));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Because a pick writes date immediately, cancelling after a pick keeps the new date
        // without reloading, and later title-button or detail-link actions send it.
        calendarView.setOnSingleDateSelectedListener(new CalendarDateSelectListener(this));

        Button okBtn = (Button) dialog.findViewById(ViewIds.confirmButton);
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AiBriefActivity.this.onDateConfirm(dialog, it);
            }
        });
    }

    private void onDateConfirm(Dialog dialog, View it) {
        dialog.dismiss();
        // Reloads with whatever date the last calendar pick stored.
        loadBriefHtml();
    }

    private void initWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    AiBriefActivity.this.hideLoading();
                }

            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Scrolls again once the new page is first drawn, because the scroll in
                // loadBriefHtml happens before the content loads.
                view.scrollTo(0, 0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 获取请求的URL
                String url = request.getUrl().toString();

                // 如果URL包含报告详情地址，打开报告页面
                if (url.contains("app://ai-report/detail-html")) {
                    // Passes the sn and date current at click time, so a date picked in the
                    // calendar carries over to the report.
                    Intent intent = new Intent(AiBriefActivity.this, ReportActivity.class);
                    intent.putExtra("sn", sn);
                    intent.putExtra("nowDate", date);
                    startActivity(intent);
                    // 返回true表示已经处理了这个URL，WebView不会继续加载
                    return true;
                }

                // 对于其他URL，使用默认行为
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected View createContentView() {
        WebPageBinding inflate = WebPageBinding.inflate(getLayoutInflater());
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        this.binding.titleView.setLeftbtnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AiBriefActivity.this.onBackClick(it);
            }
        });
        // The right button sends flag "2" and the second right button flag "1" to
        // BriefRangeActivity; both read vid from sessionStore at click time.
        this.binding.titleView.showRigthTextTwo("月", "周");
        this.binding.titleView.setRightBtnClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onClickListener(View v) {
                String vipId = sessionStore.getString("vid");
                Intent intent = new Intent(AiBriefActivity.this, BriefRangeActivity.class);
                intent.putExtra("flag", "2");
                intent.putExtra("nowDate", date);
                intent.putExtra("vipId", vipId);
                intent.putExtra("sn", sn);
                AiBriefActivity.this.startActivity(intent);
            }

        });
        this.binding.titleView.setRightSecondClickListener(new TitleView.OnRightSecondClickListener() {
            @Override
            public void onClickListener(View v) {
                String vipId = sessionStore.getString("vid");
                Intent intent = new Intent(AiBriefActivity.this, BriefRangeActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("nowDate", date);
                intent.putExtra("vipId", vipId);
                intent.putExtra("sn", sn);
                AiBriefActivity.this.startActivity(intent);
            }
        });
        // Assigned after the title listeners are set, which works because they read it only when
        // clicked; loadDates, called below, needs it already set.
        sessionStore = new PreferenceStore(this, "CarGps");
        sn = intent.getStringExtra("sn");
        String nowTime = intent.getStringExtra("nowtime");
        // Set up before loadDates so the clients are in place when the first HTML arrives.
        initWebView();
        if (StringUtils.isNotBlank(nowTime)) {
            // The "nowtime" extra, in "yyyy/MM/dd HH:mm:ss" form, is moved back one day and
            // reformatted as "yyyy-MM-dd"; when it is blank, yesterday's local date is used.
            date = LocalDateTime.parse(nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")).minusDays(1)
                    .toString(DateTimeFormat.forPattern("yyyy-MM-dd"));
        } else {
            String yesterday = LocalDateTime.now().minusDays(1).toString(DateTimeFormat.forPattern("yyyy-MM-dd"));
            date = yesterday;
        }
        loadDates();

        // The date bar is this screen's own part of the layout it shares with the report pages.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AiBriefActivity.this.showDatePicker(it);
            }
        });
    }

    /**
     * These package-level static accessors let same-package helpers such as
     * CalendarDateSelectListener read and write this activity's private state.
     */
    static void setDateText(AiBriefActivity activity, String dateText) {
        activity.dateText = dateText;
    }

    static void setDate(AiBriefActivity activity, String date) {
        activity.date = date;
    }

    static void loadBriefHtmlStatic(AiBriefActivity activity) {
        activity.loadBriefHtml();
    }

    static WebPageBinding getBinding(AiBriefActivity activity) {
        return activity.binding;
    }

    static String getDate(AiBriefActivity activity) {
        return activity.date;
    }

    static PreferenceStore getSessionStore(AiBriefActivity activity) {
        return activity.sessionStore;
    }

    static String getSn(AiBriefActivity activity) {
        return activity.sn;
    }
}
