package com.quavovel.baidumap.handler;

import android.os.Handler;
import android.os.Message;

import com.quavovel.baidumap.main.MainTabActivity;
import com.quavovel.baidumap.model.ProcessStatus;

/**
 * The Class MainTabHandler.
 */
public class MainTabHandler extends Handler{
	
	/** The activity. */
	private MainTabActivity activity;
	
	/**
	 * 构造方法.
	 * 
	 * @param activity 主标签页的activity
	 */
	public MainTabHandler(MainTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Only Add_Terminal_Result is handled; other messages are ignored.
		case ProcessStatus.Add_Terminal_Result:
			activity.addTerminalResult();
		break;
		}
	}
}
