/*
 * Runs the registration screen: it validates the username, password, confirmation and phone fields
 * in order, requires the agreement checkbox, then posts a JSON registration request and, on
 * success, saves the credentials and opens LoginActivity. While the username field is edited,
 * VipCheckHandler debounces a lookup through checkVip, whose reply either fills and shows a panel
 * of three names or hides it; tapping a name copies it into the field. The dialog from showPrivacy
 * either ticks the checkbox or switches to VisitorActivity in visitor mode. initData must run
 * before any listener fires, since it creates preferenceStore and handler.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.base.BaseActivity
import com.zhy.http.okhttp.callback.StringCallback
import app.common.AppUtils
import app.common.PreferenceStore
import com.zhy.http.okhttp.OkHttpUtils
import com.quavovel.baidumap.R
import app.ui.binding.LongFormLayout
import app.ui.dialog.PrivacyLinkSpan
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.util.Locale

class RegisterNormalActivity : BaseActivity() {

    private lateinit var binding: LongFormLayout
    private var preferenceStore: PreferenceStore? = null
    /**
     * Created in initData; the text watcher dereferences it with !!, so edits before then would
     * throw.
     */
    private var handler: VipCheckHandler? = null

    override fun createContentView(): View {
        binding = LongFormLayout.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        // The preferences are named "CarGps"; on success, the register response handler writes
        // "Scarid" and "Password" here.
        preferenceStore = PreferenceStore(this, "CarGps")

        binding.labelOne.setOnClickListener {
            submitRegistration()
        }

        binding.titleBar.setOnClickListener {
            finish()
        }

        // This must exist before setupListeners runs, because the text watcher uses it.
        handler = VipCheckHandler(this)

        val privacyAgreement = " 已阅读并同意《隐私政策》和《用户协议》"
        val span = SpannableString(privacyAgreement)
        // In this string, offsets 7 to 13 cover 《隐私政策》 and 14 to 20 cover 《用户协议》;
        // INCLUSIVE_EXCLUSIVE leaves the end index out.
        span.setSpan(
            PrivacyLinkSpan(this, "1"),
            7,
            13,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            PrivacyLinkSpan(this, "2"),
            14,
            20,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.labelTwo.append(span)
        binding.labelTwo.movementMethod = LinkMovementMethod.getInstance()

        setupListeners()
    }

    private fun setupListeners() {
        // Both this and the plain click listener on titleBar close the screen.
        binding.titleBar.setLeftbtnClickListener {
            finish()
        }

        binding.fieldTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Debounce: look up the name 500 ms after the last edit
                if (handler?.hasMessages(100)!!) {
                    handler?.removeMessages(100)
                }
                // Message 100 carries the current text, so after typing "ab" then "abc" within 500
                // ms, only "abc" reaches checkVip.
                val msg = handler?.obtainMessage(100, s.toString())
                handler?.sendMessageDelayed(msg!!, 500)
            }
        })
    }

    /**
     * Each check returns at the first failure with a tip, so one problem is reported per tap, and
     * the network call happens only when all checks pass.
     */
    private fun submitRegistration() {
        val userName = binding.fieldTwo.text.toString()
        val phoneNumber = binding.fieldFive.text.toString()
        val password = binding.fieldThree.text.toString()
        val confirmPassword = binding.fieldFour.text.toString()

        // Accepts 2 to 20 ASCII letters, digits, underscores or CJK characters in the common
        // range: "ab" passes, while "a" or "a-b" fails.
        val usernamePattern = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{2,20}$"
        if (!Regex(usernamePattern).matches(userName)) {
            showTips("用户名由字母、数字、汉字、下划线组成,建议长度2~20个字符.")
            return
        }

        if (password.isEmpty()) {
            showTips("请输入密码!")
            return
        } else if (password.length < 8 || password.length > 20) {
            showTips("密码长度应大于等于8小于20个字符!")
            return
        } else {
            // Needs at least one letter and one digit, and allows only letters, digits and dots:
            // "abc12345" passes, while "abcdefgh" and "abc-1234" fail.
            val passwordPattern = "^(?=.*[a-zA-Z])(?=.*\\d)[0-9a-zA-Z.]{8,}$"
            if (!Regex(passwordPattern).matches(password)) {
                showTips("密码应同时包含字母和数字!")
                return
            }
        }

        if (password != confirmPassword) {
            showTips("两次输入的密码不一致!")
            return
        }

        // Must be 1 followed by ten digits; 10 or 12 digits in total fails.
        val phonePattern = "^1\\d{10}$"
        if (!Regex(phonePattern).matches(phoneNumber)) {
            showTips("请输入正确的手机号码!")
            return
        }

        // Agreeing in the dialog only ticks the box, so the user must tap submit again to
        // register.
        if (!binding.enableCheck.isChecked) {
            showPrivacy()
            return
        }

        showLoading("正在注册...")
        val ip = AppUtils.getLocalIpAddress()
        // In this request the server receives the uppercase hex MD5 of the password, not the typed
        // text.
        val md5Password = AppUtils.MD5(password).uppercase(Locale.ROOT)
        val encryptedUsername = AppUtils.secretStr(userName)

        val requestParams = hashMapOf(
            "username" to userName,
            "password" to md5Password,
            "email" to "",
            "tel" to phoneNumber,
            "domain" to "www.portal.example",
            "ip" to ip,
            "jm" to encryptedUsername
        )

        // The cast lets fastjson's JSONObject wrap the map so it serializes into the JSON body.
        val jsonContent = JSONObject(requestParams as Map<String, Any>).toJSONString()
        OkHttpUtils.postString()
            .url("http://service.example/Login/userRegister")
            .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
            .content(jsonContent)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    hideLoading()
                    showTips("注册失败!")
                }

                override fun onResponse(response: String?, id: Int) {
                    hideLoading()
                    val jsonObject = JSON.parseObject(response)
                    val resultCode = jsonObject.getString("result")
                    // "1" means registered, "0" means the name is taken, and any other value is
                    // treated as failure.
                    when (resultCode) {
                        "1" -> {
                            showToast("注册成功")
                            // The username and the password as entered are stored under these
                            // keys.
                            preferenceStore?.putString("Scarid", userName)
                            preferenceStore?.putString("Password", password)
                            startActivity(Intent(this@RegisterNormalActivity, LoginActivity::class.java))
                            finish()
                        }
                        "0" -> showTips("账号已注册!")
                        else -> showTips("注册失败!")
                    }
                }
            })
    }

    // Checks if the username already exists on the server
    fun checkVip(vipName: String) {
        val jm = AppUtils.secretStr(vipName)
        OkHttpUtils.get()
            .url("http://service.example/informationapi/selVipNameIsExist")
            .addParams("username", vipName)
            .addParams("jm", jm)
            .build()
            .execute(object : StringCallback() {
                // Lookup failures are silent, so the panel keeps its current state.
                override fun onError(call: Call?, e: Exception?, id: Int) {}

                override fun onResponse(response: String?, id: Int) {
                    // A "0" result carries comma-separated names in datas.newUsername; any other
                    // result hides the panel.
                    val jsonObject = JSON.parseObject(response)
                    if ("0" == jsonObject.getString("result")) {
                        val datasObj = jsonObject.getJSONObject("datas")
                        val newUsername = datasObj.getString("newUsername")
                        val usernames = newUsername!!.split(",")
                        showVipPanel(usernames)
                    } else {
                        hideVipPanel()
                    }
                }
            })
    }

    fun hideVipPanel() {
        binding.sectionOne.visibility = View.GONE
    }

    fun showPrivacy() {
        // Reuses the m_dialog_voice layout, retitling it and filling tv_content with the agreement
        // links.
        val dialog = myShowDialog(R.layout.m_dialog_voice)
        val dialogTitle = dialog.findViewById<TextView>(R.id.tv_title)
        dialogTitle.text = "温馨提示"

        val privacyAgreement = " 已阅读并同意 隐私政策 和 用户协议"
        val span = SpannableString(privacyAgreement)
        // This text has spaces instead of brackets, so 7 to 13 covers " 隐私政策 " and 14 to 19 covers
        // " 用户协议", each starting with a space.
        span.setSpan(
            PrivacyLinkSpan(this, "1"),
            7,
            13,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            PrivacyLinkSpan(this, "2"),
            14,
            19,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val contentLabel = dialog.findViewById<TextView>(R.id.tv_content)
        contentLabel.append(span)
        contentLabel.movementMethod = LinkMovementMethod.getInstance()

        val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)
        cancelButton.text = "不同意"
        cancelButton.setOnClickListener {
            dialog.dismiss()
            // Marks visitor mode and replaces this screen with VisitorActivity; CLEAR_TOP closes
            // activities above an existing VisitorActivity in the task.
            preferenceStore?.putBoolean("visitor", true)
            val visitorIntent = Intent(this, VisitorActivity::class.java)
            visitorIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(visitorIntent)
            finish()
        }

        val confirmButton = dialog.findViewById<Button>(R.id.btn_confirm)
        confirmButton.text = "同意"
        confirmButton.setOnClickListener {
            dialog.dismiss()
            binding.enableCheck.isChecked = true
        }
    }

    fun showVipPanel(nameList: List<String>) {
        // Expects at least three names, since indexes 0 to 2 are read directly: "a,b,c" fills all
        // three labels.
        binding.valueOne.text = nameList[0]
        binding.valueTwo.text = nameList[1]
        binding.valueThree.text = nameList[2]

        val clickListener = View.OnClickListener { v ->
            val textView = v as TextView
            // Setting the text fires the text watcher, which schedules another lookup for the
            // chosen name 500 ms later.
            binding.fieldTwo.text = SpannableStringBuilder(textView.text)
            binding.fieldTwo.setSelection(binding.fieldTwo.text.length)
            binding.sectionOne.visibility = View.GONE
        }

        binding.sectionOne.visibility = View.VISIBLE
        binding.valueOne.setOnClickListener(clickListener)
        binding.valueTwo.setOnClickListener(clickListener)
        binding.valueThree.setOnClickListener(clickListener)
    }

    /**
     * Bound to the main looper, so the delayed checks start from the UI thread.
     */
    class VipCheckHandler(val activity: RegisterNormalActivity) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            // Only message 100 from the debounce watcher is handled; obj holds the username text.
            if (message.what == 100) {
                activity.checkVip(message.obj as String)
            }
        }
    }
}
