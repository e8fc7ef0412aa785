/* Stand-in for SmartRefreshLayout 1.0.x (not served): a footer view the layout shows while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    void onFinish(RefreshLayout layout, boolean success);
}
