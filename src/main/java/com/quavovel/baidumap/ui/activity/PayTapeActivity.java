package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.CheckItemBinding;

/** The recording data pack ("流量加油包") of a device, at the device's audio price. */
public class PayTapeActivity extends PayBaseActivity {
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
        binding.checkTitle.setCenterText("流量加油包");
        binding.checkLabel.setText(intent.getStringExtra("name") + "  " + sn);
        binding.checkHint.setText("价格：￥" + intent.getStringExtra("audioPrice"));
        PayChannels.wire(binding);
        binding.statusText.setOnClickListener(v -> createOrder(sn, "6", "1", "1",
                binding.secondCheck.isChecked() ? "2" : "1"));
    }
}
