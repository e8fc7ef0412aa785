package com.quavovel.baidumap.ui.activity;

import app.ui.binding.CheckItemBinding;

/** The WeChat / Alipay rows of a payment page: one of them is chosen, WeChat first. */
final class PayChannels {
    private PayChannels() {
    }

    static void wire(CheckItemBinding binding) {
        binding.firstCheck.setChecked(true);
        binding.firstOption.setOnClickListener(v -> choose(binding, true));
        binding.secondOption.setOnClickListener(v -> choose(binding, false));
        binding.firstCheck.setOnClickListener(v -> choose(binding, true));
        binding.secondCheck.setOnClickListener(v -> choose(binding, false));
    }

    private static void choose(CheckItemBinding binding, boolean weChat) {
        binding.firstCheck.setChecked(weChat);
        binding.secondCheck.setChecked(!weChat);
    }
}
