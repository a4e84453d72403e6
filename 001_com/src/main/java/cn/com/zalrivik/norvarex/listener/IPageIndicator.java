package cn.com.zalrivik.norvarex.listener;

import android.support.v4.view.ViewPager;

/**
 * An indicator is also a page-change listener so the ViewPager can drive it directly.
 */
public interface IPageIndicator extends ViewPager.OnPageChangeListener {

    void setCurrentItem(int item);

    void notifyDataSetChanged();

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view);
}
