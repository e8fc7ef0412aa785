/*
 * Lists a user's saved addresses fetched from a remote service and returns the tapped one to the
 * caller. initData opens the preference store. loadAddress then creates the adapter over the
 * shared dataList, shows a progress dialog and sends a GET request keyed by the stored vid. On
 * success the response entries are appended to that same list and the adapter redraws. Tapping a
 * row packs its fields into a result intent with code 201 and finishes.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.model.AddressArrayResponse;
import app.model.AddressInfo;
import app.res.StringIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.ui.binding.TitleListBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;

public final class SelectAddressActivity extends BaseActivity {
    private SelectAddressActivity.AddressAdapter adapter;
    private TitleListBinding binding;
    /**
     * Shared by reference with the adapter, so appending here changes what the list shows. It
     * starts empty and is only appended to.
     */
    private List dataList = new ArrayList();
    private PreferenceStore sysso;

    @Override
    protected View createContentView() {
        TitleListBinding inflated = TitleListBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // Must be set before loadAddress, which reads the vid from it.
        this.sysso = new PreferenceStore(this, "CarGps");
        this.loadAddress();
        binding.titleView.setLeftbtnClickListener(view -> finish());
        // item is the row position, used directly as an index into dataList.
        binding.listView.setOnItemClickListener((parent, view, item, id) -> {
            AddressInfo info = (AddressInfo) dataList.get(item);
            Intent in = new Intent();
            in.putExtra("name", info.getUsername());
            in.putExtra("tel", info.getTel());
            in.putExtra("addrreg", info.getAddress_region());
            in.putExtra("addrdet", info.getAddress_detail());
            // The caller receives code 201 with the extras name, tel, addrreg and addrdet. The
            // title's left button finishes without setting any result.
            this.setResult(201, in);
            this.finish();
        });
    }

    private void loadAddress() {
        adapter = new AddressAdapter(this, this.dataList);
        binding.listView.setAdapter(adapter);
        showProgressDialog("正在加载数据...");
        String vip_id = null;
        if (sysso != null) {
            vip_id = sysso.getString("vid");
        }
        GetBuilder builder = OkHttpUtils.get().url("http://api.tracker-service.example/Pay/selAddressForWlwk");
        // The request carries vip_id and jm, which AppUtils.secretStr derives from that same
        // vip_id.
        builder.addParams("vip_id", vip_id).addParams("jm", AppUtils.secretStr(vip_id)).build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, int id) {
                // The dialog is dismissed on both the error path and the response path, before any
                // parsing.
                dismissProgressDialog();
                showToast("网络连接失败");
            }

            @Override
            public void onResponse(final String response, int id) {
                String message = "p0:" + response;
                System.out.println(message);
                dismissProgressDialog();
                // The result field picks the branch: "1" appends the datas array, "0" means there
                // are no saved addresses, and any other value is reported as abnormal data.
                // Intrinsics.areEqual also handles a null result without throwing.
                AddressArrayResponse resp = JSON.parseObject(response, AddressArrayResponse.class);
                if (Intrinsics.areEqual(resp.getResult(), "1")) {
                    List list = dataList;
                    AddressInfo[] datas = resp.getDatas();
                    // New rows are appended to whatever the list already holds, not swapped in.
                    list.addAll((Collection) ArraysKt.toList(datas));
                    AddressAdapter listAdapter = adapter;
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                } else if (Intrinsics.areEqual(resp.getResult(), "0")) {
                    showToast(getResources().getString(StringIds.noDataHint));
                } else {
                    showToast("数据异常");
                }
            }
        });
    }


    /**
     * Renders each AddressInfo as a row of name, phone and combined address. It reads directly
     * from the list it was given, so its count follows later additions to that list.
     */
    public final class AddressAdapter extends BaseAdapter {
        private final List datas;
        private final SelectAddressActivity activity;

        @Override
        public int getCount() {
            String message = "dasi:" + datas.size();
            System.out.println(message);
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so rows have no stable ids.
            return (long) position;
        }

        @Override
        public View getView(int position, View paramView, ViewGroup paramViewGroup) {
            View temp;
            // A recycled row view is reused, and a new row is inflated only when none is supplied.
            if (paramView == null) {
                temp = LayoutInflater.from(this.activity).inflate(LayoutIds.addressListItem, (ViewGroup) null);

            } else {
                temp = paramView;
            }

            AddressInfo info = (AddressInfo) datas.get(position);
            TextView textView = (TextView) temp.findViewById(ViewIds2.addressName);
            textView.setText((CharSequence) info.getUsername());
            textView = (TextView) temp.findViewById(ViewIds2.addressTel);
            if (textView != null) {
                textView.setText((CharSequence) info.getTel());
            }
            textView = (TextView) temp.findViewById(ViewIds2.addressDetail);
            if (textView != null) {
                // Region and detail are joined with no separator: region "Haidian" and detail "No.
                // 5 Road" give "HaidianNo. 5 Road".
                textView.setText((CharSequence) (info.getAddress_region() + info.getAddress_detail()));
            }
            return temp;
        }

        public final List<AddressInfo> getDatas() {
            return this.datas;
        }

        public final SelectAddressActivity getActivity() {
            return this.activity;
        }

        public AddressAdapter(SelectAddressActivity activity, List<? extends AddressInfo> datas) {
            super();
            this.activity = activity;
            this.datas = datas;
        }
    }
}
