/*
 * Account screen that inflates the home layout binding; its only listener is on the title bar's
 * left button, which closes the screen.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import app.base.BaseActivity;

import app.ui.binding.HomeBinding;

public final class AccountInfoActivity extends BaseActivity {
    private HomeBinding binding;

    /**
     * Reads binding, so it relies on createContentView having run before initData.
     */
    private final void setListener() {
        HomeBinding currentBinding = binding;
        currentBinding.titleView.setLeftbtnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccountInfoActivity.this.finish();
            }
        });
    }

    @Override
    protected View createContentView() {
        HomeBinding inflated = HomeBinding.inflate(getLayoutInflater());
        binding = inflated;

        return inflated.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        this.setListener();
    }
}
