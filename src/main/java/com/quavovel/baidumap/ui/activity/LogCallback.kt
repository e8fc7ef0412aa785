package com.quavovel.baidumap.ui.activity

import okhttp3.Call
import app.http.callback.StringCallback

class LogCallback : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        // nothing
    }
}
