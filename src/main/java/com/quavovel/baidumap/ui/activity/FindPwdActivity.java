/*
 * Validates a new password entered twice and posts it, hashed, to the reset endpoint for the
 * account passed in the intent. The checks run in order and stop at the first one that fails. The
 * response goes to ResetPasswordCallback, which also uses the prefs field.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import app.common.AppUtils;
import app.common.PreferenceStore;

import app.base.BaseActivity;

import app.ui.binding.TitleFormBinding;

import java.util.Locale;
import java.util.Objects;

import kotlin.text.Regex;

import okhttp3.MediaType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

/**
 * 重置密码界面
 */
public final class FindPwdActivity extends BaseActivity {

	private TitleFormBinding binding;


	/**
	 * Package-private so ResetPasswordCallback can replace and use it after a successful reset.
	 */
	PreferenceStore prefs;

	@Override
	protected View createContentView() {
		binding = TitleFormBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void initData(Bundle savedInstanceState, Intent intent) {
		prefs = new PreferenceStore(this, "CarGps");

		binding.titleView.setLeftbtnClickListener(v -> finish());

		binding.titleLabel.setOnClickListener(v -> {
			String passwordOne = binding.firstInput.getText().toString();
			String passwordTwo = binding.secondInput.getText().toString();

			if("".equals(passwordOne)){
				showTips("请输入正确格式的密码!");
			}else if(passwordOne.length() < 8 || passwordOne.length() > 20){
				showTips("密码长度应大于等于8小于20个字符!");
			}else if(!new Regex("^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z.]{8,}$").matches(passwordOne)){
				showTips("密码应同时包含字母和数字!");
			}else if(!Objects.equals(passwordOne, passwordTwo)){
				showTips("请保持两次输入的密码一致!");
			}else {
				String account = intent == null ? null : intent.getStringExtra("account");

				JSONObject postBody = new JSONObject();
				postBody.put("username", account);
				// The password is sent as its MD5 digest in upper case.
				postBody.put("pwd", AppUtils.MD5(passwordOne).toUpperCase(Locale.ROOT));
				postBody.put("jm", AppUtils.secretStr(account));
				PostStringBuilder http = OkHttpUtils.postString().url("https://api.tracker.example/Login/resetPwd");
				http.mediaType(MediaType.parse("application/json;charset=utf-8"))
						.content(postBody.toJSONString())
						.build().execute(new ResetPasswordCallback(FindPwdActivity.this));
			}
		});

	}

}
