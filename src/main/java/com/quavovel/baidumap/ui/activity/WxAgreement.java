/*
 * Agreement screen. When launched with "isHasBtn" true it shows an agree button. Pressing the
 * button posts a JSON command for the "sn" extra to turn on WeChat alarm, launches the WeChat
 * app's launcher activity without waiting for the reply, and hides the button. A reply with result
 * "1" is announced by an in-package "wx.refresh" broadcast carrying wx=true, and a failed request
 * shows a retry toast.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.view.TitleView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.common.AppUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

public class WxAgreement extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_wx_agreement);
        // The button is set up and shown only when the caller passes isHasBtn as true.
        if (getIntent().getBooleanExtra("isHasBtn", false)) {
            Button btn = (Button) findViewById(ViewIds.wx_agree_button);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(v -> {
                agreee(btn);
            });
        }
        TitleView titleView = (TitleView) findViewById(ViewIds.wx_agreement_title);
        titleView.removeRight();

        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {

            @Override
            public void onClickListener(View v) {
                finish();
            }
        });
    }

    public void agreee(Button btn) {
        // The request is asynchronous, so WeChat is launched right away and the broadcast, if any,
        // comes later.
        openWeixinAlarm();
        Intent intent = new Intent();

        // The explicit component targets WeChat's launcher activity, and FLAG_ACTIVITY_NEW_TASK
        // opens it in its own task.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
        // Hiding the button after launch keeps the command from being sent twice from the same
        // screen.
        btn.setVisibility(View.GONE);
    }

    public void openWeixinAlarm() {
        String sn = getIntent().getStringExtra("sn");

        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("sn", sn);
        params.put("name", "WXKQ");
        params.put("par", "WX");
        // The "jm" field is derived from the sn value through AppUtils.secretStr, alongside the
        // fixed name "WXKQ" and par "WX".
        params.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils.postString().url("http://api.vendor.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplicationContext(), "微信报警开启失败，请重试!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {

                // The reply is parsed as a JSON object, and only a "result" of "1" triggers the
                // broadcast.
                if ("1".equals(JSON.parseObject(response).getString("result"))) {
                    Intent i = new Intent();
                    i.setAction("wx.refresh");
                    i.putExtra("wx", true);
                    // setPackage limits delivery to receivers inside this app.
                    i.setPackage(getPackageName());
                    sendBroadcast(i);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
