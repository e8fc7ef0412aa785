/*
 * Second step of password recovery: shows the phone from the tel extra, sends a verification code
 * to it and checks the code the user types. The send-code label starts the shared
 * CodeCountDownTimer and clears codeSendable before posting, so further clicks do nothing until
 * the timer finishes or SendCodeCallback sees a network error. The verify label posts the phone,
 * account name and code, and CheckCodeCallback moves on to FindPwdActivity. Both requests are JSON
 * POSTs that also carry a jm value built by AppUtils.secretStr from the phone.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.ui.binding.EditFormLayout;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.MediaType;

public final class FindPwdSecondActivity extends BaseActivity {
   /**
    * Package-visible so CodeCountDownTimer can update labelTwo; it is assigned in
    * createContentView, which must run before initData binds the listeners.
    */
   EditFormLayout binding;
   /**
    * Gates the send-code label: cleared when a request starts, and set again by the timer's
    * onFinish or by SendCodeCallback.onError.
    */
   boolean codeSendable = true;
   /**
    * Seconds shown on the label; each timer tick lowers it, and onFinish resets it to 60.
    */
   int countdownSeconds = 60;
   /**
    * Created on first use, so one timer instance is restarted by every send and cancelled in
    * onDestroy.
    */
   private final Lazy timer = LazyKt.lazy(()->new CodeCountDownTimer(this));
   private String userTel;

   private final void bindListeners() {
      EditFormLayout current = this.binding;
      EditFormLayout layout;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.titleBar.setLeftbtnClickListener( (v) -> {
         this.finish();
      });
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.labelTwo.setOnClickListener(
            (v)->onSendCodeClicked(this, v));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.labelOne.setOnClickListener((v)->onVerifyClicked(this, v)

      );
   }

   private static final void onSendCodeClicked(FindPwdSecondActivity activity, View it) {
      if (activity.codeSendable) {
         // The countdown starts before the request is posted, so the label stays locked while the
         // reply is pending.
         activity.getTimer().start();
         activity.codeSendable = false;
         JSONObject json = new JSONObject();
         EditFormLayout layout = activity.binding;
         if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
         }

         // The phone is read back from footerText, which initData filled from the tel extra.
         String phoneStr = layout.footerText.getText().toString();
         String user = activity.getIntent().getStringExtra("user");
         json.put("tel", phoneStr);
         json.put("username", user);
         json.put("jm", AppUtils.secretStr(new String[]{phoneStr}));
         OkHttpUtils.postString().url("http://service.example/Login/resetPwdYZM").mediaType(MediaType.parse("application/json;charset=utf-8")).content(json.toJSONString()).build().execute(new SendCodeCallback(activity));
      }

   }

   private static final void onVerifyClicked(FindPwdSecondActivity activity, View it) {
      EditFormLayout current = activity.binding;
      EditFormLayout layout;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      String code = layout.keywordInput.getText().toString();
      // Regex.matches requires the whole input to be exactly six digits: 123456 passes, while
      // 12345 or 1234567 show the tip.
      if (!StringsKt.isBlank(code) && (new Regex("\\d{6}")).matches(code)) {
         JSONObject json = new JSONObject();
         layout = activity.binding;
         if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
         }

         code = layout.keywordInput.getText().toString();
         String user = activity.getIntent().getStringExtra("user");
         // Verification sends the userTel field rather than the footer text. The account name from
         // the user extra is also handed to the callback for the next screen.
         json.put("tel", activity.userTel);
         json.put("username", user);
         json.put("yzm", code);
         json.put("jm", AppUtils.secretStr(new String[]{activity.userTel}));
         OkHttpUtils.postString().url("http://service.example/Login/resetPwdYZMCheck").mediaType(MediaType.parse("application/json;charset=utf-8")).content(json.toJSONString()).build().execute(new CheckCodeCallback(activity, user));
      } else {
         activity.showTips("请输入正确的验证码!");
      }

   }

   public final CountDownTimer getTimer() {
      return (CountDownTimer)this.timer.getValue();
   }

   public final String getUserTel() {
      return this.userTel;
   }

   @Override
   protected View createContentView() {
      EditFormLayout inflated = EditFormLayout.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      EditFormLayout layout = this.binding;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      }

      LinearLayout root = layout.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Cancelling stops later ticks from writing to this activity's views after it is destroyed.
      this.getTimer().cancel();
   }

   @Override
   protected void initData(Bundle savedInstanceState, Intent intent) {
      // A null intent leaves userTel null.
      this.userTel = intent != null ? intent.getStringExtra("tel") : null;
      EditFormLayout current = this.binding;
      EditFormLayout layout;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.footerText.setText(this.userTel);
      this.bindListeners();
   }

   public final void setUserTel(String tel) {
      this.userTel = tel;
   }
}
