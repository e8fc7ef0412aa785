/*
 * Hosts two fragment pages in a ViewPager under a two-button radio tab bar, with the title taken
 * from the "tname" intent extra. setupViewPager builds both fragments and gives them one shared
 * Bundle of the "sn", "nowtime" and "model" extras, so the chart page and the list page receive
 * the same inputs. Page index 0 is the monthly mileage chart and index 1 is the account record
 * list. A radio check moves the pager to its page, and the pager checks the matching radio when a
 * swipe settles.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.ui.binding.RadioTabsBinding;
import app.fragment.AccountRecordFragment;
import app.fragment.MonthlyMileageFragment;
import app.res.ViewIds2;

import com.quavovel.baidumap.ui.view.TitleView;

import java.util.ArrayList;

/**
 * 统计页带Radio切换
 */
public class StatisticsActivity extends BaseActivity {


    private MonthlyMileageFragment chartFragment;
    private AccountRecordFragment listFragment;
    private RadioTabsBinding binding;

    /**
     * Pages in display order, stored in an untyped list; getItem casts each entry back to
     * Fragment, so anything added here must be a Fragment.
     */
    private ArrayList fragments;

    @Override
    protected View createContentView() {
        binding = RadioTabsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent currentIntent) {
        super.initData(savedInstanceState, currentIntent);
        // The title comes from the launching intent's "tname" extra, not from a fixed string.
        String title = getIntent().getStringExtra("tname");
        binding.titleView.setCenterText(title);
        binding.titleView.setLeftbtnClickListener(new TitleView.LeftClickListener() {
            @Override
            public void onClickListener(View view) {
                finish();
            }
        });
        // Runs after createContentView has inflated the binding, which the pager and radio group
        // setup depend on.
        setupViewPager();
    }

    private void setupViewPager() {
        fragments = new ArrayList();
        chartFragment = new MonthlyMileageFragment();
        listFragment = new AccountRecordFragment();
        // 获取传递过来的数据
        String sn = getIntent().getStringExtra("sn");
        String nowtime = getIntent().getStringExtra("nowtime");
        String model = getIntent().getStringExtra("model");
        // 创建一个Bundle对象用于存储传递给Fragment的数据
        Bundle args = new Bundle();
        args.putString("sn", sn);
        args.putString("nowtime", nowtime);
        args.putString("model", model);
        // 将参数设置给Fragment
        chartFragment.setArguments(args);
        listFragment.setArguments(args);
        // 添加Fragment
        fragments.add(chartFragment);
        fragments.add(listFragment);
        // The adapter reads the fragments list on each call, so getCount is 2 and positions 0 and
        // 1 map to the chart and the list.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }
        };

        binding.pager.setAdapter(adapter);
        //默认显示第一页

        binding.radioGroup.check(ViewIds2.radioFirstPage);
        //设置RadioButton切换事件
        binding.radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        // Pages switch without animation; any checked id other than the two radios
                        // is ignored.
                        if (checkedId == ViewIds2.radioFirstPage) {

                            binding.pager.setCurrentItem(0, false);
                        } else if (checkedId == ViewIds2.radioSecondPage) {
                            binding.pager.setCurrentItem(1, false);

                        }
                    }
                });

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {


            }

            // 滑动即将停止时同步选中的按钮
            @Override
            public void onPageScrollStateChanged(int state) {
                // Syncs at SETTLING, when a released swipe is heading to its final page, so
                // getCurrentItem already names the target. check() fires the radio listener only
                // if the checked id changes, and that listener then sets the pager to the index it
                // is already settling on.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    if (binding.pager.getCurrentItem() == 0) {
                        binding.radioGroup.check(ViewIds2.radioFirstPage);
                    } else if (binding.pager.getCurrentItem() == 1) {
                        binding.radioGroup.check(ViewIds2.radioSecondPage);
                    }

                }
            }
        });

    }
}
