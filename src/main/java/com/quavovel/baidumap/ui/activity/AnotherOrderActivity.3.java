package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.FlowLayout;
import com.quavovel.baidumap.ui.view.SlipButton;
import java.util.List;
import okhttp3.Call;
import okhttp3.MediaType;

public class AnotherOrderActivity extends BaseActivity {

    private Intent resultIntent;
    private TerminalResultDatas terminalData;
    public ProgressDialog progressDialog2;
    public String deviceSn;
    public String plateName;
    public String plateTypes;
    public SlipButton armSwitch;
    public List itemList;
    public SlipButton offsetSwitch;
    public SlipButton oilSwitch;
    private String workTime;
    public SlipButton alarmSwitch;
    private boolean autoSwitch;
    public SlipButton fenceSwitch;
    private Dialog alertDialog;
    public SlipButton areaSwitch;
    private Dialog dialog;
    private TextView radiusText;
    private TextView msgHint;
    private Handler handler2;
    private final String title;
    private StringBuilder logBuilder;
    private String defaultTime;
    private String defaultTime2;
    private int selectedIndex;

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
                setRefreshEnabled(AnotherOrderActivity.this, true);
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
                setRefreshEnabled(AnotherOrderActivity.this, false);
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
                    RadioButton time1 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.timed1Hour);
                    RadioButton time3 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.timed3Hours);
                    RadioButton time12 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.timed12Hours);
                    RadioButton time24 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.timed24Hours);
                    RadioButton time48 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.timed72Hours);
                    RadioButton time72 = (RadioButton) bottomSheetDialog.findViewById(ViewIds2.timedMax);
                    state = "2";
                    // Timed values are "hours,hour,minute". This default is sent when nothing is
                    // checked.
                    timeValue = "1,9,00";
                    // Models whose name contains "三年待机" also send a time of day, taken from
                    // getPlateName with ':' turned into ','. For example, 24 hours with "8:30"
                    // gives "24,8,30". Other models send the hour count alone.
                    if (getTerminal(AnotherOrderActivity.this).getModel().contains("三年待机")) {
                        setPendingOrder(AnotherOrderActivity.this, getPlateName(AnotherOrderActivity.this));
                        String renameTime = "," + getPlateName(AnotherOrderActivity.this).replace(":", ",");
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
                ((PostStringBuilder) OkHttpUtils.postString().url("https://api.tracker.example/Command/commGZ"))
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
                        com.alibaba.fastjson.JSONObject obj1 = com.alibaba.fastjson.JSON.parseObject(response);
                        String result = obj1.getString("result");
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
                            TextView autoTime = findViewById(ViewIds2.modeStateText);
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

    static String callHandleCommandResult(AnotherOrderActivity activity, JSONObject object, String mode, String time) {
        return activity.handleCommandResult(object, mode, time);
    }

    /**
     * Reads plate settings from a server object. Only plateaco "1" checks areaSwitch and shows the
     * plate row; any other value, null included, unchecks it and hides the row. plateName and
     * plateTypes are stored in both cases.
     */
    private void applyPlateInfo(com.alibaba.fastjson.JSONObject obj5) {
        String ringon = obj5.getString("plateaco");
        FlowLayout plates = findViewById(ViewIds2.plateLayout);
        plateName = obj5.getString("platename");
        plateTypes = obj5.getString("platetypes");
        if ("1".equals(ringon)) {
            areaSwitch.setCheck(true);
            plates.setVisibility(View.VISIBLE);
            TextView textView = findViewById(ViewIds2.plateText);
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

    static void callSetupTimeOptions(AnotherOrderActivity activity, Dialog dialog) {
        activity.setupTimeOptions(dialog);
    }

    //修改车牌名称
    private void updateCarName(final String carName, final String carName2) {
        JSONObject obj = new JSONObject();
        obj.put("sn", terminalData.getSn());
        obj.put("name", carName);
        obj.put("par", "");
        // The jm field is derived from the sn here.
        obj.put("jm", AppUtils.secretStr(terminalData.getSn()));
        ((PostStringBuilder) OkHttpUtils.postString().url("https://api.tracker.example/Command/commUpCarID"))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(obj.toString()).build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                handleRequestError(AnotherOrderActivity.this);
            }

            @Override
            public void onResponse(String response, int arg1) {
                com.alibaba.fastjson.JSONObject obj1 = com.alibaba.fastjson.JSON.parseObject(response);
                String state = obj1.getString("result");
                if ("1".equals(state)) {
                    applyUpdateMode(AnotherOrderActivity.this, carName2);
                    getVirState();
                } else {
                    applyUpdateMode(AnotherOrderActivity.this, "命令设置失败!");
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
        ((PostStringBuilder) OkHttpUtils.postString().url("https://api.tracker.example/Command/commChange"))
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

    static Dialog getDialog(AnotherOrderActivity activity) {
        return activity.dialog;
    }

    static void callShowTimeSettingDialog(AnotherOrderActivity activity) {
        activity.showTimeSettingDialog();
    }

    /**
     * Reads fence settings from a server object. Only aco "1" checks fenceSwitch and shows the
     * fence row. radiusText is rebound on every call, even when the row is hidden.
     */
    private void applyRadiusInfo(com.alibaba.fastjson.JSONObject obj5) {
        FlowLayout radios = findViewById(ViewIds2.fenceLayout);
        String ring = obj5.getString("aco");
        radiusText = findViewById(ViewIds2.fenceText);
        if ("1".equals(ring)) {
            fenceSwitch.setCheck(true);
            radios.setVisibility(View.VISIBLE);
            // The rad value is shown as-is with an "m" suffix, e.g. "500" shows as 500m.
            String meter = obj5.getString("rad");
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
}
