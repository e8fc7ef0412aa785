package com.quavovel.baidumap.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.GT06Activity;

/**
 * GT06命令设置界面的消息处理: 命令下发结果、号码检查和设备状态刷新
 */
public class GT06Handler extends Handler {
	private GT06Activity activity = null;

	public GT06Handler(GT06Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 50000:
			activity.MyDialog.dismiss();
			activity.confirm_btn.setBackgroundResource(R.drawable.textview_up2);
			break;
		case 50100:
			activity.MyDialog.dismiss();
			activity.cancel_btn.setBackgroundResource(R.drawable.textview_up);
			break;
		case 50210:
			show("断油命令下发成功!");
			break;
		case 50220:
			show("断油命令下发失败!");
			break;
		case 50230:
			show("恢复油路命令下发成功!");
			break;
		case 50240:
			show("恢复油路命令下发失败!");
			break;
		case 50300:
			show("车主号码已设置!");
			break;
		case 50400:
			show("车主号码设置失败!");
			break;
		case 50500:
			show("车主号码已清除!");
			break;
		case 50600:
			show("车主号码清除失败!");
			break;
		case 50700:
			show("休眠命令下发成功!");
			break;
		case 50800:
			show("休眠关闭命令下发成功!");
			break;
		case 50900:
			show("设置失败!");
			break;
		case 56000:
			activity.setShake(activity.so);
			break;
		case 56100:
			show("联系电话有误!");
			break;
		case 56200:
			show("请输入电话号码!");
			break;
		case 57000:
			activity.closeShake(activity.so);
			break;
		case 58000:
			activity.offPower(activity.so);
			break;
		case 59000:
			activity.cancelOffPower(activity.so);
			break;
		case 60000:
			activity.setModel(activity.so);
			break;
		case 60100:
			show("重启命令下发成功!");
			break;
		case 60200:
			show("重启命令下发失败!");
			break;
		// 刷新结果: 离线或休眠时命令按钮不可用, 在线时按新状态重新显示
		case 61000:
			show("设备已" + msg.obj);
			activity.setButtonDisable();
			activity.refreshComplete();
			break;
		case 62000:
			activity.checkShow();
			activity.setButtonEnable();
			activity.refreshComplete();
			break;
		}
	}

	private void show(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
