/*
 * Fetches one report as HTML and shows it in a WebView. initData reads the extras, sets the title,
 * shows a loader and sends a GET with the device, the account, the date, the range flag and a
 * value that AppUtils.secretStr derives from the account id. The callback hides the loader and
 * then either loads the returned content or shows a toast. onDestroy clears the WebView cache.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.ui.binding.WebPageBinding2;

import okhttp3.Call;

/**
 * The AI report of a device over a range ending on nowDate: the week (flag "1") or the month (flag
 * "2"), shown as the HTML the server writes.
 */
public class BriefRangeActivity extends BaseActivity {
    private WebPageBinding2 binding;

    @Override
    protected View createContentView() {
        binding = WebPageBinding2.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String flag = intent.getStringExtra("flag");
        String vipId = intent.getStringExtra("vipId");
        binding.title.setLeftbtnClickListener(v -> finish());
        // Any flag other than "1", null included, gets the monthly title, while the type parameter
        // below sends the flag unchanged.
        binding.title.setCenterText("1".equals(flag) ? "周报" : "月报");
        showLoading("生成中...");
        OkHttpUtils.get().url(AppConfig.getBaseUrl() + "/AiReport/rangeHtml")
                .addParams("sn", intent.getStringExtra("sn"))
                .addParams("vipId", vipId)
                .addParams("date", intent.getStringExtra("nowDate"))
                .addParams("type", flag)
                .addParams("jm", AppUtils.secretStr(vipId))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // Network availability is checked when the error arrives, to tell a
                        // missing connection apart from a failed request.
                        if (!NetworkUtils.isNetAvailable(BriefRangeActivity.this)) {
                            showToast("无网络连接");
                        } else {
                            showToast("加载失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        JSONObject json = JSON.parseObject(response);
                        // getIntValue yields 0 when result is absent, so a reply without it is
                        // treated as no report.
                        if (json.getIntValue("result") == 1) {
                            String html = json.getJSONObject("datas").getString("content");
                            // With a null base URL, relative paths in the HTML resolve against
                            // about:blank, not against the server.
                            binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        } else {
                            showToast("暂无报告");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // clearCache(true) also deletes cached files on disk, not just memory, and it runs before
        // super.onDestroy while the view is still live.
        binding.webView.clearCache(true);
        super.onDestroy();
    }
}
