/*
 * Stand-in for SmartRefreshLayout 2.x (not served): the classic text header, a title line
 * ("正在刷新...") over a last-update line.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The update line's id is generated when the class loads, not a fixed resource id as in
 * SmartRefreshLayout.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    /** Id of the last-update line, for findViewById. */
    public static final int ID_TEXT_UPDATE = View.generateViewId();

    protected final TextView titleText;
    protected final TextView updateText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        titleText = new TextView(context);
        titleText.setText("下拉可以刷新");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateText = new TextView(context);
        updateText.setId(ID_TEXT_UPDATE);
        addView(updateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        titleText.setText("正在刷新...");
    }

    /**
     * Returns nothing here; in SmartRefreshLayout onFinish returns how many milliseconds the
     * finished state stays shown.
     */
    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        titleText.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            updateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
        }
    }
}
