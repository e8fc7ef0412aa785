/*
 * Mutable stay record holding time strings, a duration, two optional map points, an address and a
 * type.
 */
package app.model

import com.amap.api.maps.model.LatLng

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class HistoryStayDot (var gpsStartTime:String = "",
                           var gpsEndTime:String = "",
                           var stayTime:Long = 0,
                           var point:LatLng? = null,
                           var oldPoint:LatLng? = null,
                           var address:String = "",
                           var type:String = ""
)
