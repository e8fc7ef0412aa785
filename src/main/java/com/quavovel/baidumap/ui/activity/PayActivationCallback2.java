/*
 * Handles the terminal-info reply for a request started by TerList2Activity.fetchActivationBase. A
 * result of "1" opens PayActivationActivity with reply fields, the list entry's sn and flag "2",
 * which is the only difference from PayActivationCallback1. Any other result shows a load-failure
 * toast.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;

import app.common.NetworkUtils;
import app.model.TerInfoResult;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

class PayActivationCallback2 extends StringCallback {
    final TerList2Activity activity;
    final TerminalResultDatas datas;

    PayActivationCallback2(TerList2Activity activity, TerminalResultDatas datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // The progress dialog was opened by fetchActivationBase, so it is closed here. An error
        // raises a toast only when no network is available.
        activity.dismissProgressDialog();
        if (!NetworkUtils.isNetAvailable(activity)) {
            activity.showToast("无网络连接");
        }
    }

    @Override
    public void onResponse(String response, int i) {
        activity.dismissProgressDialog();
        TerInfoResult terInfoResult = JSON.parseObject(response, TerInfoResult.class);
        if ("1".equals(terInfoResult.getResult())) {
            TerInfo datas = terInfoResult.getDatas();
            Intent intent = new Intent(activity, PayActivationActivity.class);
            intent.putExtra("balance", datas.getLeftoverActivePrice());
            intent.putExtra("active", datas.getActivePrice());
            intent.putExtra("simbs", datas.getSimbs());
            intent.putExtra("flag", "2");
            intent.putExtra("tname", datas.getTname());
            // The field this.datas, not the shadowing local from the reply, supplies the sn, so it
            // is the sn of the terminal tapped in the list.
            intent.putExtra("sn", this.datas.getSn());
            activity.startActivity(intent);
        } else {
            activity.showToast("加载失败");
        }
    }
}
