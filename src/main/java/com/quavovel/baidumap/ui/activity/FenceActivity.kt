/*
 * Shows a circular geofence around a vehicle on an AMap view, lets the user resize it, and saves
 * it to a server. Startup runs initData, then initMap, then loadFenceData, then the car marker,
 * then setupListeners. initMap reads the car positions from the intent, and loadFenceData fetches
 * any saved fence and draws it with drawFence. The seek bar and ±1 buttons redraw the circle
 * through drawFence, which keeps the shared radius field. Tapping the title uploads the fence,
 * then picks the alarm type in a dialog, then uploads the type and returns the radius to the
 * caller.
 */
package com.quavovel.baidumap.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.quavovel.baidumap.R
import app.base.BaseActivity
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.builder.PostStringBuilder
import com.zhy.http.okhttp.callback.StringCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import app.ui.binding.MapZoomBinding
import com.zhy.http.okhttp.OkHttpUtils
import app.fence.Fence
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.common.AppConfig
import app.common.AppUtils
import java.util.ArrayList

class FenceActivity : BaseActivity() {

    /**
     * Assigned in initMap, so every method that touches the map must run after initMap.
     */
    private lateinit var mapView: MapView
    private lateinit var aMap: AMap

    /**
     * The single circle on the map; drawFence removes it before adding a new one, so at most one
     * fence circle is shown.
     */
    private var circle: Circle? = null
    /**
     * Current fence radius in meters, written only by drawFence and the ±1 buttons; uploadFence
     * sends it truncated to an int.
     */
    private var radius: Double = 0.toDouble()

    /**
     * centerPoint is where the circle is drawn; the "old" points hold the second coordinate pair
     * from the intent or server, and uploadFence sends oldCenterPoint's coordinates.
     */
    private lateinit var centerPoint: LatLng
    private lateinit var oldCenterPoint: LatLng
    private lateinit var carPoint: LatLng
    private lateinit var oldCarPoint: LatLng
    private lateinit var fenceList: ArrayList<Any>

    private lateinit var binding: MapZoomBinding

    /**
     * Radius bounds in meters; seek bar progress p maps to minRadius + p, so progress 0 means 300
     * m.
     */
    private val minRadius = 300.0
    private val maxRadius = 5000.0


    /**
     * Defaults until loadFenceData copies aco and typ from the server; alarmType is sent as "aco"
     * and fenceType decides the dialog's initial checkboxes.
     */
    private var alarmType = "1"
    private var fenceType = "2"

    override fun createContentView(): View {
        binding = MapZoomBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * These lifecycle overrides forward to mapView, which the AMap MapView needs to create, pause,
     * resume, save and release its map.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mapView!!.onSaveInstanceState(outState)
    }

    private fun setupListeners() {
        //zoomSeekBar控制progresschange事件
        binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for both user drags and programmatic progress changes, so setting progress
            // elsewhere also redraws at 300 + progress around centerPoint.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                drawFence(minRadius + progress, centerPoint)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })


        //-1操作按钮
        binding.zoomOut.setOnClickListener(View.OnClickListener {
            // Steps by one meter and stays inside the bounds: at 300 m the minus button does
            // nothing, and at 5000 m the plus button does nothing. Progress is resynced
            // afterwards, which triggers onProgressChanged and redraws once more.
            if (radius > minRadius) {
                radius += -1.0 ;
                drawFence(radius, centerPoint)
                binding.zoomSeekBar.progress = (radius - minRadius).toInt()
            }
        })

        //+1操作按钮
        binding.zoomIn.setOnClickListener(View.OnClickListener {
            if (radius < maxRadius) {
                radius += 1.0
                drawFence(radius, centerPoint)
                binding.zoomSeekBar.progress = (radius - minRadius).toInt()
            }
        })

        binding.title.setOnClickListener(View.OnClickListener {
            // The upload uses the old car coordinates, not the circle's drawn centerPoint.
            oldCenterPoint = oldCarPoint
            //上传围栏信息
            uploadFence()
        })

        // Re-centers the camera and circle on the car at the current radius; centerPoint is not
        // changed, so later seek bar moves draw around centerPoint again.
        binding.nativeExpressContainer2.setRightBtnClickListener(View.OnClickListener {
            val u = CameraUpdateFactory.newLatLng(carPoint)
            aMap.animateCamera(u)
            drawFence(radius, carPoint)
        })
        binding.nativeExpressContainer2.setLeftbtnClickListener(View.OnClickListener {
            finish()
        })

        // Mode 1 removes the circle and hides the maps view; other modes only show the view again,
        // and the circle returns on the next drawFence call.
        binding.nativeExpressContainer2.setCenterSwitchBtnListener { mode, _ ->
            if (mode == 1) {
                circle?.remove()
                binding.maps.visibility = View.GONE
            } else {
                binding.maps.visibility = View.VISIBLE
            }
        }

        aMap.addOnMapClickListener {
        }

    }

    /**
     * Bottom-center anchor (0.5, 1) puts the pin's tip on carPoint; needs carPoint from initMap.
     */
    private fun addCarMarker(){
        val options = MarkerOptions()
        options.position(carPoint)
                //设置marker的锚点
                .anchor(0.5f, 1f)
                // 设置marker是否可拖拽
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.car_marker)))
                .setFlat(true)
        //在地图上添加marker
        aMap.addMarker(options)
    }


    /**
     * Replaces the circle, records the radius, and zooms the camera to fit it using zoomForRadius.
     * For example, 300 m gives zoom 16 and the label "300米".
     */
    private fun drawFence(radius: Double, point: LatLng?) {
        if (circle != null) {
            circle!!.remove()
        }

        //1.绘制圆形
        circle = aMap.addCircle(CircleOptions()
                .center(point)
                .radius(radius)
                .fillColor(Color.parseColor("#aa49a5fe"))
                .strokeWidth(0f))
        this.radius = radius
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoomForRadius(this.radius)))
        binding.title1.text = "${this.radius.toInt()}米"
    }

    /**
     * initMap must come before loadFenceData and addCarMarker, because both read carPoint and
     * aMap.
     */
    private fun initView(bundle: Bundle?) {
        binding.nativeExpressContainer2.setRightImage(R.drawable.locate_car)
        fenceList = arrayListOf()
        //init mapview
        initMap(bundle)
        loadFenceData()

        addCarMarker()

    }

    /**
     * The request is asynchronous, and the callbacks draw the fence. "sn" and "tid" extras are
     * required; a missing one throws at the !! before any request is sent.
     */
    private fun loadFenceData() {
        showProgressDialog("正在加载数据,请稍候...")
        val sn = intent.getStringExtra("sn")!!
        val tid = intent.getStringExtra("tid")!!
        val params = hashMapOf("sn" to sn,
                "t_id" to tid,
                "jm" to AppUtils.secretStr(sn))
        val callback = object : StringCallback() {
            // On network failure the fence falls back to the car position at the minimum radius.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                dismissProgressDialog()
                showToast("围栏数据加载失败")
                centerPoint = carPoint
                oldCenterPoint = oldCarPoint
                binding.zoomSeekBar.progress = 0
                drawFence(minRadius, carPoint)
            }

            override fun onResponse(response: String?, id: Int) {
                dismissProgressDialog()
                val latRes = JSON.parseObject(response)
                val result = latRes.getString("result")
                println("latres:" + latRes)
                // "1" means a saved fence exists in "datas", and "0" means none, so the car
                // position is used. Any other result draws nothing.
                if ("1" == result) {
                    val fence = JSON.parseObject(latRes.getString("datas"), Fence::class.java)
                    centerPoint = LatLng(fence.glat.toDouble(), fence.glon.toDouble())
                    oldCenterPoint = LatLng(fence.oldlat.toDouble(), fence.oldlon.toDouble())
                    radius = fence.rad.toDouble()

                    alarmType = fence.aco
                    fenceType = fence.typ

                    // 围栏中心坐标为0时以车辆位置为中心
                    if (fence.glat.toDouble() == 0.0 || fence.glon.toDouble() == 0.0) {
                        centerPoint = carPoint
                        oldCenterPoint = oldCarPoint
                        binding.zoomSeekBar.progress = 0
                        drawFence(minRadius, carPoint)
                        return
                    }
                    // With rad 1000, progress becomes 700, which itself redraws; the next line
                    // then draws with the exact saved radius.
                    binding.zoomSeekBar.progress = radius.toInt() - minRadius.toInt()

                    drawFence(fence.rad.toDouble(), centerPoint)
                } else if ("0" == result) {
                    centerPoint = carPoint
                    oldCenterPoint = oldCarPoint
                    drawFence(minRadius, carPoint)
                }
            }

        }
        val request = OkHttpUtils.get()
                .url("https://apiv7.tracker.example/Command/selWL") as GetBuilder
        val request1 = request.params(params).build()
        request1.execute(callback)
    }

    private fun initMap(bundle: Bundle?) {
        //获取地图控件引用
        mapView = findViewById<View>(R.id.mapView) as MapView
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView!!.onCreate(bundle)
        aMap = mapView!!.map
        aMap.uiSettings.isZoomControlsEnabled = false

        // All four coordinate extras must be present and numeric, or the !! or parseDouble throws
        // during startup.
        val lat = intent.getStringExtra("lat")!!
        val lon = intent.getStringExtra("lon")!!
        val oldLat = intent.getStringExtra("oldlat")!!
        val oldLon = intent.getStringExtra("oldlon")!!
        carPoint = LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lon))
        oldCarPoint = LatLng(java.lang.Double.parseDouble(oldLat), java.lang.Double.parseDouble(oldLon))
        val u = CameraUpdateFactory.newLatLngZoom(carPoint, 16f)
        aMap.animateCamera(u)
    }


    /**
     * Posts the alarm type as JSON. Errors are ignored silently; a result other than "1" also
     * shows nothing.
     */
    private fun uploadFenceType(typ: String) {
        val json = JSONObject()
        val tid = intent.getStringExtra("tid")!!
        json["t_id"] = tid
        json["typ"] = typ
        json["jm"] = AppUtils.secretStr(tid)
        val url = AppConfig.getBaseUrl() + "/Command/upInOrOutWL"
        val postRequest = OkHttpUtils.postString()
                .url(url) as PostStringBuilder
        postRequest.mediaType("application/json; charset=utf-8".toMediaTypeOrNull()).content(json.toString()).build().execute(object : StringCallback() {
            override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
            }

            override fun onResponse(response: String?, id: Int) {
                val latRes = JSON.parseObject(response)
                val result = latRes.getString("result")
                if ("1" == result) {
                    fenceType = typ
                    // Only the dialog's confirm button ends the activity, returning result code 1
                    // with the radius as a string extra "rad".
                    val dialog = tipSureDialog("围栏设置成功!")
                    val btnSure = dialog.findViewById<TextView>(R.id.tipConfirm)
                    btnSure.setOnClickListener {
                        dialog.dismiss()
                        val intent = Intent()
                        intent.putExtra("rad", radius.toInt().toString())
                        setResult(1, intent)
                        finish()
                    }
                }
            }

        })
    }

    /**
     * Called only after a successful uploadFence, so the type is saved after the fence geometry.
     */
    private fun showFenceTypeDialog() {
        val dialog = myShowDialog(R.layout.dialog_fence_type)
        val title = dialog.findViewById<View>(R.id.tv_title) as TextView
        title.text = "选择围栏报警类型"

        val clickListener: DismissClickListener = DismissClickListener(dialog)
        val cancle = dialog.findViewById<ImageButton>(R.id.btn_cancel)
        cancle?.setOnClickListener(clickListener)

        // cb1 stands for type "2" and cb2 for type "1"; both checked together means type "3".
        val cb1 = dialog.findViewById <CheckBox>(R.id.cb_fence_alarm_2)
        val cb2 = dialog.findViewById <CheckBox>(R.id.cb_fence_alarm_1)

        //1. fenceType初始化围栏报警方式
        if (fenceType.isNotBlank()) {
            if ("1" == fenceType) {
                cb2?.isChecked = true
                cb1?.isChecked = false
            } else if ("2" == fenceType) {
                cb2?.isChecked = false
                cb1?.isChecked = true
            } else if ("3" == fenceType) {
                cb2?.isChecked = true
                cb1?.isChecked = true
            }
        } else { // others
            cb2?.isChecked = false
            cb1?.isChecked = true
        }

        val btnSure = dialog.findViewById<View>(R.id.btn_sure) as TextView
        btnSure.setOnClickListener{
            // The dialog stays open until at least one box is checked; the three branches below
            // then cover every remaining combination.
            if (!cb1!!.isChecked && !cb2!!.isChecked) {
                showToast("请至少选择一种报警方式!")
                return@setOnClickListener
            }
            dialog.dismiss()
            if (cb1!!.isChecked && !cb2!!.isChecked) {
                uploadFenceType("2")
                return@setOnClickListener
            }
            if (!cb1!!.isChecked && cb2!!.isChecked) {
                uploadFenceType("1")
                return@setOnClickListener
            }
            if (cb1!!.isChecked && cb2!!.isChecked) {
                uploadFenceType("3")
                return@setOnClickListener
            }
        }
    }

    private fun uploadFence() {
        showLoading("正在设置围栏")
        // The "sn" variable holds the tid extra, and "jm" is derived from it.
        val sn = intent.getStringExtra("tid")!!
        val params = hashMapOf("t_id" to sn,
                "lat" to oldCenterPoint.latitude.toString()
                , "lon" to oldCenterPoint.longitude.toString(),
                "rad" to radius.toInt().toString(),
                "aco" to alarmType,
                "jm" to AppUtils.secretStr(sn))
        print("json::" + JSONObject(params as Map<String, Any>).toJSONString())
        val postRequest = OkHttpUtils
                .postString()
                .url("https://apiv7.tracker.example/Command/upWL") as PostStringBuilder
        val okHttpRequest = postRequest
                .content(JSONObject(params as Map<String, Any>).toJSONString())
                .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
                .build()
        okHttpRequest.execute(object : StringCallback() {
            override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                hideLoading()
            }

            // On "1" the flow continues to the alarm type dialog; any other result shows a failure
            // dialog whose button closes the activity.
            override fun onResponse(response: String?, id: Int) {
                hideLoading()
                val latRes = JSON.parseObject(response)
                val result = latRes.getString("result")
                if ("1" == result) { //设置报警方式
                    showFenceTypeDialog()
                } else { //设置失败
                    val dialog = tipSureDialog("围栏更新失败!")
                    val btnSure = dialog.findViewById<TextView>(R.id.tipConfirm)
                    btnSure.setOnClickListener(View.OnClickListener {
                        dialog.dismiss()
                        finish()
                    })
                }
            }
        })
    }

    /**
     * Maps a radius in meters to a map zoom level, so larger fences zoom out further. For example,
     * 150 gives 17, 2500 gives 14, and 5000 gives 12.
     */
    private fun zoomForRadius(radius: Double): Float {
        return if (radius < 80) {
            20f
        } else if (80 <= radius && radius <= 199) {
            17f
        } else if (200 <= radius && radius <= 499) {
            16f
        } else if (500 <= radius && radius <= 999) {
            15f
        } else if (1000 <= radius && radius <= 2999) {
            14f
        } else if (3000 <= radius && radius <= 4999) {
            13f
        } else {
            12f
        }
    }

    /**
     * Builds the view first, because setupListeners calls aMap.addOnMapClickListener and needs
     * aMap from initMap.
     */
    override fun initData(bundle: Bundle?, intent: Intent?) {
        initView(bundle)
        setupListeners()
    }

    /**
     * Shared click handler that just closes the given dialog; used for the fence type dialog's
     * cancel button.
     */
    class DismissClickListener(val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
