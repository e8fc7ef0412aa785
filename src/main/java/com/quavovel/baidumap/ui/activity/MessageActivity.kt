/*
 * Shows a paged list of messages fetched from a remote service, grouped under date headers, with
 * keyword search, type filtering, single delete, multi-select delete and clear-all. flatList holds
 * date header items (type 0) and message items (type 1) in display order and is shared with
 * MessageAdapter; successful responses change it and then notify the adapter. currentPage,
 * noMoreData, searching and searchKeyword decide whether a refresh, load-more or filter result
 * calls getMessageList or searchMessages. Edit mode is marked by headerLayout being visible:
 * entering it disables refresh and load-more and sets isFlag on each message, and exitEditMode
 * undoes both. Each request signs its key value with AppUtils.secretStr and sends the result as
 * "jm".
 */
package com.quavovel.baidumap.ui.activity

import app.adapter.MessageAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quavovel.baidumap.ui.model.MessageResultDatas
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.leolin.shortcutbadger.ShortcutBadger
import app.common.AppUtils
import app.common.BadgeCounter
import app.common.NetworkUtils
import app.common.PreferenceStore
import app.ui.binding.SearchListBinding
import app.message.MessageDateItem
import app.message.MessageEventItem
import app.message.MessageItem
import app.model.MessageResponse as MessageListResponse
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.res.ViewIds2
import java.util.Comparator
import java.util.TreeMap

class MessageActivity : BaseActivity() {
    private lateinit var binding: SearchListBinding
    /**
     * Comma-separated type list sent as the "types" parameter; read from preferences, replaced by
     * a fixed list when the stored value is empty, and replaced again by the filter screen's
     * result.
     */
    private var messageTypes: String? = null
    private var preferenceHelper: PreferenceStore? = null
    /**
     * Display rows shared with the adapter; positions in it are what the adapter's selection map
     * and goDeleteOne receive, so any removal shifts later positions.
     */
    val flatList = mutableListOf<MessageItem>()
    private var adapter: MessageAdapter? = null
    private var messageDatas: ArrayList<MessageResultDatas>? = null
    /**
     * Set when a load-more gets result "0"; cleared by a refresh, a new search or a filter change,
     * and while set, load-more returns at once without a request.
     */
    private var noMoreData = false
    /**
     * Zero-based page index sent as "page"; raised before each load-more and lowered again when
     * that load-more fails, so a retry asks for the same page.
     */
    var currentPage = 0
    var pageSize = 10
    /**
     * Chooses which endpoint refresh, load-more and filter use; true only after a non-empty
     * keyword was submitted, and searchKeyword is then non-null.
     */
    private var searching = false
    /**
     * Reference time in "yyyy/MM/dd HH:mm:ss", parsed by both list callbacks to decide whether a
     * date group is labelled today or yesterday.
     */
    var nowtime: String? = null
    private var searchKeyword: String? = null

    override fun createContentView(): View {
        binding = SearchListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sizes the footer to the status bar height, loads the type filter, wires listeners and the
     * RecyclerView, then shows a loading indicator and requests page 0, and resets the launcher
     * badge count.
     */
    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        super.initData(savedInstanceState, intent)
        binding.footerLayout.visibility = View.VISIBLE
        val statusBarHeight = AppUtils.getStatusBarHeight(this)
        val layoutParams = binding.footerLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusBarHeight
        binding.footerLayout.layoutParams = layoutParams
        // The fallback is formatted with the same pattern the callbacks parse nowtime with; an
        // extra in another format would make that parse throw.
        nowtime = intent?.getStringExtra("nowtime") ?: LocalDateTime.now().toString("yyyy/MM/dd HH:mm:ss")
         preferenceHelper = PreferenceStore(this, "CarGps")
        messageTypes = preferenceHelper!!.getString("messageType")
        // An empty stored value means no saved filter, so the fixed default list is used instead.
        if (messageTypes == "") {
            messageTypes = "1,99,2,4,5,6,7,8,9,11,12,13,14,16"
        }
        // Listeners are set before the adapter exists; they only touch the adapter when they fire,
        // after initData has finished.
        setListener()
        messageDatas = arrayListOf()
        adapter =
            MessageAdapter(this, flatList)
        // 设置RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration1 =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // Uses the custom divider drawable when the resource resolves, otherwise the decoration
        // keeps its default drawable.
        ContextCompat.getDrawable(this, ViewIds.divider)?.let { drawable ->
            dividerItemDecoration1.setDrawable(drawable)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration1)
        showLoading(resources.getString(StringIds.loading))
        getMessageList(messageTypes)
        // Badge is cleared both through ShortcutBadger and the app's own counter so the two stay
        // in agreement.
        ShortcutBadger.applyCount(this, 0)
        BadgeCounter.getInstance(this).clearBadgeCount()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setListener() {

        // searchButton closes the screen rather than starting a search; searches run from the
        // keyboard action on searchInput.
        binding.searchButton.setOnClickListener {
            finish()
        }
        binding.filterButton.setOnClickListener {
            val intent = Intent(this, ShaiXuanActivity::class.java)
            // Request code 1 pairs with the requestCode == 1 && resultCode == 1 check in
            // onActivityResult.
            startActivityForResult(intent, 1)
        }
        // 设置刷新控件
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With no more pages the load-more animation is ended at once and no request is
                // sent.
                if (noMoreData) {
                    binding.refreshLayout.finishLoadMore(0)
                    showToast(resources.getString(StringIds.noMore))
                    return
                } else {
                    // Page is raised before the request; both error handlers lower it back if the
                    // layout is still loading.
                    currentPage += 1
                    if (searching) {
                        searchMessages(searchKeyword!!)
                    } else {
                        getMessageList(messageTypes)
                    }
                }
            }

            // The list is not cleared here: the success callback clears flatList only when the
            // layout is refreshing, so old rows stay visible until new data arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (noMoreData) {
                    noMoreData = false
                }
                currentPage = 0
                if (searching) {
                    searchMessages(searchKeyword!!)
                } else {
                    getMessageList(messageTypes)
                }
            }

        })
        // Handles only the keyboard search action; any other action returns false so the default
        // handling runs.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // 处理搜索按钮点击
                    if (noMoreData) {
                        noMoreData = false
                    }
                    var searchKey = v.text.toString()
                    AppUtils.hideSoftKeyboard(this, v)
                    currentPage = 0
                    // Rows are cleared at once because the request runs without the refresh state,
                    // so its response would otherwise append to the old rows.
                    flatList.clear()
                    showLoading("正在加载中")
                    // An empty query switches back to the plain list; a non-empty one is kept in
                    // searchKeyword so later pages and refreshes repeat it.
                    if (searchKey.isEmpty()) {
                        searching = false
                        getMessageList(messageTypes)
                    } else {
                        searchKeyword = searchKey
                        searching = true
                        searchMessages(searchKey)
                    }
                    // Returning true consumes the search action.
                    true
                }
                else -> false
            }
        }
        // labelThree asks to delete the selected messages (flag 1), labelTwo asks to clear all
        // (flag 2), and labelOne leaves edit mode without deleting.
        binding.labelThree.setOnClickListener {
            showConfirmDialog(1)
        }
        binding.labelTwo.setOnClickListener {
            showConfirmDialog(2)
        }
        binding.labelOne.setOnClickListener {
            exitEditMode()
        }
        onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            // While edit mode is shown, back leaves edit mode instead of closing the screen.
            override fun handleOnBackPressed() {
                if (binding.headerLayout.visibility == View.VISIBLE) {
                    exitEditMode()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Confirmation dialog for flag 1 (delete selected) or flag 2 (clear all); any other flag keeps
     * the layout's default texts and the yes button only dismisses.
     */
    private fun showConfirmDialog(flag: Int) {
        // 将自定义布局填充到对话框
        val dialogView = layoutInflater.inflate(LayoutIds.confirmDialog, null)
        // 创建对话框
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .show()
        // 获取屏幕宽度
        val deviceWidth = resources.displayMetrics.widthPixels
        // 设置对话框宽度为屏幕宽度，并调整边距
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = dialog.window!!.attributes
        // For a 1080 px wide screen the dialog is 880 px wide.
        layoutParams.width = deviceWidth - 200 // 左右各留出 100 像素的边距
        dialog.window!!.attributes = layoutParams
        val tv_summary = dialog.findViewById<TextView>(ViewIds2.tvSummary)
        val tv_title = dialog.findViewById<TextView>(ViewIds2.tvTitle)
        val btn_yes = dialog.findViewById<TextView>(ViewIds2.btnYes)
        val btn_no = dialog.findViewById<ImageButton>(ViewIds2.btnNo)
        when (flag) {
            1->{
                tv_summary!!.text = resources.getString(StringIds.deleteTitle)
                tv_title!!.text = "确认删除选中消息?"
            }
            2->{
                tv_summary!!.text = resources.getString(StringIds.clearTitle)
                tv_title!!.text = "确认清空所有消息?"
            }
        }
        // The chosen action starts its asynchronous request before the dialog is dismissed.
        btn_yes!!.setOnClickListener {
            when (flag) {
                1-> deleteSelectedMessages()
                2-> clearAllMessages()
            }
            dialog.dismiss()
        }
        btn_no!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun exitEditMode() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.headerLayout.visibility = View.GONE
        flatList.forEach {
            // The cast relies on every type 1 row being a MessageEventItem.
            if (it.type == 1) (it as MessageEventItem).event.isFlag = false
        }
        adapter!!.clearMap()
        adapter!!.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearAllMessages() {
        val strQ = arrayOfNulls<String>(1)
        showProgressDialog("正在清空")
        val vip_id = preferenceHelper!!.getString("vid")
        strQ[0] = vip_id
        val s = AppUtils.secretStr(*strQ)
        val params = JSONObject()
        params["vip_id"] = vip_id
        params["jm"] = s
        OkHttpUtils.postString()
            .url("http://service.example/Information/messageCenterDelAll")
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .content(params.toString())
            .build().execute(
                object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        e.printStackTrace()
                        dismissProgressDialog()
                        // The toast tells an offline device apart from a request that failed while
                        // the network was available.
                        if (!NetworkUtils.isNetAvailable(this@MessageActivity)) {
                            showToast("无法清空，请检查网络")
                        } else {
                            showToast("清空失败")
                        }
                    }

                    override fun onResponse(response: String, id: Int) {
                        dismissProgressDialog()
                        val apiResponse = JSON.parseObject(response)
                        // Any result other than "1" counts as failure and leaves the list
                        // unchanged.
                        if ("1" == apiResponse.getString("result")) {
                            showToast("消息已清空")
                            binding.refreshLayout.setEnableLoadMore(true)
                            binding.refreshLayout.setEnableRefresh(true)
                            binding.headerLayout.visibility = View.GONE
                            adapter!!.clearMap()
                            flatList.clear()
                            adapter!!.notifyDataSetChanged()
                        } else {
                            showToast("清空失败")
                        }

                    }
                }
            )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteSelectedMessages() {
        showProgressDialog("正在删除")
        val message = adapter!!.mapSelect
        val buffer = StringBuffer()
        for (indexes in message) {
            val item = flatList[indexes!!]
            // For selected positions holding ids 7 and 9 the buffer becomes "7,9,"; the cast
            // requires each selected position to be a message row.
            buffer.append((item as MessageEventItem).event.id.toString() + ",")
            val print = "id::$indexes"
            println(print)
        }
        val idsStr = buffer.toString()
        // An empty buffer means nothing was selected, so the request is skipped and the progress
        // dialog closed.
        if (idsStr.isEmpty()) {
            showToast("请选择要删除的消息")
            dismissProgressDialog()
            return
        }
        // Drops the trailing comma, turning "7,9," into "7,9".
        val id = idsStr.substring(0, idsStr.length - 1)
        val strQ = arrayOfNulls<String>(1)
        strQ[0] = id
        val s = AppUtils.secretStr(*strQ)
        val params1 = JSONObject()
        params1["id"] = id
        params1["jm"] = s
        val print1 = "paramsA:" + params1.toJSONString()
        println(print1)
        OkHttpUtils.postString()
            .url("http://service.example/Information/messageCenterDelOne")
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .content(params1.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    if (!NetworkUtils.isNetAvailable(this@MessageActivity)) {
                        showToast("无法删除，请检查网络")
                    } else {
                        showToast("删除失败")
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    val apiResponse = JSON.parseObject(response)
                    if ("1" == apiResponse.getString("result")) {
                        binding.headerLayout.visibility = View.GONE
                        // Positions are removed from highest to lowest so each removal does not
                        // shift the positions still waiting to be removed.
                        val sortedIndexes = message.sortedDescending()
                        // 删除后若日期分组已空，则一并删除其日期标题
                        sortedIndexes.forEach {
                            flatList.removeAt(it)
                            // After removing a message, the row before it is checked: if it is a
                            // date header that is now last or directly followed by another header,
                            // its group is empty and the header is removed too. For [header, msg,
                            // header, msg], removing position 3 leaves size 3, so the header at 2
                            // goes.
                            if (flatList[it - 1].type == 0) {
                                if (it == flatList.size) {
                                    flatList.removeAt(it - 1)
                                } else if (it < flatList.size && flatList[it].type == 0) {
                                    flatList.removeAt(it - 1)
                                }

                            }
                        }
                        // Clears the selection flags so the rows are drawn outside edit mode
                        // again.
                        flatList.forEach {
                            if (it.type == 1) (it as MessageEventItem).event.isFlag = false
                        }
                        adapter!!.notifyDataSetChanged()
                        adapter!!.clearMap()
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.setEnableRefresh(true)
                        showToast("删除成功")
                    } else {
                        showToast("删除失败")
                    }
                    dismissProgressDialog()
                }
            })
    }

    /**
     * Public toggle for edit mode; entering does nothing on an empty list, and disabling refresh
     * and load-more keeps flatList positions stable while rows are being selected.
     */
    fun delectMessage() {
        if (flatList.isEmpty()) return
        if (binding.headerLayout.visibility == View.GONE) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
            binding.headerLayout.visibility = View.VISIBLE
            flatList.forEach {
                if (it.type == 1) (it as MessageEventItem).event.isFlag = true
            }
            adapter!!.notifyDataSetChanged()
        } else if (binding.headerLayout.visibility == View.VISIBLE) {
            exitEditMode()
        }
    }

    /**
     * Keyword search against the search endpoint, sending the keyword as "tname" with the current
     * page, page size, types and signature; messageTypes must be non-null here.
     */
    private fun searchMessages(searchKey: String) {
        val strQ = arrayOfNulls<String>(1)
        val vip_id = preferenceHelper!!.getString("vid")
        strQ[0] = vip_id
        val s = AppUtils.secretStr(*strQ)
        val params = HashMap<String, String>()
        params["vip_id"] = vip_id
        params["tname"] = searchKey
        params["page"] = currentPage.toString()
        params["count"] = pageSize.toString()
        params["types"] = messageTypes!!
        params["jm"] = s
        OkHttpUtils.get()
            .url("http://service.example/Information/bell_messageCenterBySN")
            .params(params)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    hideLoading()
                    if (!NetworkUtils.isNetAvailable(this@MessageActivity)) {
                        showToast("无网络连接")
                    } else {
                        showToast("数据异常")
                    }
                    // A failed load-more lowers the page again so the next attempt repeats the
                    // same page.
                    if (binding.refreshLayout.isLoading) {
                        currentPage -= 1
                        binding.refreshLayout.finishLoadMore(false)
                    }
                    if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh(
                        false
                    )
                }

                override fun onResponse(response: String, id: Int) {
                    hideLoading()
                    val apiResponse = JSON.parseObject(response, MessageListResponse::class.java)
                    if ("1" == apiResponse.result) {
                        // A refresh response replaces the rows; a load-more or plain search
                        // response is appended to them.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                            flatList.clear()
                        }
                        if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
                        val messages = apiResponse.datas
                        // Messages are grouped by the text before the first space in addtime, its
                        // date part.
                        val groupedMessages = messages.groupBy { message ->
                            val date = message.addtime.split(" ")[0]
                            date
                        }
                        // Reverse-ordered TreeMap puts the date keys newest first by string
                        // comparison, which matches date order only for fixed-width, zero-padded
                        // dates.
                        val groupedAndSortedMessages =
                            TreeMap<String, List<MessageResultDatas>>(Comparator.reverseOrder()).apply {
                                putAll(groupedMessages)
                            }
                        groupedAndSortedMessages.forEach { (date, messages) ->
                            var date1 = date.replace("-", "/")
                            val today = LocalDate.parse(
                                nowtime,
                                DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")
                            )
                            val messageDate = LocalDate.parse(date1, DateTimeFormat.forPattern("yyyy/MM/dd"))
                            // Groups dated on nowtime's day or the day before get a today or
                            // yesterday label; others keep their slash date.
                            date1 =
                                if (today == messageDate) "今天"
                                else if (today.minusDays(1) == messageDate) "昨天"
                                else date1
                            // A header is added for the first group, or when the last row's date
                            // differs from the raw group key.
                            if (flatList.isEmpty()) {
                                flatList.add(MessageDateItem(date1))
                            } else {
                                val last = flatList[flatList.size - 1]
                                if (last.date != date) {
                                    flatList.add(MessageDateItem(date1))
                                }
                            }
                            messages.forEach { message ->
                                flatList.add(MessageEventItem(message))
                            }
                        }
                        adapter!!.notifyDataSetChanged()
                    } else if ("0" == apiResponse.result) {
                        if (binding.refreshLayout.isLoading) {
                            binding.refreshLayout.finishLoadMore()
                            noMoreData = true
                            showToast(resources.getString(StringIds.noMore))
                        } else {
                            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
                            showToast("没有符合的搜索结果,请重新搜索")
                        }
                    } else {
                        showToast("数据异常")
                    }
                }
            })
    }

    /**
     * The filter screen returns its chosen types in the "types" extra; the list is emptied, paging
     * reset, and the current mode, search or plain list, reloaded from page 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 判断requestCode的值
        if (requestCode == 1 && resultCode == 1) {
            flatList.clear()
            adapter!!.notifyDataSetChanged()
            messageTypes = data!!.getStringExtra("types")
            if (noMoreData) noMoreData = false
            showLoading("正在筛选中")
            currentPage = 0
            if (searching) {
                searchMessages(searchKeyword!!)
            } else {
                getMessageList(messageTypes)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getMessageList(messageType: String?) {
        val strQ = arrayOfNulls<String>(1)
        val vip_id = preferenceHelper!!.getString("vid")
        strQ[0] = vip_id
        val s = AppUtils.secretStr(*strQ)
        val params = HashMap<String, String>()
        params["vip_id"] = vip_id
        params["page"] = currentPage.toString()
        params["count"] = pageSize.toString()
        if (!messageType.isNullOrBlank()) params["types"] = messageType!!
        params["jm"] = s
        // Logs the request parameters, and the raw response below, to standard output.
        val messageA = "messageA:$params"
        println(messageA)
        OkHttpUtils.get()
            .url("http://service.example/Information/bell_messageCenter")
            .params(params)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    hideLoading()
                    if (!NetworkUtils.isNetAvailable(this@MessageActivity)) {
                        showToast("无网络连接")
                    } else {
                        showToast("数据异常")
                    }
                    // Same page rollback as in searchMessages when a load-more fails.
                    if (binding.refreshLayout.isLoading) {
                        currentPage -= 1
                        binding.refreshLayout.finishLoadMore(false)
                    }
                    if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh(
                        false
                    )
                }

                override fun onResponse(response: String, id: Int) {
                    val messageB = "messageB:$response"
                    println(messageB)
                    hideLoading()
                    val apiResponse = JSON.parseObject(response, MessageListResponse::class.java)
                    if ("1" == apiResponse.result) {
                        // Refresh responses clear the old rows before the new page is added.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                            flatList.clear()
                        }
                        if (binding.refreshLayout.isLoading) binding.refreshLayout.finishLoadMore()
                        val messages = apiResponse.datas
                        // Date keys are used as returned and parsed with "yyyy/MM/dd" below,
                        // unlike searchMessages which first replaces dashes; a key in another
                        // shape makes parse throw.
                        val groupedMessages = messages.groupBy { message ->
                            message.addtime.split(" ")[0]
                        }
                        val groupedAndSortedMessages =
                            TreeMap<String, List<MessageResultDatas>>(Comparator.reverseOrder()).apply {
                                putAll(groupedMessages)
                            }
                        groupedAndSortedMessages.forEach { (date, messages) ->
                            val today = LocalDate.parse(
                                nowtime,
                                DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")
                            )
                            val messageDate =
                                LocalDate.parse(date, DateTimeFormat.forPattern("yyyy/MM/dd"))
                            val showDate =
                                if (today == messageDate) "今天"
                                else if (today.minusDays(1) == messageDate) "昨天"
                                else date
                            // Header is added for the first group, or when the last row's date
                            // differs from this group's key, so appended pages can join the last
                            // group.
                            if (flatList.isEmpty()) {
                                flatList.add(MessageDateItem(showDate))
                            } else {
                                val last = flatList[flatList.size - 1]
                                if (last.date != date) {
                                    flatList.add(MessageDateItem(showDate))
                                }
                            }
                            messages.forEach { message ->
                                flatList.add(MessageEventItem(message))
                            }
                        }
                        adapter!!.notifyDataSetChanged()
                    } else if ("0" == apiResponse.result) {
                        // An empty page during load-more sets noMoreData so further load-more
                        // attempts stop without a request.
                        if (binding.refreshLayout.isLoading) {
                            binding.refreshLayout.finishLoadMore()
                            noMoreData = true
                            showToast(resources.getString(StringIds.noMore))
                        } else {
                            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
                            showToast("暂无消息数据")
                        }

                    } else {
                        showToast("数据异常")
                    }
                }


            })
    }

    /**
     * Public entry for deleting one row: shows the same confirmation layout and, on yes, dismisses
     * it before deleting the row at the given flatList position.
     */
    fun goDeleteOne(position: Int) {
        // 将自定义布局填充到对话框
        val dialogView = layoutInflater.inflate(LayoutIds.confirmDialog, null)
        // 创建对话框
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .show()
        // 获取屏幕宽度
        val deviceWidth = resources.displayMetrics.widthPixels
        // 设置对话框宽度为屏幕宽度，并调整边距
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = dialog.window!!.attributes
        // Same width rule as showConfirmDialog: screen width minus 200 px.
        layoutParams.width = deviceWidth - 200 // 左右各留出 100 像素的边距
        dialog.window!!.attributes = layoutParams
        val tv_summary = dialog.findViewById<TextView>(ViewIds2.tvSummary)
        val tv_title = dialog.findViewById<TextView>(ViewIds2.tvTitle)
        val btn_yes = dialog.findViewById<TextView>(ViewIds2.btnYes)
        val btn_no = dialog.findViewById<ImageButton>(ViewIds2.btnNo)
        tv_summary!!.text = resources.getString(StringIds.deleteTitle)
        tv_title!!.text = "确认删除该条报警信息"
        btn_yes!!.setOnClickListener {
            dialog.dismiss()
            deleteMessage(position)
        }
        btn_no!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteMessage(position: Int) {
        showProgressDialog("正在删除")
        val strQ = arrayOfNulls<String>(1)
        val message = (flatList[position] as MessageEventItem).event
        val id = message.id
        strQ[0] = id.toString()
        // The signature is built from the message id, matching the "id" field sent beside it.
        val s = AppUtils.secretStr(*strQ)
        val params1 = JSONObject()
        params1["id"] = id.toString()
        params1["jm"] = s
        val print1 = "paramsB:" + params1.toJSONString()
        println(print1)
        OkHttpUtils.postString()
            .url("http://service.example/Information/messageCenterDelOne")
            .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
            .content(params1.toString())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    if (!NetworkUtils.isNetAvailable(this@MessageActivity)) {
                        showToast("无法删除，请检查网络")
                    } else {
                        showToast("删除失败")
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    val apiResponse = JSON.parseObject(response)
                    if ("1" == apiResponse.getString("result")) {
                        binding.headerLayout.visibility = View.GONE
                        // Later positions shift down by one after this removal.
                        flatList.removeAt(position)
                        adapter!!.notifyDataSetChanged()
                        adapter!!.clearMap()
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.setEnableRefresh(true)
                        showToast("删除成功")
                    } else {
                        showToast("删除失败")
                    }
                    dismissProgressDialog()
                }
            })
    }


}
