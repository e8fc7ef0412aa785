/* Stand-in for the AMap location SDK (not served): a client that keeps its option and listener and reports only a location handed to it (no device fix). */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public AMapLocationClientOption getLocationOption() {
        return option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starts locating; a location handed in before is reported at once. */
    public void startLocation() {
        started = true;
        if (lastLocation != null) {
            report();
        }
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    /** Hands the client a location (as the device would); reported to the listener while started. */
    public void reportLocation(AMapLocation location) {
        lastLocation = location;
        if (started) {
            report();
        }
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(lastLocation);
        }
        if (option.isOnceLocation()) {
            started = false;
        }
    }
}
