/* Stand-in for the Baidu map SDK (not served): the SDK's engine, which the app may destroy on exit. */
package com.baidu.mapapi;

public class BMapManager {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
