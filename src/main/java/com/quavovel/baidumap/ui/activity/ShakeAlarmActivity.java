/*
 * Lets a user pick a vibration alarm mode for one tracking terminal and sends it to the server as
 * a command. initData builds a TerminalResultDatas from intent extras. applyModelLayout then
 * shapes the option rows and preselects a radio from the terminal's model, simvers, stat and
 * zdmode, and the four row listeners move that selection. On submit, the checked radio becomes
 * mode and one send method posts to /Command/commZD; depending on AppUtils.get03DState, the result
 * is either recorded at once through updateCarId or confirmed by polling /Command/selFeedback
 * every five seconds from a Timer. mode, retryCount and timer are shared across these asynchronous
 * callbacks: startRetryTimer cancels any earlier loop before starting a new one, and onDestroy
 * cancels the last one.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.TitleView;

import app.common.AppConfig;
import app.common.AppUtils;

import app.res.ViewIds;
import app.res.DrawableIds;
import app.res.LayoutIds;

import app.base.BaseActivity;

import app.ui.binding.SettingsBinding;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShakeAlarmActivity extends BaseActivity {

    /**
     * Set in createContentView; every view access below, including the listeners wired in
     * initData, goes through this binding.
     */
    private SettingsBinding binding;

    /**
     * The active poll loop, or null before any command has needed polling. It is replaced by
     * startRetryTimer and cancelled on success, when polling gives up after three polls, and in
     * onDestroy.
     */
    private Timer timer;

    /**
     * True for models whose standard mode is sent as "BZ"; other models send "KQ" for mode 2. The
     * ET02D test is a substring match, so names such as "ET02D4G" or "ET02D-B" also count, while
     * the other models must match exactly.
     */
    private boolean specialModel = false;
    private final String savedMessage = "命令已保存，设备唤醒后执行!";
    private final String failedMessage = "命令设置失败!";
    private final String openCommand = "KQ";
    private final String closeCommand = "GB";

    /**
     * Filled only from intent extras in initData and never refreshed here, so the carstate and
     * commstate that every send method tests keep their launch values.
     */
    private TerminalResultDatas terminal; // 终端信息

    /**
     * queryFeedback's callbacks read this when a poll answer arrives, after submitCommand has
     * returned, to pick the record code and the command to resend.
     */
    private int mode = 0; // 震动模式：1 警戒 2 标准 3 勿扰 0 关闭   默认关闭

    @Override
    protected View createContentView() {
        binding = SettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll loop so no more selFeedback requests are scheduled once the screen is
        // gone; timer stays null if no command ever needed polling.
        if(timer != null) timer.cancel();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // All extras are read as strings. model must be present because it is dereferenced without
        // a null check below, and stat must parse as an int for applyModelLayout.
        String sn = intent.getStringExtra("sn");
        String zdmode = intent.getStringExtra("zdmode");
        String model = intent.getStringExtra("model");
        String simvers = intent.getStringExtra("simvers");
        String countJT = intent.getStringExtra("countJT");
        String countBJ = intent.getStringExtra("countBJ");
        String stat = intent.getStringExtra("stat");
        String carstate = intent.getStringExtra("carstate");
        String commstate = intent.getStringExtra("commstate");

        // terminal must be filled before applyModelLayout runs, because that method reads simvers,
        // stat and countBJ from it rather than from these locals.
        terminal = new TerminalResultDatas();
        terminal.setSn(sn);
        terminal.setZdmode(zdmode);
        terminal.setModel(model);
        terminal.setStat(stat);
        terminal.setSimvers(simvers);
        terminal.setCountJT(countJT);
        terminal.setCountBJ(countBJ);
        terminal.setCarstate(carstate);
        terminal.setCommstate(commstate);

        // Example: model "GT03M" gives true, so a standard-mode submit sends "BZ"; model "GT03D"
        // gives false, so the same submit sends "KQ".
        specialModel = model.contains("ET02D") ||
                "GT03D-LS".equals(model) ||
                "GT03D-MS".equals(model) ||
                "GT03D-NS".equals(model) ||
                "GT03M".equals(model) ||
                "GT03M+".equals(model) ||
                "G11B".equals(model) || model.equals("GT02") ||
                "GT02D通用版".equals(model) || "GT02D4G".equals(model) || "ET07".equals(model) ||
                "A16R".equals(model) || "ET08+".equals(model) || "ET08A".equals(model) ||
                "ET08B".equals(model) || "ET08C".equals(model) || "ET08D".equals(model) ||
                "ET08F".equals(model) || "GT02D+".equals(model) ||"GT02DE".equals(model);


        // Runs after terminal and specialModel are set. It decides which rows are visible and
        // which radio starts checked; submitCommand reads that radio if the user taps nothing.
        applyModelLayout(zdmode, model);

        // The title bar's back button closes the screen without sending anything.
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });
        // labelThree acts as the submit button. submitCommand reads whichever radio is checked at
        // the moment of the tap.
        binding.labelThree.setOnClickListener(this::submitCommand);
        bindClicks();
    }


    /**
     * Each row checks one radio: rowFour checks radioThree (mode 1), rowThree checks radioOne
     * (mode 2), rowTwo checks radioFour (mode 3) and rowOne checks radioTwo (mode 0). Rows hidden
     * by applyModelLayout cannot be tapped.
     */
    private void bindClicks() {
        binding.rowFour.setOnClickListener(this::selectJJ);
        binding.rowThree.setOnClickListener(this::selectBZ);
        binding.rowTwo.setOnClickListener(this::selectWR);
        binding.rowOne.setOnClickListener(this::selectGB);
    }

    /**
     * Starts a fresh poll loop for one sent command. retryCount is reset and any earlier Timer is
     * cancelled first, because a cancelled Timer cannot schedule again and two loops would both
     * advance the same counter. state is the cname that queryFeedback sends to selFeedback.
     */
    private void startRetryTimer(String label, String state) {
        retryCount = 0;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Incremented before the request, so the callback of the first poll sees 1, the
                // second 2 and the third 3.
                retryCount++;
                queryFeedback(state);
            }
        };
        // The first run comes after 5000 ms and then every 5000 ms on the Timer's thread. Polls
        // therefore go out at about 5 s, 10 s and 15 s until a callback cancels the timer.
        timer.schedule(task, 5000, 5000);
    }

    /**
     * Clears every row's highlight, checks this row's radio and highlights the tapped row; the
     * next three methods follow the same steps for their own radio.
     */
    private void selectJJ(View v) {
        resetModeBackgrounds();
        binding.radioThree.setChecked(true);
        v.setBackgroundResource(DrawableIds.itemSelected);
    }

    private void selectBZ(View v) {
        resetModeBackgrounds();
        binding.radioOne.setChecked(true);
        v.setBackgroundResource(DrawableIds.itemSelected);
    }

    private void selectWR(View v) {
        resetModeBackgrounds();
        binding.radioFour.setChecked(true);
        v.setBackgroundResource(DrawableIds.itemSelected);
    }

    private void selectGB(View v) {
        resetModeBackgrounds();
        binding.radioTwo.setChecked(true);
        v.setBackgroundResource(DrawableIds.itemSelected);
    }

    /**
     * Turns the checked radio into mode and dispatches one command. The loading indicator shown
     * here stays up until a send, poll or record callback calls hideLoading.
     */
    private void submitCommand(View v) {
        showLoading("命令设置中");
        // Radios are tested in the order radioThree, radioOne, radioFour, radioTwo, so if several
        // are checked the first one wins. If none is checked, mode keeps its previous value, which
        // is 0 at start.
        if (binding.radioThree.isChecked()) {
            mode = 1;
        } else if (binding.radioOne.isChecked()) {
            mode = 2;
        } else if (binding.radioFour.isChecked()) {
            mode = 3;
        } else if (binding.radioTwo.isChecked()) {
            mode = 0;
        }
        // Terminals with simvers "0" only get on and off: mode 0 sends GB and modes 1 to 3 all
        // send KQ. Example: simvers "0" with radioFour checked (mode 3) sends KQ, not WR.
        if("0".equals(terminal.getSimvers())) {
            if(mode == 0)
                sendGBCommand();
            else
                sendKQCommand();
            return;
        }
        if(mode == 0) {// 关闭防盗
            sendGBCommand();
        } else if(mode == 1) {// 警戒模式
            sendJJCommand();
        } else if(mode == 2) {// 标准模式
            // Standard mode depends on the model: specialModel terminals get BZ and every other
            // terminal gets KQ.
            if (specialModel) {
                sendBZCommand();
            } else {
                sendKQCommand();
            }
        } else if (mode == 3) {// 勿扰模式
            sendWRCommand();
        }
    }

    /**
     * Confirm handler for showTipDialog: it closes the dialog and then the activity.
     */
    private void dismissAndFinish(Dialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    /**
     * Resets all four rows to itemNormal, hidden ones included, so only the row highlighted
     * afterwards looks selected.
     */
    private void resetModeBackgrounds() {
        binding.rowFour.setBackgroundResource(DrawableIds.itemNormal);
        binding.rowThree.setBackgroundResource(DrawableIds.itemNormal);
        binding.rowTwo.setBackgroundResource(DrawableIds.itemNormal);
        binding.rowOne.setBackgroundResource(DrawableIds.itemNormal);
    }


    /**
     * Counts polls in the current loop. startRetryTimer resets it, and queryFeedback's callbacks
     * use it to resend at 2 and to give up at 3 or more.
     */
    private int retryCount = 0; // 尝试修改状态的次数

    //查询终端返回命令结果
    private void queryFeedback(String state) {

        // One poll sent as a GET with sn, cname and the jm value from AppUtils.secretStr. It asks
        // whether the terminal has reported the command, and it is called only from the TimerTask.
        String url = AppConfig.getBaseUrl() + "/Command/selFeedback";

        Map<String, String> params = new HashMap<>();
        params.put("sn", terminal.getSn());
        params.put("cname", state);
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        System.out.println("param:" + params);

        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error does not stop the loop before the third poll. From
                        // retryCount 3 on, the loop ends with a failure dialog whose confirm
                        // closes the screen.
                        if(retryCount >= 3) {
                            timer.cancel();
                            hideLoading();
                            showTipDialog("发送指令失败，请稍后再试，或检查终端是否正常!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // If datas is missing, content falls back to an empty string. It is shown
                        // only when the third poll returns an unrecognised result.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        JSONObject datas1 = jsonObject.getJSONObject("datas");
                        String content = datas1 != null ? datas1.getString("content") : "";
                        // 重试修改状态
                        if("1".equals(result) || "4".equals(result)) {// 修改成功
                            // A result of "1" or "4" counts as done: the loop stops and
                            // updateCarId records the mode, then shows the success text and hides
                            // the loading indicator.
                            timer.cancel();
                            timer.purge();
                            // Record code by mode: 1 gives JJKQ, 2 gives BZKQ, 3 gives WRKQ, and
                            // anything else gives ZDGB. Mode 2 records BZKQ whether BZ or KQ was
                            // sent.
                            if(1 == mode) {
                                updateCarId("JJKQ", "命令设置成功!");
                            } else if(2 == mode) {
                                updateCarId("BZKQ", "命令设置成功!");
                            } else if(3 == mode) {
                                updateCarId("WRKQ", "命令设置成功!");
                            } else {
                                updateCarId("ZDGB", "命令设置成功!");
                            }
                        }else if("2".equals(result) || "0".equals(result)) {// 发送失败
                            // On the second poll that answers "2" or "0", the command is posted to
                            // commZD once more; its reply is ignored and polling goes on. Example:
                            // answers "0" at 5 s and 10 s trigger the resend at 10 s, and a third
                            // "0" at 15 s ends the loop.
                            if(retryCount == 2) {// 第二次重新发送命令
                                String issend = "2";
                                // Same issend rule as the send methods: "2" when get03DState is
                                // true, otherwise "0".
                                if (!AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
                                    issend = "0";
                                }

                                String url = AppConfig.getBaseUrl() + "/Command/commZD";

                                // Maps mode to a command name the same way submitCommand does.
                                // When simvers is "0" any mode but 0 sends "KQ"; otherwise mode 2
                                // sends "BZ" only for specialModel and "KQ" otherwise.
                                String cname = null;
                                if(mode != 0 && "0".equals(terminal.getSimvers())) {
                                    cname = "KQ";
                                } else if(1 == mode) {
                                    cname = "JJ";
                                } else if(2 == mode) {
                                    cname = specialModel ? "BZ" : "KQ" ;
                                } else if(3 == mode) {
                                    cname = "WR";
                                } else if(mode == 0) {// 关闭防盗
                                    cname = "GB";
                                }

                                // Builds the same body shape as the send methods, so the server
                                // receives the command exactly as it did on the first send.
                                JSONObject params = new JSONObject();
                                params.put("sn", terminal.getSn());
                                params.put("type", cname);
                                params.put("issend", issend);
                                params.put("par", "");
                                params.put("jm", AppUtils.secretStr(terminal.getSn()));
                                System.out.println("service:" + params);

                                OkHttpUtils
                                        .postString()
                                        .url(url)
                                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                                        .content(params.toJSONString())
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
                            // Checked after the resend block, so a third "2" or "0" answer still
                            // ends the loop with the failure dialog.
                            if(retryCount >= 3) {
                                timer.cancel();
                                hideLoading();
                                showTipDialog("发送指令失败，请稍后再试，或检查终端是否正常!");
                            }
                        }else {
                            // Any other result keeps polling. On the third poll, the server's
                            // content text is shown instead of the fixed message, and it may be
                            // empty.
                            if(retryCount >= 3) {
                                timer.cancel();
                                hideLoading();
                                showTipDialog(content);
                            }
                        }

                    }
                });

    }

    //根据终端型号和当前模式设置布局
    private void applyModelLayout(String zdmode, String model) {
        // The multi-mode layout applies only when simvers is not "0" and the model is in this
        // list. Any other terminal, including every simvers "0" terminal, gets the two-option
        // on/off layout in the else branch, which matches the GB/KQ-only dispatch in
        // submitCommand.
        if(!"0".equals(terminal.getSimvers()) && ("ET02DPLUS".equals(model) || "GT02D-P".equals(model) ||
                "GT03DMINI+".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model) ||
                "ET08+".equals(model) || "ET08A".equals(model) || "ET08B".equals(model) ||
                "ET08C".equals(model) || "ET08D".equals(model) || "ET08F".equals(model) ||
                "ET08".equals(model) || "ET08E".equals(model) || "GT02D+".equals(model)||
                "GT02DE".equals(model) || "ET02D4G".equals(model) || "GT02D-4G".equals(model) ||
                "ET02E4G".equals(model) || "GT02D4G".equals(model) || "ET07".equals(model) ||
                "A16R".equals(model) || "ET02D通用版".equals(model) || "ET02D通用".equals(model) ||
                "ET02D".equals(model) ||"ET02D-B".equals(model) || "G11B".equals(model) || "GT03D-LS".equals(model) ||
                "GT03D-MS".equals(model) || "GT03D-NS".equals(model) || "ET02D专用".equals(model) ||
                "ET02D通用版免装卡".equals(model) || "GT02D通用版".equals(model) || "ET02D电动车".equals(model) ||
                "智能锂电".equals(model))) {

            // Most models in the outer list reveal rowTwo, the mode 3 row. GT03DMINI+ is handled
            // just below, and ET02D电动车 and 智能锂电 leave rowTwo as the layout defines it.
            if("GT02D通用版".equals(model) || "GT02D-P".equals(model) || "ET02D通用版".equals(model) ||
                    "GT03M".equals(model) || "GT03M+".equals(model) || "ET08+".equals(model) ||
                    "ET08A".equals(model) || "ET08B".equals(model) || "ET08C".equals(model) ||
                    "ET08D".equals(model) || "ET08F".equals(model) || "GT02D+".equals(model)||
                    "GT02DE".equals(model) || "ET08".equals(model) || "ET08E".equals(model) ||
                    "ET02D4G".equals(model) || "GT02D-4G".equals(model) || "ET02E4G".equals(model) ||
                    "A16R".equals(model) || "GT02D4G".equals(model) || "ET07".equals(model) ||
                    "ET02D通用".equals(model) || "ET02D".equals(model) ||"GT03D-LS".equals(model) ||
                    "GT03D-MS".equals(model) || "GT03D-NS".equals(model) ||"ET02D-B".equals(model) ||
                    "G11B".equals(model) || "ET02D专用".equals(model) || "ET02D通用版免装卡".equals(model)){
                binding.rowTwo.setVisibility(View.VISIBLE);
            }
            boolean miniFlag = false;
            // GT03DMINI+ shows rowTwo but hides rowFour, so its choices are modes 3, 2 and 0.
            // miniFlag forces the zdmode-based preselection that follows.
            if("GT03DMINI+".equals(model)) {
                binding.rowTwo.setVisibility(View.VISIBLE);
                binding.rowFour.setVisibility(View.GONE);
                miniFlag = true;
            }


            // 按当前震动模式选中对应选项
            if (((Integer.parseInt(terminal.getStat()) & 0x20000) != 0) || miniFlag ||
                    "ET02D".equals(model) || "GT03DMINI+".equals(model) ||
                    "ET08+".equals(model) || "GT03D-LS".equals(model) || "GT03D-MS".equals(model) ||
                    "GT03D-NS".equals(model) || "GT03M".equals(model) || "GT03M+".equals(model) ||
                    "ET02D-B".equals(model) || "G11B".equals(model)) {
                if((zdmode == null) || "".equals(zdmode)) {
                    binding.radioTwo.setChecked(true);
                } else if(zdmode.contains("JJ")) { // 警戒
                    binding.radioThree.setChecked(true);
                } else if(zdmode.contains("BZ")) { // 标准
                    binding.radioOne.setChecked(true);
                } else if(zdmode.contains("WR")) {// 勿扰
                    binding.radioFour.setChecked(true);
                } else {
                    binding.radioTwo.setChecked(true);
                }
            } else {
                binding.radioTwo.setChecked(true);
            }
            // Only GT03D-LS/MS/NS and GT03M/GT03M+ get replacement description texts for the three
            // option rows; the two sets differ mainly in punctuation.
            if ("GT03D-LS".equals(model) || "GT03D-MS".equals(model) || "GT03D-NS".equals(model)) {
                binding.labelFour.setText("说明：检测到轻微的震动都会及时通知，触发震动后过3分钟就会再次进入设防。");
                binding.summaryText.setText("说明：仅检测到有风险的震动时才会通知，触发震动后过5分钟再次进入设防(推荐)。");
                binding.labelFive.setText("说明：持续震动几十秒才会触发震动，且触发震动后过10分钟才会再次进入设防。");
            } else if ("GT03M".equals(model) || "GT03M+".equals(model)) {
                binding.labelFour.setText("说明:检测到轻微的震动都会及时通知，触发震动后过3分钟就会再次进入设防。");
                binding.summaryText.setText("说明:仅检测到有风险的震动时才会通知，触发震动后过5分钟再次进入设防(推荐)。");
                binding.labelFive.setText("说明:持续震动几十秒才会触发震动且触发震动后过10分钟才会再次进入设防。");
            }
        } else {
            // Two-option layout: rowFour is hidden, the first two labels become on and off, and
            // summaryText is chosen by model.
            binding.rowFour.setVisibility(View.GONE);// 隐藏警戒选项
            binding.labelOne.setText("开启");
            binding.labelTwo.setText("关闭");
            if ("ET02D".equals(model) || "ET02D-B".equals(model) || "G11B".equals(model)) {
                binding.summaryText.setText("说明：开启后，检测到震动后自动触发报警。5分钟后再次设防，检测到震动后再次触发，如此循环。为防止报警过多对您造成困扰，建议您只在车辆停止状态下启用。");
            } else if ("GT03D".equals(model)) {
                binding.summaryText.setText("说明：开启后，静止状态下5分钟后，进入设防状态，检测到震动后自动触发报警。省电工作模式下此功能无法使用。");
            } else {
                binding.summaryText.setText("说明：开启后，静止状态下5分钟后，进入设防状态，检测到震动后自动触发报警。");
            }
            // Here the stat bit alone sets the radio. With bit 0x20000 clear, for example stat
            // "0", radioTwo (mode 0) is checked; with the bit set, for example "131072", radioOne
            // (mode 2) is checked.
            if (((Integer.parseInt(terminal.getStat()) & 0x20000) == 0)) {
                binding.radioTwo.setChecked(true);
            } else {
                binding.radioOne.setChecked(true);
            }
        }

        // Highlights the row that holds the checked radio, taken as the radio's direct parent, and
        // only when that parent is a ViewGroup. Only one branch runs, tested in the order
        // radioTwo, radioThree, radioOne, radioFour.
        if(binding.radioTwo.isChecked()) {
            ViewParent parent = binding.radioTwo.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).setBackgroundResource(DrawableIds.itemSelected);
            }
        } else if(binding.radioThree.isChecked()) {
            ViewParent parent = binding.radioThree.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).setBackgroundResource(DrawableIds.itemSelected);
            }
        } else if(binding.radioOne.isChecked()) {
            ViewParent parent = binding.radioOne.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).setBackgroundResource(DrawableIds.itemSelected);
            }
        } else if(binding.radioFour.isChecked()) {
            ViewParent parent = binding.radioFour.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).setBackgroundResource(DrawableIds.itemSelected);
            }
        }

        // The notice needs countBJ to be all digits; a null, empty or non-numeric value skips it.
        // At 200 or more the notice appears, and its close button only dismisses it.
        String countBJ = terminal.getCountBJ();
        if(countBJ != null && countBJ.matches("\\d+")) {
            if(Integer.parseInt(countBJ) >= 200) {// 电话报警暂停推送

                // 提示框
                Dialog b = myShowDialog(LayoutIds.dialogTip);
                ((TextView) b.findViewById(ViewIds.tipMessage)).setText("您当月报警电话次数已满200次，暂停电话报警推送，下月自动恢复。");
                ((TextView) b.findViewById(ViewIds.tipTitle)).setText("提示");
                b.findViewById(ViewIds.tipClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.dismiss();
                    }
                });
                // Confirm dismisses the notice and posts sn and jm to upCountBJ. The reply's
                // result is read, but neither outcome triggers any further action.
                b.findViewById(ViewIds.tipConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.dismiss();
                        String url = AppConfig.getBaseUrl() + "/Command/upCountBJ";

                        JSONObject params = new JSONObject();
                        params.put("sn", terminal.getSn());
                        params.put("jm", AppUtils.secretStr(terminal.getSn()));
                        OkHttpUtils.postString()
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .url(url)
                                .content(params.toString())
                                .build().execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {

                                // 解析response，取出一个返回结果参数，result
                                JSONObject respJson = JSON.parseObject(response);
                                Object result = respJson.get("result");
                                if("1".equals(result.toString())) {
                                }
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Records the applied mode on the server under name carid (JJKQ, BZKQ, WRKQ or ZDGB) and ends
     * the loading state. On result "1" it shows msg, otherwise the fixed failure text; both
     * dialogs close the activity on confirm. A network error only hides the loading indicator,
     * with no dialog.
     */
    private void updateCarId(String carid, String msg){
        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("name", carid);
        params.put("par", "");
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        System.out.println("update:" + params);

        String url = AppConfig.getBaseUrl() + "/Command/commUpCarID";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");

                        hideLoading();
                        if("1".equals(result)) {// 修改成功
                            showTipDialog(msg);
                        }else {
                            showTipDialog("命令设置失败!");
                        }
                    }
                });
    }
    //关闭防盗模式
    private void sendGBCommand() {
        // Posts the GB (off) command. issend is "2" when AppUtils.get03DState is true for the
        // stored carstate and commstate, else "0"; the same test later decides whether to record
        // at once or start polling.
        String issend = "2";
        if (!AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
            issend = "0";
        }

        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("par", "");
        params.put("issend", issend);
        params.put("type", "GB");
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        String url = AppConfig.getBaseUrl() + "/Command/commZD";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .execute(new StringCallback() {
                    // In every send method a network error only hides the loading indicator: no
                    // dialog appears and no poll starts.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if("1".equals(result)) {// 防盗命令发送成功
                            // When get03DState is true, or the model is GT03E, no feedback is
                            // awaited: ZDGB is recorded with the message that the command is saved
                            // and runs when the device wakes. Otherwise polling starts with
                            // feedback name "lmducf".
                            if (AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())
                                    || "GT03E".equals(terminal.getModel())) {
                                updateCarId("ZDGB", "命令已保存，设备唤醒后执行!");
                            } else {
                                startRetryTimer("关闭模式", "lmducf");
                            }
                        } else {
                            // A result other than "1" ends here with the failure dialog, and no
                            // poll loop is started.
                            hideLoading();
                            showTipDialog("命令设置失败!");
                        }
                    }
                });
    }

    //勿扰模式
    private void sendWRCommand() {
        // Same flow as sendGBCommand for type WR, except that GT03E gets no shortcut, success is
        // recorded as WRKQ and the feedback name is "lmdusf".
        String issend = "2";
        if (!AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
            issend = "0";
        }

        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("par", "");
        params.put("issend", issend);
        params.put("type", "WR");
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        String url = AppConfig.getBaseUrl() + "/Command/commZD";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if("1".equals(result)) {// 防盗命令修改成功
                            if (AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
                                updateCarId("WRKQ", "命令已保存，设备唤醒后执行!");
                            } else {
                                startRetryTimer("勿扰模式", "lmdusf");
                            }
                        } else {
                            hideLoading();
                            showTipDialog("命令设置失败!");
                        }
                    }
                });
    }

    //开启防盗模式
    private void sendKQCommand() {
        // Type KQ, sent for modes 1 to 3 on simvers "0" terminals and for mode 2 on models that
        // are not specialModel. The immediate path records BZKQ, GT03E skips polling as in
        // sendGBCommand, and the feedback name is "lmdusf".
        String issend = "2";
        if (!AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
            issend = "0";
        }

        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("par", "");
        params.put("issend", issend);
        params.put("type", "KQ");
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        String url = AppConfig.getBaseUrl() + "/Command/commZD";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if("1".equals(result)) {// 防盗命令修改成功
                            if (AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())
                                    || "GT03E".equals(terminal.getModel())) {
                                updateCarId("BZKQ", "命令已保存，设备唤醒后执行!");
                            } else {
                                startRetryTimer("标准模式", "lmdusf");
                            }
                        } else {
                            hideLoading();
                            showTipDialog("命令设置失败!");
                        }
                    }
                });
    }

    //开启防盗模式 标准模式
    private void sendBZCommand() {
        // Type BZ, sent only for mode 2 on specialModel terminals. It records BZKQ at once or
        // polls with "lmdusf", with no GT03E shortcut.
        String issend = "2";
        if(!AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
            issend = "0";
        }

        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("par", "");
        params.put("issend", issend);
        params.put("type", "BZ");
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        String url = AppConfig.getBaseUrl() + "/Command/commZD";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if("1".equals(result)) {
                            if (AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
                                updateCarId("BZKQ", "命令已保存，设备唤醒后执行!");
                            } else {
                                startRetryTimer("标准模式", "lmdusf");
                            }
                        } else {
                            hideLoading();
                            showTipDialog("命令设置失败!");
                        }
                    }
                });
    }

    //开启防盗模式 警戒模式
    private void sendJJCommand() {
        // Type JJ, sent for mode 1 when simvers is not "0". It records JJKQ at once or polls with
        // "lmdusf".
        String issend = "2";
        if(!AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
            issend = "0";
        }

        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("par", "");
        params.put("issend", issend);
        params.put("type", "JJ");
        params.put("jm", AppUtils.secretStr(terminal.getSn()));

        String url = AppConfig.getBaseUrl() + "/Command/commZD";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if("1".equals(result)) {// 防盗命令修改成功
                            if (AppUtils.get03DState(terminal.getCarstate(), terminal.getCommstate())) {
                                updateCarId("JJKQ", "命令已保存，设备唤醒后执行!");
                            } else {
                                startRetryTimer("警戒模式", "lmdusf");
                            }
                        } else {
                            hideLoading();
                            showTipDialog("命令设置失败!");
                        }
                    }
                });
    }

    /**
     * Shows the shared tip layout with the given text. Close only dismisses, while confirm
     * dismisses and finishes the activity, so confirming any result dialog also leaves this
     * screen.
     */
    private Dialog showTipDialog(String tipText){
        Dialog b = myShowDialog(LayoutIds.dialogTip);
        ((TextView) b.findViewById(ViewIds.tipMessage)).setText(tipText);
        ((TextView) b.findViewById(ViewIds.tipTitle)).setText("温馨提示");
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
            }
        };
        b.findViewById(ViewIds.tipClose).setOnClickListener(dismissListener); // 控制取消按钮点击事件
        b.findViewById(ViewIds.tipConfirm).setOnClickListener(v -> dismissAndFinish(b, v));
        return b;
    }

    /**
     * Posts sn, jm, name set to the simvers argument and par set to saverL to commUpStat. Replies
     * and errors are both ignored, and neither the loading indicator nor any dialog is touched.
     */
    public void updateState(String saverL, String simvers) {
        String sn = terminal.getSn();

        JSONObject params = new JSONObject();
        params.put("sn", terminal.getSn());
        params.put("name", simvers);
        params.put("par", saverL);
        params.put("jm", AppUtils.secretStr(sn));

        String url = AppConfig.getBaseUrl() + "/Command/commUpStat";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(params))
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
}
