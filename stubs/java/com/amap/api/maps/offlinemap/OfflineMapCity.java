/* Stand-in for the AMap offline-map SDK (not served): one city's offline map and its download state. */
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String city;
    private long size;
    private int state = OfflineMapStatus.NONE;
    private int completeCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** One of OfflineMapStatus; callers may also store their own codes. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Percent downloaded. */
    public int getCompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }
}
