/*
 * Builds a one-button tip dialog whose title, message and title icon live in fields. onCreate
 * copies these fields into the views when it inflates the layout. Setters called before show
 * therefore still take effect, and later calls update the views directly. Each setter returns the
 * dialog for chaining. The confirm button dismisses and then runs an optional callback, while the
 * close icon only dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 提示对话框
 */
public class TipDialog extends Dialog
{
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private ImageView titleIconView;
    private Runnable confirmListener;
    
    /**
     * These defaults are used unless a setter runs before onCreate.
     */
    private String titleText = "温馨提示";
    private String messageText = "区域报警已关闭！";
    private int titleImage = DrawableIds.tipTitleIcon;
    
    public TipDialog(Context context)
    {
        super(context);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tipDialog);
        if(getWindow() != null)
        {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        //获取屏幕宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        //设置宽度为屏幕宽度的85%
        int dialogWidth = (int) (screenWidth * 0.85);
        // On a 1080-pixel-wide screen the width is (int)(1080 × 0.85) = 918 px, and the height
        // wraps the content.
        if(getWindow() != null)
        {
            getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
        titleView = findViewById(ViewIds.tipTitle);
        messageView = findViewById(ViewIds.tipMessage);
        confirmButton = findViewById(ViewIds.tipConfirm);
        titleIconView = findViewById(ViewIds.tipTitleImage);
        // closeView and confirmButton are used without a null check, so the layout must contain
        // both ids or onCreate throws a NullPointerException.
        ImageView closeView = findViewById(ViewIds.tipClose);
        closeView.setOnClickListener(this::onCloseClick);
        if(titleView != null)
            titleView.setText(titleText);
        if(messageView != null)
            messageView.setText(messageText);
        if(titleIconView != null)
            titleIconView.setImageResource(titleImage);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View view)
    {
        dismiss();
    }
    
    private void onConfirmClick(View view)
    {
        // The dialog is dismissed before the callback runs, and a null listener just closes it.
        dismiss();
        if(confirmListener != null)
        {
            confirmListener.run();
        }
    }
    
    /**
     * Replaces any earlier listener, and passing null turns confirm into a plain close.
     */
    public TipDialog setConfirmListener(Runnable r)
    {
        this.confirmListener = r;
        return this;
    }
    
    public TipDialog setMessageText(String text)
    {
        messageText = text;
        if(messageView != null)
            messageView.setText(text);
        return this;
    }
    
    public TipDialog setTitleImage(int resId)
    {
        titleImage = resId;
        if(titleIconView != null)
            titleIconView.setImageResource(resId);
        return this;
    }
    
    public TipDialog setTitleText(String text)
    {
        titleText = text;
        if(titleView != null)
            titleView.setText(text);
        return this;
    }
}
