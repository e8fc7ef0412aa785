package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import app.base.BaseActivity;
import com.quavovel.baidumap.R;
import app.common.AppUtils;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

// Dialogs and handlers of AnotherOrderActivity for the device's work mode, wake speed and sleep duration,
// remote power on/off and the work-mode commands sent to the server.
// Members used here and declared in the class's other parts:
//   static TerminalResultDatas getTerminal(AnotherOrderActivity activity)
//   static void handleRequestError(AnotherOrderActivity activity)
//   static String readStringField(AnotherOrderActivity activity, JSONObject object, String key, String otherKey)
//   static Dialog getDialog(AnotherOrderActivity activity)
//   static String getWorkMode(AnotherOrderActivity activity)
//   private void fillWorkTimeDialog(Dialog dialog)
//   static String getLastState(AnotherOrderActivity activity)
//   static void dispatchResult(AnotherOrderActivity activity, int index, String[] items)
//   static void applyUpdateMode(AnotherOrderActivity activity, String mode)
//   private void dismissAndToggleOpen(Dialog dialog, View view)
//   private void refreshTerminalInfo()
//   private void refreshWorkModeInfo()
//   boolean isStandby()
//   public void deviceToggle(String state)
//   public boolean isEnableSet(RadioButton first, RadioButton second)
//   public Dialog myShowDialog(int layoutId)
//   class OptionListAdapter extends BaseAdapter
public class AnotherOrderActivity extends BaseActivity {
    private TextView showType;

    public String SNL;

    private final String modeText;

    private int alarmState;
    private String workTime;
    private String workMode;// 工作模式(1:实时定位。2:点播定位。3:省电定位。)
    private final String displayText;

    private StringBuilder stringBuilder;

    private  String workModetxt ;
    // 选择工作模式 Dialog
    private Dialog dialog;
    private Dialog confirmDialog;

    private RelativeLayout lepsmoonf;
    private RelativeLayout lepsmoonl;
    // 终端详细信息
    private TerminalResultDatas terminalData;


    private Handler handler2;
    public ProgressDialog progressDialog;
    public List itemList;


    public SlipButton slipButtons;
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
                        dispatchResult(AnotherOrderActivity.this,Check, types);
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
                        dispatchResult(AnotherOrderActivity.this,Check, types);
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
                jsonObjs.put("time", AnotherOrderActivity.getLastState(AnotherOrderActivity.this));
                jsonObjs.put("jm", AppUtils.secretStr(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getSn()));

                AnotherOrderActivity.getDialog(AnotherOrderActivity.this).dismiss();
                showProgressDialog();

                boolean isSwitchOpe = "2".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate())&& !"2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this));
                boolean isSwitchClo = !"2".equals(AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCommstate())&& "2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this));
                if(isSwitchOpe || isSwitchClo ) {
                    jsonObjs.put("state", AnotherOrderActivity.getTerminal(AnotherOrderActivity.this).getCarstate());
                    jsonObjs.put("type", ("2".equals(AnotherOrderActivity.getWorkMode(AnotherOrderActivity.this)) ? "1" : "0"));
                    ((PostStringBuilder) OkHttpUtils.postString()
                            .url("http://api.tracker.example/Command/commDB"))
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .content(jsonObjs.toString()).build()
                            .execute(new StringCallback() {

                                @Override
                                public void onResponse(String response, int id) {
                                    progressDialog.dismiss();

                                    JSONObject jsonObject = JSON.parseObject(response);
                                    String string = jsonObject.getString("result");
                                    if ("1".equals(string)) {
                                        TextView workModeText = findViewById(R.id.tv_work_mode);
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

                                        applyUpdateMode(AnotherOrderActivity.this,"命令已下发!");
                                    } else {

                                        applyUpdateMode(AnotherOrderActivity.this,"命令下发失败!");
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
                    ((PostStringBuilder) OkHttpUtils.postString()
                            .url("http://api.tracker.example/Command/commGZ"))
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .content(jsonObjs.toString()).build()
                            .execute(new StringCallback() {

                                @Override
                                public void onResponse(String response, int id) {

                                    if (AnotherOrderActivity.this.isStandby()){
                                        progressDialog.dismiss();
                                    }
                                    AnotherOrderActivity.getDialog(AnotherOrderActivity.this).dismiss();

                                    JSONObject jsonObject = JSON.parseObject(response);
                                    String string = AnotherOrderActivity.readStringField(AnotherOrderActivity.this,jsonObject, "工作模式设置", "XM03D");
                                    if ("1".equals(string)) {
                                        TextView workModeText = findViewById(R.id.tv_work_mode);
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

                }else if(progressDialog!=null) {
                    // 点播定位未改变时不下发命令
                    progressDialog.dismiss();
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
            ((TextView)dialog2.findViewById(R.id.tv_sure)).setOnClickListener(i -> AnotherOrderActivity.this.dismissAndToggleOpen(dialog2, i));
        } else if ("3".equals(terminalData.getCommstate())) {
            showWarningDialog("设备处于定时开机模式，无法进行远程关机操作，请设置成其他工作模式再操作。");
        } else {
            Dialog dialog2 = tipSureDialog("远程关机后您的设备将进入休眠，不再发送任何定位数据，您是否确认您的操作？");
            ((TextView)dialog2.findViewById(R.id.tv_sure)).setOnClickListener(i -> AnotherOrderActivity.this.confirmClose(dialog2, i));
        }
    }

    /**
     * 不可设置显示警告提示框
     * */
    private void showWarningDialog(String text) {
        final Dialog dialog = myShowDialog(R.layout.dialog_tip);
        ((TextView) dialog.findViewById(R.id.tv_tip_message)).setText(text);
        ((TextView) dialog.findViewById(R.id.tv_tip_title)).setText("温馨提示");
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        ((ImageButton) dialog.findViewById(R.id.ib_tip_close)).setOnClickListener(listener);
        ((TextView) dialog.findViewById(R.id.tv_sure)).setOnClickListener(listener);
    }

    static void setWorkMode(AnotherOrderActivity activity, String mode) {
        activity.workMode = mode;
    }

    static void callRefreshTerminalInfo(AnotherOrderActivity activity) {
        activity.refreshTerminalInfo();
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
        progressDialog.setMessage(getResources().getString(R.string.sending_command));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    static void setWorkTime(AnotherOrderActivity activity, String time) {
        activity.workTime = time;
    }

    static void callRefreshWorkModeInfo(AnotherOrderActivity activity) {
        activity.refreshWorkModeInfo();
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
        ((TextView) dialog.findViewById(R.id.tv_tip_message)).setText(message);// 信息
        ((TextView) dialog.findViewById(R.id.tv_tip_title)).setText("温馨提示");// 标题
        ((ImageButton) dialog.findViewById(R.id.ib_tip_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.tv_sure)).setOnClickListener(onClickListener);
    }
}
