/*
 * Privacy-settings screen with two panels: the right one opens SystemAuthorityActivity, the left
 * one shows a dialog asking whether to withdraw consent to the privacy policy. Confirming resets
 * the stored consent values in the "CarGps" preferences, tells the AMap SDK that privacy consent
 * is withdrawn, relaunches the app's launch activity in a cleared task and ends the process.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;

import app.base.BaseActivity;

import app.common.PreferenceStore;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.ui.binding.DualPanelBinding;

public class AuthorityActivity extends BaseActivity {
    /**
     * Created in initData; restartApp uses it and is reached only through the dialog opened after
     * that.
     */
    private PreferenceStore sessionStore;
    private DualPanelBinding binding;

    private void onBackClick(View it) {
        finish();
    }

    private void openSystemAuthority(View it) {
        startActivity(new Intent(AuthorityActivity.this, SystemAuthorityActivity.class));
    }

    private void showRevokeDialog(View it) {
        Dialog dialog = myShowDialog(LayoutIds.dialogRevokeConsent);
        TextView textView = (TextView) dialog.findViewById(ViewIds.messageText);
        String sb = "若您撤回对App隐私政策的同意，我们将会停止收集您的个人信息，" +
                "并且您将无法继续使用需要提供个人敏感信息的相关功能，是否确定撤回同意？";
        textView.setText(sb);
        ((ImageButton) dialog.findViewById(ViewIds.closeButton)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(ViewIds.confirmText)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AuthorityActivity.this.onAgreeRevoked(dialog, it);
            }
        });
    }

    private void onAgreeRevoked(Dialog dialog, View it) {
        dialog.dismiss();
        restartApp();
    }

    private void bindListeners() {
        binding.rightPanel.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AuthorityActivity.this.openSystemAuthority(it);
            }
        });
        binding.leftPanel.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AuthorityActivity.this.showRevokeDialog(it);
            }
        });
    }

    private void restartApp() {
        // The "0" version code and false surePrivacy flag are written before the map SDK is told
        // and the process ends.
        sessionStore.putString("verCode", "0");
        sessionStore.putBoolean("surePrivacy", false);
        MapsInitializer.updatePrivacyAgree(getApplicationContext(), false);
        String packageName = getBaseContext().getPackageName();
        Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(packageName);
        // Asks that the activities of the existing task be cleared when the launch activity
        // starts.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
        finish();
        // Ends the process right after starting the relaunch, so in-memory state such as
        // MainApplication's fields does not survive.
        System.exit(0);
    }

    @Override
    protected View createContentView() {
        DualPanelBinding inflate = DualPanelBinding.inflate(getLayoutInflater());
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        sessionStore = new PreferenceStore(this, "CarGps");
        binding.titleView.setLeftbtnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                AuthorityActivity.this.onBackClick(it);
            }
        });
        bindListeners();
    }
}
