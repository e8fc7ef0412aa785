/*
 * Title-only screen shown to visitors: on setup it registers itself with the application's
 * activity manager, hides the left title button, and turns the right title button into a settings
 * icon that opens VisitorSettingActivity. Back presses are handled by popping this activity from
 * that manager.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.quavovel.baidumap.application.MainApplication;

import app.base.BaseActivity;
import app.ui.binding.TitleOnlyBinding;
import app.res.DrawableIds;

public class VisitorActivity extends BaseActivity {
    private TitleOnlyBinding binding;


    @Override
    protected View createContentView() {
        binding = TitleOnlyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        ((MainApplication) getApplication()).getActivityManager().pushActivity(this);
        binding.titleView.hiddenLeft();
        binding.titleView.setRightImage(DrawableIds.settingIcon);
        binding.titleView.setRightBtnClickListener(this::openSettings);
        // The callback is enabled from the start, so it takes the place of the default back
        // handling for this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((MainApplication) getApplication()).getActivityManager().popActivity(VisitorActivity.this);
            }
        });
    }

    /**
     * 打开设置
     */
    private void openSettings(View view) {
        startActivity(new Intent(VisitorActivity.this, VisitorSettingActivity.class));
    }
}
