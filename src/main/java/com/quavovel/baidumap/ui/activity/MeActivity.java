/*
 * Shows the user's email, phone and username and lets them change the phone or email in bottom
 * dialogs, or open a separate password screen. initData wires the rows and calls loadUserInfo,
 * which fetches the profile by the stored "vid" and fills the three labels. The phone and email
 * dialogs both come from createEditDialog. Their confirm handlers validate the input, dismiss the
 * dialog and pass the value to updateUserInfo, which posts the change and, on success, reloads the
 * profile so the labels show what the server stored. The phone dialog also owns a 60-second
 * countdown that locks the send-code button between requests.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.view.TitleView;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds2;
import app.ui.binding.ItemSettingsBinding;

import org.apache.commons.lang3.StringUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class MeActivity extends BaseActivity {

    /**
     * Set in createContentView; every handler below reads and writes the labels and rows through
     * it.
     */
    private ItemSettingsBinding binding;
    /**
     * Preference store named "CarGps", created in initData; loadUserInfo and updateUserInfo read
     * the user's "vid" from it.
     */
    private PreferenceStore prefs;

    @Override
    protected View createContentView() {
        binding = ItemSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData(Bundle bundle, Intent intent) {
        super.initData(bundle, intent);

        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });

        // Must exist before loadUserInfo below runs, because that call reads "vid" from it.
        prefs = new PreferenceStore(this, "CarGps");

        // The middle row edits the phone, the bottom row opens the password screen and the top row
        // edits the email, matching the labels loadUserInfo fills (secondLabel is tel, firstLabel
        // is email).
        binding.middleRow.setOnClickListener(this::onModifyTelClick);
        binding.bottomRow.setOnClickListener(this::onModifyPwdClick);
        binding.topRow.setOnClickListener(this::onModifyEmailClick);

        loadUserInfo();
    }

    /**
     * Sends vip_id and its jm value from AppUtils.secretStr as GET parameters. Only when "result"
     * is the string "1" are the labels overwritten; any other result leaves them unchanged with no
     * message.
     */
    private void loadUserInfo() {
        String vipId = prefs.getString("vid");
        HashMap<String, String> map = new HashMap<>();
        String jm = AppUtils.secretStr(vipId);
        map.put("vip_id", vipId);
        map.put("jm", jm);
        String url = "https://api.tracker.example/Login/selUserInfoByVipId";
        OkHttpUtils.get().url(url).params(map).build().execute(new StringCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("获取用户信息失败，请检查网络!");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("===" + response + "===");
                JSONObject object = JSON.parseObject(response);
                String result = object.getString("result");
                // Comparing from the literal side means a missing "result" (null) falls through
                // quietly instead of throwing.
                if ("1".equals(result)) {
                    //获取数据
                    JSONObject datas = object.getJSONObject("datas");
                    String tel = datas.getString("tel");
                    binding.secondLabel.setText(tel);
                    String email = datas.getString("email");
                    binding.firstLabel.setText(email);
                    String username = datas.getString("username");
                    binding.thirdLabel.setText(username);
                }
            }
        });
    }

    private void onModifyEmailClick(View view) {
        modifyEmail();
    }

    private void onModifyPwdClick(View view) {
        modifyPwd();
    }

    private void onModifyTelClick(View view) {
        modifyTel();
    }

    /**
     * 修改手机号码
     */
    public void modifyTel() {

        // Type 1 selects the phone layout and the phone title.
        Dialog dialog = createEditDialog(1);
        EditText etTel = dialog.findViewById(ViewIds2.etTel);
        // The current phone label is used as a pre-fill, so the user edits the existing number; a
        // blank label leaves the field empty.
        String tel = binding.secondLabel.getText().toString();
        if (StringUtils.isNotBlank(tel)) {
            etTel.setText(tel);
        }
        TextView tvSendCode = dialog.findViewById(ViewIds2.tvSendCode);

        // Counts down 60 s in 1 s ticks; with 59000 ms left, onTick shows "59s". onFinish restores
        // the button's enabled state, blue colour and original text.
        CountDownTimer timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long l) {
                tvSendCode.setText(l/1000 + "s");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setTextColor(getResources().getColor(ColorIds.mainBlue));
                tvSendCode.setText("获取验证码");
            }
        };
        // Stopping the timer on any dismiss (close button, back, or confirm) keeps onTick from
        // updating a view in a closed dialog.
        dialog.setOnDismissListener(d -> timer.cancel());

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断手机号码是否正确
                String tel = etTel.getText().toString();
                // The number must be exactly 11 digits starting with 1, e.g. "13800000000" passes
                // while a 10-digit number fails; on failure no request is sent.
                if (!tel.matches("^1[0-9]{10}$")){
                    showToast("请输入正确的手机号码!");
                    return;
                }
                //设置按钮的状态
                tvSendCode.setEnabled(false);
                tvSendCode.setTextColor(Color.GRAY);
                timer.start();
                //发送短信

                String url = "https://api.tracker.example/Login/sendCode";
                String isvar = prefs.getString("isvar");
                JSONObject object = new JSONObject();
                object.put("tel", tel);
                // Here jm is derived from the phone number, not from vid as in the other requests.
                object.put("jm", AppUtils.secretStr(tel));

                OkHttpUtils.postString().url(url).
                        mediaType(MediaType.parse("application/json; charset=utf-8")).
                        content(object.toString()).
                        build().
                        execute(
                                new StringCallback(){

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        e.printStackTrace();
                                        // Cancelling and then calling onFinish directly re-enables
                                        // the button at once instead of waiting out the 60 s.
                                        timer.cancel();
                                        timer.onFinish();
                                        showToast("验证码发送失败，请检查网络!");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JSONObject resObj = JSON.parseObject(response);
                                        // A response that does not parse to an object, or any
                                        // result other than "1", counts as failure; the server's
                                        // msg is shown if it is non-blank, otherwise a generic
                                        // message.
                                        if (resObj == null || !"1".equals(resObj.getString("result"))) {
                                            timer.cancel();
                                            timer.onFinish();
                                            String msg = resObj == null ? null : resObj.getString("msg");
                                            showToast(StringUtils.isNotBlank(msg) ? msg : "验证码发送失败!");
                                        }
                                    }
                                }
                        );
            }
        });

        EditText etIdentCode = dialog.findViewById(ViewIds2.etIdentCode);
        LinearLayout llConfirm = dialog.findViewById(ViewIds2.llConfirm);
        // The timer is passed in so a successful confirm can stop it before the dialog closes.
        llConfirm.setOnClickListener(view -> onPhoneConfirm(etIdentCode, etTel, timer, dialog, view));
    }

    public void modifyPwd() {

        // Password changes are handled by a separate activity, and no result is expected back.
        startActivity(new Intent(this, ModifyPasswordActivity.class));

    }

    /**
     * 修改用户邮箱
     */
    public void modifyEmail() {

        // Type 2 selects the email layout and the email title.
        Dialog dialog = createEditDialog(2);
        EditText etEmail = dialog.findViewById(ViewIds2.etEmail);
        etEmail.setHint("请输入个人邮箱");
        String email = binding.firstLabel.getText().toString();
        if (StringUtils.isNotBlank(email)) {
            etEmail.setText(email);
        }

        LinearLayout llConfirm = dialog.findViewById(ViewIds2.llConfirm);
        llConfirm.setOnClickListener(
                view -> onEmailConfirm(etEmail, dialog, view)
        );
    }

    /**
     * Type 1 builds the phone dialog and type 2 the email dialog. The dialog is shown first and
     * then stretched to the screen width, anchored to the bottom and given a slide animation, with
     * its close button wired to dismiss.
     */
    private Dialog createEditDialog(int type) {
        Dialog dialog = new Dialog(this, StyleIds.dialog);
        View view = null;
        if (type == 1) {
            view = View.inflate(this, LayoutIds.dialog_input_phone, null);
        } else if (type == 2){
            view = View.inflate(this, LayoutIds.dialog_input_email, null);
        }
        dialog.setContentView(view);
        // A tap outside does not close the dialog, but the back button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = AppUtils.getScreenWidth(this);
        params.width = width;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(StyleIds.BottomDialogAnim);
        TextView tvTitle = dialog.findViewById(ViewIds2.tvTitle);
        if (type == 1) {
            tvTitle.setText("修改手机号码");
        } else if (type == 2) {
            tvTitle.setText("修改个人邮箱");
        }

        ImageButton ibClose = dialog.findViewById(ViewIds2.ibClose);
        ibClose.setOnClickListener((view2) -> dialog.dismiss());
        return dialog;
    }

    private void updateUserInfo(String tel, String code, String email) {
        String vipId = prefs.getString("vid");
        String url = "https://api.tracker.example/Login/updateUserInfo";
        JSONObject object = new JSONObject();
        if (StringUtils.isNotBlank(tel)) {
            object.put("tel", tel);
            object.put("code", code);
        }
        if (StringUtils.isNotBlank(email)) {
            object.put("email", email);
        }
        object.put("vipId", vipId);
        object.put("jm", AppUtils.secretStr(vipId));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(object.toString())
                .build().execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                showToast("保存失败，请检查网络!");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JSONObject object = JSON.parseObject(response);
                                String resp = object.getString("result");
                                // On success the profile is reloaded rather than the labels being
                                // set locally, so the screen reflects what the server saved.
                                if ("1".equals(resp)) {
                                    //获取邮箱
                                    loadUserInfo();
                                    showToast("保存成功!");
                                } else {
                                    String msg = object.getString("msg");
                                    // A failure with a blank or missing msg shows nothing.
                                    if (StringUtils.isNotBlank(msg)) {
                                        showToast(msg);
                                    }
                                }
                            }
                        }
                );
    }

    /**
     * The code must be one or more digits. The phone number is checked again because it may have
     * been edited after the code was sent. The timer is stopped and the dialog dismissed only when
     * both checks pass, so on an error the dialog stays open.
     */
    private void onPhoneConfirm(EditText etIdentCode, EditText etTel, CountDownTimer timer, Dialog dialog, View view) {
        //获取验证码是否正确
        String code = etIdentCode.getText().toString();
        if (!code.matches("\\d+")) {
            showToast("请输入有效的验证码！");
            return;
        }
        //判断手机号码
        String tel = etTel.getText().toString();
        // matches() tests the whole string, so this is the same 11-digit rule as the send-code
        // check.
        if (tel.matches("1\\d{10}$")) {
            timer.cancel();
            dialog.dismiss();
            //请求服务器
            updateUserInfo(tel, code, null);
        } else {
            showToast("请输入正确的手机号码!");
        }
    }

    private void onEmailConfirm(EditText etEmail, Dialog dialog, View view) {
        //获取邮箱
        String email = etEmail.getText().toString();
        // The local part may contain letters, digits, CJK characters and . _ + -. On a mismatch
        // the dialog stays open with a toast.
        if (email.matches("^[A-Za-z0-9\\u4e00-\\u9fa5._+-]+@[a-zA-Z0-9_-]+(.[a-zA-Z0-9_-]+)+$")) {
            dialog.dismiss();
            //修改邮箱
            updateUserInfo(null, null, email);
        } else {
            showToast("请正确输入个人邮箱!");
        }
    }

}
