/*
 * Lists devices in ViewPager pages that are kept in step with a RadioGroup. When more than
 * tabThreshold devices are stored there are three pages: all, then two pages whose buttons get
 * online and offline counts from the server. Otherwise there are two pages: all and a focus list.
 * initData fixes the mode once from the stored device count, and every later branch re-tests
 * terNumber, so it must agree with the fragments initPager built. Search results come back through
 * onActivityResult, which refreshes pages and accumulates changed, and that flag returns to the
 * caller with result code 1. The dialog methods fetch terminal info and then open payment screens.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerInfo;
import com.quavovel.baidumap.ui.model.TermNum;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.common.AppConfig;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import app.fragment.FocusListFragment;
import app.fragment.FocusedTerListFragment;
import app.fragment.TerListFragment;
import app.fragment.TerminalListFragment;
import app.model.TerInfoResult;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import app.ui.binding.MainTabsBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理设备列表跳转
 */
public class TerList2Activity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger(TerList2Activity.class);

    /**
     * Read from the firsttag extra. A value of 1 means the caller wants a device picked for
     * tracking, so the left title button and onKeyDown only show a toast instead of leaving.
     */
    private int trackMode;
    /**
     * Request code for SearchActivity; onActivityResult acts only on results that carry it back.
     */
    public int requestCode = 101;
    /**
     * Sticky flag recording whether any search reported a focus change. It is returned as the
     * isChanged extra when this screen is left.
     */
    public boolean changed = false;
    /**
     * Forwarded to SearchActivity as the focustag extra.
     */
    public int focusTag;
    /**
     * Device count above which the three-page layout is used. For example, 11 stored devices give
     * three pages, while exactly 10 give two.
     */
    public final int tabThreshold = 10;
    /**
     * Set once from the ternumber preference in initData. The layout, the listeners, onResume and
     * refreshFocusData all branch on it against tabThreshold.
     */
    private int terNumber;

    private PreferenceStore prefs;
    private MainTabsBinding binding;
    /**
     * Pages in ViewPager order, with index 0 always the all-devices fragment.
     */
    private ArrayList fragments;
    /**
     * In two-page mode only singleFragment is built, and in three-page mode only focusFragment and
     * offlineFragment are. The fragments of the other mode stay null.
     */
    private FocusListFragment singleFragment;
    private TerListFragment focusFragment;
    private TerminalListFragment allFragment;
    private FocusedTerListFragment offlineFragment;

    ViewPager viewPager;

    @Override
    protected View createContentView() {
        binding = MainTabsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // Preferences holding ternumber and the vid that every request below sends.
        prefs = new PreferenceStore(this, "CarGps");
        trackMode = intent.getIntExtra("firsttag", 0);
        viewPager = binding.pager;
        binding.titleView.setRightImage(ViewIds.ic_add);
        terNumber = prefs.getInt("ternumber");
        // Three-page mode: the all button shows a placeholder until loadStatistics fills in counts
        // on resume, and radioMore and radioMap replace radioMine.
        if (terNumber > tabThreshold) {
            binding.radioHome.setText("全部(.)");
            binding.radioMore.setVisibility(View.VISIBLE);
            binding.radioMap.setVisibility(View.VISIBLE);
            binding.radioMine.setVisibility(View.GONE);
        } else {
            binding.radioHome.setText("全部");
            binding.radioMore.setVisibility(View.GONE);
            binding.radioMap.setVisibility(View.GONE);
            binding.radioMine.setVisibility(View.VISIBLE);
        }
        // initPager must run first, because the listeners that setListener registers drive
        // viewPager through the adapter set there.
        initPager();
        setListener();
        logger.info("进入设备列表界面");
    }

    /**
     * 初始化viewPager
     */
    private void initPager() {
        fragments = new ArrayList<>();
        allFragment = new TerminalListFragment();
        fragments.add(allFragment);
        // Page order must match the radio mapping in setListener. In three-page mode page 1 is
        // focusFragment (radioMore) and page 2 is offlineFragment (radioMap); otherwise page 1 is
        // singleFragment (radioMine).
        if (terNumber > tabThreshold) {
            focusFragment = new TerListFragment();//注意，这里创建的对象被其他地方使用时，一定要确保他存在，否则为空是报空指针异常
            offlineFragment = new FocusedTerListFragment();
            fragments.add(focusFragment);
            fragments.add(offlineFragment);
        } else {
            singleFragment = new FocusListFragment();
            fragments.add(singleFragment);
        }
        // getItem returns the prebuilt instances by position, so the refresh methods act on the
        // same objects that were handed to the pager.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
        // This check runs before setListener registers the change listener, so the default
        // button's bold face is set by hand on the next line.
        binding.radioGroup.check(ViewIds2.radio_home);
        binding.radioHome.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 监听radio，同步radiobutton与viewpager
     */
    private void setListener() {
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() { //左上角按钮监听事件
            @Override
            public void onClickListener(View view) {
                // Leaving is blocked in tracking mode. Otherwise the accumulated changed flag goes
                // back with result code 1, the same as in onKeyDown.
                if (trackMode == 1) {
                    showToast("请选择要跟踪的设备");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isChanged", changed);
                    setResult(1, intent);
                    finish();
                }
            }
        });
        binding.titleView.setRightBtnClickListener(new TitleView.RightClickListener() { //右上角按钮监听事件
            @Override
            public void onClickListener(View view) {
                // The loadType extra this screen was started with is passed on unchanged to
                // AddTerActivity.
                String loadType = getIntent().getStringExtra("loadType");
                Intent intent = new Intent(TerList2Activity.this, AddTerActivity.class);
                intent.putExtra("loadType", loadType);
                startActivity(intent);
            }
        });
        binding.tabBar.setOnClickListener(new View.OnClickListener() { //搜索框监听事件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TerList2Activity.this, SearchActivity.class);
                intent.putExtra("focustag", focusTag);
                // Uses the requestCode field, so onActivityResult can recognise the search
                // screen's answer.
                startActivityForResult(intent, requestCode);
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every visible button is reset to normal before the checked one is bolded. For
                // example, checking radioMap in three-page mode bolds it and jumps to page 2
                // without animation.
                if (terNumber > tabThreshold) {
                    binding.radioHome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.radioMore.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.radioMap.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    RadioButton radioButton = (RadioButton) findViewById(checkedId);
                    radioButton.setTypeface(null, Typeface.BOLD);
                    if (checkedId == ViewIds2.radio_home) {
                        viewPager.setCurrentItem(0, false);
                    } else if (checkedId == ViewIds2.radio_more) {
                        viewPager.setCurrentItem(1, false);
                    } else if (checkedId == ViewIds2.radio_map) {
                        viewPager.setCurrentItem(2, false);
                    }
                } else {
                    binding.radioHome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.radioMine.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    RadioButton radioButton = (RadioButton) findViewById(checkedId);
                    radioButton.setTypeface(null, Typeface.BOLD);
                    if (checkedId == ViewIds2.radio_home) {
                        viewPager.setCurrentItem(0, false);
                    } else if (checkedId == ViewIds2.radio_mine) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 2 is ViewPager.SCROLL_STATE_SETTLING, by which point getCurrentItem already
                // reports the page the swipe will land on. Checking the matching button keeps the
                // tabs in step. That check fires onCheckedChanged, which restyles the buttons and
                // requests the same page again.
                if (i == 2) {
                    if (terNumber > tabThreshold) {
                        if (viewPager.getCurrentItem() == 0) {
                            binding.radioGroup.check(ViewIds2.radio_home);
                        } else if (viewPager.getCurrentItem() == 1) {
                            binding.radioGroup.check(ViewIds2.radio_more);
                        } else if (viewPager.getCurrentItem() == 2) {
                            binding.radioGroup.check(ViewIds2.radio_map);
                        }
                    } else {
                        if (viewPager.getCurrentItem() == 0) {
                            binding.radioGroup.check(ViewIds2.radio_home);
                        } else if (viewPager.getCurrentItem() == 1) {
                            binding.radioGroup.check(ViewIds2.radio_mine);
                        }
                    }
                }
            }
        });
    }

    public void hideStatus() {
    }

    /**
     * 同步关注列表与查询界面的关注状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carrying this screen's request code is handled.
        if (resultCode == 1) {
            if (requestCode == this.requestCode) {
                boolean isChanged = data.getBooleanExtra("isChanged", false);
                // Once any search reports a change, changed stays true; later results without
                // changes do not clear it.
                changed = changed || isChanged;
                // Refreshes only when this particular result reports a change, even if changed was
                // already true from an earlier search. Both the focus page and the all page are
                // reloaded.
                if (isChanged) {
                    refreshFocusData();
                    refreshAllData();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In tracking mode every key is consumed, not only back. Otherwise the result is set
        // before default handling, so when back finishes the activity the caller receives
        // isChanged.
        if (trackMode == 1) {
            showToast("请选择要跟踪的设备");
            return true;
        } else {
            Intent intent = new Intent();
            intent.putExtra("isChanged", changed);
            setResult(1, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched again on every resume, but only in three-page mode, where the count
        // buttons are visible.
        if (terNumber > tabThreshold) {
            loadStatistics();
        }
    }

    /**
     * 根据设备状态设置radio状态
     */
    private void loadStatistics() {
        showLoading("加载中");
        String vid = prefs.getString("vid");
        String path = AppConfig.getBaseUrl() + "/Terminal/terminalStatusStatistics";
        // vipId carries the stored vid and jm carries AppUtils.secretStr of that vid.
        Map<String, String> params = new HashMap<String, String>();
        params.put("vipId", vid);
        params.put("jm", AppUtils.secretStr(vid));
        OkHttpUtils.get()
                .url(path)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideLoading();
                        if (!NetworkUtils.isNetAvailable(TerList2Activity.this)) {
                            showToast("无网络连接");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        hideLoading();
                        JSONObject jsonObject = JSON.parseObject(s);
                        // On any result other than "1" the buttons keep their current text. For
                        // example, datas with total 12, online 9 and offline 3 put 12, 9 and 3
                        // into the all, online and offline labels.
                        if ("1".equals(jsonObject.getString("result"))) {
                            TermNum termNum = JSON.parseObject(jsonObject.getString("datas"), TermNum.class);
                            binding.radioHome.setText("全部(" + termNum.getTotal() + ")");
                            binding.radioMore.setText("在线(" + termNum.getOnline() + ")");
                            binding.radioMap.setText("离线(" + termNum.getOffline() + ")");
                        }
                    }
                });
    }

    /********************************************************************************
     * 刷新单个关注列表
     */
    public void refreshFocusData() {
        // Picks the focus fragment that initPager built for the current mode. The null checks
        // cover calls made before initPager has run.
        if (terNumber > tabThreshold) {
            if (focusFragment != null) focusFragment.refreshData();
        } else {
            if (singleFragment != null) singleFragment.refreshData();
        }
    }

    /**
     * 刷新所有设备列表
     */
    public void refreshAllData() {
        // allFragment is created in both modes, so it exists once initData has run.
        allFragment.refreshData();
    }

    /**
     * Both clickable texts in this dialog dismiss it and request terminal info for the tapped
     * entry. active_tv leads through PayActivationCallback1 (flag "1") and state_tv through
     * PayActivationCallback2 (flag "2"). Cancel only dismisses the dialog.
     */
    public void showActiveDialog(final TerminalResultDatas terResult) { // 弹出激活弹窗
        View v = getLayoutInflater().inflate(LayoutIds.dialog_active, null);
        final AlertDialog isActiveDialog = new AlertDialog.Builder(this)
                .setView(v)
                .show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        Window window = isActiveDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is the screen width minus 200 pixels, so a 1080-pixel screen gives 880.
        lp.width = screenWidth - 200;
        window.setAttributes(lp);
        TextView activatingText = (TextView) isActiveDialog.findViewById(ViewIds2.state_tv);
        TextView activeConfirmText = (TextView) isActiveDialog.findViewById(ViewIds2.active_tv);
        TextView cancel = (TextView) isActiveDialog.findViewById(ViewIds2.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isActiveDialog.dismiss();
            }
        });
        // A simbs value above 100 hides active_tv, so "150" hides it and "100" keeps it. A null
        // simbs skips the test; any other value must parse as an integer.
        if (terResult.getSimbs() != null && Integer.parseInt(terResult.getSimbs()) > 100) {
            activeConfirmText.setVisibility(View.GONE);
        }
        activeConfirmText.setOnClickListener(view -> fetchActivation(isActiveDialog, terResult, view));
        activatingText.setOnClickListener(v1 -> fetchActivationBase(isActiveDialog, terResult, v1));
    }

    /**
     * Sends the same sn, vip_id and jm parameters as fetchActivationBase. The two differ only in
     * the request host (a fixed host here, AppConfig's base URL there) and in the callback's flag.
     */
    private void fetchActivation(AlertDialog isActiveDialog, TerminalResultDatas terResult, View view) {
        isActiveDialog.dismiss();
        showProgressDialog("加载中···");
        String path = "https://api.tracker.example/Terminal/bcx_selTerInfo";
        String vid = prefs.getString("vid");
        Map<String, String> params = new HashMap<>();
        params.put("sn", terResult.getSn());
        params.put("vip_id", vid);
        // jm here is AppUtils.secretStr of the sn, whereas loadStatistics derives it from vid.
        params.put("jm", AppUtils.secretStr(terResult.getSn()));
        OkHttpUtils.get()
                .url(path)
                .params(params)
                .build()
                .execute(new PayActivationCallback1(this, terResult));
    }

    private void fetchActivationBase(AlertDialog isActiveDialog, TerminalResultDatas terResult, View view) {
        isActiveDialog.dismiss();
        showProgressDialog("加载中···");
        String path = AppConfig.getBaseUrl() + "/Terminal/bcx_selTerInfo";
        String vid = prefs.getString("vid");
        Map<String, String> params = new HashMap<>();
        params.put("sn", terResult.getSn());
        params.put("vip_id", vid);
        params.put("jm", AppUtils.secretStr(terResult.getSn()));
        OkHttpUtils.get()
                .url(path)
                .params(params)
                .build()
                .execute(new PayActivationCallback2(this, terResult));
    }

    /**
     * 平台过期弹出框
     */
    public void payPlatformDialog(TerminalResultDatas terResult) {
        View v = getLayoutInflater().inflate(LayoutIds.dialog_pay_platform, null);
        final AlertDialog isExpireDialog = new AlertDialog.Builder(this)
                .setView(v)
                .show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        Window window = isExpireDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sized the same way as the activation dialog: screen width minus 200 pixels.
        lp.width = screenWidth - 200;
        window.setAttributes(lp);
        TextView payConfirmText = (TextView) isExpireDialog.findViewById(ViewIds2.confirm_tv);
        ImageButton cancel = (ImageButton) isExpireDialog.findViewById(ViewIds2.cancel_btn);
        TextView payRemindTitle = (TextView) isExpireDialog.findViewById(ViewIds2.remind_title_tv);
        TextView payRemindMsg = (TextView) isExpireDialog.findViewById(ViewIds2.remind_msg_tv);
        payRemindTitle.setText("平台续费提醒");
        payConfirmText.setText("续费");
        payRemindMsg.setGravity(Gravity.NO_GRAVITY);
        payRemindMsg.setText("当前设备（" + terResult.getTname() + "）平台已经过期,暂无法查询定位信息，" +
                "请您及时续费。 售后服务热线:4000000000");
        // Confirm repeats the terminal-info request against AppConfig's base URL, but handles the
        // reply here instead of through a PayActivation callback.
        payConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpireDialog.dismiss();
                showProgressDialog("加载中···");
                String base_url = AppConfig.getBaseUrl();
                String path = base_url + "/Terminal/bcx_selTerInfo";
                String vid = prefs.getString("vid");
                Map<String, String> params = new HashMap<>();
                params.put("sn", terResult.getSn());
                params.put("vip_id", vid);
                params.put("jm", AppUtils.secretStr(terResult.getSn()));
                OkHttpUtils.get()
                        .url(path)
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // Same failure path as the activation callbacks: the progress
                                // dialog closes, and a toast appears only when offline.
                                dismissProgressDialog();
                                if (!NetworkUtils.isNetAvailable(TerList2Activity.this)) {
                                    showToast("无网络连接");
                                }
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                dismissProgressDialog();
                                TerInfoResult terInfoResult = JSON.parseObject(response, TerInfoResult.class);
                                if ("1".equals(terInfoResult.getResult())) {
                                    TerInfo datas = terInfoResult.getDatas();
                                    // This changes the caller's terResult object, so the list
                                    // entry keeps the fetched info afterwards. The extras below
                                    // read from terResult, except sendtimes, which comes straight
                                    // from the reply.
                                    terResult.setSimInfo(datas);
                                    Intent intent1 = new Intent();
                                    intent1.setClass(TerList2Activity.this, PayPlatformActivity.class);
                                    intent1.putExtra("sn", terResult.getSn());
                                    intent1.putExtra("sim", terResult.getSim());
                                    intent1.putExtra("name", terResult.getTname());
                                    intent1.putExtra("tid", terResult.getT_id());
                                    // Here flag is a boolean, whereas the activation callbacks
                                    // send string flags to their screen.
                                    intent1.putExtra("flag", true);
                                    intent1.putExtra("sim_info", terResult.getSimInfo());
                                    intent1.putExtra("endtime", terResult.getEndtime());
                                    intent1.putExtra("wlkendtime", terResult.getAutotime());
                                    intent1.putExtra("sendtimes", datas.getSendtimes());
                                    startActivity(intent1);
                                } else {
                                    showToast("加载失败");
                                }
                            }
                        });

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpireDialog.dismiss();
            }
        });
    }

}
