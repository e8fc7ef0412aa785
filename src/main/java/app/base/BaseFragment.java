/*
 * Base fragment that gets its view from the subclass's createView and keeps the host activity as
 * context from onCreate. It calls the initData hook from onActivityCreated, after the view exists.
 * It offers a reusable progress dialog and a centred custom toast like the activity base.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.res.LayoutIds;
import app.res.ViewIds2;

public abstract class BaseFragment extends Fragment {
    /**
     * Host activity captured in onCreate; the dialog and toast helpers use it, so they need
     * onCreate to have run first.
     */
    protected Context context;

    private ProgressDialog progressDialog;

    protected void dismissProgressDialog() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * No-op hook that subclasses may override.
     */
    public void goMap(int status) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and onViewCreated, so subclasses can touch their views here.
        initData();
    }

    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Created once with the captured context and reused; each call only updates the message.
     */
    protected void showProgressDialog(String message) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void showToast(String msg) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(LayoutIds.toastLayout, null);
        TextView me = inflate.findViewById(ViewIds2.toastText);
        me.setText(msg);
        me.setGravity(Gravity.CENTER);
        toast.setView(inflate);
        toast.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
