/*
 * Sells one device's phone-alarm service by the month or by the year. Prices come from the intent,
 * and the submit button orders type "5" for the chosen term and channel through PayBaseActivity.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.ExtendedFormPageBinding;

/** The phone-alarm service of a device, by the month or by the year (telServiceMonth/Year). */
public class PayServiceActivity extends PayBaseActivity {
    ExtendedFormPageBinding binding;

    @Override
    protected View createContentView() {
        binding = ExtendedFormPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String sn = intent.getStringExtra("sn");
        binding.title.setLeftbtnClickListener(v -> finish());
        binding.title.setCenterText("电话报警服务");
        binding.labelOne.setText(intent.getStringExtra("tname"));
        binding.labelTwo.setText(sn);
        binding.labelThree.setText(intent.getStringExtra("sim"));
        binding.optionOne.setText("包月 ￥" + intent.getStringExtra("telServiceMonth"));
        binding.optionTwo.setText("包年 ￥" + intent.getStringExtra("telServiceYear"));
        binding.optionOne.setChecked(true);
        binding.checkOne.setChecked(true);
        binding.rowFour.setOnClickListener(v -> choose(true));
        binding.rowSix.setOnClickListener(v -> choose(false));
        // years carries the term: "0" for the monthly option and "1" for the yearly one. count is
        // "1", and the channel is Alipay ("2") only when checkTwo is checked.
        binding.submitButton.setOnClickListener(v -> createOrder(sn, "5", binding.optionOne.isChecked() ? "0" : "1", "1",
                binding.checkTwo.isChecked() ? "2" : "1"));
    }

    /**
     * Checks one channel box and clears the other.
     */
    private void choose(boolean weChat) {
        binding.checkOne.setChecked(weChat);
        binding.checkTwo.setChecked(!weChat);
    }
}
