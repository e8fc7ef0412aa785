/*
 * Shows an agreement screen with an optional agree button, controlled by the "isHasBtn" extra, and
 * reports how the screen was left through result codes. Agreeing returns 201 with no extras. Back,
 * from the system or from the title bar, returns 199 with "flag" echoing whether the button was
 * shown.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.res.ViewIds2;
import app.ui.binding.ButtonTitleLayout;

public class MsgAgreement extends BaseActivity {

    /**
     * Read from "isHasBtn" (default false) and echoed back as "flag" on every 199 result.
     */
    private boolean hasButton;

    @Override
    protected View createContentView() {
        return ButtonTitleLayout.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("flag", hasButton);
        // 199 means the screen was left without agreeing.
        setResult(199, intent);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);

        hasButton = getIntent().getBooleanExtra("isHasBtn", false);

        Button btnAgree = findViewById(ViewIds2.btnAgree);

        if (hasButton) {
            btnAgree.setVisibility(View.VISIBLE);
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    setResult(201, intent);
                    finish();
                }
            });
        } else {
            // Without the button, 199 is the only result this screen can produce.
            btnAgree.setVisibility(View.GONE);
        }

        TitleView titleView = findViewById(ViewIds2.titleView);
        // The right title action is removed, leaving only the back control.
        titleView.removeRight();
        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                Intent intent = new Intent();
                intent.putExtra("flag", hasButton);
                setResult(199, intent);
                finish();
            }
        });
    }
}
