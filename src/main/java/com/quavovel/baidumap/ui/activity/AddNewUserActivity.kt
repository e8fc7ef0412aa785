/*
 * Collects a phone number and a password entered twice, validates them, and registers a new
 * account under the parent id from the "vid" extra. A tap on extraLayout runs validateAndRegister,
 * which stops at the first failed check with a shake and a toast and otherwise calls register.
 * register hashes the password, posts the registration JSON, and on a "1" result sends a separate
 * client log request before closing the screen.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.base.BaseActivity
import app.common.AppUtils
import app.common.NetworkUtils
import app.res.AnimIds
import app.ui.binding.ContactFormBinding
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.util.Locale

class AddNewUserActivity : BaseActivity() {
    private lateinit var binding: ContactFormBinding

    // 父id
    private var parentId = ""

    override fun createContentView(): View {
        binding = ContactFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        // 获取父账户id
        parentId = intent?.getStringExtra("vid")!!
        setListener()
    }

    // 设置监听事件
    private fun setListener() {
        binding.titleView.setLeftbtnClickListener { view -> closeActivity(this, view) }
        binding.extraLayout.setOnClickListener { view -> validateAndRegister(this, view) }
    }

    /**
     * 关闭单前页面
     *
     * @param view
     */
    private fun closeActivity(activity: AddNewUserActivity, view: View) {
        val activity1 = activity
        activity1.finish()
    }

    /**
     * validate form and submit
     */
    private fun validateAndRegister(activity: AddNewUserActivity, view: View) {
        val shakeAnimation =
            AnimationUtils.loadAnimation(activity, AnimIds.shake)
        // Checks run in a fixed order and each returns early, so only the first problem is
        // reported; addressInput is validated as the phone number.
        if (activity.binding.addressInput.text.toString() == "") {
            activity.binding.addressInput.startAnimation(shakeAnimation)
            activity.showToast("请输入手机号")
            return
        }
        // Requires 11 digits: a 1, then 3, 4, 5, 7, 8 or 9, then any digit except that 154 is
        // refused, then eight more digits.
        if (!"^((13[0-9])|(14[0-9])|(15[^4\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$".toRegex().matches(
                activity.binding.addressInput.text.toString()
            )
        ) {
            activity.binding.addressInput.startAnimation(shakeAnimation)
            activity.showToast("输入手机号码有误")
            return
        }
        if (activity.binding.phoneInput.text.toString() == "") {
            activity.binding.phoneInput.startAnimation(shakeAnimation)
            activity.showToast("请输入密码")
            return
        }

        // phoneInput holds the password: letters and digits only, 5 to 10 characters, so "abc12"
        // passes while "abc1" (too short) and "abc_12" (underscore) are rejected.
        if (!"[0-9a-zA-Z]+".toRegex().matches(activity.binding.phoneInput.text.toString()) || activity.binding.phoneInput.text.length < 5 || activity.binding.phoneInput.text.length > 10) {
            activity.binding.phoneInput.startAnimation(shakeAnimation)
            activity.showToast("登入密码建议由5~10个字母、数字组成")
            return
        }
        // nameInput is the confirmation field; both fields shake when they differ.
        if (activity.binding.phoneInput.text.toString() != activity.binding.nameInput.text.toString()) {
            activity.binding.phoneInput.startAnimation(shakeAnimation)
            activity.binding.nameInput.startAnimation(shakeAnimation)
            activity.showToast("两次密码输入不一致")
            return
        }
        activity.register()
    }

    // 开始注册
    private fun register() {
        showProgressDialog("添加中···")
        // The !! throws if AppUtils.getLocalIpAddress returns null; anything from the first '%' on
        // is cut, so "fe80::1%wlan0" is sent as "fe80::1".
        var ipAddress = AppUtils.getLocalIpAddress()!!
        if (ipAddress.contains("%")) {
            val bfh = ipAddress.indexOf("%")
            ipAddress = ipAddress.substring(0, bfh)
        }
        // Only the AppUtils.MD5 result is sent, not the typed password; Locale.ROOT keeps the
        // upper-casing independent of the device locale.
        val temp = AppUtils.MD5(binding.phoneInput.text.toString())
        // 编码转化成大写
        val pass = temp.uppercase(Locale.ROOT)
        // 开始注册
        val json = JSONObject()
        json["username"] = binding.addressInput.text.toString()
        json["password"] = pass
        json["email"] = ""
        json["tel"] = binding.addressInput.text.toString()
        json["domain"] = "www.tracking-portal.example"
        json["parent"] = parentId
        json["ip"] = ipAddress
        json["jm"] = AppUtils.secretStr(binding.addressInput.text.toString())
        OkHttpUtils.postString()
            .url("http://apiv7.tracking-api.example/Login/userRegisterDL")
            .content(json.toString())
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // The dialog is dismissed on both paths; the connectivity check picks the
                    // toast so being offline reads differently from other failures.
                    dismissProgressDialog()
                    if (!NetworkUtils.isNetAvailable(this@AddNewUserActivity)) {
                        showToast("无网络连接")
                    } else {
                        showToast("新账户添加失败")
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    dismissProgressDialog()
                    val jsonObject = JSON.parseObject(response)
                    val result = jsonObject.getString("result")
                    // Only the literal string "1" counts as success; a missing "result" gives
                    // null, which fails the comparison.
                    if ("1" == result) {
                        val ss = "android用户" + binding.addressInput.text + "注册"
                        val json = JSONObject()
                        json["vip_id"] = "0"
                        json["contents"] = ss
                        json["types"] = "android"
                        json["jm"] = AppUtils.secretStr("0")
                        // The screen finishes without waiting for this log request, so its outcome
                        // never changes what the user sees.
                        OkHttpUtils.postString()
                            .url("http://apiv7.tracking-api.example/Information/clientLog")
                            .content(json.toString())
                            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                            .build()
                            .execute(LogCallback())
                        showToast("新账户添加成功")
                        finish()
                    } else {
                        showToast("新账户添加失败")
                    }
                }
            })
    }
}
