/*
 * Shows one device's battery history for a single day as a line chart, with the day counted from a
 * reference time passed in the launching intent. initData reads the extras and loads today's data
 * at once, then wires the tabs for today, yesterday, two days before, and a date picker. Each tab
 * turns nowTime into a yyyyMMdd day and calls getBatData when chartType is "0", or getVolData
 * otherwise. The callbacks parse the JSON with fastjson, build ChartSeries lists, set
 * isVoltageMode and call renderChart. requestSeq makes sure only the latest request's response is
 * applied.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.view.TitleView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.model.BatDataResponse;
import app.model.BatteryData;
import app.model.BatteryListAdapter;
import app.model.ChangesInfo;
import app.model.ChartPoint;
import app.model.ChartSeries;
import app.model.ColorTextItem;
import app.model.DataResult;
import app.res.IntegerIds;
import app.res.ViewIds2;
import app.ui.binding.ChartPageBinding;

import com.bigkoo.pickerview.TimePickerView;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryStatisActivity extends BaseActivity {
    /**
     * Inflated in createContentView and read by nearly every method, so it must be set before
     * initData runs.
     */
    public ChartPageBinding binding;
    /**
     * Read from the "sn" extra and sent with every request, together with a value
     * AppUtils.secretStr derives from it.
     */
    private String sn;
    /**
     * Reference time in the form yyyy/MM/dd HH:mm:ss; every day offset and the picker range are
     * counted from it, not from the device clock.
     */
    private String nowTime;
    /**
     * The intent extra overwrites this default, so a missing extra leaves null, which fails the
     * "0" check and selects the per-cell voltage request.
     */
    private String chartType = "0";
    /**
     * Set by each response callback before renderChart; configureAxes reads it to choose the
     * Y-axis minimum.
     */
    private boolean isVoltageMode;
    /**
     * Incremented for each request; every callback compares its captured copy, so a late reply is
     * dropped. Tapping Today (seq 1) and then Yesterday (seq 2) means a reply for seq 1 that
     * arrives afterwards is ignored.
     */
    private int requestSeq;

    /**
     * Empty; initData calls it between reading the extras and setting up the views.
     */
    private void setupDefaults() {
    }

    /**
     * Builds one LineDataSet per ChartSeries, using point index j as x and the point's value as y.
     * It reads seris.get(0), so the list must not be empty; both callers check this first. X
     * labels come only from the first series, so points of other series take the first series'
     * label at the same index.
     */
    private void renderChart(ArrayList seris) {
        binding.chart.clear();
        LineData lineData = new LineData();
        // Starts at 1000 and drops to the smallest y across all series; if every value is above
        // 1000 it stays at 1000.
        float minV = 1000;
        // Length of the longest series, used below to decide whether the visible X range is fixed.
        int size = 0;

        for (int i = 0, iSize = seris.size(); i < iSize; i++) {
            ChartSeries chartData = (ChartSeries) seris.get(i);
            List<ChartPoint> entries = chartData.getData();
            if (entries.size() > size) size = entries.size();
            List<Entry> lineData1 = new ArrayList<Entry>();
            for (int j = 0; j < entries.size(); j++) {
                float v = entries.get(j).getData();
                lineData1.add(new Entry(j, v));
                if (v < minV) minV = v;
            }

            LineDataSet set = new LineDataSet(lineData1, chartData.getLabel());// 创建一个数据集
            set.setColor(chartData.getColor());
            set.setDrawCircles(false);
            set.setDrawCircleHole(false);
            set.setCircleColor(Color.parseColor("#7d7d7d"));

            set.setLineWidth(2f);
            set.setFillColor(Color.argb(120, 0, 255, 255));

            set.disableDashedLine();
            set.setDrawHighlightIndicators(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineData.addDataSet(set);
        }

        lineData.setDrawValues(false);
        binding.chart.setData(lineData);
        // Leaves a 0.1 margin under the lowest value without going below zero: a minimum of 3.25
        // gives 3.15, and 0.05 gives 0 because 0.05 - 0.1 is negative.
        minV = minV - 0.1 > 0 ? minV - 0.1f : 0f;
        // isVoltageMode has already been set by the caller, so configureAxes sees the mode of the
        // current response.
        configureAxes(((ChartSeries) seris.get(0)).getData(), minV);

        //Legend
        Legend legend = binding.chart.getLegend();
        // The form stays NONE in voltage mode; for battery data showLegendOrList then switches it
        // to LINE.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        binding.chart.getDescription().setEnabled(false);
        // enable touch gestures
        binding.chart.setTouchEnabled(true);

        binding.chart.setDragDecelerationFrictionCoef(0.9f);
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(false);

        // With more than 50 points the window is fixed at 50 x units and the user drags to scroll,
        // since scaling is off. Otherwise fitScreen resets any viewport left over from an earlier
        // day.
        if (size > 50) {
            binding.chart.setVisibleXRangeMaximum(50);
            binding.chart.setVisibleXRangeMinimum(50);
        } else {
            binding.chart.fitScreen();
        }

        // don't forget to refresh the drawing
        binding.chart.invalidate();
    }

    /**
     * With def true the chart's own legend is styled and enabled, and list is unused (the caller
     * passes null). With def false the grid of colored labels is shown and fed from list.
     */
    private void showLegendOrList(ArrayList list, boolean def) {
        if (def) {
            Legend l = binding.chart.getLegend();
            l.setEnabled(true);
            l.setForm(Legend.LegendForm.LINE);
            l.setTextColor(Color.GRAY);
            l.setTextSize(13);
            l.setXEntrySpace(30f);
            l.setXOffset(-10f);
            l.setWordWrapEnabled(true);
        } else {
            GridView gridView = findViewById(ViewIds2.batteryGrid);
            gridView.setVisibility(View.VISIBLE);
            BatteryListAdapter tb = new BatteryListAdapter(this, list);
            gridView.setAdapter(tb);
        }
    }

    /**
     * Loads today's data right after reading the extras, so binding must already exist and nowTime
     * must be set before getToday runs.
     */
    private void readIntentExtras() {
        Intent it = getIntent();
        chartType = it.getStringExtra("chartType");
        sn = it.getStringExtra("sn");
        // The extra key is lowercase "nowtime".
        nowTime = it.getStringExtra("nowtime");
        getToday();
    }

    /**
     * The title comes from the "tname" extra. The showDay(0) call repeats the label getToday
     * already set.
     */
    private void initViews() {
        String name = getIntent().getStringExtra("tname");
        binding.title.setCenterText(name);
        binding.title.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });

        // caption is the today tab, note is yesterday, valueFirst is two days before, and
        // valueSecond holds the date label that opens the picker.
        binding.caption.setOnClickListener(this::onTodayClick);
        binding.note.setOnClickListener(this::onYesterdayClick);
        binding.valueFirst.setOnClickListener(this::onBeforeClick);
        binding.valueSecond.setOnClickListener(this::onDayTabClick);
        showDay(0);
    }

    private void onTodayClick(View v) {
        getToday();
    }

    private void onYesterdayClick(View v) {
        getYesterday();
    }

    private void onBeforeClick(View v) {
        getBefore();
    }

    private void onDayTabClick(View v) {
        setCurrent((TextView) v);
    }

    /**
     * chartdatas holds ChartPoint items; their labels become the X-axis text by index, and
     * granularity 1 keeps one label per index.
     */
    private void configureAxes(List chartdatas, float minV) {
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(2f);
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setXOffset(16);
        // In voltage mode the axis starts just under the smallest value so small differences
        // between cells show; otherwise it starts at 0.
        leftAxis.setAxisMinimum(isVoltageMode ? minV : 0f);
        leftAxis.setAxisLineWidth(2f);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < chartdatas.size(); i++) {
            ChartPoint cp = (ChartPoint) chartdatas.get(i);
            days.add(cp.getLabel());
        }
        IndexAxisValueFormatter vf = new IndexAxisValueFormatter(days);
        xAxis.setValueFormatter(vf);
    }

    /**
     * GET request with sn, the day as yyyyMMdd, and jm. A result of "1" yields up to four series
     * in a fixed order (capacity, voltage, temperature, current), each added only when its list is
     * non-empty and each with its own fixed color.
     */
    public void getBatData(String day) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("day", day);
        params.put("jm", AppUtils.secretStr(sn));
        // Captured before the request so the callbacks can tell whether a newer request has
        // started.
        final int seq = ++requestSeq;
        OkHttpUtils.get().url("http://apiv7.tracker.example/Terminal/selBatParameterHistory").params(params).build().execute(new StringCallback() {

            // Errors clear the chart, so it does not keep showing the day it last showed.
            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                if (seq != requestSeq) return;
                showToast("加载失败!");
                binding.chart.clear();
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                if (seq != requestSeq) return;
                BatDataResponse response = JSON.parseObject(arg0, BatDataResponse.class);
                if ("1".equals(response.getResult())) {
                    ChangesInfo info = response.getBatData();
                    ChartSeries po;
                    ArrayList posSets = new ArrayList<ChartSeries>();
                    if (info.getPowerChanges().size() > 0) {
                        po = new ChartSeries();
                        po.setData(info.getPowerChanges());
                        po.setLabel("电池容量(%)");
                        po.setColor(Color.parseColor("#70be76"));
                        posSets.add(po);
                    }

                    if (info.getVolChanges().size() > 0) {
                        po = new ChartSeries();
                        po.setData(info.getVolChanges());
                        po.setLabel("电压(V)");
                        po.setColor(Color.parseColor("#49a5fe"));
                        posSets.add(po);
                    }

                    if (info.getTempChanges().size() > 0) {
                        po = new ChartSeries();
                        po.setData(info.getTempChanges());
                        po.setLabel("电池温度(°)");
                        po.setColor(Color.parseColor("#3F51B5"));
                        posSets.add(po);
                    }

                    if (info.getCurChanges().size() > 0) {
                        po = new ChartSeries();
                        po.setData(info.getCurChanges());
                        po.setLabel("电流(A)");
                        po.setColor(Color.parseColor("#EC8B08"));
                        posSets.add(po);
                    }
                    // Cleared before renderChart so the Y axis starts at 0 for these mixed units.
                    isVoltageMode = false;
                    if (posSets.size() > 0) {
                        renderChart(posSets);
                        showLegendOrList(null, true);
                    } else {
                        // When all four lists are empty the chart is cleared without a toast.
                        binding.chart.clear();
                    }
                } else {
                    // Any result other than "1" shows a toast and the no-data text; invalidate
                    // redraws so that text appears.
                    showToast("没有数据!");
                    binding.chart.clear();
                    binding.chart.setNoDataText("没有数据喔~~");
                    binding.chart.invalidate();
                }
            }
        });
    }

    /**
     * Highlights the third tab, labels the date two days before nowTime, and fetches that day.
     */
    public void getBefore() {
        binding.dividerFirst.setVisibility(View.GONE);
        binding.separator.setVisibility(View.GONE);
        binding.dividerSecond.setVisibility(View.VISIBLE);
        binding.caption.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        binding.note.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.highlightText));
        showDay(2);
        // Both formatters use the same default time zone, so the calendar day survives the
        // reformat.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
        try {
            Date now2 = formatter.parse(nowTime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(now2);
            // Calendar.add carries across month and year boundaries, so two days before the 1st of
            // a month falls in the previous month.
            calendar2.add(Calendar.DAY_OF_MONTH, -2);
            String nowTimeLast = formatter2.format(calendar2.getTime());
            if ("0".equals(chartType)) {
                getBatData(nowTimeLast);
            } else {
                getVolData(nowTimeLast);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same as getBefore with no offset: nowTime is only reformatted to yyyyMMdd.
     */
    public void getToday() {
        binding.dividerFirst.setVisibility(View.VISIBLE);
        binding.separator.setVisibility(View.GONE);
        binding.dividerSecond.setVisibility(View.GONE);
        binding.caption.setTextColor(this.getResources().getColor(IntegerIds.highlightText));
        binding.note.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        showDay(0);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
        try {
            Date now2 = formatter.parse(nowTime);
            String nowTimeLast = formatter2.format(now2);

            if ("0".equals(chartType)) {
                getBatData(nowTimeLast);
            } else {
                getVolData(nowTimeLast);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Requests per-cell history; the result is a list of BatteryData, each drawn as its own
     * series, with a color grid in place of the chart legend.
     */
    public void getVolData(String day) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("day", day);
        params.put("jm", AppUtils.secretStr(sn));
        final int seq = ++requestSeq;
        OkHttpUtils.get().url("http://apiv7.tracker.example/Terminal/selCellChangeHistory").params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call arg0, Exception arg1, int arg2) {
                if (seq != requestSeq) return;
                showToast("加载失败!");
                binding.chart.clear();
                // Also hides the grid so the cell labels of an earlier day do not remain.
                findViewById(ViewIds2.batteryGrid).setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                if (seq != requestSeq) return;
                DataResult response = JSON.parseObject(arg0, DataResult.class);
                if ("1".equals(response.getResult())) {
                    List<BatteryData> datas = response.getData();
                    // Sorting by getBattery gives colors and bat labels the same order on every
                    // day loaded.
                    Collections.sort(datas, new Comparator<BatteryData>() {
                        @Override
                        public int compare(BatteryData c1, BatteryData c2) {
                            return c1.getBattery().compareTo(c2.getBattery());
                        }
                    });
                    ArrayList<ChartSeries> posSets = new ArrayList<>();
                    ArrayList<Object> arrayList = new ArrayList<>();

                    for (int i = 0; i < datas.size(); i++) {
                        ChartSeries po = new ChartSeries();
                        po.setData(datas.get(i).getDatas());
                        int[] chartColors = AppConfig.CHART_COLORS;
                        // Colors are taken by index from CHART_COLORS, so the list may hold at
                        // most as many entries as that array. Series get no label because the grid
                        // names them.
                        po.setColor(chartColors[i]);
                        posSets.add(po);
                        ColorTextItem colorTextItem = new ColorTextItem();
                        colorTextItem.setColor(chartColors[i]);
                        // two-digit labels: bat01 .. bat09, bat10 ..
                        if (i < 9) {
                            colorTextItem.setText("bat0" + (i + 1));
                        } else {
                            colorTextItem.setText("bat" + (i + 1));
                        }
                        arrayList.add(colorTextItem);
                    }
                    // Set before renderChart so configureAxes lifts the Y minimum to the lowest
                    // cell value.
                    isVoltageMode = true;
                    // renderChart needs at least one series, so an empty list clears the chart,
                    // hides the grid and returns here.
                    if (posSets.isEmpty()) {
                        binding.chart.clear();
                        findViewById(ViewIds2.batteryGrid).setVisibility(View.GONE);
                        return;
                    }
                    renderChart(posSets);
                    showLegendOrList(arrayList, false);
                } else {
                    showToast("没有数据!");
                    binding.chart.clear();
                    binding.chart.setNoDataText("没有数据喔~~");
                    binding.chart.invalidate();
                    GridView gridView = findViewById(ViewIds2.batteryGrid);
                    gridView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Highlights the second tab, labels the date one day before nowTime, and fetches that day.
     */
    public void getYesterday() {
        binding.dividerFirst.setVisibility(View.GONE);
        binding.separator.setVisibility(View.VISIBLE);
        binding.dividerSecond.setVisibility(View.GONE);
        binding.caption.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        binding.note.setTextColor(this.getResources().getColor(IntegerIds.highlightText));
        binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        showDay(1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");
        try {
            Date now2 = formatter.parse(nowTime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(now2);
            calendar2.add(Calendar.DAY_OF_MONTH, -1);
            String nowTimeLast = formatter2.format(calendar2.getTime());

            if ("0".equals(chartType)) {
                getBatData(nowTimeLast);
            } else {
                getVolData(nowTimeLast);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Inflates the binding that every other method relies on.
     */
    @Override
    protected View createContentView() {
        binding = ChartPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The extras must be read first because the first fetch inside readIntentExtras needs nowTime
     * and chartType; the click listeners are wired only after that request starts.
     */
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        readIntentExtras();
        setupDefaults();
        initViews();
    }

    /**
     * Opens a dialog picker with year, month and day columns only, limited to the ten years up to
     * nowTime's date and starting on that date. A chosen date goes onto the tapped view, updates
     * the tab indicator, and fetches that day.
     */
    public void setCurrent(final TextView v) {

        org.joda.time.format.DateTimeFormatter sdf = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss");
        // Joda's parse drops the time part, and it throws rather than returning null when nowTime
        // does not match the pattern.
        org.joda.time.LocalDate now = org.joda.time.LocalDate.parse(nowTime, sdf);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0 and Joda months at 1, hence the - 1; the time-of-day fields
        // keep the current clock values.
        startDate.set(now.getYear() - 10, now.getMonthOfYear() - 1, now.getDayOfMonth());
        endDate.set(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v1) {//选中事件回调
                // Converts using the default time zone, so the day shown matches the date picked
                // in the dialog.
                org.joda.time.LocalDate selected = org.joda.time.LocalDate.fromDateFields(date);
                v.setText(selected.toString(DateTimeFormat.forPattern("yyyy年MM月dd日")));
                setDateIndicator(selected);

                String selectway = selected.toString("yyyyMMdd");
                if ("0".equals(chartType)) {
                    getBatData(selectway);
                } else {
                    getVolData(selectway);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(this.getResources().getColor(IntegerIds.highlightText))
                .setCancelColor(this.getResources().getColor(IntegerIds.highlightText))
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setLabel("", null, null, null, null, null)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    /**
     * Matches the chosen date against nowTime, one day before and two days before, and styles the
     * same tab as getToday, getYesterday or getBefore. Any other date removes every highlight.
     */
    public void setDateIndicator(org.joda.time.LocalDate date) {
        org.joda.time.format.DateTimeFormatter sdf = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss");
        org.joda.time.LocalDate now = org.joda.time.LocalDate.parse(nowTime, sdf);
        if (date.isEqual(now)) {
            binding.dividerFirst.setVisibility(View.VISIBLE);
            binding.separator.setVisibility(View.GONE);
            binding.dividerSecond.setVisibility(View.GONE);
            binding.caption.setTextColor(this.getResources().getColor(IntegerIds.highlightText));
            binding.note.setTextColor(this.getResources().getColor(IntegerIds.normalText));
            binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        } else if (date.isEqual(now.minusDays(1))) {
            binding.dividerFirst.setVisibility(View.GONE);
            binding.separator.setVisibility(View.VISIBLE);
            binding.dividerSecond.setVisibility(View.GONE);
            binding.caption.setTextColor(this.getResources().getColor(IntegerIds.normalText));
            binding.note.setTextColor(this.getResources().getColor(IntegerIds.highlightText));
            binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        } else if (date.isEqual(now.minusDays(2))) {
            binding.dividerFirst.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
            binding.dividerSecond.setVisibility(View.VISIBLE);
            binding.caption.setTextColor(this.getResources().getColor(IntegerIds.normalText));
            binding.note.setTextColor(this.getResources().getColor(IntegerIds.normalText));
            binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.highlightText));
        } else {
            // INVISIBLE rather than GONE keeps the space of the underlines, so the tab row does
            // not shift.
            binding.dividerFirst.setVisibility(View.INVISIBLE);
            binding.separator.setVisibility(View.INVISIBLE);
            binding.dividerSecond.setVisibility(View.INVISIBLE);
            binding.caption.setTextColor(this.getResources().getColor(IntegerIds.normalText));
            binding.note.setTextColor(this.getResources().getColor(IntegerIds.normalText));
            binding.valueFirst.setTextColor(this.getResources().getColor(IntegerIds.normalText));
        }
    }

    /**
     * Writes nowTime minus days into the date label; days 2 gives the date two days before
     * nowTime, in the yyyy年MM月dd日 pattern.
     */
    public void showDay(int days) {
        org.joda.time.format.DateTimeFormatter sdf = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss");
        org.joda.time.LocalDate now = org.joda.time.LocalDate.parse(nowTime, sdf);
        org.joda.time.LocalDate before = now.minusDays(days);
        String beforeday = before.toString(DateTimeFormat.forPattern("yyyy年MM月dd日"));
        binding.valueSecond.setText(beforeday);
    }
}
