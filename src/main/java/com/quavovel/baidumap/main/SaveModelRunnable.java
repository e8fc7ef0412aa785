/*
 * Runs on a background thread after the confirm button is clicked. It turns the dialog's checked
 * radio button into a mode code and a time value, using the flag set by the toggle listeners
 * rather than which group is visible. It sends these through WebService3.commWorkModel with the
 * activity's sn and reports the result to the activity's orderHandler. When get03DState() is true,
 * a success only posts a message that the command is saved until the device wakes. Otherwise a
 * success also records the mode and time on the activity's _intent and calls goFeedback before
 * posting its message.
 */
package com.quavovel.baidumap.main;

import android.os.Message;
import android.widget.RadioButton;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.net.WebService3;

import org.ksoap2.serialization.SoapObject;

class SaveModelRunnable implements Runnable {

	final OkClickListener okListener;

	SaveModelRunnable(OkClickListener okListener) {
		this.okListener = okListener;
	}

	@Override
	public void run() {
		// Stays empty if no button in the chosen group is checked, and is then sent to the service
		// as an empty time.
		String time = "";
		System.out.println("jjgroup" + okListener.jjGroup.isShown());
		System.out.println("qfgroup" + okListener.qfGroup.isShown());

		// 工作模式"1"时间单位为分钟，工作模式"2"时间单位为小时
		String workmodel = "1";// 工作模式1~2
		// When flag is true, only the first group's buttons decide the time; for example, model_3
		// checked gives mode "1" and time "60".
		if (okListener.clickListener.flag) {
			workmodel = "1";
			RadioButton b1 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.model_0);
			RadioButton b2 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.model_1);
			RadioButton b3 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.model_2);
			RadioButton b4 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.model_3);
			RadioButton b5 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.model_4);
			RadioButton b6 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.model_5);

			RadioButton c1 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_0);
			RadioButton c2 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_1);
			RadioButton c3 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_2);
			RadioButton c4 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_3);
			RadioButton c5 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_4);
			RadioButton c6 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_5);

			// The first checked button in this order wins, and with no match time stays "".
			if (b1.isChecked()) {
				time = "5";// 5分钟
			} else if (b2.isChecked()) {
				time = "10";// 10分钟
			} else if (b3.isChecked()) {
				time = "30";// 30分钟
			} else if (b4.isChecked()) {
				time = "60";// 1小时
			} else if (b5.isChecked()) {
				time = "180";// 3小时
			} else if (b6.isChecked()) {
				time = "1440";// 24小时
			}
		} else {
			// When flag is false, only the qmodel buttons count; for example, qmodel_4 checked
			// gives mode "2" and time "72".
			workmodel = "2";
			RadioButton c1 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_0);
			RadioButton c2 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_1);
			RadioButton c3 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_2);
			RadioButton c4 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_3);
			RadioButton c5 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_4);
			RadioButton c6 = (RadioButton) okListener.clickListener.dialog
					.findViewById(R.id.qmodel_5);

			if (c1.isChecked()) {
				time = "1";// 1小时
			} else if (c2.isChecked()) {
				time = "3";// 3小时
			} else if (c3.isChecked()) {
				time = "12";// 12小时
			} else if (c4.isChecked()) {
				time = "24";// 1天
			} else if (c5.isChecked()) {
				time = "72";// 3天
			} else if (c6.isChecked()) {
				time = "168";// 7天
			}
		}

		// The last argument is always "0". A null reply leaves state empty, which the checks below
		// treat the same as a failed command.
		SoapObject result = WebService3.commWorkModel(
				okListener.clickListener.activity.sn, workmodel, time, "0");
		String state = "";
		if (result != null) {
			// Reads property 0 three levels deep to reach the status string. Only "1" counts as
			// success.
			SoapObject rtnMsg1 = (SoapObject) result.getProperty(0);
			SoapObject rtnMsg2 = (SoapObject) rtnMsg1.getProperty(0);
			state = rtnMsg2.getProperty(0).toString();
		}
		if (okListener.clickListener.activity.get03DState()) {
			if ("1".equals(state)) {// 判断命令结果
				Message msg = okListener.clickListener.activity.orderHandler
						.obtainMessage();
				// Code 91000 carries the message text and the mode joined by '#', for example
				// ending in "#2" for mode 2.
				msg.what = 91000;
				msg.obj = "命令已保存，设备唤醒后执行!#" + workmodel;
				okListener.clickListener.activity.orderHandler.sendMessage(msg);
			} else {
				// Code 91100 is sent with no payload for any state other than "1", including an
				// empty state from a null reply.
				okListener.clickListener.activity.orderHandler
						.sendEmptyMessage(91100);
			}
		} else {
			if ("1".equals(state)) {// 判断命令结果
				// Stores mode and time joined by '#', for example "2#72", on the activity's
				// _intent before goFeedback is called.
				okListener.clickListener.activity._intent.putExtra("state",
						workmodel + "#" + time);
				okListener.clickListener.activity.goFeedback(
						"工作模式设置", "XM03D",
						okListener.clickListener.activity.tname,
						okListener.clickListener.activity.sn,
						okListener.clickListener.activity.model);
				Message msg = okListener.clickListener.activity.orderHandler
						.obtainMessage();
				msg.what = 91000;
				msg.obj = "命令设置成功!#" + workmodel;
				okListener.clickListener.activity.orderHandler.sendMessage(msg);
			} else {
				okListener.clickListener.activity.orderHandler
						.sendEmptyMessage(91100);
			}
		}
	}
}
