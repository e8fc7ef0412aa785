/*
 * Turns integer message codes posted to it into effects on the GT06 activity it was built with, on
 * the looper of the thread that created it. Command results become short toasts. confirm_end and
 * cancel_end dismiss the activity's dialog and reset a button background. The shake, power and
 * model codes call back into the activity with its current so value, and the two refresh codes
 * toggle the command buttons and finish the refresh.
 */
package com.quavovel.baidumap.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.GT06Activity;
import com.quavovel.baidumap.model.ProcessStatus;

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
		// A what value with no case here is ignored; 60000 and 61000 are matched as bare numbers,
		// not through ProcessStatus.
		switch (msg.what) {
		case ProcessStatus.confirm_end:
			activity.MyDialog.dismiss();
			activity.confirm_btn.setBackgroundResource(R.drawable.textview_up2);
			break;
		case ProcessStatus.cancel_end:
			activity.MyDialog.dismiss();
			activity.cancel_btn.setBackgroundResource(R.drawable.textview_up);
			break;
		case ProcessStatus.off_oil_success:
			show("断油命令下发成功!");
			break;
		case ProcessStatus.off_oil_fail:
			show("断油命令下发失败!");
			break;
		case ProcessStatus.recover_oil_success:
			show("恢复油路命令下发成功!");
			break;
		case ProcessStatus.recover_oil_fail:
			show("恢复油路命令下发失败!");
			break;
		case ProcessStatus.set_owner_tel_success:
			show("车主号码已设置!");
			break;
		case ProcessStatus.set_owner_tel_fail:
			show("车主号码设置失败!");
			break;
		case ProcessStatus.clear_owner_tel_success:
			show("车主号码已清除!");
			break;
		case ProcessStatus.clear_owner_tel_fail:
			show("车主号码清除失败!");
			break;
		case ProcessStatus.active_xm:
			show("休眠命令下发成功!");
			break;
		case ProcessStatus.close_xm:
			show("休眠关闭命令下发成功!");
			break;
		case ProcessStatus.set_xm_fail:
			show("设置失败!");
			break;
		// activity.so is read when the message is handled, not when it was posted, so a change
		// made in between is what gets passed on.
		case ProcessStatus.shake_set:
			activity.setShake(activity.so);
			break;
		case ProcessStatus.owner_tel_error:
			show("联系电话有误!");
			break;
		case ProcessStatus.write_tel:
			show("请输入电话号码!");
			break;
		case ProcessStatus.shake_close:
			activity.closeShake(activity.so);
			break;
		case ProcessStatus.off_power:
			activity.offPower(activity.so);
			break;
		case ProcessStatus.cancel_offf_power:
			activity.cancelOffPower(activity.so);
			break;
		case 60000:
			activity.setModel(activity.so);
			break;
		case ProcessStatus.set_restart_success:
			show("重启命令下发成功!");
			break;
		case ProcessStatus.set_restart_fail:
			show("重启命令下发失败!");
			break;
		// 刷新结果: 离线或休眠时命令按钮不可用, 在线时按新状态重新显示
		case 61000:
			show("设备已" + msg.obj);
			activity.setButtonDisable();
			activity.refreshComplete();
			break;
		// Unlike the 61000 case, this branch shows no toast and re-runs checkShow before enabling
		// the buttons; both refresh branches end with refreshComplete.
		case ProcessStatus.refresh_order:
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
