/*
 * Base screen for the app's activities. onCreate applies the app theme, sets the view from the
 * subclass's createContentView, lets the layout draw under a transparent status bar, pads the
 * decor view by the side and bottom insets, and then calls the initData hook. The other methods
 * give subclasses a reusable loading dialog and progress dialog, a centred custom toast, and tip
 * dialogs built on myShowDialog. onNetChange shows or hides a network tip view in the content
 * frame.
 */
package app.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import app.common.AppUtils;
import app.common.NetStatusManager;
import app.net.NetStatusListener;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.ui.dialog.LoadingDialog;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on the first showLoading call and reused after that, so hideLoading and
     * setLoadingMsg do nothing until then.
     */
    private LoadingDialog loadingDialog;

    private ProgressDialog progressDialog;
    private NetStatusManager netStatusManager;
    private NetStatusListener netStatusListener;

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Despite its name, this takes a View visibility constant (VISIBLE or GONE from onNetChange),
     * not a network status. It expects the content frame to hold a second child, the tip view.
     */
    public void isShowNetTips(int netStatus) {
        // The network tips view is the second child of the content frame
        FrameLayout content = getWindow().getDecorView().findViewById(android.R.id.content);
        View view = content.getChildAt(1);
        view.setVisibility(netStatus);
    }

    /**
     * Shows a dialog that cannot be cancelled and returns it. The width is set after show to 86%
     * of the screen width and truncated by the int cast: a 1080 px screen gives 928.8, so 928.
     */
    public Dialog myShowDialog(int layout) {
        View inflate = getLayoutInflater().inflate(layout, null);
        Dialog dialog = new Dialog(this, ColorIds.dialogTheme);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);//是否可取消
        dialog.setCanceledOnTouchOutside(false);//点击对话框外是否可取消点击事件
        dialog.show();

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = (int) (AppUtils.getScreenWidth(this) * 0.86);

        dialog.getWindow().setAttributes(attr);
        return dialog;

    }

    public void dismissProgressDialog() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before any view is inflated, or the
        // inflated views will not use it.
        setTheme(ColorIds.appTheme);
        super.onCreate(savedInstanceState);
        setContentView(createContentView());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
//        窗口的 decorView
        View decorView = window.getDecorView();

        // Lets content lay out behind the status bar with stable insets, and asks for dark
        // navigation-bar icons on a light bar.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

//        设置系统UI元素的可见性。
        decorView.setSystemUiVisibility(flag);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect; a
        // transparent colour shows the content underneath.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Top padding stays 0, so content stays under the transparent status bar while the
                // side and bottom padding keep it clear of the navigation bar. Returning CONSUMED
                // stops the insets from reaching child views.
                v.setPadding(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                return WindowInsetsCompat.CONSUMED;
            }
        });

        // Runs last, so subclasses see the content view and window setup already in place,
        // together with the launching intent.
        initData(savedInstanceState, getIntent());
    }


    /**
     * Subclasses return the root view; onCreate sets it as the content before any window setup.
     */
    protected abstract View createContentView();

    /**
     * No-op hook for subclasses to load data once the screen is built.
     */
    protected void initData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only when a manager was set.
        if (netStatusManager != null)
            netStatusManager.removeNetStatusChangeListener(netStatusListener);
    }

    /**
     * One ProgressDialog is reused; only the message changes between calls. Touching outside does
     * not dismiss it, but setCancelable is never called, so the back key still can.
     */
    protected void showProgressDialog(String message) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Builds a fresh toast per call from a custom layout whose root must be a LinearLayout, or the
     * cast fails.
     */
    public void showToast(String msg) {
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(app.res.LayoutIds.toastLayout, null);
        TextView me = inflate.findViewById(app.res.ViewIds2.toastText);
        me.setText(msg);
        me.setGravity(Gravity.CENTER);
        toast.setView(inflate);
        toast.show();
    }

    public void setLoadingMsg(String msg) {
        if (loadingDialog != null)
            loadingDialog.setMessage(msg);
    }


    /**
     * If the dialog is already showing, msg is ignored; use setLoadingMsg to change the text.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing())
            loadingDialog.show(msg);
    }


    /**
     * Fire-and-forget variant: both the close button and the confirm button just dismiss.
     */
    public void showTips(String msg) {
        Dialog dialog = myShowDialog(LayoutIds.tipDialogLayout);
        TextView message = dialog.findViewById(ViewIds2.tipMessage);
        message.setText(msg);
        TextView title = dialog.findViewById(ViewIds2.tipTitle);
        title.setText("温馨提示");
//       关闭自己
        ((ImageButton) dialog.findViewById(ViewIds2.tipClose)).setOnClickListener(v -> {
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(ViewIds2.tipConfirm)).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    /**
     * Only the close button is wired here; the caller gets the dialog back to attach its own
     * confirm handling and to dismiss it.
     */
    public Dialog tipSureDialog(String msg) {
        Dialog dialog = myShowDialog(LayoutIds.tipDialogLayout);
        TextView message = dialog.findViewById(ViewIds2.tipMessage);
        message.setText(msg);
        TextView title = dialog.findViewById(ViewIds2.tipTitle);
        title.setText("温馨提示");
//       关闭自己

        dialog.findViewById(ViewIds2.tipClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Only -1 shows the tip; any other network type hides it.
     */
    public void onNetChange(int netType) {
        // -1 means the network is disconnected
        if (-1 == netType) {
            isShowNetTips(View.VISIBLE);
        } else {
            isShowNetTips(View.GONE);
        }
    }
}
