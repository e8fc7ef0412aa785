/*
 * Serves a fixed array of ready-made views as ViewPager pages. Each view is itself the page key:
 * it is added on instantiate, matched by identity and removed on destroy, and the page count is
 * the array length.
 */
package com.quavovel.baidumap.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 引导页的适配器: 每页一个已建好的View
 */
public class IntroducePagerAdapter extends PagerAdapter {
	private final View[] views;

	public IntroducePagerAdapter(View[] views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
