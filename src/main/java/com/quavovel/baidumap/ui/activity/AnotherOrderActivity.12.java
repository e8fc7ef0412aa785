package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.base.BaseActivity;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import app.common.AppUtils;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class AnotherOrderActivity extends BaseActivity {
    private boolean geo;
    private RelativeLayout bottomLayout;
    private TerminalResultDatas terData;
    public String deviceSn;
    private boolean autoSwitch;
    private Dialog modeDialog;
    private Dialog optionDialog;
    private RelativeLayout headerLayout;
    private RelativeLayout contentLayout;
    private String terminalSn;
    private String upMode3;
    private String selectMode;
    private String selectTime;

    /**
     * Builds a list dialog with the given row marked as selected. It spans the full screen width
     * and is anchored to the bottom. Each call replaces the dialog held in optionDialog.
     */
    private void showSelectDialog(int selectIndex, String[] titles) {
        View outerView = getLayoutInflater().inflate(LayoutIds.dialog_option_list, null);
        ListView listView = (ListView) outerView.findViewById(ViewIds.lv_options);

        // 3. 创建 Adapter 并传入 Data
        LatentTimeAdapter adapter = new LatentTimeAdapter(this, titles);
        // 通过Adapter方法，通知正在被选择的选项
        adapter.showSelectIndex(selectIndex);
        listView.setAdapter(adapter);

        // 4. 将内部布局放在 Dialog 里面
        optionDialog = new Dialog(this, StyleIds.Dialog);

        optionDialog.setContentView(outerView);
        // 6. 设置关闭或者取消对话框
        optionDialog.setCanceledOnTouchOutside(true);// 设置点击周围是否消失
        optionDialog.setCancelable(true); // 设置是否可以被取消
        // 7. 设置显示\隐藏方法
        optionDialog.show();

        // 6. 调整位置到底部显示
        Window window = optionDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width comes from AppUtils rather than DisplayMetrics, unlike the centered dialogs that
        // use a fraction of widthPixels.
        wl.width = AppUtils.getScreenWidth(this);

        optionDialog.getWindow().setGravity(Gravity.BOTTOM);

        optionDialog.getWindow().setAttributes(wl);
        // 设置动画
        optionDialog.getWindow().setWindowAnimations(StyleIds.PopDialogAnim); // 添加动画
    }

    /**
     * Static accessors let listeners and other callers write this activity's private fields. Each
     * one only assigns or forwards.
     */
    static void setRefreshEnabled(AnotherOrderActivity anotherOrderActivity, boolean terState) {
        anotherOrderActivity.geo = terState;
    }

    static void openModeDialog3(AnotherOrderActivity anotherOrderActivity) {
        anotherOrderActivity.showModeDialog3();
    }

    private void openPolygonList(View view) {
        Intent intent = new Intent(this, PolygonListActivity.class);
        // Extras are keyed "lon" and "lat" and carry the terminal's coordinates. The receiving
        // activity must read the same keys.
        intent.putExtra("lon", terData.getGlon());
        intent.putExtra("lat", terData.getGlat());
        startActivity(intent);
    }

    private void showIntervalDialog2() {
        // 创建Dialog并设置自定义的布局
        modeDialog = myShowDialog(LayoutIds.dialog_update_mode);

        // 设置对话框宽度为屏幕的80%
        Window window = modeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dialog width is 80% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 864 px.
        int width = (int) (displayMetrics.widthPixels * 0.8);
        layoutParams.width = width;

        window.setAttributes(layoutParams);

        RadioButton radioButton1 = modeDialog.findViewById(ViewIds.rb_timing_mode); // 单向定时模式单选按钮
        TextView textView1 = modeDialog.findViewById(ViewIds.tv_timing_mode);
        RadioButton radioButton2 = modeDialog.findViewById(ViewIds.rb_monitor_mode); // 双向监控模式单选按钮
        TextView textView2 = modeDialog.findViewById(ViewIds.tv_monitor_mode);
        RadioButton radioButton3 = modeDialog.findViewById(ViewIds.rb_power_saving_mode); // 低功耗模式单选按钮
        TextView textView3 = modeDialog.findViewById(ViewIds.tv_power_saving_mode);
        ImageButton btnCancel = modeDialog.findViewById(ViewIds.btn_mode_cancel); // 取消按钮
        TextView btnConfirm = modeDialog.findViewById(ViewIds.tv_mode_confirm); // 确定按钮
        RadioGroup radioGroup = modeDialog.findViewById(ViewIds.rg_mode);

        String commState = terData.getCommstate();
        terData.getOldgztime();
        String gztime = terData.getGztime();
        terData.getFeedback();

        // GT03DS+ preselects from commstate alone and also sets default mode and time: "1"/"10",
        // or "7"/"3600" for low power. Other models leave selectMode and selectTime unchanged
        // here.
        if ("GT03DS+".equals(terData.getModel())) {
            if ("1".equals(commState)) {
                // 单向定时模式
                radioButton1.setChecked(true);
                selectMode = "1";
                selectTime = "10";
            } else {
                radioButton3.setChecked(true);
                selectMode = "7";
                selectTime = "3600";
            }
        } else {
            // For other models, gztime must be all digits to preselect anything. A value such as
            // "1小时" leaves no button checked by this block.
            if (gztime.matches("\\d+")) {
                if ("1".equals(commState)) {
                    // "0" and each listed interval all select timing mode. Any other number, such
                    // as "15", checks nothing here.
                    if ("0".equals(gztime)) {
                        // 定位间隔关闭
                        radioButton1.setChecked(true);
                    } else if ("10".equals(gztime)) {
                        // 10S
                        radioButton1.setChecked(true);
                    } else if ("30".equals(gztime)) {
                        // 30S
                        radioButton1.setChecked(true);
                    } else if ("60".equals(gztime)) {
                        // 1min
                        radioButton1.setChecked(true);
                    } else if ("120".equals(gztime)) {
                        // 2MIN
                        radioButton1.setChecked(true);
                    }
                } else {
                    radioButton3.setChecked(true);
                }
            }
        }

        terData.getModel();
        String stringVers = terData.getVersions();
        // Only an all-digit version string is parsed. Anything else, including an empty string,
        // counts as version 0, which skips the version check below.
        int vers = stringVers.matches("\\d+") ? Integer.parseInt(terData.getVersions()) : 0;
        // This runs after the model-based preselection, so on version 7 and later it overrides
        // that choice when commstate is "2" or "4" and simvers is not "0".
        if (vers >= 7) {
            if ("2".equals(terData.getCommstate()) && !"0".equals(terData.getSimvers())) {
                radioButton2.setChecked(true);
            } else if ("4".equals(terData.getCommstate()) && !"0".equals(terData.getSimvers())) {
                radioButton1.setChecked(true);
            }
        }

        String versions = terData.getSimvers();
        // When simvers is "0", the monitor option, its dividers and its description are hidden.
        // The check above also never selects monitor mode in that case.
        if ("0".equals(versions)) {
            radioButton2.setVisibility(View.GONE);
            radioGroup.findViewById(ViewIds.monitor_divider_top).setVisibility(View.GONE);
            radioGroup.findViewById(ViewIds.monitor_divider_bottom).setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);

        }

        // 根据选中的RadioButton显示相应的TextView
        if (radioButton1.isChecked()) {
            textView1.setVisibility(View.VISIBLE);
        }
        if (radioButton2.isChecked()) {
            textView2.setVisibility(View.VISIBLE);
        }
        if (radioButton3.isChecked()) {
            textView3.setVisibility(View.VISIBLE);
        }

        // 单向定时模式按钮点击事件
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectMode changes immediately on click. It does not wait for the confirm
                // button.
                AnotherOrderActivity.setSelectMode(AnotherOrderActivity.this, "1");
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                // Index 0 is the "10秒" row. It stays selected when gztime is "10" or matches no
                // listed interval; in the no-match case selectTime keeps its earlier value.
                int selectIndex = 0;
                // The model is read from terData at click time. gztime is the value captured when
                // the dialog was built.
                if ("GT03DS+".equals(AnotherOrderActivity.getTerData(AnotherOrderActivity.this).getModel())) {
                    AnotherOrderActivity.setSelectTime(AnotherOrderActivity.this, "10");
                } else {
                    // The click uses the gztime captured when the dialog opened. Later changes to
                    // terData do not reach an open dialog.
                    String time = gztime;
                    if (time.matches("\\d+")) {
                        if (time.equals("10")) {
                            // 10s
                            AnotherOrderActivity.setSelectTime(AnotherOrderActivity.this, "10");
                        } else if (time.equals("30")) {
                            // 30s
                            AnotherOrderActivity.setSelectTime(AnotherOrderActivity.this, "30");
                            selectIndex = 1;
                        } else if (time.equals("60")) {
                            // 1min
                            AnotherOrderActivity.setSelectTime(AnotherOrderActivity.this, "60");
                            selectIndex = 2;
                        } else if (time.equals("120")) {
                            // 2min
                            AnotherOrderActivity.setSelectTime(AnotherOrderActivity.this, "120");
                            selectIndex = 3;
                        }
                    }

                    // Row order must match the indexes above: 10s→0, 30s→1, 60s→2, 120s→3.
                    String[] str = {
                            "10秒更新一次",
                            "30秒更新一次",
                            "1分钟更新一次",
                            "2分钟更新一次"
                    };
                    openIntervalOptions(AnotherOrderActivity.this,selectIndex, str);
                }
            }
        });

        // 双向监控模式按钮点击事件
        radioButton2.setOnClickListener(view -> {
            AnotherOrderActivity.setSelectMode(this, "2");
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
        });

        // 低功耗模式（省电模式）按钮点击事件
        radioButton3.setOnClickListener(view -> {
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.VISIBLE);
            int selectIndex = 0;

            // For GT03DS+, low power is mode "7" and the time is sent in seconds. It defaults to
            // 3600 and then follows gztime, for example "3小时" → 3 × 3600 = 10800.
            if ("GT03DS+".equals(AnotherOrderActivity.getTerData(this).getModel())) {
                AnotherOrderActivity.setSelectMode(this, "7");
                AnotherOrderActivity.setSelectTime(this, "3600");

                // GT03DS+ gztime is compared against hour labels, not plain numbers. An unmatched
                // label keeps 3600 and index 0.
                if (gztime.equals("1小时")) {
                    // 1h
                    AnotherOrderActivity.setSelectTime(this, "3600");
                } else if (gztime.equals("3小时")) {
                    // 3h
                    AnotherOrderActivity.setSelectTime(this, "10800");
                    selectIndex = 1;
                } else if (gztime.equals("6小时")) {
                    // 6h
                    AnotherOrderActivity.setSelectTime(this, "21600");
                    selectIndex = 2;
                } else if (gztime.equals("9小时")) {
                    // 9h
                    AnotherOrderActivity.setSelectTime(this, "32400");
                    selectIndex = 3;
                } else if (gztime.equals("12小时")) {
                    // 12h
                    AnotherOrderActivity.setSelectTime(this, "43200");
                    selectIndex = 4;
                } else if (gztime.equals("18小时")) {
                    // 18h
                    AnotherOrderActivity.setSelectTime(this, "64800");
                    selectIndex = 5;
                }

                // Row order must match the indexes set above, 1h→0 through 18h→5.
                String[] str = {
                        "1小时更新一次",
                        "3小时更新一次",
                        "6小时更新一次",
                        "9小时更新一次",
                        "12小时更新一次",
                        "18小时更新一次",
                };
                dispatchResult(this, selectIndex, str);
            } else {
                // Other models use mode "3". Only the list index is derived from gztime, in hours,
                // for example "72" → index 5, shown as "3天". selectTime is not set in this branch.
                AnotherOrderActivity.setSelectMode(this, "3");
                String time = gztime;
                if (time.matches("\\d+")) {
                    if (time.equals("1")) {
                        // 1h
                        selectIndex = 0;
                    } else if (time.equals("3")) {
                        // 3h
                        selectIndex = 1;
                    } else if (time.equals("6")) {
                        // 6h
                        selectIndex = 2;
                    } else if (time.equals("12")) {
                        // 12h
                        selectIndex = 3;
                    } else if (time.equals("24")) {
                        // 24h
                        selectIndex = 4;
                    } else if (time.equals("72")) {
                        // 72h
                        selectIndex = 5;
                    }
                }

                // The hour list opens only when isEnableSet returns true. Mode "3" has already
                // been stored either way.
                if (isEnableSet(radioButton2, radioButton1)) {
                    String[] str = {
                            "1小时更新一次",
                            "3小时更新一次",
                            "6小时更新一次",
                            "12小时更新一次",
                            "24小时更新一次",
                            "3天更新一次",
                    };
                    dispatchResult(this, selectIndex, str);
                }
            }
        });

        setupDialogButtons(btnCancel, btnConfirm);
    }

    static void setTerminalSn(AnotherOrderActivity anotherOrderActivity, String terSN) {
        anotherOrderActivity.terminalSn = terSN;
    }

    static void openFrequencyDialog(AnotherOrderActivity anotherOrderActivity) {
        anotherOrderActivity.showWorkModeDialog();
    }

    private void confirmOfflineInterval(Dialog dialog, RadioGroup radioGroup, View view) {
        // The dialog is dismissed first, but its RadioGroup can still be read for the checked id.
        dialog.dismiss();

        int checkedId = radioGroup.getCheckedRadioButtonId();

        // Defaults to the 2-minute interval with the alarm on. They also apply when no button is
        // checked: getCheckedRadioButtonId returns -1, which matches no branch.
        int sleepTime = 2;

        int ifOpen = 1;

        // ifOpen is 0 only for the "off" button. Every interval button keeps it at 1 and only
        // changes sleepTime, in the same units as the button ids, for example rb_offline_30 → 30.
        if (checkedId == ViewIds.rb_offline_off) {
            // 关闭
            ifOpen = 0;
        } else if (checkedId == ViewIds.rb_offline_2) {
            ifOpen = 1;
        } else if (checkedId == ViewIds.rb_offline_5) {
            ifOpen = 1;
            sleepTime = 5;
        } else if (checkedId == ViewIds.rb_offline_10) {
            ifOpen = 1;
            sleepTime = 10;
        } else if (checkedId == ViewIds.rb_offline_30) {
            ifOpen = 1;
            sleepTime = 30;
        } else if (checkedId == ViewIds.rb_offline_60) {
            ifOpen = 1;
            sleepTime = 60;
        } else if (checkedId == ViewIds.rb_offline_120) {
            ifOpen = 1;
            sleepTime = 120;
        } else if (checkedId == ViewIds.rb_offline_240) {
            ifOpen = 1;
            sleepTime = 240;
        } else if (checkedId == ViewIds.rb_offline_360) {
            ifOpen = 1;
            sleepTime = 360;
        } else if (checkedId == ViewIds.rb_offline_720) {
            ifOpen = 1;
            sleepTime = 720;
        }
        sendOfflineWarn(ifOpen, sleepTime);
    }

    private void showModeDialog3() {
        // 创建Dialog并设置自定义的布局
        modeDialog = myShowDialog(LayoutIds.dialog_switch_mode);

        // 设置对话框宽度为屏幕的80%
        Window window = modeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.8);
        layoutParams.width = width;

        window.setAttributes(layoutParams);

        RadioButton offClick = modeDialog.findViewById(ViewIds.rb_timing_mode);
        TextView perT1 = modeDialog.findViewById(ViewIds.tv_timing_mode);
        RadioButton onClick = modeDialog.findViewById(ViewIds.rb_power_saving_mode);
        TextView perT2 = modeDialog.findViewById(ViewIds.tv_power_saving_mode);
        RadioButton restartClick = modeDialog.findViewById(ViewIds.rb_extra_mode);
        TextView perT3 = modeDialog.findViewById(ViewIds.tv_extra_mode);
        ImageButton btnCancel = modeDialog.findViewById(ViewIds.btn_mode_cancel); // 取消按钮
        TextView btnConfirm = modeDialog.findViewById(ViewIds.tv_mode_confirm); // 确定按钮
        RadioGroup radioGroup = modeDialog.findViewById(ViewIds.rg_mode);

        String commState = terData.getCommstate();
        terData.getOldgztime();

        // This dialog reuses the update-mode view ids with its own codes. commstate "1" checks the
        // power-saving button (mode "1"), "2" checks the extra button (mode "2"), and anything
        // else checks the timing button (mode "0").
        if ("1".equals(commState)) {
            onClick.setChecked(true);
            selectMode = "1";
        } else if ("2".equals(commState)){
            restartClick.setChecked(true);
            selectMode = "2";
        } else {
            offClick.setChecked(true);
            selectMode = "0";
        }

        // 根据选中的RadioButton显示相应的TextView
        if (offClick.isChecked()) {
            perT1.setVisibility(View.VISIBLE);
        }
        if (onClick.isChecked()) {
            perT2.setVisibility(View.VISIBLE);
        }
        if (restartClick.isChecked()) {
            perT3.setVisibility(View.VISIBLE);
        }

        offClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnotherOrderActivity.setSelectMode(AnotherOrderActivity.this, "1");
                perT1.setVisibility(View.VISIBLE);
                perT3.setVisibility(View.GONE);
                perT2.setVisibility(View.GONE);
                // Only the last call counts, so this button leaves selectMode at "0", the same
                // value preselected for it.
                AnotherOrderActivity.setSelectMode(AnotherOrderActivity.this, "0");
            }
        });

        onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perT1.setVisibility(View.GONE);
                perT3.setVisibility(View.GONE);
                perT2.setVisibility(View.VISIBLE);
                // Mode "1" here matches the commstate "1" preselection of this button.
                AnotherOrderActivity.setSelectMode(AnotherOrderActivity.this, "1");
            }
        });

        restartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode "2" here matches the commstate "2" preselection of this button.
                AnotherOrderActivity.setSelectMode(AnotherOrderActivity.this, "2");
                perT1.setVisibility(View.GONE);
                perT3.setVisibility(View.VISIBLE);
                perT2.setVisibility(View.GONE);
            }
        });

        setupDialogButtons(btnCancel, btnConfirm);
    }

    static void setAutoSwitch(AnotherOrderActivity anotherOrderActivity, boolean autoSwitch) {
        anotherOrderActivity.autoSwitch = autoSwitch;
    }

    static void openIntervalOptions(AnotherOrderActivity anotherOrderActivity, int selected,
                                    String[] options) {
        anotherOrderActivity.showOptionDialog(selected, options);
    }

    private void showOfflineDialog(View view) {
        // 创建Dialog并设置自定义的布局
        Dialog offLineDialog = myShowDialog(LayoutIds.dialog_offline_alarm);

        // 设置对话框宽度为屏幕的70%
        Window window = offLineDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dialog width is 70% of the screen width, truncated to whole pixels. For example, 1080 px
        // gives 756 px.
        int width = (int) (displayMetrics.widthPixels * 0.7);
        layoutParams.width = width;

        window.setAttributes(layoutParams);

        // 获取取消按钮并设置点击事件
        ImageButton btnClose = offLineDialog.findViewById(ViewIds.btn_offline_close);
        btnClose.setOnClickListener(view1 -> offLineDialog.dismiss());

        // offlineAco "0" preselects "off". Otherwise the stored interval picks its button; an
        // unlisted value leaves nothing checked, so confirming sends the 2-minute default.
        if ("0".equals(terData.getOfflineAco())) {
            RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_off);
            rb.setChecked(true);
        } else {
            String time = terData.getOfflineInterval();
            if ("2".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_2);
                rb.setChecked(true);
            } else if ("5".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_5);
                rb.setChecked(true);
            } else if ("10".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_10);
                rb.setChecked(true);
            } else if ("30".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_30);
                rb.setChecked(true);
            } else if ("60".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_60);
                rb.setChecked(true);
            } else if ("120".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_120);
                rb.setChecked(true);
            } else if ("240".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_240);
                rb.setChecked(true);
            } else if ("360".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_360);
                rb.setChecked(true);
            } else if ("720".equals(time)) {
                RadioButton rb = offLineDialog.findViewById(ViewIds.rb_offline_720);
                rb.setChecked(true);
            }
        }

        TextView btnOK = offLineDialog.findViewById(ViewIds.tv_offline_confirm);
        RadioGroup radioGroup = offLineDialog.findViewById(ViewIds.rg_offline_interval);

        // The selection is read only on confirm. Closing with the close button sends nothing.
        btnOK.setOnClickListener(view1 -> confirmOfflineInterval(offLineDialog, radioGroup, view1));
    }

    private void showSimMissingDialog() {
        Dialog dialog  = myShowDialog(LayoutIds.dialog_sim_missing);
        TextView tvDetail = dialog.findViewById(ViewIds.tv_dialog_message);
        String simalert = "设备SIM号为空，请在设备信息里输入正确的SIM卡号!";
        tvDetail.setText(simalert);
        TextView tvDetailSimInfo = dialog.findViewById(ViewIds.tv_go_details);

        tvDetailSimInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent iDetails = new Intent(AnotherOrderActivity.this, DetailsActivity.class);
                // The whole terminal record goes as an extra, so TerminalResultDatas must be
                // Serializable or Parcelable for this to compile.
                iDetails.putExtra("terData", AnotherOrderActivity.getTerData(AnotherOrderActivity.this));
                startActivity(iDetails);
            }
        });
        ImageButton imgBtn = dialog.findViewById(ViewIds.btn_dialog_close);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    static void setUpdateMode(AnotherOrderActivity anotherOrderActivity, String state) {
        anotherOrderActivity.upMode3 = state;
    }

    static void applyUpdateMode(AnotherOrderActivity anotherOrderActivity, String idForInsert) {
        anotherOrderActivity.showWarningDialog(idForInsert);
    }

    private void dismissAndToggleOpen(Dialog dialog, View view) {
        dialog.dismiss();
        // The dialog closes before the "open" toggle is sent, whatever that call then does.
        deviceToggle("open");
    }
}
