package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;

import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.base.BaseActivity;
import app.model.TerminalResult;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

public class AnotherOrderActivity extends BaseActivity {


    PreferenceStore prefs;
    private final String msgKeyKq;
    private TerminalResultDatas terminalData;
    private Intent resultIntent;

    public ProgressDialog progressDialog2;
    public String deviceSn;

    private boolean alarmActive;
    private RelativeLayout alarmLayout;
    public SlipButton mainSwitch;
    public SlipButton telSwitch;
    public SlipButton msgSwitch;
    private StringBuilder logBuilder;


    private int alarmState = 0;

    private void showBindPhoneDialog(final String type) {
        final Dialog dialog = myShowDialog(LayoutIds.layout_dialog_auth_c);
        final EditText viewById = (EditText) dialog.findViewById(ViewIds.et_bind_phone);
        final RelativeLayout viewById1 = (RelativeLayout) dialog.findViewById(ViewIds.rel_warm2);
        final String loginName = prefs.getString("loginname");
        final String userTel = prefs.getString("usertel");
        String sosnumber = terminalData.getSosnumber();
        if (sosnumber == null || !sosnumber.matches("\\d+")) {
            viewById.setText("");

        } else {
            viewById.setText(sosnumber);
            if (sosnumber.equals(loginName) || sosnumber.equals(userTel)) {
                viewById1.setVisibility(View.GONE);
            } else {
                viewById1.setVisibility(View.VISIBLE);
            }
        }
        //关闭
        ((ImageButton) dialog.findViewById(ViewIds.ib_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type.equals("msg")) {
                    msgSwitch.setCheck(!msgSwitch.getCheck());
                }
                if (type.equals("tel")) {
                    telSwitch.setCheck(!telSwitch.getCheck());
                }
            }
        });

        viewById.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone_num = s.toString();
                if (phone_num.matches("^1[0-9]{10}$")) {
                    if (phone_num.equals(loginName) || phone_num.equals(userTel)) {
                        viewById1.setVisibility(View.GONE);
                    } else {
                        viewById1.setVisibility(View.VISIBLE);
                    }
                } else if ("".equals(phone_num)) {
                    viewById1.setVisibility(View.GONE);
                }
            }
        });
        final TextView tv_code = (TextView) dialog.findViewById(ViewIds.tv_send_code);
        final CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_code.setText("        " + millisUntilFinished / 1000 + "s        ");
            }

            @Override
            public void onFinish() {
                tv_code.setEnabled(true);
                tv_code.setTextColor(getResources().getColor(ColorIds.send_code_text));
                tv_code.setText("获取验证码");
            }
        };
        //获取验证码
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewById.getText().toString();
                if (phone.matches("^1[0-9]{10}$")) {
                    tv_code.setEnabled(false);
                    tv_code.setTextColor(Color.GRAY);
                    timer.start();
                    prefs.getString("isvar");
                    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                    json.put("tel", phone);
                    json.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    json.put("jm", AppUtils.secretStr(phone));
                    OkHttpUtils.postString()
                            .url("http://api.fleet.example/Login/sendCode")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(json.toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                }
                            });
                } else {
                    showToast("请输入正确的手机号码!");
                }
            }
        });
        final EditText et_code = (EditText) dialog.findViewById(ViewIds.et_phone_code);
        ((TextView) dialog.findViewById(ViewIds.btn_bind_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = false;
                String number1 = ((EditText) dialog.findViewById(ViewIds.et_bind_phone)).getText().toString();
                if (number1.equals(loginName) || number1.equals(userTel) || "".equals(number1)) {
                    flag = false;
                } else {
                    flag = true;
                }
                String code = et_code.getText().toString();
                if (flag) {
                    if ("".equals(code) || !code.matches("\\d+")) {
                        showToast("请输入有效的验证码！");
                        return;
                    }
                }
                timer.cancel();
                if (number1.matches("1\\d{10}$")) {
                    dialog.dismiss();
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber == null || !sosnumber.matches("\\d+")) {
                        setSelectedMode(AnotherOrderActivity.this, "设置手机号码");
                        setTelCheckCode(number1, type, flag, code);
                        return;
                    } else if (!getTerminal(AnotherOrderActivity.this).getSosnumber().equals(number1)) {
                        setSelectedMode(AnotherOrderActivity.this, "修改手机号码");
                        setTelCheckCode(number1, "none", flag, code);
                        return;
                    }
                }else if (!"".equals(number1))
                {
                    showToast("请输入正确的手机号码!");
                } else {//清除手机号码
                    dialog.dismiss();
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber != null && sosnumber.matches("\\d+")) {//清除号码时之前就设置过号码
                        showProgress(AnotherOrderActivity.this);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                        jsonObject.put("tel", number1);
                        jsonObject.put("type", "QC");
                        jsonObject.put("jm", AppUtils.secretStr(new String[]{getTerminal(AnotherOrderActivity.this).getSn()}));
                        OkHttpUtils.postString()
                                .url("http://api.fleet.example/Command/commUpTel")
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .content(jsonObject.toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        runCheckNetwork(AnotherOrderActivity.this);
                                    }

                                    @Override
                                    public void onResponse(String s, int i) {
                                        progressDialog2.dismiss();
                                        JSONObject fromJson = JSON.parseObject(s);
                                        String result2 = fromJson.getString("result");
                                        if ("1".equals(result2)) {
                                            TextView ivSosUn = (TextView) findViewById(ViewIds.tv_un_sos);
                                            ivSosUn.setVisibility(View.GONE);
                                            TextView ivSosInvalid = (TextView) findViewById(ViewIds.tv_sos_invalid);
                                            ivSosInvalid.setVisibility(View.VISIBLE);
                                            TextView ivIsCall = (TextView) findViewById(ViewIds.tv_is_msg);
                                            ivIsCall.setVisibility(View.GONE);
                                            TextView ivNoCall = (TextView) findViewById(ViewIds.tv_un_msg);
                                            ivNoCall.setVisibility(View.VISIBLE);
                                            getTerminal(AnotherOrderActivity.this).setSosnumber("");
                                            applyUpdateMode(AnotherOrderActivity.this, "清除手机号码成功!");
                                        } else {
                                            applyUpdateMode(AnotherOrderActivity.this, "清除手机号码失败!");
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    static void runRefreshViews(AnotherOrderActivity activity) {
        activity.refreshViews();
    }

    private void checkNetwork() {
        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        if (!NetworkUtils.isNetAvailable(this)) {
            findViewById(ViewIds.check_network).setVisibility(View.VISIBLE);
            findViewById(ViewIds.check_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetAvailable(AnotherOrderActivity.this)) {
                        findViewById(ViewIds.check_network).setVisibility(View.GONE);
                        reload(AnotherOrderActivity.this);
                    }
                }
            });
        }
    }

    public void appAlarmTest() {//app报警测试

        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("jm", AppUtils.secretStr(new String[]{terminalData.getSn()}));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Remind/remindTestAPP")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            onAlarmTestSuccess(AnotherOrderActivity.this);
                        } else {
                            applyUpdateMode(AnotherOrderActivity.this, "app报警测试失败!");
                        }
                    }
                });
    }

    boolean isStandby() {
        int c = 0, d = 0, e = 0;
        terminalData.getModel();
        String carState = terminalData.getCarstate();
        String commstate = terminalData.getCommstate();
        if (carState.contains("低电")) {
            if ("2".equals(commstate) || "3".equals(commstate)) {
                c = 1;
            }
        } else if (carState.contains("潜伏") || carState.contains("省电")) {
            c = 1;
        } else if (carState.contains("休眠")) {
            d = 1;
        } else if (carState.contains("离线") || carState.contains("关机")) {
            e = 1;
        }
        return (c == 1 || d == 1 || e == 1);
    }

    public void closeAppAlarm() {// 关闭APP报警请求
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "APPGB");
        object.put("par", "APP");
        object.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        String result = json.getString("result");
                        if ("1".equals(result)) {
                            getStatusText(AnotherOrderActivity.this).setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void closeMsgAlarm() {// 关闭短信提醒
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "MSGGB");
        object.put("par", "MSG");
        object.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        if (response != null) {
                            JSONObject json = JSON.parseObject(response);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                TextView ivMsgState1 = (TextView) findViewById(ViewIds.tv_un_msg);
                                ivMsgState1.setVisibility(View.VISIBLE);
                                if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
                                    ivMsgState1.setText(StringIds.msg_alarm_string2);
                                }
                                TextView ivMsgState2 = (TextView) findViewById(ViewIds.tv_is_msg);
                                ivMsgState2.setVisibility(View.GONE);
                                getMsgLayout(AnotherOrderActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public void closeTelAlarm() {// 关闭电话提醒
        JSONObject object = new JSONObject();
        object.put("sn", terminalData.getSn());
        object.put("name", "TELGB");
        object.put("par", "TEL");
        object.put("jm", AppUtils.secretStr(terminalData.getSn()));
        OkHttpUtils.postString()
                .url("http://api.fleet.example/Command/commUpCarID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            JSONObject json = JSON.parseObject(response);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                TextView ivSosState1 = (TextView) findViewById(ViewIds.tv_un_sos);
                                TextView ivSosState2 = (TextView) findViewById(ViewIds.tv_sos_invalid);
                                ivSosState2.setVisibility(View.VISIBLE);
                                if ("0".equals(getTerminal(AnotherOrderActivity.this).getSimvers())) {
                                    ivSosState2.setText(StringIds.sos_failtime_info);
                                }
                                ivSosState1.setVisibility(View.GONE);
                                getTimeTextView(AnotherOrderActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public void device(final String code) {
        showProgressDialog();
        JSONObject object = new JSONObject();
        String sn = terminalData.getSn();
        object.put("sn", sn);
        if (terminalData.getCarstate().contains("休眠") || terminalData.getCarstate().contains("离线")) {
            object.put("issend", "2");
        } else {
            object.put("issend", "0");
        }
        object.put("jm", AppUtils.secretStr(sn));
        String url = AppConfig.getBaseUrl() + code;
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        if (response != null) {
                            JSONObject json = JSON.parseObject(response);
                            String result = json.getString("result");
                            if ("1".equals(result)) {
                                applyUpdateMode(AnotherOrderActivity.this, "命令下发成功!");
                            } else {
                                applyUpdateMode(AnotherOrderActivity.this, "命令下发失败!");
                            }
                        }
                    }
                });
    }

    public void deviceToggle(final String type) {
        showProgressDialog();
        JSONObject object = new JSONObject();
        String sn = terminalData.getSn();
        object.put("sn", sn);
        if (isStandby()) {
            object.put("issend", "2");
        } else {
            object.put("issend", "0");
        }
        object.put("type", type);
        object.put("jm", AppUtils.secretStr(sn));
        String url = AppConfig.getBaseUrl() + "/Command/commRemotePower";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runCheckNetwork(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog2.dismiss();
                        if (response != null) {
                            JSONObject jsonm = JSON.parseObject(response);
                            String result = jsonm.getString("result");
                            if ("1".equals(result)) {
                                Button startButton = (Button) findViewById(ViewIds.btn_dev_start);
                                if ("open".equals(type)) {
                                    applyUpdateMode(AnotherOrderActivity.this, "开机操作已完成!");
                                    startButton.setText("关机");
                                    startButton.setTextColor(getResources().getColor(ColorIds.power_off_text, null));
                                    startButton.setBackgroundResource(DrawableIds.power_off_bg);
                                } else {
                                    applyUpdateMode(AnotherOrderActivity.this, "关机操作已完成!");
                                    startButton.setText("开机");
                                    startButton.setTextColor(getResources().getColor(ColorIds.power_on_text, null));
                                    startButton.setBackgroundResource(DrawableIds.power_on_bg);
                                }
                                SystemClock.sleep(300);
                                refreshState(AnotherOrderActivity.this);
                            } else {
                                applyUpdateMode(AnotherOrderActivity.this, "命令下发失败!");
                            }
                        }
                    }
                });
    }


    public void getVirState() {
        SystemClock.sleep(800);
        progressDialog2.setMessage(getResources().getString(StringIds.loading));
        progressDialog2.show();
        String isVir = prefs.getString("isvar");
        String carSn = getIntent().getStringExtra("carsn");
        String jm = AppUtils.secretStr(new String[]{carSn});
        Map<String, String> params = new HashMap();
        params.put("sn", carSn);
        params.put("isvir", isVir);
        params.put("jm", jm);
        GetBuilder getRequest = OkHttpUtils.get().url("http://api.fleet.example/Terminal/bcx_selTerGZ");
        getRequest.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog2.dismiss();
                if (!NetworkUtils.isNetAvailable(AnotherOrderActivity.this)) {
                    showToast("无网络连接");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog2.dismiss();
                TerminalResult terminalResult = JSON.parseObject(response, TerminalResult.class);
                String result = terminalResult.getResult();
                if ("1".equals(result)) {
                    TerminalResultDatas datas = terminalResult.getDatas();
                    getTerminal(AnotherOrderActivity.this).setZdmode(datas.getZdmode());
                    getTerminal(AnotherOrderActivity.this).setStat(datas.getStat());
                    getTerminal(AnotherOrderActivity.this).setCountBJ(datas.getCountBJ());
                    getTerminal(AnotherOrderActivity.this).setCountJT(datas.getCountJT());
                    refreshStatus(AnotherOrderActivity.this);
                } else if ("0".equals(result)) {
                    showToast("无设备信息");
                    finish();
                } else {
                    showToast("设备信息获取失败");
                    finish();
                }
            }
        });
    }

}
