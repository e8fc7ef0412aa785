/*
 * Handles the address lookup response for a track record. When result is "1", it stores
 * datas.address on the TrackRecord and re-shows the marker's info window so it picks up the
 * address. Errors and other results leave everything unchanged.
 */
package com.quavovel.baidumap.ui.activity

import com.alibaba.fastjson.JSON
import com.amap.api.maps.model.Marker
import com.zhy.http.okhttp.callback.StringCallback
import app.model.TrackRecord
import okhttp3.Call

// 地址查询回调
class TapeAddressCallback(
    private val record: TrackRecord,
    private val mMarker: Marker
) : StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: String?, id: Int) {
        val jsonObject = JSON.parseObject(response)
        if ("1" == jsonObject.getString("result")) {
            val datas = jsonObject.getJSONObject("datas")
            record.address = datas.getString("address")
            // 刷新MarkerWindow
            mMarker.showInfoWindow()
        }
    }
}
