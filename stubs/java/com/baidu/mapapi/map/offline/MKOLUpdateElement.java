/* Stand-in for the Baidu map SDK (not served): a downloaded offline map. */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
}
