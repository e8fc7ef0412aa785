/*
 * Handles sign-in for a tracking account: it restores the saved account number, password and
 * checkbox states from two preference stores, validates input and drives a chain of server
 * requests. The login button first asks whether the user exists. Result 1 goes to userLogin, and
 * result 3 goes to registerUser, which stores credentials and calls bindDevice, which in turn
 * calls userLogin. A successful login writes the returned profile into the "CarGps" store, starts
 * push and map privacy settings, records a login log and opens MainActivity. The username and
 * password fields are filled by validateInput and read later by the userLogin callback.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.FileProvider

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.MapsInitializer
import com.quavovel.baidumap.ui.model.LoginResult
import com.quavovel.baidumap.ui.model.LoginResultNum
import com.igexin.sdk.PushManager

import app.common.AppConfig
import app.common.AppUtils
import app.common.NetworkUtils
import app.common.PreferenceStore

import app.adapter.AccountAdapter
import app.base.BaseActivity
import app.res.AnimIds
import app.res.LayoutIds
import app.res.ViewIds2
import app.ui.binding.SearchItemBinding
import app.ui.dialog.PrivacyLinkSpan

import com.amap.apis.utils.core.api.AMapUtilCoreApi

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

/**
 * 类说明：用户登录
 *
 */
class LoginActivity : BaseActivity() {


    /**
     * Store named "CarGps"; it holds the last account under "Scarid", the saved password, the
     * checkbox flags and the profile written by userLogin. It is created in restoreState, so it is
     * null before then.
     */
    private var carPrefs: PreferenceStore? = null
    /**
     * Store named "BcxUserAccountFile" that maps each remembered account name to its password; its
     * keys become accountHistory.
     */
    private var accountPrefs: PreferenceStore? = null
    /**
     * Built in restoreState over the same accountHistory list instance, so removing from that list
     * and notifying refreshes the popup.
     */
    private var accountAdapter: AccountAdapter? = null
    /**
     * Holds the most recently shown account popup so the delete listener and the item click can
     * dismiss it.
     */
    private var dropDownWindow: PopupWindow? = null
    private var mapType: String? = null
    private lateinit var binding: SearchItemBinding
    /**
     * Package file handed to the system installer by installApk.
     */
    private var apkFile: File? = null
    /**
     * Set by validateInput; the password stays plain text here and is what gets stored in
     * preferences, while requests send its uppercase MD5.
     */
    private var username = ""
    private var password = ""
    /**
     * Account names taken from the keys of accountPrefs; positions match the rows of
     * accountAdapter.
     */
    private var accountHistory = arrayListOf<String>()
    /**
     * Request codes: permissionRequestCode is matched in onRequestPermissionsResult, and
     * installRequestCode in onActivityResult.
     */
    private var permissionRequestCode = 10000
    private var installRequestCode = 10001
    val log: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(LoginActivity::class.java)

    private fun setupListeners() {
        // Shows the clear button only while the account field has focus and is non-empty; losing
        // focus or an empty field falls through to hide it.
        binding.searchInput.setOnFocusChangeListener { view, b ->
            if (b) {
                val sn = binding.searchInput.text
                if (sn.isNotEmpty()) {
                    binding.leftButton.visibility = View.VISIBLE
                    return@setOnFocusChangeListener
                }
            }
            binding.leftButton.visibility = View.GONE
        }

        binding.rightButton.setOnClickListener {
            showAccountPopup()
        }

        // Ticked shows the password as plain text; unticked masks it again.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // Login button: validation must pass before the request chain starts with checkUserExist.
        binding.title.setOnClickListener {
            AppUtils.hideSoftKeyboard(this, it)
            if (validateInput()) {
                checkUserExist()
            }
        }

        binding.detail.setOnClickListener {
            startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
        }

        binding.subtitle.setOnClickListener {
            startActivity(Intent(this@LoginActivity, FindPwdFirstActivity::class.java))
        }

        // Clear button empties both the account and password fields.
        binding.leftButton.setOnClickListener {
            binding.searchInput.setText("")
            binding.editText.setText("")
        }

        // 点击删除按钮
        accountAdapter!!.setDeleteClickListener(object : AccountAdapter.DeleteClickListener {
            // Removes the stored entry before removeAt, because the key is looked up by position
            // and removeAt shifts later items down. The popup closes once the last account is
            // gone.
            override fun onDoClick(position: Int) {
                accountPrefs!!.remove(accountHistory[position])
                accountHistory.removeAt(position)
                accountAdapter!!.notifyDataSetChanged()
                if (accountHistory.size == 0 && dropDownWindow!!.isShowing) {
                    dropDownWindow!!.dismiss()
                }
            }
        })

    }

    /**
     * Formats the current time with slashes and a 24-hour clock; a new formatter is built on each
     * read.
     */
    val now: String
        get() {
            return SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())
        }

    /**
     * Sends a fire-and-forget GET that logs this login with the app version and a text built from
     * loginname and now. On error it only shows a toast when there is no network; on response it
     * prints the body and dismisses the progress dialog.
     */
    private fun recordLoginLog(loginname: String?, vipid: String?) {
        val url = AppConfig.getBaseUrl() + "/Login/addLoginfo"
        val mVersionName: String = "V" + AppUtils.checkLocalVer(this, packageName)
        val content = "用户[$loginname]登录于$now" + "登录Android"
        val params = hashMapOf(*arrayOf(
                "loginname" to loginname,
                "vipid" to vipid,
                "domain" to "www.tracking.example",
                "version" to mVersionName,
                "content" to content,
                "title" to "用戶登录",
                "types" to "3",
                "jm" to AppUtils.secretStr(loginname)))
        OkHttpUtils.get().url(url).params(params).build().execute(object : StringCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                val isNet = NetworkUtils.isNetAvailable(this@LoginActivity)
                if (!isNet) {
                    showToast("无网络连接")
                }
            }

            override fun onResponse(response: String?, id: Int) {
                val res = "res::$response"
                println(res)
                dismissProgressDialog()
            }
        })
    }

    /**
     * 自动登陆
     */
    private fun autoLogin() {
        // Runs at the end of restoreState. It needs both a saved account and a saved password,
        // ticks remember-password, and only logs in when auto-login is ticked, calling userLogin
        // directly without the existence check. If "rempwd" was not "true", restoreState left the
        // password field empty, so validateInput rejects it and nothing is sent.
        val sn = carPrefs!!.getString("Scarid")
        val pw = carPrefs!!.getString("Password")
        if (sn.isNotBlank() && pw.isNotBlank()) {
            // 勾选记住密码
            binding.secondaryCheck.isChecked = true
            // 勾选自动登录
            if (binding.primaryCheck.isChecked) {
                if (validateInput()) userLogin()
            }
        }
    }

    /**
     * Binds the account typed in the field to vipId. Result 1 continues to userLogin with the
     * loading indicator still shown, result 3 reports the device as already bound, and anything
     * else reports failure.
     */
    private fun bindDevice(vipId: String?) {
        setLoadingMsg("设备绑定中")
        val url = AppConfig.getBaseUrl() + "/Login/deviceQuickBind"
        var sn = binding.searchInput.text.toString()
        val params: HashMap<String, String?> = hashMapOf(*arrayOf("sn" to sn, "vipId" to vipId, "jm" to AppUtils.secretStr(sn)))
        OkHttpUtils.get().url(url).params(params).build().execute(object : StringCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                hideLoading()
            }

            override fun onResponse(response: String?, id: Int) {
                val res = JSON.parseObject(response, LoginResultNum::class.java)
                when (res.result) {
                    1 -> userLogin()
                    3 -> {
                        hideLoading()
                        showTips("设备已经被绑定!")
                    }
                    else -> {
                        hideLoading()
                        showTips("设备绑定失败!")
                    }
                }
            }
        })
    }

    /**
     * Entry point of the manual login chain. Result 1 means the user exists and goes to userLogin,
     * 3 goes to registerUser, and any other value hides loading and reports an unknown user. The
     * loading indicator stays up through the chained calls, which only change its message.
     */
    private fun checkUserExist() {
        showLoading("查询中")
        val url = AppConfig.getBaseUrl() + "/Login/userExist"
        val username = binding.searchInput.text.toString()
        val params: HashMap<String, String> = hashMapOf(*arrayOf("username" to username, "domain" to "www.tracking.example", "jm" to AppUtils.secretStr(username)))
        OkHttpUtils.get().url(url).params(params).build().execute(object : StringCallback() {
            // With no network a toast is shown; otherwise a dialog tip reports a login error.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                hideLoading()
                if (!NetworkUtils.isNetAvailable(this@LoginActivity)) {
                    showToast("无网络连接")
                } else {
                    showTips("登录异常!")
                }
            }

            override fun onResponse(response: String?, id: Int) {
                val result = JSON.parseObject(response).getIntValue("result")
                when (result) {
                    1 -> userLogin()
                    3 -> registerUser()
                    else -> {
                        hideLoading()
                        showTips("用户名不存在!")
                    }
                }
            }
        })
    }

    /**
     * Posts a JSON body to register the typed account with the hashed password. On result 1 it
     * ticks remember-password, saves the password and account to carPrefs, then binds the device
     * using the vid returned in datas. Result 3 means the account already exists.
     */
    private fun registerUser() {
        setLoadingMsg("用户注册中")
        val url = AppConfig.getBaseUrl() + "/Login/deviceQuicklyRegister"
        val sn = binding.searchInput.text.toString()
        // The hash is uppercased with Locale.ROOT so the hex text does not change with the device
        // language.
        val pwd = AppUtils.MD5(binding.editText.text.toString()).uppercase(Locale.ROOT)
        val json = JSONObject()
        json["sn"] = sn
        json["password"] = pwd
        json["domain"] = "www.tracking.example"
        json["jm"] = AppUtils.secretStr(sn)
        val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
        OkHttpUtils.postString().url(url).mediaType(mediaType).content(json.toJSONString()).build().execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                hideLoading()
            }

            override fun onResponse(s: String, id: Int) {
                val num = JSON.parseObject(s, LoginResultNum::class.java)
                val result = num.result
                when (result) {
                    1 -> {
                        binding.secondaryCheck.isChecked = true
                        carPrefs!!.putString("Password", password)
                        carPrefs!!.putString("Scarid", sn)
                        bindDevice(num.datas?.vid)
                    }
                    3 -> {
                        hideLoading()
                        showTips("账号已经存在!")
                    }
                    else -> {
                        hideLoading()
                        showTips("注册失败!")
                    }
                }
            }
        })
    }

    /**
     * Creates both stores, fills the account field and builds the adapter before setupListeners
     * uses them. The checkboxes are set before the password echo, because the echo depends on
     * remember-password. autoLogin runs last so it sees the filled fields.
     */
    private fun restoreState() {
        // Only pre-initialises push here; full initialisation waits for a successful login in
        // initPush.
        PushManager.getInstance().preInit(applicationContext)
        carPrefs = PreferenceStore(this, "CarGps")
        accountPrefs = PreferenceStore(this, "BcxUserAccountFile")
        mapType = carPrefs!!.getString("maptype")
        // 回显sn
        val scarid = carPrefs!!.getString("Scarid")
        val password = carPrefs!!.getString("Password")
        binding.searchInput.setText(scarid)
        // 获取用户登录信息文件 回显用户名密码
        val localAccountJSON = accountPrefs!!.all as Map<String, String>
        accountHistory = ArrayList(localAccountJSON.keys)
        accountAdapter = AccountAdapter(this@LoginActivity, accountHistory)
        val autoLogin = carPrefs!!.getString("autologin")
        val rempwd = carPrefs!!.getString("rempwd")
        // 是否勾选自动登录
        binding.primaryCheck.isChecked = "true" == autoLogin
        // 是否勾选记住密码
        binding.secondaryCheck.isChecked = "true" == rempwd
        // 选中密码 密码回显
        if (binding.secondaryCheck.isChecked) {
            // 回显密码
            binding.editText.setText(password)
        }

        // Span offsets count characters in this literal: 7 up to 13 covers the first bracketed
        // title and 14 up to 20 the second, so editing the text means recounting them. The tags
        // "1" and "2" tell PrivacyLinkSpan which document to open.
        val str = " 已阅读并同意《隐私政策》和《用户协议》"
        val spannedStr = SpannableString(str)
        spannedStr.setSpan(PrivacyLinkSpan(this, "1"), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannedStr.setSpan(PrivacyLinkSpan(this, "2"), 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.summary.append(spannedStr)
        // LinkMovementMethod is needed for taps to reach the clickable spans.
        binding.summary.setMovementMethod(LinkMovementMethod.getInstance())
        // Restores the privacy consent that userLogin saves under "surePrivacy".
        val privacy = carPrefs!!.getBoolean("surePrivacy")
        binding.selectCheck.isChecked = privacy

        autoLogin()
    }

    private fun installApk() {
        // The authority string must match the FileProvider declared for this package, or
        // getUriForFile throws.
        val contentUri: Uri = FileProvider.getUriForFile(this,
                "com.quavovel.baidumap.fileprovider", File(apkFile?.path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //添加这一句表示对目标应用临时授权该Uri所代表的文件.只有这样，外部应用才能读取我们提供的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * Stores the trimmed account and the untrimmed password in fields, even when the check fails.
     * The account must be 2 to 20 letters, digits, underscores or CJK ideographs, so "ab" passes
     * and "a" fails. The password must be 5 to 20 of digits, letters or dots, so "abc.1" passes
     * and "abc-12" fails. Valid input still returns false until the privacy box is ticked; in that
     * case the consent dialog opens instead.
     */
    private fun validateInput(): Boolean {
        val animation = AnimationUtils.loadAnimation(this@LoginActivity, AnimIds.shake)
        username = binding.searchInput.text.toString().trim()
        password = binding.editText.text.toString()
        if (!username.matches("^[a-zA-Z0-9_\u4e00-\u9fa5]{2,20}$".toRegex())) {
            binding.searchInput.startAnimation(animation)
            showTips("请输入正确的账号名!")
            return false
        } else if (password.length !in 5..20 || !password.matches("[0-9a-zA-Z.]+".toRegex())) {
            binding.editText.startAnimation(animation)
            showTips("请输入正确的密码!")
            return false
        } else {
            if (binding.selectCheck.isChecked) {
                return true
            } else {
                showPrivacy()
                return false
            }
        }
    }

    /**
     * Completes the push setup started by preInit in restoreState.
     */
    private fun initPush(sn: String) {
        PushManager.getInstance().initialize(applicationContext)
    }

    /**
     * Inflates a popup as wide as footerRow and lists accountHistory in it. Being focusable and
     * outside-touchable, with a background drawable set, lets a tap outside close it. Picking a
     * row fills the account and its remembered password, then closes the popup.
     */
    private fun showAccountPopup() {
        val customPop: View = layoutInflater.inflate(LayoutIds.accountPopup, null)
        val width = binding.footerRow.width
        val popUp = PopupWindow(customPop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        dropDownWindow = popUp
        popUp.contentView = customPop
        popUp.isOutsideTouchable = true
        popUp.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
        val listView = customPop.findViewById<ListView>(ViewIds2.dropdownList)
        listView.adapter = accountAdapter
        listView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            binding.searchInput.setText(accountHistory[i])
            binding.editText.setText(accountPrefs!!.getString(accountHistory[i]))
            dropDownWindow!!.dismiss()
        }
        popUp.isFocusable = true
        popUp.showAsDropDown(binding.footerRow)
    }

    /**
     * Tip dialog whose settings link leads to the per-app unknown-sources screen; the close button
     * just dismisses it.
     */
    private fun showInstallPermissionDialog(message: String) {
        val dialog = myShowDialog(LayoutIds.tipsDialog)
        dialog.findViewById<TextView>(ViewIds2.messageText).text = message
        dialog.findViewById<TextView>(ViewIds2.titleText).text = "温馨提示"
        dialog.findViewById<ImageButton>(ViewIds2.closeButton).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(ViewIds2.installSettings).setOnClickListener {
            dialog.dismiss()
            openUnknownSourcesSettings()
        }
    }

    /**
     * The package URI opens the settings page for this app only; the result returns to
     * onActivityResult under installRequestCode.
     */
    private fun openUnknownSourcesSettings() {
        val uri = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        startActivityForResult(intent, installRequestCode)
    }

    /**
     * Logs in with the typed account and uppercase-MD5 password. Results "0" and "3" both mean
     * wrong credentials, "2" means the user is not on this platform, and any other value is a
     * login error.
     */
    private fun userLogin() {
        setLoadingMsg("登录中")
        val url = AppConfig.getBaseUrl() + "/Login/userLogin"
        val username = binding.searchInput.text.toString()
        val pwd = AppUtils.MD5(binding.editText.text.toString()).uppercase(Locale.ROOT)
        val params: HashMap<String, String> = hashMapOf(*arrayOf("username" to username, "password" to pwd, "domain" to "www.tracking.example"))
        OkHttpUtils.get().url(url).params(params).build().execute(object : StringCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                println("=====login====")
                e?.printStackTrace()
                hideLoading()
                val isNet = NetworkUtils.isNetAvailable(this@LoginActivity)
                if (!isNet) {
                    showToast("无网络连接")
                }
            }

            override fun onResponse(response: String?, id: Int) {
                hideLoading()
                val result: LoginResult = JSON.parseObject(response, LoginResult::class.java)
                when (result.result) {
                    "1" -> {
                        log.info("账号{}登录", username)
                        // Remember-password keeps the pair in the account history and in
                        // "Password"; otherwise both are removed.
                        if (binding.secondaryCheck.isChecked) {
                            // 保存记住的账号和密码
                            accountPrefs!!.putString(username, password)
                            carPrefs!!.putString("Password", password)
                        } else {
                            accountPrefs!!.remove(username)
                            carPrefs!!.remove("Password")
                        }
                        // 是否自动登录
                        if (binding.primaryCheck.isChecked) {
                            carPrefs!!.putString("Password", password)
                        }
                        carPrefs!!.putString("hiddenpwd", password)
                        carPrefs!!.putString("Scarid", username)
                        carPrefs!!.putBoolean("surePrivacy", binding.selectCheck.isChecked)
                        carPrefs!!.putString("vid", result.datas?.vid)
                        carPrefs!!.putString("loginname", result.datas?.loginname)
                        carPrefs!!.putString("usertel", result.datas?.tel)
                        carPrefs!!.putString("rid", result.datas?.rid)
                        carPrefs!!.putString("isroad", result.datas?.isroad)
                        carPrefs!!.putString("wxbd", result.datas?.wxbd)
                        carPrefs!!.putString("limit", result.datas?.limit)
                        carPrefs!!.putString("isvar", result.datas?.isvir)
                        carPrefs!!.putString("msgxf", result.datas?.msgxf)
                        carPrefs!!.putString("simxf", result.datas?.simxf)
                        carPrefs!!.putString("terxf", result.datas?.terxf)
                        carPrefs!!.putString("upterto", result.datas?.upterto)
                        carPrefs!!.putString("showendtime", result.datas?.showendtime)
                        carPrefs!!.putString("addter", result.datas?.addter)
                        // The terminal count arrives as text in datas and is stored as an Int
                        // under "ternumber".
                        carPrefs!!.putInt("ternumber", result.datas?.vtcount!!.toInt())
                        carPrefs!!.putString("messageType", "")
                        carPrefs!!.putString("autologin", binding.primaryCheck.isChecked.toString())

                        // Auto-login forces "rempwd" to "true", so the next launch echoes the
                        // password and autoLogin can validate it.
                        if (binding.primaryCheck.isChecked) {
                            carPrefs!!.putString("rempwd", "true")
                        } else {
                            carPrefs!!.putString("rempwd", binding.secondaryCheck.isChecked.toString())
                        }

                        carPrefs!!.putString("monitor", result.datas?.monitor)
                        carPrefs!!.putString("maptype", result.datas?.mapType)
                        carPrefs!!.putString("streeView", result.datas?.showStreetView)
                        // 初始化个推
                        initPush(username)
                        // Turns off AMap info collection and records privacy display and agreement
                        // before any map is created in MainActivity.
                        AMapUtilCoreApi.setCollectInfoEnable(false)

                        MapsInitializer.updatePrivacyShow(applicationContext, true, true)
                        MapsInitializer.updatePrivacyAgree(applicationContext, true)
                        // 记录用户登录日志
                        recordLoginLog(result.datas?.loginname, result.datas?.vid)
                        // start mainActivity
                        val intent = Intent(this@LoginActivity, MainActivity::class.java)
                        intent.putExtra("coupon", result.datas?.coupon)
                        intent.putExtra("coupon_url", result.datas?.coupon_url)
                        // Chooses the MainActivity mode: focus other than "0" gives "1"; otherwise
                        // a vtcount of 100 gives "2" and 101 gives "3".
                        if ("0" != result.datas!!.focus) {
                            startActivity(intent.putExtra("type", "1"))
                        } else {
                            val vtcount = result.datas!!.vtcount.toInt()
                            if (vtcount <= 100) {
                                startActivity(intent.putExtra("type", "2"))
                            } else {
                                startActivity(intent.putExtra("type", "3"))
                            }
                        }
                        // Finishing removes this screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish()
                    }
                    "0" -> showTips("用户名或密码不正确!")
                    "2" -> showTips("用户不属于此平台!")
                    "3" -> showTips("用户名或密码不正确!")
                    else -> showTips("登录异常!")
                }
            }
        })
    }

    /**
     * The binding is assigned here, and every other method reads it.
     */
    override fun createContentView(): View {
        binding = SearchItemBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * After returning from the unknown-sources settings, the permission is checked again. If it is
     * still denied, the dialog offers the settings again, which can repeat until it is granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == installRequestCode) {
            if (packageManager.canRequestPackageInstalls()) {
                installApk()
            } else {
                showInstallPermissionDialog("需要打开允许来自此来源，是否去设置中开启此权限？")
            }
        }
    }

    /**
     * If the first permission is granted, installation starts; otherwise the general
     * unknown-sources settings open under installRequestCode so onActivityResult checks again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk()
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                startActivityForResult(intent, installRequestCode)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        // restoreState must run first because setupListeners dereferences accountAdapter, which
        // restoreState creates.
        restoreState()
        setupListeners()
    }

    /**
     * Consent dialog shown by validateInput. Disagreeing sets the "visitor" flag, opens
     * VisitorActivity and closes this screen. Agreeing only ticks the privacy box, so the user
     * must tap login again.
     */
    fun showPrivacy() {
        val dialog = myShowDialog(LayoutIds.privacyDialog)
        dialog.findViewById<TextView>(ViewIds2.titleText).text = "温馨提示"
        val agreement = " 已阅读并同意 隐私政策 和 用户协议"
        val spannedAgreement = SpannableString(agreement)
        // Offsets index this literal, which differs from the one in restoreState, so they are
        // counted separately.
        spannedAgreement.setSpan(PrivacyLinkSpan(this, "1"), 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannedAgreement.setSpan(PrivacyLinkSpan(this, "2"), 14, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val summaryView = dialog.findViewById<TextView>(ViewIds2.messageText)
        summaryView.append(spannedAgreement)
        summaryView.movementMethod = LinkMovementMethod.getInstance()
        val negativeButton = dialog.findViewById<Button>(ViewIds2.disagreeButton)
        negativeButton.text = "不同意"
        negativeButton.setOnClickListener { // 不同意隐私政策
            dialog.dismiss()
            carPrefs?.putBoolean("visitor", true)
            val gotoVisitor = Intent(this@LoginActivity, VisitorActivity::class.java)
            gotoVisitor.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
            startActivity(gotoVisitor)
            finish()
        }
        val positiveButton = dialog.findViewById<Button>(ViewIds2.agreeButton)
        positiveButton.text = "同意"
        positiveButton.setOnClickListener { // 同意隐私政策
            dialog.dismiss()
            binding.selectCheck.isChecked = true
        }
    }

}
