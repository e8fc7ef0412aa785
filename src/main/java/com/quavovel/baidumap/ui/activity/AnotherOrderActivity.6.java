package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import com.zhy.http.okhttp.OkHttpUtils;

public class AnotherOrderActivity extends BaseActivity {
    private TerminalResultDatas terminalData;
    public String displayText;

    private String imageDir;
    private StringBuilder logBuilder;
    public ProgressDialog progressDialog2;
    private RelativeLayout alarmLayout;
    private RelativeLayout firstLayout;
    private RelativeLayout commandLayout;
    private RelativeLayout bottomLayout;
    public SlipButton oilSwitch;
    public SlipButton appAlarmSwitch;
    public SlipButton wxSwitch;
    public List itemList;
    public String deviceSn;
    private int indexA;
    String commInterval;
    private Dialog confirmDialog;
    private BroadcastReceiver receiver;
    Handler handler;
    private String gzTime;
    private String selectedText;
    private String statusText;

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

                            TextView timeValue = (TextView) findViewById(ViewIds2.offlineWarnValue);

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
                            applyUpdateMode(AnotherOrderActivity.this,"命令下发成功!");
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
                                readStringField(AnotherOrderActivity.this, response, "监听模式", "offLisn");
                                if ("1".equals(status)) {
                                    final TextView alarmSettingLabel = (TextView) findViewById(ViewIds2.listenModeValue);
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

        RadioButton rb5m = (RadioButton) dialog.findViewById(ViewIds2.gzTime5MinRadio);
        RadioButton rb10m = (RadioButton) dialog.findViewById(ViewIds2.gzTime10MinRadio);
        RadioButton rb30m = (RadioButton) dialog.findViewById(ViewIds2.gzTime30MinRadio);
        RadioButton rb1h = (RadioButton) dialog.findViewById(ViewIds2.gzTime1HourRadio);
        RadioButton rb3h = (RadioButton) dialog.findViewById(ViewIds2.gzTime3HourRadio);
        RadioButton rb24h = (RadioButton) dialog.findViewById(ViewIds2.gzTime24HourRadio);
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
        String savePath = imageDir;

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
        File file = new File(imageDir + "/" + name);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);

        this.sendBroadcast(intent);
    }

    private void showIntervalDialog() {

        Dialog dialog = myShowDialog(LayoutIds.workModeDialog);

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
                                    final TextView sLabel = (TextView) findViewById(ViewIds2.workModeValue);
                                    sLabel.setText(finalTypeName);
                                    handler.sendEmptyMessage(3);
                                }

                            }
                        });
            }
        });

        dialog.show();
    }

    static String getStatusText(AnotherOrderActivity activity) {
        return activity.statusText;
    }

    static void callCheckGzTimeRadio(AnotherOrderActivity activity, Dialog dialog) {
        activity.checkGzTimeRadio(dialog);
    }
}
