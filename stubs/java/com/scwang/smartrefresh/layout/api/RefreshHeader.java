/* Stand-in for SmartRefreshLayout 1.0.x (not served): a header view the layout shows while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    void onFinish(RefreshLayout layout, boolean success);
}
