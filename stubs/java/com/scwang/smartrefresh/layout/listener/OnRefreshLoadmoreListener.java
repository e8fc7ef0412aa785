/* Stand-in for SmartRefreshLayout 1.0.x (not served): refresh and load-more callbacks in one. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
