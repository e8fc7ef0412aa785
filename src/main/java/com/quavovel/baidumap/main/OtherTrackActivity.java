/*
 * Shows one tracked vehicle on a Baidu map and refreshes it by polling a SOAP web service every 10
 * seconds on a Timer thread. Each poll posts messages to otherTrackHandler, and UI methods such as
 * setMarker, setAddress and the show* methods redraw from the shared car and carPoint fields.
 * onCreate takes the car from the application's list or from SystemUtil.readCar, centres the map
 * on it, restores the map type saved for that terminal and starts the timer. onPause cancels the
 * timer and onResume starts a new one. Turning on user location starts a LocationClient whose
 * fixes place a popup and request a driving route to the car, drawn in onGetDrivingRouteResult.
 */
package com.quavovel.baidumap.main;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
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
import com.quavovel.baidumap.ui.activity.HistorySelectActivity;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.OtherTrackHandler;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.net.WebService3;
import app.common.PreferenceStore;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.TitleView.OnLeftClickListener;
import com.quavovel.baidumap.ui.view.TitleView.OnRightClickListener;
import com.quavovel.baidumap.ui.view.ZoomControlViewBaiDu;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * Of the route-plan callbacks, only driving results are handled; the walking, transit and biking
 * callbacks are empty.
 */
public class OtherTrackActivity extends Activity implements OnGetRoutePlanResultListener {
	/**
	 * Holds "True" when satellite view is chosen for the current terminal id; any other value,
	 * including null from an unset preference, means the normal map.
	 */
	private String flagMap;
	public BaiduMap mBaiduMap;
	public Car car;
	public MapView mMapView;
	public MainApplication app;
	public Marker marker;
	/**
	 * When true, setMarker moves the map to carPoint on every refresh; the location button sets it
	 * when location is turned on and clears it when turned off.
	 */
	public boolean flag = true;
	/**
	 * Tracks whether the location button has started the location client, and the button toggles
	 * on it.
	 */
	public boolean isLocation = false;
	/**
	 * getDataAndParser sends Query_Start only while this is true and then clears it, so the start
	 * message goes out once per load.
	 */
	public Boolean loadFlag = true;
	/**
	 * Popup shown at the user's position; the location listener replaces it with a new inflated
	 * view on every fix.
	 */
	public View locationView = null;
	private PreferenceStore perenceHelper = null;
	RoutePlanSearch routePlanSearch = null;
	/**
	 * The shown code sets this to false only in the map click listener; after that, each new fix
	 * still builds the popup but keeps it hidden.
	 */
	public boolean locationViewIsShow = true;
	/**
	 * Rebuilt from the car's lat/lon strings in onCreate and after each successful poll; it is
	 * both the marker position and the route destination.
	 */
	public LatLng carPoint = null;// 车辆的坐标

	int step = -10;
	/**
	 * Retry counter for empty poll responses; it is only ever incremented, so the single immediate
	 * retry happens once per activity instance.
	 */
	int count = 0;
	/**
	 * The driving route currently drawn; it is replaced on each route result and removed when
	 * location is turned off.
	 */
	DrivingRouteOverlay rountOverlay = null;

	// 用户位置
	double mLatitude;
	/**
	 * Latest user position from the location listener, in the bd09ll coordinates requested in
	 * initCurLocation.
	 */
	double mLongitude;

	LocationManager lm = null;// 定位管理器
	LocationClient mLocClient = null;
	public OtherTrackHandler otherTrackHandler;// 定义其他车追踪的主线程的Handler

	/**
	 * One Timer per foreground period. A cancelled java.util.Timer cannot take new tasks, so
	 * onResume builds a fresh one instead of rescheduling this one.
	 */
	private Timer timer;// 每10s请求一次数据
	/**
	 * Tells onResume whether onPause cancelled the timer. It is false on the first resume after
	 * onCreate, so the timer started there is kept and two pollers never run at once.
	 */
	private boolean timerCancelled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView; calling it afterwards throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐去标题栏（应用程序的名字）
		app = MainApplication.getInstance();
		setContentView(R.layout.other_track);

		// Created before the timer starts, because getDataAndParser posts to this handler from the
		// timer thread.
		this.otherTrackHandler = new OtherTrackHandler(OtherTrackActivity.this);
		// 缓存机制，记录跟踪界面地图状态
		perenceHelper = new PreferenceStore(this, "CarGps");
		// 车辆信息头
		TitleView titleView = (TitleView) findViewById(R.id.track_title);
		// Same exit path as onBackPressed: stop polling, return to MainTabActivity tagged with
		// previous=track, and close this screen.
		titleView.setLeftbtnClickListener(new OnLeftClickListener() {

			@Override
			public void onClickListener(View view) {
				timer.cancel();
				Intent _intent = new Intent();
				_intent.setClass(OtherTrackActivity.this, MainTabActivity.class);
				_intent.putExtra("previous", "track");
				startActivity(_intent);
				finish();
			}
		});
		String r_id = app.getRoleId();// 获得角色ID
		String userId = app.getUserID();

		// The transfer button is removed for an empty role id, for role "9", and for the single
		// role/user pair "5"/"34910"; every other account gets it.
		if ("".equals(r_id) || "9".equals(r_id)) {
			titleView.removeRight();
		} else if ("5".equals(r_id) && "34910".equals(userId)) {
			titleView.removeRight();
		}
		// 其余账号才有终端转移功能
		else {
			titleView.setRightImage(R.drawable.terminal_transfrom);
			// car is read when the button is clicked, so the extras carry the values from the
			// latest successful poll.
			titleView.setRightBtnClickListener(new OnRightClickListener() {

				@Override
				public void onClickListener(View view) {
					// 跳转到终端转移页面
					Intent intent = new Intent(OtherTrackActivity.this, TerminalTransferActivity.class);
					intent.putExtra("currentId", app.getUserName());
					intent.putExtra("parent", car.getParent());
					intent.putExtra("currentTerminal", car.gettName());
					intent.putExtra("tid", car.getT_id());
					intent.putExtra("vipId", app.getUserID());
					intent.putExtra("roleId", app.getRoleId());
					intent.putExtra("previous", "othertrack");
					startActivity(intent);
					timer.cancel();// 取消计时任务
					finish();
				}
			});
		}

		// 其他部件
		final RelativeLayout info = (RelativeLayout) findViewById(R.id.all_info);
		final ImageView motor = (ImageView) findViewById(R.id.motor);

		// 地图相关
		mMapView = (MapView) findViewById(R.id.map_view);
		mBaiduMap = mMapView.getMap();
		// 遍历MapView上定位模式的控件，找到Logo控件隐藏
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof N) {
				child.setVisibility(View.GONE);
			}
		}

		// Created once per activity; driving results return through this activity's
		// onGetDrivingRouteResult, and onDestroy destroys it.
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);

		// 挡车动画效果
		TranslateAnimation tanim1 = new TranslateAnimation(0, 0, 0, -300);
		tanim1.setDuration(1000);
		tanim1.setFillAfter(true);
		System.out.println("currentb:" + motor.getBottom());
		int[] loca = new int[2];
		motor.getLocationOnScreen(loca);
		System.out.println("currentX:" + loca[0]);
		System.out.println("currentY:" + loca[1]);

		// 定制后的缩放控件
		final ZoomControlViewBaiDu myZoomControl = (ZoomControlViewBaiDu) findViewById(R.id.myZoomControl);
		// The custom zoom control drives this map view; it replaces the map's own zoom buttons in
		// the layout.
		myZoomControl.setMapView(mMapView);

		final ImageButton location = (ImageButton) findViewById(R.id.current_location);
		final ImageButton map_switch = (ImageButton) findViewById(R.id.switch_map);
		final ImageButton scale_btn = (ImageButton) findViewById(R.id.scale);

		// Toggles between two layouts judged by info.isShown(): info panel and motor image shown
		// with the map tools hidden, or the reverse, with the button image swapped to match.
		scale_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (info.isShown()) {
					info.setVisibility(View.GONE);// 取消掉信息模块的显示
					motor.setVisibility(View.GONE);// 取消执行行驶状态的显示
					v.setBackgroundResource(R.drawable.scale_mix);
					location.setVisibility(View.VISIBLE);
					map_switch.setVisibility(View.VISIBLE);
					myZoomControl.setVisibility(View.VISIBLE);
				} else {
					info.setVisibility(View.VISIBLE);
					motor.setVisibility(View.VISIBLE);
					location.setVisibility(View.GONE);
					map_switch.setVisibility(View.GONE);
					myZoomControl.setVisibility(View.GONE);
					v.setBackgroundResource(R.drawable.scale_max);

				}

			}
		});

		// 实时定位按钮点击事件处理
		location.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning location on starts the client and re-enables auto-centring. Turning it
				// off stops the client, clears the location layer, route overlay, overlay click
				// listener and popup, then centres once on the car and leaves auto-centring off.
				if (!isLocation) {
					initCurLocation();// 初始化当前用户位置
					isLocation = true;
					flag = true;// 定位时，一直开启地图后台居中标识
					((ImageButton) v).setBackgroundResource(R.drawable.current_location_pressed);
				} else {
					if (mLocClient != null) {
						mLocClient.stop();
						mBaiduMap.setMyLocationEnabled(false);
						if (rountOverlay != null) {
							rountOverlay.removeFromMap();
							mBaiduMap.removeMarkerClickListener(rountOverlay);

						}
						if (locationView != null) {
							locationView.setVisibility(View.GONE);
						}
					}
					((ImageButton) v).setBackgroundResource(R.drawable.current_location);
					isLocation = false;
					flag = false;// 关闭了定位，地图居中又被取消(地图不会每次都居中车辆)
					// Parses the car's current strings again, so the map centres on the last
					// polled position rather than the one from onCreate.
					LatLng carPoint = new LatLng(Double.parseDouble(car.getLat()), Double.parseDouble(car.getLon()));
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(carPoint));
				}
			}
		});
		final TextView today_tj = (TextView) findViewById(R.id.today_tj);
		today_tj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent _intent = new Intent(OtherTrackActivity.this, MileageInstructionActivity.class);
				startActivity(_intent);

			}
		});
		final ImageView other_track = (ImageView) findViewById(R.id.other_track);
		// This screen is the track tab, so that tab starts highlighted.
		other_track.setImageDrawable(getResources().getDrawable(R.drawable.track_pressed));
		other_track.setBackgroundColor(getResources().getColor(R.color.tab_pressed));

		final ImageView other_replay = (ImageView) findViewById(R.id.other_replay);
		final ImageView other_setting = (ImageView) findViewById(R.id.other_setting);
		final ImageView other_device = (ImageView) findViewById(R.id.other_device);
		other_track.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab first resets all four tabs through setTabNormal and then highlights
				// itself; the replay, setting and device tabs then leave this screen.
				setTabNormal();
				((ImageView) v).setImageDrawable(OtherTrackActivity.this.getResources().getDrawable(R.drawable.track_pressed));
				v.setBackgroundColor(OtherTrackActivity.this.getResources().getColor(R.color.tab_pressed));

			}
		});
		other_replay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTabNormal();
				((ImageView) v).setImageDrawable(OtherTrackActivity.this.getResources().getDrawable(R.drawable.replay_pressed));
				v.setBackgroundColor(OtherTrackActivity.this.getResources().getColor(R.color.tab_pressed));
				goHistory();// 跳转到历史轨迹页面

			}
		});
		other_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTabNormal();
				((ImageView) v).setImageDrawable(OtherTrackActivity.this.getResources().getDrawable(R.drawable.setting_pressed));
				v.setBackgroundColor(OtherTrackActivity.this.getResources().getColor(R.color.tab_pressed));
				goOrderSetting();// 跳转到命令设置页面

			}
		});
		other_device.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTabNormal();
				((ImageView) v).setImageDrawable(OtherTrackActivity.this.getResources().getDrawable(R.drawable.device_pressed));
				v.setBackgroundColor(OtherTrackActivity.this.getResources().getColor(R.color.tab_pressed));
				goTerminalDetail();// 跳转到设备详细信息页面

			}
		});

		// 获得Car对象
		if (app.getNewList() != null) {
			car = app.getNewList().get(0);
		} else {
			car = SystemUtil.readCar(this);// 序列化处理
			app.setNewList(new ArrayList<Car>());
			app.getNewList().add(car);
		}

		// The map type is stored under the terminal id, so each terminal keeps its own satellite
		// or normal choice as the text "True" or "False".
		flagMap = perenceHelper.getString(car.getT_id());
		// 从缓存机制中获得地图的类型（卫星图、普通图）
		if ("True".equals(flagMap)) {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);

			map_switch.setBackgroundResource(R.drawable.other_map_press);
		} else {
			mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

			map_switch.setBackgroundResource(R.drawable.other_map);
		}

		map_switch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The choice is saved before the map changes, and flagMap is kept in step so the
				// next click flips it back.
				if ("True".equals(flagMap)) {
					map_switch.setBackgroundResource(R.drawable.other_map);

					perenceHelper.putString(car.getT_id(), "False");
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					flagMap = "False";
				} else {

					map_switch.setBackgroundResource(R.drawable.other_map_press);

					perenceHelper.putString(car.getT_id(), "True");
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					flagMap = "True";
				}
			}
		});

		// 不同车型不同车辆属性
		if ("ET02D电动车".equals(car.getModel()) || "GT02D电动车".equals(car.getModel())) {
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.tongji);
			rl.setVisibility(View.GONE);
		}

		// lat and lon must be numeric text; Double.parseDouble throws NumberFormatException
		// otherwise.
		carPoint = new LatLng(Double.parseDouble(car.getLat()), Double.parseDouble(car.getLon()));

		MapStatus mapStatus = new MapStatus.Builder().target(carPoint).zoom(16).build();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));// mapStatus视野缩放

		// 每10s发送一次请求
		timer = new Timer();// 计时器
		// The first poll runs after 1 ms and then every 10000 ms on the Timer's own thread, so
		// getDataAndParser must leave view changes to the handler.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				getDataAndParser();
			}
		}, 1, 10000);

		/**
		 * 地图单击点击事件
		 */

		mMapView.setOnClickListener(new OnClickListener() {

			// Hiding the popup here also sets locationViewIsShow to false, so later fixes keep
			// their new popup hidden.
			@Override
			public void onClick(View arg0) {
				// 将弹框隐藏
				if (locationView != null && locationView.isShown()) {
					locationView.setVisibility(View.GONE);
					locationViewIsShow = false;
				}

			}
		});

	}

	/**
	 * Over 5000 ms, moves the motor image toward y = -500 and grows the mymap layout's height from
	 * 500 to 800. The image's start point is reread on every frame, so it eases in rather than
	 * moving at a steady rate.
	 */
	public void hiddenTop() {

		final ImageView motor = (ImageView) findViewById(R.id.motor);
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.mymap);

		ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
		// 添加监听器
		valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
			private IntEvaluator mEvaluator = new IntEvaluator();

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {

				// 获得当前动画的进度值，整型，1-100之间
				int currentValue = ((Integer) animator.getAnimatedValue());

				System.out.println("current value:" + currentValue);
				// 获得当前进度占整个动画过程的比例，浮点型，0-1之间
				float fraction = currentValue / 100f;
				// IntEvaluator returns start + fraction * (end - start). Example: at y = 0 and
				// value 10, fraction 0.1 gives y = -50; at the next value 20, fraction 0.2 gives
				// -50 + 0.2 * (-450) = -140.
				motor.setY(mEvaluator.evaluate(fraction, (int) motor.getY(), -500));
				motor.getParent().requestLayout();

				// Example: the first value 1 gives fraction 0.01 and height 500 + 0.01 * 300 =
				// 503. The new height takes effect at the layout pass requested through the
				// motor's parent.
				rl.getLayoutParams().height = mEvaluator.evaluate(fraction, 500, 800);

			}
		});

		valueAnimator.setDuration(5000).start();

	}

	/**
	 * Runs on the timer thread and hands UI work to otherTrackHandler by message: Query_Start at most
	 * once per load, Query_Completed after the car is refreshed, and 80300 after every non-null response,
	 * whether or not the result was "1".
	 */
	public void getDataAndParser() {
		// loadFlag is true after onCreate and after onRestart, so message Query_Start goes out only on
		// the first poll following either one.
		if (loadFlag) {
			otherTrackHandler.sendEmptyMessage(ProcessStatus.Query_Start);// 在onRestart()方法中loadFlag被置为true
			loadFlag = false;
		}

		// Time spent in this call counts against the 10000 ms period; with scheduleAtFixedRate,
		// runs that fall behind are executed back to back to catch up.
		SoapObject soapObject = WebService3.selTermInfo(car.getSn());

		if (soapObject != null) {
			// 逐层剥离
			SoapObject temp = ((SoapObject) (((SoapObject) soapObject.getProperty(0)).getProperty(0)));
			System.out.println(temp);
			if ("1".equals(temp.getProperty("result").toString())) {
				// 逐层剥离
				SoapObject result = ((SoapObject) temp.getProperty(1));
				// Fields are stored as the text ksoap2 gives. An empty element is therefore stored
				// as that text, not as null, which is why setAddress tests usertname against
				// anyType{}.
				car.setT_id(result.getProperty("t_id").toString());
				car.setVip_id(result.getProperty("vip_id").toString());
				car.settName(result.getProperty("tname").toString());
				car.setSim(result.getProperty("sim").toString());
				car.setSimpwd(result.getProperty("simpwd").toString());
				car.setChepai(result.getProperty("chepai").toString());
				car.setCarImg(result.getProperty("carimg").toString());
				car.setSn(result.getProperty("sn").toString());
				car.setDl(result.getProperty("dl").toString());
				car.setAddtime(result.getProperty("addtime").toString());
				car.setEndtime(result.getProperty("endtime").toString());
				car.setSpe(result.getProperty("spe").toString());
				car.setDir(result.getProperty("dir").toString());
				car.setGpstime(result.getProperty("gpstime").toString());
				car.setStoptime(result.getProperty("stoptime").toString());
				car.setModel(result.getProperty("model").toString());
				car.setCtrl(result.getProperty("ctrl").toString());
				car.setStat(result.getProperty("stat").toString());
				car.setLBS(result.getProperty("lbs").toString());
				car.setLon(result.getProperty("lon").toString());
				car.setLat(result.getProperty("lat").toString());
				car.setOldlon(result.getProperty("oldlon").toString());
				car.setOldlat(result.getProperty("oldlat").toString());
				car.setMil(result.getProperty("mil").toString());
				car.setEnergy(result.getProperty("energy").toString());
				car.setNowTime(result.getProperty("nowtime").toString());
				car.setJzstate(result.getProperty("jzstate").toString());
				car.setVersions(result.getProperty("versions").toString());
				car.setWlkendtime(result.getProperty("wlkendtime").toString());
				car.setSimmsg(result.getProperty("simmsg").toString());
				car.setCar_id(result.getProperty("car_id").toString());
				car.setParent(result.getProperty("parent").toString());
				car.setSimstate(result.getProperty("simstate").toString());
				// The server's sosnumber field is stored through setComm.
				car.setComm(result.getProperty("sosnumber").toString());

				car.setAddress(result.getProperty("address").toString());
				car.setUserTname(result.getProperty("usertname").toString());
				car.setOldgztime03ddj(result.getProperty("oldgztime03ddj").toString());
				car.setGztime03ddj(result.getProperty("gztime03ddj").toString());
				car.setVol(result.getProperty("vol").toString());
				car.setCarstate(result.getProperty("carstate").toString());

				// carPoint is rebuilt before Query_Completed is posted, so code the handler runs
				// on the main thread sees the new position.
				carPoint = new LatLng(Double.parseDouble(car.getLat()), Double.parseDouble(car.getLon()));
				otherTrackHandler.sendEmptyMessage(ProcessStatus.Query_Completed);

			}
			otherTrackHandler.sendEmptyMessage(80300);
		} else {
			// Example: the first null response raises count to 1 and retries at once; if the retry
			// is also null, 80300 is sent. Because count is never reset, every later null response
			// goes straight to 80300.
			if (count < 1) {
				// 先计数再重试，避免请求持续失败时无限递归
				count += 1;
				getDataAndParser();
			} else {
				otherTrackHandler.sendEmptyMessage(80300);// 遍历照样可以继续

			}
		}
	}

	/**
	 * 跳转到历史轨迹页面
	 */
	public void goHistory() {

		Intent mHistory = new Intent(this, HistorySelectActivity.class);
		Bundle bundle = new Bundle();// 向历史轨迹界面发送距离模块所需的值
		bundle.putString("gpstime", car.getGpstime());
		bundle.putString("stoptime", car.getStoptime());
		bundle.putString("latitude", car.getLat());
		bundle.putString("longitude", car.getLon());
		// The blat and blng values are not among the fields a poll refreshes, so they come from
		// the car as it was first loaded.
		bundle.putString("blat", car.getBlat());
		bundle.putString("blat1", car.getBlat1());
		bundle.putString("blng", car.getBlng());
		bundle.putString("blng1", car.getBlng1());

		// 表示其他车追踪界面使用了历史轨迹模块
		bundle.putString("previous", "othertrack");
		// The range picker (ui.activity.HistorySelectActivity) reads the device under these names.
		bundle.putString("sn", car.getSn());
		bundle.putString("nowtime", car.getNowTime());
		bundle.putString("lat", car.getLat());
		bundle.putString("lon", car.getLon());
		bundle.putString("model", car.getModel());
		bundle.putString("tname", car.gettName());
		mHistory.putExtras(bundle);
		startActivity(mHistory);

		finish();
		timer.cancel();

	}

	/**
	 * 跳转到命令设置界面
	 */
	public void goOrderSetting() {
		Bundle data = new Bundle();
		data.putString("contentFlag", "order");
		// The order screen gets the oldlat/oldlon pair, not the current lat/lon, along with the
		// whole serialized car.
		data.putString("latVar", car.getOldlat());
		data.putString("lonVar", car.getOldlon());
		data.putSerializable("car", car);
		data.putString("carsn", car.getSn());
		data.putString("vipId", car.getVip_id());
		data.putString("previous", "othertrack");
		Intent orderIntent = new Intent(this, AnotherOrderActivity.class);
		orderIntent.putExtras(data);
		startActivity(orderIntent);
		finish();
		timer.cancel();

	}

	/**
	 * 跳转到终端详情界面
	 */
	public void goTerminalDetail() {
		Intent details = new Intent(this, DetailsActivity.class);
		Bundle bundle = new Bundle();
		// Converts the Car to a TerminalResultDatas by a fastjson round trip: properties whose
		// JSON names match are copied, and the rest keep their defaults.
		bundle.putSerializable("terData", JSON.parseObject(JSON.toJSONString(car), TerminalResultDatas.class));
		bundle.putString("previous", "othertrack");
		details.putExtras(bundle);
		startActivity(details);
		timer.cancel();
		finish();
	}

	/**
	 * 界面内容填充
	 */

	public void showVoltage() {
		// ctrl and stat are integer bit masks in text form; parseInt throws NumberFormatException
		// if either is not an integer.
		int ctrl_ = Integer.parseInt(car.getCtrl());
		int stat_ = Integer.parseInt(car.getStat());
		Integer.parseInt(car.getVersions());
		String model_ = car.getModel();
		// 当电瓶未接入且无备用电池时不显示电瓶电压
		if (((ctrl_ & 0x20) == 32 || (ctrl_ & 0x400) == 1024) && !"GT03C".equals(model_) && !"GT03A".equals(model_) && !"GT03D".equals(model_) && !"GT03D+".equals(model_)
				&& !"GT03DS".equals(model_)) {
			TextView volltage = (TextView) findViewById(R.id.other_vol);
			// Example: ctrl = 32 with stat = 32 shows the voltage; ctrl = 1024 with stat = 0 takes
			// the second branch; ctrl = 32 with stat = 0 takes the last. The last two give the
			// same text and icon.
			if ((stat_ & 32) == 32) {
				volltage.setText("电瓶电压: " + car.getVol() + "V");
				Drawable vol = getResources().getDrawable(R.drawable.other_vol);// 有电压时使用的图标
				// setCompoundDrawables needs bounds set first, or the icon draws at zero size;
				// showEle gets the same effect from the WithIntrinsicBounds variant.
				vol.setBounds(0, 0, vol.getIntrinsicWidth(), vol.getIntrinsicHeight());
				volltage.setCompoundDrawables(vol, null, null, null);

			} else if ((ctrl_ & 0x400) == 1024) {
				volltage.setText("未检测到电瓶");
				Drawable vol = getResources().getDrawable(R.drawable.off_vol);
				vol.setBounds(0, 0, vol.getIntrinsicWidth(), vol.getIntrinsicHeight());
				volltage.setCompoundDrawables(vol, null, null, null);
			} else {
				volltage.setText("未检测到电瓶");

				Drawable vol = getResources().getDrawable(R.drawable.off_vol);// 没有电压时使用的图标
				vol.setBounds(0, 0, vol.getIntrinsicWidth(), vol.getIntrinsicHeight());
				volltage.setCompoundDrawables(vol, null, null, null);
			}
		}
	}

	public void showSF() {
		TextView shefang = (TextView) findViewById(R.id.other_fh);
		// stat bit 0x2 set means armed; example: stat = 3 gives 3 & 2 = 2, so the armed icon and
		// text are shown.
		if ((Integer.parseInt(car.getStat()) & 0x2) == 2) {
			Drawable sf = getResources().getDrawable(R.drawable.other_sf);
			sf.setBounds(0, 0, sf.getIntrinsicWidth(), sf.getIntrinsicHeight());
			shefang.setCompoundDrawables(sf, null, null, null);
			shefang.setText("防盗已开启");

		} else {
			Drawable cf = getResources().getDrawable(R.drawable.other_cf);
			cf.setBounds(0, 0, cf.getIntrinsicWidth(), cf.getIntrinsicHeight());
			shefang.setCompoundDrawables(cf, null, null, null);

			shefang.setText("防盗已解除");
		}
	}

	public void showEle() {
		// 电门的接入显示与未接入显示
		TextView acc = (TextView) findViewById(R.id.ele_state);

		// Only terminals with ctrl bit 0x1 get an ignition reading, and stat bit 0x1 then picks on
		// or off. When the ctrl bit is clear, the label is left unchanged.
		if ((Integer.parseInt(car.getCtrl()) & 0x1) == 1) {
			if ((Integer.parseInt(car.getStat()) & 0x1) == 1) {
				Drawable jele = getResources().getDrawable(R.drawable.other_ele);
				acc.setCompoundDrawablesWithIntrinsicBounds(jele, null, null, null);
				acc.setText("电门: 开");
			} else {
				Drawable dele = getResources().getDrawable(R.drawable.off_ele);
				acc.setCompoundDrawablesWithIntrinsicBounds(dele, null, null, null);
				acc.setText("电门: 关");
			}
		}
	}

	public void showSpeed() {
		TextView speed = (TextView) findViewById(R.id.speed_state);
		// Only the exact text "0" reads as stopped; a value such as "0.0" is shown as a speed.
		if ("0".equals(car.getSpe())) {
			speed.setText("停止");
		} else {
			speed.setText("速度: " + car.getSpe() + "km/h");
		}
	}

	/**
	 * 缓冲滑动动画
	 * 
	 * @param target
	 * @param start
	 * @param end
	 */
	private void performAnimate(final View target, final int start, final int end) {
		// Widens target from start to end over 5000 ms; example: start 100, end 300 and value 50
		// give fraction 0.5 and width 200.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
		// 添加监听器
		valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
			private IntEvaluator mEvaluator = new IntEvaluator();

			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				// 获得当前动画的进度值，整型，1-100之间
				int currentValue = ((Integer) animator.getAnimatedValue());
				// 获得当前进度占整个动画过程的比例，浮点型，0-1之间
				float fraction = currentValue / 100f;
				target.getLayoutParams().width = mEvaluator.evaluate(fraction, start, end);
				target.requestLayout();
			}
		});
		valueAnimator.setDuration(5000).start();

	}

	/**
	 * Puts all four tab icons back to their normal images on the tab_color background before one
	 * is highlighted again.
	 */
	public void setTabNormal() {
		ImageView other_track = (ImageView) findViewById(R.id.other_track);
		ImageView other_replay = (ImageView) findViewById(R.id.other_replay);
		ImageView other_setting = (ImageView) findViewById(R.id.other_setting);
		ImageView other_device = (ImageView) findViewById(R.id.other_device);

		int color = getResources().getColor(R.color.tab_color);

		other_track.setImageDrawable(getResources().getDrawable(R.drawable.track_normal));
		other_track.setBackgroundColor(color);

		other_replay.setImageDrawable(getResources().getDrawable(R.drawable.replay_normal));
		other_replay.setBackgroundColor(color);

		other_setting.setImageDrawable(getResources().getDrawable(R.drawable.setting_normal));
		other_setting.setBackgroundColor(color);

		other_device.setImageDrawable(getResources().getDrawable(R.drawable.device_normal));
		other_device.setBackgroundColor(color);
	}

	/**
	 * Back works like the title's left button: polling stops before going to MainTabActivity.
	 */
	@Override
	public void onBackPressed() {
		timer.cancel();
		Intent _intent = new Intent();
		_intent.setClass(this, MainTabActivity.class);
		_intent.putExtra("previous", "track");
		startActivity(_intent);
		finish();
	}

	/**
	 * 设置详细地址信息
	 */
	public void setAddress() {
		// 动态设置标题头
		// 仅在ET02DPLUS时显示用户名，而不显示终端名
		if ("ET02DPLUS".equals(car.getModel())) {
			// An empty usertname arrives as the text anyType{}, so in that case the title is left
			// as it was.
			if (!"anyType{}".equals(car.getUserTname())) {
				TitleView titleView = (TitleView) findViewById(R.id.track_title);
				titleView.setCenterText(car.getUserTname());
			}
		}

		// 详细地址
		TextView addr = (TextView) findViewById(R.id.other_addr);
		addr.setText(car.getAddress());
		// 最后更新时间
		TextView gpstime = (TextView) findViewById(R.id.other_gpstime);
		gpstime.setText(car.getGpstime());
		// 车辆状态
		TextView state = (TextView) findViewById(R.id.other_state);
		state.setText(car.getCarstate());
		// 续航里程
		TextView energy = (TextView) findViewById(R.id.energy);
		energy.setText("续航里程约" + car.getEnergy());
		// 行驶里程公里数
		TextView smil = (TextView) findViewById(R.id.sum_mil);
		smil.setText("已行驶" + car.getMil());
	}

	/**
	 * 设置地图标记物
	 */
	public void setMarker() {
		// Removing the previous marker keeps a single car marker on the map. The 0.5/0.5 anchor
		// centres the icon on carPoint, so the rotated arrow turns about the car's position.
		if (marker != null) {
			marker.remove();// Mark的remove方法作用为删除覆盖物
		}
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(setDirection());
		/** 组装覆盖物参数 */
		MarkerOptions options = new MarkerOptions().icon(bitmap).anchor(0.5f, 0.5f).position(carPoint);
		// 创建 Marker 覆盖物
		marker = (Marker) mBaiduMap.addOverlay(options);
		if (flag) {
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(carPoint));
		}
	}

	/**
	 * 模拟汽车行驶的状态
	 */
	public void runAnimate() {
		// The motor image's drawable must be an AnimationDrawable, or this cast throws. Stopping
		// it first makes start() restart the loop on every refresh while the state contains 行驶.
		ImageView motor = (ImageView) findViewById(R.id.motor);
		AnimationDrawable ad = (AnimationDrawable) motor.getDrawable();
		ad.stop();
		if (car.getCarstate().contains("行驶")) {
			ad.setOneShot(false);// 设置为循环播放
			ad.start();// 开始播放
		} else {
			ad.stop();
		}
	}

	/**
	 * 根据角度设置标注物的显示方向及状态
	 */
	public int setDirection() {
		// dir is split into eight 45 degree sectors centred on 0, 45, ... 315. Example: dir 100
		// falls in 67.5 <= 100 < 112.5 and takes column 2; dir 350 and negative values take column
		// 0. The row comes from getMarker.
		int marker = R.drawable.ele_stop_zd;
		Integer val = Integer.parseInt(car.getDir());
		int[][] ele = Constant.ele;
		if (val < 22.5 || val > 337.5) {
			marker = ele[getMarker()][0];
		} else if (22.5 <= val && val < 67.5) {
			marker = ele[getMarker()][1];
		} else if (67.5 <= val && val < 112.5) {
			marker = ele[getMarker()][2];
		} else if (112.5 <= val && val < 157.5) {
			marker = ele[getMarker()][3];
		} else if (157.5 <= val && val < 202.5) {
			marker = ele[getMarker()][4];
		} else if (202.5 <= val && val < 247.5) {
			marker = ele[getMarker()][5];
		} else if (247.5 <= val && val < 292.5) {
			marker = ele[getMarker()][6];
		} else if (292.5 <= val && val < 337.5) {
			marker = ele[getMarker()][7];
		}
		return marker;
	}

	/**
	 * Row index into Constant.ele: 0 when the state text contains 行驶, 2 for 离线, and 1 for 停止, 静止
	 * or any unmatched text. Driving is tested first, so a state containing both words counts as
	 * driving.
	 */
	public int getMarker() {
		int marker = 1;// 默认是停止状态
		String carState = car.getCarstate();
		if (carState.contains("行驶") || carState.contains("行驶")) {
			marker = 0;
		} else if (carState.contains("停止") || carState.contains("静止")) {
			marker = 1;
		} else if (carState.contains("离线")) {
			marker = 2;
		}
		return marker;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		// A null result or any error code shows the not-found toast and keeps the previous
		// overlay.
		if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(OtherTrackActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;

		}

		if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;

		}

		if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// The old route is removed before the new one is drawn, so each fix leaves one route
			// on the map. zoomToSpan changes the view, and the next setMarker call re-centres on
			// the car while flag is true.
			if (rountOverlay != null) {
				rountOverlay.removeFromMap();
			}
			rountOverlay = new DrivingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(rountOverlay);
			// Only the first of the returned route lines is drawn.
			rountOverlay.setData(drivingRouteResult.getRouteLines().get(0));
			rountOverlay.addToMap();
			rountOverlay.zoomToSpan();

		}

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	/**
	 * 用户位置初始化
	 */
	private void initCurLocation() {
		// 初始化当前位置
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (lm != null) {
			// 开启定位图层
			mBaiduMap.setMyLocationEnabled(true);
			// 定位初始化
			mLocClient = new LocationClient(this);

			// The listener is registered before start() so the first fix reaches it.
			mLocClient.registerLocationListener(new MyLocationListenner());
			LocationClientOption option = new LocationClientOption();

			option.setOpenGps(true);// 打开gps
			// bd09ll matches the coordinates the map and the route search use. The 10000 ms scan
			// span makes fixes, and so route searches, arrive about every 10 seconds.
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setPriority(LocationClientOption.NetWorkFirst); // 设置定位模式
			option.setAddrType("all");// 返回的定位结果包含地址信息
			option.setScanSpan(10000);// 设置发起定位请求的间隔时间为10000ms
			mLocClient.setLocOption(option);
			mLocClient.start();
			mBaiduMap.isBuildingsEnabled();
		} else {
			SystemUtil.showMessage("请打开GPS定位设置");
			isLocation = false;
		}

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Skips a fix that is null or arrives with no map view.
			if (location == null || mMapView == null)
				return;
			// A server-side failure stops the client and clears isLocation so the next button
			// press starts location again; flag is set so the map keeps following the car.
			if (location.getLocType() == BDLocation.TypeServerError) {
				SystemUtil.showMessage("服务端定位失败,请授予定位权限!");
				mLocClient.stop();
				isLocation = false;
				flag = true;
			} else {

				// The heading shown on the location layer is the fixed value 100, not one taken
				// from the fix.
				MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				// 标注在当前位置的定位弹框
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();

				final LatLng currentPoint = new LatLng(mLatitude, mLongitude);// 用户当前位置

				// The old popup is removed before a new one is added, so only one popup is ever
				// attached to the map view.
				if (locationView != null) {
					mMapView.removeView(locationView);
				}
				locationView = View.inflate(OtherTrackActivity.this, R.layout.mylocation, null);
				if (locationViewIsShow) {
					locationView.setVisibility(View.VISIBLE);
					// mapMode ties the popup to the user's coordinate as the map pans. yOffset -60
					// lifts it above that point.
					mMapView.addView(locationView, new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(currentPoint)
							.width(LayoutParams.WRAP_CONTENT).height(LayoutParams.WRAP_CONTENT).yOffset(-60).build());
					TextView nav = (TextView) locationView.findViewById(R.id.navigation);
					nav.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// currentPoint is the position from this fix, but carPoint is the
							// field read at click time, so navigation targets the car's latest
							// polled position.
							showMapSelect(currentPoint, carPoint);

						}
					});
				} else {
					locationView.setVisibility(View.GONE);
				}

				PlanNode currentNode = PlanNode.withLocation(currentPoint);
				PlanNode carNode = PlanNode.withLocation(carPoint);
				// Each fix searches a new driving route from the user to the car; the answer comes
				// back through onGetDrivingRouteResult.
				routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(currentNode).to(carNode));

			}

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 调用第三方地图进行导航的功能
	 * 
	 * @param start
	 * @param end
	 */
	private void showMapSelect(final LatLng start, final LatLng end) {
		final Dialog dialog = new Dialog(OtherTrackActivity.this, R.style.dialog);
		View view = View.inflate(OtherTrackActivity.this, R.layout.map_itme, null);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		// The dialog closes with Back but not by a tap outside it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		LinearLayout baidu_ll = (LinearLayout) dialog.findViewById(R.id.baidu);
		baidu_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				double slat = start.latitude;
				double slon = start.longitude;
				double dlat = end.latitude;
				double dlon = end.longitude;
				Intent intent;
				try {
					// Intent.getIntent parses this intent: URI and throws URISyntaxException if it
					// is malformed. The coordinates are inserted as plain decimal text.
					intent = Intent.getIntent("intent://map/direction?" + "origin=latlng:" + slat + "," + slon + "|name:起点&destination=latlng:" + dlat + "," + dlon
							+ "|name:终点&mode=driving&" + "src=thirdapp.navi.dkw.伴车星" + "#Intent;" + "scheme=bdapp;package=com.baidu.BaiduMap;end");

					// The intent is started only when the target package is installed; otherwise a
					// toast asks the user to install it.
					if (isInstallByread("com.baidu.BaiduMap"))
						startActivity(intent); // 启动调用
					else
						Toast.makeText(OtherTrackActivity.this, "您的手机还未安装百度地图客户端，请下载!", Toast.LENGTH_LONG).show();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		});
		LinearLayout amap_ll = (LinearLayout) dialog.findViewById(R.id.ali);
		amap_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				double slat = start.latitude;
				double slon = start.longitude;
				double dlat = end.latitude;
				double dlon = end.longitude;
				// The second app is reached through its own URI scheme. setPackage limits delivery
				// to that one package, so no chooser appears.
				Intent intent = new Intent("android.intent.action.VIEW", Uri
						.parse("androidamap://route?" + "sourceApplication=伴车星" + "&slat=" + slat + "&slon=" + slon + "&sname=起点" + "&dlat=" + dlat + "&dlon="
								+ dlon + "&dname=终点" + "&dev=0&m=0&t=2"));
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setPackage("com.autonavi.minimap");
				if (isInstallByread("com.autonavi.minimap"))
					startActivity(intent); // 启动调用
				else
					Toast.makeText(OtherTrackActivity.this, "您的手机还未安装高德地图客户端，请下载!", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 检测手机是否安装了对应的APP
	 * 
	 * @param packageName
	 * @return
	 */
	private boolean isInstallByread(String packageName) {

		// An app counts as installed when the package manager knows the package.
		try {
			// A missing package makes getPackageInfo throw NameNotFoundException, which gives
			// false.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("exec stop");

		loadFlag = flag;

	}

	@Override
	protected void onPause() {
		if (mMapView != null) {
			// The map view is paused along with the activity. Polling stops here too, and the flag
			// tells onResume to start a new timer.
			mMapView.onPause();
		}
		super.onPause();
		timer.cancel();// 停止计时器
		timerCancelled = true;

		System.out.println("exec pause");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a timer cancelled by onPause is replaced; the new one keeps the same 1 ms first
		// delay and 10000 ms period.
		if (timerCancelled) {
			timerCancelled = false;
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					getDataAndParser();
				}
			}, 1, 10000);
		}
	}

	@Override
	protected void onStart() {
		if (mMapView != null) {
			// The map view is resumed here, in onStart.
			mMapView.onResume();
		}
		super.onStart();

		System.out.println("exec start");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Makes the next poll send Query_Start again after the activity returns from the
		// background.
		loadFlag = true;

	}

	@Override
	protected void onDestroy() {
		// Releases the map view, stops any running location client and frees the route search;
		// each is checked for null.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
		super.onDestroy();

	}
}
