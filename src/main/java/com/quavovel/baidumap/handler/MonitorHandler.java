/*
 * Drives a progress dialog for the vehicle-locating screen from ProcessStatus messages.
 * Query_Start shows a new spinner dialog, Query_Parse changes its text, and Query_Completed or
 * Network_Host_Not_Found dismisses it. Constant.isDialogShowing is set on start and parse and
 * cleared on completion.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.os.Message;
import android.util.Log;

import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.main.MonitoringActivity;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.util.SystemUtil;

public class MonitorHandler extends BaseHandler {
	/** MonitoringActivity对象 */
	MonitoringActivity activity;
	/** 全局变量 */
	MainApplication mainApp = null;
	/** 工具类对象 */
	SystemUtil systemUtil = null;
	/** 进度条对话框 */
	ProgressDialog pd = null;

	/** 构造方法 */
	public MonitorHandler(MonitoringActivity activity) {
		// The inherited activity field is also set, since the no-argument base constructor is
		// used.
		this.activity = activity;
		super.activity = activity;
		this.mainApp = (MainApplication) this.activity.getApplication();
		this.systemUtil = new SystemUtil(this.activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		switch (type) {
		// 查询或定位开始，开启进度条
		case ProcessStatus.Query_Start:
			Constant.isDialogShowing = true;
			// Each start makes a new dialog and replaces pd, so only the latest one is reachable
			// for later dismissal.
			pd = new ProgressDialog(activity);
			pd.setMessage("正在定位车辆信息,请稍等...");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			if (Constant.isDebug) {
				Log.i("BaseHandler", "query_Start");
			}

			break;
		// 网络请求成功，关闭进度条
		case ProcessStatus.Query_Completed:

			if (pd != null) {
				Constant.isDialogShowing = false;
				pd.dismiss();
			}
			break;
		case ProcessStatus.Query_Parse:
			// The flag is set even when pd is null.
			Constant.isDialogShowing = true;
			// 查询或定位开始，网络连接成功，更新进度条提示
			if (pd != null) {
				pd.setMessage("正在解析车辆信息,请稍等...");
			}
			if (Constant.isDebug) {
				Log.i("BaseHandler", "query_Start");
			}

			break;

		case ProcessStatus.Network_Host_Not_Found:
			// 查询或定位结束
			if (pd != null) {
				pd.dismiss();
			}
			break;

		}

	}

}
