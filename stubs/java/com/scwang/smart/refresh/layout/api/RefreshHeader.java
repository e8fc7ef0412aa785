/* Stand-in for SmartRefreshLayout 2.x (not served): a header view the layout shows while refreshing. */
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    void onFinish(RefreshLayout layout, boolean success);
}
