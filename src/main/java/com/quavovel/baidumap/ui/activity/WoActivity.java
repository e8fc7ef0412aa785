/*
 * Menu screen whose rows open the account info, recharge history and offline map screens, and
 * whose seventh row expands or collapses sectionOne. The static helpers take the activity
 * explicitly and are bound to views in setListener, which initData calls once the binding exists.
 * A Handler on the current looper defers the scroll to an expanded section until after layout.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import app.base.BaseActivity;
import app.ui.binding.ScrollFormBinding;
import app.res.DrawableIds;

import com.quavovel.baidumap.ui.offlinemap.OfflineMapActivity;

public final class WoActivity extends BaseActivity {
    private ScrollFormBinding binding;
    /**
     * Bound to the looper of the thread running initData and used only to post the scroll in
     * toggleFeature.
     */
    private Handler handler;

    @Override
    protected View createContentView() {
        ScrollFormBinding binding = ScrollFormBinding.inflate(this.getLayoutInflater());
        this.binding = binding;

        return this.binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper);
        this.setListener();
    }

    private static final void closeActivity(WoActivity activity, View it) {
        activity.finish();
    }

    private static final void toggleFeature(WoActivity activity, View it) {
        // isShown is true only if the section and all its ancestors are visible; this decides
        // between collapse and expand.
        if (activity.binding.sectionOne.isShown()) {
            activity.binding.sectionOne.setVisibility(View.GONE);
            activity.binding.imageFirst.setBackgroundResource(DrawableIds.section_collapsed);
        } else {
            activity.binding.sectionOne.setVisibility(View.VISIBLE);
            activity.binding.imageFirst.setBackgroundResource(DrawableIds.section_expanded);
            // scroll once the expanded section has been laid out
            Handler handler = activity.handler;
            handler.post(() -> {
                scrollToFeature(activity);
            });
        }

    }

    private static final void scrollToFeature(WoActivity activity) {
        ScrollView scroll = activity.binding.scroll;
        // Scrolls to the section's top as its Y offset in its parent, truncated to int; it runs
        // posted so that offset reflects the new layout.
        scroll.smoothScrollTo(0, (int) activity.binding.sectionOne.getY());
    }

    private static final void openAccountInfo(WoActivity activity, View it) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        activity.startActivity(intent);
    }

    private static final void openRechargeHistory(WoActivity activity, View it) {
        Intent intent = new Intent(activity, HistoryRechangeActivity.class);
        activity.startActivity(intent);
    }

    private static final void openOfflineMap(WoActivity activity, View it) {
        Intent intent = new Intent(activity, OfflineMapActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Maps rows to actions: title back finishes, rowSeven toggles the section, rowOne opens
     * account info, rowThree opens recharge history, rowFive opens the offline map.
     */
    private final void setListener() {
        WoActivity activity = this;
        this.binding.title.setLeftbtnClickListener(it -> closeActivity(activity, it));
        this.binding.rowSeven.setOnClickListener(it -> toggleFeature(activity, it));
        this.binding.rowOne.setOnClickListener(it -> openAccountInfo(activity, it));
        this.binding.rowThree.setOnClickListener(it -> openRechargeHistory(activity, it));
        this.binding.rowFive.setOnClickListener(it -> openOfflineMap(activity, it));
    }

}
