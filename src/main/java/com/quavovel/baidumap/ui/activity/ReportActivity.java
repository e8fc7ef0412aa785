/*
 * Shows an HTML report for the serial and date passed in the sn and nowDate extras. initData reads
 * the extras, configures the WebView and starts loadReportHtml, which fetches the report with a
 * GET request that includes the stored vid and loads the returned content into the WebView. The
 * loading indicator shown before the request is hidden by either callback, and again when the page
 * reaches full progress.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.NetworkUtils;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.ui.binding.WebPageBinding4;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class ReportActivity extends BaseActivity {

    private PreferenceStore sharedPrefs;
    private String sn, date;
    private WebPageBinding4 binding;

    private void loadReportHtml() {
        showLoading("生成中...");
        // vid comes from the preference store opened in initData, so this must run after it; vid
        // also feeds jm.
        String vid = sharedPrefs.getString("vid");
        String url = AppConfig.getBaseUrl() + "/AiReport/detailHtml";

        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("vipId", vid);
        params.put("date", date);
        params.put("jm", AppUtils.secretStr(vid));

        GetBuilder getRb = OkHttpUtils.get().url(url);
        // The params are sent as query parameters of the GET request.
        getRb.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Other errors pass silently; only a missing network connection gets a toast.
                if (!NetworkUtils.isNetAvailable(ReportActivity.this)) {
                    showToast("无网络连接");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                JSONObject root = JSON.parseObject(response);
                // Any result other than 1 leaves the WebView empty and shows no message.
                if (root.getIntValue("result") == 1) {
                    JSONObject dataObj = root.getJSONObject("datas");
                    String htmlStr = dataObj.getString("content");
                    // The HTML string is loaded directly rather than fetched; with a null base
                    // URL, relative links in it have no server to resolve against.
                    binding.webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the indicator once the WebView reports full progress on the report page.
                if (newProgress == 100) hideLoading();
            }
        });
    }

    @Override
    protected View createContentView() {
        binding = WebPageBinding4.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView cache, disk files included, before the activity is torn down.
        binding.webView.clearCache(true);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // The preference store is opened here before loadReportHtml reads vid from it.
        super.initData(savedInstanceState, intent);
        sharedPrefs = new PreferenceStore(this, "CarGps");
        binding.titleView.setLeftbtnClickListener(this::onBackClick);
        sn = intent.getStringExtra("sn");
        date = intent.getStringExtra("nowDate");

        setupWebView();
        loadReportHtml();
    }
}
