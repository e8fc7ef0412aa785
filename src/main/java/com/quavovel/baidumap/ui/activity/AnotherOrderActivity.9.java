package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import app.base.BaseActivity;
import app.common.AppUtils;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import app.ui.dialog.TipDialog;
import org.apache.commons.lang3.StringUtils;
import okhttp3.Call;
import okhttp3.MediaType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

/**
 * 设备指令详情
 */
public class AnotherOrderActivity extends BaseActivity {

    private final String title;
    private Intent intent;
    private TerminalResultDatas terminalData;
    public List reportList;
    private String cmdTitle;
    private String prevCmdState;
    private String maxSpeed;
    private TextView cmdStateView;
    public String lastResult;

    public ProgressDialog progressDialog2;
    public StringBuffer stringBuffer;
    private RelativeLayout layout;
    private boolean isFlag;

    //刷新指令状态
    private void refreshStatusLabel() {
        TextView statusText = findViewById(ViewIds2.commandStateText);

        // The status label is picked first by model, then by the commstate code in flag. The same
        // code can mean different modes on different models.
        String flag = terminalData.getCommstate();
        terminalData.getOldgztime();
        String gztime = terminalData.getGztime();
        String listener = terminalData.getFeedback();
        String gztime03ddj = terminalData.getGztime03ddj();

        //GT03D三年待机的指令状态显示
        if ("GT03D三年待机".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("紧急定位" + terminalData.getGztime03ddj());
            } else if ("2".equals(flag)) {
                statusText.setText(terminalData.getGztime03ddj() + "更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            } else {
                statusText.setText("星期" + terminalData.getGztime03ddj() + "更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            }

        } else if ("A16R".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("防探测模式");
            } else if ("2".equals(flag)) {
                statusText.setText("闹钟模式\n("+gztime03ddj+")");
            } else if ("3".equals(flag)) {
                statusText.setText("星期模式\n(周"+gztime03ddj+")");
            }else{
                statusText.setText("实时定位");
            }
        } else if ("Q15".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                String time0;
                if (StringUtils.isNotBlank(gztime03ddj)) {

                    time0 = gztime03ddj + "分钟";
                    // gztime03ddj must be a whole number of minutes. Whole days win over whole
                    // hours, and division truncates: 2880 gives "2天", 90 gives "1小时", 45 stays
                    // "45分钟".
                    if (Integer.parseInt(gztime03ddj) >= 1440) {
                        time0 = Integer.parseInt(gztime03ddj) / 1440 + "天";
                    } else if (Integer.parseInt(gztime03ddj) >= 60) {
                        time0 = Integer.parseInt(gztime03ddj) / 60 + "小时";
                    }
                    statusText.setText("定时回传模式\n(" + time0 + "更新一次)");
                } else {
                    statusText.setText("定时回传模式");
                }
            } else if ("2".equals(flag)) {
                // A Q15 flag other than 1, 2 or 3 sets no text, so the label keeps whatever it
                // showed before.
                statusText.setText("闹钟模式\n("+gztime03ddj+")");
            } else if ("3".equals(flag)) {
                statusText.setText("星期模式\n(周"+gztime03ddj+")");
            }
        } else if("GT320".equals(terminalData.getModel()) || "GT320J".equals(terminalData.getModel())) {
            if("1".equals(flag)){
                statusText.setText("WiFi定位,"+terminalData.getGztime()+"更新一次");
            }else if("2".equals(flag)){
                statusText.setText("定时定位,"+terminalData.getGztime()+"更新一次");
            }else {
                gztime03ddj = terminalData.getGztime03ddj();
                statusText.setText("省电定位,"+terminalData.getGztime()+"更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            }

        } else if("GT370".equals(terminalData.getModel())) {
            if("1".equals(flag)){
                statusText.setText("实时定位");
            }else{
                statusText.setText(terminalData.getGztime03ddj() + "更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
            }

        } else if ("GT02".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("实时在线");
            } else if ("2".equals(flag)) {
                // A GT02 flag other than 1, 2 or 3 also leaves the label unchanged.
                statusText.setText("定时开关机," + terminalData.getGztime03ddj() + "更新一次");
            }else if("3".equals(flag)){
                String time3 = terminalData.getShowgztime03ddj();
                // showgztime03ddj is comma-separated here, and its first field is the wake speed.
                // For example "30,…" shows "30km/h". Without a comma only the mode name is shown.
                if(StringUtils.isNotBlank(time3) && time3.contains(",")){
                    String[] arrays = time3.split(",");
                    statusText.setText("速度唤醒模式\n唤醒速度"+arrays[0]+"km/h");
                }else{
                    statusText.setText("速度唤醒模式");
                }
            }
        } else if ("GT03DMINI+".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能模式");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else {
                statusText.setText("实时模式");
            }
        } else if ("GT03DS+".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("实时定位");
            } else {
                statusText.setText("省电定位," + terminalData.getGztime() + "更新一次");
            }
        } else if ("GT03E".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能省电");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else if ("3".equals(flag)) {
                statusText.setText(terminalData.getGztime() + "更新一次");
            } else {
                statusText.setText("实时在线");
            }
        } else if ("GT03D-LS".equals(terminalData.getModel()) || "GT03D-MS".equals(terminalData.getModel()) || "GT03D-NS".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能定位");
            } else if ("2".equals(flag)) {
                statusText.setText("超级省电");
            } else if ("3".equals(flag)) {
                statusText.setText(terminalData.getGztime() + "更新一次");
            } else {
                statusText.setText("极速定位");
            }
        } else if ("GT03M".equals(terminalData.getModel()) || "GT03M+".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("省电模式");
            } else if ("2".equals(flag)) {
                statusText.setText("超级省电");
            } else if ("3".equals(flag)) {
                statusText.setText("定时开关机");
            } else {
                statusText.setText("常用模式");
            }
        } else if ("GT03".equals(terminalData.getModel()) ||"GT03B".equals(terminalData.getModel()) || "GT03S".equals(terminalData.getModel()) || "GT03S+".equals(terminalData.getModel()) || "GT03D-H".equals(terminalData.getModel()) || "GT03D-H+".equals(terminalData.getModel()) || "GT03D-H4G".equals(terminalData.getModel()) || "GT03L".equals(terminalData.getModel()) || "GT03L+".equals(terminalData.getModel())  || "GT03D-Q".equals(terminalData.getModel()) || "GT03D-L".equals(terminalData.getModel())) {
            if ("1".equals(flag)) {
                statusText.setText("智能省电");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else if ("3".equals(flag)) {
                // These hour values are shown as days (72 is 3, 48 is 2, 168 is 7, 360 is 15). Any
                // other gztime is shown as it stands.
                if ("72小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,3天更新一次");
                } else if ("48小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,2天更新一次");
                } else if ("168小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,7天更新一次");
                } else if ("360小时".equals(terminalData.getGztime())) {
                    statusText.setText("定时开机,15天更新一次");
                } else {
                    statusText.setText("定时开机," + terminalData.getGztime() + "更新一次");
                }
            } else {
                statusText.setText("实时在线");
            }
        }else if ("GT03LE4G".equals(terminalData.getModel())) {
            // reportList must already exist. This model appends its two report intervals on every
            // refresh.
            reportList.add("3天");
            reportList.add("7天");

            if ("1".equals(flag)) {
                statusText.setText("智能休眠");
            } else if ("2".equals(flag)) {
                statusText.setText("远程关机");
            } else if ("3".equals(flag)) {
                if ("72小时".equals(terminalData.getGztime())) {
                    statusText.setText("3天更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
                } else if ("168小时".equals(terminalData.getGztime())) {
                    statusText.setText("7天更新一次\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
                } else {
                    statusText.setText(terminalData.getGztime() + "更新一次" + "\n(生效时间:" + terminalData.getShowgztime03ddj() + ")");
                }
            } else {
                statusText.setText("实时在线");
            }
        } else if ("小铃铛S01".equals(terminalData.getModel())) {
            // For this model flag holds the report interval in seconds, not a mode code. Any
            // unlisted value shows the same text as 180.
            if ("60".equals(flag)) {
                statusText.setText("紧急模式(一分钟/次)");
            } else if ("180".equals(flag)) {
                statusText.setText("实时模式(三分钟/次)");
            } else if ("600".equals(flag)) {
                statusText.setText("标准模式(十分钟/次)");
            } else if ("3600".equals(flag)) {
                statusText.setText("省电模式(一小时/次)");
            } else {
                statusText.setText("实时模式(三分钟/次)");
            }
        } else {
            if ("3".equals(flag)) {
                "1".equals(listener);
                // Only a plain digit string counts as an hour interval. "0" means real-time, and
                // anything non-numeric shows "未选择".
                if (gztime.matches("\\d+")) {
                    if ("0".equals(gztime)) {
                        statusText.setText("实时定位");
                    } else {
                        statusText.setText(gztime + "小时更新一次");
                    }
                } else {
                    statusText.setText("未选择");
                }
            } else if ("GT03DMINI".equals(terminalData.getModel())) {
                if ("10".equals(gztime)) {
                    statusText.setText("10秒更新一次");
                } else if ("30".equals(gztime)) {
                    statusText.setText("30秒更新一次");
                } else if ("60".equals(gztime)) {
                    statusText.setText("1分钟更新一次");
                } else if ("120".equals(gztime)) {
                    statusText.setText("2分钟更新一次");
                } else {
                    statusText.setText("实时定位");
                }
            } else {
                statusText.setText("实时定位");
            }

            String model = terminalData.getModel();
            String versions = terminalData.getVersions();
            // A non-numeric version counts as 0, so only the listed models reach the override
            // below.
            int versionsCode = 0;
            if (versions.matches("\\d+")) {
                versionsCode = Integer.parseInt(versions);
            }
            // This block runs after the label has been set and can overwrite it. It needs a
            // version of at least 7 or one of the named models, and simvers must not be "0".
            if (versionsCode >= 7 || ModelEnum.GT03D13600.getModel().equals(model) || "GT09".equals(model)) {
                String commstate = terminalData.getCommstate();
                if ("2".equals(commstate) && !"0".equals(terminalData.getSimvers()) && ("GT03D".equals(model) || "GT03DPLUS".equals(model) || "GT03DS".equals(model) || ModelEnum.GT03D13600.getModel().equals(model) || "GT03DMINI".equals(model) || "GT03DS免装卡".equals(model) || "GT09".equals(model))) {
                    statusText.setText("点播模式");
                } else if ("4".equals(commstate) && !"0".equals(terminalData.getSimvers()) && "GT09".equals(model)) {
                    statusText.setText("定时定位");
                }
            }
        }
    }

    /**
     * Lets code holding an activity reference set its private terminal data.
     */
    static void setTerminalData(AnotherOrderActivity activity, TerminalResultDatas datas) {
        activity.terminalData = datas;
    }

    static void accessShowTitledMessage(AnotherOrderActivity activity, boolean success, String content) {
        activity.showTitledMessage(success, content);
    }

    /**
     * The shared intent field is reused. Each call replaces these extras, but "state" is only
     * written for the two vibration-alarm orders, so a value from an earlier call stays on the
     * intent otherwise.
     */
    private void startCommandService(String order, String cname) {
        intent.putExtra("order", order);
        intent.putExtra("cname", cname);
        intent.putExtra("tname", terminalData.getTname());
        intent.putExtra("sn", terminalData.getSn());
        intent.putExtra("model", terminalData.getModel());
        if("震动报警设置".equals(order)||"震动报警关闭".equals(order)){
            // stringBuffer must be set before either vibration-alarm order is sent.
            intent.putExtra("state", stringBuffer.toString());
        }
        startService(intent);
    }

    private void showPushTestDialog(){
        Dialog dialog = myShowDialog(LayoutIds.tipDialog);
        TextView title = dialog.findViewById(ViewIds2.dialogTitle);
        title.setText("推送结果");
        TextView content = dialog.findViewById(ViewIds2.dialogContent);
        content.setText("测试推送成功,是否收到报警推送信息?");
        ImageButton cancel = dialog.findViewById(ViewIds2.dialogClose);

        // Closing the dialog counts as "not received", so the retry hint is shown. Confirming only
        // dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                applyUpdateMode(AnotherOrderActivity.this, "请重试或者联系客服");
            }
        });

        TextView confirm = dialog.findViewById(ViewIds2.dialogConfirm);
        confirm.setText("收  到");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    static void setCmdTitle(AnotherOrderActivity activity, String value) {
        activity.cmdTitle = value;
    }

    static void accessUpdateViews(AnotherOrderActivity activity) {
        activity.updateViews();
    }

    private void sendModeCommand(boolean isOpenFlag, final String phone) {
        showProgressDialog();
        TextView hintText = findViewById(ViewIds2.listenTip);
        // The hint is only shown when opening. isShown() also needs the parent views to be visible
        // before the listener is attached.
        hintText.setVisibility(isOpenFlag ? View.VISIBLE : View.GONE);
        if (hintText.isShown()) {
            hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshState(AnotherOrderActivity.this);
                }
            });
        }
        String url = "https://api.tracker.example/Command/commJT";
        String standbyFlag = "0";
        String snStr = terminalData.getSn();
        String model = terminalData.getModel();
        String type;
        // OBDET08S uses its own open/close command types, and every other model uses MSTWO/GB.
        if ("OBDET08S".equals(model)) {
            type = isOpenFlag ? "KQ08S" : "GB08S";
        } else {
            type = isOpenFlag ? "MSTWO" : "GB";
        }
        // "2" marks the command as queued for a standby device, and "0" sends it as normal.
        if (isStandby()) {
            standbyFlag = "2";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", snStr);
        // An empty phone leaves tel out of the request.
        if (!"".equals(phone)) {
            jsonObject.put("tel", phone);
        }
        jsonObject.put("type", type);
        jsonObject.put("issend", standbyFlag);
        // jm is derived from the serial number, so it has to match the sn field sent with it.
        jsonObject.put("jm", AppUtils.secretStr(snStr));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toJSONString()).build().execute(new StringCallback() {
            // 拨打设备物联卡号码
            private void dialSim(Dialog dialog, View view) {
                dialog.dismiss();
                // The SIM number is trimmed, and only an 11-digit number starting with 1 is
                // dialled. ACTION_DIAL opens the dialer with the number filled in and does not
                // place the call.
                String sim = getTerminal(AnotherOrderActivity.this).getSim().trim();
                if (sim.matches("^1\\d{10}$")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + sim));
                    AnotherOrderActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = JSON.parseObject(response);
                String result = jsonObject.getString("result");
                // "1" is the only result treated as success. Every other value counts as failure.
                if ("1".equals(result)) {
                    // The call instructions only make sense when listening was opened with a phone
                    // number set.
                    if(isOpenFlag && StringUtils.isNotBlank(phone)){
                        Dialog dialog = myShowDialog(LayoutIds.tipDialog);
                        TextView content = dialog.findViewById(ViewIds2.dialogContent);
                        content.setText("设备正在初始化。请1-2分钟后用" + phone + "(设置的手机号码) 拨打"+getTerminal(AnotherOrderActivity.this).getSim().trim()+"(设备的物联卡)。\n注意：本功能仅可用于防盗场景，禁止用于侵犯他人隐私等违法违规途径。");
                        ImageButton cancel = dialog.findViewById(ViewIds2.dialogClose);
                        cancel.setOnClickListener(v -> dialog.dismiss());
                        TextView confirm = dialog.findViewById(ViewIds2.dialogConfirm);
                        confirm.setOnClickListener(v -> dialSim(dialog, v));
                    }
                    // Standby devices and GT03E do not act at once, so the user is told the
                    // command runs on wake-up. Other devices go on to the listen handling with key
                    // "listeneropen" or "listenerclose".
                    if(isStandby() || "GT03E".equals(getTerminal(AnotherOrderActivity.this).getModel())){
                        applyUpdateMode(AnotherOrderActivity.this, "命令已保存，设备唤醒后执行!");
                    }else{
                        listenerOpenByLisn(AnotherOrderActivity.this, jsonObject, "listener" + (isOpenFlag ? "open" : "close"), "offLisn");
                    }
                } else {
                    // The progress dialog may not exist, so it is only dismissed when present.
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    showToast("命令下发失败");
                }
            }

        });
    }

    /**
     * Success and failure use the same dialog and differ only in the title icon.
     */
    private void showTitledMessage(boolean success, String content) {
        if (success) {
            new TipDialog(this).setTitleImage(ViewIds.successIcon).setMessageText(content).show();
        } else {
            new TipDialog(this).setTitleImage(ViewIds.failureIcon).setMessageText(content).show();
        }
    }

    static void setPrevCmdState(AnotherOrderActivity activity, String value) {
        activity.prevCmdState = value;
    }

}
