/*
 * Fetches a device's details by serial number and, once they arrive, enables two payment entry
 * points built from them. initData reads the serial from the launching intent and starts
 * loadTerInfo. A successful response reaches bindActions through applyTerminalInfo, which attaches
 * click handlers that open PayServiceActivity or PayActivity with the device's fields. Until then,
 * this class sets no handlers on the two buttons. Both system back and the title's left button go
 * through myBack.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.quavovel.baidumap.ui.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import app.model.TerInfoResult;
import app.ui.binding.ProfileBinding;

import java.util.HashMap;

import okhttp3.Call;

public class ServiceAddActivity extends BaseActivity {
    /**
     * Set from the "sn" extra in initData before loadTerInfo sends it, and also forwarded to both
     * payment screens.
     */
    private String serialNumber;
    private PreferenceStore sysso;
    private ProfileBinding binding;

    private void loadTerInfo() {

        String vid = sysso.getString("vid");
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", serialNumber);
        params.put("vip_id", vid);
        params.put("newImg", "1");
        // jm is derived from the serial number, not from vid.
        params.put("jm", AppUtils.secretStr(serialNumber));

        GetBuilder builder = OkHttpUtils.get().url("http://api.tracker-service.example/Terminal/bcx_selTerInfo");
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, int id) {
                dismissProgressDialog();
                // A failure is reported as "no network" when no connection is available, and as a
                // load failure otherwise.
                if (!NetworkUtils.isNetAvailable(ServiceAddActivity.this)) {
                    showToast("无网络连接");

                } else {
                    showToast("加载失败");
                }

            }

            @Override
            public void onResponse(final String response, int id) {
                dismissProgressDialog();
                System.out.println("sss:" + response);
                TerInfoResult resp = JSON.parseObject(response, TerInfoResult.class);
                // Only result "1" counts as success; because "1" is the receiver, a missing result
                // is also treated as a failure.
                if ("1".equals(resp.getResult())) {

                    TerInfo info = resp.getDatas();
                    applyTerminalInfo(ServiceAddActivity.this, info);
                } else {
                    showToast("加载失败");
                }
            }
        });
    }

    /**
     * Returns code 300 with an empty extras Bundle, so the caller learns only that this screen
     * closed.
     */
    public void myBack() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        resultIntent.putExtras(bundle);
        this.setResult(300, resultIntent);
        finish();
    }


    private void openServicePay(TerInfo info, String strFlag, View vw) {
        Intent in = new Intent(this, PayServiceActivity.class);
        in.putExtra("sn", serialNumber);
        in.putExtra("sim", info.getSim());
        in.putExtra("tname", info.getTname());
        in.putExtra("telServiceMonth", info.getTelServiceMonth());
        in.putExtra("telServiceYear", info.getTelServiceYear());
        // nowtime is passed through unchanged from this activity's own launching intent. Here flag
        // is the string "2", while openPayment sends a boolean flag.
        in.putExtra("nowtime", strFlag);
        in.putExtra("flag", "2");
        startActivity(in);
    }

    private void openPayment(TerInfo info, View vw) {
        Intent in = new Intent(this, PayActivity.class);
        in.putExtra("sn", serialNumber);
        in.putExtra("sim", info.getSim());
        in.putExtra("name", info.getTname());
        in.putExtra("flag", true);
        in.putExtra("msg", info.getSimmsg());
        startActivity(in);
    }

    /**
     * Static entry point used by the response callback; it only calls bindActions on the given
     * activity.
     */
    static void applyTerminalInfo(ServiceAddActivity activity, TerInfo info) {
        activity.bindActions(info);
    }

    private void bindActions(TerInfo info) {
        // Read when the response arrives and captured by the service-pay handler.
        String temp = getIntent().getStringExtra("nowtime");
        // Each successful load replaces the earlier handlers with ones that hold the new info.
        binding.servicePayButton.setOnClickListener(v -> openServicePay(info, temp, v));
        binding.payButton.setOnClickListener(v -> openPayment(info, v));
    }

    @Override
    protected View createContentView() {
        ProfileBinding inflated = ProfileBinding.inflate(getLayoutInflater());
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // An enabled callback that routes system back through myBack, so both back paths return
        // the same result.
        getOnBackPressedDispatcher().addCallback(new ServiceAddActivity.MyBackPress());

        sysso = new PreferenceStore(this, "CarGps");
        binding.titleView.setLeftbtnClickListener(new TitleView.OnClickListener() {
            @Override
            public void onClickListener(View view) {
                myBack();
            }
        });
        // Null if the launching intent has no "sn" extra; the request is sent either way.
        serialNumber = intent.getStringExtra("sn");
        loadTerInfo();
    }

    private class MyBackPress extends OnBackPressedCallback {
        public MyBackPress() {
            super(true);
        }

        @Override
        public void handleOnBackPressed() {
            myBack();
        }
    }
}
