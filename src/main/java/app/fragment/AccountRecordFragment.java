/*
 * Shows a terminal's ACC records for a chosen time window, loading them page by page from a remote
 * list endpoint into a ListView inside a pull-to-refresh layout. createView looks up the views.
 * initData then reads the "sn" and "nowtime" arguments, sets a 31-day window ending at nowtime,
 * loads the first page and wires the listeners. Dates appear as yyyy/MM/dd HH:mm:ss in the two
 * text views and are sent as yyyy-MM-dd HH:mm:ss from startTime and endTime. fetchRecords replaces
 * the list and binds a new adapter, while fetchPage appends the page held in page for refresh and
 * load-more; noMoreData stops load-more after the server answers result "0".
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.activity.StatisticsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.ItemListAdapter;
import app.base.BaseFragment;
import app.common.AppUtils;
import app.model.TermRecord;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds2;

import com.bigkoo.pickerview.TimePickerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 描述：终端 ACC 记录列表
 */
public class AccountRecordFragment extends BaseFragment {

    ListView listView;
    SmartRefreshLayout refreshLayout;
    TextView startTimeView;
    TextView endTimeView;
    RelativeLayout queryLayout;

    /**
     * Terminal serial from the "sn" argument, sent as a query parameter and also passed to
     * AppUtils.secretStr to build the "jm" parameter.
     */
    private String sn;
    /**
     * Request-format (dash-separated) bounds of the query window; written by initData and getAcc
     * and read by both fetch methods.
     */
    private String startTime;
    private String endTime;
    private ItemListAdapter adapter;
    /**
     * Raw list shared by both fetch paths and the adapter; it stays null until the first
     * successful response, so every clear is guarded by a null check.
     */
    private List records;
    /**
     * 1-based page number sent as "current" by fetchPage; reset to 1 by a refresh and by a new
     * query.
     */
    int page = 1;
    /**
     * Set when a load-more page comes back with result "0"; while it is set, onLoadmore ends at
     * once instead of sending a request.
     */
    private boolean noMoreData = false;
    private StatisticsActivity activity;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // getArguments must be non-null, and nowtime must match the slash format or parsing fails.
        sn = bundle.getString("sn");
        String nowTime = bundle.getString("nowtime");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // 默认结束时间为当前时间,开始时间为当前时间的上一个月
            Date now = sdf2.parse(nowTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);// 此处可换为具体日期
            Date next = calendar.getTime();
            // Stepping back 31 days keeps the clock time, so 10:00 on some day gives a start at
            // 10:00 31 days earlier; getAcc accepts that span because its whole-day count is
            // exactly 31.
            calendar.add(Calendar.DATE, -31);
            Date before = calendar.getTime();
            startTimeView.setText(sdf2.format(before));
            endTimeView.setText(sdf2.format(next));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The text views get the display format, while the fields get the request format sent
            // to the server.
            startTime=sdf.format(before);
            endTime=sdf.format(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first load goes through fetchRecords, which builds the adapter; fetchPage creates
        // one only when records is still null.
        fetchRecords();

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a page has returned result "0", no request is made; finishLoadmore(0)
                // closes the footer with no delay.
                if(isNoMoreData()){
                    refreshLayout.finishLoadmore(0);
                    showToast(context.getResources().getString(StringIds.noMoreData));
                    return;
                }
                // The page is advanced before fetching so that fetchPage sends the next page
                // number.
                page++;
                fetchPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over from page 1, so the end-of-data flag and the old rows are
                // dropped before the request.
                if(isNoMoreData()){
                    setNoMoreData(false);
                }
                if(records!=null){
                    records.clear();
                }
                page=1;
                fetchPage();
            }
        });
        startTimeView.setOnClickListener(this::onStartTimeClick);
        endTimeView.setOnClickListener(this::onEndTimeClick);
        queryLayout.setOnClickListener(this::onQueryClick);
    }

    /**
     * Each call creates a new adapter over the given list, so the previous adapter's rows are
     * replaced as a whole.
     */
    private void bindList(List records) {
        adapter =new ItemListAdapter(context,records);
        listView.setAdapter(adapter);
    }

    /**
     * Loads page 1 of the current window behind a progress dialog and, on result "1", rebuilds the
     * list through showRecords. It serves the first load and every query; a network error only
     * dismisses the dialog.
     */
    private void fetchRecords(){
        if(records!=null){
            records.clear();
        }
        this.showProgressDialog("加载中...");
        // pageSize is 100 here and in fetchPage, so each response holds at most 100 records.
        OkHttpUtils.get().url("http://apiv7.service.example/Terminal/selAccList").addParams("sn",sn)
                .addParams("current","1").addParams("pageSize","100")
                .addParams("startTime",startTime).addParams("endTime",endTime)
                .addParams("jm", AppUtils.secretStr(sn)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        System.out.println("--"+response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        if("1".equals(jsonObject.getString("result"))){
                            JSONObject datas = jsonObject.getJSONObject("datas");
                            JSONArray recordsArr = datas.getJSONArray("records");
                            // The list is emptied again before filling, so only this response's
                            // rows remain.
                            if(records==null){
                                records=new ArrayList();

                            }else {
                                records.clear();
                            }
                            for(int i=0;i<recordsArr.size();i++){
                                // Each array entry is turned back into a string and parsed into a
                                // TermRecord.
                                TermRecord termRecord = JSON.parseObject(recordsArr.getString(i), TermRecord.class);
                                records.add(termRecord);
                            }
                            showRecords(records);
                        }
                    }
                });
    }

    private void showRecords(List records){
        bindList(records);
    }

    /**
     * Requests the page number in page for refresh and load-more, appends its rows to records and
     * closes whichever indicator is active. Result "0" on load-more marks the end of data, and on
     * refresh shows an empty-data toast. Any other result, or a network error, closes the
     * indicators as failed.
     */
    private void fetchPage(){
        OkHttpUtils.get().url("http://apiv7.service.example/Terminal/selAccList").addParams("sn",sn)
                .addParams("current",String.valueOf(page)).addParams("pageSize","100")
                .addParams("startTime",startTime).addParams("endTime",endTime)
                .addParams("jm", AppUtils.secretStr(sn)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(refreshLayout.isLoading()){
                            refreshLayout.finishLoadmore(false);
                        }
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("=="+response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        if("1".equals(jsonObject.getString("result"))){
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh();
                            }
                            if(refreshLayout.isLoading()){
                                refreshLayout.finishLoadmore();
                            }
                            JSONObject datas = jsonObject.getJSONObject("datas");
                            JSONArray recordsArr = datas.getJSONArray("records");
                            // When no list exists yet, one is created and bound here so that
                            // notifyDataSetChanged below has an adapter.
                            if(records==null){
                                records=new ArrayList();
                                bindList(records);
                            }
                            for(int i=0;i<recordsArr.size();i++){
                                TermRecord termRecord = JSON.parseObject(recordsArr.getString(i), TermRecord.class);
                                records.add(termRecord);
                            }
                            adapter.notifyDataSetChanged();
                        }else if("0".equals(jsonObject.getString("result"))){
                            if(refreshLayout.isLoading()){
                                refreshLayout.finishLoadmore();
                                setNoMoreData(true);
                                showToast(context.getResources().getString(StringIds.noMoreData));
                            }else {
                                if(refreshLayout.isRefreshing()){
                                    refreshLayout.finishRefresh();
                                }
                                showToast("暂无数据");
                            }
                        }else {
                            if(refreshLayout.isLoading()){
                                refreshLayout.finishLoadmore(false);
                            }
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.finishRefresh(false);
                            }
                            showToast("数据异常");
                        }
                    }
                });
    }

    private void onStartTimeClick(View view){
        showStartTime();
    }
    private void onEndTimeClick(View view){
        showEndTime();
    }
    private void onQueryClick(View view){
        getAcc();
    }

    /**
     * Reads both text views, converts them to the request format and checks the window before
     * reloading page 1. The end must not be before the start. The whole-day count, taken by
     * integer division of the millisecond gap, must not exceed 31: a gap of 31 days and 23 hours
     * counts as 31 and passes, while 32 days is refused.
     */
    public void getAcc(){
        // The fields are reassigned before validation, so they hold the new range even when a
        // check below returns early.
        startTime=startTimeView.getText().toString();
        endTime=endTimeView.getText().toString();
        SimpleDateFormat format =  new  SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date parse = format.parse(startTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startTime=sdf.format(parse);
            Date parse1 = format.parse(endTime);
            endTime=sdf.format(parse1);
            if(parse.after(parse1)){
                showToast("开始时间不能大于结束时间");
                return;
            }
            long days= (parse1.getTime()-parse.getTime())/(1000*60*60*24);
            if(days>31){
                showToast("时间间隔不能超过31天");
                return;
            }
            // A new query restarts paging and clears the end flag, so load-more works again for
            // the new window.
            page=1;
            setNoMoreData(false);
            fetchRecords();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Sets the view fields that initData and the listeners use, so this must run before
        // initData.
        View view = View.inflate(context, LayoutIds.fragmentAccountRecord, null);
        activity = (StatisticsActivity) getActivity();
        listView=(ListView)view.findViewById(ViewIds2.recordList);
        refreshLayout=(SmartRefreshLayout)view.findViewById(ViewIds2.refreshLayout);
        startTimeView=(TextView) view.findViewById(ViewIds2.startTime);
        endTimeView=(TextView) view.findViewById(ViewIds2.endTime);
        queryLayout=(RelativeLayout) view.findViewById(ViewIds2.queryLayout);
        return view;
    }


    /**
     * Opens a date-time picker set to the current end time and limited to the three years up to
     * nowtime. The chosen value is only written to endTimeView and takes effect on the next query.
     */
    public void showEndTime() {
        Bundle bundle = getArguments();
        String nowTime = bundle.getString("nowtime");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(sdf2.parse(endTimeView.getText().toString()));// 此处可换为具体日期
            Date now = sdf2.parse(nowTime);
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(now);// 此处可换为具体日期
            // 可选范围的起点为三年前
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(now);// 此处可换为具体日期
            endDate.add(Calendar.YEAR, -3);
            // 时间选择器
            TimePickerView pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    endTimeView.setText(sdf.format(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, true})
                    .setSubmitColor(context.getResources().getColor(IntegerIds.pickerButton))
                    .setCancelColor(context.getResources().getColor(IntegerIds.pickerButton))
                    .isDialog(true)
                    .setRangDate(endDate, startDate)
                    .setDate(selectedDate)
                    .build();
            // setRangDate above takes the earlier bound first, so endDate (three years back) is
            // the lower limit and startDate (nowtime) the upper one; the six true flags in setType
            // show every field from year to second, matching the slash format.
            pvCustomTime.setKeyBackCancelable(false);
            pvCustomTime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same picker as showEndTime, but it starts from startTimeView and writes the choice back to
     * it; only ParseException is caught here.
     */
    public void showStartTime() {
        SimpleDateFormat sdf2 = new  SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Bundle bundle = getArguments();
        String nowTime = bundle.getString("nowtime");
        try {
            Date now = sdf2.parse(nowTime);
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(now);// 此处可换为具体日期
            // 可选范围的起点为三年前
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(now);// 此处可换为具体日期
            endDate.add(Calendar.YEAR,-3);
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(sdf2.parse(startTimeView.getText().toString()));// 此处可换为具体日期
            // 时间选择器
            TimePickerView pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    startTimeView.setText(sdf.format(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, true})
                    .setSubmitColor(context.getResources().getColor(IntegerIds.pickerButton))
                    .setCancelColor(context.getResources().getColor(IntegerIds.pickerButton))
                    .isDialog(true)
                    .setDate(selectedDate)
                    .setRangDate(endDate, startDate)
                    .build();
            pvCustomTime.setKeyBackCancelable(false);
            pvCustomTime.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private boolean isNoMoreData(){
        return noMoreData;
    }

    private void setNoMoreData(boolean b){
        this.noMoreData=b;
    }

}
