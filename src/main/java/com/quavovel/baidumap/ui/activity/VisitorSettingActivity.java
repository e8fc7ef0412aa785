/*
 * Settings screen for visitor mode. Its slide toggle always starts switched on. Switching it off
 * stores "visitor" as false in the "CarGps" preference store, finishes every activity held by the
 * application's activity manager and ends the process. The activity registers itself with that
 * manager in initData and pops itself on back press or on the title's left button. The top row
 * opens the privacy page, and the label shows the installed version.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.base.BaseActivity;
import app.ui.binding.SlipSettingBinding;
import app.common.AppUtils;
import app.common.PreferenceStore;

import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.ui.view.SlipButton;
import com.quavovel.baidumap.ui.view.TitleView;

public class VisitorSettingActivity extends BaseActivity {
    private PreferenceStore prefs;

    private SlipSettingBinding binding;

    /**
     * 跳转到隐私页面
     */
    private void openPrivacy(View v) {
        Intent intent = new Intent(this, PrivacyActivity.class);
        // PrivacyActivity receives the extra "type" with the value "1".
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    protected View createContentView() {
        binding = SlipSettingBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);

        // The callback is created enabled, so it takes over back handling and only pops this
        // activity from the manager.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((MainApplication)getApplication()).getActivityManager().popActivity(VisitorSettingActivity.this);
            }
        });

        ((MainApplication)this.getApplication()).getActivityManager().pushActivity(this);
        prefs = new PreferenceStore(this, "CarGps");

        this.binding.title.setLeftbtnClickListener(new TitleView.LeftClickListener() {

            @Override
            public void onClickListener(View v) {
                ((MainApplication)getApplication()).getActivityManager().popActivity(VisitorSettingActivity.this);
                finish();
            }
        });

        // The toggle is forced on each time the screen opens, whatever value is stored under
        // "visitor".
        this.binding.toggle.setCheck(true);
        this.binding.toggle.setOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void onChange(boolean checkState) {
                // Only a switch to off acts; switching back on does nothing.
                if (!checkState) {
                    prefs.putBoolean("visitor", false);
                    ((MainApplication)getApplication()).getActivityManager().finishAllActivity();
                    // The process is ended only after the preference is written and all managed
                    // activities are finished.
                    System.exit(0);
                }
            }
        });

        this.binding.topRow.setOnClickListener(VisitorSettingActivity.this::openPrivacy);

        // The label is "v" followed by the version string from AppUtils.checkLocalVer for this
        // package.
        this.binding.label.setText("v" + AppUtils.checkLocalVer(this, this.getPackageName()));
    }
}
