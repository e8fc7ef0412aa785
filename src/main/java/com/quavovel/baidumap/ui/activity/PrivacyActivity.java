/*
 * Shows one of two static web pages in a WebView, chosen by the "type" extra; the title bar's back
 * button closes the screen.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.res.ViewIds2;
import app.ui.binding.WebPageBinding3;

public class PrivacyActivity extends BaseActivity {

    @Override
    protected View createContentView() {
        WebPageBinding3 binding = WebPageBinding3.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String type = intent.getStringExtra("type");
        WebView webView = findViewById(ViewIds2.webView);
        // Type "1" loads the privacy policy and keeps the layout's title. Any other value,
        // including a missing extra, loads the user agreement and sets a matching title.
        if ("1".equals(type)) {
            webView.loadUrl("http://web.tracker.example/wxpay/privacyPolicies.html");
        } else {
            webView.loadUrl("http://web.tracker.example/wxpay/userAgreement.html");
            TitleView title = findViewById(ViewIds2.webTitle);
            title.setCenterText("用户协议");
        }

        // Loading the URL here and returning true keeps link navigation inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The cache is never used, so each open fetches the current page from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        TitleView titleView = findViewById(ViewIds2.webTitle);
        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });
    }
}
