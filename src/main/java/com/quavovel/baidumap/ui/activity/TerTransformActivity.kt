/*
 * Moves one terminal to another account. initData takes the terminal from the "terdata" extra,
 * shows the saved "Scarid" value and the terminal name, then installs the listeners. Tapping
 * captionText posts the terminal id, the stored "vid", the typed login name and a value derived
 * from the id as JSON, and turns the reply's "result" code into a message. On success, dismissing
 * the dialog runs onTransferSuccess, which lowers the saved terminal count and returns isChanged
 * with result code 1.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.base.BaseActivity
import app.common.AppUtils
import app.common.NetworkUtils
import app.common.PreferenceStore
import app.res.ViewIds2
import app.ui.binding.DetailFormBinding
import com.zhy.http.okhttp.callback.StringCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quavovel.baidumap.ui.model.TerminalResultDatas
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class TerTransformActivity : BaseActivity() {
    private lateinit var binding: DetailFormBinding
    private var prefs: PreferenceStore? = null
    /**
     * Set once in initData from the intent. The click handler dereferences it with !!, so it must
     * be set before any tap.
     */
    private var tmData: TerminalResultDatas? = null

    private fun setListener() {
        binding.captionText.setOnClickListener {
            // An empty login name stops here, before any request is built.
            if ("" == binding.inputField.text.toString()) {
                showToast("请填写接收账号")
                return@setOnClickListener
            }
            val token = prefs!!.getString("vid")
            val itemMap = JSONObject()
            itemMap["t_id"] = tmData!!.t_id
            itemMap["vip_id"] = token
            itemMap["loginname"] = binding.inputField.text.toString()
            // The "jm" field is computed from the same t_id that is sent under "t_id".
            itemMap["jm"] = AppUtils.secretStr(tmData!!.t_id)
            OkHttpUtils.postString()
                    .url("https://api.tracker.example/Terminal/upTerTo")
                    .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                    .content(itemMap.toString())
                    .build()
                    .execute(object : StringCallback() {
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            // A failed call shows one of two messages, depending on whether the
                            // device has network access when the callback runs.
                            if (!NetworkUtils.isNetAvailable(this@TerTransformActivity)) {
                                showToast("无网络连接")
                            } else {
                                showTips("设备转移失败!")
                            }
                        }

                        override fun onResponse(response: String?, id: Int) {
                            // A reply that fails to parse, or that has no "result" field, gives
                            // null here and so falls to the else branch.
                            val result = try {
                                JSON.parseObject(response)?.getString("result")
                            } catch (e: Exception) {
                                null
                            }
                            when (result) {
                                "1" -> {
                                    // Both the confirm button and the close button of this dialog
                                    // run onTransferSuccess, so either one lowers the count and
                                    // sets the result.
                                    val dialog = tipSureDialog("设备转移成功!")
                                    dialog.findViewById<TextView>(ViewIds2.tipConfirm).setOnClickListener {
                                        onTransferSuccess()
                                    }
                                    dialog.findViewById<ImageButton>(ViewIds2.tipClose).setOnClickListener {
                                        onTransferSuccess()
                                    }
                                }
                                "3" -> {
                                    showTips("该账号不存在!")

                                }
                                "4" -> {
                                    showTips("您没有设备转移权限!")
                                }
                                else -> {
                                    showTips("设备转移失败!")

                                }
                            }
                        }
                    })

        }
        binding.titleView.setLeftbtnClickListener {
            finish()
        }
    }

    override fun createContentView(): View = DetailFormBinding.inflate(layoutInflater).let { binding = it; it.root }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        prefs = PreferenceStore(this, "CarGps")
        // The caller must pass a TerminalResultDatas under "terdata". If the intent or the extra
        // is missing, this line throws.
        tmData = intent!!.getSerializableExtra("terdata") as TerminalResultDatas
        val str = prefs!!.getString("Scarid")
        binding.labelTwo.text = str
        binding.labelThree.text = tmData!!.tname
        setListener()
    }

    private fun onTransferSuccess() {
        // One terminal has left this account, so the stored "ternumber" drops by one, for example
        // from 5 to 4, before the result is set.
        var count = prefs!!.getInt("ternumber")
        count--
        prefs!!.putInt("ternumber", count)
        val intent = Intent()
        // The caller gets result code 1 with isChanged set to true. Failed transfers set no
        // result.
        intent.putExtra("isChanged", true)
        setResult(1, intent)
        finish()
    }

}
