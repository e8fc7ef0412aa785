/*
 * Drives SMS-code registration: the user enters a phone number, requests a code, types it in, and
 * on a successful check moves on to RegisterNextActivity with that number. sendVerifyCode
 * validates the number, starts a shared countdown timer and posts a JSON request. While the
 * countdown runs, the canSendCode flag blocks new requests, and the timer's finish handler
 * restores the label, the flag and the counter. verifyCode needs the privacy checkbox ticked; if
 * it is not, a dialog opens whose agree button ticks the box and whose disagree button switches
 * the app into visitor mode. initData must run after createContentView, since it uses viewBinding
 * to attach the link spans and listeners.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.ui.binding.FormEditLayout;
import app.ui.dialog.PrivacyLinkSpan;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.MediaType;

public final class RegisterActivity extends BaseActivity {
    /**
     * Opened in initData; only the visitor flag is written here, and that write is guarded by a
     * null check.
     */
    private PreferenceStore sharedPrefs;
    FormEditLayout viewBinding;
    /**
     * Number used by both requests. It is set on every send attempt, even one that fails
     * validation, and verifyCode reads it from the input only when no send was tried.
     */
    String phone;
    /**
     * Cleared when a send starts and set back only by the timer's onFinish, so taps on the send
     * label during the countdown do nothing.
     */
    boolean canSendCode = true;
    /**
     * Seconds shown on the send label; each tick shows the value and then decrements it, and
     * onFinish puts it back to 60.
     */
    int countdownSeconds = 60;
    /**
     * Built lazily on the first getTimer call, so send, error handling and onDestroy all share one
     * CountDownTimer instance.
     */
    private final Lazy timer;

    public RegisterActivity() {
        RegisterActivity activity = this;
        // The lambda captures the activity so the timer's callbacks can update its views and
        // fields.
        timer = LazyKt.lazy(() -> createTimer(activity));
    }

    /**
     * Called from initData once viewBinding exists; wires the back, alternate-register, login,
     * send-code and verify taps.
     */
    private void bindListeners() {
        RegisterActivity activity = this;
        viewBinding.titleBar.setLeftbtnClickListener(view -> onBackClick(activity, view));
        viewBinding.detailFour.setOnClickListener(view -> openNormalRegister(activity, view));
        viewBinding.detailTwo.setOnClickListener(view -> openLogin(activity, view));
        viewBinding.labelA.setOnClickListener(view -> sendVerifyCode(activity, view));
        viewBinding.detailThree.setOnClickListener(view -> verifyCode(activity, view));
    }

    private static final void onBackClick(RegisterActivity activity, View view) {
        activity.finish();
    }

    private static final void openNormalRegister(RegisterActivity activity, View view) {
        // Finishing after the start means back does not return to this screen.
        activity.startActivity(new Intent(activity, RegisterNormalActivity.class));
        activity.finish();
    }

    private static final void openLogin(RegisterActivity activity, View view) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    private static final void sendVerifyCode(RegisterActivity activity, View view) {
        // A send is in flight or still counting down, so the tap is ignored.
        if (!activity.canSendCode) return;
        String phoneInput = activity.viewBinding.remarkInput.getText().toString();
        // Stored before validation, so an invalid number still replaces the previous one.
        activity.phone = phoneInput;
        // Accepts 11 digits starting with 1, e.g. 12345678901, or 7 to 8 digits with an optional
        // area prefix plus hyphen, e.g. 010-1234567; 0101234567 fails because a prefix needs the
        // hyphen.
        if (!Pattern.matches("^(?:(?:1\\d{10})|(?:0(?:10|2[0-57-9]|[3-9]\\d{2})-)?\\d{7,8})$", phoneInput)) {
            activity.showTips("请输入正确的手机号码!");
            return;
        }
        // The countdown starts before the request, so the label stays locked while the request is
        // in flight.
        activity.getTimer().start();
        activity.canSendCode = false;
        JSONObject body = new JSONObject();
        body.put("tel", activity.phone);
        body.put("domain", "www.company.example");
        // jm is computed from the same phone value that is sent as tel.
        body.put("jm", AppUtils.secretStr(activity.phone));
        OkHttpUtils.postString()
                .url("http://api.company.example/Login/userRegisterFastYZM")
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(body.toJSONString())
                .build()
                .execute(new StringCallback() {
                    public void onError(Call call, Exception e, int id) {
                        // cancel stops further ticks, and calling onFinish directly restores the
                        // label, flag and counter at once, so the user can retry without waiting
                        // out the countdown.
                        activity.getTimer().cancel();
                        activity.getTimer().onFinish();
                        activity.showTips("发送失败!");
                    }

                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        String code = json.getString("result");
                        if (code != null) {
                            // 48, 49, 52 and 53 are the String hash codes of "0", "1", "4" and
                            // "5"; equals confirms each match, since other strings can share a
                            // hash.
                            switch (code.hashCode()) {
                                case 48:
                                    if (code.equals("0")) {
                                        // On this reply and the two rate-limit replies the
                                        // countdown keeps running, so a new send is possible only
                                        // after it ends.
                                        activity.showTips("手机号码已注册!");
                                        return;
                                    }
                                    break;
                                case 49:
                                    if (code.equals("1")) {
                                        activity.showToast("验证码发送成功!");
                                        return;
                                    }
                                    break;
                                case 52:
                                    if (code.equals("4")) {
                                        activity.showTips("验证码发送过于频繁，请稍后再试!");
                                        return;
                                    }
                                    break;
                                case 53:
                                    if (code.equals("5")) {
                                        activity.showTips("验证码发送过于频繁，请稍后再试!");
                                        return;
                                    }
                                    break;
                            }
                        }
                        // A null result, an unhandled code, or a hash match that fails equals all
                        // fall through to the generic send-failure tip.
                        activity.showTips("发送失败!");
                    }
                });
    }

    private static final void verifyCode(RegisterActivity activity, View view) {
        String code = activity.viewBinding.nameInput.getText().toString();
        // Lets a code typed without any send attempt in this activity still be checked against the
        // number currently in the input.
        if (activity.phone == null) {
            activity.phone = activity.viewBinding.remarkInput.getText().toString();
        }
        // Checks run in order, first for a blank code and then for privacy consent; no request is
        // sent until both pass.
        if (StringsKt.isBlank(code)) {
            activity.showTips("请输入验证码!");
        } else if (!activity.viewBinding.checkBox.isChecked()) {
            // The dialog only ticks the box on agree, so the user must tap verify again to send
            // the check.
            activity.showPrivacy();
        } else {
            JSONObject body = new JSONObject();
            body.put("tel", activity.phone);
            body.put("yzm", code);
            body.put("jm", AppUtils.secretStr(activity.phone));
            OkHttpUtils.postString()
                    .url("http://api.company.example/Login/bcx_userRegisterFastYZMCheck")
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .content(body.toJSONString())
                    .build()
                    .execute(new StringCallback() {
                        public void onError(Call call, Exception e, int id) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                            activity.showTips("网络连接失败，请稍后再试!");
                        }

                        public void onResponse(String response, int id) {
                            String result = JSON.parseObject(response).getString("result");
                            if (result != null) {
                                // 48, 49 and 51 are the hashes of "0", "1" and "3": invalid code,
                                // success and expired code.
                                switch (result.hashCode()) {
                                    case 48:
                                        if (result.equals("0")) {
                                            activity.showTips("验证码无效!");
                                            return;
                                        }
                                        break;
                                    case 49:
                                        if (result.equals("1")) {
                                            Intent intent = new Intent(activity, RegisterNextActivity.class);
                                            intent.putExtra("tel", activity.phone);
                                            // The number goes in the tel extra, which
                                            // RegisterNextActivity reads as the account; this
                                            // screen is not finished, so back returns to it.
                                            activity.startActivity(intent);
                                            return;
                                        }
                                        break;
                                    case 51:
                                        if (result.equals("3")) {
                                            activity.showTips("验证码失效!");
                                            return;
                                        }
                                        break;
                                }
                            }
                            // Any other or missing result shows a system-error tip.
                            activity.showTips("系统错误!");
                        }
                    });
        }
    }

    private static final void onVisitorClick(Dialog dialog, RegisterActivity activity, View view) {
        dialog.dismiss();
        PreferenceStore preferenceStore = activity.sharedPrefs;
        // Records the visitor flag in preferences; the write is skipped when the store is still
        // null.
        if (preferenceStore != null) preferenceStore.putBoolean("visitor", true);
        Intent intent = new Intent(activity, VisitorActivity.class);
        // CLEAR_TOP clears activities above an existing VisitorActivity in the task, and this
        // screen is also finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private static final void onAgreeClick(Dialog dialog, RegisterActivity activity, View view) {
        dialog.dismiss();
        // Ticks consent but sends nothing; verify must be tapped again.
        activity.viewBinding.checkBox.setChecked(true);
    }

    private static CountDownTimer createTimer(RegisterActivity activity) {
        // A 61-second span with one-second ticks; the label comes from countdownSeconds, not
        // millisUntilFinished, so it starts at 60s and falls by one per tick.
        return new CountDownTimer(61000, 1000) {
            public void onTick(long millisUntilFinished) {
                TextView labelA = activity.viewBinding.labelA;
                int remainingSeconds = activity.countdownSeconds;
                activity.countdownSeconds = remainingSeconds - 1;
                // Example: the first tick reads 60, stores 59 and shows "60s".
                labelA.setText(remainingSeconds + "s");
            }

            // Also called directly from the send error handler, so it must leave the screen ready
            // for a new send.
            public void onFinish() {
                activity.viewBinding.labelA.setText("获取验证码");
                activity.viewBinding.labelA.setEnabled(true);
                activity.canSendCode = true;
                activity.countdownSeconds = 60;
            }
        };
    }

    public final CountDownTimer getTimer() {
        return (CountDownTimer) timer.getValue();
    }

    @Override
    protected View createContentView() {
        viewBinding = FormEditLayout.inflate(getLayoutInflater());
        return viewBinding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update views of a destroyed activity; getTimer
        // creates the timer here if it was never used.
        if (getTimer() != null) {
            getTimer().cancel();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // Same preference file name that RegisterNextActivity and ReportActivity open.
        sharedPrefs = new PreferenceStore(this, "CarGps");
        // After a leading space and six characters, each bracketed title is six characters long,
        // so the spans start at 7 and 14 with end-exclusive ends; editing this text means
        // recounting them.
        SpannableString prefix = new SpannableString(" 已阅读并同意《隐私政策》和《用户协议》");
        // link spans over the two document titles
        prefix.setSpan(new PrivacyLinkSpan(this, "1"), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        prefix.setSpan(new PrivacyLinkSpan(this, "2"), 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewBinding.detailOne.append(prefix);
        // LinkMovementMethod makes the spans respond to taps; append keeps any text already in the
        // view.
        viewBinding.detailOne.setMovementMethod(LinkMovementMethod.getInstance());
        bindListeners();
    }

    /**
     * Consent prompt opened by verifyCode; its two buttons route to onAgreeClick or
     * onVisitorClick.
     */
    public final void showPrivacy() {
        Dialog dialog = myShowDialog(LayoutIds.promptDialog);
        TextView titleText = (TextView) dialog.findViewById(ViewIds2.titleText);
        titleText.setText("温馨提示");

        SpannableString agreementText = new SpannableString(
                " 已阅读并同意 隐私政策 和 用户协议");
        // These offsets differ from initData because the titles here are separated by spaces, not
        // brackets: 7 to 13 covers the first title with a space on each side, and 14 to 19 covers
        // the second with its leading space.
        agreementText.setSpan(new PrivacyLinkSpan(this, "1"),
                7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new PrivacyLinkSpan(this, "2"),
                14, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView contentText = (TextView) dialog.findViewById(ViewIds2.agreementText);
        contentText.append(agreementText);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        Button disagreeButton = (Button) dialog.findViewById(ViewIds2.disagreeButton);
        disagreeButton.setText("不同意");
        disagreeButton.setOnClickListener(view -> onVisitorClick(dialog, this, view));

        Button agreementButton = (Button) dialog.findViewById(ViewIds2.agreeButton);
        agreementButton.setText("同意");
        agreementButton.setOnClickListener(view -> onAgreeClick(dialog, this, view));
    }
}
