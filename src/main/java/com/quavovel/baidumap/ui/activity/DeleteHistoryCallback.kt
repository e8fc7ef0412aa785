/*
 * Handles the reply to a history-delete request for a NewHistoryActivity. On a request error it
 * closes the progress dialog and picks its toast by whether a network is available. On a "1"
 * result it clears the track state, then removes and empties both marker lists.
 */
package com.quavovel.baidumap.ui.activity

import app.common.NetworkUtils
import app.http.callback.StringCallback
import com.alibaba.fastjson.JSON
import okhttp3.Call

class DeleteHistoryCallback(private val activity: NewHistoryActivity) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        when (NetworkUtils.isNetAvailable(activity)) {
            false -> {
                activity.dismissProgressDialog()
                activity.showToast("无网络连接")
            }
            else -> {
                activity.dismissProgressDialog()
                activity.showToast("历史记录删除失败!")
            }
        }
    }

    override fun onResponse(response: String, id: Int) {
        val json = JSON.parseObject(response)
        val result = json.getString("result")
        if ("1" == result) {
            activity.showToast("历史记录删除成功!")
            activity.clearTrackState()
            // Each marker's remove() runs before its list is emptied. A null list or a null entry
            // is skipped.
            activity.historyMarkers?.forEach {
                it?.remove()
            }
            activity.historyMarkers?.clear()
            activity.dayMarkers?.forEach {
                it?.remove()
            }
            activity.dayMarkers?.clear()
        } else
            activity.showToast("历史记录删除失败!")
    }

}
