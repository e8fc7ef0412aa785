/* Stand-in for SmartRefreshLayout 2.x (not served): refresh and load-more callbacks in one. */
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
