/*
 * Shows one reported location from the MessageResultDatas in the "message" extra: time, title,
 * address and a custom marker on a map centred there. initMap must run before setListener, which
 * uses the lateinit aMap. The lifecycle overrides pass each activity event on to the MapView.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.quavovel.baidumap.ui.model.MessageResultDatas
import app.base.BaseActivity
import app.res.LayoutIds
import app.ui.binding.MapPageBinding

class AddressActivity : BaseActivity() {
    private lateinit var binding: MapPageBinding

    /*地图对象 */
    private lateinit var aMap: AMap

    // 定位实体类
    private lateinit var messageData: MessageResultDatas

    override fun createContentView(): View {
        binding = MapPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        binding.mapView.onCreate(savedInstanceState)
        // The extra must be present and of this type, otherwise the !! or the cast throws.
        messageData = intent!!.getSerializableExtra("message") as MessageResultDatas
        binding.titleView.setCenterText(messageData.types)
        binding.statusText.text = messageData.addtime + " (" + messageData.title + ")"
        binding.infoText.text = messageData.address
        initMap()
        setListener()
    }

    // 初始化地图
    private fun initMap() {
        aMap = binding.mapView.map
        // 隐藏自带缩放控件
        aMap.uiSettings.isZoomControlsEnabled = false
        // zoomControl is bound to the same MapView and takes the place of the hidden built-in
        // buttons.
        binding.zoomControl.setMapView(binding.mapView)
        val latLng =
            LatLng(messageData.lat.toDouble(), messageData.lon.toDouble())
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        // The inflated layout becomes the marker icon through BitmapDescriptorFactory.fromView.
        val view = layoutInflater.inflate(LayoutIds.markerLayout, null)
        val options = MarkerOptions()
        options.icon(BitmapDescriptorFactory.fromView(view)).position(latLng)
        aMap.addMarker(options)
    }

    // 设置监听事件
    private fun setListener() {
        binding.titleView.setLeftbtnClickListener { view -> closeActivity(this, view) }
        /*地图视图改变监听*/aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            /**
             * 镜头改变
             *
             * @param cameraPosition 地图状态
             */
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            // Only a finished camera move updates zoomControl, so its zoom display catches up once
            // a gesture ends; a null position throws.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                binding.zoomControl.refresh(position!!.zoom)
            }
        })
    }

    // 销毁地图
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * 关闭单前页面
     *
     * @param view
     */
    private fun closeActivity(activity: AddressActivity, view: View) {
        val activity1 = activity
        activity1.finish()
    }
}
