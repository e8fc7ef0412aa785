/*
 * Wraps a focusable PopupWindow around a given content view and adds two ways to close it.
 * Pressing back or touching the content view closes the window. The show methods do nothing while
 * the window is already visible, and dismiss does nothing while it is hidden, so repeated calls
 * are harmless. getPopupWindow exposes the window for any further setup.
 */
package app.common;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
	private PopupWindow popupWindow;
	private Context context;

    public PopupHelper(Context context, View contentView) {
		this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }   // constructor

    public PopupHelper(Context context, View contentView, int width, int height) {
		initPopup(context, contentView, width, height);
	}   // constructor

	private void initPopup(Context context, View contentView, int width, int height) {
		this.context = context;
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		// The last argument makes the window focusable, which it needs to receive the back key
		// handled below.
		popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setFocusable(true);
		
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes only the back key; every other key returns false and passes on.
				if ((keyCode == KeyEvent.KEYCODE_BACK)) { //监听返回键
					popupWindow.dismiss();
					return true;
                }
                return false;
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the content view, including inside it, closes a visible window.
                // Child views that consume their own touches do not reach this listener.
                if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss(); //触屏时关闭窗口
					return true;
                }
                return false;
			}
        });
	}


	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void showAsDropDown(View anchor) {
		showAsDropDown(anchor, 0, 0);
	}

	public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Showing an already visible PopupWindow again would throw, so a second call returns
        // without moving it.
        if (popupWindow.isShowing()) {
			return;
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow.isShowing()) {
			return;
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * Safe to call whether or not the window is visible.
	 */
	public void dismiss() {
        if (popupWindow.isShowing()) {
			popupWindow.dismiss();
        }
	}
}   // class PopupHelper
