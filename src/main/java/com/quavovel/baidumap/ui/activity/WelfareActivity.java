/*
 * Shows welfare announcements fetched from a remote endpoint in a list, and opens a dialog with an
 * item's image when it is tapped. initData finds the ListView, then starts the request, then wires
 * the title and the item-click listener. The asynchronous response fills the adapter and attaches
 * it to the list. The welfares field is set only by a successful response, and onItemClick indexes
 * into it.
 */
package com.quavovel.baidumap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavovel.baidumap.ui.view.TitleView;

import app.adapter.WelfareAdapter;
import app.base.BaseActivity;
import app.ui.binding.ListTitleBinding;
import app.model.Announcement;
import app.model.AnnouncementResult;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import com.bumptech.glide.Glide;

import okhttp3.Call;

import com.zhy.http.okhttp.OkHttpUtils;

import com.zhy.http.okhttp.callback.StringCallback;

public class WelfareActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Raw list of Announcement items from the response; null until a response with result "1"
     * arrives.
     */
    private ArrayList welfares;

    private WelfareAdapter adapter;

    @Override
    protected View createContentView() {
        return ListTitleBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);

        // Must run first, because loadWelfares' callback and initTitle both use listView.
        initListView();
        loadWelfares();
        initTitle();
    }

    private void initTitle() {
        listView.setOnItemClickListener(this);
        TitleView titleView = (TitleView) findViewById(ViewIds.welfare_title);
        titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {

            @Override
            public void onClickListener(View v) {
                finish();
            }
        });

        titleView.removeRight();
    }

    private void loadWelfares() {
        adapter = new WelfareAdapter(this);

        // The "jm" request parameter is built from today's day of month (1 to 31) through
        // AppUtils.secretStr.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        System.out.println("day;" + day + ":" + String.valueOf(day));

        OkHttpUtils.get().url("http://api.vendor.example/Information/messageCenterWeal")
                .addParams("jm", AppUtils.secretStr(new String[]{String.valueOf(day)})).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(WelfareActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                System.out.println("hello:" + response);
                AnnouncementResult result  = JSON.parseObject(response, AnnouncementResult.class);

                // A result of "1" means data is present; any other value leaves the list without
                // an adapter and shows a "no data" toast.
                if ("1".equals(result.getResult())) {
                    welfares = result.getDatas();
                    adapter.setWeals(welfares);
                    // The adapter is attached only here, so rows, and therefore clicks, exist only
                    // after a successful load.
                    listView.setAdapter(adapter);
                } else {
                    Toast.makeText(WelfareActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initListView() {
        listView = (ListView) findViewById(ViewIds.welfare_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes welfares directly, which matches the adapter because the adapter was
        // given the same list.
        String data = ((Announcement) welfares.get(position)).getImg();

        Dialog dia = showMyDialog(LayoutIds.dialog_welfare_image);
        ImageView imageView = (ImageView) dia.findViewById(ViewIds.welfare_dialog_image);

        // Glide loads the image URL into the dialog and shows welfare_image_error if loading
        // fails.
        Glide.with(WelfareActivity.this).load(Uri.parse(data)).error(DrawableIds.welfare_image_error).into(imageView);
        ImageButton backBtn = (ImageButton) dia.findViewById(ViewIds.welfare_dialog_close);
        // The dialog ignores back presses and outside touches, so this button is how it gets
        // closed.
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
    }

    /**
     * Inflates the given layout into a dialog with dialog_style, blocks cancelling, shows it, and
     * returns it so callers can look up its views.
     */
    public Dialog showMyDialog(int layoutid) {
        View view = this.getLayoutInflater().inflate(layoutid, null);

        Dialog dialog = new Dialog(this, StyleIds.dialog_style);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
