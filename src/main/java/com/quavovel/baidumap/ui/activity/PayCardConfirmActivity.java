package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.CheckItemBinding;

/** Pays an IoT-card order made on PayCardActivity (orderId, cardNum, price). */
public class PayCardConfirmActivity extends PayBaseActivity {
    CheckItemBinding binding;

    @Override
    protected View createContentView() {
        binding = CheckItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String orderId = intent.getStringExtra("orderId");
        binding.checkTitle.setLeftbtnClickListener(v -> finish());
        binding.checkTitle.setCenterText("确认订单");
        binding.checkLabel.setText("订单号：" + orderId);
        binding.checkHint.setText("物联网卡 " + intent.getStringExtra("cardNum") + " 张，合计：￥" + intent.getStringExtra("price"));
        PayChannels.wire(binding);
        binding.statusText.setOnClickListener(v -> createOrder(orderId, "8", "1", intent.getStringExtra("cardNum"),
                binding.secondCheck.isChecked() ? "2" : "1"));
    }
}
