package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.enums.ModelEnum;
import com.quavovel.baidumap.ui.activity.workcmd.GT03DLSWorkActivity;
import com.quavovel.baidumap.ui.activity.workcmd.GT03WorkActivity;
import com.quavovel.baidumap.ui.activity.workcmd.WorkModelActivity;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;
import app.base.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds2;
import okhttp3.Call;
import okhttp3.MediaType;

import java.util.List;

import static app.common.AppUtils.secretStr;

public class AnotherOrderActivity extends BaseActivity {
    private RelativeLayout extraLayout;
    private boolean loading;
    private TerminalResultDatas terminalData;
    public ProgressDialog progressDialog2;
    public String plateTypes;
    private String commandType;
    public String deviceSn;
    public List optionList;
    public List valueList;
    public SlipButton speedSwitch;
    public List labelList;
    public SlipButton flameoutSwitch;
    public SlipButton oilSwitch;
    private String workMode;
    public SlipButton armSwitch;
    private boolean refreshing;
    public SlipButton stateSwitch;
    private Dialog confirmDialog;
    public SlipButton areaSwitch;
    public SlipButton listenSwitch;
    public SlipButton cutOffSwitch;
    public SlipButton msgSwitch;
    public SlipButton telSwitch;
    public SlipButton wxSwitch;
    public SlipButton appAlarmSwitch;
    private Dialog noticeDialog;
    private TextView statusText;
    private Handler handler2;
    private RelativeLayout bottomLayout;
    private RelativeLayout alarmLayout2;
    private TextView modelText;
    private RelativeLayout alarmLayout3;
    private RelativeLayout chargeLayout;
    private RelativeLayout alarmLayout;
    private RelativeLayout detailLayout;
    public String speedLimit;
    public String csValue;
    private final String intervalTime;
    private String simNumber;
    private final String tag;
    public StringBuffer logBuffer;
    private StringBuilder logBuilder;
    private String resultText;
    private String alarmType;
    private String versionName;
    private String simState;
    private String message;
    Handler handler;

    // Wires the switches and click handlers of the device command screen.
    private void setupListeners() {
        String imei = terminalData.getModel();
        armSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                String ime = getTerminal(AnotherOrderActivity.this).getSn();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", ime);
                jsonObject.put("types", isChecked ? "KQ" : "GB");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                //打印请求参数（不含jm）
                JSONObject logObject = (JSONObject) jsonObject.clone();
                logObject.remove("jm");
                System.out.println("toggle:" + logObject.toJSONString());
                progressDialog2.show();
                //请求接口
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commDM")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toJSONString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //请求报错打印错误
                        e.printStackTrace();
                        handleRequestError(AnotherOrderActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        //去掉进度条
                        progressDialog2.dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            boolean standby = isStandby();
                            if (standby) {
                                applyUpdateMode(AnotherOrderActivity.this, "命令已保存，设备唤醒后执行!");
                            } else {
                                applyUpdateMode(AnotherOrderActivity.this, "命令下发成功!");
                            }
                        } else {
                            applyUpdateMode(AnotherOrderActivity.this, "命令下发失败!");
                        }
                    }
                });
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = myShowDialog(LayoutIds.inputDialog);
                final EditText textdata = (EditText) dialog.findViewById(ViewIds2.inputEdit);
                textdata.setHint("请输入接收报警的手机号码");
                TextView textView = (TextView) dialog.findViewById(ViewIds2.inputTitle);
                String model = getTerminal(AnotherOrderActivity.this).getModel();
                if ("H1".equals(model)) {
                    textView.setText("SOS号码");
                }
                ImageButton imgBut = (ImageButton) dialog.findViewById(ViewIds2.inputCancel);
                TextView textView2 = (TextView) dialog.findViewById(ViewIds2.inputConfirm);
                String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                textdata.setText(sosnumber);
                //图标取消响应事件
                imgBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //图标确定响应事件
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tel = textdata.getText().toString();
                        String model1 = getTerminal(AnotherOrderActivity.this).getModel();
                        boolean matches = tel.matches("^1\\d{10}$");
                        //判断号码是否合法
                        if (matches) {
                            //关闭对话框
                            dialog.dismiss();
                            //获取设备唯一标识
                            String ime = getTerminal(AnotherOrderActivity.this).getSn();
                            //判断是否处于待机状态
                            String issend = isStandby() ? "2" : "0";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sn", ime);
                            jsonObject.put("tel", tel);
                            if ("ET07".equals(model1) || "ET07E".equals(model1) || "GT03DMINI+".equals(model1)
                                    || "GT03DS+".equals(model1) || "OBD-HUD".equals(model1)
                                    || "OBDET08S".equals(model1)) {
                                jsonObject.put("type", model1);
                            } else {
                                jsonObject.put("type", "".equals(tel) ? "QC" : "SZ");
                            }
                            jsonObject.put("issend", issend);
                            jsonObject.put("jm", secretStr(ime));
                            OkHttpUtils.postString().url("http://api.tracker.example/Command/commSOS")
                                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                                    .content(jsonObject.toJSONString())
                                    .build().execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    String result = jsonObject.getString("result");
                                    if ("1".equals(result)) {
                                        onSosNumberSet(AnotherOrderActivity.this, tel);
                                    } else {
                                        applyUpdateMode(AnotherOrderActivity.this, "命令下发失败!");
                                    }
                                }
                            });
                        } else {
                            showToast("请输入正确的手机号码!");
                        }
                    }
                });
            }
        });

        alarmLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                if ("0".equals(simvers)) {

                }
                Intent intent = new Intent(AnotherOrderActivity.this, ShakeAlarmActivity.class);
                intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                intent.putExtra("model", getTerminal(AnotherOrderActivity.this).getModel());
                intent.putExtra("stat", getTerminal(AnotherOrderActivity.this).getStat());
                intent.putExtra("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                intent.putExtra("zdmode", getTerminal(AnotherOrderActivity.this).getZdmode());
                intent.putExtra("countBJ", getTerminal(AnotherOrderActivity.this).getCountBJ());
                intent.putExtra("countJT", getTerminal(AnotherOrderActivity.this).getCountJT());
                intent.putExtra("carstate", getTerminal(AnotherOrderActivity.this).getCarstate());
                intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                startActivity(intent);
            }
        });

        final SlipButton carSwitch = (SlipButton) findViewById(ViewIds2.runModeSwitch);
        carSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                if ("0".equals(simvers)) {
                }
                final JSONObject jsonObject = new JSONObject();
                String carstate = getTerminal(AnotherOrderActivity.this).getCarstate();
                boolean bf = carstate.contains("潜伏");
                boolean bs = carstate.contains("省电");
                if (bf || bs) {
                    carSwitch.setCheck(!isChecked);
                    applyUpdateMode(AnotherOrderActivity.this, "省电状态下无法下发指令!");
                    return;
                }
                showProgress((AnotherOrderActivity.this));
                if (isChecked) {
                    jsonObject.put("sn", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn());
                    jsonObject.put("mode", "2");
                    jsonObject.put("time", getLastState(AnotherOrderActivity.this));
                    jsonObject.put("jm", secretStr(AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn()));
                    JSONObject logObject = (JSONObject) jsonObject.clone();
                    logObject.remove("jm");
                    System.out.println("commgz1:" + logObject);
                    OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZByMsg")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(jsonObject.toString()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog2 != null) {
                                progressDialog2.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String result = jsonObject.getString("result");
                            if ("1".equals(result)) {
                                JSONObject js = new JSONObject();
                                js.put("sn", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn());
                                js.put("name", "YCGB");
                                js.put("par", "");
                                js.put("jm", secretStr(AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn()));
                                JSONObject logJs = (JSONObject) js.clone();
                                logJs.remove("jm");
                                System.out.println("commgz2:" + logJs);
                                OkHttpUtils.postString().url("http://api.tracker.example/Command/commUpCarID")
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content(js.toString()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        String result = jsonObject.getString("result");
                                        if ("1".equals(result)) {
                                            applyUpdateMode(AnotherOrderActivity.this, "命令已下发成功,等待2分钟左右生效!");
                                        } else {
                                            applyUpdateMode(AnotherOrderActivity.this, "命令设置失败!");
                                        }
                                    }
                                });
                            } else {
                                if (progressDialog2 != null) {
                                    progressDialog2.dismiss();
                                }
                                applyUpdateMode(AnotherOrderActivity.this, "命令设置失败!");
                            }
                        }
                    });
                } else {
                    jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    jsonObject.put("mode", "1");
                    jsonObject.put("time", "10");
                    jsonObject.put("jm", secretStr(AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this).getSn()));
                    OkHttpUtils.postString().url("http://api.tracker.example/Command/commGZByMsg")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(jsonObject.toString()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (progressDialog2 != null) {
                                progressDialog2.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            String result = jsonObject.getString("result");
                            if ("1".equals(result)) {
                                JSONObject js = new JSONObject();
                                js.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                                js.put("name", "YCKQ");
                                js.put("par", "");
                                js.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                                OkHttpUtils.postString().url("http://api.tracker.example/Command/commUpCarID")
                                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                        .content(js.toString()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (progressDialog2 != null) {
                                            progressDialog2.dismiss();
                                        }
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        String result = jsonObject.getString("result");
                                        if ("1".equals(result)) {
                                            JSONObject js = new JSONObject();
                                            js.put("sim", getTerminal(AnotherOrderActivity.this).getSim());
                                            js.put("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                                            js.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSim()));
                                            OkHttpUtils.postString().url("http://api.tracker.example/Command/commSendDB")
                                                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                                                    .content(js.toString())
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {

                                                }
                                            });

                                            applyUpdateMode(AnotherOrderActivity.this, "命令已下发成功,等待2分钟左右生效!");

                                        } else {
                                            applyUpdateMode(AnotherOrderActivity.this, "命令设置失败!");
                                        }
                                    }
                                });
                            } else {
                                if (progressDialog2 != null) {
                                    progressDialog2.dismiss();
                                }
                                applyUpdateMode(AnotherOrderActivity.this, "命令设置失败!");
                            }
                        }
                    });
                }
            }
        });

        final SlipButton slipButton = (SlipButton) findViewById(ViewIds2.lowVoltageSwitch);
        slipButton.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                showProgress((AnotherOrderActivity.this));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                jsonObject.put("type", isChecked ? "1" : "0");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commLowVoltage")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressDialog2 != null) {
                            progressDialog2.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        readStringField(AnotherOrderActivity.this, jsonObject, "低电报警", "LowVoltage");
                    }
                });
            }
        });
        SlipButton slipButton2 = (SlipButton) findViewById(ViewIds2.accSwitch);
        slipButton2.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                jsonObject.put("type", isChecked ? "1" : "0");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commAcc")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            applyUpdateMode(AnotherOrderActivity.this, "命令设置成功!");
                        } else {
                            applyUpdateMode(AnotherOrderActivity.this, "命令设置失败!");
                        }
                    }
                });
            }
        });

        TextView SetSpeed = (TextView) findViewById(ViewIds2.setSpeed);
        SetSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpeed();
            }
        });
        speedSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //如果设置项为0，将提示用户设置一个数值
                    if ("0".equals(csValue) || "0".equals(speedLimit)) {
                        showSpeed();
                    } else {
                        openSpeedAlarm(AnotherOrderActivity.this);
                    }
                } else {
                    closeSpeedAlarm(AnotherOrderActivity.this);
                }
            }
        });
        if (!"GT02A".equals(imei)
                && !"GT02".equals(imei) && !"GT370".equals(imei)
                && !"GT03DS".equals(imei)
                && !ModelEnum.GT03D13600.getModel().equals(imei)
                && !"GT03D+".equals(imei)
                && !"GT03D免装卡".equals(imei)
                && !"GT05C".equals(imei)
                && !"GT06A".equals(imei) && !"ET100".equals(imei)
                && !"ET07E".equals(imei) && !"GT07".equals(imei)
                && !"GT08A".equals(imei) && !"GT03D".equals(imei)
                && !"ET02A免装卡".equals(imei)
                && !"ET02A".equals(imei) && !"ET02A-R".equals(imei)
                && !"ET02AE".equals(imei) && !"GT02AP".equals(imei)
                && !imei.startsWith("GT02C")
                && !"LH205".equals(imei) && !"LH203".equals(imei)
                && !"GT02B".equals(imei)
                && !"OBD-HUD".equals(imei)
                && !"ET08+".equals(imei) && !"ET08A".equals(imei)
                && !"ET08B".equals(imei) && !"ET08C".equals(imei)
                && !"ET08D".equals(imei) && !"ET08F".equals(imei)) {
            flameoutSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
                @Override
                public void onChange(boolean isChecked) {
                    if (isChecked) {
                        triggerRefresh(AnotherOrderActivity.this);
                    }
                    else {
                        closeFlameoutAlarm(AnotherOrderActivity.this);
                    }
                }
            });
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(ViewIds2.flameoutLayout);
            relativeLayout.setVisibility(View.GONE);
        }

        oilSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //断油
                    triggerReload(AnotherOrderActivity.this);
                } else {
                    //恢复供油
                    recoverOil();
                }
            }
        });
        //断油提示按钮的单击事件
        ImageView DeyrId = (ImageView) findViewById(ViewIds2.oilTip);
        DeyrId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyUpdateMode(AnotherOrderActivity.this, "车辆行驶状态下进行远程断电或者断油可能会造成不可预知的安全问题，请谨慎操作！");
            }
        });
        TextView fence = (TextView) findViewById(ViewIds2.fenceText);
        fence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFence();
            }
        });
        stateSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    startStateAlarm(AnotherOrderActivity.this);
                } else {
                    closeStateAlarm(AnotherOrderActivity.this);
                }
            }
        });

        TextView fencelist = findViewById(ViewIds2.fenceList);
        fencelist.setOnClickListener(v -> openPolygonList(v));
        areaSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    if (isSwitchOn(AnotherOrderActivity.this)) {
                        startAreaAlarm(AnotherOrderActivity.this);
                    } else {
                        Intent intent2 = new Intent(AnotherOrderActivity.this, ChooseAreaActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("car", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this));
                        intent2.putExtras(bundle2);
                        startActivityForResult(intent2, 100);
                    }
                } else {
                    closeAreaAlarm(AnotherOrderActivity.this);
                }
            }
        });
        TextView areaList = findViewById(ViewIds2.areaList);
        areaList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(AnotherOrderActivity.this, ChooseAreaActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("car", AnotherOrderActivity.this.getTerminal(AnotherOrderActivity.this));
                intent2.putExtras(bundle2);
                startActivity(intent2);
            }
        });
        final SlipButton dienc = (SlipButton) findViewById(ViewIds2.dgSwitch);
        dienc.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                if (isChecked) {
                    jsonObject.put("types", 1);
                } else {
                    jsonObject.put("types", 0);
                }
                jsonObject.put("issend", "0");
                jsonObject.put("jm", secretStr(getTerminal(AnotherOrderActivity.this).getSn()));
                //将Object类型的数据转化为String类型
                String jsonString = JSON.toJSONString(jsonObject);
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commDG")
                        .content(jsonString).mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handleRequestError(AnotherOrderActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            applyUpdateMode(AnotherOrderActivity.this, "命令设置成功!");
                        }
                    }
                });
            }
        });
        alarmLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imei = getTerminal(AnotherOrderActivity.this).getModel();
                if ("GT03D三年待机".equals(imei)) {
                    openModeDialog(AnotherOrderActivity.this);
                } else if ("GT320".equals(imei) || "GT320J".equals(imei)) {
                    openGt320ModeDialog(AnotherOrderActivity.this);
                } else if ("GT370".equals(imei)) {
                    resetState(AnotherOrderActivity.this);
                } else if ("GT03DMINI+".equals(imei)) {
                    openModeDialog3(AnotherOrderActivity.this);
                } else if ("GT03DMINI".equals(imei) || "GT03DS+".equals(imei)) {
                    refreshCommandStatus(AnotherOrderActivity.this);
                } else if ("GT03DPLUS".equals(imei) ||
                        "GT03D".equals(imei) || "GT03DS".equals(imei) ||
                        ModelEnum.GT03Pet.getModel().equals(imei) || ModelEnum.GT03D13600.getModel().equals(imei) ||
                        "GT03DS免装卡".equals(imei)
                ) {
                    String versions = getTerminal(AnotherOrderActivity.this).getVersions();
                    int verCode = 0;
                    if (versions.matches("\\d+")) {
                        verCode = Integer.parseInt(versions);
                    }
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if (verCode >= 7 && !"0".equals(simvers)) {
                        openFrequencyDialog(AnotherOrderActivity.this);
                    } else {
                        openModeDialog2(AnotherOrderActivity.this);
                    }
                } else if ("A16R".equals(imei) || "Q15".equals(imei)) {
                    Intent intent = new Intent(AnotherOrderActivity.this, WorkModelActivity.class);
                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    intent.putExtra("model", imei);
                    intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                    intent.putExtra("gztime", getTerminal(AnotherOrderActivity.this).getGztime03ddj());
                    startActivity(intent);
                } else if ("GT09".equals(imei)) {
                    refreshAfterInit(AnotherOrderActivity.this);
                } else if ("小铃铛S01".equals(imei)) {
                    reloadSettings(AnotherOrderActivity.this);
                } else if ("GT03".equals(imei) || "GT03E".equals(imei)
                        || "GT03B".equals(imei) || "GT03S".equals(imei)
                        || "GT03S+".equals(imei) || "GT03D-H".equals(imei)
                        || "GT03D-H+".equals(imei) || "GT03D-H4G".equals(imei)
                        || "GT03M".equals(imei) || "GT03M+".equals(imei)
                        || "GT03L".equals(imei) || "GT03L+".equals(imei)
                        || "GT03D-Q".equals(imei) || "GT03D-L".equals(imei)
                        || "GT03LE4G".equals(imei)) {
                    Intent intent = new Intent(AnotherOrderActivity.this, GT03WorkActivity.class);
                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    intent.putExtra("model", imei);
                    intent.putExtra("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                    intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                    intent.putExtra("carstate", getTerminal(AnotherOrderActivity.this).getCarstate());
                    intent.putExtra("gztime", getTerminal(AnotherOrderActivity.this).getGztime());
                    startActivity(intent);
                } else if ("GT03D-LS".equals(imei)
                        || "GT03D-MS".equals(imei)
                        || "GT03D-NS".equals(imei)) {
                    Intent intent = new Intent(AnotherOrderActivity.this, GT03DLSWorkActivity.class);
                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                    intent.putExtra("model", imei);
                    intent.putExtra("simvers", getTerminal(AnotherOrderActivity.this).getSimvers());
                    intent.putExtra("commstate", getTerminal(AnotherOrderActivity.this).getCommstate());
                    intent.putExtra("carstate", getTerminal(AnotherOrderActivity.this).getCarstate());
                    intent.putExtra("gztime", getTerminal(AnotherOrderActivity.this).getGztime());
                    startActivity(intent);
                } else if ("GT02".equals(imei)) {
                    openSettingsDialog(AnotherOrderActivity.this);
                } else {
                    openModeDialog2(AnotherOrderActivity.this);
                }
            }
        });
        detailLayout.setOnClickListener(v -> showOfflineDialog(v));

        chargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                if ("4".equals(simvers)) {
                    openListenDialog(AnotherOrderActivity.this);
                } else {
                    if ("0".equals(simvers)) {
                        openSimChargeDialog(AnotherOrderActivity.this);
                    }
                }
            }
        });
        ImageView anfang = findViewById(ViewIds2.listenTip);
        anfang.setVisibility(View.VISIBLE);
        anfang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyUpdateMode(AnotherOrderActivity.this, "开启后设备自动接听来电。");
            }
        });
        listenSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                //判断是否是支持接听电话的设备
                String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                String imei = getTerminal(AnotherOrderActivity.this).getModel();
                if ("ET07".equals(imei) || "GT03DMINI+".equals(imei)
                        || "GT03DS+".equals(imei)) {
                    //说明效果，且禁止关闭
                    final Dialog alertDialog = myShowDialog(LayoutIds.tipDialog);
                    ((TextView) alertDialog.findViewById(ViewIds2.tipContent)).setText("听音功能默认开启，无法关闭。");
                    ((ImageButton) alertDialog.findViewById(ViewIds2.tipClose)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listenSwitch.setCheck(true);
                            alertDialog.dismiss();
                        }
                    });
                    ((TextView) alertDialog.findViewById(ViewIds2.tipConfirm)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listenSwitch.setCheck(true);
                            alertDialog.dismiss();
                        }
                    });
                } else if ("GT370".equals(imei) || "ET08".equals(imei)
                        || "ET08E".equals(imei) || "GT03D".equals(imei)
                        || "GT03DMINI".equals(imei) || "GT03DPLUS".equals(imei)
                        || "GT03D+".equals(imei) || "GT03DS".equals(imei)
                        || ModelEnum.GT03D13600.getModel().equals(imei)
                        || "GT03DS免装卡".equals(imei)
                        || "GT03D三年待机".equals(imei)
                ) {
                    if (!"0".equals(simvers) && getTerminal(AnotherOrderActivity.this).getSim().length() == 13) {
                        final Dialog dialog = myShowDialog(LayoutIds.tipDialog);
                        TextView textView = (TextView) dialog.findViewById(ViewIds2.tipTitle);
                        textView.setText("温馨提示");
                        TextView contentView = (TextView) dialog.findViewById(ViewIds2.tipContent);
                        contentView.setText("检测到当前设备卡为物联卡，请更换具有语音通话,来电显示功能的移动卡，如已更换，请在设备信息栏修改物联卡号码。");
                        View cancelView = dialog.findViewById(ViewIds2.tipClose);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                listenSwitch.setCheck(false);
                            }
                        });
                        View confirmView = (TextView) dialog.findViewById(ViewIds2.tipConfirm);
                        ((TextView) confirmView).setText("立即修改");
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent1 = new Intent(AnotherOrderActivity.this, DetailsActivity.class);
                                intent1.putExtra("terData", getTerminal(AnotherOrderActivity.this));
                                startActivity(intent1);
                            }
                        });
                    } else {
                        applyEnabledState(AnotherOrderActivity.this, isChecked, "");
                    }
                } else if ("ET08+".equals(imei) || "ET08A".equals(imei)
                        || "ET08B".equals(imei) || "ET08C".equals(imei)
                        || "ET08D".equals(imei) || "ET08F".equals(imei)
                ) {
                    if (isChecked) {
                        final Dialog alertDialog = myShowDialog(LayoutIds.inputDialog);
                        final EditText et = (EditText) alertDialog.findViewById(ViewIds2.inputEdit);
                        et.setHint("请输入监听的手机号码");
                        TextView textView = (TextView) alertDialog.findViewById(ViewIds2.inputTitle);
                        textView.setText("监听号码");
                        final ImageButton cancel = (ImageButton) alertDialog.findViewById(ViewIds2.inputCancel);
                        TextView ok = (TextView) alertDialog.findViewById(ViewIds2.inputConfirm);
                        String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                        et.setText(sosnumber);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listenSwitch.setCheck(!isChecked);
                                alertDialog.dismiss();
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String tel = et.getText().toString();
                                boolean matches = tel.matches("\\d+");
                                if (matches) {
                                    alertDialog.dismiss();
                                    applyEnabledState(AnotherOrderActivity.this, isChecked, tel);
                                } else {
                                    showToast("请输入监听号码!");
                                }
                            }
                        });
                    } else {
                        applyEnabledState(AnotherOrderActivity.this, isChecked, "");
                    }
                } else {
                    applyEnabledState(AnotherOrderActivity.this, isChecked, "");
                }
            }
        });
        cutOffSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                String ime = getTerminal(AnotherOrderActivity.this).getSn();
                jsonObject.put("sn", ime);
                jsonObject.put("types", isChecked ? "KQ" : "GB");
                jsonObject.put("jm", secretStr(ime));
                OkHttpUtils.postString().url("http://api.tracker.example/Command/commXS")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(jsonObject.toJSONString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            TextView label = findViewById(ViewIds2.cutOffLabel);
                            if (isChecked) {
                                showMessageDialog(AnotherOrderActivity.this, true, label.getText().toString() + "已开启!");
                            } else {
                                showMessageDialog(AnotherOrderActivity.this, false, label.getText().toString() + "已关闭!");
                            }
                        }
                    }
                });
            }
        });
        ImageView anfang2 = findViewById(ViewIds2.cutOffTip);
        anfang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyUpdateMode(AnotherOrderActivity.this, getResources().getString(StringIds.cutOffTipText));
            }
        });
        RotateAnimation animation1 = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(500);
        animation1.setFillAfter(true);
        RotateAnimation animation2 = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(500);
        animation2.setFillAfter(true);
        ImageView down = findViewById(ViewIds2.expandArrow);
        down.setOnClickListener(new View.OnClickListener() {
            boolean expend = true;

            @Override
            public void onClick(View v) {
                //获取短信报警的布局文件
                RelativeLayout alarmLayout = findViewById(ViewIds2.msgAlarmLayout);
                //获取微信公众号报警的布局文件
                RelativeLayout alarmLayout2 = findViewById(ViewIds2.wxAlarmLayout);
                //获取APP推送报警的布局文件
                RelativeLayout alarmLayout3 = findViewById(ViewIds2.appAlarmLayout);
                //获取电话报警的布局文件
                final RelativeLayout alarmLayout4 = findViewById(ViewIds2.telAlarmLayout);
                if (expend) {
                    v.startAnimation(animation1);
                    expend = false;
                    alarmLayout.setVisibility(View.GONE);
                    alarmLayout2.setVisibility(View.GONE);
                    alarmLayout3.setVisibility(View.GONE);
                    alarmLayout4.setVisibility(View.GONE);
                } else {
                    v.startAnimation(animation2);
                    expend = true;
                    alarmLayout.setVisibility(View.VISIBLE);
                    alarmLayout2.setVisibility(View.VISIBLE);
                    alarmLayout3.setVisibility(View.VISIBLE);
                    alarmLayout4.setVisibility(View.VISIBLE);
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    String model = getTerminal(AnotherOrderActivity.this).getModel();
                    if ("0".equals(simvers) || !ModelEnum.ET02DTongYong.getModel().equals(model)) {
                        alarmLayout3.setVisibility(View.VISIBLE);
                    }
                    //执行方法下滑界面
                    ScrollView scrollView = (ScrollView) findViewById(ViewIds2.scrollView);
                    getHandler(AnotherOrderActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

            }
        });

        appAlarmSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    startAppAlarm();
                } else {
                    closeAppAlarm();
                }
            }
        });
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = dialog.findViewById(ViewIds2.dialogContent);
                SpannableString ss = new SpannableString("点击“测试报警”," +
                        "您将收到来自安途行APP推送的报警信息" + "（预计30S内可收到推送）");
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                ss.setSpan(fcs1, 28, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tView.setText(ss);

                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        AnotherOrderActivity.this.appAlarmTest();
                    }
                });
            }
        });
        wxSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    startWeixinAlarm();
                } else {
                    closeWeixinAlarm(AnotherOrderActivity.this);
                }
            }
        });
        //公众号报警提示按钮的单击事件
        ImageView WxRyr = (ImageView) findViewById(ViewIds2.wxTip);
        WxRyr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyUpdateMode(AnotherOrderActivity.this, "当你绑定了微信账号后，在车辆有潜在危险时，会通过微信消息通知您。");
            }
        });
        TextView wxTest = (TextView) findViewById(ViewIds2.wxTest);
        wxTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = dialog.findViewById(ViewIds2.dialogContent);
                SpannableString ss = new SpannableString("点击“测试报警”," +
                        "您的微信将收到来自安途行公众号推送的报警信息" + "（预计30S内可收到推送）");
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                ss.setSpan(fcs1, 31, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tView.setText(ss);

                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        AnotherOrderActivity.this.wxAlarmTest();
                    }
                });
            }
        });

        telSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //检查设备是否绑定有联系人
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber == null || !sosnumber.matches("\\d+")) {
                        showSosNumberDialog(AnotherOrderActivity.this, "tel");
                        return;
                    }
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        openTelAlarmSimDialog(AnotherOrderActivity.this);
                        return;
                    }
                    goTelAgreement(true);
                } else {
                    closeTelAlarm();
                }
            }
        });
        final ImageView DqbjTx = (ImageView) findViewById(ViewIds2.telTip);
        DqbjTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialogStatic(AnotherOrderActivity.this,
                        "当您的车辆有潜在危险时，我们会来电通知您，每月免费接听10次。电话报警触发以后，10分钟内不会再次触发。",
                        "《电话报警通知服务协议》",
                        view -> goTelAgreement(false));

            }
        });
        //物联卡过期弹窗提示
        new SlipButton.OnSlipClickListener() {
            @Override
            public void onClick(SlipButton button) {
                final Dialog dialog = myShowDialog(LayoutIds.messageDialog);
                Button view = (Button) dialog.findViewById(ViewIds2.leftButton);
                view.setVisibility(View.GONE);
                View view2 = dialog.findViewById(ViewIds2.buttonDivider);
                view2.setVisibility(View.GONE);
                TextView textView = (TextView) dialog.findViewById(ViewIds2.dialogContent);
                textView.setText("物联卡已过期!");
                Button okButton = (Button) dialog.findViewById(ViewIds2.rightButton);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        };
        final TextView textView = (TextView) findViewById(ViewIds2.telSetNumber);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSosNumberDialog(AnotherOrderActivity.this, "none");
            }
        });

        TextView sjTests = (TextView) findViewById(ViewIds2.telTest);
        sjTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = dialog.findViewById(ViewIds2.dialogContent);
                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                //判断物联卡是否到期
                boolean vrs = isSimExpired(AnotherOrderActivity.this);
                if (vrs) {
                    tView.setText("物联卡已到期，本功能无法实现");
                    test.setVisibility(View.GONE);
                } else {
                    //判断是否是物联卡设备
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        tView.setText("抱歉，非物联卡用户不能测试");
                        test.setVisibility(View.GONE);
                    } else {
                        dialog.dismiss();
                        OkHttpUtils.get().url("http://api.tracker.example/config/getWarnMsg")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                System.out.println("s");
                                JSONObject jsonObject = JSON.parseObject(response);
                                String result = jsonObject.getString("result");
                                if ("1".equals(result)) {
                                    JSONObject dateObject =
                                            jsonObject.getJSONObject("datas");
                                    String testWarnContent =
                                            dateObject.getString("testWarnContent");
                                    //将指定字符替换为车主号码
                                    testWarnContent =
                                            testWarnContent.replace("{}",
                                                    getTerminal(AnotherOrderActivity.this).getSosnumber());
                                    tView.setText(testWarnContent);
                                    dialog.show();

                                }
                            }
                        });

                    }
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        telAlarmTest();
                    }
                });

            }
        });
        msgSwitch.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean isChecked) {
                if (isChecked) {
                    //检查设备是否绑定有联系人
                    String sosnumber = getTerminal(AnotherOrderActivity.this).getSosnumber();
                    if (sosnumber == null || !sosnumber.matches("\\d+")) {
                        showSosNumberDialog(AnotherOrderActivity.this, "msg");
                        return;
                    }
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        openMsgAlarmSimDialog(AnotherOrderActivity.this);
                        return;
                    }
                    goMsgAgreement(true);
                } else {
                    closeMsgAlarm();
                }
            }
        });
        final ImageView Dqbjtx = (ImageView) findViewById(ViewIds2.msgTip);
        Dqbjtx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialogStatic(AnotherOrderActivity.this,
                        "当您的车辆有潜在危险时，我们短信通知您。",
                        "《短信报警通知服务协议》",
                        view -> goMsgAgreement(false));

            }
        });
        TextView sjtest = (TextView) findViewById(ViewIds2.msgTest);
        sjtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = myShowDialog(LayoutIds.alarmTestDialog);
                TextView tView = (TextView) dialog.findViewById(ViewIds2.dialogContent);
                final TextView test = (TextView) dialog.findViewById(ViewIds2.testButton);
                ImageButton cancel = (ImageButton) dialog.findViewById(ViewIds2.testCancel);
                View.OnClickListener lis1 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);
                        //短信报警测试
                        msgAlarmTest();
                    }
                };
                //判断物联卡是否到期
                boolean vrs = isSimExpired(AnotherOrderActivity.this);
                if (vrs) {
                    tView.setText("物联卡已到期，本功能无法实现");
                    test.setVisibility(View.GONE);
                } else {
                    //判断是否是物联卡设备
                    String simvers = getTerminal(AnotherOrderActivity.this).getSimvers();
                    if ("0".equals(simvers)) {
                        tView.setText("抱歉，非物联卡用户不能测试");
                    } else {
                        String size1 = getTerminal(AnotherOrderActivity.this).getSimmsg();
                        int size2 = Integer.valueOf(size1);
                        if (size2 < 1) {
                            tView.setText("当前短信条数为0，请充值!");
                            test.setText("充值");
                            lis1 = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(AnotherOrderActivity.this, PayActivity.class);
                                    intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                                    intent.putExtra("sim", getTerminal(AnotherOrderActivity.this).getSim());
                                    intent.putExtra("name", getTerminal(AnotherOrderActivity.this).getTname());
                                    intent.putExtra("flag", true);
                                    intent.putExtra("tid", getTerminal(AnotherOrderActivity.this).getT_id());
                                    intent.putExtra("msg", getTerminal(AnotherOrderActivity.this).getSimmsg());
                                    startActivity(intent);
                                }
                            };
                        } else {
                            String s = "点击“测试报警”," +
                                    getTerminal(AnotherOrderActivity.this).getSosnumber() +
                                    "将接收到10690000000000发来的报警短信并且会扣除一条物联卡短信条数。";
                            SpannableString ss = new SpannableString(s + "（预计30S内可收到推送）");
                            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.RED);
                            ss.setSpan(fcs1, s.length(), ss.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tView.setText(ss);
                        }
                    }
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                test.setOnClickListener(lis1);
            }
        });
        TextView DxCs = (TextView) findViewById(ViewIds2.msgSetNumber);
        DxCs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSosNumberDialog(AnotherOrderActivity.this, "none");
            }
        });
    }
}
