/*
 * Shows each car from the application's car list as a marker on a Baidu map, and opens a popup
 * bubble with name, GPS time, state and street address when a marker is tapped. onCreate sets the
 * layout and calls initMapView. initMapView builds the shared lists, places each car through
 * locationCar, and wires the title, zoom, marker and map-mode listeners. For each car, locationCar
 * reserves an empty slot in results and starts a background thread that fills that slot with a
 * looked-up address and notifies monitorHandler. A marker's bundle carries the car's position in
 * carList, which is also its slot in results.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.map.N;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.handler.MonitorHandler;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.model.Car;
import com.quavovel.baidumap.model.Constant;
import app.common.PreferenceStore;
import com.quavovel.baidumap.util.SystemUtil;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlViewBaiDu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.ksoap2.serialization.SoapObject;

public class MonitoringActivity extends Activity {
	private String flag;
	/* 定义地图 */
	public MapView mMapView;
	/**
	 * Overwritten by every locationCar call, so it ends up holding the last car's position.
	 */
	private LatLng gp;
	private BaiduMap mBaiduMap;

	private Car car = null;
	private List<Car> carList = null;

	/**
	 * Holds one address per car at the same index as carList. It is synchronized because lookup
	 * threads call set while the UI thread reads it in showBubble.
	 */
	public List<String> results = null;
	/**
	 * Filled in car order by locationCar, and getParseAddress appends more entries to it.
	 */
	public List<String> dirResults;

	private PreferenceStore perenceHelper = null;
	public MonitorHandler monitorHandler;
	private MainApplication app;

	private int length;
	private String direction;

	public View popView;

	public Double latitude;
	public Double longitude;
	private static final String TAG = MonitoringActivity.class.getSimpleName();
	Drawable marker;

	/**
	 * Has a single permit, so at most one address lookup runs at a time while later threads wait.
	 */
	Semaphore semaphore = new Semaphore(1);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MainApplication) getApplication();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bcx_map);

		overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);

		// 地图初始化
		initMapView();
	}

	private void initMapView() {
		// The lists must exist before the car loop below, because locationCar appends to both.
		results = Collections.synchronizedList(new ArrayList<String>());
		dirResults = new ArrayList<String>();
		monitorHandler = new MonitorHandler(this);
		perenceHelper = new PreferenceStore(this, "CarGps");

		mMapView = (MapView) findViewById(R.id.map_view);
		mBaiduMap = mMapView.getMap();

		// Hides every child of the map view whose type is N and leaves the other children visible.
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof N) {
				child.setVisibility(View.GONE);
			}
		}

		// 缩放级别
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));

		// 主标题
		TitleView titleView = (TitleView) findViewById(R.id.title_view2);
		titleView.setCenterText("多车监控");
		titleView.hiddenRight();

		titleView.setLeftbtnClickListener(new TitleView.OnLeftClickListener() {

			@Override
			public void onClickListener(View v) {
				Intent intent = new Intent(MonitoringActivity.this, MainTabActivity.class);
				intent.putExtra("firstFlag", false);
				startActivity(intent);
				finish();
			}
		});

		ZoomControlViewBaiDu zoomcontrol = (ZoomControlViewBaiDu) findViewById(R.id.myZoomControl);
		zoomcontrol.setMapView(mMapView);

		// Query_Start is sent before any lookup thread starts, and each thread later sends
		// Query_Completed.
		monitorHandler.sendEmptyMessage(ProcessStatus.Query_Start);

		// 循环增加车辆
		carList = app.getNewList();
		length = carList.size();
		if (carList != null) {
			for (int i = 0; i < length; i++) {
				Car car = carList.get(i);
				// i becomes both the marker's "index" extra and the car's slot in results.
				locationCar(car, i);
			}
		}

		// 设置Marker的监听事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Reads back the index that locationCar stored in the marker's bundle.
				int index = marker.getExtraInfo().getInt("index");
				showBubble(index);
				return false;
			}

		});

		TextView satellit = (TextView) findViewById(R.id.satellit);
		satellit.setVisibility(View.VISIBLE);
		satellit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Any stored value other than "地图模式", including no stored value, switches the map
				// to normal and stores "地图模式".
				String mode = perenceHelper.getString("mode");
				if ("地图模式".equals(mode)) {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
					perenceHelper.putString("mode", "卫星模式");
				} else {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
					perenceHelper.putString("mode", "地图模式");
				}
			}
		});
	}

	/**
	 * 解析返回数据中各车辆的方向<br/>
	 **/
	public void getParseAddress(SoapObject soap_carInfo) {
		// Expects property 0 to hold a SoapObject whose property 0 lists the cars. Each SoapObject
		// entry adds its "dir" value, converted by SystemUtil.getDir, to dirResults, and other
		// entries are skipped.
		SoapObject soap = (SoapObject) soap_carInfo.getProperty(0);
		SoapObject vs = (SoapObject) soap.getProperty(0);
		for (int i = 0; i < vs.getPropertyCount(); i++) {
			Object property = vs.getProperty(i);
			if (property instanceof SoapObject) {
				SoapObject vs2 = (SoapObject) property;
				direction = vs2.getProperty("dir").toString();

				dirResults.add(SystemUtil.getDir(direction));
			}
		}
		monitorHandler.sendEmptyMessage(ProcessStatus.Query_Completed);
	}

	/* 定位车辆位置 */
	private void locationCar(Car car, int index) {
		// Double.parseDouble throws on text that is not a number. The lat/lon strings are parsed
		// again further down for the marker and the lookup path.
		latitude = Double.parseDouble(car.getLat());
		longitude = Double.parseDouble(car.getLon());

		gp = new LatLng(latitude, longitude);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(gp));

		String adr = car.getDir();
		dirResults.add(SystemUtil.getDir(adr));

		Bundle bundle = new Bundle();
		bundle.putInt("index", index);

		// 构建MarkerOption，用于在地图上添加Marker
		int image = initOverlayItem(car);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(image);

		final MarkerOptions option = new MarkerOptions().extraInfo(bundle)
				.position(new LatLng(Double.parseDouble(car.getLat()), Double.parseDouble(car.getLon())))
				.icon(bitmap);
		// GT03D-family and H1 icons are anchored at bottom-center, so the icon's bottom edge sits
		// on the position. Every other icon is centered on the point.
		if (car.getModel().contains("GT03D") || "H1".equals(car.getModel())) {
			option.anchor(0.5f, 1);
		} else {
			option.anchor(0.5f, 0.5f);
		}

		mBaiduMap.addOverlay(option);

		// The lookup path is built from longitude first, then latitude.
		final String path = "http://g.gpsoo.net/o.jsp?i=" + Double.parseDouble(car.getLon()) + ","
				+ Double.parseDouble(car.getLat()) + ",0";
		// Reserves this car's slot so that results.set(index) in the thread has a slot to write.
		// Until the lookup returns, a bubble shows an empty address.
		results.add("");

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Blocks until the previous lookup releases the single permit.
					semaphore.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// 查询地址
				String address = SystemUtil.getAddress(path);

				// Writes by index rather than appending, because threads may finish in any order.
				results.set(index, address);
				semaphore.release();
				monitorHandler.sendEmptyMessage(ProcessStatus.Query_Completed);
			}
		}).start();
	}

	/**
	 * Returns a drawable id from a table whose rows are headings and whose columns are the state
	 * index from getMarker. Tables are chosen in this order: model, then the image-name prefix,
	 * then the Constant.sjc default.
	 */
	public int initOverlayItem(Car car) {
		int icon_marka = R.drawable.sjc_leaved_zd;

		int icon[][] = Constant.sjc;

		String model = car.getModel();
		/* 定义车辆类型 */
		String img = car.getCarImg();

		// Takes the text before the first "."; for example "105.png" gives "105".
		String carImgFlag = img.substring(0, img.indexOf("."));
		if ("GT03A".equals(model) || "GT03C".equals(model)) {
			icon = Constant.ren;
		} else if ("ET100".equals(model) || "GT05C".equals(model) || "GT02D电动车".equals(model)) {
			icon = Constant.ddc;
		} else if ("105".equals(carImgFlag)) {
			icon = Constant.ren;
		} else if ("103".equals(carImgFlag) || "104".equals(carImgFlag)) {
			icon = Constant.ddc;
		}

		Float valu = 0f;

		direction = car.getDir();
		// An empty heading is treated as 0, which picks row 0.
		if (!"".equals(direction)) {
			valu = Float.parseFloat(direction);
		}

		/* 定义车辆方向 */
		if ("GT03D+".equals(model) || "GT03DS".equals(model) || "H1".equals(model) || "GT03D三年待机".equals(model)) {
			icon_marka = Constant.d03img[getMarker(car)];

		} else if (valu < 22.5 || valu >= 337.5) {
			icon_marka = icon[0][getMarker(car)];

		} else if (22.5 <= valu && valu < 67.5) {
			icon_marka = icon[1][getMarker(car)];

		} else if (67.5 <= valu && valu < 112.5) {
			icon_marka = icon[2][getMarker(car)];

		} else if (112.5 <= valu && valu < 157.5) {
			icon_marka = icon[3][getMarker(car)];

		} else if (157.5 <= valu && valu < 202.5) {
			icon_marka = icon[4][getMarker(car)];

		} else if (202.5 <= valu && valu < 247.5) {
			icon_marka = icon[5][getMarker(car)];

		} else if (247.5 <= valu && valu < 292.5) {
			icon_marka = icon[6][getMarker(car)];

		} else if (292.5 <= valu && valu < 337.5) {
			icon_marka = icon[7][getMarker(car)];
		}

		return icon_marka;
	}

	/**
	 * Maps the car's state text to a column index from 0 to 13. Stationary states and any
	 * unmatched latent setting use 0.
	 */
	private int getMarker(Car car) {

		/* 车辆状态序号 */
		int position = 0;

		/* 车辆图标状态 */
		int run = 1;
		int leaved = 2;
		int jz = 3;
		int runDD = 4;
		int stopDD = 5;
		int latentDD = 6;
		int latent_01 = 7;
		int latent_03 = 8;
		int latent_06 = 9;
		int latent_12 = 10;
		int latent_24 = 11;
		int gt03Dday = 12;
		int gt03Dweek = 13;

		String status = car.getCarstate();
		// Order matters: a state containing "低电" gets a low-battery column even if it also
		// contains "行驶".
		if (status.contains("低电")) {
			// Comm state "2" or "3" means latent. Otherwise, any speed other than "0" counts as
			// running, and "0" counts as stopped.
			if (("2".equals(car.getCommstate())) || ("3".equals(car.getCommstate()))) {
				position = latentDD;
			} else if (!"0".equals(car.getSpe())) {
				position = runDD;
			} else {
				position = stopDD;
			}
		} else if (status.contains("潜伏")) {
			// If no listed duration matches, mins leaves position at 0.
			String mins = "";
			if ("GT03D三年待机".equals(car.getModel())) {
				// A feedback value of "1" selects the current latent interval, and any other value
				// selects the old one.
				if ("1".equals(car.getFeedback())) {
					mins = car.getGztime03ddj();
				} else {
					mins = car.getOldgztime03ddj();
				}

				if ("1小时".equals(mins)) {
					position = latent_01;
				} else if ("3小时".equals(mins)) {
					position = latent_03;
				} else if ("12小时".equals(mins)) {
					position = latent_12;
				} else if ("24小时".equals(mins)) {
					position = latent_24;
				} else if ("3天".equals(mins)) {
					position = gt03Dday;
				} else if ("7天".equals(mins)) {
					position = gt03Dweek;
				}
			} else {
				if ("1".equals(car.getFeedback())) {
					mins = car.getGztime();
				} else {
					mins = car.getOldgztime();
				}

				if ("1".equals(mins)) {
					position = latent_01;
				} else if ("3".equals(mins)) {
					position = latent_03;
				} else if ("6".equals(mins)) {
					position = latent_06;
				} else if ("12".equals(mins)) {
					position = latent_12;
				} else if ("24".equals(mins)) {
					position = latent_24;
				}
			}
		} else if (status.contains("高速") || status.contains("行驶") || status.contains("暂停") || status.contains("移动")) {
			position = run;
		} else if (status.contains("静止") || status.contains("停止") || status.contains("休眠")) {
			/* 静止状态使用序号0 */
			position = 0;
		} else if (status.contains("基站定位")) {
			position = jz;
		} else {
			position = leaved;
		}

		return position;
	}

	/**
	 * Each tap inflates a new popup and adds it to the map at the car's position. Its button hides
	 * only that popup.
	 */
	private void showBubble(int index) {
		popView = super.getLayoutInflater().inflate(R.layout.ecar_map_overlay_popup, null);
		Car curCar = carList.get(index);
		LatLng ll = new LatLng(Double.parseDouble(curCar.getLat()), Double.parseDouble(curCar.getLon()));

		mMapView.addView(popView,
				new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(ll)
						.width(LayoutParams.WRAP_CONTENT).height(LayoutParams.WRAP_CONTENT).build());

		TextView bubbleTitle = (TextView) popView.findViewById(R.id.ecar_name_value);
		TextView speed_tv = (TextView) popView.findViewById(R.id.ecar_speed_value);
		TextView stauts_tv = (TextView) popView.findViewById(R.id.ecar_status_value);
		TextView border = (TextView) popView.findViewById(R.id.border);
		border.setVisibility(View.GONE);

		bubbleTitle.setText(curCar.gettName());
		speed_tv.setText(curCar.getGpstime());
		stauts_tv.setText(curCar.getCarstate());

		TextView address_tv = (TextView) popView.findViewById(R.id.ecar_tv_address_values);
		// The address may still be "" if the lookup thread has not finished. The popup is not
		// refreshed later.
		String address = results.get(index);
		address_tv.setText(address);
		popView.setVisibility(View.VISIBLE);

		// A final local copy is needed because popView is replaced on the next tap, and the click
		// handler must hide its own popup.
		final View thisPopView = popView;
		final Button infobtn = (Button) popView.findViewById(R.id.ecar_detail);
		infobtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				thisPopView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		String mode = perenceHelper.getString("mode");

		// Menu item id 2 toggles the map type the same way the satellit button does, and also
		// retitles the item. The method always returns false.
		switch (id) {
		case 2:
			if ("地图模式".equals(mode)) {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				item.setTitle("卫星模式");
				perenceHelper.putString("mode", "卫星模式");
			} else {
				mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				item.setTitle("地图模式");
				perenceHelper.putString("mode", "地图模式");
			}
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Behaves like the title's left button: it opens MainTabActivity with firstFlag false and
		// finishes this screen.
		Intent intent = new Intent(MonitoringActivity.this, MainTabActivity.class);
		intent.putExtra("firstFlag", false);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		// Forwards each lifecycle step to the MapView so the map pauses, resumes and releases with
		// the activity.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
}
