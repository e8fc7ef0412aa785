package com.quavovel.baidumap.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;

/** A payment page that other screens open; its content comes with the payment pages' work. */
public class PayActivationActivity extends BaseActivity {
    @Override
    protected View createContentView() {
        return new LinearLayout(this);
    }
}
