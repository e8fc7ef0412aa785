/*
 * Lets the user choose a device's work mode and its timing, then posts the choice as a JSON
 * command. The intent's model, serial, current state and time string pick which radio options
 * appear and seed the shared fields mode, value and other. Mode clicks set mode, reset or keep
 * value, and open the matching picker or dialog; those dialogs write value and other back.
 * onSaveClick checks the fields for the current mode, shows a notice, and only that notice's
 * confirm calls submitCommand, which sends the three fields and closes the screen on a reply.
 */
package com.quavovel.baidumap.ui.activity.workcmd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.TitleView;
import com.bigkoo.pickerview.lib.WheelView;

import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.model.TimeOptions;
import com.quavovel.baidumap.R;
import app.ui.binding.RadioSettingsBinding2;

import org.apache.commons.lang3.StringUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 工作模式设置
 */
public class WorkModelActivity extends BaseActivity {

    /**
     * Which of the four time rows (1 to 4) the hour/minute picker writes its result into; each
     * check box listener and row click sets it just before opening the picker.
     */
    private int selectedSlot;

    // 选择器数据
    public List intervalOptions;
    /**
     * Holds 24 strings "00" to "23", so an entry's index is its hour; index 9 ("09") is the
     * default the pickers fall back to.
     */
    public List hourOptions;
    /**
     * Holds 12 strings in steps of five, "00", "05" … "55"; index i means minute 5*i, so a stored
     * minute such as "07" matches no entry.
     */
    public List minuteOptions;
    /**
     * The four row labels are re-bound from the repeat dialog each time it opens; the picker
     * writes into them by selectedSlot, and saveTimeSelection reads them.
     */
    private TextView time1View;
    private TextView time2View;
    private TextView time3View;
    /**
     * Codes follow commState: "0" stop, "1" interval, "2" fixed alarm times, "3" weekly.
     */
    private String mode = "1";//工作模式
    /**
     * Shape depends on mode: an interval string for "1", a comma list of HH:mm for "2", one HH:mm
     * for "3"; submitCommand strips its colons.
     */
    private String value = "1";//模式对应的值
    /**
     * Weekday digits 1 to 7 joined in box order, e.g. "135"; used by mode "3", and empty means no
     * day chosen.
     */
    private String other = "";//模式对应的另一个值
    private String deviceSn;
    private TextView time4View;
    /**
     * Only built in the Q15 branch; showIntervalPicker maps a picked row to its entry in
     * getTimes().
     */
    private TimeOptions intervalAdapter;//根据设备型号处理不同的时间间隔
    private RadioSettingsBinding2 binding;

    @Override
    protected View createContentView() {
        // The binding is kept in a field because initData and every click handler reach the layout
        // through it.
        binding = RadioSettingsBinding2.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // The title bar's left button just closes the screen without sending anything.
        binding.helpRelativeLayout.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });

        //小时
        hourOptions = new ArrayList<String>();
        // Pads single digits with a leading zero, so 7 becomes "07" and all entries are two
        // characters.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourOptions.add("0" + String.valueOf(i));
            } else {
                hourOptions.add(String.valueOf(i));
            }
        }
        //分钟
        minuteOptions = new ArrayList<String>();
        // Stepping by 5 yields 12 minute entries; the weekly wheel and time picker can only land
        // on these.
        for (int i = 0; i < 60; i += 5) {
            if (i < 10) {
                minuteOptions.add("0" + String.valueOf(i));
            } else {
                minuteOptions.add(String.valueOf(i));
            }
        }

        Intent backIntent = intent;
        // commstate carries the device's current mode code and gztime its time string; the weekly
        // form is two space-separated tokens, days first, then time.
        String model = backIntent.getStringExtra("model");
        deviceSn = backIntent.getStringExtra("sn");
        String commState = backIntent.getStringExtra("commstate");
        String gzTime = backIntent.getStringExtra("gztime");
        // A16R: interval is a fixed "300" with no picker, a stop option exists, and any commState
        // other than 1 to 3 falls through to stop.
        if ("A16R".equals(model)) {
            if ("1".equals(commState)) {//时间间隔
                mode = "1";
                value = "300";
                binding.bottom4lcOpt.setChecked(true);
            } else if ("2".equals(commState)) {//定时模式
                mode = "2";
                value = gzTime;
                binding.a5TimeOpt.setChecked(true);
            } else if ("3".equals(commState)) {//每周
                mode = "3";
                // The first token becomes the day digits and the second the time, e.g. "135 09:00"
                // gives other "135" and value "09:00".
                String[] timeValues = gzTime.split(" ");
                other = timeValues[0];
                value = timeValues[1];
                binding.refreshMapRadio1.setChecked(true);
            } else {//停止
                mode = "0";
                binding.doubleMapRadio1.setChecked(true);
            }

            binding.optionLayout1.setVisibility(View.GONE);
            binding.doubleMapRadio1.setOnClickListener(view -> onOffClick(view));
            binding.bottom4lcOpt.setOnClickListener(view -> onDefaultIntervalClick(view));

        } else if ("Q15".equals(model)) {
            intervalOptions = new ArrayList<String>();
            String[] loupanTimes = {"1小时更新一次", "3小时更新一次", "6小时更新一次", "12小时更新一次", "1天更新一次",
                    "2天更新一次", "3天更新一次"};
            String[] deviceTimes = {"60", "180", "360", "720", "1440", "2880", "4320"};
            intervalAdapter = new TimeOptions(deviceTimes,loupanTimes);
            // Copies the seven labels in order so picker row i corresponds to index i of both
            // arrays.
            for (int i = 0; i < 7; i++) {
                intervalOptions.add(loupanTimes[i]);
            }
            if ("1".equals(commState)) {//时间间隔
                mode = "1";
                value = gzTime;
                binding.doubleLine3Line6AreaOpt.setChecked(true);
            } else if ("2".equals(commState)) {//定时模式
                mode = "2";
                value = gzTime;
                binding.a5TimeOpt.setChecked(true);
            } else if ("3".equals(commState)) {//每周
                mode = "3";
                String[] timeValues = gzTime.split(" ");
                other = timeValues[0];
                value = timeValues[1];
                binding.refreshMapRadio1.setChecked(true);
            }
            binding.optionLayout4.setVisibility(View.GONE);
            binding.optionLayout3.setVisibility(View.GONE);

            // The interval picker is wired only for Q15; A16R uses onDefaultIntervalClick instead.
            binding.doubleLine3Line6AreaOpt.setOnClickListener(view -> onIntervalModeClick(commState, gzTime, view));
        }

        // These three listeners are attached for every model, including one that matched neither
        // branch.
        binding.a5TimeOpt.setOnClickListener(view -> onRepeatModeClick(commState, gzTime, view));
        binding.refreshMapRadio1.setOnClickListener(view -> onWeekModeClick(commState, gzTime, view));
        binding.halfMapRadio.setOnClickListener(view -> onSaveClick(view));
    }

    /**
     * Stop mode leaves value and other as they were, and submitCommand still sends them.
     */
    private void onOffClick(View view) {
        mode = "0";
    }

    /**
     * A16R's interval option always sends "300", overwriting any earlier value.
     */
    private void onDefaultIntervalClick(View view) {
        mode = "1";
        value = "300";
    }

    /**
     * Keeps the device's current time only if it is already in interval mode; otherwise value is
     * cleared, so closing the picker without a pick makes onSaveClick prompt again.
     */
    private void onIntervalModeClick(String commState, String gzTime, View view) {
        mode = "1";    //时间间隔
        if ("1".equals(commState)) {
            value = gzTime;
        } else {
            value = "";
        }
        showIntervalPicker();
    }

    /**
     * Same rule as the interval click: the old alarm list survives only when the device is already
     * in mode "2", else the dialog opens with empty rows.
     */
    private void onRepeatModeClick(String commState, String gzTime, View view) {
        mode = "2";
        if ("2".equals(commState)) {
            value = gzTime;
        } else {
            value = "";
        }
        showRepeatDialog();
    }

    /**
     * Outside weekly mode the dialog starts at "09:00" with no days, and an empty other makes
     * saving prompt for days.
     */
    private void onWeekModeClick(String commState, String gzTime, View view) {
        mode = "3";
        if ("3".equals(commState)) {
            String split[] = gzTime.split(" ");
            other = split[0];
            value = split[1];
        } else {
            value = "09:00";
            other = "";
        }
        showWeekPicker();
    }

    /**
     * Each tip confirm dismisses the tip and reopens the picker for the field that failed
     * validation.
     */
    private void onIntervalTipConfirm(Dialog dl, View view) {
        dl.dismiss();
        showIntervalPicker();
    }

    private void onWeekTipConfirm(Dialog dl, View view) {
        dl.dismiss();
        showWeekPicker();
    }

    private void onTimeTipConfirm(Dialog dl, View view) {
        dl.dismiss();
        showRepeatDialog();
    }

    /**
     * Sending only happens from the notice dialog shown at the end of onSaveClick.
     */
    private void onSendTipConfirm(Dialog dl, View view) {
        dl.dismiss();
        submitCommand();
    }

    /**
     * Validates only the field the current mode needs; mode "0" skips all checks. Interval uses
     * isBlank while the others compare to "", so a whitespace-only time list would pass for mode
     * "2".
     */
    private void onSaveClick(View view) {
        if ("1".equals(mode)) {
            if (StringUtils.isBlank(value)) {
                final Dialog tipDialog = tipSureDialog("请设置回传时间间隔!");
                ((TextView) tipDialog.findViewById(R.id.tipConfirm)).setOnClickListener(view2 -> onIntervalTipConfirm(tipDialog, view2));
                return;
            }
        } else if ("3".equals(mode)) {
            if ("".equals(other)) {
                final Dialog tipDialog = tipSureDialog("请设置一周中哪几天唤醒设备!");
                ((TextView) tipDialog.findViewById(R.id.tipConfirm)).setOnClickListener(view2 -> onWeekTipConfirm(tipDialog, view2));
                return;
            }
        } else if ("2".equals(mode)) {
            if ("".equals(value)) {
                final Dialog tipDialog = tipSureDialog("请至少设置一个闹钟!");
                ((TextView) tipDialog.findViewById(R.id.tipConfirm)).setOnClickListener(view2 -> onTimeTipConfirm(tipDialog, view2));
                return;
            }
        }

        // Reached only when validation passed; confirming this notice is what sends the command.
        final Dialog tipDialog = tipSureDialog("模式切换在设备在线时即刻执行，如设备处于离线休眠阶段则在设备唤醒后执行。");
        ((TextView) tipDialog.findViewById(R.id.tipConfirm)).setOnClickListener(view2 -> onSendTipConfirm(tipDialog, view2));
    }

    /**
     * 重复模式来设置时间对话框
     */
    private void showRepeatDialog() {
        // The width change is applied after show(), taking 90% of the screen width, e.g. 972 px on
        // a 1080 px screen.
        final Dialog confirmDialog = new Dialog(WorkModelActivity.this, R.style.framed_window);
        confirmDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_setting_radioworktime, null));
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
        WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        confirmDialog.getWindow().setAttributes(lp);

        // Fills the dialog's rows from value and attaches the row handlers.
        setupRepeatDialog(confirmDialog);
    }

    /**
     * 时间间隔来设置模式显示时间选择框
     */
    private void showIntervalPicker() {
        // Opens at row 0 whatever value holds; a pick writes getTimes()[index] into value, e.g.
        // row 2 (label "6小时更新一次") stores getTimes()[2].
        final OptionsPickerView pickerView = new OptionsPickerView.Builder(WorkModelActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                value = intervalAdapter.getTimes()[options1];
            }
        }).setSelectOptions(0, 0)
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(20)
                .isDialog(true)
                .build();
        pickerView.setNPicker(intervalOptions, null, null);
        pickerView.show();
    }

    /**
     * 定时模式设置时间选择弹出框
     */
    private void showTimeOptionPicker() {
        // Opens at 09:00 (hour index 9, minute index 0) and writes "HH:mm" only into the row
        // label; value changes later in saveTimeSelection.
        final OptionsPickerView pickerView = new OptionsPickerView.Builder(WorkModelActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                StringBuffer optBuffer = new StringBuffer("");
                optBuffer.append(hourOptions.get(options1)).append(":").append((String) minuteOptions.get(option2));

                // A selectedSlot outside 1 to 4 writes nothing.
                if (selectedSlot == 1) {
                    time1View.setText(optBuffer.toString());
                } else if (selectedSlot == 2) {
                    time2View.setText(optBuffer.toString());
                } else if (selectedSlot == 3) {
                    time3View.setText(optBuffer.toString());
                } else if (selectedSlot == 4) {
                    time4View.setText(optBuffer.toString());
                }
            }
        }).setSelectOptions(9, 0)
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(20)
                .isDialog(true)
                .build();
        pickerView.setNPicker(hourOptions, minuteOptions, null);
        pickerView.show();
    }

    private void showWeekPicker() {
        // The weekday dialog is full screen width, anchored to the bottom and animated.
        final CheckBox[] checkBoxes = new CheckBox[7];
        final Dialog confirmDialog = new Dialog(WorkModelActivity.this, R.style.framed_window);
        confirmDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_week_picker_setting, null));
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
        WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(this);
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM); //出现在底部
        confirmDialog.getWindow().setAttributes(lp);
        confirmDialog.getWindow().setWindowAnimations(R.style.mystyle); //添加动画

        // 初始化wheel
        WheelView leftWheel = (WheelView) confirmDialog.findViewById(R.id.hour);
        leftWheel.setAdapter(new ArrayWheelAdapter(hourOptions));
        // The wheels open at the stored value, or at 09:00 when it does not match an entry. The
        // day boxes are restored from other.
        String[] hm = value.split(":");
        // indexOf returns -1 on no match, e.g. "0900" without a colon leaves hm[0] = "0900", so
        // the hour wheel falls back to index 9.
        int hourIdx = hourOptions.indexOf(hm[0]);
        leftWheel.setCurrentItem(hourIdx >= 0 ? hourIdx : 9);
        WheelView rightWheel = (WheelView) confirmDialog.findViewById(R.id.mins);
        rightWheel.setAdapter(new ArrayWheelAdapter(minuteOptions));
        // Without a minute part, or with a minute not on the 5-minute grid such as "07", the wheel
        // starts at "00".
        int minIdx = hm.length > 1 ? minuteOptions.indexOf(hm[1]) : -1;
        rightWheel.setCurrentItem(minIdx >= 0 ? minIdx : 0);

        Button canBtnView = (Button) confirmDialog.findViewById(R.id.btn_cancel);
        canBtnView.setOnClickListener(view -> confirmDialog.dismiss());

        checkBoxes[0] = (CheckBox) confirmDialog.findViewById(R.id.week_one_cb);
        checkBoxes[1] = (CheckBox) confirmDialog.findViewById(R.id.week_two_cb);
        checkBoxes[2] = (CheckBox) confirmDialog.findViewById(R.id.week_three_cb);
        checkBoxes[3] = (CheckBox) confirmDialog.findViewById(R.id.week_four_cb);
        checkBoxes[4] = (CheckBox) confirmDialog.findViewById(R.id.week_five_cb);
        checkBoxes[5] = (CheckBox) confirmDialog.findViewById(R.id.week_six_cb);
        checkBoxes[6] = (CheckBox) confirmDialog.findViewById(R.id.week_seven_cb);
        // Box i is checked when other contains the digit i+1, so "135" checks boxes 0, 2 and 4.
        if (other.length() > 0) {
            for (int i = 0; i < 7; i++) {
                StringBuffer otherBuff = new StringBuffer(other);
                if (otherBuff.indexOf(String.valueOf(i + 1)) != -1) {
                    checkBoxes[i].setChecked(true);
                }
            }
        }

        Button ensureBtnView = (Button) confirmDialog.findViewById(R.id.btn_ensure);
        // The confirm handler reads the wheels and boxes at click time, not their initial values.
        ensureBtnView.setOnClickListener(view -> onWeekConfirm(confirmDialog, leftWheel, rightWheel, checkBoxes, view));
    }

    private void setupRepeatDialog(Dialog confirmDialog) {
        final CheckBox time1Box = (CheckBox) confirmDialog.findViewById(R.id.time_one_cb);
        final CheckBox time2Box = (CheckBox) confirmDialog.findViewById(R.id.time_two_cb);
        final CheckBox time3Box = (CheckBox) confirmDialog.findViewById(R.id.time_three_cb);
        final CheckBox time4Box = (CheckBox) confirmDialog.findViewById(R.id.time_four_cb);
        this.time1View = (TextView) confirmDialog.findViewById(R.id.time_one_tv);
        this.time2View = (TextView) confirmDialog.findViewById(R.id.time_two_tv);
        this.time3View = (TextView) confirmDialog.findViewById(R.id.time_three_tv);
        this.time4View = (TextView) confirmDialog.findViewById(R.id.time_four_tv);

        // Rows are filled before the change listeners below are attached, so restoring a time does
        // not reset it to "09:00" or open the picker. A comma list fills rows in order, e.g.
        // "08:00,12:30" checks rows 1 and 2; entries past the fourth are ignored.
        String value1 = value;
        if (value1.length() > 0) {//加载时间
            if (value1.contains(",")) {
                String[] times = value1.split(",");
                for (int i = 0; i < times.length; i++) {
                    if (i == 0) {
                        time1Box.setChecked(true);
                        time1View.setText(times[i]);
                    } else if (i == 1) {
                        time2Box.setChecked(true);
                        time2View.setText(times[i]);
                    } else if (i == 2) {
                        time3Box.setChecked(true);
                        time3View.setText(times[i]);
                    } else if (i == 3) {
                        time4Box.setChecked(true);
                        time4View.setText(times[i]);
                    }
                }
            } else {
                time1Box.setChecked(true);
                time1View.setText(value1);
            }
        }

        // Checking a row resets its label to "09:00" and opens the picker for it; unchecking shows
        // "--:--", which saveTimeSelection skips because the box is off.
        time1Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                selectedSlot = 1;
                if (isCheck) {
                    time1View.setText("09:00");//默认时间
                    showTimeOptionPicker();
                } else {
                    time1View.setText("--:--");
                }
            }
        });
        time2Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                selectedSlot = 2;
                if (isCheck) {
                    time2View.setText("09:00");
                    showTimeOptionPicker();
                } else {
                    time2View.setText("--:--");
                }
            }
        });
        time3Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                selectedSlot = 3;
                if (isCheck) {
                    time3View.setText("09:00");
                    showTimeOptionPicker();
                } else {
                    time3View.setText("--:--");
                }
            }
        });
        time4Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                selectedSlot = 4;
                if (isCheck) {
                    time4View.setText("09:00");
                    showTimeOptionPicker();
                } else {
                    time4View.setText("--:--");
                }
            }
        });
        // Tapping a checked row reopens the picker; tapping an unchecked row checks it, and that
        // fires the listener above, which sets "09:00" and opens the picker.
        time1View.setOnClickListener(view -> onTime1Click(time1Box, view));
        time2View.setOnClickListener(view -> onTime2Click(time2Box, view));
        time3View.setOnClickListener(view -> onTime3Click(time3Box, view));
        time4View.setOnClickListener(view -> onTime4Click(time4Box, view));

        ImageButton canBtnView = (ImageButton) confirmDialog.findViewById(R.id.btn_close);
        // Closing leaves value unchanged.
        canBtnView.setOnClickListener(view -> confirmDialog.dismiss());

        TextView ensureBtnView = (TextView) confirmDialog.findViewById(R.id.tv_ensure);
        ensureBtnView.setOnClickListener(view -> saveTimeSelection(time1Box, time2Box, time3Box, time4Box, confirmDialog, view));
    }

    private void onTime1Click(CheckBox time1Box, View view) {
        selectedSlot = 1;
        if (time1Box.isChecked()) {
            showTimeOptionPicker();
        } else {
            time1Box.setChecked(true);
        }
    }

    private void onTime2Click(CheckBox time2Box, View view) {
        selectedSlot = 2;
        if (time2Box.isChecked()) {
            showTimeOptionPicker();
        } else {
            time2Box.setChecked(true);
        }
    }

    private void onTime3Click(CheckBox time3Box, View view) {
        selectedSlot = 3;
        if (time3Box.isChecked()) {
            showTimeOptionPicker();
        } else {
            time3Box.setChecked(true);
        }
    }

    private void onTime4Click(CheckBox time4Box, View view) {
        selectedSlot = 4;
        if (time4Box.isChecked()) {
            showTimeOptionPicker();
        } else {
            time4Box.setChecked(true);
        }
    }

    /**
     * Builds the comma list in row order. Each later checked row is searched for as a substring of
     * what is already built, so two rows both showing "09:00" abort with a toast and the dialog
     * stays open.
     */
    private void saveTimeSelection(CheckBox time1Box, CheckBox time2Box, CheckBox time3Box, CheckBox time4Box, Dialog confirmDialog, View v) {
        StringBuffer buffer = new StringBuffer("");
        if (time1Box.isChecked()) {
            buffer.append(time1View.getText().toString());
        }
        String time2 = time2View.getText().toString();
        if (time2Box.isChecked()) {
            if (buffer.indexOf(time2) != -1) {
                showToast("不应设置相同时间闹钟!");
                return;
            }
            buffer.append((buffer.length() > 0 ? "," : "") + time2);
        }
        String time3 = time3View.getText().toString();
        if (time3Box.isChecked()) {
            if (buffer.indexOf(time3) != -1) {
                showToast("不应设置相同时间闹钟!");
                return;
            }
            buffer.append((buffer.length() > 0 ? "," : "") + time3);
        }
        String time4 = time4View.getText().toString();
        if (time4Box.isChecked()) {
            if (buffer.indexOf(time4) != -1) {
                showToast("不应设置相同时间闹钟!");
                return;
            }
            buffer.append((buffer.length() > 0 ? "," : "") + time4);
        }

        // With no checked row the dialog stays open; otherwise value is replaced, e.g. rows 1 and
        // 3 give "08:00,18:30".
        if (buffer.length() == 0) {
            showToast("请至少设置1个闹钟!");
        } else {
            confirmDialog.dismiss();
            value = buffer.toString();
        }
    }

    /**
     * value becomes the wheel times, e.g. indexes 9 and 6 give "09:30". Days are collected in box
     * order, so boxes 1 and 3 checked give "24". An empty day set is accepted here and caught by
     * onSaveClick.
     */
    private void onWeekConfirm(Dialog confirmDialog, WheelView leftWheel, WheelView rightWheel, CheckBox[] checkBoxes, View v) {
        confirmDialog.dismiss();
        value = hourOptions.get(leftWheel.getCurrentItem()) + ":" + minuteOptions.get(rightWheel.getCurrentItem());
        StringBuffer otherBuff = new StringBuffer("");
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                otherBuff.append(String.valueOf(i + 1));
            }
        }
        other = otherBuff.toString();
    }

    private void submitCommand() {
        // time has its colons removed, so "09:00,12:30" is sent as "0900,1230" while an interval
        // value such as "300" passes unchanged; jm is AppUtils.secretStr of the serial.
        JSONObject jsonValue = new JSONObject();
        jsonValue.put("sn", deviceSn);
        jsonValue.put("mode", mode);
        jsonValue.put("time", value.replaceAll(":", ""));
        jsonValue.put("other", other);
        jsonValue.put("jm", AppUtils.secretStr(deviceSn));
        // Posts to the command path under the configured base URL.
        String urlStr = AppConfig.getBaseUrl() + "/Command/commGZ";
        OkHttpUtils.postString()
                .url(urlStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonValue.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure is printed. The screen stays open and the user
                        // gets a failure message.
                        e.printStackTrace();
                        showToast("命令设置失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success only when result equals "1"; any other result shows a failure
                        // tip whose confirm also closes the screen, so only a transport error
                        // leaves the user on this screen.
                        JSONObject obj = JSON.parseObject(response);
                        if ("1".equals(obj.getString("result"))) {//命令设置成功
                            finish();
                        } else {
                            final Dialog tipDialog = tipSureDialog("命令设置失败!");
                            ((TextView) tipDialog.findViewById(R.id.tipConfirm)).setOnClickListener(view -> {
                                tipDialog.dismiss();
                                finish();
                            });
                        }
                    }

                });
    }
}
