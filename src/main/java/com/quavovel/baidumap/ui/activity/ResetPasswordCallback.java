/*
 * Handles the reset-password response for FindPwdActivity. On a result of "1" it blanks the saved
 * "Password" entry in the "CarGps" preferences, opens LoginActivity and closes the reset screen;
 * any other result or a request failure shows a failure toast.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.common.PreferenceStore;

import java.util.Objects;

import com.zhy.http.okhttp.callback.StringCallback;

public final class ResetPasswordCallback extends StringCallback {
    final FindPwdActivity owner;

    ResetPasswordCallback(FindPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(okhttp3.Call arg0, Exception arg1, int arg2) {
        if(arg1 !=null ) arg1.printStackTrace();
        owner.showToast("密码重置失败!");
    }

    @Override
    public void onResponse(String arg0, int id) {

        JSONObject result = JSON.parseObject(arg0);

        if (Objects.equals("1", result.getString("result"))) {
            owner.showToast("密码重置成功!");
            owner.prefs = new PreferenceStore(owner, "CarGps");
            if (owner.prefs != null) {
                owner.prefs.putString("Password", "");
            }
            Intent intent = new Intent(owner, LoginActivity.class);
            owner.startActivity(intent);
            owner.finish();
        } else {
            owner.showToast("密码重置失败!");
        }
    }

}
