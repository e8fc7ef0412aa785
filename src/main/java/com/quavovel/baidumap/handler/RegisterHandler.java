/*
 * Shows a spinner while a new user is being registered. Codes 30100, 30200 and 80400 then close it
 * and report success, failure or an already-registered account through the activity.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.quavovel.baidumap.main.RegisterActivity;

/**
 * 注册handler
 * 
 */
public class RegisterHandler extends Handler {

	private RegisterActivity activity = null;
	private ProgressDialog pd = null;
	
	public RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
		pd = new ProgressDialog(activity);
		// Only touches outside the dialog are ignored; the back key can still cancel it.
		pd.setCanceledOnTouchOutside(false);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		switch (type) {
		case 30000:
			pd.setMessage("正在注册新用户");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			break;
		case 30100:
			// Each result code closes the dialog before the message is shown, so the two never
			// stay on screen together.
			pd.cancel();
			activity.showMyMessage("新用户注册成功!");
			break;
		
		case 30200:
			pd.cancel();
			activity.showMyMessage("新用户注册失败!");
			break;
			
		case 80400:
			pd.cancel();
			activity.showMyMessage("此账号已注册,请更换!");
			break;

		}
	}
}
