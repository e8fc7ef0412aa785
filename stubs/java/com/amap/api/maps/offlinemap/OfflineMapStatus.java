/* Stand-in for the AMap offline-map SDK (not served): the download states of an offline city. */
package com.amap.api.maps.offlinemap;

public final class OfflineMapStatus {
    public static final int LOADING = 0;
    public static final int WAITING = 1;
    public static final int PAUSE = 2;
    public static final int SUCCESS = 3;
    public static final int ERROR = -1;
    /** Not downloaded. */
    public static final int NONE = 6;

    private OfflineMapStatus() {
    }
}
