/*
 * Shows whether four runtime permissions are granted (coarse location, camera, external storage
 * write and contacts write) and opens the system app-details settings page so the user can change
 * them. Statuses are re-read in onResume, so coming back from settings refreshes the labels. Only
 * the second and fourth rows stay visible, and every row handler calls goAuthoritySetting.
 */
package com.quavovel.baidumap.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.base.BaseActivity;
import app.ui.binding.StatusGridBinding;
import app.res.IntegerIds;

import com.quavovel.baidumap.ui.view.TitleView;

import androidx.core.content.ContextCompat;

/**
 * 系统授权页面
 */
public class SystemAuthorityActivity extends BaseActivity {
    private StatusGridBinding binding;

    @Override
    protected View createContentView() {
        binding = StatusGridBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Checking here rather than in initData picks up changes the user made in the settings
        // page on return.
        super.onResume();
        //检查权限
        refreshPermissionStates();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent currentIntent) {
        super.initData(savedInstanceState, currentIntent);
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });
        //设置各行点击事件
        binding.fourthRow.setOnClickListener(view -> {
            onFirstRowClick(view);
        });
        binding.secondRow.setOnClickListener(view -> {
            onSecondRowClick(view);
        });
        //隐藏第一行和第三行
        binding.firstRow.setVisibility(View.GONE);
        binding.thirdRow.setVisibility(View.GONE);
        binding.firstRow.setOnClickListener(view -> {
            onThirdRowClick(view);
        });
        binding.thirdRow.setOnClickListener(view -> {
            onFourthRowClick(view);
        });
    }

    private void onFirstRowClick(View view) {
        //打开APP权限设置页面
        goAuthoritySetting();
    }

    private void onSecondRowClick(View view) {
        //打开APP权限设置页面
        goAuthoritySetting();
    }

    private void onThirdRowClick(View view) {
        //打开APP权限设置页面
        goAuthoritySetting();
    }

    private void onFourthRowClick(View view) {
        //打开APP权限设置页面
        goAuthoritySetting();
    }

    /**
     * 检查所有的权限
     */
    private void refreshPermissionStates() {
        //如果没开启定位
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only the granted branch sets a text color, from the color resource integerIdA; the
            // denied branch changes the text alone and leaves the current color.
            binding.labelFour.setText("未允许访问");
        } else {
            binding.labelFour.setText("允许访问");
            binding.labelFour.setTextColor(getResources().getColor(IntegerIds.integerIdA));
        }
        //如果没开启拍照
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            binding.labelTwo.setText("未允许访问");
        } else {
            binding.labelTwo.setText("允许访问");
            binding.labelTwo.setTextColor(getResources().getColor(IntegerIds.integerIdA));
        }
        //如果没开启存储空间
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            binding.labelOne.setText("未允许访问");
        } else {
            binding.labelOne.setText("允许访问");
            binding.labelOne.setTextColor(getResources().getColor(IntegerIds.integerIdA));
        }
        //如果没开启通讯录
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            binding.labelThree.setText("未允许访问");
        } else {
            binding.labelThree.setText("允许访问");
            binding.labelThree.setTextColor(getResources().getColor(IntegerIds.integerIdA));
        }
    }

    /**
     * 打开应用权限设置页
     */
    public void goAuthoritySetting() {
        // A "package:" URI with this app's package name opens the system details page for this
        // app. No result is awaited; onResume re-reads the permissions on return.
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageURI = Uri.parse("package:" + getPackageName());
        localIntent.setData(packageURI);
        startActivity(localIntent);
    }
}
