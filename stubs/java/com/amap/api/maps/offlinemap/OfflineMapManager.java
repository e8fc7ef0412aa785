/* Stand-in for the AMap offline-map SDK (not served): keeps the cities handed to it and lists them by download state; nothing is downloaded. */
package com.amap.api.maps.offlinemap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String cityName);
    }

    private final List<OfflineMapCity> cities = new ArrayList<>();
    private final OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    /** Hands a city to the manager (the stand-in's city catalogue). */
    public void addCity(OfflineMapCity city) {
        cities.add(city);
    }

    /** Acts like the download engine: sets the named city's state and progress and reports it to the listener. */
    public void updateCity(String cityName, int state, int completeCode) {
        for (OfflineMapCity city : cities) {
            if (city.getCity() != null && city.getCity().equals(cityName)) {
                city.setState(state);
                city.setCompleteCode(completeCode);
                if (listener != null) {
                    listener.onDownload(state, completeCode, cityName);
                }
            }
        }
    }

    /** Queues the named city's download: it waits (progress 0) until updateCity moves it on. */
    public void downloadByCityName(String cityName) {
        updateCity(cityName, OfflineMapStatus.WAITING, 0);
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
