package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * An empty RelativeLayout. Only constructors taking an AttributeSet exist, as used when inflating
 * from XML.
 */
public class ZoomControlViewBaiDu extends RelativeLayout implements View.OnClickListener{

    public ZoomControlViewBaiDu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ZoomControlViewBaiDu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {

    }

}
