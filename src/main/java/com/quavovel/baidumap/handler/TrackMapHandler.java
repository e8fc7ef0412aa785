/*
 * Updates the map view of TrackMapActivity from posted codes, after BaseHandler has handled each
 * message. A ProgressDialog is shown while a query loads and parses. On completion the panel, the
 * car overlay and a popup view at carPoint are rebuilt. When an address lookup ends, the address
 * text is cleaned up and written into that popup. Other codes report the result of a wake-up
 * command, show alarm text or panel state, or start the data timer again.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.TrackMapActivity;
import app.common.PreferenceStore;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.util.SystemUtil;

/**
 * 实时追踪 handler
 */
@SuppressWarnings("unused")
public class TrackMapHandler extends BaseHandler {


	SystemUtil systemUtil = null;
	PreferenceStore preferenceHelper = null;
	TrackMapActivity activity = null;
	
	public TrackMapHandler(TrackMapActivity activity) {
		super(activity);
		this.activity = activity;

		// Assigns the pd field inherited from BaseHandler, which Query_Start, Query_Parse and the
		// close cases use.
		pd = new ProgressDialog(activity);
		// The dialog cannot be cancelled. It closes only on codes Query_Completed and 91200.
		pd.setCancelable(false);
		pd.setCancelable(false);
		
		systemUtil = new SystemUtil(activity);

		preferenceHelper = new PreferenceStore(
				activity.getApplicationContext(), "CarGps");

	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		switch (type) {
		case ProcessStatus.Query_Start:
			if (pd != null) {
				pd.setMessage("正在加载车辆信息,请稍等...");
				pd.show();
			}
			break;

		case ProcessStatus.Query_Completed:
			if (pd != null) {
				pd.dismiss();
			}
			
			activity.showPanel();
			// The height returned by initOverlayItem is passed on to initPopview. Any existing
			// popView is removed from the map view before the new one is built.
			double height=activity.initOverlayItem(activity.carPoint);
			if(activity.popView!=null){
				activity.mMapView.removeView(activity.popView);
			}
			activity.initPopview(activity.carPoint,height);
			break;

		case ProcessStatus.Query_Parse:
			if (pd != null) {
				pd.setMessage("正在解析车辆信息,请稍等...");
			}
			break;

		case ProcessStatus.Gps_Location_Success:
			Bundle pointb=msg.getData();
			String pointLocation=(String) pointb.get("location");
			break;
		case ProcessStatus.Network_Location_Success:
			Bundle pointc=msg.getData();
			String location=(String) pointc.get("location");
			break;
		case ProcessStatus.Query_address_end:
			// Needs popView to exist already; it is created in Query_Completed.
			TextView address= (TextView) activity.popView.findViewById(R.id.ecar_tv_address_values);
			String addtxt=activity.address;
			// An empty address or "find error" is replaced with a no-data text. A doubled city
			// prefix is collapsed, e.g. "北京市北京市海淀区" becomes "北京市海淀区".
			if("".equals(addtxt)||"find error".equals(addtxt)){
				addtxt="没有取到数据";
			}
			if(addtxt.indexOf("北京市北京市")!=-1){
				addtxt=addtxt.replaceAll("北京市北京市", "北京市");
			}
			address.setText(addtxt);
			break;
		case ProcessStatus.call_sleep_success:
			activity.showCallSleepResult("唤醒命令已下发,请稍等几分钟!");
			break;
		case ProcessStatus.call_sleep_start:
			activity.showCallSleepDialog("唤醒命令已提交,请稍等几分钟!");
			break;
		case ProcessStatus.call_sleep_fail:
			activity.showCallSleepResult("唤醒命令已下发失败,稍后请重试!");
			break;
		case ProcessStatus.end_get_message:
			activity.showAlarmContent(msg.obj.toString());
			break;
		case 91200:
			if (pd != null)
				pd.dismiss();
			activity.showDataFailed();
			break;
		case ProcessStatus.is_panel_show:
			activity.isPanelShow();
			break;
		case ProcessStatus.requery:
			activity.getDataTimer();	
		}
	}
	
}
