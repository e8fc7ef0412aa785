/*
 * Shows a paged list of terminals fetched from the bcx_selTerList endpoint with status "1", lets
 * the user flip a terminal's focus flag through upTerFocus, and opens MainActivity for a tapped
 * terminal unless its state blocks that. createView reads stored preferences and finds the views,
 * initData builds a TerminalAdapter over terList and wires the listeners, and onResume calls
 * refreshData, which resets page to 0 and reloads. Pull-to-refresh and load-more both go through
 * loadTerList, whose callback replaces or appends rows depending on which gesture refreshLayout
 * reports as active. The host must be a TerList2Activity, because createView casts getActivity()
 * to it.
 */
package app.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.activity.MainActivity;
import com.quavovel.baidumap.ui.activity.TerList2Activity;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.BaseFragment;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import app.adapter.TerminalAdapter;
import app.model.TerminalListResult;
import app.res.LayoutIds;
import app.res.ViewIds2;
import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FocusedTerListFragment extends BaseFragment {

    /**
     * Package-visible and set to null in onDestroy, which is why every network callback tests it
     * before use.
     */
    SmartRefreshLayout refreshLayout;
    ListView listView;

    private TerminalAdapter adapter;

    private String mapType;
    /**
     * Read once from the "ternumber" preference; goMap compares it with 100 to choose tertag 3 or
     * 4.
     */
    private int terNumber;

    private PreferenceStore prefs;
    /**
     * Holds TerminalResultDatas rows and is handed to the adapter in initData; this class changes
     * it in place and then calls notifyDataSetChanged.
     */
    private ArrayList terList = new ArrayList();

    /**
     * Zero-based page sent with each request: onLoadmore increments it before loading, onRefresh
     * and refreshData reset it to 0, and a failed load-more steps it back.
     */
    private int page = 0;
    private TerList2Activity activity;

    /**
     * Requests one page of up to 20 terminals ordered by tname, using whatever page holds at call
     * time, so callers must set page first.
     */
    private void loadTerList() {

        final String vid = prefs.getString("vid");
        String isvir = prefs.getString("isvar");

        // jm is computed from vid by AppUtils.secretStr and sent next to vid; toggleFocus builds
        // it the same way.
        String jm = AppUtils.secretStr(vid);

        Map params = new HashMap();
        params.put("vid", vid);
        params.put("isvir", isvir);
        params.put("count", "20");
        params.put("page", "" + page);
        params.put("sn", "");
        params.put("order", "tname");
        params.put("search", "");
        params.put("newImg", "1");
        params.put("status", "1");
        params.put("jm", jm);

        GetBuilder builder = com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url("http://server.example/Terminal/bcx_selTerList")
                .params(params);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                dismissProgressDialog();
                if (!NetworkUtils.isNetAvailable(context)) {
                    showToast("无网络连接");
                } else {
                    showToast("数据异常");
                }
                // Undoes the increment from onLoadmore so the next swipe asks for the same page
                // again; e.g. loading page 2 fails, page returns to 1, and the next load-more
                // requests 2.
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore(false);
                    page--;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // A result of "1" carries rows, "0" means no rows, and anything else is treated as
                // a data error.
                TerminalListResult result = JSON.parseObject(response, TerminalListResult.class);
                String flag = result.getResult();
                if ("1".equals(flag)) {
                    // Only a pull-to-refresh clears the old rows here; load-more appends, and
                    // refreshData has already emptied the list before it calls loadTerList, so its
                    // rows also append.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(300);
                        terList.clear();
                    }
                    if (refreshLayout != null && refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(300);
                    }

                    terList.addAll(result.getDatas());


                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if ("0".equals(flag)) {
                    //数据为空
                    if (refreshLayout != null && refreshLayout.isLoading()) {
                        // An empty page during load-more ends paging: load-more stays disabled
                        // until onRefresh or refreshData turns it back on, and page keeps the
                        // empty page's number until then.
                        refreshLayout.finishLoadmore(300);
                        showToast("已经拉到底了");
                        refreshLayout.setEnableLoadmore(false);
                    } else if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(300);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("数据异常");
                }
            }
        });
    }

    /**
     * Sends the opposite of the row's current focus: "1" becomes "0", and any other value becomes
     * "1".
     */
    private void toggleFocus(final int position) {
        final TerminalResultDatas resultDatas = (TerminalResultDatas) terList.get(position);

        String focus = resultDatas.getFocus();
        String sfocus = "1";
        if (focus.equals("1")) {
            sfocus = "0";
        }
        final String foucs = sfocus;

        String vid = prefs.getString("vid");

        JSONObject object = new JSONObject();
        object.put("vip_id", vid);
        object.put("sn", resultDatas.getSn());
        object.put("focus", foucs);
        object.put("jm", AppUtils.secretStr(vid));

        System.out.println("foucs:" + object.toJSONString());
        // The request goes as a JSON body, and terList is only touched after the server answers
        // "1".
        com.zhy.http.okhttp.OkHttpUtils
                .postString()
                .url("http://server.example/Terminal/upTerFocus")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        if (!NetworkUtils.isNetAvailable(context)) {
                            showToast("无网络连接");
                        } else {
                            showToast("设置失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("focus:" + response);
                        JSONObject obj = JSON.parseObject(response);
                        String flag = obj.getString("result");
                        if ("1".equals(flag)) {
                            // When the fragment has been destroyed the adapter is null, so the
                            // list and the row are left unchanged.
                            if (adapter == null) {
                                return;
                            }
                            // Finds the row again with indexOf rather than trusting position,
                            // since the list may have been reloaded while the request was out; the
                            // row is removed and put back at the same index after its focus is
                            // set.
                            final int index = terList.indexOf(resultDatas);
                            if (index >= 0) {
                                terList.remove(index);
                            }
                            if ("1".equals(foucs)) {
                                resultDatas.setFocus("1");
                            } else {
                                resultDatas.setFocus("0");
                            }
                            // Sets the host's changed flag whenever a focus toggle succeeds.
                            activity.changed = true;
                            if (index >= 0) {
                                terList.add(index, resultDatas);
                            }
                            adapter.notifyDataSetChanged();
                        } else if ("3".equals(flag)) {
                            showToast("关注数量已达100台上限");
                        } else {
                            showToast("设置失败");
                        }
                    }
                });

    }

    /**
     * Must run after initData has created the adapter, since it registers the focus listener on
     * it.
     */
    private void bindListeners() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                activity.hideStatus();
                page++;
                loadTerList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                activity.hideStatus();
                // Turns load-more back on in case an earlier empty page switched it off.
                refreshLayout.setEnableLoadmore(true);
                page = 0;
                loadTerList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goMap(position);
            }
        });


        // The adapter reports the tapped row's position, and toggleFocus reads terList at that
        // index.
        adapter.setFocusClickListener(new TerminalAdapter.OnFocusClickListener() {
            @Override
            public void onDoClick(int position) {
                toggleFocus(position);
            }
        });

    }

    /**
     * Checks blocking states in order: standby-offline commstate, expired carstate, then
     * voltage-mismatch carstate; each shows a message or dialog and returns, and only a row
     * passing all three opens MainActivity.
     */
    @Override
    public void goMap(int position) {
        final TerminalResultDatas record = (TerminalResultDatas) terList.get(position);
        if ("待机未上线".equals(record.getCommstate())) {
            activity.showTips("设备待机未上线");
            return;
        }

        if ("设备已过期".equals(record.getCarstate())) {

            String simbs = record.getSimbs();
            // simbs is parsed as an integer: a positive count leads to showActiveDialog, while
            // null or a value of 0 or less leads to payPlatformDialog.
            if (simbs != null && (Integer.parseInt(simbs)) > 0) {
                activity.showActiveDialog(record);
            } else {
                activity.payPlatformDialog(record);
            }
            return;
        }
        if ("电压不符".equals(record.getCarstate())) {
            activity.showTips("设备安装电压不符，请确保安装电压在30V-90V之间。");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("sn", record.getSn());
        intent.putExtra("model", record.getModel());
        // tertag is 1 for a focused row; otherwise 2 when the host's focusTag is positive, else 3
        // when terNumber exceeds 100 and 4 when it does not; e.g. an unfocused row with focusTag 0
        // and terNumber 120 gives 3.
        if ("1".equals(record.getFocus())) {
            intent.putExtra("tertag", 1);
        } else {
            if (activity.focusTag > 0) {
                intent.putExtra("tertag", 2);
            } else {
                if (terNumber > 100)
                    intent.putExtra("tertag", 3);
                else
                    intent.putExtra("tertag", 4);
            }
        }
        startActivity(intent);
        // The host activity is finished after MainActivity is started, so this list is not kept
        // behind it.
        getActivity().finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses listView and refreshLayout, which createView assigns.
        adapter = new TerminalAdapter(this, terList);
        listView.setAdapter(adapter);
        bindListeners();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = View.inflate(context, LayoutIds.fragmentTerList, null);
        // Preferences come from the "CarGps" store; vid and isvar are read again from it on each
        // request.
        prefs = new PreferenceStore(context, "CarGps");
        mapType = prefs.getString("maptype");
        terNumber = prefs.getInt("ternumber");
        activity = (TerList2Activity) getActivity();
        listView = (ListView) view.findViewById(ViewIds2.listView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(ViewIds2.refreshLayout);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the rows and nulling adapter and refreshLayout makes callbacks that arrive
        // later skip their UI updates.
        terList.clear();
        adapter = null;
        refreshLayout = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0, replacing whatever rows were shown.
        refreshData();

    }

    public void refreshData() {
        // Clears the rows and notifies the adapter at once so old rows disappear before the new
        // page arrives; load-more is enabled again and page reset first, since loadTerList reads
        // both.
        refreshLayout.setEnableLoadmore(true);
        page = 0;
        if (terList != null) {
            terList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        loadTerList();
    }

}
