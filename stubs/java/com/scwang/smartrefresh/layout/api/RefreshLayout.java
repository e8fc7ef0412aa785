/* Stand-in for SmartRefreshLayout 1.0.x (not served): the refresh layout's interface, "Loadmore" spelling. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Only a subset of the library's RefreshLayout methods is declared.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);

    RefreshLayout finishLoadmore(boolean success);

    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout setEnableLoadmore(boolean enable);

    boolean isEnableLoadmore();

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    boolean autoRefresh();

    boolean autoLoadmore();
}
