/* Stand-in for the AMap map SDK (not served): a camera change made by CameraUpdateFactory and applied by AMap. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition from, int viewWidth, int viewHeight);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
