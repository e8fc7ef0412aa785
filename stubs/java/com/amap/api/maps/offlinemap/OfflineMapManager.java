/*
 * Stand-in for the AMap offline-map SDK (not served): a small catalogue of its own (a few provinces
 * and their cities); the cities asked for download one after another on the main thread, and each
 * step is reported to the listener.
 */
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String cityName);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    /** The catalogue: each province, then its cities (a municipality is its own city). */
    private static final String[][] CATALOGUE = {
            {"北京市", "北京市"},
            {"上海市", "上海市"},
            {"广东省", "广州市", "深圳市", "珠海市"},
            {"浙江省", "杭州市", "宁波市"},
            {"四川省", "成都市"},
    };
    /** A download step: the share of the city's map it fetches (percent) and the time it takes. */
    private static final int STEP_PERCENT = 20;
    private static final long STEP_MILLIS = 300;

    private final List<OfflineMapCity> cities = new ArrayList<>();
    private final OfflineMapDownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean downloading;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        for (String[] province : CATALOGUE) {
            for (int i = 1; i < province.length; i++) {
                OfflineMapCity city = new OfflineMapCity();
                city.setCity(province[i]);
                cities.add(city);
            }
        }
    }

    /** Queues the named city (one not downloaded yet); it waits until those before it are done. */
    public void downloadByCityName(String cityName) {
        for (OfflineMapCity city : cities) {
            if (city.getCity().equals(cityName) && city.getState() == OfflineMapStatus.NONE) {
                report(city, OfflineMapStatus.WAITING, 0);
                if (!downloading) {
                    downloading = true;
                    handler.postDelayed(this::step, STEP_MILLIS);
                }
            }
        }
    }

    /** One step of the download: the loading city moves on, or the first waiting one starts. */
    private void step() {
        OfflineMapCity city = first(OfflineMapStatus.LOADING);
        if (city == null) {
            city = first(OfflineMapStatus.WAITING);
        }
        if (city == null) {
            downloading = false;
            return;
        }
        int done = city.getState() == OfflineMapStatus.LOADING ? city.getCompleteCode() + STEP_PERCENT : 0;
        report(city, done >= 100 ? OfflineMapStatus.SUCCESS : OfflineMapStatus.LOADING, Math.min(done, 100));
        handler.postDelayed(this::step, STEP_MILLIS);
    }

    private OfflineMapCity first(int state) {
        for (OfflineMapCity city : cities) {
            if (city.getState() == state) {
                return city;
            }
        }
        return null;
    }

    private void report(OfflineMapCity city, int state, int completeCode) {
        city.setState(state);
        city.setCompleteCode(completeCode);
        if (listener != null) {
            listener.onDownload(state, completeCode, city.getCity());
        }
    }

    public ArrayList<OfflineMapCity> getOfflineMapCityList() {
        return new ArrayList<>(cities);
    }

    /** Cities loading, waiting or paused. */
    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapCity city : cities) {
            int s = city.getState();
            if (s == OfflineMapStatus.LOADING || s == OfflineMapStatus.WAITING || s == OfflineMapStatus.PAUSE) {
                list.add(city);
            }
        }
        return list;
    }

    /** Cities fully downloaded. */
    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapCity city : cities) {
            if (city.getState() == OfflineMapStatus.SUCCESS) {
                list.add(city);
            }
        }
        return list;
    }
}
