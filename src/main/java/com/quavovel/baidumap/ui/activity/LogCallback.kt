/*
 * Callback for fire-and-forget requests that prints the stack trace of a failed call and ignores
 * any response body.
 */
package com.quavovel.baidumap.ui.activity

import okhttp3.Call
import com.zhy.http.okhttp.callback.StringCallback

class LogCallback : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        // nothing
    }
}
