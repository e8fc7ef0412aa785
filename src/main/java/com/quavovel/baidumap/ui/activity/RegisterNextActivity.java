/*
 * Second registration step: collects a password twice, validates it locally, and posts it with the
 * phone number passed in the tel extra from RegisterActivity. The password is sent as the
 * uppercased result of AppUtils.MD5. On a result of "1", the account and password are stored in
 * preferences and the user is sent to LoginActivity. initData opens the preference store and binds
 * the next button after createContentView has inflated the layout.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.ui.binding.DualInputLayout;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.MediaType;

public final class RegisterNextActivity extends BaseActivity {
    /**
     * Opened in initData; the success path null-checks it before each write.
     */
    PreferenceStore sharedPrefs;
    private DualInputLayout viewBinding;

    private void bindListeners() {
        viewBinding.hintText.setOnClickListener(view -> onNextClick(this, view));
    }

    private static final void onNextClick(RegisterNextActivity activity, View view) {
        String password = activity.viewBinding.firstInput.getText().toString();
        String confirmPassword = activity.viewBinding.secondInput.getText().toString();
        // Checks stop at the first failure, so only one tip is shown: blank, then length, then
        // character rules, then the confirmation match.
        if (StringsKt.isBlank(password)) {
            activity.showTips("请输入密码!");
        } else if (password.length() < 8 || password.length() > 20) {
            activity.showTips("密码长度应大于等于8小于20个字符!");
        } else if (!new Regex("^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z.]{8,}$").matches(password)) {
            activity.showTips("密码应同时包含字母和数字!");
        } else if (!password.equals(confirmPassword)) {
            activity.showTips("两次输入的密码不一致!");
        } else {
            // Set by RegisterActivity after a successful code check; null if this screen is
            // started without the extra.
            String account = activity.getIntent().getStringExtra("tel");
            String ip = AppUtils.getLocalIpAddress();
            JSONObject body = new JSONObject();
            body.put("tel", account);
            String MD5 = AppUtils.MD5(password);
            // Locale.ROOT keeps the uppercasing independent of the device language.
            String upperCase = MD5.toUpperCase(Locale.ROOT);
            body.put("pwd", upperCase);
            body.put("domain", "www.company.example");
            body.put("ip", ip);
            body.put("jm", AppUtils.secretStr(account));
            OkHttpUtils.postString()
                    .url("http://api.company.example/Login/bcx_userRegisterFast")
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .content(body.toJSONString())
                    .build()
                    .execute(new StringCallback() {
                        public void onError(Call call, Exception e, int id) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                            activity.showTips("账号注册失败!");
                        }

                        public void onResponse(String response, int id) {
                            JSONObject json = JSON.parseObject(response);
                            // Logs the raw result to standard output before branching on it.
                            String msg = "=========res::" + json.getString("result");
                            System.out.println(msg);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                activity.showToast("注册成功!");
                                PreferenceStore preferenceStore = activity.sharedPrefs;
                                if (preferenceStore != null) {
                                    preferenceStore.putString("Scarid", account);
                                }
                                PreferenceStore preferenceStore2 = activity.sharedPrefs;
                                if (preferenceStore2 != null) {
                                    preferenceStore2.putString("Password", password);
                                }
                                // CLEAR_TOP together with finish removes this screen, and
                                // activities above an existing LoginActivity in the task are
                                // cleared.
                                activity.startActivity((new Intent(activity, LoginActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                activity.finish();
                            } else if ("0".equals(result)) {
                                activity.showTips("账号已注册!");
                            } else {
                                activity.showTips("账号注册失败!");
                            }
                        }
                    });
        }
    }

    @Override
    protected View createContentView() {
        viewBinding = DualInputLayout.inflate(getLayoutInflater());
        return viewBinding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        sharedPrefs = new PreferenceStore(this, "CarGps");
        bindListeners();
    }
}
