/*
 * Lets the user choose a work mode for a GT03-family tracker, send it to the server as a JSON
 * command, and then poll for the device's feedback. initData reads the model, serial number,
 * current mode and current interval from the Intent, preselects the matching row, and hides or
 * relabels rows per model. The row click handlers set the shared workMode and workTime fields and
 * highlight the row; the timed row also opens the interval picker that initIntervalOptions fills.
 * The submit button checks that the timed mode has an interval, may show a mode-switch tip, and
 * calls submitWorkCommand. That call either ends the flow with a dialog or starts a Timer that
 * calls requestFeedbackFor up to three times, 5 seconds apart, sharing pollTimer and pollCount
 * with its callbacks.
 */
package com.quavovel.baidumap.ui.activity.workcmd;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.model.TimeOptions;
import app.res.ViewIds2;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.FormLayoutBinding;

import com.bigkoo.pickerview.OptionsPickerView;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc GT03工作模式
 */
public class GT03WorkActivity extends BaseActivity {

    /**
     * Set in createContentView, so it must exist before initData and the click handlers touch any
     * row.
     */
    private FormLayoutBinding binding;

    /**
     * Read from the "model" extra; every per-model branch below compares it against fixed model
     * strings, and a null value falls into the default branches.
     */
    private String deviceModel;
    private String deviceSn;

    /**
     * Current mode code from the "commstate" extra, compared with workMode to decide whether a
     * switch tip is needed and which text it shows.
     */
    private String commState;
    private String carState;

    /**
     * Current interval from the "gztime" extra, in hour form such as "72小时"; initIntervalOptions
     * matches it to preselect a picker row and seed workTime.
     */
    private String intervalText;

    /**
     * Labels shown in the first picker column, rebuilt on every initIntervalOptions call.
     */
    public List intervalOptions;
    /**
     * Pairs the hour values with the labels; the picker's selected position indexes getTimes() to
     * get the value sent as workTime.
     */
    private TimeOptions intervalData;
    /**
     * Hour and minute lists are filled only for GT03LE4G, GT03M and GT03M+, the same models for
     * which showIntervalPickerAt opens the second start-time picker.
     */
    public List hourOptions;
    public List minuteOptions;
    /**
     * workMode is "0" to "3" and is sent as "mode". workTime is sent as "time": empty for modes
     * other than "3", otherwise an hour value, with ",HH,MM" appended for models that pick a start
     * time.
     */
    private String workMode, workTime = "", startTime = "09:00";

    /**
     * Counts feedback requests within one polling round; startPolling resets it to 0, and the
     * feedback callbacks act on attempts 2 and 3.
     */
    private Timer pollTimer;
    private int pollCount = 0;
    /**
     * Picker row to preselect; it keeps its previous value (initially 0) when intervalText matches
     * none of the known intervals.
     */
    private int intervalIndex = 0;

    /**
     * 初始化选项数据生成
     */
    private void initIntervalOptions() {
        // Builds the option labels and TimeOptions for the device model, then maps intervalText to
        // a row and an hour value. The labels read "…更新一次" while intervalText is matched in hour
        // form, so for GT03D-Q "48小时" selects row 5, shown as "2天更新一次". workTime is only
        // overwritten when intervalText matches.
        intervalOptions = new ArrayList<>();
        // GT03E offers only three intervals: 6, 12 and 24 hours.
        if ("GT03E".equals(deviceModel)) {
            final String[] WORK_MODES_SHORT_4 = {"6小时更新一次", "12小时更新一次", "24小时更新一次"};
            final String[] SHORT_4_FIELD = {"6", "12", "24"};
            intervalData = new TimeOptions(SHORT_4_FIELD, WORK_MODES_SHORT_4);

            for (int i = 0; i < WORK_MODES_SHORT_4.length; i++) {
                intervalOptions.add(WORK_MODES_SHORT_4[i]);
            }

            if ("6小时".equals(intervalText)) {
                intervalIndex = 0;
                workTime = "6";
            } else if ("12小时".equals(intervalText)) {
                intervalIndex = 1;
                workTime = "12";
            } else if ("24小时".equals(intervalText)) {
                intervalIndex = 2;
                workTime = "24";
            }
        } else if ("GT03D-Q".equals(deviceModel) || "GT03D-L".equals(deviceModel)) {
            // GT03D-Q and GT03D-L get nine intervals up to 360 hours. For example, intervalText
            // "72小时" gives intervalIndex 6 and workTime "72", so the picker opens on "3天更新一次".
            final String[] WORK_MODES_SHORT_3 = {"1小时更新一次", "3小时更新一次",
                    "6小时更新一次", "12小时更新一次", "24小时更新一次",
                    "2天更新一次", "3天更新一次", "7天更新一次", "15天更新一次"};
            final String[] SHORT_3_FIELD = {"1", "3", "6", "12", "24", "48", "72", "168", "360"};
            intervalData = new TimeOptions(SHORT_3_FIELD, WORK_MODES_SHORT_3);

            for (int i = 0; i < WORK_MODES_SHORT_3.length; i++) {
                intervalOptions.add(WORK_MODES_SHORT_3[i]);
            }

            if ("1小时".equals(intervalText)) {
                intervalIndex = 0;
                workTime = "1";
            } else if ("3小时".equals(intervalText)) {
                intervalIndex = 1;
                workTime = "3";
            } else if ("6小时".equals(intervalText)) {
                intervalIndex = 2;
                workTime = "6";
            } else if ("12小时".equals(intervalText)) {
                intervalIndex = 3;
                workTime = "12";
            } else if ("24小时".equals(intervalText)) {
                intervalIndex = 4;
                workTime = "24";
            } else if ("48小时".equals(intervalText)) {
                intervalIndex = 5;
                workTime = "48";
            } else if ("72小时".equals(intervalText)) {
                intervalIndex = 6;
                workTime = "72";
            } else if ("168小时".equals(intervalText)) {
                intervalIndex = 7;
                workTime = "168";
            } else if ("360小时".equals(intervalText)) {
                intervalIndex = 8;
                workTime = "360";
            }
        } else if ("GT03LE4G".equals(deviceModel)) {
            // GT03LE4G has six intervals and, unlike the default branch, also builds the hour and
            // minute lists used by the start-time picker.
            final String[] WORK_MODES_SHORT_4 = {"1小时更新一次", "3小时更新一次", "12小时更新一次",
                    "24小时更新一次", "3天更新一次", "7天更新一次"};
            final String[] SHORT_4_FIELD = {"1", "3", "12", "24", "72", "168"};
            intervalData = new TimeOptions(SHORT_4_FIELD, WORK_MODES_SHORT_4);

            for (int i = 0; i < WORK_MODES_SHORT_4.length; i++) {
                intervalOptions.add(WORK_MODES_SHORT_4[i]);
            }

            // Zero-padded hours "00" to "23", 24 entries; the picker's hour position equals the
            // hour number.
            hourOptions = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hourOptions.add("0" + String.valueOf(i));
                } else {
                    hourOptions.add(String.valueOf(i));
                }
            }

            minuteOptions = new ArrayList<>();
            // The step is applied at the end of the body, giving 12 minutes "00", "05" … "55";
            // minute position n means 5·n minutes.
            for (int i = 0; i < 60; ) {
                if (i < 10) {
                    minuteOptions.add("0" + String.valueOf(i));
                } else {
                    minuteOptions.add(String.valueOf(i));
                }
                i += 5;
            }

            if ("1小时".equals(intervalText)) {
                intervalIndex = 0;
                workTime = "1";
            } else if ("3小时".equals(intervalText)) {
                intervalIndex = 1;
                workTime = "3";
            } else if ("12小时".equals(intervalText)) {
                intervalIndex = 2;
                workTime = "12";
            } else if ("24小时".equals(intervalText)) {
                intervalIndex = 3;
                workTime = "24";
            } else if ("72小时".equals(intervalText)) {
                intervalIndex = 4;
                workTime = "72";
            } else if ("168小时".equals(intervalText)) {
                intervalIndex = 5;
                workTime = "168";
            }
        } else if ("GT03M".equals(deviceModel) || "GT03M+".equals(deviceModel)) {
            final String[] WORK_MODES_SHORT_7 = {"1小时更新一次", "3小时更新一次",
                    "6小时更新一次", "12小时更新一次", "24小时更新一次",
                    "3天更新一次", "7天更新一次"};
            final String[] SHORT_7_FIELD = {"1", "3", "6", "12", "24", "72", "168"};
            intervalData = new TimeOptions(SHORT_7_FIELD, WORK_MODES_SHORT_7);

            for (int i = 0; i < WORK_MODES_SHORT_7.length; i++) {
                intervalOptions.add(WORK_MODES_SHORT_7[i]);
            }

            hourOptions = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hourOptions.add("0" + String.valueOf(i));
                } else {
                    hourOptions.add(String.valueOf(i));
                }
            }

            minuteOptions = new ArrayList<>();
            for (int i = 0; i < 60; ) {
                if (i < 10) {
                    minuteOptions.add("0" + String.valueOf(i));
                } else {
                    minuteOptions.add(String.valueOf(i));
                }
                i += 5;
            }

            if ("1小时".equals(intervalText)) {
                intervalIndex = 0;
                workTime = "1";
            } else if ("3小时".equals(intervalText)) {
                intervalIndex = 1;
                workTime = "3";
            } else if ("6小时".equals(intervalText)) {
                intervalIndex = 2;
                workTime = "6";
            } else if ("12小时".equals(intervalText)) {
                intervalIndex = 3;
                workTime = "12";
            } else if ("24小时".equals(intervalText)) {
                intervalIndex = 4;
                workTime = "24";
            } else if ("72小时".equals(intervalText)) {
                intervalIndex = 5;
                workTime = "72";
            } else if ("168小时".equals(intervalText)) {
                intervalIndex = 6;
                workTime = "168";
            }
        } else {
            final String[] WORK_MODES_SHORT_HOURS = {"1小时更新一次", "3小时更新一次",
                    "12小时更新一次", "24小时更新一次",
                    "3天更新一次", "7天更新一次"};
            final String[] SHORT_FIELD = {"1", "3", "12", "24", "72", "168"};
            intervalData = new TimeOptions(SHORT_FIELD, WORK_MODES_SHORT_HOURS);

            for (int i = 0; i < WORK_MODES_SHORT_HOURS.length; i++) {
                intervalOptions.add(WORK_MODES_SHORT_HOURS[i]);
            }

            if ("1小时".equals(intervalText)) {
                intervalIndex = 0;
                workTime = "1";
            } else if ("3小时".equals(intervalText)) {
                intervalIndex = 1;
                workTime = "3";
            } else if ("12小时".equals(intervalText)) {
                intervalIndex = 2;
                workTime = "12";
            } else if ("24小时".equals(intervalText)) {
                intervalIndex = 3;
                workTime = "24";
            } else if ("72小时".equals(intervalText)) {
                intervalIndex = 4;
                workTime = "72";
            } else if ("168小时".equals(intervalText)) {
                intervalIndex = 5;
                workTime = "168";
            }
        }
    }

    @Override
    protected View createContentView() {
        // Inflates the form layout once; the binding is then kept for all later view access.
        binding = FormLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops any feedback polls scheduled after the page is gone.
        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // 标题栏返回键监听
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });

        // Missing extras come back as null. A null commstate falls into the final branch below and
        // preselects mode "0".
        deviceModel = intent.getStringExtra("model");
        deviceSn = intent.getStringExtra("sn");
        commState = intent.getStringExtra("commstate");
        carState = intent.getStringExtra("carstate");
        intervalText = intent.getStringExtra("gztime");
        String simvers = intent.getStringExtra("simvers");

        // Maps the current mode code to its row: "1" goes to layoutFour, "2" to layoutOne, "3" to
        // layoutTwo, and anything else to layoutThree with mode "0". workTime starts empty, so the
        // timed mode needs a picker choice before it can be submitted.
        if ("1".equals(commState)) {
            binding.radioFour.setChecked(true);
            binding.layoutFour.setBackgroundResource(ViewIds.bgSelected);
            workMode = "1";
            workTime = "";
        } else if ("2".equals(commState)) {
            binding.radioOne.setChecked(true);
            binding.layoutOne.setBackgroundResource(ViewIds.bgSelected);
            workMode = "2";
            workTime = "";
        } else if ("3".equals(commState)) {
            binding.radioTwo.setChecked(true);
            binding.layoutTwo.setBackgroundResource(ViewIds.bgSelected);
            // imageFive is made transparent only when the timed row is selected; highlightMode
            // turns it white again when another row is chosen.
            binding.imageFive.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            workMode = "3";
            workTime = "";
        } else {
            binding.radioThree.setChecked(true);
            binding.layoutThree.setBackgroundResource(ViewIds.bgSelected);
            workMode = "0";
            workTime = "";
        }

        // The mode "2" row is hidden when simvers is "0" and for GT03D-Q and GT03D-L.
        if ("0".equals(simvers) || "GT03D-Q".equals(deviceModel) || "GT03D-L".equals(deviceModel)) {
            binding.layoutOne.setVisibility(View.GONE);
        }

        // These models get no timed on/off row, so mode "3" cannot be chosen for them here.
        if ("GT03S".equals(deviceModel) || "GT03S+".equals(deviceModel) || "GT03D-H".equals(deviceModel) || "GT03D-H+".equals(deviceModel)
                || "GT03D-H4G".equals(deviceModel)) {
            binding.layoutTwo.setVisibility(View.GONE);
        }

        // GT03E 不支持超级省电模式和智能休眠模式
        if ("GT03E".equals(deviceModel)) {
            binding.layoutOne.setVisibility(View.GONE);
            binding.layoutFour.setVisibility(View.GONE);
        }

        // Rewrites the row descriptions for GT03D-Q and GT03D-L without changing the mode codes
        // the rows send.
        if ("GT03D-Q".equals(deviceModel) || "GT03D-L".equals(deviceModel)) {
            binding.textThree.setText("进入该模式，设备实时在线，在运动时每5-10秒上传一条位置数据，该模式最精准，回放轨迹点最详实，但耗电较多。");
            binding.textTen.setText("运动时3分钟/次上传");
            binding.textEleven.setText("轨迹点较详实");

            binding.textFive.setText("进入该模式，设备实时在线，在运动时每3分钟上传一条位置数据，该模式比较精准，回放轨迹点较详实，比较省电。");

            binding.textOne.setText("进入该模式，设备按指定时间间隔开机上线工作几分钟然后关机，关机后设备显示离线且无法远程开机，关机期间设备几乎不耗电，该模式回放轨迹点少，极致省电，在该模式下切换成其他工作模式，只有设备到了指定时间开机时才会切换成功。");
        }

        // GT03M and GT03M+ relabel all four rows; the rows still send the same workMode codes,
        // only their text changes.
        if ("GT03M".equals(deviceModel) || "GT03M+".equals(deviceModel)) {
            binding.radioThree.setText("常用模式");
            binding.textEight.setText("30秒/次上传");
            binding.textNine.setText("转弯补偿10秒/次");
            binding.textThree.setText("进入该模式，设备实时在线，在运动时每30秒上传一条位置数据，转弯时加速补偿上传10秒一次，该模式很精准，回放轨迹点详实。");

            binding.radioFour.setText("省电模式");
            binding.textTen.setText("运动时60秒/次上传");
            binding.textEleven.setText("轨迹点较详实");
            binding.textFive.setText("进入该模式，设备实时在线，在运动时每60秒上传一条位置数据，该模式较精准，回放轨迹点较详实，比较省电。");

            binding.radioOne.setText("超级省电模式");
            binding.textSix.setText("打开APP时上传");
            binding.textSeven.setText("回放轨迹点较少");
            binding.imageSix.setVisibility(View.GONE);
            binding.indicatorOne.setVisibility(View.VISIBLE);
            binding.textFour.setText("进入该模式，设备实时在线，仅会在打开APP或选中设备时上传一次定位数据，该模式回放轨迹点较少，非常省电，且在需要精准定位的时候可以随时切换到极速或智能定位工作模式。");

            binding.radioTwo.setText("定时开关机模式");
            binding.textOne.setText("进入该模式，设备会离线，仅会在设定时间上传定位数据，数据上传完设备会再次离线，该模式回放轨迹点少，非常省电。");
        }

        // Listeners are attached after the per-model visibility changes; rows set to GONE cannot
        // be clicked.
        initClickListeners();
    }

    /**
     * 初始化控件事件
     */
    private void initClickListeners() {
        /*
         * 添加事件监听
         */
        binding.layoutThree.setOnClickListener(this::onNormalModeClick);

        binding.layoutFour.setOnClickListener(this::onModeOneClick);

        binding.layoutOne.setOnClickListener(this::onModeTwoClick);

        binding.layoutTwo.setOnClickListener(this::onModeThreeClick);

        // 提交按钮：校验后下发工作模式
        binding.textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 指定定时开关机模式
                if ("3".equals(workMode) && "".equals(workTime)) {
                    final Dialog mSureDialog = tipSureDialog("请设置工作时间间隔!");
                    ((TextView) mSureDialog.findViewById(ViewIds2.tipConfirm))
                            .setOnClickListener(v1 -> {
                                mSureDialog.dismiss();
                                // 显示时间区间选择器
                                initIntervalOptions();
                                showIntervalPickerAt(intervalIndex);
                            });
                } else {
                    // Resubmitting the current mode, or any change on GT03M and GT03M+, skips the
                    // switch tip and sends at once.
                    if (workMode.equals(commState)) {
                        submitWorkCommand();
                    } else {
                        if ("GT03M".equals(deviceModel) || "GT03M+".equals(deviceModel)) {
                            submitWorkCommand();
                        } else {
                            // 模式切换提示
                            String tipMsg = "";
                            // The tip text depends on the pair of current mode and target mode.
                            // For example, current "2" with target "1" shows the five-minute
                            // auto-sleep text. An unrecognized current mode, such as null, leaves
                            // tipMsg empty while the dialog still appears.
                            final Dialog tipDialog = myShowDialog(LayoutIds.dialogTip);
                            if ("3".equals(commState)) {
                                // 指定定时开关机模式
                                if ("0".equals(workMode) || "2".equals(workMode)) {
                                    tipMsg = "命令下发后,等待下次开机自动执行! ";
                                }

                                if ("1".equals(workMode)) {
                                    tipMsg = "命令下发后,等待下次开机自动执行! 智能休眠模式下设备静止五分钟后自动省电休眠,有震动立即唤醒上线(推荐)。";
                                }
                            } else if ("1".equals(commState)) {
                                // 智能休眠模式
                                if ("0".equals(workMode)) {
                                    tipMsg = "命令下发后,设备将在唤醒后切换成实时在线模式。";
                                }

                                if ("2".equals(workMode)) {
                                    tipMsg = "命令下发后,设备将在唤醒后切换成远程关机模式，设备关机后减少耗电，不再定位以及上传数据，如需定位请把设备切换成其他工作模式。";
                                }

                                if ("3".equals(workMode)) {
                                    tipMsg = "命令下发后,设备将在唤醒后切换成定时开机模式," +
                                            "设备按指定间隔开机上线工作五分钟,关机后会显示离线并无法远程开机,关机期间几乎不耗电。";
                                }
                            } else if ("2".equals(commState)) {
                                // 远程关机模式
                                if ("0".equals(workMode)) {
                                    tipMsg = "命令下发后，设备将在几分钟后切换成实时在线模式。";
                                }

                                if ("1".equals(workMode)) {
                                    tipMsg = "命令下发后，设备静止五分钟后自动省电休眠，有震动立即唤醒上线(推荐)。";
                                }

                                if ("3".equals(workMode)) {
                                    tipMsg = "命令下发后,设备按指定间隔开机上线工作五分钟,关机后会显示离线并无法远程开机,关机期间几乎不耗电。";
                                }
                            } else if ("0".equals(commState)) {
                                // 实时在线模式
                                if ("1".equals(workMode)) {
                                    tipMsg = "命令下发后，设备静止五分钟后自动省电休眠，有震动立即唤醒上线(推荐)。";
                                }

                                if ("2".equals(workMode)) {
                                    tipMsg = "命令下发后,设备关机后减少耗电，不再定位以及上传数据，如需定位请把设备切换成其他工作模式。";
                                }

                                if ("3".equals(workMode)) {
                                    tipMsg = "命令下发后,设备按指定间隔开机上线工作五分钟,关机后会显示离线并无法远程开机,关机期间几乎不耗电。";
                                }
                            }
                            ((TextView) tipDialog.findViewById(ViewIds2.tipMessage)).setText(tipMsg);
                            ((ImageButton) tipDialog.findViewById(ViewIds2.tipClose)).setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tipDialog.dismiss();
                                        }
                                    });
                            ((TextView) tipDialog.findViewById(ViewIds2.tipConfirm))
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tipDialog.dismiss();
                                            submitWorkCommand();
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }


    /**
     * 常用模式
     */
    private void onNormalModeClick(View view) {
        // Clearing workTime keeps a previously picked interval from being sent along with a
        // non-timed mode.
        workMode = "0";
        workTime = "";

        binding.radioThree.setChecked(true);
        highlightMode(binding.layoutThree);
    }

    /**
     * 省电模式
     */
    private void onModeOneClick(View view) {
        workMode = "1";
        workTime = "";

        binding.radioFour.setChecked(true);
        highlightMode(binding.layoutFour);
    }

    /**
     * 超级省电
     */
    private void onModeTwoClick(View view) {
        workMode = "2";
        workTime = "";

        binding.radioOne.setChecked(true);
        highlightMode(binding.layoutOne);
    }

    /**
     * 定时开关机模式
     */
    private void onModeThreeClick(View view) {
        // workTime is not cleared here. initIntervalOptions may seed it from intervalText and the
        // picker replaces it on selection; if the picker is dismissed, the earlier value remains,
        // possibly "".
        workMode = "3";

        binding.radioTwo.setChecked(true);
        highlightMode(binding.layoutTwo);
        // Has to follow highlightMode, which resets imageFive to white.
        binding.imageFive.setBackgroundColor(Color.parseColor("#00FFFFFF"));

        // 选择定时间隔
        initIntervalOptions();
        // Opens on the row that matches the device's current interval, or on the last preselected
        // row if none matches.
        showIntervalPickerAt(intervalIndex);
    }


    /**
     * 请求反馈
     *
     * @param content content
     */
    private void requestFeedbackFor(String content) {
        // Runs on the Timer thread once per tick. The query sends sn, the command name as "cname"
        // and the "jm" value derived from the serial number.
        HashMap param = new HashMap();
        param.put("sn", deviceSn);
        param.put("cname", content);
        param.put("jm", AppUtils.secretStr(deviceSn));
        System.out.println("param:" + param);
        GetBuilder builder = OkHttpUtils.get().url("http://api.tracker.example/Command/selFeedback");
        builder.params(param).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // Failures on the first two attempts are silent and wait for the next
                        // tick; only the third attempt reports failure.
                        if (pollCount >= 3) {
                            pollTimer.cancel();
                            buildTipDialog("发送指令失败，请稍后再试，或检查终端是否正常!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        JSONObject datas = jsonObject.getJSONObject("datas");
                        String msg = (datas != null) ? datas.getString("content") : "";
                        // "1" or "4" counts as success: polling stops at once and the dialog
                        // closes the page on confirm.
                        if ("1".equals(result) || "4".equals(result)) {
                            pollTimer.cancel();
                            pollTimer.purge();
                            hideLoading();
                            buildTipDialog("命令设置成功!");
                        } else if ("2".equals(result) || "0".equals(result)) {
                            if (pollCount == 2) {
                                final JSONObject commObject = new JSONObject();
                                commObject.put("sn", deviceSn);
                                commObject.put("issend", "0");
                                commObject.put("mode", workMode);
                                commObject.put("time", workTime);
                                commObject.put("jm", AppUtils.secretStr(deviceSn));
                                PostStringBuilder builder = OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZ");
                                builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content(commObject.toString()).build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                            }
                                        });
                            }
                            if (pollCount == 3) {
                                pollTimer.cancel();
                                hideLoading();
                                buildTipDialog("发送指令失败，请稍后再试，或检查终端是否正常!");
                            }
                        } else {
                            if (pollCount == 3) {
                                pollTimer.cancel();
                                hideLoading();
                                buildTipDialog(msg);
                            }
                        }
                    }
                });
    }


    /**
     * 下发工作模式
     */
    private void submitWorkCommand() {
        // The loading indicator stays up through polling and is hidden by whichever callback ends
        // the flow.
        final String tipMsg = "命令设置中";
        showLoading(tipMsg);
        // The body carries sn, issend "0", the selected mode and time, and the "jm" value from the
        // serial number; requestFeedbackFor's resend builds the same body.
        JSONObject commObject = new JSONObject();
        commObject.put("sn", deviceSn);
        commObject.put("issend", "0");
        commObject.put("mode", workMode);
        commObject.put("time", workTime);
        commObject.put("jm", AppUtils.secretStr(deviceSn));
        PostStringBuilder builder = OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZ");
        builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(commObject.toString()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        e.printStackTrace();
                        buildTipDialog("命令设置失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        // Only result "1" counts as accepted; any other value shows a failure
                        // dialog that closes the page.
                        if ("1".equals(result)) {
                            // No feedback polling for GT03LE4G, GT03D-Q or GT03D-L while currently
                            // in mode "3", for GT03E, or when get03DState says so. These cases
                            // report "命令已下发" and close the page on confirm.
                            if ((("GT03LE4G".equals(deviceModel) || "GT03D-Q".equals(deviceModel)
                                    || "GT03D-L".equals(deviceModel)) && "3".equals(commState))
                                    || "GT03E".equals(deviceModel)
                                    || AppUtils.get03DState(carState, commState)) {
                                hideLoading();
                                final Dialog mSureDialog = tipSureDialog("命令已下发!");
                                ((TextView) mSureDialog.findViewById(ViewIds2.tipConfirm))
                                        .setOnClickListener(v -> {
                                            mSureDialog.dismiss();
                                            finish();
                                        });
                            } else {
                                // Other accepted commands are confirmed by polling feedback under
                                // the command name "XM03D".
                                startPolling("工作模式设置", "XM03D");
                            }
                        } else {
                            hideLoading();
                            final Dialog mSureDialog = tipSureDialog("命令设置失败!");
                            ((TextView) mSureDialog.findViewById(ViewIds2.tipConfirm))
                                    .setOnClickListener(v -> {
                                        mSureDialog.dismiss();
                                        finish();
                                    });
                        }
                    }
                });
    }


    private void startPolling(String title, String content) {
        // Resetting the counter and cancelling any earlier timer keeps a single polling round with
        // fresh attempt numbers.
        pollCount = 0;
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        // First run after 5000 ms, then every 5000 ms. The task cancels itself after the third
        // run, so each round makes at most three feedback requests unless a callback stops the
        // timer sooner.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                pollCount++;
                requestFeedbackFor(content);
                if (pollCount >= 3) {
                    cancel();
                }
            }
        }, 5000, 5000);
    }

    /**
     * 高亮选中的模式布局
     *
     * @param view 选中的布局
     */
    private void highlightMode(View view) {
        // Resets all four rows and imageFive before marking the chosen row, so exactly one row
        // looks selected.
        binding.layoutThree.setBackgroundResource(ViewIds.bgNormal);
        binding.layoutFour.setBackgroundResource(ViewIds.bgNormal);
        binding.layoutOne.setBackgroundResource(ViewIds.bgNormal);
        binding.layoutTwo.setBackgroundResource(ViewIds.bgNormal);
        binding.imageFive.setBackgroundColor(Color.WHITE);
        view.setBackgroundResource(ViewIds.bgSelected);
    }

    /**
     * 从index位置显示时间区间选择器
     *
     * @param index 時間索引
     */
    private void showIntervalPickerAt(int index) {
        // Choosing a row sets workTime to that row's hour value. For GT03LE4G, GT03M and GT03M+ a
        // second picker then asks for a start time and appends it.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                workTime = intervalData.getTimes()[options1];

                if ("GT03LE4G".equals(deviceModel) || "GT03M".equals(deviceModel) || "GT03M+".equals(deviceModel)) {
                    // 生效时间
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(GT03WorkActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            startTime = hourOptions.get(options1) + ":" + minuteOptions.get(option2);
                            String time = "," + startTime.replace(":", ",");
                            workTime += time;
                        }
                    }).setTitleText("生效时间")
                            .setLineSpacingMultiplier(2.0f)
                            .setContentTextSize(20)
                            .setSelectOptions(9, 0)
                            .isDialog(true)
                            .build();
                    pvOptions.setNPicker(hourOptions, minuteOptions, null);
                    pvOptions.show();
                }
            }
        }).setSelectOptions(index)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20)
                .isDialog(true)
                .build();
        // One column only; the chosen position is the index into intervalData's times.
        pickerView.setNPicker(intervalOptions, null, null);
        pickerView.show();
    }

    /**
     * 提示弹窗，确认后关闭页面
     *
     * @param msg 提示内容
     */
    private Dialog buildTipDialog(String msg) {
        // Shared result dialog. Confirming closes the page, while the close button only dismisses
        // the dialog and leaves the page open.
        final Dialog mTipDialog = myShowDialog(LayoutIds.dialogTip);
        ((TextView) mTipDialog.findViewById(ViewIds2.tipMessage)).setText(msg);
        ((TextView) mTipDialog.findViewById(ViewIds2.tipTitle)).setText("温馨提示");
        // 设置取消按钮
        ((ImageButton) mTipDialog.findViewById(ViewIds2.tipClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });

        // 设置确认按钮
        ((TextView) mTipDialog.findViewById(ViewIds2.tipConfirm)).setOnClickListener(v -> {
            mTipDialog.dismiss();
            finish();
        });

        return mTipDialog;
    }

}
