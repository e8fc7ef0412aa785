/*
 * Handles the server reply to a verification-code check sent from FindPwdSecondActivity, turning
 * the result field into the next screen or a tip.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class CheckCodeCallback extends StringCallback {
   final FindPwdSecondActivity activity;
   final String username;

   CheckCodeCallback(FindPwdSecondActivity activity, String username) {
      this.activity = activity;
      this.username = username;
   }

   @Override
   public void onError(Call call, Exception e, int id) {
      this.activity.showTips("验证失败!");
   }

   @Override
   public void onResponse(String response, int id) {
      System.out.print("code:" + response);
      String codeStatus = JSON.parseObject(response).getString("result");
      // On "1" the account name goes to FindPwdActivity and this screen closes, so Back does not
      // return to the code step; "3" means an expired code, and any other value means a failed
      // check.
      if ("1".equals(codeStatus)) {
         Intent i = new Intent(this.activity, FindPwdActivity.class);
         i.putExtra("account", username);
         this.activity.startActivity(i);
         this.activity.finish();
      } else if ("3".equals(codeStatus)) {
         this.activity.showTips("验证码失效!");
      } else {
         this.activity.showTips("验证失败!");
      }

   }
}
