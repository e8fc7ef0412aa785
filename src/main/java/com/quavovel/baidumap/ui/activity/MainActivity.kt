/*
 * Shows the account's devices as map markers, with a bottom panel for the chosen one, and keeps
 * them current from MQTT. initData sets up the map and preferences, wires the buttons, reads the
 * extras, subscribes to EventBus, connects MQTT and calls loadDevices; onNewIntent and a changed
 * result from a child screen also reload. loadDevices fetches the list over HTTP, showDevices
 * rebuilds the markers and picks a device, and choose centers on it, stores its sn under
 * "centercar" plus vid and fills the panel. devices, markers and current are shared by these paths
 * and by onMessageArrived, which updates devices in place.
 */
package com.quavovel.baidumap.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseActivity
import app.common.AppConfig
import app.common.AppUtils
import app.common.DeviceStatusBinder
import app.common.MqttConnectionConfig
import app.common.NetworkUtils
import app.common.PreferenceStore
import app.model.StatusInfo
import app.model.TerminalListResult
import app.res.ViewIds
import app.res.ViewIds2
import app.ui.binding.MapDrawerBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.quavovel.baidumap.R
import com.quavovel.baidumap.ui.model.TerminalResultDatas
import com.quavovel.baidumap.ui.model.event.MessageArrivedEvent
import com.quavovel.baidumap.ui.service.MqttClientService
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The map of the account's devices: the screen that sign-in and the device lists open (extras
 * type, coupon, coupon_url, sn, tid, tertag, model, startTag). It is the task root (singleTask):
 * a list that picks a device comes back here through onNewIntent.
 *
 * type (from sign-in or the add screen) and tertag (from the lists) say which devices to show:
 * type "1" / tertag 1 the followed devices, "2" / 4 all of them (100 or fewer), "3" / 2, 3 only the
 * chosen one (2: picked in the search or not followed, 3: more than 100 devices).
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: MapDrawerBinding
    private lateinit var prefs: PreferenceStore
    private lateinit var map: AMap
    /**
     * Read from preferences in initData. It keys the saved device as "centercar" plus vid, so each
     * account remembers its own choice.
     */
    private var vid: String = ""

    /**
     * Starts as "2", all devices; readExtras keeps the current value when neither a type extra nor
     * a known tertag comes in.
     */
    private var type: String = "2"
    /**
     * 1 when tertag is 1 or 2, else 0; it is only passed on to the search screen as focustag.
     */
    private var focusTag = 0
    /**
     * Both are rewritten by readExtras for each non-null intent, so an intent without them clears
     * a device asked for earlier.
     */
    private var sn: String? = null
    private var tid: String? = null

    /**
     * The last loaded list; MQTT updates change these objects in place rather than replacing them.
     */
    private val devices = ArrayList<TerminalResultDatas>()
    /**
     * Keyed by sn. Each marker also carries its sn as its object, which the marker click uses to
     * find the device.
     */
    private val markers = HashMap<String, Marker>()
    /**
     * Null until the first choose. The buttons and drawer entries that need a device do nothing
     * while it is null.
     */
    private var current: TerminalResultDatas? = null

    // 实时状态：MQTT（app/<cid>/map/state）
    private val mqttConfig = MqttConnectionConfig()

    override fun createContentView(): View {
        binding = MapDrawerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The map view gets onCreate first, ahead of its map being read here and of the lifecycle
     * calls forwarded further down.
     */
    override fun initData(savedInstanceState: Bundle?, intent: Intent?) {
        binding.mapView.onCreate(savedInstanceState)
        map = binding.mapView.map
        prefs = PreferenceStore(this, "CarGps")
        vid = prefs.getString("vid")
        binding.zoomControlView.setMapView(binding.mapView)
        binding.noteText.text = prefs.getString("Scarid")
        // 地图类型：登录时保存的 maptype，"2" 为卫星图
        if ("2" == prefs.getString("maptype")) {
            map.mapType = AMap.MAP_TYPE_SATELLITE
            binding.modeRadioTwo.isChecked = true
        } else {
            binding.modeRadioOne.isChecked = true
        }
        // readExtras must come before loadDevices, which reads the type, sn and tid it sets.
        setListener()
        readExtras(intent)
        showCoupon(intent)

        // Subscribing before the MQTT connect means state events posted once connected already
        // have a receiver; EventBus does not hold back non-sticky events for later subscribers.
        EventBus.getDefault().register(this)
        MqttClientService.connect(this, mqttConfig)
        loadDevices()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes a later getIntent return this intent, and the reload below rebuilds the
        // markers from the new list.
        setIntent(intent)
        readExtras(intent)
        loadDevices()
    }

    /**
     * A null intent leaves all fields untouched, and an explicit type extra wins over tertag. For
     * example, tertag 2 with no type gives type "3" and focusTag 1, and tertag 4 gives "2" and
     * focusTag 0.
     */
    private fun readExtras(intent: Intent?) {
        if (intent == null) return
        sn = intent.getStringExtra("sn")
        tid = intent.getStringExtra("tid")
        val tertag = intent.getIntExtra("tertag", 0)
        focusTag = if (tertag == 1 || tertag == 2) 1 else 0
        type = intent.getStringExtra("type") ?: when (tertag) {
            1 -> "1"
            2, 3 -> "3"
            4 -> "2"
            else -> type
        }
    }

    /**
     * 优惠券：登录返回 coupon 为 "1" 时提示，确定后打开 coupon_url
     */
    private fun showCoupon(intent: Intent?) {
        val url = intent?.getStringExtra("coupon_url")
        // Returns unless coupon is exactly "1" and the URL is non-blank; a null intent also
        // returns here.
        if ("1" != intent?.getStringExtra("coupon") || url.isNullOrBlank()) return
        val dialog = tipSureDialog("您有优惠券可领取，点击确定查看")
        // Only the confirm button is rewired: it dismisses the dialog, then opens the URL in
        // whatever app handles ACTION_VIEW.
        dialog.findViewById<TextView>(ViewIds2.tipConfirm).setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun setListener() {
        binding.titleView.removeLeft()
        binding.titleView.setRightImage(R.drawable.ic_message)
        binding.titleView.setRightBtnClickListener {
            val intent = Intent(this, MessageActivity::class.java)
            intent.putExtra("nowtime", current?.nowtime)
            startActivity(intent)
        }
        binding.menuButton.setOnClickListener { binding.drawer.openDrawer(Gravity.START) }
        binding.backButton.setOnClickListener { binding.drawer.closeDrawer(Gravity.START) }
        binding.avatarImage.setOnClickListener { startActivity(Intent(this, WoActivity::class.java)) }
        val entries = binding.panelLayout.findViewById<ViewGroup>(R.id.drawerEntries)
        // Every child of drawerEntries sends its view id to openEntry, so a new entry needs a case
        // there; otherwise it falls to deviceEntry's default.
        for (i in 0 until entries.childCount) entries.getChildAt(i).setOnClickListener { openEntry(it.id) }
        binding.searchButton.setOnClickListener { openSearch() }
        binding.hintText.setOnClickListener { openSearch() }
        binding.listButton.setOnClickListener {
            val intent = Intent(this, TerList2Activity::class.java)
            // The list gets the current type and answers through onActivityResult, which reloads
            // on a change.
            intent.putExtra("loadType", type)
            startActivityForResult(intent, REQUEST_LIST)
        }
        binding.tabListRadio.setOnClickListener {
            binding.tabMapRadio.isChecked = true
            startActivity(Intent(this, TerListActivity::class.java))
        }
        binding.locateButton.setOnClickListener { current?.let { moveTo(it) } }
        binding.modeGroup.setOnCheckedChangeListener { _, checkedId ->
            map.mapType = if (checkedId == ViewIds2.modeRadioTwo) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL
        }
        binding.shareButton.setOnClickListener {
            val device = current ?: return@setOnClickListener
            val intent = Intent(this, TerTransformActivity::class.java)
            intent.putExtra("terdata", device)
            startActivityForResult(intent, REQUEST_TRANSFER)
        }
        binding.routeButton.setOnClickListener {
            val device = current ?: return@setOnClickListener
            val intent = Intent(this, HistorySelectActivity::class.java)
            intent.putExtra("sn", device.sn)
            intent.putExtra("nowtime", device.nowtime)
            intent.putExtra("model", device.model)
            intent.putExtra("tname", device.tname)
            intent.putExtra("lat", device.lat)
            intent.putExtra("lon", device.lon)
            startActivity(intent)
        }
        binding.infoPanel.setOnClickListener {
            val device = current ?: return@setOnClickListener
            startActivity(Intent(this, AnotherOrderActivity::class.java).putExtra("carsn", device.sn))
        }
        // The marker's object is the device sn set in showDevices. Returning true marks the click
        // handled, so the map's own marker handling does not run.
        map.setOnMarkerClickListener { marker ->
            devices.firstOrNull { it.sn == marker.getObject() }?.let { choose(it) }
            true
        }
    }

    /**
     * 侧边栏入口：账户的页面直接打开；设备的页面取底部信息栏的设备，未选设备时同底部按钮不响应
     */
    private fun openEntry(id: Int) {
        // Account entries open with or without a device. For any other id, a null current returns
        // from openEntry, so nothing starts.
        val intent = when (id) {
            R.id.entryMe -> Intent(this, MeActivity::class.java)
            R.id.entryAddUser -> Intent(this, AddNewUserActivity::class.java).putExtra("vid", vid)
            R.id.entryRecharge -> Intent(this, RechargeActivity::class.java).putExtra("nowtime", current?.nowtime)
            R.id.entryOrders -> Intent(this, OrderFormActivity::class.java)
            R.id.entryWelfare -> Intent(this, WelfareActivity::class.java)
            R.id.entryReport -> Intent(this, ReportProblemActivity::class.java)
            R.id.entryAuthority -> Intent(this, AuthorityActivity::class.java)
            R.id.entryUpdate -> Intent(this, UpdateActivity::class.java)
            else -> deviceEntry(id, current ?: return)
        }
        startActivity(intent)
    }

    /**
     * Ids with no case here open AboutActivity, so an unmatched drawer entry lands there once a
     * device is chosen.
     */
    private fun deviceEntry(id: Int, device: TerminalResultDatas): Intent = when (id) {
        R.id.entryHistory -> Intent(this, NewHistoryActivity::class.java).putExtra("sn", device.sn)
            .putExtra("tname", device.tname).putExtra("model", device.model).putExtra("nowtime", device.nowtime)
        R.id.entryBattery -> Intent(this, BatteryStatisActivity::class.java).putExtra("sn", device.sn)
            .putExtra("tname", device.tname).putExtra("nowtime", device.nowtime).putExtra("chartType", "0")
        R.id.entryBrief -> Intent(this, AiBriefActivity::class.java).putExtra("sn", device.sn).putExtra("nowtime", device.nowtime)
        R.id.entryService -> Intent(this, ServiceAddActivity::class.java).putExtra("sn", device.sn).putExtra("nowtime", device.nowtime)
        R.id.entryPayCard -> Intent(this, PayCardActivity::class.java).putExtra("imei", device.sn)
        R.id.entryFaq -> Intent(this, FAQActivity::class.java).putExtra("nowtime", device.nowtime)
        else -> Intent(this, AboutActivity::class.java).putExtra("nowtime", device.nowtime)
    }

    private fun openSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("focustag", focusTag)
        startActivityForResult(intent, REQUEST_SEARCH)
    }

    /**
     * 加载设备：关注列表、全部设备或单台设备
     */
    private fun loadDevices() {
        // The sn extra wins; otherwise the device saved for this account is used, and an empty
        // saved value counts as none.
        val target = sn ?: prefs.getString("centercar$vid").ifEmpty { null }
        // Type "3" needs one device. With none known, the list screen opens with firsttag 1 and no
        // request is sent.
        if ("3" == type && target == null) {
            // 设备过多：先到列表选择要跟踪的设备
            val intent = Intent(this, TerList2Activity::class.java)
            intent.putExtra("firsttag", 1)
            intent.putExtra("loadType", type)
            startActivity(intent)
            return
        }
        // Type "1" loads the followed list; "2" and "3" share one path and differ only in the sn
        // parameter.
        val path = if ("1" == type) "/Terminal/selTerFocusList" else "/Terminal/bcx_selTerList"
        // Only page 0, with at most 100 devices, is asked for. target is non-null in the type "3"
        // case, since the null case returned above.
        val params = hashMapOf(
            "vid" to vid,
            "isvir" to prefs.getString("isvar"),
            "count" to "100",
            "page" to "0",
            "sn" to (if ("3" == type) target!! else ""),
            "order" to "tname",
            "search" to "",
            "newImg" to "1",
            "jm" to AppUtils.secretStr(vid)
        )
        showLoading("加载中")
        OkHttpUtils.get().url(AppConfig.getBaseUrl() + path).params(params).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    hideLoading()
                    if (!NetworkUtils.isNetAvailable(this@MainActivity)) {
                        showToast("无网络连接")
                    } else {
                        showToast("加载失败，请稍后重试")
                    }
                }

                override fun onResponse(response: String, id: Int) {
                    hideLoading()
                    val result = JSON.parseObject(response, TerminalListResult::class.java)
                    // result is compared as the string "1"; any other value, or none, shows the
                    // no-devices toast.
                    if ("1" == result.result) {
                        showDevices(result.datas)
                    } else {
                        showToast("暂无设备")
                    }
                }
            })
    }

    /**
     * Replaces devices and all markers from the new list. A device whose coordinates don't parse
     * gets no marker but stays in devices, so it can still be chosen.
     */
    private fun showDevices(list: List<TerminalResultDatas>) {
        devices.clear()
        devices.addAll(list)
        markers.values.forEach { it.remove() }
        markers.clear()
        devices.forEach { device ->
            val position = positionOf(device) ?: return@forEach
            val marker = map.addMarker(
                MarkerOptions().position(position).title(device.tname)
                    .icon(BitmapDescriptorFactory.fromResource(carIcon(device)))
            )
            marker.setObject(device.sn)
            markers[device.sn] = marker
        }
        // Read before choose, because choose overwrites it with the chosen sn.
        val saved = prefs.getString("centercar$vid")
        // An sn match is tried before a tid match against t_id; with both null, no device is asked
        // for.
        val asked = devices.firstOrNull { sn != null && it.sn == sn }
            ?: devices.firstOrNull { tid != null && it.t_id == tid }
        // Runs at most once per load, because type becomes "3" and the second call cannot
        // re-enter. For example, type "1" with an unfollowed sn X reloads with sn=X; with only tid
        // and no saved device, the second call opens the list instead.
        if (asked == null && (sn != null || tid != null) && "3" != type) {
            // 交来的设备不在已加载的设备中（如未关注）：单独加载它（tid 时为列表保存的 centercar）
            type = "3"
            return loadDevices()
        }
        // The fallback order is the asked device, then the saved one, then the first. An empty
        // list chooses nothing and leaves current as it was.
        val chosen = asked
            ?: devices.firstOrNull { it.sn == saved }
            ?: devices.firstOrNull()
        if (chosen != null) choose(chosen)
    }

    private fun choose(device: TerminalResultDatas) {
        current = device
        // Stored so the next load for this account centers on the same device.
        prefs.putString("centercar$vid", device.sn)
        moveTo(device)
        showDetail(device)
    }

    private fun moveTo(device: TerminalResultDatas) {
        // Uses zoom level 16. A device without a usable position leaves the camera where it is.
        positionOf(device)?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 16f)) }
    }

    /**
     * 底部设备信息：名称、状态（含电量）、定位时间、地址
     */
    private fun showDetail(device: TerminalResultDatas) {
        binding.dragView.visibility = View.VISIBLE
        binding.titleView.setCenterText(device.tname)
        binding.nameText.text = device.tname
        binding.markerImage.setImageResource(carIcon(device))
        binding.ratingText.text = device.commstate
        DeviceStatusBinder.showCarState(binding.statusText, device)
        binding.timeText.text = "定位时间: " + device.gpstime
        binding.addressText.text = if (device.address.isNullOrBlank()) "暂无地址" else device.address
        binding.distanceText.text = "速度: " + device.spe + "km/h"
        binding.phoneText.text = "SIM卡号: " + device.sim
        binding.priceText.text = "到期时间: " + device.endtime
        // 与详情页一致：showendtime 为 1 时不显示到期时间
        binding.priceText.visibility = if ("1" == prefs.getString("showendtime")) View.GONE else View.VISIBLE
        // Only H7 devices with non-blank h7Data get the extra detail view, parsed from that JSON;
        // all others hide it.
        if ("H7" == device.model && !device.h7Data.isNullOrBlank()) {
            DeviceStatusBinder.initBottomViewForH7(binding.detailScroll, JSON.parseObject(device.h7Data, StatusInfo::class.java))
            binding.detailScroll.visibility = View.VISIBLE
        } else {
            binding.detailScroll.visibility = View.GONE
        }
    }

    private fun positionOf(device: TerminalResultDatas): LatLng? {
        // Prefers glat over lat and glon over lon when non-blank, choosing each coordinate
        // separately. For example, glat blank, lat "22.5" and glon "113.9" give LatLng(22.5,
        // 113.9); text that isn't a number makes the result null.
        val lat = (if (device.glat.isNullOrBlank()) device.lat else device.glat)?.toDoubleOrNull()
        val lon = (if (device.glon.isNullOrBlank()) device.lon else device.glon)?.toDoubleOrNull()
        return if (lat == null || lon == null) null else LatLng(lat, lon)
    }

    private fun carIcon(device: TerminalResultDatas): Int {
        val id = resources.getIdentifier(AppUtils.convertImage2list(device.carimg), "drawable", packageName)
        // getIdentifier returns 0 when no drawable has the converted name, and that case falls
        // back to dotNormal.
        return if (id == 0) ViewIds.dotNormal else id
    }

    /**
     * MQTT 地图状态：一台（或一组）设备的最新状态，按 sn 更新标记与底部信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrived(event: MessageArrivedEvent) {
        // Only this client's map state topic is handled; messages on other topics are ignored.
        if (event.topic != "app/" + mqttConfig.clientId + "/map/state") return
        val parsed = JSON.parse(event.payload)
        // The payload may be a JSON array of states or a single object; both become a list.
        val states = if (parsed is JSONArray) parsed.toJavaList(TerminalResultDatas::class.java)
        else listOf((parsed as JSONObject).toJavaObject(TerminalResultDatas::class.java))
        for (state in states) {
            // States for an sn not in devices are dropped, so no marker is added for them.
            val device = devices.firstOrNull { it.sn == state.sn } ?: continue
            device.update(state)
            // A device that got no marker at load time stays without one, even once it has a
            // position.
            positionOf(device)?.let { markers[device.sn]?.position = it }
            // This is an identity check: the panel is redrawn only when the updated object is the
            // one on show.
            if (device === current) showDetail(device)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code reloads when resultCode is 1 and isChanged is true. RESULT_OK is -1, so
        // a result sent as RESULT_OK does not reload.
        if (resultCode == 1 && data != null && data.getBooleanExtra("isChanged", false)) {
            loadDevices()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Unregisters and disconnects before the map view is destroyed, so no later state event is
        // handled against it.
        EventBus.getDefault().unregister(this)
        MqttClientService.disconnect(this)
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_LIST = 1
        private const val REQUEST_SEARCH = 2
        private const val REQUEST_TRANSFER = 3
    }
}
