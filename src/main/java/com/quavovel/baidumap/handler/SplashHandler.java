/*
 * Routes the splash screen on to the next activity. The code posted to it picks login (30000) or
 * the main tab screen (30001, 91200). Each route starts the new activity in a new task and
 * finishes the splash activity, so going back does not return to it.
 */
package com.quavovel.baidumap.handler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.quavovel.baidumap.ui.activity.LoginActivity;
import com.quavovel.baidumap.main.MainTabActivity;
import com.quavovel.baidumap.main.SplashActivity;

public class SplashHandler extends BaseHandler {

	SplashActivity activity = null;
	
	public SplashHandler(SplashActivity activity) {
		// BaseHandler's no-argument constructor is used here, so its activity field is filled in
		// by hand.
		this.activity=activity;
		super.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		switch (type) {
		case 30000:
			// msg.obj's text is shown as a toast, then LoginActivity is opened with the extra
			// AutoLogin set to false.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
			Intent idorpass = new Intent(
					activity,
					LoginActivity.class);
			idorpass.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b = new Bundle();
			b.putBoolean("AutoLogin", false);
			idorpass.putExtras(b);
			activity.startActivity(idorpass);
			activity.finish();
			break;
			
		case 30001:
			Intent result = new Intent(activity,
					MainTabActivity.class);
			result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(result);
			activity.finish();
			break;

		case 91200:
			Intent mainIntent = new Intent(activity, MainTabActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Same as 30001, except that msg.obj's text is forwarded to MainTabActivity as the
			// "info" extra.
			mainIntent.putExtra("info", msg.obj.toString());
			activity.startActivity(mainIntent);
			activity.finish();// 销毁当前Activity
			break;
		}
	}
}
