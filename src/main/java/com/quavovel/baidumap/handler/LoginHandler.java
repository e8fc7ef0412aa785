/*
 * Reacts to login-screen messages: it hands an upgrade check result to the activity, forwards
 * saved credentials to SplashActivity for auto login, and restores the auto-login flag from the
 * launching intent. It also reports download progress, asks whether to download, and shows an SD
 * card alert whose button reports a failed upgrade.
 */
package com.quavovel.baidumap.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.quavovel.baidumap.main.LoginActivity;
import com.quavovel.baidumap.main.SplashActivity;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.net.NetUtil;
import com.quavovel.baidumap.util.SharedPerenceHelper;

public class LoginHandler extends BaseHandler {
	private LoginActivity activity;
	/** SharedPerence操作者对象 */
	private SharedPerenceHelper perenceHelper = null;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            登录界面的activity
	 */
	public LoginHandler(LoginActivity activity) {
		// The inherited activity field is also set, as this constructor uses the no-argument base
		// constructor.
		this.activity = activity;
		super.activity = activity;
		// The "CarGps" preferences hold the Scarid, Password and AutoLogin values read and written
		// below.
		perenceHelper = new SharedPerenceHelper(activity, "CarGps");
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 创建意图对象
		Intent intent = new Intent(activity, SplashActivity.class);
		int type = msg.what;
		switch (type) {

		case 10002:
			boolean result = msg.getData()
					.getBoolean("apkUpdateResult");
			activity.upgradeResult(result);
			break;

		// 自动登录，并携带用户数据
		case 30001:
			Bundle data = new Bundle();
			data.putString("UserData",
					perenceHelper.getString("Scarid"));
			// The stored password is MD5-hashed through NetUtil and upper-cased before it is
			// passed on.
			data.putString("PwdData",
					NetUtil.MD5(perenceHelper.getString("Password"))
							.toUpperCase());
			intent.putExtras(data);
			activity.startActivity(intent);
			activity.finish();
			break;

		// 退出后自动登录
		case 30002:
			Intent i = activity.getIntent();
			Bundle b = i.getExtras();
			// Without extras, rem_auto_status keeps its current value and nothing is saved.
			if (b != null) {
				activity.rem_auto_status = b.getBoolean("timer");
				// 保存自动登录状态
				perenceHelper.putBoolean("AutoLogin",
						activity.rem_auto_status);
			}
			// 判断是否选择自动登录
			if (activity.rem_auto_status) {
				// Runs activity.task on the activity's timer with zero delay.
				activity.timer.schedule(activity.task, 0);
			}
			break;
		case 10003:
			if (dialog != null)
				dialog.dismiss();
			// 检查是否是SD卡异常
			checkSD(Constant.Dialog_SD_Not_NULL);
			break;
		case 1006:
			Bundle t = msg.getData();
			activity.showDownloadProgress(t.getString("downloadcount"));
			break;
		case 1008:
			activity.askForDownload();
			break;
		default:
			break;
		}
	}

	/**
	 * text needs at least three entries: title, message and the positive button label.
	 */
	public void checkSD(String[] text) {
		// 处理SD卡的异常
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(text[0]);
		builder.setMessage(text[1]);
		builder.setPositiveButton(text[2],
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.upgradeResult(false);
					}
				});
		// Kept in the inherited dialog field so case 10003 can dismiss it before showing a new
		// one.
		dialog = builder.create();
		dialog.show();
	}

}
