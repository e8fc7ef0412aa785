/* Stand-in for the Baidu map SDK (not served): the offline maps on this device, of which there are none here. */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** The downloaded maps, or null when there are none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }
}
