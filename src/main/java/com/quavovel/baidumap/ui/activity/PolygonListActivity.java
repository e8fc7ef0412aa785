/*
 * Shows the user's polygon fences in a pull-to-refresh list and lets them open, add, delete or
 * switch one on or off. initData reads the lat/lon extras, creates the preference store and the
 * shared fenceList, wires the listeners and starts loadPolygonList. Later pull-to-refresh gestures
 * clear the list and fetch it again through refreshPolygonList. Both fetches append parsed
 * TrackInfo items to fenceList and rebuild the adapter over it, so click positions index straight
 * into fenceList. EventBus RefreshEvents and successful deletes end either in inserting one fence
 * at the top or in a full re-fetch.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.adapter.PolygonListAdapter;
import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.event.RefreshEvent;
import app.model.TrackInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.res.StringIds;
import app.ui.binding.RefreshListBinding;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PolygonListActivity extends BaseActivity {

    private RefreshListBinding binding;
    private PolygonListAdapter adapter;
    private PreferenceStore prefs;
    /**
     * Holds TrackInfo items in display order, and item clicks, setFenceToggle and goPolygonSetting
     * all index into it by list position. onDestroy sets it to null, and the network callbacks
     * check for that to drop replies that arrive after the screen is gone.
     */
    private ArrayList fenceList;
    /**
     * Cleared at the start of every pull-to-refresh; set only when a load-more reply has no datas
     * array.
     */
    private boolean noMoreData = false;
    private int page = 1;
    /**
     * Read from the launching intent's "lat" and "lon" extras and passed on unchanged to
     * PolygonActivity and PolygonSettingActivity.
     */
    private String latitude;
    private String longitude;

    /**
     * Fetches the whole fence list again for the pull-to-refresh gesture. The request carries the
     * stored vid as vipId and the jm value that AppUtils.secretStr derives from it. onRefresh has
     * already cleared fenceList, so the reply replaces the list rather than extending it.
     */
    private void refreshPolygonList() {
        String vipid  = prefs.getString("vid");
        String jmStr = AppUtils.secretStr(vipid);
        HashMap<String, String> params = new HashMap<>();
        params.put("vipId",vipid);
        params.put("jm",jmStr);
        OkHttpUtils.get()
            .url("https://api.fleet-tracker.example/tbtermpolygon/getWlList")
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // fenceList is null only after onDestroy, so a reply that arrives after the
                    // activity is destroyed is dropped here.
                    if (fenceList == null) {
                        return;
                    }
                    JSONObject jo = JSON.parseObject(response);

                    // A result of 1 marks success; getIntValue gives 0 when the key is missing, so
                    // such a reply takes the failure branch.
                    int result = jo.getIntValue("result");
                    if (result == 1) {
                        JSONArray data = jo.getJSONArray("datas");
                        if (data != null && data.size() >= 0) {
                            //可以刷新
                            if (binding.refresh.isRefreshing()) {
                                binding.refresh.finishRefresh();
                            }
                            if (binding.refresh.isLoading()) {
                                binding.refresh.finishLoadmore();
                            }

                            // Each element is turned back into a string, parsed into a TrackInfo
                            // and appended after whatever the list already holds.
                            for (int i = 0; i < data.size(); i++) {
                                TrackInfo fi = JSON.parseObject(data.getString(i), TrackInfo.class);
                                fenceList.add(fi);
                            }

                            // Every successful refresh builds a fresh adapter over fenceList
                            // instead of notifying the existing one.
                            initAdapter();


                        } else {
                            // With no datas array, a pending load-more is treated as the end of
                            // the data; otherwise only the refresh spinner stops. Either way a
                            // toast is shown.
                            if (binding.refresh.isLoading()) {
                                binding.refresh.finishLoadmore();
                                noMoreData = true;
                            } else {
                                if (binding.refresh.isRefreshing()) {
                                    binding.refresh.finishRefresh();
                                }
                            }

                            showToast("暂无数据");
                        }

                    } else {
                        if (binding.refresh.isRefreshing()) {
                            binding.refresh.finishRefresh();
                        }
                        if (binding.refresh.isLoading()) {
                            binding.refresh.finishLoadmore();
                        }
                        showToast("暂无数据");
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Passing false ends the spinners in their failed state, and fenceList,
                    // already cleared by onRefresh, stays empty.
                    if (binding.refresh.isLoading()) {
                        binding.refresh.finishLoadmore(false);
                    }
                    if (binding.refresh.isRefreshing()) {
                        binding.refresh.finishRefresh(false);
                    }
                }
            });
    }


    /**
     * Initial load, shown behind a loading dialog. The adapter is created here, after a
     * successful reply, or by the first refresh or fence event.
     */
    private void loadPolygonList() {
        // Both callbacks hide the dialog first, so it closes whether the request succeeds or
        // fails.
        showLoading("加载中");
        String vipid  = prefs.getString("vid");
        String jmStr = AppUtils.secretStr(vipid);
        HashMap<String, String> params = new HashMap<>();
        params.put("vipId",vipid);
        params.put("jm",jmStr);
        OkHttpUtils.get()
            .url("https://api.fleet-tracker.example/tbtermpolygon/getWlList")
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    hideLoading();
                    if (fenceList == null) {
                        return;
                    }
                    JSONObject jo = JSON.parseObject(response);
                    int result = jo.getIntValue("result");
                    String msg = jo.getString("msg");
                    if (result == 1) {
                        JSONArray data = jo.getJSONArray("datas");
                        // Unlike refreshPolygonList, this success path does not check datas for
                        // null. Items are appended to fenceList, which initData created empty just
                        // before this call.
                        for (int i = 0; i < data.size(); i++) {
                            TrackInfo fi = JSON.parseObject(data.getString(i), TrackInfo.class);
                            fenceList.add(fi);
                        }

                        if (fenceList == null || fenceList.size() < 0) {
                            showToast(getResources().getString(StringIds.empty_list));
                        } else {
                            // The adapter is first built here; until a load succeeds it stays
                            // null, which onEventMainThread checks for.
                            initAdapter();

                        }

                    } else {
                        // On a result other than 1, only pending spinners are stopped, with no
                        // toast and no adapter.
                        if (binding.refresh.isRefreshing()) {
                            binding.refresh.finishRefresh();
                        }
                        if (binding.refresh.isLoading()) {
                            binding.refresh.finishLoadmore();
                        }
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoading();
                }
            });


    }


    /**
     * Binds a new PolygonListAdapter built over fenceList, replacing any adapter the list view had
     * before.
     */
    private void initAdapter() {
        adapter = new PolygonListAdapter(PolygonListActivity.this, fenceList);
        binding.list.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        goAddPolygon();
    }


    @Override
    protected View createContentView() {
        binding = RefreshListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, which skips registering again when the activity
        // restarts.
        EventBus.getDefault().unregister(this);
        if (fenceList != null) {
            fenceList.clear();
            // Setting the list to null tells pending network callbacks to ignore their replies.
            fenceList = null;
        }
    }


    /**
     * Runs on the main thread, so the list and adapter can be changed directly. An event carrying
     * a fence puts it at the top, first creating the adapter if no load has succeeded yet. An
     * event without one calls autoRefresh, which runs onRefresh and fetches everything again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        Log.e("polygon", "通知收到:" + refreshEvent.getmPolygonFence());

        if (refreshEvent.getmPolygonFence() != null) {
            fenceList.add(0, refreshEvent.getmPolygonFence());
            if (adapter == null) {
                initAdapter();
            }
            adapter.notifyDataSetChanged();
        } else {
            binding.refresh.autoRefresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering twice, because
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        latitude = intent.getStringExtra("lat");
        longitude = intent.getStringExtra("lon");
        // prefs must be set before loadPolygonList, which reads the vid from it, and fenceList
        // must exist before any reply arrives.
        prefs = new PreferenceStore(this,"CarGps");

        fenceList = new ArrayList();

        binding.title.setLeftbtnClickListener(this::onBackClick);
        binding.refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No further pages are fetched; load-more ends at once, so the whole list comes
                // from a single request.
                binding.refresh.finishLoadmore(0);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (noMoreData) {
                    noMoreData = false;
                }

                // Clearing before the request lets the reply refill the list from scratch; page is
                // reset to 1 at the same time.
                if (fenceList != null) {
                    fenceList.clear();
                }

                page = 1;
                refreshPolygonList();
            }
        });

        loadPolygonList();


        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes fenceList directly, because the adapter shows the items in
                // fenceList order.
                TrackInfo fenceInfo = (TrackInfo) fenceList.get(position);
                goFence(fenceInfo);
            }
        });

        binding.textLabel.setOnClickListener(this::onAddClick);

    }

    /**
     * Fetches one fence by id from AppConfig's base URL and opens it. A result other than 1, or a
     * null parse, only closes the dialog.
     */
    private void loadFenceById(int fenceId) {
        showLoading("加载中");
        String vipid  = prefs.getString("vid");
        String jmStr = AppUtils.secretStr(vipid);
        String url = AppConfig.getBaseUrl() + "/tbtermpolygon/getById";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(fenceId));
        params.put("vipId", vipid);
        params.put("jm", jmStr);

        OkHttpUtils.get()
            .url(url)
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    hideLoading();
                    JSONObject jo = JSON.parseObject(response);
                    int result = jo.getIntValue("result");
                    String msg = jo.getString("msg");
                    if (result == 1) {
                        // Here datas is a single object, read as a string and parsed into one
                        // TrackInfo.
                        String info = jo.getString("datas");
                        TrackInfo fenceInfo = JSON.parseObject(info, TrackInfo.class);
                        if (fenceInfo != null) {
                            goFence(fenceInfo);
                        }

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoading();
                    e.printStackTrace();
                }
            });


    }


    /**
     * Deletes a fence by id, sending a JSON POST body with id, vipId and jm. A success reply calls
     * autoRefresh, so the list is cleared and fetched again rather than having the row removed
     * locally. Failures are only printed.
     */
    public void doDelPolygon(final int polygonId) {
        String vipid  = prefs.getString("vid");
        String jmStr = AppUtils.secretStr(vipid);
        String url = "https://api.fleet-tracker.example/tbtermpolygon/delWlById";
        JSONObject jo = new JSONObject();
        jo.put("id",polygonId);
        jo.put("vipId",vipid);
        jo.put("jm",jmStr);

        OkHttpUtils.postString()
            .url(url)
            .content(jo.toJSONString())
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    JSONObject jo = JSON.parseObject(response);
                    int result = jo.getIntValue("result");
                    String msg = jo.getString("msg");
                    if (result == 1) {
                        binding.refresh.autoRefresh();
                    }


                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }
            });
    }

    /**
     * Sends the new on/off state as aco 1 or 0 for the fence at position pos. The TrackInfo
     * captured before the call takes the same value only after a success reply, so after a failure
     * the local item keeps its previous aco.
     */
    public void setFenceToggle(final boolean b, int pos) {
        final TrackInfo fi = (TrackInfo) fenceList.get(pos);

        String setUrl = AppConfig.getBaseUrl() + "/tbtermpolygon/updateAco";
        String vipid  = prefs.getString("vid");
        String jmStr = AppUtils.secretStr(vipid);
        JSONObject jo = new JSONObject();
        jo.put("id",fi.getId());
        jo.put("vipId",vipid);
        jo.put("aco",b ? 1 : 0);
        jo.put("jm",jmStr);

        OkHttpUtils.postString()
            .url(setUrl)
            .content(jo.toJSONString())
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    JSONObject jo = JSON.parseObject(response);
                    int result = jo.getIntValue("result");
                    String msg = jo.getString("msg");
                    if (result == 1) {
                        fi.setAco(b ? 1 : 0);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }
            });


    }

    public void goAddPolygon() {
        Intent intent = new Intent(PolygonListActivity.this, PolygonActivity.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        startActivity(intent);
    }

    /**
     * Opens PolygonSettingActivity for an existing fence with flag "1". It passes the full point
     * string, its first point, the sn list, aco, name and id, plus the location this screen was
     * started with.
     */
    public void goFence(TrackInfo fi) {
        String currentLocal = fi.getLonlattwo();
        // first point of the polygon, stored as "lon;lat"
        String firstLonlat = currentLocal.split(",")[0];
        // For "116.40;39.91,116.42;39.90" the first pair is "116.40;39.91", which gives firstLon
        // "116.40" and firstLat "39.91". The first pair must contain a ';' or index 1 is out of
        // bounds.
        String firstLon = firstLonlat.split(";")[0];
        String firstLat = firstLonlat.split(";")[1];
        Intent intent = new Intent(PolygonListActivity.this, PolygonSettingActivity.class);
        intent.putExtra("latlon", currentLocal);
        intent.putExtra("firstlon", firstLon);
        intent.putExtra("firstlat", firstLat);
        intent.putExtra("snList", fi.getSn());
        intent.putExtra("aco", fi.getAco());
        intent.putExtra("wlname", fi.getWlname());
        intent.putExtra("fenceId", fi.getId());
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        intent.putExtra("flag", "1");
        startActivity(intent);
    }

    /**
     * Unlike an item click, this takes only the id at pos and reloads the fence from the server
     * before opening it.
     */
    public void goPolygonSetting(int pos) {
        int fenceId = ((TrackInfo) fenceList.get(pos)).getId();
        loadFenceById(fenceId);
    }


}
