/*
 * Turns status codes posted to the UI thread into toasts or alert dialogs, and gives subclasses a
 * shared handleMessage to call before their own cases. The Activity constructor also builds a
 * loading dialog in load that neither back nor outside touches can cancel; the no-arg constructor
 * leaves activity and load null, so a subclass must assign activity before messages that show
 * alerts. The dialog field holds the last alert built by DialogError, and each case that calls it
 * dismisses the old one first, so this class keeps at most one open; pd is dismissed when non-null
 * but never assigned here.
 */
package com.quavovel.baidumap.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.activity.DetailsActivity;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.util.SystemUtil;

public class BaseHandler extends Handler {
	

	protected static final String TAG = "BaseHandler";
	
	public static final String Net_Status_Close_Notice = "请打开网络连接";
	public static final String Net_Status_IO = "请打开网络连接";
	public static final String Net_Status_MalformedURL = "网络地址不可达";
	public static final String Data_Loading_Notice = "正在加载数据";
	public static final String Data_Load_Error_Notice = "数据加载出错";
	public static final String Data_Return_Error_Notice = "没有处理结果";
	public static final String Data_Load_Completed_Notice = "数据加载完成";
	public static final String Serical_Code_Completed_Notice = "注册码显示";
	public static final String Download_Url_Completed_Notice = "软件更新地址";
	public static final String Setting_Refresh_Notice = "重新设置";
	public static final String Query_Fedback_Succeed = "提交成功!";
	public static final String Query_Fedback_Fail = "提交失败!";
	// Dialog
	public Dialog load;

	protected Activity activity;
	private Activity activity2;
	ProgressDialog pd = null;
	/**
	 * activity名字
	 */
	String className = "";

	AlertDialog dialog = null;

	/**
	 * Leaves activity, load and pd null; DownloadHandler uses this form and then sets activity
	 * itself.
	 */
	public BaseHandler() {
		super();
	

	}
	
	// 自定义使用有参数的初始化
	public BaseHandler(Activity activity) {
		super();
		this.activity = activity;
		
		// 对于加载进度对话框的初始化
		load = new Dialog(activity, R.style.dialog);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.loading, null);
		load.setContentView(layout);
		load.setCancelable(false);// 设置按返回键不可取消
		load.setCanceledOnTouchOutside(false);// 设置点击外部不取消
	
	}

	/***
	 * 覆写此方法，实现自定义处理
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// className is refreshed from the current activity on each message and passed to
		// DialogError; with a null activity it keeps its previous value.
		if (activity != null) {
			className = activity.getLocalClassName();
		}
		int type = msg.what;
		switch (type) {
		// 返回数据处理错误
		case ProcessStatus.Query_Error_Parse:
			
			SystemUtil.showMessage("数据加载出错");
			if (pd != null) {
				pd.dismiss();
			}
			if (Constant.isDebug) {
				Log.i(TAG, "Query_Error_Parse");
			}
			break;
			
		// 输入流为空
		case ProcessStatus.Query_Error_InputStream_null:
			// Unlike the parse-error case, this one toasts only when Constant.isDebug is set.
			if (Constant.isDebug) {
				SystemUtil.showMessage("数据加载出错");
				Log.i(TAG, "inputstream is null");
			}
			if (pd != null) {
				pd.dismiss();
			}
			break;
		// 网络没打开
		case ProcessStatus.Network_Error_Closed:
			SystemUtil.showMessage(Net_Status_Close_Notice);
			if (Constant.isDebug) {
				Log.i(TAG, "Network_Error_Closed");
			}
			if (pd != null) {
				pd.dismiss();
			}
			break;
		// 地址不可达
		case ProcessStatus.Network_Error_ClientProtocol:
			SystemUtil.showMessage("网络地址不可达");
			if (Constant.isDebug) {
				Log.i(TAG, "Network_Error_Closed");
			}
			if (pd != null) {
				pd.dismiss();
			}
			break;
		// 超时
		case ProcessStatus.Network_Host_Not_Found:
			// Replaces any open alert with one built from a Constant string array, whose button
			// action depends on type.
			if (dialog != null) {
				dialog.dismiss();
			}
			DialogError(Constant.Dialog_TimeOUT_IO, type, className);
			
			if (pd != null) {
				pd.dismiss();
			}
			break;
		// WIFI未打开
		case ProcessStatus.WIFI_DISCONNECTED:
			if (dialog != null) {
				dialog.dismiss();
			}
			DialogError(Constant.Dialog_WIFI_Closed, type, className);
			break;
		// 服务地址为空
		case 20000:
			// Clears both the alert and pd before the alert, whereas WIFI_DISCONNECTED leaves pd
			// alone.
			if (dialog != null) {
				dialog.dismiss();
			}
			if (pd != null) {
				pd.dismiss();
			}
			DialogError(Constant.Dialog_Query_BaseURL_None, type, className);
			break;
		// 设置后刷新详情
		case ProcessStatus.commit_info:
			((DetailsActivity)activity).resultEdit("1");
			break;
		
		}
	}
	
	/**
	 * DialogError是常用错误信息提示模板.
	 * @param dialogMsg 该Dialog所带的信息字符串数组
	 */
	public void DialogError (String[] dialogMsg,int type,String className){
		// dialogMsg needs at least three entries, index 0 title, 1 message, 2 positive button
		// text, and activity must be non-null for the builder.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(dialogMsg[0]);
		builder.setMessage(dialogMsg[1]);
		builder.setPositiveButton(dialogMsg[2],
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// type and className are captured by the listener, so the button acts on
						// the values from the call that built this dialog.
						switch (type) {
						case ProcessStatus.WIFI_DISCONNECTED:
							activity.startActivity(new Intent(
									Settings.ACTION_WIRELESS_SETTINGS));
							break;
						case ProcessStatus.Network_Host_Not_Found:
							// True when className is a suffix of "main.SplashActivity", such as
							// that exact name; code 10100 then goes back to this handler, where
							// the base switch has no case for it and a subclass must handle it.
							if("main.SplashActivity".endsWith(className)){
								BaseHandler.this.sendEmptyMessage(10100);
							}
							break;
						default:
							break;
						}

					}
				});
		// Stored in the field so later messages can dismiss it; back cancels it but outside
		// touches do not, both set after show().
		dialog = builder.create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
	}

}
