/*
 * Drives the resend countdown on the send-code label of FindPwdSecondActivity. It writes the
 * activity's shared countdownSeconds and codeSendable fields, which onSendCodeClicked reads to
 * decide when another request is allowed.
 */
package com.quavovel.baidumap.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.ui.binding.EditFormLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CodeCountDownTimer extends CountDownTimer {
   final FindPwdSecondActivity activity;

   CodeCountDownTimer(FindPwdSecondActivity activity) {
      // 61 seconds in total with a tick each second, so the label can count down from 60s before
      // onFinish fires.
      super(61000L, 1000L);
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      EditFormLayout current = this.activity.binding;
      EditFormLayout layout;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.labelTwo.setText("获取验证码");
      current = this.activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.labelTwo.setEnabled(true);
      // Setting both fields back lets the next click on the label start a fresh countdown from 60.
      this.activity.codeSendable = true;
      this.activity.countdownSeconds = 60;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      EditFormLayout layout = this.activity.binding;
      TextView countdownText;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         countdownText = null;
      } else {
         countdownText = layout.labelTwo;
      }

      // The post-decrement shows the current value before lowering it, so the first tick reads
      // "60s" and the next "59s".
      countdownText.setText(this.activity.countdownSeconds-- + "s");
   }
}
