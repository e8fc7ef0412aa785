/*
 * Shows the user's focused terminals in a pull-to-refresh list, fetched from a remote endpoint 30
 * at a time. createView caches the preferences, the host activity and the views; initData creates
 * the adapter over the shared terminals list and then registers the listeners. onResume calls
 * refreshData, which resets to page 0 and calls loadFocusList. After each change to terminals, its
 * size is copied into the host's focusTag. Tapping a row runs goMap, and tapping an item's focus
 * control runs unfocus.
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

import app.adapter.TerminalAdapter;
import app.base.BaseFragment;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import app.model.TerminalListResult;
import app.res.LayoutIds;
import app.res.ViewIds2;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FocusListFragment extends BaseFragment {

    private PreferenceStore prefs;
    private String mapType;
    private TerList2Activity terList;
    private TerminalAdapter adapter;
    /**
     * Raw list of TerminalResultDatas shared with the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList terminals = new ArrayList();
    /**
     * Zero-based page index; it is reset to 0 by refreshes and incremented by load-more.
     */
    private int page = 0;

    ListView listView;
    SmartRefreshLayout refreshLayout;

    private void loadFocusList() {
        String vid = prefs.getString("vid");
        String isvar = prefs.getString("isvar");

        String jm = AppUtils.secretStr(vid);

        // The stored "isvar" value is sent under the key "isvir"; count is fixed at 30, so page 2
        // asks for items 60 to 89.
        Map params = new HashMap();
        params.put("vid", vid);
        params.put("count", "30");
        params.put("page", page + "");
        params.put("sn", "");
        params.put("order", "tname");
        params.put("isvir", isvar);
        params.put("newImg", "1");
        params.put("search", "");
        params.put("jm", jm);


        OkHttpUtils.get().url("http://api.tracker.example/Terminal/selTerFocusList").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A failed call shows a no-network toast when the device is offline, and a
                // data-error toast otherwise.
                if (!NetworkUtils.isNetAvailable(context)) {
                    showToast("无网络连接");
                } else {
                    showToast("数据异常");
                }
                // Ends whichever gesture is in progress as failed so its spinner stops.
                if (refreshLayout != null && refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore(false);
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // onDestroy nulls the adapter, so a response that arrives after the fragment is
                // destroyed is dropped here.
                if (adapter == null) {
                    return;
                }
                TerminalListResult terminalListResult = JSON.parseObject(response, TerminalListResult.class);

                String result = terminalListResult.getResult();
                // Result "1" carries data; during a refresh the old rows are cleared first, so
                // page 0 replaces the list while load-more appends to it.
                if ("1".equals(result)) {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(300);

                        terminals.clear();

                    }
                    if (refreshLayout != null && refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(300);
                    }

                    terminals.addAll(terminalListResult.getDatas());
                    adapter.notifyDataSetChanged();
                    terList.focusTag = terminals.size();
                } else if ("0".equals(result)) {

                    // Result "0" means nothing came back; the list is emptied and focusTag set to
                    // 0 whichever gesture was active.
                    if (refreshLayout != null && refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore(300);
                        showToast("已经拉到底了");

                    } else if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(300);
                    }
                    terminals.clear();
                    adapter.notifyDataSetChanged();
                    terList.focusTag = 0;


                } else {
                    showToast("数据异常");


                }
            }
        });
    }

    /**
     * Captures the item object rather than its index, so the removal at 164 finds it by object
     * even if the list has changed before the reply arrives.
     */
    private void unfocus(final int position) {
        final TerminalResultDatas terminalResultDatas = (TerminalResultDatas) terminals.get(position);
        String vid = prefs.getString("vid");

        JSONObject object = new JSONObject();
        object.put("vip_id", vid);
        object.put("sn", terminalResultDatas.getSn());
        object.put("focus", "0");
        object.put("jm", AppUtils.secretStr(vid));


        OkHttpUtils.postString().url("http://api.tracker.example/Terminal/upTerFocus").mediaType(MediaType.parse("application/json; charset=utf-8")).content(object.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is reported only when the device is offline; other errors stay
                // silent.
                if (!NetworkUtils.isNetAvailable(context)) {
                    dismissProgressDialog();
                    showToast("无网络连接");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                // "1" removes the row, updates the host's count, sets its changed flag and asks it
                // to reload; "3" means the limit of 100 focused devices has been reached.
                if ("1".equals(result.getString("result"))) {
                    if (adapter == null) {
                        return;
                    }
                    terminals.remove(terminalResultDatas);
                    adapter.notifyDataSetChanged();

                    terList.focusTag = terminals.size();
                    terList.changed = true;
                    terList.refreshAllData();

                } else if ("3".equals(result.getString("result"))) {
                    showToast("关注数量已达100台上限");
                } else {
                    showToast("设置失败");

                }

            }
        });


    }

    /**
     * Needs refreshLayout, listView and adapter to be non-null, which is why initData calls it
     * last.
     */
    private void setListeners() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                terList.hideStatus();
                // Resetting to page 0 lets loadFocusList's refresh branch clear the list before
                // adding the first page.
                page = 0;
                loadFocusList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                terList.hideStatus();
                page++;
                loadFocusList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goMap(position);
            }
        });
        adapter.setFocusClickListener(new TerminalAdapter.OnFocusClickListener() {
            @Override
            public void onDoClick(int position) {
                unfocus(position);
            }
        });
    }


    /**
     * The checks run in order: standby communication state, expired device, voltage mismatch, and
     * otherwise the map. For an expired device, simbs "2" opens the activation dialog, while a
     * null simbs or "0" opens the payment dialog.
     */
    @Override
    public void goMap(int position) {
        TerminalResultDatas terminalResultDatas = (TerminalResultDatas) terminals.get(position);

        if ("待机未上线".equals(terminalResultDatas.getCommstate())) {
            terList.showTips("设备待机未上线");
        } else if ("设备已过期".equals(terminalResultDatas.getCarstate())) {
            String simbs = terminalResultDatas.getSimbs();
            if (simbs != null && Integer.parseInt(simbs) > 0) {
                terList.showActiveDialog(terminalResultDatas);
            } else {
                terList.payPlatformDialog(terminalResultDatas);
            }

        } else if ("电压不符".equals(terminalResultDatas.getCarstate())) {
            terList.showTips("设备安装电压不符，请确保安装电压在30V-90V之间。");

        } else {

            Intent intent = new Intent(context, MainActivity.class);
            intent.setClass(context, MainActivity.class);
            intent.putExtra("sn", terminalResultDatas.getSn());
            intent.putExtra("model", terminalResultDatas.getModel());
            intent.putExtra("tertag", 1);
            startActivity(intent);
            // Finishing the host activity takes the list screen off the back stack once the map
            // opens.
            getActivity().finish();


        }

    }

    @Override
    protected void initData() {

        super.initData();
        refreshLayout.setEnableLoadmore(false);
        // The adapter receives this fragment and the same terminals instance that the callbacks
        // mutate.
        adapter = new TerminalAdapter(this, terminals);
        listView.setAdapter(adapter);
        setListeners();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View terminalListView = View.inflate(context, LayoutIds.layoutFocusList, null);
        // The "CarGps" preferences supply the "vid" and "isvar" values read by the requests, and
        // "maptype".
        prefs = new PreferenceStore(context, "CarGps");
        mapType = prefs.getString("maptype");
        // The host must be a TerList2Activity; any other host makes this cast throw.
        terList = (TerList2Activity) getActivity();
        listView = (ListView) terminalListView.findViewById(ViewIds2.terminalList);
        refreshLayout = (SmartRefreshLayout) terminalListView.findViewById(ViewIds2.refreshLayout);

        return terminalListView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        terminals.clear();
        // With the adapter null, the callbacks at 94 and 161 return early.
        adapter = null;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so focus changes made on other screens show up here.
        refreshData();

    }


    public void refreshData() {
        page = 0;
        // Before initData has run the adapter is still null, so the list is cleared without a
        // notification.
        if (terminals != null) {
            terminals.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        loadFocusList();
    }


}
