/*
 * Shows one tracked device on a Baidu map and keeps it current. onCreate either shows a no-network
 * page whose retry relaunches the activity, or builds the map, the title menu and the info bubble;
 * initMapView then loads the car, centres on it and starts a Timer whose MyTimerTask asks
 * WebService3.selTermInfo for fresh data every 10 s off the UI thread. getParseAddress copies each
 * reply into the shared car object and string fields, then signals TrackMapHandler with
 * Query_Completed. Separate location clients track the phone's city (to offer offline maps) and,
 * on request, plan a driving route from the phone to the car.
 */
package com.quavovel.baidumap.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MapViewLayoutParams.ELayoutMode;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.platform.comapi.map.N;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.activity.AnotherOrderActivity;
import com.quavovel.baidumap.ui.activity.DetailsActivity;
import com.quavovel.baidumap.ui.activity.HistoryActivity;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.offlinemap.OfflineMapActivity;
import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.TrackMapHandler;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Constant;
import app.common.NetworkUtils;
import com.quavovel.baidumap.net.WebService2;
import com.quavovel.baidumap.net.WebService3;
import app.common.PreferenceStore;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.TitleView.OnLeftClickListener;
import com.quavovel.baidumap.ui.view.TitleView.OnRightClickListener;
import com.quavovel.baidumap.ui.view.ZoomControlViewBaiDu;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * 车辆跟踪
 */
public class TrackMapActivity extends Activity implements
		OnGetRoutePlanResultListener {
	private static final String TAG = TrackMapActivity.class.getSimpleName();
	public String address;
	public BaiduMap mBaiduMap;
	/**
	 * Application-wide singleton that supplies the user name, user id, role id and the car list
	 * that this screen reads and, when it is missing, seeds.
	 */
	private MainApplication app = MainApplication.getInstance();
	/**
	 * Preference file "CarGps"; it is only created in initMapView, so methods that read it assume
	 * the network branch of onCreate ran.
	 */
	private PreferenceStore perenceHelper = null;// 本地存储工具
	/**
	 * The single device shown here: element 0 of the application's car list. getParseAddress
	 * overwrites its fields from the timer thread, and the menu, order, details and history
	 * screens receive it or values copied from it.
	 */
	private Car car = null;// 当前车辆

	/**
	 * Created in initMapView with this activity; background threads and delayed closes post
	 * through it so that screen work happens on the UI thread.
	 */
	public TrackMapHandler trackMaphandler = null;// handler

	public List<LatLng> points = null;// 经纬度坐标list
	public MapView mMapView = null;// 地图view
	/**
	 * Info bubble inflated once in initMapView; initPopview places it on the map, and map taps,
	 * the close button and the panel toggle change its visibility.
	 */
	public View popView = null;// 覆盖物
	/**
	 * Bubble for the phone's own position; MyLocationListenner removes and re-inflates it on every
	 * fix, so at most one copy is on the map.
	 */
	public View locationView = null;// 当前位置覆盖物
	/**
	 * Latest car position: set in initMapView, replaced by each successful poll, and used as the
	 * route destination and the target when location mode is switched off.
	 */
	public LatLng carPoint = null;// 车辆经纬度
	/**
	 * While true, initOverlayItem recentres the map on each car update; location mode sets it
	 * false so the route view is not pulled back to the car.
	 */
	private boolean flag = true;// 判断地图界面是否移动到屏幕中间的标志
	private LatLng localPoint = null;// 当前位置

	/**
	 * "True" means satellite view; the value is kept per terminal in the preference file under the
	 * car's t_id key.
	 */
	String flagMap = "True";// 是否为卫星地图的标记
	/**
	 * Flipped by menu item 3 only.
	 */
	boolean flagLoction = true;// 判断是否为当前位置的标志
	String param = "True";
	/**
	 * One Timer for the whole activity. A cancelled java.util.Timer rejects new tasks with
	 * IllegalStateException, so getDataTimer cannot restart polling after any of the cancel calls.
	 */
	Timer timer = new Timer();
	public int stationFlag = 0;
	// 下面是每次车辆更新返回的数据
	String speedVar = "";// 车辆的速度
	String modelVar = "";// 车辆的型号
	String dirVar = "";// 车辆的方向
	String addressVar = "";// 车辆的地址
	/**
	 * Unconverted coordinates from the "oldlat"/"oldlon" reply fields; they are passed to the
	 * order screen as latVar and lonVar.
	 */
	String latVar = "";// 车辆的原纬度
	String lonVar = "";// 车辆的原经度
	String ctrlVar = "";// 车辆的ctrl
	String statVar = "";// 车辆的stat
	String nowtimeVar = "";// 车辆返回的时间
	/**
	 * Parsed from the "lat"/"lon" reply fields; these are the map coordinates, copied back into
	 * the car as strings.
	 */
	Double latitude;// 车辆纬度
	Double longitude;// 车辆经度
	// 定时器 作用获取 车辆的实时信息
	MyTimerTask myTask = null;
	/**
	 * The one car marker; initOverlayItem removes the previous one before adding a new one, so
	 * updates do not pile up.
	 */
	Overlay marker = null;// 标注
	boolean rtn = false;
	/**
	 * Set false when the bubble's close button is pressed.
	 */
	public boolean isOpen = true;// 覆盖物是否展开
	// 定位和路线规划的变量
	boolean cur = true;// 判断是否为当前位置的标志
	public ImageView imgv_start_location = null;// 开启当前位置的按钮
	/**
	 * Cleared when the user hides the phone bubble by tapping the map; later fixes then inflate it
	 * hidden.
	 */
	public boolean locationViewIsShow = true;// 显示当前位置覆盖物的标记

	/**
	 * Created each time location mode is switched on, with this activity as the result listener;
	 * destroyed in onDestroy.
	 */
	RoutePlanSearch routePlanSearch = null;// 路线规划查询
	/**
	 * Written by the city listener's callback and read by downMap; volatile makes the latest write
	 * visible to a reader on another thread.
	 */
	volatile String city = "";
	/**
	 * Offline-map manager initialised in onCreate; downMap checks its list of downloaded or
	 * updating cities.
	 */
	MKOfflineMap mOffline;
	// 百度地图有关的3个变量
	LocationClient mLocClient;
	/**
	 * Latest phone fix, set by MyLocationListenner.
	 */
	double mLatitude;
	double mLongitude;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before setContentView, which both branches call next.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		boolean isnet = NetworkUtils.isNetAvailable(getApplicationContext());
		if (!isnet) {
			// The retry button starts a new instance of this activity and finishes the current
			// one, so every check and setup step runs again from the start.
			setContentView(R.layout.no_net);
			Button btn = (Button) findViewById(R.id.refresh);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(TrackMapActivity.this,
							TrackMapActivity.class));
					finish();
				}
			});
		} else {
			setContentView(R.layout.bcx_map);
			// init must run before downMap asks for update info; the state listener does nothing.
			mOffline = new MKOfflineMap();
			mOffline.init(new MKOfflineMapListener() {
				@Override
				public void onGetOfflineMapState(int i, int i1) {
				}
			});
			// Starts the city tracker first; its callback runs downMap, which posts through
			// trackMaphandler, created by initMapView on the next line.
			getCurLocation();
			initMapView();
			TitleView titleView = (TitleView) findViewById(R.id.title_view2);
			titleView.setCenterText("车辆跟踪");
			titleView.setRightImage(R.drawable.title_more);
			titleView.removeRightText();

			// Drop-down menu for the title's right button; being focusable and outside-touchable
			// with a background drawable lets a touch elsewhere close it.
			View popuView = getLayoutInflater().inflate(R.layout.popuwindow,
					null);
			final PopupWindow mPopupWindow = new PopupWindow(popuView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.update();
			mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.popup_bg));
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			// Returns to MainTabActivity with CLEAR_TOP, the same intent onBackPressed uses, and
			// stops polling before finishing.
			titleView.setLeftbtnClickListener(new OnLeftClickListener() {

				@Override
				public void onClickListener(View ImageButton) {
					Intent intent = new Intent(TrackMapActivity.this,
							MainTabActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("firstFlag", false);
					intent.putExtra("previous", "track");
					startActivity(intent);
					timer.cancel();
					mPopupWindow.dismiss();
					TrackMapActivity.this.finish();
				}
			});
			titleView.setRightBtnClickListener(new OnRightClickListener() {

				@Override
				public void onClickListener(View v) {
					if (mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					} else {
						mPopupWindow.showAsDropDown(v);
					}
				}
			});
			TextView detailsOrTransfer = (TextView) popuView
					.findViewById(R.id.track_details);
			TextView terminalTransfer = (TextView) popuView
					.findViewById(R.id.terminal_transfer);
			// Converts the car to TerminalResultDatas by a fastjson round trip: the car is written
			// to JSON and read back as the other type, so fields with matching names carry over.
			OnClickListener details = new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent details = new Intent(TrackMapActivity.this,
							DetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("terData", JSON.parseObject(JSON.toJSONString(car), TerminalResultDatas.class));
					details.putExtras(bundle);
					TrackMapActivity.this.startActivity(details);
					timer.cancel();
					mPopupWindow.dismiss();
					finish();
				}
			};
			// Hands the current account and the device identifiers to the transfer screen, then
			// stops polling and finishes.
			OnClickListener transfer = new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TrackMapActivity.this,
							TerminalTransferActivity.class);
					intent.putExtra("currentId", app.getUserName());
					intent.putExtra("currentTerminal", car.gettName());
					intent.putExtra("tid", car.getT_id());
					intent.putExtra("vipId", app.getUserID());
					intent.putExtra("roleId", app.getRoleId());
					intent.putExtra("parent", car.getParent());
					TrackMapActivity.this.startActivity(intent);
					timer.cancel();
					mPopupWindow.dismiss();
					finish();
				}
			};
			// Role decides the menu: an empty role or "9", or role "5" together with that user id,
			// gets only the details entry (the transfer entry and the hengxian divider are
			// hidden); any other role gets details and transfer.
			String r_id = app.getRoleId();
			String userId = app.getUserID();
			TextView hengxian = (TextView) popuView.findViewById(R.id.hengxian);
			if ("".equals(r_id) || "9".equals(r_id))// 体验账户
			{
				detailsOrTransfer.setText("详细信息");
				detailsOrTransfer.setOnClickListener(details);
				terminalTransfer.setVisibility(View.GONE);
				hengxian.setVisibility(View.GONE);
			} else if ("5".equals(r_id) && "34910".equals(userId)) {
				detailsOrTransfer.setText("详细信息");
				detailsOrTransfer.setOnClickListener(details);
				terminalTransfer.setVisibility(View.GONE);
				hengxian.setVisibility(View.GONE);
			} else {
				detailsOrTransfer.setText("详细信息");
				detailsOrTransfer.setOnClickListener(details);
				terminalTransfer.setText("设备转移");
				terminalTransfer.setOnClickListener(transfer);

			}
			// Hidden at once, so its listener only matters if something shows it. It reads the
			// bubble's status text: offline gives a toast and closes the menu; sleeping with a
			// model other than GT03C gives a toast and returns; otherwise the screen finishes.
			final TextView send_order = (TextView) popuView
					.findViewById(R.id.send_order);
			send_order.setVisibility(View.GONE);
			send_order.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String model = car.getModel();
					String ctrl = car.getCtrl();
					Integer.parseInt(ctrl);
					Log.v(TAG, "型号:" + model);
					String status = ((TextView) popView
							.findViewById(R.id.ecar_status_value)).getText()
							.toString();
					Bundle data = new Bundle();
					data.putString("sn", car.getSn());
					data.putString("model", model);
					data.putString("stat", car.getStat());
					data.putString("ctrl", ctrl);
					data.putString("speed", car.getSpe());
					data.putString("comm", car.getComm());
					data.putString("tname", car.gettName());
					data.putString("version", car.getVersions());
					if (status.equals("离线")) {
						Toast.makeText(TrackMapActivity.this, "设备已离线,无法下发指令",
								Toast.LENGTH_SHORT).show();
						mPopupWindow.dismiss();
					} else {
						if (status.equals("休眠")) {
							mPopupWindow.dismiss();
							if ("GT03C".equals(model)) {
								data.putBoolean("sleep", true);
							} else {
								Toast.makeText(TrackMapActivity.this,
										"设备已休眠,无法下发指令", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						finish();
					}
				}
			});
			// Opens the offline-map screen without finishing, so this screen and its polling stay
			// alive underneath.
			TextView downmap = (TextView) findViewById(R.id.downloadmap);
			downmap.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent _intent = new Intent();
					_intent.setClass(TrackMapActivity.this,
							OfflineMapActivity.class);
					_intent.putExtra("previous", "track");
					startActivity(_intent);
				}
			});
		}
	}

	/**
	 * Run 5 s after downMap shows the download banner.
	 */
	private void hiddenDownMap() {
		((TextView) findViewById(R.id.downloadmap)).setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	public void showNotification(String title, String info) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), R.string.app_name, new Intent(this,
						MainTabActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
				R.drawable.icon));
		Notification notification = builder.getNotification();
		notification.setLatestEventInfo(getApplicationContext(), title, info,
				pendingIntent);
		builder.setVibrate(new long[] { 0, 1000 });
		notificationManager.notify(R.string.app_name, notification);
	}

	private void initMapView() {
		// Restores the user name and role from preferences (keys "UserData" and "roleid") when the
		// application object has lost them, before anything reads them.
		perenceHelper = new PreferenceStore(this, "CarGps");
		if (app.getUserName() == null || "".equals(app.getUserName())) {
			app.setUserName(perenceHelper.getString("UserData"));
		}
		if (app.getRoleId() == null || "".equals(app.getRoleId())) {
			app.setRoleId(perenceHelper.getString("roleid"));
		}
		points = new ArrayList<LatLng>();
		trackMaphandler = new TrackMapHandler(this);
		popView = getLayoutInflater().inflate(R.layout.ecar_map_overlay_popup,
				null);
		mMapView = (MapView) findViewById(R.id.map_view);
		mBaiduMap = mMapView.getMap();
		// 缩放按钮点击事件
		ZoomControlViewBaiDu mZoomControlView = (ZoomControlViewBaiDu) findViewById(R.id.myZoomControl);
		mZoomControlView.setMapView(mMapView);
		// 隐藏地图内置的子控件
		int childCount = mMapView.getChildCount();
		System.out.println("childcount:" + childCount);
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			System.out.println("simplename:" + child.getClass().getSimpleName());
			if (child instanceof N) {
				child.setVisibility(View.GONE);
				break;
			}
		}
		// 取得车辆的信息信息内容
		if (app.getNewList() != null) {
			car = app.getNewList().get(0);
		} else {
			car = SystemUtil.readCar(this);
			app.setNewList(new ArrayList<Car>());
			app.getNewList().add(car);
		}
		// The stored strings must be numeric; a NumberFormatException here stops onCreate.
		latitude = Double.parseDouble(car.getLat());
		longitude = Double.parseDouble(car.getLon());
		this.carPoint = new LatLng(latitude, longitude);
		// Centres on the car at zoom level 16 before the first poll arrives.
		MapStatus mapStatus = new MapStatus.Builder().target(carPoint)
				.zoom(16).build();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory
				.newMapStatus(mapStatus));
		if (car.isAlarm()) {
			// The alarm text is fetched off the UI thread and handed to the handler (end_get_message), which
			// shows it on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					SoapObject so = WebService3.alarmContent(car.getSn());
					String content;
					String count;
					if (so != null) {
						// Reply shape: the first property's first property holds a count at index
						// 0 and, at index 1, an object whose first property is the alarm text sent
						// to the handler.
						SoapObject temp = (SoapObject) ((SoapObject) so
								.getProperty(0)).getProperty(0);
						count = temp.getProperty(0).toString();
						if ("1".equals(count)) {
						}
						SoapObject res = (SoapObject) temp.getProperty(1);
						content = res.getProperty(0).toString();
						Message msg = trackMaphandler.obtainMessage();
						msg.obj = content;
						msg.what = ProcessStatus.end_get_message;
						trackMaphandler.sendMessage(msg);
					}
				}
			}).start();

		}
		// A jzstate of "1" shows SystemUtil's info dialog of type 1.
		if ("1".equals(car.getJzstate())) {
			SystemUtil.showInfoDialog(TrackMapActivity.this, 1);
		}
		Log.v(TAG, "sn:" + car.getSn());
		// 地图模式的选择
		flagMap = perenceHelper.getString(car.getT_id());
		if ("True".equals(flagMap)) {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		} else {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		}
		// Polling starts only after car is known, because each run reads car.getSn().
		getDataTimer();
		// A map tap hides both bubbles and records that the phone bubble is hidden, so following
		// fixes keep it hidden.
		mMapView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popView.setVisibility(View.GONE);
				if (locationView != null && locationView.isShown()) {
					locationView.setVisibility(View.GONE);
					locationViewIsShow = false;
				}

			}
		});
		final String roleId = app.getRoleId();
		setMyClickListener(popView, roleId);
	}

	/**
	 * Sends Query_Start at once, then polls after 1 ms and every 10 s; with fixed rate, delayed runs are
	 * caught up in a burst.
	 */
	public void getDataTimer() {
		// Posted before the timer is scheduled, so the handler hears of the start before the first
		// poll can complete.
		trackMaphandler.sendEmptyMessage(ProcessStatus.Query_Start);
		myTask = new MyTimerTask();
		timer.scheduleAtFixedRate(myTask, 1, 10000);
	}

	/**
	 * Wires the bubble's history and order entries; roleId is captured when the listener is built,
	 * not re-read on each click.
	 */
	public void setMyClickListener(View popView, final String roleId) {
		popView.findViewById(R.id.quickly).setVisibility(View.VISIBLE);
		popView.findViewById(R.id.border).setVisibility(View.VISIBLE);
		TextView history = (TextView) popView
				.findViewById(R.id.another_history);
		TextPaint tp = history.getPaint();
		tp.setColor(Color.parseColor("#ffffff"));
		tp.setAntiAlias(true);
		history.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				View view = getLayoutInflater().inflate(
						R.layout.track_select_time, null);
				final Dialog myDialog = new Dialog(TrackMapActivity.this,
						R.style.MyDialog);
				myDialog.setContentView(view);
				myDialog.show();
				LayoutParams wl = myDialog.getWindow().getAttributes();
				int width = getResources().getDisplayMetrics().widthPixels;
				// Dialog takes 0.618 of the screen width, e.g. 1080 px gives (int) 667.44 = 667
				// px.
				wl.width = (int) (width * 0.618);
				myDialog.getWindow().setAttributes(wl);
				myDialog.setCancelable(true);
				myDialog.setCanceledOnTouchOutside(false);
				setOnTimelistListener(view, myDialog);
			}

		});
		TextView order = (TextView) popView.findViewById(R.id.another_order);
		tp = order.getPaint();
		tp.setColor(Color.parseColor("#ffffff"));
		tp.setAntiAlias(true);
		order.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Role "9" is refused with a toast near the top of the screen and nothing else
				// happens.
				if ("9".equals(roleId))// 体验账户
				{
					Toast toast = Toast.makeText(TrackMapActivity.this,
							"体验账户不能进行命令设置!", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 160);
					toast.show();
				} else {
					String model = car.getModel();
					String ctrl = car.getCtrl();
					// The parse result is discarded; a non-numeric ctrl throws
					// NumberFormatException here before any bundle is built.
					Integer.parseInt(ctrl);
					Log.v(TAG, "型号:" + model);
					// Status comes from the bubble text that initPopview set from carstate, so it
					// reflects the last poll drawn, not a new query.
					String status = ((TextView) popView
							.findViewById(R.id.ecar_status_value)).getText()
							.toString();
					Bundle data = new Bundle();
					data.putString("contentFlag", "order");
					data.putString("latVar", latVar);
					data.putString("lonVar", lonVar);
					data.putSerializable("car", car);
					data.putString("carsn", car.getSn());
					data.putString("vipId", perenceHelper.getString("userid"));
					// Offline: the listed models continue with leave=true; any other model gets a
					// toast and no order screen.
					if (status.contains("离线")) {
						if ("GT03D三年待机".equals(model) || "GT03D+".equals(model)
								|| "GT03DS".equals(model)
								|| "ET02D".equals(model)
								|| "ET02D电动车".equals(model)
								|| "H1".equals(model)) {
							data.putBoolean("leave", true);
						} else {
							Toast.makeText(TrackMapActivity.this,
									"设备已离线,无法下发指令", Toast.LENGTH_SHORT).show();
							return;
						}
					} else if (status.contains("休眠")) {
						if ("GT03C".equals(model)) {
							data.putBoolean("sleep", true);
						} else if ("GT03D三年待机".equals(model)
								|| "GT03D+".equals(model)
								|| "GT03DS".equals(model)
								|| "ET02D".equals(model)
								|| "ET02D电动车".equals(model)
								|| "H1".equals(model)) {
							data.putString("state", car.getCommstate());
							data.putString("xmtime", car.getGztime());
						} else {
							Toast.makeText(TrackMapActivity.this,
									"设备已休眠,无法下发指令", Toast.LENGTH_SHORT).show();
							showSleepDialog(car.getSim());
							return;
						}
					}
					// These model-specific values are added whatever the status, and for these
					// models they overwrite state and xmtime put in by the sleep branch.
					if ("GT03D+".equals(model) || "GT03DS".equals(model)
							|| "H1".equals(model)) {
						data.putString("state", car.getCommstate());
						data.putString("oldxmtime", car.getOldgztime());
						data.putString("xmtime", car.getGztime());
						data.putString("feedback", car.getFeedback());
					}
					if ("GT03D三年待机".equals(model)) {
						data.putString("state", car.getCommstate());
						data.putString("oldxmtime", car.getOldgztime03ddj());
						data.putString("xmtime", car.getGztime03ddj());
						data.putString("feedback", car.getFeedback());
					}
					// Polling is cancelled before finishing, so the timer thread stops with the
					// screen.
					Intent orderIntent = new Intent(TrackMapActivity.this,
							AnotherOrderActivity.class);
					orderIntent.putExtras(data);
					startActivity(orderIntent);
					timer.cancel();
					finish();
				}
			}
		});
	}

	/**
	 * With a null or empty SIM only the cancel button gets a listener. substring(0, 3) needs at
	 * least three characters, otherwise StringIndexOutOfBoundsException is thrown.
	 */
	private void showSleepDialog(final String sim) {
		View layout = getLayoutInflater().inflate(R.layout.sleep_hint, null);
		final Dialog dialog = new Dialog(TrackMapActivity.this,
				R.style.MyDialog);
		dialog.setContentView(layout);
		TextView hint_content = (TextView) dialog
				.findViewById(R.id.hint_content);
		Button call_cancel = (Button) dialog.findViewById(R.id.call_cancel);
		Button call_ok = (Button) dialog.findViewById(R.id.call_ok);
		dialog.show();
		call_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		if (sim != null && !"".equals(sim)) {
			String subsim = sim.substring(0, 3);

			// A SIM starting with "106" is woken by a command sent through the web service; any
			// other SIM is offered a phone call.
			if ("106".equals(subsim)) {
				hint_content.setText("休眠状态下无法操作,是否进行唤醒操作?");
				call_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

						new Thread(new Runnable() {

							@Override
							public void run() {
								// call_sleep_start is sent before the call; call_sleep_success follows when the first
								// result is "0", call_sleep_fail for any other result, and nothing when the
								// response is null.
								trackMaphandler
										.sendEmptyMessage(ProcessStatus.call_sleep_start);
								String model = car.getModel();
								// Default command; GT03D+ and GT03DS get a different one.
								String order = "【BCX】SLEEP,0#";
								if ("GT03D+".equals(model)
										|| "GT03DS".equals(model)) {
									order = "【BCX】UPLOAD#";
								}
								SoapObject so = WebService2.callSleep(sim,
										order);
								if (so != null) {
									SoapObject temp = (SoapObject) ((SoapObject) so
											.getProperty(0)).getProperty(0);
									// 返回值
									if (temp != null
											&& "0".equals(temp.getProperty(0)
													.toString())) {
										// 为下发指令成功
										trackMaphandler
												.sendEmptyMessage(ProcessStatus.call_sleep_success);
									} else {
										trackMaphandler
												.sendEmptyMessage(ProcessStatus.call_sleep_fail);
									}
								}
							}
						}).start();
					}
				});
			} else {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				hint_content.setText("休眠状态下无法操作,拨打设备内SIM卡可临时唤醒,是否进行拨打?");
				call_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent _intent = new Intent();
						_intent.setAction("android.intent.action.DIAL");
						_intent.setData(Uri.parse("tel:" + sim));
						startActivity(_intent);
					}
				});
			}
		}
	}

	public void showCallSleepDialog(String msg) {
		// A null listener on the positive button just closes the dialog; a touch outside does not.
		AlertDialog adialog = new AlertDialog.Builder(TrackMapActivity.this)
				.setTitle("温馨提示").setMessage(msg)
				.setPositiveButton("确定", null).create();
		adialog.setCancelable(true);
		adialog.setCanceledOnTouchOutside(false);
		adialog.show();
	}

	public void showCallSleepResult(String msg) {
		Toast.makeText(TrackMapActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	// 设置每次切换历史的选取时间的控件的监听，并且跳入历史界面
	public void setOnTimelistListener(View view, final Dialog dialog) {
		// The preset rows share one recipe: format the day as yyyy-MM-dd, append 00:00:00 and
		// 23:59:59, convert both with getTimeFromTimezone, join them as "start,end", and pass a "D
		// 00:00-23:59" label for display.
		LinearLayout today_ll = (LinearLayout) view
				.findViewById(R.id.today_history);
		LinearLayout yesterday_ll = (LinearLayout) view
				.findViewById(R.id.yesterday_history);
		LinearLayout before_ll = (LinearLayout) view
				.findViewById(R.id.before_history);
		LinearLayout diy_ll = (LinearLayout) view
				.findViewById(R.id.yoi_history);
		Button cancel = (Button) view.findViewById(R.id.cancel_history);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		today_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(new Date());
				String startdate = date + " 00:00:00";
				startdate = SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = (date + " 23:59:59");
				endTime = SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				String backtime = date + " 00:00-23:59";
				getTimeToHistory(dateTime, backtime);
			}
		});
		yesterday_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Calendar.add with DATE handles month and year boundaries, so the first of a
				// month yields the last day of the previous month.
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				cal.add(Calendar.DATE, -1);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(cal.getTime());
				String startdate = date + " 00:00:00";
				startdate = SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = (date + " 23:59:59");
				endTime = SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				String backtime = date + " 00:00-23:59";
				getTimeToHistory(dateTime, backtime);
			}
		});
		before_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				cal.add(Calendar.DATE, -2);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(cal.getTime());
				String startdate = date + " 00:00:00";
				startdate = SystemUtil.getTimeFromTimezone(startdate, null);
				String endTime = (date + " 23:59:59");
				endTime = SystemUtil.getTimeFromTimezone(endTime, null);
				String dateTime = startdate + "," + endTime;
				String backtime = date + " 00:00-23:59";
				getTimeToHistory(dateTime, backtime);
			}
		});
		// Custom range: opens a second dialog with date, start and end fields that use pickers
		// instead of the keyboard.
		diy_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				View selectedTime = getLayoutInflater().inflate(
						R.layout.select_time, null);
				final Dialog myDialog = new Dialog(TrackMapActivity.this,
						R.style.MyDialog);
				myDialog.setContentView(selectedTime);
				myDialog.setCancelable(true);
				myDialog.setCanceledOnTouchOutside(false);
				LayoutParams wl = myDialog.getWindow().getAttributes();
				// The width is set to 0.8 of the screen before show and to 0.7 after it; the later
				// value is what the dialog keeps, e.g. 1080 px gives 756 px.
				wl.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
				myDialog.getWindow().setAttributes(wl);
				myDialog.show();
				LayoutParams wlp = myDialog.getWindow().getAttributes();
				wlp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
				myDialog.getWindow().setAttributes(wlp);
				// 声明控件
				et_date = (EditText) selectedTime.findViewById(R.id.et_date);
				et_starttime = (EditText) selectedTime
						.findViewById(R.id.et_starttime);
				et_endtime = (EditText) selectedTime
						.findViewById(R.id.et_endtime);

				et_date.setOnClickListener(showTimeListener);
				et_starttime.setOnClickListener(showTimeListener);
				et_endtime.setOnClickListener(showTimeListener);
				// init fills the three fields just assigned above, so it must come after them.
				init();

				Button custom_cancle = (Button) selectedTime
						.findViewById(R.id.custom_cancel);
				custom_cancle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
				Button custom_ok = (Button) selectedTime
						.findViewById(R.id.custom_ok);
				custom_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both ends are converted with the same pattern they are parsed back with;
						// the range is accepted only when start is strictly before end, so equal
						// times show toast_history_stime and keep the dialog open.
						SimpleDateFormat sdf2 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						String date = et_date.getText().toString();
						String time = et_starttime.getText().toString();
						String time2 = et_endtime.getText().toString();
						String startTime = SystemUtil.getTimeFromTimezone(
								date + " " + time, sdf2);
						String endTime = SystemUtil.getTimeFromTimezone(date
								+ " " + time2, sdf2);
						Date ftime1 = null;
						Date ftime2 = null;
						try {
							ftime1 = sdf2.parse(startTime);
							ftime2 = sdf2.parse(endTime);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						if (ftime1.before(ftime2)) {
							myDialog.dismiss();
							String dateTime = startTime + "," + endTime;
							String backtime = date + " " + time + "-" + time2;
							getTimeToHistory(dateTime, backtime);
						} else {
							SystemUtil.showMessage(TrackMapActivity.this,
									R.string.toast_history_stime);
						}
					}
				});
			}
		});
	}

	// 自定义dialog中 初始化时间
	private void init() {
		// Work out a window from the car's timing: the stop moment is gpstime minus stoptime
		// seconds, and the start is two hours earlier. The fields shown, though, are set to the
		// date three days back with 00:00 to 23:59.
		String endtime = "";
		String starttime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String gpstime = car.getGpstime();
		String stoptime = car.getStoptime();
		try {
			long gt = SystemUtil.convertTime(gpstime);
			long st = Long.parseLong(stoptime);
			// stoptime is in seconds and gt in milliseconds, e.g. stoptime 600 moves the end back
			// 600,000 ms (10 minutes) and the start to 2 h 10 min before gpstime.
			long endlong = gt - st * 1000;
			long startlong = endlong - 2 * 3600 * 1000;
			endtime = sdf.format(endlong);
			starttime = sdf.format(startlong);
		} catch (Exception e) {
			e.printStackTrace();
			// On any parse failure both ends fall back to the current time, so the splits below
			// still find a date part and a time part.
			starttime = endtime = sdf.format(System.currentTimeMillis());
		}
		String[] starttimes = starttime.split(" ");
		String[] endtimes = endtime.split(" ");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		String s = starttimes[0] + " " + starttimes[1];
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -3);
		String date = simpleDateFormat.format(calendar.getTime());
		et_date.setText(date);
		et_starttime.setText("00:00");

		String[] starttimeSet = starttimes[1].split(":");
		if ("00".equals(endtimes[1].split(":")[0])
				&& !"00".equals(starttimeSet[0])) {
			endtimes[1] = "23:59";
		}
		et_endtime.setText("23:59");
		// TYPE_NULL keeps the soft keyboard away; values change only through the pickers in
		// showTimeListener.
		et_date.setInputType(InputType.TYPE_NULL);
		et_endtime.setInputType(InputType.TYPE_NULL);
		et_starttime.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * Assigned each time the custom dialog opens; init and showTimeListener read them.
	 */
	public EditText et_date;
	public EditText et_starttime, et_endtime;

	private void getTimeToHistory(String date, String backtime) {
		// Stops polling first, because this screen finishes right after starting the history
		// screen.
		timer.cancel();
		Intent intent = new Intent(TrackMapActivity.this, HistoryActivity.class);
		// Models whose name starts with GT03D get Gt03dHistoryActivity; all others get
		// HistoryActivity with the same bundle.
		if (car.getModel().startsWith("GT03D")) {
			intent = new Intent(TrackMapActivity.this,
					Gt03dHistoryActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putString("DateTime", date);
		bundle.putString("latitude", car.getLat());
		bundle.putString("longitude", car.getLon());
		bundle.putString("gpstime", car.getGpstime());
		bundle.putString("stoptime", car.getStoptime());
		bundle.putString("backtime", backtime);
		bundle.putString("previous", "track");
		// The replay screen (ui.activity.HistoryActivity) reads the device and the range under these names.
		bundle.putString("sn", car.getSn());
		bundle.putString("nowtime", car.getNowTime());
		bundle.putString("lat", car.getLat());
		bundle.putString("lon", car.getLon());
		bundle.putString("model", car.getModel());
		bundle.putString("tname", car.gettName());
		// date must hold a comma, as the callers build it; without one split(",")[1] throws
		// ArrayIndexOutOfBoundsException.
		bundle.putString("stime", date.split(",")[0]);
		bundle.putString("etime", date.split(",")[1]);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	private OnClickListener showTimeListener = new OnClickListener() {
		// Each picker starts from the text currently in its field, so that text must stay in
		// yyyy-MM-dd or HH:mm form.
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.et_date:
				Calendar c = Calendar.getInstance();
				DatePickerDialog dpd = new DatePickerDialog(
						TrackMapActivity.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// DatePicker months are 0-based, so one is added when writing and
								// subtracted when opening; choosing a date resets the times to the
								// full day.
								et_date.setText(year + "-"
										+ SystemUtil.pad((monthOfYear + 1))
										+ "-" + SystemUtil.pad(dayOfMonth));
								et_starttime.setText("00:00");
								et_endtime.setText("23:59");
							}
						}, Integer.valueOf(et_date.getText().toString()
								.split("-")[0]), Integer.valueOf(et_date
								.getText().toString().split("-")[1]) - 1,
						Integer.valueOf(et_date.getText().toString()
								.split("-")[2]));
				DatePicker datePicker = dpd.getDatePicker();
				// Dates after today cannot be picked.
				datePicker.setMaxDate(new Date().getTime());
				dpd.show();
				break;
			case R.id.et_starttime:
				Calendar c1 = Calendar.getInstance();
				// The last argument asks for 24-hour mode; both parts are padded so the HH:mm form
				// parses on the next open.
				TimePickerDialog tpd = new TimePickerDialog(
						TrackMapActivity.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								et_starttime.setText(SystemUtil
										.pad(hourOfDay)
										+ ":"
										+ SystemUtil.pad(minute));
							}
						}, Integer.valueOf(et_starttime.getText().toString()
								.split(":")[0]), Integer.valueOf(et_starttime
								.getText().toString().split(":")[1]), true);
				tpd.show();
				break;
			case R.id.et_endtime:
				Calendar c2 = Calendar.getInstance();
				TimePickerDialog tpd2 = new TimePickerDialog(
						TrackMapActivity.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								et_endtime.setText(SystemUtil.pad(hourOfDay)
										+ ":" + SystemUtil.pad(minute));
							}
						}, Integer.valueOf(et_endtime.getText().toString()
								.split(":")[0]), Integer.valueOf(et_endtime
								.getText().toString().split(":")[1]), true);
				tpd2.show();
				break;
			}
		}
	};

	/**
	 * 车辆实时更新的定时器
	 */
	class MyTimerTask extends TimerTask {
		/**
		 * Counts failed polls for the life of the task and is never reset, so only the first three
		 * failures send requery; a fourth sends nothing.
		 */
		int count = 0;

		@Override
		public void run() {
			SoapObject trackSoap = null;
			try {
				// A thrown exception is logged and treated like a null reply.
				trackSoap = WebService3.selTermInfo(car.getSn());
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("soap:" + trackSoap + ":" + car.getSn());
			if (trackSoap != null) {
				getParseAddress(trackSoap);
			} else if (count < 3) {
				trackMaphandler.sendEmptyMessage(ProcessStatus.requery);
				count++;
			}
		}
	}

	public void showAlarmContent(String content) {
		// Long toast shown near the top, 160 px down.
		Toast toast = Toast.makeText(TrackMapActivity.this, content,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 160);
		toast.show();
	}

	// 解析车辆实时信息并通知handler更新
	public void getParseAddress(SoapObject so) {
		// Runs on the timer thread. The reply's first property's first property holds a count at
		// index 0; only a count of "1" updates anything, any other count leaves all fields as they
		// were.
		SoapObject detailSoap = (SoapObject) ((SoapObject) so.getProperty(0))
				.getProperty(0);
		String count = detailSoap.getProperty(0).toString();

		if ("1".equals(count)) {
			SoapObject tempSoap = (SoapObject) detailSoap.getProperty(1);
			latVar = tempSoap.getPropertySafely("oldlat").toString();
			lonVar = tempSoap.getPropertySafely("oldlon").toString();
			latitude = Double.parseDouble(tempSoap
					.getPropertySafely("lat").toString()); // 取得车辆的
															// 地址的经纬度
			longitude = Double.parseDouble(tempSoap
					.getPropertySafely("lon").toString()); // 取得车辆的
															// 地址的经纬度
			dirVar = tempSoap.getProperty("dir").toString();// 取得车辆的方向
			speedVar = tempSoap.getProperty("spe").toString();// 取得车辆的速度
			modelVar = tempSoap.getProperty("model").toString();// 取得车辆的类型
			ctrlVar = tempSoap.getProperty("ctrl").toString();// 取得车辆的ctrl
			statVar = tempSoap.getProperty("stat").toString();// 取得车辆的stat
			nowtimeVar = tempSoap.getProperty("nowtime").toString();
			car.setGpstime(tempSoap.getProperty("gpstime").toString());
			car.setStoptime(tempSoap.getProperty("stoptime").toString());
			car.setDl(tempSoap.getProperty("dl").toString());
			car.setCarstate(tempSoap.getProperty("carstate").toString());
			car.setVol(tempSoap.getProperty("vol").toString());
			car.setCommstate(tempSoap.getProperty("commstate").toString());
			car.setGztime(tempSoap.getProperty("gztime").toString());
			car.setOldgztime(tempSoap.getProperty("oldgztime").toString());
			car.setFeedback(tempSoap.getProperty("feedback").toString());
			car.setAddress(tempSoap.getPropertySafely("address").toString());
			car.setWlkendtime(tempSoap.getProperty("wlkendtime").toString());
			car.setSimmsg(tempSoap.getProperty("simmsg").toString());
			car.setCar_id(tempSoap.getPropertySafely("car_id").toString());
			car.setLBS(tempSoap.getProperty("lbs").toString());
			car.setOldgztime03ddj(tempSoap.getProperty("oldgztime03ddj")
					.toString());
			car.setGztime03ddj(tempSoap.getProperty("gztime03ddj")
					.toString());
			// 更新ctrl、spe、stat
			car.setCtrl(ctrlVar);
			car.setStat(statVar);
			car.setSpe(speedVar);
			String parent = tempSoap.getProperty("parent").toString();
			car.setParent(parent);
			car.setSim(tempSoap.getProperty("sim").toString());
			car.setSimpwd(tempSoap.getProperty("simpwd").toString());
			car.setChepai(tempSoap.getProperty("chepai").toString());
			car.setComm(tempSoap.getProperty("sosnumber").toString());
			car.setSimstate(tempSoap.getProperty("simstate").toString());
			// The strings are rebuilt from the parsed doubles, so they take Double.toString form,
			// e.g. "22.5".
			car.setLat(latitude + "");
			car.setLon(longitude + "");
			this.carPoint = new LatLng(latitude, longitude);
			car.setImgqf(tempSoap.getProperty("imgqf").toString());
			// Sent only after every field and carPoint are written, so the handler sees a finished
			// update.
			trackMaphandler.sendEmptyMessage(ProcessStatus.Query_Completed);
		}
	}

	// 根据半径取得缩放级别
	private int zoomOk(int radius) {
		// Radius is checked against rising bands: below 80 gives 20, e.g. 350 falls in 200–500 and
		// gives 16; 5000 or more keeps the default 12.
		int zoominit = 12;
		if (radius < 80) {
			zoominit = 20;
		} else if (80 <= radius && radius < 200) {
			zoominit = 17;
		} else if (radius >= 200 && radius < 500) {
			zoominit = 16;
		} else if (radius >= 500 && radius < 1000) {
			zoominit = 15;
		} else if (radius >= 1000 && radius < 3000) {
			zoominit = 14;
		} else if (radius >= 3000 && radius < 5000) {
			zoominit = 13;
		}
		return zoominit;
	}

	// 地址详情的显示 以及布局,待到用户点击的时候显示地址详情
	public void initPopview(LatLng geoPoint, double height) {
		// Width and height of -2 mean wrap content; height is the negative offset from
		// initOverlayItem, so the bubble sits above the marker.
		mMapView.addView(popView, new MapViewLayoutParams.Builder()
				.layoutMode(ELayoutMode.mapMode).position(geoPoint).width(-2)
				.height(-2).yOffset((int) height).build());
		TextView tv_name = (TextView) popView
				.findViewById(R.id.ecar_name_value);
		tv_name.setText(car.gettName());
		TextView tv_speed = (TextView) popView
				.findViewById(R.id.ecar_speed_value);
		TextView tv_status = (TextView) popView
				.findViewById(R.id.ecar_status_value);
		TextView view1 = (TextView) popView
				.findViewById(R.id.ecar_stoptime_value);
		tv_status.setText(car.getCarstate());
		// The speed slot shows the GPS time after setTimeFromTimezone conversion.
		tv_speed.setText(SystemUtil.setTimeFromTimezone(car.getGpstime()));
		TextView view2 = (TextView) popView
				.findViewById(R.id.ecar_tv_address_values);
		LinearLayout ll_acc = (LinearLayout) findViewById(R.id.ll_acc);
		TextView tv_acc_val = (TextView) findViewById(R.id.tv_acc_val);
		// Bit 0 of ctrl (value 1) turns on the ACC row; bit 0 of stat chooses between on and
		// engine off, e.g. ctrl 3 and stat 2 show engine off.
		if ((Integer.parseInt(ctrlVar) & 01) == 1) {
			String accstas;
			if ((Integer.parseInt(statVar) & 01) == 1) {
				accstas = "开";
			} else {
				accstas = "熄火";
			}
			tv_acc_val.setText(accstas);
			ll_acc.setVisibility(View.VISIBLE);
		}
		// These models reuse the ACC row to show the battery value dl instead.
		if ("GT03D+".equals(modelVar) || "GT03DS".equals(modelVar)
				|| "H1".equals(modelVar)) {
			TextView tv_acc = (TextView) findViewById(R.id.tv_acc);
			tv_acc.setText("电量：");
			ll_acc.setVisibility(View.VISIBLE);
			tv_acc_val.setText(car.getDl());
		}
		final String url = "http://g.gpsoo.net/o.jsp?i="
				+ Double.parseDouble(lonVar) + "," + Double.parseDouble(latVar)
				+ ",0";
		TextView address = (TextView) popView
				.findViewById(R.id.ecar_tv_address_values);
		String addtxt = car.getAddress();
		// An empty address or "find error" is replaced by a placeholder, and a doubled city prefix
		// is collapsed to one.
		if ("".equals(addtxt) || "find error".equals(addtxt)) {
			addtxt = "没有取到数据";
		}
		if (addtxt.indexOf("北京市北京市") != -1) {

			addtxt = addtxt.replaceAll("北京市北京市", "北京市");
		}
		address.setText(addtxt);
		Button btnClose = (Button) popView.findViewById(R.id.ecar_detail);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popView.setVisibility(View.GONE);
				isOpen = false;
			}
		});
		LinearLayout addr_ll = (LinearLayout) popView
				.findViewById(R.id.ecar_address);
		popView.findViewById(R.id.godetail).setVisibility(View.VISIBLE);
		// Tapping the address opens the details screen with the same JSON-copied car, stops
		// polling and finishes.
		addr_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent details = new Intent(TrackMapActivity.this,
						DetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("terData", JSON.parseObject(JSON.toJSONString(car), TerminalResultDatas.class));
				details.putExtras(bundle);
				startActivity(details);
				timer.cancel();
				finish();
			}
		});
	}

	public void showPanel() {
		// The toggle button is visible only while the panel is hidden.
		final Button toggle_panel = (Button) findViewById(R.id.toggle_panel);
		final RelativeLayout panel = (RelativeLayout) findViewById(R.id.panel);
		if (panel.isShown()) {
			toggle_panel.setVisibility(View.GONE);
		} else {
			toggle_panel.setVisibility(View.VISIBLE);
		}
		toggle_panel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				locationPeople();
				changeModel();
				showSF();
				showVoltage();
				panel.setVisibility(View.VISIBLE);
				popView.setVisibility(View.GONE);
				// The panel closes itself after 5 s by sending is_panel_show; closePanel is kept in a
				// field so a panel tap or a button can cancel that pending close.
				closePanel = new Runnable() {

					@Override
					public void run() {
						trackMaphandler
								.sendEmptyMessage(ProcessStatus.is_panel_show);
					}
				};
				trackMaphandler
						.postDelayed(closePanel, 5000);
			}
		});

		// A tap on the panel closes it at once and cancels the pending 5 s close so it cannot fire
		// later.
		panel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				toggle_panel.setVisibility(View.VISIBLE);
				popView.setVisibility(View.VISIBLE);
				trackMaphandler.removeCallbacks(closePanel);

			}
		});
	}

	/**
	 * Replaced on every panel open. The panel buttons remove it and post their own 1 s close,
	 * which is anonymous and so cannot be cancelled through this field.
	 */
	Runnable closePanel;

	// 如果面板打开则隐藏面板
	public void isPanelShow() {
		Button toggle_panel = (Button) findViewById(R.id.toggle_panel);
		RelativeLayout panel = (RelativeLayout) findViewById(R.id.panel);
		panel.setVisibility(View.GONE);
		toggle_panel.setVisibility(View.VISIBLE);
		popView.setVisibility(View.VISIBLE);
	}

	public void changeModel() {
		// Label and icon show the current mode, read fresh from the per-terminal preference.
		TextView satellite = (TextView) findViewById(R.id.satellit);
		satellite.setVisibility(View.VISIBLE);
		flagMap = perenceHelper.getString(car.getT_id());
		if ("True".equals(flagMap)) {
			satellite.setText("卫星地图");
			Drawable smap = getResources().getDrawable(R.drawable.map_press);
			// setCompoundDrawables uses the bounds as set, so each icon is drawn at 100×100 px.
			smap.setBounds(0, 0, 100, 100);
			satellite.setCompoundDrawables(null, smap, null, null);
		} else {
			satellite.setText("普通地图");
			Drawable map = getResources().getDrawable(R.drawable.map);
			map.setBounds(0, 0, 100, 100);
			satellite.setCompoundDrawables(null, map, null, null);
		}
		satellite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the map type and saves it under the terminal key; "mode" is saved as the
				// label of the opposite choice, which onCreateOptionsMenu shows as the menu title.
				if ("True".equals(flagMap)) {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					((TextView) view).setText("普通地图");
					perenceHelper.putString(car.getT_id(), "False");
					flagMap = "False";
					perenceHelper.putString("mode", "卫星模式");
					Drawable smap = getResources().getDrawable(R.drawable.map);
					smap.setBounds(0, 0, 100, 100);
					((TextView) view).setCompoundDrawables(null, smap, null,
							null);
				} else {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					((TextView) view).setText("卫星地图");
					perenceHelper.putString(car.getT_id(), "True");
					flagMap = "True";
					perenceHelper.putString("mode", "地图模式");
					Drawable map = getResources().getDrawable(
							R.drawable.map_press);
					map.setBounds(0, 0, 100, 100);
					((TextView) view).setCompoundDrawables(null, map, null,
							null);
				}
				// 重新计时，1秒后关闭面板
				trackMaphandler.removeCallbacks(closePanel);
				trackMaphandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						trackMaphandler
								.sendEmptyMessage(ProcessStatus.is_panel_show);
					}
				}, 1000);
			}
		});
	}

	public void showSF() {
		final TextView shefang = (TextView) findViewById(R.id.shefang);
		// && binds tighter than ||: the button shows for GT02D电动车 with ctrl bit 1 (value 2) set,
		// or for GT06C or GT06N whatever ctrl holds. ctrl is parsed first in every case.
		if ((Integer.parseInt(car.getCtrl()) & 02) == 2
				&& "GT02D电动车".equals(car.getModel())
				|| "GT06C".equals(car.getModel())
				|| "GT06N".equals(car.getModel())) {
			shefang.setVisibility(View.VISIBLE);
			// Bit 1 of stat chooses the armed or disarmed icon and text; a tap only restarts the 1
			// s close.
			if ((Integer.parseInt(car.getStat()) & 02) == 2) {
				Drawable sf = getResources().getDrawable(R.drawable.shefang);
				sf.setBounds(0, 0, 100, 100);
				shefang.setCompoundDrawables(null, sf, null, null);
				shefang.setText("已设防");
			} else {
				Drawable cf = getResources().getDrawable(R.drawable.chefang);
				cf.setBounds(0, 0, 100, 100);
				shefang.setCompoundDrawables(null, cf, null, null);
				shefang.setText("已撤防");
			}
			shefang.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 重新计时，1秒后关闭面板
					trackMaphandler.removeCallbacks(closePanel);
					trackMaphandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							trackMaphandler
									.sendEmptyMessage(ProcessStatus.is_panel_show);
						}
					}, 1000);
				}
			});
		}
	}

	// 显示电压的监听
	public void showVoltage() {
		// ctrl, stat and versions must all be numeric; the versions parse result is unused but can
		// still throw.
		int ctrl_ = Integer.parseInt(car.getCtrl());
		int stat_ = Integer.parseInt(car.getStat());
		Integer.parseInt(car.getVersions());
		String model_ = car.getModel();
		// Shown when ctrl has bit 5 (32) or bit 10 (1024) set, e.g. ctrl 1056 has both; the listed
		// models return without showing it.
		if ((ctrl_ & (1 << 5)) == 32 || (ctrl_ & (1 << 10)) == 1 << 10) {
			if ("GT03C".equals(model_) || "GT03A".equals(model_)
					|| "GT03D".equals(model_) || "GT03D+".equals(model_)
					|| "GT03DS".equals(model_) || "H1".equals(model_)) {
				return;
			}
			final TextView volltage = (TextView) findViewById(R.id.volltage);
			volltage.setVisibility(View.VISIBLE);
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 重新计时，1秒后关闭面板
					trackMaphandler.removeCallbacks(closePanel);
					trackMaphandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							trackMaphandler
									.sendEmptyMessage(ProcessStatus.is_panel_show);
						}
					}, 1000);
				}
			};
			// stat bit 5 shows the external voltage from vol in volts; otherwise both remaining
			// branches show the power-cut text in red.
			if ((stat_ & (1 << 5)) == 32) {
				volltage.setText("外接电压" + car.getVol() + "V");
				Drawable vol = getResources().getDrawable(R.drawable.ele_blue);
				vol.setBounds(0, 0, 100, 100);
				volltage.setCompoundDrawables(null, vol, null, null);
				View.OnClickListener listener1 = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 重新计时，1秒后关闭面板
						trackMaphandler.removeCallbacks(closePanel);
						trackMaphandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								trackMaphandler
										.sendEmptyMessage(ProcessStatus.is_panel_show);
							}
						}, 1000);
					}
				};
				volltage.setOnClickListener(listener1);
			} else if ((ctrl_ & (1 << 10)) == (1 << 10)) {
				volltage.setText("外接电源被切断");
				Drawable vol = getResources().getDrawable(R.drawable.ele_red);
				vol.setBounds(0, 0, 100, 100);
				volltage.setCompoundDrawables(null, vol, null, null);
				volltage.setOnClickListener(listener);
			} else {
				volltage.setText("外接电源被切断");
				Drawable vol = getResources().getDrawable(R.drawable.ele_red);
				vol.setBounds(0, 0, 100, 100);
				volltage.setCompoundDrawables(null, vol, null, null);
				volltage.setOnClickListener(listener);
			}
		}
	}

	public void locationPeople() {
		// Pressed icon while location mode is on (cur false), plain icon otherwise.
		final TextView imgv_start_location = (TextView) findViewById(R.id.imgv_start_location);
		imgv_start_location.setVisibility(View.VISIBLE);
		Drawable locate;
		if (!cur) {
			locate = getResources().getDrawable(R.drawable.locate_press);
		} else {
			locate = getResources().getDrawable(R.drawable.locate);
		}
		if (mLocClient != null) {
			System.out.println("gpsstart:" + mLocClient.isStarted());
		}
		locate.setBounds(0, 0, 100, 100);
		imgv_start_location.setCompoundDrawables(null, locate, null, null);
		imgv_start_location.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching on: the route search and its listener must exist before
				// initCurLocation starts fixes, because each fix calls drivingSearch.
				if (cur) {
					Drawable locate_press = getResources().getDrawable(
							R.drawable.locate_press);
					locate_press.setBounds(0, 0, 100, 100);
					((TextView) v).setCompoundDrawables(null, locate_press,
							null, null);
					// 将当前的坐标显示到路线上
					cur = false;
					flag = false;
					routePlanSearch = RoutePlanSearch.newInstance();
					routePlanSearch.setOnGetRoutePlanResultListener(TrackMapActivity.this);
					initCurLocation();
				} else {
					// Switching off only works when a client exists; otherwise cur stays false and
					// only the map is recentred on the car.
					if (mLocClient != null) {
						Drawable locate = getResources().getDrawable(
								R.drawable.locate);
						locate.setBounds(0, 0, 100, 100);
						((TextView) v).setCompoundDrawables(null, locate, null,
								null);
						mLocClient.stop();
						mBaiduMap.setMyLocationEnabled(false);
						if (rountOverlay != null) {
							rountOverlay.removeFromMap();
							mBaiduMap.removeMarkerClickListener(rountOverlay);
						}
						if (locationView != null) {
							locationView.setVisibility(View.GONE);
						}
						cur = true;
						flag = true;
					}
					param = "True";
					// Jumps to the car without animation.
					mBaiduMap.setMapStatus(MapStatusUpdateFactory
							.newLatLng(carPoint));
				}
				// 重新计时，1秒后关闭面板
				trackMaphandler.removeCallbacks(closePanel);
				trackMaphandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						trackMaphandler
								.sendEmptyMessage(ProcessStatus.is_panel_show);
					}
				}, 1000);
			}
		});
	}

	// 设置具体的坐标和覆盖物信息  方向
	public double initOverlayItem(LatLng geoPoint) {
		// Chooses a marker image by model, direction and state, places it, and returns the
		// vertical offset for initPopview's bubble.
		Float val;
		int icon_marka = R.drawable.sjc_leaved_zd;
		int[][] icon;
		int[][] sjc = Constant.sjc;
		String carImg = car.getCarImg();
		// Takes the part of carImg before the first dot; a carImg without a dot makes substring
		// throw.
		String carImgFlag = carImg.substring(0, carImg.indexOf("."));
		if ("GT03A".equals(modelVar) || "GT03C".equals(modelVar)) {
			icon = Constant.ren;
		} else if ("ET100".equals(modelVar) || "GT05C".equals(modelVar)
				|| "GT02D电动车".equals(modelVar)) {
			icon = Constant.ddc;
		} else {
			// 自定义
			if ("105".equals(carImgFlag)) {
				icon = Constant.ren;
			} else if ("103".equals(carImgFlag)
					|| "104".equals(carImgFlag)) {
				icon = Constant.ddc;
			} else {
				icon = sjc;
			}
		}
		// An empty direction counts as 0, i.e. the first row.
		val = 0F;// 方向为空时默认为0
		if (!"".equals(dirVar)) {
			val = Float.parseFloat(dirVar);
		}
		if ("GT03D+".equals(modelVar) || "GT03DS".equals(modelVar)
				|| "H1".equals(modelVar) || "GT03D三年待机".equals(modelVar)) {
			// These models use a single row indexed by state and ignore direction.
			icon_marka = Constant.d03img[getMarker()];
		} else {
			// Eight 45° sectors centred on 0°, 45°, …, 315°; e.g. 100° lies in 67.5–112.5 and
			// selects row 2, and values from 337.5 up wrap to row 0.
			if (val < 22.5 || (val >= 337.5)) {
				icon_marka = icon[0][getMarker()];
			} else if (22.5 <= val && val < 67.5) {
				icon_marka = icon[1][getMarker()];
			} else if (67.5 <= val && val < 112.5) {
				icon_marka = icon[2][getMarker()];
			} else if (112.5 <= val && val < 157.5) {
				icon_marka = icon[3][getMarker()];
			} else if (157.5 <= val && val < 202.5) {
				icon_marka = icon[4][getMarker()];
			} else if (202.5 <= val && val < 247.5) {
				icon_marka = icon[5][getMarker()];
			} else if (247.5 <= val && val < 292.5) {
				icon_marka = icon[6][getMarker()];
			} else if (292.5 <= val && val < 337.5) {
				icon_marka = icon[7][getMarker()];
			} 
		}
		if (flag) {
			// 设置地图的中心点
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLng(geoPoint));
		}
		// Only one car marker exists at a time; the old one is removed before the new one is
		// added.
		if (marker != null) {
			marker.remove();
		}
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(icon_marka);
		MarkerOptions option = new MarkerOptions().position(geoPoint).icon(
				bitmap);
		// Offsets are in pixels of the icon's intrinsic height: centre-anchored icons place the
		// bubble 0.4 of it above, bottom-anchored ones 0.9, e.g. a 60 px icon gives -24 or -54.
		double height = 0 - 0.4
				* getResources().getDrawable(icon_marka).getIntrinsicHeight();
		String model = car.getModel();
		if (model.contains("GT03D") || "H1".equals(model)) {
			option.anchor(0.5F, 1.0F);
			height = 0 - 0.9
					* getResources().getDrawable(icon_marka).getIntrinsicHeight();
		} else {
			option.anchor(0.5F, 0.5F);
		}
		marker = mBaiduMap.addOverlay(option);
		mMapView.refreshDrawableState();
		return height;
	}

	/**
	 * 根据车辆状态取得图标下标：0 停止，1 行驶，2 离线，3 基站定位，4 以后为低电和潜伏的状态
	 */
	private int getMarker() {
		int runDD = 4;// 车辆行驶dd
		int stopDD = 5;// 车辆停止dd
		int latentDD = 6;// 车辆潜伏dd
		int latent1 = 7;// 潜伏1
		int latent3 = 8;// 潜伏3
		int latent6 = 9;// 潜伏6
		int latent12 = 10;// 潜伏12
		int latent24 = 11;// 潜伏24
		int gt3day = 12;// gt3潜伏3天
		int gt7day = 13;// gt3潜伏7天
		// Checks run in order: a low-battery state wins over any movement words in the same text.
		String state = car.getCarstate();//车辆状态
		if (state.contains("低电")) {
			// Low battery with commstate 2 or 3 gives 6; otherwise speed "0" gives 5 and any other
			// speed gives 4.
			if ("2".equals(car.getCommstate()) || "3".equals(car.getCommstate())) {
				runDD = latentDD;
			} else {
				return "0".equals(car.getSpe()) ? stopDD : runDD;
			}
		} else {
			if (state.contains("潜伏")) {
				// A latent state maps its imgqf label to 7–13; an unknown label falls through to
				// the movement checks below.
				String img = car.getImgqf();
				if ("1小时".equals(img)) {
					return latent1;
				} else if ("3小时".equals(img)) {
					return latent3;
				} else if ("6小时".equals(img)) {
					return latent6;
				} else if ("12小时".equals(img)) {
					return latent12;
				} else if ("24小时".equals(img)) {
					return latent24;
				} else if ("3天".equals(img)) {
					return gt3day;
				} else if ("7天".equals(img)) {
					return gt7day;
				}
			}
			// Moving words give 1, still, stopped or sleeping give 0, base-station fixes give 3,
			// and any other state gives 2.
			if (state.contains("高速") || state.contains("行驶") || 
					state.contains("暂停") || state.contains("移动")) {
				runDD = 1;
			} else if (state.contains("静止") || state.contains("停止")
					|| state.contains("休眠")) {
				runDD = 0;
			} else if (state.contains("基站定位")){
				runDD = 3;
			}else{
				runDD = 2;
			}
		}
		return runDD;
	}

	/**
	 * 得到当前的位置
	 */
	private void getCurLocation() {
		// Only checks that the location service exists, not that GPS is switched on.
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (lm != null) {
			mLocClient = new LocationClient(this);
			mLocClient
					.registerLocationListener(new BDLocationListener() {
						@Override
						public void onReceiveLocation(BDLocation location) {
							city = location.getCity();
							downMap();
							System.out.println("city:"+city);
						}
					});
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			// bd09ll coordinates match the Baidu map, so fixes can be drawn without conversion.
			option.setCoorType("bd09ll");
			option.setPriority(LocationClientOption.NetWorkFirst);
			option.setAddrType("all");
			option.setScanSpan(10000);
			mLocClient.setLocOption(option);
			mLocClient.start();
		} else {
			SystemUtil.showMessage("请打开GPS定位设置");
		}
	}

	// 开启当前位置的定位
	private void initCurLocation() {
		// Builds a second client for route mode and stores it in mLocClient in place of the city
		// tracker; the my-location layer is turned on before fixes start.
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (lm != null) {
			mBaiduMap.setMyLocationEnabled(true);
			mLocClient = new LocationClient(this);
			mLocClient.registerLocationListener(new MyLocationListenner());
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setPriority(LocationClientOption.NetWorkFirst);
			option.setAddrType("all");
			option.setScanSpan(10000);
			mLocClient.setLocOption(option);
			mLocClient.start();
			mBaiduMap.isBuildingsEnabled();
		} else {
			SystemUtil.showMessage("请打开GPS定位设置");
			// Without a location service the mode flags are reset so the button's next tap tries
			// again.
			cur = true;
			flag = true;
		}

	}

	// 自定义弹出框 选择地图
	private void showMapSelect(final LatLng start, final LatLng end) {
		// Offers two external navigation apps for a drive from start (the phone) to end (the car);
		// each launches only if its package is installed, otherwise a toast asks the user to
		// install it.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View view = View.inflate(this, R.layout.map_itme, null);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		final LinearLayout baidu_ll = (LinearLayout) dialog
				.findViewById(R.id.baidu);
		baidu_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				double slat = start.latitude;
				double slon = start.longitude;
				double dlat = end.latitude;
				double dlon = end.longitude;
				try {
					// Intent.getIntent parses an intent: URI, whose fragment names the scheme and
					// package; a malformed URI is only logged.
					Intent intent = Intent
							.getIntent("intent://map/direction?origin="
									+ "latlng:" + slat + "," + slon
									+ "|name:起点&destination=" + "latlng:"
									+ dlat + "," + dlon + "|name:终点&mode="
									+ "driving&src=thirdapp.navi.dkw.伴车星"
									+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					if (isInstallByread("com.baidu.BaiduMap")) {
						startActivity(intent);
					} else {
						Toast.makeText(TrackMapActivity.this,
								"您的手机还未安装百度地图客户端，请下载!",
								Toast.LENGTH_LONG).show();
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		});
		final LinearLayout amap_ll = (LinearLayout) dialog
				.findViewById(R.id.ali);
		amap_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				double slat = start.latitude;
				double slon = start.longitude;
				double dlat = end.latitude;
				double dlon = end.longitude;
				// The VIEW intent is pinned to one package with setPackage, so no chooser appears.
				Intent intent = new Intent(
						"android.intent.action.VIEW",
						android.net.Uri
								.parse("androidamap://route?sourceApplication="
										+ "伴车星&slat=" + slat + "&slon=" + slon
										+ "&sname=起点&dlat=" + dlat + "&dlon="
										+ dlon + "&dname=终点&dev=0&m=0&t=2"));
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setPackage("com.autonavi.minimap");
				if (isInstallByread("com.autonavi.minimap")) {
					startActivity(intent);
				} else {
					Toast.makeText(TrackMapActivity.this,
							"您的手机还未安装高德地图客户端，请下载!",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private boolean isInstallByread(String packageName) {
		// An app counts as installed when the package manager knows the package.
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item 2's title is the stored "mode" label, "卫星模式" by default; item 3 toggles
		// flagLoction.
		String mode = perenceHelper.getString("mode");
		if ("".equals(mode) || mode == null) {
			menu.add(Menu.NONE, 2, 0, "卫星模式");
		} else {
			menu.add(Menu.NONE, 2, 0, mode);
		}
		menu.add(Menu.NONE, 3, 0, "当前位置");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Reads the stored flag at each selection, so it agrees with changes made from the panel
		// button.
		flagMap = perenceHelper.getString(car.getT_id());
		switch (id) {
		case 2:
			if ("True".equals(flagMap)) {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				item.setTitle("卫星模式");
				perenceHelper.putString(car.getT_id(), "False");
				perenceHelper.putString("mode", "卫星模式");
			} else {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				item.setTitle("地图模式");
				perenceHelper.putString(car.getT_id(), "True");
				perenceHelper.putString("mode", "地图模式");
			}
			break;
		case 3:
			if (flagLoction) {
				flagLoction = false;
			} else {
				flagLoction = true;
			}
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action: returns to MainTabActivity with CLEAR_TOP and stops
		// polling.
		Intent intent = new Intent(this, MainTabActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("firstFlag", false);
		intent.putExtra("previous", "track");
		startActivity(intent);
		timer.cancel();
		finish();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mMapView == null) {
				return;
			}
			// A server-side failure stops the client and resets the mode flags so the button
			// starts fresh next time.
			if (location.getLocType() == BDLocation.TypeServerError) {
				SystemUtil.showMessage("服务端定位失败,请授予定位权限!");
				mLocClient.stop();
				cur = true;
				flag = true;
			} else {
				// Blue dot uses the fix's accuracy radius and a fixed direction of 100.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				final LatLng currentPoint = new LatLng(mLatitude, mLongitude);
				// The old phone bubble is removed before a new one is inflated, so only one is on
				// the map.
				if (locationView != null) {
					mMapView.removeView(locationView);
				}
				locationView = View.inflate(TrackMapActivity.this,
						R.layout.mylocation, null);
				if (locationViewIsShow) {
					locationView.setVisibility(View.VISIBLE);
					// Placed 60 px above the fix; its navigation button opens the app choice from
					// this fix to the car's position at the time of the tap.
					mMapView.addView(locationView,
							new MapViewLayoutParams.Builder()
									.layoutMode(ELayoutMode.mapMode)
									.position(currentPoint).width(-2)
									.height(-2).yOffset(-60).build());
					TextView nav = (TextView) locationView
							.findViewById(R.id.navigation);
					nav.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							showMapSelect(currentPoint, carPoint);
						}
					});
				} else {
					locationView.setVisibility(View.GONE);
				}
				// A driving search from phone to car runs on every fix, using the latest carPoint;
				// results come back in onGetDrivingRouteResult.
				PlanNode currentNode = PlanNode.withLocation(currentPoint);
				PlanNode carNode = PlanNode.withLocation(carPoint);
				routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
						.from(currentNode).to(carNode));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	DrivingRouteOverlay rountOverlay = null;
	LocationManager lm = null;
	boolean isFirstLoc = true;

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		// A null result or any error code shows a toast and leaves the previous route on the map.
		if (drivingRouteResult == null
				|| drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (drivingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
				&& drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// The previous route is removed first; the first route line is drawn, its markers take
			// map marker clicks, and the view zooms to fit it, which repeats on every new fix.
			if (rountOverlay != null) {
				rountOverlay.removeFromMap();
			}
			rountOverlay = new DrivingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(rountOverlay);
			rountOverlay.setData(drivingRouteResult.getRouteLines().get(0));
			rountOverlay.addToMap();
			rountOverlay.zoomToSpan();
		}

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	public void downMap() {
		// This local flag shadows the field of the same name and only records whether the city was
		// found.
		boolean flag = false;
		ArrayList<MKOLUpdateElement> list = mOffline.getAllUpdateInfo();
		if (list != null) {
			for (MKOLUpdateElement ele : list) {
				System.out.println(ele.cityName + " " + city);
				// Names must match the located city exactly; a null city matches nothing, so the
				// banner is shown.
				if (ele.cityName.equals(city)) {
					flag = true;
					break;
				}
			}
		}
		if (!flag) {
			((TextView) findViewById(R.id.downloadmap)).setVisibility(View.VISIBLE);
			trackMaphandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hiddenDownMap();
				}
			}, 5000);
		}
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
		Log.i(TAG, "register the broadcast receiver...");
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.seven.broadcast");
	}

	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		if (mMapView != null) {
			// Releases the map, the latest location client and the route search, and stops
			// polling; Timer.cancel may be called again after an earlier cancel with no effect.
			mMapView.onDestroy();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
		timer.cancel();
		super.onDestroy();
	}

	public void showDataFailed() {
		// The dialog cannot be closed with the back button, only by touching outside it.
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.get_data_failed);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
