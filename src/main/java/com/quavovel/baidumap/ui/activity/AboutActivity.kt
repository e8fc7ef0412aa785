/*
 * Shows an about screen. initData finds a picture folder under the storage root, reads a time
 * extra to get the day of the month, requests contact data over HTTP, and writes the websit, tel
 * and wx fields into the binding. Tapping the header opens a QR-code dialog. When the first
 * permission result is a grant, the QR drawable is saved: before Android Q as a file followed by a
 * scan broadcast, and from Q on through MediaStore into DCIM. savePath is set by fetchAboutInfo,
 * which saveImageToFile relies on.
 */
package com.quavovel.baidumap.ui.activity

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import com.alibaba.fastjson.JSON
import app.base.BaseActivity
import com.zhy.http.okhttp.callback.StringCallback
import app.common.AppUtils
import com.zhy.http.okhttp.OkHttpUtils
import app.model.ContactResponse
import com.quavovel.baidumap.R
import app.ui.binding.TitleBarBinding
import okhttp3.Call
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class AboutActivity : BaseActivity() {
    /**
     * Assigned in createContentView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: TitleBarBinding
    /**
     * Stays null until fetchAboutInfo runs; saveImageToFile builds both the folder and the file
     * path from it.
     */
    private var savePath: String? = null
    private var rootPath: String? = null

    /**
     * The route depends on API level because saveImageToGallery sets RELATIVE_PATH, which is only
     * available from Android Q.
     */
    private fun saveQrCode() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.qr_code)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageToFile(bitmap!!, "acme_code.jpg")
        } else {
            saveImageToGallery(bitmap!!, "acme_code")
        }
    }

    @Suppress("Deprecation")
    private fun fetchAboutInfo() {
        // 获得手机存储根目录
        var file = getExternalFilesDir(null)
        // Climbs at least one level and keeps climbing while the path still contains /Android. For
        // example, /storage/emulated/0/Android/data/pkg/files climbs four times and stops at
        // /storage/emulated/0.
        do {
            file = file!!.parentFile
        } while (file!!.absolutePath.contains("/Android"))
        rootPath = file.absolutePath
        savePath = "$rootPath/acme/savePic"

        val intent = intent
        // Must be in the yyyy/MM/dd HH:mm:ss form; the parse below throws if the extra is missing
        // or shaped differently.
        val time1 = intent.getStringExtra("nowtime")

        val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val c = Calendar.getInstance()
        c.time = sdf.parse(time1)
        // The day of the month is passed as text to AppUtils.secretStr, whose result becomes the
        // jm parameter.
        val day = c[Calendar.DATE]

        OkHttpUtils.get().url("http://api.example/other/about") //asyc请求网络
                .addParams("jm", AppUtils.secretStr(day.toString()))
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {}
                    // The raw body goes straight to showAboutInfo for parsing and display.
                    override fun onResponse(response: String, id: Int) {
                        showAboutInfo(response)
                    }
                })
    }

    private fun showAboutInfo(json: String) {
        val contactResponse = JSON.parseObject(json, ContactResponse::class.java)
        // Views change only when result is exactly the string "1"; any other response leaves them
        // as they were.
        if (contactResponse.result == "1") {
            binding.footerText.text = contactResponse.datas.websit
            binding.titleText.text = contactResponse.datas.tel
            binding.subtitleText.text = contactResponse.datas.wx
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImageToGallery(bmp: Bitmap, name: String) {
        //方法作用: 把要保存的bitmap,保存到手机的媒体库中

        // 设置要插入的图片的属性
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name) // 设置存储的名称
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") // 设置存储图片的类型
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM) // 设置存储的路径
        val resolver = contentResolver
        // Inserting the row first yields the content uri that the JPEG bytes are then written to.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values)
        try {
            val outputStream = resolver.openOutputStream(uri!!) // 根据得到的uri,得到在媒体库中的这张图片的outputStream
            // The gallery copy is written at quality 100, while the file route uses 80.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)

            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Asks the media scanner to index the new entry, passing the uri path and the JPEG type.
        if (uri != null) {
            MediaScannerConnection.scanFile(this,
                    arrayOf(uri.path),
                    arrayOf("image/jpeg"),
                    null)
        }
    }

    override fun createContentView(): View {
        binding = TitleBarBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initListeners() {
        binding.titleBar.setLeftbtnClickListener { view: View? -> finish() }
        binding.headerLayout.setOnClickListener { view: View? ->
            val dialog = myShowDialog(R.layout.dialog_qr_code)
            dialog.setCanceledOnTouchOutside(true)
            val btn = dialog.findViewById<ImageButton>(R.id.btn_close)
            btn.setOnClickListener { view1: View? -> dialog.dismiss() }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is checked, whatever the requestCode; an empty array saves nothing.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveQrCode()
        }
    }

    private fun saveImageToFile(bmp: Bitmap, name: String) {
        var outStream: BufferedOutputStream? = null
        // The whole folder tree under savePath is created if it is missing.
        val file = File(savePath)
        if (!file.exists()) {
            file.mkdirs() // 创建文件夹
        }
        try {
            val f = File(savePath, name)
            if (!f.exists()) {
                // An existing file is kept and then overwritten by the FileOutputStream below.
                f.createNewFile()
            }
            outStream = BufferedOutputStream(FileOutputStream(f))

            bmp.compress(Bitmap.CompressFormat.JPEG, 80, outStream)

            outStream.flush()
            outStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Broadcasts a scan of the saved path so the image can show up in media listings.
        val localIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        localIntent.data = Uri.fromFile(File("$savePath/$name"))
        sendBroadcast(localIntent)
    }

    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        // fetchAboutInfo runs before the listeners are set, so savePath is filled before any later
        // save.
        fetchAboutInfo()
        initListeners()
    }
}
