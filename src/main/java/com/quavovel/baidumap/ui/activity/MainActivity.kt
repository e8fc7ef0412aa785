package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.ui.binding.MapDrawerBinding

/**
 * The map of the account's devices: the screen that sign-in and the device lists open (extras
 * type, coupon, coupon_url, sn, tid, tertag, model, startTag).
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: MapDrawerBinding

    override fun createContentView(): View {
        binding = MapDrawerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        binding.mapView.onCreate(savedInstanceState)
    }
}
