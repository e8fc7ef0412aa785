/*
 * Handles the reply to a send-code request from FindPwdSecondActivity, mapping the result field to
 * a toast or a tip.
 */
package com.quavovel.baidumap.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;

public final class SendCodeCallback extends StringCallback {
   final FindPwdSecondActivity activity;

   SendCodeCallback(FindPwdSecondActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(Call call, Exception e, int id) {
      // A failed call re-enables sending, so the next click on the label posts again without
      // waiting for the countdown.
      this.activity.codeSendable = true;
   }

   @Override
   public void onResponse(String response, int id) {
      JSONObject json = JSON.parseObject(response);

      Intrinsics.checkNotNullExpressionValue(json, "parseObject(...)");
      String codeStatus = json.getString("result");
      // "1" means the code was sent and "3" means requests came too often. Any reply, unlike a
      // network error, leaves sending locked until the countdown ends.
      if (Intrinsics.areEqual(codeStatus, "1")) {
         this.activity.showToast("验证码发送成功");
      } else if (Intrinsics.areEqual(codeStatus, "3")) {
         this.activity.showTips("验证码发送过于频繁，请稍后再试!");
      } else {
         this.activity.showTips("发送失败!");
      }

   }
}
