package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.model.TimeSelectorView;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 设备指令界面
 */
public class AnotherOrderActivity extends BaseActivity {
    // true when the device reports in real time, false when it reports on a schedule
    private boolean domList;
    private TerminalResultDatas data;
    PreferenceStore helper;
    public String plateName;
    public String plateTypes;
    public String deviceSn;
    // hours offered for the effective time
    public List<String> alarmItems;
    // minutes offered for the effective time
    public List<String> contactItems;
    // report intervals offered in the picker
    public List<String> itemList;
    public SlipButton switch01ddj;
    private String defaultTime2;
    public SlipButton switch03ddj;
    public SlipButton msgswitch;
    public SlipButton telswitch;
    public SlipButton wechatSwitch;
    public SlipButton appSwitch;
    private BroadcastReceiver receiver;
    private TextView appAlarmView;
    private TextView telAlarmView;
    private TextView msgAlarmView;
    private Handler handler;
    public String speedLimit;
    private final String title;
    // when set, phone and SMS alarms are switched off and cannot be turned on
    private boolean alarmDisabled;
    private StringBuilder stringBuilder;
    private String pendingText;
    private String defaultTime;
    private String lastText;
    private String displayText;
    // selected work mode: 1 WiFi, 2 timed, 3 power saving
    private int updateTimes;

    private void showWorkModeDialog() {//工作模式

        final Dialog mMyDia = myShowDialog(LayoutIds.dialog_work_mode);
        String commstate = data.getCommstate();
        String gzstate = data.getFeedback();
        String gztime = data.getOldgztime03ddj();
        String newgztime = data.getGztime03ddj();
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
            updateTimes = 1;
            showPageAt(list, 1);
            selectUpdateInterval(mMyDia, updateTimes);
        } else if ("2".equals(commstate)) {
            updateTimes = 2;
            showPageAt(list, 2);
            selectUpdateInterval(mMyDia, updateTimes);
        } else {
            updateTimes = 3;
            showPageAt(list, 3);
            initTimeOptions(mMyDia);
        }

        String model = data.getModel();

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
                                String states = readStringField(AnotherOrderActivity.this, jsonObject, "工作模式设置", "XM03DYDJ");
                                if ("1".equals(jsonObject.getString("result"))) {
                                    TextView tv_ui_state = (TextView) findViewById(ViewIds2.work_mode_state);//设备指令页面，工作模式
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

    static void runCommTelDeviceCall(AnotherOrderActivity activity) {
        activity.commTelDeviceCall();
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

        String commstate = data.getCommstate();
        String gztime = data.getOldgztime();
        String newgztime = data.getGztime();
        String gzstate = data.getFeedback();
        final TextView tv_ui_show = (TextView) mMyDia.findViewById(ViewIds2.timed_summary);

        if ("1".equals(commstate)) {
            domList = true;
            rb_on.setChecked(true);
        } else {
            domList = false;
            rb_off.setChecked(true);
        }

        String model = data.getModel();
        int integer;
        if (data.getVersions().matches("\\d+")) {
            integer = Integer.parseInt(data.getVersions());
        }

        //t为生效时间 默认时间为 09:00
        final String t = "".equals(data.getShowgztime03ddj()) ? "09:00" : data.getShowgztime03ddj();
        defaultTime = t;
        defaultTime2 = t;
        displayText = "".equals(data.getGztime03ddj()) ? "1小时" : data.getGztime03ddj();

        String simvers = data.getSimvers();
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
                setRefreshEnabled(AnotherOrderActivity.this, true);
                tv_on.setVisibility(View.VISIBLE);
                tv_off.setVisibility(View.GONE);
                tv_ui_show.setVisibility(View.GONE);
            }
        });

        rb_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefreshEnabled(AnotherOrderActivity.this, false);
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
                if(!isAreaAlarmEnabled(AnotherOrderActivity.this)){
                    commstate = "2";
                    setPendingOrder(AnotherOrderActivity.this, getDefaultTime(AnotherOrderActivity.this));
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
                                String states = readStringField(AnotherOrderActivity.this, jsonObject, "工作模式设置", "XM03DYDJ");
                                if ("1".equals(jsonObject.getString("result"))) {
                                    TextView tv_ui_state = (TextView) findViewById(ViewIds2.work_mode_state);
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

    static void runCommVersionDeviceCall(AnotherOrderActivity activity) {
        activity.commVersionDeviceCall();
    }

    // shows the APP, phone, WeChat and SMS alarm switches from the device's push settings
    private void initAlarmSwitches() {
        String pushopen = data.getPushopen();
        if (pushopen != null) {
            if (pushopen.contains("APP")) {
                appSwitch.setCheck(true);
                appAlarmView.setVisibility(View.VISIBLE);
            } else {
                appSwitch.setCheck(false);
                appAlarmView.setVisibility(View.GONE);
            }
            boolean simversZero = "0".equals(data.getSimvers());
            TextView telNumberText = (TextView) findViewById(ViewIds2.tel_number_text);
            TextView telHintText = (TextView) findViewById(ViewIds2.tel_hint_text);
            TextView telAlarmLabel = (TextView) findViewById(ViewIds2.tel_alarm_label);
            if (pushopen.contains("TEL")) {
                String sosnumber = data.getSosnumber();
                if (sosnumber != null && sosnumber.matches("\\d+")) {
                    telswitch.setCheck(true);
                    telHintText.setVisibility(View.GONE);
                    telNumberText.setVisibility(View.VISIBLE);
                    telAlarmView.setVisibility(View.VISIBLE);
                    telNumberText.setText(String.format(getResources().getString(StringIds.alarm_number_format), sosnumber));
                    if (alarmDisabled) {
                        telswitch.setCheck(false);
                        telswitch.setEnableSlip(Boolean.FALSE);
                        telAlarmLabel.setTextColor(getResources().getColor(IntegerIds.disabled_text));
                        closeTelAlarm();
                    }
                } else {
                    telswitch.setCheck(false);
                    telHintText.setVisibility(View.VISIBLE);
                    if (simversZero) {
                        telHintText.setText(StringIds.tel_alarm_sim_hint);
                    }
                    telNumberText.setVisibility(View.GONE);
                    telAlarmView.setVisibility(View.GONE);
                }
            } else {
                telswitch.setCheck(false);
                telHintText.setVisibility(View.VISIBLE);
                if (simversZero) {
                    telHintText.setText(StringIds.tel_alarm_sim_hint);
                }
                telNumberText.setVisibility(View.GONE);
                telAlarmView.setVisibility(View.GONE);
            }
            TextView wechatHintText = (TextView) findViewById(ViewIds2.wechat_hint_text);
            if (pushopen.contains("WX")) {
                wechatSwitch.setCheck(true);
                findViewById(ViewIds2.wechat_authorized_view).setVisibility(View.VISIBLE);
                wechatHintText.setText("已授权微信接收报警通知");
            } else {
                wechatSwitch.setCheck(false);
                wechatHintText.setVisibility(View.VISIBLE);
                findViewById(ViewIds2.wechat_authorized_view).setVisibility(View.GONE);
            }
            TextView msgHintText = (TextView) findViewById(ViewIds2.msg_hint_text);
            TextView msgNumberText = (TextView) findViewById(ViewIds2.msg_number_text);
            TextView msgAlarmLabel = (TextView) findViewById(ViewIds2.msg_alarm_label);
            if (pushopen.contains("MSG")) {
                msgswitch.setCheck(true);
                String sosnumber = data.getSosnumber();
                if (sosnumber == null || !sosnumber.matches("\\d+")) {
                    msgHintText.setVisibility(View.VISIBLE);
                    if (simversZero) {
                        msgHintText.setText(StringIds.msg_alarm_sim_hint);
                    }
                    msgNumberText.setVisibility(View.GONE);
                    msgAlarmView.setVisibility(View.GONE);
                    return;
                }
                msgAlarmView.setVisibility(View.VISIBLE);
                msgNumberText.setText(String.format(getResources().getString(StringIds.alarm_number_format), sosnumber));
                msgNumberText.setVisibility(View.VISIBLE);
                msgHintText.setVisibility(View.GONE);
                if (alarmDisabled) {
                    msgswitch.setCheck(false);
                    msgswitch.setEnableSlip(Boolean.FALSE);
                    msgAlarmLabel.setTextColor(getResources().getColor(IntegerIds.disabled_text));
                    closeMsgAlarm();
                    return;
                }
            } else {
                msgswitch.setCheck(false);
                msgAlarmView.setVisibility(View.GONE);
                msgHintText.setVisibility(View.VISIBLE);
                if (simversZero) {
                    msgHintText.setText(StringIds.msg_alarm_sim_hint);
                }
                msgNumberText.setVisibility(View.GONE);
            }
        }
    }

    static boolean isAreaAlarmEnabled(AnotherOrderActivity activity) {
        return activity.domList;
    }

    static void runCommApproval2Switch(AnotherOrderActivity activity) {
        activity.commApproval2Switch();
    }

}
