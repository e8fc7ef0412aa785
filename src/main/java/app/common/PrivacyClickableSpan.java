/*
 * Makes a span of text tappable and coloured so that a tap opens PrivacyActivity from the given
 * activity.
 */
package app.common;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.base.BaseActivity;

import com.quavovel.baidumap.ui.activity.PrivacyActivity;

public class PrivacyClickableSpan extends ClickableSpan {
    private BaseActivity activity;

    public PrivacyClickableSpan(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        // The value is the string "1", not an int, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Because this does not call super, only the colour is set and the link is drawn without
        // the underline ClickableSpan adds by default.
        ds.setColor(Color.parseColor("#1f71c6"));
    }
}   // class PrivacyClickableSpan
