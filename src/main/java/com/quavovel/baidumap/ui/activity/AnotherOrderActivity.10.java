package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.SlipButton;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import okhttp3.MediaType;
import org.apache.commons.lang3.StringUtils;

public class AnotherOrderActivity extends BaseActivity {
    private RelativeLayout alarmLayout;
    private boolean alarmCome;
    private TerminalResultDatas terminalData;
    public ProgressDialog progressDialog2;
    public String deviceSn;
    private String alarmType;
    public SlipButton mSBfence;
    private TextView labelText;
    private TextView valueText;
    private RelativeLayout commandLayout;
    private RelativeLayout fenceLayout;
    private boolean enabled;
    private StringBuilder strb;
    private String carStateStr;

    static void openAlarmTypeDialog(AnotherOrderActivity activity) {
        activity.showAlarmTypeDialog();
    }

    /**
     * 获取图片存储本地
     */
    private void saveQrCode() {
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), ViewIds.qrCodeImage);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveBitmap(logoBitmap, "qr_code.jpg");
        } else {
            // Android 10 及以上通过相册保存
            saveBitmapToGallery(logoBitmap, "qr_code");
        }
    }

    private void showSendModeDialog() {
        final Dialog dialog = myShowDialog(LayoutIds.sendModeDialog);
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.7);
        dialog.getWindow().setAttributes(lp);

        RadioGroup mSendMode = (RadioGroup) dialog.findViewById(ViewIds2.sendModeGroup);
        RadioButton dw = (RadioButton) dialog.findViewById(ViewIds2.onDemandModeButton);
        RadioButton fc = (RadioButton) dialog.findViewById(ViewIds2.timedModeButton);
        Button cannel = (Button) dialog.findViewById(ViewIds2.cancelButton);
        Button define = (Button) dialog.findViewById(ViewIds2.confirmButton);
        TextView mTipTime = (TextView) dialog.findViewById(ViewIds2.timedModeTip);
        TextView mTipCharge = (TextView) dialog.findViewById(ViewIds2.onDemandModeTip);
        View mTopLine = dialog.findViewById(ViewIds2.timedTopLine);
        View mTopLine2 = dialog.findViewById(ViewIds2.timedBottomLine);
        View mcannce_mid = dialog.findViewById(ViewIds2.onDemandTopLine);
        View mdivid_line = dialog.findViewById(ViewIds2.onDemandBottomLine);
        LinearLayout mllTime = (LinearLayout) dialog.findViewById(ViewIds2.intervalLayout);
        RadioGroup messages = (RadioGroup) dialog.findViewById(ViewIds2.intervalGroup);

        mSendMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                mTipTime.setVisibility(View.GONE);
                mTipCharge.setVisibility(View.GONE);
                mTopLine.setVisibility(View.GONE);
                mTopLine2.setVisibility(View.GONE);
                mcannce_mid.setVisibility(View.GONE);
                mdivid_line.setVisibility(View.GONE);
                mllTime.setVisibility(View.GONE);
                if (checkId == ViewIds2.timedModeTip) {
                    SpannableString mSpanTime = new SpannableString(getResources().getString(StringIds.timedModeTip));
                    mSpanTime.setSpan(new ForegroundColorSpan(Color.parseColor("#e83030")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mTopLine.setVisibility(View.VISIBLE);
                    mTopLine2.setVisibility(View.VISIBLE);
                    mTipTime.setText(mSpanTime);
                    mTipTime.setVisibility(View.VISIBLE);
                    mllTime.setVisibility(View.VISIBLE);
                    setSendMode(AnotherOrderActivity.this, "4");
                } else if (checkId == ViewIds2.onDemandModeButton) {
                    SpannableString mSpanCharge = new SpannableString(getResources().getString(StringIds.onDemandModeTip));
                    mSpanCharge.setSpan(new ForegroundColorSpan(Color.parseColor("#e83030")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mTipCharge.setText(mSpanCharge);
                    mTipCharge.setVisibility(View.VISIBLE);
                    mcannce_mid.setVisibility(View.VISIBLE);
                    mdivid_line.setVisibility(View.VISIBLE);
                    mllTime.setVisibility(View.GONE);
                    setSendMode(AnotherOrderActivity.this, "2");
                }

                cannel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                define.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String code = getSendMode(AnotherOrderActivity.this);
                        String times = "";
                        if ("4".equals(code)) {
                            if (messages.getCheckedRadioButtonId() == ViewIds2.interval10Button) {
                                times = "10";
                            } else if (messages.getCheckedRadioButtonId() == ViewIds2.interval20Button) {
                                times = "20";
                            } else if (messages.getCheckedRadioButtonId() == ViewIds2.interval30Button) {
                                times = "30";
                            } else {
                                showToast("请选择定时间隔");
                                return;
                            }
                        }
                        final JSONObject params = new JSONObject();
                        params.put("sn", getTerminal(AnotherOrderActivity.this).getSn());
                        params.put("issend", "0");
                        params.put("mode", getSendMode(AnotherOrderActivity.this));
                        params.put("time", times);
                        params.put("jm", AppUtils.secretStr(getTerminal(AnotherOrderActivity.this).getSn()));

                        dialog.dismiss();
                        showProgress(AnotherOrderActivity.this);

                        params.put("state", getTerminal(AnotherOrderActivity.this).getCarstate());
                        params.put("type", "2".equals(getSendMode(AnotherOrderActivity.this)) ? "1" : "0");
                        final String gzTime = times;
                        PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
                                .postString().url("http://api.tracker.example/Command/commDB");
                        builder.mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .content(params.toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        handleRequestError(AnotherOrderActivity.this);
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (isProgressShowing()) {
                                            progressDialog2.dismiss();
                                        }

                                        JSONObject json = JSON.parseObject(response);
                                        String res = json.getString("result");
                                        if ("1".equals(res)) {
                                            TextView query = (TextView) findViewById(ViewIds2.commandModeText);
                                            if (getSendMode(AnotherOrderActivity.this).equals("4")) {
                                                query.setText("定时定位");
                                                getTerminal(AnotherOrderActivity.this).setCommstate("4");
                                                getTerminal(AnotherOrderActivity.this).setGztime(gzTime);
                                            } else if (getSendMode(AnotherOrderActivity.this).equals("2")) {
                                                query.setText("点播定位");
                                                getTerminal(AnotherOrderActivity.this).setCommstate("2");
                                            }
                                            showResultMessage(AnotherOrderActivity.this, "命令已下发!");
                                        } else {
                                            showResultMessage(AnotherOrderActivity.this, "命令下发失败!");
                                        }
                                    }
                                });
                    }
                });
            }
        });

        if ("2".equals(terminalData.getCommstate())) {
            dw.setChecked(true);
        } else if ("4".equals(terminalData.getCommstate())) {
            fc.setChecked(true);
            String gzTime = terminalData.getGztime();
            switch (gzTime) {
                case "10":
                    RadioButton rb1 = (RadioButton) dialog.findViewById(ViewIds2.interval10Button);
                    rb1.setChecked(true);
                    break;
                case "20":
                    RadioButton rb2 = (RadioButton) dialog.findViewById(ViewIds2.interval20Button);
                    rb2.setChecked(true);
                    break;
                case "30":
                    RadioButton rb3 = (RadioButton) dialog.findViewById(ViewIds2.interval30Button);
                    rb3.setChecked(true);
                    break;
            }
        } else {
            fc.setChecked(true);
            RadioButton rb1 = (RadioButton) dialog.findViewById(ViewIds2.interval10Button);
            rb1.setChecked(true);
        }
    }

    static void setAlarmCome(AnotherOrderActivity activity, boolean alarmCome) {
        activity.alarmCome = alarmCome;
    }

    static void openSelectDialog(AnotherOrderActivity activity, int index, String[] dishes) {
        activity.showSelectDialog(index, dishes);
    }

    private void setupRecordsEntry() {
        alarmLayout.setVisibility(View.VISIBLE);
        alarmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AnotherOrderActivity.this, RecordsActivity.class);
                intent.putExtra("sn", getTerminal(AnotherOrderActivity.this).getSn());
                intent.putExtra("state", getTerminal(AnotherOrderActivity.this).getCarstate());
                intent.putExtra("model", getTerminal(AnotherOrderActivity.this).getModel());
                intent.putExtra("version", getTerminal(AnotherOrderActivity.this).getVersions());
                intent.putExtra("commState", getTerminal(AnotherOrderActivity.this).getCommstate());
                intent.putExtra("carid", getTerminal(AnotherOrderActivity.this).getCar_id());
                intent.putExtra("tname", getTerminal(AnotherOrderActivity.this).getTname());
                intent.putExtra("sim", getTerminal(AnotherOrderActivity.this).getSim());
                intent.putExtra("simver", getTerminal(AnotherOrderActivity.this).getSimvers());
                intent.putExtra("autoPrice", getTerminal(AnotherOrderActivity.this).getAudioPrice());
                intent.putExtra("hasSkRecharge", getTerminal(AnotherOrderActivity.this).getHasSkRecharge());
                intent.putExtra("freeCount", getTerminal(AnotherOrderActivity.this).getFreeCount());
                startActivity(intent);
            }
        });
    }

    private void showAlarmTypeDialog() {
        final Dialog dialog = myShowDialog(LayoutIds.alarmTypeDialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView title = (TextView) dialog.findViewById(ViewIds2.dialogTitle);
        title.setText("选择围栏报警类型");

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        ImageButton close = (ImageButton) dialog.findViewById(ViewIds2.dialogCloseButton);
        close.setOnClickListener(closeListener);

        CheckBox mCollectionInArea = (CheckBox) dialog.findViewById(ViewIds2.inAreaCheckBox);
        CheckBox mCollectionOutArea = (CheckBox) dialog.findViewById(ViewIds2.outAreaCheckBox);
        // 根据已保存的报警类型回显勾选状态，默认勾选入区域
        if (StringUtils.isNotBlank(alarmType)) {
            if ("1".equals(alarmType)) {
                mCollectionOutArea.setChecked(true);
                mCollectionInArea.setChecked(false);
            } else if ("2".equals(alarmType)) {
                mCollectionOutArea.setChecked(false);
                mCollectionInArea.setChecked(true);
            } else if ("3".equals(alarmType)) {
                mCollectionOutArea.setChecked(true);
                mCollectionInArea.setChecked(true);
            }
        } else {
            mCollectionOutArea.setChecked(false);
            mCollectionInArea.setChecked(true);
        }

        TextView btnAlarmMode = (TextView) dialog.findViewById(ViewIds2.alarmTypeConfirm);
        btnAlarmMode.setOnClickListener(v -> onAlarmTypeConfirm(mCollectionInArea, mCollectionOutArea, dialog, v));
    }

    static void setAlarmType(AnotherOrderActivity activity, String alarmType) {
        activity.alarmType = alarmType;
    }

    static void openIntervalDialog(AnotherOrderActivity activity) {
        activity.showIntervalDialog2();
    }
}
