/*
 * Sells SMS packs for one device: five packs from 100 to 500 messages, with the first pack and the
 * WeChat row checked at start. The confirm button reads the checked pack and the checked channel
 * and passes them to createOrder, which makes the order and follows it.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import app.ui.binding.RadioSettingsBinding3;

/**
 * SMS top-up of a device: shows the SMS left (msg) and sells packs of 100 to 500 messages, paid by
 * WeChat or Alipay.
 */
public class PayActivity extends PayBaseActivity {
    RadioSettingsBinding3 binding;

    @Override
    protected View createContentView() {
        binding = RadioSettingsBinding3.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String sn = intent.getStringExtra("sn");
        binding.titleView.setLeftbtnClickListener(v -> finish());
        binding.titleView.setCenterText("短信充值");
        binding.firstTextView.setText(intent.getStringExtra("name") + "  " + sn);
        binding.secondTextView.setText("剩余短信：" + intent.getStringExtra("msg") + "条");
        RadioButton[] packs = {binding.firstRadioButton, binding.secondRadioButton, binding.thirdRadioButton,
                binding.fourthRadioButton, binding.fifthRadioButton};
        for (int i = 0; i < packs.length; i++) {
            // Labels follow the index: index 0 gives 100条 and index 4 gives 500条. The confirm
            // handler relies on this same order.
            packs[i].setText((i + 1) * 100 + "条");
        }
        binding.firstRadioButton.setChecked(true);
        binding.firstCheckBox.setChecked(true);
        binding.firstRowLayout.setOnClickListener(v -> choose(true));
        binding.secondRowLayout.setOnClickListener(v -> choose(false));
        binding.confirmButton.setOnClickListener(v -> {
            // The count starts at 1 (100 messages) in case no pack is checked, and the last
            // checked pack wins. With the third pack checked, count is 3 and the order asks for
            // 300.
            int count = 1;
            for (int i = 0; i < packs.length; i++) {
                if (packs[i].isChecked()) {
                    count = i + 1;
                }
            }
            createOrder(sn, "4", "1", String.valueOf(count * 100), binding.secondCheckBox.isChecked() ? "2" : "1");
        });
    }

    /**
     * Checks one channel box and clears the other. The confirm handler reads only the second box:
     * Alipay ("2") when it is checked, WeChat ("1") otherwise.
     */
    private void choose(boolean weChat) {
        binding.firstCheckBox.setChecked(weChat);
        binding.secondCheckBox.setChecked(!weChat);
    }
}
