/*
 * Plots a device's daily mileage for one month as a draggable line chart and shows the tapped
 * day's figures in the footer views. createView must run before initData because it sets binding
 * and lineChart. initData reads the serial number, the "nowtime" reference time and the model from
 * the arguments. It then adds one tab per month, from the reference month down to January, and
 * loads the reference month. Tab selection and the year picker both lead to fetchMonthData, which
 * sends the records to drawChart. currentDate stays fixed at the reference time, while
 * selectedDate follows the picked year and decides how a tab position maps to a month number.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.activity.StatisticsActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import app.base.BaseFragment;
import app.common.AppUtils;
import app.model.MileageResponse;
import app.model.SpeedStat;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.ui.binding.ChartPageLayout;

import com.bigkoo.pickerview.TimePickerView;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.builder.GetBuilder;

import com.zhy.http.okhttp.callback.StringCallback;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.MonthDay;

import org.joda.time.format.DateTimeFormat;

public class MonthlyMileageFragment extends BaseFragment {
    private StatisticsActivity hostActivity;
    LineChart lineChart;
    private ChartPageLayout binding;

    private String sn;
    private LocalDate currentDate;
    private LocalDate selectedDate;



    /**
     * Each record becomes a point whose x is its index in the list and whose y is its parsed
     * mileage. The axis labels are built in the same order, so label i belongs to point i.
     */
    private void drawChart( final ArrayList<SpeedStat> list) {
        // Clearing first removes the previous month's data and marker before the new set is drawn.
        lineChart.clear();

        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i,Float.parseFloat( list.get(i).getMil())));

        }
        LineDataSet lineDataSet = new LineDataSet(entries, "Label");
        lineDataSet.setColor(Color.parseColor("#7d7d7d"));
        lineDataSet.setCircleColor(Color.parseColor("#7d7d7d"));
        lineDataSet.setLineWidth(1f);

        //填充背景
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(Color.argb(120, 0, 255, 255));//设置图标填充的内部颜色
        lineDataSet.disableDashedLine();
        lineDataSet.setDrawHighlightIndicators(false);

        //设置曲线
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        lineChart.invalidate();

        //获取X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f); // start at zero
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(10f);
        xAxis.setAxisLineWidth(2f);

        //隐藏右侧Y轴
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        //获取左侧Y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setXOffset(16f);
        leftAxis.setAxisMinimum(0f); // start at zero
        leftAxis.setAxisLineWidth(2f);

        List<String> daysList  = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // addtime is read as year/month/day and relabelled as month-day; a value that does not
            // match that pattern makes the parse throw.
            MonthDay addTime = MonthDay.parse(list.get(i).getAddtime(), DateTimeFormat.forPattern("yyyy/MM/dd"));
            daysList.add(addTime.toString("MM-dd"));


        }

        //X轴自定义坐标
        xAxis.setValueFormatter(new IndexAxisValueFormatter(daysList));

        //设置标注样式
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A fresh marker is built for each selection, showing the y value and offset to
                // sit centred above the point. The point's x value is cast back to an index to
                // find the record shown in the footer.
                MarkerView mv = new MarkerView(hostActivity, LayoutIds.layoutChartMarker);

                TextView mileage = mv.findViewById(ViewIds2.markerText);
                mileage.setText( e.getY()+"");

                mv.setOffset(-mv.getWidth() / 2, -mv.getHeight());
                lineChart.setMarker(mv);
                SpeedStat speedStat = list.get((int) e.getX());
                showDayInfo(speedStat);

            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChart.getDescription().setEnabled(false);
        //设置点击事件
        lineChart.setTouchEnabled(true);
        //设置增大减小速度
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        //设置拖拽
        lineChart.setDragEnabled(true);
        //设置缩放
        lineChart.setScaleEnabled(false);

        int count = entries.size();
        // Fixing both the minimum and the maximum at 6 x-units keeps seven points in view. With
        // scaling off, the user drags to see the rest of the month.
        lineChart.setVisibleXRangeMaximum(6);
        lineChart.setVisibleXRangeMinimum(6);

        final MarkerView mv = new MarkerView(hostActivity, LayoutIds.layoutChartMarker);

        TextView markerTxt = mv.findViewById(ViewIds2.markerText);
        // The first point's value seeds the marker, so this step needs at least one entry.
        markerTxt.setText(entries.get(0).getY() + "");
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // Preselects the first point of the only dataset so a marker shows as soon as the chart
        // loads.
        lineChart.highlightValue(0,0);

        lineChart.invalidate();





    }

    private void fetchMonthData(int month) {
        // "ym" is the two-digit year of selectedDate followed by the unpadded month, so month 3
        // gives yy+"3" and month 11 gives yy+"11".
        String year = selectedDate.toString("yy");
        GetBuilder getRequestBuilder = OkHttpUtils.get().url("https://api.tracker.example/informationapi/MilbySNYD");
        getRequestBuilder.addParams("sn", sn)
                .addParams("ym",year+month)
                .addParams("jm",AppUtils.secretStr(sn))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取数据失败!");
                lineChart.clear();
                lineChart.setNoDataText("没有数据喔~~");
                lineChart.invalidate();
            }

            @Override
            public void onResponse(String response, int id) {
                MileageResponse mileageResponse = JSON.parseObject(response, MileageResponse.class);
                if ("1".equals(mileageResponse.getResult())){
                    ArrayList<SpeedStat> list =  mileageResponse.getMilList();
                    // The server's list is reversed before charting, so the chart runs in the
                    // reverse of the response order.
                    Collections.reverse(list);

                    drawChart(list);
                }else {
                    showToast("当月没有行驶数据!");
                    lineChart.clear();
                    lineChart.setNoDataText("没有数据喔~~");
                    lineChart.invalidate();

                }
            }
        });
    }

    private void onDateClick(View view) {
        setMonthList();
    }

    private void showDayInfo(SpeedStat speedStat) {
        String addTime = speedStat.getAddtime();
        // An empty addtime hides the date footer; otherwise its three "/"-separated parts are
        // shown as year, month and day.
        if (addTime==null || "".equals(addTime)){
            binding.footerTwo.setVisibility(View.GONE);

        }else {
            String[] mtime = addTime.split("/");
            binding.footerTwo.setText(mtime[0]+"年"+mtime[1]+"月"+mtime[2]+"日");
        }

        binding.statThree.setText(speedStat.getMil() + "km");
        binding.statOne.setText(speedStat.getDt() +"h");
        binding.statFour.setText(speedStat.getAvg() + "km/h");
        binding.statTwo.setText(speedStat.getSpe() + "km/h");

    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();

        sn = arguments.getString("sn");
        System.out.println("sn==" + sn);

        // "nowtime" must match "yyyy/MM/dd HH:mm:ss", otherwise the parse throws; only the date
        // part is kept.
        currentDate = LocalDate.parse(arguments.getString("nowtime"),
                DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        binding.footerThree.setText(currentDate.getYear() + "年");
        selectedDate = currentDate;
        int monthnum = selectedDate.getMonthOfYear();
        currentDate.getMonthOfYear();


        // Tab 0 is the reference month; for example, with month 5 the tabs read 5, 4, 3, 2, 1.
        for (int i = currentDate.getMonthOfYear(); i >=1; i--) {
            binding.tabs.addTab(binding.tabs.newTab().setText(i+"月"));
        }

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // In the reference year, position p maps to month minus p, so with month 5,
                // position 2 is month 3. Earlier years have twelve tabs starting at 12, so month
                // is 12 minus p.
                int tabposi = selectedDate.getMonthOfYear() - tab.getPosition();
                if (selectedDate.getYear() < currentDate.getYear()) {

                    tabposi = 12 - tab.getPosition();
                }
                System.out.println("tabposi:"+tabposi);
                fetchMonthData(tabposi);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reloads the same month with the same mapping.
                int tabposi = selectedDate.getMonthOfYear() - tab.getPosition();
                if (selectedDate.getYear() < currentDate.getYear()) {
                    tabposi = 12 - tab.getPosition();
                }
                System.out.println("tabposi:"+tabposi);
                fetchMonthData(tabposi);
            }
        });

        String model = arguments.getString("model");

        // The footer wording depends on the model: "GT03D" is matched as a substring, and the
        // other names must match exactly.
        if (model.contains("GT03D") || "GT03A".equals(model) || "H1".equals(model)) {
            binding.summaryText.setText(" 移动里程");
            binding.footerOne.setText(" 移动时间");

        } else {
            if ("智能锂电".equals(model) || "GT02D电动车".equals(model) || "ET02D电动车".equals(model) || "ET02DPLUS".equals(model)) {
                binding.summaryText.setText(" 骑行里程");
                binding.footerOne.setText(" 骑行时间");


            } else {
                binding.summaryText.setText(" 行驶里程");
                binding.footerOne.setText(" 行驶时间");

            }
        }

        binding.footerThree.setOnClickListener(v -> onDateClick(v));
        // The tab listener was registered after the tabs were added, so this explicit call loads
        // the initial month.
        fetchMonthData(monthnum);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = ChartPageLayout.inflate(inflater,container,false);
        hostActivity = (StatisticsActivity) getActivity();
        lineChart = binding.chart;
        return binding.getRoot();

    }

    /**
     * Opens a year-only picker limited to the ten years up to the reference date; Calendar months
     * are zero-based, hence the minus one.
     */
    public void setMonthList() {

        final LocalDate now = currentDate;
        //时间选择器
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(now.getYear() - 10, now.getMonthOfYear()-1, now.getDayOfMonth());
        endDate.set(now.getYear(), now.getMonthOfYear()-1, now.getDayOfMonth());
        new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // After all tabs are removed, the first tab added again becomes selected, which
                // fires onTabSelected and loads that month for the new year.
                binding.tabs.removeAllTabs();

                // An earlier year takes the picked date; the reference year falls back to
                // currentDate. Later years lie outside the picker's range.
                if (currentDate.getYear() > LocalDate.fromDateFields(date).getYear()) {
                    selectedDate = LocalDate.fromDateFields(date);

                } else if (currentDate.getYear() == LocalDate.fromDateFields(date).getYear()) {
                    selectedDate = currentDate;
                }
                binding.footerThree.setText(selectedDate.getYear() + "年");

                // Past years get all twelve months; the reference year stops at the reference
                // month.
                int index = 12;
                if (now.getYear() == selectedDate.getYear()) {
                    index = now.getMonthOfYear();
                }
                for (int i = index; i >=1; i--) {
                    binding.tabs.addTab(binding.tabs.newTab().setText(i+"月"));
                }

            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setSubmitColor(getResources().getColor(IntegerIds.pickerButtonColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(IntegerIds.pickerButtonColor))//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日
                .setDate(endDate)
                .setLabel("", null, null,null,null,null)
                .isDialog(true)//是否显示为对话框样式
                .build().show();
    }

}
