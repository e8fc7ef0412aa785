/*
 * Phone step for accounts entered by name: the user types the phone tied to the account, and the
 * Next header sends it as a GET query together with the account name from the launching intent's
 * user extra. CheckAccountCallback reads the reply and, on success, opens FindPwdSecondActivity
 * with the phone and login name the server returned. The left title-bar button closes the screen.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.ui.binding.TitledSearchLayout;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class FindPwdTelActivity extends BaseActivity {
   private TitledSearchLayout binding;

   private static final void onBackClicked(FindPwdTelActivity activity, View it) {
      activity.finish();
   }

   private static final void onNextClicked(FindPwdTelActivity activity, Intent intent, View it) {
      TitledSearchLayout layout = activity.binding;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      }

      String tel = layout.searchInput.getText().toString();
      // The launching intent is captured by the listener set in initData; if that intent is null,
      // username is null.
      String user = intent != null ? intent.getStringExtra("user") : null;
      // Uses the same phone pattern as FindPwdFirstActivity: 13800000000 or 010-12345678 pass,
      // while blank input or a name shows the phone-number tip.
      if (!StringsKt.isBlank(tel) && (new Regex("^(?:(?:1\\d{10})|(?:0(?:10|2[0-57-9]|[3-9]\\d{2})-)?\\d{7,8})$")).matches(tel)) {
         HashMap<String, String> params = new HashMap<>();
         params.put("tel", tel);
         params.put("username", user);
         // jm is built by AppUtils.secretStr from the phone alone.
         params.put("jm", AppUtils.secretStr(new String[]{tel}));
         OkHttpUtils.get().url("http://service.example/Login/resetPwdUserCheck").params(params).build().execute(new CheckAccountCallback(activity));
      } else {
         activity.showTips("请输入正确的手机号码!");
      }

   }

   @Override
   protected View createContentView() {
      TitledSearchLayout inflated = TitledSearchLayout.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      TitledSearchLayout layout = this.binding;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      }

      LinearLayout root = layout.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   protected void initData(Bundle savedInstanceState, Intent intent) {
      TitledSearchLayout current = this.binding;
      TitledSearchLayout layout;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.titleBar.setLeftbtnClickListener(
            (v)->onBackClicked(this, v));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      // headerText serves as the Next button, and the intent is passed in so the handler can read
      // the account name.
      layout.headerText.setOnClickListener((v)->onNextClicked(this, intent, v));
   }
}
