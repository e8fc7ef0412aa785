/*
 * Drives OtherTrackActivity from posted codes, after BaseHandler has handled each message. A
 * ProgressDialog is shown when a query starts and closed when it completes or on 80300. On
 * completion the activity's address, marker and status views are refreshed, and then its animation
 * starts. hidden_top hides the top area.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.os.Message;

import com.quavovel.baidumap.main.OtherTrackActivity;
import com.quavovel.baidumap.model.ProcessStatus;

/**
 * 他人传车 handler
 *
 */
@SuppressWarnings("unused")
public class OtherTrackHandler extends BaseHandler {

	public OtherTrackActivity activity = null;
	
	public OtherTrackHandler(OtherTrackActivity activity) {
		super(activity);
		super.activity=activity;
		this.activity=activity;
		
		// The user cannot cancel the dialog. Only codes Query_Completed and 80300 close it.
		pd = new ProgressDialog(activity);
		pd.setCancelable(false);
		pd.setCancelable(false);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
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
			
			// The views are filled from the data already loaded before runAnimate() starts, so the
			// animation runs over up-to-date content.
			activity.setAddress();
			activity.setMarker();
			activity.showSF();
			activity.showVoltage();
			activity.showSpeed();
			activity.showEle();
			
			//启动动画
			activity.runAnimate();
			break;

		case 80300:
			if (pd != null) {
				pd.dismiss();
			}
			break;
		case ProcessStatus.hidden_top:
			activity.hiddenTop();
			break;
		}
	}
	
}
