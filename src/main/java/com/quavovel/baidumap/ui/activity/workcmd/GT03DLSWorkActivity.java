/*
 * Lets the user pick a terminal's work mode (codes "0" to "3", where "3" also needs an update
 * interval) and sends it to a command endpoint. initData reads the intent extras and preselects a
 * mode, and each clicked row sets the shared mode and time fields. Save posts them to the server.
 * On success the page either confirms at once or polls a feedback endpoint three times, five
 * seconds apart, through a Timer, while count tracks the attempts. loadTimeOptions must run before
 * showTimePicker, because the picker reads the labels and options it builds.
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
import app.common.AppConfig;
import app.common.AppUtils;
import app.model.TimeOptions;
import app.res.ViewIds;
import app.res.ViewIds2;
import app.res.LayoutIds;
import app.ui.binding.PanelLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import com.bigkoo.pickerview.OptionsPickerView;
import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

public class GT03DLSWorkActivity extends BaseActivity {

    private PanelLayoutBinding viewBinding;

    /**
     * Labels shown by the picker, rebuilt on each loadTimeOptions call in the same order as the
     * values array there.
     */
    public List timeLabels;
    /**
     * Built from the parallel values and labels arrays; the picker callback reads the chosen index
     * from its getTimes() array.
     */
    private TimeOptions mTimeOptions;
    /**
     * mode holds the code sent to the server; time stays empty for every mode except "3", and
     * saving mode "3" with an empty time is blocked.
     */
    private String model, serialNumber, commState, mode, time = "";
    private String carState, gzTime; //gzTime--工作时长
    /**
     * Index the picker opens on; loadTimeOptions changes it only when gzTime matches a listed
     * interval, otherwise it keeps its previous value (0 at first).
     */
    private int timeOptions = 0; //工作时间选项
    /**
     * Set only by startRepeatedCommand, so it is null until polling first starts.
     */
    private Timer timer; //计时器
    /**
     * Feedback polls made in the current round; the response handlers act on the values 2 and 3.
     */
    private int count = 0; //轮询次数

    @Override
    protected View createContentView() {
        // initData uses viewBinding, so it relies on this inflation having already run.
        viewBinding = PanelLayoutBinding.inflate(getLayoutInflater());
        return viewBinding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        model = intent.getStringExtra("model");
        serialNumber = intent.getStringExtra("sn");
        commState = intent.getStringExtra("commstate");
        carState = intent.getStringExtra("carstate");
        gzTime = intent.getStringExtra("gztime");
        // commState picks the preselected row: "1", "2" and "3" map to their rows, and any other
        // value, null included, falls back to mode "0". time is cleared in every branch, so an
        // existing custom mode must be re-picked before it can be saved.
        if ("1".equals(commState)) {
            viewBinding.radioFour.setChecked(true);
            viewBinding.layoutFour.setBackgroundResource(ViewIds.bgSelected);
            mode = "1";
            time = "";
        } else if ("2".equals(commState)) {
            viewBinding.radioOne.setChecked(true);
            viewBinding.layoutOne.setBackgroundResource(ViewIds.bgSelected);
            mode = "2";
            time = "";
        } else if ("3".equals(commState)) { //自定义
            viewBinding.radioTwo.setChecked(true);
            viewBinding.layoutTwo.setBackgroundResource(ViewIds.bgSelected);
            // Makes imageFive transparent for the custom row; highlightMode later resets it to
            // white.
            viewBinding.imageFive.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            mode = "3";
            time = "";
        } else {
            viewBinding.radioThree.setChecked(true);
            viewBinding.layoutThree.setBackgroundResource(ViewIds.bgSelected);
            mode = "0";
            time = "";
        }
        viewBinding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });
        bindListeners();
    }

    private void bindListeners(){
        // The row names do not follow the mode codes: layoutThree sends "0", layoutFour "1",
        // layoutOne "2" and layoutTwo "3".
        viewBinding.layoutThree.setOnClickListener(this::selectModeOff);
        viewBinding.layoutFour.setOnClickListener(this::selectModeOn);
        viewBinding.layoutOne.setOnClickListener(this::selectModeTwo);
        viewBinding.layoutTwo.setOnClickListener(this::selectModeCustom);
        viewBinding.textTwo.setOnClickListener(this::onSaveClick);
    }

    private void selectModeOff(View v){
        mode = "0";
        time = "";
        viewBinding.radioThree.setChecked(true);
        highlightMode(viewBinding.layoutThree);
    }

    private void selectModeOn(View v){
        mode = "1";
        time = "";
        viewBinding.radioFour.setChecked(true);
        highlightMode(viewBinding.layoutFour);
    }

    private void selectModeTwo(View v){
        mode = "2";
        time = "";
        viewBinding.radioOne.setChecked(true);
        highlightMode(viewBinding.layoutOne);
    }
    //自定义
    private void selectModeCustom(View v){
        // Unlike the other modes, time is not cleared here; loadTimeOptions fills it from gzTime
        // when that matches, so a custom mode can be saved even if the picker is dismissed.
        mode = "3"; //自定义
        viewBinding.radioTwo.setChecked(true);
        highlightMode(viewBinding.layoutTwo);
        viewBinding.imageFive.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        loadTimeOptions();
        showTimePicker(timeOptions);
    }

    //关闭弹窗
    private void retryAfterDialog(Dialog dialog, View v) {
        // Dismisses the prompt first, then rebuilds the options and reopens the picker so the user
        // can supply the missing interval.
        dialog.dismiss();
        loadTimeOptions();
        showTimePicker(timeOptions);
    }
    //保存
    private void onSaveClick(View v) {
        // Example: mode "3" with time "" shows the prompt, whose confirm button reopens the picker
        // instead of sending anything.
        if ("3".equals(mode) && "".equals(time)) {
            Dialog dialog = tipSureDialog("请设置工作时间间隔!");
            TextView tvSure = dialog.findViewById(ViewIds2.tipConfirm);
            tvSure.setOnClickListener(view -> retryAfterDialog(dialog, view));
        } else {
            sendCommand();
        }
    }

    //关闭弹窗并关闭当前页面
    private void closeDialogAndFinish(Dialog dialog, View v) {
        // Used by the warning dialog's confirm button, so acknowledging any warning also leaves
        // the page.
        dialog.dismiss();
        finish();
    }

    //获取终端反馈
    private void sendFeedback(String cname) {
        // Called from the Timer thread once per poll; cname names the command whose result is
        // queried.
        Map<String, String> params = new HashMap<>();
        params.put("sn", serialNumber);
        params.put("cname", cname);
        params.put("jm", AppUtils.secretStr(serialNumber));
        GetBuilder getRequestBuilder = OkHttpUtils.get().url("http://api.example/Command/selFeedback");
        getRequestBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading view is hidden on every failed poll, but the failure message
                        // appears only when the failure happens on the third poll.
                        hideLoading();
                        if (count == 3) {
                            showWarningDialog("发送指令失败，请稍后再试，或检查终端是否正常!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject info = JSON.parseObject(response);
                        String status = info.getString("result");
                        JSONObject dataObj = info.getJSONObject("datas");
                        // tips falls back to an empty string when the response has no datas
                        // object.
                        String tips = dataObj != null ? dataObj.getString("content") : "";
                        // Results "1" and "4" count as success: polling stops and no later poll
                        // runs.
                        if ("1".equals(status) || "4".equals(status)) {
                            timer.cancel();//取消计时器
                            // purge drops the cancelled task from the timer's queue.
                            timer.purge();
                            hideLoading();
                            showWarningDialog("命令设置成功!");
                        } else if ("2".equals(status) || "0".equals(status)) {
                            if (count == 2) {
                                JSONObject param = new JSONObject();
                                param.put("sn", serialNumber);
                                param.put("issend", "0");
                                param.put("mode", mode);
                                param.put("time", time);
                                param.put("jm", AppUtils.secretStr(serialNumber));
                                PostStringBuilder postRequestBuilder = OkHttpUtils.postString().url("http://api.example/Command/commGZ");
                                postRequestBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content(param.toString())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {

                                            }
                                        });
                            }
                            if (count == 3) {
                                timer.cancel();//取消计时器
                                hideLoading();
                                String errStr = "发送指令失败，请稍后再试，或检查终端是否正常!";
                                showWarningDialog(errStr);
                            }
                        } else {
                            // Any other result shows the server's content text, but only once the
                            // third poll has been reached.
                            if (count == 3) {
                                timer.cancel();//取消计时器
                                hideLoading();
                                showWarningDialog(tips);
                            }
                        }
                    }
                });
    }

    //发送命令
    private void sendCommand() {
        // The loading view stays up until a result dialog replaces it, which may be after polling
        // finishes.
        showLoading("命令设置中");
        JSONObject param = new JSONObject();
        param.put("sn", serialNumber);
        param.put("issend", "0");
        param.put("mode", mode);
        param.put("time", time);
        // jm is derived from the serial number by AppUtils.secretStr and goes with every request
        // here.
        param.put("jm", AppUtils.secretStr(serialNumber));
        String url = AppConfig.getBaseUrl() + "/Command/commGZ";
        PostStringBuilder postRequestBuilder = OkHttpUtils.postString().url(url);
        postRequestBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(param.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        e.printStackTrace();
                        showWarningDialog("命令设置失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject info = JSON.parseObject(response);
                        String flag = info.getString("result");
                        if ("1".equals(flag)) {
                            // Checks the commState passed in at launch, not the mode just chosen;
                            // when it is true, the page confirms immediately and skips polling.
                            if ("3".equals(commState) || AppUtils.get03DState(carState, commState)) {
                                hideLoading();
                                Dialog dialog = tipSureDialog("命令已下发!");
                                TextView tvSure = dialog.findViewById(ViewIds2.tipConfirm);
                                tvSure.setOnClickListener(view -> dismissAndFinish(dialog, view));
                            } else {
                                // Otherwise the outcome is learned by polling feedback for command
                                // name "XM03D", leaving the loading view shown.
                                startRepeatedCommand("工作模式设置", "XM03D");
                            }
                        } else {
                            hideLoading();
                            Dialog dialog = tipSureDialog("命令设置失败!");
                            TextView tvSure = dialog.findViewById(ViewIds2.tipConfirm);
                            tvSure.setOnClickListener(view -> dismissAndFinishAgain(dialog, view));
                        }
                    }

                    private void dismissAndFinish(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }

                    private void dismissAndFinishAgain(Dialog dialog, View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    //开始轮询
    private void startRepeatedCommand(String title, final String cname) {
        // Resetting count and cancelling any earlier timer keeps a single polling round running,
        // with counts starting at 1.
        count = 0;//轮询次数清零
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();//定时等待时间
        // Polls run at 5, 10 and 15 seconds; after the third run the task cancels itself, so count
        // stops at 3.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                count++;
                sendFeedback(cname);    //刷新
                if (count >= 3) {
                    cancel();
                }
            }
        }, 5 * 1000, 5 * 1000);   //第一个是延迟时间，第二个是轮询刷新时间间隔
    }

    //高亮显示模式
    private void highlightMode(View checked) {
        // Clears all four rows and imageFive before marking the chosen row, so only one row is
        // highlighted at a time.
        viewBinding.layoutThree.setBackgroundResource(ViewIds.bgNormal);
        viewBinding.layoutFour.setBackgroundResource(ViewIds.bgNormal);
        viewBinding.layoutOne.setBackgroundResource(ViewIds.bgNormal);
        viewBinding.layoutTwo.setBackgroundResource(ViewIds.bgNormal);
        viewBinding.imageFive.setBackgroundColor(Color.WHITE);
        checked.setBackgroundResource(ViewIds.bgSelected);
    }

    // 加载工作时间选项
    private void loadTimeOptions() {
        timeLabels = new ArrayList<String>();
        String[] times = new String[]{
                "1小时更新一次",
                "3小时更新一次",
                "6小时更新一次",
                "12小时更新一次",
                "24小时更新一次",
                "2天更新一次",
                "3天更新一次",
                "7天更新一次",
                "15天更新一次"};
        // Hours matching each label by index; example: index 5, the two-day label, sends "48".
        String[] values = new String[]{"1", "3", "6", "12", "24", "48", "72", "168", "360"};
        mTimeOptions = new TimeOptions(values, times);
        for (int i = 0; i < times.length; i++) {
            timeLabels.add(times[i]);
        }
        // gzTime is compared as an hour count; example: "48小时" selects index 5 and sets time to
        // "48". A value outside the list leaves time and timeOptions unchanged.
        if ("1小时".equals(gzTime)) {
            timeOptions = 0;
            time = "1";
        } else if ("3小时".equals(gzTime)) {
            timeOptions = 1;
            time = "3";
        } else if ("6小时".equals(gzTime)) {
            timeOptions = 2;
            time = "6";
        } else if ("12小时".equals(gzTime)) {
            timeOptions = 3;
            time = "12";
        } else if ("24小时".equals(gzTime)) {
            timeOptions = 4;
            time = "24";
        } else if ("48小时".equals(gzTime)) {
            timeOptions = 5;
            time = "48";
        } else if ("72小时".equals(gzTime)) {
            timeOptions = 6;
            time = "72";
        } else if ("168小时".equals(gzTime)) {
            timeOptions = 7;
            time = "168";
        } else if ("360小时".equals(gzTime)) {
            timeOptions = 8;
            time = "360";
        }
    }

    //显示时间选择器
    private void showTimePicker(int timeOptions) {
        // The parameter shadows the field of the same name; time is written only when the user
        // confirms a choice in the picker.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2,
                                        int options3, View v) {
                time = mTimeOptions.getTimes()[options1];
            }
        }).setSelectOptions(timeOptions) // 默认选项
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20)
                .isDialog(true)
                .build();
        // Only the first column is filled, so options1 is the index into the labels and their
        // values.
        pvOptions.setNPicker(timeLabels, null, null);
        pvOptions.show();//弹出自定义时间选择器
    }

    //显示警告对话框
    private Dialog showWarningDialog(String title) {
        // Builds a tips dialog with a fixed title and the given message; the close button only
        // dismisses it, while the confirm button also finishes the page.
        Dialog dialog = myShowDialog(LayoutIds.dialogTips);
        TextView tvTips = dialog.findViewById(ViewIds2.tvTips);
        tvTips.setText(title);
        TextView textTwo = dialog.findViewById(ViewIds2.tvTitle);
        textTwo.setText("温馨提示");
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        ((ImageButton) dialog.findViewById(ViewIds2.ibClose)).setOnClickListener(clickListener);
        TextView tvSure = dialog.findViewById(ViewIds2.tvSure);
        tvSure.setOnClickListener(view -> closeDialogAndFinish(dialog, view));
        return dialog;
    }

}
