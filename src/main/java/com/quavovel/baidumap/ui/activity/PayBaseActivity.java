/*
 * Ordering flow shared by the payment screens. A subclass calls createOrder, which posts the order
 * as JSON to Pay/clientPay. On success it remembers the returned order id and opens the returned
 * payUrl through ACTION_VIEW. When the screen returns to the front, onResume asks Pay/selPayState
 * about that id; a paid state clears it and calls onPaid, which subclasses override to refresh
 * their views. prefs is only set in initData, so createOrder needs initData to have run.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * What the payment pages share: the order is made on the billing service (Pay/clientPay), paid on
 * the pay page it names, and its state (Pay/selPayState) read back when the screen comes back to
 * the front. Only the billing service decides that an order is paid.
 */
abstract class PayBaseActivity extends BaseActivity {
    protected PreferenceStore prefs;
    /**
     * Id of the order last made here that has not yet been seen paid. Null means onResume has
     * nothing to check.
     */
    private String pendingOrder;

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        prefs = new PreferenceStore(this, "CarGps");
    }

    /** payType "1" WeChat, "2" Alipay; years "99" means lifetime. */
    protected void createOrder(String sn, String type, String years, String count, String payType) {
        String vid = prefs.getString("vid");
        JSONObject params = new JSONObject();
        params.put("vipId", vid);
        params.put("sn", sn);
        params.put("orderid", AppUtils.getOutTradeNo());
        params.put("type", type);
        params.put("years", years);
        params.put("count", count);
        params.put("payType", payType);
        params.put("bz", "android");
        params.put("jm", AppUtils.secretStr(vid));
        showLoading("正在下单");
        OkHttpUtils.postString().url(AppConfig.getBaseUrl() + "/Pay/clientPay")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params.toJSONString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // Only the missing-network case gets a message here.
                        if (!NetworkUtils.isNetAvailable(PayBaseActivity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        JSONObject json = JSON.parseObject(response);
                        // Result "1" means the order was made. Any other value shows the service's
                        // msg and leaves pendingOrder unchanged.
                        if ("1".equals(json.getString("result"))) {
                            JSONObject datas = json.getJSONObject("datas");
                            // Stored before leaving for the pay page, so the onResume that runs on
                            // return checks this order.
                            pendingOrder = datas.getString("orderid");
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(datas.getString("payUrl"))));
                        } else {
                            showTips(json.getString("msg"));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingOrder == null) {
            return;
        }
        // Copied so the callback's tip names the order this request asked about, even if
        // pendingOrder changes in the meantime.
        String orderid = pendingOrder;
        OkHttpUtils.get().url(AppConfig.getBaseUrl() + "/Pay/selPayState")
                .addParams("orderid", orderid).addParams("jm", AppUtils.secretStr(orderid))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        // Paid needs both result "1" and datas.state "1". Any other answer keeps
                        // pendingOrder, so each later return to the screen asks again and shows
                        // the tip again.
                        if ("1".equals(json.getString("result")) && "1".equals(json.getJSONObject("datas").getString("state"))) {
                            // Cleared before onPaid, so a later onResume does not report the same
                            // order twice.
                            pendingOrder = null;
                            onPaid(json.getJSONObject("datas"));
                        } else {
                            showTips("订单" + orderid + "尚未支付，请完成支付");
                        }
                    }
                });
    }

    /** The billing service reports the order paid. */
    protected void onPaid(JSONObject datas) {
        // Overrides call super to keep this tip, as PayPlatformActivity does after updating its
        // end date.
        showTips("支付成功");
    }
}
