/*
 * Offers a first-run choice between logging in and registering. Either button stores guidances=1
 * in the "CarGps" preferences, sets zhezhao and scannerguidance together (both true for login,
 * both false for register), opens the chosen screen and finishes, so Back does not return here.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.LoginActivity;
import com.quavovel.baidumap.ui.activity.RegisterActivity;
import app.common.PreferenceStore;

public class GuidanceActivity extends Activity {
	private PreferenceStore perenceHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐去标题栏
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guidance);// 注册和登录引导
		// The preference file name "CarGps" is shared with IntroduceActivity, which writes
		// guidances=2 to the same file.
		perenceHelper = new PreferenceStore(GuidanceActivity.this, "CarGps");

		// 直接登录

		Button login_btn = (Button) findViewById(R.id.enter_login);
		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				perenceHelper.putInt("guidances", 1);
				perenceHelper.putBoolean("zhezhao", true);
				perenceHelper.putBoolean("scannerguidance", true);
				Intent intent = new Intent(GuidanceActivity.this,
						LoginActivity.class);
				startActivity(intent);// 进入到登录页面
				finish();
			}
		});

		// 跳转到注册页面
		Button guidance_btn = (Button) findViewById(R.id.enter_guidance);
		guidance_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				perenceHelper.putInt("guidances", 1);
				perenceHelper.putBoolean("zhezhao", false);
				perenceHelper.putBoolean("scannerguidance", false);
				Intent intent = new Intent(GuidanceActivity.this,
						RegisterActivity.class);
				// Tells RegisterActivity which screen opened it.
				intent.putExtra("previous", "guidance");
				startActivity(intent);
				finish();
			}
		});
	}

}
