/*
 * First step of password recovery: reads an account name from the search bar and routes it by
 * whether it looks like a phone number. A phone number opens FindPwdSecondActivity directly and is
 * passed as both tel and user. Any other non-empty name opens FindPwdTelActivity, which asks for
 * the phone and checks it against the server. The left title-bar button closes this screen.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.ui.binding.SearchBarLayout;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class FindPwdFirstActivity extends BaseActivity {
   /**
    * Set in createContentView; initData and the click handler read it and throw if it is still
    * unset.
    */
   private SearchBarLayout binding;

   private static final void onBackClicked(FindPwdFirstActivity activity, View it) {
      activity.finish();
   }

   // Phone numbers go straight to the code step, other account names are resolved to a phone first
   private static final void onNextClicked(FindPwdFirstActivity activity, View it) {
      SearchBarLayout layout = activity.binding;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      }

      String user = layout.searchInput.getText().toString();
      Intent intent;
      if (user.length() == 0) {
         activity.showTips("请输入账号名!");
      } else if (Pattern.matches("^(?:(?:1\\d{10})|(?:0(?:10|2[0-57-9]|[3-9]\\d{2})-)?\\d{7,8})$", user)) {
         intent = new Intent(activity, FindPwdSecondActivity.class);
         intent.putExtra("tel", user);
         intent.putExtra("user", user);
         activity.startActivity(intent);
      } else {
         intent = new Intent(activity, FindPwdTelActivity.class);
         intent.putExtra("user", user);
         activity.startActivity(intent);
      }

   }

   @Override
   protected View createContentView() {
      SearchBarLayout inflated = SearchBarLayout.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      SearchBarLayout layout = this.binding;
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
      SearchBarLayout current = this.binding;
      SearchBarLayout layout;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      layout.titleBar.setLeftbtnClickListener(
            (v)->onBackClicked(this, v)
      );
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         layout = null;
      } else {
         layout = current;
      }

      // The label serves as the Next button.
      layout.label.setOnClickListener(
            (v)->onNextClicked(this, v));
   }
}
