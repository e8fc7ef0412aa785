/*
 * Supplies 256-pixel tiles to an AMap tile overlay by putting the x, y and zoom values into a
 * fixed imagery URL. It returns null when the URL cannot be built.
 */
package com.quavovel.baidumap.ui.activity

import com.amap.api.maps.model.UrlTileProvider
import java.net.URL

// Google影像瓦片提供者
class GoogleTileProvider : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, z: Int): URL? {
        val urlString = "http://mt1.google.cn/vt/lyrs=y&src=app&scale=2&gl=cn&hl=zh-CN&x=$x&y=$y&z=$z&s=Galil.png"
        return try {
            URL(urlString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
