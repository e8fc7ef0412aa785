/*
 * Shows a device's per-day mileage for one month as a scrollable line chart, with one tab per
 * month and a year picker. initData reads the reference time, model and title from the intent,
 * builds the month tabs and loads the current month. Selecting a tab calls loadMonthData, and a
 * successful response goes to showChart; tapping a point calls fillRecordViews to show that day's
 * date, distance, duration and speeds. startDate stays fixed at the reference date while
 * selectedDate follows the chosen year. The tab-to-month arithmetic relies on tabs being listed
 * from the newest month down to January.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.view.TitleView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import app.common.AppUtils;

import app.base.BaseActivity;

import app.model.MileageResponse;
import app.model.SpeedStat;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.ui.binding.ChartTabsBinding;

import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.MonthDay;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import org.joda.time.format.DateTimeFormat;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 骑行统计页面
 */
public class CyclingStatisticsActivity extends BaseActivity {

	/**
	 * Reference date parsed from the "nowtime" extra; set once in initData and used to tell
	 * whether the chosen year is the reference year.
	 */
	private LocalDate startDate;
	/**
	 * Date whose year the tabs and requests refer to: startDate for the reference year, otherwise
	 * the date picked in an earlier year.
	 */
	private LocalDate selectedDate;
	private ChartTabsBinding binding;

	/**
	 * Replaces the chart content with one point per record and selects the first point; the list
	 * must not be empty, since entries.get(0) is read without a check.
	 */
	private void showChart(ArrayList<SpeedStat> list) {
		binding.chart.clear();

		// Reverses the caller's list in place; loadMonthData has already reversed it, so points
		// follow the server's order. The selection listener indexes this same list, so point x and
		// record index stay aligned.
		Collections.reverse(list);
		List<Entry> entries = new ArrayList<>();

		for (int i = 0; i < list.size(); i++) {
			// x is the record index and y is the mileage string parsed as a float; a non-numeric
			// value throws NumberFormatException.
			entries.add(new Entry(i, Float.parseFloat(list.get(i).getMil())));
		}

		// 创建DataSet并设置样式（如颜色、宽度等）
		LineDataSet dataSet = new LineDataSet(entries, "Label");
		dataSet.setColor(Color.parseColor("#7d7d7d"));
		dataSet.setCircleColor(Color.parseColor("#7d7d7d")); // 设置小黑点颜色为灰色
		dataSet.setLineWidth(1f);

		dataSet.setDrawFilled(true); // 开启填充区域
		dataSet.setFillColor(Color.argb(120, 0, 255, 255)); // 填充颜色（含透明度）

		dataSet.disableDashedLine(); // 实线
		dataSet.setDrawHighlightIndicators(false);
		// 创建LineData并设置DataSet
		LineData data = new LineData(dataSet);
		data.setDrawValues(false);
		binding.chart.setData(data);
		binding.chart.invalidate();

		// X轴设置
		XAxis xAxis = binding.chart.getXAxis();
		xAxis.setTextColor(Color.parseColor("#333333"));
		xAxis.setTextSize(11);
		xAxis.setAxisMinimum(0);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawLabels(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f);
		xAxis.setYOffset(10);


		// Y轴设置
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);

		YAxis yAxis = binding.chart.getAxisLeft();
		yAxis.setDrawGridLines(false);
		yAxis.setDrawAxisLine(false);
		yAxis.setXOffset(16);
		yAxis.setAxisMinimum(0);

		List<String> dataValues = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// Keeps only month and day of the stamp, e.g. "2024/03/07" becomes "03-07"; the index
			// formatter shows label i under point x = i.
			final MonthDay dateTime = MonthDay.parse(list.get(i).getAddtime(),
					DateTimeFormat.forPattern("yyyy/MM/dd"));
			dataValues.add(dateTime.toString("MM-dd"));
		}
		IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(dataValues);
		xAxis.setValueFormatter(formatter);


		Legend l = binding.chart.getLegend();
		l.setForm(Legend.LegendForm.NONE);
		l.setTextColor(Color.WHITE);
		binding.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {
				MarkerView mv = new MarkerView(CyclingStatisticsActivity.this, LayoutIds.marker_view);
				final TextView tv = mv.findViewById(ViewIds.marker_text);
				tv.setText(""+e.getY());

				// offsets for the marker allow you to set an offset
				// relativeo to the default position
				mv.setOffset(-mv.getWidth() / 2, -mv.getHeight());
				binding.chart.setMarker(mv);

				// Entry x values are list indices, so the cast recovers the tapped record.
				SpeedStat r1 = list.get((int) e.getX());
				fillRecordViews(r1);
			}

			@Override
			public void onNothingSelected() {

			}
		});
		binding.chart.getDescription().setEnabled(false);
		binding.chart.setTouchEnabled(true);
		binding.chart.setDragDecelerationFrictionCoef(0.9f);
		binding.chart.setDragEnabled(true);
		binding.chart.setScaleEnabled(false);

		// 设置可见X轴范围为最近7天的数据
		// 设置X轴的可见范围为6到6

		int count = list.size();




		// With the minimum and maximum both fixed at 6 x-units, seven consecutive days are
		// visible; other days are reached by dragging, since scaling is off.
		binding.chart.setVisibleXRangeMaximum(6);
		binding.chart.setVisibleXRangeMinimum(6);

		MarkerView mv = new MarkerView(this, LayoutIds.marker_view);
		TextView tv1 = mv.findViewById(ViewIds.marker_text);
		tv1.setText(""+entries.get(0).getY());
		mv.setChartView(binding.chart);
		binding.chart.setMarker(mv);

		// This overload also notifies the selection listener, so the detail fields are filled from
		// the first record as soon as the chart loads.
		binding.chart.highlightValue(0,0);

		binding.chart.invalidate();
	}



	@Override
	protected View createContentView() {
		binding = ChartTabsBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState, Intent intent) {
		String tagName = getIntent().getStringExtra("tname");
		binding.title.setCenterText(tagName);
		String time = getIntent().getStringExtra("nowtime");

		// Only the date part of the "yyyy/MM/dd HH:mm:ss" string is kept; a missing or differently
		// formatted extra throws here.
		startDate = LocalDate.parse(time, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
		binding.textEight.setText(startDate.getYear() + "年");
		selectedDate = startDate;
		int monthStart = selectedDate.getMonthOfYear();
		int monthC = startDate.getMonthOfYear();
		// Tabs run from the reference month down to January, so tab position 0 is the reference
		// month.
		for (int i = startDate.getMonthOfYear(); i >= 1; i--) {
			binding.tabs.addTab(binding.tabs.newTab().setText(i + "月"));

		}
		// Registered after the tabs exist, so the automatic selection of the first tab fires no
		// callback; the first month is loaded explicitly further down.
		binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab arg0) {
				// Maps tab position back to a month: with selectedDate in May, position 2 gives 5
				// - 2 = 3. For an earlier year the tabs start at December, so position 2 gives 12
				// - 2 = 10.
				int tabposi = selectedDate.getMonthOfYear() - arg0.getPosition();
				if (selectedDate.getYear() < startDate.getYear()) {
					tabposi = 12 - arg0.getPosition();
				}

				System.out.println("tabposi:" + tabposi);
				loadMonthData(tabposi);
			}

			@Override
			public void onTabSelected(TabLayout.Tab arg0) {
				int tabposi = selectedDate.getMonthOfYear() - arg0.getPosition();
				if (selectedDate.getYear() < startDate.getYear()) {
					tabposi = 12 - arg0.getPosition();
				}

				System.out.println("tabposi:" + tabposi);
				loadMonthData(tabposi);

			}

			@Override
			public void onTabUnselected(TabLayout.Tab arg0) {
			}
		});

		// 设备型号
		String model = getIntent().getStringExtra("model");

		TextView tv_titleOne = findViewById(ViewIds.textView12);
		TextView tv_titleTwo = findViewById(ViewIds.textView11);
		// The model extra must be present, since contains is called on it; any model containing
		// "GT03D" takes the first branch, while the other names need an exact match.
		if (model.contains("GT03D") || "GT03A".equals(model) || "H1".equals(model)) {
			tv_titleOne.setText(" 移动里程");
			tv_titleTwo.setText(" 移动时间");
		} else if ("智能锂电".equals(model) || "GT02D电动车".equals(model) || "ET02D电动车".equals(model)
				|| "ET02DPLUS".equals(model)) {
			tv_titleOne.setText(" 骑行里程");
			tv_titleTwo.setText(" 骑行时间");
		} else {
			tv_titleOne.setText(" 行驶里程");
			tv_titleTwo.setText(" 行驶时间");
		}

		loadMonthData(monthStart);

		binding.title.setLeftbtnClickListener(new TitleView.LeftClickListener() {
			@Override
			public void onClickListener(View v) {
				finish();
			}
		});
		binding.textEight.setOnClickListener(arg0 -> onMonthButtonClick(arg0));

	}


	private void loadMonthData(int month) {
		String sn = getIntent().getStringExtra("sn");
		// The month is appended unpadded to the two-digit year, e.g. 2024 and month 3 give "243",
		// and month 11 gives "2411".
		String yearMonth = selectedDate.toString("yy") + month;
		// The jm parameter is derived from the serial number by AppUtils.secretStr.
		String token = AppUtils.secretStr(sn);
		OkHttpUtils.get().url("https://api.tracker.example/informationapi/MilbySNYD")
				.addParams("sn", sn).addParams("ym", yearMonth)
				.addParams("jm", token).build()
				.execute(new StringCallback() {

					@Override
					public void onError(okhttp3.Call arg0, Exception arg1, int arg2) {
						showToast("数据加载失败，请稍后重试!");
						binding.chart.clear();
						binding.chart
								.setNoDataText("没有数据喔~~");
						binding.chart.invalidate();
					}

					@Override
					public void onResponse(String arg0, int arg1) {
						System.out.println("info:" + arg0);
						MileageResponse response = JSON.parseObject(arg0, MileageResponse.class);
						// Only a result of "1" is drawn; any other value, like a request error,
						// clears the chart and shows its no-data text.
						if("1".equals(response.getResult())){
							ArrayList<SpeedStat> list = response.getMilList();
							Collections.reverse(list);
							showChart(list);
						}else{
							showToast("当月没有行驶数据!");
							binding.chart.clear();
							binding.chart
									.setNoDataText("没有数据喔~~");
							binding.chart.invalidate();
						}

					}
				});
	}

	private void onMonthButtonClick(View view) {
		setMonthList((TextView) view);
	}

	private void fillRecordViews(SpeedStat record) {
		String time = record.getAddtime();
		if (time != null && !"".equals(time)) {
			// Expects "yyyy/MM/dd", so "2024/03/07" is shown as 2024年03月07日.
			String date[] = time.split("/");
			binding.textSeven.setText(date[0] + "年" + date[1] + "月" + date[2] + "日");
		} else {
			binding.textSeven.setVisibility(View.GONE);
		}
		binding.textThree.setText(record.getMil() + "km");
		binding.textOne.setText(record.getDt() + "h");

		binding.textFour.setText(record.getAvg() + "km/h");
		binding.textTwo.setText(record.getSpe() + "km/h");

	}


	public void setMonthList(TextView month) {
		// Re-parses the same "nowtime" extra as initData, so nowDate equals the activity's
		// startDate.
		String str_time = getIntent().getStringExtra("nowtime");
		final LocalDate nowDate = LocalDate.parse(str_time, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
		Calendar startDate = Calendar.getInstance(); // 起始日期
		Calendar endDate = Calendar.getInstance(); // 终止日期
		// Calendar months are zero-based, hence the minus one; the picker offers ten years back up
		// to the reference date, which is also preselected.
		startDate.set(nowDate.getYear() - 10, nowDate.getMonthOfYear() - 1, nowDate.getDayOfMonth());
		endDate.set(nowDate.getYear(), nowDate.getMonthOfYear() - 1, nowDate.getDayOfMonth());

		// 时间选择器
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date, View v) {

				binding.tabs.removeAllTabs();
				// An earlier year stores the picked date; the reference year resets to startDate.
				// The range ends at the reference date, so no later year can be picked.
				if (CyclingStatisticsActivity.this.startDate.getYear() > LocalDate.fromDateFields(date).getYear()) {
					selectedDate = LocalDate.fromDateFields(date);
				} else if (CyclingStatisticsActivity.this.startDate.getYear() == LocalDate.fromDateFields(date).getYear()) {
					selectedDate = CyclingStatisticsActivity.this.startDate;
				}
				month.setText(selectedDate.getYear() + "年");
				int monthStart;
				// The reference year lists months up to the reference month; earlier years list
				// all twelve.
				if (nowDate.getYear() == selectedDate.getYear()) {
					monthStart = nowDate.getMonthOfYear();
				} else {
					monthStart = 12;
				}

				// After removeAllTabs the first added tab becomes selected and fires onTabSelected
				// at position 0, which loads the newest listed month of the chosen year.
				for (int i = monthStart; i >= 1; i--) {
					binding.tabs.addTab(binding.tabs.newTab().setText(i + "月"));

				}

			}
		}).setType(new boolean[] { true, false, false, false, false, false }).setSubmitColor(getResources().getColor(ColorIds.logo)) // 确定按钮文字颜色
				.setCancelColor(getResources().getColor(ColorIds.logo))// 取消按钮文字颜色
				.setRangDate(startDate, endDate)// 起始终止年月日设定
				.setDate(endDate)// 默认选中日期
				.setLabel("", null, null, null, null, null).isDialog(true) // 是否显示为对话框样式
				.build();

		pvTime.show();

	}

}
