package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import app.common.AppUtils;
import app.common.PreferenceStore;
import com.bigkoo.pickerview.OptionsPickerView;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import app.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.model.TimeSelectorView;
import org.apache.commons.lang3.StringUtils;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnotherOrderActivity extends BaseActivity {

	private TerminalResultDatas terminalData;
	PreferenceStore prefs;
	public String deviceSn;
	public String plateTypes;
	public List alarmItems;
	public List contactItems;
	public List detailItems;
	public SlipButton oilSwitch;
	private Dialog dialog;
	private TextView infoText;
	private RelativeLayout settingLayout;
	private TextView statusText;
	private RelativeLayout alarmLayout;
	private RelativeLayout oilLayout;
	private RelativeLayout sosLayout;
	private RelativeLayout modeLayout;
	private final String baseUrl;
	private StringBuilder logBuilder;
	private String pendingText;
	private String cutType;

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
					intent.setFlags(268435456);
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
						readStringField(AnotherOrderActivity.this, result, "监听模式", "offLisn");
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

	static void runRefreshState(AnotherOrderActivity activity) {
		activity.refreshState();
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
				readStringField(AnotherOrderActivity.this, object, "断电报警", "offAlarm");
			}
		});
	}

	static void runRefreshAlarm(AnotherOrderActivity activity) {
		activity.refreshAlarm();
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
						readStringField(AnotherOrderActivity.this, object, "断油", mode);
						AnotherOrderActivity activity = AnotherOrderActivity.this;
						handleSelection(activity, getSpeedText(activity));
					}
				});
			}
		});
	}

	static void runRefreshOil(AnotherOrderActivity activity) {
		activity.refreshOil();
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

	static void runRefreshListen(AnotherOrderActivity activity) {
		activity.refreshListen();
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
					applyUpdateMode(AnotherOrderActivity.this, "车主号码设置成功");
				} else {
					applyUpdateMode(AnotherOrderActivity.this, "车主号码设置失败");
				}
			}
		});
	}

	static void runRefreshSos(AnotherOrderActivity activity) {
		activity.refreshSos();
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

	static void runRefreshMode(AnotherOrderActivity activity) {
		activity.refreshMode();
	}
}
