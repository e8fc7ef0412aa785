/*
 * Manages offline map downloads through the AMap OfflineMapManager, which reports back through
 * this activity's listener methods. initData builds two list pages in a PagePairAdapter. Page 0 is
 * an OfflineCityAdapter over the manager. Page 1 is a plain list of city names, filled from the
 * manager only when the second tab is tapped. Tapping a name starts a download by that name.
 * Progress and removal callbacks refresh downloadAdapter, and a finished download also shows a
 * toast.
 */
package com.quavovel.baidumap.ui.offlinemap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.ui.binding.PagerWithTabsBinding;
import offlinemap.ui.OfflineCityAdapter;
import offlinemap.ui.PagePairAdapter;

/**
 * Offline maps: the first page lists the cities downloading and downloaded (OfflineCityAdapter),
 * the second all cities of the map service; tapping a city there queues its download.
 */
public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener {
    private PagePairAdapter pagerAdapter;
    private PagerWithTabsBinding binding;
    private OfflineMapManager offlineMapManager;
    private OfflineCityAdapter downloadAdapter;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Backs cityAdapter directly, so it is changed in place and followed by notifyDataSetChanged,
     * as loadCities does.
     */
    private final List<String> cityNames = new ArrayList<>();

    @Override
    protected View createContentView() {
        binding = PagerWithTabsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // The activity is passed as the download listener, so onDownload and onRemove receive this
        // manager's events.
        offlineMapManager = new OfflineMapManager(this, this);
        ListView downloadList = new ListView(this);
        downloadAdapter = new OfflineCityAdapter(this, offlineMapManager);
        downloadList.setAdapter(downloadAdapter);
        ListView cityList = new ListView(this);
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames);
        cityList.setAdapter(cityAdapter);
        // position indexes cityNames, which matches what cityAdapter shows as long as the list is
        // refilled only through loadCities.
        cityList.setOnItemClickListener((parent, view, position, id) ->
                offlineMapManager.downloadByCityName(cityNames.get(position)));
        pagerAdapter = new PagePairAdapter(binding.viewPager, downloadList, cityList);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.firstTab.setText("下载管理");
        binding.secondTab.setText("城市列表");
        binding.backButton.setOnClickListener(v -> finish());
        binding.firstTab.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        binding.secondTab.setOnClickListener(v -> {
            // Reloaded on each tap of the tab. The list is cleared first, so names are not
            // doubled.
            loadCities();
            binding.viewPager.setCurrentItem(1);
        });
    }

    /** The cities the map service offers. */
    private void loadCities() {
        cityNames.clear();
        for (OfflineMapCity city : offlineMapManager.getOfflineMapCityList()) {
            cityNames.add(city.getCity());
        }
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDownload(int status, int completeCode, String cityName) {
        // Refreshes on every status, not only on success, so progress shows while the download
        // runs.
        downloadAdapter.notifyDataChange();
        if (status == OfflineMapStatus.SUCCESS) {
            showToast(cityName + "离线地图下载完成");
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        downloadAdapter.notifyDataChange();
    }
}
