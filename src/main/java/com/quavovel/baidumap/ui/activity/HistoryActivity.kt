/*
 * Shows a device's recorded track for a chosen time range on an AMap view and replays it point by
 * point. readIntentExtras reads the device and the range, and queryTrack then fetches the fixes,
 * drops consecutive duplicates, builds per-point mileage and speed figures, and draws the track.
 * For most models that means a polyline, start/end/vehicle markers and stay dots; for the four
 * models listed in isPetModel it means start/end pins only. Playback goes through playHandler: the
 * activity sends it numbered messages and implements PlaybackListener, whose callbacks move the
 * car marker, fill the text fields and the seek bar. trackPoints, miles, ratio and the marker
 * lists are shared mutable state, so clearTrack runs before every new query refills them.
 */
package com.quavovel.baidumap.ui.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.TileOverlay
import com.amap.api.maps.model.TileOverlayOptions
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.quavovel.baidumap.ui.model.Car
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.lib.WheelView
import com.jalnerix.calendar.bean.DateInfo
import com.jalnerix.calendar.view.RangeCalendarView
import app.adapter.MarkerInfoWindowAdapter
import app.base.BaseActivity
import com.zhy.http.okhttp.callback.StringCallback
import app.common.AppUtils
import app.common.Base64Codec
import app.common.PlaybackListener
import app.common.PreferenceStore
import app.common.WxShareHelper
import app.ui.binding.MapScreenBinding
import com.zhy.http.okhttp.OkHttpUtils
import app.model.TrackRecord as GpsRecord
import app.model.HistoryStayDot
import app.model.LbsResponse
import app.model.TimeOptions
import app.model.TrackResult
import okhttp3.Call
import app.common.PlaybackHandler
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import app.res.Styles
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements PlaybackListener so the PlaybackHandler built in readIntentExtras on the main looper
 * can call moveMarkerStart, moveCarProgress and setPlayEndState.
 */
class HistoryActivity : BaseActivity(), PlaybackListener {

	/**
	 * Assigned in createContentView; every view access below depends on that having run before
	 * initData.
	 */
	private lateinit var binding: MapScreenBinding

	/** Ordered GPS fixes that make up the current track. */
	private var trackPoints: ArrayList<GpsRecord>? = null

	/**
	 * Non-null only while satellite mode is on; toggleMapType adds it once and removes and nulls
	 * it when switching back.
	 */
	private var tileOverlay: TileOverlay? = null

	/** Moving car marker. */
	private var carMarker: Marker? = null

	/** Start / end pins. */
	private var startMarker: Marker? = null
	/**
	 * The end pin sits at the last non-"实时基站" coordinate; buildBounds also includes it.
	 */
	private var endMarker: Marker? = null

	/** Whole-track polyline. */
	private var trackPolyline: Polyline? = null

	/** Playback handler (ticks the "next point" messages). */
	private var playHandler: PlaybackHandler? = null
	/**
	 * Set by togglePlay and cleared by setPlayEndState and clearTrack; onStopTrackingTouch reads
	 * it to decide between resuming playback and only repositioning.
	 */
	private var isPlaying: Boolean = false
	private var originalLoad = true

	/**
	 * Filled from intent extras in readIntentExtras; its model string selects the pet or non-pet
	 * branch throughout playback and drawing.
	 */
	private var car: Car? = null
	private var smoothMoveMarker: SmoothMoveMarker? = null
	private var map: AMap? = null
	/**
	 * Preference store named "CarGps"; it persists stayInterval under the key "stayTime".
	 */
	private lateinit var sharedPerenceHelper: PreferenceStore
	private var etDate: EditText? = null
	private var etStartTime: EditText? = null
	private var etEndTime: EditText? = null
	/**
	 * Holds one cumulative mileage string per non-"实时基站" fix, in order. After queryTrack removes
	 * those records from trackPoints in the non-pet branch, miles[i] lines up with trackPoints[i].
	 */
	private var miles: ArrayList<String>? = null
	/**
	 * Running total, rounded to two decimals after each step in queryTrack; clearTrack resets it
	 * to zero.
	 */
	private var mileageKm: Double = 0.0
	/**
	 * Delay before the next playback step and duration of each marker animation, both passed as
	 * milliseconds. cycleRatio steps through 80, 1000, 600, 400 and 200, and queryTrack picks a
	 * value from the point count.
	 */
	private var ratio = 400
	/**
	 * Holds stay-dot markers for non-pet models and track-point markers for pet models. Each
	 * marker title is a numeric index that the click listeners use to look up data.
	 */
	private var allMakerList: MutableList<Marker?>? = null
	private var allLinePolyList: List<Polyline>? = null
	/**
	 * Created in readIntentExtras and set as the map's info-window adapter; queryTrack and showLbs
	 * hand it the dot lists that the marker titles index into.
	 */
	private var stayInfoWindowAdapter: MarkerInfoWindowAdapter? = null
	private var timeRange = "0000/00/00 00:00:00"
	/**
	 * Total span of the requested range from AppUtils.diffTime(end, start); showTripStats splits
	 * it into moving and stopped time.
	 */
	private var durationMs: Long = 0
	private var maxSpeed: Int = 0
	private var avgSpeed: Float = 0.0f
	/**
	 * Set by getStationDot only when stayInterval > 0, so showTripStats relies on that condition
	 * before it reads it.
	 */
	private var stationDot: MutableList<HistoryStayDot>? = null
	/**
	 * Full range bounds sent to the server, built from a slash date plus " HH:mm:ss" in
	 * onRangeConfirmed or taken from the intent.
	 */
	private var startTime: String? = null
	private var endTime: String? = null
	/**
	 * Slash-formatted dates from the range calendar; onRangeConfirmed joins them with the wheel
	 * times.
	 */
	private var startDate: String? = null
	private var endDate: String? = null
	/**
	 * Tracks whether LBS markers are shown; onLbsClicked uses it to choose showLbs or hideLbs.
	 */
	private var lbsShown = false
	private var lbsMarkers = ArrayList<Marker>()
	/**
	 * Zero-padded hour strings "00".."23" that back the start and end hour wheels.
	 */
	private var options1Items: ArrayList<String>? = null
	/**
	 * Zero-padded minute strings "00".."59" for the minute wheels.
	 */
	private var options2Items: ArrayList<String>? = null
	private var optionsItems: ArrayList<String>? = null
	/**
	 * A value of 0 turns stay-dot markers off; the default of 5 applies when nothing is stored.
	 */
	private var stayInterval = 5     //停留时间间隔
	/**
	 * Parallel arrays of stay values and labels; showStayTimePicker maps the chosen index back to
	 * a value through it.
	 */
	private var timeOption: TimeOptions? = null


	/** Click handler for the date and time input fields. */
	private val clickListener = View.OnClickListener { v -> onPickerFieldClicked(v) }

	/**
	 * Wire every overlay / toolbar control to its handler function.
	 */
	private fun initListeners() {
		// The left title button closes the screen, and the right one opens the date and time range
		// dialog.
		binding.titleView.setLeftbtnClickListener { v -> onBackClicked(v) }
		binding.titleView.setRightImage(Drawables.icTimeRange)
		binding.titleView.setRightBtnClickListener { v -> onTimeRangeClicked(v) }
		binding.actionButton.setOnClickListener { v -> togglePlay(v) }
		binding.secondActionButton.setOnClickListener { v -> cycleRatio(v) }
		binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// Only the four pet models react while the thumb moves: the labels show the fix
				// time, its 1-based number and its type. Other models update the labels only
				// through playback callbacks.
				if (car?.model == "GT03宠物款" || car?.model == "GT09" || car?.model == "小铃铛S01" || car?.model == "AR02") {
					// trackPoints!! requires that a query has already produced a list, and
					// progress is a valid index because queryTrack sets the seek bar max to size -
					// 1.
					if (trackPoints!!.size > 0) {
						val data2 = trackPoints!![progress]
						binding.fifthTextView.text = data2.gpstime
						binding.thirdTextView.text = "编号"
						binding.fourthTextView.text = (progress + 1).toString()
						binding.firstTextView.text = "类型"
						binding.secondTextView.text = data2.type
					}
				}
			}

			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				// Drops any queued playback step while the user drags, so the handler does not
				// move the thumb under the finger.
				playHandler?.removeCallbacksAndMessages(null)
			}

			override fun onStopTrackingTouch(seekBar: SeekBar?) {
				binding.thirdTextView.text = "时速"
				// While playing, releasing the thumb resumes from that point. If it is the last
				// point, 1200 is sent; otherwise 1100 is sent with the index in obj. For example,
				// with 50 points and progress 49, 49 + 1 == 50, so 1200 is sent.
				if (isPlaying) {
					val progress = seekBar?.progress?.plus(1)
					if (progress == trackPoints?.size) {
						playHandler?.sendEmptyMessage(1200)
					} else {
						val msg = playHandler?.obtainMessage()
						msg?.obj = seekBar?.progress
						msg?.what = 1100
						playHandler?.sendMessage(msg!!)
						binding.actionButton.setBackgroundResource(Drawables.icPause)
					}
				} else {
					// When paused, queued steps are cleared and message 1110 is sent with the
					// chosen index; the button keeps the play icon.
					playHandler?.removeCallbacksAndMessages(null)
					binding.actionButton.setBackgroundResource(Drawables.icPlay)
					val msg = playHandler?.obtainMessage(1110, seekBar?.progress)
					playHandler?.sendMessage(msg!!)
				}
			}
		})
		binding.secondImageButton.setOnClickListener { v -> toggleMapType(v) }
		binding.backButton.setOnClickListener { v -> toggleInfoPanel(v) }
		binding.fourthImageButton.setOnClickListener { v -> onEffectiveTimeClicked(v) }
		binding.firstImageButton.setOnClickListener { v -> onLbsClicked(v) }
		binding.thirdImageButton.setOnClickListener { v -> onStayIntervalClicked(v) }
	}

	private fun onBackClicked(v: View) {
		finish()
	}

	/**
	 * Rebuilds both wheel lists on every click and pads single digits: 7 becomes "07" and 12 stays
	 * "12". showTimeRangePicker needs these lists before it creates the wheels.
	 */
	private fun onTimeRangeClicked(v: View) {
		this.options1Items = ArrayList()
		for (i1 in 0..23) {
			if (i1 < 10) {
				options1Items?.add("0$i1")
			} else {
				options1Items?.add(i1.toString())
			}
		}
		this.options2Items = ArrayList()
		for (i in 0..59) {
			if (i < 10) {
				options2Items?.add("0$i")
			} else {
				options2Items?.add(i.toString())
			}
		}
		showTimeRangePicker()
	}

	/**
	 * Pausing clears every queued handler message. Playing sends 1000 only when there is at least
	 * one point; trackPoints must already be set or the !! throws.
	 */
	private fun togglePlay(v: View) {
		if (isPlaying) {
			playHandler?.removeCallbacksAndMessages(null)
			isPlaying = false
			v.setBackgroundResource(Drawables.icPlay)
			return
		} else {
			binding.thirdTextView.text = "时速"
			v.setBackgroundResource(Drawables.icPause)
			isPlaying = true
			println("datasize:" + trackPoints?.size)
			if (trackPoints!!.isNotEmpty()) {
				playHandler?.sendEmptyMessage(1000)
			}
			return
		}
	}

	/**
	 * Cycles the step delay 80 → 1000 → 600 → 400 → 200 → 80 and swaps the button icon to match. A
	 * value outside this set leaves ratio unchanged.
	 */
	private fun cycleRatio(v: View) {
		when (ratio) {
			80 -> {
				ratio = 1000
				v.setBackgroundResource(Drawables.icRatio1000)
			}
			1000 -> {
				ratio = 600
				v.setBackgroundResource(Drawables.icRatio600)
			}
			600 -> {
				ratio = 400
				v.setBackgroundResource(Drawables.icRatio400)
			}
			400 -> {
				ratio = 200
				v.setBackgroundResource(Drawables.icRatio200)
			}
			200 -> {
				ratio = 80
				v.setBackgroundResource(Drawables.icRatio80)
			}
		}
	}

	/**
	 * Switching to satellite adds the tile overlay once. Switching back removes it, clears its
	 * cache and nulls it, so the next switch builds a new one.
	 */
	private fun toggleMapType(v: View) {
		if (map!!.mapType == AMap.MAP_TYPE_NORMAL) {
			map!!.mapType = AMap.MAP_TYPE_SATELLITE
			if (this.tileOverlay == null) {
				val options = TileOverlayOptions().tileProvider(GoogleTileProvider())
				tileOverlay = map?.addTileOverlay(options)
			}
		} else {
			tileOverlay?.remove()
			tileOverlay?.clearTileCache()
			tileOverlay = null
			map!!.mapType = AMap.MAP_TYPE_NORMAL
		}
	}

	/**
	 * Uses the title bar's visibility as the current state. Hiding shows the compact bar; the two
	 * panels become INVISIBLE (they keep their layout space) while the other views become GONE.
	 */
	private fun toggleInfoPanel(v: View) {
		if (binding.titleView.isShown) {
			binding.backButton.setImageResource(Drawables.icPanelsHidden)
			binding.compactBar.visibility = View.VISIBLE
			binding.titleView.visibility = View.GONE
			binding.secondPanelLayout.visibility = View.INVISIBLE
			binding.firstPanelLayout.visibility = View.INVISIBLE
			binding.zoomControlView.visibility = View.GONE
			binding.footerImage.visibility = View.GONE
			binding.overlayImage.visibility = View.GONE
			binding.statusImage.visibility = View.GONE
			binding.panelImage.visibility = View.GONE
		} else {
			binding.backButton.setImageResource(Drawables.icPanelsShown)
			binding.compactBar.visibility = View.GONE
			binding.titleView.visibility = View.VISIBLE
			binding.secondPanelLayout.visibility = View.VISIBLE
			binding.firstPanelLayout.visibility = View.VISIBLE
			binding.zoomControlView.visibility = View.VISIBLE
			binding.footerImage.visibility = View.VISIBLE
			binding.overlayImage.visibility = View.VISIBLE
			binding.statusImage.visibility = View.VISIBLE
			binding.panelImage.visibility = View.VISIBLE
		}
	}

	private fun onEffectiveTimeClicked(v: View) {
		showEffectiveTime()
	}

	private fun onLbsClicked(v: View) {
		if (!lbsShown) showLbs() else hideLbs()
	}

	/**
	 * times and timess are parallel arrays, so index k pairs a stored value with its label. The
	 * when maps the stored stayInterval to the wheel index: 10 gives 3, and any unlisted value
	 * leaves index 0.
	 */
	private fun onStayIntervalClicked(v: View) {
		if (optionsItems == null) {
			optionsItems = ArrayList()
		} else {
			optionsItems?.clear()
		}
		val timess = arrayOf("不显示", "3分钟", "5分钟", "10分钟", "15分钟", "20分钟", "30分钟")
		val times = arrayOf("0", "3", "5", "10", "15", "20", "30")
		this.timeOption = TimeOptions(times, timess)
		var currentItem = 0
		for (i in 0..6) {
			optionsItems?.add(timess[i])
		}
		when (stayInterval) {
			0 -> currentItem = 0
			3 -> currentItem = 1
			5 -> currentItem = 2
			10 -> currentItem = 3
			15 -> currentItem = 4
			20 -> currentItem = 5
			30 -> currentItem = 6
		}
		showStayTimePicker(currentItem)
	}

	/**
	 * Resets statistics and removes every drawn track object before a new query, so markers and
	 * totals from the previous range do not mix with the new one. Queued handler messages are
	 * dropped before 1300 is sent, so no stale step runs after the reset.
	 */
	private fun clearTrack() {
		isPlaying = false
		mileageKm = 0.0
		maxSpeed = 0
		avgSpeed = 0f
		trackPoints?.clear()
		startMarker?.remove()
		endMarker?.remove()
		trackPolyline?.remove()
		carMarker?.remove()
		allMakerList?.forEach { m ->
			m?.remove()
		}
		for (m in lbsMarkers) {
			m?.remove()
		}
		playHandler?.removeCallbacksAndMessages(null)
		playHandler?.sendEmptyMessage(1300)
		binding.seekBar.progress = 0
		binding.actionButton.setBackgroundResource(Drawables.icPlay)
	}

	/**
	 * Marker click listener for the pet branch. A numeric title of at most three digits is an
	 * index into track, because addTrackMarker titles each marker with the index of the fix it
	 * sits on. LBS titles start at "10000", so they are five digits long, skip the address lookup
	 * and only toggle their info window.
	 */
	private fun bindMarkerClick(track: ArrayList<GpsRecord>) {
		map?.setOnMarkerClickListener(AMap.OnMarkerClickListener { m0 ->
			if (Regex("\\d+").matches(m0.title)) {
				// When the fix has no address, the raw oldlat/oldlon are sent with a jm value from
				// AppUtils.secretStr. TapeAddressCallback receives the record and the marker, so
				// the result can be applied to the window that was tapped.
				if (m0.title.length <= 3) {
					val info = track[m0.title.toInt()]
					if (info.address == "" || info.address == null) {
						val params = HashMap<String, String>()
						params["lat"] = info.oldlat.toString()
						params["lon"] = info.oldlon.toString()
						params["jm"] = AppUtils.secretStr(info.oldlon.toString())
						OkHttpUtils.get()
							.url("http://api.tracker.example/Address/selAddress")
							.params(params)
							.build()
							.execute(TapeAddressCallback(info, m0))
					}
				}
				if (m0.isInfoWindowShown()) {
					m0.hideInfoWindow()
				} else {
					m0.showInfoWindow()
				}
			} else if (m0.title.length > 3) {
				m0.showInfoWindow()
			}
			// Returning true consumes the click, so the map's default marker handling does not
			// also run.
			true
		})
	}

	/**
	 * Stay-dot variant of the click listener. The map keeps one marker click listener at a time,
	 * so whichever bind function ran last for the current query decides how taps are handled.
	 */
	private fun bindStationMarkerClick(stayPoints: List<HistoryStayDot>?) {
		map?.setOnMarkerClickListener(AMap.OnMarkerClickListener { m0 ->
			if (m0.title == null) return@OnMarkerClickListener true
			if (Regex("\\d+").matches(m0.title)) {
				// The title is an index into stayPoints, matching the i.toString() titles set in
				// queryTrack. Only 停留点 and 基站定位 dots without an address are looked up, using
				// oldPoint (the raw coordinate) rather than the displayed point.
				if (m0.title.length <= 3) {
					val info = if (stayPoints != null) stayPoints[m0.title.toInt()] else HistoryStayDot()
					if ((info.type == "停留点" || info.type == "基站定位") && (info.address == "" || info.address == null)) {
						val params = HashMap<String, String>()
						params["lat"] = info.oldPoint?.latitude.toString()
						params["lon"] = info.oldPoint?.longitude.toString()
						params["jm"] = AppUtils.secretStr(info.oldPoint?.longitude.toString())
						OkHttpUtils.get()
							.url("http://api.tracker.example/Address/selAddress")
							.params(params)
							.build()
							.execute(MarkerAddressCallback(info, m0))
					}
				}
				if (m0.isInfoWindowShown()) {
					m0.hideInfoWindow()
				} else {
					m0.showInfoWindow()
				}
			} else if (m0.title.length > 3) {
				m0.showInfoWindow()
			}
			true
		})
	}

	/**
	 * Fetches the fixes for [stime, etime] and rebuilds every track-dependent view. On success it
	 * deduplicates and measures the points, draws them by model branch and sizes the seek bar. On
	 * failure, or when the result is not "1", it shows a toast and hides the panels and the stay
	 * and share buttons.
	 */
	private fun queryTrack(stime: String?, etime: String?) {
		clearTrack()
		showLoading("加载中")
		val params = HashMap<String, String?>()
		val sn = car?.sn
		params["sn"] = sn
		params["timestart"] = stime
		params["timeend"] = etime
		params["jm"] = AppUtils.secretStr(sn)
		OkHttpUtils.get()
			.url("http://api.tracker.example/Terminal/selReplayG")
			.params(params)
			.build()
			.execute(object : StringCallback() {
				override fun onError(call: Call?, e: Exception?, i: Int) {
					hideLoading()
					showToast("加载失败，请检查网络")
				}

				override fun onResponse(data: String?, i: Int) {
					hideLoading()
					binding.firstPanelLayout.visibility = View.VISIBLE
					// result == "1" is the only success case; any other value takes the no-track
					// branch below.
					val trackData = JSON.parseObject(data, TrackResult::class.java)
					if (trackData.result == "1") {
						trackPoints = trackData.datas
						// Keeps a fix only when its gpstime, lat or lon differs from the last kept
						// fix, so only adjacent repeats are removed. For example, A, A, B, A keeps
						// A, B, A.
						val tmpArrayList = ArrayList<GpsRecord>()
						trackPoints?.let {
							it.forEachIndexed { j, gpsRecord ->
								if (j == 0) {
									tmpArrayList.add(gpsRecord)
								} else {
									val data1 = tmpArrayList[tmpArrayList.size - 1]
									if (data1.gpstime != gpsRecord.gpstime || data1.lat != gpsRecord.lat || data1.lon != gpsRecord.lon) {
										tmpArrayList.add(gpsRecord)
									}
								}
							}
						}
						trackPoints = tmpArrayList
						val arrayList = ArrayList<LatLng>()
						miles = java.util.ArrayList<String>()
						var allSpeed = 0f
						var validCount = 0
						// Speed statistics, polyline coordinates and miles entries skip every
						// "实时基站" record.
						trackPoints?.forEachIndexed { index, gpsRecord ->
							if (gpsRecord.type != "实时基站") {
								val coordinate = LatLng(gpsRecord.lat.toDouble(), gpsRecord.lon.toDouble())
								arrayList.add(coordinate)
								if (gpsRecord.spe.toInt() > maxSpeed) {
									maxSpeed = gpsRecord.spe.toInt()
								}
								// Only positive speeds feed the average. Speeds 0, 20 and 40 give
								// allSpeed 60 and validCount 2, so the average is 30.
								if (gpsRecord.spe.toInt() > 0) {
									allSpeed += gpsRecord.spe.toInt().toFloat()
									validCount++
								}
								// A distance is added only when the previous record was also a
								// non-"实时基站" fix. In that case arrayList[size - 2] is exactly that
								// previous coordinate.
								if (index >= 1 && trackPoints!![index - 1].type != "实时基站") {
									var distance = AppUtils.getDistance51Map(arrayList[arrayList.size - 2], coordinate)
									// Any single step above 6, as returned by getDistance51Map,
									// counts as zero, so one far-off fix cannot inflate the total.
									if (distance > 6) {
										distance = 0.0
									}
									// Rounds the total to two decimals before formatting to one.
									// For example, 1.234 + 0.5 = 1.734 gives round(173.4) = 173,
									// so the total becomes 1.73 and miles gets "1.7".
									mileageKm = (mileageKm + distance).let { Math.round(it * 100) / 100.0 }
									val df = DecimalFormat("#.#")
									miles?.add(df.format(mileageKm))
								} else {
									// The first fix records "0.0"; a fix that follows a "实时基站"
									// record repeats the unchanged total.
									miles?.add(if (index < 1) "0.0" else DecimalFormat("#.#").format(mileageKm))
								}
							}
						}
						// An empty arrayList means every fix was "实时基站". The camera then zooms to
						// the first fix at level 10 and both panels are hidden.
						if (trackPoints!!.size > 0) {
							val second = trackPoints?.get(0)
							if (arrayList.size > 0) {
								if (validCount != 0) {
									// Provisional average; showTripStats later replaces avgSpeed
									// with mileage * 60 / moving time.
									avgSpeed = allSpeed / validCount
								}
								binding.secondPanelLayout.visibility = View.VISIBLE
								binding.fifthTextView.text = second?.gpstime
								binding.fourthTextView.text = second?.spe + "km/h"
								binding.secondTextView.text = "0.0km"
							} else {
								map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(second!!.lat.toDouble(), second.lon.toDouble()), 10f))
								binding.firstPanelLayout.visibility = View.INVISIBLE
								binding.secondPanelLayout.visibility = View.INVISIBLE
							}
						}
						binding.fourthImageButton.visibility = View.VISIBLE
						binding.thirdImageButton.visibility = View.VISIBLE
						allMakerList = java.util.ArrayList()
						allLinePolyList = java.util.ArrayList()
						// These four models skip the polyline and car animation; they get pins,
						// numbered point markers and type labels instead.
						val isPetModel =
							(car?.model == "GT09"
								|| car?.model == "GT03宠物款"
								|| car?.model == "小铃铛S01"
								|| car?.model == "AR02")
						if (!isPetModel) {
							if (arrayList.size > 0) {
								val initialLatLng = arrayList[0]
								val startLatLng = LatLng(initialLatLng.latitude, initialLatLng.longitude)
								val finalLatLng = arrayList[arrayList.size - 1]
								val endLatLng = LatLng(finalLatLng.latitude, finalLatLng.longitude)
								// The zoom on the start point is followed at once by the bounds
								// animation below, which frames the whole track with a padding of
								// 200.
								map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(initialLatLng.latitude, initialLatLng.longitude), 16f))
								trackPolyline = map?.addPolyline(
									PolylineOptions()
										.zIndex(100f)
										.setCustomTexture(BitmapDescriptorFactory.fromResource(Drawables.trackTexture))
										.setUseTexture(true)
										.addAll(arrayList)
										.width(18f)
								)
								val latLngBoundBuilder = LatLngBounds.Builder()
								arrayList.forEach { point ->
									latLngBoundBuilder.include(point)
								}
								map?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundBuilder.build(), 200))
								// Picks the step delay from the coordinate count, so longer tracks
								// play faster. For example, 250 coordinates give 200, 1000 or more
								// give 80, and fewer than 10 give 1000.
								if (arrayList.size >= 1000) {
									ratio = 80
									binding.secondActionButton.setBackgroundResource(Drawables.icRatio80)
								} else if (arrayList.size >= 200) {
									ratio = 200
									binding.secondActionButton.setBackgroundResource(Drawables.icRatio200)
								} else if (arrayList.size >= 40) {
									ratio = 400
									binding.secondActionButton.setBackgroundResource(Drawables.icRatio400)
								} else if (arrayList.size >= 10) {
									ratio = 600
									binding.secondActionButton.setBackgroundResource(Drawables.icRatio600)
								} else {
									ratio = 1000
									binding.secondActionButton.setBackgroundResource(Drawables.icRatio1000)
								}
								// z-indexes stack the polyline (100) under the start (101), end
								// (102) and car (103) markers, with stay dots (110) drawn on top.
								val startOptions = MarkerOptions()
								startOptions.position(startLatLng)
									.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this@HistoryActivity.resources, Drawables.icStart)))
									.zIndex(101.0f)
									.anchor(0.5f, 1.0f)
								startMarker = map?.addMarker(startOptions)
								val endOptions = MarkerOptions()
								endOptions.position(endLatLng)
									.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this@HistoryActivity.resources, Drawables.icEnd)))
									.zIndex(102.0f)
									.anchor(0.5f, 1.0f)
								endMarker = map?.addMarker(endOptions)

								//轨迹起始位置
								val vehicleOptions = MarkerOptions()
								vehicleOptions.position(startLatLng)
								val model = car?.model
								// These model strings get the bike icon; every other non-pet model
								// gets the car icon.
								if ("ET02D电动车" == model
									|| "ET02DPLUS" == model
									|| "GT02D电动车" == model
									|| "智能锂电" == model
									|| "GT05C" == model) {
									vehicleOptions.icon(BitmapDescriptorFactory.fromResource(Drawables.icBike))
								} else {
									vehicleOptions.icon(BitmapDescriptorFactory.fromResource(Drawables.icCar))
								}
								vehicleOptions.anchor(0.5f, 0.5f).zIndex(103.0f)

								carMarker = map?.addMarker(vehicleOptions)
							}


							// Stay dots are built only when the interval is positive. Each
							// marker's title is its index in stationDot, which the adapter and
							// bindStationMarkerClick use to find the dot.
							if (stayInterval > 0) {
								stationDot = getStationDot()
								stationDot?.forEachIndexed { i, stayPoint ->
									val markerOptions = MarkerOptions().zIndex(110.0f)
									markerOptions.anchor(0.5f, 1.0f)
										.position(stayPoint.point)
										.title(i.toString())
										.setInfoWindowOffset(0, 30)
									// The icon follows the type that getStationDot assigned; 停留点
									// falls through to the default stay icon.
									if (stayPoint.type == "潜伏定位" || stayPoint.type == "省电定位") {
										markerOptions.icon(
											BitmapDescriptorFactory.fromBitmap(
												BitmapFactory.decodeResource(
													this@HistoryActivity.resources,
													Drawables.icSleepDot
												)
											)
										)
									} else if (stayPoint.type == "基站定位") {
										markerOptions.icon(
											BitmapDescriptorFactory.fromBitmap(
												BitmapFactory.decodeResource(
													this@HistoryActivity.resources,
													Drawables.icStationDot
												)
											)
										)
									} else if (stayPoint.type == "Wifi定位") {
										markerOptions.icon(
											BitmapDescriptorFactory.fromBitmap(
												BitmapFactory.decodeResource(
													this@HistoryActivity.resources,
													Drawables.icWifiDot
												)
											)
										)
									} else {
										markerOptions.icon(
											BitmapDescriptorFactory.fromBitmap(
												BitmapFactory.decodeResource(
													this@HistoryActivity.resources,
													Drawables.icStayDot
												)
											)
										)
									}
									val stayMarker = map?.addMarker(markerOptions)
									allMakerList?.add(stayMarker)
								}
								stayInfoWindowAdapter?.setStayDots(stationDot)
								bindStationMarkerClick(stationDot!!)
							}
							// Removes "实时基站" records only after the statistics and stay dots are
							// built, because getStationDot needs them to emit 基站定位 dots.
							// Afterwards trackPoints, miles and the seek bar share one index.
							val iterator = trackPoints?.iterator()
							while (iterator!!.hasNext()) {
								val next = iterator.next()
								if (next.type == "实时基站") {
									iterator.remove()
								}
							}
							binding.thirdTextView.text = "时速"
						} else if (arrayList.isNotEmpty()) {
							val firstPoint = arrayList[0]
							val startPoint = LatLng(firstPoint.latitude, firstPoint.longitude)
							val endPointTemp = arrayList[arrayList.size - 1]
							val endPoint = LatLng(endPointTemp.latitude, endPointTemp.longitude)
							map?.animateCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 16f))
							val startOptions = MarkerOptions()
							startOptions.position(startPoint)
								.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this@HistoryActivity.resources, Drawables.icStart)))
								.anchor(0.5f, 1.0f)
							startMarker = map?.addMarker(startOptions)
							startMarker?.setClickable(false)
							val endOptions = MarkerOptions()
							endOptions.position(endPoint)
								.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this@HistoryActivity.resources, Drawables.icEnd)))
								.anchor(0.5f, 0.5f)
							endMarker = map?.addMarker(endOptions)
							endMarker?.setClickable(false)
							stayInfoWindowAdapter?.setPetDots(trackPoints)
							bindMarkerClick(trackPoints!!)
						}
						binding.actionButton.setBackgroundResource(Drawables.icPlay)
						// The seek bar max is size - 1 so that every progress value is a valid
						// index, and setNum passes the same count to the handler for its end
						// checks.
						binding.seekBar.max = trackPoints!!.size - 1
						playHandler?.setNum(trackPoints!!.size)
					} else {
						showToast("该时间段没有行驶轨迹")
						binding.firstPanelLayout.visibility = View.INVISIBLE
						binding.secondPanelLayout.visibility = View.INVISIBLE
						binding.fourthImageButton.visibility = View.INVISIBLE
						binding.thirdImageButton.visibility = View.GONE
					}
				}
			})
	}

	/**
	 * Builds bounds from the given points plus whichever of the start, end and car markers exist,
	 * so showLbs frames both the LBS dots and the track.
	 */
	private fun buildBounds(points: List<LatLng>): LatLngBounds {
		val builder = LatLngBounds.builder()
		var i = 0
		while (i < points.size) {
			builder.include(points[i])
			i++
		}
		startMarker?.let { builder.include(it.position) }
		endMarker?.let { builder.include(it.position) }
		carMarker?.let { builder.include(it.position) }
		return builder.build()
	}

	/**
	 * URL-encodes as UTF-8 and turns the form-style "+" into "%20", so "a b" becomes "a%20b".
	 */
	private fun enc(s: String?): String = URLEncoder.encode(s.toString(), "UTF-8").replace("+", "%20")

	/**
	 * The share token is Base64 of the UTF-8 bytes of car.nowTime + "&" + dur, where dur is the
	 * string chosen in onIntervalOptionClicked. The link carries sn, the encoded range, name and
	 * model, and is shared only when WxShareHelper reports support; otherwise a long toast is
	 * shown.
	 */
	private fun shareTrack(dur: String) {
		val contentStr = car!!.nowTime + "&" + dur
		val payload = contentStr.toByteArray(Charsets.UTF_8)
		val encodedToken = Base64Codec.encode(payload)
		val url = "http://share.tracker.example/history.html" +
			"?sn=" + car!!.sn +
			"&startTime=" + enc(startTime) +
			"&endTime=" + enc(endTime) +
			"&tname=" + enc(car!!.gettName()) +
			"&model=" + enc(car!!.model) +
			"&token=" + encodedToken
		println("=======url========: " + url)
		val wxShare = WxShareHelper.getInstance(this)
		if (wxShare.isSupportWX) {
			val title = "查看设备(" + car?.gettName() + ")的行程"
			wxShare.shareUrl(url, "行程分享", BitmapFactory.decodeResource(this.resources, Drawables.icShareThumb), title, 0)
		} else {
			Toast.makeText(applicationContext, "手机上微信版本不支持分享功能", Toast.LENGTH_LONG).show()
		}
	}

	/**
	 * Requires initMap to have run first, because the adapter and camera calls go through map. The
	 * "etime" extra must be present (!!) and must contain a space, since timeRange takes the part
	 * after it. The method ends by starting the first query.
	 */
	private fun readIntentExtras() {
		car = Car()
		car!!.sn = intent.getStringExtra("sn")
		car!!.nowTime = intent.getStringExtra("nowtime")
		car!!.lat = intent.getStringExtra("lat")
		car!!.lon = intent.getStringExtra("lon")
		car!!.model = intent.getStringExtra("model")
		val startTimeExtra = intent.getStringExtra("stime")
		val endTimeExtra = intent.getStringExtra("etime")!!
		sharedPerenceHelper = PreferenceStore(this, "CarGps")
		// Restores the persisted stay interval, defaulting to 5 when none is stored.
		this.stayInterval = sharedPerenceHelper.getIntValue("stayTime", 5)
		val uiLooper = Looper.getMainLooper()
		playHandler = PlaybackHandler(uiLooper, this)
		timeRange = startTimeExtra + "-" + endTimeExtra.split(" ")[1]
		durationMs = AppUtils.diffTime(endTimeExtra, startTimeExtra)
		stayInfoWindowAdapter = MarkerInfoWindowAdapter(this)
		map?.setInfoWindowAdapter(stayInfoWindowAdapter)
		// An empty "lat" extra centres the camera on fixed coordinates; otherwise it centres on
		// the device's last position at zoom 16.
		if (car?.lat == "") {
			map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(25.742967, 123.480678), 16f))
		} else {
			map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(car?.lat!!.toDouble(), car?.lon!!.toDouble()), 16f))
		}
		val tName = intent.getStringExtra("tname")
		binding.titleView.setCenterText(tName)
		car?.settName(tName)
		startTime = startTimeExtra
		endTime = endTimeExtra
		queryTrack(startTimeExtra, endTimeExtra)
	}

	/**
	 * Takes the map from the MapView only once, turns off rotate gestures and the built-in zoom
	 * buttons, and connects the custom zoomControlView to the same MapView.
	 */
	private fun initMap() {
		if (map == null) {
			map = binding.mapView.map
		}
		map?.getUiSettings()?.setRotateGesturesEnabled(false)
		map?.getUiSettings()?.setZoomControlsEnabled(false)
		smoothMoveMarker = SmoothMoveMarker(map)
		binding.zoomControlView.setMapView(binding.mapView)
	}



	/**
	 * Runs ratio milliseconds after moveMarkerStart. While the index is below num - 1, it sends
	 * 1000 again and turns the car marker toward the next fix using AppUtils.getAngle1. For
	 * example, with num 5, index 3 continues and index 4 stops.
	 */
	private fun long2Date(msgObject: Int, owner: HistoryActivity) {
		val next = owner.playHandler?.num
		if (msgObject < next!! - 1) {
			owner.playHandler?.sendEmptyMessage(1000)
			val currentData = owner.trackPoints!![msgObject]
			val nextData = owner.trackPoints!![msgObject + 1]
			owner.carMarker?.setRotateAngle(
				AppUtils.getAngle1(
					currentData.lat.toDouble(),
					currentData.lon.toDouble(),
					nextData.lat.toDouble(),
					nextData.lon.toDouble()
				).toFloat()
			)
		}
	}

	/**
	 * Syncs the pet point markers with a seek position. If at least i markers exist, those from
	 * index i on are removed and the first i are kept; for example, 10 markers and i = 4 keep
	 * 0..3. Otherwise markers are added from the last existing index through i.
	 */
	private fun trimTrack(i: Int, data: GpsRecord) {
		if (allMakerList!!.size >= i) {
			allMakerList?.forEachIndexed { index, marker ->
				if (index >= i) {
					marker?.remove()
				}
			}
			allMakerList = allMakerList?.subList(0, i)
		} else {
			var lastIndex = allMakerList!!.size - 1
			if (lastIndex < 0) {
				lastIndex = 0
			}
			while (lastIndex <= i) {
				addTrackMarker(lastIndex, trackPoints!![lastIndex])
				lastIndex++
			}
		}
	}

	/**
	 * Places the marker for step i at fix i + 1 and titles it i + 1, so the title equals the index
	 * of the fix it shows. Step 0 first removes every marker and recentres at zoom 16, and the
	 * last index adds nothing.
	 */
	private fun addTrackMarker(i: Int, data: GpsRecord) {
		var markerObj: Marker? = null
		if (i == 0) {
			allMakerList?.forEach { m ->
				m?.remove()
			}
			allMakerList?.clear()
			map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(data.lat.toDouble(), data.lon.toDouble()), 16f))
		}
		if (i < trackPoints!!.size - 1) {
			val nextData = trackPoints!![i + 1]
			val nextLatLng = LatLng(
				nextData.lat.toDouble(),
				nextData.lon.toDouble()
			)
			val markerOptions = MarkerOptions()
			markerOptions.position(nextLatLng)
				.anchor(0.5f, 0.5f)
				.title((i + 1).toString())
				.setInfoWindowOffset(0, 60)
			// This one model always uses the wifi point icon; other models use it only for
			// "wifi定位" fixes.
			if (car?.model == "AR02") {
				markerOptions.icon(
					BitmapDescriptorFactory.fromBitmap(
						BitmapFactory.decodeResource(
							this@HistoryActivity.resources,
							Drawables.icTrackPointWifi
						)
					)
				)
			} else if (nextData.type == "wifi定位") {
				markerOptions.icon(
					BitmapDescriptorFactory.fromBitmap(
						BitmapFactory.decodeResource(
							this@HistoryActivity.resources,
							Drawables.icTrackPointWifi
						)
					)
				)
			} else {
				markerOptions.icon(
					BitmapDescriptorFactory.fromBitmap(
						BitmapFactory.decodeResource(
							this@HistoryActivity.resources,
							Drawables.icTrackPoint
						)
					)
				)
			}
			markerObj = map?.addMarker(markerOptions)
			allMakerList?.add(markerObj)
		}
	}

	/**
	 * Maps the tapped option id to the duration string that is passed to shareTrack; an unknown id
	 * falls back to "0.5".
	 */
	private fun onIntervalOptionClicked(dialog: Dialog, owner: HistoryActivity, view: View) {
		dialog.dismiss()
		val duration = when (view.id) {
			Ids.tvShareHalfHour -> "0.5"
			Ids.tvShareOneHour -> "1"
			Ids.tvShareThreeHours -> "3"
			Ids.tvShareSixHours -> "6"
			Ids.tvShareTwelveHours -> "12"
			Ids.tvShareOneDay -> "24"
			Ids.tvShareOneWeek -> "168"
			Ids.tvShareHalfMonth -> "360"
			Ids.tvShareOneMonth -> "720"
			else -> "0.5"
		}
		owner.shareTrack(duration)
	}

	private fun dismissDialog(dialog: Dialog, view: View) {
		dialog.dismiss()
	}

	/**
	 * Builds and shows the end-of-playback summary. miles must be non-empty, and when stayInterval
	 * > 0, stationDot must be set. The "section" extra defaults to true and is set to false by
	 * onRangeConfirmed.
	 */
	private fun showTripStats() {
		val section = intent.getBooleanExtra("section", true)
		val tName = intent.getStringExtra("tname")
		val model = car?.model
		val view = View.inflate(this, Layouts.dialogTripStats, null)
		val dialog = Dialog(this, Styles.tripDialog)
		dialog.setContentView(view)
		dialog.setCanceledOnTouchOutside(false)
		val lastMileage = miles?.last()
		var stopTime: Long? = 0
		val timeDiff: Long
		// With stay dots, stopped time is the sum of the 停留点 stayTime values, and moving time is
		// durationMs minus that. For a range the user picked ("section" is false), the gaps from
		// the range start to the first fix and from the last fix to the range end also count as
		// stopped.
		if (stayInterval > 0) {
			val stopDots = stationDot?.filter { it.type == "停留点" }
			if (stopDots!!.isNotEmpty()) {
				stopTime = stopDots.map { it.stayTime }.reduce { f, g -> f + g }
			}
			if (!section) {
				stopTime = stopTime!! + AppUtils.diffTime(trackPoints!![0].gpstime, startTime)
				stopTime = stopTime!! + AppUtils.diffTime(endTime, trackPoints!![trackPoints!!.size - 1].gpstime)
			}
			timeDiff = durationMs - stopTime!!
		} else {
			timeDiff = AppUtils.diffTime(trackPoints!![trackPoints!!.size - 1].gpstime, trackPoints!![0].gpstime)
			stopTime = durationMs - timeDiff
		}
		if (timeDiff > 0) {
			// For example, a mileage of "12.5" and a timeDiff of 30 give 12.5 * 60 / 30 = 25.0,
			// which setPlayEndState then displays.
			avgSpeed = ((lastMileage!!.toFloat() * 60) / timeDiff.toFloat())
		}
		val titleView2 = dialog.findViewById<TextView>(Ids.tvTripTitle)
		titleView2.text = tName
		// Drops the first five characters of startTime, so a "yyyy/MM/dd HH:mm:ss" value becomes
		// "MM/dd HH:mm:ss". The end shows only its clock part unless the dates differ.
		val timeStart = startTime?.subSequence(5, startTime!!.length)
		var timeEnd = endTime?.split(" ")?.get(1)
		val startDatePart = startTime?.split(" ")?.get(0)
		val endDatePart = endTime?.split(" ")?.get(0)
		if (startDatePart != endDatePart) {
			timeEnd = endTime?.subSequence(5, endTime!!.length).toString()
		}
		// Models not in this list get a compact format below 60, for example 45 gives "45分钟" and
		// 75 gives "1时15分". Listed models always use the 时/分 form and get relabelled captions.
		if (!(model == "GT03DS免装卡" || model == "GT03D+" || model == "GT03DS" || model == "GT03A" || model == "H1" || model == "智能锂电" || model == "GT09" || model == "GT03宠物款" || model == "小铃铛S01" || model == "AR02" || model == "GT03DMIINI+")) {
			val tv_trip_time = dialog.findViewById<TextView>(Ids.tvTripTime)
			tv_trip_time.text = "$timeStart - $timeEnd"

			val tv_trip_mile = dialog.findViewById<TextView>(Ids.tvTripMile)
			tv_trip_mile.text = lastMileage.toString() + "公里"

			val tv_trip_speed = dialog.findViewById<TextView>(Ids.tvTripSpeed)
			tv_trip_speed.text = "$maxSpeed" + "km/h"

			val tv_trip_move_time = dialog.findViewById<TextView>(Ids.tvTripMoveTime)
			if ((timeDiff / 60) >= 1) {
				tv_trip_move_time.text = (timeDiff / 60).toString() + "时" + (timeDiff % 60) + "分"
			} else {
				tv_trip_move_time.text = (timeDiff % 60).toString() + "分钟"
			}

			if ((stopTime!! / 60) >= 1) {
				//停顿
				dialog.findViewById<TextView>(Ids.tvTripStopTime).text = (stopTime / 60).toString() + "时" + (stopTime % 60) + "分"
			} else {
				dialog.findViewById<TextView>(Ids.tvTripStopTime).text = (stopTime % 60).toString() + "分钟"
			}
		} else {
			dialog.findViewById<TextView>(Ids.tvTripTime).setText("$timeStart - $timeEnd")

			dialog.findViewById<TextView>(Ids.tvTripMile).setText(lastMileage.toString() + "公里")

			dialog.findViewById<TextView>(Ids.tvTripSpeed).setText("$maxSpeed" + "km/h")

			dialog.findViewById<TextView>(Ids.tvTripMoveTime).setText((timeDiff / 60).toString() + "时" + (timeDiff % 60) + "分")
			//停顿
			dialog.findViewById<TextView>(Ids.tvTripStopTime).setText("${stopTime?.div(60)}时${stopTime?.rem(60)}分")
			dialog.findViewById<TextView>(Ids.tvTripMileLabel).setText("移动距离")
			dialog.findViewById<TextView>(Ids.tvTripMoveTimeLabel).setText("移动时间")
			dialog.findViewById<TextView>(Ids.tvTripSpeedLabel).setText("最大速度")
			dialog.findViewById<TextView>(Ids.tvTripStopTimeLabel).setText("静止时间")
		}
		dialog.show()
		dialog.findViewById<Button>(Ids.btnTripClose).setOnClickListener { v -> dismissStatsDialog(dialog, v) }
		val window = dialog.window
		val params = window?.getAttributes()
		// The dialog width is set to 86% of the screen after show(), once its window attributes
		// exist.
		params?.width = (AppUtils.getScreenWidth(this) * 0.86).toInt()
		dialog.window?.setAttributes(params)
	}

	private fun dismissStatsDialog(dialog: Dialog, view: View) {
		dialog.dismiss()
	}

	/**
	 * The picked row is turned into a number through timeOption.times, persisted under "stayTime",
	 * and the track is queried again so the stay dots are rebuilt with the new interval.
	 */
	private fun showStayTimePicker(idx: Int) {
		val activity = this
		val picker = OptionsPickerView.Builder(this) { options1, _, _, _ ->
			val interval = activity.timeOption?.times?.get(options1)
			activity.stayInterval = interval!!.toInt()
			activity.sharedPerenceHelper.putInt("stayTime", activity.stayInterval)
			activity.queryTrack(activity.startTime, activity.endTime)
		}.setSelectOptions(idx).setLineSpacingMultiplier(2.0f).setContentTextSize(20).isDialog(true).build() as OptionsPickerView<String>
		picker.setNPicker(optionsItems, null, null)
		picker.show()
	}

	/**
	 * Needs options1Items and options2Items from onTimeRangeClicked. The wheels default to 00:00
	 * through 23:59, and the calendar defaults to the "nowtime" day and the two days before it.
	 */
	private fun showTimeRangePicker() {
		val popupView = layoutInflater.inflate(Layouts.dialogTimeRange, null)
		val dialog = Dialog(this, Styles.baseDialog)
		dialog.setContentView(popupView)
		dialog.setCancelable(true)
		dialog.setCanceledOnTouchOutside(false)
		dialog.show()
		val p = dialog.window!!.attributes
		p.width = (resources.displayMetrics.widthPixels * 0.86).toInt()
		dialog.window!!.attributes = p
		val startHourWheel = dialog.findViewById<WheelView>(Ids.wheelStartHour)
		startHourWheel.setAdapter(ArrayWheelAdapter(options1Items))
		startHourWheel.currentItem = 0
		val startMinuteWheel = dialog.findViewById<WheelView>(Ids.wheelStartMinute)
		startMinuteWheel.setAdapter(ArrayWheelAdapter(options2Items))
		startMinuteWheel.currentItem = 0
		val endHourWheel = dialog.findViewById<WheelView>(Ids.wheelEndHour)
		endHourWheel.setAdapter(ArrayWheelAdapter(options1Items))
		endHourWheel.currentItem = 23
		val endMinuteWheel = dialog.findViewById<WheelView>(Ids.wheelEndMinute)
		endMinuteWheel.setAdapter(ArrayWheelAdapter(options2Items))
		endMinuteWheel.currentItem = 59
		// "nowtime" must parse as "yyyy/MM/dd HH:mm:ss". The Calendar fields 1, 2 and 5 are YEAR,
		// MONTH and DAY_OF_MONTH, and the month gets +1 because Calendar counts months from 0.
		val timeInstanceObj = intent.getStringExtra("nowtime")
		val format = "yyyy/MM/dd HH:mm:ss"
		val dateFormat = SimpleDateFormat(format)
		val date = dateFormat.parse(timeInstanceObj)
		val calendar = Calendar.getInstance()
		calendar.time = date
		val endDateInfo = DateInfo(calendar.get(1), calendar.get(2) + 1, calendar.get(5))
		calendar.add(5, -2)
		val startDateInfo = DateInfo(calendar.get(1), calendar.get(2) + 1, calendar.get(5))
		this@HistoryActivity.startDate = startDateInfo.formatSlant()
		this@HistoryActivity.endDate = endDateInfo.formatSlant()
		val rangeView = dialog.findViewById<RangeCalendarView>(Ids.calendarRange)
		rangeView.setSelectedDateRange(startDateInfo, endDateInfo)
		rangeView.setOnDateRangeSelectedListener { _, _, startDate, endDate ->
			this@HistoryActivity.startDate = startDate.formatSlant()
			// Selecting a single day gives a null endDate, so the range both starts and ends on
			// that day.
			if (endDate == null) {
				this@HistoryActivity.endDate = startDate.formatSlant()
			} else {
				this@HistoryActivity.endDate = endDate.formatSlant()
			}
		}
		dialog.findViewById<Button>(Ids.btnRangeCancel).setOnClickListener { v -> dismissRangeDialog(dialog, v) }
		dialog.findViewById<Button>(Ids.btnRangeConfirm).setOnClickListener { v -> onRangeConfirmed(dialog, this, startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel, v) }
	}

	private fun dismissRangeDialog(dialog: Dialog, view: View) {
		dialog.dismiss()
	}

	/**
	 * Builds startTime with ":00" seconds and endTime with ":59"; for example, wheels 08/30 and
	 * 17/45 give "<startDate> 08:30:00" and "<endDate> 17:45:59". It then recomputes durationMs
	 * and sets "section" to false so showTripStats counts the edge gaps.
	 */
	private fun onRangeConfirmed(dialog: Dialog, owner: HistoryActivity, startHourWheel: WheelView, startMinuteWheel: WheelView, endHourWheel: WheelView, endMinuteWheel: WheelView, view: View) {
		dialog.dismiss()
		val startHour = owner.options1Items!![startHourWheel.currentItem]
		val startMinute = owner.options2Items!![startMinuteWheel.currentItem]
		val endHour = owner.options1Items!![endHourWheel.currentItem]
		val endMinute = owner.options2Items!![endMinuteWheel.currentItem]
		owner.startTime = owner.startDate + " " + startHour + ":" + startMinute + ":00"
		owner.endTime = owner.endDate + " " + endHour + ":" + endMinute + ":59"
		owner.durationMs = AppUtils.diffTime(owner.endTime, owner.startTime)
		owner.intent.putExtra("section", false)
		owner.queryTrack(owner.startTime, owner.endTime)
	}

	/**
	 * Seeds each picker from the field's current text, which must be "yyyy/MM/dd" or "HH:mm". The
	 * month is reduced by 1 for the 0-based picker, and dates after now cannot be picked.
	 */
	private fun onPickerFieldClicked(v: View) {
		if (v.id == Ids.etDate) {
			val parts = etDate?.getText().toString().split("/")
			val dialog = DatePickerDialog(
				this,
				{ view, year, month, day -> onDatePicked(view, year, month, day) },
				parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt()
			)
			dialog.datePicker.maxDate = Date().time
			dialog.show()
		} else if (v.id == Ids.etStartTime) {
			val parts = etStartTime?.getText().toString().split(":")
			val timeDialog = TimePickerDialog(
				this,
				{ view, hour, minute -> onStartTimePicked(view, hour, minute) },
				parts[0].toInt(), parts[1].toInt(), true
			)
			timeDialog.show()
		} else if (v.id == Ids.etEndTime) {
			val parts = etEndTime?.getText().toString().split(":")
			val timeDialog = TimePickerDialog(
				this,
				{ view, hour, minute -> onEndTimePicked(view, hour, minute) },
				parts[0].toInt(), parts[1].toInt(), true
			)
			timeDialog.show()
		}
	}

	/**
	 * Adds 1 back to the 0-based month and pads through AppUtils.pad before writing "yyyy/MM/dd"
	 * into the date field.
	 */
	private fun onDatePicked(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
		val month2 = month + 1
		val formattedMonth = AppUtils.pad(month2)
		val formattedDay = AppUtils.pad(dayOfMonth)
		etDate?.setText("$year/$formattedMonth/$formattedDay")
	}

	private fun onStartTimePicked(view: TimePicker, hour: Int, minute: Int) {
		val h = AppUtils.pad(hour)
		val m = AppUtils.pad(minute)
		etStartTime?.setText("$h:$m")
	}

	private fun onEndTimePicked(view: TimePicker, hour: Int, minute: Int) {
		val h = AppUtils.pad(hour)
		val m = AppUtils.pad(minute)
		etEndTime?.setText("$h:$m")
	}

	/**
	 * Called before initData, which is why binding can be lateinit.
	 */
	override fun createContentView(): View {
		binding = MapScreenBinding.inflate(layoutInflater)
		return binding.root
	}

	/**
	 * Forwards destruction to the MapView and drops every queued playback message so no step runs
	 * after the activity is gone.
	 */
	override fun onDestroy() {
		super.onDestroy()
		binding.mapView.onDestroy()
		playHandler?.removeCallbacksAndMessages(null)
	}

	override fun onPause() {
		super.onPause()
		binding.mapView.onPause()
	}

	override fun onResume() {
		super.onResume()
		binding.mapView.onResume()
	}

	/**
	 * Order matters: the MapView must receive onCreate before its map is taken, initMap must set
	 * map before readIntentExtras uses it, and listeners are attached last.
	 */
	override fun initData(state: Bundle?, extras: Intent?) {
		binding.mapView.onCreate(state)
		initMap()
		readIntentExtras()
		initListeners()
	}



	//实时更新轨迹位置
	override fun moveCarProgress(i: Int) {
		// Pans when the fix falls outside 10%..190% of the screen-centre coordinates. For example,
		// with the centre at (540, 960) it pans when x < 54 or x > 1026, or when y < 96 or y >
		// 1824.
		trackPoints ?: return
		val track = trackPoints!![i]
		val point = LatLng(track.lat.toDouble(), track.lon.toDouble())
		val carScreenPY: Point? = map?.projection?.toScreenLocation(point)
		val target = map?.cameraPosition!!.target
		val screenPY = map?.projection!!.toScreenLocation(target)
		if (carScreenPY!!.x < screenPY.x * 0.1 || carScreenPY.x > screenPY.x * 1.9) {
			map?.animateCamera(CameraUpdateFactory.newLatLng(point))
		} else if (carScreenPY.y < screenPY.y * 0.1 || carScreenPY.y > screenPY.y * 1.9) {
			map?.animateCamera(CameraUpdateFactory.newLatLng(point))
		}
		// Non-pet models animate the car to fix i over ratio ms, rotated by -dir, and show
		// miles[i]. Pet models instead trim or extend the numbered markers to match i.
		if (car?.model != "GT09" && car?.model != "GT03宠物款" && car?.model != "小铃铛S01" && car?.model != "AR02") {
			val dotMarkerAnimation = TranslateAnimation(
				LatLng(
					track.lat.toDouble(),
					track.lon.toDouble()
				)
			)
			dotMarkerAnimation.setDuration(ratio.toLong())
			dotMarkerAnimation.setInterpolator(LinearInterpolator())
			carMarker?.setRotateAngle(-track.dir.toFloat())
			carMarker?.setAnimation(dotMarkerAnimation)
			carMarker?.startAnimation()
			binding.fifthTextView.text = track.gpstime
			binding.fourthTextView.text = "" + track.spe + "km/h"
			val tv_dis_num = binding.secondTextView
			tv_dis_num.text = miles?.get(i) + "km"
		} else {
			trimTrack(i, track)
			binding.fifthTextView.text = track.gpstime
			binding.thirdTextView.text = "编号"
			binding.fourthTextView.text = (i + 1).toString()
			binding.firstTextView.text = "类型"
			binding.secondTextView.text = track.type
		}
		binding.seekBar.progress = i
	}

	//开始回放轨迹
	override fun moveMarkerStart(param: Int) {
		// long2Date is posted before this step's animation starts, so the next step is already
		// scheduled ratio ms ahead while the car is moving.
		trackPoints ?: return
		playHandler?.postDelayed({ long2Date(param, this) }, ratio.toLong())
		val points = trackPoints!!
		val track = points[param]
		val position = LatLng(track.lat.toDouble(), track.lon.toDouble())
		val currentPt = map?.projection?.toScreenLocation(position)
		val target = map?.cameraPosition!!.target
		val centerPt = map?.projection!!.toScreenLocation(target)

		// Same recentring test as moveCarProgress, except that the bottom edge is 1.8 times the
		// centre y.
		val shouldRecenter = when {
			currentPt!!.x < centerPt.x * 0.1 -> true
			currentPt.x > centerPt.x * 1.9 -> true
			currentPt.y < centerPt.y * 0.1 -> true
			currentPt.y > centerPt.y * 1.8 -> true
			else -> false
		}
		if (shouldRecenter) {
			map?.animateCamera(CameraUpdateFactory.newLatLng(position))
		}
		if (car?.model != "GT09" && car?.model != "GT03宠物款" && car?.model != "小铃铛S01" && car?.model != "AR02") {

			// Step 0 places the car directly without animation or label updates; later steps
			// animate over ratio ms.
			if (param == 0) {
				carMarker?.setPosition(position)
			} else {

				val slice = TranslateAnimation(
					LatLng(
						track.lat.toDouble(),
						track.lon.toDouble()
					)
				)
				slice.setDuration(ratio.toLong())
				slice.setInterpolator(LinearInterpolator())
				carMarker?.setAnimation(slice)
				carMarker?.startAnimation()
				binding.fifthTextView.text = track.gpstime
				binding.fourthTextView.text =
					"" + track.spe + "km/h"
				// Falls back to "0.0km" when no mileage strings exist.
				if (miles!!.size > 0) {
					binding.secondTextView.text =
						miles?.get(param) + "km"
				} else {
					binding.secondTextView.text = "0.0km"
				}
			}
		} else {
			addTrackMarker(param, track)
			binding.fifthTextView.text = track.gpstime
			binding.thirdTextView.text = "编号"
			binding.fourthTextView.text = (param + 1).toString()
			binding.firstTextView.text = "类型"
			binding.secondTextView.text = track.type
		}
		binding.seekBar.progress = param
	}

	/**
	 * For non-pet models, showTripStats runs before the summary line and recomputes avgSpeed, so
	 * the line shows that value. For example, max 60 and average 25.04 display as "60/25.0km/h".
	 */
	override fun setPlayEndState() {
		binding.actionButton.setBackgroundResource(Drawables.icPlay)
		isPlaying = false
		if (car?.model != "GT09" && car?.model != "GT03宠物款" && car?.model != "小铃铛S01" && car?.model != "AR02") {
			showTripStats()
		}
		binding.thirdTextView.text = "最高/平均速度"
		binding.fourthTextView.text = "" + maxSpeed + "/" + String.format(
			"%.1f",
			avgSpeed
		) + "km/h"
	}

	/**
	 * Opens a full-width dialog at the bottom of the screen. All nine duration options share one
	 * listener, which dismisses the dialog and passes the choice to shareTrack.
	 */
	fun showEffectiveTime() {
		val stayDialog = Dialog(this, Styles.baseDialog)
		val view = View.inflate(this, Layouts.dialogShareTime, null)
		stayDialog.setContentView(view)
		stayDialog.setCanceledOnTouchOutside(false)
		stayDialog.setCancelable(true)
		stayDialog.show()
		val p = stayDialog.window!!.attributes

		p.width = AppUtils.getScreenWidth(this)
		stayDialog.window!!.setGravity(Gravity.BOTTOM)
		stayDialog.window!!.attributes = p
		stayDialog.window!!.setWindowAnimations(Styles.bottomDialogAnimation)
		val activity = this
		val intervalListener = View.OnClickListener { v ->
			onIntervalOptionClicked(stayDialog, activity, v)
		}
		stayDialog.findViewById<TextView>(Ids.tvShareHalfHour).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareOneHour).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareThreeHours).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareSixHours).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareTwelveHours).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareOneDay).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareOneWeek).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareHalfMonth).setOnClickListener(intervalListener)
		stayDialog.findViewById<TextView>(Ids.tvShareOneMonth).setOnClickListener(intervalListener)
		val btn_stay_cancel = view.findViewById<Button>(Ids.btnShareCancel)
		btn_stay_cancel.setOnClickListener { v -> dismissDialog(stayDialog, v) }
	}

	/**
	 * 重要节点
	 */
	fun getStationDot(): ArrayList<HistoryStayDot> {
		// Builds stay dots from consecutive pairs of fixes. A zero-speed fix followed by a short
		// gap starts a forward scan to the first moving fix; any gap of at least stayInterval also
		// becomes a dot. "实时基站", 潜伏/省电 and "wifi定位" fixes are then appended, so stays come first
		// in the list. An empty list skips the loop because size - 1 is -1.
		val stayPoints = ArrayList<HistoryStayDot>()

		var i = 0
		while (i < trackPoints?.size?.minus(1)!!) {
			val current = trackPoints!![i]
			val durationSec = AppUtils.diffTime(trackPoints!![i + 1].gpstime, current.gpstime)

			// Example with stayInterval 5 and these diffTime offsets: A (speed 0) at 0, B (speed
			// 0) at 2, C (moving) at 8. A→B is 2, which is below 5, so the scan finds C; A→C is 8,
			// which is at least 5, so a dot covering A..C with stayTime 8 is added.
			if (current.spe.toInt() == 0 && durationSec < stayInterval) {
				for (j in (i + 1)..trackPoints!!.size - 1) {
					val speed = trackPoints!![j].spe
					if (speed.toInt() > 0) {
						val moving = trackPoints!![j]
						val endSec = AppUtils.diffTime(moving.gpstime, current.gpstime)
						if (endSec >= stayInterval && current.type != "实时基站") {

							val dot = HistoryStayDot().apply {
								gpsStartTime = current.gpstime
								gpsEndTime = moving.gpstime
								stayTime = endSec
								point = LatLng(current.lat.toDouble(), current.lon.toDouble())
								type = "停留点"
								oldPoint = LatLng(current.oldlat.toDouble(), current.oldlon.toDouble())
							}
							stayPoints.add(dot)
							// Setting i to j - 1 means the trailing i++ resumes the walk at the
							// moving fix, so the fixes inside the stay do not produce overlapping
							// dots. The scan stops at the first moving fix even when the stay is
							// too short.
							i = j - 1
						}
						break
					}
				}
			}

			// Cannot fire in the same iteration as a recorded scan, because that branch requires
			// durationSec < stayInterval.
			if (durationSec >= stayInterval && current.type != "实时基站") {
				val dot = HistoryStayDot().apply {
					gpsStartTime = current.gpstime
					gpsEndTime = trackPoints!![i + 1].gpstime
					stayTime = durationSec
					point = LatLng(current.lat.toDouble(), current.lon.toDouble())
					oldPoint = LatLng(current.oldlat.toDouble(), current.oldlon.toDouble())
					type = "停留点"
				}
				stayPoints.add(dot)

			}

			i++
		}


		trackPoints?.forEach {
			when {
				it.type == "实时基站" -> {
					// Only 基站定位 dots get oldPoint here, which the station click listener uses for
					// address lookups; the 省电 and Wifi dots get only a display point.
					val station = HistoryStayDot().apply {
						point = LatLng(it.lat.toDouble(), it.lon.toDouble())
						oldPoint = LatLng(it.oldlat.toDouble(), it.oldlon.toDouble())
						type = "基站定位"
						gpsStartTime = it.gpstime
					}
					stayPoints.add(station)
				}
				it.type.contains("潜伏") || it.type.contains("省电") -> {
					val sleepDot = HistoryStayDot().apply {
						point = LatLng(it.lat.toDouble(), it.lon.toDouble())
						type = "省电定位"
						gpsStartTime = it.gpstime
					}

					stayPoints.add(sleepDot)
				}
				it.type == "wifi定位" -> {
					val wifi = HistoryStayDot().apply {
						point = LatLng(it.lat.toDouble(), it.lon.toDouble())
						type = "Wifi定位"
						gpsStartTime = it.gpstime

					}
					stayPoints.add(wifi)
				}
			}
		}
		return stayPoints
	}

	/**
	 * 基站数据
	 */
	fun showLbs() {
		// Fetches LBS records for the current range. On success it switches the button on, hides
		// the four overlay images, removes earlier LBS markers and adds one marker per record that
		// has lat and lon, then frames them together with the track markers.
		val params = HashMap<String, String?>()
		val sn = car?.sn
		params["sn"] = sn
		params["startTime"] = startTime
		params["endTime"] = endTime
		params["jm"] = AppUtils.secretStr(sn)
		println("lbs:$params")
		OkHttpUtils.get().url("http://api.tracker.example/Terminal/selLbsHistoryData")
			.params(params)
			.build()
			.execute(object : StringCallback() {
				override fun onError(call: Call?, e: Exception?, id: Int) {
					showTips("基站数据加载失败，请检查网络")
				}

				override fun onResponse(data: String?, id: Int) {
					val lbsData = JSON.parseObject(data, LbsResponse::class.java)
					if (lbsData.result == "1") {
						binding.firstImageButton
							.setBackgroundResource(Drawables.icLbsOn)
						binding.footerImage.visibility = View.GONE
						binding.overlayImage.visibility = View.GONE
						binding.statusImage.visibility = View.GONE
						binding.panelImage.visibility = View.GONE
						lbsShown = true
						for (m in lbsMarkers) {
							m?.remove()
						}
						val list = lbsData.datas
						val arrayList = ArrayList<LatLng>()
						list.forEachIndexed { index, s ->
							if (s.lat != null && s.lon != null) {
								val options = MarkerOptions()
								val latLng = LatLng(
									s.lat.toDouble(),
									s.lon.toDouble()
								)
								arrayList.add(latLng)
								// LBS marker titles start at 10000
								options.position(latLng)
									.zIndex(110.0f)
									.icon(
										BitmapDescriptorFactory.fromBitmap(
											BitmapFactory.decodeResource(
												this@HistoryActivity.resources,
												Drawables.icLbsDot
											)
										)
									)
									.title((index + 10000).toString())
									.infoWindowEnable(true)
									.setInfoWindowOffset(0, 30)
								options.anchor(0.5f, 1.0f)
								val marker = map?.addMarker(options)
								if (marker != null) {
									lbsMarkers.add(marker)
								}
							}
						}
						stayInfoWindowAdapter?.setLbsDots(list)
						val bounds = buildBounds(arrayList)
						map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
					} else {
						showTips("该时间段没有基站数据!")
					}
				}
			})
	}

	/**
	 * Restores the overlay images and removes the LBS markers from the map, then zooms to the car
	 * marker or, if there is none, to the bounds of whichever pins exist.
	 */
	fun hideLbs() {
		binding.firstImageButton.setBackgroundResource(Drawables.icLbsOff)
		binding.footerImage.visibility = View.VISIBLE
		binding.overlayImage.visibility = View.VISIBLE
		binding.statusImage.visibility = View.VISIBLE
		binding.panelImage.visibility = View.VISIBLE
		lbsShown = false
		for (m in lbsMarkers) {
			m?.remove()
		}
		if (carMarker != null) {
			map?.animateCamera(CameraUpdateFactory.newLatLngZoom(carMarker?.position, 16f))
		} else {
			val bounds = buildBounds(java.util.ArrayList())
			map?.animateCamera(
				CameraUpdateFactory.newLatLngBounds(
					bounds,
					200
				)
			)
		}
	}

	// --- getters / setters ---
	fun getAllLinePolyList(): List<Polyline>? = allLinePolyList
	/**
	 * These accessors read and write the fields directly; none of the setters redraws the map or
	 * refreshes any views.
	 */
	fun getAllMakerList(): MutableList<Marker?>? = allMakerList
	fun getDistance(): Double = mileageKm
	fun getEndDate(): String? = endDate
	fun getEtDate(): EditText? = etDate
	fun getEtEndTime(): EditText? = etEndTime
	fun getEtStartTime(): EditText? = etStartTime
	fun getMiles(): ArrayList<String>? = miles
	fun getOptions1Items(): ArrayList<String>? = options1Items
	fun getOptions2Items(): ArrayList<String>? = options2Items
	fun getOptionsItems(): ArrayList<String>? = optionsItems
	fun getRatio(): Int = ratio
	fun getStartDate(): String? = startDate
	fun getStayInfoWindowAdapter(): MarkerInfoWindowAdapter? = stayInfoWindowAdapter
	fun getStayInterval(): Int = stayInterval
	fun getTimeOption(): TimeOptions? = timeOption
	fun setAllLinePolyList(list: List<Polyline>?) { this.allLinePolyList = list }
	fun setAllMakerList(list: MutableList<Marker?>?) { this.allMakerList = list }
	fun setDistance(distance: Double) { this.mileageKm = distance }
	fun setEndDate(endDate: String?) { this.endDate = endDate }
	fun setEtDate(etDate: EditText?) { this.etDate = etDate }
	fun setEtEndTime(etEndTime: EditText?) { this.etEndTime = etEndTime }
	fun setEtStartTime(etStartTime: EditText?) { this.etStartTime = etStartTime }
	fun setMiles(list: ArrayList<String>?) { this.miles = list }
	fun setOptions1Items(list: ArrayList<String>?) { this.options1Items = list }
	fun setOptions2Items(list: ArrayList<String>?) { this.options2Items = list }
	fun setOptionsItems(optionsItems: ArrayList<String>?) { this.optionsItems = optionsItems }
	fun setRatio(ratio: Int) { this.ratio = ratio }
	fun setStartDate(startDate: String?) { this.startDate = startDate }
	fun setStayInfoWindowAdapter(adapter: MarkerInfoWindowAdapter?) {
		this.stayInfoWindowAdapter = adapter
	}
	fun setStayInterval(stayInterval: Int) { this.stayInterval = stayInterval }
	fun setTimeOption(timeOption: TimeOptions?) { this.timeOption = timeOption }

}
