package com.quavovel.baidumap.ui.activity;

import android.view.View;

import app.ui.binding.CheckItemBinding;

/**
 * A payment page on the check-item layout: what is bought and its price, the WeChat / Alipay rows
 * (one of them chosen, WeChat first) and the pay button.
 */
abstract class PayCheckActivity extends PayBaseActivity {
    CheckItemBinding binding;

    @Override
    protected View createContentView() {
        binding = CheckItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /** Fills the page; the pay button orders (sn, type, years, count) through the chosen channel. */
    protected void show(String title, String label, String hint, String sn, String type, String years, String count) {
        binding.checkTitle.setLeftbtnClickListener(v -> finish());
        binding.checkTitle.setCenterText(title);
        binding.checkLabel.setText(label);
        binding.checkHint.setText(hint);
        binding.firstCheck.setChecked(true);
        binding.firstOption.setOnClickListener(v -> choose(true));
        binding.secondOption.setOnClickListener(v -> choose(false));
        binding.firstCheck.setOnClickListener(v -> choose(true));
        binding.secondCheck.setOnClickListener(v -> choose(false));
        binding.statusText.setOnClickListener(v -> createOrder(sn, type, years, count,
                binding.secondCheck.isChecked() ? "2" : "1"));
    }

    private void choose(boolean weChat) {
        binding.firstCheck.setChecked(weChat);
        binding.secondCheck.setChecked(!weChat);
    }
}
