/*
 * Handles the address lookup response for a stay point on a route. When result is "1", it copies
 * datas.address into the HistoryStayDot and calls showInfoWindow, so the marker's window redraws
 * with the address. Errors and other results are ignored.
 */
package com.quavovel.baidumap.ui.activity

import com.alibaba.fastjson.JSON
import com.amap.api.maps.model.Marker
import com.zhy.http.okhttp.callback.StringCallback
import app.model.HistoryStayDot
import okhttp3.Call

// 显示路线上的可以点击的marker信息
class MarkerAddressCallback(
    private val record: HistoryStayDot,
    private val mMarker: Marker
) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: String?, id: Int) {
        val jsonObject = JSON.parseObject(response)
        if ("1" == jsonObject.getString("result")) {
            val datas = jsonObject.getJSONObject("datas")
            record.address = datas.getString("address")!!
            // 刷新MarkerWindow
            mMarker.showInfoWindow()
        }
    }
}
