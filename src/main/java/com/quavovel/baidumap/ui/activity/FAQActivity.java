/*
 * Fetches a list of question-and-answer pairs from the server and shows them in a vertical list
 * with dividers. initData starts the request and wires the back button. The day of month from the
 * "nowtime" extra is turned into the request's jm parameter, and a result of "1" passes the
 * returned array to showQuestions.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import app.common.AppUtils;

import app.adapter.FaqAdapter;

import app.base.BaseActivity;

import app.model.KeyValue;
import app.model.ResultArray;

import app.res.DrawableIds;

import app.ui.binding.RecyclerTitleBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public final class FAQActivity extends BaseActivity {

    private RecyclerTitleBinding binding;

    private void initTitleBar() {
        binding.titleView.setLeftbtnClickListener(v -> FAQActivity.this.finish());
    }

    private void loadQuestions() {
        // The extra must be in "yyyy/MM/dd HH:mm:ss" form; only its day of month is used, e.g.
        // "2024/03/07 08:00:00" gives 7.
        String timer = getIntent().getStringExtra("nowtime");
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        int phoneDay;
        Calendar cal= Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(timer));
            phoneDay = cal.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException fe) {
            // Rethrows the ParseException unchecked; writing it as a throw lets the compiler see
            // this branch end, so phoneDay is definitely assigned below.
            throw sneakyThrow(fe);
        }

        OkHttpUtils.get().url("http://api.tracker.example/other/questionForGps")
                .addParams("jm", AppUtils.secretStr(""+phoneDay))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("FAQActivity", "questionForGps request failed", e);
                        Toast.makeText(FAQActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String arg0, int id) {
                        ResultArray result = JSON.parseObject(arg0, ResultArray.class);
                        // Any other result leaves the list empty without a message; only request
                        // failures show a toast.
                        if(Objects.equals(result.getResult(), "1")){
                            // 成功获取问题列表
                            showQuestions(result.getDatas());
                        }
                    }
                });
    }

    private void showQuestions(KeyValue[] ds) {
        LinearLayoutManager ll = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(ll);


        // The adapter receives a fixed-size list backed by the response array.
        FaqAdapter adapter = new FaqAdapter(this, Arrays.asList(ds));
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(this, DrawableIds.list_divider);
        // Fails fast if the divider drawable cannot be loaded, before it reaches setDrawable.
        Objects.requireNonNull(mDivider);
        dividerItemDecoration.setDrawable(mDivider);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected View createContentView() {
        binding = RecyclerTitleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        loadQuestions();
        initTitleBar();
    }

    // 不包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception escapes
        // without being declared; the unchecked cast leaves the original throwable unchanged.
        throw (T) thrown;
    }
}
