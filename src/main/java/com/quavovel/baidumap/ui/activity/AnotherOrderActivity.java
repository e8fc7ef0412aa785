package com.quavovel.baidumap.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;
import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import app.model.TerminalResult;
import app.model.TimeSelectorView;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.RawIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds2;
import app.res.ViewIds;
import app.ui.binding.SettingsPageBinding;
import app.ui.dialog.TipDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.activity.workcmd.GT03DLSWorkActivity;
import com.quavovel.baidumap.ui.activity.workcmd.GT03WorkActivity;
import com.quavovel.baidumap.ui.activity.workcmd.WorkModelActivity;
import com.quavovel.baidumap.ui.model.LoginResult;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.service.OrderService;
import com.quavovel.baidumap.ui.view.FlowLayout;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import okhttp3.Call;
import okhttp3.MediaType;
import org.apache.commons.lang3.StringUtils;
import static app.common.AppUtils.secretStr;

/**
 * 设备指令界面
 */
@SuppressLint("InflateParams")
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
	public List<String> contactItems;
	public List<String> itemList;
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
	private String sendMode;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				callSendTelCommand(AnotherOrderActivity.this);
				break;
			case 2:
				callSendMsgCommand(AnotherOrderActivity.this);
				break;
			case 3:
				getTerminal(AnotherOrderActivity.this).setCommstate(commInterval);
				break;
			}
		}
	};

    // true when the device reports in real time, false when it reports on a schedule
    private boolean realTimeMode;
    // hours offered for the effective time
    public List<String> alarmItems;
    public SlipButton switch01ddj;
    private String defaultTime2;
    public SlipButton switch03ddj;
    // when set, phone and SMS alarms are switched off and cannot be turned on
    private boolean alarmDisabled;
    private StringBuilder stringBuilder;
    private String lastText;
    public SlipButton offsetSwitch;
    private Handler handler2;
    private RelativeLayout extraLayout;
    private boolean loading;
    private String commandType;
    public List optionList;
    public List valueList;
    public List labelList;
    public SlipButton flameoutSwitch;
    private boolean refreshing;
    public SlipButton stateSwitch;
    private Dialog noticeDialog;
    private TextView modelText;
    private RelativeLayout alarmLayout3;
    private String simNumber;
    private String resultText;
    private String versionName;
    private String simState;
    private String message;
    private RelativeLayout firstLayout;
    String selectedText;
    private String selectedCode;
    private int indexA;
    private String gzTime;
    public SlipButton optionSwitch;
    public SlipButton reminderSwitch;
    private RelativeLayout layoutB;
    private String currentState;
    private RelativeLayout powerSaveLayout;
    public List reportList;
    private String cmdTitle;
    private String prevCmdState;
    private String maxSpeed;
    private TextView cmdStateView;
    public String lastResult;
    private RelativeLayout layout;
    private boolean isFlag;
    private boolean alarmCome;
    private TextView labelText;
    private TextView valueText;
    private boolean enabled;
    private StringBuilder strb;
    private String carStateStr;
    private RelativeLayout ownerNumberLayout;
    private RelativeLayout moveAlarmLayout;
    private Dialog modeDialog;
    private Dialog optionDialog;
    private RelativeLayout headerLayout;
    private RelativeLayout contentLayout;
    private String terminalSn;
    private String upMode3;
    private TextView showType;

    public String SNL;

    private  String workModetxt ;

    private RelativeLayout lepsmoonf;
    private RelativeLayout lepsmoonl;


    public SlipButton slipButtons;
	public List detailItems;
	private TextView infoText;
	private RelativeLayout settingLayout;
	private RelativeLayout oilLayout;
	private RelativeLayout sosLayout;
	private RelativeLayout modeLayout;
    public SlipButton mainSwitch;
    private RelativeLayout commandLayout2;
    private StringBuilder resultBuilder;
    private String picSavePath;
    private String selectedMode;

    private SettingsPageBinding settingsBinding;

    private String commandParam;
    public List terminalDatas2;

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
								callShowWarningDialog(AnotherOrderActivity.this,  "围栏报警开启失败!");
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
								callShowWarningDialog(AnotherOrderActivity.this,  "围栏开启失败!");
							}
						}
					});
		}
	}

	static void callStartCommandService(AnotherOrderActivity activity, String commandName, String commandValue) {
		activity.startCommandService(commandName, commandValue);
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
									TextView txtz = (TextView) findViewById(ViewIds2.msgSetNumber);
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
							callShowWarningDialog(AnotherOrderActivity.this,  "超速报警已开启!");
						} else {
							callShowWarningDialog(AnotherOrderActivity.this,  "超速报警开启失败!");
						}
					}
				});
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
								getCommandView(AnotherOrderActivity.this).setVisibility(LinearLayout.VISIBLE);

								if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
									TextView txtz = (TextView) findViewById(ViewIds2.telSetNumber);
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
						showTips("命令已保存，设备唤醒后执行!");
						return resultState;
					}
					showTips("设备已离线，等设备上线后再试！");
					return resultState;
				}
				showTips("命令设置失败!");
				return resultState;
			}
			if ("1".equals(resultState)) {
				startCommandService(commandName, commandValue);
			}
			return resultState;
		}
		return null;
	}

	static TextView getStatusText(AnotherOrderActivity activity) {
		return activity.statusText;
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
		activity.checkNetwork();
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
							callShowWarningDialog(AnotherOrderActivity.this,
									"命令已下发，如设备处于休眠状态将会在唤醒后执行。");
							TextView textView = (TextView) findViewById(ViewIds2.workModeText);
							if ("1".equals(getWorkMode(AnotherOrderActivity.this))) {
								textView.setText("实时在线模式");
								
							} else if ("2".equals(getWorkMode(AnotherOrderActivity.this))) {
								textView.setText("定时开关机");
								textView.setText("定时开关机,"+getWorkTime(AnotherOrderActivity.this).split(",")[0]+"天更新一次");
								
							} else if ("3".equals(getWorkMode(AnotherOrderActivity.this))) {
								textView.setText("速度唤醒模式\n唤醒速度"+getWorkTime(AnotherOrderActivity.this).split(",")[0]+"km/h");
								
							}
							if(getTerminal(AnotherOrderActivity.this) != null ) {
								getTerminal(AnotherOrderActivity.this).setCommstate(getWorkMode(AnotherOrderActivity.this));
								if("2".equals(getWorkMode(AnotherOrderActivity.this))) {
									getTerminal(AnotherOrderActivity.this).setGztime03ddj(getWorkTime(AnotherOrderActivity.this).split(",")[0] +"天");
								}
								if("3".equals(getWorkMode(AnotherOrderActivity.this))) {
									getTerminal(AnotherOrderActivity.this).setShowgztime03ddj(getWorkTime(AnotherOrderActivity.this));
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

    private void showGt320ModeDialog() {//工作模式

        final Dialog mMyDia = myShowDialog(LayoutIds.dialog_gt320_mode);
        String commstate = terminalData.getCommstate();
        String gzstate = terminalData.getFeedback();
        String gztime = terminalData.getOldgztime03ddj();
        String newgztime = terminalData.getGztime03ddj();
        //WiFi start
        final ArrayList<TimeSelectorView> list = new ArrayList<>();
        LinearLayout ll_ui_title = (LinearLayout) mMyDia.findViewById(ViewIds2.wifi_mode_title);
        ImageView iv_ui1_arrow = (ImageView) mMyDia.findViewById(ViewIds2.wifi_mode_arrow);
        RadioGroup rg_ui_edge_stype = (RadioGroup) mMyDia.findViewById(ViewIds2.wifi_mode_times);
        TimeSelectorView view1 = new TimeSelectorView();
        view1.setTitle(ll_ui_title);
        view1.setArrow(iv_ui1_arrow);
        view1.setTimeItem(rg_ui_edge_stype);
        list.add(view1);

        //定时 start
        LinearLayout ll_ui2_title = (LinearLayout) mMyDia.findViewById(ViewIds2.timed_mode_title);
        ImageView iv_ui2_arrow = (ImageView) mMyDia.findViewById(ViewIds2.timed_mode_arrow);
        RadioGroup rg_ui2_edge_stype = (RadioGroup) mMyDia.findViewById(ViewIds2.timed_mode_times);
        TimeSelectorView view2 = new TimeSelectorView();
        view2.setTitle(ll_ui2_title);
        view2.setArrow(iv_ui2_arrow);
        view2.setTimeItem(rg_ui2_edge_stype);
        list.add(view2);
        //定时 end

        //省电
        LinearLayout ll_ui3_title = (LinearLayout) mMyDia.findViewById(ViewIds2.power_saving_mode_title);
        ImageView iv_ui3_arrow = (ImageView) mMyDia.findViewById(ViewIds2.power_saving_mode_arrow);
        RadioGroup rg_ui3_edge_stype = (RadioGroup) mMyDia.findViewById(ViewIds2.power_saving_mode_times);
        TimeSelectorView view3 = new TimeSelectorView();
        view3.setTitle(ll_ui3_title);
        view3.setArrow(iv_ui3_arrow);
        view3.setTimeItem(rg_ui3_edge_stype);
        list.add(view3);
        if ("1".equals(commstate)) {
            selectedIndex = 1;
            showPageAt(list, 1);
            selectUpdateInterval(mMyDia, selectedIndex);
        } else if ("2".equals(commstate)) {
            selectedIndex = 2;
            showPageAt(list, 2);
            selectUpdateInterval(mMyDia, selectedIndex);
        } else {
            selectedIndex = 3;
            showPageAt(list, 3);
            initTimeOptions(mMyDia);
        }

        String model = terminalData.getModel();

        if ("GT320J".equals(model)) {
            ll_ui_title.setVisibility(View.GONE);
            iv_ui1_arrow.setVisibility(View.GONE);
            rg_ui_edge_stype.setVisibility(View.GONE);
        }

        ll_ui_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(AnotherOrderActivity.this, 1);
                accessShowPageAt(AnotherOrderActivity.this, list, getSelectedIndex(AnotherOrderActivity.this));
            }
        });

        ll_ui2_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(AnotherOrderActivity.this, 2);
                accessShowPageAt(AnotherOrderActivity.this, list, getSelectedIndex(AnotherOrderActivity.this));
            }
        });


        ll_ui3_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(AnotherOrderActivity.this, 3);
                accessShowPageAt(AnotherOrderActivity.this, list, getSelectedIndex(AnotherOrderActivity.this));
                setupDialog(AnotherOrderActivity.this, mMyDia);
            }
        });


        ImageButton mCloseBtn = (ImageButton) mMyDia.findViewById(ViewIds2.work_mode_close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDia.dismiss();
            }
        });

        /**
         * 确定按钮
         */
        TextView mQuitBtn = (TextView) mMyDia.findViewById(ViewIds2.work_mode_confirm);
        mQuitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDia.dismiss();
                //数据发送到 服务区请求 回复
                final String text = getDialogText(AnotherOrderActivity.this, mMyDia, getSelectedIndex(AnotherOrderActivity.this));
                System.out.println("time:" + text);
                JSONObject param = new JSONObject();
                param.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                param.put("mode", getSelectedIndex(AnotherOrderActivity.this));
                param.put("time", text);
                param.put("issend", "0");
                param.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                showProgress(AnotherOrderActivity.this);
                OkHttpUtils
                        .postString()
                        .url("http://api.tracker.example/Command/commGZ")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(param.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                handleRequestError(AnotherOrderActivity.this);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                getResultIntent(AnotherOrderActivity.this).putExtra("state", getSelectedIndex(AnotherOrderActivity.this) + "");
                                JSONObject jsonObject = JSON.parseObject(response);
                                String states = callParseCommandResult(AnotherOrderActivity.this, jsonObject, "工作模式设置", "XM03DYDJ");
                                if ("1".equals(jsonObject.getString("result"))) {
                                    TextView tv_ui_state = (TextView) findViewById(ViewIds2.workModeText);//设备指令页面，工作模式
                                    if (1 == getSelectedIndex(AnotherOrderActivity.this)) {
                                        tv_ui_state.setText("WiFi定位");
                                    } else if (2 == getSelectedIndex(AnotherOrderActivity.this)) {
                                        tv_ui_state.setText("定时定位");
                                    } else {
                                        tv_ui_state.setText("省电定位");
                                    }
                                }
                            }
                        });
            }
        });
    }

    static String getDefaultTime(AnotherOrderActivity activity) {
        return activity.defaultTime;
    }


    private void showTimeSettingDialog() {

        final Dialog mMyDia = myShowDialog(LayoutIds.dialog_report_mode);

        WindowManager.LayoutParams wl = mMyDia.getWindow().getAttributes();
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        wl.width = screenWidth;
        mMyDia.getWindow().setAttributes(wl);

        final RadioButton rb_on = (RadioButton) mMyDia.findViewById(ViewIds2.realtime_radio);
        final TextView tv_on = (TextView) mMyDia.findViewById(ViewIds2.realtime_hint);
        final RadioButton rb_off = (RadioButton) mMyDia.findViewById(ViewIds2.timed_radio);
        final TextView tv_off = (TextView) mMyDia.findViewById(ViewIds2.timed_hint);
        final ImageButton mCloseBtn = (ImageButton) mMyDia.findViewById(ViewIds2.report_mode_close);
        final TextView mSureBtn = (TextView) mMyDia.findViewById(ViewIds2.report_mode_confirm);
        final RadioGroup rg_ui_show_model = (RadioGroup) mMyDia.findViewById(ViewIds2.report_mode_group);

        String commstate = terminalData.getCommstate();
        String gztime = terminalData.getOldgztime();
        String newgztime = terminalData.getGztime();
        String gzstate = terminalData.getFeedback();
        final TextView tv_ui_show = (TextView) mMyDia.findViewById(ViewIds2.timed_summary);

        if ("1".equals(commstate)) {
            realTimeMode = true;
            rb_on.setChecked(true);
        } else {
            realTimeMode = false;
            rb_off.setChecked(true);
        }

        String model = terminalData.getModel();
        int integer;
        if (terminalData.getVersions().matches("\\d+")) {
            integer = Integer.parseInt(terminalData.getVersions());
        }

        //t为生效时间 默认时间为 09:00
        final String t = "".equals(terminalData.getShowgztime03ddj()) ? "09:00" : terminalData.getShowgztime03ddj();
        defaultTime = t;
        defaultTime2 = t;
        displayText = "".equals(terminalData.getGztime03ddj()) ? "1小时" : terminalData.getGztime03ddj();

        String simvers = terminalData.getSimvers();
        if ("0".equals(simvers)) {
        }

        if (rb_on.isChecked()) {
            tv_on.setVisibility(View.VISIBLE);
        }
        if (rb_off.isChecked()) {
            tv_off.setVisibility(View.VISIBLE);
            tv_ui_show.setVisibility(View.VISIBLE);
            tv_ui_show.setText(displayText + "更新一次" + "(生效时间:" + defaultTime + ")");
        }
        rb_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRealTimeMode(AnotherOrderActivity.this, true);
                tv_on.setVisibility(View.VISIBLE);
                tv_off.setVisibility(View.GONE);
                tv_ui_show.setVisibility(View.GONE);
            }
        });

        rb_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRealTimeMode(AnotherOrderActivity.this, false);
                tv_off.setVisibility(View.VISIBLE);
                tv_on.setVisibility(View.GONE);
                tv_ui_show.setVisibility(View.VISIBLE);
                String gztime03ddj = getTerminal(AnotherOrderActivity.this).getGztime03ddj();
                tv_ui_show.setText(getLabel(AnotherOrderActivity.this) + "更新一次" + "(生效时间:" + getDefaultTime(AnotherOrderActivity.this) + ")");
                int selected = 0;
                if ("1小时".equals(gztime03ddj)) {
                    selected = 0;
                } else if ("3小时".equals(gztime03ddj)) {
                    selected = 1;
                } else if ("12小时".equals(gztime03ddj)) {
                    selected = 2;
                } else if ("24小时".equals(gztime03ddj)) {
                    selected = 3;
                }

                // first pick the interval, then the effective time
                final OptionsPickerView timePickerView = new OptionsPickerView.Builder(AnotherOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        String ruleFor = itemList.get(options1);
                        setDisplayText(AnotherOrderActivity.this, ruleFor);
                        tv_ui_show.setText(getLabel(AnotherOrderActivity.this) + "更新一次" + "(生效时间:" + getDefaultTime(AnotherOrderActivity.this) + ")");
                        OptionsPickerView timePickerView = new OptionsPickerView.Builder(AnotherOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // 返回的分别是三个级别的选中位置
                                setLastResult(AnotherOrderActivity.this, alarmItems.get(options1) + ":" + contactItems.get(options2));
                                tv_ui_show.setText(getLabel(AnotherOrderActivity.this) + "更新一次" + "(生效时间:" + getDefaultTime(AnotherOrderActivity.this) + ")");
                            }
                        }).setTitleText("生效时间").setLineSpacingMultiplier(2).setContentTextSize(20).setSelectOptions(9, 0).isDialog(true).build();
                        timePickerView.setNPicker(alarmItems, contactItems, null);
                        timePickerView.show();
                    }
                }).setSelectOptions(selected).setLineSpacingMultiplier(2).setContentTextSize(20).isDialog(true).build();
                timePickerView.setNPicker(itemList, null, null);
                timePickerView.show();
            }
        });

        //设备定时上报确定按钮
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDia.dismiss();
                String commstate = "1";
                String gztime = "";
                if(!isRealTimeMode(AnotherOrderActivity.this)){
                    commstate = "2";
                    setDefaultTime2(AnotherOrderActivity.this, getDefaultTime(AnotherOrderActivity.this));
                    String suffix = "," + getDefaultTime(AnotherOrderActivity.this).replace(":", ",");
                    if("1小时".equals(getLabel(AnotherOrderActivity.this))){
                        gztime = "1" + suffix;
                    }else if("3小时".equals(getLabel(AnotherOrderActivity.this))){
                        gztime = "3" + suffix;
                    }else if("12小时".equals(getLabel(AnotherOrderActivity.this))){
                        gztime = "12" + suffix;
                    }else if("24小时".equals(getLabel(AnotherOrderActivity.this))){
                        gztime = "24" + suffix;
                    }
                }

                JSONObject param = new JSONObject();
                param.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                param.put("mode", commstate);
                param.put("time", gztime);
                param.put("issend","0");
                param.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                showProgress(AnotherOrderActivity.this);
                final String modeValue = commstate;
                OkHttpUtils
                        .postString()
                        .url("http://api.tracker.example/Command/commGZ")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(param.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                handleRequestError(AnotherOrderActivity.this);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                getResultIntent(AnotherOrderActivity.this).putExtra("state",modeValue);
                                JSONObject jsonObject = JSON.parseObject(response);
                                String states = callParseCommandResult(AnotherOrderActivity.this, jsonObject, "工作模式设置", "XM03DYDJ");
                                if ("1".equals(jsonObject.getString("result"))) {
                                    TextView tv_ui_state = (TextView) findViewById(ViewIds2.workModeText);
                                    if ("1".equals(modeValue)) {
                                        tv_ui_state.setText("实时定位");
                                    } else {
                                        tv_ui_state.setText(getLabel(AnotherOrderActivity.this) + "更新一次\n" + "(生效时间:" + getDefaultTime(AnotherOrderActivity.this) + ")");
                                    }
                                }
                            }
                        });
            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDia.dismiss();
            }
        });


    }

    static boolean isAlarmDisabled(AnotherOrderActivity activity) {
        return activity.alarmDisabled;
    }


    // shows the APP, phone, WeChat and SMS alarm switches from the device's push settings
    private void initAlarmSwitches() {
        String pushopen = terminalData.getPushopen();
        if (pushopen != null) {
            if (pushopen.contains("APP")) {
                appAlarmSwitch.setCheck(true);
                statusText.setVisibility(View.VISIBLE);
            } else {
                appAlarmSwitch.setCheck(false);
                statusText.setVisibility(View.GONE);
            }
            boolean simversZero = "0".equals(terminalData.getSimvers());
            TextView telNumberText = (TextView) findViewById(ViewIds.telCountText);
            TextView telHintText = (TextView) findViewById(ViewIds.telPendingText);
            TextView telAlarmLabel = (TextView) findViewById(ViewIds2.tel_alarm_label);
            if (pushopen.contains("TEL")) {
                String sosnumber = terminalData.getSosnumber();
                if (sosnumber != null && sosnumber.matches("\\d+")) {
                    telSwitch.setCheck(true);
                    telHintText.setVisibility(View.GONE);
                    telNumberText.setVisibility(View.VISIBLE);
                    commandView.setVisibility(View.VISIBLE);
                    telNumberText.setText(String.format(getResources().getString(StringIds.alarm_number_format), sosnumber));
                    if (alarmDisabled) {
                        telSwitch.setCheck(false);
                        telSwitch.setEnableSlip(Boolean.FALSE);
                        telAlarmLabel.setTextColor(getResources().getColor(IntegerIds.disabled_text));
                        closeTelAlarm();
                    }
                } else {
                    telSwitch.setCheck(false);
                    telHintText.setVisibility(View.VISIBLE);
                    if (simversZero) {
                        telHintText.setText(StringIds.tel_alarm_sim_hint);
                    }
                    telNumberText.setVisibility(View.GONE);
                    commandView.setVisibility(View.GONE);
                }
            } else {
                telSwitch.setCheck(false);
                telHintText.setVisibility(View.VISIBLE);
                if (simversZero) {
                    telHintText.setText(StringIds.tel_alarm_sim_hint);
                }
                telNumberText.setVisibility(View.GONE);
                commandView.setVisibility(View.GONE);
            }
            TextView wechatHintText = (TextView) findViewById(ViewIds2.wechat_hint_text);
            if (pushopen.contains("WX")) {
                wxSwitch.setCheck(true);
                findViewById(ViewIds2.wechat_authorized_view).setVisibility(View.VISIBLE);
                wechatHintText.setText("已授权微信接收报警通知");
            } else {
                wxSwitch.setCheck(false);
                wechatHintText.setVisibility(View.VISIBLE);
                findViewById(ViewIds2.wechat_authorized_view).setVisibility(View.GONE);
            }
            TextView msgHintText = (TextView) findViewById(ViewIds.msgPendingText);
            TextView msgNumberText = (TextView) findViewById(ViewIds.msgCountText);
            TextView msgAlarmLabel = (TextView) findViewById(ViewIds2.msg_alarm_label);
            if (pushopen.contains("MSG")) {
                msgSwitch.setCheck(true);
                String sosnumber = terminalData.getSosnumber();
                if (sosnumber == null || !sosnumber.matches("\\d+")) {
                    msgHintText.setVisibility(View.VISIBLE);
                    if (simversZero) {
                        msgHintText.setText(StringIds.msg_alarm_sim_hint);
                    }
                    msgNumberText.setVisibility(View.GONE);
                    msgHint.setVisibility(View.GONE);
                    return;
                }
                msgHint.setVisibility(View.VISIBLE);
                msgNumberText.setText(String.format(getResources().getString(StringIds.alarm_number_format), sosnumber));
                msgNumberText.setVisibility(View.VISIBLE);
                msgHintText.setVisibility(View.GONE);
                if (alarmDisabled) {
                    msgSwitch.setCheck(false);
                    msgSwitch.setEnableSlip(Boolean.FALSE);
                    msgAlarmLabel.setTextColor(getResources().getColor(IntegerIds.disabled_text));
                    closeMsgAlarm();
                    return;
                }
            } else {
                msgSwitch.setCheck(false);
                msgHint.setVisibility(View.GONE);
                msgHintText.setVisibility(View.VISIBLE);
                if (simversZero) {
                    msgHintText.setText(StringIds.msg_alarm_sim_hint);
                }
                msgNumberText.setVisibility(View.GONE);
            }
        }
    }

    static boolean isRealTimeMode(AnotherOrderActivity activity) {
        return activity.realTimeMode;
    }


    /**
     * Builds the work-mode sheet. Exactly one of the three panels (interval, timed, weekly) is
     * expanded at a time, and the send button decides the mode from whichever panel is visible, so
     * the toggling below has to keep them mutually exclusive.
     */
    private void showModeDialog() {

        Dialog bottomSheetDialog = myShowDialog(LayoutIds.workModeDialog);
        String commstate = terminalData.getCommstate();
        terminalData.getFeedback();
        terminalData.getOldgztime03ddj();
        terminalData.getGztime03ddj();
        ImageButton reset = bottomSheetDialog.findViewById(ViewIds2.modeClose);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        final LinearLayout layoutA = bottomSheetDialog.findViewById(ViewIds2.intervalHeader);
        final ImageView imgA = bottomSheetDialog.findViewById(ViewIds2.intervalArrow);
        final RadioGroup gzTime = bottomSheetDialog.findViewById(ViewIds2.intervalGroup);

        final LinearLayout layoutB = bottomSheetDialog.findViewById(ViewIds2.timedHeader);
        final ImageView imgB = bottomSheetDialog.findViewById(ViewIds2.timedArrow);
        final RadioGroup gzTime2 = bottomSheetDialog.findViewById(ViewIds2.timedGroup);

        final LinearLayout layoutC = bottomSheetDialog.findViewById(ViewIds2.weeklyHeader);
        final LinearLayout gzTime3 = bottomSheetDialog.findViewById(ViewIds2.weeklyLayout);
        final ImageView imgC = bottomSheetDialog.findViewById(ViewIds2.weeklyArrow);

        // The initial panel follows the terminal's current commstate: "1" opens interval, "2"
        // opens timed, and any other value, null included, opens the weekly panel.
        if ("1".equals(commstate)) {
            gzTime.setVisibility(View.VISIBLE);
            imgA.setBackgroundResource(ViewIds.iconExpanded);
            checkGzTimeRadio(bottomSheetDialog);
            gzTime2.setVisibility(View.GONE);
            imgB.setBackgroundResource(ViewIds.iconCollapsed);
            gzTime3.setVisibility(View.GONE);
            imgC.setBackgroundResource(ViewIds.iconCollapsed);
        } else if ("2".equals(commstate)) {
            gzTime2.setVisibility(View.VISIBLE);
            imgB.setBackgroundResource(ViewIds.iconExpanded);
            initTimeOptions(bottomSheetDialog);
            gzTime.setVisibility(View.GONE);
            imgA.setBackgroundResource(ViewIds.iconCollapsed);
            gzTime3.setVisibility(View.GONE);
            imgC.setBackgroundResource(ViewIds.iconCollapsed);
        } else {
            gzTime3.setVisibility(View.VISIBLE);
            imgC.setBackgroundResource(ViewIds.iconExpanded);
            fillWorkTimeDialog(bottomSheetDialog);
            gzTime.setVisibility(View.GONE);
            imgA.setBackgroundResource(ViewIds.iconCollapsed);
            gzTime2.setVisibility(View.GONE);
            imgB.setBackgroundResource(ViewIds.iconCollapsed);
        }
        // Opening one panel always collapses the other two. Tapping an open header just closes it,
        // which leaves no panel visible.
        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRealTimeMode(AnotherOrderActivity.this, true);
                if (gzTime.isShown()) {
                    gzTime.setVisibility(View.GONE);
                    imgA.setBackgroundResource(ViewIds.iconCollapsed);
                } else {
                    gzTime.setVisibility(View.VISIBLE);
                    imgA.setBackgroundResource(ViewIds.iconExpanded);
                    selectGzTimeRadio(AnotherOrderActivity.this, bottomSheetDialog);
                    gzTime2.setVisibility(View.GONE);
                    imgB.setBackgroundResource(ViewIds.iconCollapsed);
                    gzTime3.setVisibility(View.GONE);
                    imgC.setBackgroundResource(ViewIds.iconCollapsed);
                }
            }
        });
        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRealTimeMode(AnotherOrderActivity.this, false);
                if (gzTime2.isShown()) {
                    gzTime2.setVisibility(View.GONE);
                    imgB.setBackgroundResource(ViewIds.iconCollapsed);
                } else {
                    gzTime2.setVisibility(View.VISIBLE);
                    imgB.setBackgroundResource(ViewIds.iconExpanded);
                    setupDialog(AnotherOrderActivity.this, bottomSheetDialog);
                    gzTime.setVisibility(View.GONE);
                    imgA.setBackgroundResource(ViewIds.iconCollapsed);
                    gzTime3.setVisibility(View.GONE);
                    imgC.setBackgroundResource(ViewIds.iconCollapsed);
                }
            }
        });
        layoutC.setOnClickListener(v -> toggleExpand(gzTime3, imgC, bottomSheetDialog, gzTime, imgA, gzTime2, imgB, v));

        TextView modeSend = bottomSheetDialog.findViewById(ViewIds2.modeSend);
        modeSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode "1": interval, "2": timed wake-up, "4": weekly schedule
                String state = "";
                String timeValue = "";
                // The visible panel picks the mode. If every panel is collapsed, the final else
                // sends mode "2" with an empty time.
                if (gzTime.isShown()) {
                    RadioButton rb10 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.interval5Min);
                    RadioButton rb30 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.interval10Min);
                    RadioButton rb60 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.interval30Min);
                    RadioButton rb3 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.interval60Min);
                    RadioButton rb24 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.interval180Min);
                    RadioButton rb5 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.interval1440Min);
                    state = "1";
                    // This is used when no interval radio is checked. The sent value follows the
                    // view id, not the local variable name, e.g. interval5Min sends "5" and
                    // interval60Min sends "60".
                    timeValue = "10";
                    if (rb10.isChecked()) {
                        timeValue = "5";
                    } else if (rb30.isChecked()) {
                        timeValue = "10";
                    } else if (rb60.isChecked()) {
                        timeValue = "30";
                    } else if (rb3.isChecked()) {
                        timeValue = "60";
                    } else if (rb24.isChecked()) {
                        timeValue = "180";
                    } else if (rb5.isChecked()) {
                        timeValue = "1440";
                    }
                } else if (gzTime2.isShown()) {
                    RadioButton time1 = (RadioButton) bottomSheetDialog.findViewById(ViewIds.rb_time_1h);
                    RadioButton time3 = (RadioButton) bottomSheetDialog.findViewById(ViewIds.rb_time_3h);
                    RadioButton time12 = (RadioButton) bottomSheetDialog.findViewById(ViewIds.rb_time_12h);
                    RadioButton time24 = (RadioButton) bottomSheetDialog.findViewById(ViewIds.rb_time_24h);
                    RadioButton time48 = (RadioButton) bottomSheetDialog.findViewById(ViewIds.rb_time_3d);
                    RadioButton time72 = (RadioButton) bottomSheetDialog.findViewById(ViewIds.rb_time_6d);
                    state = "2";
                    // Timed values are "hours,hour,minute". This default is sent when nothing is
                    // checked.
                    timeValue = "1,9,00";
                    // Models whose name contains "三年待机" also send a time of day, taken from
                    // getDefaultTime with ':' turned into ','. For example, 24 hours with "8:30"
                    // gives "24,8,30". Other models send the hour count alone.
                    if (getTerminal(AnotherOrderActivity.this).getModel().contains("三年待机")) {
                        setDefaultTime2(AnotherOrderActivity.this, getDefaultTime(AnotherOrderActivity.this));
                        String renameTime = "," + getDefaultTime(AnotherOrderActivity.this).replace(":", ",");
                        if (time1.isChecked()) {
                            timeValue = "1" + renameTime;
                        } else if (time3.isChecked()) {
                            timeValue = "3" + renameTime;
                        } else if (time12.isChecked()) {
                            timeValue = "12" + renameTime;
                        } else if (time24.isChecked()) {
                            timeValue = "24" + renameTime;
                        } else if (time48.isChecked()) {
                            // In this branch the last two options send 72 and 144. The plain
                            // branch below sends 72 and 168.
                            timeValue = "72" + renameTime;
                        } else if (time72.isChecked()) {
                            timeValue = "144" + renameTime;
                        }
                    } else {
                        if (time1.isChecked()) {
                            timeValue = "1";
                        } else if (time3.isChecked()) {
                            timeValue = "3";
                        } else if (time12.isChecked()) {
                            timeValue = "12";
                        } else if (time24.isChecked()) {
                            timeValue = "24";
                        } else if (time48.isChecked()) {
                            timeValue = "72";
                        } else if (time72.isChecked()) {
                            timeValue = "168";
                        }
                    }
                } else if (gzTime3.isShown()) {
                    CheckBox cb1 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday1);
                    CheckBox cb2 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday2);
                    CheckBox cb3 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday3);
                    CheckBox cb4 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday4);
                    CheckBox cb5 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday5);
                    CheckBox cb6 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday6);
                    CheckBox cb7 = (CheckBox) bottomSheetDialog.findViewById(ViewIds2.weekday7);
                    CheckBox[] cbs = new CheckBox[]{cb1, cb2, cb3, cb4, cb5, cb6, cb7};
                    StringBuffer sf = new StringBuffer("");

                    // Each checked box appends its 1-based day digit in box order. For example,
                    // boxes 1, 3 and 5 give "135".
                    for (int i = 0; i < 7; i++) {
                        if (cbs[i].isChecked()) {
                            sf.append(i + 1);
                        }
                    }
                    state = "4";
                    timeValue = "1,9,00";
                    // With no day checked, the default "1,9,00" is kept. Otherwise the digits are
                    // followed by the weeklyTime text, so "135" with "9:00" gives "135,9,00".
                    if (StringUtils.isNotBlank(sf.toString())) {
                        TextView timeText = bottomSheetDialog.findViewById(ViewIds2.weeklyTime);
                        timeValue = sf + "," + timeText.getText().toString().replace(":", ",");
                    }
                } else {
                    state = "2";
                }
                // These final copies let the request callback use the chosen mode and time after
                // the sheet and its views are gone.
                final String mode = state;
                final String time = timeValue;
                // All view state is read above, so the sheet can be dismissed before the request
                // goes out.
                bottomSheetDialog.dismiss();
                JSONObject obj = new JSONObject();
                obj.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                obj.put("mode", mode);
                obj.put("time", time);
                obj.put("issend", "0");
                // The jm field is AppUtils.secretStr of the same sn sent above.
                obj.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                showProgress(AnotherOrderActivity.this);
                OkHttpUtils.postString().url("https://api.tracker.example/Command/commGZ")
                        .mediaType(MediaType.parse("application/json; charset=utf-8")).content(obj.toString()).build()
                        .execute(new StringCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        handleRequestError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        // The result intent gets the attempted mode before the server result is
                        // checked, so it is set even when the command fails.
                        getResultIntent(AnotherOrderActivity.this).putExtra("state", mode);
                        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        String result = json.getString("result");
                        // The progress dialog may be null, so it is only dismissed when present.
                        if (progressDialog2 != null) {
                            progressDialog2.dismiss();
                        }
                        // Only a result of "1" updates the cached terminal and the status text.
                        // Any other value, including a missing one, only shows the failure toast.
                        if ("1".equals(result)) {
                            showToast("命令已保存，设备唤醒后执行!");
                            // The terminal's commstate is updated locally so that reopening the
                            // sheet expands the panel that was just sent.
                            getTerminal(AnotherOrderActivity.this).setCommstate(mode);
                            TextView autoTime = findViewById(ViewIds2.workModeText);
                            if ("2".equals(mode)) {
                                // For mode "2" the split gives [hours, hour, minute]. For example,
                                // "24,9,00" stores "24小时" with a shown time of "9:00", while 72
                                // and 144 are stored as "3天" and "6天".
                                String[] gztimes = time.split(",");
                                getTerminal(AnotherOrderActivity.this).setShowgztime03ddj(gztimes[1] + ":" + gztimes[2]);
                                if ("72".equals(gztimes[0])) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("3天");
                                    autoTime.setText("3天更新一次\n(生效时间:" + getTerminal(AnotherOrderActivity.this).getShowgztime03ddj() + ")");
                                } else if ("144".equals(gztimes[0])) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("6天");
                                    autoTime.setText("6天更新一次\n(生效时间:" + getTerminal(AnotherOrderActivity.this).getShowgztime03ddj() + ")");
                                } else {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj(gztimes[0] + "小时");
                                    autoTime.setText(gztimes[0] + "小时更新一次\n(生效时间:" + getTerminal(AnotherOrderActivity.this).getShowgztime03ddj() + ")");
                                }


                            } else if ("4".equals(mode)) {
                                // For mode "4", part 0 is the day-digit string. For example,
                                // "135,9,00" shows "星期135更新一次" with a time of 9:00.
                                String[] gztimes = time.split(",");
                                getTerminal(AnotherOrderActivity.this).setGztime03ddj(gztimes[0]);
                                getTerminal(AnotherOrderActivity.this).setShowgztime03ddj(gztimes[1] + ":" + gztimes[2]);
                                autoTime.setText("星期" + gztimes[0] + "更新一次\n(生效时间:" + getTerminal(AnotherOrderActivity.this).getShowgztime03ddj() + ")");
                            } else {
                                // This text is overwritten at the end of the branch. An interval
                                // of "5" matches no case below, so the previously stored
                                // gztime03ddj is shown with it.
                                autoTime.setText("紧急定位");
                                if ("10".equals(time)) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("10分钟");
                                } else if ("30".equals(time)) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("30分钟");
                                } else if ("60".equals(time)) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("1小时");
                                } else if ("180".equals(time)) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("3小时");
                                } else if ("1440".equals(time)) {
                                    getTerminal(AnotherOrderActivity.this).setGztime03ddj("24小时");
                                }

                                autoTime.setText("紧急定位" + getTerminal(AnotherOrderActivity.this).getGztime03ddj());
                            }
                        } else {
                            showToast("命令设置失败!");
                        }

                    }
                });
            }
        });
    }

    /**
     * Static accessors like this one give code outside the class access to private members of a
     * given activity.
     */
    static Handler getHandler(AnotherOrderActivity activity) {
        return activity.handler2;
    }

    static String callParseCommandResult(AnotherOrderActivity activity, JSONObject object, String mode, String time) {
        return activity.parseCommandResult(object, mode, time);
    }

    /**
     * Reads plate settings from a server object. Only plateaco "1" checks areaSwitch and shows the
     * plate row; any other value, null included, unchecks it and hides the row. plateName and
     * plateTypes are stored in both cases.
     */
    private void applyPlateInfo(com.alibaba.fastjson.JSONObject json) {
        String ringon = json.getString("plateaco");
        FlowLayout plates = findViewById(ViewIds.areaAlarmFlow);
        plateName = json.getString("platename");
        plateTypes = json.getString("platetypes");
        if ("1".equals(ringon)) {
            areaSwitch.setCheck(true);
            plates.setVisibility(View.VISIBLE);
            TextView textView = findViewById(ViewIds.areaAlarmText);
            // The plate name is put into the plateFormat string resource.
            textView.setText(String.format(getResources().getString(StringIds.plateFormat), plateName));
        } else {
            plates.setVisibility(View.GONE);
            areaSwitch.setCheck(false);
        }
    }

    static boolean isAutoSwitch(AnotherOrderActivity activity) {
        return activity.autoSwitch;
    }


    //修改车牌名称
    private void updateCarName(final String carName, final String carName2) {
        JSONObject obj = new JSONObject();
        obj.put("sn", terminalData.getSn());
        obj.put("name", carName);
        obj.put("par", "");
        // The jm field is derived from the sn here.
        obj.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString().url("https://api.tracker.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(obj.toString()).build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                handleRequestError(AnotherOrderActivity.this);
            }

            @Override
            public void onResponse(String response, int arg1) {
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                String state = json.getString("result");
                if ("1".equals(state)) {
                    callShowWarningDialog(AnotherOrderActivity.this, carName2);
                    getVirState();
                } else {
                    callShowWarningDialog(AnotherOrderActivity.this, "命令设置失败!");
                }
            }
        });
    }

    static Intent getResultIntent(AnotherOrderActivity activity) {
        return activity.resultIntent;
    }

    static void callShowWorkModeDialog(AnotherOrderActivity activity) {
        activity.showWorkModeDialog();
    }

    /**
     * Posts a type change for this vip_id and sn. Both the error and the response are ignored, so
     * the screen never reflects the outcome.
     */
    private void changeOrderType(final String types) {
        JSONObject obj = new JSONObject();
        obj.put("vip_id", terminalData.getVip_id());
        obj.put("sn", terminalData.getSn());
        obj.put("types", types);
        // Unlike the other commands, jm here is derived from vip_id, not from sn.
        obj.put("jm", AppUtils.secretStr(terminalData.getVip_id()));
        OkHttpUtils.postString().url("https://api.tracker.example/Command/commChange")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(obj.toString()).build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
            }

            @Override
            public void onResponse(String response, int arg1) {
            }
        });
    }

    static void callShowTimeSettingDialog(AnotherOrderActivity activity) {
        activity.showTimeSettingDialog();
    }

    /**
     * Reads fence settings from a server object. Only aco "1" checks fenceSwitch and shows the
     * fence row. radiusText is rebound on every call, even when the row is hidden.
     */
    private void applyRadiusInfo(com.alibaba.fastjson.JSONObject json) {
        FlowLayout radios = findViewById(ViewIds.fenceFlow);
        String ring = json.getString("aco");
        radiusText = findViewById(ViewIds2.fenceText);
        if ("1".equals(ring)) {
            fenceSwitch.setCheck(true);
            radios.setVisibility(View.VISIBLE);
            // The rad value is shown as-is with an "m" suffix, e.g. "500" shows as 500m.
            String meter = json.getString("rad");
            radiusText.setText("当前你设置的围栏为" + meter + "m,");
        } else {
            fenceSwitch.setCheck(false);
            radios.setVisibility(View.GONE);
        }
    }

    static TextView getMsgHint(AnotherOrderActivity activity) {
        return activity.msgHint;
    }

    static void callShowModeDialog(AnotherOrderActivity activity) {
        activity.showModeDialog();
    }

    // Wires the switches and click handlers of the device command screen.
    private void setupListeners() {
        String imei = terminalData.getModel();
        armSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                String ime = getTerminal(AnotherOrderActivity.this).getSn();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", ime);
                jsonObject.put("types", isChecked ? "KQ" : "GB");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                //打印请求参数（不含jm）
                JSONObject logObject = jsonObject.clone();
                logObject.remove("jm");
                System.out.println("toggle:" + logObject.toJSONString());
                progressDialog2.show();
                //请求接口
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commDM")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toJSONString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //请求报错打印错误
                        e.printStackTrace();
                        handleRequestError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        //去掉进度条
                        progressDialog2.dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            boolean standby = isStandby();
                            if (standby) {
                                callShowWarningDialog(AnotherOrderActivity.this, "命令已保存，设备唤醒后执行!");
                            } else {
                                callShowWarningDialog(AnotherOrderActivity.this, "命令下发成功!");
                            }
                        } else {
                            callShowWarningDialog(AnotherOrderActivity.this, "命令下发失败!");
                        }
                    }
                });
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = myShowDialog(LayoutIds.inputDialog);
                final EditText textdata = (EditText) dialog.findViewById(ViewIds2.inputEdit);
                textdata.setHint("请输入接收报警的手机号码");
                TextView textView = (TextView) dialog.findViewById(ViewIds2.inputTitle);
                String model = getTerminal(AnotherOrderActivity.this).getModel();
                if ("H1".equals(model)) {
                    textView.setText("SOS号码");
                }
                ImageButton imgBut = (ImageButton) dialog.findViewById(ViewIds2.inputCancel);
                TextView textView2 = (TextView) dialog.findViewById(ViewIds2.inputConfirm);
                String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                textdata.setText(sosnumber);
                //图标取消响应事件
                imgBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //图标确定响应事件
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tel = textdata.getText().toString();
                        String model1 = getTerminal(AnotherOrderActivity.this).getModel();
                        boolean matches = tel.matches("^1\\d{10}$");
                        //判断号码是否合法
                        if (matches) {
                            //关闭对话框
                            dialog.dismiss();
                            //获取设备唯一标识
                            String ime = getTerminal(AnotherOrderActivity.this).getSn();
                            //判断是否处于待机状态
                            String issend = isStandby() ? "2" : "0";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sn", ime);
                            jsonObject.put("tel", tel);
                            if ("ET07".equals(model1) || "ET07E".equals(model1) || "GT03DMINI+".equals(model1)
                                    || "GT03DS+".equals(model1) || "OBD-HUD".equals(model1)
                                    || "OBDET08S".equals(model1)) {
                                jsonObject.put("type", model1);
                            } else {
                                jsonObject.put("type", "".equals(tel) ? "QC" : "SZ");
                            }
                            jsonObject.put("issend", issend);
                            jsonObject.put("jm", secretStr(ime));
                            OkHttpUtils.postString().url("http://api.tracker.example/Command/commSOS")
                                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                                    .content(jsonObject.toJSONString())
                                    .build().execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    String result = jsonObject.getString("result");
                                    if ("1".equals(result)) {
                                        onSosNumberSet(AnotherOrderActivity.this, tel);
                                    } else {
                                        callShowWarningDialog(AnotherOrderActivity.this, "命令下发失败!");
                                    }
                                }
                            });
                        } else {
                            showToast("请输入正确的手机号码!");
                        }
                    }
                });
            }
        });

        alarmLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                if ("0".equals(simvers)) {

                }
                Intent intent = new Intent(AnotherOrderActivity.this, ShakeAlarmActivity.class);
                intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                intent.putExtra("model", getTerminal(AnotherOrderActivity.this).getModel());
                intent.putExtra("stat", getTerminal(AnotherOrderActivity.this).getStat());
                intent.putExtra("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                intent.putExtra("zdmode", getTerminal(AnotherOrderActivity.this).getZdmode());
                intent.putExtra("countBJ", getTerminal(AnotherOrderActivity.this).getCountBJ());
                intent.putExtra("countJT", getTerminal(AnotherOrderActivity.this).getCountJT());
                intent.putExtra("carstate", getTerminal(AnotherOrderActivity.this).getCarstate());
                intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                startActivity(intent);
            }
        });

        final SlipButton carSwitch = (SlipButton) findViewById(ViewIds2.runModeSwitch);
        carSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                if ("0".equals(simvers)) {
                }
                final JSONObject jsonObject = new JSONObject();
                String carstate = getTerminal(AnotherOrderActivity.this).getCarstate();
                boolean bf = carstate.contains("潜伏");
                boolean bs = carstate.contains("省电");
                if (bf || bs) {
                    carSwitch.setCheck(!isChecked);
                    callShowWarningDialog(AnotherOrderActivity.this, "省电状态下无法下发指令!");
                    return;
                }
                showProgress((AnotherOrderActivity.this));
                if (isChecked) {
                    jsonObject.put("sn", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn());
                    jsonObject.put("mode", "2");
                    jsonObject.put("time", getWorkTime(AnotherOrderActivity.this));
                    jsonObject.put("jm", secretStr(AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn()));
                    JSONObject logObject = jsonObject.clone();
                    logObject.remove("jm");
                    System.out.println("commgz1:" + logObject);
                    OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZByMsg")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(jsonObject.toString()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog2 != null) {
                                progressDialog2.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String result = jsonObject.getString("result");
                            if ("1".equals(result)) {
                                JSONObject js = new JSONObject();
                                js.put("sn", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn());
                                js.put("name", "YCGB");
                                js.put("par", "");
                                js.put("jm", secretStr(AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn()));
                                JSONObject logJs = js.clone();
                                logJs.remove("jm");
                                System.out.println("commgz2:" + logJs);
                                OkHttpUtils.postString().url("http://api.tracker.example/Command/commUpCarID")
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content(js.toString()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        String result = jsonObject.getString("result");
                                        if ("1".equals(result)) {
                                            callShowWarningDialog(AnotherOrderActivity.this, "命令已下发成功,等待2分钟左右生效!");
                                        } else {
                                            callShowWarningDialog(AnotherOrderActivity.this, "命令设置失败!");
                                        }
                                    }
                                });
                            } else {
                                if (progressDialog2 != null) {
                                    progressDialog2.dismiss();
                                }
                                callShowWarningDialog(AnotherOrderActivity.this, "命令设置失败!");
                            }
                        }
                    });
                } else {
                    jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    jsonObject.put("mode", "1");
                    jsonObject.put("time", "10");
                    jsonObject.put("jm", secretStr(AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn()));
                    OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZByMsg")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(jsonObject.toString()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog2 != null) {
                                progressDialog2.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String result = jsonObject.getString("result");
                            if ("1".equals(result)) {
                                JSONObject js = new JSONObject();
                                js.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                                js.put("name", "YCKQ");
                                js.put("par", "");
                                js.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                                OkHttpUtils.postString().url("http://api.tracker.example/Command/commUpCarID")
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content(js.toString()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        String result = jsonObject.getString("result");
                                        if ("1".equals(result)) {
                                            JSONObject js = new JSONObject();
                                            js.put("sim", getTerminal(AnotherOrderActivity.this).getSim());
                                            js.put("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                                            js.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSim()));
                                            OkHttpUtils.postString().url("http://api.tracker.example/Command/commSendDB")
                                                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                                                    .content(js.toString())
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {

                                                }
                                            });

                                            callShowWarningDialog(AnotherOrderActivity.this, "命令已下发成功,等待2分钟左右生效!");

                                        } else {
                                            callShowWarningDialog(AnotherOrderActivity.this, "命令设置失败!");
                                        }
                                    }
                                });
                            } else {
                                if (progressDialog2 != null) {
                                    progressDialog2.dismiss();
                                }
                                callShowWarningDialog(AnotherOrderActivity.this, "命令设置失败!");
                            }
                        }
                    });
                }
            }
        });

        final SlipButton slipButton = (SlipButton) findViewById(ViewIds2.lowVoltageSwitch);
        slipButton.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                showProgress((AnotherOrderActivity.this));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                jsonObject.put("type", isChecked ? "1" : "0");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commLowVoltage")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog2 != null) {
                            progressDialog2.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        callParseCommandResult(AnotherOrderActivity.this, jsonObject, "低电报警", "LowVoltage");
                    }
                });
            }
        });
        SlipButton slipButton2 = (SlipButton) findViewById(ViewIds2.accSwitch);
        slipButton2.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                jsonObject.put("type", isChecked ? "1" : "0");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commAcc")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            callShowWarningDialog(AnotherOrderActivity.this, "命令设置成功!");
                        } else {
                            callShowWarningDialog(AnotherOrderActivity.this, "命令设置失败!");
                        }
                    }
                });
            }
        });

        TextView SetSpeed = (TextView) findViewById(ViewIds2.setSpeed);
        SetSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpeed();
            }
        });
        speedSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //如果设置项为0，将提示用户设置一个数值
                    if ("0".equals(csValue) || "0".equals(speedLimit)) {
                        showSpeed();
                    } else {
                        openSpeedAlarm(AnotherOrderActivity.this);
                    }
                } else {
                    closeSpeedAlarm(AnotherOrderActivity.this);
                }
            }
        });
        if (!"GT02A".equals(imei)
                && !"GT02".equals(imei) && !"GT370".equals(imei)
                && !"GT03DS".equals(imei)
                && !ModelEnum.GT03D13600.getModel().equals(imei)
                && !"GT03D+".equals(imei)
                && !"GT03D免装卡".equals(imei)
                && !"GT05C".equals(imei)
                && !"GT06A".equals(imei) && !"ET100".equals(imei)
                && !"ET07E".equals(imei) && !"GT07".equals(imei)
                && !"GT08A".equals(imei) && !"GT03D".equals(imei)
                && !"ET02A免装卡".equals(imei)
                && !"ET02A".equals(imei) && !"ET02A-R".equals(imei)
                && !"ET02AE".equals(imei) && !"GT02AP".equals(imei)
                && !imei.startsWith("GT02C")
                && !"LH205".equals(imei) && !"LH203".equals(imei)
                && !"GT02B".equals(imei)
                && !"OBD-HUD".equals(imei)
                && !"ET08+".equals(imei) && !"ET08A".equals(imei)
                && !"ET08B".equals(imei) && !"ET08C".equals(imei)
                && !"ET08D".equals(imei) && !"ET08F".equals(imei)) {
            flameoutSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
                @Override
                public void onChange(boolean isChecked) {
                    if (isChecked) {
                        openFlameoutAlarm(AnotherOrderActivity.this);
                    }
                    else {
                        closeFlameoutAlarm(AnotherOrderActivity.this);
                    }
                }
            });
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(ViewIds2.flameoutLayout);
            relativeLayout.setVisibility(View.GONE);
        }

        oilSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //断油
                    callShowCutOilDialog(AnotherOrderActivity.this);
                } else {
                    //恢复供油
                    recoverOil();
                }
            }
        });
        //断油提示按钮的单击事件
        ImageView DeyrId = (ImageView) findViewById(ViewIds2.oilTip);
        DeyrId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callShowWarningDialog(AnotherOrderActivity.this, "车辆行驶状态下进行远程断电或者断油可能会造成不可预知的安全问题，请谨慎操作！");
            }
        });
        TextView fence = (TextView) findViewById(ViewIds2.fenceText);
        fence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFence();
            }
        });
        fenceSwitch.setOnChangedListener(isChecked -> {
            if (isChecked) {
                callSendFenceCommand(AnotherOrderActivity.this);
            } else {
                closeFenceAlarm();
            }
        });
        stateSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    startStateAlarm(AnotherOrderActivity.this);
                } else {
                    closeStateAlarm(AnotherOrderActivity.this);
                }
            }
        });

        TextView fencelist = findViewById(ViewIds2.fenceList);
        fencelist.setOnClickListener(v -> openPolygonList(v));
        areaSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    if (isAutoSwitch(AnotherOrderActivity.this)) {
                        startAreaAlarm(AnotherOrderActivity.this);
                    } else {
                        Intent intent2 = new Intent(AnotherOrderActivity.this, ChooseAreaActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("car", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this));
                        intent2.putExtras(bundle2);
                        startActivityForResult(intent2, 100);
                    }
                } else {
                    closeAreaAlarm(AnotherOrderActivity.this);
                }
            }
        });
        TextView areaList = findViewById(ViewIds2.areaList);
        areaList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(AnotherOrderActivity.this, ChooseAreaActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("car", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this));
                intent2.putExtras(bundle2);
                startActivity(intent2);
            }
        });
        final SlipButton dienc = (SlipButton) findViewById(ViewIds2.dgSwitch);
        dienc.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                if (isChecked) {
                    jsonObject.put("types", 1);
                } else {
                    jsonObject.put("types", 0);
                }
                jsonObject.put("issend", "0");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                //将Object类型的数据转化为String类型
                String jsonString = JSON.toJSONString(jsonObject);
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commDG")
                        .content(jsonString).mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handleRequestError(AnotherOrderActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            callShowWarningDialog(AnotherOrderActivity.this, "命令设置成功!");
                        }
                    }
                });
            }
        });
        alarmLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imei = getTerminal(AnotherOrderActivity.this).getModel();
                if ("GT03D三年待机".equals(imei)) {
                    showModeDialog();
                } else if ("GT320".equals(imei) || "GT320J".equals(imei)) {
                    openGt320ModeDialog(AnotherOrderActivity.this);
                } else if ("GT370".equals(imei)) {
                    callShowTimeSettingDialog(AnotherOrderActivity.this);
                } else if ("GT03DMINI+".equals(imei)) {
                    openModeDialog3(AnotherOrderActivity.this);
                } else if ("GT03DMINI".equals(imei) || "GT03DS+".equals(imei)) {
                    openIntervalDialog(AnotherOrderActivity.this);
                } else if ("GT03DPLUS".equals(imei) ||
                        "GT03D".equals(imei) || "GT03DS".equals(imei) ||
                        ModelEnum.GT03Pet.getModel().equals(imei) || ModelEnum.GT03D13600.getModel().equals(imei) ||
                        "GT03DS免装卡".equals(imei)
                ) {
                    String versions = getTerminal(AnotherOrderActivity.this).getVersions();
                    int verCode = 0;
                    if (versions.matches("\\d+")) {
                        verCode = Integer.parseInt(versions);
                    }
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if (verCode >= 7 && !"0".equals(simvers)) {
                        openFrequencyDialog(AnotherOrderActivity.this);
                    } else {
                        showModeDialog2();
                    }
                } else if ("A16R".equals(imei) || "Q15".equals(imei)) {
                    Intent intent = new Intent(AnotherOrderActivity.this, WorkModelActivity.class);
                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    intent.putExtra("model", imei);
                    intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                    intent.putExtra("gztime", getTerminal(AnotherOrderActivity.this).getGztime03ddj());
                    startActivity(intent);
                } else if ("GT09".equals(imei)) {
                    callShowSendModeDialog(AnotherOrderActivity.this);
                } else if ("小铃铛S01".equals(imei)) {
                    callShowIntervalDialog(AnotherOrderActivity.this);
                } else if ("GT03".equals(imei) || "GT03E".equals(imei)
                        || "GT03B".equals(imei) || "GT03S".equals(imei)
                        || "GT03S+".equals(imei) || "GT03D-H".equals(imei)
                        || "GT03D-H+".equals(imei) || "GT03D-H4G".equals(imei)
                        || "GT03M".equals(imei) || "GT03M+".equals(imei)
                        || "GT03L".equals(imei) || "GT03L+".equals(imei)
                        || "GT03D-Q".equals(imei) || "GT03D-L".equals(imei)
                        || "GT03LE4G".equals(imei)) {
                    Intent intent = new Intent(AnotherOrderActivity.this, GT03WorkActivity.class);
                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    intent.putExtra("model", imei);
                    intent.putExtra("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                    intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                    intent.putExtra("carstate", getTerminal(AnotherOrderActivity.this).getCarstate());
                    intent.putExtra("gztime", getTerminal(AnotherOrderActivity.this).getGztime());
                    startActivity(intent);
                } else if ("GT03D-LS".equals(imei)
                        || "GT03D-MS".equals(imei)
                        || "GT03D-NS".equals(imei)) {
                    Intent intent = new Intent(AnotherOrderActivity.this, GT03DLSWorkActivity.class);
                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    intent.putExtra("model", imei);
                    intent.putExtra("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                    intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                    intent.putExtra("carstate", getTerminal(AnotherOrderActivity.this).getCarstate());
                    intent.putExtra("gztime", getTerminal(AnotherOrderActivity.this).getGztime());
                    startActivity(intent);
                } else if ("GT02".equals(imei)) {
                    openSettingsDialog(AnotherOrderActivity.this);
                } else {
                    showModeDialog2();
                }
            }
        });
        detailLayout.setOnClickListener(v -> showOfflineDialog(v));

        chargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                if ("4".equals(simvers)) {
                    openListenDialog(AnotherOrderActivity.this);
                } else {
                    if ("0".equals(simvers)) {
                        callShowListenDialog(AnotherOrderActivity.this);
                    }
                }
            }
        });
        ImageView anfang = findViewById(ViewIds2.listenTip);
        anfang.setVisibility(View.VISIBLE);
        anfang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callShowWarningDialog(AnotherOrderActivity.this, "开启后设备自动接听来电。");
            }
        });
        listenSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                //判断是否是支持接听电话的设备
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                String imei = getTerminal(AnotherOrderActivity.this).getModel();
                if ("ET07".equals(imei) || "GT03DMINI+".equals(imei)
                        || "GT03DS+".equals(imei)) {
                    //说明效果，且禁止关闭
                    final Dialog alertDialog = myShowDialog(LayoutIds.tipDialog);
                    ((TextView) alertDialog.findViewById(ViewIds2.tipMessage)).setText("听音功能默认开启，无法关闭。");
                    ((ImageButton) alertDialog.findViewById(ViewIds2.tipClose)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listenSwitch.setCheck(true);
                            alertDialog.dismiss();
                        }
                    });
                    ((TextView) alertDialog.findViewById(ViewIds2.tipConfirm)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listenSwitch.setCheck(true);
                            alertDialog.dismiss();
                        }
                    });
                } else if ("GT370".equals(imei) || "ET08".equals(imei)
                        || "ET08E".equals(imei) || "GT03D".equals(imei)
                        || "GT03DMINI".equals(imei) || "GT03DPLUS".equals(imei)
                        || "GT03D+".equals(imei) || "GT03DS".equals(imei)
                        || ModelEnum.GT03D13600.getModel().equals(imei)
                        || "GT03DS免装卡".equals(imei)
                        || "GT03D三年待机".equals(imei)
                ) {
                    if (!"0".equals(simvers) && getTerminal(AnotherOrderActivity.this).getSim().length() == 13) {
                        final Dialog dialog = myShowDialog(LayoutIds.tipDialog);
                        TextView textView = (TextView) dialog.findViewById(ViewIds2.tipTitle);
                        textView.setText("温馨提示");
                        TextView contentView = (TextView) dialog.findViewById(ViewIds2.tipMessage);
                        contentView.setText("检测到当前设备卡为物联卡，请更换具有语音通话,来电显示功能的移动卡，如已更换，请在设备信息栏修改物联卡号码。");
                        View cancelView = dialog.findViewById(ViewIds2.tipClose);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                listenSwitch.setCheck(false);
                            }
                        });
                        View confirmView = (TextView) dialog.findViewById(ViewIds2.tipConfirm);
                        ((TextView) confirmView).setText("立即修改");
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent1 = new Intent(AnotherOrderActivity.this, DetailsActivity.class);
                                intent1.putExtra("terData", getTerminal(AnotherOrderActivity.this));
                                startActivity(intent1);
                            }
                        });
                    } else {
                        applyEnabledState(AnotherOrderActivity.this, isChecked, "");
                    }
                } else if ("ET08+".equals(imei) || "ET08A".equals(imei)
                        || "ET08B".equals(imei) || "ET08C".equals(imei)
                        || "ET08D".equals(imei) || "ET08F".equals(imei)
                ) {
                    if (isChecked) {
                        final Dialog alertDialog = myShowDialog(LayoutIds.inputDialog);
                        final EditText et = (EditText) alertDialog.findViewById(ViewIds2.inputEdit);
                        et.setHint("请输入监听的手机号码");
                        TextView textView = (TextView) alertDialog.findViewById(ViewIds2.inputTitle);
                        textView.setText("监听号码");
                        final ImageButton cancel = (ImageButton) alertDialog.findViewById(ViewIds2.inputCancel);
                        TextView ok = (TextView) alertDialog.findViewById(ViewIds2.inputConfirm);
                        String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                        et.setText(sosnumber);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listenSwitch.setCheck(!isChecked);
                                alertDialog.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String tel = et.getText().toString();
                                boolean matches = tel.matches("\\d+");
                                if (matches) {
                                    alertDialog.dismiss();
                                    applyEnabledState(AnotherOrderActivity.this, isChecked, tel);
                                } else {
                                    showToast("请输入监听号码!");
                                }
                            }
                        });
                    } else {
                        applyEnabledState(AnotherOrderActivity.this, isChecked, "");
                    }
                } else {
                    applyEnabledState(AnotherOrderActivity.this, isChecked, "");
                }
            }
        });
        cutOffSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                String ime = getTerminal(AnotherOrderActivity.this).getSn();
                jsonObject.put("sn", ime);
                jsonObject.put("types", isChecked ? "KQ" : "GB");
                jsonObject.put("jm", secretStr(ime));
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commXS")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toJSONString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            TextView label = findViewById(ViewIds2.cutOffLabel);
                            if (isChecked) {
                                showMessageDialog(AnotherOrderActivity.this, true, label.getText().toString() + "已开启!");
                            } else {
                                showMessageDialog(AnotherOrderActivity.this, false, label.getText().toString() + "已关闭!");
                            }
                        }
                    }
                });
            }
        });
        ImageView anfang2 = findViewById(ViewIds2.cutOffTip);
        anfang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callShowWarningDialog(AnotherOrderActivity.this, getResources().getString(StringIds.cutOffTipText));
            }
        });
        RotateAnimation animation1 = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(500);
        animation1.setFillAfter(true);
        RotateAnimation animation2 = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(500);
        animation2.setFillAfter(true);
        ImageView down = findViewById(ViewIds2.expandArrow);
        down.setOnClickListener(new View.OnClickListener() {
            boolean expend = true;

            @Override
            public void onClick(View v) {
                //获取短信报警的布局文件
                RelativeLayout alarmLayout = findViewById(ViewIds2.msgAlarmLayout);
                //获取微信公众号报警的布局文件
                RelativeLayout alarmLayout2 = findViewById(ViewIds2.wxAlarmLayout);
                //获取APP推送报警的布局文件
                RelativeLayout alarmLayout3 = findViewById(ViewIds2.appAlarmLayout);
                //获取电话报警的布局文件
                final RelativeLayout alarmLayout4 = findViewById(ViewIds2.telAlarmLayout);
                if (expend) {
                    v.startAnimation(animation1);
                    expend = false;
                    alarmLayout.setVisibility(View.GONE);
                    alarmLayout2.setVisibility(View.GONE);
                    alarmLayout3.setVisibility(View.GONE);
                    alarmLayout4.setVisibility(View.GONE);
                } else {
                    v.startAnimation(animation2);
                    expend = true;
                    alarmLayout.setVisibility(View.VISIBLE);
                    alarmLayout2.setVisibility(View.VISIBLE);
                    alarmLayout3.setVisibility(View.VISIBLE);
                    alarmLayout4.setVisibility(View.VISIBLE);
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    String model = getTerminal(AnotherOrderActivity.this).getModel();
                    if ("0".equals(simvers) || !ModelEnum.ET02DTongYong.getModel().equals(model)) {
                        alarmLayout3.setVisibility(View.VISIBLE);
                    }
                    //执行方法下滑界面
                    ScrollView scrollView = (ScrollView) findViewById(ViewIds2.scrollView);
                    getHandler(AnotherOrderActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

            }
        });

        appAlarmSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    startAppAlarm();
                } else {
                    closeAppAlarm();
                }
            }
        });
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = dialog.findViewById(ViewIds2.dialogContent);
                SpannableString ss = new SpannableString("点击“测试报警”," +
                        "您将收到来自安途行APP推送的报警信息" + "（预计30S内可收到推送）");
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                ss.setSpan(fcs1, 28, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tView.setText(ss);

                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        AnotherOrderActivity.this.appAlarmTest();
                    }
                });
            }
        });
        wxSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    startWeixinAlarm();
                } else {
                    closeWeixinAlarm(AnotherOrderActivity.this);
                }
            }
        });
        //公众号报警提示按钮的单击事件
        ImageView WxRyr = (ImageView) findViewById(ViewIds2.wxTip);
        WxRyr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callShowWarningDialog(AnotherOrderActivity.this, "当你绑定了微信账号后，在车辆有潜在危险时，会通过微信消息通知您。");
            }
        });
        TextView wxTest = (TextView) findViewById(ViewIds2.wxTest);
        wxTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = dialog.findViewById(ViewIds2.dialogContent);
                SpannableString ss = new SpannableString("点击“测试报警”," +
                        "您的微信将收到来自安途行公众号推送的报警信息" + "（预计30S内可收到推送）");
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                ss.setSpan(fcs1, 31, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tView.setText(ss);

                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        AnotherOrderActivity.this.wxAlarmTest();
                    }
                });
            }
        });

        telSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //检查设备是否绑定有联系人
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber == null || !sosnumber.matches("\\d+")) {
                        showSosNumberDialog(AnotherOrderActivity.this, "tel");
                        return;
                    }
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        openTelAlarmSimDialog(AnotherOrderActivity.this);
                        return;
                    }
                    goTelAgreement(true);
                } else {
                    closeTelAlarm();
                }
            }
        });
        final ImageView DqbjTx = (ImageView) findViewById(ViewIds2.telTip);
        DqbjTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialogStatic(AnotherOrderActivity.this,
                        "当您的车辆有潜在危险时，我们会来电通知您，每月免费接听10次。电话报警触发以后，10分钟内不会再次触发。",
                        "《电话报警通知服务协议》",
                        view -> goTelAgreement(false));

            }
        });
        //物联卡过期弹窗提示
        new SlipButton.ViewClickListener() {
            @Override
            public void onClick(SlipButton button) {
                final Dialog dialog = myShowDialog(LayoutIds.messageDialog);
                Button view = (Button) dialog.findViewById(ViewIds2.leftButton);
                view.setVisibility(View.GONE);
                View view2 = dialog.findViewById(ViewIds2.buttonDivider);
                view2.setVisibility(View.GONE);
                TextView textView = (TextView) dialog.findViewById(ViewIds2.dialogContent);
                textView.setText("物联卡已过期!");
                Button okButton = (Button) dialog.findViewById(ViewIds2.rightButton);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        };
        final TextView textView = (TextView) findViewById(ViewIds2.telSetNumber);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSosNumberDialog(AnotherOrderActivity.this, "none");
            }
        });

        TextView sjTests = (TextView) findViewById(ViewIds2.telTest);
        sjTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = dialog.findViewById(ViewIds2.dialogContent);
                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                //判断物联卡是否到期
                boolean vrs = isSimExpired(AnotherOrderActivity.this);
                if (vrs) {
                    tView.setText("物联卡已到期，本功能无法实现");
                    test.setVisibility(View.GONE);
                } else {
                    //判断是否是物联卡设备
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        tView.setText("抱歉，非物联卡用户不能测试");
                        test.setVisibility(View.GONE);
                    } else {
                        dialog.dismiss();
                        OkHttpUtils.get().url("http://api.tracker.example/config/getWarnMsg")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                System.out.println("s");
                                JSONObject jsonObject = JSON.parseObject(response);
                                String result = jsonObject.getString("result");
                                if ("1".equals(result)) {
                                    JSONObject dateObject =
                                            jsonObject.getJSONObject("datas");
                                    String testWarnContent =
                                            dateObject.getString("testWarnContent");
                                    //将指定字符替换为车主号码
                                    testWarnContent =
                                            testWarnContent.replace("{}",
                                                    getTerminal(AnotherOrderActivity.this).getSosnumber());
                                    tView.setText(testWarnContent);
                                    dialog.show();

                                }
                            }
                        });

                    }
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        telAlarmTest();
                    }
                });

            }
        });
        msgSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //检查设备是否绑定有联系人
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber == null || !sosnumber.matches("\\d+")) {
                        showSosNumberDialog(AnotherOrderActivity.this, "msg");
                        return;
                    }
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        openMsgAlarmSimDialog(AnotherOrderActivity.this);
                        return;
                    }
                    goMsgAgreement(true);
                } else {
                    closeMsgAlarm();
                }
            }
        });
        final ImageView Dqbjtx = (ImageView) findViewById(ViewIds2.msgTip);
        Dqbjtx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialogStatic(AnotherOrderActivity.this,
                        "当您的车辆有潜在危险时，我们短信通知您。",
                        "《短信报警通知服务协议》",
                        view -> goMsgAgreement(false));

            }
        });
        TextView sjtest = (TextView) findViewById(ViewIds2.msgTest);
        sjtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = (TextView) dialog.findViewById(ViewIds2.dialogContent);
                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                View.OnClickListener lis1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        //短信报警测试
                        msgAlarmTest();
                    }
                };
                //判断物联卡是否到期
                boolean vrs = isSimExpired(AnotherOrderActivity.this);
                if (vrs) {
                    tView.setText("物联卡已到期，本功能无法实现");
                    test.setVisibility(View.GONE);
                } else {
                    //判断是否是物联卡设备
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        tView.setText("抱歉，非物联卡用户不能测试");
                    } else {
                        String size1 = getTerminal(AnotherOrderActivity.this).getSimmsg();
                        int size2 = Integer.valueOf(size1);
                        if (size2 < 1) {
                            tView.setText("当前短信条数为0，请充值!");
                            test.setText("充值");
                            lis1 = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(AnotherOrderActivity.this, PayActivity.class);
                                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                                    intent.putExtra("sim", getTerminal(AnotherOrderActivity.this).getSim());
                                    intent.putExtra("name", getTerminal(AnotherOrderActivity.this).getTname());
                                    intent.putExtra("flag", true);
                                    intent.putExtra("tid", getTerminal(AnotherOrderActivity.this).getT_id());
                                    intent.putExtra("msg", getTerminal(AnotherOrderActivity.this).getSimmsg());
                                    startActivity(intent);
                                }
                            };
                        } else {
                            String s = "点击“测试报警”," +
                                    getTerminal(AnotherOrderActivity.this).getSosnumber() +
                                    "将接收到10690000000000发来的报警短信并且会扣除一条物联卡短信条数。";
                            SpannableString ss = new SpannableString(s + "（预计30S内可收到推送）");
                            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                            ss.setSpan(fcs1, s.length(), ss.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tView.setText(ss);
                        }
                    }
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(lis1);
            }
        });
        TextView DxCs = (TextView) findViewById(ViewIds2.msgSetNumber);
        DxCs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSosNumberDialog(AnotherOrderActivity.this, "none");
            }
        });
    }


    private void toggleFenceAlarm(final String state) {
        JSONObject params = new JSONObject();
        params.put("t_id", terminalData.getT_id());
        params.put("typ", state);
        // jm is derived from the same t_id sent above, so both must change together.
        params.put("jm", AppUtils.secretStr(terminalData.getT_id()));
        String url = AppConfig.getBaseUrl() + "/Command/upInOrOutWL";
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.handleRequestError(AnotherOrderActivity.this);
            }


            @Override
            public void onResponse(String str, int i) {
                JSONObject json = JSON.parseObject(str);
                // Only a result of "1" stores the new alarm type and shows the message; any other
                // result leaves the screen unchanged.
                if ("1".equals(json.getString("result"))) {
                    AnotherOrderActivity.setAlarmTypeValue(AnotherOrderActivity.this, state);
                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, true, "围栏报警已开启!");

                }
            }
        });
    }

    /**
     * These static accessors let the anonymous callbacks and helpers reach private state; each one
     * only reads a field or forwards to an instance method.
     */
    static String getCutType(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.cutType;
    }

    static void callApplyPlateInfo(AnotherOrderActivity anotherOrderActivity, JSONObject jSONObject) {
        anotherOrderActivity.applyPlateInfo(jSONObject);
    }

    static RelativeLayout getChargeLayout(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.chargeLayout;
    }

    static void callChangeOrderType(AnotherOrderActivity anotherOrderActivity, String str) {
        anotherOrderActivity.changeOrderType(str);
    }


    static void openSettingsDialog(AnotherOrderActivity anotherOrderActivity) {
        anotherOrderActivity.showSettingsDialog();
    }

    static int getAlarmState(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.alarmState;
    }

    static void callApplyRadiusInfo(AnotherOrderActivity anotherOrderActivity, JSONObject jSONObject) {
        anotherOrderActivity.applyRadiusInfo(jSONObject);
    }

    static String getAlarmTypes(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.alarmTypes;
    }

    static void callUpdateCarName(AnotherOrderActivity anotherOrderActivity, String str, String str2) {
        anotherOrderActivity.updateCarName(str, str2);
    }

    static RelativeLayout getAlarmLayout(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.alarmLayout;
    }

    private void saveZoneAlarm() {
        JSONObject params = new JSONObject();
        params.put("t_id", terminalData.getT_id());
        params.put("vip_id", terminalData.getVip_id());
        params.put("sn", terminalData.getSn());
        params.put("tname", terminalData.getTname());
        params.put("isqy", "1");
        params.put("plateaco", "0");
        params.put("platetypes", plateTypes);
        params.put("platename", plateName);
        // jm uses t_id even though sn is sent as well.
        params.put("jm", AppUtils.secretStr(terminalData.getT_id()));
        OkHttpUtils.postString().url("https://api.tracker.example/Command/upOrAddQY").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.handleRequestError(AnotherOrderActivity.this);
                e.printStackTrace();
            }


            @Override
            public void onResponse(String str, int i) {
                AnotherOrderActivity.this.findViewById(ViewIds.areaAlarmFlow).setVisibility(View.GONE);
                AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, false, "区域报警已关闭!");
            }
        });
    }

    private void showSettingsDialog() {
        dialog = myShowDialog(LayoutIds.item_three_yearsset);
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog takes 80% of the screen width, e.g. 1080 px wide gives 864 px.
        attr.width = (int) (dm.widthPixels * 0.8);

        dialog.getWindow().setAttributes(attr);
        RadioButton rad1 = dialog.findViewById(ViewIds.rb_mode_one);
        RadioButton rad2 = dialog.findViewById(ViewIds.rb_mode_two);
        RadioButton rad3 = dialog.findViewById(ViewIds.rb_mode_three);

        TextView tex1 = dialog.findViewById(ViewIds.tv_mode_one);
        TextView tex2 = dialog.findViewById(ViewIds.tv_mode_two);
        TextView tex3 = dialog.findViewById(ViewIds.tv_mode_three);


        ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds.btn_dialog_close);
        final TextView done = (TextView) dialog.findViewById(ViewIds.tv_dialog_confirm);

        RadioGroup rad_grp = (RadioGroup) dialog.findViewById(ViewIds.rg_mode);
        workMode = terminalData.getCommstate();
        // The listener is attached before the preset below, so the initial setChecked already
        // fires it, storing the mode and showing that mode's description.
        rad_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                tex1.setVisibility(View.GONE);
                tex2.setVisibility(View.GONE);
                tex3.setVisibility(View.GONE);

                if (i == ViewIds.rb_mode_one) {
                    AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "1");
                    tex1.setVisibility(View.VISIBLE);

                } else if (i == ViewIds.rb_mode_two) {
                    AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "2");
                    tex2.setVisibility(View.VISIBLE);

                } else if (i == ViewIds.rb_mode_three) {
                    AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "3");
                    tex3.setVisibility(View.VISIBLE);

                }
            }
        });
        // Any commstate other than "1" or "2", null included, selects mode three.
        if ("1".equals(workMode)) {
            rad1.setChecked(true);
        } else if ("2".equals(workMode)) {
            rad2.setChecked(true);
            // Modes two and three start from these fixed work times; mode one leaves workTime
            // unchanged.
            workTime = "5,10,00";
        } else {
            rad3.setChecked(true);
            workTime = "20,5";
        }

        rad2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // The list is rebuilt on every tap, so repeated taps do not pile up duplicate
                // entries.
                itemList.clear();
                itemList.add("1天");
                itemList.add("2天");
                itemList.add("3天");
                itemList.add("5天");
                itemList.add("7天");
                itemList.add("10天");
                itemList.add("15天");
                itemList.add("25天");
                itemList.add("30天");
                // Stays 0 when the stored value matches no entry, so the picker then opens on
                // "1天".
                int a = 0;
                String showgztime03ddj = AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getGztime03ddj();
                // preselect the entry matching the current setting
                if ("1天".equals(showgztime03ddj)) {
                    a = 0;
                } else if ("2天".equals(showgztime03ddj)) {
                    a = 1;
                } else if ("3天".equals(showgztime03ddj)) {
                    a = 2;
                } else if ("5天".equals(showgztime03ddj)) {
                    a = 3;
                } else if ("7天".equals(showgztime03ddj)) {
                    a = 4;
                } else if ("10天".equals(showgztime03ddj)) {
                    a = 5;
                } else if ("15天".equals(showgztime03ddj)) {
                    a = 6;
                } else if ("25天".equals(showgztime03ddj)) {
                    a = 7;
                } else if ("30天".equals(showgztime03ddj)) {
                    a = 8;
                } else if ("15天".equals(showgztime03ddj)) {
                    a = 9;
                }

                OptionsPickerView.Builder pvOptions = new OptionsPickerView.Builder(AnotherOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3, View v) {
                        // Indexed by option1 in step with itemList, so both must keep the same
                        // order and length; option1 3 gives the label "5天" and the work time "5".
                        String[] data = {"1", "2", "3", "5", "7", "10", "15", "25", "30"};
                        AnotherOrderActivity.setDisplayText(AnotherOrderActivity.this, itemList.get(option1));
                        AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, data[option1]);

                        OptionsPickerView.Builder pvOptions = new OptionsPickerView.Builder(AnotherOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                                AnotherOrderActivity.setLastResult(AnotherOrderActivity.this,
                                        alarmItems.get(option1) + ":" + contactItems.get(option2));
                                // Colons are turned into commas, so a picked value "a:b" adds
                                // ",a,b" to the work time.
                                String str = "," + AnotherOrderActivity.getDefaultTime(AnotherOrderActivity.this).replace(":", ",");
                                AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this,
                                        AnotherOrderActivity.getWorkTime(AnotherOrderActivity.this) + str);
                            }
                        }).setTitleText("生效时间").setLineSpacingMultiplier(2.0F).setContentTextSize(20).setSelectOptions(9, 0).isDialog(true);
                        OptionsPickerView pickerView = pvOptions.build();
                        // Both columns come from alarmItems and contactItems, which must already
                        // be filled before this picker is shown.
                        pickerView.setNPicker(alarmItems, contactItems, null);
                        pickerView.show();
                    }
                });
                OptionsPickerView pickerView2 = pvOptions.setSelectOptions(a)
                        .setLineSpacingMultiplier(2).setContentTextSize(20).isDialog(true).build();
                pickerView2.setNPicker(itemList, null, null);
                pickerView2.show();
            }
        });
        rad3.setOnClickListener(this::showSpeedAndDurationPicker);

        cancel.setOnClickListener(this::onDismissClick);

        done.setOnClickListener(this::onConfirmDismiss);

    }


    private void closeFenceAlarm() {
        JSONObject params = new JSONObject();
        params.put("t_id", terminalData.getT_id());
        params.put("aco", "0");
        params.put("jm", AppUtils.secretStr(terminalData.getT_id()));
        OkHttpUtils.postString().url("https://api.tracker.example/Command/upBtnWL").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.handleRequestError(AnotherOrderActivity.this);
            }


            @Override
            public void onResponse(String str, int i) {
                JSONObject json = JSON.parseObject(str);
                // Success hides the fence alarm row; any other result shows the failure text
                // instead.
                if ("1".equals(json.getString("result"))) {

                    AnotherOrderActivity.this.findViewById(ViewIds.fenceFlow).setVisibility(View.GONE);
                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, false, "围栏报警已关闭!");
                } else {
                    AnotherOrderActivity.callShowWarningDialog(AnotherOrderActivity.this, "围栏报警关闭失败!");
                }
            }
        });
    }

    private void initTimeOptions(Dialog dialog) {

        String gztime2 = terminalData.getGztime03ddj();
        // GT320 and GT320J read their interval from getGztime instead of getGztime03ddj.
        if ("GT320".equals(terminalData.getModel()) || "GT320J".equals(terminalData.getModel())) {
            gztime2 = terminalData.getGztime();
        }
        // Both defaults start from the interval text as currently shown.
        defaultTime2 = defaultTime = terminalData.getShowgztime03ddj();
        TimeOptionClickListener mclick = new TimeOptionClickListener(this, dialog);
        RadioButton rad1 = (RadioButton) dialog.findViewById(ViewIds.rb_time_1h);
        RadioButton rad2 = (RadioButton) dialog.findViewById(ViewIds.rb_time_3h);
        RadioButton rad3 = (RadioButton) dialog.findViewById(ViewIds.rb_time_12h);
        RadioButton rad4 = (RadioButton) dialog.findViewById(ViewIds.rb_time_24h);
        RadioButton rad5 = (RadioButton) dialog.findViewById(ViewIds.rb_time_3d);
        RadioButton rad6 = (RadioButton) dialog.findViewById(ViewIds.rb_time_6d);
        rad1.setOnClickListener(mclick);
        rad2.setOnClickListener(mclick);
        rad3.setOnClickListener(mclick);
        rad4.setOnClickListener(mclick);
        rad5.setOnClickListener(mclick);
        rad6.setOnClickListener(mclick);
        // The sixth option is offered only for this model; every other model hides it.
        if ("GT03D三年待机".equals(terminalData.getModel())) {
            rad6.setVisibility(View.VISIBLE);
        } else {
            rad6.setVisibility(View.GONE);
        }

        String showgztime03ddj = terminalData.getShowgztime03ddj();
        String commstate = terminalData.getCommstate();
        // A preset is applied only when commstate is "2" or "3"; otherwise no button is checked
        // and the labels keep their layout text.
        if ("2".equals(commstate) || "3".equals(commstate)) {
            if ("1小时".equals(gztime2)) {
                rad1.setChecked(true);
                rad1.setText(" 1小时" + "（" + showgztime03ddj + "）");
            } else if ("3小时".equals(gztime2)) {
                rad2.setChecked(true);
                rad2.setText(" 3小时" + "（" + showgztime03ddj + "）");
            } else if ("12小时".equals(gztime2)) {
                rad3.setChecked(true);
                rad3.setText(" 12小时" + "（" + showgztime03ddj + "）");
            } else if ("24小时".equals(gztime2)) {
                rad4.setChecked(true);
                rad4.setText(" 24小时" + "（" + showgztime03ddj + "）");
            } else if ("3天".equals(gztime2)) {
                rad5.setChecked(true);
                rad5.setText(" 3天" + "（" + showgztime03ddj + "）");
            } else if ("6天".equals(gztime2)) {
                rad6.setChecked(true);
                rad6.setText(" 6天" + "（" + showgztime03ddj + "）");
            } else if ("7天".equals(gztime2)) {
                rad6.setChecked(true);
                rad6.setText(" 7天" + "（" + showgztime03ddj + "）");
            } else {
                rad4.setChecked(true);
                rad4.setText(" 24小时" + "（" + showgztime03ddj + "）");
            }
        }


    }

    private void disarmAlarm() {
        showProgressDialog();
        // issend is "2" while the device is in standby and "0" otherwise.
        String commcode = isStandby() ? "2" : "0";
        JSONObject params = new JSONObject();
        params.put("sn", terminalData.getSn());
        params.put("type", "GB");
        params.put("issend", commcode);
        // Here jm is derived from sn, matching the identifier this command sends.
        params.put("jm", AppUtils.secretStr(terminalData.getSn()));

        OkHttpUtils.postString().url("https://api.tracker.example/Command/commDD").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.handleRequestError(AnotherOrderActivity.this);
            }


            @Override
            public void onResponse(String str, int i) {
                JSONObject obj = JSON.parseObject(str);
                AnotherOrderActivity.callParseCommandResult(AnotherOrderActivity.this, obj, "断电报警关闭", "offAlarm");
            }
        });
    }

    private void saveOverspeedAlarm() {
        JSONObject params = new JSONObject();
        params.put("t_id", terminalData.getT_id());
        params.put("vip_id", terminalData.getVip_id());
        params.put("sn", terminalData.getSn());
        params.put("tname", terminalData.getTname());
        params.put("iscs", csValue);
        params.put("aco", "0");
        params.put("spe", speedLimit);
        params.put("jm", AppUtils.secretStr(terminalData.getT_id()));
        OkHttpUtils.postString().url("https://api.tracker.example/Command/upOrAddCS").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.handleRequestError(AnotherOrderActivity.this);
            }


            @Override
            public void onResponse(String str, int i) {
                JSONObject json = JSON.parseObject(str);
                if ("1".equals(json.getString("result"))) {
                    // On success speedAlarmState is reset to "0" before the speed alarm display is
                    // refreshed.
                    AnotherOrderActivity.this.speedAlarmState = "0";
                    AnotherOrderActivity.showSpeedAlarm(AnotherOrderActivity.this, AnotherOrderActivity.this.speedLimit);

                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, false, "超速报警已关闭!");
                } else {
                    AnotherOrderActivity.callShowWarningDialog(AnotherOrderActivity.this, "超速报警关闭失败!");
                }
            }
        });
    }

    private void updateSwitchState(int i, int i2) {
        View findViewById = findViewById(ViewIds.rl_state_switch);
        // i carries the capability bits and i2 the current state; bit 0x40000 (262144) in i
        // decides whether the switch row is shown at all, and the same bit in i2 decides whether
        // it is checked. When the capability bit is clear, the switch is left as it was.
        if ((i & 262144) == 262144) {
            findViewById.setVisibility(View.VISIBLE);
            System.out.println("state:" + i2);
            if ((i2 & 262144) == 262144) {
                this.stateSwitch.setCheck(true);
            } else {
                this.stateSwitch.setCheck(false);
            }
        } else {
            findViewById.setVisibility(View.GONE);
        }
    }

    private void updateListenStatus() {
        TextView textView = findViewById(ViewIds2.listenModeText);
        String stat = terminalData.getStat();
        int i = 0;
        // A stat that is not all digits leaves i at 0, so every bit reads as clear and the status
        // shows "监听关闭". A digit string beyond Integer.MAX_VALUE still passes this check, and
        // parseInt then throws NumberFormatException.
        if (stat.matches("\\d+")) {
            i = Integer.parseInt(stat);
        }
        String simvers = terminalData.getSimvers();
        // bit 0x200000: listening for any number, bit 0x100000: owner's number only
        if ("4".equals(simvers)) {
            // For simvers "4", only the any-number state counts as on; owner-only alone is
            // reported as off here.
            if ((i & 0x200000) == 0x200000 && (i & 0x100000) == 0) {
                textView.setText("监听开启");
            } else {
                textView.setText("监听关闭");

            }
        } else {
            // Both bits set, or both clear, fall through to "监听关闭".
            if ((i & 0x200000) == 0 && (i & 0x100000) == 0x100000) {
                textView.setText("仅车主号码监听");
            } else if ((i & 0x200000) == 0x200000 && (i & 0x100000) == 0) {
                textView.setText("任意号码监听");
            } else {
                textView.setText("监听关闭");
            }
        }

    }


    private void enableWechatNotify() {
        JSONObject params = new JSONObject();
        params.put("sn", terminalData.getSn());
        // The name and par values are fixed for this command; only sn and jm vary by terminal.
        params.put("name", "WXGB");
        params.put("par", "WX");
        params.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString().url("https://api.tracker.example/Command/commUpCarID").mediaType(MediaType.parse("application/json; charset=utf-8")).content(params.toString()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.handleRequestError(AnotherOrderActivity.this);
            }


            @Override
            public void onResponse(String str, int i) {
                JSONObject json = JSON.parseObject(str);
                // Only on success is the bind entry hidden and the notice text shown in its place.
                if ("1".equals(json.getString("result"))) {
                    AnotherOrderActivity.this.findViewById(ViewIds2.wechat_authorized_view).setVisibility(View.GONE);
                    TextView tv = (TextView) AnotherOrderActivity.this.findViewById(ViewIds2.wechat_hint_text);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("通过微信消息推送报警通知");
                }
            }
        });
    }

    private void refreshControlView(int flagsA, int flagsB) {

        RelativeLayout rowLayout = (RelativeLayout) findViewById(ViewIds2.oilControlRow);

        if ((flagsA & 4) == 4 || "智能锂电".equals(terminalData.getModel()) || terminalData.getModel().contains("电动车")) {
            rowLayout.setVisibility(View.VISIBLE);

            if ((flagsB & 4) == 4) {

                oilSwitch.setCheck(true);
            } else {

                oilSwitch.setCheck(false);
            }
        } else {

            rowLayout.setVisibility(View.GONE);
        }


        String model = terminalData.getModel();
        if (("ET02D-B".equals(model)) || ("ET07".equals(model)) || ("ET07E".equals(model))
                || ("GT05C".equals(model)) || ("H7".equals(model)) || ("GT06A".equals(model))
                || (model.startsWith("GT02C")) || ("ET100".equals(model)) || ("GT02".equals(model))) {
            rowLayout.setVisibility(View.GONE);
        }

        TextView actionLabel = (TextView) findViewById(ViewIds2.oilControlLabel);
        if (("智能锂电".equals(model)) || (model.contains("电动车"))) {
            actionLabel.setText("远程断电");
            ImageView buttonIcon = (ImageView) findViewById(ViewIds2.oilControlIcon);

        }
        if ("GT02D通用版".equals(model)) {
            if (terminalData.getCarimg().startsWith("ddc")) {
                actionLabel.setText("远程断电");
                ImageView buttonIcon = (ImageView) findViewById(ViewIds2.oilControlIcon);

            } else if (model.startsWith("ET02D")) {
                actionLabel.setText("远程断油");

            }
        }
        if (model.startsWith("ET02D")) {
            if ("ET02DPLUS".equals(model) || "ET02D电动车".equals(model)) {

                actionLabel.setText("远程断电");

            } else {

                if ((model.startsWith("ET02D通用")) || (model.startsWith("ET02D专用"))) {
                    actionLabel.setText("远程断油电");
                } else {
                    actionLabel.setText("远程断油电");
                }
            }

        } else if ("G11B".equals(model)) {
            actionLabel.setText("远程断油电");
        }

        if (("GT02D+".equals(model)) || ("GT02D4G".equals(model))
                || ("GT02DE".equals(model)) || ("GT02D-P".equals(model))) {
            actionLabel.setText("远程断油电");
        }
    }

    static RelativeLayout getFirstLayout(AnotherOrderActivity activity) {
        return activity.firstLayout;
    }

    static void callInitTimeOptions(AnotherOrderActivity activity, Dialog dialog) {
        activity.initTimeOptions(dialog);
    }

    private void sendOfflineWarn(final int offlineAco, final int offlineInterval){
        String sn = terminalData.getSn();
        JSONObject requestBody = new JSONObject();
        requestBody.put("sn", sn);
        requestBody.put("offlineAco",offlineAco);
        requestBody.put("offlineInterval",offlineInterval);
        requestBody.put("jm", AppUtils.secretStr(sn));

        OkHttpUtils.postString()
                .url("http://api.tracker.example/Command/commOfflineWarn")
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(requestBody.toJSONString())
                .build()
                .execute(new StringCallback() {
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }

                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);

                        String message = jsonObject.getString("result");
                        if ("1".equals(message)) {

                            TextView timeValue = (TextView) findViewById(ViewIds2.offlineValue);

                            if (offlineAco == 0){
                                timeValue.setText("关闭");
                            }else {
                                if (offlineInterval<60){
                                    timeValue.setText(offlineInterval+"分钟");
                                }else {
                                    timeValue.setText(offlineInterval/60+"小时");
                                }
                            }
                            getTerminal(AnotherOrderActivity.this).setOfflineAco(String.valueOf(offlineAco));
                            getTerminal(AnotherOrderActivity.this).setOfflineInterval(String.valueOf(offlineInterval));
                            callShowWarningDialog(AnotherOrderActivity.this,"命令下发成功!");
                        }
                    }
                });
    }

    private void showListenDialog() {
        final Dialog dialogLayer = myShowDialog(LayoutIds.listenModeDialog);

        final ImageButton closeBtn = (ImageButton) dialogLayer.findViewById(ViewIds2.listenCloseButton);
        final TextView confirmBtn = (TextView) dialogLayer.findViewById(ViewIds2.listenConfirmButton);
        final RadioButton cutOilBtn = (RadioButton) dialogLayer.findViewById(ViewIds2.listenOffRadio);
        final RadioButton jvRadio = (RadioButton) dialogLayer.findViewById(ViewIds2.listenAnyRadio);
        final RadioButton lisHZ = (RadioButton) dialogLayer.findViewById(ViewIds2.listenOwnerRadio);
        final TextView contactBtn = (TextView) dialogLayer.findViewById(ViewIds2.listenDialButton);

        String _lisStr = terminalData.getStat();
        int _lis;
        if (_lisStr != null && _lisStr.matches("\\d+")) {
            _lis = Integer.parseInt(_lisStr);
        } else {
            _lis = 0;
        }


        // bits 0x200000 and 0x100000 of the status word hold the current listen mode
        if ((_lis & 0x200000) == 0 && (_lis & 0x100000) == 0x100000) {
            lisHZ.setChecked(true);
        } else if ((_lis & 0x200000) == 0x200000 && (_lis & 0x100000) == 0) {
            jvRadio.setChecked(true);
        } else {
            cutOilBtn.setChecked(true);
        }
        if (jvRadio.isChecked()) {
            contactBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getTerminal(AnotherOrderActivity.this).getSim()));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            });
        } else {
            contactBtn.setClickable(false);
            contactBtn.setBackgroundResource(ViewIds.disabledButtonBackground);
        }


        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogLayer.dismiss();
            }
        });


        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                RadioButton cutOil = (RadioButton) dialogLayer.findViewById(ViewIds2.listenOffRadio);
                RadioButton jv = (RadioButton) dialogLayer.findViewById(ViewIds2.listenAnyRadio);
                RadioButton off = (RadioButton) dialogLayer.findViewById(ViewIds2.listenOwnerRadio);

                String messageTxt = "监听关闭";
                String mod = "GB";
                if (jv.isChecked()) {
                    messageTxt = "任意号码监听";
                    mod = "MSTWO";
                } else if (off.isChecked()) {
                    messageTxt = "仅车主号码监听";
                    mod = "MSONE";
                }
                showProgress(AnotherOrderActivity.this);
                String scode;
                if (isStandby()) {
                    scode = "2";
                } else {
                    scode = "0";
                }
                JSONObject payload = new JSONObject();
                payload.put("issend", scode);
                payload.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                payload.put("type", mod);
                payload.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));

                final String finalAlarmSettingText = messageTxt;
                final String finaltype = mod;

                OkHttpUtils.postString().url("http://api.tracker.example/Command/commJT")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(payload.toString()).build()
                        .execute(new StringCallback() {
                            public void onError(okhttp3.Call request, Exception error, int code) {
                                showNetworkError(AnotherOrderActivity.this);
                            }

                            public void onResponse(String content, int code) {

                                JSONObject response = JSON.parseObject(content);
                                String status = response.getString("result");
                                callParseCommandResult(AnotherOrderActivity.this, response, "监听模式", "offLisn");
                                if ("1".equals(status)) {
                                    final TextView alarmSettingLabel = (TextView) findViewById(ViewIds2.listenModeText);
                                    alarmSettingLabel.setText(finalAlarmSettingText);
                                    if (isStandby()) {
                                        JSONObject body = new JSONObject();
                                        body.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                                        body.put("name", "JT" + finaltype);
                                        body.put("par", "");
                                        body.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                                        //提交待机指令
                                        OkHttpUtils.postString()
                                                .url("http://api.tracker.example/Command/commUpStat")
                                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                                .content(body.toString())
                                                .build()
                                                .execute(new StringCallback() {
                                                    public void onError(okhttp3.Call request, Exception error, int code) {

                                                    }

                                                    public void onResponse(String content, int code) {


                                                    }
                                                });

                                    }
                                }

                            }
                        });
                dialogLayer.dismiss();
            }


        });


    }

    static RelativeLayout getBottomLayout(AnotherOrderActivity activity) {
        return activity.bottomLayout;
    }

    static void callSetListener(AnotherOrderActivity activity) {
        activity.setListener();
    }

    private void callPhone() {
        final String phone = terminalData.getSim().trim();
        String regEx = "^1\\d{10}$";
        if (phone.matches(regEx)) {
            final Dialog dialog = myShowDialog(LayoutIds.callPhoneDialog);
            TextView activePhoneText = (TextView) dialog.findViewById(ViewIds2.callPhoneText);
            activePhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            activePhoneText.setText("拨打：" + phone);
            TextView call = (TextView) dialog.findViewById(ViewIds2.callPhoneConfirm);
            call.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phone));
                    AnotherOrderActivity.this.startActivity(intent);
                }
            });
            ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.callPhoneCancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return;
        }
        showSimMissingDialog();
    }

    private void checkGzTimeRadio(Dialog dialog) {

        String gzTime = terminalData.getGztime03ddj();

        RadioButton rb5m = (RadioButton) dialog.findViewById(ViewIds2.interval5Min);
        RadioButton rb10m = (RadioButton) dialog.findViewById(ViewIds2.interval10Min);
        RadioButton rb30m = (RadioButton) dialog.findViewById(ViewIds2.interval30Min);
        RadioButton rb1h = (RadioButton) dialog.findViewById(ViewIds2.interval60Min);
        RadioButton rb3h = (RadioButton) dialog.findViewById(ViewIds2.interval180Min);
        RadioButton rb24h = (RadioButton) dialog.findViewById(ViewIds2.interval1440Min);
        if ("1".equals(terminalData.getCommstate())) {

            if ("5分钟".equals(gzTime)) {
                rb5m.setChecked(true);

            } else if ("10分钟".equals(gzTime)) {
                rb10m.setChecked(true);

            } else if ("30分钟".equals(gzTime)) {
                rb30m.setChecked(true);

            } else if ("1小时".equals(gzTime)) {
                rb1h.setChecked(true);

            } else if ("3小时".equals(gzTime)) {
                rb3h.setChecked(true);

            } else if ("24小时".equals(gzTime)) {
                rb24h.setChecked(true);
            }
        }

    }

    static RelativeLayout getCommandLayout(AnotherOrderActivity activity) {
        return activity.commandLayout;
    }

    static void callShowListenDialog(AnotherOrderActivity activity) {
        activity.showListenDialog();
    }

    private void saveBitmap(Bitmap bitmap, String name) {
        String savePath = picSavePath;

        File filePic = new File(savePath);
        if (!filePic.exists()) {
            filePic.mkdirs();
        }
        try {
            File itemFile = new File(savePath, name);
            if (!itemFile.exists()) {
                itemFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(itemFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(picSavePath + "/" + name);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);

        this.sendBroadcast(intent);
    }

    private void showIntervalDialog() {

        Dialog dialog = myShowDialog(LayoutIds.intervalModeDialog);

        final RadioButton emergencyRadio = (RadioButton) dialog.findViewById(ViewIds2.emergencyModeRadio);
        final RadioButton realtimeRadio = (RadioButton) dialog.findViewById(ViewIds2.realtimeModeRadio);
        final RadioButton standardRadio = (RadioButton) dialog.findViewById(ViewIds2.standardModeRadio);
        final RadioButton powerRadio = (RadioButton) dialog.findViewById(ViewIds2.powerSaveModeRadio);

        String currentInterval = terminalData.getCommstate();
        switch (currentInterval) {
            case "60": {
                emergencyRadio.setChecked(true);
                break;
            }
            case "180": {
                realtimeRadio.setChecked(true);
                break;
            }
            case "600": {
                standardRadio.setChecked(true);
                break;
            }
            case "3600": {
                powerRadio.setChecked(true);
                break;
            }
            default: {
                realtimeRadio.setChecked(true);
                break;
            }
        }

        Button btnCancel = (Button) dialog.findViewById(ViewIds2.workModeCancel);
        TextView btnOK = (TextView) dialog.findViewById(ViewIds2.workModeConfirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                dialog.dismiss();
                String scode = "1";

                String settingTime = "1";
                String typeName = "";
                if (emergencyRadio.isChecked()) {
                    commInterval = "60";
                    scode = "1";
                    typeName = "紧急模式";

                } else if (realtimeRadio.isChecked()) {
                    commInterval = "180";
                    scode = "2";
                    typeName = "实时模式";

                } else if (standardRadio.isChecked()) {
                    commInterval = "600";
                    scode = "3";
                    typeName = "标准模式";

                } else if (powerRadio.isChecked()) {
                    commInterval = "3600";
                    scode = "4";
                    typeName = "省电模式";
                }


                String sim = getTerminal(AnotherOrderActivity.this).getSn();
                JSONObject payload = new JSONObject();
                payload.put("sn", sim);
                payload.put("mode", scode);
                payload.put("issend", "0");
                if ((scode.equals("1")) || (scode.equals("2"))) {
                    settingTime = "";
                }
                payload.put("time", settingTime);
                payload.put("jm", AppUtils.secretStr(sim));


                showProgress(AnotherOrderActivity.this);
                final String finalTypeName = typeName;
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZ")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(payload.toString()).build()
                        .execute(new StringCallback() {
                            public void onError(okhttp3.Call request, Exception error, int code) {
                                showNetworkError(AnotherOrderActivity.this);
                            }

                            public void onResponse(String content, int code) {

                                JSONObject response = JSON.parseObject(content);
                                if (progressDialog2 != null) {
                                    progressDialog2.dismiss();
                                }

                                String status = response.getString("result");
                                if ("1".equals(status)) {
                                    final TextView sLabel = (TextView) findViewById(ViewIds2.workModeText);
                                    sLabel.setText(finalTypeName);
                                    handler.sendEmptyMessage(3);
                                }

                            }
                        });
            }
        });

        dialog.show();
    }

    static void callCheckGzTimeRadio(AnotherOrderActivity activity, Dialog dialog) {
        activity.checkGzTimeRadio(dialog);
    }

    /**
     * Wires the command dialog's two buttons. Cancel only closes the dialog. Confirm posts the
     * work-mode command and, once the server accepts it, rewrites the workModeText label.
     */
    private void bindCommandButtons(ImageButton cancelButton, TextView confirmButton) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnotherOrderActivity.getCommandDialog(AnotherOrderActivity.this).dismiss();
            }

        });
        //确认和取消 给Dialog的确定布局设置监听
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The body carries sn, issend fixed at "0", the pending mode and time, and jm,
                // which is AppUtils.secretStr applied to the same sn.
                JSONObject jsonObject = new JSONObject();
                String tid = AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSn();
                String t2 = AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this);
                String timeText = AnotherOrderActivity.getWorkTime(AnotherOrderActivity.this);
                jsonObject.put("sn", tid);
                jsonObject.put("issend", "0");
                jsonObject.put("mode", t2);
                jsonObject.put("time", timeText);
                String s = AppUtils.secretStr(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSn());
                jsonObject.put("jm", s);
                // The dialog is closed before the request starts, so its confirm button cannot
                // send a second request from the same dialog.
                AnotherOrderActivity.getCommandDialog(AnotherOrderActivity.this).dismiss();
                AnotherOrderActivity.showProgress(AnotherOrderActivity.this);
                String paramWork = jsonObject.toString();
                System.out.println("paramWork:" + paramWork);
                PostStringBuilder post = OkHttpUtils.postString();
                PostStringBuilder c = post.url("https://api.tracker.example/Command/commGZ");
                // The JSON string is sent as the raw body with this content type rather than as
                // form fields.
                MediaType stringType = MediaType.parse("application/json; charset=utf-8");
                PostStringBuilder b = c.mediaType(stringType);
                PostStringBuilder cmd = b.content(paramWork);
                cmd.build().execute(new StringCallback() {
                                   @Override
                                   public void onError(Call call, Exception e, int id) {
                                       AnotherOrderActivity.onCommandError(AnotherOrderActivity.this);

                                       e.printStackTrace();
                                   }

                                   @Override
                                   public void onResponse(String s, int id) {
                                       System.out.println("response:" + s);
                                       // progressDialog2 is dismissed here only when isStandby()
                                       // returns true.
                                       if (isStandby()) {
                                           progressDialog2.dismiss();
                                       }
                                       AnotherOrderActivity.getCommandDialog(AnotherOrderActivity.this).dismiss();
                                       // Only a result of "1" under this key updates the label.
                                       // Any other result leaves the previous text shown.
                                       JSONObject jb = JSON.parseObject(s);
                                       String msg00 = AnotherOrderActivity.callParseCommandResult(AnotherOrderActivity.this, jb, "工作模式设置", "XM03D");
                                       if ("1".equals(msg00)) {
                                           final TextView te = (TextView) AnotherOrderActivity.this.findViewById(ViewIds2.workModeText);
                                           // Mode and time are read again from the activity when
                                           // the response arrives, not taken from the JSON that
                                           // was sent.
                                           String model = AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel();
                                           String mode = AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this);
                                           String time = AnotherOrderActivity.getWorkTime(AnotherOrderActivity.this);
                                           // The meaning of mode and time depends on the model
                                           // string, which must match exactly.
                                           if ("GT03DMINI+".equals(model)) {
                                               if ("1".equals(mode)) {
                                                   te.setText("智能模式");
                                               } else if ("2".equals(mode))
                                                   te.setText("远程关机");
                                               else {
                                                   te.setText("实时模式");
                                               }

                                           } else if ("GT03DS+".equals(model)) {
                                               if ("1".equals(mode)) {
                                                   te.setText("实时定位");
                                               } else {
                                                   // For this model, time is in seconds, for example
                                                   // 10800 / 3600 = 3 hours. A value not listed leaves
                                                   // the label unchanged.
                                                   if ("3600".equals(time)) {
                                                       te.setText("1小时更新一次");

                                                   } else if ("10800".equals(time)) {
                                                       te.setText("3小时更新一次");
                                                   } else if ("21600".equals(time)) {
                                                       te.setText("6小时更新一次");

                                                   } else if ("32400".equals(time)) {
                                                       te.setText("9小时更新一次");

                                                   } else if ("43200".equals(time)) {
                                                       te.setText("12小时更新一次");

                                                   } else if ("64800".equals(time)) {
                                                       te.setText("18小时更新一次");

                                                   }

                                               }

                                           } else {
                                               // For other models, mode "3" takes time in hours
                                               // ("72" is shown as 3 days), while mode "1" takes it
                                               // in seconds. A mode other than 1, 2 or 3 leaves the
                                               // label unchanged.
                                               if (mode.equals("3")) {

                                                   if ("1".equals(time)) {
                                                       te.setText("1小时更新一次");
                                                   } else if ("3".equals(time)) {
                                                       te.setText("3小时更新一次");
                                                   } else if ("6".equals(time)) {
                                                       te.setText("6小时更新一次");

                                                   } else if ("12".equals(time)) {
                                                       te.setText("12小时更新一次");

                                                   } else if ("24".equals(time)) {
                                                       te.setText("24小时更新一次");

                                                   } else if ("72".equals(time)) {
                                                       te.setText("3天更新一次");

                                                   } else {
                                                       // An unlisted hour value falls back to a label that
                                                       // depends on whether the model is GT03Pet.
                                                       if (model.equals(ModelEnum.GT03Pet.getModel())) {
                                                           te.setText("定时定位");

                                                       } else {
                                                           te.setText("省电定位");


                                                       }
                                                   }
                                               } else if (mode.equals("2"))
                                                   te.setText("点播定位");
                                               else if (mode.equals("1")) {
                                                   // Only 10, 30, 60 and 120 seconds get their own
                                                   // text. Any other time shows the real-time label.
                                                   if ("10".equals(time)) {
                                                       te.setText("10秒更新一次");

                                                   } else if ("30".equals(time)) {
                                                       te.setText("30秒更新一次");
                                                   } else if ("60".equals(time)) {
                                                       te.setText("1分钟更新一次");

                                                   } else if ("120".equals(time)) {
                                                       te.setText("2分钟更新一次");


                                                   } else
                                                       te.setText("实时定位");

                                               }

                                           }
                                       }
                                   }
                               }

                );
            }

        });
    }


    static TextView getCommandView(AnotherOrderActivity activity) {
        return activity.commandView;
    }

    static void callShowIntervalDialog(AnotherOrderActivity activity) {
        activity.showIntervalDialog();
    }

    static String getWorkMode(AnotherOrderActivity activity) {
        return activity.workMode;
    }

    static void updateSpeedAlarm(AnotherOrderActivity activity, String speed) {
        activity.updateSpeedAlarmView(speed);
    }

    static void refreshStatus(AnotherOrderActivity activity) {
        activity.refreshStatusText();
    }

    // Shows the alarm state of the terminal, depending on its SIM version and model
    private void refreshStatusText() {
        final TextView cn = (TextView) findViewById(ViewIds2.alarmModeText);
        if ("0".equals(this.terminalData.getSimvers())) {
            String stat = terminalData.getStat();
            // stat must be a decimal integer string, otherwise Integer.parseInt throws
            // NumberFormatException.
            int i = Integer.parseInt(stat);
            // Tests bit 17 (mask 0x20000 = 131072) of the status word. A clear bit shows "关闭".
            if ((i & 0x0002_0000) == 0) {
                cn.setText("关闭");
            } else {
                cn.setText("开启");
            }
            return;
        }
        final String zt = this.terminalData.getModel();
        String zdmode = terminalData.getZdmode();
        // Exact, case-sensitive match against the model name. A model not listed uses the plain
        // bit check further down.
        boolean ttx = "ET02DPLUS".equals(zt) ||
                "GT02D-P".equals(zt) ||
                "GT03DMINI+".equals(zt) ||
                "GT03M".equals(zt) ||
                "GT03M+".equals(zt) ||
                "ET08+".equals(zt) ||
                "ET08A".equals(zt) ||
                "ET08B".equals(zt) ||
                "ET08C".equals(zt) ||
                "ET08D".equals(zt) ||
                "ET08F".equals(zt) ||
                "ET08".equals(zt) ||
                "ET08E".equals(zt) ||
                "GT02D+".equals(zt) ||
                "GT02DE".equals(zt) ||
                "ET02D4G".equals(zt) ||
                "GT02D-4G".equals(zt) ||
                "ET02E4G".equals(zt) ||
                "GT02D4G".equals(zt) ||
                "ET07".equals(zt) ||
                "A16R".equals(zt) ||
                "ET02D通用版".equals(zt) ||
                "ET02D通用".equals(zt) ||
                "ET02D".equals(zt) ||
                "GT03D-LS".equals(zt) ||
                "GT03D-MS".equals(zt) ||
                "GT03D-NS".equals(zt) ||
                "ET02D-B".equals(zt) ||
                "G11B".equals(zt) ||
                "ET02D专用".equals(zt) ||
                "ET02D通用版免装卡".equals(zt) ||
                "GT02D通用版".equals(zt) ||
                "ET02D电动车".equals(zt) ||
                "智能锂电".equals(zt);
        if (ttx) {
            // Every model in this set is also in the list above. For these models the status bit
            // is ignored and zdmode alone decides the text.
            boolean ot = "GT03DMINI+".equals(zt) || "ET08+".equals(zt) || "ET02D".equals(zt) || "ET02D-B".equals(zt) || "GT03D-LS".equals(zt)
                    || "GT03D-MS".equals(zt) || "GT03D-NS".equals(zt) || "GT03M".equals(zt) || "GT03M+".equals(zt) || "G11B".equals(zt);
            String stat = terminalData.getStat();
            int i = Integer.parseInt(stat);
            // If this test fails and zdmode is null, no branch runs and the text keeps whatever it
            // showed before.
            if ((i & 0x0002_0000) == 0 && !ot)
                cn.setText("关闭");
            else if (zdmode != null) {
                // The order matters. A zdmode containing both "JJ" and "BZ" shows "警戒", because
                // the first match wins.
                if (zdmode.contains("JJ"))
                    cn.setText("警戒");
                else if (zdmode.contains("BZ"))
                    cn.setText("标准");
                else if (zdmode.contains("WR"))
                    cn.setText("勿扰");
                else
                    cn.setText("关闭");
            }
        } else {
            String stat = terminalData.getStat();
            int i = Integer.parseInt(stat);
            if ((i & 0x0002_0000) == 0)
                cn.setText("关闭");
            else
                cn.setText("开启");


        }
    }


    /**
     * Caches the switches and layouts of the current layout. findViewById returns null until a
     * layout holding these ids has been set, so this must run after that.
     */
    private void bindViews() {
        this.armSwitch = (SlipButton) findViewById(ViewIds2.armSwitch);
        this.speedSwitch = (SlipButton) findViewById(ViewIds2.speedAlarmSwitch);
        this.optionSwitch = (SlipButton) findViewById(ViewIds2.optionSwitch);
        this.oilSwitch = (SlipButton) findViewById(ViewIds2.oilSwitch);
        this.reminderSwitch = (SlipButton) findViewById(ViewIds2.reminderSwitch);
        this.areaSwitch = (SlipButton) findViewById(ViewIds2.areaSwitch);
        this.listenSwitch = (SlipButton) findViewById(ViewIds2.listenSwitch);
        this.cutOffSwitch = (SlipButton) findViewById(ViewIds2.cutOffSwitch);
        this.appAlarmSwitch = (SlipButton) findViewById(ViewIds2.appAlarmSwitch);
        this.wxSwitch = (SlipButton) findViewById(ViewIds2.wxSwitch);
        this.telSwitch = (SlipButton) findViewById(ViewIds2.telSwitch);
        this.msgSwitch = (SlipButton) findViewById(ViewIds2.msgSwitch);
        this.statusText = (TextView) findViewById(ViewIds2.statusText);
        this.commandView = (TextView) findViewById(ViewIds2.telTest);

        this.msgHint = (TextView) findViewById(ViewIds2.msgTest);

        this.layoutB = (RelativeLayout) findViewById(ViewIds2.layoutB);
        this.detailLayout = (RelativeLayout) findViewById(ViewIds2.detailLayout);
        this.chargeLayout = (RelativeLayout) findViewById(ViewIds2.chargeLayout);
        this.alarmLayout3 = (RelativeLayout) findViewById(ViewIds2.alarmLayout3);
        this.alarmLayout = (RelativeLayout) findViewById(ViewIds2.alarmLayout);
        this.commandLayout = (RelativeLayout) findViewById(ViewIds2.commandLayout);
        this.bottomLayout = (RelativeLayout) findViewById(ViewIds2.bottomLayout);
        this.modeTextView = (TextView) findViewById(ViewIds2.modeTextView);
        this.alarmLayout2 = (RelativeLayout) findViewById(ViewIds2.alarmLayout2);
        this.fenceSwitch = (SlipButton) findViewById(ViewIds2.fenceSwitch);
        this.stateSwitch = (SlipButton) findViewById(ViewIds2.stateSwitch);
        this.flameoutSwitch = (SlipButton) findViewById(ViewIds2.flameoutSwitch);
        this.ownerNumberLayout = (RelativeLayout) findViewById(ViewIds2.ownerNumberLayout);
        this.moveAlarmLayout = (RelativeLayout) findViewById(ViewIds2.moveAlarmLayout);
        this.powerSaveLayout = (RelativeLayout) findViewById(ViewIds2.powerSaveLayout);
    }

    /**
     * Whether the switch is on depends only on speedAlarmState being "1". The speed argument is used only
     * for the displayed text.
     */
    private void updateSpeedAlarmView(String sb2) {
        // speed alarm switch and the text showing its configured speed
        final FlowLayout flayout = (FlowLayout) findViewById(ViewIds2.speedAlarmLayout);
        if ("1".equals(speedAlarmState)) {
            speedSwitch.setCheck(true);
            flayout.setVisibility(View.VISIBLE);
            final TextView chaosText = (TextView) findViewById(ViewIds2.speedAlarmText);
            chaosText.setText("当前设置的超速报警的速度为" + sb2 + "km/h,");
        } else {
            speedSwitch.setCheck(false);
            flayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pre-checks the radio button matching the stored gztime. Type 1 uses the locate-interval
     * buttons, and any other type uses the work-interval buttons. gztime must equal one of the
     * seven labels exactly, otherwise no button is checked.
     */
    private void selectUpdateInterval(Dialog dialog, int currentType) {
        RadioButton interval_1;
        RadioButton interval_1_2;
        RadioButton interval_10;
        RadioButton interval_100;
        RadioButton interval_50;
        RadioButton meiRi;
        RadioButton quXiao;
        final String str;

        if (currentType == 1) {
            interval_1 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval10s);
            interval_1_2 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval1min);
            interval_10 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval10min);

            interval_100 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval1h);
            interval_50 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval3h);
            meiRi = (RadioButton) dialog.findViewById(ViewIds2.locateInterval12h);
            quXiao = (RadioButton) dialog.findViewById(ViewIds2.locateInterval24h);

        } else {
            interval_1 = (RadioButton) dialog.findViewById(ViewIds2.workInterval10s);
            interval_1_2 = (RadioButton) dialog.findViewById(ViewIds2.workInterval1min);
            interval_10 = (RadioButton) dialog.findViewById(ViewIds2.workInterval10min);

            interval_100 = (RadioButton) dialog.findViewById(ViewIds2.workInterval1h);
            interval_50 = (RadioButton) dialog.findViewById(ViewIds2.workInterval3h);
            meiRi = (RadioButton) dialog.findViewById(ViewIds2.workInterval12h);
            quXiao = (RadioButton) dialog.findViewById(ViewIds2.workInterval24h);
        }
        // gztime holds a display label such as "1分钟", not a number of seconds.
        str = this.terminalData.getGztime();
        if ("10秒".equals(str)) {
            interval_1.setChecked(true);
        } else if ("1分钟".equals(str)) {
            interval_1_2.setChecked(true);
        } else if ("10分钟".equals(str)) {
            interval_10.setChecked(true);
        } else if ("1小时".equals(str)) {
            interval_100.setChecked(true);
        } else if ("3小时".equals(str)) {
            interval_50.setChecked(true);
        } else if ("12小时".equals(str)) {
            meiRi.setChecked(true);
        } else if ("24小时".equals(str)) {
            quXiao.setChecked(true);
        }
    }

    /**
     * Returns the checked interval as the server expects it. Types 1 and 2 give seconds, for
     * example 1 hour = "3600" and 24 hours = "86400". Any other type gives hours followed by the
     * start time. The buttons are tested in order and the first checked one wins.
     */
    private String getSelectedInterval(Dialog dialog, int currentType) {
        RadioButton interval_1;
        RadioButton interval_1_2;
        RadioButton interval_10;
        RadioButton interval_100;
        RadioButton interval_50;
        RadioButton meiRi;
        RadioButton quXiao;
        RadioButton interval_1s;
        RadioButton interval_30s;
        RadioButton interval_60s;
        RadioButton interval_120s;
        RadioButton interval_300s;
        RadioButton interval_600s;
        RadioButton Meiri;
        if (currentType == 1) {
            interval_1 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval10s);
            interval_1_2 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval1min);
            interval_10 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval10min);

            interval_100 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval1h);
            interval_50 = (RadioButton) dialog.findViewById(ViewIds2.locateInterval3h);
            meiRi = (RadioButton) dialog.findViewById(ViewIds2.locateInterval12h);
            quXiao = (RadioButton) dialog.findViewById(ViewIds2.locateInterval24h);

            if (interval_1.isChecked()) {
                return "10";
            } else if (interval_1_2.isChecked()) {
                return "60";
            } else if (interval_10.isChecked()) {
                return "600";
            } else if (interval_100.isChecked()) {
                return "3600";
            } else if (interval_50.isChecked()) {
                return "10800";
            } else if (meiRi.isChecked()) {
                return "43200";
            } else if (quXiao.isChecked()) {
                return "86400";
            }
        } else if (currentType == 2) {

            // These ids match the labels checked by selectUpdateInterval, so a pre-checked button
            // maps back to the same number of seconds.
            interval_1s = (RadioButton) dialog.findViewById(ViewIds2.workInterval10s);
            interval_30s = (RadioButton) dialog.findViewById(ViewIds2.workInterval1min);
            interval_60s = (RadioButton) dialog.findViewById(ViewIds2.workInterval10min);
            interval_120s = (RadioButton) dialog.findViewById(ViewIds2.workInterval1h);
            interval_300s = (RadioButton) dialog.findViewById(ViewIds2.workInterval3h);
            interval_600s = (RadioButton) dialog.findViewById(ViewIds2.workInterval12h);
            Meiri = (RadioButton) dialog.findViewById(ViewIds2.workInterval24h);
            if (interval_1s.isChecked()) {
                return "10";
            } else if (interval_30s.isChecked()) {
                return "60";
            } else if (interval_60s.isChecked()) {
                return "600";
            } else if (interval_120s.isChecked()) {
                return "3600";
            } else if (interval_300s.isChecked()) {
                return "10800";
            } else if (interval_600s.isChecked()) {
                return "43200";
            } else if (Meiri.isChecked()) {
                return "86400";
            }
        } else {
            // The power-save dialog has six choices, ranging from 1 to 168 hours (one week).
            interval_1 = (RadioButton) dialog.findViewById(ViewIds.rb_time_1h);
            interval_1_2 = (RadioButton) dialog.findViewById(ViewIds.rb_time_3h);
            interval_10 = (RadioButton) dialog.findViewById(ViewIds.rb_time_12h);
            interval_100 = (RadioButton) dialog.findViewById(ViewIds.rb_time_24h);
            interval_50 = (RadioButton) dialog.findViewById(ViewIds.rb_time_3d);
            quXiao = (RadioButton) dialog.findViewById(ViewIds.rb_time_6d);
            // defaultTime2 records the start time even when no button is checked and "" is
            // returned. defaultTime must be non-null here, or replace throws NullPointerException.
            defaultTime2 = defaultTime;
            // interval in hours followed by the start time, e.g. "12,08,00"
            String timeLength = "," + defaultTime.replace(":", ",");

            // With defaultTime "08:30" and 3 hours checked, the result is "3,08,30".
            if (interval_1.isChecked()) {
                return "1" + timeLength;
            } else if (interval_1_2.isChecked()) {
                return "3" + timeLength;
            } else if (interval_10.isChecked()) {
                return "12" + timeLength;
            } else if (interval_100.isChecked()) {
                return "24" + timeLength;
            } else if (interval_50.isChecked()) {
                return "72" + timeLength;
            } else if (quXiao.isChecked()) {
                return "168" + timeLength;
            }
        }


        // An empty string means no choice was checked in the dialog for the given type.
        return "";
    }


    /**
     * Prefills the work-time dialog from the terminal data and wires up the start-time picker.
     */
    private void fillWorkTimeDialog(Dialog dialog) {
        TextView tvStartTime = dialog.findViewById(ViewIds2.weeklyTime);
        String gztime = terminalData.getGztime03ddj();
        String commstate = terminalData.getCommstate();
        // Boxes and the stored time are filled only when a schedule exists and commstate is "4".
        // Otherwise the dialog keeps its layout defaults and defaultTime stays unchanged.
        if (StringUtils.isNotBlank(gztime) && "4".equals(commstate)) {
            // Splitting on the empty string yields one element per character, so each digit is one
            // checked day. For example, "135" checks chkB, chkI and chkN.
            String[] gztime03ddj = gztime.split("");
            for (int i = 0; i < gztime03ddj.length; i++) {
                if ("1".equals(gztime03ddj[i])) {
                    CheckBox cBox1 = dialog.findViewById(ViewIds2.weekday1);
                    cBox1.setChecked(true);
                } else if ("2".equals(gztime03ddj[i])) {
                    CheckBox cBox2 = dialog.findViewById(ViewIds2.weekday2);
                    cBox2.setChecked(true);
                } else if ("3".equals(gztime03ddj[i])) {
                    CheckBox cBox3 = dialog.findViewById(ViewIds2.weekday3);
                    cBox3.setChecked(true);
                } else if ("4".equals(gztime03ddj[i])) {
                    CheckBox cBox4 = dialog.findViewById(ViewIds2.weekday4);
                    cBox4.setChecked(true);
                } else if ("5".equals(gztime03ddj[i])) {
                    CheckBox cBox5 = dialog.findViewById(ViewIds2.weekday5);
                    cBox5.setChecked(true);
                } else if ("6".equals(gztime03ddj[i])) {
                    CheckBox cBox6 = dialog.findViewById(ViewIds2.weekday6);
                    cBox6.setChecked(true);
                } else if ("7".equals(gztime03ddj[i])) {
                    CheckBox cBox7 = dialog.findViewById(ViewIds2.weekday7);
                    cBox7.setChecked(true);
                }
            }
            //显示时分
            String hmtime = "09:00";
            // Only an exact empty string falls back to 09:00. Any other value, including null, is
            // shown and kept as given.
            if ("".equals(terminalData.getShowgztime03ddj())) {
                hmtime = "09:00";
            } else {
                hmtime = terminalData.getShowgztime03ddj();
            }
            defaultTime = hmtime;
            tvStartTime.setText(hmtime);
        }
        //开始时间
        LinearLayout start_time = dialog.findViewById(ViewIds.lv_start);
        // This listener is attached whatever the state, so the time picker opens even when nothing
        // was prefilled.
        start_time.setOnClickListener(v -> {
            showOptionPicker(tvStartTime, v);
        });
    }

    static RelativeLayout getPowerSaveLayout(AnotherOrderActivity activity) {
        return activity.powerSaveLayout;
    }

    static void openModeDialog(AnotherOrderActivity activity) {
        activity.showModeDialog2();
    }

    /**
     * 加载设备信息并设置开关状态
     */
    private void loadTerminalSettings() {
        // Hour picker entries run from "00" to "23", zero-padded to two digits, which gives 24
        // items.
        alarmItems = new ArrayList<>();
        //小时数据
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                alarmItems.add("0" + String.valueOf(i));
            } else {
                alarmItems.add(String.valueOf(i));
            }
        }
        contactItems = new ArrayList<>();
        //分钟数据
        for (int i = 0; i < 60; i += 5) {
            if (i < 10) {
                contactItems.add("0" + String.valueOf(i));
            } else {
                contactItems.add(String.valueOf(i));
            }
        }
        itemList = new ArrayList<>();
        itemList.add("1小时");
        itemList.add("3小时");
        itemList.add("12小时");
        itemList.add("24小时");

        String url = AppConfig.getBaseUrl() + "/Terminal/bcx_selTerGZ";
        // The server parameter is "isvir", while the preference key read here is "isvar".
        String userId = prefs.getString("isvar");
        // The device serial comes from the "carsn" intent extra, and the jm value is derived from
        // that same serial.
        String[] strs = new String[]{getIntent().getStringExtra("carsn")};
        String secretStr = AppUtils.secretStr(strs);
        HashMap<String, String> map = new HashMap<>();
        // 输入参数
        map.put("sn", strs[0]);
        map.put("isvir", userId);
        map.put("jm", secretStr);
        OkHttpUtils.get().url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                progressDialog2.dismiss();
                // A toast appears only when the device has no network. Other request failures
                // close the progress dialog without any message.
                if (!NetworkUtils.isNetAvailable(AnotherOrderActivity.this)) { // 无网络连接
                    showToast("无网络连接");
                }
            }

            @Override
            public void onResponse(String response, int i) {
                System.out.println("======================" + response);
                TerminalResult result = JSON.parseObject(response, TerminalResult.class);
                // Result "1" applies the returned data. "0" means the device is unknown. Any other
                // result closes the screen.
                if ("1".equals(result.getResult())) {
                    AnotherOrderActivity.setTerminalData(AnotherOrderActivity.this, result.getDatas());
                    AnotherOrderActivity.applyTerminalData(AnotherOrderActivity.this);
                    AnotherOrderActivity.refreshTerminalViews(AnotherOrderActivity.this);
                    System.out.println("rigth" + AnotherOrderActivity.getAlarmTypes(AnotherOrderActivity.this) + " "
                            + AnotherOrderActivity.getRowLayout(AnotherOrderActivity.this));
                    // Alarm type "1" locks every switch and settings row, so the screen becomes
                    // read-only for this device.
                    if ("1".equals(AnotherOrderActivity.getAlarmTypes(AnotherOrderActivity.this))) {
                        armSwitch.setEnableSlip(false);
                        listenSwitch.setEnableSlip(false);
                        oilSwitch.setEnableSlip(false);
                        speedSwitch.setEnableSlip(false);
                        areaSwitch.setEnableSlip(false);
                        appAlarmSwitch.setEnableSlip(false);
                        wxSwitch.setEnableSlip(false);
                        telSwitch.setEnableSlip(false);
                        msgSwitch.setEnableSlip(false);
                        AnotherOrderActivity.getTimeLayout(AnotherOrderActivity.this).setClickable(false);
                        cutOffSwitch.setClickable(false);
                        findViewById(ViewIds.x_esventc).setClickable(false);
                        findViewById(ViewIds.x_runngtc).setClickable(false);
                        AnotherOrderActivity.getAlarmLayout(AnotherOrderActivity.this).setClickable(false);
                        AnotherOrderActivity.getCommandLayout(AnotherOrderActivity.this).setClickable(false);
                        AnotherOrderActivity.getPowerSaveLayout(AnotherOrderActivity.this).setClickable(false);
                        AnotherOrderActivity.getChargeLayout(AnotherOrderActivity.this).setClickable(false);
                        findViewById(ViewIds.tv_sms).setClickable(false);
                        findViewById(ViewIds.tv_tel).setClickable(false);
                        findViewById(ViewIds.alarm_add).setClickable(false);
                    }
                } else if ("0".equals(result.getResult())) {
                    showToast("无设备信息");
                    // The screen is closed because every setting on it depends on the device data.
                    finish();
                } else {
                    showToast("设备信息获取失败");
                    finish();
                }
            }
        });
    }


    /**
     * 点击进入省电模式弹框
     */
    private void showModeDialog2() {

        RadioButton timeA, timeB, timeC, timeD, timeF, timeE;


        Dialog dialog = myShowDialog(LayoutIds.layout_lower_x2);
        timeA = dialog.findViewById(ViewIds.rbOverspeed);
        timeB = dialog.findViewById(ViewIds.rbB);
        timeC = dialog.findViewById(ViewIds.rbC);
        timeD = dialog.findViewById(ViewIds.rbD);
        timeF = dialog.findViewById(ViewIds.rbF);
        timeE = dialog.findViewById(ViewIds.rbE);
        String commstate = terminalData.getCommstate();
        String state = terminalData.getGztime();
        TextView textView = dialog.findViewById(ViewIds.positioning);
        // Only commstate "3" is treated as power-save mode. Every other state shows real-time
        // positioning.
        if ("3".equals(commstate)) {
            if ("H1".equals(terminalData.getModel())) {
                textView.setText(getResources().getString(StringIds.stringG));
            } else {
                textView.setText(getResources().getString(StringIds.stringY));
            }
            // "0" selects real-time and "1" selects hourly. Any other value is read as a number of
            // hours.
            if ("0".equals(state)) {
                timeA.setChecked(true);
            } else if ("1".equals(state)) {
                timeB.setChecked(true);
            } else {
                int s;
                // An empty value maps to -1, which selects no interval button. A non-numeric,
                // non-empty value makes Integer.valueOf throw NumberFormatException.
                if (!"".equals(state)) {
                    s = Integer.valueOf(state);
                } else {
                    s = -1;
                }
                if (s == 1) {
                    timeB.setChecked(true);
                } else if (s == 3) {
                    timeC.setChecked(true);
                } else if (s == 6) {
                    timeD.setChecked(true);
                } else if (s == 12) {
                    timeF.setChecked(true);
                } else if (s == 24) {
                    timeE.setChecked(true);
                }
            }
        } else {
            textView.setText(getResources().getString(StringIds.stringZ));
            timeA.setChecked(true);
        }

        // The H1 model has no 24-hour interval, so that option is hidden.
        if ("H1".equals(terminalData.getModel())) {
            timeE.setVisibility(View.GONE);
        }

        // These are the interval buttons. Each one runs the tamper check before the positioning
        // text is updated.
        RadioButton[] rs = new RadioButton[]{timeB, timeC, timeD, timeF, timeE};
        for (int i = 0; i < 5; i++) {
            RadioButton r = rs[i];
            r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String statstr = AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getStat();
                    int state = 0;
                    if (statstr.matches("\\d+")) {
                        state = Integer.parseInt(statstr);
                    }
                    // Bit value 16 of the stat field blocks power-save mode. For example, stat
                    // "18" gives 18 & 16 = 16 and is blocked, while "15" gives 0 and is allowed. A
                    // stat that is not all digits counts as 0, so it never blocks.
                    int anInt = state & 16;
                    if (anInt == 16) {
                        showToast("防拆开关弹起!无法进入省电模式!");
                        // The chosen interval stays checked until OK is pressed, which resets the
                        // selection to real-time.
                        final Dialog dialog = new Dialog(AnotherOrderActivity.this, StyleIds.MyDialog);
                        View contentView2 = getLayoutInflater().inflate(LayoutIds.layout_lower_p2, null);
                        dialog.setContentView(contentView2);
                        TextView tv = dialog.findViewById(ViewIds.fence);
                        tv.setText("防拆开关弹起!无法进入省电模式!");
                        Button cancelButton = dialog.findViewById(ViewIds.cancel4);
                        Button takePicButton = dialog.findViewById(ViewIds.ok4);
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(true);

                        takePicButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                timeA.setChecked(true);
                            }
                        });
                        cancelButton.setVisibility(View.GONE);
                        VideoView videoView = dialog.findViewById(ViewIds.videoView);
                        videoView.setVisibility(View.VISIBLE);
                        videoView.setKeepScreenOn(true);
                        Uri uri = Uri.parse("android.resource://" + "com.quavovel.baidumap" + "/" + RawIds.txra);
                        videoView.setVideoURI(uri);
                        videoView.start();
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Restarting on completion makes the warning video loop until the
                                // dialog is dismissed.
                                mp.start();
                            }
                        });
                    } else {
                        if ("H1".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())) {
                            textView.setText(getResources().getString(StringIds.stringG));
                        } else {
                            textView.setText(getResources().getString(StringIds.stringY));
                        }
                    }
                }
            });
        }
        timeA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(getResources().getString(StringIds.stringZ));

            }
        });
        Button cancel = dialog.findViewById(ViewIds.sqx_cancel2);
        TextView ok = dialog.findViewById(ViewIds.sqx_ok2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request, so a slow or failing command leaves no
                // dialog open.
                dialog.dismiss();
                String mode;
                String stringExtra1;
                String stringExtra2;
                // Real-time sends mode "1" with time "0". An interval sends mode "3" with the hour
                // count, for example mode "3" and time "12" for a 12-hour update. If no button is
                // checked, the command falls back to real-time.
                if (timeA.isChecked()) {
                    mode = "1";
                    stringExtra1 = "0";
                    stringExtra2 = "实时定位";
                } else if (timeB.isChecked()) {
                    mode = "3";
                    stringExtra1 = "1";
                    stringExtra2 = "1小时更新一次";
                } else if (timeC.isChecked()) {
                    mode = "3";
                    stringExtra1 = "3";
                    stringExtra2 = "3小时更新一次";
                } else if (timeD.isChecked()) {
                    mode = "3";
                    stringExtra1 = "6";
                    stringExtra2 = "6小时更新一次";
                } else if (timeF.isChecked()) {
                    mode = "3";
                    stringExtra1 = "12";
                    stringExtra2 = "12小时更新一次";
                } else if (timeE.isChecked()) {
                    mode = "3";
                    stringExtra1 = "24";
                    stringExtra2 = "24小时更新一次";
                } else {
                    mode = "1";
                    stringExtra1 = "0";
                    stringExtra2 = "实时定位";
                }
                String[] strs = new String[]{AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSn()};
                String sn = strs[0];
                final String url3 = "https://api.tracker.example/Command/commGZ";
                final JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("sn", sn);
                jsonObject3.put("mode", mode);
                jsonObject3.put("time", stringExtra1);
                jsonObject3.put("issend", "0");
                // The jm value is derived from the same single-element array that supplies sn, so
                // the two always match.
                jsonObject3.put("jm", AppUtils.secretStr(strs));
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                AnotherOrderActivity.showProgress(AnotherOrderActivity.this);
                OkHttpUtils.postString().url(url3).mediaType(mediaType).content(jsonObject3.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int i) {
                        // On failure only the progress indicator is hidden. The label and result
                        // intent stay untouched.
                        AnotherOrderActivity.hideProgress(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(final String o, final int i) {
                        // The result intent records the requested mode before the reply is
                        // checked, so it is set even when the server rejects the command.
                        AnotherOrderActivity.getResultIntent(AnotherOrderActivity.this).putExtra("state", mode);
                        JSONObject object = JSON.parseObject(o);
                        AnotherOrderActivity.callParseCommandResult(AnotherOrderActivity.this, object, "工作模式设置", "XM03D");
                        // The on-screen mode label changes only when the server reports result
                        // "1".
                        if ("1".equals(object.getString("result"))) {
                            ((TextView) findViewById(ViewIds2.workModeText)).setText(stringExtra2);
                        }
                    }
                });

            }
        });
        dialog.show();
    }

    static String getWorkTime(AnotherOrderActivity activity) {
        return activity.workTime;
    }

    static void openPushTestDialog(AnotherOrderActivity activity) {
        activity.showPushTestDialog();
    }

    /**
     * 查询微信绑定状态
     */
    private void checkWxBinding() {
        progressDialog2.setMessage(getResources().getString(StringIds.loading));
        progressDialog2.show();
        // The vip id and its jm value are derived from the same single-element array.
        String[] strs = new String[]{terminalData.getVip_id()};
        String vipId = strs[0];
        String secretStr = AppUtils.secretStr(strs);
        HashMap<String, String> map = new HashMap<>();
        map.put("vipId", vipId);
        map.put("jm", secretStr);
        OkHttpUtils.get().url("https://api.tracker.example/Login/userInfo").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                progressDialog2.dismiss();
                // As with the terminal query, a toast appears only when the device has no network.
                if (!NetworkUtils.isNetAvailable(AnotherOrderActivity.this)) { // 无网络连接
                    showToast("无网络连接");
                }
            }

            @Override
            public void onResponse(String response, int i) {
                progressDialog2.dismiss();
                LoginResult result = JSON.parseObject(response, LoginResult.class);
                if ("1".equals(result.getResult())) {
                    String wxbd = result.getDatas().getWxbd();
                    // A bound account is cached under "wxbd" before the alarm is opened. The early
                    // return skips the binding prompt.
                    if ("1".equals(wxbd)) {
                        prefs.putString("wxbd", wxbd);
                        openWeixinAlarm();
                        return;
                    }
                    // An unbound account gets the binding prompt, and the switch is turned back
                    // off. A result other than "1" leaves the switch as it was.
                    showWxDialog();
                    wxSwitch.setCheck(false);
                }
            }
        });
    }

    //刷新指令状态
    private void refreshStatusLabel() {
        TextView statusText = findViewById(ViewIds2.workModeText);

        // The status label is picked first by model, then by the commstate code in flag. The same
        // code can mean different modes on different models.
        String flag = terminalData.getCommstate();
        terminalData.getOldgztime();
        String gztime = terminalData.getGztime();
        String listener = terminalData.getFeedback();
        String gztime03ddj = terminalData.getGztime03ddj();

        //GT03D三年待机的指令状态显示
        if ("GT03D三年待机".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("紧急定位" + terminalData.getGztime03ddj());
            } else if ("2".equals(flag)) {
                statusText.setText(terminalData.getGztime03ddj() + "更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            } else {
                statusText.setText("星期" + terminalData.getGztime03ddj() + "更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            }

        } else if ("A16R".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("防探测模式");
            } else if ("2".equals(flag)) {
                statusText.setText("闹钟模式\n("+gztime03ddj+")");
            } else if ("3".equals(flag)) {
                statusText.setText("星期模式\n(周"+gztime03ddj+")");
            }else{
                statusText.setText("实时定位");
            }
        } else if ("Q15".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                String time0;
                if (StringUtils.isNotBlank(gztime03ddj)) {

                    time0 = gztime03ddj + "分钟";
                    // gztime03ddj must be a whole number of minutes. Whole days win over whole
                    // hours, and division truncates: 2880 gives "2天", 90 gives "1小时", 45 stays
                    // "45分钟".
                    if (Integer.parseInt(gztime03ddj) >= 1440) {
                        time0 = Integer.parseInt(gztime03ddj) / 1440 + "天";
                    } else if (Integer.parseInt(gztime03ddj) >= 60) {
                        time0 = Integer.parseInt(gztime03ddj) / 60 + "小时";
                    }
                    statusText.setText("定时回传模式\n(" + time0 + "更新一次)");
                } else {
                    statusText.setText("定时回传模式");
                }
            } else if ("2".equals(flag)) {
                // A Q15 flag other than 1, 2 or 3 sets no text, so the label keeps whatever it
                // showed before.
                statusText.setText("闹钟模式\n("+gztime03ddj+")");
            } else if ("3".equals(flag)) {
                statusText.setText("星期模式\n(周"+gztime03ddj+")");
            }
        } else if("GT320".equals(terminalData.getModel()) || "GT320J".equals(terminalData.getModel())) {
            if("1".equals(flag)){
                statusText.setText("WiFi定位,"+terminalData.getGztime()+"更新一次");
            }else if("2".equals(flag)){
                statusText.setText("定时定位,"+terminalData.getGztime()+"更新一次");
            }else {
                gztime03ddj = terminalData.getGztime03ddj();
                statusText.setText("省电定位,"+terminalData.getGztime()+"更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            }

        } else if("GT370".equals(terminalData.getModel())) {
            if("1".equals(flag)){
                statusText.setText("实时定位");
            }else{
                statusText.setText(terminalData.getGztime03ddj() + "更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            }

        } else if ("GT02".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("实时在线");
            } else if ("2".equals(flag)) {
                // A GT02 flag other than 1, 2 or 3 also leaves the label unchanged.
                statusText.setText("定时开关机," + terminalData.getGztime03ddj() + "更新一次");
            }else if("3".equals(flag)){
                String time3 = terminalData.getShowgztime03ddj();
                // showgztime03ddj is comma-separated here, and its first field is the wake speed.
                // For example "30,…" shows "30km/h". Without a comma only the mode name is shown.
                if(StringUtils.isNotBlank(time3) && time3.contains(",")){
                    String[] arrays = time3.split(",");
                    statusText.setText("速度唤醒模式\n唤醒速度"+arrays[0]+"km/h");
                }else{
                    statusText.setText("速度唤醒模式");
                }
            }
        } else if ("GT03DMINI+".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能模式");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else {
                statusText.setText("实时模式");
            }
        } else if ("GT03DS+".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("实时定位");
            } else {
                statusText.setText("省电定位," + terminalData.getGztime() + "更新一次");
            }
        } else if ("GT03E".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能省电");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else if ("3".equals(flag)) {
                statusText.setText(terminalData.getGztime() + "更新一次");
            } else {
                statusText.setText("实时在线");
            }
        } else if ("GT03D-LS".equals(terminalData.getModel()) || "GT03D-MS".equals(terminalData.getModel()) || "GT03D-NS".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能定位");
            } else if ("2".equals(flag)) {
                statusText.setText("超级省电");
            } else if ("3".equals(flag)) {
                statusText.setText(terminalData.getGztime() + "更新一次");
            } else {
                statusText.setText("极速定位");
            }
        } else if ("GT03M".equals(terminalData.getModel()) || "GT03M+".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("省电模式");
            } else if ("2".equals(flag)) {
                statusText.setText("超级省电");
            } else if ("3".equals(flag)) {
                statusText.setText("定时开关机");
            } else {
                statusText.setText("常用模式");
            }
        } else if ("GT03".equals(terminalData.getModel()) ||"GT03B".equals(terminalData.getModel()) || "GT03S".equals(terminalData.getModel()) || "GT03S+".equals(terminalData.getModel()) || "GT03D-H".equals(terminalData.getModel()) || "GT03D-H+".equals(terminalData.getModel()) || "GT03D-H4G".equals(terminalData.getModel()) || "GT03L".equals(terminalData.getModel()) || "GT03L+".equals(terminalData.getModel())  || "GT03D-Q".equals(terminalData.getModel()) || "GT03D-L".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能省电");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else if ("3".equals(flag)) {
                // These hour values are shown as days (72 is 3, 48 is 2, 168 is 7, 360 is 15). Any
                // other gztime is shown as it stands.
                if ("72小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,3天更新一次");
                } else if ("48小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,2天更新一次");
                } else if ("168小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,7天更新一次");
                } else if ("360小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,15天更新一次");
                } else {
                    statusText.setText("定时开机," + terminalData.getGztime() + "更新一次");
                }
            } else {
                statusText.setText("实时在线");
            }
        }else if ("GT03LE4G".equals(terminalData.getModel())) {
            // reportList must already exist. This model appends its two report intervals on every
            // refresh.
            reportList.add("3天");
            reportList.add("7天");

            if ("1".equals(flag)) {
                statusText.setText("智能休眠");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else if ("3".equals(flag)) {
                if ("72小时".equals(terminalData.getGztime())) {
                    statusText.setText("3天更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
                } else if ("168小时".equals(terminalData.getGztime())) {
                    statusText.setText("7天更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
                } else {
                    statusText.setText(terminalData.getGztime() + "更新一次" + "\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
                }
            } else {
                statusText.setText("实时在线");
            }
        } else if ("小铃铛S01".equals(terminalData.getModel())) {
            // For this model flag holds the report interval in seconds, not a mode code. Any
            // unlisted value shows the same text as 180.
            if ("60".equals(flag)) {
                statusText.setText("紧急模式(一分钟/次)");
            } else if ("180".equals(flag)) {
                statusText.setText("实时模式(三分钟/次)");
            } else if ("600".equals(flag)) {
                statusText.setText("标准模式(十分钟/次)");
            } else if ("3600".equals(flag)) {
                statusText.setText("省电模式(一小时/次)");
            } else {
                statusText.setText("实时模式(三分钟/次)");
            }
        } else {
            if ("3".equals(flag)) {
                "1".equals(listener);
                // Only a plain digit string counts as an hour interval. "0" means real-time, and
                // anything non-numeric shows "未选择".
                if (gztime.matches("\\d+")) {
                    if ("0".equals(gztime)) {
                        statusText.setText("实时定位");
                    } else {
                        statusText.setText(gztime + "小时更新一次");
                    }
                } else {
                    statusText.setText("未选择");
                }
            } else if ("GT03DMINI".equals(terminalData.getModel())) {
                if ("10".equals(gztime)) {
                    statusText.setText("10秒更新一次");
                } else if ("30".equals(gztime)) {
                    statusText.setText("30秒更新一次");
                } else if ("60".equals(gztime)) {
                    statusText.setText("1分钟更新一次");
                } else if ("120".equals(gztime)) {
                    statusText.setText("2分钟更新一次");
                } else {
                    statusText.setText("实时定位");
                }
            } else {
                statusText.setText("实时定位");
            }

            String model = terminalData.getModel();
            String versions = terminalData.getVersions();
            // A non-numeric version counts as 0, so only the listed models reach the override
            // below.
            int versionsCode = 0;
            if (versions.matches("\\d+")) {
                versionsCode = Integer.parseInt(versions);
            }
            // This block runs after the label has been set and can overwrite it. It needs a
            // version of at least 7 or one of the named models, and simvers must not be "0".
            if (versionsCode >= 7 || ModelEnum.GT03D13600.getModel().equals(model) || "GT09".equals(model)) {
                String commstate = terminalData.getCommstate();
                if ("2".equals(commstate) && !"0".equals(terminalData.getSimvers()) && ("GT03D".equals(model) || "GT03DPLUS".equals(model) || "GT03DS".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || "GT03DMINI".equals(model) || "GT03DS免装卡".equals(model) || "GT09".equals(model))) {
                    statusText.setText("点播模式");
                } else if ("4".equals(commstate) && !"0".equals(terminalData.getSimvers()) && "GT09".equals(model)) {
                    statusText.setText("定时定位");
                }
            }
        }
    }

    /**
     * Lets code holding an activity reference set its private terminal data.
     */
    static void setTerminalData(AnotherOrderActivity activity, TerminalResultDatas datas) {
        activity.terminalData = datas;
    }

    static void accessShowTitledMessage(AnotherOrderActivity activity, boolean success, String content) {
        activity.showTitledMessage(success, content);
    }

    /**
     * The shared intent field is reused. Each call replaces these extras, but "state" is only
     * written for the two vibration-alarm orders, so a value from an earlier call stays on the
     * intent otherwise.
     */
    private void startCommandService(String order, String cname) {
        resultIntent.putExtra("order", order);
        resultIntent.putExtra("cname", cname);
        resultIntent.putExtra("tname", terminalData.getTname());
        resultIntent.putExtra("sn", terminalData.getSn());
        resultIntent.putExtra("model", terminalData.getModel());
        if("震动报警设置".equals(order)||"震动报警关闭".equals(order)){
            // logBuffer must be set before either vibration-alarm order is sent.
            resultIntent.putExtra("state", logBuffer.toString());
        }
        startService(resultIntent);
    }

    private void showPushTestDialog(){
        Dialog dialog = myShowDialog(LayoutIds.tipDialog);
        TextView title = dialog.findViewById(ViewIds2.tipTitle);
        title.setText("推送结果");
        TextView content = dialog.findViewById(ViewIds2.tipMessage);
        content.setText("测试推送成功,是否收到报警推送信息?");
        ImageButton cancel = dialog.findViewById(ViewIds2.tipClose);

        // Closing the dialog counts as "not received", so the retry hint is shown. Confirming only
        // dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callShowWarningDialog(AnotherOrderActivity.this, "请重试或者联系客服");
            }
        });

        TextView confirm = dialog.findViewById(ViewIds2.tipConfirm);
        confirm.setText("收  到");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    static void setCmdTitle(AnotherOrderActivity activity, String value) {
        activity.cmdTitle = value;
    }


    private void sendModeCommand(boolean isOpenFlag, final String phone) {
        showProgressDialog();
        TextView hintText = findViewById(ViewIds2.alarmText);
        // The hint is only shown when opening. isShown() also needs the parent views to be visible
        // before the listener is attached.
        hintText.setVisibility(isOpenFlag ? View.VISIBLE : View.GONE);
        if (hintText.isShown()) {
            hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runCallPhone(AnotherOrderActivity.this);
                }
            });
        }
        String url = "https://api.tracker.example/Command/commJT";
        String standbyFlag = "0";
        String snStr = terminalData.getSn();
        String model = terminalData.getModel();
        String type;
        // OBDET08S uses its own open/close command types, and every other model uses MSTWO/GB.
        if ("OBDET08S".equals(model)) {
            type = isOpenFlag ? "KQ08S" : "GB08S";
        } else {
            type = isOpenFlag ? "MSTWO" : "GB";
        }
        // "2" marks the command as queued for a standby device, and "0" sends it as normal.
        if (isStandby()) {
            standbyFlag = "2";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", snStr);
        // An empty phone leaves tel out of the request.
        if (!"".equals(phone)) {
            jsonObject.put("tel", phone);
        }
        jsonObject.put("type", type);
        jsonObject.put("issend", standbyFlag);
        // jm is derived from the serial number, so it has to match the sn field sent with it.
        jsonObject.put("jm", AppUtils.secretStr(snStr));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toJSONString()).build().execute(new StringCallback() {
            // 拨打设备物联卡号码
            private void dialSim(Dialog dialog, View view) {
                dialog.dismiss();
                // The SIM number is trimmed, and only an 11-digit number starting with 1 is
                // dialled. ACTION_DIAL opens the dialer with the number filled in and does not
                // place the call.
                String sim = getTerminal(AnotherOrderActivity.this).getSim().trim();
                if (sim.matches("^1\\d{10}$")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + sim));
                    AnotherOrderActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = JSON.parseObject(response);
                String result = jsonObject.getString("result");
                // "1" is the only result treated as success. Every other value counts as failure.
                if ("1".equals(result)) {
                    // The call instructions only make sense when listening was opened with a phone
                    // number set.
                    if(isOpenFlag && StringUtils.isNotBlank(phone)){
                        Dialog dialog = myShowDialog(LayoutIds.tipDialog);
                        TextView content = dialog.findViewById(ViewIds2.tipMessage);
                        content.setText("设备正在初始化。请1-2分钟后用" + phone + "(设置的手机号码) 拨打"+getTerminal(AnotherOrderActivity.this).getSim().trim()+"(设备的物联卡)。\n注意：本功能仅可用于防盗场景，禁止用于侵犯他人隐私等违法违规途径。");
                        ImageButton cancel = dialog.findViewById(ViewIds2.tipClose);
                        cancel.setOnClickListener(v -> dialog.dismiss());
                        TextView confirm = dialog.findViewById(ViewIds2.tipConfirm);
                        confirm.setOnClickListener(v -> dialSim(dialog, v));
                    }
                    // Standby devices and GT03E do not act at once, so the user is told the
                    // command runs on wake-up. Other devices go on to the listen handling with key
                    // "listeneropen" or "listenerclose".
                    if(isStandby() || "GT03E".equals(getTerminal(AnotherOrderActivity.this).getModel())){
                        callShowWarningDialog(AnotherOrderActivity.this, "命令已保存，设备唤醒后执行!");
                    }else{
                        callParseCommandResult(AnotherOrderActivity.this, jsonObject, "listener" + (isOpenFlag ? "open" : "close"), "offLisn");
                    }
                } else {
                    // The progress dialog may not exist, so it is only dismissed when present.
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    showToast("命令下发失败");
                }
            }

        });
    }

    /**
     * Success and failure use the same dialog and differ only in the title icon.
     */
    private void showTitledMessage(boolean success, String content) {
        if (success) {
            new TipDialog(this).setTitleImage(ViewIds.successIcon).setMessageText(content).show();
        } else {
            new TipDialog(this).setTitleImage(ViewIds.failureIcon).setMessageText(content).show();
        }
    }

    static void setPrevCmdState(AnotherOrderActivity activity, String value) {
        activity.prevCmdState = value;
    }

    static void openAlarmTypeDialog(AnotherOrderActivity activity) {
        activity.showAlarmTypeDialog();
    }

    /**
     * 获取图片存储本地
     */
    private void saveQrCode() {
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), ViewIds.qrCodeImage);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveBitmap(logoBitmap, "qr_code.jpg");
        } else {
            // Android 10 及以上通过相册保存
            saveImageToGallery(logoBitmap, "qr_code");
        }
    }

    private void showSendModeDialog() {
        final Dialog dialog = myShowDialog(LayoutIds.sendModeDialog);
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.7);
        dialog.getWindow().setAttributes(lp);

        RadioGroup mSendMode = (RadioGroup) dialog.findViewById(ViewIds2.sendModeGroup);
        RadioButton dw = (RadioButton) dialog.findViewById(ViewIds2.onDemandModeButton);
        RadioButton fc = (RadioButton) dialog.findViewById(ViewIds2.timedModeButton);
        Button cannel = (Button) dialog.findViewById(ViewIds2.cancelButton);
        Button define = (Button) dialog.findViewById(ViewIds2.confirmButton);
        TextView mTipTime = (TextView) dialog.findViewById(ViewIds2.timedModeTip);
        TextView mTipCharge = (TextView) dialog.findViewById(ViewIds2.onDemandModeTip);
        View mTopLine = dialog.findViewById(ViewIds2.timedTopLine);
        View mTopLine2 = dialog.findViewById(ViewIds2.timedBottomLine);
        View mcannce_mid = dialog.findViewById(ViewIds2.onDemandTopLine);
        View mdivid_line = dialog.findViewById(ViewIds2.onDemandBottomLine);
        LinearLayout mllTime = (LinearLayout) dialog.findViewById(ViewIds2.intervalLayout);
        RadioGroup messages = (RadioGroup) dialog.findViewById(ViewIds2.intervalGroup);

        mSendMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                mTipTime.setVisibility(View.GONE);
                mTipCharge.setVisibility(View.GONE);
                mTopLine.setVisibility(View.GONE);
                mTopLine2.setVisibility(View.GONE);
                mcannce_mid.setVisibility(View.GONE);
                mdivid_line.setVisibility(View.GONE);
                mllTime.setVisibility(View.GONE);
                if (checkId == ViewIds2.timedModeButton) {
                    SpannableString mSpanTime = new SpannableString(getResources().getString(StringIds.timedModeTip));
                    mSpanTime.setSpan(new ForegroundColorSpan(Color.parseColor("#e83030")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mTopLine.setVisibility(View.VISIBLE);
                    mTopLine2.setVisibility(View.VISIBLE);
                    mTipTime.setText(mSpanTime);
                    mTipTime.setVisibility(View.VISIBLE);
                    mllTime.setVisibility(View.VISIBLE);
                    setSendMode(AnotherOrderActivity.this, "4");
                } else if (checkId == ViewIds2.onDemandModeButton) {
                    SpannableString mSpanCharge = new SpannableString(getResources().getString(StringIds.onDemandModeTip));
                    mSpanCharge.setSpan(new ForegroundColorSpan(Color.parseColor("#e83030")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mTipCharge.setText(mSpanCharge);
                    mTipCharge.setVisibility(View.VISIBLE);
                    mcannce_mid.setVisibility(View.VISIBLE);
                    mdivid_line.setVisibility(View.VISIBLE);
                    mllTime.setVisibility(View.GONE);
                    setSendMode(AnotherOrderActivity.this, "2");
                }

                cannel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                define.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = getSendMode(AnotherOrderActivity.this);
                        String times = "";
                        if ("4".equals(code)) {
                            if (messages.getCheckedRadioButtonId() == ViewIds2.interval10Button) {
                                times = "10";
                            } else if (messages.getCheckedRadioButtonId() == ViewIds2.interval20Button) {
                                times = "20";
                            } else if (messages.getCheckedRadioButtonId() == ViewIds2.interval30Button) {
                                times = "30";
                            } else {
                                showToast("请选择定时间隔");
                                return;
                            }
                        }
                        final JSONObject params = new JSONObject();
                        params.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                        params.put("issend", "0");
                        params.put("mode", getSendMode(AnotherOrderActivity.this));
                        params.put("time", times);
                        params.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));

                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);

                        params.put("state", getTerminal(AnotherOrderActivity.this).getCarstate());
                        params.put("type", "2".equals(getSendMode(AnotherOrderActivity.this)) ? "1" : "0");
                        final String gzTime = times;
                        PostStringBuilder builder = OkHttpUtils
                                .postString().url("http://api.tracker.example/Command/commDB");
                        builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .content(params.toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        handleRequestError(AnotherOrderActivity.this);
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (progressDialog2.isShowing()) {
                                            progressDialog2.dismiss();
                                        }

                                        JSONObject json = JSON.parseObject(response);
                                        String res = json.getString("result");
                                        if ("1".equals(res)) {
                                            TextView query = (TextView) findViewById(ViewIds2.workModeText);
                                            if (getSendMode(AnotherOrderActivity.this).equals("4")) {
                                                query.setText("定时定位");
                                                getTerminal(AnotherOrderActivity.this).setCommstate("4");
                                                getTerminal(AnotherOrderActivity.this).setGztime(gzTime);
                                            } else if (getSendMode(AnotherOrderActivity.this).equals("2")) {
                                                query.setText("点播定位");
                                                getTerminal(AnotherOrderActivity.this).setCommstate("2");
                                            }
                                            showResultMessage(AnotherOrderActivity.this, "命令已下发!");
                                        } else {
                                            showResultMessage(AnotherOrderActivity.this, "命令下发失败!");
                                        }
                                    }
                                });
                    }
                });
            }
        });

        if ("2".equals(terminalData.getCommstate())) {
            dw.setChecked(true);
        } else if ("4".equals(terminalData.getCommstate())) {
            fc.setChecked(true);
            String gzTime = terminalData.getGztime();
            switch (gzTime) {
                case "10":
                    RadioButton rb1 = (RadioButton) dialog.findViewById(ViewIds2.interval10Button);
                    rb1.setChecked(true);
                    break;
                case "20":
                    RadioButton rb2 = (RadioButton) dialog.findViewById(ViewIds2.interval20Button);
                    rb2.setChecked(true);
                    break;
                case "30":
                    RadioButton rb3 = (RadioButton) dialog.findViewById(ViewIds2.interval30Button);
                    rb3.setChecked(true);
                    break;
            }
        } else {
            fc.setChecked(true);
            RadioButton rb1 = (RadioButton) dialog.findViewById(ViewIds2.interval10Button);
            rb1.setChecked(true);
        }
    }

    static void setAlarmCome(AnotherOrderActivity activity, boolean alarmCome) {
        activity.alarmCome = alarmCome;
    }

    static void openSelectDialog(AnotherOrderActivity activity, int index, String[] dishes) {
        activity.showSelectDialog(index, dishes);
    }

    private void setupRecordsEntry() {
        alarmLayout.setVisibility(View.VISIBLE);
        alarmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AnotherOrderActivity.this, RecordsActivity.class);
                intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                intent.putExtra("state", getTerminal(AnotherOrderActivity.this).getCarstate());
                intent.putExtra("model", getTerminal(AnotherOrderActivity.this).getModel());
                intent.putExtra("version", getTerminal(AnotherOrderActivity.this).getVersions());
                intent.putExtra("commState", getTerminal(AnotherOrderActivity.this).getCommstate());
                intent.putExtra("carid", getTerminal(AnotherOrderActivity.this).getCar_id());
                intent.putExtra("tname", getTerminal(AnotherOrderActivity.this).getTname());
                intent.putExtra("sim", getTerminal(AnotherOrderActivity.this).getSim());
                intent.putExtra("simver", getTerminal(AnotherOrderActivity.this).getSimvers());
                intent.putExtra("autoPrice", getTerminal(AnotherOrderActivity.this).getAudioPrice());
                intent.putExtra("hasSkRecharge", getTerminal(AnotherOrderActivity.this).getHasSkRecharge());
                intent.putExtra("freeCount", getTerminal(AnotherOrderActivity.this).getFreeCount());
                startActivity(intent);
            }
        });
    }

    private void showAlarmTypeDialog() {
        final Dialog dialog = myShowDialog(LayoutIds.alarmTypeDialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView title = (TextView) dialog.findViewById(ViewIds2.dialogTitle);
        title.setText("选择围栏报警类型");

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        ImageButton close = (ImageButton) dialog.findViewById(ViewIds2.dialogCloseButton);
        close.setOnClickListener(closeListener);

        CheckBox mCollectionInArea = (CheckBox) dialog.findViewById(ViewIds2.inAreaCheckBox);
        CheckBox mCollectionOutArea = (CheckBox) dialog.findViewById(ViewIds2.outAreaCheckBox);
        // 根据已保存的报警类型回显勾选状态，默认勾选入区域
        if (StringUtils.isNotBlank(fenceAlarmType)) {
            if ("1".equals(fenceAlarmType)) {
                mCollectionOutArea.setChecked(true);
                mCollectionInArea.setChecked(false);
            } else if ("2".equals(fenceAlarmType)) {
                mCollectionOutArea.setChecked(false);
                mCollectionInArea.setChecked(true);
            } else if ("3".equals(fenceAlarmType)) {
                mCollectionOutArea.setChecked(true);
                mCollectionInArea.setChecked(true);
            }
        } else {
            mCollectionOutArea.setChecked(false);
            mCollectionInArea.setChecked(true);
        }

        TextView btnAlarmMode = (TextView) dialog.findViewById(ViewIds2.alarmTypeConfirm);
        btnAlarmMode.setOnClickListener(v -> onAlarmModeConfirm(mCollectionInArea, mCollectionOutArea, dialog, v));
    }

    static void setAlarmType(AnotherOrderActivity activity, String fenceAlarmType) {
        activity.fenceAlarmType = fenceAlarmType;
    }

    static void openIntervalDialog(AnotherOrderActivity activity) {
        activity.showIntervalDialog2();
    }

    private void loadOrderDetails() {
        this.alertDialog = new Dialog(this, ColorIds.colorB);
        this.titleView.setCenterText(this.terminalData.getTname());
        this.resultIntent = new Intent(this, OrderService.class);
        ((TextView) findViewById(ViewIds2.sosNumber)).setText(this.terminalData.getSosnumber());
        boolean community = "0".equals(this.terminalData.getSimvers());
        System.out.println("iswlk:" + (community ? false : true));
        if (!community) {
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                Date date1 = df.parse(this.terminalData.getNowtime());
                Date date2 = df.parse(this.terminalData.getAutotime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date2);
                calendar.add(Calendar.YEAR, 1);
                Date date3 = calendar.getTime();
                String model = this.terminalData.getModel();
                // more than a year past the auto time, unless the model needs no card
                if (date3.before(date1) && !model.contains("免装卡")) {
                    this.alarmActive = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String ctrl = this.terminalData.getCtrl();
        int ctrlValue = 0;
        if (ctrl != null && ctrl.matches("\\d+")) {
            ctrlValue = Integer.parseInt(this.terminalData.getCtrl());
        }
        String stat = this.terminalData.getStat();
        int currentDeviceStatus = 0;
        if (stat != null && stat.matches("\\d+")) {
            currentDeviceStatus = Integer.parseInt(this.terminalData.getStat());
        }
        String sim = this.terminalData.getSim();
        String carId = this.terminalData.getCar_id();
        String model = this.terminalData.getModel();
        String versions = this.terminalData.getVersions();
        this.handler2 = new Handler();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sn", this.terminalData.getSn());
        map.put("t_id", this.terminalData.getT_id());
        map.put("jm", AppUtils.secretStr(this.terminalData.getSn()));
        if (!"Q15".equals(model) && !"GT03D三年待机".equals(model) && !"GT320".equals(model) && !"GT320J".equals(model) && !"GT03宠物款".equals(model) && !"小铃铛S01".equals(model) && !"AR02".equals(model)) {
            OkHttpUtils.get().url("http://api.fleetserver.example/Command/selCS").params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    AnotherOrderActivity.onRequestError(AnotherOrderActivity.this);
                }

                @Override
                public void onResponse(String response, int i) {
                    if (!"".equals(response)) {
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            AnotherOrderActivity.this.csValue = "1";
                            JSONObject json2 = json.getJSONObject("datas");
                            AnotherOrderActivity.this.speedAlarmState = json2.getString("aco");
                            String string = json2.getString("spe");
                            AnotherOrderActivity.this.speedLimit = "".equals(string) ? "0" : string;
                            AnotherOrderActivity.showSpeedAlarm(AnotherOrderActivity.this, AnotherOrderActivity.this.speedLimit);
                        }
                        AnotherOrderActivity.this.progressDialog2.dismiss();
                    }
                }
            });
        } else {
            findViewById(ViewIds2.csRow).setVisibility(View.GONE);
        }
        OkHttpUtils.get().url("http://api.fleetserver.example/Command/selWL").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                AnotherOrderActivity.onRequestError(AnotherOrderActivity.this);
            }

            @Override
            public void onResponse(String response, int i) {
                if (!"".equals(response)) {
                    JSONObject json = JSON.parseObject(response);
                    String result = json.getString("result");
                    if ("1".equals(result)) {
                        JSONObject json2 = json.getJSONObject("datas");
                        AnotherOrderActivity.this.lastCommandText = json2.getString("aco");
                        AnotherOrderActivity.setAlarmTypeValue(AnotherOrderActivity.this, json2.getString("typ"));
                        AnotherOrderActivity.setFenceEnabled(AnotherOrderActivity.this, true);
                        AnotherOrderActivity.callApplyRadiusInfo(AnotherOrderActivity.this, json2);
                    } else {
                        AnotherOrderActivity.setFenceEnabled(AnotherOrderActivity.this, false);
                    }
                    AnotherOrderActivity.this.progressDialog2.dismiss();
                }
            }
        });
        refreshStatusText();
        if ("GT09".equals(model) || "GT03宠物款".equals(model) || "小铃铛S01".equals(model)) {
            ((RelativeLayout) findViewById(ViewIds2.wlRow)).setVisibility(View.GONE);
        } else {
            System.out.println("par:" + map);
            OkHttpUtils.get().url("http://api.fleetserver.example/Command/selQY").params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    AnotherOrderActivity.onRequestError(AnotherOrderActivity.this);
                }

                @Override
                public void onResponse(String response, int i) {
                    if (!"".equals(response)) {
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            JSONObject json2 = json.getJSONObject("datas");
                            String string = json2.getString("platename");
                            if (!"".equals(string) && !"0".equals(string)) {
                                AnotherOrderActivity.setAutoSwitch(AnotherOrderActivity.this, true);
                            }
                            AnotherOrderActivity.callApplyPlateInfo(AnotherOrderActivity.this, json2);
                        }
                        AnotherOrderActivity.this.progressDialog2.dismiss();
                    }
                }
            });
        }
        int versionValue;
        if (!this.terminalData.getVersions().matches("\\d+")) {
            versionValue = 0;
        } else {
            versionValue = Integer.parseInt(this.terminalData.getVersions());
        }
        if ((versionValue >= 7 || ModelEnum.GT03D13600.getModel().equals(model))
                && ("GT03D".equals(model) || "GT03DS".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || "GT03DS免装卡".equals(model) || "GT09".equals(model))) {
            HashMap<String, String> map3 = new HashMap<String, String>();
            map3.put("sn", this.terminalData.getSn());
            map3.put("jm", AppUtils.secretStr(this.terminalData.getSn()));
            OkHttpUtils.get().url("http://api.fleetserver.example/Terminal/selTerGZ").params(map3).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    AnotherOrderActivity.onRequestError(AnotherOrderActivity.this);
                }

                @Override
                public void onResponse(String response, int i) {
                    if (!"".equals(response)) {
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            JSONObject json2 = json.getJSONObject("datas");
                            String isdb = json2.getString("isdb");
                            AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).setIsdb(isdb);
                            if ("2".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate())) {
                                ((TextView) AnotherOrderActivity.this.findViewById(ViewIds2.workModeText)).setText("点播模式");
                            }
                            if ("4".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate()) && "GT09".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())) {
                                ((TextView) AnotherOrderActivity.this.findViewById(ViewIds2.workModeText)).setText("定时定位");
                            }
                            if (!AnotherOrderActivity.this.prefs.getBoolean("isdb")) {
                                if ("GT09".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())) {
                                    AnotherOrderActivity.callShowSendModeDialog(AnotherOrderActivity.this);
                                }
                                AnotherOrderActivity.this.prefs.putBoolean("isdb", true);
                            }
                        }
                    }
                }
            });
        }
        if ("GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model)) {
            ((RelativeLayout) findViewById(ViewIds2.powerRow)).setVisibility(View.VISIBLE);
            Button powerButton = (Button) findViewById(ViewIds2.powerButton);
            if ((Integer.parseInt(this.terminalData.getMonthMS()) & 2) == 2) {
                powerButton.setText("开机");
                powerButton.setTextColor(getResources().getColor(ColorIds.power_on_text, null));
                powerButton.setBackgroundResource(DrawableIds.power_on_bg);
            } else {
                powerButton.setText("关机");
                powerButton.setTextColor(getResources().getColor(ColorIds.power_off_text, null));
                powerButton.setBackgroundResource(DrawableIds.power_off_bg);
            }
            powerButton.setOnClickListener(clicked -> AnotherOrderActivity.this.showPowerOffConfirm(clicked));
        }
        boolean equals = ModelEnum.GT03D13600.getModel().equals(model);
        boolean isGt03dsPlus = !equals && !"GT03DS+".equals(model) && !"GT320".equals(model) && !"GT320J".equals(model) ? false : true;
        if ((versionValue >= 7 || isGt03dsPlus) && ("GT03D".equals(model) || "GT03DPLUS".equals(model) || "GT03DS".equals(model) || "GT03DMINI".equals(model) || "GT03DS免装卡".equals(model) || "GT09".equals(model) || isGt03dsPlus)) {
            View optionRow = (RelativeLayout) findViewById(ViewIds2.optionRow);
            optionRow.setVisibility(View.VISIBLE);
            if ("".equals(this.terminalData.getSim())) {
                optionRow.setVisibility(View.GONE);
            } else if (community) {
                optionRow.setVisibility(View.GONE);
            }
            SlipButton carSwitch2 = (SlipButton) findViewById(ViewIds2.runModeSwitch);
            if ((Integer.parseInt(carId) & 33554432) == 33554432) {
                carSwitch2.setCheck(true);
            } else {
                carSwitch2.setCheck(false);
            }
        }
        View rebootRow = (RelativeLayout) findViewById(ViewIds2.rebootRow);
        if ("Q15".equals(model)) {
            rebootRow.setVisibility(View.GONE);
        } else {
            rebootRow.setVisibility(View.VISIBLE);
            ((Button) rebootRow.findViewById(ViewIds2.rebootButton)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Dialog confirmDialog = AnotherOrderActivity.this.tipSureDialog("点击确定后将向设备发送重启命令，设备会在一两分钟内完成重启，请耐心等待！");
                    ((TextView) confirmDialog.findViewById(ViewIds2.tipConfirm)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            AnotherOrderActivity.this.device("/Command/commCQ");
                        }
                    });
                }
            });
        }
        if ("小铃铛S01".equals(model)) {
            View firstRow = (RelativeLayout) findViewById(ViewIds2.firstActionRow);
            View secondRow = (RelativeLayout) findViewById(ViewIds2.secondActionRow);
            View thirdRow = (RelativeLayout) findViewById(ViewIds2.thirdActionRow);
            firstRow.setVisibility(View.VISIBLE);
            secondRow.setVisibility(View.VISIBLE);
            thirdRow.setVisibility(View.VISIBLE);
            ((Button) firstRow.findViewById(ViewIds2.firstActionButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnotherOrderActivity.this.device("/Command/commCZ");
                }
            });
            ((Button) secondRow.findViewById(ViewIds2.secondActionButton)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnotherOrderActivity.this.device("/Command/commJJDW");
                }
            });
            ((Button) thirdRow.findViewById(ViewIds2.thirdActionButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    AnotherOrderActivity.showConfirmDialogFor(AnotherOrderActivity.this, "您确定要关闭设备吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnotherOrderActivity.getAlertDialog(AnotherOrderActivity.this).dismiss();
                            AnotherOrderActivity.this.device("/Command/commYGGJ");
                        }
                    });
                }
            });
        }
        updateSwitchState(ctrlValue, currentDeviceStatus);
        refreshControlView(ctrlValue, currentDeviceStatus);
        initAlarmSwitches();
        ((SlipButton) findViewById(ViewIds2.lowVoltageSwitch)).setCheck("1".equals(this.terminalData.getLowVoltage()));
        ((SlipButton) findViewById(ViewIds2.accSwitch)).setCheck("1".equals(this.terminalData.getAccAlarm()));
        this.flameoutSwitch.setCheck("1".equals(this.terminalData.getAccAlarm()));
        ((SlipButton) findViewById(ViewIds2.dgSwitch)).setCheck("1".equals(this.terminalData.getDgAlarm()));
        if ("GT03D三年待机".equals(model) || "GT320".equals(model) || "GT320J".equals(model) || "GT03DPLUS".equals(model) || "GT03DMINI".equals(model) || "GT03DMINI+".equals(model) || "GT03".equals(model) || "GT03E".equals(model) || "GT03B".equals(model) || "GT03S".equals(model) || "GT03S+".equals(model) || "GT03D-H".equals(model) || "GT03D-H+".equals(model) || "GT03D-H4G".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model) || "GT03L".equals(model) || "GT03L+".equals(model) || "GT03D-Q".equals(model) || "GT03D-L".equals(model) || "GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "GT03LE4G".equals(model) || "小铃铛S01".equals(model) || "H1".equals(model) || "GT03D+".equals(model) || "GT370".equals(model) || "GT03DS".equals(model) || "GT03DS+".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || ModelEnum.GT03Pet.getModel().equals(model) || "GT03DS免装卡".equals(model) || "GT09".equals(model) || "GT02".equals(model) || "A16R".equals(model) || "Q15".equals(model)) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            refreshStatusLabel();
            if ((ctrlValue & 2097152) == 2097152 && (ctrlValue & 1048576) == 1048576 && (community || this.terminalData.getSim().trim().length() == 11)) {
                this.chargeLayout.setVisibility(View.VISIBLE);
                updateListenStatus();
            }
            if (!"".equals(sim) && "106".equals(sim.substring(0, 3))) {
                this.chargeLayout.setVisibility(View.GONE);
            }
            if ("H1".equals(model) && community) {
                this.chargeLayout.setVisibility(View.VISIBLE);
            }
        }
        if ("GT06C".equals(model) || "GT06N".equals(model)) {
            this.chargeLayout.setVisibility(View.VISIBLE);
            updateListenStatus();
        }
        if ("充电宝".equals(model) || "OBDET08S".equals(model) || "OBD-HUD".equals(model) || "GT03DMINI".equals(model) || "GT370".equals(model) || "ET08".equals(model) || "ET08E".equals(model) || "ET08+".equals(model) || "ET08F".equals(model) || "GT03".equals(model) || "GT03E".equals(model) || "GT03S+".equals(model) || "GT03D-H+".equals(model) || "GT03D-H4G".equals(model) || "GT03M+".equals(model) || "GT03L+".equals(model) || "GT03D-Q".equals(model) || "GT03D-L".equals(model) || "GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "GT03LE4G".equals(model)
                || (("GT03DS".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || "GT03DS免装卡".equals(model)) && versions.matches("\\d+") && Integer.parseInt(versions) >= 13)) {
            if (community || "9".equals(this.terminalData.getSimvers())) {
                this.chargeLayout.setVisibility(View.GONE);
                findViewById(ViewIds2.chargeHintRow).setVisibility(View.VISIBLE);
            }
        }
        if (stat.matches("\\d+")) {
            currentDeviceStatus = Integer.parseInt(stat);
        }
        final TextView alarmText = (TextView) findViewById(ViewIds2.alarmText);
        if ((currentDeviceStatus & 2097152) == 2097152) {
            this.listenSwitch.setCheck(true);
            alarmText.setVisibility(View.VISIBLE);
            alarmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnotherOrderActivity.runCallPhone(AnotherOrderActivity.this);
                }
            });
        } else {
            this.listenSwitch.setCheck(false);
            alarmText.setVisibility(View.GONE);
        }
        if ("GT03DMINI".equals(model) && !community) {
            if ("9".equals(this.terminalData.getSimvers()) && sim.length() == 11) {
                if ((currentDeviceStatus & 2097152) == 2097152) {
                    this.listenSwitch.setCheck(true);
                    alarmText.setVisibility(View.VISIBLE);
                    alarmText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnotherOrderActivity.runCallPhone(AnotherOrderActivity.this);
                        }
                    });
                } else {
                    this.listenSwitch.setCheck(false);
                    alarmText.setVisibility(View.GONE);
                }
            } else {
                this.listenSwitch.setCheck(false);
                alarmText.setVisibility(View.GONE);
            }
        }
        if ("ET07".equals(model) || "GT03DMINI+".equals(model) || "GT03DS+".equals(model)) {
            this.chargeLayout.setVisibility(View.GONE);
            if (community || "9".equals(this.terminalData.getSimvers())) {
                findViewById(ViewIds2.chargeHintRow).setVisibility(View.VISIBLE);
                this.listenSwitch.setCheck(true);
                alarmText.setVisibility(View.VISIBLE);
                alarmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnotherOrderActivity.runCallPhone(AnotherOrderActivity.this);
                    }
                });
            }
        }
        int monitorValue = Integer.parseInt(this.terminalData.getMonitor());
        if ((monitorValue & 1) == 0) {
            this.chargeLayout.setVisibility(View.GONE);
            findViewById(ViewIds2.chargeHintRow).setVisibility(View.GONE);
        }
        if ((monitorValue & 4) == 4) {
            if (!"GT02".equals(model) && !"GT03D-Q".equals(model) && !"GT03D-L".equals(model) && !"GT03D-LS".equals(model) && !"GT03D-MS".equals(model) && !"GT03D-NS".equals(model)) {
                this.detailLayout.setVisibility(View.VISIBLE);
                TextView offlineValue = (TextView) findViewById(ViewIds2.offlineValue);
                if ("0".equals(this.terminalData.getOfflineAco())) {
                    offlineValue.setText("关闭");
                } else {
                    int intValue = Integer.parseInt(this.terminalData.getOfflineInterval());
                    if (intValue < 60) {
                        offlineValue.setText(intValue + "分钟");
                    } else {
                        offlineValue.setText((intValue / 60) + "小时");
                    }
                }
            } else {
                this.detailLayout.setVisibility(View.GONE);
            }
        }
        if ("ET02AE".equals(model) || "ET02A".equals(model) || "ET02A-R".equals(model) || "ET08".equals(model) || "ET08E".equals(model) || "GT02D+".equals(model) || "ET08+".equals(model) || "ET08A".equals(model) || "ET08B".equals(model) || "ET08C".equals(model) || "ET08D".equals(model) || "ET08F".equals(model) || "GT03DMINI+".equals(model) || "GT03DS+".equals(model) || "ET07".equals(model) || "GT02A+".equals(model) || "ET07E".equals(model) || "OBDET08S".equals(model) || "OBD-HUD".equals(model) || "GT02D4G".equals(model) || "GT02AE".equals(model) || "GT02DE".equals(model) || "ET02E4G".equals(model) || "GT02D-P".equals(model) || "G11B".equals(model) || model.startsWith("ET02D") || "GT02D-4G".equals(model) || "GT03E".equals(model) || "A16R".equals(model)) {
            this.moveAlarmLayout.setVisibility(View.VISIBLE);
        } else if ("充电宝".equals(model) || "GT03".equals(model) || "GT03B".equals(model) || "GT03S".equals(model) || "GT03S+".equals(model) || "GT03D-H".equals(model) || "GT03D-H+".equals(model) || "GT03D-H4G".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model) || "GT03L".equals(model) || "GT03L+".equals(model) || "GT03D-Q".equals(model) || "GT03D-L".equals(model) || "GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "GT03LE4G".equals(model)) {
            ((TextView) findViewById(ViewIds2.moveTipLabel)).setText("移动提醒");
            this.moveAlarmLayout.setVisibility(View.VISIBLE);
        }
        if ("1".equals(this.terminalData.getSound())) {
            if (("GT03D".equals(model) || "GT03DPLUS".equals(model) || "GT03D+".equals(model) || "GT03DS免装卡".equals(model) || "GT03D三年待机".equals(model)) && !community && versions.matches("\\d+") && Integer.parseInt(versions) >= 8) {
                setupRecordsEntry();
            }
            if (("GT320".equals(model) || "GT320J".equals(model)) && !community) {
                setupRecordsEntry();
            }
            if ("GT03DS".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || ModelEnum.GT03Pet.getModel().equals(model) || ModelEnum.XiaoLingDang.getModel().equals(model) || "充电宝".equals(model) || "GT370".equals(model) || "GT03DMINI".equals(model) || "OBDET08S".equals(model) || "ET08".equals(model) || "ET08+".equals(model) || "ET08D".equals(model) || "ET08C".equals(model) || "ET08F".equals(model) || "GT03DMINI+".equals(model) || "GT03DS+".equals(model) || "ET07".equals(model) || "GT03".equals(model) || "GT03E".equals(model) || "GT03B".equals(model) || "GT03S".equals(model) || "GT03S+".equals(model) || "GT03D-H".equals(model) || "GT03D-H+".equals(model) || "GT03D-H4G".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model) || "GT03L".equals(model) || "GT03L+".equals(model) || "GT03LE4G".equals(model) || "OBD-HUD".equals(model)) {
                setupRecordsEntry();
            }
        }
        if ("ET07E".equals(model) || "GT03DMINI+".equals(model) || "GT03DS+".equals(model) || "ET08A".equals(model) || "ET08B".equals(model) || "ET08C".equals(model) || "ET08D".equals(model) || "GT03D-H".equals(model) || "GT03D-H+".equals(model) || "GT03D-H4G".equals(model)) {
            this.commandLayout.setVisibility(View.VISIBLE);
            SlipButton button5 = (SlipButton) findViewById(ViewIds2.quietSwitch);
            if ((currentDeviceStatus & 268435456) == 268435456) {
                button5.setCheck(true);
            } else {
                button5.setCheck(false);
            }
        }
        // these models report the flag inverted
        if ("ET08".equals(model) || "ET08E".equals(model)) {
            this.commandLayout.setVisibility(View.VISIBLE);
            SlipButton button6 = (SlipButton) findViewById(ViewIds2.quietSwitch);
            if ((currentDeviceStatus & 268435456) == 268435456) {
                button6.setCheck(false);
            } else {
                button6.setCheck(true);
            }
        }
        if (!community) {
            if ("GT03宠物款".equals(model) || "小铃铛S01".equals(model)) {
                this.modeTextView.setText("主人号码");
                this.ownerNumberLayout.setVisibility(View.VISIBLE);
            } else {
                this.ownerNumberLayout.setVisibility(View.GONE);
            }
        } else {
            ((RelativeLayout) findViewById(ViewIds2.ownerRow)).setVisibility(View.GONE);
            if ("ET07E".equals(model) || "GT03E".equals(model) || "AR02".equals(model)) {
                this.ownerNumberLayout.setVisibility(View.GONE);
            } else {
                this.ownerNumberLayout.setVisibility(View.VISIBLE);
            }
            if ("ET07".equals(model) || "ET07E".equals(model) || "GT03DMINI+".equals(model)) {
                ((RelativeLayout) findViewById(ViewIds2.ownerSubRow)).setVisibility(View.GONE);
                this.alarmLayout2.setVisibility(View.GONE);
            } else {
                this.alarmLayout2.setVisibility(View.VISIBLE);
            }
            if ("GT02A".equals(model) || "GT03宠物款".equals(model) || "小铃铛S01".equals(model)) {
                this.alarmLayout2.setVisibility(View.GONE);
            }
        }
        if ("1".equals(this.terminalData.getXsstate())) {
            this.cutOffSwitch.setCheck(true);
        } else {
            this.cutOffSwitch.setCheck(false);
        }
        if ("ET02A".equals(model) || "ET02A-R".equals(model) || "ET02AE".equals(model) || "ET07".equals(model) || "ET07E".equals(model) || "ET08".equals(model) || "ET08A".equals(model) || "ET08B".equals(model) || "ET08C".equals(model) || "ET08D".equals(model) || "ET08F".equals(model) || "GT03".equals(model) || "GT03B".equals(model) || "GT03S".equals(model) || "GT03S+".equals(model) || "GT03D-H".equals(model) || "GT03D-H+".equals(model) || "GT03D-H4G".equals(model) || "GT03L".equals(model) || "GT03L+".equals(model) || "GT03LE4G".equals(model) || "H7".equals(model) || "GT03宠物款".equals(model) || "小铃铛S01".equals(model) || "GT03DMINI+".equals(model) || "GT03DS+".equals(model) || "GT02A+".equals(model) || "GT02AE".equals(model) || "GT02".equals(model) || "GT03D-Q".equals(model) || "GT03D-L".equals(model) || "Q15".equals(model)) {
            this.alarmLayout2.setVisibility(View.GONE);
        }
        if ((Integer.valueOf(this.terminalData.getCtrl()).intValue() & 131072) != 131072) {
            this.alarmLayout2.setVisibility(View.GONE);
        }
        if ("GT03E".equals(model)) {
            this.alarmLayout2.setVisibility(View.VISIBLE);
        }
        if (community) {
            ((RelativeLayout) findViewById(ViewIds2.ownerRow)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(ViewIds2.ownerSubRow)).setVisibility(View.GONE);
        } else if (ModelEnum.ET02DTongYong.getModel().equals(model) || "GT02DE".equals(model) || "GT02AE".equals(model) || "ET08E".equals(model) || "ET02AE".equals(model) || "GT03B".equals(model) || "ET08A".equals(model) || "ET08C".equals(model) || "ET08F".equals(model)) {
            ((RelativeLayout) findViewById(ViewIds2.ownerRow)).setVisibility(View.GONE);
        }
        if ("GT03D-Q".equals(model) || "GT03D-L".equals(model) || "GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model)) {
            ((RelativeLayout) findViewById(ViewIds2.lockRow)).setVisibility(View.VISIBLE);
            SlipButton lockSwitch2 = (SlipButton) findViewById(ViewIds2.lockSwitch);
            if ((Integer.parseInt(stat) & 1073741824) == 1073741824) {
                lockSwitch2.setCheck(false);
            } else {
                lockSwitch2.setCheck(true);
            }
        }
        if ((monitorValue & 8) == 8 && (model.startsWith("ET02D") || "G11B".equals(model))) {
            ((RelativeLayout) findViewById(ViewIds2.ioRow)).setVisibility(View.VISIBLE);
            SlipButton slipButton = (SlipButton) findViewById(ViewIds2.ioSwitch);
            if ((Integer.parseInt(carId) & 1048576) == 1048576) {
                slipButton.setCheck(true);
            } else {
                slipButton.setCheck(false);
            }
        }
    }

    /**
     * Builds a list dialog with the given row marked as selected. It spans the full screen width
     * and is anchored to the bottom. Each call replaces the dialog held in optionDialog.
     */
    private void showSelectDialog(int selectIndex, String[] titles) {
        View outerView = getLayoutInflater().inflate(LayoutIds.dialog_option_list, null);
        ListView listView = (ListView) outerView.findViewById(ViewIds.lv_options);

        // 3. 创建 Adapter 并传入 Data
        LatentTimeAdapter adapter = new LatentTimeAdapter(this, titles);
        // 通过Adapter方法，通知正在被选择的选项
        adapter.showSelectIndex(selectIndex);
        listView.setAdapter(adapter);

        // 4. 将内部布局放在 Dialog 里面
        optionDialog = new Dialog(this, StyleIds.Dialog);

        optionDialog.setContentView(outerView);
        // 6. 设置关闭或者取消对话框
        optionDialog.setCanceledOnTouchOutside(true);// 设置点击周围是否消失
        optionDialog.setCancelable(true); // 设置是否可以被取消
        // 7. 设置显示\隐藏方法
        optionDialog.show();

        // 6. 调整位置到底部显示
        Window window = optionDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width comes from AppUtils rather than DisplayMetrics, unlike the centered dialogs that
        // use a fraction of widthPixels.
        wl.width = AppUtils.getScreenWidth(this);

        optionDialog.getWindow().setGravity(Gravity.BOTTOM);

        optionDialog.getWindow().setAttributes(wl);
        // 设置动画
        optionDialog.getWindow().setWindowAnimations(StyleIds.PopDialogAnim); // 添加动画
    }

    /**
     * Static accessors let listeners and other callers write this activity's private fields. Each
     * one only assigns or forwards.
     */
    static void setRealTimeMode(AnotherOrderActivity anotherOrderActivity, boolean terState) {
        anotherOrderActivity.realTimeMode = terState;
    }

    static void openModeDialog3(AnotherOrderActivity anotherOrderActivity) {
        anotherOrderActivity.showModeDialog3();
    }

    private void openPolygonList(View view) {
        Intent intent = new Intent(this, PolygonListActivity.class);
        // Extras are keyed "lon" and "lat" and carry the terminal's coordinates. The receiving
        // activity must read the same keys.
        intent.putExtra("lon", terminalData.getGlon());
        intent.putExtra("lat", terminalData.getGlat());
        startActivity(intent);
    }

    private void showIntervalDialog2() {
        // 创建Dialog并设置自定义的布局
        modeDialog = myShowDialog(LayoutIds.dialog_update_mode);

        // 设置对话框宽度为屏幕的80%
        Window window = modeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dialog width is 80% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 864 px.
        int width = (int) (displayMetrics.widthPixels * 0.8);
        layoutParams.width = width;

        window.setAttributes(layoutParams);

        RadioButton radioButton1 = modeDialog.findViewById(ViewIds.rb_timing_mode); // 单向定时模式单选按钮
        TextView textView1 = modeDialog.findViewById(ViewIds.tv_timing_mode);
        RadioButton radioButton2 = modeDialog.findViewById(ViewIds.rb_monitor_mode); // 双向监控模式单选按钮
        TextView textView2 = modeDialog.findViewById(ViewIds.tv_monitor_mode);
        RadioButton radioButton3 = modeDialog.findViewById(ViewIds.rb_power_saving_mode); // 低功耗模式单选按钮
        TextView textView3 = modeDialog.findViewById(ViewIds.tv_power_saving_mode);
        ImageButton btnCancel = modeDialog.findViewById(ViewIds.btn_mode_cancel); // 取消按钮
        TextView btnConfirm = modeDialog.findViewById(ViewIds.tv_mode_confirm); // 确定按钮
        RadioGroup radioGroup = modeDialog.findViewById(ViewIds.rg_mode);

        String commState = terminalData.getCommstate();
        terminalData.getOldgztime();
        String gztime = terminalData.getGztime();
        terminalData.getFeedback();

        // GT03DS+ preselects from commstate alone and also sets default mode and time: "1"/"10",
        // or "7"/"3600" for low power. Other models leave selectMode and selectTime unchanged
        // here.
        if ("GT03DS+".equals(terminalData.getModel())) {
            if ("1".equals(commState)) {
                // 单向定时模式
                radioButton1.setChecked(true);
                workMode = "1";
                workTime = "10";
            } else {
                radioButton3.setChecked(true);
                workMode = "7";
                workTime = "3600";
            }
        } else {
            // For other models, gztime must be all digits to preselect anything. A value such as
            // "1小时" leaves no button checked by this block.
            if (gztime.matches("\\d+")) {
                if ("1".equals(commState)) {
                    // "0" and each listed interval all select timing mode. Any other number, such
                    // as "15", checks nothing here.
                    if ("0".equals(gztime)) {
                        // 定位间隔关闭
                        radioButton1.setChecked(true);
                    } else if ("10".equals(gztime)) {
                        // 10S
                        radioButton1.setChecked(true);
                    } else if ("30".equals(gztime)) {
                        // 30S
                        radioButton1.setChecked(true);
                    } else if ("60".equals(gztime)) {
                        // 1min
                        radioButton1.setChecked(true);
                    } else if ("120".equals(gztime)) {
                        // 2MIN
                        radioButton1.setChecked(true);
                    }
                } else {
                    radioButton3.setChecked(true);
                }
            }
        }

        terminalData.getModel();
        String stringVers = terminalData.getVersions();
        // Only an all-digit version string is parsed. Anything else, including an empty string,
        // counts as version 0, which skips the version check below.
        int vers = stringVers.matches("\\d+") ? Integer.parseInt(terminalData.getVersions()) : 0;
        // This runs after the model-based preselection, so on version 7 and later it overrides
        // that choice when commstate is "2" or "4" and simvers is not "0".
        if (vers >= 7) {
            if ("2".equals(terminalData.getCommstate()) && !"0".equals(terminalData.getSimvers())) {
                radioButton2.setChecked(true);
            } else if ("4".equals(terminalData.getCommstate()) && !"0".equals(terminalData.getSimvers())) {
                radioButton1.setChecked(true);
            }
        }

        String versions = terminalData.getSimvers();
        // When simvers is "0", the monitor option, its dividers and its description are hidden.
        // The check above also never selects monitor mode in that case.
        if ("0".equals(versions)) {
            radioButton2.setVisibility(View.GONE);
            radioGroup.findViewById(ViewIds.monitor_divider_top).setVisibility(View.GONE);
            radioGroup.findViewById(ViewIds.monitor_divider_bottom).setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);

        }

        // 根据选中的RadioButton显示相应的TextView
        if (radioButton1.isChecked()) {
            textView1.setVisibility(View.VISIBLE);
        }
        if (radioButton2.isChecked()) {
            textView2.setVisibility(View.VISIBLE);
        }
        if (radioButton3.isChecked()) {
            textView3.setVisibility(View.VISIBLE);
        }

        // 单向定时模式按钮点击事件
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectMode changes immediately on click. It does not wait for the confirm
                // button.
                AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "1");
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                // Index 0 is the "10秒" row. It stays selected when gztime is "10" or matches no
                // listed interval; in the no-match case selectTime keeps its earlier value.
                int selectIndex = 0;
                // The model is read from terminalData at click time. gztime is the value captured when
                // the dialog was built.
                if ("GT03DS+".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())) {
                    AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, "10");
                } else {
                    // The click uses the gztime captured when the dialog opened. Later changes to
                    // terminalData do not reach an open dialog.
                    String time = gztime;
                    if (time.matches("\\d+")) {
                        if (time.equals("10")) {
                            // 10s
                            AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, "10");
                        } else if (time.equals("30")) {
                            // 30s
                            AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, "30");
                            selectIndex = 1;
                        } else if (time.equals("60")) {
                            // 1min
                            AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, "60");
                            selectIndex = 2;
                        } else if (time.equals("120")) {
                            // 2min
                            AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, "120");
                            selectIndex = 3;
                        }
                    }

                    // Row order must match the indexes above: 10s→0, 30s→1, 60s→2, 120s→3.
                    String[] str = {
                            "10秒更新一次",
                            "30秒更新一次",
                            "1分钟更新一次",
                            "2分钟更新一次"
                    };
                    openIntervalOptions(AnotherOrderActivity.this,selectIndex, str);
                }
            }
        });

        // 双向监控模式按钮点击事件
        radioButton2.setOnClickListener(view -> {
            AnotherOrderActivity.setWorkMode(this, "2");
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
        });

        // 低功耗模式（省电模式）按钮点击事件
        radioButton3.setOnClickListener(view -> {
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.VISIBLE);
            int selectIndex = 0;

            // For GT03DS+, low power is mode "7" and the time is sent in seconds. It defaults to
            // 3600 and then follows gztime, for example "3小时" → 3 × 3600 = 10800.
            if ("GT03DS+".equals(AnotherOrderActivity.getTerminal(this).getModel())) {
                AnotherOrderActivity.setWorkMode(this, "7");
                AnotherOrderActivity.setWorkTime(this, "3600");

                // GT03DS+ gztime is compared against hour labels, not plain numbers. An unmatched
                // label keeps 3600 and index 0.
                if (gztime.equals("1小时")) {
                    // 1h
                    AnotherOrderActivity.setWorkTime(this, "3600");
                } else if (gztime.equals("3小时")) {
                    // 3h
                    AnotherOrderActivity.setWorkTime(this, "10800");
                    selectIndex = 1;
                } else if (gztime.equals("6小时")) {
                    // 6h
                    AnotherOrderActivity.setWorkTime(this, "21600");
                    selectIndex = 2;
                } else if (gztime.equals("9小时")) {
                    // 9h
                    AnotherOrderActivity.setWorkTime(this, "32400");
                    selectIndex = 3;
                } else if (gztime.equals("12小时")) {
                    // 12h
                    AnotherOrderActivity.setWorkTime(this, "43200");
                    selectIndex = 4;
                } else if (gztime.equals("18小时")) {
                    // 18h
                    AnotherOrderActivity.setWorkTime(this, "64800");
                    selectIndex = 5;
                }

                // Row order must match the indexes set above, 1h→0 through 18h→5.
                String[] str = {
                        "1小时更新一次",
                        "3小时更新一次",
                        "6小时更新一次",
                        "9小时更新一次",
                        "12小时更新一次",
                        "18小时更新一次",
                };
                openSelectDialog(this, selectIndex, str);
            } else {
                // Other models use mode "3". Only the list index is derived from gztime, in hours,
                // for example "72" → index 5, shown as "3天". selectTime is not set in this branch.
                AnotherOrderActivity.setWorkMode(this, "3");
                String time = gztime;
                if (time.matches("\\d+")) {
                    if (time.equals("1")) {
                        // 1h
                        selectIndex = 0;
                    } else if (time.equals("3")) {
                        // 3h
                        selectIndex = 1;
                    } else if (time.equals("6")) {
                        // 6h
                        selectIndex = 2;
                    } else if (time.equals("12")) {
                        // 12h
                        selectIndex = 3;
                    } else if (time.equals("24")) {
                        // 24h
                        selectIndex = 4;
                    } else if (time.equals("72")) {
                        // 72h
                        selectIndex = 5;
                    }
                }

                // The hour list opens only when isEnableSet returns true. Mode "3" has already
                // been stored either way.
                if (isEnableSet(radioButton2, radioButton1)) {
                    String[] str = {
                            "1小时更新一次",
                            "3小时更新一次",
                            "6小时更新一次",
                            "12小时更新一次",
                            "24小时更新一次",
                            "3天更新一次",
                    };
                    openSelectDialog(this, selectIndex, str);
                }
            }
        });

        bindCommandButtons(btnCancel, btnConfirm);
    }

    static void setTerminalSn(AnotherOrderActivity anotherOrderActivity, String terSN) {
        anotherOrderActivity.terminalSn = terSN;
    }

    static void openFrequencyDialog(AnotherOrderActivity anotherOrderActivity) {
        anotherOrderActivity.showWorkModeDialog();
    }

    private void confirmOfflineInterval(Dialog dialog, RadioGroup radioGroup, View view) {
        // The dialog is dismissed first, but its RadioGroup can still be read for the checked id.
        dialog.dismiss();

        int checkedId = radioGroup.getCheckedRadioButtonId();

        // Defaults to the 2-minute interval with the alarm on. They also apply when no button is
        // checked: getCheckedRadioButtonId returns -1, which matches no branch.
        int sleepTime = 2;

        int ifOpen = 1;

        // ifOpen is 0 only for the "off" button. Every interval button keeps it at 1 and only
        // changes sleepTime, in the same units as the button ids, for example rb_offline_30 → 30.
        if (checkedId == ViewIds.rb_offline_off) {
            // 关闭
            ifOpen = 0;
        } else if (checkedId == ViewIds.rb_offline_2) {
            ifOpen = 1;
        } else if (checkedId == ViewIds.rb_offline_5) {
            ifOpen = 1;
            sleepTime = 5;
        } else if (checkedId == ViewIds.rb_offline_10) {
            ifOpen = 1;
            sleepTime = 10;
        } else if (checkedId == ViewIds.rb_offline_30) {
            ifOpen = 1;
            sleepTime = 30;
        } else if (checkedId == ViewIds.rb_offline_60) {
            ifOpen = 1;
            sleepTime = 60;
        } else if (checkedId == ViewIds.rb_offline_120) {
            ifOpen = 1;
            sleepTime = 120;
        } else if (checkedId == ViewIds.rb_offline_240) {
            ifOpen = 1;
            sleepTime = 240;
        } else if (checkedId == ViewIds.rb_offline_360) {
            ifOpen = 1;
            sleepTime = 360;
        } else if (checkedId == ViewIds.rb_offline_720) {
            ifOpen = 1;
            sleepTime = 720;
        }
        sendOfflineWarn(ifOpen, sleepTime);
    }

    private void showModeDialog3() {
        // 创建Dialog并设置自定义的布局
        modeDialog = myShowDialog(LayoutIds.dialog_switch_mode);

        // 设置对话框宽度为屏幕的80%
        Window window = modeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.8);
        layoutParams.width = width;

        window.setAttributes(layoutParams);

        RadioButton offClick = modeDialog.findViewById(ViewIds.rb_timing_mode);
        TextView perT1 = modeDialog.findViewById(ViewIds.tv_timing_mode);
        RadioButton onClick = modeDialog.findViewById(ViewIds.rb_power_saving_mode);
        TextView perT2 = modeDialog.findViewById(ViewIds.tv_power_saving_mode);
        RadioButton restartClick = modeDialog.findViewById(ViewIds.rb_extra_mode);
        TextView perT3 = modeDialog.findViewById(ViewIds.tv_extra_mode);
        ImageButton btnCancel = modeDialog.findViewById(ViewIds.btn_mode_cancel); // 取消按钮
        TextView btnConfirm = modeDialog.findViewById(ViewIds.tv_mode_confirm); // 确定按钮
        RadioGroup radioGroup = modeDialog.findViewById(ViewIds.rg_mode);

        String commState = terminalData.getCommstate();
        terminalData.getOldgztime();

        // This dialog reuses the update-mode view ids with its own codes. commstate "1" checks the
        // power-saving button (mode "1"), "2" checks the extra button (mode "2"), and anything
        // else checks the timing button (mode "0").
        if ("1".equals(commState)) {
            onClick.setChecked(true);
            workMode = "1";
        } else if ("2".equals(commState)){
            restartClick.setChecked(true);
            workMode = "2";
        } else {
            offClick.setChecked(true);
            workMode = "0";
        }

        // 根据选中的RadioButton显示相应的TextView
        if (offClick.isChecked()) {
            perT1.setVisibility(View.VISIBLE);
        }
        if (onClick.isChecked()) {
            perT2.setVisibility(View.VISIBLE);
        }
        if (restartClick.isChecked()) {
            perT3.setVisibility(View.VISIBLE);
        }

        offClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "1");
                perT1.setVisibility(View.VISIBLE);
                perT3.setVisibility(View.GONE);
                perT2.setVisibility(View.GONE);
                // Only the last call counts, so this button leaves selectMode at "0", the same
                // value preselected for it.
                AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "0");
            }
        });

        onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perT1.setVisibility(View.GONE);
                perT3.setVisibility(View.GONE);
                perT2.setVisibility(View.VISIBLE);
                // Mode "1" here matches the commstate "1" preselection of this button.
                AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "1");
            }
        });

        restartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "2" here matches the commstate "2" preselection of this button.
                AnotherOrderActivity.setWorkMode(AnotherOrderActivity.this, "2");
                perT1.setVisibility(View.GONE);
                perT3.setVisibility(View.VISIBLE);
                perT2.setVisibility(View.GONE);
            }
        });

        bindCommandButtons(btnCancel, btnConfirm);
    }

    static void setAutoSwitch(AnotherOrderActivity anotherOrderActivity, boolean autoSwitch) {
        anotherOrderActivity.autoSwitch = autoSwitch;
    }

    static void openIntervalOptions(AnotherOrderActivity anotherOrderActivity, int selected,
                                    String[] options) {
        anotherOrderActivity.showOptionDialog(selected, options);
    }

    private void showOfflineDialog(View view) {
        // 创建Dialog并设置自定义的布局
        Dialog offLineDialog = myShowDialog(LayoutIds.dialog_offline_alarm);

        // 设置对话框宽度为屏幕的70%
        Window window = offLineDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dialog width is 70% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 756 px.
        int width = (int) (displayMetrics.widthPixels * 0.7);
        layoutParams.width = width;

        window.setAttributes(layoutParams);

        // 获取取消按钮并设置点击事件
        ImageButton btnClose = offLineDialog.findViewById(ViewIds.btn_offline_close);
        btnClose.setOnClickListener(view1 -> offLineDialog.dismiss());

        // offlineAco "0" preselects "off". Otherwise the stored interval picks its button; an
        // unlisted value leaves nothing checked, so confirming sends the 2-minute default.
        if ("0".equals(terminalData.getOfflineAco())) {
            RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_off);
            rb.setChecked(true);
        } else {
            String time = terminalData.getOfflineInterval();
            if ("2".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_2);
                rb.setChecked(true);
            } else if ("5".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_5);
                rb.setChecked(true);
            } else if ("10".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_10);
                rb.setChecked(true);
            } else if ("30".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_30);
                rb.setChecked(true);
            } else if ("60".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_60);
                rb.setChecked(true);
            } else if ("120".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_120);
                rb.setChecked(true);
            } else if ("240".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_240);
                rb.setChecked(true);
            } else if ("360".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_360);
                rb.setChecked(true);
            } else if ("720".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_720);
                rb.setChecked(true);
            }
        }

        TextView btnOK = offLineDialog.findViewById(ViewIds.tv_offline_confirm);
        RadioGroup radioGroup = offLineDialog.findViewById(ViewIds.rg_offline_interval);

        // The selection is read only on confirm. Closing with the close button sends nothing.
        btnOK.setOnClickListener(view1 -> confirmOfflineInterval(offLineDialog, radioGroup, view1));
    }

    private void showSimMissingDialog() {
        Dialog dialog  = myShowDialog(LayoutIds.dialog_sim_missing);
        TextView tvDetail = dialog.findViewById(ViewIds.tv_dialog_message);
        String simalert = "设备SIM号为空，请在设备信息里输入正确的SIM卡号!";
        tvDetail.setText(simalert);
        TextView tvDetailSimInfo = dialog.findViewById(ViewIds.tv_go_details);

        tvDetailSimInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent iDetails = new Intent(AnotherOrderActivity.this, DetailsActivity.class);
                // The whole terminal record goes as an extra, so TerminalResultDatas must be
                // Serializable or Parcelable for this to compile.
                iDetails.putExtra("terData", AnotherOrderActivity.getTerminal(AnotherOrderActivity.this));
                startActivity(iDetails);
            }
        });
        ImageButton imgBtn = dialog.findViewById(ViewIds.btn_dialog_close);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    static void setUpdateMode(AnotherOrderActivity anotherOrderActivity, String state) {
        anotherOrderActivity.upMode3 = state;
    }

    static void callShowWarningDialog(AnotherOrderActivity anotherOrderActivity, String text) {
        anotherOrderActivity.showWarningDialog(text);
    }

    private void dismissAndToggleOpen(Dialog dialog, View view) {
        dialog.dismiss();
        // The dialog closes before the "open" toggle is sent, whatever that call then does.
        deviceToggle("open");
    }
    /**
     * 显示选择工作模式对话框
     */
    private void showWorkModeDialog() {
        dialog = myShowDialog(R.layout.dialog_work_mode);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        dialog.getWindow().setAttributes(lp);
        RadioButton wims = dialog.findViewById(R.id.rb_realtime);
        TextView tip = dialog.findViewById(R.id.tv_realtime_tip);
        RadioButton fixms = dialog.findViewById(R.id.rb_on_demand);
        TextView tip2 = dialog.findViewById(R.id.tv_on_demand_tip);
        RadioButton saveElec = dialog.findViewById(R.id.rb_power_saving);
        TextView tip3 = dialog.findViewById(R.id.tv_power_saving_tip);
        ImageButton cancleIB = dialog.findViewById(R.id.ib_cancel);
        TextView ensureTV = dialog.findViewById(R.id.tv_ensure);
        RadioGroup radioGroup = dialog.findViewById(R.id.rg_work_mode);
        if(ModelEnum.GT03Pet.getModel().equals(terminalData.getModel())) {
            saveElec.setText("定时开机");
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                tip.setVisibility(View.GONE);
                tip2.setVisibility(View.GONE);
                tip3.setVisibility(View.GONE);
                View linear31 = AnotherOrderActivity.getDialog(AnotherOrderActivity.this).findViewById(R.id.realtime_row_1);
                View linear32 = AnotherOrderActivity.getDialog(AnotherOrderActivity.this).findViewById(R.id.realtime_row_2);
                View linear33 = AnotherOrderActivity.getDialog(AnotherOrderActivity.this).findViewById(R.id.on_demand_row_1);
                View linear34 = AnotherOrderActivity.getDialog(AnotherOrderActivity.this).findViewById(R.id.on_demand_row_2);
                View linear35 = AnotherOrderActivity.getDialog(AnotherOrderActivity.this).findViewById(R.id.power_saving_row_1);
                View linear36 = AnotherOrderActivity.getDialog(AnotherOrderActivity.this).findViewById(R.id.power_saving_row_2);

                linear31.setVisibility(View.GONE);
                linear32.setVisibility(View.GONE);
                linear33.setVisibility(View.GONE);
                linear34.setVisibility(View.GONE);
                linear35.setVisibility(View.GONE);
                linear36.setVisibility(View.GONE);
                if (arg1 == R.id.rb_realtime) {
                    final SpannableString spannableStringWord = new SpannableString(
                            getResources().getString(R.string.realtime_mode_tip));
                    final ForegroundColorSpan wordSpan = new ForegroundColorSpan(
                            Color.parseColor("#e83030")); // 颜色
                    spannableStringWord.setSpan(wordSpan, 0, 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    linear31.setVisibility(View.VISIBLE);
                    linear32.setVisibility(View.VISIBLE);
                    tip.setText(spannableStringWord);
                    tip.setVisibility(View.VISIBLE);
                    workMode = "1";
                } else if (arg1 == R.id.rb_on_demand) {
                    final SpannableString spannableStringWord = new SpannableString(
                            getResources().getString(R.string.on_demand_mode_tip));
                    final ForegroundColorSpan wordSpan = new ForegroundColorSpan(
                            Color.parseColor("#e83030")); // 颜色
                    spannableStringWord.setSpan(wordSpan, 0, 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tip2.setText(spannableStringWord);
                    tip2.setVisibility(View.VISIBLE);
                    linear33.setVisibility(View.VISIBLE);
                    linear34.setVisibility(View.VISIBLE);

                    workMode = "2";
                } else if (arg1 == R.id.rb_power_saving) {
                    final SpannableString spannableStringWord = new SpannableString(
                            getResources().getString(R.string.power_saving_mode_tip));
                    final ForegroundColorSpan wordSpan = new ForegroundColorSpan(
                            Color.parseColor("#e83030")); // 颜色
                    spannableStringWord.setSpan(wordSpan, 0, 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tip3.setText(spannableStringWord);
                    tip3.setVisibility(View.VISIBLE);
                    linear35.setVisibility(View.VISIBLE);
                    linear36.setVisibility(View.VISIBLE);

                    workMode = "3";
                }
            }

        });
        String commstate = terminalData.getCommstate();// 1:实时定位，2：点播定位，3：省电定位

        terminalData.getOldgztime();
        String gztime = terminalData.getGztime();
        terminalData.getFeedback();

        if("2".equals(terminalData.getCommstate())) {
            fixms.setChecked(true);
        }else if("3".equals(commstate)) {
            if(gztime.matches("\\d+")) {
                if("0".equals(gztime)) {
                    workMode = "1";
                    wims.setChecked(true);
                }else {
                    workTime = gztime;
                    saveElec.setChecked(true);
                }
            }
        }else {
            wims.setChecked(true);
        }

        saveElec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                if("GT03E".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())){
                    if (isEnableSet(fixms, wims))
                    {
                        int Check = 0;
                        String[] types = { "24小时更新一次" };
                        openSelectDialog(AnotherOrderActivity.this,Check, types);
                    }
                }else {
                    int Check = 0;
                    if (gztime.matches("\\d+") && !gztime.equals("1")) {
                        if (gztime.equals("3")) {
                            Check = 1;
                        } else if (gztime.equals("6")) {
                            Check = 2;
                        } else if (gztime.equals("12")) {
                            Check = 3;
                        } else if (gztime.equals("24")) {
                            Check = 4;
                        } else if (gztime.equals("72")) {
                            Check = 5;
                        }
                    }

                    if (isEnableSet(fixms, wims))
                    {
                        String[] types = { "1小时更新一次", "3小时更新一次", "6小时更新一次", "12小时更新一次", "24小时更新一次", "3天更新一次" };
                        openSelectDialog(AnotherOrderActivity.this,Check, types);
                    }

                }




            }
        });
        cancleIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AnotherOrderActivity.getDialog(AnotherOrderActivity.this).dismiss();

            }
        });
        ensureTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                JSONObject jsonObjs = new JSONObject();
                jsonObjs.put("sn", AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSn());
                jsonObjs.put("issend", "0");
                jsonObjs.put("mode", AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this));
                jsonObjs.put("time", AnotherOrderActivity.getWorkTime(AnotherOrderActivity.this));
                jsonObjs.put("jm", AppUtils.secretStr(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSn()));

                AnotherOrderActivity.getDialog(AnotherOrderActivity.this).dismiss();
                showProgressDialog();

                boolean isSwitchOpe = "2".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate())&& !"2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this));
                boolean isSwitchClo = !"2".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate())&& "2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this));
                if(isSwitchOpe || isSwitchClo ) {
                    jsonObjs.put("state", AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCarstate());
                    jsonObjs.put("type", ("2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this)) ? "1" : "0"));
                    OkHttpUtils.postString()
                            .url("http://api.tracker.example/Command/commDB")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .content(jsonObjs.toString()).build()
                            .execute(new StringCallback() {

                                @Override
                                public void onResponse(String response, int id) {
                                    progressDialog2.dismiss();

                                    JSONObject jsonObject = JSON.parseObject(response);
                                    String string = jsonObject.getString("result");
                                    if ("1".equals(string)) {
                                        TextView workModeText = findViewById(ViewIds2.workModeText);
                                        if (AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this).equals("3")) {
                                            if (AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel().equals(ModelEnum.GT03Pet.getModel())) {
                                                workModeText.setText("定时关机");// 工作模式
                                            }else {
                                                workModeText.setText("省电定位");// 工作模式
                                            }

                                        } else if (AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this).equals("2")) {
                                            workModeText.setText("点播定位");
                                        } else if (AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this).equals("1")) {
                                            workModeText.setText("实时定位");
                                        }

                                        callShowWarningDialog(AnotherOrderActivity.this,"命令已下发!");
                                    } else {

                                        callShowWarningDialog(AnotherOrderActivity.this,"命令下发失败!");
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                   handleRequestError(AnotherOrderActivity.this);
                                    e.printStackTrace();
                                }
                            });
                }else if (!"2".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate())
                        && !"2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this))) {

                    System.out.println("commgz:");
                    OkHttpUtils.postString()
                            .url("http://api.tracker.example/Command/commGZ")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .content(jsonObjs.toString()).build()
                            .execute(new StringCallback() {

                                @Override
                                public void onResponse(String response, int id) {

                                    if (AnotherOrderActivity.this.isStandby()){
                                        progressDialog2.dismiss();
                                    }
                                    AnotherOrderActivity.getDialog(AnotherOrderActivity.this).dismiss();

                                    JSONObject jsonObject = JSON.parseObject(response);
                                    String string = AnotherOrderActivity.callParseCommandResult(AnotherOrderActivity.this,jsonObject, "工作模式设置", "XM03D");
                                    if ("1".equals(string)) {
                                        TextView workModeText = findViewById(ViewIds2.workModeText);
                                        if (AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this).equals("3")) {
                                            if (AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel().equals(ModelEnum.GT03Pet.getModel())) {
                                                workModeText.setText("定时关机");// 工作模式
                                            }else {
                                                workModeText.setText("省电定位");// 工作模式
                                            }

                                        } else if (AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this).equals("2")) {
                                            workModeText.setText("点播定位");
                                        } else if (AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this).equals("1")) {
                                            workModeText.setText("实时定位");
                                        }
                                        return;
                                    }

                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    handleRequestError(AnotherOrderActivity.this);
                                    e.printStackTrace();
                                }
                            });

                }else if(progressDialog2!=null) {
                    // 点播定位未改变时不下发命令
                    progressDialog2.dismiss();
                }

            }
        });
    }

    static void setAlarmState(AnotherOrderActivity activity, int value) {
        activity.alarmState = value;
    }

    static void callShowProgressDialog(AnotherOrderActivity activity) {
        activity.showProgressDialog();
    }

    /**
     * 关闭设备提示信息框
     * */
    private void confirmClose(Dialog dialog2, View v) {
        dialog2.dismiss();
        deviceToggle("close");
    }

    private void showOptionDialog(int selectedIndex, String[] options) {
        View window = this.getLayoutInflater().inflate(R.layout.dialog_option_list, null);
        ListView optionListView = (ListView)window.findViewById(R.id.lv_options);
        AnotherOrderActivity.OptionListAdapter optionAdapter = AnotherOrderActivity.this.new OptionListAdapter(this, options);
        optionAdapter.showSelectIndex(selectedIndex);
        optionListView.setAdapter(optionAdapter);
        this.confirmDialog = new Dialog(this, R.style.option_dialog);
        this.confirmDialog.setContentView(window);
        this.confirmDialog.setCanceledOnTouchOutside(true);
        this.confirmDialog.setCancelable(true);
        this.confirmDialog.show();
        WindowManager.LayoutParams lp = this.confirmDialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        this.confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.confirmDialog.getWindow().setAttributes(lp);
        this.confirmDialog.getWindow().setWindowAnimations(R.style.option_dialog_animation);
    }

    static void setWorkModetxt(AnotherOrderActivity activity, String value) {
        activity.workModetxt = value;
    }

    static void callShowConfirmDialog(AnotherOrderActivity activity, String message, View.OnClickListener listener) {
        activity.showConfirmDialog(message, listener);
    }

    private void showPowerOffConfirm(View v) {
        if ((Integer.parseInt(terminalData.getMonthMS()) & 0x2) == 0x2) {
            Dialog dialog2 = tipSureDialog("远程开机后您的设备将正常工作，恢复数据的发送，您是否确认您的操作？");
            ((TextView)dialog2.findViewById(ViewIds2.tipConfirm)).setOnClickListener(i -> AnotherOrderActivity.this.dismissAndToggleOpen(dialog2, i));
        } else if ("3".equals(terminalData.getCommstate())) {
            showWarningDialog("设备处于定时开机模式，无法进行远程关机操作，请设置成其他工作模式再操作。");
        } else {
            Dialog dialog2 = tipSureDialog("远程关机后您的设备将进入休眠，不再发送任何定位数据，您是否确认您的操作？");
            ((TextView)dialog2.findViewById(ViewIds2.tipConfirm)).setOnClickListener(i -> AnotherOrderActivity.this.confirmClose(dialog2, i));
        }
    }

    /**
     * 不可设置显示警告提示框
     * */
    private void showWarningDialog(String text) {
        final Dialog dialog = myShowDialog(R.layout.dialog_tip);
        ((TextView) dialog.findViewById(R.id.tv_tip)).setText(text);
        ((TextView) dialog.findViewById(R.id.tv_tip_title)).setText("温馨提示");
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        ((ImageButton) dialog.findViewById(R.id.ib_tip_close)).setOnClickListener(listener);
        ((TextView) dialog.findViewById(R.id.tv_tip_confirm)).setOnClickListener(listener);
    }

    static void setWorkMode(AnotherOrderActivity activity, String mode) {
        activity.workMode = mode;
    }


    private void toggleExpand(
            LinearLayout linearLayoutTime, ImageView upOrLowerImgTime, Dialog dialog,
                                              RadioGroup radioGroupMode, ImageView upOrLowerImgMode,
                                              RadioGroup readioGroupAlarm, ImageView upOrLowerImgAlarm, View v) {
        if (linearLayoutTime.isShown()) {
            linearLayoutTime.setVisibility(View.GONE);
            upOrLowerImgTime.setBackgroundResource(R.drawable.ic_collapsed);
        } else {
            linearLayoutTime.setVisibility(View.VISIBLE);
            upOrLowerImgTime.setBackgroundResource(R.drawable.ic_expanded);
            fillWorkTimeDialog(dialog);
            radioGroupMode.setVisibility(View.GONE);
            upOrLowerImgMode.setBackgroundResource(R.drawable.ic_collapsed);
            readioGroupAlarm.setVisibility(View.GONE);
            upOrLowerImgAlarm.setBackgroundResource(R.drawable.ic_collapsed);
        }
    }

    /**
     * 正在下发命令
     */
    private void showProgressDialog() {
        progressDialog2.setMessage(getResources().getString(R.string.sending_command));
        progressDialog2.setCancelable(false);
        progressDialog2.setCanceledOnTouchOutside(true);
        progressDialog2.show();
    }

    static void setWorkTime(AnotherOrderActivity activity, String time) {
        activity.workTime = time;
    }


    private void showSpeedAndDurationPicker(View view) {
        itemList.clear();
        itemList.add("10km/h");
        itemList.add("20km/h");
        itemList.add("30km/h");
        itemList.add("40km/h");
        itemList.add("50km/h");
        itemList.add("60km/h");

        ArrayList<String> saveList = new ArrayList<>();
        saveList.add("1天");
        saveList.add("2天");
        saveList.add("3天");
        saveList.add("5天");
        saveList.add("7天");
        saveList.add("10天");
        saveList.add("15天");
        saveList.add("20天");
        saveList.add("25天");
        saveList.add("30天");

        // 格式为"速度,天数"，转换成两个选项的下标
        String showgztime03ddj = terminalData.getShowgztime03ddj();
        int num1 = 0;
        int num2 = 0;
        if (StringUtils.isNotBlank(showgztime03ddj)) {
            if (showgztime03ddj.contains(",")) {
                String[] array = showgztime03ddj.split(",");
                if ("10".equals(array[0])) {
                    num1 = 0;
                } else if ("20".equals(array[0])) {
                    num1 = 1;
                } else if ("30".equals(array[0])) {
                    num1 = 2;
                } else if ("40".equals(array[0])) {
                    num1 = 3;
                } else if ("50".equals(array[0])) {
                    num1 = 4;
                } else if ("60".equals(array[0])) {
                    num1 = 5;
                }
                if ("1".equals(array[1])) {
                    num2 = 0;
                } else if ("2".equals(array[1])) {
                    num2 = 1;
                } else if ("3".equals(array[1])) {
                    num2 = 2;
                } else if ("5".equals(array[1])) {
                    num2 = 3;
                } else if ("7".equals(array[1])) {
                    num2 = 4;
                } else if ("10".equals(array[1])) {
                    num2 = 5;
                } else if ("15".equals(array[1])) {
                    num2 = 6;
                } else if ("20".equals(array[1])) {
                    num2 = 7;
                } else if ("25".equals(array[1])) {
                    num2 = 8;
                } else if ("30".equals(array[1])) {
                    num2 = 9;
                }
            }
        }

        OptionsPickerView pvNPicker = new OptionsPickerView.Builder(this, new SpeedDurationSelectListener(this))
                .setTitleText("唤醒速度和休眠时长").setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20).setSelectOptions(num1, num2).isDialog(true).build();

        pvNPicker.setNPicker(itemList, saveList, null);
        pvNPicker.show();
    }
    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String message, View.OnClickListener onClickListener) {
        final Dialog dialog = myShowDialog(R.layout.dialog_tip);
        alertDialog = dialog;
        ((TextView) dialog.findViewById(R.id.tv_tip)).setText(message);// 信息
        ((TextView) dialog.findViewById(R.id.tv_tip_title)).setText("温馨提示");// 标题
        ((ImageButton) dialog.findViewById(R.id.ib_tip_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.tv_tip_confirm)).setOnClickListener(onClickListener);
    }

	private void setListener() {
		final Dialog popup = myShowDialog(LayoutIds.dialogListen);
		View callText = (TextView) popup.findViewById(ViewIds2.listenCall);
		View closeButton = (ImageButton) popup.findViewById(ViewIds2.listenClose);
		View confirmText = (TextView) popup.findViewById(ViewIds2.listenConfirm);
		final RadioButton offRadio = (RadioButton) popup.findViewById(ViewIds2.listenOff);
		final RadioButton onRadio = (RadioButton) popup.findViewById(ViewIds2.listenOn);
		String stat = terminalData.getStat();
		int parseInt;
		if (stat.matches("\\d+")) {
			parseInt = Integer.parseInt(stat);
		} else {
			parseInt = 0;
		}
		// Listening counts as on when bit 0x200000 is set and bit 0x100000 is clear
		if ((parseInt & 0x00200000) == 2097152 && (parseInt & 0x00100000) == 0) {
			onRadio.setChecked(true);
		} else {
			offRadio.setChecked(true);
		}
		if (onRadio.isChecked()) {
			callText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent("android.intent.action.DIAL",
							Uri.parse("tel:" + getTerminal(AnotherOrderActivity.this).getSim()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
		} else {
			callText.setClickable(false);
			callText.setBackgroundResource(ViewIds.disabledBackground);
		}
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup.dismiss();
			}
		});
		confirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view3) {
				popup.dismiss();
				String label;
				String type;
				RadioButton offRadioCheck = (RadioButton) popup.findViewById(ViewIds2.listenOff);
				if (((RadioButton) popup.findViewById(ViewIds2.listenOn)).isChecked()) {
					label = "监听开启";
					type = "MSTWO";
				} else {
					label = "监听关闭";
					type = "GB";
				}
				String issend = (isStandby()) ? "2" : "0";
				showProgress(AnotherOrderActivity.this);
				JSONObject object = new JSONObject();
				String[] sn = new String[1];
				object.put("sn", sn[0] = getTerminal(AnotherOrderActivity.this).getSn());
				object.put("type", type);
				object.put("issend", issend);
				object.put("jm", AppUtils.secretStr(sn));
				final String statusLabel = label;
				final String typeCode = type;
				OkHttpUtils.postString().url("http://api.tracking.example/Command/commJT")
						.mediaType(MediaType.parse("application/json; charset=utf-8"))
						.content(object.toString()).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int param2) {
						onCommandError(AnotherOrderActivity.this);
						e.printStackTrace();
					}

					@Override
					public void onResponse(final String text, int param2) {
						JSONObject result = JSON.parseObject(text);
						callParseCommandResult(AnotherOrderActivity.this, result, "监听模式", "offLisn");
						if ("1".equals(result.getString("result"))) {
							((TextView) (findViewById(ViewIds2.listenModeText))).setText(statusLabel);
							if (isStandby()) {
								JSONObject object = new JSONObject();
								object.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
								object.put("name", "JT" + typeCode);
								object.put("par", "");
								object.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
								OkHttpUtils.postString().url("http://api.tracking.example/Command/commUpStat")
										.mediaType(MediaType.parse("application/json; charset=utf-8"))
										.content(object.toString()).build().execute(new StringCallback() {
									@Override
									public void onError(Call call, Exception e, int param2) {
										onCommandError(AnotherOrderActivity.this);
									}

									@Override
									public void onResponse(String text, int param2) {
									}
								});
							}
						}
					}
				});
			}
		});
	}


	static Dialog openTipDialog(AnotherOrderActivity activity, String message, String buttonText,
			View.OnClickListener listener) {
		return activity.showTipDialog(message, buttonText, listener);
	}

	private void onDismissClick(View view) {
		dialog.dismiss();
	}

	private void sendAlarmOff() {
		showProgressDialog();
		String issend = isStandby() ? "2" : "0";
		JSONObject object = new JSONObject();
		object.put("sn", terminalData.getSn());
		object.put("type", "KQ");
		object.put("issend", issend);
		object.put("jm", AppUtils.secretStr(terminalData.getSn()));
		OkHttpUtils.postString().url("http://api.tracking.example/Command/commDD")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(object.toString()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int param2) {
				onCommandError(AnotherOrderActivity.this);
			}

			@Override
			public void onResponse(String text, int param2) {
				JSONObject object = JSON.parseObject(text);
				callParseCommandResult(AnotherOrderActivity.this, object, "断电报警", "offAlarm");
			}
		});
	}


	static void runUpdateSosNumber(AnotherOrderActivity activity, String tel) {
		activity.updateSosNumber(tel);
	}

	private void onConfirmDismiss(View view) {
		dialog.dismiss();
		sendSleepCommand();
	}

	private void showCutOilDialog() {
		int parseInt;
		String spe = terminalData.getSpe();
		if (spe != null && spe.matches("\\d+")) {
			parseInt = Integer.parseInt(spe);
		} else {
			parseInt = 0;
		}
		String message;
		if (parseInt > 0) {
			if (parseInt > 20) {
				message = "车速超过20km/h,断油可能无效!";
			} else {
				message = "车辆行驶状态下进行停止供油可能会造成不可预知的安全问题,您确认要进行断油操作吗?";
			}
		} else if (terminalData.getModel().contains("电动车")) {
			cutType = "2";
			message = "切断电机的供电将造成车辆无法行驶!";
		} else if ("ET02DPLUS".equals(terminalData.getModel())) {
			message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供电吗?";
			cutType = "1";
		} else if ("GT02D通用版".equals(terminalData.getModel())) {
			if (terminalData.getCarimg().startsWith("ddc")) {
				message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供电吗?";
				cutType = "1";
			} else {
				message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供油吗?";
				cutType = "2";
			}
		} else if ("GT02D+".equals(terminalData.getModel()) || "GT02D4G".equals(terminalData.getModel()) || "GT02DE".equals(terminalData.getModel()) || "GT02D-P".equals(terminalData.getModel())) {
			message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供油或者供电吗?";
			cutType = "2";
		} else if (terminalData.getModel().startsWith("ET02D")) {
			String model = terminalData.getModel();
			if (!"ET02DPLUS".equals(model) && !"ET02D电动车".equals(model)) {
				message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供油或者供电吗?";
				cutType = "2";
			} else {
				message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供电吗?";
				cutType = "1";
			}
		} else {
			message = "下发断油电指令后，车辆会熄火，请确保车辆安全后再进行操作！" + "您确认要停止对车辆的供油或者供电吗?";
			cutType = "2";
		}
		final Dialog popup = myShowDialog(LayoutIds.dialogCutOil);
		popup.setCanceledOnTouchOutside(false);
		TextView contentText = (TextView) popup.findViewById(ViewIds2.cutOilMessage);
		contentText.setText(message);
		final RelativeLayout passwordLayout = (RelativeLayout) popup.findViewById(ViewIds2.cutOilPasswordLayout);
		final EditText passwordEdit = (EditText) popup.findViewById(ViewIds2.cutOilPassword);
		final TextView hintText = (TextView) popup.findViewById(ViewIds2.cutOilPasswordLabel);
		View closeButton = (ImageButton) popup.findViewById(ViewIds2.cutOilClose);
		View confirmText = (TextView) popup.findViewById(ViewIds2.cutOilConfirm);
		if (isStandby()) {
			passwordLayout.setVisibility(View.GONE);
		} else {
			passwordLayout.setVisibility(View.VISIBLE);
		}
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				oilSwitch.setCheck(false);
			}
		});
		confirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isStandby()) {
					String inputPwd = passwordEdit.getText().toString();
					String hiddenPwd = prefs.getString("hiddenpwd");
					if (StringUtils.isBlank(inputPwd)) {
						showToast("请输入登录密码!");
						return;
					}
					if (!hiddenPwd.equals(inputPwd)) {
						showToast("密码不正确!");
						return;
					}
				}
				popup.dismiss();
				showProgress(AnotherOrderActivity.this);
				String issend = (isStandby()) ? "2" : "0";
				JSONObject object = new JSONObject();
				object.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
				object.put("type", "DY");
				object.put("issend", issend);
				object.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
				OkHttpUtils.postString().url("http://api.tracking.example/Command/commYL")
						.mediaType(MediaType.parse("application/json; charset=utf-8"))
						.content(object.toString()).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int param2) {
						onCommandError(AnotherOrderActivity.this);
					}

					@Override
					public void onResponse(String text, int param2) {
						JSONObject object = JSON.parseObject(text);
						String model = getTerminal(AnotherOrderActivity.this).getModel();
						String mode = "oilgt06";
						if ("GT06".equals(model) || "GT06N".equals(model) || "GT06B".equals(model) || "GT06A".equals(model) || "GT06C".equals(model) || "GT02CP".equals(model)) {
							mode = "oilgt06";
						} else {
							if ("GT05".equals(model) || "GT07".equals(model)) {
								mode = "oilgt07";
							} else {
								if ("LH203".equals(model)) {
									mode = "LH203";
								} else if ("GT02D-P".equals(model)) {
									mode = "RELAY";
								} else {
									if (model.startsWith("ET02D") || "G11B".equals(model) || "GT02D-4G".equals(model) || "智能锂电".equals(model) || "GT02D+".equals(model) || "GT02DE".equals(model) || "GT02D4G".equals(getTerminal(AnotherOrderActivity.this).getModel())) {
										mode = "PRELAY";
									}
								}
							}
						}
						callParseCommandResult(AnotherOrderActivity.this, object, "断油", mode);
						AnotherOrderActivity activity = AnotherOrderActivity.this;
						callChangeOrderType(activity, getCutType(activity));
					}
				});
			}
		});
	}


	private void showOptionPicker(TextView targetText, View anchor) {
		OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionPickListener(this, targetText)).setSelectOptions(9, 0).setLineSpacingMultiplier(2.0f).setContentTextSize(20).isDialog(true).build();
		picker.setNPicker(alarmItems, contactItems, null);
		picker.show();
	}

	private Dialog showTipDialog(String message, String buttonText, View.OnClickListener listener) {
		final Dialog popup = myShowDialog(LayoutIds.dialogTip);
		((TextView) popup.findViewById(ViewIds2.tipMessage)).setText(message);
		((TextView) popup.findViewById(ViewIds2.tipTitle)).setText("温馨提示");
		View.OnClickListener closeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popup.dismiss();
			}
		};
		((ImageButton) popup.findViewById(ViewIds2.tipClose)).setOnClickListener(closeListener);
		((TextView) popup.findViewById(ViewIds2.tipCancel)).setOnClickListener(closeListener);
		TextView confirmText = (TextView) popup.findViewById(ViewIds2.tipConfirm);
		confirmText.setText(buttonText);
		confirmText.setOnClickListener(listener);
		return popup;
	}


	private void onAlarmModeConfirm(CheckBox primaryBox, CheckBox secondaryBox, Dialog dialog, View anchor) {
		if (!primaryBox.isChecked() && !secondaryBox.isChecked()) {
			showToast("请至少选择一种报警方式!");
			return;
		}
		dialog.dismiss();
		String mode = "2";
		if (primaryBox.isChecked() && !secondaryBox.isChecked()) {
			mode = "2";
		} else if (!primaryBox.isChecked() && secondaryBox.isChecked()) {
			mode = "1";
		} else if (primaryBox.isChecked() && secondaryBox.isChecked()) {
			mode = "3";
		}
		toggleFenceAlarm(mode);
	}

	private void updateSosNumber(final String tel) {
		JSONObject object = new JSONObject();
		String sn = terminalData.getSn();
		object.put("sn", sn);
		object.put("tel", tel);
		object.put("type", "".equals(tel) ? "QC" : "SZ");
		object.put("jm", AppUtils.secretStr(sn));
		OkHttpUtils.postString().url("http://api.tracking.example/Command/commUpTel").mediaType(
				MediaType.parse("application/json; charset=utf-8"))
				.content(object.toString()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int param2) {
			}

			@Override
			public void onResponse(final String text, int param2) {
				if ("1".equals(JSON.parseObject(text).getString("result"))) {
					((TextView) findViewById(ViewIds2.sosNumber)).setText(tel);
					getTerminal(AnotherOrderActivity.this).setSosnumber(tel);
					callShowWarningDialog(AnotherOrderActivity.this, "车主号码设置成功");
				} else {
					callShowWarningDialog(AnotherOrderActivity.this, "车主号码设置失败");
				}
			}
		});
	}


	private void showPageAt(final ArrayList list, int page) {
		for (int i = 0; i < list.size(); ++i) {
			if (i == page - 1) {
				((TimeSelectorView) list.get(i)).show();
			} else {
				((TimeSelectorView) list.get(i)).hide();
			}
		}
	}


    private void showBindPhoneDialog(final String type) {
        final Dialog dialog = myShowDialog(LayoutIds.layout_dialog_auth_c);
        final EditText viewById = (EditText) dialog.findViewById(ViewIds.et_bind_phone);
        final RelativeLayout viewById1 = (RelativeLayout) dialog.findViewById(ViewIds.rel_warm2);
        final String loginName = prefs.getString("loginname");
        final String userTel = prefs.getString("usertel");
        String sosnumber = terminalData.getSosnumber();
        if (sosnumber == null || !sosnumber.matches("\\d+")) {
            viewById.setText("");

        } else {
            viewById.setText(sosnumber);
            if (sosnumber.equals(loginName) || sosnumber.equals(userTel)) {
                viewById1.setVisibility(View.GONE);
            } else {
                viewById1.setVisibility(View.VISIBLE);
            }
        }
        //关闭
        ((ImageButton) dialog.findViewById(ViewIds.ib_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type.equals("msg")) {
                    msgSwitch.setCheck(!msgSwitch.getCheck());
                }
                if (type.equals("tel")) {
                    telSwitch.setCheck(!telSwitch.getCheck());
                }
            }
        });

        viewById.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone_num = s.toString();
                if (phone_num.matches("^1[0-9]{10}$")) {
                    if (phone_num.equals(loginName) || phone_num.equals(userTel)) {
                        viewById1.setVisibility(View.GONE);
                    } else {
                        viewById1.setVisibility(View.VISIBLE);
                    }
                } else if ("".equals(phone_num)) {
                    viewById1.setVisibility(View.GONE);
                }
            }
        });
        final TextView tv_code = (TextView) dialog.findViewById(ViewIds.tv_send_code);
        final CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_code.setText("        " + millisUntilFinished / 1000 + "s        ");
            }

            @Override
            public void onFinish() {
                tv_code.setEnabled(true);
                tv_code.setTextColor(getResources().getColor(ColorIds.send_code_text));
                tv_code.setText("获取验证码");
            }
        };
        //获取验证码
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewById.getText().toString();
                if (phone.matches("^1[0-9]{10}$")) {
                    tv_code.setEnabled(false);
                    tv_code.setTextColor(Color.GRAY);
                    timer.start();
                    prefs.getString("isvar");
                    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                    json.put("tel", phone);
                    json.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    json.put("jm", AppUtils.secretStr(phone));
                    OkHttpUtils.postString()
                            .url("http://api.fleet.example/Login/sendCode")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(json.toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                }
                            });
                } else {
                    showToast("请输入正确的手机号码!");
                }
            }
        });
        final EditText et_code = (EditText) dialog.findViewById(ViewIds.et_phone_code);
        ((TextView) dialog.findViewById(ViewIds.btn_bind_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = false;
                String number1 = ((EditText) dialog.findViewById(ViewIds.et_bind_phone)).getText().toString();
                if (number1.equals(loginName) || number1.equals(userTel) || "".equals(number1)) {
                    flag = false;
                } else {
                    flag = true;
                }
                String code = et_code.getText().toString();
                if (flag) {
                    if ("".equals(code) || !code.matches("\\d+")) {
                        showToast("请输入有效的验证码！");
                        return;
                    }
                }
                timer.cancel();
                if (number1.matches("1\\d{10}$")) {
                    dialog.dismiss();
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber == null || !sosnumber.matches("\\d+")) {
                        setSelectedMode(AnotherOrderActivity.this, "设置手机号码");
                        setTelCheckCode(number1, type, flag, code);
                        return;
                    } else if (!getTerminal(AnotherOrderActivity.this).getSosnumber().equals(number1)) {
                        setSelectedMode(AnotherOrderActivity.this, "修改手机号码");
                        setTelCheckCode(number1, "none", flag, code);
                        return;
                    }
                }else if (!"".equals(number1))
                {
                    showToast("请输入正确的手机号码!");
                } else {//清除手机号码
                    dialog.dismiss();
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber != null && sosnumber.matches("\\d+")) {//清除号码时之前就设置过号码
                        showProgress(AnotherOrderActivity.this);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                        jsonObject.put("tel", number1);
                        jsonObject.put("type", "QC");
                        jsonObject.put("jm", AppUtils.secretStr(new String[]{getTerminal(AnotherOrderActivity.this).getSn()}));
                        OkHttpUtils.postString()
                                .url("http://api.fleet.example/Command/commUpTel")
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .content(jsonObject.toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        runCheckNetwork(AnotherOrderActivity.this);
                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        progressDialog2.dismiss();
                                        JSONObject fromJson = JSON.parseObject(s);
                                        String result2 = fromJson.getString("result");
                                        if ("1".equals(result2)) {
                                            TextView ivSosUn = (TextView) findViewById(ViewIds.telCountText);
                                            ivSosUn.setVisibility(View.GONE);
                                            TextView ivSosInvalid = (TextView) findViewById(ViewIds.telPendingText);
                                            ivSosInvalid.setVisibility(View.VISIBLE);
                                            TextView ivIsCall = (TextView) findViewById(ViewIds.msgCountText);
                                            ivIsCall.setVisibility(View.GONE);
                                            TextView ivNoCall = (TextView) findViewById(ViewIds.msgPendingText);
                                            ivNoCall.setVisibility(View.VISIBLE);
                                            getTerminal(AnotherOrderActivity.this).setSosnumber("");
                                            callShowWarningDialog(AnotherOrderActivity.this, "清除手机号码成功!");
                                        } else {
                                            callShowWarningDialog(AnotherOrderActivity.this, "清除手机号码失败!");
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }


    private void checkNetwork() {
        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        if (!NetworkUtils.isNetAvailable(this)) {
            findViewById(ViewIds.check_network).setVisibility(View.VISIBLE);
            findViewById(ViewIds.check_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetAvailable(AnotherOrderActivity.this)) {
                        findViewById(ViewIds.check_network).setVisibility(View.GONE);
                        reload(AnotherOrderActivity.this);
                    }
                }
            });
        }
    }

    public void appAlarmTest() {//app报警测试

        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("jm", AppUtils.secretStr(new String[]{terminalData.getSn()}));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Remind/remindTestAPP")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            onAlarmTestSuccess(AnotherOrderActivity.this);
                        } else {
                            callShowWarningDialog(AnotherOrderActivity.this, "app报警测试失败!");
                        }
                    }
                });
    }

    boolean isStandby() {
        int c = 0, d = 0, e = 0;
        terminalData.getModel();
        String carState = terminalData.getCarstate();
        String commstate = terminalData.getCommstate();
        if (carState.contains("低电")) {
            if ("2".equals(commstate) || "3".equals(commstate)) {
                c = 1;
            }
        } else if (carState.contains("潜伏") || carState.contains("省电")) {
            c = 1;
        } else if (carState.contains("休眠")) {
            d = 1;
        } else if (carState.contains("离线") || carState.contains("关机")) {
            e = 1;
        }
        return (c == 1 || d == 1 || e == 1);
    }

    public void closeAppAlarm() {// 关闭APP报警请求
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "APPGB");
        object.put("par", "APP");
        object.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            getStatusText(AnotherOrderActivity.this).setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void closeMsgAlarm() {// 关闭短信提醒
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "MSGGB");
        object.put("par", "MSG");
        object.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        if (response != null) {
                            JSONObject json = JSON.parseObject(response);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                TextView ivMsgState1 = (TextView) findViewById(ViewIds.msgPendingText);
                                ivMsgState1.setVisibility(View.VISIBLE);
                                if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
                                    ivMsgState1.setText(StringIds.msg_alarm_string2);
                                }
                                TextView ivMsgState2 = (TextView) findViewById(ViewIds.msgCountText);
                                ivMsgState2.setVisibility(View.GONE);
                                getMsgHint(AnotherOrderActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public void closeTelAlarm() {// 关闭电话提醒
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "TELGB");
        object.put("par", "TEL");
        object.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject json = JSON.parseObject(response);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                TextView ivSosState1 = (TextView) findViewById(ViewIds.telCountText);
                                TextView ivSosState2 = (TextView) findViewById(ViewIds.telPendingText);
                                ivSosState2.setVisibility(View.VISIBLE);
                                if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
                                    ivSosState2.setText(StringIds.sos_failtime_info);
                                }
                                ivSosState1.setVisibility(View.GONE);
                                getCommandView(AnotherOrderActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public void device(final String code) {
        showProgressDialog();
        JSONObject object = new JSONObject();
        String sn = terminalData.getSn();
        object.put("sn", sn);
        if (terminalData.getCarstate().contains("休眠") || terminalData.getCarstate().contains("离线")) {
            object.put("issend", "2");
        } else {
            object.put("issend", "0");
        }
        object.put("jm", AppUtils.secretStr(sn));
        String url = AppConfig.getBaseUrl() + code;
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        if (response != null) {
                            JSONObject json = JSON.parseObject(response);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                callShowWarningDialog(AnotherOrderActivity.this, "命令下发成功!");
                            } else {
                                callShowWarningDialog(AnotherOrderActivity.this, "命令下发失败!");
                            }
                        }
                    }
                });
    }

    public void deviceToggle(final String type) {
        showProgressDialog();
        JSONObject object = new JSONObject();
        String sn = terminalData.getSn();
        object.put("sn", sn);
        if (isStandby()) {
            object.put("issend", "2");
        } else {
            object.put("issend", "0");
        }
        object.put("type", type);
        object.put("jm", AppUtils.secretStr(sn));
        String url = AppConfig.getBaseUrl() + "/Command/commRemotePower";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        if (response != null) {
                            JSONObject jsonm = JSON.parseObject(response);
                            String result = jsonm.getString("result");
                            if ("1".equals(result)) {
                                Button startButton = (Button) findViewById(ViewIds2.powerButton);
                                if ("open".equals(type)) {
                                    callShowWarningDialog(AnotherOrderActivity.this, "开机操作已完成!");
                                    startButton.setText("关机");
                                    startButton.setTextColor(getResources().getColor(ColorIds.power_off_text, null));
                                    startButton.setBackgroundResource(DrawableIds.power_off_bg);
                                } else {
                                    callShowWarningDialog(AnotherOrderActivity.this, "关机操作已完成!");
                                    startButton.setText("开机");
                                    startButton.setTextColor(getResources().getColor(ColorIds.power_on_text, null));
                                    startButton.setBackgroundResource(DrawableIds.power_on_bg);
                                }
                                SystemClock.sleep(300);
                                getVirState();
                            } else {
                                callShowWarningDialog(AnotherOrderActivity.this, "命令下发失败!");
                            }
                        }
                    }
                });
    }


    public void getVirState() {
        SystemClock.sleep(800);
        progressDialog2.setMessage(getResources().getString(StringIds.loading));
        progressDialog2.show();
        String isVir = prefs.getString("isvar");
        String carSn = getIntent().getStringExtra("carsn");
        String jm = AppUtils.secretStr(new String[]{carSn});
        Map<String, String> params = new HashMap();
        params.put("sn", carSn);
        params.put("isvir", isVir);
        params.put("jm", jm);
        GetBuilder getRequest = OkHttpUtils.get().url("http://api.fleet.example/Terminal/bcx_selTerGZ");
        getRequest.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog2.dismiss();
                if (!NetworkUtils.isNetAvailable(AnotherOrderActivity.this)) {
                    showToast("无网络连接");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog2.dismiss();
                TerminalResult terminalResult = JSON.parseObject(response, TerminalResult.class);
                String result = terminalResult.getResult();
                if ("1".equals(result)) {
                    TerminalResultDatas datas = terminalResult.getDatas();
                    getTerminal(AnotherOrderActivity.this).setZdmode(datas.getZdmode());
                    getTerminal(AnotherOrderActivity.this).setStat(datas.getStat());
                    getTerminal(AnotherOrderActivity.this).setCountBJ(datas.getCountBJ());
                    getTerminal(AnotherOrderActivity.this).setCountJT(datas.getCountJT());
                    refreshStatus(AnotherOrderActivity.this);
                } else if ("0".equals(result)) {
                    showToast("无设备信息");
                    finish();
                } else {
                    showToast("设备信息获取失败");
                    finish();
                }
            }
        });
    }

    public void goFence() {
        Intent intent = new Intent(AnotherOrderActivity.this, FenceActivity.class);

        intent.putExtra("tid", terminalData.getT_id());
        intent.putExtra("sn", terminalData.getSn());
        System.out.println("lon:" + terminalData.getLon() + " lat:" + terminalData.getLat());
        System.out.println("oldlon:" + terminalData.getOldlon() + " oldlat:" + terminalData.getOldlat());

        intent.putExtra("lon", terminalData.getGlon());
        intent.putExtra("lat", terminalData.getGlat());
        intent.putExtra("oldlat", terminalData.getOldlat());
        intent.putExtra("oldlon", terminalData.getOldlon());
        startActivityForResult(intent, 1);
    }

    public void goMsgAgreement(boolean isHasBtn) {
        Intent intent = new Intent();
        intent.setClass(this, MsgAgreement.class);
        intent.putExtra("isHasBtn", isHasBtn);
        startActivityForResult(intent, 201);
    }

    public void goSetShake() {
        terminalData.getModel();
        // 是否待机
        if (!isStandby()) {
            showProgressDialog();
        }
        String sn = terminalData.getSn();
        if (isStandby()) {

            JSONObject params = new JSONObject();
            params.put("sn", sn);
            if ("关闭".equals(logBuffer.toString())) {
                params.put("par", "");
                params.put("type", "GB");
            } else {
                params.put("par", logBuffer.toString());
                params.put("type", "KQ");
            }
            params.put("issend", "2");
            params.put("jm", AppUtils.secretStr(sn));

            OkHttpUtils
                    .postString()
                    .url("http://api.tracker.example/Command/commZD")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JSON.toJSONString(params))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            handleNetworkError(AnotherOrderActivity.this);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject jb;
                            if ("1".equals(JSON.parseObject(response).getString("result"))) {
                                jb = new JSONObject();
                                jb.put("sn",
                                        getTerminal(AnotherOrderActivity.this).getSn());
                                if ("关闭".equals(logBuffer
                                        .toString())) {
                                    jb.put("par", "");
                                    jb.put("name", "ZDGB");
                                } else {
                                    jb.put("par", logBuffer
                                            .toString());
                                    jb.put("name", "ZDKQ");
                                }
                                jb.put(
                                        "jm",
                                        AppUtils
                                                .secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                                OkHttpUtils
                                        .postString()
                                        .url("http://api.tracker.example/Command/commUpStat")
                                        .mediaType(
                                                MediaType
                                                        .parse("application/json; charset=utf-8"))
                                        .content(
                                                JSON.toJSONString(jb))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(
                                                    Call call,
                                                    Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                            }
                                        });
                                updateCarId();
                                showToast("命令已保存，设备唤醒后执行!");
                            } else {
                                showToast("命令下发失败!");
                            }
                        }
                    });
        } else {

            JSONObject param = new JSONObject();

            param.put("sn", sn);
            if ("关闭".equals(logBuffer
                    .toString())) {
                param.put("par", "");
                param.put("type", "GB");
            } else {
                param.put("par", logBuffer
                        .toString());
                param.put("type", "KQ");
            }
            param.put("issend", "0");
            param.put(
                    "jm",
                    AppUtils.secretStr(sn));

            OkHttpUtils.postString()
                    .url("http://api.tracker.example/Command/commZD")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JSON.toJSONString(param))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            handleNetworkError(AnotherOrderActivity.this);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if ("1".equals(JSON.parseObject(response).getString("result"))) {
                                if ("关闭".equals(logBuffer
                                        .toString())) {
                                    saveCommandStateAsync(AnotherOrderActivity.this, "震动报警关闭", "lmdusf");
                                } else {
                                    saveCommandStateAsync(AnotherOrderActivity.this, "震动报警设置", "lmdusf");
                                }
                            }
                        }
                    });
        }
    }

    public void goTelAgreement(boolean isHasBtn) {
        Intent intent = new Intent();
        intent.setClass(this, TelAgreement.class);
        intent.putExtra("isHasBtn", isHasBtn);
        startActivityForResult(intent, 200);
    }

    public void goWxAgreement(boolean isHasBtn) {
        Intent intent = new Intent();
        intent.setClass(this, WxAgreement.class);
        intent.putExtra("isHasBtn", isHasBtn);
        intent.putExtra("sn", terminalData.getSn());
        startActivity(intent);
    }

    public boolean isEnableSet(final RadioButton rb, final RadioButton rb2) {

        String stat = terminalData.getStat();
        int intS = 0;
        if (stat.matches("\\d+")) {
            intS = Integer.parseInt(stat);
        }
        int prevented_disassembly = intS & 0x10;
        if (prevented_disassembly == 0x10) {
            showToast("防拆开关弹起!无法进入省电模式!");
            final Dialog dlg = new Dialog(this, StyleIds.dialog_nofloat_notitle);
            View localView = getLayoutInflater().inflate(LayoutIds.dialog_video_tip, null);

            dlg.setContentView(localView);

            TextView title2 = (TextView) dlg.findViewById(ViewIds.dialog_message);
            title2.setText("防拆开关弹起!无法进入省电模式!");

            Button cancleButton1 = (Button) dlg.findViewById(ViewIds.btn_cancel);
            Button confirmButton1 = (Button) dlg.findViewById(ViewIds.btn_confirm);

            dlg.show();
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(true);
            confirmButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    if ("2".equals(getTerminal(AnotherOrderActivity.this).getCommstate())) {
                        rb.setChecked(true);
                    } else {
                        rb2.setChecked(true);
                    }
                }
            });
            cancleButton1.setVisibility(View.GONE);

            VideoView videoView = (VideoView) dlg.findViewById(ViewIds.video_view);

            videoView.setVisibility(View.VISIBLE);
            videoView.setKeepScreenOn(true);

            videoView.setVideoURI(Uri.parse("android.resource://com.quavovel.baidumap/" + RawIds.tip_video));
            videoView.start();

            // 循环播放
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });

            return false;
        }
        return true;
    }

    public void msgAlarmTest() {
        JSONObject ob = new JSONObject();
        String sn = terminalData.getSn();
        ob.put("sn", sn);
        ob.put("jm",
                AppUtils.secretStr(sn));
        OkHttpUtils
                .postString()
                .url("http://api.tracker.example/Remind/remindTestMSG")
                .mediaType(
                        MediaType.parse("application/json; charset=utf-8"))
                .content(ob.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handleNetworkError(AnotherOrderActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog2.dismiss();
                if (response == null) {
                    return;
                }
                JSONObject object = JSONObject
                        .parseObject(response);
                if ("1".equals(object.getString("result"))) {
                    onMsgAlarmTestSuccess(AnotherOrderActivity.this);
                } else {
                    callShowWarningDialog(AnotherOrderActivity.this, "短信报警测试失败!");
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        alarmHelper = SettingsPageBinding.inflate(getLayoutInflater());
        return alarmHelper.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 199 && data != null) {
            boolean telAgreement = data.getBooleanExtra("flag", false);
            if (telAgreement) {
                telSwitch.setCheck(false);
            }
        }
        if (requestCode == 201 && resultCode == 199 && data != null) {
            boolean telAgreement = data.getBooleanExtra("flag", false);
            if (telAgreement) {
                msgSwitch.setCheck(false);
            }
        }
        if (resultCode == 200) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        if (resultCode == 201) {
            handler.sendEmptyMessageDelayed(2, 1000);
        }
        if (requestCode == 300) {
            goTelAgreement(true);
        }
        if (requestCode == 301) {
            goMsgAgreement(true);
        }
        if (requestCode == 100 && resultCode == 300) {
            areaSwitch.setCheck(false);
        }

        if (requestCode == 1 && resultCode == 1) {
            String rad = data.getStringExtra("rad");
            TextView weilan = findViewById(ViewIds2.fenceText);
            weilan.setText("当前你设置的围栏为" + rad + "m,");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
        armSwitch.deInit();
        reminderSwitch.deInit();
        oilSwitch.deInit();
        speedSwitch.deInit();
        areaSwitch.deInit();
        appAlarmSwitch.deInit();
        wxSwitch.deInit();
        telSwitch.deInit();
        msgSwitch.deInit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent data = new Intent();
        data.putExtra("sosNumber", terminalData.getSosnumber());
        this.setResult(1, data);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 跳转到微信
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
            //保存二维码
            saveQrCode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SystemClock.sleep(300);
        loadTerminalSettings();
    }

    //微信通知
    public void openWeixinAlarm() {
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "WXKQ");
        object.put("par", "WX");
        object.put("jm",
                AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils
                .postString()
                .url("http://api.tracker.example/Command/commUpCarID")
                .mediaType(
                        MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog2 != null) {
                            progressDialog2.dismiss();
                        }
                        handleNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject object = JSONObject
                                    .parseObject(response);
                            if ("1".equals(object.getString("result"))) {
                                findViewById(ViewIds2.wechat_authorized_view).setVisibility(View.VISIBLE);
                                TextView wxTitle = findViewById(ViewIds2.wechat_hint_text);
                                wxTitle.setText("已授权微信接收报警通知");
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData(Bundle bundle, Intent intent) {
        super.initData(bundle, intent);

        // 向上查找到 Android 目录之外的存储根目录
        File file = AnotherOrderActivity.this.getExternalFilesDir(null);
        do {
            Objects.requireNonNull(file);
            file = file.getParentFile();
            Objects.requireNonNull(file);
        } while (file.getAbsolutePath().contains("/Android"));
        if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
            this.picSavePath = file.getAbsolutePath() + "/bcx/savePic";
        } else {
            this.picSavePath = "/mnt/sdcard" + "/bcx/savePic";
        }

        prefs = new PreferenceStore(this, "CarGps");

        alarmTypes = prefs.getString("limit");

        progressDialog2 = new ProgressDialog(this);

        titleView = findViewById(ViewIds.title_view);
        titleView.removeRight();

        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                if (getTerminal(AnotherOrderActivity.this) != null) {
                    Intent data = new Intent();
                    data.putExtra("sosNumber", getTerminal(AnotherOrderActivity.this).getSosnumber());
                    setResult(1, data);
                    finish();
                } else {
                    finish();
                }
            }
        });

        receiver = new CommandResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bcxcommand.refresh");
        filter.addAction("wx.refresh");
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        bindViews();
    }

    @SuppressWarnings("deprecation")
    public void recoverOil() {

        final Dialog dd = myShowDialog(LayoutIds.dialog_confirm);

        dd.setCanceledOnTouchOutside(false);// 外围点击失效

        String oillRecover = "您确认要恢复油路或者供电吗";
        TextView c = (TextView) dd.findViewById(ViewIds.tv_dialog_message);
        c.setText(oillRecover);
        String Cmodel = terminalData.getModel();
        if ("GT02D通用版".equals(Cmodel)) {
            String carimg = terminalData.getCarimg();
            if (carimg.startsWith("ddc")) {
                oillRecover = "您确认要恢复供电吗?";
                c.setText(oillRecover);
                cutType = "3";
            } else {
                oillRecover = "您确认要恢复油路吗?";
                c.setText(oillRecover);
                cutType = "4";
            }
        }

        if (terminalData.getModel().startsWith("ET02D")) {
            String Model = terminalData.getModel();
            if ("ET02DPLUS".equals(Model) || "ET02D电动车".equals(Model)) {
                oillRecover = "您确认要恢复供电吗?";
                c.setText(oillRecover);
                cutType = "3";
            } else {
                oillRecover = "您确认要恢复油路或者供电吗?";
                c.setText(oillRecover);
                cutType = "4";
            }
        }
        if ("GT02D+".equals(terminalData.getModel()) || "GT02D4G".equals(terminalData.getModel())
                || "GT02DE".equals(terminalData.getModel()) || "GT02D-P".equals(terminalData.getModel())) {
            oillRecover = "您确认要恢复油路或者供电吗?";
            c.setText(oillRecover);
            cutType = "4";
        }

        RelativeLayout layout = (RelativeLayout) dd.findViewById(ViewIds.extra_layout);
        layout.setVisibility(View.GONE);

        ImageButton cancleButton1 = (ImageButton) dd.findViewById(ViewIds.ib_dialog_close);
        TextView confirmButton1 = (TextView) dd.findViewById(R.id.tv_confirm);

        cancleButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dd.dismiss();
                oilSwitch.setCheck(true);
            }
        });

        confirmButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dd.dismiss();
                showProgress(AnotherOrderActivity.this);
                boolean standby = isStandby();//是否待机
                String issend = "0";
                if (standby) {//待机
                    issend = "2";
                }
                JSONObject param = new JSONObject();
                param.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                param.put("type", "HF");
                param.put("issend", issend);

                param.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                System.out.println("param:" + param.toJSONString());
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commYL")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(param.toString())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handleNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject command = JSON.parseObject(response);
                        String model = getTerminal(AnotherOrderActivity.this).getModel();
                        String key = "oilgt06";
                        if ("GT06".equals(model) || "GT06B".equals(model) || "GT06N".equals(model)
                                || "GT06A".equals(model) || "GT02CP".equals(model)) {
                            key = "oilgt06";
                        } else if ("GT05".equals(model) || "GT07".equals(model)) {
                            key = "oilgt07";
                        } else if ("LH203".equals(model)) {
                            key = "LH203";
                        } else if ("GT02D-P".equals(model)) {
                            key = "RELAY";
                        } else if (model.startsWith("ET02D") || "G11B".equals(model) || "GT02D-4G".equals(model)
                                || "智能锂电".equals(model) || "GT02D+".equals(model) || "GT02DE".equals(model)
                                || "GT02D4G".equals(getTerminal(AnotherOrderActivity.this).getModel())) {
                            key = "PRELAY";
                        }
                        callParseCommandResult(AnotherOrderActivity.this, command, "恢复油路", key);
                        callChangeOrderType(AnotherOrderActivity.this, getCutType(AnotherOrderActivity.this));
                    }
                });
            }
        });
    }

    /**
     * 设置报警手机号码
     */
    public void setCarNum(String carnum,String type,String... dataType){
        showProgressDialog();
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("tel",carnum);
        json.put("type","SZ");
        json.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils
                .postString()
                .url("http://server.example/Command/commUpTel")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        JSONObject json = JSON.parseObject(result);
                        String code = json.getString("result");
                        if("1".equals(code))
                        {
                            progressDialog2.dismiss();
                            TextView tv = (TextView) findViewById(ViewIds.telCountText);
                            TextView tv2 = (TextView) findViewById(ViewIds.msgCountText);
                            String string = getResources().getString(R.string.sos_number_format);
                            String messageS = String.format(string, carnum);
                            tv.setText(messageS);
                            tv2.setText(messageS);
                            AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).setSosnumber(carnum);
                            if("tel".equals(type)){
                                if("0".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSimvers())){
                                    AnotherOrderActivity.showTelPrompt(AnotherOrderActivity.this);
                                }else{
                                    goTelAgreement(true);
                                }
                            } else if("msg".equals(type)){
                                if("0".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSimvers())){
                                    AnotherOrderActivity.showMsgPrompt(AnotherOrderActivity.this);
                                }else{
                                    goMsgAgreement(true);
                                }
                            }
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码成功!");
                        }else {
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码失败!");
                        }
                    }
                });
    }

    /**
     * 根据设备型号设置选中项对应的时长
     * @param mAdapter
     * @param index
     */
    public void setLatentTime(LatentTimeAdapter mAdapter, int index){
        String model = terminalData.getModel();
        if("GT03DMINI+".equals(terminalData.getModel())
                || "GT03DS+".equals(terminalData.getModel())){
            switch (index) {
                case 0:
                    workTime="3600";
                    break;
                case 1:
                    workTime="10800";
                    break;
                case 2:
                    workTime="21600";
                    break;
                case 3:
                    workTime="32400";
                    break;
                case 4:
                    workTime="43200";
                    break;
                case 5:
                    workTime="64800";
                    break;
                default:
                    break;
            }
        }else if("GT03".equals(model)
                ||"GT03B".equals(model)
                ||"GT03S".equals(model)
                ||"GT03S+".equals(model)
                ||"GT03D-H".equals(model)
                ||"GT03D-H+".equals(model)
                ||"GT03D-H4G".equals(model)
                ||"GT03M".equals(model)
                ||"GT03M+".equals(model)
                ||"GT03L".equals(model)
                ||"GT03L+".equals(model)
                ||"GT03LE4G".equals(model)){
            switch (index) {
                case 0:
                    workTime="1";
                    break;
                case 1:
                    workTime="3";
                    break;
                case 2:
                    workTime="12";
                    break;
                case 3:
                    workTime="24";
                    break;
                case 4:
                    workTime="72";
                    break;
                case 5:
                    workTime="168";
                    break;
                default:
                    break;
            }
        }else if("GT03D-Q".equals(model)||"GT03D-L".equals(model)){
            switch (index) {
                case 0:
                    workTime="1";
                    break;
                case 1:
                    workTime="3";
                    break;
                case 2:
                    workTime="6";
                    break;
                case 3:
                    workTime="12";
                    break;
                case 4:
                    workTime="24";
                    break;
                case 5:
                    workTime="48";
                    break;
                case 6:
                    workTime="72";
                    break;
                case 7:
                    workTime="168";
                    break;
                case 8:
                    workTime="360";
                    break;
                default:
                    break;
            }
        }else if("GT03E".equals(model)){
            switch (index) {
                case 0:
                    workTime="6";
                    break;
                case 1:
                    workTime="12";
                    break;
                case 2:
                    workTime="24";
                    break;
                default:
                    break;
            }
        }else{
            switch (index) {
                case 0:
                    workTime="1";
                    break;
                case 1:
                    workTime="3";
                    break;
                case 2:
                    workTime="6";
                    break;
                case 3:
                    workTime="12";
                    break;
                case 4:
                    workTime="24";
                    break;
                case 5:
                    workTime="72";
                    break;
                default:
                    break;
            }
        }
        mAdapter.showSelectIndex(index);
    }

    public void setRealTime(OptionListAdapter mAdapter, int index){
        switch (index) {
            case 0:
                workTime="10";
                break;
            case 1:
                workTime="30";
                break;
            case 2:
                workTime="60";
                break;
            case 3:
                workTime="120";
                break;
            default:
                break;

        }
        mAdapter.showSelectIndex(index);
    }

    public void setTelCheckCode(String tel,String type,boolean dtype,String dtel){
        showProgressDialog();
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("tel",tel);
        if(dtype){
            json.put("code",dtel);
        }
        if("tel".equals(type)){
            json.put("name","TELKQ");
            json.put("par","TEL");
        }
        if("msg".equals(type)){
            json.put("name","MSGKQ");
            json.put("par","MSG");
        }
        json.put("jm", AppUtils.secretStr(sn));
        OkHttpUtils
                .postString()
                .url("http://server.example/Login/checkCode")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        JSONObject json = JSON.parseObject(result);
                        String result2 = json.getString("result");
                        if("1".equals(result2)||"0".equals(result2)){
                            progressDialog2.dismiss();
                            TextView tv = (TextView) findViewById(ViewIds.telCountText);
                            TextView tv2 = (TextView) findViewById(ViewIds.msgCountText);
                            String string = getResources().getString(R.string.sos_number_format);
                            String messageS = String.format(string, tel);
                            tv.setText(messageS);
                            tv2.setText(messageS);
                            AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).setSosnumber(tel);
                            if("tel".equals(type)){
                                if(!"0".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSimvers())){
                                    goTelAgreement(true);
                                }
                            } else if("msg".equals(type)){
                                if(!"0".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSimvers())){
                                    goMsgAgreement(true);
                                }
                            }
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码成功!");
                        }else if("13001".equals(result2)){
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "验证码错误!");
                        }else if("13004".equals(result2)){
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "验证码过期!");
                        }else {
                            AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "设置手机号码失败!");
                        }
                    }
                });

    }
    /**
     * 超速报警值设置对话框
     */

    public void showSpeed(){
        final Dialog myDialog2 = new Dialog(AnotherOrderActivity.this,R.style.myDialogTheme2);
        LayoutInflater inflater = getLayoutInflater();
        View layout2 = inflater.inflate(R.layout.dialog_speed_alarm, null);
        myDialog2.setContentView(layout2);
        myDialog2.setCancelable(false);// 不可以用“返回键”取消
        myDialog2.setCanceledOnTouchOutside(true);

        TextView titleType= (TextView) layout2.findViewById(R.id.speed_dialog_title);
        TextView titleTypeC= (TextView) layout2.findViewById(R.id.speed_dialog_hint);
        titleTypeC.setVisibility(View.VISIBLE);

        ImageButton dialog_b= (ImageButton) layout2.findViewById(R.id.speed_dialog_close);

        TextView dialog_sub= (TextView) layout2.findViewById(R.id.speed_dialog_submit);

        final EditText speedTen= (EditText) layout2.findViewById(R.id.speed_dialog_input);

        speedTen.setHint("报警值不能设置低于10km/h");
        speedTen.setText(speedLimit);

        dialog_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog2.dismiss();
                speedSwitch.setCheck(false);
            }
        });

        dialog_sub.setOnClickListener(new SpeedConfirmListener(this, speedTen, myDialog2));
        myDialog2.show();
    }

    /**
     * 微信对话框
     */

    public void showWxDialog(){
        final Dialog wxDialog=myShowDialog(R.layout.dialog_wx_account);
        wxDialog.setCanceledOnTouchOutside(true);
        ImageButton c = (ImageButton) wxDialog.findViewById(R.id.wx_dialog_close);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxDialog.dismiss();
            }
        });
    }
    /**
     * 开启微信报警
     */

    public void startWeixinAlarm(){
        String wxbd = prefs.getString("wxbd");
        if("1".equals(wxbd)){
            openWeixinAlarm();
        }else {
            checkWxBinding();
        }
    }

    /**
     * 测试电话报警
     */

    public void telAlarmTest(){
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils
                .postString()
                .url("http://server.example/Remind/remindTestTEL")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        if(result!=null){
                            JSONObject wJson = JSON.parseObject(result);
                            String result2 = wJson.getString("result");
                            if("1".equals(result2)){
                                AnotherOrderActivity.showTestSuccess(AnotherOrderActivity.this);
                            }else{
                                AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "电话报警测试失败!");
                            }
                        }
                    }
                });

    }

    public void updateCarId(){
        JSONObject json = new JSONObject();
        json.put("sn",terminalData.getSn());
        json.put("name","ZDKQ");
        if("关闭".equals(logBuffer.toString())){
            json.put("par","");
        }else{
            json.put("par",logBuffer.toString());
        }
        json.put("jm",AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils
                .postString()
                .url("http://server.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(json))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
    /**
     * 测试微信报警
     */

    public void wxAlarmTest(){
        JSONObject json = new JSONObject();
        String sn = terminalData.getSn();
        json.put("sn",sn);
        json.put("vip_id",terminalData.getVip_id());
        json.put("types","BCX");
        json.put("jm", AppUtils.secretStr(new String[]{sn}));
        OkHttpUtils
                .postString()
                .url("http://server.example/Remind/remindTestWX")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        progressDialog2.dismiss();
                        if(result!=null){
                            JSONObject wJson = JSON.parseObject(result);
                            String result2 = wJson.getString("result");
                            if("1".equals(result2)){
                                AnotherOrderActivity.showTestSuccess(AnotherOrderActivity.this);
                            }else{
                                AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, "微信报警测试失败!");
                            }
                        }
                    }
                });

    }

    public void startAppAlarm(){
        JSONObject json = new JSONObject();
        json.put("sn",terminalData.getSn());
        json.put("name","APPKQ");
        json.put("par","APP");
        json.put("jm",AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils
                .postString()
                .url("http://server.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AnotherOrderActivity.onNetworkError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        String code = json.getString("result");
                        if("1".equals(code)) {
                            AnotherOrderActivity.getAppStatusView(AnotherOrderActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    class LatentTimeAdapter extends BaseAdapter{
        private int selectedPosition=0;
        private AnotherOrderActivity mActivity;


        private String[] strings;
        public LatentTimeAdapter(AnotherOrderActivity activity,String[] strings){
            mActivity=activity;
            this.strings=strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_option_radio, null);
            RadioButton rb = (RadioButton) inflate.findViewById(R.id.option_radio);
            rb.setText(strings[position]);
            if(position==selectedPosition){
                rb.setChecked(true);
            }
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.setLatentTime(LatentTimeAdapter.this, position);
                }
            });

            return inflate;
        }

        public void showSelectIndex(int index)
        {
            selectedPosition=index;
            notifyDataSetChanged();
        }
    }

    class OptionListAdapter extends BaseAdapter{
        private int selectedPosition=0;
        private AnotherOrderActivity mActivity;


        private String[] strings;
        public OptionListAdapter(AnotherOrderActivity activity,String[] strings){
            mActivity=activity;
            this.strings=strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_option_radio, null);
            RadioButton rb = (RadioButton) inflate.findViewById(R.id.option_radio);
            rb.setText(strings[position]);
            if(position==selectedPosition){
                rb.setChecked(true);
            }
            rb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    mActivity.setRealTime(OptionListAdapter.this, position);
                }
            });

            return inflate;
        }

        public void showSelectIndex(int index)
        {
            selectedPosition=index;
            notifyDataSetChanged();
        }
    }
    public class CommandResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("action:" + intent.getAction());
            if("com.bcxcommand.refresh".equals(intent.getAction())){
                String result = intent.getStringExtra("result");
                String token = intent.getStringExtra("token");
                if(token.equals("警戒模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.callUpdateCarName(AnotherOrderActivity.this, "JJKQ", result);
                } else if(token.equals("标准模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.callUpdateCarName(AnotherOrderActivity.this, "BZKQ", result);
                } else if(token.equals("关闭模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.callUpdateCarName(AnotherOrderActivity.this, "ZDGB", result);
                } else if(token.equals("勿扰模式")&&"命令设置成功!".equals(result)){
                    AnotherOrderActivity.callUpdateCarName(AnotherOrderActivity.this, "WRKQ", result);
                } else if("低电报警".equals(token)){
                    SlipButton lowPowerButton = (SlipButton) findViewById(ViewIds2.lowVoltageSwitch);
                    if(lowPowerButton.getCheck()){
                        AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, true, "低电报警已开启!");
                    }else{
                        AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, false, "低电报警已关闭!");
                    }
                }else if("断电报警".equals(token)){
                    AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, true, "断电报警已开启!");
                }else if("断电报警关闭".equals(token)){
                    AnotherOrderActivity.showAlarmSwitchResult(AnotherOrderActivity.this, false, "断电报警已关闭!");
                }else {
                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, result);
                }
                Dialog progressDialog2=AnotherOrderActivity.this.progressDialog2;
                if(progressDialog2!=null){
                    progressDialog2.dismiss();
                }
            } else {
                View findViewById = findViewById(ViewIds2.wechat_authorized_view);
                findViewById.setVisibility(View.VISIBLE);
                TextView wxMessageStatus = (TextView) findViewById(ViewIds2.wechat_hint_text);
                wxMessageStatus.setText("通过微信消息推送报警通知");
            }


        }
    }

    // The pieces call these members by other names; each name below leads to the member it means.
    static void accessShowPageAt(AnotherOrderActivity a, ArrayList list, int page) { a.showPageAt(list, page); }
    static void applyTerminalData(AnotherOrderActivity a) { a.loadOrderDetails(); }
    static void refreshTerminalViews(AnotherOrderActivity a) { a.setupListeners(); }
    static void reload(AnotherOrderActivity a) { a.loadTerminalSettings(); }
    static void callSendTelCommand(AnotherOrderActivity a) { a.sendTelCommand(); }
    static void callSendMsgCommand(AnotherOrderActivity a) { a.sendMsgCommand(); }
    static void startAreaAlarm(AnotherOrderActivity a) { a.sendAreaAlarmCommand(); }
    static void closeAreaAlarm(AnotherOrderActivity a) { a.saveZoneAlarm(); }
    static void openSpeedAlarm(AnotherOrderActivity a) { a.sendSpeedAlarmCommand(); }
    static void closeSpeedAlarm(AnotherOrderActivity a) { a.saveOverspeedAlarm(); }
    static void startStateAlarm(AnotherOrderActivity a) { a.sendAlarmOff(); }
    static void closeStateAlarm(AnotherOrderActivity a) { a.disarmAlarm(); }
    static void closeWeixinAlarm(AnotherOrderActivity a) { a.enableWechatNotify(); }
    static void callShowCutOilDialog(AnotherOrderActivity a) { a.showCutOilDialog(); }
    static void openGt320ModeDialog(AnotherOrderActivity a) { a.showGt320ModeDialog(); }
    static void callShowSendModeDialog(AnotherOrderActivity a) { a.showSendModeDialog(); }
    static void openListenDialog(AnotherOrderActivity a) { a.setListener(); }
    static void runCallPhone(AnotherOrderActivity a) { a.callPhone(); }
    static void selectGzTimeRadio(AnotherOrderActivity a, Dialog dialog) { a.checkGzTimeRadio(dialog); }
    static void setupDialog(AnotherOrderActivity a, Dialog dialog) { a.initTimeOptions(dialog); }
    static void showSosNumberDialog(AnotherOrderActivity a, String type) { a.showBindPhoneDialog(type); }
    static void onSosNumberSet(AnotherOrderActivity a, String tel) { a.updateSosNumber(tel); }
    static void showSpeedAlarm(AnotherOrderActivity a, String speed) { a.updateSpeedAlarmView(speed); }
    static void saveCommandStateAsync(AnotherOrderActivity a, String order, String cname) { a.startCommandService(order, cname); }
    static void handleRequestError(AnotherOrderActivity a) { a.checkNetwork(); }
    static void handleNetworkError(AnotherOrderActivity a) { a.checkNetwork(); }
    static void onRequestError(AnotherOrderActivity a) { a.checkNetwork(); }
    static void onCommandError(AnotherOrderActivity a) { a.checkNetwork(); }
    static void onNetworkError(AnotherOrderActivity a) { a.checkNetwork(); }
    static void showNetworkError(AnotherOrderActivity a) { a.checkNetwork(); }
    static void runCheckNetwork(AnotherOrderActivity a) { a.checkNetwork(); }
    static void showProgress(AnotherOrderActivity a) { a.showProgressDialog(); }
    static void hideProgress(AnotherOrderActivity a) { a.progressDialog2.dismiss(); }
    static void showMessageDialog(AnotherOrderActivity a, boolean success, String text) { a.showTitledMessage(success, text); }
    static void showAlarmSwitchResult(AnotherOrderActivity a, boolean success, String text) { a.showTitledMessage(success, text); }
    static void showMessageDialog(AnotherOrderActivity a, String text) { a.showWarningDialog(text); }
    static void showResultMessage(AnotherOrderActivity a, String text) { a.showWarningDialog(text); }
    static void onAlarmTestSuccess(AnotherOrderActivity a) { a.showPushTestDialog(); }
    static void onMsgAlarmTestSuccess(AnotherOrderActivity a) { a.showPushTestDialog(); }
    static void showTestSuccess(AnotherOrderActivity a) { a.showPushTestDialog(); }
    static Dialog showTipDialogStatic(AnotherOrderActivity a, String text, String button, View.OnClickListener l) { return a.showTipDialog(text, button, l); }
    static void showConfirmDialogFor(AnotherOrderActivity a, String text, View.OnClickListener l) { a.showConfirmDialog(text, l); }
    static Dialog getAlertDialog(AnotherOrderActivity a) { return a.alertDialog; }
    static Dialog getCommandDialog(AnotherOrderActivity a) { return a.modeDialog; }
    static TextView getAppStatusView(AnotherOrderActivity a) { return a.statusText; }
    static TextView getAlarmView(AnotherOrderActivity a) { return a.msgHint; }
    static RelativeLayout getTimeLayout(AnotherOrderActivity a) { return a.alarmLayout3; }
    static RelativeLayout getRowLayout(AnotherOrderActivity a) { return a.alarmLayout3; }
    static boolean isSimExpired(AnotherOrderActivity a) { return a.alarmActive; }
    static String getLabel(AnotherOrderActivity a) { return a.displayText; }
    static void setDisplayText(AnotherOrderActivity a, String text) { a.displayText = text; }
    static void setLastResult(AnotherOrderActivity a, String time) { a.defaultTime = time; }
    static void setDefaultTime2(AnotherOrderActivity a, String time) { a.defaultTime2 = time; }
    static int getSelectedIndex(AnotherOrderActivity a) { return a.selectedIndex; }
    static void setSelectIndex(AnotherOrderActivity a, int index) { a.selectedIndex = index; }
    static void setSelectedMode(AnotherOrderActivity a, String mode) { a.selectedMode = mode; }
    static String getSendMode(AnotherOrderActivity a) { return a.sendMode; }
    static void setSendMode(AnotherOrderActivity a, String mode) { a.sendMode = mode; }
    static void setAlarmTypeValue(AnotherOrderActivity a, String type) { a.fenceAlarmType = type; }
    static void setFenceEnabled(AnotherOrderActivity a, boolean enabled) { a.fenceEnabled = enabled; }

    // Called above with no body in any piece: the prompt that a phone or SMS alarm needs the device's IoT card,
    // and the flameout (ACC off) alarm switch, which sends the ACC alarm command.
    static void openTelAlarmSimDialog(AnotherOrderActivity a) { a.showSimPrompt(a.telSwitch, StringIds.tel_alarm_sim_hint); }
    static void showTelPrompt(AnotherOrderActivity a) { a.showSimPrompt(a.telSwitch, StringIds.tel_alarm_sim_hint); }
    static void openMsgAlarmSimDialog(AnotherOrderActivity a) { a.showSimPrompt(a.msgSwitch, StringIds.msg_alarm_sim_hint); }
    static void showMsgPrompt(AnotherOrderActivity a) { a.showSimPrompt(a.msgSwitch, StringIds.msg_alarm_sim_hint); }
    static void openFlameoutAlarm(AnotherOrderActivity a) { a.sendFlameoutAlarm(true); }
    static void closeFlameoutAlarm(AnotherOrderActivity a) { a.sendFlameoutAlarm(false); }

    private void showSimPrompt(SlipButton slipButton, int hint) {
        slipButton.setCheck(false);
        showWarningDialog(getResources().getString(hint));
    }

    private void sendFlameoutAlarm(boolean isChecked) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", terminalData.getSn());
        jsonObject.put("type", isChecked ? "1" : "0");
        jsonObject.put("jm", secretStr(terminalData.getSn()));
        OkHttpUtils.postString().url(AppConfig.getBaseUrl() + "/Command/commAcc")
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                checkNetwork();
            }

            @Override
            public void onResponse(String response, int id) {
                showWarningDialog("1".equals(JSON.parseObject(response).getString("result")) ? "命令设置成功!" : "命令设置失败!");
            }
        });
    }
}
