/*
 * Renews one device's platform service or its IoT card. initData reads the device, the kind of
 * renewal and the prices, then fills the two term options and the channel rows. A tap on the pay
 * button disables the button, starts SettleCountDownTimer and asks Pay/clientPayState about the
 * device, handing the answer to PayStatusCallback. submitOrder turns the page's state into
 * createOrder's type and years codes, and onPaid shows the new end time from the service.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import app.common.AppConfig;
import app.common.AppUtils;
import app.ui.binding.FormPageBinding;

/**
 * Renewal of a device's platform service (flag true, the default) or of its IoT card (flag
 * false): one year or the longer term, paid by WeChat or Alipay. The pay button is locked for 10 s
 * after a tap (SettleCountDownTimer); the pay channels the service has switched off for this app
 * version are refused (PayStatusCallback), otherwise the order is made (submitOrder).
 */
public class PayPlatformActivity extends PayBaseActivity {
    FormPageBinding binding;
    private String sn;
    /**
     * True for platform renewal, which is also the default when the flag extra is absent. False
     * for the IoT card.
     */
    private boolean platform;
    /**
     * Only matters when platform is true. It selects the serviceOne/serviceThree prices and order
     * type "3".
     */
    private boolean wholeFee;
    /**
     * Source of prices. An empty TerInfo is used when there is no sim_info extra, so the getters
     * below need no null check.
     */
    private TerInfo simInfo;

    @Override
    protected View createContentView() {
        binding = FormPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        sn = intent.getStringExtra("sn");
        platform = intent.getBooleanExtra("flag", true);
        wholeFee = intent.getBooleanExtra("wholeFee", false);
        simInfo = (TerInfo) intent.getSerializableExtra("sim_info");
        if (simInfo == null) {
            simInfo = new TerInfo();
        }
        binding.title.setLeftbtnClickListener(v -> finish());
        binding.title.setCenterText(platform ? "平台续费" : "物联卡续费");
        binding.labelOne.setText(intent.getStringExtra("name"));
        binding.labelTwo.setText(sn);
        binding.labelThree.setText(intent.getStringExtra("sim"));
        binding.labelFour.setText(platform ? intent.getStringExtra("endtime") : intent.getStringExtra("wlkendtime"));
        // There are three price sets. Whole-fee platform uses the intent prices with TerInfo as
        // fallback. Plain platform offers one year or lifetime. The card offers one or three
        // years. submitOrder maps the second option the same way.
        if (platform && wholeFee) {
            binding.optionOne.setText("一年 ￥" + fee(intent.getStringExtra("serviceOne"), simInfo.getServiceOne()));
            binding.optionTwo.setText("三年 ￥" + fee(intent.getStringExtra("serviceThree"), simInfo.getServiceThree()));
        } else if (platform) {
            binding.optionOne.setText("一年 ￥" + simInfo.getPtoneyear());
            binding.optionTwo.setText("终身 ￥" + simInfo.getPtallyear());
        } else {
            binding.optionOne.setText("一年 ￥" + simInfo.getSimoneyear());
            binding.optionTwo.setText("三年 ￥" + simInfo.getSimThreeYear());
        }
        // The listener is set before optionOne is checked, so the check below fires it and
        // labelFive shows the first price at once.
        binding.optionGroup.setOnCheckedChangeListener((group, checkedId) -> showPrice());
        binding.optionOne.setChecked(true);
        binding.checkOne.setChecked(true);
        binding.rowFour.setOnClickListener(v -> choosePayType(true));
        binding.rowFive.setOnClickListener(v -> choosePayType(false));
        binding.checkOne.setOnClickListener(v -> choosePayType(true));
        binding.checkTwo.setOnClickListener(v -> choosePayType(false));
        binding.submitButton.setOnClickListener(v -> settle());
    }

    /**
     * An extra that is present wins even if it is empty. Only a missing extra falls back to the
     * TerInfo price.
     */
    private static String fee(String extra, String fallback) {
        return extra != null ? extra : fallback;
    }

    private void choosePayType(boolean weChat) {
        binding.checkOne.setChecked(weChat);
        binding.checkTwo.setChecked(!weChat);
    }

    private void showPrice() {
        CharSequence option = binding.optionTwo.isChecked() ? binding.optionTwo.getText() : binding.optionOne.getText();
        // Keeps the text from the ￥ sign onward, so "一年 ￥120" shows "￥120". Each option text set
        // in initData contains ￥.
        binding.labelFive.setText(option.subSequence(option.toString().indexOf('￥'), option.length()));
    }

    private void settle() {
        // Disabled before the request, so taps during the lock start no further checks.
        binding.submitButton.setEnabled(false);
        new SettleCountDownTimer(this).start();
        OkHttpUtils.get().url(AppConfig.getBaseUrl() + "/Pay/clientPayState")
                .addParams("sn", sn).addParams("jm", AppUtils.secretStr(sn))
                .build().execute(new PayStatusCallback(this));
    }

    /** Makes the order for the chosen term and channel. */
    public void submitOrder() {
        // Type "2" for the card, "3" for whole-fee platform, and "1" for plain platform.
        String type = !platform ? "2" : wholeFee ? "3" : "1";
        // The first option is one year. The second is "99" (lifetime) only on the plain platform
        // page and "3" otherwise, matching the labels from initData. For example, whole-fee
        // platform with the second option gives type "3" and years "3".
        String years = binding.optionOne.isChecked() ? "1" : platform && !wholeFee ? "99" : "3";
        createOrder(sn, type, years, "1", binding.checkTwo.isChecked() ? "2" : "1");
    }

    @Override
    protected void onPaid(JSONObject datas) {
        // The endtime from the pay-state answer replaces the end date shown in labelFour.
        binding.labelFour.setText(datas.getString("endtime"));
        super.onPaid(datas);
    }
}
