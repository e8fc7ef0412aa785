/*
 * Lets the user pick a province in ProvinceActivity, then a city and a district on two wheels, and
 * either saves that area to the tracker server or hands it back to the caller. The intent action
 * picks the mode. With "pay.card.action" the confirm button returns a "zone" extra with result
 * 200. With any other action the terminal comes from the "car" extra, its area state is fetched
 * from selQY, and confirm posts to upOrAddQY. AreaResultHandler turns the server reply into a
 * dialog that either finishes the activity or opens AnotherOrderActivity. The current province,
 * city and district live in selection fields inherited from XmlToCityActivity.
 */
package com.quavovel.baidumap.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.wheel.WheelView;

import app.common.AppUtils;
import app.res.ViewIds2;
import app.ui.binding.WheelPickerBinding;

import com.quavovel.baidumap.ui.view.wheel.WheelArrayAdapter;

import com.quavovel.baidumap.ui.view.wheel.OnWheelChangedListener;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class ChooseAreaActivity extends XmlToCityActivity {
	private ActivityResultLauncher<Intent> areaLauncher;

	private TitleView titleView;
	private TextView areaText;
	private RelativeLayout areaPanel;
	private AreaResultHandler resultHandler;

	private WheelView cityWheel;
	private WheelView districtWheel;
	private TextView cityText;
	private TextView districtText;

	private String provinceName;
	/**
	 * Serial number of the terminal; it is sent as "sn" in both requests and is the input to
	 * AppUtils.secretStr for the query's "jm".
	 */
	public String serialNumber = "";
	private TerminalResultDatas terminalData;
	private String terminalId, terminalName;
	public String vipId;
	/**
	 * queryResult holds the "result" field of the selQY reply. It stays null until that reply
	 * arrives, which setArea reports as a failure, and it becomes "1" after a successful save.
	 */
	public String queryResult, plateAco;
	// When false, the chosen area is returned to the caller instead of being saved on the server
	private boolean uploadToServer = true;

	@Override
	protected View createContentView() {
		return WheelPickerBinding.inflate(getLayoutInflater()).getRoot();
	}

	/**
	 * Path used below Android 13, where the province screen is started with
	 * startActivityForResult. Unlike onAreaResult it accepts any result code as long as data is
	 * present.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			titleView.setCenterText("县（区）选择");
			areaText = findViewById(ViewIds2.provinceText);
			provinceName = data.getStringExtra("a");
			areaText.setText(provinceName);
			// The wheels are only built for a non-empty province name read from the "a" extra.
			if (!"".equals(areaText.getText().toString())) {
				showAreaPanel();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// In pay mode no handler is ever created, hence the null check. Clearing queued messages
		// stops a success or failure dialog from being built after the activity is gone.
		if (resultHandler != null) {
			resultHandler.removeCallbacksAndMessages(null);
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void initData(Bundle savedInstanceState, Intent intent) {
		super.initData(savedInstanceState, intent);
		// Back and the title's left button both end with result 300 and an empty intent, so the
		// caller can tell a cancel from the 200 "zone" result.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				Intent intent = new Intent();
				setResult(300, intent);
				finish();
			}
		});
		// AndroidX requires registration before the activity reaches STARTED, so it is done here
		// rather than in the click handler.
		areaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAreaResult);

		titleView = findViewById(ViewIds2.titleBar);
		titleView.setCenterText("区域选择");
		titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {

			@Override
			public void onClickListener(View view) {
				Intent intent = new Intent();
				setResult(300, intent);
				finish();
			}
		});
		titleView.removeRight();

		// Server mode: the handler and terminal fields are only set on this branch, and setArea,
		// which needs them, is only reached when uploadToServer stays true.
		if (!"pay.card.action".equals(intent.getAction())) {
			resultHandler = new AreaResultHandler(this);
			terminalData = (TerminalResultDatas) getIntent().getSerializableExtra("car");
			System.out.println("car:" + terminalData);
			serialNumber = terminalData.getSn();
			terminalId = terminalData.getT_id();
			terminalName = terminalData.getTname();
			vipId = terminalData.getVip_id();
			Map<String, String> m = new HashMap<>();
			m.put("sn", serialNumber);
			m.put("t_id", terminalId);
			m.put("jm", AppUtils.secretStr(serialNumber));
			// Asynchronous query for the terminal's existing area; errors are ignored, so
			// queryResult stays null and a later confirm shows the failure dialog.
			OkHttpUtils.get().url("http://api.tracker.example/Command/selQY").params(m).build().execute(new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {
				}

				@Override
				public void onResponse(String response, int id) {
					JSONObject obj = JSON.parseObject(response);
					queryResult = obj.getString("result");
					if ("1".equals(queryResult)) {
						plateAco = obj.getJSONObject("datas").getString("plateaco");
					}
				}
			});
		} else {
			uploadToServer = false;
		}

		RelativeLayout fyBtn = findViewById(ViewIds2.provinceLayout);
		fyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent areaIntent = new Intent(ChooseAreaActivity.this, ProvinceActivity.class);
				// Android 13 and above go through areaLauncher to onAreaResult; older versions are
				// answered in onActivityResult.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					areaLauncher.launch(areaIntent);
				} else {
					startActivityForResult(areaIntent, 0);
				}
			}
		});
	}

	/**
	 * A change on the city wheel re-derives the district list and selectedCity; a change on the
	 * district wheel indexes the current city's district array with the new position.
	 */
	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		@SuppressLint("SetTextI18n")
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheel == cityWheel) {
				updateDistricts();
				cityText = findViewById(ViewIds2.cityText);
				cityText.setText(selectedCity);
			} else if (wheel == districtWheel) {
				selectedDistrict = districtMap.get(selectedCity)[newValue];
				districtText = findViewById(ViewIds2.districtText);
				districtText.setText(selectedDistrict);
			}
		}
	};

	/**
	 * 设置区域
	 */
	public void setArea() {
		// Confirming before the selQY reply has arrived counts as a failure.
		if (queryResult == null) {
			resultHandler.sendEmptyMessage(ProcessStatus.set_area_fail);
			return;
		}
		// platetypes follows the depth of the path: "1" for the province alone, "2" when a city
		// other than "不限" is added, "3" when a district is also added, giving e.g. "P|C|D" with
		// "3".
		final StringBuffer strArea = new StringBuffer(selectedProvince);
		String platetypes = "1";
		if (!"不限".equals(selectedCity)) {
			strArea.append("|");
			strArea.append(selectedCity);
			platetypes = "2";
		}
		if (!"不限".equals(selectedDistrict)) {
			strArea.append("|");
			strArea.append(selectedDistrict);
			platetypes = "3";
		}
		// When the city entry equals the province, the first three characters are removed, and if
		// the district is "不限" the level drops back to "1"; e.g. province P, city P, district "不限"
		// gives "P|P" with "2" before this step and "1" after it.
		if (selectedProvince.equals(selectedCity)) {
			strArea.delete(0, 3);
			if ("不限".equals(selectedDistrict)) {
				platetypes = "1";
			}
		}
		JSONObject param = new JSONObject();
		param.put("t_id", terminalId);
		param.put("vip_id", vipId);
		param.put("sn", serialNumber);
		param.put("tname", terminalName);
		param.put("isqy", queryResult);
		param.put("plateaco", "1");
		param.put("platetypes", platetypes);
		param.put("platename", strArea.toString());
		// Here "jm" is derived from terminalId, while the selQY query derives it from
		// serialNumber.
		param.put("jm", AppUtils.secretStr(terminalId));
		System.out.println("param:" + param.toJSONString());
		OkHttpUtils.postString().url("http://api.tracker.example/Command/upOrAddQY").mediaType(MediaType.parse("application/json; charset=utf-8")).content(param.toString()).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				System.out.println("response:" + response);
				JSONObject obj = JSON.parseObject(response);
				String result = obj.getString("result");
				if ("1".equals(result)) {
					// The success message carries the area buffer itself; the handler turns it
					// into a string. queryResult is then set to "1", so a later save sends "isqy"
					// as "1".
					Message msg = resultHandler.obtainMessage();
					msg.what = ProcessStatus.set_area_success;
					msg.obj = strArea;
					resultHandler.sendMessage(msg);
					queryResult = "1";
				} else {
					resultHandler.sendEmptyMessage(ProcessStatus.set_area_fail);
				}
			}
		});
	}

	/**
	 * 设置省份限区域
	 */
	@SuppressLint("SetTextI18n")
	private void showAreaPanel() {
		// bindWheels must run first, because the listener and setup steps both use the wheel
		// fields it assigns.
		areaPanel = findViewById(ViewIds2.areaPanel);
		areaPanel.setVisibility(View.VISIBLE);

		bindWheels();
		addWheelListeners();
		setupWheels();

		TextView tvConfirm = findViewById(ViewIds2.sureButton);
		tvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (uploadToServer) {
					setArea();
				} else {
					// Same path as in setArea, but without platetypes; the string goes back to the
					// caller instead of to the server.
					StringBuffer area = new StringBuffer(selectedProvince);
					if (!"不限".equals(selectedCity)) {
						area.append("|");
						area.append(selectedCity);
					}
					if (!"不限".equals(selectedDistrict)) {
						area.append("|");
						area.append(selectedDistrict);
					}
					if (selectedProvince.equals(selectedCity)) {
						area.delete(0, 3);
					} // 省区域则去掉部分
					Intent inte = new Intent();
					inte.putExtra("zone", area.toString());
					setResult(200, inte);
					finish();
				}
			}
		});
	}

	private void setupWheels() {
		// The data loader depends on the mode: pay mode uses loadCityData, server mode uses
		// loadCityDataExcludingFirst.
		if (!uploadToServer) {
			loadCityData();
		} else {
			loadCityDataExcludingFirst();
		}

		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);

		updateCities();
		updateDistricts();
	}

	private void addWheelListeners() {
		cityWheel.addChangingListener(wheelListener);
		districtWheel.addChangingListener(wheelListener);
	}

	private void bindWheels() {
		cityWheel = findViewById(ViewIds2.cityWheel);
		districtWheel = findViewById(ViewIds2.districtWheel);
	}

	/**
	 * 更新区
	 */
	private void updateDistricts() {
		// Derives selectedCity from the city wheel's position in the province's city array. A city
		// with no district entry gets a single empty item, and selectedDistrict resets to the
		// first entry.
		int pCurrent = cityWheel.getCurrentItem();
		selectedCity = cityMap.get(selectedProvince)[pCurrent];
		String[] areas = districtMap.get(selectedCity);
		if (areas == null) {
			areas = new String[]{""};
		}
		districtWheel.setViewAdapter(new WheelArrayAdapter(this, areas));
		districtWheel.setCurrentItem(0);
		System.out.println("district:" + selectedCity);
		selectedDistrict = areas[0];
	}

	/**
	 * 更新市
	 */
	private void updateCities() {
		// Takes the province from the last ProvinceActivity result. A province with no city array
		// gets one empty item, and the city wheel is reset to index 0 before the districts are
		// rebuilt.
		selectedProvince = provinceName;
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[]{""};
		}
		cityWheel.setViewAdapter(new WheelArrayAdapter(this, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	/**
	 * Runs on the thread whose looper it was built on and turns the save outcome into a confirm
	 * dialog. Success opens AnotherOrderActivity with the saved area; failure finishes this
	 * activity.
	 */
	@SuppressLint("HandlerLeak")
	class AreaResultHandler extends Handler {
		private ChooseAreaActivity activity;

		public AreaResultHandler(ChooseAreaActivity aty) {
			activity = aty;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case ProcessStatus.set_area_success:
					final String str = msg.obj.toString();
					Dialog dlg = tipSureDialog("区域报警设置成功!");
					TextView msn = dlg.findViewById(ViewIds2.tipConfirm);
					msn.setOnClickListener(v -> openAnotherOrder(dlg, str, v));
					break;
				case ProcessStatus.set_area_fail:
					Dialog err = tipSureDialog("区域报警设置失败!");
					TextView yps = err.findViewById(ViewIds2.tipConfirm);
					yps.setOnClickListener(v -> closeDialogAndFinish(err, v));
					break;
			}
		}

		private void closeDialogAndFinish(Dialog err, View v) {
			err.dismiss();
			activity.finish();
		}

		private void openAnotherOrder(Dialog dlg, String str, View v) {
			dlg.dismiss();
			// CLEAR_TOP clears activities above an existing AnotherOrderActivity; the terminal
			// goes along as "car" and the saved path as "Area".
			Intent pOrder = new Intent(ChooseAreaActivity.this, AnotherOrderActivity.class);
			pOrder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle car = new Bundle();
			car.putSerializable("car", terminalData);
			pOrder.putExtras(car);
			pOrder.putExtra("Area", str);
			pOrder.putExtra("carsn", terminalData.getSn());
			startActivity(pOrder);
			activity.finish();
		}
	}

	private void onAreaResult(ActivityResult result) {
		// Only result code 1 from the province screen is accepted; other codes, such as a cancel,
		// leave the screen unchanged.
		if (result.getResultCode() == 1) {
			final Intent data = result.getData();
			if (data != null) {
				titleView.setCenterText("县（区）选择");
				areaText = findViewById(ViewIds2.provinceText);
				provinceName = data.getStringExtra("a");
				areaText.setText(provinceName);
				if (!areaText.getText().toString().equals("")) {
					showAreaPanel();
				}
			}
		}
	}
}
