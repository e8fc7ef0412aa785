package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Activation fee of a device with a card pack (simbs > 0): shows the activity price and the
 * balance left, and pays the activation (flag "1" from the confirm route, "2" otherwise).
 */
public class PayActivationActivity extends PayCheckActivity {
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String sn = intent.getStringExtra("sn");
        show("激活缴费", intent.getStringExtra("tname") + "  " + sn,
                "激活费用：￥" + intent.getStringExtra("active") + "  剩余：￥" + intent.getStringExtra("balance"),
                sn, "7", intent.getStringExtra("flag"), "1");
    }
}
