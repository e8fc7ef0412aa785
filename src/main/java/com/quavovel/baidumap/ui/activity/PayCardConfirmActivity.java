/*
 * Pays a card order already made elsewhere. The shared check page shows the order id, the card
 * count and the total, then orders type "8" with years "1" and the card count as count. The order
 * id goes where other pages pass a device number.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;

/** Pays an IoT-card order made on PayCardActivity (orderId, cardNum, price). */
public class PayCardConfirmActivity extends PayCheckActivity {
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        String orderId = intent.getStringExtra("orderId");
        String cardNum = intent.getStringExtra("cardNum");
        show("确认订单", "订单号：" + orderId,
                "物联网卡 " + cardNum + " 张，合计：￥" + intent.getStringExtra("price"),
                orderId, "8", "1", cardNum);
    }
}
