/*
 * Rebuilds the home banner adapter's views on each page selection so the pages redraw for the new
 * position; the scroll callbacks are left empty.
 */
package app.home;

import androidx.viewpager.widget.ViewPager;

public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        fragment.bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
