package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The pull-to-refresh header the screens give a SmartRefreshLayout 2.x: the classic header's title
 * line over its last-update line, which a screen can find by ClassicsHeader.ID_TEXT_UPDATE (to
 * hide it, for one).
 */
public class RefreshHeader extends ClassicsHeader {

    public RefreshHeader(Context context) {
        super(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
