/*
 * Shows usage instructions from a bundled HTML asset in a WebView. Pressing the know button opens
 * OtherTrackActivity and closes this screen.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavovel.baidumap.R;

/**
 * 使用说明
 */
public class MileageInstructionActivity extends Activity{

    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mileage);
        // ButterKnife.bind must run before webView is used, because it assigns that field.
        ButterKnife.bind(this);
        webView.loadUrl("file:///android_asset/mileage_instructions.html");
    }

    @OnClick(R.id.know)
    public void know(Button button){
        startActivity(new Intent(this,OtherTrackActivity.class));
        finish();
    }

}
