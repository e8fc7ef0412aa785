package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/** The recording data pack ("流量加油包") of a device, at the device's audio price. */
public class PayTapeActivity extends PayCheckActivity {
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String sn = intent.getStringExtra("sn");
        show("流量加油包", intent.getStringExtra("name") + "  " + sn,
                "价格：￥" + intent.getStringExtra("audioPrice"), sn, "6", "1", "1");
    }
}
