/*
 * Feeds a ViewPager two fixed pages: the offline map list at position 0 and the online list at any
 * other position. instantiateItem adds the matching view to the pager and returns it as the key,
 * isViewFromObject matches by identity, and destroyItem removes that same view, so both views are
 * reused, never recreated.
 */
package offlinemap.ui;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagePairAdapter extends PagerAdapter {

    private ViewPager pager;
    private View firstView;
    // 在线地图
    private View secondView;

    public PagePairAdapter(ViewPager pager, View offlineMapListView,
                           View onlineListView) {
        this.pager = pager;
        this.firstView = offlineMapListView;
        this.secondView = onlineListView;
    }

    /**
     * 销毁子view
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        // Any position other than 0 counts as the second page, in line with getCount of 2.
        if (position == 0) {
            this.pager.removeView(firstView);
        } else {
            this.pager.removeView(secondView);
        }
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (position == 0) {
            this.pager.addView(firstView);
            return firstView;
        } else {
            this.pager.addView(secondView);
            return secondView;
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No page state is saved, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
