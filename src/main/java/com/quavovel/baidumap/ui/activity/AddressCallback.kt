/*
 * Sets a stay dot's address from a JSON reply whose result is "1", then reopens the marker's info
 * window; request errors change nothing.
 */
package com.quavovel.baidumap.ui.activity

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.model.Marker
import com.zhy.http.okhttp.callback.StringCallback
import app.model.HistoryStayDot
import okhttp3.Call

class AddressCallback(private val stayDot: HistoryStayDot, private val marker: Marker) :
    StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {}
    override fun onResponse(response: String, id: Int) {
        val json: JSONObject = JSON.parseObject(response)
        if ("1" == json.getString("result")) {
            val address = json.getJSONObject("datas").getString("address")
            // This throws if the reply has no address string in datas, even when the result is
            // "1".
            stayDot.address = address!!
            marker.showInfoWindow()
        }
    }
}
