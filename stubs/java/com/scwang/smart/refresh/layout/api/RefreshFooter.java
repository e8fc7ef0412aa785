/* Stand-in for SmartRefreshLayout 2.x (not served): a footer view the layout shows while loading more. */
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    void onFinish(RefreshLayout layout, boolean success);
}
