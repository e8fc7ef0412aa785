/*
 * Shows an agreement page that may carry accept and decline buttons, and reports the user's choice
 * to the caller through result codes. Code 199 comes with a "flag" extra holding the isHasBtn
 * value and is set by back, decline and the title-bar button; code 200 means agree. On start it
 * fetches the alarm phone number from a remote config endpoint and puts it in place of the "{}"
 * placeholder in the warning text. A separate flow entered through showWarnDialog offers to add
 * the alarm and after-sales numbers to contacts. When needed it requests the contacts permissions
 * with code 100, then finishes the page after the add or after a denial.
 */
package com.quavovel.baidumap.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.base.BaseActivity;
import app.common.ContactsHelper;
import app.common.PermissionHelper;
import app.ui.binding.ButtonBarLayout;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.TitleView;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import androidx.core.content.ContextCompat;

public class TelAgreement extends BaseActivity {

    private ButtonBarLayout binding;
    /**
     * Read from the "isHasBtn" extra and echoed in every 199 result, so the caller learns which
     * mode the page was shown in.
     */
    private boolean hasButton;

    @Override
    protected View createContentView() {
        binding = ButtonBarLayout.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //通讯录权限
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已授权，添加联系人
                addContacts();
            } else {
                //用户拒绝了权限，显示提示信息并引导用户前往设置界面开启权限
                showPermissionDeniedDialog();
            }
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent currentIntent) {
        super.initData(savedInstanceState, currentIntent);
        //创建onBackPressed回调
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent();
                intent.putExtra("flag", hasButton);
                setResult(199, intent);//点击返回按钮接收参数
                finish();
            }
        };
        //将回调添加到OnBackPressedDispatcher中
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        hasButton = getIntent().getBooleanExtra("isHasBtn", false);
        // With buttons, thirdButton is hidden; firstButton declines with 199 plus the flag, and
        // secondButton agrees with 200 and no extras.
        if (hasButton) {
            binding.actionArea.setVisibility(View.VISIBLE);
            binding.thirdButton.setVisibility(View.GONE);
            binding.firstButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", hasButton);
                    setResult(199, intent);//点击返回按钮接收参数
                    finish();
                }
            });
            binding.secondButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    setResult(200, intent);//点击同意协议返回参数
                    finish();
                }
            });
        } else {
            binding.actionArea.setVisibility(View.GONE);
        }
        // Takes the right-hand item off the title bar; only the left button, which reports 199,
        // stays active.
        binding.titleBar.removeRight();
        binding.titleBar.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                Intent intent = new Intent();
                intent.putExtra("flag", hasButton);
                setResult(199, intent);//点击返回按钮接收参数
                finish();
            }
        });

        // The fetch runs on every initData; the page works without it, but the "{}" placeholder
        // stays in the text until a response with result "1" arrives.
        loadWarnPhone();
    }

    //报警电话号码
    public String emergencyCall;
    /**
     * Always added as a second contact by addContacts, with null as the third argument.
     */
    public final String afterSalesPhone = "15500000000";
    private static final String URL_GET_WARN_PHONE = "https://api.example/config/getWarnMsg";
    public final String logTag = "Permission---TelAgreement";

    private void loadWarnPhone() {
        // Both callbacks dismiss this dialog, so it closes on failure as well as on success.
        showProgressDialog("数据加载中...");
        OkHttpUtils.get()
                .url(URL_GET_WARN_PHONE)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        System.out.println("s");
                        // Expects a JSON object whose "result" is a string. Only "1" leads to
                        // reading datas.emergencyCall; any other value leaves the warning text
                        // unchanged.
                        JSONObject mapDat = JSON.parseObject(response);
                        String result = mapDat.getString("result");
                        if ("1".equals(result)) {
                            JSONObject objData = mapDat.getJSONObject("datas");
                            emergencyCall = objData.getString("emergencyCall");
                            TextView btn_call = findViewById(ViewIds2.warnPhoneText);
                            String strText = btn_call.getText().toString();
                            // String.replace swaps every "{}" in the current text, so the
                            // placeholder must already be in the view's text.
                            btn_call.setText(strText.replace("{}", emergencyCall));

                        }
                    }
                });
    }


    /**
     * what 1 closes the progress dialog and finishes the page; what 2 opens the add-to-contacts
     * prompt. Other codes are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: // 结束页面
                    TelAgreement.this.dismissProgressDialog();//销毁加载框
                    TelAgreement.this.finish();//关闭页面
                    break;
                case 2:
                    //打开弹框
                    showWarnDialog("是否把报警电话号码加入通讯录?");
                    break;
            }
        }
    };

    public volatile boolean active = true;

    /**
     * 显示加入通讯录的提示框
     */
    private void showWarnDialog(String message) {

        // On confirm, the dialog goes straight to addContacts if contacts write is granted;
        // otherwise a second dialog explains why the permission is needed first.
        final Dialog warnDialog = myShowDialog(LayoutIds.layoutB0);
        ((TextView) warnDialog.findViewById(ViewIds2.dialogContent)).setText(message);
        ((TextView) warnDialog.findViewById(ViewIds2.dialogTitle)).setText("温馨提示");
        OnClickListener listener = new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                warnDialog.dismiss();

                if (ContextCompat.checkSelfPermission(TelAgreement.this, Manifest.permission.WRITE_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    LayoutInflater inflater = TelAgreement.this.getLayoutInflater();
                    View diagAlerLayout = inflater.inflate(LayoutIds.layoutT0, null);
                    // The second argument is the dialog's theme resource. The dialog cannot be
                    // dismissed by back or an outside touch, so the user must pick cancel or
                    // confirm.
                    Dialog mDialog = new Dialog(TelAgreement.this, ColorIds.colorB);
                    mDialog.setContentView(diagAlerLayout);
                    mDialog.setCancelable(false); // 不可通过按返回键取消
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();

                    TextView tv_content = ((TextView) mDialog.findViewById(ViewIds2.dialogContent));
                    tv_content.setText("请允许开启通讯录权限，我们需访问通讯录将报警电话加入通讯录中，以便您能及时接收报警电话，若您选择不开启此权限，报警电话可能会被拦截,请将报警号码手动添加到通讯录！");

                    ((Button) mDialog.findViewById(ViewIds2.dialogCancel)).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    ((Button) mDialog.findViewById(ViewIds2.dialogConfirm)).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                            String[] permissions = new String[]{
                                    Manifest.permission.WRITE_CONTACTS,
                                    Manifest.permission.READ_CONTACTS,
                            };
                            PermissionHelper ph = new PermissionHelper(TelAgreement.this);
                            // The result arrives in onRequestPermissionsResult under code 100,
                            // which then either adds the contacts or shows the denial dialog.
                            ph.checkPermissions(100, permissions);
                        }
                    });

                } else {
                    addContacts();
                }
                // Runs right after the click in both branches, before any permission result
                // arrives.
                TelAgreement.this.dismissProgressDialog();

            }
        };
        /** 关闭弹框 */
        ((ImageButton) warnDialog.findViewById(ViewIds2.dialogClose)).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                warnDialog.dismiss();
                TelAgreement.this.dismissProgressDialog();

            }
        });

        /** 确定按钮 */
        ((TextView) warnDialog.findViewById(ViewIds2.dialogOk)).setOnClickListener(listener);


    }

    private void addContacts() {
        // The helper is initialised with this activity before any AddContact call.
        ContactsHelper.init(this);
        try {
            if (emergencyCall != null) {
                // The first comma-separated entry is the number; everything after the first comma
                // becomes the third argument. For "A,B,C", the phone is "A" and the rest is "B,C".
                // With no comma, indexOf gives -1, so substring(0) passes the whole string.
                String[] phones = emergencyCall.split(",");
                String names = emergencyCall.substring(emergencyCall.indexOf(",") + 1);
                ContactsHelper.AddContact("安行报警电话", phones[0], names);// 添加报警电话联系人
            }

            // Any exception from either add is logged and shown to the user, and the page still finishes.
            ContactsHelper.AddContact("安行售后电话", afterSalesPhone, null);// 添加售后电话联系人

        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("添加联系人失败，请将报警号码手动添加到通讯录！");
        }
        // The page finishes whether the adds succeeded, failed, or skipped the alarm number; no
        // result code is set here.
        TelAgreement.this.finish();
    }

    private void showPermissionDeniedDialog() {
        // The single button only finishes the page, so after a denial no contacts are added.
        new AlertDialog.Builder(this)
                .setTitle("提示！")
                .setMessage("请前往设置->应用->安行->权限中打开相关权限，否则报警电话可能会被拦截！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户点击确定按钮后关闭页面
                        TelAgreement.this.finish();
                    }
                })
                .show();
    }
}
