package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.FlowLayout;
import com.quavovel.baidumap.ui.view.SlipButton;
import app.base.BaseActivity;
import app.common.AppUtils;
import app.res.ViewIds2;
import java.util.List;
import okhttp3.Call;
import okhttp3.MediaType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

public class AnotherOrderActivity extends BaseActivity {
    public SlipButton speedAlarmSwitch;

    public SlipButton oilSwitch;
    public SlipButton cutOffSwitch;
    public SlipButton armSwitch;
    public SlipButton optionSwitch;
    public SlipButton reminderSwitch;
    public SlipButton areaSwitch;
    public SlipButton msgSwitch;
    public SlipButton telSwitch;
    public SlipButton wxSwitch;
    public SlipButton appAlarmSwitch;
    public SlipButton listenSwitch;

    private String defaultTime2;

    private TerminalResultDatas terminalData;

    private TextView statusText;
    private TextView modeTextView;
    private TextView commandView;
    private TextView msgHint;
    private RelativeLayout detailLayout;
    private RelativeLayout layoutB;
    private RelativeLayout chargeLayout;
    private RelativeLayout alarmLayout3;
    private RelativeLayout alarmLayout;
    private RelativeLayout alarmLayout2;
    private RelativeLayout commandLayout;
    private RelativeLayout bottomLayout;
    public ProgressDialog progressDialog2;
    public List itemList;

    private String cutType;

    private int alarmState;

    public String deviceSn;

    private StringBuilder logBuilder;

    private String displayText;

    private String defaultTime;

    private final String modeText;

    private String workMode;

    private final String deviceKey;

    private final String commandType;

    private final String commandLabel;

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
                String timeText = AnotherOrderActivity.getLastState(AnotherOrderActivity.this);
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
                                       String msg00 = AnotherOrderActivity.readStringField(AnotherOrderActivity.this, jb, "工作模式设置", "XM03D");
                                       if ("1".equals(msg00)) {
                                           final TextView te = (TextView) AnotherOrderActivity.this.findViewById(ViewIds2.workModeText);
                                           // Mode and time are read again from the activity when
                                           // the response arrives, not taken from the JSON that
                                           // was sent.
                                           String model = AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getModel();
                                           String mode = AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this);
                                           String time = AnotherOrderActivity.getLastState(AnotherOrderActivity.this);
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


    static String getSpeedText(AnotherOrderActivity ti2) {
        return ti2.cutType;
    }

    static TextView getTimeTextView(AnotherOrderActivity ti2) {
        return ti2.commandView;
    }

    static void reloadSettings(AnotherOrderActivity ti2) {
        ti2.showIntervalDialog();
    }

    static String getWorkMode(AnotherOrderActivity ti2) {
        return ti2.workMode;
    }

    static void updateSpeedAlarm(AnotherOrderActivity ti2, String speed) {
        ti2.updateSpeedAlarmView(speed);
    }

    static void refreshStatus(AnotherOrderActivity ti2) {
        ti2.refreshStatusText();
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
        this.speedAlarmSwitch = (SlipButton) findViewById(ViewIds2.speedAlarmSwitch);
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
        this.commandView = (TextView) findViewById(ViewIds2.commandView);

        this.msgHint = (TextView) findViewById(ViewIds2.msgHint);

        this.layoutB = (RelativeLayout) findViewById(ViewIds2.layoutB);
        this.detailLayout = (RelativeLayout) findViewById(ViewIds2.detailLayout);
        this.chargeLayout = (RelativeLayout) findViewById(ViewIds2.chargeLayout);
        this.alarmLayout3 = (RelativeLayout) findViewById(ViewIds2.alarmLayout3);
        this.alarmLayout = (RelativeLayout) findViewById(ViewIds2.alarmLayout);
        this.commandLayout = (RelativeLayout) findViewById(ViewIds2.commandLayout);
        this.bottomLayout = (RelativeLayout) findViewById(ViewIds2.bottomLayout);
        this.modeTextView = (TextView) findViewById(ViewIds2.modeTextView);
        this.alarmLayout2 = (RelativeLayout) findViewById(ViewIds2.alarmLayout2);
    }

    /**
     * Whether the switch is on depends only on deviceSn being "1". The speed argument is used only
     * for the displayed text.
     */
    private void updateSpeedAlarmView(String sb2) {
        // speed alarm switch and the text showing its configured speed
        final FlowLayout flayout = (FlowLayout) findViewById(ViewIds2.speedAlarmLayout);
        if ("1".equals(deviceSn)) {
            speedAlarmSwitch.setCheck(true);
            flayout.setVisibility(View.VISIBLE);
            final TextView chaosText = (TextView) findViewById(ViewIds2.speedAlarmText);
            chaosText.setText("当前设置的超速报警的速度为" + sb2 + "km/h,");
        } else {
            speedAlarmSwitch.setCheck(false);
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
            interval_1 = (RadioButton) dialog.findViewById(ViewIds2.powerSaveInterval1h);
            interval_1_2 = (RadioButton) dialog.findViewById(ViewIds2.powerSaveInterval3h);
            interval_10 = (RadioButton) dialog.findViewById(ViewIds2.powerSaveInterval12h);
            interval_100 = (RadioButton) dialog.findViewById(ViewIds2.powerSaveInterval24h);
            interval_50 = (RadioButton) dialog.findViewById(ViewIds2.powerSaveInterval72h);
            quXiao = (RadioButton) dialog.findViewById(ViewIds2.powerSaveInterval168h);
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
}
