/*
 * Screen that changes the account's password. initData loads the "CarGps" preference store and the
 * shake animation, then wires the back button and the submit label. Submit checks the three inputs
 * in order; only if all pass does it post uppercase MD5 digests of the old and new passwords as
 * JSON. A "1" reply updates the stored copies of the password and closes the screen, while a "3"
 * reply flags the old-password field.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.base.BaseActivity
import app.common.AppUtils
import app.common.NetworkUtils
import app.common.PreferenceStore
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import app.res.AnimIds
import app.ui.binding.ThreeInputFormBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ModifyPasswordActivity : BaseActivity() {
    /**
     * Null until initData runs. changePassword and the reply handler use it with !!, so initData
     * must run before any submit.
     */
    private var preferences: PreferenceStore? = null

    /**
     * One animation instance is shared by every field that fails validation.
     */
    private var shakeAnimation: Animation? = null

    // 视图绑定
    private lateinit var binding: ThreeInputFormBinding

    override fun createContentView(): View {
        // 视图绑定：使用生成的绑定类
        binding = ThreeInputFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        preferences = PreferenceStore(this, "CarGps")
        shakeAnimation = AnimationUtils.loadAnimation(this, AnimIds.shake)
        // Listeners are attached last, so no click can reach the preferences or the animation
        // while they are still null.
        setListener()
    }

    private fun setListener() {
        // 视图绑定：使用绑定类访问视图
        binding.titleView.setLeftbtnClickListener { onBackClicked() }
        binding.label.setOnClickListener { onSubmitClicked() }
    }

    private fun onBackClicked() {
        finish()
    }

    /**
     * Checks stop at the first failure, which shakes the field or fields at fault and shows a
     * toast. The order is: old password present, new password present, new password format, then
     * new password equal to the confirmation.
     */
    private fun onSubmitClicked() {
        if (binding.thirdInput.text.toString() == "") {
            binding.thirdInput.startAnimation(shakeAnimation)
            showToast("请输入旧密码")
            return
        }
        if (binding.secondInput.text.toString() == "") {
            binding.secondInput.startAnimation(shakeAnimation)
            showToast("请输入新密码")
            return
        }
        //5-20位密码，包含字母数字和点
        val pmpm = "^[0-9a-zA-Z.]{5,20}$".toRegex()
        // Only letters, digits and dots are allowed, 5 to 20 characters. For example "abc.1"
        // passes, "abcd" is too short, and "ab_cd1" has a disallowed underscore.
        if (!binding.secondInput.text.toString().matches(pmpm)) {
            binding.secondInput.startAnimation(shakeAnimation)
            showToast("密码格式有误，请重新输入")
            return
        }
        // firstInput holds the confirmation, and both fields shake on a mismatch.
        if (binding.secondInput.text.toString() != binding.firstInput.text.toString()) {
            binding.secondInput.startAnimation(shakeAnimation)
            binding.firstInput.startAnimation(shakeAnimation)
            showToast("两次密码输入不一致")
            return
        }
        changePassword()
    }


    private fun changePassword() {
        showProgressDialog("正在修改中")
        // Scarid serves as the login name. It also keys the saved account entry that is updated on
        // success.
        val loginName = preferences!!.getString("Scarid")
        val oldPass: String = AppUtils.MD5(binding.thirdInput.text.toString()).uppercase()
        val newPass: String = AppUtils.MD5(binding.secondInput.text.toString()).uppercase()
        val jsonObject = JSONObject()
        jsonObject["loginname"] = loginName
        jsonObject["oldpwd"] = oldPass
        jsonObject["newpwd"] = newPass
        jsonObject["jm"] = AppUtils.secretStr(loginName)
        OkHttpUtils.postString()
            .url("https://api.example/Login/upPWD")
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .content(jsonObject.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // The dialog closes on either branch; only the toast text depends on network
                    // availability.
                    when (NetworkUtils.isNetAvailable(this@ModifyPasswordActivity)) {
                        false -> {
                            showToast("无网络连接")
                            dismissProgressDialog()
                        }
                        else -> {
                            showToast("修改失败")
                            dismissProgressDialog()
                        }
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    // The dialog is closed before parsing, so it closes for every result. A reply
                    // that is not a JSON object throws at the cast.
                    dismissProgressDialog()
                    val jo: JSONObject = JSON.parse(response) as com.alibaba.fastjson.JSONObject
                    //修改成功'1'，密码有误'3'
                    val flag = jo["result"]
                    when {
                        "1" == flag -> {
                            showToast("修改成功")
                            // 更新保存的密码和账号列表，自动登录用新密码
                            val newPwd = binding.secondInput.text.toString()
                            // hiddenpwd always receives the new plain password. Password and the
                            // account-list entry are overwritten only when they already hold a
                            // non-empty value.
                            preferences!!.putString("hiddenpwd", newPwd)
                            if (preferences!!.getString("Password").isNotEmpty()) preferences!!.putString("Password", newPwd)
                            val accounts = PreferenceStore(this@ModifyPasswordActivity, "BcxUserAccountFile")
                            if (accounts.getString(loginName).isNotEmpty()) accounts.putString(loginName, newPwd)
                            finish()
                        }
                        "3" == flag -> {
                            // A "3" reply means the old password was wrong; the screen stays open
                            // for another try.
                            binding.thirdInput.startAnimation(shakeAnimation)
                            showToast("原密码错误")
                        }
                        else -> {
                            // Any other result, including a missing one, only shows a failure
                            // toast and keeps the screen open.
                            showToast("修改失败")
                        }
                    }
                }

            })
    }
}
