/*
 * Routes download and update messages to a MoreActivity after BaseHandler has handled the shared
 * error codes. The constructor uses BaseHandler's no-arg form, so no loading dialog is built, and
 * stores the activity both in its own typed field and in the base field so base alerts can use it.
 */
package com.quavovel.baidumap.handler;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.quavovel.baidumap.main.MoreActivity;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.model.ProcessStatus;
import app.common.PreferenceStore;

/**
 * 处理软件下载更新相关的消息
 */
public class DownloadHandler  extends BaseHandler{

	// Activity
	private MoreActivity activity;
	// 数据文件
	private PreferenceStore perenceHelper = null;

	
	public DownloadHandler(MoreActivity activity) {
		super();
		this.activity = activity;
		super.activity = activity;
		perenceHelper = new PreferenceStore(activity, "CarGps");
	}

	
	/**
	 * 常规消息处理机制
	 */
	@Override
	public void handleMessage(Message msg) {
		// Base cases run first, so any code matching both switches is handled by both.
		super.handleMessage(msg);
		int type = msg.what;
		switch (type) {
		// 下载进度
		case ProcessStatus.Download_Progress:
			Bundle databundle = msg.getData();
			// Progress arrives as a string under downloadcount and is passed to the activity
			// unchanged.
			String downloadcount = databundle.getString("downloadcount");
			activity.showDownloadProgress(downloadcount);
			break;
		// 更新检查结果
		case 10002:
			Bundle bundledata = msg.getData();
			boolean apkUpdateResult = bundledata.getBoolean("apkUpdateResult");
			activity.upgradeResult(apkUpdateResult);
			break;
		// 有新版本
		case ProcessStatus.Download_Start:
			activity.askForDownload();
			break;
		// SD卡不存在
		case 10003:
			// Closes any alert left by the base handler before checkSD runs.
			if (dialog != null) {
				dialog.dismiss();
			}
			checkSD(Constant.Dialog_SD_Not_NULL);
			break;
		// 已是最新版本
		case 30002:
			Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	public void checkSD(String[] dialogMsg) {
	}

	
}
