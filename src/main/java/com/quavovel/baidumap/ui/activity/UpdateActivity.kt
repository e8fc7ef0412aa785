/*
 * Runs an about and update screen: it shows the installed version, opens the record-filing site
 * and privacy pages, checks a remote text file for a newer version, downloads and installs the
 * APK, and uploads recent logs on request. Worker threads do the network work and reach the main
 * thread either through uiHandler messages tagged with the companion codes or through
 * runOnUiThread. checkForUpdate posts FindNewVerCode with the version lines, or LatestVerCode, to
 * uiHandler; showUpdateDialog and toastLaterVer build the matching dialogs, whose buttons start
 * downloadApk. A finished download ends in onDownloadComplete, which installs directly or first
 * passes through the unknown-sources settings screen, whose result returns in onActivityResult.
 * The log path runs getCred, then uploadFile, then LogUploadCallback, and both paths share the
 * prefs store.
 */
package com.quavovel.baidumap.ui.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quavovel.baidumap.ui.model.CosData

import app.base.BaseActivity
import app.common.AppConfig
import app.common.AppUtils
import app.common.CosUploader
import app.common.HttpUtils
import app.common.LogUtils
import app.common.PreferenceStore
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds2
import app.ui.binding.ImageGridBinding
import handler.UiHandler

import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

class UpdateActivity() : BaseActivity() {
    /**
     * Assigned in initData; every use below is a safe call, so any access before initData quietly
     * does nothing.
     */
    private var prefs: PreferenceStore? = null
    private lateinit var binding: ImageGridBinding
    /**
     * Bound to the main looper in initData, so messages sent from the download and version-check
     * threads are handled on the UI thread.
     */
    private var uiHandler: UiHandler? = null
    /**
     * Created on first use by showDownloadProgress and reused for every progress update; dismissed
     * when the download completes or fails.
     */
    private var progressDialog4: ProgressDialog? = null
    val log: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(UpdateActivity::class.java)

    /**
     * Matched in onRequestPermissionsResult; a grant installs, anything else opens the
     * unknown-sources settings.
     */
    private  var  permissionRequestCode = 10000 //请求码
    /**
     * Passed to startActivityForResult when opening the unknown-sources settings, and matched in
     * onActivityResult when the user returns.
     */
    private  var  settingsRequestCode = 10001 //请求码

    private var downloadFlag: Boolean? = false//下载标志位
    /**
     * Written by the download thread and read later by installApk; it lies in the private
     * filesDir, so installApk has to expose it through a FileProvider content URI.
     */
    private var apkFile: File? = null//apk下载路径

    override fun createContentView(): View {
        binding = ImageGridBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(bundle: Bundle?, intent: Intent?) {
        super.initData(bundle, intent)
        binding.secondCaption.text = "版本号：v" + AppUtils.checkLocalVer(this, packageName)
        binding.firstCaption.text = "更新时间：" + resources.getString(StringIds.updateTime)
        prefs = PreferenceStore(this, "CarGps")
        // Must be set before setListener, because clicks can start threads that post to it.
        uiHandler = UiHandler(this, Looper.getMainLooper())

        setListener()
    }

    private fun setListener() {
        binding.title.setLeftbtnClickListener { finish() }
        // Starts the version check; the result comes back as a uiHandler message.
        binding.footerText.setOnClickListener { checkForUpdate() }
        binding.captionText.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://beian.miit.gov.cn/")
            startActivity(intent)
        }
        binding.thirdPanel.setOnClickListener {
            val intent = Intent(this, PrivacyActivity::class.java)
            // The same PrivacyActivity serves both panels; the "type" extra ("1" here, "2" below)
            // selects the page.
            intent.putExtra("type", "1")
            startActivity(intent)
        }
        binding.firstPanel.setOnClickListener {
            val intent = Intent(this, PrivacyActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
        }
        // Log upload starts only after the user confirms the notice; confirming dismisses it
        // first, then getCred shows its own loading indicator.
        binding.secondPanel.setOnClickListener {
            val dialog = tipSureDialog("本次将上传您最近时段的系统日志，仅用于排查您反馈的问题。")
            dialog.findViewById<TextView>(ViewIds2.tipConfirm)
                .setOnClickListener {
                    dialog.dismiss()
                    getCred()
                }
        }
    }


    /**
     * 触发检查更新
     */
    private fun checkForUpdate() {
        val currentVer = AppUtils.getCurrentVer(this)
        // Network reads run off the main thread, where Android forbids them.
        thread {
            val verContent =
                HttpUtils.ReadTxtFile("https://download.vendor.example/versionCodeX.txt")

            // An empty reply counts as version "0", so for any positive local version the
            // difference is below 1 and LatestVerCode is sent.
            val s = if (verContent.size > 0) verContent[0] else "0"


            // Example: remote "7" and local 5 give diff 2; remote "5" and local 5 give 0.
            val diff = s.toInt() - currentVer.toInt()

            // A stored "diff" of 0 is replaced by 1; otherwise the store takes the new diff only
            // when it differs and is at least 1. Example: stored 3, diff 2 becomes stored 2, while
            // diff 0 leaves 3 unchanged.
            if (prefs?.getInt("diff") == 0) {
                prefs?.putInt("diff", 1)
            } else if (prefs?.getInt("diff") != diff && diff >= 1) {
                prefs?.putInt("diff", diff)
            }

            if (s
                    .toInt() - currentVer.toInt() >= 1) {
                val message = uiHandler?.obtainMessage()
                message?.what = FindNewVerCode
                // The whole list is passed so showUpdateDialog can read the notes in the middle
                // entries and the flag in the last one.
                message?.obj = verContent //传递完整的版本更新信息
                uiHandler?.sendMessage(message!!)
            } else {
                uiHandler?.sendEmptyMessage(LatestVerCode)
            }

        }
    }

    /**
     * 触发下载操作
     */
    private fun downloadApk(urlStr: String) {
        //检查SD卡是否存在
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            showToast("SD卡不存在")
            return
        }

        thread {
            var ins: InputStream? = null
            var foutput: FileOutputStream? = null
            try {
                ins = HttpUtils.getInputstreamByHttpclient(urlStr)

                // Same file name on every download; FileOutputStream truncates it, so an earlier
                // APK is overwritten.
                apkFile = File(filesDir, "gpsbcx.apk")
                if (!apkFile!!.exists()) {
                    apkFile?.createNewFile()
                }
                foutput = FileOutputStream(apkFile)

                val buffer = ByteArray(10240)
                var length = ins.read(buffer)
                // This getter makes its own HTTP request to AppConfig.downloadUrl, not to urlStr;
                // both callers here pass that same URL. It runs on this worker thread.
                val totalSize = apkContentLength
                var hasRead = 0f
                while (length > 0) {
                    foutput.write(buffer, 0, length)
                    hasRead += length.toFloat()
                    length = ins.read(buffer)
                    // Float ratio capped at 1. Example: 500,000 of 2,000,000 bytes gives 0.25,
                    // sent as 25. A length of 0 gives infinity, which the cap turns into 100.
                    var progress = hasRead / totalSize
                    if (progress > 1) {
                        progress = 1f
                    }
                    val message = uiHandler?.obtainMessage()
                    // The message object is a Float in the range 0 to 100.
                    message?.obj = progress * 100
                    message?.what = DownloadPercentageCode
                    //发送消息到主线程更新显示
                    uiHandler?.sendMessage(message!!)
                }
                foutput.flush()
            } catch (e: Exception) {
                // 下载异常时提示并结束，流在 finally 中关闭
                log.error("download apk failed", e)
                // Dialog and toast changes must run on the main thread; the return below skips
                // onDownloadComplete, while finally still closes both streams.
                runOnUiThread {
                    progressDialog4?.dismiss()
                    showToast("下载失败")
                }
                return@thread
            } finally {
                ins?.close()
                if (foutput != null) {
                    foutput.close()
                }
            }
            // Reached only after the whole stream was copied and flushed without an exception.
            runOnUiThread { this.onDownloadComplete() }
        }
    }

    /**
     * Each read opens a new connection. If opening fails, con stays null and the !! below throws,
     * which downloadApk's catch reports as a failed download.
     */
    private val apkContentLength: Int
        /**
         * 返回apk文件的大小
         */
        get() {
            var con: HttpURLConnection? = null
            try {
                val url = URL(AppConfig.downloadUrl)

                con = url.openConnection() as HttpURLConnection
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Reading contentLength makes the connection connect; HttpURLConnection returns -1
                // when the server sends no length.
                return con!!.contentLength
            } finally {
                con?.disconnect()
            }
        }

    /**
     * 安装apk文件
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun installOrRequestPermission() {
        // True once the user has allowed this app to install unknown apps.
        val canInstall =
            packageManager.canRequestPackageInstalls()
        if (canInstall) {
            installApk()
            return
        }
        openUnknownSourcesSettings()
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun openUnknownSourcesSettings() {
        // The package: URI makes the settings screen open on this app's own entry.
        val packageUri = Uri.parse("package:$packageName")
        val intent: Intent =
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
        startActivityForResult(intent, settingsRequestCode)
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from settings the permission is checked again; while it stays refused, the
        // dialog offers to reopen settings, so the loop ends only on a grant or on closing the
        // dialog.
        if (requestCode == settingsRequestCode) {
            if (packageManager.canRequestPackageInstalls()) {
                installApk()
            } else {
                showSettingsPermissionDialog("需要打开允许来自此来源，是否去设置中开启此权限？")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk()
                return
            }
            openUnknownSourcesSettings()
        }
    }



    private fun installApk() {
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        val apkUri =
            FileProvider.getUriForFile(
                this,
                "com.quavovel.baidumap.fileprovider",
                File(apkFile?.path)
            )
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_GRANT_READ_URI_PERMISSION below lets the installer read the private file through
        // the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Grant temporary read permission to the URI
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * Current local time formatted as "yyyy/MM/dd HH:mm:ss".
     */
    val now: String
        get() {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            return dateFormat.format(Date())
        }


    /**
     * 显示下载进度
     *
     * @param percentage 下载进度0-100
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun showDownloadProgress(percentage: Float) {
        // One dialog is created lazily and reused, so repeated progress messages update it instead
        // of stacking new dialogs.
        if (progressDialog4 == null) {
            progressDialog4 = ProgressDialog(this)
            progressDialog4!!.setMessage("正在下载客户端")
            progressDialog4!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        }
        // Truncates, e.g. 42.9 shows as 42.
        progressDialog4!!.progress = percentage.toInt()
        progressDialog4!!.show()
    }

    private fun createDialog(contentView: View): Dialog {
        // Not cancelable by back or outside touch, so only the dialog's own buttons close it; it
        // is already showing when returned.
        val dialog = Dialog(this, ColorIds.dialogTheme)
        dialog.setContentView(contentView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 下载apk完成时处理方法
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun onDownloadComplete() {
        progressDialog4?.dismiss()// 关闭下载框
        // Clears the stored choice from the update dialog's checkbox once a download has finished.
        prefs?.putBoolean("isDownload", false)
        // From SDK O on, installs first go through the unknown-sources permission check; older
        // versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installOrRequestPermission()
        } else {
            installApk()
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun showSettingsPermissionDialog(msg: String) {
        // Opened from onActivityResult when the user came back from settings without granting the
        // permission.
        val dialog = myShowDialog(LayoutIds.tipDialog)
        dialog.findViewById<TextView>(ViewIds2.tipMessage).text = msg
        dialog.findViewById<TextView>(ViewIds2.tipTitle).text = "温馨提示"
        dialog.findViewById<ImageButton>(ViewIds2.tipClose).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(ViewIds2.tipConfirm)
            .setOnClickListener {
                dialog.dismiss()
                openUnknownSourcesSettings() //打开设置，设置应用可以安装未知应用权限
            }
    }


    /**
     * 显示发现新版本的更新对话框
     */
    fun showUpdateDialog(datas: ArrayList<String?>?) {
        val layoutInflater = getLayoutInflater()
        val contentView: View = layoutInflater.inflate(LayoutIds.updateDialog, null)
        val dialog: Dialog = createDialog(contentView)

        //从第二个开始都是更新描述
        val sb = StringBuilder()
        sb.append("\n")
        // Entry 0 is the version number and the last entry is a flag, so only the entries between
        // them are shown. Example: ["7","fix a","fix b","T"] shows "fix a" and "fix b".
        for (i in 1 until datas!!.size - 1) {
            sb.append(
                datas[i] + "\n"
            )
        }
        dialog.findViewById<TextView>(ViewIds2.tvUpdateContent).text = sb
        val download = dialog.findViewById<CheckBox>(ViewIds2.cbDownload)

        // Restores the checkbox from the last time the dialog was closed with cancel.
        val isDownload: Boolean? = prefs?.getBoolean("isDownload")
        download.setChecked(isDownload!!)
        val requestBtn = dialog.findViewById<Button>(ViewIds2.btnUpdate)
        val exitBtn = dialog.findViewById<Button>(ViewIds2.btnCancel)

        // Starting the download keeps the checkbox value unsaved; only the cancel button writes
        // it.
        requestBtn.setOnClickListener {
            dialog.dismiss()
            downloadApk(AppConfig.downloadUrl)
        }

        exitBtn.setOnClickListener {
            dialog.dismiss()

            // Cancel saves the checkbox state, but a last entry of "T" forces it back to false.
            if (download.isChecked) {
                prefs?.putBoolean("isDownload", true)
            } else {
                prefs?.putBoolean("isDownload", false)
            }
            if ("T" == datas[datas.size - 1]) {
                prefs?.putBoolean("isDownload", false)
            }
        }
    }

    /**
     * Shown for LatestVerCode; it reuses the update layout, hides the checkbox and still offers a
     * fresh download of the current APK.
     */
    fun toastLaterVer() {
        val layoutInflater = getLayoutInflater()
        val contentView: View = layoutInflater.inflate(LayoutIds.updateDialog, null)
        val dialog: Dialog = createDialog(contentView)

        dialog.findViewById<TextView>(ViewIds2.tvUpdateContent).text = "当前已是最新版本"
        dialog.findViewById<CheckBox>(ViewIds2.cbDownload).visibility = View.GONE
        val requestBtn = dialog.findViewById<Button>(ViewIds2.btnUpdate)
        requestBtn.text = "重新下载"
        val exitBtn = dialog.findViewById<Button>(ViewIds2.btnCancel)
        exitBtn.text = "取消"

        requestBtn.setOnClickListener {
            dialog.dismiss()
            downloadApk(AppConfig.downloadUrl)
        }

        exitBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Asks the server for upload credentials tied to the stored "vid", plus a value
     * AppUtils.secretStr derives from it; on success the log upload follows with the returned
     * CosData.
     */
    fun getCred() {
        showLoading("上传中")
        val vid: String? = prefs?.getString("vid")

        val url = AppConfig.getBaseUrl() + "/other/uploadCredential"
        val params = JSONObject()
        params.put("vipId", vid)
        params.put("jm", AppUtils.secretStr(vid))

        OkHttpUtils.postString().url(url).mediaType(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
            .content(params.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception, id: Int) {
                    hideLoading()
                    e.printStackTrace()
                }

                override fun onResponse(
                    response: String?, id: Int
                ) {
                    val res = JSON.parseObject(response)
                    val s = res.getString("result")

                    // Only result "1" continues; otherwise the loading indicator is hidden here,
                    // while on success it stays up until uploadFile or its callback hides it.
                    if ("1" == s) {
                        val datas = res.getString("datas")

                        val cosData = JSON.parseObject(datas, CosData::class.java)
                        uploadFile(cosData)
                    } else {
                        hideLoading()
                    }
                }
            })
    }

    /**
     * Sets the upload prefix from the stored "Scarid", removes leftover temporary uploads, zips
     * the logs of the last two hours and hands the zip to CosUploader; a synchronous failure is
     * reported at once, later results reach LogUploadCallback.
     */
    fun uploadFile(cosData: CosData) {
        try {
            val ctx = applicationContext
            LogUtils.setUploadPrefix(prefs?.getString("Scarid"))
            LogUtils.cleanupTempUploadFiles(ctx)
            val zipFile = LogUtils.mergeLastTwoHoursLogsAsZip(ctx)
            CosUploader.uploadLogFile(ctx, zipFile, cosData, LogUploadCallback(zipFile, this))
        } catch (e: Exception) {
            log.error("log upload failed", e)
            runOnUiThread {
                hideLoading()
                showTips("日志上传失败!")
            }
        }
    }


    /**
     * Keeps the zip so it can be deleted after upload, and posts every UI change through
     * runOnUiThread, so the indicator and tips are touched on the main thread whichever thread the
     * uploader calls back on.
     */
    private class LogUploadCallback(
        private val file: File,
        private val activity: UpdateActivity
    ) : CosUploader.UploadCallback {
        override fun onSuccess(cosPath: String) {
            // Only a successful upload deletes the zip and the crash files; on failure both stay
            // on disk.
            file.delete()
            LogUtils.cleanCrashFile(activity.applicationContext)
            activity.runOnUiThread {
                activity.hideLoading()
                activity.showTips("日志上传成功!")
            }
        }

        override fun onFailure(message: Exception?, e: Exception?) {
            activity.runOnUiThread {
                activity.hideLoading()
                activity.showTips("日志上传失败!")
            }
        }
    }

    /**
     * The what values for uiHandler messages; DownloadPercentageCode messages carry a Float
     * percentage and FindNewVerCode messages carry the version lines.
     */
    companion object {
        /**
         * 没有新版本
         */
        private const val LatestVerCode = 90700

        //检查到新版本
        private const val FindNewVerCode = 1008

        //apk下载百分比
        private const val DownloadPercentageCode = 1006
    }

}
