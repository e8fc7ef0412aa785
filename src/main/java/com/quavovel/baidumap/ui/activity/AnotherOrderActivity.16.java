package com.quavovel.baidumap.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.ui.binding.SettingsPageBinding;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import app.res.LayoutIds;
import app.res.RawIds;
import app.res.StyleIds;
import app.res.ViewIds;
import app.common.AppUtils;
import app.common.PreferenceStore;

import okhttp3.Call;
import okhttp3.MediaType;

import java.io.File;
import java.util.List;
import java.util.Objects;

@SuppressLint("InflateParams")
public class AnotherOrderActivity extends BaseActivity {

    private RelativeLayout commandLayout;
    private TitleView titleView;
    private TerminalResultDatas terminalData;
    PreferenceStore prefs;
    public ProgressDialog progressDialog2;
    public String deviceSn;
    private String alarmTypes;
    public SlipButton settingSwitch;
    public List itemList;
    public SlipButton reminderSwitch;
    public SlipButton oilSwitch;
    public SlipButton controlSwitch;
    private Dialog AAA_dialog;
    public SlipButton areaSwitch;
    private SettingsPageBinding alarmHelper;
    public SlipButton msgSwitch;
    public SlipButton telSwitch;
    public SlipButton wxSwitch;
    public SlipButton appAlarmSwitch;
    private BroadcastReceiver receiver;
    private TextView statusText;
    private RelativeLayout commandLayout2;
    private final String currentState;
    private String lastRequest;
    private final String oneKeyType;
    public StringBuffer logBuffer;
    private StringBuilder resultBuilder;
    private String picSavePath;
    private String selectedMode;
    private String cutType;
    Handler handler;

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
                    applyUpdateMode(AnotherOrderActivity.this, "短信报警测试失败!");
                }
            }
        });
    }

    @Override
    public Dialog myShowDialog(int layout) {
        View localView = getLayoutInflater().inflate(layout, null);

        AAA_dialog.setContentView(localView);
        AAA_dialog.setCancelable(false);
        AAA_dialog.setCanceledOnTouchOutside(true);

        AAA_dialog.show();

        WindowManager.LayoutParams layoutParams = AAA_dialog.getWindow().getAttributes();
        layoutParams.width = (int) (AppUtils.getScreenWidth(this) * 0.86);
        AAA_dialog.getWindow().setAttributes(layoutParams);
        return AAA_dialog;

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
            TextView weilan = findViewById(ViewIds.fence_radius_text);
            weilan.setText("当前你设置的围栏为" + rad + "m,");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
        settingSwitch.deInit();
        reminderSwitch.deInit();
        oilSwitch.deInit();
        controlSwitch.deInit();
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
                                findViewById(ViewIds.wx_authorized_layout).setVisibility(View.VISIBLE);
                                TextView wxTitle = findViewById(ViewIds.wx_title);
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
        TextView c = (TextView) dd.findViewById(ViewIds.confirm_message);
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

        ImageButton cancleButton1 = (ImageButton) dd.findViewById(ViewIds.btn_close);
        TextView confirmButton1 = (TextView) dd.findViewById(ViewIds.btn_ok);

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
                        readStringField(AnotherOrderActivity.this, command, "恢复油路", key);
                        handleSelection(AnotherOrderActivity.this, getSpeedText(AnotherOrderActivity.this));
                    }
                });
            }
        });
    }
}
