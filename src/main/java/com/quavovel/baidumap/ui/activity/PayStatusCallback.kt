/*
 * Decides from a server status JSON whether the payment option chosen in PayPlatformActivity may
 * go ahead. It calls submitOrder unless the chosen option is flagged "0" and this app's version is
 * listed in "Androidversions"; in that case it shows the server's message instead. Errors are
 * ignored, so no order is submitted then.
 */
package com.quavovel.baidumap.ui.activity

import com.zhy.http.okhttp.callback.StringCallback
import app.common.AppUtils
import com.alibaba.fastjson.JSON
import okhttp3.Call

class PayStatusCallback(private val activity: PayPlatformActivity) : StringCallback() {
    override fun onError(call: Call, e: Exception?, id: Int) {}
    override fun onResponse(response: String, id: Int) {
        val checkTwo = activity.binding.checkTwo.isChecked
        val checkOne = activity.binding.checkOne.isChecked
        val jsonObject = JSON.parseObject(response)
        if ("0" == jsonObject.getString("wxpay") && checkOne) {
            val ver = jsonObject.getString("Androidversions")
            // This is a substring test: with "3.1,3.2" and a local value of "3.2", the toast shows
            // and no order is placed.
            if (ver.contains(AppUtils.checkLocalVer(activity, activity.packageName))) {
                activity.showToast(jsonObject.getString("wxpaymsg"))
            } else {
                activity.submitOrder()
            }
        } else if ("0" == jsonObject.getString("alipay") && checkTwo) {
            val ver = jsonObject.getString("Androidversions")
            if (ver.contains(AppUtils.checkLocalVer(activity, activity.packageName))) {
                activity.showToast(jsonObject.getString("alipaymsg"))
            } else {
                activity.submitOrder()
            }
        } else {
            activity.submitOrder()
        }
    }
}
