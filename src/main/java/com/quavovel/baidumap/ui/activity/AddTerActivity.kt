/*
 * Takes a device serial number (digits only) and a device name, typed in or filled from a scanner
 * result, and registers the device with a remote tracking service. On submit, the name is first
 * checked by the service: a result of "0" offers three other names, and any other result posts the
 * add request. The add reply is routed by result code in addTerminalResult, which may ask for a
 * vehicle image for two models before a success dialog raises a stored device count and opens
 * MainActivity. The fields sn, deviceName and vid carry the input across these async callbacks,
 * and the submit button's enabled state keeps the requests from overlapping.
 */
package com.quavovel.baidumap.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.base.BaseActivity
import app.common.AppUtils
import app.common.PreferenceStore
import app.res.AnimIds
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds2
import app.ui.binding.EditFormBinding
import org.apache.commons.lang3.StringUtils
import com.alibaba.fastjson.JSON
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.builder.PostStringBuilder
import com.zhy.http.okhttp.callback.StringCallback

class AddTerActivity: BaseActivity(){

    /**
     * Set on every submit tap before validation runs. They are read later by submitTerminal,
     * addTerminalResult and showSuccessDialog, so they hold the values of the last submit tap, not
     * the current field text.
     */
    private var deviceName:String? = null
    private var sn:String? = null
    /**
     * Loaded from preferences in initData. It is sent as vip_id and written into the client log on
     * success.
     */
    private var vid:String? = null
    private var mapType:String? = null
    /**
     * Passed to startActivityForResult for the scanner and matched again in onActivityResult to
     * tell the scan reply from any other result.
     */
    private val scannerRequestCode = 4
    /**
     * Assigned in initData. showSuccessDialog dereferences it with !!, so it relies on initData
     * having run before a success dialog's button is tapped.
     */
    private var prefs: PreferenceStore? = null
    val log: Logger = LoggerFactory.getLogger(TerList2Activity::class.java)
    private lateinit var binding: EditFormBinding

    override fun createContentView(): View{
        binding = EditFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState:Bundle?, intent: Intent?){
        // All keys used here ("vid", "maptype", "ternumber", "centercar…") live in the store named
        // "CarGps".
        val store = PreferenceStore(this, "CarGps")
        prefs = store
        vid = store.getString("vid")
        mapType = prefs?.getString("maptype")

        setListener()
        log.info("进入添加设备界面")
    }

    private fun setListener(){
        binding.titleView.setLeftbtnClickListener {
            finish()
        }
        binding.iconLeft.setOnClickListener {
            val intent = Intent(this, ScanActivity::class.java)
            startActivityForResult(intent, scannerRequestCode)
        }
        // labelText works as the submit button. The checks run in a fixed order (serial empty,
        // serial digits, name empty, name characters), and the first failure shakes its field,
        // shows a tip and stops.
        binding.labelText.setOnClickListener {
            val shake = AnimationUtils.loadAnimation(this, AnimIds.shake)
            val deviceNameText = binding.inputField.text.toString()
            deviceName = deviceNameText
            val snText = binding.secondInputField.text.toString()
            sn = snText
            if (snText == "") {
                binding.secondInputField.startAnimation(shake)
                showTips("请输入设备IMEI号码!")
                return@setOnClickListener
            }
            // Example: "8612345" passes, while "86-123" or " 8612" fails because every character
            // must be a digit.
            if (!"^\\d+$".toRegex().matches(snText)) {
                binding.secondInputField.startAnimation(shake)
                showTips("输入IMEI号码有误,请重新输入!")
                return@setOnClickListener
            }
            if (deviceNameText == "") {
                binding.inputField.startAnimation(shake)
                showTips("请输入设备名称!")
                return@setOnClickListener
            }
            if (!"^[\\-A-Za-z0-9\u4E00-\u9FA5]+$".toRegex().matches(deviceNameText)) {
                binding.inputField.startAnimation(shake)
                showTips("设备名称不能包含特殊字符!")
                return@setOnClickListener
            }
            // Disabling the button blocks a second name check or submit while one is in flight. It
            // is re-enabled when the name is taken, when a request fails, or when the add request
            // returns a result.
            binding.labelText.isEnabled = false
            // The name check sends the name plus a jm value that AppUtils.secretStr derives from
            // the name. The add request later derives jm from the serial number instead.
            val query = (OkHttpUtils.get().url("https://api.tracker.example/Terminal/selTerTnameIsExist") as GetBuilder)
                .addParams("tname", deviceName)
                .addParams("jm", AppUtils.secretStr(deviceName))
                .build()
            // The callback keeps a reference to this activity so it can reach binding and the
            // private helpers from a nested class.
            query.execute(NameCheckCallback(this))
        }
    }


    /**
     * Parses the name-check reply with fastjson. On "0" it reads datas.commitTname as a
     * comma-separated list and uses its first three entries. For example, "A1,A2,A3" fills the
     * labels "1. A1", "2. A2" and "3. A3" and shows the suggestion row.
     */
    class NameCheckCallback(private val activity: AddTerActivity): StringCallback(){
        override fun onError(call: Call?, e: Exception?, id: Int) {
            // A network failure only re-enables the button, with no tip. The user can tap submit
            // again to retry the check.
            activity.binding.labelText.isEnabled = true
            e?.printStackTrace()
        }

        override fun onResponse(response: String?, id: Int) {
            val json = JSON.parseObject(response)
            val result = json.getString("result")
            if (result == "0") {
                activity.binding.labelText.isEnabled = true
                val commitTname = json.getJSONObject("datas").getString("commitTname")
                val split = commitTname.split(",")
                activity.binding.inputRow.visibility = View.VISIBLE
                activity.binding.labelOne.text = "1. ${split[0]}"
                activity.binding.labelTwo.text = "2. ${split[1]}"
                activity.binding.labelThree.text = "3. ${split[2]}"
                // Rebinding on each "0" reply replaces the earlier click listeners, so the labels
                // always refer to the latest suggestions.
                activity.bindSuggestionClicks(split)
            } else {
                // Any other result submits at once. The button stays disabled until
                // addTerminalResult or a failed request re-enables it.
                activity.binding.inputRow.visibility = View.GONE
                activity.submitTerminal()
            }
        }
    }

    /**
     * Picking a suggestion only replaces the name text, hides the row and puts the cursor at the
     * end. Nothing is submitted, so the user must tap submit again, and the new name goes through
     * validation and the name check once more.
     */
    private fun bindSuggestionClicks(split: List<String>) {
        binding.labelOne.setOnClickListener {
            binding.inputRow.visibility = View.GONE
            binding.inputField.setText(split[0])
            binding.inputField.setSelection(split[0].length)
        }
        binding.labelTwo.setOnClickListener {
            binding.inputRow.visibility = View.GONE
            binding.inputField.setText(split[1])
            binding.inputField.setSelection(split[1].length)
        }
        binding.labelThree.setOnClickListener {
            binding.inputRow.visibility = View.GONE
            binding.inputField.setText(split[2])
            binding.inputField.setSelection(split[2].length)
        }
    }

    /**
     * Builds the add request with org.json from the fields captured at the last submit tap. types
     * and domain are fixed values, and jm is derived from sn.
     */
    private fun submitTerminal() {
        val json = JSONObject()
        json.put("sn", sn)
        json.put("vip_id", vid)
        json.put("tname", deviceName)
        json.put("types", "android")
        json.put("domain", "www.vendor.example")
        json.put("jm", AppUtils.secretStr(sn))
        (OkHttpUtils.postString().url("https://api.tracker.example/Terminal/addTer") as PostStringBuilder)
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .content(json.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // A failed add request re-enables the button and shows a network tip. A reply
                    // of any kind goes to addTerminalResult, which re-enables the button itself.
                    binding.labelText.isEnabled = true
                    showTips("添加失败，请检查网络后重试!")
                    e?.printStackTrace()
                }

                override fun onResponse(response: String?, id: Int) {
                    val jsonObject = JSONObject(response)
                    addTerminalResult(jsonObject)
                }
            })
    }

    /**
     * Only a successful scanner result is handled. Cancelling the scanner or any other request
     * code does nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == scannerRequestCode) {
            val result = data?.getStringExtra("SCAN_RESULT")
            showProgressDialog("加载中")
            // The lookup request is built with fastjson's JSONObject, while the reply is parsed
            // with org.json's JSONObject.
            val json = com.alibaba.fastjson.JSONObject()
            json.put("sn", result)
            json.put("jm", AppUtils.secretStr(result))
            println("params:" + json.toJSONString())
            (OkHttpUtils.postString().url("https://api.tracker.example/Terminal/terIsExist") as PostStringBuilder)
                .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
                .content(json.toJSONString())
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        dismissProgressDialog()
                        e?.printStackTrace()
                    }

                    override fun onResponse(response: String?, id: Int) {
                        // The progress dialog is dismissed in both the error and the response
                        // path, so it never stays open after a reply.
                        dismissProgressDialog()
                        val jsonObject = JSONObject(response)
                        val s = jsonObject.getString("result")
                        // "0" keeps the scanned text as the serial number, and "1" uses the sn the
                        // server returns. Both default the name to "A" plus the last 8 characters.
                        // For example, serial "123456789012345" gives the name "A89012345". "3"
                        // only shows a tip, and other codes leave the fields unchanged.
                        if (s == "0") {
                            binding.secondInputField.setText(result)
                            val substring = result?.let { it.substring(it.length - 8, result.length) }
                            binding.inputField.setText("A" + substring)
                        } else if (s == "1") {
                            val sn = jsonObject.getString("sn")
                            binding.secondInputField.setText(sn)
                            val substring = sn?.substring(sn.length - 8, sn.length)
                            binding.inputField.setText("A" + substring)
                        } else if (s == "3") {
                            showTips("设备IMEI号异常，请联系客服!")
                        }
                    }
                })
        }
    }

    /**
     * Maps the add-request result code to a tip or a dialog. A code not listed here shows nothing,
     * but the button is still re-enabled.
     */
    fun addTerminalResult(obj: JSONObject) {
        val aDDTER_RESULT = obj.getString("result")
        println("res::$obj")
        binding.labelText.isEnabled = true
        if (aDDTER_RESULT == "0") {
            showTips("设备IMEI号异常，请核实后重新输入!")
        } else if (aDDTER_RESULT == "500") {
            showTips("添加失败，请联系客服!")
        } else if (aDDTER_RESULT == "1") {
            // These defaults stand if datas is missing or a lookup inside it throws: nModel stays
            // empty, and nSuccess keeps the built-in installation hint unless datas.success is
            // non-blank.
            var nModel = ""
            AppUtils.clientLog(vid, "android用户${vid}添加设备sn:$sn" + "设备名称:${deviceName}")
            var nSuccess = "请确保设备安装位置上方无金属覆盖物,首次定位时建议您行驶或移动一小段路程!"
            try {
                val data = obj.getJSONObject("datas")
                if (data != null) {
                    val success = data.getString("success")
                    if (StringUtils.isNotBlank(success)) {
                        nSuccess = success
                    }
                    nModel = data.getString("model")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For these two model strings the user must pick a vehicle image before the success
            // dialog appears. The dialog cannot be cancelled, so one of its two options is the
            // only way on.
            if (nModel == "ET02D通用版" || nModel == "GT02D通用版") {
                val mDialog = Dialog(this, ColorIds.dialogTheme)
                mDialog.setContentView(layoutInflater.inflate(LayoutIds.layoutLowerO2, null))
                mDialog.setCancelable(false)
                mDialog.setCanceledOnTouchOutside(false)
                mDialog.show()
                val dlt_AddTer_car = mDialog.findViewById<TextView>(ViewIds2.firstImageOption)
                val dlt_AddTer_ms = mDialog.findViewById<TextView>(ViewIds2.secondImageOption)
                // Each option uploads a fixed image file name for this serial number. On success,
                // that file name is passed to showSuccessDialog in place of the model. On failure,
                // the choice dialog is shown again for another try.
                dlt_AddTer_car.setOnClickListener {
                    mDialog.dismiss()
                    /**
                     * 上传设备车头图片
                     */
                    val json = com.alibaba.fastjson.JSONObject()
                    json.put("sn", sn)
                    json.put("carimg", "101.png")
                    json.put("jm", AppUtils.secretStr(sn))
                    println("params:" + json.toJSONString())
                    (OkHttpUtils.postString().url("https://api.tracker.example/Terminal/upTerCarImg") as PostStringBuilder)
                        .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
                        .content(json.toJSONString())
                        .build()
                        .execute(object : StringCallback() {
                            override fun onError(call: Call?, e: Exception?, id: Int) {
                                e?.printStackTrace()
                                showTips("上传失败，请重试!")
                                mDialog.show()
                            }

                            override fun onResponse(response: String?, id: Int) {
                                showSuccessDialog(nSuccess, "101.png")
                            }
                        })
                }
                dlt_AddTer_ms.setOnClickListener {
                    mDialog.dismiss()
                    /**
                     * 上传设备车头图片
                     */
                    val json = com.alibaba.fastjson.JSONObject()
                    json.put("sn", sn)
                    json.put("carimg", "103.png")
                    json.put("jm", AppUtils.secretStr(sn))
                    println("params:" + json.toJSONString())
                    (OkHttpUtils.postString().url("https://api.tracker.example/Terminal/upTerCarImg") as PostStringBuilder)
                        .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
                        .content(json.toJSONString())
                        .build()
                        .execute(object : StringCallback() {
                            override fun onError(call: Call?, e: Exception?, id: Int) {
                                e?.printStackTrace()
                                showTips("上传失败，请重试!")
                                mDialog.show()
                            }

                            override fun onResponse(response: String?, id: Int) {
                                showSuccessDialog(nSuccess, "103.png")
                            }
                        })
                }
            } else {
                // Every other model, including an empty one, goes straight to the success dialog
                // with the model string returned by the server.
                showSuccessDialog(nSuccess, nModel)
            }
        } else if (aDDTER_RESULT == "3") {
            showTips("添加出错，请联系售后人员!")
        } else if (aDDTER_RESULT == "4") {
            showTips("设备名称已存在，请修改!")
        } else if (aDDTER_RESULT == "5") {
            showTips("此IMEI号已被使用，请勿重复添加!")
        } else if (aDDTER_RESULT == "6") {
            //当前设备已被绑定
            val mDialog = myShowDialog(LayoutIds.layoutB0)
            val dlt_tip_title = mDialog.findViewById<TextView>(ViewIds2.tipTitle)
            val dlt_tip_content = mDialog.findViewById<TextView>(ViewIds2.tipContent)
            dlt_tip_title.setText("温馨提示")
            dlt_tip_content.setText("设备已被绑定在当前账号下，可直接查看设备信息。")
            val dlt_tip_cancel = mDialog.findViewById<ImageButton>(ViewIds2.tipCancel)
            dlt_tip_cancel.setOnClickListener {
                mDialog.dismiss()
                var intent: Intent
                intent = Intent(this, TerList2Activity::class.java)
                startActivity(intent)
                finish()
            }
            val tip_bt_enter = mDialog.findViewById<TextView>(ViewIds2.tipEnter)
            tip_bt_enter.text = "查看"
            tip_bt_enter.setOnClickListener {
                val intent = Intent()
                intent.setClass(this, MainActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("tertag",0)
                // The tertag put above is overwritten in every branch. focus "1" from the reply
                // takes priority and gives 1; otherwise loadType "1" gives 2, "3" gives 3, and
                // anything else (including null) gives 4.
                val focus = obj.optString("focus")
                val type = this.intent.getStringExtra("loadType")
                if ("1" == focus) {
                    intent.putExtra("tertag",1)
                } else if ("1" == type) {
                    intent.putExtra("tertag",2)
                } else if ("3" == type) {
                    intent.putExtra("tertag",3)
                } else {
                    intent.putExtra("tertag",4)
                }
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The dialog can be closed only through its enter button, which records the addition and moves
     * on to MainActivity.
     */
    private fun showSuccessDialog(nSuccess: String, nModel: String) {
        val dialog1 = Dialog(this, ColorIds.dialogTheme)
        dialog1.setContentView(layoutInflater.inflate(LayoutIds.layoutLowerT2, null))
        val dlt_tip_detail = dialog1.findViewById<TextView>(ViewIds2.tipDetail)
        dlt_tip_detail.text = nSuccess
        dialog1.setCancelable(false)
        dialog1.setCanceledOnTouchOutside(false)
        dialog1.show()
        val dlt_bt_enter = dialog1.findViewById<Button>(ViewIds2.enterButton)
        dlt_bt_enter.setOnClickListener {
            dialog1.dismiss()
            // A missing count is whatever PreferenceStore.getInt returns for an absent key.
            // Example: a stored 100 becomes 101 and is saved before loadType is examined.
            var terNumber = prefs!!.getInt("ternumber")
            terNumber += 1
            prefs!!.putInt("ternumber", terNumber)

            var loadType = this.intent.getStringExtra("loadType")
            // The 101st device added from load type "2" continues as load type "3"
            if (terNumber == 101 && "2" == loadType) {
                loadType = "3"
            }
            val vid = prefs?.getString("vid")
            // Stores the new sn under a key built from the stored vid. For example, vid "42"
            // writes "centercar42".
            prefs?.putString("centercar$vid", sn)
            mapType = prefs?.getString("maptype")

            val intent = Intent()
            intent.setClass(this, MainActivity::class.java)
            // loadType "1", "2" and "3" map to tertag 2, 4 and 3, as in the lists. Any other loadType sends no
            // tertag.
            if ("1" == loadType) {
                intent.putExtra("tertag",2)
            } else if ("2" == loadType) {
                intent.putExtra("tertag",4)
            } else if ("3" == loadType) {
                intent.putExtra("tertag",3)
            }
            intent.putExtra("startTag", true)
            intent.putExtra("sn", sn)
            intent.putExtra("model", nModel)
            intent.putExtra("type", loadType)
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and removes
            // this activity and everything beneath it, which is why there is no finish call here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }
}
