/*
 * Stand-in for Android-PickerView 3.x (not served): what both pickers share. The picker's view
 * is shown in a Dialog, or added to a decor view; confirm hands the selection to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout rootView;
    protected View clickView;
    private final boolean dialogMode;
    private final ViewGroup decorView;
    private Dialog dialog;
    private boolean showing;
    private boolean keyBackCancelable = true;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, boolean dialogMode, ViewGroup decorView) {
        this.context = context;
        this.dialogMode = dialogMode;
        this.decorView = decorView;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);
    }

    /** The default title bar: a cancel button, the title and a confirm button. */
    protected void addTitleBar(CharSequence title, int cancelColor, int submitColor) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        rootView.addView(bar);
    }

    /** Calls the select listener with the current selection. */
    public abstract void returnData();

    /** What the confirm button does: hands the selection to the listener, then dismisses. */
    public void confirm() {
        returnData();
        dismiss();
    }

    /**
     * withAnim is ignored and the picker appears at once here, whereas the library slides the
     * picker in from the bottom when asked.
     */
    public void show(View v, boolean withAnim) {
        clickView = v;
        show();
    }

    public void show() {
        if (showing) {
            return;
        }
        // Outside the Dialog case the picker is only added at the bottom of the content view, with
        // no dimmed backdrop behind it, unlike the library, which lays the picker over a dimmed
        // overlay.
        ViewGroup parent = decorView;
        if (parent == null && !dialogMode && context instanceof Activity) {
            parent = ((Activity) context).findViewById(android.R.id.content);
        }
        if (parent == null) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setCancelable(keyBackCancelable);
            dialog.setOnDismissListener(d -> onDismissed());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            showing = true;
            dialog.show();
        } else {
            parent.addView(rootView, parent instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            showing = true;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        Dialog shown = dialog;
        if (shown != null) {
            shown.setOnDismissListener(null);
            shown.dismiss();
        }
        onDismissed();
    }

    private void onDismissed() {
        if (!showing) {
            return;
        }
        showing = false;
        dialog = null;
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /**
     * Only a Dialog gets this flag here, so a picker placed in a view is not closed by the back
     * key. The library also listens for the back key on its own view.
     */
    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** The Dialog the picker is shown in, or null when it is not shown in one. */
    public Dialog getDialog() {
        return dialog;
    }
}
