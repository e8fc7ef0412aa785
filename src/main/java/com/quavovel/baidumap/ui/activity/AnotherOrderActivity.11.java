package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.builder.GetBuilder;
import app.res.ColorIds;
import app.res.IntegerIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.service.OrderService;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;
import okhttp3.Call;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AnotherOrderActivity extends BaseActivity {
    private RelativeLayout commandLayout;
    private TitleView titleView;
    private Intent resultIntent;
    private TerminalResultDatas terminalData;
    PreferenceStore prefs;
    public ProgressDialog progressDialog2;
    public String deviceSn;
    public String lastCommandText;
    private String cutType;
    private Dialog alertDialog;
    public SlipButton listenSwitch;
    public SlipButton cutOffSwitch;
    private Dialog dialog;
    private TextView commandView;
    private TextView radiusText;
    private Handler handler2;
    private RelativeLayout ownerNumberLayout;
    private RelativeLayout alarmLayout2;
    private TextView modeTextView;
    private RelativeLayout bottomLayout;
    private RelativeLayout chargeLayout;
    private RelativeLayout moveAlarmLayout;
    private RelativeLayout detailLayout;
    public String speedLimit;
    public String csValue;
    private boolean alarmActive;
    private StringBuilder logBuilder;
    String commInterval;
    private String fenceAlarmType;

    private void loadOrderDetails() {
        this.alertDialog = new Dialog(this, ColorIds.colorB);
        this.titleView.setCenterText(this.terminalData.getTname());
        this.resultIntent = new Intent(this, OrderService.class);
        ((TextView) findViewById(ViewIds2.sosNumberView)).setText(this.terminalData.getSosnumber());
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
            ((GetBuilder) OkHttpUtils.get().url("http://api.fleetserver.example/Command/selCS")).params(map).build().execute(new StringCallback() {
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
                            AnotherOrderActivity.this.deviceSn = json2.getString("aco");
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
        ((GetBuilder) OkHttpUtils.get().url("http://api.fleetserver.example/Command/selWL")).params(map).build().execute(new StringCallback() {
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
                        AnotherOrderActivity.setBusy(AnotherOrderActivity.this, true);
                        AnotherOrderActivity.handleResult(AnotherOrderActivity.this, json2);
                    } else {
                        AnotherOrderActivity.setBusy(AnotherOrderActivity.this, false);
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
            ((GetBuilder) OkHttpUtils.get().url("http://api.fleetserver.example/Command/selQY")).params(map).build().execute(new StringCallback() {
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
                            AnotherOrderActivity.onAlarmResult(AnotherOrderActivity.this, json2);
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
            ((GetBuilder) OkHttpUtils.get().url("http://api.fleetserver.example/Terminal/selTerGZ")).params(map3).build().execute(new StringCallback() {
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
                                ((TextView) AnotherOrderActivity.this.findViewById(ViewIds2.modeLabel)).setText("点播模式");
                            }
                            if ("4".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate()) && "GT09".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())) {
                                ((TextView) AnotherOrderActivity.this.findViewById(ViewIds2.modeLabel)).setText("定时定位");
                            }
                            if (!AnotherOrderActivity.this.prefs.getBoolean("isdb")) {
                                if ("GT09".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel())) {
                                    AnotherOrderActivity.refreshAfterInit(AnotherOrderActivity.this);
                                }
                                AnotherOrderActivity.this.prefs.putBoolean("isdb", true);
                            }
                        }
                    }
                }
            });
        }
        if ("GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model)) {
            ((RelativeLayout) findViewById(ViewIds2.powerRow)).setVisibility(0);
            Button powerButton = (Button) findViewById(ViewIds2.powerButton);
            if ((Integer.parseInt(this.terminalData.getMonthMS()) & 2) == 2) {
                powerButton.setText("开机");
                powerButton.setTextColor(getResources().getColor(IntegerIds.integerIdB, null));
                powerButton.setBackgroundResource(ViewIds.viewIdLowerO1);
            } else {
                powerButton.setText("关机");
                powerButton.setTextColor(getResources().getColor(IntegerIds.integerIdM, null));
                powerButton.setBackgroundResource(ViewIds.viewIdLowerP1);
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
            SlipButton carSwitch2 = (SlipButton) findViewById(ViewIds2.carSwitch);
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
                    ((TextView) confirmDialog.findViewById(ViewIds2.confirmButton)).setOnClickListener(new View.OnClickListener() {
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
        refreshAlarmState();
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
                || (("GT03DS".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || "GT03DS免装卡".equals(model)) && Integer.parseInt(versions) >= 13)) {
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
                    AnotherOrderActivity.refreshState(AnotherOrderActivity.this);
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
                            AnotherOrderActivity.refreshState(AnotherOrderActivity.this);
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
                        AnotherOrderActivity.refreshState(AnotherOrderActivity.this);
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
}
