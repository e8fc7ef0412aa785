package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.CheckItemBinding;

/**
 * Activation fee of a device with a card pack (simbs > 0): shows the activity price and the
 * balance left, and pays the activation (flag "1" from the confirm route, "2" otherwise).
 */
public class PayActivationActivity extends PayBaseActivity {
    CheckItemBinding binding;

    @Override
    protected View createContentView() {
        binding = CheckItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String sn = intent.getStringExtra("sn");
        binding.checkTitle.setLeftbtnClickListener(v -> finish());
        binding.checkTitle.setCenterText("激活缴费");
        binding.checkLabel.setText(intent.getStringExtra("tname") + "  " + sn);
        binding.checkHint.setText("激活费用：￥" + intent.getStringExtra("active") + "  剩余：￥" + intent.getStringExtra("balance"));
        PayChannels.wire(binding);
        binding.statusText.setOnClickListener(v -> createOrder(sn, "7", intent.getStringExtra("flag"), "1",
                binding.secondCheck.isChecked() ? "2" : "1"));
    }
}
