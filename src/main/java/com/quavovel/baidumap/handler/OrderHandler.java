/*
 * Turns the codes posted to it into feedback on an OrderActivity, run on the handler's thread.
 * Each msg.what leads to one of these: a toast, a change to a switch or button, closing the
 * activity's pd or MyDialog, or a call back into the activity. Several codes carry a String in
 * msg.obj, some in a "text#value" form: the text before '#' is shown as a toast and the value
 * after it picks a label. Others carry a SoapObject, or an object whose toString() is used. All
 * state read or written lives on the activity given to the constructor.
 */
package com.quavovel.baidumap.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.OrderActivity;

import org.ksoap2.serialization.SoapObject;

/**
 * 设置中心,查看状态的消息处理
 */
public class OrderHandler extends Handler {
	/**
	 * The activity whose views, dialogs and methods every case reads or changes; set once in the
	 * constructor.
	 */
	private OrderActivity activity = null;

	public OrderHandler(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 20500:
			Toast.makeText(activity, "车主号码设置失败!", Toast.LENGTH_SHORT).show();
			break;
		case 50000:
			// 50000 and 50100 both close MyDialog, then give the confirm or the cancel button its
			// own drawable.
			activity.MyDialog.dismiss();
			activity.confirm_btn.setBackgroundResource(R.drawable.textview_up2);
			break;
		case 50100:
			activity.MyDialog.dismiss();
			activity.cancel_btn.setBackgroundResource(R.drawable.textview_up);
			break;
		case 50210:
			// 50210 turns oil_switch off and 50230 turns it on.
			activity.oil_switch.setmSwitchOn(false);
			break;
		case 50230:
			activity.oil_switch.setmSwitchOn(true);
			break;
		case 50240:
			if (activity.pd.isShowing()) {
				activity.pd.dismiss();
			}
			break;
		case 50300:
			Toast.makeText(activity, "车主号码已设置!", Toast.LENGTH_SHORT).show();
			// Both 50300 (owner number set) and 50500 (owner number cleared) end in telSuccess(),
			// after their own toast.
			activity.telSuccess();
			break;
		case 50500:
			Toast.makeText(activity, "车主号码已清除!", Toast.LENGTH_SHORT).show();
			activity.telSuccess();
			break;
		case 50600:
			Toast.makeText(activity, "车主号码清楚失败!", Toast.LENGTH_SHORT).show();
			break;
		case 50700:
			Toast.makeText(activity, "休眠命令下发成功!", Toast.LENGTH_SHORT).show();
			break;
		case 50800:
			Toast.makeText(activity, "休眠关闭命令下发成功!", Toast.LENGTH_SHORT).show();
			break;
		case 50900:
			if (activity.pd.isShowing()) {
				activity.pd.dismiss();
			}
			Toast.makeText(activity, "设置失败!", Toast.LENGTH_SHORT).show();
			break;
		case 56000:
			// Codes 56000 to 59000 pass the activity's own so field back to the matching activity
			// method.
			activity.setShake(activity.so);
			break;
		case 56100:
			Toast.makeText(activity, "联系电话有误!", Toast.LENGTH_SHORT).show();
			break;
		case 56200:
			Toast.makeText(activity, "请输入电话号码!", Toast.LENGTH_SHORT).show();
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
			TextView item02Text = (TextView) activity.findViewById(R.id.item02_txt);
			String content=(String) msg.obj;
			// Example: "OK#2" shows a toast of "OK" and sets item02_txt to any-number monitoring.
			// "1" gives owner-only monitoring, and any other value gives monitoring off. Text
			// without '#' is only shown as a toast.
			if(content.contains("#")){
				String[] strs=((String) msg.obj).split("#");
				Toast.makeText(activity, strs[0], Toast.LENGTH_LONG).show();
				String option=strs[1];
				if("1".equals(option)){
					item02Text.setText("仅车主号码监听");
				}else if("2".equals(option)){
					item02Text.setText("任意号码监听");
				}else{
					item02Text.setText("监听关闭");
				}
			}else{
				Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
			}
			break;
		case 60100:
			Toast.makeText(activity, "重启命令下发成功!", Toast.LENGTH_SHORT).show();
			break;
		case 60200:
			Toast.makeText(activity, "重启命令下发失败!", Toast.LENGTH_SHORT).show();
			break;
		case 60400:
			// A msg.obj of "1" means the fence-open attempt; any other value is reported as the
			// fence-close attempt.
			String str1="1".equals(msg.obj.toString()) ? "围栏开启失败" : "围栏关闭失败";
			Toast.makeText(activity, str1, Toast.LENGTH_LONG).show();
			break;
		case 61000:
			Toast.makeText(activity, "设备已"+msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
			

		// 等待设备反馈信息return
		case 80800:
			// After the state is applied and pd is closed, its message is reset so that the next
			// time it is shown it reads as waiting for command feedback.
			activity.getStateSuccess((SoapObject) msg.obj);
			if (activity.pd.isShowing()) {
				activity.pd.dismiss();
			}
			activity.pd.setMessage("等待指令反馈,请稍等...");
			break;
		case 87200:
			// 定位模式: "0" 为实时定位, 其余为更新间隔(小时)
			String[] modeStrs=((String) msg.obj).split("#");
			Toast.makeText(activity, modeStrs[0], Toast.LENGTH_LONG).show();
			// Example: "Done#4" shows a toast of "Done" and sets tmTxt to the every-4-hours text.
			if("0".equals(modeStrs[1])){
				activity.tmTxt.setText("实时定位");
			}else{
				activity.tmTxt.setText(modeStrs[1]+"小时更新一次");
			}
			break;
		case 87300:
			Toast.makeText(activity, "命令设置失败!", Toast.LENGTH_LONG).show();
			if (activity.pd.isShowing()) {
				activity.pd.dismiss();
			}
			break;
		case 87400:
			String content2=(String) msg.obj;
			// With '#', the text after it is written straight into item02_txt, unlike 60000, which
			// maps it to a fixed label.
			if(content2.contains("#")){
				String[] strs2=((String) msg.obj).split("#");
				Toast.makeText(activity, strs2[0], Toast.LENGTH_LONG).show();
				TextView item022Text = (TextView) activity.findViewById(R.id.item02_txt);
				item022Text.setText(strs2[1]);
			}else{
				Toast.makeText(activity, content2, Toast.LENGTH_LONG).show();
			}
			break;
		case 87500:
			String content3=(String) msg.obj;
			Toast.makeText(activity, content3, Toast.LENGTH_LONG).show();
			// telSuccess() runs only when the server text contains 保存; the toast is shown either
			// way.
			if(content3.contains("保存")){
				activity.telSuccess();
			}
			break;
		case 87600:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		case 89100:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		case 89400:
			activity.wxDialog();
			break;
		case 89500:
			activity.goSetShake();
			break;
		case 89700:
			// Same pd reset as 80800, followed by setSpeedAlarm() and showArea() with msg.obj's
			// text.
			if (activity.pd.isShowing()) {
				activity.pd.dismiss();
			}
			activity.pd.setMessage("等待指令反馈,请稍等...");
			activity.setSpeedAlarm();
			activity.showArea(msg.obj.toString());
			break;
		case 89800:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
			activity.setSpeedAlarm();
			break;
		case 89900:
			String str="1".equals(msg.obj.toString()) ? "围栏开启成功" : "围栏关闭成功";
			Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
			break;
		case 90100:
			activity.goFence();
			break;
		case 90200:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		case 90300:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		case 90800:
			activity.showArea(msg.obj.toString());
			Toast.makeText(activity, "区域报警设置成功!", Toast.LENGTH_LONG).show();
			break;
		case 90900:
			Toast.makeText(activity, "区域报警设置失败!", Toast.LENGTH_LONG).show();
			break;
		case 91000:
			String[] strs3=((String) msg.obj).split("#");
			Toast.makeText(activity, strs3[0], Toast.LENGTH_LONG).show();
			// "1" after '#' sets tmTxt to the emergency-location label; any other value sets it to
			// the dormant-mode label.
			if("1".equals(strs3[1])){
				activity.tmTxt.setText("紧急定位");
			}else{
				activity.tmTxt.setText("潜伏模式");
			}
			break;
		case 91100:
			Toast.makeText(activity, "命令设置失败!", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
