package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.LoginResult;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;

import app.base.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;
import org.apache.commons.lang3.StringUtils;
import app.model.TerminalResult;
import app.res.LayoutIds;
import app.res.RawIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnotherOrderActivity extends BaseActivity {

    public String deviceSn;

    public String csValue;
    public List alarmItems;
    public List contactItems;
    public List itemList;
    private String currentState;
    private String workTime;
    PreferenceStore prefs;

    private TerminalResultDatas terminalData;

    public ProgressDialog progressDialog2;

    private final String deviceKey;
    private final String msgSetOk;

    private Intent resultIntent;

    private StringBuilder logBuilder;

    private final String title;
    private String defaultTime;
    private RelativeLayout alarmLayout2;
    private RelativeLayout powerSaveLayout;

    Handler handler;

    public SlipButton alarmSwitch, soundSwitch, speedSwitch;
    public SlipButton oilSwitch;
    public SlipButton areaSwitch;
    public SlipButton appAlarmSwitch;
    public SlipButton wxSwitch;
    public SlipButton telSwitch;
    public SlipButton msgSwitch;
    public SlipButton cutOffSwitch;


    /**
     * Prefills the work-time dialog from the terminal data and wires up the start-time picker.
     */
    private void fillWorkTimeDialog(Dialog dialog) {
        TextView tvStartTime = dialog.findViewById(ViewIds.tvStartTime);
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
                    CheckBox cBox1 = dialog.findViewById(ViewIds.chkB);
                    cBox1.setChecked(true);
                } else if ("2".equals(gztime03ddj[i])) {
                    CheckBox cBox2 = dialog.findViewById(ViewIds.chkA);
                    cBox2.setChecked(true);
                } else if ("3".equals(gztime03ddj[i])) {
                    CheckBox cBox3 = dialog.findViewById(ViewIds.chkI);
                    cBox3.setChecked(true);
                } else if ("4".equals(gztime03ddj[i])) {
                    CheckBox cBox4 = dialog.findViewById(ViewIds.chkL);
                    cBox4.setChecked(true);
                } else if ("5".equals(gztime03ddj[i])) {
                    CheckBox cBox5 = dialog.findViewById(ViewIds.chkN);
                    cBox5.setChecked(true);
                } else if ("6".equals(gztime03ddj[i])) {
                    CheckBox cBox6 = dialog.findViewById(ViewIds.chkS);
                    cBox6.setChecked(true);
                } else if ("7".equals(gztime03ddj[i])) {
                    CheckBox cBox7 = dialog.findViewById(ViewIds.chkU);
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
                        alarmSwitch.setEnableSlip(false);
                        soundSwitch.setEnableSlip(false);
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
                        AnotherOrderActivity.getOverspeedLayout(AnotherOrderActivity.this).setClickable(false);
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
                        AnotherOrderActivity.readStringField(AnotherOrderActivity.this, object, "工作模式设置", "XM03D");
                        // The on-screen mode label changes only when the server reports result
                        // "1".
                        if ("1".equals(object.getString("result"))) {
                            ((TextView) findViewById(ViewIds.tv3)).setText(stringExtra2);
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

}
