/*
 * Runs the app's launch screen, which decides whether the user must update, accept the privacy
 * policy, or go on to the login, visitor or advert screen. initData opens the preferences and
 * starts a version request. An update reply that lists the installed version shows a blocking
 * update dialog; confirming downloads the APK on a worker thread, shows progress on the UI thread,
 * and installs it only if its package name and signatures match this app. Otherwise a two-second
 * splash timer and an advert request start together. The timer only sees the advert if its reply
 * has arrived by then.
 */
package com.quavovel.baidumap.ui.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.FileProvider
import app.base.BaseActivity
import app.common.AppConfig
import app.common.AppUtils
import app.common.HttpUtils
import app.common.NetworkUtils
import app.common.PreferenceStore
import app.common.PrivacyClickableSpan
import app.model.VersionInfo
import app.ui.binding.LinearRootBinding
import com.alibaba.fastjson.JSON
import com.quavovel.baidumap.R
import com.quavovel.baidumap.ui.model.AdverDatas
import com.igexin.sdk.PushManager
import okhttp3.Call
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

class WelcomeActivity : BaseActivity() {
    private lateinit var binding: LinearRootBinding
    /**
     * Null until initData runs, so every read below guards with a null check or a safe call.
     */
    private var preferences: PreferenceStore? = null
    /**
     * Created on the first progress update, reused for later chunks, and dismissed by
     * onInstallReady.
     */
    private var progressDialog5: ProgressDialog? = null
    /**
     * Written by the download thread and read on the UI thread in onInstallReady, which is posted
     * after the download ends.
     */
    private var apkFile: File? = null
    /**
     * Filled by the advert reply only when it carries an image; the splash timer reads it once, at
     * its finish.
     */
    private var adverDatas: AdverDatas? = null

    override fun createContentView(): View {
        binding = LinearRootBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * When the launcher starts this activity but its task already holds other activities,
     * finishing here returns the user to that task instead of rerunning the startup flow.
     */
    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        if (!isTaskRoot()) {
            val intent2 = getIntent()
            val action = intent2.action
            if (intent2.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
        preferences = PreferenceStore(this, "CarGps")
        // The app badge count is cleared at the start of each launch flow.
        PushManager.getInstance().setBadgeNum(getApplicationContext(), 0)
        checkAppVersion()
    }

    /**
     * Both cancel paths are turned off, so the user must choose update or cancel, and the push
     * checkbox in the shared layout is hidden.
     */
    private fun showUpdateDialog(content: String) {
        val dialog = Dialog(this, R.style.CustomDialog)
        val view = layoutInflater.inflate(R.layout.dialog_update, null)

        val contentText = view.findViewById<TextView>(R.id.content_text)
        val btnOk = view.findViewById<Button>(R.id.btn_ok)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        val cbIsPush = view.findViewById<CheckBox>(R.id.cb_is_push)

        contentText.text = content
        cbIsPush.visibility = View.GONE
        btnCancel.text = getString(R.string.cancel)

        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        btnOk.setOnClickListener { onUpdateDialogConfirm(dialog, this, it) }
        btnCancel.setOnClickListener { onUpdateDialogCancel(dialog, this, it) }
    }

    /**
     * The download address comes from AppConfig rather than the version reply; getApkContentLength
     * reads the same address.
     */
    private fun onUpdateDialogConfirm(dialog: Dialog, activity: WelcomeActivity, view: View) {
        dialog.dismiss()
        downloadApk(AppConfig.downloadUrl)
    }

    /**
     * Declining the update closes the launch screen, so the app does not continue on the listed
     * version.
     */
    private fun onUpdateDialogCancel(dialog: Dialog, activity: WelcomeActivity, view: View) {
        dialog.dismiss()
        activity.finish()
    }

    /**
     * Network and file I/O run on a plain thread; every UI change from downloadFile is posted back
     * with runOnUiThread.
     */
    private fun downloadApk(url: String) {
        Thread { downloadFile(url, this) }.start()
    }

    /**
     * Streams the response in 10240-byte chunks into gpsbcx.apk under filesDir; FileOutputStream
     * truncates any earlier copy, so a new download fully replaces it.
     */
    private fun downloadFile(url: String, activity: WelcomeActivity) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = HttpUtils.getInputstreamByHttpclient(url)
            val file = File(filesDir, "gpsbcx.apk")
            this.apkFile = file
            if (!file.exists()) {
                file.createNewFile()
            }
            outputStream = FileOutputStream(file)
            val buffer = ByteArray(10240)
            // The first read happens before the loop, and each pass reads the next chunk before
            // writing and counting the current one, so bytesRead always holds the chunk being
            // written. The loop stops when read returns -1 at end of stream.
            var bytesRead = inputStream.read(buffer)
            // The total comes from a second connection to AppConfig.downloadUrl, not from the
            // stream being read, so both must point at the same file for the percentage to be
            // right.
            val totalSize = getApkContentLength().toFloat()
            var downloaded = 0.0f
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bytesRead)
                val read = inputStream.read(buffer)
                downloaded += bytesRead.toFloat()
                // Progress is the bytes written so far (this chunk included) over the server-reported length,
                // capped at 1 so the bar never passes 100. For example, 10240 of 2048000 bytes gives 0.005, 0.5%.
                var percent = downloaded / totalSize
                if (percent > 1.0f) {
                    percent = 1.0f
                }
                // percent is a fresh val-like capture each pass, so each posted runnable shows the
                // value from its own chunk.
                activity.runOnUiThread { activity.showDownloadProgress(percent * 100) }
                bytesRead = read
            }
            outputStream.flush()
        } catch (e: Exception) {
            // a failed download clears the file so the install step skips it, and tells the user
            this.apkFile = null
            activity.runOnUiThread { activity.showToast("下载失败") }
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        // This runs after both success and failure, so the progress dialog is dismissed and the
        // activity finishes either way.
        activity.runOnUiThread { activity.onInstallReady() }
    }

    /**
     * Reading contentLength makes the connection send the request and returns the Content-Length
     * header, or -1 when the server sends none. The connection is disconnected in finally, and
     * this runs on the download thread.
     */
    private fun getApkContentLength(): Int {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(AppConfig.downloadUrl)
            conn = url.openConnection() as HttpURLConnection
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            return conn!!.contentLength
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * Sends the day of the month (1 to 31), passed through AppUtils.secretStr, as the "jm"
     * parameter. The reply is used only when both result and datas.value are "1".
     */
    private fun requestAdvertisement() {
        val url = AppConfig.getBaseUrl() + "/Information/salesRedirect"
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        OkHttpUtils.get().url(url).addParams(
            "jm",
            AppUtils.secretStr(day)
        ).build().execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.printStackTrace()
            }

            override fun onResponse(response: String, id: Int) {
                println("sss:$response")
                val jsonObject = JSON.parseObject(response)
                if ("1" == jsonObject.getString("result")) {
                    val datasObject = jsonObject.getJSONObject("datas")
                    if ("1" == datasObject.getString("value")) {
                        val url = datasObject.getString("url")
                        println("url;$url")
                        val img = datasObject.getString("img")
                        // The object is built first and dropped when img is null or empty, so the
                        // splash timer only ever sees an advert with an image.
                        this@WelcomeActivity.adverDatas = AdverDatas()
                        this@WelcomeActivity.adverDatas?.setImg(img)
                        this@WelcomeActivity.adverDatas?.setUrl(url)
                        if (img == "" || img == null) {
                            this@WelcomeActivity.adverDatas = null
                        }
                    }
                }
            }
        })
    }

    /**
     * The authority must match a FileProvider declared for this app. The read grant lets the
     * package installer open the file inside private storage, and onInstallReady checks apkFile
     * before calling this.
     */
    private fun installApk() {
        val authority = "com.quavovel.baidumap.fileprovider"
        val uri = FileProvider.getUriForFile(this, authority, File(apkFile?.path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * The caller wraps the list in commas, and the current version is searched with commas on both
     * sides to force whole-entry matches. For example, "1.0,1.1" becomes ",1.0,1.1,": version 1.1
     * finds ",1.1," and sees the dialog, while 1.10 finds no match.
     */
    private fun checkVersionAndShowUpdate(androidVersions: String, content: String) {
        if (androidVersions.contains("," + AppUtils.getCurrentVer(this) + ",")) {
            showUpdateDialog(content)
        } else {
            // A version not in the list takes the normal path, with the timer and the advert
            // request running at the same time.
            startSplashTimer()
            requestAdvertisement()
        }
    }

    /**
     * The dialog window gets a transparent background and fills the screen, so the layout draws
     * its own card.
     */
    private fun showPrivacyDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_privacy)
        dialog.show()

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val tvPrivacy = dialog.findViewById<TextView>(R.id.privacy)
        val content = "感谢您使用伴车星!\n\n我们非常重视您的个人信息和隐私保护。为了更好的地保障您的个人权益，在使用我们的产品前，请您务必仔细阅读《用户隐私政策》，充分理解政策中的条款内容后再点击同意。以便您能更好的行使个人权利及保护个人信息。 \n\n【请注意】我们将严格按照政策要求使用和保护您的个人信息，如您点击同意即表示已阅读并同意隐私政策。\n\n您同意隐私协议仅代表您同意我们收集必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。"
        val spannableString = SpannableString(content)
        val start = content.indexOf("《")
        // The clickable range runs from the first 《 through the first 》, and the +1 makes the end
        // index include the closing bracket.
        spannableString.setSpan(PrivacyClickableSpan(this), start, content.indexOf("》") + 1, 18)
        // 18 = Spanned.SPAN_INCLUSIVE_INCLUSIVE
        tvPrivacy.append(spannableString)
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        val btnAgree = dialog.findViewById<View>(R.id.tv_agree)
        btnAgree.setOnClickListener { onPrivacyAgreed(dialog, this, it) }

        val btnReject = dialog.findViewById<View>(R.id.tv_reject)
        btnReject.setOnClickListener { showVisitorPrompt(dialog, this, it) }

        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Saving the current version as verCode makes startSplashTimer skip the privacy dialog on
     * later launches until the version changes.
     */
    private fun onPrivacyAgreed(dialog: Dialog, activity: WelcomeActivity, view: View) {
        dialog.dismiss()
        val currentVer = AppUtils.getCurrentVer(activity)
        activity.preferences?.putString("verCode", currentVer)
        val loginIntent = Intent(activity, LoginActivity::class.java)
        // FLAG_ACTIVITY_NO_USER_ACTION stops this launch from counting as a user action, so the
        // leaving activity gets no onUserLeaveHint.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
        activity.startActivity(loginIntent)
        activity.finish()
    }

    /**
     * Shown after a rejection as a second, non-cancelable choice between visitor mode and
     * agreeing.
     */
    private fun showVisitorPrompt(dialog: Dialog, activity: WelcomeActivity, view: View) {
        dialog.dismiss()
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_visitor_prompt, null)
        val promptDialog = Dialog(activity, R.style.CustomDialog)

        promptDialog.setContentView(dialogView)
        promptDialog.setCancelable(false)
        promptDialog.setCanceledOnTouchOutside(false)
        promptDialog.show()

        val promptText = promptDialog.findViewById<TextView>(R.id.prompt_text)
        promptText.text =
            "如果您不同意《伴车星隐私政策》，我们将无法为您提供伴车星的完整功能，你可以通过访客模式浏览部分内容。如果您在访客模式时，希望体验完整功能，可以在右上角设置关闭访客模式，同意隐私政策后方可正常使用"

        val btnVisitor = promptDialog.findViewById<Button>(R.id.sb_open)
        btnVisitor.text = "使用访客模式"
        btnVisitor.background = activity.resources.getDrawable(R.drawable.bg_visitor_button, null)
        btnVisitor.setOnClickListener { onVisitorModeChosen(promptDialog, activity, it) }

        val btnAgree = promptDialog.findViewById<Button>(R.id.sb_close)
        btnAgree.text = "同意"
        btnAgree.setOnClickListener { onVisitorPromptAgreed(promptDialog, activity, it) }
    }

    private fun onVisitorModeChosen(dialog: Dialog, activity: WelcomeActivity, view: View) {
        dialog.dismiss()
        // The stored visitor flag sends later launches straight to VisitorActivity, either from
        // the timer or from the delayed post in startSplashTimer.
        activity.preferences?.putBoolean("visitor", true)
        val visitorIntent = Intent(activity, VisitorActivity::class.java)
        visitorIntent.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
        activity.startActivity(visitorIntent)
        activity.finish()
    }

    /**
     * Does the same as onPrivacyAgreed: it stores verCode and opens login, and it leaves the
     * visitor flag unchanged.
     */
    private fun onVisitorPromptAgreed(dialog: Dialog, activity: WelcomeActivity, view: View) {
        dialog.dismiss()
        val currentVer = AppUtils.getCurrentVer(activity)
        activity.preferences?.putString("verCode", currentVer)
        val loginIntent = Intent(activity, LoginActivity::class.java)
        loginIntent.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
        activity.startActivity(loginIntent)
        activity.finish()
    }

    /**
     * When verCode differs from the current version, as on first run or after an upgrade, a
     * non-visitor sees the privacy dialog and a visitor is sent to VisitorActivity after 2 s. When
     * verCode matches, the timer decides the route.
     */
    private fun startSplashTimer() {
        // The total is 2000 ms; the 1000 ms ticks are ignored, so only onFinish matters.
        val timer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                if (preferences != null && preferences!!.getBoolean("visitor")) {
                    val intent = Intent(this@WelcomeActivity, VisitorActivity::class.java)
                    startActivity(intent)
                    finish()
                    return
                }

                val intent = Intent(this@WelcomeActivity, LoginActivity::class.java)
                // adverDatas is read only now, so an advert reply that comes after the 2 s is
                // never shown.
                if (adverDatas != null) {
                    val adverIntent = Intent(this@WelcomeActivity, AdvertisementActivity::class.java)
                    adverIntent.putExtra("adver", adverDatas)
                    startActivity(adverIntent)
                } else {
                    startActivity(intent)
                }
                finish()
            }
        }

        if (preferences?.getString("verCode") != AppUtils.getCurrentVer(this)) {
            if (preferences != null && !preferences!!.getBoolean("visitor")) {
                showPrivacyDialog()
            } else {
                binding.root.postDelayed({
                    val intent = Intent(this@WelcomeActivity, VisitorActivity::class.java)
                    startActivity(intent)
                    finish()
                }, 2000)
            }
        } else {
            timer.start()
        }
    }

    /**
     * Installs only when a file exists and passes the signature check; in every case the launch
     * screen then finishes.
     */
    private fun onInstallReady() {
        progressDialog5?.dismiss()
        val file = apkFile
        if (file != null && file.exists() && isSignedLikeThisApp(file)) {
            installApk()
        }
        finish()
    }

    /**
     * Reads the archive's signatures and the installed app's signatures, then compares them as
     * sets, so order and duplicates do not matter. The archive must also have the same package
     * name and at least one signature, and any exception counts as a mismatch.
     */
    private fun isSignedLikeThisApp(file: File): Boolean {
        return try {
            val pm = packageManager
            val archive = pm.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES) ?: return false
            val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures
            val installedSigs = installed.signatures
            archive.packageName == packageName &&
                archiveSigs != null && installedSigs != null && archiveSigs.isNotEmpty() &&
                archiveSigs.toSet() == installedSigs.toSet()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Both error branches still start the splash timer, but the advert is requested only when a
     * network is available.
     */
    private fun checkAppVersion() {
        OkHttpUtils.get().url("http://api.example/informationapi/versionsUpdate").build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    e?.printStackTrace()
                    if (!NetworkUtils.isNetAvailable(this@WelcomeActivity)) {
                        showToast("无网络连接")
                        startSplashTimer()
                    } else {
                        startSplashTimer()
                        requestAdvertisement()
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    // An update is offered only when androidUpdate is exactly "1". In that case
                    // msg must be present, because it becomes the dialog text.
                    val versionInfo = JSON.parseObject(response, VersionInfo::class.java)
                    val androidVersions = versionInfo.androidVersions
                    val msg = versionInfo.msg
                    val androidUpdate = versionInfo.androidUpdate
                    if ("1" == androidUpdate) {
                        this@WelcomeActivity.checkVersionAndShowUpdate(
                            "," + androidVersions + ",",
                            msg!!
                        )
                    } else {
                        startSplashTimer()
                        requestAdvertisement()
                    }
                }
            })
    }

    /**
     * Receives 0 to 100 and truncates it to an int for the bar; calling show on an already visible
     * dialog just keeps it up.
     */
    private fun showDownloadProgress(progress: Float) {
        if (progressDialog5 == null) {
            progressDialog5 = ProgressDialog(this)
            progressDialog5!!.setMessage("正在下载客户端")
            progressDialog5!!.setCanceledOnTouchOutside(false)
            progressDialog5!!.setCancelable(false)
            progressDialog5!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        }
        progressDialog5!!.setProgress(progress.toInt())
        progressDialog5!!.show()
    }
}
