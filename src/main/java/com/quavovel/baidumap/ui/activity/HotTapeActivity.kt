/*
 * Lists the locally stored recordings for one device serial number and lets the user delete them
 * locally or ask the server to delete or uncollect them. initData creates the list and adapter,
 * wires the clear-all button, then getMessageList scans the cloudvideo cache folder and adds each
 * name whose middle part matches the "sn" extra. The popup, the confirm dialogs and the server
 * callbacks all change the same tapeList, then call notifyDataSetChanged on tapeAdapter. Server
 * requests post JSON with a jm value from AppUtils.secretStr, and only a result of "1" counts as
 * success.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import app.adapter.HotTapeListAdapter
import app.base.BaseActivity
import com.zhy.http.okhttp.callback.StringCallback
import app.common.AppUtils
import app.common.AudioFileManager
import com.zhy.http.okhttp.OkHttpUtils
import app.model.RecordItem
import app.res.LayoutIds
import app.res.ViewIds
import app.res.ViewIds2
import app.ui.binding.HotTapeLayoutBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList

class HotTapeActivity : BaseActivity() {
    private lateinit var binding: HotTapeLayoutBinding
    private var audioManager: AudioFileManager? = null
    private var tapeList: MutableList<RecordItem>? = null
    private var tapeAdapter: HotTapeListAdapter? = null
    var currentPage: Int = 0

    /**
     * Stops adapter playback before the activity is torn down, so audio does not keep playing
     * after the screen closes.
     */
    override fun onDestroy() {
        if (tapeAdapter != null) tapeAdapter!!.stopPlay()
        super.onDestroy()
    }

    override fun createContentView(): View {
        binding = HotTapeLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?, bundle: Intent?) {
        super.initData(savedInstanceState, bundle)
        // The list and adapter must exist before getMessageList runs, because it adds to tapeList
        // and dereferences tapeAdapter with !!.
        tapeList = ArrayList<RecordItem>()
        tapeAdapter = HotTapeListAdapter(this, tapeList!!)
        binding.listView.setAdapter(tapeAdapter)
        binding.listView.setClickable(true)
        bindClickListeners()
        getMessageList()
    }

    //绑定点击事件
    private fun bindClickListeners() {
        binding.titleBar.setLeftbtnClickListener {
            finish()
        }

        //全部清空
        binding.btnClearAll.setOnClickListener {
            val dialog = myShowDialog(LayoutIds.dialogConfirm)
            (dialog.findViewById<View>(ViewIds2.tvContent) as TextView).text = "您确认要清除本地所有录音文件?"
            (dialog.findViewById<View>(ViewIds2.tvConfirm) as TextView).setOnClickListener {
                dialog.dismiss()
                // Removes every file under cloudvideo, and the folder itself once it is empty,
                // then empties the list so no row points at a deleted file.
                deleteFolderFile(externalCacheDir.toString() + "/cloudvideo", true)
                if (tapeList != null) tapeList!!.clear()
                tapeAdapter?.notifyDataSetChanged()
            }
            (dialog.findViewById<View>(ViewIds2.btnClose) as ImageButton).setOnClickListener {
                dialog.dismiss()
            }
        }
    }


    //进入编辑状态
    fun showCancel() {
        binding.titleBar.setRightText("取消")
        binding.titleBar.showRightText()
        binding.titleBar.setRightBtnClickListener {
            // Leaving edit mode clears isDel on every item, whichever rows were marked.
            if (tapeList != null) for (tapeInfo in tapeList!!) {
                tapeInfo.isDel = false
            }
            tapeAdapter?.notifyDataSetChanged()
            binding.titleBar.hiddenRight()
        }
    }

    fun showMoreOp(v: View?, position: Int) {
        val popView = layoutInflater.inflate(LayoutIds.popupMoreOp, null)
        val pw = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pw.isTouchable = true
        pw.isOutsideTouchable = true
        pw.setBackgroundDrawable(resources.getDrawable(ViewIds.bgPopup))
        // Places the popup 160dp to the right of the anchor and 32dp above its bottom edge.
        pw.showAsDropDown(v, AppUtils.dip2px(this, 160f), AppUtils.dip2px(this, -32f))

        //删除录音文件
        (popView.findViewById<View>(ViewIds2.tvDelete) as TextView).setOnClickListener {
            pw.dismiss()
            // position is fixed when the popup opens, so an index outside the list throws here.
            val tp = if (tapeList != null) {
                tapeList!![position]

            } else null

            val folderPath = externalCacheDir.toString() + "/cloudvideo"
            // mp3 holds the file name exactly as scanned, so this resolves to the same file inside
            // the folder.
            val voiceFile = File(folderPath, tp?.mp3)
            voiceFile.delete()

            if (tapeList != null && tp != null) {
                tapeList!!.remove(tp)
            }
            tapeAdapter?.notifyDataSetChanged()
        }
    }


    //取消收藏
    fun collectTape(id: String, position: Int) {
        // The item is captured before the request, so the response removes that object even if
        // rows shift meanwhile. getOrNull turns a bad index into a null, and the removal is then
        // skipped.
        val tp = tapeList?.getOrNull(position)
        val jb = JSONObject()
        jb["id"] = id
        jb["isCollect"] = "0"
        // jm is computed over the id alone and sent next to it.
        jb["jm"] = AppUtils.secretStr(id)
        OkHttpUtils.postString()
            .url("http://api.tracker.example/Command/collectLY")
            .content(jb.toJSONString())
            .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("录音取消收藏失败")
                }

                override fun onResponse(response: String, id: Int) {
                    val resultObj = JSON.parseObject(response)
                    // Any other result, or a failed parse, leaves the list untouched and shows no
                    // toast.
                    if ("1" == resultObj.getString("result")) {
                        if (tp != null) tapeList?.remove(tp)
                        tapeAdapter?.notifyDataSetChanged()
                        showToast("录音取消收藏成功")
                    }
                }
            })
    }

    fun cancelCollect(id: String, position: Int) {
        binding.titleBar.hiddenRightText()
        val dialog = myShowDialog(LayoutIds.dialogConfirm)
        // A null list puts the text "null" into the dialog, but an index outside the list throws.
        val addTime = tapeList?.get(position)?.addTime
        (dialog.findViewById<View>(ViewIds2.tvContent) as TextView).text =
            "取消收藏录音(" + addTime + ")?"
        (dialog.findViewById<View>(ViewIds2.tvTitle) as TextView).text = "温馨提示"

        (dialog.findViewById<View>(ViewIds2.btnClose) as ImageButton).setOnClickListener {
            dialog.dismiss()
        }
        (dialog.findViewById<View>(ViewIds2.tvConfirm) as TextView).setOnClickListener {
            dialog.dismiss()
            collectTape(id, position)
        }
    }

    fun getMessageList() {
        // The "sn" extra is required, and !! throws when it is missing.
        val sn = intent.getStringExtra("sn")!!
        audioManager =
            AudioFileManager(null, externalCacheDir.toString() + "/cloudvideo", null)
        // Names are expected as <duration>_<sn>_<14-digit yyyyMMddHHmmss stamp><rest>. For example
        // "35_AB_" followed by 14 digits and ".mp3" gives duration "35", sn "AB" and the stamp
        // digits.
        val audioNameList = audioManager!!.audioNamelist
        val sdf1 = SimpleDateFormat("yyyyMMddHHmmss")
        val sdf2 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        // Sorting ascending by stamp puts the oldest recording first.
        if (audioNameList != null && audioNameList.size > 1) {
            audioNameList.sortWith(AudioNameComparator())
        }
        if (audioNameList != null && audioNameList.size > 0) {
            for (audio in audioNameList) {
                val position1 = audio.indexOf("_")
                val position2 = audio.lastIndexOf("_")
                // The sn is everything between the first and last underscore, so an sn that
                // contains underscores still matches.
                val audioSN = audio.subSequence(position1 + 1, position2)
                if (audioSN.equals(sn)) {
                    val tp = RecordItem()
                    // A stamp that is not 14 parseable digits makes parse throw, which stops the
                    // whole scan.
                    val beginDate = sdf1.parse(
                        audio.subSequence(position2 + 1, position2 + 15)
                            .toString()
                    )
                    tp.addTime = sdf2.format(beginDate)
                    tp.duration = audio.substring(0, position1)
                    tp.mp3 = audio
                    if (tapeList != null) tapeList!!.add(tp)
                }
            }
        }
        // Refreshes once after the loop, even when no names matched.
        tapeAdapter!!.notifyDataSetChanged()
    }

    //删除文件夹中所有文件
    fun deleteFolderFile(filePath: String, deleteThisPath: Boolean) {
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath)
            if (file.isDirectory) { // 处理目录
                val files = file.listFiles()
                for (file1 in files) {
                    deleteFolderFile(file1.absolutePath, true)
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory) { // 如果是文件，删除
                    file.delete()
                } else { // 目录
                    // A child that failed to delete keeps the directory non-empty, so the
                    // directory stays.
                    if (file.listFiles().size == 0) { // 目录下没有文件或者目录，删除
                        file.delete()
                    }
                }
            }
        }
    }


    /**
     * The payload is nested. The datas array is turned into a string and sent as "id", jm signs
     * that string, and the outer object is what gets posted, e.g.
     * {"id":"{\"datas\":[{\"id\":\"7\"}]}","jm":...}.
     */
    fun deleteTape(id: String, position: Int) {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject["id"] = id
        jsonArray.add(jsonObject)
        val url = "http://api.tracker.example/Command/delSound"
        val param1 = JSONObject()
        param1["datas"] = jsonArray
        var jm: String = param1.toString()
        val json1 = JSONObject()
        json1["id"] = jm
        json1["jm"] = AppUtils.secretStr(jm)
        jm = json1.toString()
        OkHttpUtils.postString()
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .url(url)
            .content(jm)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("录音删除失败")
                }

                override fun onResponse(response: String, id: Int) {
                    if ("1" == JSON.parseObject(response)
                            .getString("result")
                    ) {
                        // Removes by the index captured at request time, unlike collectTape, which
                        // removes a captured item. If the list changed meanwhile, a different row
                        // may go or removeAt may throw.
                        tapeList?.removeAt(position)
                        tapeAdapter?.notifyDataSetChanged()
                    }
                }
            })
    }
}
