/*
 * Hosts a two-page problem-report screen: a ViewPager whose pages are two inflated layouts, paired
 * with two tab buttons. initData inflates both pages, finds the text box and counter on the first
 * page, hands the pages to an adapter that only attaches and detaches those prebuilt views, and
 * then wires the listeners. Tab styling stays in one place because finished swipes replay the
 * matching tab click. initData reads binding, so createContentView must have run first.
 */
package com.quavovel.baidumap.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;
import app.ui.binding.PagerWithTabsBinding;

import java.util.ArrayList;

public final class ReportProblemActivity extends BaseActivity {
    /**
     * Set by createContentView; every view access in this class goes through it.
     */
    private PagerWithTabsBinding binding;
    private View firstPage;
    private View secondPage;
    private EditText wordInput;
    private TextView wordNumView;

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        super.initData(savedInstanceState, intent);
        // Both pages are inflated once with no parent and kept for the activity's life, so the
        // adapter always works with these same two instances.
        firstPage = getLayoutInflater().inflate(LayoutIds.reportProblemInputPage, (ViewGroup) null);
        secondPage = getLayoutInflater().inflate(LayoutIds.reportProblemSecondPage, (ViewGroup) null);
        View view = firstPage;
        // The input box and its counter exist only on the first page.
        wordInput = (EditText) view.findViewById(ViewIds2.reportInput);
        wordNumView = (TextView) view.findViewById(ViewIds2.reportWordCount);

        pageViews.add(firstPage);
        pageViews.add(secondPage);
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(this.pagerAdapter);

        setListener();
    }

    /**
     * Page views in tab order: index 0 is the input page and index 1 the second page. The tab
     * clicks and the page listener rely on this order. The field initializer runs at construction,
     * before initData adds to it.
     */
    private ArrayList pageViews = new ArrayList();
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            /**
             * 返回要滑动的VIew的个数
             */
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the cached view without discarding it, so the same instance, with its typed
            // text, is re-added when the page comes back.
            container.removeView((View) pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) pageViews.get(position));
            return pageViews.get(position);
        }
    };

    @Override
    protected View createContentView() {
        PagerWithTabsBinding inflated = PagerWithTabsBinding.inflate(getLayoutInflater());
        binding = inflated;
        return inflated.getRoot();
    }


    /**
     * Each tab click moves the pager and restyles both tabs. The chosen tab gets its selected
     * background and theme colour, and the other tab gets its normal background and white text.
     */
    private void setListener() {
        binding.backButton.setOnClickListener(view -> finish());
        binding.firstTab.setOnClickListener(
                view -> {
                    binding.viewPager.setCurrentItem(0);
                    binding.firstTab.setBackgroundResource(ViewIds.tabLeftSelected);
                    binding.firstTab.setTextColor(getResources().getColor(IntegerIds.tabSelectedColor, null));
                    binding.secondTab.setBackgroundResource(ViewIds.tabRightNormal);
                    binding.secondTab.setTextColor(Color.WHITE);
                });
        binding.secondTab.setOnClickListener(
                view -> {
                    // Hides the keyboard that the first page's input may have opened before
                    // switching away.
                    AppUtils.hideSoftKeyboard(ReportProblemActivity.this, view);
                    binding.viewPager.setCurrentItem(1);
                    binding.secondTab.setBackgroundResource(ViewIds.tabRightSelected);
                    binding.secondTab.setTextColor(getResources().getColor(IntegerIds.tabSelectedColor, null));
                    binding.firstTab.setBackgroundResource(ViewIds.tabLeftNormal);
                    binding.firstTab.setTextColor(Color.WHITE);
                });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

                // State 2 is ViewPager's settling state, reached when the pager moves toward a
                // target page after a swipe is released. Replaying the tab click for the current
                // page brings the tab styles in line with swipes.
                if (state == 2) {
                    if (binding.viewPager.getCurrentItem() == 0) {
                        binding.firstTab.performClick();
                    } else if (binding.viewPager.getCurrentItem() == 1) {
                        binding.secondTab.performClick();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        wordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows remaining characters out of 200: after 150 characters it shows
                // 50. The toast fires only when the length is exactly 200, so any edit that lands
                // on that length shows it again.
                wordNumView.setText(Integer.toString(200 - s.length()));
                if (s.length() == 200) {
                    showToast("字数已达上限");
                }
            }
        });

    }
}
