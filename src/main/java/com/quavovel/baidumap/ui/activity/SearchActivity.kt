/*
 * Implements the terminal search screen: the user types a keyword, sees matching terminals in a
 * paged list, and can either open one on the map or follow and unfollow it. Typed keywords form a
 * history of clickable tags, kept in a list in memory and persisted per vid in the CarGps
 * preference store as one comma-joined string. An empty search box shows the history panel
 * (secondLayout); a search shows the result panel (thirdLayout). Results are fetched 50 per page
 * through loadTerminals, and the refresh layout drives page 0 on refresh and the next page on
 * load-more. Expired terminals open a renewal dialog, which fetches terminal info and hands it to
 * PayPlatformActivity through PayInfoCallback.
 */
package com.quavovel.baidumap.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quavovel.baidumap.ui.model.TerInfo
import com.quavovel.baidumap.ui.model.TerminalResultDatas

import app.adapter.SearchAdapter
import app.base.BaseActivity
import app.ui.binding.SearchBinding
import app.model.TerInfoResult
import app.model.TerminalListResult
import com.quavovel.baidumap.R
import app.common.AppUtils
import app.common.NetworkUtils
import app.common.PreferenceStore

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import com.scwang.smartrefresh.layout.api.RefreshLayout

class SearchActivity : BaseActivity() {
    /**
     * Backing list for the adapter, which is built on this same instance in initData; every change
     * here must be followed by notifyDataSetChanged.
     */
    private val terminals = ArrayList<TerminalResultDatas>()
    /**
     * Null until initData creates it, so setListener must run after that point.
     */
    private var adapter: SearchAdapter? = null

    private lateinit var binding: SearchBinding

    /**
     * Last submitted keyword; refresh and load-more re-send this field, not the box text.
     */
    private var keyword = ""
    /**
     * Zero-based page sent as "page"; reset to 0 on each new search or refresh, and increased by
     * one on each load-more.
     */
    private var pageIndex = 0
    private var terNumber = 0

    private lateinit var prefsHelper: PreferenceStore
    private var mapType: String? = null

    // 关注标签
    private var focusTag = 0

    // 历史标签存储
    private val historyTags = mutableListOf<String>()
    /**
     * Upper bound on the in-memory history only; saveTag applies its own limit to what is stored.
     */
    private val maxHistory = 20

    /**
     * 添加新输的内容到历史记录
     */
    private fun addSearchHistory(keyword: String) {
        // 更新历史记录
        historyTags.remove(keyword)
        // Removing before inserting at index 0 moves a repeated keyword to the front instead of
        // adding it twice.
        historyTags.add(0, keyword)

        // 控制最大历史记录数量
        while (historyTags.size > maxHistory) {
            // Drops the oldest tags from the tail until the list holds at most 20.
            historyTags.removeAt(historyTags.size - 1)
        }

        // 存储历史记录
        saveTag(keyword)

        // 更新UI
        refreshHistoryViews()
    }

    /**
     * Builds one history chip; padding and margins are raw pixel values, not dp.
     */
    private fun createHistoryView(keyword: String): View {
        return TextView(this).apply {
            text = keyword
            textSize = 14f
            setPadding(38, 12, 38, 12)
            background = getDrawable(R.drawable.bg_search_tag)
            setTextColor(resources.getColor(R.color.search_tag_text, null))

            // 设置点击事件
            setOnClickListener {
                // setText fires the TextWatcher, but since the text is not empty it only shows the
                // clear button and does not reload the history.
                binding.searchText.setText(keyword)
                this@SearchActivity.keyword = keyword
                performSearch()
            }

            // 设置布局参数
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(10, 10, 10, 12)
            }
        }
    }

    /**
     * Replaces the in-memory history with the stored comma-joined string for the current vid; an
     * empty stored string leaves the list empty.
     */
    private fun loadSearchHistory() {
        // 从SharedPreferences加载历史记录
        val vid = prefsHelper.getString("vid")
        // 从SharedPreferences加载搜索记录
        val historyString = prefsHelper.getString("Term_search_$vid")

        historyTags.clear()
        if (historyString!!.isNotEmpty()) {
            historyTags.addAll(historyString.split(","))
        }

        // 更新UI
        refreshHistoryViews()
    }

    /**
     * Trims the box text for the empty check and for history, while the request uses the keyword
     * field, which both callers (history chip click and IME search) set just before calling.
     */
    private fun performSearch() {
        val keyword = binding.searchText.text.toString().trim()
        if (keyword.isEmpty()) return

        // 执行搜索
        AppUtils.hideSoftKeyboard(this, binding.searchText)
        // Starts again from page 0 with an empty list and re-enables load-more, which an earlier
        // end-of-data response may have turned off.
        pageIndex = 0
        terminals.clear()
        adapter?.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadmore(true)

        // 切换视图
        binding.secondLayout.visibility = View.GONE
        binding.thirdLayout.visibility = View.VISIBLE

        // 加载搜索结果
        loadTerminals(this.keyword)

        // 添加到历史记录
        addSearchHistory(keyword)
    }

    /**
     * Rebuilds every chip from historyTags; titleText is shown only when there is no history.
     */
    private fun refreshHistoryViews() {
        binding.tagLayout.removeAllViews()

        if (historyTags.isEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            return
        }
        binding.titleText.visibility = View.GONE

        historyTags.forEach { keyword -> binding.tagLayout.addView(createHistoryView(keyword)) }
    }

    /**
     * 关注或取消关注终端
     */
    private fun toggleFocus(position: Int) {
        // sx is the requested new focus state, the opposite of the current one: "1" becomes "0",
        // anything else becomes "1".
        var sx = "1"
        val datas = terminals[position]
        val focusTag = datas.focus
        if ("1" == focusTag) {
            sx = "0"
        }
        val mVip_id = prefsHelper.getString("vid")
        val jm = AppUtils.secretStr(mVip_id)
        val postJSON = JSONObject()
        postJSON["vip_id"] = mVip_id
        postJSON["sn"] = datas.sn
        postJSON["focus"] = sx
        postJSON["jm"] = jm
        // Copied into s1 so the callback reports the state that was requested.
        val s1 = sx
        OkHttpUtils.postString()
            .url("http://service.example/Terminal/upTerFocus")
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .content(postJSON.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    if (!NetworkUtils.isNetAvailable(this@SearchActivity)) {
                        dismissProgressDialog()
                        showToast("无网络连接")
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    val res = JSON.parseObject(response).getString("result")
                    if ("1" == res) {
                        // Looks the item up by identity rather than by the original position,
                        // because the list may have been reloaded while the request was pending;
                        // if it is gone, index is -1 and only the object's focus field changes.
                        val index = terminals.indexOfFirst { it === datas }
                        if (index >= 0) terminals.removeAt(index)
                        if ("1" == s1) {
                            showToast("关注成功")
                            datas.focus = "1"
                        } else {
                            showToast("取消关注")
                            datas.focus = "0"
                        }
                        // Result code 1 with isChanged tells the calling screen that a focus state
                        // changed.
                        val intent = Intent()
                        intent.putExtra("isChanged", true)
                        setResult(1, intent)
                        if (index >= 0) terminals.add(index, datas)
                        adapter!!.notifyDataSetChanged()
                    } else if ("3" == res) {
                        // Result "3" means the follow limit was reached; the focus field is left
                        // unchanged.
                        showToast("关注数量已达上限")
                    } else {
                        showToast("设置失败")
                    }
                }
            })
    }

    /**
     * 获取数据
     *
     * @param key 查询关键字
     */
    private fun loadTerminals(key: String) {
        // Paging request: count 50, ordered by tname, with the keyword in "search" and jm derived
        // from vid.
        showLoading("加载中")
        val vid = prefsHelper.getString("vid")
        val isvir = prefsHelper.getString("isvar")
        val jm = AppUtils.secretStr(vid)
        val params = hashMapOf<String, String>().apply {
            put("vid", vid)
            put("count", "50")
            put("page", "$pageIndex")
            put("order", "tname")
            put("isvir", isvir)
            put("sn", "")
            put("search", key)
            put("jm", jm)
        }

        OkHttpUtils.get()
            .url("http://service.example/Terminal/bcx_selTerList")
            .params(params)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    hideLoading()
                    // On failure, any refresh or load-more animation still running is ended as
                    // failed, so the layout does not stay in that state.
                    if (binding.refreshLayout.isLoading) {
                        binding.refreshLayout.finishLoadmore(false)
                    }
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                    if (!NetworkUtils.isNetAvailable(this@SearchActivity)) {
                        showToast("无网络连接")
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    hideLoading()
                    val tb = JSON.parseObject(response, TerminalListResult::class.java)
                    when (tb.result) {
                        "1" -> {
                            // A refresh replaces the list: it is cleared only when a refresh is
                            // running, otherwise the page is appended. For example, load-more on
                            // page 1 adds up to 50 rows after the first 50.
                            if (binding.refreshLayout.isRefreshing) {
                                binding.refreshLayout.finishRefresh()
                                terminals.clear()
                            }
                            if (binding.refreshLayout.isLoading) {
                                binding.refreshLayout.finishLoadmore()
                            }
                            terminals.addAll(tb.datas)
                            // The count is the number of rows loaded so far, not a server total.
                            binding.hintText.text = "共找到" + terminals.size + "台相关设备"
                            adapter!!.notifyDataSetChanged()
                        }
                        "0" -> {
                            // Result "0" on load-more means no further page, so load-more is
                            // disabled until the next search or refresh turns it back on.
                            if (binding.refreshLayout.isLoading) {
                                binding.refreshLayout.finishLoadmore()
                                showToast("已经拉到底了")
                                binding.refreshLayout.setEnableLoadmore(false)
                            } else {
                                if (binding.refreshLayout.isRefreshing) {
                                    binding.refreshLayout.finishRefresh()
                                }
                                // The not-found hint appears only when nothing has been loaded at
                                // all.
                                if (terminals.size == 0) {
                                    binding.hintText.text = "未查询到相关设备"
                                }
                            }
                        }
                        else -> {
                            // Any other result code clears the hint text.
                            showToast("数据异常")
                            binding.hintText.text = ""
                        }
                    }
                }
            })
    }

    /**
     * 平台续费提醒弹窗
     */
    private fun payPlatformDialog(terminalResultDatas: TerminalResultDatas) {
        // Renewal prompt: the width is the screen width minus 200 px, and the transparent
        // background lets the layout's own shape show.
        val dialogViews = layoutInflater.inflate(R.layout.dialog_prompt, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogViews)
            .show()
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels //屏幕宽度
        val widthMargin = 200
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        val lp = dialog.window!!.attributes
        lp.width = screenWidth - widthMargin //屏幕宽度- px值
        dialog.window!!.attributes = lp
        val dialogButtonOk = dialog.findViewById<TextView>(R.id.confirm_btn)
        val dialogButtonCancel = dialog.findViewById<ImageButton>(R.id.cancel_btn)
        val dialogTitle = dialog.findViewById<TextView>(R.id.dialog_title)
        val dialogText = dialog.findViewById<TextView>(R.id.dialogTextView)
        dialogTitle!!.text = "平台续费提醒"
        dialogButtonOk!!.text = "续费"
        val s = "当前设备（" + terminalResultDatas.tname + "）平台已经过期,暂无法查询定位信息，请您及时续费。 " + "售后服务热线:4001234567"
        dialogText!!.text = s
        //续费按钮
        dialogButtonOk.setOnClickListener {
            // Renew dismisses the prompt, then loads the terminal's details; here jm is derived
            // from the sn, while the other requests derive it from vid.
            dialog.dismiss()
            showLoading("加载中···")
            val vid = prefsHelper.getString("vid")
            val param = hashMapOf<String, String>().apply {
                put("sn", terminalResultDatas.sn)
                put("vip_id", vid)
                put("jm", AppUtils.secretStr(terminalResultDatas.sn))
            }
            OkHttpUtils.get()
                .url("http://service.example/Terminal/bcx_selTerInfo")
                .params(param)
                .build()
                .execute(PayInfoCallback(this, terminalResultDatas))
        }
        //取消按钮
        dialogButtonCancel!!.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Wires all view listeners; it needs binding, adapter and prefsHelper to be ready, which
     * initData arranges before calling it.
     */
    private fun setListener() {
        //返回
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.listView.setOnItemClickListener { _, _, position, _ ->
            goMap(position)
        }

        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible exactly when the box has text.
                if (binding.searchText.text.isEmpty()) {
                    binding.clearButton.visibility = View.GONE
                } else {
                    binding.clearButton.visibility = View.VISIBLE
                }

                // 检查输入是否为空
                if (s != null && s.isEmpty()) {
                    // Emptying the box returns to the history panel, drops the old results and
                    // reloads the history from storage.
                    binding.secondLayout.visibility = View.VISIBLE
                    binding.thirdLayout.visibility = View.GONE
                    terminals.clear()
                    adapter?.notifyDataSetChanged()

                    // 加载历史记录
                    loadSearchHistory()
                }
            }
        })

        binding.searchText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The untrimmed text is stored; performSearch trims its own copy for the empty
                // check and for history.
                keyword = v.text.toString()
                if (keyword.isEmpty()) {
                    showToast("关键词不能为空")
                } else {
                    performSearch()
                }
                true
            } else {
                false
            }
        }

        binding.clearButton.setOnClickListener { binding.searchText.setText("") }

        binding.iconView.setOnClickListener { showDeleteDialog() }

        binding.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh re-enables load-more and reloads page 0 for the current keyword; the
                // response then clears the list because isRefreshing is true.
                binding.refreshLayout.setEnableLoadmore(true)
                pageIndex = 0
                loadTerminals(keyword)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more requests the next page; on an empty page the response disables
                // load-more and the index stays advanced.
                pageIndex++
                loadTerminals(keyword)
            }
        })

        // The adapter reports which row's follow button was tapped, and toggleFocus reads that row
        // from terminals.
        adapter!!.setFocusClickListener(object : SearchAdapter.OnFocusClickListener {
            override fun onDoClick(position: Int) {
                toggleFocus(position)
            }

        })
    }

    /**
     * Runs on the main looper; every message falls into the empty else branch, so none has any
     * effect.
     */
    var handler: Handler = @SuppressLint("HandlerLeak") object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

                else -> {}
            }
        }
    }

    /**
     * Tapping a row either opens the renewal prompt for an expired terminal or records its name in
     * history and opens the map.
     */
    fun goMap(postion: Int) {
        //如果是过期的设备直接弹窗续费
        if ("设备已过期" == terminals[postion].carstate) {
            payPlatformDialog(terminals[postion])
            return
        }
        //添加标签
        val sn_name = terminals[postion].tname
        // The terminal name is saved to stored history only; the in-memory chips update on the
        // next loadSearchHistory.
        saveTag(sn_name)

        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        intent.putExtra("sn", terminals[postion].sn)
        // Opens MainActivity with the chosen sn and tertag 2, then closes this screen.
        intent.putExtra("tertag", 2)
        startActivity(intent)
        finish()
    }

    /**
     * binding is assigned here, and every later use of it depends on this running first.
     */
    override fun createContentView(): View {
        binding = SearchBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The order matters: prefsHelper must exist before setListener and loadSearchHistory read the
     * vid, and the adapter must exist before setListener attaches the focus listener.
     */
    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        binding.firstLayout.visibility = View.VISIBLE
        // Sizes firstLayout to the status bar height, so the content begins below the status bar.
        val statusBarHeight1 = AppUtils.getStatusBarHeight(this) //getStatusBarHeight()方法获取
        val params = binding.firstLayout.layoutParams as LinearLayout.LayoutParams
        params.height = statusBarHeight1
        binding.firstLayout.layoutParams = params
        prefsHelper = PreferenceStore(this, "CarGps")
        //获取地图类型
        mapType = prefsHelper.getString("maptype")
        //读取终端信息
        terNumber = prefsHelper.getInt("ternumber")
        // Reading the extra with !! requires the screen to be started with an intent.
        focusTag = intent!!.getIntExtra("focustag", 0)

        // The adapter shares the terminals list, so the later clear and addAll calls change what
        // it shows.
        adapter = SearchAdapter(this, terminals)
        binding.listView.adapter = adapter

        setListener()

        // 加载历史标签
        loadSearchHistory()
    }

    /**
     * 存储搜索记录
     *
     * @param tag 搜索关键字
     */
    fun saveTag(tag: String) {
        // History is keyed by vid, so each account keeps its own list.
        val vid = prefsHelper.getString("vid")
        val name = "Term_search_$vid"
        val tagStr = prefsHelper.getString(name)
        // An empty stored string gives an empty list, so the first save stores just the tag.
        val TagList: MutableList<String> = if (tagStr!!.isNotEmpty()) {
            tagStr.split(",").toMutableList()
        } else {
            mutableListOf()
        }
        // Puts the new tag first and keeps the old head unless it is the same tag. Example: stored
        // "a,b,c" with tag "b" gives "b,a"; the loop then skips "b" and adds "c", giving "b,a,c".
        // With tag "a" the start is "a", and the result is "a,b,c".
        var tagStrF: String = if (TagList.isNotEmpty() && tag != TagList[0]) {
            "$tag,${TagList[0]}"
        } else {
            tag
        }
        //只存前10项
        val tagNumber = TagList.size.coerceAtMost(10)
        // Only indexes 1 to 9 are copied after the head, so the result holds at most the tag plus
        // the first ten stored entries, with the tag not repeated.
        for (i in 1 until tagNumber) {
            val tags = TagList[i]
            if (tag != tags) {
                tagStrF += ",$tags"
            }
        }
        // Overwrites the whole stored string for this vid.
        prefsHelper.putString(name, tagStrF)
    }

    /**
     * 清除搜索记录提示框
     */
    fun showDeleteDialog() {
        // Bottom sheet dialog that uses the full screen width, is closed by back but not by a tap
        // outside, and uses a custom window animation.
        val dialog = Dialog(this, R.style.dialog)
        val inflater = View.inflate(this, R.layout.dialog_prompt, null)
        dialog.setContentView(inflater)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.show()
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.width = AppUtils.getScreenWidth(this)
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.WindowAnimation)
        val titleTextView = dialog.findViewById<TextView>(R.id.dialogTextView)
        titleTextView.text = "您确定删除全部历史搜索记录?"
        //取消按钮
        val button_cancel = dialog.findViewById<ImageButton>(R.id.cancel_btn)
        button_cancel.setOnClickListener { dialog.dismiss() }
        val confirm = dialog.findViewById<TextView>(R.id.confirm_btn)
        confirm.setOnClickListener {
            dialog.dismiss()
            // Clears the in-memory list and the stored string, then redraws, so the title text
            // shows again.
            historyTags.clear()
            val vid = prefsHelper.getString("vid")
            val name = "Term_search_$vid"
            // 清空历史记录
            prefsHelper.putString(name, "")
            // 更新UI
            refreshHistoryViews()
        }
    }

    /**
     * Named callback for the terminal-info request; it keeps references to the activity and the
     * row so it can start the renewal screen.
     */
    class PayInfoCallback(
        private val activity: SearchActivity,
        private val datas: TerminalResultDatas,
    ) : StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
            activity.hideLoading()
            // On error it reports only a missing network; other failures just hide the loading
            // view.
            if (!NetworkUtils.isNetAvailable(activity)) {
                activity.showToast("无网络连接")
            }
        }

        override fun onResponse(response: String, id: Int) {
            activity.hideLoading()
            val tb = JSON.parseObject(response, TerInfoResult::class.java)
            if ("1" == tb.result) {
                // The fetched info is stored on the row object and also passed as the sim_info
                // extra, together with the row's fields and the info's sendtimes.
                val terInfo: TerInfo = tb.datas
                datas.simInfo = terInfo
                val intent = Intent()
                intent.setClass(activity, PayPlatformActivity::class.java)
                intent.putExtra("sn", datas.sn)
                intent.putExtra("sim", datas.sim)
                intent.putExtra("name", datas.tname)
                intent.putExtra("tid", datas.t_id)
                val str = "price:" + datas.simInfo.ptoneyear
                println(str)
                intent.putExtra("flag", true)
                intent.putExtra("sim_info", datas.simInfo)
                intent.putExtra("endtime", datas.endtime)
                intent.putExtra("wlkendtime", datas.autotime)
                intent.putExtra("sendtimes", terInfo.sendtimes)
                activity.startActivity(intent)
            } else {
                activity.showToast("加载失败")
            }
        }
    }
}
