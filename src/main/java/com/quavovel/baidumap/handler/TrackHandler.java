/*
 * Works the car list in TrackFragment from posted codes. Queries, searches and paging show or
 * close a shared ProgressDialog, and results are passed back to the fragment for parsing and
 * display. Paging builds a new SettingElement with the next page number, stores it on the fragment
 * and queries again. An empty result opens an AlertDialog and records in Constant that a dialog is
 * showing. The application object supplies the user ID and the car list for 92200.
 */
package com.quavovel.baidumap.handler;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.quavovel.baidumap.fragment.TrackFragment;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.main.MainTabActivity;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.model.SettingElement;
import com.quavovel.baidumap.util.SystemUtil;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 实时追踪 handler
 */
@SuppressWarnings("unused")
public class TrackHandler extends BaseHandler {

	SystemUtil systemUtil = null;
	MainApplication mainApp = null;
	ProgressDialog pd = null;
	TrackFragment fragment;
	MainTabActivity activity;

	public TrackHandler(TrackFragment fragment) {
		// The fragment must already be attached to a MainTabActivity, because its activity is cast
		// and used for the dialog and the application.
		super(fragment.getActivity());
		this.fragment = fragment;
		this.activity = (MainTabActivity) fragment.getActivity();

		pd = new ProgressDialog(activity);
		// The back key can cancel the dialog, but touches outside it are ignored.
		pd.setCancelable(true);
		pd.setCanceledOnTouchOutside(false);

		systemUtil = new SystemUtil(fragment.getActivity());

		mainApp = (MainApplication) activity.getApplication();

	}

	@Override
	public void handleMessage(Message msg) {
		// Unlike the other handlers here, super.handleMessage is not called, so a code is acted on
		// only by the cases below.
		int type = msg.what;
		switch (type) {
		case ProcessStatus.Query_Start:
			pd.setMessage("正在加载车辆信息,请稍等...");
			pd.show();
			break;

		case ProcessStatus.Query_Completed:

			if (pd != null) {
				pd.dismiss();
			}
			List<Car> carList = fragment.carList;
			// Marks every car position as unchecked before the list view is built. For example, 3
			// cars give keys 0, 1 and 2, each set to false.
			for (int i = 0; i < carList.size(); i++) {
				fragment.hashMap.put(i, false);
			}
			if (carList != null) {
				fragment.setHouseListView(carList);
			}
			break;
		case ProcessStatus.Query_Result_None:
			if (pd != null) {
				pd.dismiss();
			}
			// Constant.isDialogShowing is set only after the dialog has been shown.
			QueryResultNone(Constant.Dialog_Query_Result_None);
			Constant.isDialogShowing = true;
			break;
		case 2001:
			if (pd != null) {
				pd.dismiss();
			}
			break;
		case ProcessStatus.Network_Host_Not_Found:
			if (pd != null) {
				pd.dismiss();
			}
			break;
		case ProcessStatus.Network_Error_Closed:
			if (pd != null) {
				pd.dismiss();
			}
			break;

		case 999:
			fragment.getAlarm();
			break;
			
		case ProcessStatus.Query_Time_Cost:
			Bundle bundle = msg.getData();
			if (bundle != null) {
				String idnvalue = (String) bundle.get("title");
				long timeCost = (Long) bundle.get("timecost");

			}
			break;

		case ProcessStatus.Query_Parse:
			fragment.parseData(fragment.soapObject, (SoapObject) msg.obj);
			break;

		case ProcessStatus.start_search:
			pd.setMessage("正在搜索设备,请稍后");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			break;
		case ProcessStatus.over_search:
			fragment.getSearchTerm((SoapObject) msg.obj);
			pd.dismiss();
			break;
		case ProcessStatus.search_fail:
			pd.dismiss();
			Toast toast = Toast.makeText(activity, "没有相关设备!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case ProcessStatus.Request_Next_Page:
			// The current page is parsed as a number, so a non-numeric value throws
			// NumberFormatException. Example: page "3" becomes 4, giving SettingElement("5", "4",
			// "0", userID, "tname asc", "").
			int page = Integer.parseInt(fragment.se.getCurrentPage()) + 1;
			SettingElement set = new SettingElement("5", page + "", "0",
					mainApp.getUserID(), "tname asc", "");
			// The new element must replace fragment.se before queryServer(), so that the query
			// asks for the new page.
			fragment.se = set;
			fragment.queryServer();
			break;
		case ProcessStatus.no_data:
			fragment.noDataHint();
			break;

		case ProcessStatus.requery:
			fragment.queryServer();
			break;

		case 91200:
			if (pd != null)
				pd.dismiss();
			fragment.showDataFailed();
			break;

		case 92200:
			if (pd != null) {
				pd.dismiss();
			}
			// Unlike Query_Parse, which uses the fragment's own soapObject, this path parses
			// against the application's stored car list.
			fragment.parseDataOther(mainApp.getCarList(),
					(SoapObject) msg.obj);
			break;

		}
	}
	
	/***
	 * 查询结果为空对话框
	 * 
	 * @param dialogMsg
	 */
	public void QueryResultNone(String[] dialogMsg) {
		// 准备对话框构造器
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// dialogMsg needs at least three entries: title, message and button text. The click
		// listener does nothing, so the button just closes the dialog.
		builder.setTitle(dialogMsg[0]);
		builder.setMessage(dialogMsg[1]);
		builder.setPositiveButton(dialogMsg[2],
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		// 创建对话框
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
