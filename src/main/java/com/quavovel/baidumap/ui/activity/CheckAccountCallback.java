/*
 * Handles the server reply to the account lookup started by FindPwdTelActivity. A result of "1"
 * opens FindPwdSecondActivity with the phone and login name from the reply; any other value, and
 * any network error, shows the same failure tip.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;

public final class CheckAccountCallback extends StringCallback {
   final FindPwdTelActivity activity;

   CheckAccountCallback(FindPwdTelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Call call, Exception e, int id) {
      this.activity.showTips("验证失败!");
   }

   @Override
   public void onResponse(String response, int id) {
      JSONObject json = JSON.parseObject(response);
      String status = json.getString("result");
      // Only the string "1" counts as success, and a missing result field gives null, which falls
      // to the failure tip.
      if ("1".equals(status)) {
         json = json.getJSONObject("datas");
         String tel = json.getString("tel");
         // Throws if the datas object lacks tel or loginname, so the next screen is never opened
         // with a null phone.
         Intrinsics.checkNotNullExpressionValue(tel, "getString(...)");
         String user = json.getString("loginname");
         Intrinsics.checkNotNullExpressionValue(user, "getString(...)");
         Intent i = new Intent(this.activity, FindPwdSecondActivity.class);
         i.putExtra("tel", tel);
         i.putExtra("user", user);
         this.activity.startActivity(i);
      } else {
         this.activity.showTips("验证失败!");
      }

   }
}
