/*
 * Turns a span of text into a link that opens PrivacyActivity from the given activity, passing the
 * stored type string as the "type" extra.
 */
package app.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.base.BaseActivity;

import com.quavovel.baidumap.ui.activity.PrivacyActivity;

public class PrivacyLinkSpan extends ClickableSpan
{
    private String type;
    private BaseActivity activity;
    
    public PrivacyLinkSpan(BaseActivity activity, String type)
    {
        this.activity = activity;
        this.type = type;
    }
    
    @Override
    public void onClick(View widget)
    {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
    
    @Override
    public void updateDrawState(TextPaint ds)
    {
        // This does not call the ClickableSpan default, so the link gets only this fixed blue
        // colour and no underline.
        ds.setColor(Color.parseColor("#49a5fe"));
    }
}
