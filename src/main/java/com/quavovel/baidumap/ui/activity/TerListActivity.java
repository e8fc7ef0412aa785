/*
 * Shows the user's terminals in an expandable list grouped by name, and lets the user add, rename
 * and delete groups, move a device between groups, and open a device on the map. Data comes either
 * from a JSON "jsonData" extra or, when that is absent, from a server request, and refreshData
 * turns the JSON object (group name to device array) into groupNames and groupMap. Those two
 * collections are handed by reference to TerminalExpandableAdapter, so every edit mutates them in
 * place and then calls notifyDataSetChanged. Each group operation posts JSON to the server and
 * changes local state only when the reply's "result" is "1".
 */
package com.quavovel.baidumap.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.model.TerminalResultDatas;
import com.quavovel.baidumap.ui.view.TitleView;

import app.adapter.TerminalExpandableAdapter;
import app.base.BaseActivity;
import app.ui.binding.ExpandableListBinding;
import com.zhy.http.okhttp.callback.StringCallback;
import app.common.AppUtils;
import app.common.NetworkUtils;
import app.common.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.OptionsPickerView;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 终端列表界面
 */
public class TerListActivity extends BaseActivity {

    /**
     * View binding inflated in createContentView; initData and every later method reach the list,
     * title bar and search box through it.
     */
    private ExpandableListBinding binding;
    /**
     * Preference store named "CarGps", created in initData; supplies "vid" for every request and
     * receives "logintag" and the "centercar" key.
     */
    private PreferenceStore prefs;

    /**
     * Add-group row inside the list footer, found in initList; setListener needs it to be
     * non-null, so initList must run first.
     */
    private LinearLayout footerView; // 末尾视图（添加分组）
    private TerminalExpandableAdapter adapter;
    /**
     * Last group-to-devices JSON, either parsed from the intent extra or taken from the server
     * reply's "datas" field.
     */
    private JSONObject terminalDatas; //设备数据

    /**
     * Group name to mutable list of TerminalResultDatas; the adapter holds this same map, so
     * entries are changed in place and never replaced with a new map.
     */
    private Map groupMap = new HashMap<String, List<TerminalResultDatas>>();
    /**
     * Group names in display order; list positions from the adapter index into this list and then
     * into groupMap.
     */
    private List groupNames = new ArrayList<String>();
    /**
     * True only when the screen opened without "jsonData"; turns on the press-back-twice-to-exit
     * handling.
     */
    private boolean backExitEnabled = false;
    /**
     * Time of the first back press in ms; starting at 0 means the first press always falls outside
     * the 2000 ms window.
     */
    private long lastBackPressTime = 0;


    @Override
    protected View createContentView() {
        binding = ExpandableListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptied here and the adapter nulled, so a network reply that arrives after destroy finds
        // adapter null in refreshData and createGroup and skips the notify.
        groupMap.clear();
        groupNames.clear();
        adapter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back press handling: for example, a press at t=0 shows the toast and records the time; a
        // second press at t=1500 ms exits; a second press at t=2500 ms shows the toast again and
        // restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (backExitEnabled) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出软件", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Clears the login flag before the process is killed so the next launch does
                    // not treat the user as logged in.
                    prefs.putBoolean("logintag", false);
                    finish();
                    System.exit(0);
                }
                // Consumes the key in both branches so the default back action never runs while
                // exit handling is on.
                return true;
            }
        }
        // Without backExitEnabled the normal back behaviour runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        prefs = new PreferenceStore(this, "CarGps");
        String jsonData = intent.getStringExtra("jsonData");
        // The list and adapter must exist before setListener attaches listeners to the footer and
        // adapter.
        initList();
        setListener();
        // No extra means this is the entry screen: the back button is removed, double-back exit is
        // enabled and data is fetched; otherwise the passed JSON is shown directly.
        if (jsonData == null) {
            binding.titleView.removeLeft();
            backExitEnabled = true;
            loadTerminalList();
        } else {
            terminalDatas = JSON.parseObject(jsonData);
            refreshData(terminalDatas);
        }
    }

    /**
     * 刷新设备数据
     */
    public void refreshData(JSONObject jsonObject) {
        // Names are rebuilt from the object's keys; groupMap entries are overwritten per key but
        // not cleared, and the adapter reaches them only through groupNames.
        groupNames.clear();
        groupNames.addAll(jsonObject.keySet());

        for (String groupname : (List<String>) groupNames) {
            // Each key's value is parsed as an array of TerminalResultDatas and stored under that
            // key.
            List<TerminalResultDatas> groups = JSON.parseArray(
                    jsonObject.getString(groupname), TerminalResultDatas.class);
            groupMap.put(groupname, groups);
        }
        // adapter is null only after onDestroy, so a late reply does not touch a destroyed list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载终端设备数据
     */
    private void loadTerminalList() {

        showProgressDialog("数据加载中...");
        // Request params: "vid" from prefs, ordering by "tname", an empty search, and "jm"
        // computed by AppUtils.secretStr from vid.
        String vid = prefs.getString("vid");
        String secret = AppUtils.secretStr(vid);
        Map<String, String> parmMap = new HashMap<String, String>();
        parmMap.put("vid", vid);
        parmMap.put("order", "tname");
        parmMap.put("search", "");
        parmMap.put("jm", secret);
        OkHttpUtils
                .get()
                .url("https://api.tracker.example/Terminal/selTerListNoComm")
                .params(parmMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // A failure is reported as "no network" only when NetworkUtils sees no
                        // connection, otherwise as a generic request failure.
                        if (!NetworkUtils.isNetAvailable(TerListActivity.this)) {
                            showToast("无网络连接");
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        // result "1" carries the grouped data under "datas"; "0" means no devices;
                        // any other value is a failure.
                        if ("1".equals(result)) {
                            terminalDatas = jsonObject.getJSONObject("datas");
                            refreshData(terminalDatas);
                        } else if ("0".equals(result)) {
                            dismissProgressDialog();
                            showToast("无设备数据");
                        } else {
                            dismissProgressDialog();
                            showToast("获取失败");
                        }
                    }
                });
    }


    /**
     * 初始化列表控件
     */
    private void initList() {
        // The footer is added to the list before setAdapter, and the add-group row is looked up
        // inside it.
        View footer = View.inflate(this, LayoutIds.terListFooter, null);
        // Setting a null listener still makes the footer view clickable, so taps on it do nothing,
        // while the inner add-group row gets its own listener in setListener.
        footer.setOnClickListener(null);
        binding.expandableList.addFooterView(footer);
        // Adapter is given the live groupNames and groupMap, which is why later code mutates them
        // instead of reassigning.
        adapter = new TerminalExpandableAdapter(this, groupNames, groupMap);
        binding.expandableList.setAdapter(adapter);
        footerView = (LinearLayout) footer.findViewById(ViewIds.addGroupLayout);
    }

    /**
     * 点击不同列表事件处理
     */
    private void setListener() {
        // 返回按钮
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });

        // 添加分组
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showAddGroupDialog();
            }
        });

        // 列表项点击事件
        adapter.setOnMyClickListener(new TerminalExpandableAdapter.ItemClickListener() {
            // 重命名
            @Override
            public void onRenameClick(int groupPosition) {
                showRenameDialog(groupPosition);
            }

            // 删除分组
            @Override
            public void onDeleteClick(int groupPosition) {
                showDeleteGroupDialog(groupPosition);
            }

            // 移至
            @Override
            public void onMoveClick(int groupPosition, int childPosition) {
                showMoveDialog(groupPosition, childPosition);
            }

            // 设备项点击
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Finds the tapped device through its group name at groupPosition, then by
                // childPosition in that group's list.
                TerminalResultDatas data = (TerminalResultDatas) ((List) (groupMap.get(groupNames.get(groupPosition)))).get(childPosition);
                // 判断是否上线
                String commState = data.getCommstate();
                // A device whose comm state is "待机未上线" (standby, not online) cannot be opened;
                // only a toast is shown.
                if ("待机未上线".equals(commState)) {
                    showToast("设备待机未上线");
                    return;
                }
                Intent intent = new Intent(TerListActivity.this, MainActivity.class);
                intent.putExtra("tid", data.getT_id());
                // Saves the device's sn under "centercar" plus the current vid, then opens
                // MainActivity with its t_id and closes this list.
                prefs.putString("centercar" + prefs.getString("vid"),
                        data.getSn());
                startActivity(intent);
                finish();
            }


            @Override
            public void onParentClick(int groupPosition, boolean hadOpen) {
                // The adapter reports whether the group is open, and this toggles it the other
                // way.
                if (hadOpen) {
                    binding.expandableList.collapseGroup(groupPosition);
                } else {
                    binding.expandableList.expandGroup(groupPosition);
                }
            }
        });
        // 搜索框
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TerListActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showAddGroupDialog() {
        // Dialog width is screen width minus 200 px, for example 1080 − 200 = 880; the window
        // background is made transparent so the inflated layout draws its own frame.
        View view = View.inflate(this, LayoutIds.editDialog, null);
        final AlertDialog modifyDialog = new AlertDialog.Builder(this).setView(view).show();
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = modifyDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = windowWidth - 200;
        modifyDialog.getWindow().setAttributes(wl);
        TextView tv_ok = (TextView) modifyDialog.findViewById(ViewIds.dialogOk);
        TextView tv_cancel = (TextView) modifyDialog.findViewById(ViewIds.dialogCancel);
        final EditText et_modify = (EditText) modifyDialog.findViewById(ViewIds.dialogEdit);
        TextView tv_title = (TextView) modifyDialog.findViewById(ViewIds.dialogTitle);
        tv_title.setText("新建分组");
        et_modify.setHint("输入新组的名称");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_modify.getText().toString();
                // Only an empty string is rejected; the dialog stays open until createGroup gets a
                // reply.
                if ("".equals(name)) {
                    showToast("新组名不能为空");
                } else {
                    createGroup(name, modifyDialog);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyDialog.dismiss();
            }
        });
    }

    /**
     * 创建分组
     */
    private void createGroup(final String name, final AlertDialog dialog) {
        showProgressDialog("正在创建");
        String vid = prefs.getString("vid");
        String secret = AppUtils.secretStr(vid);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("vip_id", vid);
        jsonObject.put("groupname", name);
        jsonObject.put("jm", secret);

        OkHttpUtils.postString().url("https://api.tracker.example/Terminal/bell_addTerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build().execute(new StringCallback() {
                    // The dialog is left open on a request error so the user can retry, and closed
                    // on any server reply.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (!NetworkUtils.isNetAvailable(TerListActivity.this)) {
                            showToast("无网络连接");
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        dialog.dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            showToast("创建成功");
                            groupNames.add(name);
                            // A new empty ArrayList is stored so later moves into this group can
                            // add to it.
                            groupMap.put(name, new ArrayList<TerminalResultDatas>());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast("创建失败");
                        }

                    }
                });
    }

    private void showRenameDialog(final int groupPosition) {
        View view = View.inflate(this, LayoutIds.editDialog, null);
        final AlertDialog modifyDialog = new AlertDialog.Builder(this).setView(view).show();
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = modifyDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = windowWidth - 200;
        modifyDialog.getWindow().setAttributes(wl);
        TextView tv_ok = (TextView) modifyDialog.findViewById(ViewIds.dialogOk);
        TextView tv_cancel = (TextView) modifyDialog.findViewById(ViewIds.dialogCancel);
        final EditText et_modify = (EditText) modifyDialog.findViewById(ViewIds.dialogEdit);
        TextView tv_title = (TextView) modifyDialog.findViewById(ViewIds.dialogTitle);
        tv_title.setText("分组重命名");
        // The current name is shown as the hint, not as prefilled text, so an empty field means
        // nothing was typed.
        et_modify.setHint((String) groupNames.get(groupPosition));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_modify.getText().toString();
                if ("".equals(name)) {
                    showToast("输入的名称不能为空");
                } else {
                    renameGroup(groupPosition, name, modifyDialog);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyDialog.dismiss();
                // Closes the swipe menu the adapter opened for this row.
                adapter.closeMenu();
            }
        });
    }

    /**
     * 分组重命名
     */
    private void renameGroup(final int groupPosition, final String newName, final AlertDialog dialog) {
        showProgressDialog("正在修改");
        String vid = prefs.getString("vid");
        String secret = AppUtils.secretStr(vid);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("vip_id", vid);
        // The old name is read from groupNames at the time of the request; the server gets old and
        // new names.
        jsonObject.put("oldgroupname", groupNames.get(groupPosition));
        jsonObject.put("newgroupname", newName);
        jsonObject.put("jm", secret);

        OkHttpUtils.postString().url("https://api.tracker.example/Terminal/bell_upTerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (!NetworkUtils.isNetAvailable(TerListActivity.this)) {
                            showToast("无网络连接");
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        dialog.dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            // The device list is moved from the old key to the new one and the
                            // name replaced at the same position, so the group keeps its place in
                            // the list.
                            Object renamedChildren = groupMap.remove(groupNames.get(groupPosition));
                            groupMap.put(newName, renamedChildren);
                            groupNames.set(groupPosition, newName);
                            adapter.notifyDataSetChanged();
                            showToast("修改成功");
                            adapter.closeMenu();
                        } else {
                            showToast("修改失败");
                        }
                    }
                });
    }

    private void showMoveDialog(final int groupPosition, final int childPosition) {
        // Picker choices are the group names that contain no ";"; the chosen index refers to this
        // filtered list, not to groupNames.
        final List tempGroupNames = new ArrayList<>();
        for (String name : (List<String>) groupNames) {
            if (!name.contains(";")){
                tempGroupNames.add(name);
            }
        }
        OptionsPickerView pvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, groups [A, B;x, C] give choices [A, C], and picking index 1 moves
                // the device to C.
                String groupname = (String) tempGroupNames.get(options1);
                moveTerminal(groupname, groupPosition, childPosition);
            }
        })
                .setTitleText("移至")
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20)
                .setContentTextSize(20)
                .build();
        pvTime.setPicker(tempGroupNames);
        // Dismissing the picker, whether or not an option was chosen, closes the row's swipe menu.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                adapter.closeMenu();
            }
        });
        pvTime.show();
    }

    private void moveTerminal(final String groupName, final int groupPosition, final int childPosition) {
        showProgressDialog("正在转移");
        // Reads the device's t_id before the request; unlike the other calls, "jm" here is
        // computed from the tid rather than the vid.
        String tid = ((TerminalResultDatas) ((List) groupMap.get(groupNames.get(groupPosition))).get(childPosition)).getT_id();
        String vid = prefs.getString("vid");
        String secret = AppUtils.secretStr(tid);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("t_id", tid);
        jsonObject.put("vip_id", vid);
        jsonObject.put("groupname", groupName);
        jsonObject.put("jm", secret);

        OkHttpUtils.postString().url("https://api.tracker.example/Terminal/bell_moveTerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (!NetworkUtils.isNetAvailable(TerListActivity.this)) {
                            showToast("无网络连接");
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            showToast("转移成功");
                            List oldChildren = (List) groupMap.get(groupNames.get(groupPosition));
                            List newChildren = (List) groupMap.get(groupName);
                            // The device is appended to the target list before being removed from
                            // the source; childPosition is an int, so List.remove(int) removes by
                            // index.
                            newChildren.add(oldChildren.get(childPosition));
                            oldChildren.remove(childPosition);
                            // These puts store the same list objects back under their keys; the
                            // lists were already changed in place.
                            groupMap.put(groupNames.get(groupPosition), oldChildren);
                            groupMap.put(groupName, newChildren);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("转移失败");
                        }
                    }
                });
    }

    private void showDeleteGroupDialog(final int position) {
        // Confirm dialog laid out like the edit dialogs; the heading goes into the tvSummary view
        // and the message into the tvTitle view.
        View view = View.inflate(this, LayoutIds.confirmDialog, null);
        final AlertDialog modifyDialog = new AlertDialog.Builder(this).setView(view).show();
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = modifyDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = windowWidth - 200;
        modifyDialog.getWindow().setAttributes(wl);
        TextView tv_ok = (TextView) modifyDialog.findViewById(ViewIds2.btnYes);
        ImageButton tv_cancel = (ImageButton) modifyDialog.findViewById(ViewIds2.btnNo);
        TextView tv_title = (TextView) modifyDialog.findViewById(ViewIds2.tvSummary);
        TextView tv_content = (TextView) modifyDialog.findViewById(ViewIds2.tvTitle);
        tv_title.setText("删除该分组");
        tv_content.setText("确定要删除该组？删除该组后，设备将自动分配默认组中");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGroup(position, modifyDialog);
            }
        });
        // Cancel is an ImageButton; it closes the dialog and the row's swipe menu without a
        // request.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyDialog.dismiss();
                adapter.closeMenu();
            }
        });
    }

    /**
     * 删除分组
     */
    private void deleteGroup(final int groupPosition, final AlertDialog dialog) {
        showProgressDialog("正在删除");
        String vid = prefs.getString("vid");
        String secret = AppUtils.secretStr(vid);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("vip_id", vid);
        jsonObject.put("groupname", groupNames.get(groupPosition));
        jsonObject.put("jm", secret);

        OkHttpUtils.postString().url("https://api.tracker.example/Terminal/bell_delTerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (!NetworkUtils.isNetAvailable(TerListActivity.this)) {
                            showToast("无网络连接");
                        } else {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        dialog.dismiss();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        if ("1".equals(result)) {
                            // Expects groupMap to hold a "默认组" list; the deleted group's devices
                            // are appended to it.
                            List defaultGroup = (List) groupMap.get("默认组");
                            defaultGroup.addAll((List) groupMap.get(groupNames.get(groupPosition)));
                            groupMap.put("默认组", defaultGroup);
                            // The map key is removed while groupNames still holds the name;
                            // removing from groupNames first would change which name this line
                            // reads.
                            groupMap.remove(groupNames.get(groupPosition));
                            groupNames.remove(groupPosition);
                            adapter.notifyDataSetChanged();
                            adapter.closeMenu();
                        } else {
                            showToast("删除失败");
                        }
                    }
                });
    }

}
