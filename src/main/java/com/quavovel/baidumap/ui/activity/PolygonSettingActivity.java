/*
 * Lets the user choose which terminals a polygon fence covers, name the fence, and then save or
 * delete it through HTTP calls. initData reads the fence id, coordinates, preselected serials and
 * other settings from the launching intent, wires the views and fetches the first page of
 * terminals. After that, the pull-to-refresh layout pages through the same list via
 * loadTerminalPage, and pageNum and noMoreData are shared between the listener and the response
 * callbacks. Each loaded terminal starts checked when its serial occurs in snList. sureFence
 * rebuilds snList and tName from the checked rows and posts them with the fence data. Both save
 * and delete post a RefreshEvent and close the screen when the server returns result 1.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import app.adapter.PolygonSettingAdapter;
import app.base.BaseActivity;
import app.model.TerminalCheck;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds2;
import app.ui.binding.SearchListBinding2;
import app.event.RefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class PolygonSettingActivity extends BaseActivity {

    private SearchListBinding2 binding;
    private PolygonSettingAdapter adapter;
    private ArrayList<TerminalCheck> terminals;
    /**
     * Comma-separated serials of the terminals tied to the fence. It is seeded from the intent,
     * read when rows load to preset their check state, and rebuilt from the checked rows by
     * sureFence.
     */
    private String snList;
    /**
     * Sent unchanged as the aco field on save; it defaults to 1 when the intent omits it.
     */
    private int aco;
    /**
     * Id of the fence being edited, or 0 when the intent omits it. In that case sureFence sends no
     * id field and the delete request sends id 0.
     */
    private int fenceId;
    /**
     * Polygon coordinate string sent as lonlattwo on save. onNewIntent replaces it when the
     * activity receives a new intent.
     */
    private String latLon;
    /**
     * Passed on to PolygonActivity by onMapClick; the save request does not use them.
     */
    private String lat, lon;
    /**
     * Comma-separated tName values of the checked terminals, built by sureFence in the same order
     * as snList.
     */
    private String tName;
    /**
     * Backed by the "CarGps" store. Every request reads its "vid" value and sends it as vipId.
     */
    private PreferenceStore prefs;

    /**
     * 1-based page index for the terminal list. Each request asks for pageSize 100, so page 2
     * starts at the 101st terminal.
     */
    private int pageNum = 1;
    /**
     * Set once a load-more returns an empty page. From then on, a load-more gesture stops at once
     * with a toast and sends no request, until a pull-to-refresh clears the flag.
     */
    private boolean noMoreData = false;
    @Override
    protected View createContentView() {
        binding = SearchListBinding2.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When the activity receives a new intent, it takes the new polygon coordinates and asks again
     * for an address near the first point; on success that address overwrites the name field.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        latLon = intent.getStringExtra("latlon");
        String firstlon = intent.getStringExtra("firstlon");
        String firstLat = intent.getStringExtra("firstlat");
        loadHotAddress(firstlon, firstLat);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        prefs = new PreferenceStore(this, "CarGps");
        terminals = new ArrayList<>();
        snList = intent.getStringExtra("snList");
        aco = intent.getIntExtra("aco", 1);
        fenceId = intent.getIntExtra("fenceId", 0);
        latLon = intent.getStringExtra("latlon");
        tName = intent.getStringExtra("tname");
        String wlName = intent.getStringExtra("wlname");

        // A flag of "0" hides the map entry and the delete button, leaving only naming and
        // terminal selection. Any other value, including a missing extra, shows both.
        String flag = intent.getStringExtra("flag");
        if ("0".equals(flag)) {
            binding.content.setVisibility(View.GONE);
            binding.cancel.setVisibility(View.GONE);
        } else {
            binding.content.setVisibility(View.VISIBLE);
            binding.cancel.setVisibility(View.VISIBLE);
            binding.cancel.setOnClickListener(this::onAddClick);
        }

        String firstlon = intent.getStringExtra("firstlon");
        String firstLat = intent.getStringExtra("firstlat");
        // A fence name passed in the intent is shown as is. Otherwise the name field is filled
        // from the address lookup for the first polygon point.
        if (StringUtils.isNotBlank(wlName)) {
            binding.searchInput.setText(wlName);
        } else {
            loadHotAddress(firstlon, firstLat);
        }

        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");

        binding.content.setOnClickListener(this::onMapClick);
        binding.nativeExpressContainer2.setLeftbtnClickListener(this::onBackClick);

        binding.refreshLayout.setOnRefreshLoadmoreListener(
                new OnRefreshLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        // At the end of the data, the spinner stops immediately and nothing is
                        // requested; otherwise the next page is fetched and appended.
                        if (noMoreData) {
                            binding.refreshLayout.finishLoadmore(0);
                            showToast(getResources().getString(StringIds.noData));
                        } else {
                            pageNum++;
                            loadTerminalPage();
                        }
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // A refresh starts over: it clears the end marker and the rows, redraws
                        // the now-empty list, and reloads from page 1.
                        if (noMoreData) {
                            noMoreData =false;
                        }
                        if (terminals != null) {
                            terminals.clear();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        pageNum = 1;
                        loadTerminalPage();
                    }
                }
        );

        binding.contentHt.setOnClickListener(this::onSureClick);
        // The first load goes through loadTerminalList, which shows the full-screen loading
        // indicator and builds the adapter. Pull gestures use loadTerminalPage afterwards.
        loadTerminalList();
    }

    /**
     * Asks the server for an address near the given point. When result is 1, the returned datas
     * string is written into the name field; errors and other results leave the field unchanged.
     * jm is derived from the longitude alone by AppUtils.secretStr.
     */
    private void loadHotAddress(String firstlon, String firstLat) {
        Map<String, String> map = new HashMap<>();
        map.put("lat", firstLat);
        map.put("lon", firstlon);
        String md5Key = AppUtils.secretStr(firstlon);
        map.put("jm", md5Key);
        OkHttpUtils.get().url("https://api.tracker.example/Address/selHotAddress").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                JSONObject jsonObject = JSON.parseObject(response);
                int result = jsonObject.getIntValue("result");
                if (result == 1) {
                    String datas = jsonObject.getString("datas");
                    binding.searchInput.setText(datas);
                } else {
                    String msg = jsonObject.getString("msg");
                }
            }
        });
    }


    /**
     * Fetches page pageNum and appends its rows to terminals. The caller must first clear the list
     * (refresh) or advance pageNum (load more). Whichever refresh or load-more animation is
     * running is ended in every outcome.
     */
    private void loadTerminalPage() {
        showProgressDialog("加载中");
        String secret = prefs.getString("vid");
        Map<String, String> map = new HashMap<>();
        map.put("vipId", secret);
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize","100");
        // jm is derived from the same vid value by AppUtils.secretStr and sent alongside it.
        map.put("jm", AppUtils.secretStr(secret));

        OkHttpUtils.get().url("https://api.tracker.example/tbtermpolygon/getTerminalList").params(map).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if(binding.refreshLayout.isLoading()) {
                            binding.refreshLayout.finishLoadmore(false);
                        }
                        if(binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        JSONObject jsonObject = JSON.parseObject(response);
                        int result = jsonObject.getIntValue("result");
                        if (result == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("datas");
                            // Only a non-empty page ends the animations here and adds rows. An
                            // empty or missing datas array falls to the branch below.
                            if (jsonArray != null && jsonArray.size() > 0) {
                                if (binding.refreshLayout.isRefreshing()) {
                                    binding.refreshLayout.finishRefresh();
                                }
                                if (binding.refreshLayout.isLoading()) {
                                    binding.refreshLayout.finishLoadmore();
                                }

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    TerminalCheck terminalCheck = JSON.parseObject(jsonArray.getString(i), TerminalCheck.class);
                                    // A row starts checked when its serial occurs within snList.
                                    // The check field holds the string "1" or "0", which the
                                    // adapter and sureFence compare against.
                                    if (snList != null && snList.contains(terminalCheck.getSn())) {
                                        terminalCheck.setCheck("1");
                                    } else {
                                        terminalCheck.setCheck("0");
                                    }
                                    terminals.add(terminalCheck);
                                }
                                // The adapter is created once, on the first non-empty page when
                                // none exists yet. Later pages reuse it and only notify it.
                                if (adapter == null) {
                                    initAdapter();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page during load-more marks the end of the data. An
                                // empty page during a refresh only stops the animation, so a later
                                // load-more still sends a request.
                                if (binding.refreshLayout.isLoading()) {
                                    binding.refreshLayout.finishLoadmore();
                                    noMoreData = true;
                                } else if (binding.refreshLayout.isRefreshing()) {
                                    binding.refreshLayout.finishRefresh();
                                }
                                showToast("暂无数据");
                            }
                        } else {
                            if (binding.refreshLayout.isRefreshing()) {
                                binding.refreshLayout.finishRefresh();
                            }
                            if (binding.refreshLayout.isLoading()) {
                                binding.refreshLayout.finishLoadmore();
                            }
                            showToast("暂无数据");
                        }

                    }
                }
        );
    }

    /**
     * Initial load. It sends the same request as loadTerminalPage for the current pageNum and
     * appends the rows. It then binds a new adapter when any rows exist, or shows a no-data toast
     * otherwise.
     */
    private void loadTerminalList() {
        showLoading("加载中");
        String secret = prefs.getString("vid");
        Map<String, String> map = new HashMap<>();
        map.put("vipId", secret);
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize","100");
        map.put("jm", AppUtils.secretStr(secret));
        OkHttpUtils.get().url("https://api.tracker.example/tbtermpolygon/getTerminalList").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                JSONObject jsonObject = JSON.parseObject(response);
                int result = jsonObject.getIntValue("result");
                if (result == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        TerminalCheck terminalCheck = JSON.parseObject(jsonArray.getString(i), TerminalCheck.class);
                        if (snList != null && snList.contains(terminalCheck.getSn())) {
                            terminalCheck.setCheck("1");
                        } else {
                            terminalCheck.setCheck("0");
                        }
                        terminals.add(terminalCheck);
                    }

                    if (terminals != null && terminals.size() > 0) {
                        initAdapter();
                    } else {
                        showToast(getResources().getString(StringIds.noData));
                    }
                } else {
                    String msg = jsonObject.getString("msg");

                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    }
                    if (binding.refreshLayout.isLoading()) {
                        binding.refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Binds a new PolygonSettingAdapter to the shared terminals list, so rows appended later
     * appear after notifyDataSetChanged. snList is passed as it stands at this moment.
     */
    private void initAdapter() {
        adapter = new PolygonSettingAdapter(this, terminals,snList);
        binding.listView.setAdapter(adapter);
    }

    /**
     * The cancel button is shown only when flag is not "0". It opens the delete confirmation.
     */
    private void onAddClick(View view) {
        showDeleteDialog();
    }

    /**
     * Opens PolygonActivity with the fence id and the lat/lon extras received at launch.
     */
    private void onMapClick(View view) {
        Intent intent = new Intent(this, PolygonActivity.class);
        intent.putExtra("fenceId", fenceId);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSureClick(View view) {
        sureFence();
    }


    /**
     * The dialog is dismissed before the request is sent, so it closes whatever the request's
     * outcome.
     */
    private void onConfirmDelete(Dialog dialog, View view) {
        dialog.dismiss();
        doDelPolygon();
    }

    /**
     * Builds the confirmation from the deleteDialog layout. The close button only dismisses it;
     * the confirm text runs onConfirmDelete.
     */
    private void showDeleteDialog() {
        Dialog dialog = myShowDialog(LayoutIds.deleteDialog);
        ImageButton closeImg = dialog.findViewById(ViewIds2.dialogClose);
        TextView contentText = dialog.findViewById(ViewIds2.dialogContent);
        closeImg.setOnClickListener(view -> dialog.dismiss());
        contentText.setText("您确认要删除当前多边形围栏吗？");

        TextView sureTv = dialog.findViewById(ViewIds2.dialogConfirm);
        sureTv.setOnClickListener(view -> {
            onConfirmDelete(dialog, view);
        });

    }


    /**
     * Posts a JSON body with the fence id, vipId and jm to the delete endpoint. On result 1 it
     * posts a RefreshEvent so subscribers can reload, then finishes. A failed call only prints the
     * stack trace.
     */
    public void doDelPolygon() {
        String secret = prefs.getString("vid");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", fenceId);
        jsonObject.put("vipId", secret);
        String md5Key = AppUtils.secretStr(secret);
        jsonObject.put("jm", md5Key);

        OkHttpUtils.postString().url("https://api.tracker.example/tbtermpolygon/delWlById")
                .content(jsonObject.toJSONString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        int result = jsonObject.getIntValue("result");
                        if (result == 1) {
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();
                        } else {
                            String msg = jsonObject.getString("msg");
                        }
                    }
                }
        );
    }

    /**
     * Saves the fence. It needs a non-blank name and at least one checked terminal; otherwise it
     * shows a message and sends nothing.
     */
    public void sureFence() {
        final String secret = prefs.getString("vid");
        final String fenceName = binding.searchInput.getText().toString();

        if (StringUtils.isBlank(fenceName)) {
            showToast("请输入围栏名称!");
            return;
        }

        // Both strings are rebuilt from the current row states, which replaces the values that
        // came with the intent.
        snList = "";
        tName = "";
        // For example, rows A (check "1"), B ("0") and C ("1") give snList "A,C," and the matching
        // tName values. Each string ends in one comma, which is trimmed below.
        for (TerminalCheck terminalCheck : terminals) {
            if ("1".equals(terminalCheck.getCheck())) {
                snList = snList + terminalCheck.getSn() + ",";
                tName = tName + terminalCheck.gettName() + ",";
            }
        }

        // A non-blank snList means at least one row was checked.
        if (StringUtils.isNotBlank(snList)) {
            // drop the trailing separators
            snList = snList.substring(0, (snList.length() - 1));
            tName = tName.substring(0, (tName.length() - 1));

            showLoading("加载中");
            JSONObject jsonObject = new JSONObject();
            // With fenceId 0 the body carries no id field.
            if (fenceId > 0) {
                jsonObject.put("id", fenceId);
            }
            jsonObject.put("vipId", secret);
            jsonObject.put("jm", AppUtils.secretStr(secret));
            jsonObject.put("sn", snList);
            jsonObject.put("tname", tName);
            jsonObject.put("lonlattwo", latLon);
            jsonObject.put("aco", aco);
            jsonObject.put("typ", 2);
            jsonObject.put("wlname", fenceName);

            OkHttpUtils.postString().url("https://api.tracker.example/tbtermpolygon")
                    .mediaType(MediaType.parse("application/json; " +
                            "charset=utf-8"))
                    .content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoading();
                            // A message appears only when the device has no network; other
                            // failures just close the loading indicator.
                            boolean netAvailable = NetworkUtils.isNetAvailable(PolygonSettingActivity.this);
                            if (!netAvailable) {
                                showToast("无网络连接");
                            }

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideLoading();
                            // An empty body is skipped. Here result is read as a string and must
                            // equal "1" for the screen to refresh listeners and close.
                            if (!"".equals(response)) {
                                JSONObject json = JSON.parseObject(response);
                                String result = json.getString("result");
                                if ("1".equals(result)) {
                                    EventBus.getDefault().post(new RefreshEvent());
                                    finish();
                                }
                            }
                        }
                    });

        } else {
            showTips("请选择围栏关联设备!");
        }
    }

}
