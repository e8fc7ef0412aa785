/*
 * Runs a three-page introduction in a ViewPager, with a row of dots under it that marks the
 * current page. The dots are built in the same order as the pages, so page index i lights dot i.
 * The enter control sits on the third page; it records guidances=2 in the "CarGps" preferences,
 * then opens login and finishes.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.activity.LoginActivity;
import com.quavovel.baidumap.adapter.IntroducePagerAdapter;
import app.common.PreferenceStore;

import java.util.ArrayList;

public class IntroduceActivity extends Activity {

	public PreferenceStore perenceHelper;
	public int currentItem;
	public int oldPosition;
	public ArrayList<View> dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before setContentView, which the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		perenceHelper = new PreferenceStore(IntroduceActivity.this, "CarGps");
		setContentView(R.layout.introduce);// 引导界面

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		View view1 = View.inflate(getApplicationContext(), R.layout.viewpager1,
				null);
		View view2 = View.inflate(getApplicationContext(), R.layout.viewpager2,
				null);
		View view3 = View.inflate(getApplicationContext(), R.layout.viewpager3,
				null);
		View[] views = { view1, view2, view3 };
		// Kept parallel to views: dots.get(i) marks page i.
		dots = new ArrayList<View>(views.length);

		viewPager.setAdapter(new IntroducePagerAdapter(views));
		LinearLayout ll = (LinearLayout) findViewById(R.id.container);
		for (int i = 0; i < views.length; i++) {
			View view = new View(this);
			view.setBackgroundResource(R.drawable.dot_normal);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					20, 20);
			params.leftMargin = 10;
			params.rightMargin = 10;
			dots.add(view);//将创建的点依次放到容器当中
			ll.addView(view, params);
		}
		TextView enter = (TextView) view3.findViewById(R.id.startgo);
		currentItem = viewPager.getCurrentItem();
		// The pager opens on page 0, and oldPosition starts at 0, so marking dot 0 matches the
		// first swap in onPageSelected.
		dots.get(0).setBackgroundResource(R.drawable.dot_focused);//设置初始选中状态
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Unmarks the previously focused dot before marking the new one. For example,
				// moving from page 0 to page 2 resets dot 0 and marks dot 2.
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
				oldPosition= position;
				IntroduceActivity.this.currentItem = position;
			}
		});

		// 进入到登录页面
		enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value 2 differs from the 1 written by GuidanceActivity, so readers of
				// "guidances" can tell which screen was completed.
				perenceHelper.putInt("guidances", 2);
				Intent _intent = new Intent(IntroduceActivity.this,
						LoginActivity.class);//进入到登录页面
				startActivity(_intent);
				finish();
			}
		});

	}

}
