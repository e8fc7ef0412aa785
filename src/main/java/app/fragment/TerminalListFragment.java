/*
 * Lists the user's terminals 20 at a time from a remote endpoint, with pull-to-refresh, load-more,
 * a per-row focus toggle and a tap that opens the map screen. createView reads the "CarGps"
 * preferences and finds the views. initData binds a TerminalAdapter to the terminals list and
 * wires the listeners, and onResume clears the rows and reloads page 0. Refresh resets page to 0
 * and replaces the rows, while load-more increments page and appends. The network callbacks check
 * refreshLayout and the adapter for null because onDestroy clears both.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 描述 : 终端列表
 */
public class TerminalListFragment extends BaseFragment {

    ListView listView;
    SmartRefreshLayout refreshLayout;
    private TerminalAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared by a successful refresh, on resume and
     * on destroy, and edited in place by toggleFocus.
     */
    private ArrayList<TerminalResultDatas> terminals = new ArrayList<>();
    /**
     * 0-based page index sent as "page"; refresh and refreshData reset it to 0.
     */
    private int page = 0;
    private PreferenceStore prefs;
    private String mapType;
    private TerList2Activity activity;
    /**
     * Terminal count read from preferences; goMap picks tertag 3 when it is above 100.
     */
    private int terCount;

    //加载设备列表
    private void loadTerminals() {
        // The stored vid is sent as a parameter and also passed to secretStr to build the "jm"
        // parameter.
        final String vid = prefs.getString("vid");
        String isvar = prefs.getString("isvar");
        String sn = "";
        String jm = AppUtils.secretStr(vid);
        Map<String, String> map = new HashMap<>();
        map.put("vid", vid);
        // The "isvir" parameter takes the value of the "isvar" preference as stored.
        map.put("isvir", isvar);
        // count fixes the page size at 20; sn and search are sent empty, and rows are ordered by
        // tname.
        map.put("count", "20");
        map.put("page", page + "");
        map.put("sn", sn);//终端编号
        map.put("newImg", "1");
        map.put("order", "tname");
        map.put("search", "");
        map.put("jm", jm);
        OkHttpUtils.get().url("http://apiv7.service.example/Terminal/bcx_selTerList").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                activityOf(TerminalListFragment.this).hideLoading();
                if (!NetworkUtils.isNetAvailable(context)) {
                    showToast("无网络连接");
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isLoading()) {
                        // A failed load-more steps page back by one, so the next attempt asks for
                        // the same page again.
                        setPage(TerminalListFragment.this, pageOf(TerminalListFragment.this) - 1);
                        refreshLayout.finishLoadmore(false);
                    }
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh(false);
                    }
                }
            }

            @Override
            public void onResponse(String s, int i) {
                System.out.println("listfragment:"+s);
                activityOf(TerminalListFragment.this).hideLoading();
                TerminalListResult result = JSON.parseObject(s, TerminalListResult.class);
                String ret = result.getResult();
                if ("1".equals(ret)) {
                    if (refreshLayout != null) {
                        if (refreshLayout.isRefreshing()) {
                            // On refresh the old rows are dropped only after a success, so a
                            // failed refresh keeps the current list; finishRefresh(300) closes the
                            // header after 300 ms.
                            refreshLayout.finishRefresh(300);
                            terminalsOf(TerminalListFragment.this).clear();
                        }
                    }
                    if (refreshLayout != null) {
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore(300);
                        }
                    }
                    terminalsOf(TerminalListFragment.this).addAll(result.getDatas());
                    if (adapterOf(TerminalListFragment.this) != null) {
                        adapterOf(TerminalListFragment.this).notifyDataSetChanged();
                    }
                } else if ("0".equals(ret)) {
                    // Result "0" on load-more means the last page was passed. Load-more is
                    // switched off until a refresh or refreshData turns it back on, and the method
                    // returns before the empty-data toast.
                    if (refreshLayout != null) {
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadmore(300);
                            showToast("已经拉到底了");
                            refreshLayout.setEnableLoadmore(false);
                            return;
                        }else if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh(300);
                            }
                        }
                    }
                    showToast("暂无数据");
                } else {
                    showToast("数据异常");
                }
            }
        });
    }

    /**
     * Flips the focus flag of the row at position: "1" becomes "0" and any other value becomes
     * "1", and the change is posted as JSON with the vid. On result "1" the row is removed,
     * updated and put back at its old index, so the order stays the same, and the host activity is
     * marked changed and asked to refresh its focus data. Result "3" means the focus limit of 100
     * was reached.
     */
    private void toggleFocus(final int position) {
        final TerminalResultDatas terminal = terminals.get(position);
        final String focus = terminal.getFocus().equals("1")?"0":"1";
        final String vid = prefs.getString("vid");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("vip_id",vid);
        jsonObject.put("sn",terminal.getSn());
        jsonObject.put("focus",focus);
        jsonObject.put("jm", AppUtils.secretStr(vid));
        System.out.println("foucs:"+jsonObject.toJSONString());
        OkHttpUtils.postString().url("http://apiv7.service.example/Terminal/upTerFocus").mediaType(MediaType.parse("application/json; charset=utf-8")).content(
                jsonObject.toString()
        ).build().execute(new StringCallback() {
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
            public void onResponse(String s, int i) {
                System.out.println("focus:"+s);
                String ret = JSON.parseObject(s).getString("result");
                if ("1".equals(ret)) {
                    // The terminal is looked up again because onResume or a refresh can clear the
                    // list while the request is pending; at index -1 only the object and the
                    // activity are updated.
                    int index = terminalsOf(TerminalListFragment.this).indexOf(terminal);
                    if (index >= 0) {
                        terminalsOf(TerminalListFragment.this).remove(index);
                    }
                    if ("1".equals(focus)) {
                        terminal.setFocus("1");
                    } else {
                        terminal.setFocus("0");
                    }
                    activityOf(TerminalListFragment.this).changed = true;
                    activityOf(TerminalListFragment.this).refreshFocusData();
                    if (index >= 0) {
                        terminalsOf(TerminalListFragment.this).add(index, terminal);
                    }
                    if (adapterOf(TerminalListFragment.this) != null) {
                        adapterOf(TerminalListFragment.this).notifyDataSetChanged();
                    }
                } else if("3".equals(ret)){
                    showToast("关注数量已达100台上限");
                }else {
                    showToast("设置失败");
                }
            }
        });
    }

    @Override
    public void goMap(int position) {
        TerminalResultDatas terResult = terminals.get(position);
        if ("待机未上线".equals(terResult.getCommstate())) {
            activity.showTips("设备待机未上线");
            return;
        } else if ("设备已过期".equals(terResult.getCarstate())) {
            String hasSimUsed = terResult.getSimbs();
            if (hasSimUsed != null && Integer.parseInt(hasSimUsed) > 0) {
                activity.showActiveDialog(terResult);
                return;
            } else {
                activity.payPlatformDialog(terResult);
                return;
            }
        } else if ("电压不符".equals(terResult.getCarstate())) {
            activity.showTips("设备安装电压不符，请确保安装电压在30V-90V之间。");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("sn", terResult.getSn());
        intent.putExtra("model", terResult.getModel());
        // The first matching case sets tertag: a focused terminal gives 1, then a positive
        // focusTag on the activity gives 2, then more than 100 terminals gives 3, else 4. For
        // example, an unfocused terminal with focusTag 0 and terCount 150 gets 3.
        if ("1".equals(terResult.getFocus())) {
            intent.putExtra("tertag", 1);
        } else if (activity.focusTag > 0) {
            intent.putExtra("tertag", 2);
        } else if (terCount > 100) {
            intent.putExtra("tertag", 3);
        } else {
            intent.putExtra("tertag", 4);
        }
        startActivity(intent);
        getActivity().finish();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                activityOf(TerminalListFragment.this).hideStatus();
                // page is advanced before the request; loadTerminals steps it back if the request
                // fails.
                setPage(TerminalListFragment.this, pageOf(TerminalListFragment.this) + 1);
                reloadTerminals(TerminalListFragment.this);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                activityOf(TerminalListFragment.this).hideStatus();
                // Refresh turns load-more back on, because a result "0" on load-more switches it
                // off.
                refreshLayout.setEnableLoadmore(true);
                setPage(TerminalListFragment.this, 0);
                reloadTerminals(TerminalListFragment.this);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                goMap(i);
            }
        });

        adapter.setFocusClickListener(new TerminalAdapter.OnFocusClickListener() {
            @Override
            public void onDoClick(int i) {
                toggleFocusAt(TerminalListFragment.this, i);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before setListeners, which registers the focus click listener on
        // it; listView comes from createView.
        adapter = new TerminalAdapter(this, terminals);
        listView.setAdapter(adapter);
        setListeners();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(context, LayoutIds.fragmentTerminalList, null);
        prefs = new PreferenceStore(context, "CarGps");
        mapType = prefs.getString("maptype");
        terCount = prefs.getInt("ternumber");

        activity = (TerList2Activity) getActivity();
        listView=(ListView) view.findViewById(ViewIds2.terminalList);
        refreshLayout = (SmartRefreshLayout) view.findViewById(ViewIds2.refreshLayout);
        return view;
    }

    /**
     * These static helpers read or write the given fragment's fields, or call its private methods,
     * for the anonymous listeners.
     */
    static TerminalAdapter adapterOf(TerminalListFragment listFragment) {
        return listFragment.adapter;
    }

    static ArrayList<TerminalResultDatas> terminalsOf(TerminalListFragment listFragment) {
        return listFragment.terminals;
    }

    static int pageOf(TerminalListFragment listFragment) {
        return listFragment.page;
    }

    static TerList2Activity activityOf(TerminalListFragment listFragment) {
        return listFragment.activity;
    }

    static void setPage(TerminalListFragment terminalListFragment, int i) {
        terminalListFragment.page = i;
    }

    static void reloadTerminals(TerminalListFragment terminalListFragment) {
        terminalListFragment.loadTerminals();
    }

    static void toggleFocusAt(TerminalListFragment terminalListFragment, int i) {
        terminalListFragment.toggleFocus(i);
    }

    @Override
    public void onDestroy() {
        // Clearing the list and nulling the adapter and refreshLayout makes later network
        // callbacks skip their list and indicator updates through their null checks.
        super.onDestroy();
        terminals.clear();
        this.adapter=null;
        this.refreshLayout=null;
    }


    @Override
    public void onResume() {
        // Every resume empties the visible list first and then reloads from page 0 through
        // refreshData.
        super.onResume();
        if(terminals!=null){
            terminals.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        refreshData();
    }

    /**
     * Unless the refresh header is active, the response is appended to terminals, which is why
     * onResume clears the list before calling this.
     */
    public void refreshData(){
        refreshLayout.setEnableLoadmore(true);
        page = 0;
        loadTerminals();
    }
}
