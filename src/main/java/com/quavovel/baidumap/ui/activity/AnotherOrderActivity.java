package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.FlowLayout;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;
import app.common.AppUtils;
import app.common.PreferenceStore;

import app.res.ColorIds;
import app.res.StringIds;
import app.res.ViewIds;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.ui.binding.SettingsPageBinding;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnotherOrderActivity extends BaseActivity {

	private boolean autoSwitch;
	private RelativeLayout alarmLayout;
	private RelativeLayout alarmLayout2;
	private boolean fenceEnabled; // 围栏是否已开启
	private TitleView titleView;
	private Intent resultIntent;
	private TerminalResultDatas terminalData;
	PreferenceStore prefs;
	public ProgressDialog progressDialog2;
	public String speedAlarmState;
	public String lastCommandText;
	private String alarmTypes;
	private String fenceAlarmType;
	public String plateName;
	public String plateTypes;
	public List contactItems;
	public List itemList;
	public SlipButton oilSwitch;
	public List speedItems;
	public SlipButton speedSwitch;
	public SlipButton armSwitch;
	private String selectedTime;
	public SlipButton listenSwitch;
	private boolean isEdit;
	public SlipButton areaSwitch;
	private Dialog dialog;
	public SlipButton cutOffSwitch;
	public SlipButton wxSwitch;
	private SettingsPageBinding alarmHelper;
	public SlipButton appAlarmSwitch;
	public SlipButton msgSwitch;
	private Dialog confirmDialog;
	public SlipButton telSwitch;
	public SlipButton fenceSwitch;
	public SlipButton standbySwitch;
	private Dialog alertDialog;
	private BroadcastReceiver receiver;

	private TextView statusText, modeTextView, radiusText, commandView;
	private Handler refreshHandler;
	private RelativeLayout cutOffLayout, fenceLayout, chargeLayout;
	private TextView msgHint;
	private RelativeLayout bottomLayout, commandLayout, areaLayout, detailLayout;

	private final int maxSpeedCount = 7;

	public String speedLimit = "0";// 超速报警的值
	public String csValue = "0";
	private final String msgKeyKq = "KQ";
	private final String msgKeyGb = "GB";
	private final String cmdSavedText = "命令已保存，设备唤醒后执行!";
	private final String msgSetOk = "命令设置成功!";
	private final String msgSetFail = "命令设置失败!";
	private String phoneSetOk = "设置手机号码成功!";
	private final String closeText = "关闭";
	private boolean alarmActive = false;

	public StringBuffer logBuffer = new StringBuffer("");
	private StringBuilder logBuilder = new StringBuilder("");
	private String carStateText = "";
	private String pendingText = null;
	private String defaultTime = "09:00";
	String commInterval = "";
	private String lastRequest = "1";
	private String workMode = "1";
	private String workTime = "1";
	private String weekDays = "1234567";
	private int selectedIndex = 0;
	private String displayText = "1小时";
	private int alarmState = 0;
	private String cutType = "2";

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				reloadTerminal(AnotherOrderActivity.this);
				break;
			case 2:
				refreshModeState(AnotherOrderActivity.this);
				break;
			case 3:
				getTerminal(AnotherOrderActivity.this).setCommstate(commInterval);
				break;
			}
		}
	};

	static String getDialogText(AnotherOrderActivity activity, Dialog dialog, int index) {
		return activity.getSelectedInterval(dialog, index);
	}

	private void sendAreaAlarmCommand() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("t_id", terminalData.getT_id());
		jsonObject.put("vip_id", terminalData.getVip_id());
		jsonObject.put("sn", terminalData.getSn());
		jsonObject.put("tname", terminalData.getTname());
		jsonObject.put("isqy", "1");
		jsonObject.put("plateaco", "1");
		jsonObject.put("platetypes", plateTypes);
		jsonObject.put("platename", plateName);
		jsonObject.put("jm", AppUtils.secretStr(terminalData.getT_id()));

		OkHttpUtils.postString()
				.url("http://api.example/Command/upOrAddQY")
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.content(jsonObject.toString()).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						callHandleRequestError(AnotherOrderActivity.this);
						e.printStackTrace();
					}

					@Override
					public void onResponse(String response, int id) {
						((FlowLayout) findViewById(ViewIds.areaAlarmFlow)).setVisibility(LinearLayout.VISIBLE);
						((TextView) findViewById(ViewIds.areaAlarmText))
								.setText(String
										.format(getResources().getString(
												StringIds.areaAlarmFormat), plateName));
						showMessageDialog(AnotherOrderActivity.this, true,  "区域报警已开启!");
					}
				});
	}

	static void callLoadTerminalSettings(AnotherOrderActivity activity) {
		activity.loadTerminalSettings();
	}

	private void sendFenceCommand() {
		if (fenceEnabled) {
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("t_id", terminalData.getT_id());
			jsonObject2.put("aco", "1");
			jsonObject2.put("jm", AppUtils.secretStr(terminalData.getT_id()));

			OkHttpUtils
					.postString()
					.url("http://api.example/Command/upBtnWL")
					.mediaType(
							MediaType.parse("application/json; charset=utf-8"))
					.content(jsonObject2.toString()).build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							callHandleRequestError(AnotherOrderActivity.this);
						}

						@Override
						public void onResponse(String response, int id) {
							JSONObject resultObject = JSON.parseObject(response);
							String resultState = resultObject.getString("result");
							if ("1".equals(resultState)) {
								((FlowLayout) findViewById(ViewIds.fenceFlow)).setVisibility(LinearLayout.VISIBLE);
								openAlarmTypeDialog(AnotherOrderActivity.this);
							} else {
								applyUpdateMode(AnotherOrderActivity.this,  "围栏报警开启失败!");
							}
						}
					});
			
		} else {
			JSONObject jsonObject1 = new JSONObject();
			jsonObject1.put("t_id", terminalData.getT_id());
			jsonObject1.put("type", "2");
			jsonObject1.put("vip_id", terminalData.getVip_id());
			jsonObject1.put("sn", terminalData.getSn());
			jsonObject1.put("tname", terminalData.getTname());
			jsonObject1.put("aco", "1");
			jsonObject1.put("iswl", "0");
			jsonObject1.put("rad", "300");
			jsonObject1.put("lon", terminalData.getOldlon());
			jsonObject1.put("lat", terminalData.getOldlat());
			jsonObject1.put("jm", AppUtils.secretStr(terminalData.getT_id()));

			OkHttpUtils
					.postString()
					.url("http://api.example/Command/upOrAddWL")
					.mediaType(
							MediaType.parse("application/json; charset=utf-8"))
					.content(jsonObject1.toString()).build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							callHandleRequestError(AnotherOrderActivity.this);
						}

						@Override
						public void onResponse(String response, int id) {
							JSONObject resultObject = JSON.parseObject(response);
							String resultState = resultObject.getString("result");
							if ("1".equals(resultState)) {
								((FlowLayout) findViewById(ViewIds.fenceFlow)).setVisibility(LinearLayout.VISIBLE);
								goFence();
							} else {
								applyUpdateMode(AnotherOrderActivity.this,  "围栏开启失败!");
							}
						}
					});
		}
	}

	static void callHandleCommandResult(AnotherOrderActivity activity, String commandName, String commandValue) {
		activity.handleCommandResult(commandName, commandValue);
	}

	private void sendMsgCommand() {
		final JSONObject jsonObject = new JSONObject();
		jsonObject.put("sn", terminalData.getSn());
		jsonObject.put("name", "MSGKQ");
		jsonObject.put("par", "MSG");
		jsonObject.put("jm", AppUtils.secretStr(terminalData.getSn()));

		OkHttpUtils
				.postString()
				.url("http://api.example/Command/commUpCarID")
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.content(jsonObject.toString()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						callHandleRequestError(AnotherOrderActivity.this);
					}

					@Override
					public void onResponse(String response, int id) {
						if (response != null) {
							JSONObject resultObject = JSON.parseObject(response);
							String resultState = resultObject.getString("result");
							if ("1".equals(resultState)) {
								TextView langView = (TextView) findViewById(ViewIds.msgCountText);
								langView.setText(String
										.format(getResources().getString(
												StringIds.sosCountFormat),
												getTerminal(AnotherOrderActivity.this).getSosnumber()));
								langView.setVisibility(LinearLayout.VISIBLE);
								((TextView) findViewById(ViewIds.msgPendingText))
										.setVisibility(LinearLayout.GONE);// 隐藏待办
								getAlarmView(AnotherOrderActivity.this).setVisibility(
										LinearLayout.VISIBLE);// 显示已办
								if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
									TextView txtz = (TextView) findViewById(ViewIds.msgSetButton);
									txtz.setTextColor(getResources().getColor(ColorIds.huihis));
									txtz.setEnabled(false);
								}
								msgSwitch.setCheck(true);// 开启开关
							} 
						}
					}
				});
	}

	static void applyEnabledState(AnotherOrderActivity activity, boolean isOpen, String text) {
		activity.sendModeCommand(isOpen, text);
	}

	private void sendSpeedAlarmCommand() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("t_id", terminalData.getT_id());
		jsonObject.put("vip_id", terminalData.getVip_id());
		jsonObject.put("sn", terminalData.getSn());
		jsonObject.put("tname", terminalData.getTname());
		System.out.println("isExist;" + csValue);
		jsonObject.put("iscs", csValue);
		jsonObject.put("aco", "1");
		jsonObject.put("spe", speedLimit);
		jsonObject.put("jm", AppUtils.secretStr(terminalData.getT_id()));

		OkHttpUtils
				.postString()
				.url("http://api.example/Command/upOrAddCS")
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.content(jsonObject.toString()).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						callHandleRequestError(AnotherOrderActivity.this);
					}

					@Override
					public void onResponse(String response, int id) {
						JSONObject resultObject = JSON.parseObject(response);
						String resultState = resultObject.getString("result");
						if ("1".equals(resultState)) {
							AnotherOrderActivity activity = AnotherOrderActivity.this;
							activity.speedAlarmState = "1";
							showSpeedAlarm(activity, activity.speedLimit);
							applyUpdateMode(AnotherOrderActivity.this,  "超速报警已开启!");
						} else {
							applyUpdateMode(AnotherOrderActivity.this,  "超速报警开启失败!");
						}
					}
				});
	}

	static void callReloadAlarmSettings(AnotherOrderActivity activity) {
		activity.reloadAlarmSettings();
	}

	private void sendTelCommand() {
		final JSONObject jsonObject3 = new JSONObject();
		jsonObject3.put("sn", terminalData.getSn());
		jsonObject3.put("name", "TELKQ");
		jsonObject3.put("par", "TEL");
		jsonObject3.put("jm",
				AppUtils.secretStr(terminalData.getSn()));
		OkHttpUtils
				.postString()
				.url("http://api.example/Command/commUpCarID")
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.content(jsonObject3.toString()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						callHandleRequestError(AnotherOrderActivity.this);
					}

					@Override
					public void onResponse(String response, int id) {
						if (response != null) {
							JSONObject resultObject = JSON.parseObject(response);
							String resultState = resultObject.getString("result");
							if ("1".equals(resultState)) {
								TextView langView = (TextView) findViewById(ViewIds.telCountText);
								((TextView) findViewById(ViewIds.telPendingText))
										.setVisibility(LinearLayout.GONE);// 隐藏待办
								langView.setVisibility(LinearLayout.VISIBLE);// 显示已办
								langView.setText(String
										.format(getResources().getString(
												StringIds.sosCountFormat),
												getTerminal(AnotherOrderActivity.this).getSosnumber()));// 显示次数
								getTimeTextView(AnotherOrderActivity.this).setVisibility(LinearLayout.VISIBLE);

								if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
									TextView txtz = (TextView) findViewById(ViewIds.telSetButton);
									txtz.setTextColor(getResources().getColor(ColorIds.huihis));
									txtz.setEnabled(false);
								}
								telSwitch.setCheck(true);// 开启开关
							}
						} 
					}
				});
	}

	static void callShowPageAt(AnotherOrderActivity activity, ArrayList list, int index) {
		activity.showPageAt(list, index);
	}

	// 设备待机时只提示命令已保存，否则在成功时继续处理命令
	private String parseCommandResult(JSONObject jsonObject, String commandName, String commandValue) {
		if (jsonObject != null) {
			String resultState = jsonObject.getString("result");
			if (isStandby()) {
				Dialog progress = progressDialog2;
				if (progress != null) {
					progress.dismiss();
				}
				if ("1".equals(resultState)) {
					if (!"断油".equals(commandName) && !"恢复油路".equals(commandName)) {
						showTip("命令已保存，设备唤醒后执行!");
						return resultState;
					}
					showTip("设备已离线，等设备上线后再试！");
					return resultState;
				}
				showTip("命令设置失败!");
				return resultState;
			}
			if ("1".equals(resultState)) {
				handleCommandResult(commandName, commandValue);
			}
			return resultState;
		}
		return null;
	}

	static TextView getStatusText(AnotherOrderActivity activity) {
		return activity.statusText;
	}

	static void callApplyCommandText(AnotherOrderActivity activity, String text) {
		activity.applyCommandText(text);
	}

	private void setIntervalLabels(Dialog dialog) {
		((RadioButton) dialog.findViewById(ViewIds.radioOneHour)).setText(" 1小时");
		((RadioButton) dialog.findViewById(ViewIds.radioThreeHours)).setText(" 3小时");
		((RadioButton) dialog.findViewById(ViewIds.radioTwelveHours)).setText(" 12小时");
		((RadioButton) dialog.findViewById(ViewIds.radioTwentyFourHours)).setText(" 24小时");
		((RadioButton) dialog.findViewById(ViewIds.radioThreeDays)).setText(" 3天");
		if ("GT03D三年待机".equals(terminalData.getModel())) {
			((RadioButton) dialog.findViewById(ViewIds.radioMaxDays)).setText(" 6天");
			return;
		}
		((RadioButton) dialog.findViewById(ViewIds.radioMaxDays)).setText(" 7天");
	}

	static TerminalResultDatas getTerminal(AnotherOrderActivity activity) {
		return activity.terminalData;
	}

	static void callHandleRequestError(AnotherOrderActivity activity) {
		activity.handleRequestError();
	}

	// 将图片保存到相册的DCIM目录
	private void saveImageToGallery(Bitmap bitmap, String displayName) {
		ContentValues values = new ContentValues();
		values.put("_display_name", displayName);
		values.put("mime_type", "image/jpeg");
		values.put("relative_path", Environment.DIRECTORY_DCIM);
		ContentResolver contentResolver = getContentResolver();
		Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream stream = contentResolver.openOutputStream(uri);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (uri != null) {
			MediaScannerConnection.scanFile(this, new String[] { uri.getPath() }, new String[] { "image/jpeg" }, null);
		}
	}

	static String getSelectedTime(AnotherOrderActivity activity) {
		return activity.selectedTime;
	}

	static void callSendAreaAlarmCommand(AnotherOrderActivity activity) {
		activity.sendAreaAlarmCommand();
	}
	
	private void sendSleepCommand() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("sn", terminalData.getSn());
		jsonObject.put("mode", workMode);
		jsonObject.put("time", workTime);
		jsonObject.put("jm",
				AppUtils.secretStr(terminalData.getSn()));

		showProgressDialog();
		OkHttpUtils
				.postString()
				.url("http://api.example/Command/commGZ")
				.mediaType(
						MediaType.parse("application/json; charset=utf-8"))
				.content(jsonObject.toString()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						callHandleRequestError(AnotherOrderActivity.this);
						e.printStackTrace();
					}

					@Override
					public void onResponse(String response, int id) {
						JSONObject resultObject = JSON.parseObject(response);
						String resultState = resultObject.getString("result");
						if ("1".equals(resultState)) {
							if (progressDialog2 != null) {
								progressDialog2.dismiss();
							}
							applyUpdateMode(AnotherOrderActivity.this,
									"命令已下发，如设备处于休眠状态将会在唤醒后执行。");
							TextView textView = (TextView) findViewById(ViewIds.workModeText);
							if ("1".equals(getWorkMode(AnotherOrderActivity.this))) {
								textView.setText("实时在线模式");
								
							} else if ("2".equals(getWorkMode(AnotherOrderActivity.this))) {
								textView.setText("定时开关机");
								textView.setText("定时开关机,"+getLastState(AnotherOrderActivity.this).split(",")[0]+"天更新一次");
								
							} else if ("3".equals(getWorkMode(AnotherOrderActivity.this))) {
								textView.setText("速度唤醒模式\n唤醒速度"+getLastState(AnotherOrderActivity.this).split(",")[0]+"km/h");
								
							}
							if(getTerminal(AnotherOrderActivity.this) != null ) {
								getTerminal(AnotherOrderActivity.this).setCommstate(getWorkMode(AnotherOrderActivity.this));
								if("2".equals(getWorkMode(AnotherOrderActivity.this))) {
									getTerminal(AnotherOrderActivity.this).setGztime03ddj(getLastState(AnotherOrderActivity.this).split(",")[0] +"天");
								}
								if("3".equals(getWorkMode(AnotherOrderActivity.this))) {
									getTerminal(AnotherOrderActivity.this).setShowgztime03ddj(getLastState(AnotherOrderActivity.this));
								}
							}
							
						} else {
							if (progressDialog2 != null) {
								progressDialog2.dismiss();
							}
						}
					}

				});
	}

	static Dialog getDialog(AnotherOrderActivity activity) {
		return activity.dialog;
	}

	static void callSendFenceCommand(AnotherOrderActivity activity) {
		activity.sendFenceCommand();
	}
}
