/*
 * Order form for buying a card: it collects name, phone, region and detailed address, shows an
 * order number and a running price, then posts the order. The region comes from ChooseAreaActivity
 * as "zone". A saved address from SelectAddressActivity (result 201) fills all four address fields
 * at once. addSaleInfo validates the input and, when the result is "1", opens
 * PayCardConfirmActivity with the server's order id, count and price and closes this screen.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.ui.binding.FormEditBinding;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

public final class PayCardActivity extends BaseActivity {

    /**
     * Set in createContentView; initData and addSaleInfo read every field through it.
     */
    private FormEditBinding binding;
    private PreferenceStore prefs;

    @Override
    protected View createContentView() {
        binding = FormEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both launched activities use request code 100, so the extras and the result code decide
        // what is filled: any "zone" sets the region, and result 201 fills the whole address.
        String zone = data != null ? data.getStringExtra("zone") : null;
        if (zone != null) {
            binding.valueFirst.setText(zone);
        }

        if (resultCode == 201) {
            binding.inputSecond.setText(new SpannableStringBuilder(data != null ? data.getStringExtra("name") : null));
            binding.inputThird.setText(new SpannableStringBuilder(data != null ? data.getStringExtra("tel") : null));
            binding.valueFirst.setText(data != null ? data.getStringExtra("addrreg") : null);
            binding.inputFirst.setText(new SpannableStringBuilder(data != null ? data.getStringExtra("addrdet") : null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 订单号
        String outTradeNo = AppUtils.getOutTradeNo();
        binding.hintSecond.setText(outTradeNo);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // Supplies the "vid" used by addSaleInfo.
        prefs = new PreferenceStore(this, "CarGps");

        // 订单号
        String outTradeNo = AppUtils.getOutTradeNo();
        binding.hintSecond.setText(outTradeNo);

        binding.titleView.setLeftbtnClickListener(view -> finish());

        // 返回按钮
        binding.hintFirst.setOnClickListener(view -> {
            finish();
        });

        // 选择省市区
        binding.valueFirst.setOnClickListener(view -> {
            Intent i = new Intent(PayCardActivity.this, ChooseAreaActivity.class);
            i.setAction("pay.card.action");
            startActivityForResult(i, 100);
        });

        // 选择发货地址
        binding.labelFirst.setOnClickListener(view -> {
            Intent i = new Intent();
            i.setClass(PayCardActivity.this, SelectAddressActivity.class);
            startActivityForResult(i, 100);
        });

        // 确认下单
        binding.hintThird.setOnClickListener(view -> addSaleInfo());

        binding.inputFourth.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = String.valueOf(editable);
                // The price is 30 per card: "3" shows "90元", while empty or non-digit text shows
                // "0元".
                boolean matches = text.matches("\\d+");
                if (matches) {
                    int number = Integer.parseInt(text);
                    int amount = 30 * number;
                    binding.valueSixth.setText(amount + "元");
                } else {
                    binding.valueSixth.setText("0元");
                }
            }
        });
    }


    /**
     * Checks run in order: name, phone, region, detailed address. The first failure shows a toast
     * and returns without sending anything.
     */
    public final void addSaleInfo() {

        CharSequence orderId = binding.hintSecond.getText();
        String username = binding.inputSecond.getText().toString();
        String tel = binding.inputThird.getText().toString();
        String valueFirst = binding.valueFirst.getText().toString();
        String cardCount = binding.inputFourth.getText().toString();
        String valueSecond = binding.inputFirst.getText().toString();

        // The region and the detailed address are joined with no separator.
        String addr = valueFirst + valueSecond;

        // The name must be 2 to 16 letters, digits, underscores or CJK characters, e.g. "张三"
        // passes and a single character fails.
        Pattern namePattern = Pattern.compile("^[a-zA-Z0-9_\u4e00-\u9fa5]{2,16}$");
        boolean nameMatch = namePattern.matcher(username).matches();
        if (!nameMatch) {
            showToast("请输入姓名");
            return;
        }

        Pattern p = Pattern.compile("^1\\d{10}$");
        if (!p.matcher(tel).matches()) {
            showToast("请输入联系电话");
            return;
        }

        boolean blank = StringsKt.isBlank(valueFirst);
        if (blank) {
            showToast("请选择省市区");
            return;
        }

        boolean isBlank = StringsKt.isBlank(valueSecond);
        if (isBlank) {
            showToast("请填写详细地址");
            return;
        }

        String vid = prefs != null ? prefs.getString("vid") : null;
        String version = AppUtils.checkLocalVer(this, this.getPackageName());
        String imei = this.getIntent().getStringExtra("imei");
        JSONObject params = new JSONObject();
        params.put("vipId", vid);
        params.put("orderid", orderId);
        params.put("username", username);
        params.put("tel", tel);
        params.put("address", addr);
        params.put("wlkCount", "1");
        // The local version gets a "B" prefix, and bz carries the "imei" extra from the launching
        // intent, which is null if it was not supplied.
        params.put("versions", "B" + version);
        params.put("platform", "1");
        params.put("bz", imei);
        params.put("jm", AppUtils.secretStr(vid));
        String url = "http://api.tracker.example/Pay/wlwkPay";
        OkHttpUtils.postString().url(url).
                mediaType(MediaType.parse("application/json;charset=utf-8")).
                content(JSON.toJSONString(params)).
                build().
                execute(
                        new StringCallback() {


                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure only prints the stack trace; the user sees no
                                // message.
                                if (e != null) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                String param = "param:" + response;
                                System.out.println(param);
                                JSONObject json = JSON.parseObject(response);
                                String result = json.getString("result");

                                // Result "1" opens the confirm screen, "3" means the device
                                // already has a card, and anything else shows a generic retry
                                // message.
                                if ("1".equals(result)) {
                                    JSONObject jsonObject = json.getJSONObject("datas");
                                    String orderid = jsonObject.getString("orderid");
                                    String cardNum = jsonObject.getString("count");
                                    String price = jsonObject.getString("price");
                                    Intent intent = new Intent(PayCardActivity.this, PayCardConfirmActivity.class);
                                    intent.putExtra("orderId", orderid);
                                    intent.putExtra("cardNum", cardNum);
                                    intent.putExtra("price", price);
                                    startActivity(intent);
                                    // Finishing here means that going back from the confirm screen
                                    // does not return to the submitted form.
                                    finish();
                                } else if ("3".equals(result)) {
                                    showToast("每台设备只能对应购买一张SIM卡");
                                } else {
                                    showToast("系统错误，请稍候重试");
                                }
                            }

                        }
                );
    }
}
