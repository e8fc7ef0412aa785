/*
 * Shows and edits the details of one tracking terminal received as the "terData" extra. It covers
 * name, model, car icon, SN, SIM, remark, platform and IoT-card expiry, and SMS balance. initData
 * wires listeners and requests terminal info; on success it stores sendTimes and simAddtime and
 * calls checkProhibitSim, which fills most views and, for a simvers other than "0", asks whether
 * renewal is prohibited before prohibitRenew wires the SIM renew button. onResume requests the
 * same info again and bindTerInfo refreshes expiry, SMS and visibility from it. Edits go through
 * bottom dialogs that post the whole record or the car image and update the views on a "1" result.
 */
package com.quavovel.baidumap.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;

import app.model.TerInfoResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;
import app.ui.binding.DetailPageBinding;
import org.joda.time.format.DateTimeFormat;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * Implements OnLongClickListener so the model, parent, SN, add time and end time views copy their
 * text to the clipboard on a long press.
 */
public class DetailsActivity extends BaseActivity implements View.OnLongClickListener {
    /**
     * Raw sendtimes value from the terminal info response; "1" selects the 28-day overdue rules in
     * the renew button and is forwarded to the platform payment screen.
     */
    private String sendTimes;
    /**
     * Set by the prohibit-SIM response: true when its result is "1", false for any other non-empty
     * result.
     */
    private boolean prohibited;
    /**
     * Name that resultEdit writes to the name view, compares with the stored tname for the change
     * log, and returns as the "newName" extra.
     */
    private String editedName;
    /**
     * Preferences file "CarGps", read for the vip id, limit and the flags terxf, simxf, msgxf and
     * showendtime, where a value of "1" denies an action or hides a row.
     */
    private PreferenceStore settings;
    private String vipId;
    /**
     * IoT card add time in yyyy/MM/dd HH:mm:ss; null or empty is treated as now, which keeps the
     * log-off row hidden for the next 180 days.
     */
    private String simAddtime;
    /**
     * Content text taken from the prohibit-SIM response when renewal is prohibited.
     */
    private String tempText = "";
    /**
     * Terminal record from the intent, also used as the shared store for values the responses add
     * (sim info, simvers, autotime, endtime, simmsg) so click handlers read the latest ones.
     */
    private TerminalResultDatas terminal;
    /**
     * The original sim, simpwd and chepai values that resultEdit compares against the terminal's
     * current values to decide which change logs to send.
     */
    private String originalSim;
    private String originalSimpwd;
    private String originalChepai;
    /**
     * When "1", the SIM password and name views get a background of -1, which as an ARGB int is
     * opaque white.
     */
    private String limit;
    /**
     * Set when the terminal's now time is after the IoT card expiry; once set, the SMS recharge
     * button shows an expired tip instead of opening payment.
     */
    private boolean expired;
    /**
     * Cleared for simvers "3" and when the log-off query returns "1"; while false, SMS recharge
     * shows a contact-support tip.
     */
    private boolean smsAllowed = true;
    private DetailPageBinding binding;


    /**
     * Asks the server whether the terminal's SIM has been logged off, sending the SIM and its
     * AppUtils.secretStr value; it is started only from the non-"1" branch of the prohibit-SIM
     * response.
     */
    private void queryLogOff() {
        HashMap<String, String> map = new HashMap<>();
        String sn = terminal.getSim();
        map.put("sim", sn);
        map.put("jm", AppUtils.secretStr(sn));
        OkHttpUtils.get().url("http://api.tracking.example/Terminal/selLogOff")
                .params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures stay silent unless the device has no network, in which
                        // case a no-connection toast is shown; the same pattern is used by most
                        // requests in this class.
                        if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        // An empty body is ignored; a result of "1" disables SMS recharge. The
                        // call is asynchronous, so smsAllowed can change after the SMS button has
                        // been wired, and the click reads the field at tap time.
                        if ("".equals(res)) {
                            return;
                        }
                        JSONObject parseObject = JSON.parseObject(res);
                        String result = parseObject.getString("result");
                        if ("1".equals(result)) {
                            smsAllowed = false;
                        }
                    }
                });
    }

    /**
     * Platform recharge button, taken from the binding in initData; checkProhibitSim and
     * bindTerInfo show or hide it from the terxf flag and the end time cutoff.
     */
    TextView rechargeView;
    /**
     * Bottom sheet offering to copy the remark: screen-wide, anchored at the bottom with the
     * shared window animation, not closed by outside taps but closable by back.
     */
    private void showCopyDialog() {
        final Dialog dialog = new Dialog(DetailsActivity.this, StyleIds.dialog);
        View view = View.inflate(DetailsActivity.this, LayoutIds.dialog_copy, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(DetailsActivity.this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(StyleIds.dialog_window_style);

        Button imgKey = (Button) dialog.findViewById(ViewIds.btn_copy_cancel);
        imgKey.setOnClickListener(v -> dialog.dismiss());

        // Looked up in the activity layout, not the dialog; its text is read only when copy is
        // pressed, so it reflects a remark saved while the dialog was open.
        TextView tvContent = (TextView) findViewById(ViewIds.tv_remark);
        Button copyKey = (Button) dialog.findViewById(ViewIds.btn_copy);
        copyKey.setOnClickListener(v -> onCopyConfirm(dialog, tvContent, v));
    }


    /**
     * Shows msg in the shared tip layout; the close icon and the confirm text share one listener
     * that only dismisses.
     */
    private void showTipDialog(String msg) {
        Dialog dialog = myShowDialog(LayoutIds.dialog_tip);
        TextView tvTip = (TextView) dialog.findViewById(ViewIds.tv_tip);
        tvTip.setText(msg);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        ImageButton imgKey = (ImageButton) dialog.findViewById(ViewIds.ib_tip_close);
        TextView btnKey = (TextView) dialog.findViewById(ViewIds.tv_tip_confirm);
        imgKey.setOnClickListener(listener);
        btnKey.setOnClickListener(listener);
    }


    /**
     * Uses the same tip layout as showTipDialog, but confirm dismisses and then opens the platform
     * payment screen, while the close icon only dismisses.
     */
    private void showPayConfirmDialog(String msg) {
        Dialog dialog = myShowDialog(LayoutIds.dialog_tip);
        TextView tvTip = (TextView) dialog.findViewById(ViewIds.tv_tip);
        tvTip.setText(msg);
        TextView btnKey = (TextView) dialog.findViewById(ViewIds.tv_tip_confirm);
        btnKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPayPlatform();
            }
        });
        ImageButton imgKey = (ImageButton) dialog.findViewById(ViewIds.ib_tip_close);
        imgKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        // Every view update in this class goes through binding, so it is created here and its root
        // becomes the content view.
        binding = DetailPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onLongClick(View view) {
        // Casts the view to TextView, so the listener may only be registered on text views;
        // returning false leaves the long press unconsumed.
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(((TextView) view).getText().toString()); //将内容放入粘贴管理器
        return false;
    }

    /**
     * Re-reads terminal info on each resume, so values changed on payment or edit screens appear
     * when the user comes back; a loading indicator covers the request and is hidden in both
     * callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading("加载中···");

        HashMap<String, String> map = new HashMap<>();
        String sn = terminal.getSn();
        map.put("sn", sn);
        map.put("vip_id", vipId);
        map.put("newImg", "1");
        map.put("jm", AppUtils.secretStr(sn));
        System.out.println("param:" + map.toString());
        String url = "http://api.tracking.example/Terminal/bcx_selTerInfo";
        OkHttpUtils.get().url(url).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        // The body is mapped to TerInfoResult; only result "1" refreshes the
                        // views, anything else shows a load-failed toast.
                        TerInfoResult infoResult = JSON.parseObject(response, TerInfoResult.class);
                        if (("1").equals(infoResult.getResult())) {
                            TerInfo simInfo = infoResult.getDatas();
                            // Storing the fresh info on terminal lets the click handlers and
                            // isOverdue see the latest simvers and sim info.
                            if(terminal != null) {
                                terminal.setSimInfo(simInfo);
                                terminal.setSimvers(simInfo.getSimvers());
                            }
                            bindTerInfo(simInfo);

                        } else {
                            showToast("加载失败");
                        }
                    }
                });

    }




    /**
     * Refreshes expiry, SMS count and row visibility from a fresh TerInfo and copies autotime,
     * simmsg and endtime into terminal. Later steps override earlier ones: the 180-day rule sets
     * the log-off row, a positive simbs then hides it, and simbs "-1" then hides the whole SIM
     * section.
     */
    private void bindTerInfo(TerInfo simInfo) {
        String moldel = simInfo.getModel();
        // These three model codes hide the model feature row.
        if ("AR02".equals(moldel) || "H7".equals(moldel) || "GT03DS".equals(moldel)) {
            binding.llModelFeature.setVisibility(View.GONE);
        }
        // 短信剩余条数显示
        String str = simInfo.getSimmsg();
        // Only an all-digit count is shown and stored, e.g. "15" becomes "15条"; null, empty or
        // non-numeric text shows zero and leaves terminal's simmsg unchanged.
        if (str != null && !"".equals(str) && str.matches("\\d+")) {
            int simmsg = Integer.parseInt(str);
            simmsg = simmsg <= -1 ? 0 : simmsg;
            binding.tvSmsCount.setText(simmsg + "条");
            terminal.setSimmsg(str);
        } else {
            binding.tvSmsCount.setText("0条");
        }
        // 物联卡到期时间显示
        String autotime = simInfo.getAutotime();
        // Stored even when null, so isOverdue and the renew button read the same expiry as this
        // screen.
        terminal.setAutotime(autotime);
        String wllTime = null;
        // Models whose name contains "免装卡" show a lifetime SIM end date and lose the renew button.
        boolean unisim = terminal.getModel().contains("免装卡");
        if (unisim) {
            binding.btnSimRenew.setVisibility(View.GONE);
            binding.tvSimEndtime.setText("终身");
        } else {
            try {
                // Shows the date part, the first ten characters of yyyy/MM/dd HH:mm:ss; a null or
                // shorter value throws and the text is cleared.
                binding.tvSimEndtime.setText(autotime.substring(0, 10));
            } catch (Exception e) {
                binding.tvSimEndtime.setText("");
            }
        }
        // Uses the server-supplied now time rather than the device clock, so these visibility
        // rules do not depend on the phone's date setting.
        DateTime nowtime = DateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        DateTime simAt;
        if (simAddtime == null || "".equals(simAddtime)) {
            simAt = nowtime;
        } else {
            simAt = DateTime.parse(simAddtime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        }

        // The log-off row appears only once 180 days have passed since the card was added; e.g.
        // added 100 days ago, add time plus 180 days is still 80 days ahead, so the row stays
        // hidden.
        DateTime afterPlus180 = simAt.plusDays(180);
        if (afterPlus180.isAfter(nowtime)) {
            // 隐藏物联卡销号按钮
            binding.llSimLogoff.setVisibility(View.GONE);
        } else {
            binding.llSimLogoff.setVisibility(View.VISIBLE);
        }

        // End times before the fixed cutoff show their date and the recharge button; at or after
        // it they count as lifetime and hide recharge. A parse failure skips storing endtime and
        // leaves wllTime null, which clears the end time text.
        String endtime = simInfo.getEndtime();
        try {
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = df.parse(endtime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            String s = "2030/01/01 00:00:00";
            Date dates = df.parse(s);
            Calendar cals = Calendar.getInstance();
            cals.setTime(dates);
            if (cal.before(cals)) {
                wllTime = endtime.split(" ")[0];
                rechargeView.setVisibility(View.VISIBLE);
            } else {
                rechargeView.setVisibility(View.GONE);
                wllTime = "终身";
            }
            terminal.setEndtime(endtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvEndtime.setText(wllTime);

        // A positive simbs hides the log-off row whatever the 180-day rule decided;
        // Integer.parseInt throws on non-numeric simbs text.
        if (simInfo.getSimbs() != null && Integer.parseInt(simInfo.getSimbs()) > 0) {
            binding.llSimLogoff.setVisibility(View.GONE);
        }

        // simbs "-1" hides the SIM card, SMS, log-off and SIM detail rows and relabels the end
        // time row.
        if (simInfo.getSimbs() != null && "-1".equals(simInfo.getSimbs())) {
            binding.llSimCard.setVisibility(View.GONE);
            binding.llSms.setVisibility(View.GONE);
            binding.llSimLogoff.setVisibility(View.GONE);
            binding.llSimDetail.setVisibility(View.GONE);
            TextView tv = ((TextView) findViewById(ViewIds.tv_endtime_label));
            tv.setText("到期时间至:");
            DateTime nowtimes = DateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            DateTime endTimeS = DateTime.parse(terminal.getEndtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            // The end time row shows when the end time is less than four years after now and
            // showendtime is not "1"; e.g. an end two years ahead is shown, ten years ahead is
            // hidden.
            DateTime afterPlus4 = nowtimes.plusYears(4);

            if (afterPlus4.isAfter(endTimeS) && !"1".equals(settings.getString("showendtime"))) {
                binding.llEndtime.setVisibility(View.VISIBLE);
            } else {
                binding.llEndtime.setVisibility(View.GONE);

            }
        }

        if ("1".equals(sendTimes)) {
            String autoStr = terminal.getAutotime();
            if (autoStr != null && !"".equals(autoStr)) {
                LocalDateTime expdateTime = LocalDateTime.parse(autoStr, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
                Calendar.getInstance();
                LocalDateTime nowDate = LocalDateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));

                if (nowDate.minusDays(28).isAfter(expdateTime)) {
                    System.out.println("data8:" + nowDate.minusDays(28));
                }
                if (nowDate.plusDays(60).isBefore(expdateTime)) {
                }
            }
        }
    }


    /**
     * Reads preferences and the "terData" terminal, wires the title and the name, picture and
     * remark rows, then requests terminal info. The extra must be a TerminalResultDatas, since
     * terminal is dereferenced right away.
     */
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        settings = new PreferenceStore(this, "CarGps");
        vipId = settings.getString("vid");
        Serializable serializable = intent.getSerializableExtra("terData");
        terminal = (TerminalResultDatas) serializable;
        limit = settings.getString("limit");

        rechargeView = binding.tvRecharge;
        // The title has no right action here; its left button closes the screen.
        binding.titleView.removeRight();
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });
        //如果showendtime标志为1，隐藏到期时间
        if ("1".equals(settings.getString("showendtime"))) {
            binding.llEndtime.setVisibility(View.GONE);
        }
        binding.llName.setOnClickListener(v -> onNameClick(v));

        binding.llPic.setOnClickListener(v -> onPicClick(v));

        binding.llRemark.setOnClickListener(v -> onRemarkClick(v));

        // Same request as onResume, but this response also sets sendTimes and simAddtime and then
        // calls checkProhibitSim, which builds the rest of the page.
        HashMap<String, String> map = new HashMap<>();
        String sn = terminal.getSn();
        map.put("sn", sn);
        map.put("vip_id", vipId);
        map.put("newImg", "1");
        map.put("jm", AppUtils.secretStr(sn));
        String url = "http://api.tracking.example/Terminal/bcx_selTerInfo";
        OkHttpUtils.get().url(url).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("sss:" + response);
                        TerInfoResult infoResult = JSON.parseObject(response, TerInfoResult.class);
                        if (("1").equals(infoResult.getResult())) {
                            TerInfo simInfo = infoResult.getDatas();
                            // Must be stored before checkProhibitSim runs, since that method reads
                            // simvers and the car image from terminal.
                            terminal.setSimInfo(simInfo);
                            terminal.setSimvers(simInfo.getSimvers());
                            sendTimes = simInfo.getSendtimes();
                            simAddtime = simInfo.getSimAddtime();
                            checkProhibitSim();
                        } else {
                            showToast("加载失败");
                        }
                    }
                });

    }

    /**
     * Sets the SIM renew button's visibility and its click rules. It runs after the prohibit-SIM
     * response, reading autotime, nowtime and simvers from terminal.
     */
    public void prohibitRenew() {
        String autotime = terminal.getAutotime();
        if (autotime != null && !"".equals(autotime)) {
            LocalDateTime expdateTime = LocalDateTime.parse(autotime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            Calendar cal = Calendar.getInstance();
            LocalDateTime nowDate = LocalDateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            LocalDateTime data = LocalDateTime.fromCalendarFields(cal);

            String simvers = terminal.getSimvers();
            if (simvers != null && !"".equals(simvers)) {
                if ("1".equals(sendTimes)) {
                    int overDays = 28;
                    isOverdue(overDays);

                    if (nowDate.plusDays(60).isBefore(expdateTime)) {
                    }
                } else if ("4".equals(simvers)) {
                    isOverdue(55);
                } else if ("2".equals(simvers) || "5".equals(simvers)) {
                    isOverdue(28);
                } else if ("7".equals(simvers)) {
                    isOverdue(0);
                } else if (!"3".equals(simvers)) {
                    isOverdue(60);
                }
            }
        }
        // Hidden when simxf is "1" or the model contains "免装卡"; the click handler checks simxf
        // again.
        if ("1".equals(settings.getString("simxf")) || terminal.getModel().contains("免装卡")) {
            // 物联卡续费权限为否的用户
            binding.btnSimRenew.setVisibility(View.GONE);
        } else {
            binding.btnSimRenew.setVisibility(View.VISIBLE);
        }
        binding.btnSimRenew.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // 物联卡续费权限为否的用户
                if ("1".equals(settings.getString("simxf"))) {
                    showTips("当前账号无权限续费物联卡!");
                    return;
                }

                String autotime = terminal.getAutotime();
                String nowTime = terminal.getNowtime();
                if (autotime == null || "".equals(autotime)) {
                    return;
                }
                // Expiry year from the first four characters, used only in the too-far-ahead tip.
                int year = Integer.parseInt(autotime.substring(0, 4));
                LocalDateTime expdateTime = LocalDateTime.parse(autotime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
                Calendar cal = Calendar.getInstance();
                LocalDateTime nowDate = LocalDateTime.parse(nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
                // This check uses the device clock: if now is before expiry minus three years,
                // renewal is refused. E.g. expiry three years and two months ahead gives expiry
                // minus three years two months ahead, so now is before it and the tip shows.
                LocalDateTime data = LocalDateTime.fromCalendarFields(cal);
                if (data.isBefore(expdateTime.minusYears(3))) {
                    showTips("此设备已缴费至" + year + "年，系统不支持有效期超过三年的物联卡续费!");
                    return;
                }

                // 物联卡状态文字提示信息
                String normalTipText = "当前设备（" + terminal.getTname() + "）内物联卡已经过期（过期%s天内可续）,请您及时续费,过期后续费需2-3工作日左右才能恢复.因运营商系统月底会有缴费无法入账的情况,建议您25号前续费.";
                String overdueTipArgs = "当前设备（" + terminal.getTname() + "）内物联卡已经过期超过%s天,此卡已无法使用。请及时更换设备卡。";
                String simvers = terminal.getSimvers();
                if (simvers != null && !"".equals(simvers)) {

                    // For sendtimes "1": over 28 days past expiry shows the card-unusable tip;
                    // expiry more than 60 days ahead shows not-due; not yet expired opens payment
                    // directly; otherwise, expired within 28 days, a confirmation dialog comes
                    // first.
                    if ("1".equals(sendTimes)) {
                        if (isOverdue(28)) {
                            showTipDialog(String.format(overdueTipArgs, 28));
                            return;
                        }

                        if (nowDate.plusDays(60).isBefore(expdateTime)) {
                            showTipDialog("设备卡还未到期，无需充值!");
                            return;
                        }


                        if (nowDate.isBefore(expdateTime)) {//没有欠费，直接允许充值
                            openPayPlatform();
                            return;
                        }

                        showPayConfirmDialog(String.format(normalTipText, 28));

                    } else {
                        if (isOverdue(60)) {
                            showTipDialog(String.format(overdueTipArgs, 60));
                            return;
                        }
                        if (nowDate.isBefore(expdateTime)) {
                            openPayPlatform();
                            return;
                        }

                        showPayConfirmDialog(String.format(normalTipText, 60));
                    }
                }
            }
        });
    }

    /**
     * Handles a save result code: "1" logs each changed field, returns result code 1 with the
     * "newName" extra and finishes; "3" reports a duplicate name; anything else reports failure.
     */
    public void resultEdit(String res) {

        if ("1".equals(res)) {
            binding.tvName.setText(editedName);
            String newSim = terminal.getSim();
            // The "anyType{}" placeholder is treated as empty before comparing, so that
            // placeholder on its own never counts as a change.
            if ("anyType{}".equals(newSim)) {
                newSim = "";
            }
            // A SIM change first posts the sn to the SIM-changed request, then posts the change
            // text to the client log; both responses are ignored.
            if (!newSim.equals(originalSim)) {
                String content = "android修改设备sim[sn:" + terminal.getSn() + "]:" + terminal.getSim() + "->" + originalSim;
                JSONObject json = new JSONObject();
                json.put("sn", terminal.getSn());
                json.put("jm", AppUtils.secretStr(terminal.getSn()));
                OkHttpUtils.postString().url("http://api.tracking.example/Terminal/upSimIschange")
                        .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                                    showToast("无网络连接");
                                }
                            }

                            @Override
                            public void onResponse(String res, int id) {
                            }
                        });


                JSONObject json2 = new JSONObject();
                json2.put("vip_id", vipId);
                json2.put("contents", content);
                json2.put("types", "android");
                json2.put("jm", AppUtils.secretStr(vipId));
                OkHttpUtils.postString().url("http://api.tracking.example/Information/clientLog")
                        .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json2.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                                    showToast("无网络连接");
                                }
                            }

                            @Override
                            public void onResponse(String res, int id) {
                            }
                        });
            }

            String newSimpwd = terminal.getSimpwd();
            if ("anyType{}".equals(newSimpwd)) {
                newSimpwd = "";
            }
            if (!newSimpwd.equals(originalSimpwd)) {

                // blankIfNone turns the 暂无 placeholder into empty text in the log entry.
                String content = "android修改设备simpwd[sn:" + terminal.getSn() + "]:" + blankIfNone(terminal.getSimpwd()) + "->" + originalSimpwd;
                sendClientLog(terminal, content);
            }

            // The name change log is sent when the stored tname differs from editedName.
            if (!terminal.getTname().equals(editedName)) {
                String content = "android修改设备tname[sn:" + terminal.getSn() + "]:" + terminal.getTname() + "->" + editedName;
                sendClientLog(terminal, content);
            }

            String newChepai = terminal.getChepai();
            if ("anyType{}".equals(newChepai)) {
                newChepai = "";
            }
            if (!newChepai.equals(originalChepai)) {
                String content = "android修改设备chepai[sn:" + terminal.getSn() + "]:" + blankIfNone(terminal.getChepai()) + "->" + originalChepai;
                sendClientLog(terminal, content);
            }

            showToast("保存成功");
            Intent intent = new Intent();
            intent.putExtra("newName", editedName);
            // Result code 1 and the "newName" extra go back to the screen that started this one
            // for a result.
            setResult(1, intent);
            this.finish();
        } else if ("3".equals(res)) {
            showToast("设备名称重复，请重新输入。");
        } else {
            showToast("保存失败");
        }
    }

    /**
     * True when the terminal's now date at midnight minus overDays is still after the IoT card
     * expiry. E.g. expiry 30 days before now with overDays 28 leaves about 2 days past expiry, so
     * true; with 60 it is false. Null or empty autotime gives false.
     */
    private boolean isOverdue(int overDays) {
        String autotime = terminal.getAutotime();
        if (autotime == null || "".equals(autotime)) {
            return false;
        }

        int year = Integer.parseInt(autotime.substring(0, 4));
        LocalDateTime expdateTime = LocalDateTime.parse(autotime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        Calendar cal = Calendar.getInstance();
        LocalDateTime nowDate = LocalDateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        LocalDateTime.fromCalendarFields(cal);
        // withMillisOfDay(0) drops the time of day, so the overdue count runs from the start of
        // now's date.
        LocalDateTime data = nowDate.withMillisOfDay(0);

        System.out.println("data6:" + data);
        System.out.println("data7:" + expdateTime);
        if (data.minusDays(overDays).isAfter(expdateTime)) {
            System.out.println("data8:" + data.minusDays(overDays));
            return true;
        }
        return false;
    }

    /**
     * Maps the 暂无 placeholder back to empty; any other text, including null, passes through.
     */
    private String blankIfNone(String text) {
        return "暂无".equals(text) ? "" : text;
    }

    /**
     * Display form: null, empty, the literal "null" or "anyType{}" become 暂无. The empty check
     * comes first, but "".equals(null) is false, so null reaches its own test.
     */
    private String valueOrNone(String text) {
        return "".equals(text) || text == null || "anyType{}".equals(text) || "null".equals(text) ? "暂无" : text;
    }
    /**
     * Starts the prohibit-SIM query and then fills the page at once; the query is asynchronous, so
     * prohibitRenew runs after the views below are already bound.
     */
    private void checkProhibitSim() {
        // simvers "0" skips the server query, and with it prohibitRenew, so the renew button keeps
        // its layout state.
        if (!"0".equals(terminal.getSimvers())) {
            HashMap<String, String> map = new HashMap<>();
            String simvers = terminal.getSimvers();
            map.put("simvers", simvers);
            map.put("jm", AppUtils.secretStr(simvers));
            String url = "http://api.tracking.example/WLCard/selProhibitSim";
            OkHttpUtils.get().url(url).params(map).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                                showToast("无网络连接");
                            }
                        }

                        @Override
                        public void onResponse(String res, int id) {
                            if ("".equals(res)) {
                                return;
                            }
                            JSONObject parseObject = JSON.parseObject(res);
                            String result = parseObject.getString("result");
                            if ("1".equals(result)) {
                                // A "1" result marks renewal prohibited and keeps the server's
                                // content text; any other non-empty result clears the flag and
                                // starts the log-off query. prohibitRenew runs after either
                                // branch.
                                prohibited = true;
                                tempText = parseObject.getJSONObject("datas").getString("content");
                            } else {
                                prohibited = false;
                                queryLogOff();
                            }
                            prohibitRenew();
                        }
                    });
        }

        // Maps some raw model codes to display names; later checks that depend on the raw model,
        // such as H7 and 免装卡 in the SIM card row, still read terminal.getModel().
        String moldel = terminal.getModel();
        if ("GT02C".equals(moldel)) {
            moldel = "GT08A";
        } else if ("GT06".equals(moldel)) {
            moldel = "GT06A";
        } else if ("GT02CN".equals(moldel) || "GT02CP".equals(moldel)) {
            moldel = "GT02C";
        } else if ("LH201".equals(moldel)) {
            moldel = "GT02A";
        } else if ("GT02AP".equals(moldel) || "GT02S".equals(moldel)) {
            moldel = "GT02+";
        }
        binding.tvHeaderName.setText(terminal.getTname());
        binding.tvName.setText(terminal.getTname());
        // A second mapping adds or replaces a suffix for the GT03D family and strips the
        // generic-edition suffix from ET02D.
        if ("GT03D+".equals(moldel)) {
            moldel = moldel + "3400";
        } else if ("GT03DS".equals(moldel)) {
            moldel = "GT03D+6800";
        } else if ("ET02D通用版".equals(moldel)) {
            moldel = "ET02D";
        }
        binding.tvModel.setText(moldel);
        binding.tvModel.setOnLongClickListener(this);
        binding.tvModelCity.setText(moldel + " · " + terminal.getCity());
        binding.tvParent.setText(terminal.getParent());
        binding.tvParent.setOnLongClickListener(this);
        // The car icon name is built from the first three characters of carimg, e.g. "102.png"
        // gives tgz_stop_102; getIdentifier returns 0 when no such drawable exists.
        String carImg = terminal.getSimInfo().getCarimg().substring(0, 3);
        int carid = getResources().getIdentifier("tgz_stop_" + carImg, "drawable", getPackageName());
        binding.ivCar.setImageResource(carid);
        // H7 models use a dedicated large image; every other model reuses the small car icon.
        if ("H7".equals(terminal.getModel())) {
            binding.ivCarLarge.setImageResource(DrawableIds.car_h7);
        } else {
            binding.ivCarLarge.setImageResource(carid);
        }
        binding.tvSn.setText(terminal.getSn());
        binding.tvSn.setOnLongClickListener(this);
        binding.tvSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snOrSim(terminal.getSn(), terminal.getSim(), v.getId());
            }
        });

        binding.tvSim.setText(valueOrNone(terminal.getSim()));
        binding.tvSimPwd.setText(valueOrNone(terminal.getSimpwd()));
        String addTime = terminal.getAddtime();
        // Shows only the date part of addtime, the text before the first space.
        binding.tvAddtime.setText(addTime.split(" ")[0]);
        binding.tvAddtime.setOnLongClickListener(this);

        binding.llSn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snOrSim(terminal.getSn(), terminal.getSim(), v.getId());
            }
        });

        // The arrow next to the SN opens the dialog as if the SN row had been tapped.
        binding.ivSnMore.setOnClickListener(v -> onSnClick(v));

        // 续费权限
        String isXf = settings.getString("terxf");
        // terxf "1" hides platform recharge; the end time cutoff below sets visibility again, and
        // the click handler re-checks the flag before opening payment.
        if ("1".equals(isXf)) {
            // 续费权限为否的用户
            rechargeView.setVisibility(View.GONE); // 隐藏按钮
        } else {
            rechargeView.setVisibility(View.VISIBLE);
        }
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive simbs goes to the activation payment screen with balances and flag
                // "2"; otherwise, if allowed, to platform payment with full details, with wholeFee
                // true only for simbs "-1".
                TerInfo simInfo = terminal.getSimInfo();
                String simbs = simInfo.getSimbs();
                if (simbs != null && Integer.parseInt(simbs) > 0) {
                    Intent intent = new Intent(DetailsActivity.this, PayActivationActivity.class);
                    intent.putExtra("balance", simInfo.getLeftoverActivePrice());
                    intent.putExtra("active", simInfo.getActivePrice());
                    intent.putExtra("simbs", simInfo.getSimbs());
                    intent.putExtra("flag", "2");
                    intent.putExtra("tname", simInfo.getTname());
                    intent.putExtra("sn", terminal.getSn());
                    DetailsActivity.this.startActivity(intent);
                } else {
                    // 续费权限为否的用户
                    String isXf = settings.getString("terxf");
                    if ("1".equals(isXf)) {
                        showTips("当前账号无权限对设备平台进行充值!");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setClass(DetailsActivity.this, PayPlatformActivity.class);
                    intent.putExtra("sn", terminal.getSn());
                    intent.putExtra("sim", terminal.getSim());
                    intent.putExtra("name", terminal.getTname());
                    intent.putExtra("tid", terminal.getT_id());
                    intent.putExtra("sim_info", terminal.getSimInfo());
                    intent.putExtra("endtime", terminal.getEndtime());
                    intent.putExtra("wlkendtime", terminal.getAutotime());
                    intent.putExtra("sendtimes", sendTimes);
                    intent.putExtra("serviceOne", simInfo.getServiceOne());
                    intent.putExtra("serviceThree", simInfo.getServiceThree());
                    intent.putExtra("flag", true);
                    if ("-1".equals(simInfo.getSimbs())) {
                        intent.putExtra("wholeFee", true);
                    } else {
                        intent.putExtra("wholeFee", false);
                    }
                    DetailsActivity.this.startActivity(intent);
                }
            }
        });

        // Same end time cutoff as bindTerInfo, applied here to terminal's current endtime.
        String wllTime = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = df.parse(terminal.getEndtime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            String s = "2030/01/01 00:00:00";
            Date dates = df.parse(s);
            Calendar cals = Calendar.getInstance();
            cals.setTime(dates);
            if (cal.before(cals)) {
                wllTime = terminal.getEndtime().split(" ")[0];
                rechargeView.setVisibility(View.VISIBLE);
            } else {
                rechargeView.setVisibility(View.GONE);
                wllTime = "终身";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvEndtime.setText(wllTime);
        binding.tvEndtime.setOnLongClickListener(this);

        String chepai = valueOrNone(terminal.getChepai());//车牌号
        binding.tvChepai.setText(chepai);
        binding.tvChepai.setOnClickListener(v -> onShowCopyDialogClick(v));

        // limit "1" gives the SIM password and name views an opaque white background.
        if ("1".equals(limit)) {
            binding.tvSimPwd.setBackgroundColor(-1);
            binding.tvName.setBackgroundColor(-1);
        }

        binding.llSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snOrSim(terminal.getSn(), terminal.getSim(), v.getId());
            }
        });

        // 短信续费
        String sim = terminal.getSim();
        // The SMS section and its IoT card rules apply only when the trimmed SIM is all digits and
        // simvers is not "0".
        if (sim.trim().matches("\\d+") && !"0".equals(terminal.getSimvers())) {
            binding.llSms.setVisibility(View.VISIBLE);
            // 短信剩余条数显示
            String smsStr = terminal.getSimmsg();
            if (smsStr != null && smsStr.matches("\\d+")) {
                int simmsg = Integer.parseInt(smsStr);
                simmsg = simmsg <= -1 ? 0 : simmsg;
                binding.tvSmsCount.setText(simmsg + "条");
            } else {
                binding.tvSmsCount.setText("0条");
            }
            // 物联卡已过期，禁止充值短信
            String autoStr = terminal.getAutotime();
            // A missing autotime counts as now; since now is not after itself, the card is then
            // not treated as expired.
            DateTime nowtime = DateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            DateTime autotime;
            if (autoStr == null || "".equals(autoStr)) {
                autotime = nowtime;
            } else {
                autotime = DateTime.parse(autoStr, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            }
            if (nowtime.isAfter(autotime)) {
                // 已过期
                expired = true;
            }
            // simvers "3" disables SMS recharge, and its click also returns silently for "3".
            if ("3".equals(terminal.getSimvers())) {
                smsAllowed = false;
            }

            // 续费权限
            String msgXf = settings.getString("msgxf");
            if ("1".equals(msgXf)) {
                // 短信续费权限为否的用户
                binding.btnSmsRecharge.setVisibility(View.GONE);// 隐藏按钮
            } else {
                binding.btnSmsRecharge.setVisibility(View.VISIBLE);
            }
            //短信充值
            binding.btnSmsRecharge.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // 短信续费权限为否的用户
                    String isXf = settings.getString("msgxf");
                    if ("1".equals(isXf)) {
                        showTips("当前账号无权限充值短信!");
                        return;
                    }

                    // Checks run in order: msgxf permission, simvers "3", expiry, then the
                    // smsAllowed flag set by the log-off query; only if all pass does the SMS
                    // payment screen open.
                    String simvers = terminal.getSimvers();
                    if ("3".equals(simvers)) {
                        return;
                    }

                    if (expired) {
                        // 已过期
                        showTips("您的物联卡已过期，无法充值短信!");
                        return;
                    }

                    if (!smsAllowed) {
                        showTips("您的物联卡无法充值，请联系客服!");
                        return;
                    }

                    Intent intent = new Intent(DetailsActivity.this, PayActivity.class);
                    intent.putExtra("sn", terminal.getSn());
                    intent.putExtra("sim", terminal.getSim());
                    intent.putExtra("name", terminal.getTname());
                    intent.putExtra("flag", true);
                    intent.putExtra("tid", terminal.getT_id());
                    intent.putExtra("msg", terminal.getSimmsg());
                    startActivity(intent);
                }
            });

            // Same 180-day log-off rule as bindTerInfo, using the now time parsed above.
            DateTime simAt;
            if (simAddtime == null || "".equals(simAddtime)) {
                simAt = nowtime;
            } else {
                simAt = DateTime.parse(simAddtime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            }

            DateTime afterPlus180 = simAt.plusDays(180);
            if (afterPlus180.isAfter(nowtime)) {
                // 隐藏物联卡销号按钮
                binding.llSimLogoff.setVisibility(View.GONE);
            } else {
                binding.llSimLogoff.setVisibility(View.VISIBLE);
            }


            // 免装卡 models show a lifetime SIM end date and no renew button; otherwise the first ten
            // characters of autotime are shown, or empty text when it is null or shorter.
            boolean unisim = moldel.contains("免装卡");
            if (unisim) {
                binding.btnSimRenew.setVisibility(View.GONE);
                binding.tvSimEndtime.setText("终身");
            } else {
                String simEnd = terminal.getAutotime();
                binding.tvSimEndtime.setText(simEnd == null || simEnd.length() < 10 ? "" : simEnd.substring(0, 10));
            }
            // Inside the SMS branch the SIM detail row is hidden and the SIM label changes to the
            // IoT card label.
            binding.llSimDetail.setVisibility(View.GONE);
            binding.tvSimLabel.setText("物联卡号");
        }

        // Same simbs overrides as bindTerInfo; Integer.parseInt throws on non-numeric simbs text.
        String simbs = terminal.getSimInfo().getSimbs();
        if (simbs != null && Integer.parseInt(simbs) > 0) {
            binding.llSimLogoff.setVisibility(View.GONE);
        }

        if ("-1".equals(simbs)) {
            binding.llSimCard.setVisibility(View.GONE);
            binding.llSms.setVisibility(View.GONE);
            binding.llSimLogoff.setVisibility(View.GONE);
            binding.llSimDetail.setVisibility(View.GONE);
            DateTime nowtimes = DateTime.parse(terminal.getNowtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            DateTime endTimeS = DateTime.parse(terminal.getEndtime(), DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
            DateTime afterPlus4 = nowtimes.plusYears(4);

            if (afterPlus4.isAfter(endTimeS) && !"1".equals(settings.getString("showendtime"))) {
                binding.llEndtime.setVisibility(View.VISIBLE);
            } else {
                binding.llEndtime.setVisibility(View.GONE);

            }
        }

        // For 免装卡 models the SIM card row's children cannot take focus; the row's own click
        // listener below still applies.
        if (terminal.getModel() != null && terminal.getModel().contains("免装卡")) {
            binding.llSimCard.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        binding.llSimCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snOrSim(terminal.getSn(), terminal.getSim(), v.getId());
            }
        });

    }

    private void onSnClick(View v) {
        snOrSim(terminal.getSn(), terminal.getSim(), binding.llSn.getId());
    }

    private void onShowCopyDialogClick(View v) {
        showCopyDialog();
    }


    /**
     * Dismisses, then copies the remark, marking it sensitive on Android 13 and later; the toast
     * shows only up to Android 12L, since later versions show their own copy confirmation.
     */
    private void onCopyConfirm(Dialog dialog, TextView tvContent, View v) {

        dialog.dismiss();

        // 获取内容存入剪贴板
        String content = tvContent.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clipData = ClipData.newPlainText("label", content);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PersistableBundle extras = new PersistableBundle();
                extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
                clipData.getDescription().setExtras(extras);
            }
            clipboard.setPrimaryClip(clipData);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                showToast("已复制到剪贴板!");
            }
        }
    }

    /**
     * Bottom dialog for editing the remark, sharing the edit layout and 32-character counter with
     * modifyName.
     */
    public void modifyRemark() {
        final Dialog dialog = new Dialog(DetailsActivity.this, StyleIds.dialog);
        View layout = View.inflate(DetailsActivity.this, LayoutIds.dialog_edit, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(DetailsActivity.this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(StyleIds.dialog_window_style);

        ((TextView) dialog.findViewById(ViewIds.tv_dialog_title)).setText("备注");
        final EditText etRemark = (EditText) dialog.findViewById(ViewIds.et_input);
        // The current remark comes from the activity's remark view; the 暂无 placeholder opens as
        // empty text with the cursor at the end.
        String remark = ((TextView) findViewById(ViewIds.tv_remark)).getText().toString();
        if (("暂无").equals(remark)) {
            remark = "";
        }
        etRemark.setText(remark);
        etRemark.setSelection(remark.length());
        final TextView countTv = (TextView) dialog.findViewById(ViewIds.tv_count);
        countTv.setVisibility(View.VISIBLE);
        // The counter shows length/32 and turns the over color past 32 characters; saving is
        // blocked in onRemarkConfirm, not here.
        countTv.setText(remark.length() + "/32字符");
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countTv.setText(s.length() + "/32字符");
                if (s.length() > 32) {
                    countTv.setTextColor(getResources().getColor(ColorIds.count_over));
                } else {
                    countTv.setTextColor(getResources().getColor(ColorIds.count_normal));
                }
            }
        });
        ((ImageButton) dialog.findViewById(ViewIds.ib_close)).setOnClickListener(v -> dialog.dismiss());
        ((LinearLayout) dialog.findViewById(ViewIds.ll_confirm)).setOnClickListener(v -> onRemarkConfirm(etRemark, dialog, v));
    }

    /**
     * Posts the whole terminal record to the update request with the new remark as bz and the
     * t_id's secretStr value.
     */
    private void saveRemark(final String remarkTxt) {
        // Unedited fields come from what the screen shows, with 暂无 sent as empty, so each save
        // carries the full record.
        String name = binding.tvName.getText().toString();
        String simModify = binding.tvSim.getText().toString().trim();
        String convertSim = "暂无".equals(simModify) ? "" : simModify;
        String simpass = binding.tvSimPwd.getText().toString().trim();
        String convertSimPass = "暂无".equals(simpass) ? "" : simpass;
        String fixRemark = "暂无".equals(remarkTxt) ? "" : remarkTxt;
        String t_id = terminal.getT_id();
        JSONObject json = new JSONObject();
        json.put("t_id", t_id);
        json.put("tname", name);
        json.put("sim", convertSim);
        json.put("simpwd", convertSimPass);
        json.put("bz", fixRemark);
        json.put("jm", AppUtils.secretStr(t_id));
        System.out.println("save info:" + json.toJSONString());
        String url = "http://api.tracking.example/Terminal/bcx_upTerInfo";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        System.out.println("save res:" + res);
                        if ("".equals(res)) {
                            return;
                        }
                        JSONObject parseObject = JSON.parseObject(res);
                        String result = parseObject.getString("result");
                        if ("1".equals(result)) {
                            // On "1" the remark is written to the chepai view, the same view
                            // saveName reads as bz.
                            binding.tvChepai.setText(remarkTxt);
                        }
                    }
                });
    }

    /**
     * Bottom dialog for editing the name, prefilled from the name view with the cursor at the end.
     */
    public void modifyName() {
        final Dialog dialog = new Dialog(DetailsActivity.this, StyleIds.dialog);
        View layout = View.inflate(DetailsActivity.this, LayoutIds.dialog_edit, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(DetailsActivity.this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(StyleIds.dialog_window_style);

        final EditText etName = (EditText) dialog.findViewById(ViewIds.et_input);

        String name = binding.tvName.getText().toString();
        etName.setText(name);
        etName.setSelection(name.length());

        final TextView countTv = (TextView) dialog.findViewById(ViewIds.tv_count);
        countTv.setVisibility(View.VISIBLE);
        countTv.setText(name.length() + "/32字符");
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countTv.setText(s.length() + "/32字符");
                if (s.length() > 32) {
                    countTv.setTextColor(getResources().getColor(ColorIds.count_over));
                } else {
                    countTv.setTextColor(getResources().getColor(ColorIds.count_normal));
                }
            }
        });
        ((ImageButton) dialog.findViewById(ViewIds.ib_close)).setOnClickListener(v -> dialog.dismiss());
        ((LinearLayout) dialog.findViewById(ViewIds.ll_confirm)).setOnClickListener(v -> onNameConfirm(etName, dialog, v));
    }

    /**
     * Bottom dialog for choosing one of six car images.
     */
    public void modifyPic() {
        final Dialog dialog = new Dialog(DetailsActivity.this, StyleIds.dialog);
        View view = View.inflate(DetailsActivity.this, LayoutIds.dialog_car_pic, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(DetailsActivity.this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(StyleIds.dialog_window_style);

        ImageButton imgKey = (ImageButton) dialog.findViewById(ViewIds.ib_close);
        imgKey.setOnClickListener(v -> dialog.dismiss());
        LinearLayout car1 = (LinearLayout) dialog.findViewById(ViewIds.ll_car1);
        LinearLayout car2 = (LinearLayout) dialog.findViewById(ViewIds.ll_car2);
        LinearLayout car3 = (LinearLayout) dialog.findViewById(ViewIds.ll_car3);
        LinearLayout car4 = (LinearLayout) dialog.findViewById(ViewIds.ll_car4);
        LinearLayout car5 = (LinearLayout) dialog.findViewById(ViewIds.ll_car5);
        LinearLayout car6 = (LinearLayout) dialog.findViewById(ViewIds.ll_car6);

        final RadioButton btn0 = (RadioButton) dialog.findViewById(ViewIds.rb_car1);
        final RadioButton btn1 = (RadioButton) dialog.findViewById(ViewIds.rb_car2);
        final RadioButton btn2 = (RadioButton) dialog.findViewById(ViewIds.rb_car3);
        final RadioButton btn3 = (RadioButton) dialog.findViewById(ViewIds.rb_car4);
        final RadioButton btn4 = (RadioButton) dialog.findViewById(ViewIds.rb_car5);
        final RadioButton btn5 = (RadioButton) dialog.findViewById(ViewIds.rb_car6);

        final RadioButton[] btns = new RadioButton[]{btn0, btn1, btn2, btn3, btn4, btn5};
        String carPic = terminal.getSimInfo().getCarimg();
        // Preselects the button whose code appears in carimg: "103.png" contains "103", so the
        // third button is checked; if none match, nothing is preselected.
        for (int i = 1; i <= 6; i++) {
            if (carPic.contains("10" + i)) {
                btns[i - 1].setChecked(true);
                break;
            }
        }

        // The radio buttons sit in separate rows, so exclusivity is done by hand: clear all six,
        // then check the first child of the tapped row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < btns.length; i++) {
                    btns[i].setChecked(false);
                }
                RadioButton btn = (RadioButton) ((ViewGroup) v).getChildAt(0);
                btn.setChecked(true);
            }
        };
        car1.setOnClickListener(listener);
        car2.setOnClickListener(listener);
        car3.setOnClickListener(listener);
        car4.setOnClickListener(listener);
        car5.setOnClickListener(listener);
        car6.setOnClickListener(listener);
        ((LinearLayout) dialog.findViewById(ViewIds.ll_confirm)).setOnClickListener(v -> onPicConfirm(dialog, btns, v));
    }

    // show a custom dialog
    public void snOrSim(String sn, String sim, int touch) {

        // touch is the id of the view that opened the dialog and picks the buttons that stay: the
        // SN views leave only SN copy, llSim leaves only SIM copy, and ll_sim_card hides both copy
        // buttons.
        final Dialog dialog = new Dialog(DetailsActivity.this, StyleIds.dialog);
        View view = View.inflate(DetailsActivity.this, LayoutIds.dialog_sn_sim, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = AppUtils.getScreenWidth(DetailsActivity.this);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(StyleIds.dialog_window_style);

        TextView tvSn = (TextView) view.findViewById(ViewIds.tv_sn_label);
        TextView tvSim = (TextView) view.findViewById(ViewIds.tv_sim_label);

        final Button btn1 = (Button) view.findViewById(ViewIds.btn_dial_sim);
        btn1.setText("拨打: " + sim);

        final Button service = (Button) view.findViewById(ViewIds.btn_dial_service);
        service.setText("拨打: 4000000000");

        Button QxBtn = (Button) view.findViewById(ViewIds.btn_dialog_cancel);

        final Button btnSn = (Button) view.findViewById(ViewIds.btn_copy_sn);
        final Button btnSim = (Button) view.findViewById(ViewIds.btn_copy_sim);

        if (touch == ViewIds.tv_sn) {
            service.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            tvSn.setVisibility(View.GONE);
            tvSim.setVisibility(View.GONE);
            btnSim.setVisibility(View.GONE);
        }
        if (touch == ViewIds.ll_sn) {
            service.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            tvSn.setVisibility(View.GONE);
            tvSim.setVisibility(View.GONE);
            btnSim.setVisibility(View.GONE);
        }
        if (touch == ViewIds.ll_sim){
            btnSn.setVisibility(View.GONE);
            service.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            tvSn.setVisibility(View.GONE);
            tvSim.setVisibility(View.GONE);
        }
        // An empty or "anyType{}" SIM hides the dial button and the SIM label.
        if ("anyType{}".equals(sim) || ("".equals(sim))) {
            btn1.setVisibility(View.GONE);
            tvSim.setVisibility(View.GONE);
        }
        // A digit-only SIM with simvers other than "0" and "4" counts as an IoT card, so dialing
        // it is hidden.
        if (terminal.getSim().matches("\\d+") && !"0".equals(terminal.getSimvers()) && !"4".equals(terminal.getSimvers())) {
            // 物联卡续费用户,隐藏拨打号码
            TextView snTv = ((TextView) view.findViewById(ViewIds.tv_sim_label));
            snTv.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
        }

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only an 11-digit number starting with 1 opens the dialer; ACTION_DIAL fills in
                // the number and leaves the call to the user.
                if (!sim.matches("^1\\d{10}$")) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + sim);
                intent.setData(data);
                startActivity(intent);
                return;
            }
        });

        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);
                startActivity(intent);
            }
        });

        // The copy listeners are attached only outside the SIM card route, where both copy buttons
        // are hidden.
        if (touch == ViewIds.ll_sim_card) {
            btnSn.setVisibility(View.GONE);
            btnSim.setVisibility(View.GONE);
            tvSn.setVisibility(View.GONE);
        } else {
            btnSn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    copyToClipboard(sn);

                }
            });

            btnSim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    copyToClipboard(sim);
                }
            });
        }

        QxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies text like onCopyConfirm: marked sensitive on Android 13 and later, toast only up to
     * Android 12L; nothing happens if no clipboard service is returned.
     */
    private void copyToClipboard(String clipboardText) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clipData = ClipData.newPlainText("label", clipboardText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PersistableBundle extras = new PersistableBundle();
                extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
                clipData.getDescription().setExtras(extras);
            }
            clipboard.setPrimaryClip(clipData);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                showToast("已复制到剪贴板!");
            }
        }
    }

    /**
     * Posts content to the client log with the vip id and its secretStr value; failures are only
     * printed and the response is ignored.
     */
    private void sendClientLog(TerminalResultDatas terData, String content) {
        String vipId2 = vipId;
        JSONObject json = new JSONObject();
        json.put("vip_id", vipId2);
        json.put("contents", content);
        json.put("types", "android");
        json.put("jm", AppUtils.secretStr(vipId2));
        OkHttpUtils.postString().url("http://api.tracking.example/Information/clientLog")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String res, int id) {
                    }
                });
    }

    /**
     * Opens platform payment for the SIM renew flow with flag false; the recharge button's route
     * sends true.
     */
    private void openPayPlatform() {
        Intent intent = new Intent(DetailsActivity.this, PayPlatformActivity.class);
        intent.putExtra("sn", terminal.getSn());
        intent.putExtra("sim", terminal.getSim());
        intent.putExtra("name", terminal.getTname());
        intent.putExtra("msg", terminal.getSimmsg());
        intent.putExtra("sim_info", terminal.getSimInfo());
        intent.putExtra("wlkendtime", terminal.getAutotime());
        intent.putExtra("flag", false);
        intent.putExtra("tid", terminal.getT_id());
        intent.putExtra("endtime", terminal.getEndtime());
        intent.putExtra("sendtimes", sendTimes);
        startActivity(intent);
    }

    private void onNameClick(View v) {
        modifyName();
    }

    private void onPicClick(View v) {
        modifyPic();
    }

    private void onRemarkClick(View v) {
        modifyRemark();
    }

    /**
     * Validates the name before saving: empty or over 32 characters gets its own toast, then the
     * pattern check runs; the dialog stays open on any failure.
     */
    private void onNameConfirm(EditText etName, Dialog dialog, View v) {
        String nameTxt = etName.getText().toString().trim();
        if (nameTxt.length() == 0) {
            showToast("设备名称不能为空，请输入设备名称!");
            return;
        }
        if (nameTxt.length() > 32) {
            showToast("设备名称长度不超过32个字符！");
            return;
        }

        // Anchored by matches(): 2 to 32 letters, digits, _, ., - or CJK characters, not starting
        // with - and not ending with _. E.g. "ab_" and "-ab" fail, and a single character passes
        // the length check but fails here.
        Pattern p = Pattern.compile("(?!-)(?!.*?_$)[a-zA-Z0-9_\\.\\-\u4e00-\u9fa5]{2,32}$");
        Matcher m = p.matcher(nameTxt);
        if (!m.matches()) {
            showToast("您输入的名称格式有误，请重新输入!");
            return;
        }

        dialog.dismiss();
        saveName(nameTxt);
    }

    /**
     * Posts the whole record with the new name, taking SIM, password and the remark from the
     * chepai view, with 暂无 sent as empty.
     */
    private void saveName(final String nameTxt) {
        String simModify = binding.tvSim.getText().toString().trim();
        String convertSim = "暂无".equals(simModify) ? "" : simModify;
        String simpass = binding.tvSimPwd.getText().toString().trim();
        String convertSimPass = "暂无".equals(simpass) ? "" : simpass;
        String remarkAdd = binding.tvChepai.getText().toString().trim();
        String fixRemark = "暂无".equals(remarkAdd) ? "" : remarkAdd;
        String t_id = terminal.getT_id();
        JSONObject json = new JSONObject();
        json.put("t_id", t_id);
        json.put("tname", nameTxt);

        json.put("sim", convertSim);
        json.put("simpwd", convertSimPass);
        json.put("bz", fixRemark);
        json.put("jm", AppUtils.secretStr(t_id));
        System.out.println("save info:" + json.toJSONString());
        String url = "http://api.tracking.example/Terminal/bcx_upTerInfo";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!NetworkUtils.isNetAvailable(DetailsActivity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        System.out.println("save res:" + res);
                        if ("".equals(res)) {
                            return;
                        }
                        JSONObject parseObject = JSON.parseObject(res);
                        String result = parseObject.getString("result");
                        // "1" updates both name views; "3" reports a duplicate name; any other
                        // non-empty result reports failure.
                        if ("1".equals(result)) {
                            binding.tvName.setText(nameTxt);
                            binding.tvHeaderName.setText(nameTxt);
                        } else if ("3".equals(result)) {
                            showTipDialog("设备名称重复，请重新输入!");
                        } else {
                            showTipDialog("保存失败!");
                        }
                    }
                });
    }

    private void onPicConfirm(Dialog dialog, RadioButton[] btns, View v) {
        dialog.dismiss();

        // Defaults to the first image when nothing is checked; otherwise the index maps to a code,
        // e.g. the third button gives "103.png".
        String name = "101.png";
        for (int m = 0; m < btns.length; m++) {
            if (btns[m].isChecked()) {
                name = "10" + (m + 1) + ".png";
                break;
            }
        }
        uploadCarImg(name);
    }

    /**
     * An empty remark is allowed; only over 32 characters keeps the dialog open with a toast.
     */
    private void onRemarkConfirm(EditText etRemark, Dialog dialog, View v) {
        String remarkTxt = etRemark.getText().toString().trim();
        if (remarkTxt.length() > 32) {
            showToast("备注信息长度不超过32个字符！");
        } else {
            dialog.dismiss();
            saveRemark(remarkTxt);
        }
    }

    /**
     * Posts the chosen image name with the sn and its secretStr value.
     */
    private void uploadCarImg(final String name) {
        JSONObject json = new JSONObject();
        String sn = terminal.getSn();
        json.put("sn", sn);
        json.put("carimg", name);
        json.put("jm", AppUtils.secretStr(sn));
        OkHttpUtils.postString().url("http://api.tracking.example/Terminal/upTerCarImg")
                .mediaType(MediaType.parse("application/json;charset=utf-8")).content(json.toJSONString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("保存失败");
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        // On "1" both icons and the stored carimg update, so reopening the picker
                        // preselects the new choice; a failed request shows a save-failed toast.
                        JSONObject json = JSON.parseObject(res);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            int drawableId = getResources()
                                    .getIdentifier("tgz_stop_" + name.substring(0, 3), "drawable", getPackageName());// 根据图片名获取图片ID
                            binding.ivCar.setImageResource(drawableId);
                            binding.ivCarLarge.setImageResource(drawableId);
                            terminal.getSimInfo().setCarimg(name);
                        }
                    }
                });
    }
}
