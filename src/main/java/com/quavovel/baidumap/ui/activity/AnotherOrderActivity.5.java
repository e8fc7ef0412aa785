package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import app.common.AppConfig;
import app.common.AppUtils;

import app.res.ViewIds;
import java.util.List;

import app.ui.binding.SettingsPageBinding;

import okhttp3.Call;
import okhttp3.MediaType;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.res.LayoutIds;
import app.base.BaseActivity;

/**
 * Screen that sends alarm and work-mode commands for one terminal (terminalData) to the tracking
 * server. Each request posts JSON carrying the terminal id or serial together with a "jm" value
 * computed from that same id.
 */
public class AnotherOrderActivity extends BaseActivity {


    public String deviceSn;
    private StringBuilder logBuilder;
    public String plateName;
    private String workMode;
    private String workTime;
    public SlipButton slipButtonO;
    public SlipButton telSwitch;
    public SlipButton msgSwitch;
    public SlipButton listenSwitch;
    private RelativeLayout alarmLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout firstLayout;
    private TerminalResultDatas terminalData;
    private RelativeLayout chargeLayout;
    private TextView commandView;
    private TextView statusText;
    private String alarmTypes;
    private final String deviceKey;
    public SlipButton cutOffSwitch;
    public SlipButton areaSwitch;
    private Dialog dialog;
    public List alarmItems;
    public List contactItems;
    private int alarmState;
    private Handler handler;
    public List itemList;
    public String plateTypes;
    private String cutType;
    private SettingsPageBinding alarmHelper;
    private String defaultTime;
    private String defaultTime2;
    public String speedLimit;
    public String csValue;
    String selectedText;
    private String selectedCode;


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

    static void onAlarmResult(AnotherOrderActivity anotherOrderActivity, JSONObject jSONObject) {
        anotherOrderActivity.applyPlateInfo(jSONObject);
    }

    static RelativeLayout getOverspeedLayout(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.chargeLayout;
    }

    static void handleSelection(AnotherOrderActivity anotherOrderActivity, String str) {
        anotherOrderActivity.changeOrderType(str);
    }


    static void openSettingsDialog(AnotherOrderActivity anotherOrderActivity) {
        anotherOrderActivity.showSettingsDialog();
    }

    static int getAlarmState(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.alarmState;
    }

    static void handleResult(AnotherOrderActivity anotherOrderActivity, JSONObject jSONObject) {
        anotherOrderActivity.applyRadiusInfo(jSONObject);
    }

    static String getAlarmTypes(AnotherOrderActivity anotherOrderActivity) {
        return anotherOrderActivity.alarmTypes;
    }

    static void handleOption(AnotherOrderActivity anotherOrderActivity, String str, String str2) {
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
                AnotherOrderActivity.this.findViewById(ViewIds.zone_alarm_flow).setVisibility(View.GONE);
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
                String showgztime03ddj = AnotherOrderActivity.getTerminalData(AnotherOrderActivity.this).getGztime03ddj();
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
                        AnotherOrderActivity.setDisplayText(AnotherOrderActivity.this, (String) itemList.get(option1));
                        AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this, data[option1]);

                        OptionsPickerView.Builder pvOptions = new OptionsPickerView.Builder(AnotherOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                                AnotherOrderActivity.setLastResult(AnotherOrderActivity.this,
                                        (String) alarmItems.get(option1) + ":" + (String) contactItems.get(option2));
                                // Colons are turned into commas, so a picked value "a:b" adds
                                // ",a,b" to the work time.
                                String str = "," + AnotherOrderActivity.getPlateName(AnotherOrderActivity.this).replace(":", ",");
                                AnotherOrderActivity.setWorkTime(AnotherOrderActivity.this,
                                        AnotherOrderActivity.getLastState(AnotherOrderActivity.this) + str);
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
        rad3.setOnClickListener(this::onThirdModeClick);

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

                    AnotherOrderActivity.this.findViewById(ViewIds.fence_alarm_flow).setVisibility(View.GONE);
                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, false, "围栏报警已关闭!");
                } else {
                    AnotherOrderActivity.applyUpdateMode(AnotherOrderActivity.this, "围栏报警关闭失败!");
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
                AnotherOrderActivity.readStringField(AnotherOrderActivity.this, obj, "断电报警关闭", "offAlarm");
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
                    // On success deviceSn is reset to "0" before the speed alarm display is
                    // refreshed.
                    AnotherOrderActivity.this.deviceSn = "0";
                    AnotherOrderActivity.showSpeedAlarm(AnotherOrderActivity.this, AnotherOrderActivity.this.speedLimit);

                    AnotherOrderActivity.showMessageDialog(AnotherOrderActivity.this, false, "超速报警已关闭!");
                } else {
                    AnotherOrderActivity.applyUpdateMode(AnotherOrderActivity.this, "超速报警关闭失败!");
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
                this.slipButtonO.setCheck(true);
            } else {
                this.slipButtonO.setCheck(false);
            }
        } else {
            findViewById.setVisibility(View.GONE);
        }
    }

    private void updateListenStatus() {
        TextView textView = findViewById(ViewIds.tv_listen_status);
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
                    AnotherOrderActivity.this.findViewById(ViewIds.wechat_bind_entry).setVisibility(View.GONE);
                    TextView tv = (TextView) AnotherOrderActivity.this.findViewById(ViewIds.tv_wechat_notify);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("通过微信消息推送报警通知");
                }
            }
        });
    }


}
