/*
 * Shows a loading indicator over an activity as a transparent, undimmed dialog that a touch
 * outside does not cancel. A text line shows a default loading message. show(String) stores new
 * text in a field, so onCreate can apply it if the view does not exist yet. dismiss resets the
 * owning activity's window alpha. An arbitrary tag object can be attached so callers can identify
 * the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public class LoadingDialog extends Dialog
{
    private Activity activity;
    
    public Object tag;
    
    TextView messageView;
    
    String message = "加载中";
    
    public LoadingDialog(Activity activity)
    {
        super(activity);
        this.activity = activity;
    }
    
    public LoadingDialog(Activity activity, int themeResId)
    {
        super(activity, themeResId);
        this.activity = activity;
    }
    
    @Override
    public void dismiss()
    {
        // Resets the host activity's window alpha to 1, fully opaque, on every dismiss before the
        // dialog closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        super.dismiss();
    }
    
    public Object getTag()
    {
        return tag;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of zero leaves the activity behind visible rather than darkened.
        getWindow().setDimAmount(0f);
        
        setCanceledOnTouchOutside(false);
        setContentView(LayoutIds.loadingDialog);
        
        // messageView stays null until onCreate runs on first show, which is why the setters check
        // it before use.
        messageView = findViewById(ViewIds.loadingMessage);
        messageView.setText(message);
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if(hasFocus)
        {
            if(window != null)
            {
                // 窗口尺寸为0时重新布局
                View view = window.getDecorView();
                if(view.getHeight() == 0 || view.getWidth() == 0)
                {
                    view.requestLayout();
                }
            }
        }
    }
    
    /**
     * Changes only the visible text. Unlike show(String), it does not store the text, so a call
     * made before the first show is lost and onCreate shows the earlier message.
     */
    public void setMessage(String message)
    {
        if(messageView != null)
            this.messageView.setText(message);
    }
    
    public void setTag(Object tag)
    {
        this.tag = tag;
    }
    
    @Override
    public void show()
    {
        super.show();
    }
    
    public void show(String message)
    {
        // Storing the text first lets onCreate pick it up when this is the first show and the view
        // is still null.
        this.message = message;
        if(messageView != null)
            this.messageView.setText(message);
        this.show();
    }
}
