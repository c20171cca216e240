/*
 * Builds the Pro screen's text pages and rotates through them on a timer. The page list is fixed
 * in the constructor. An offer page with the promo code comes first when offers are enabled and an
 * offer is stored, then two fixed pages follow, giving two or three pages. A 3-second
 * CountDownTimer restarts itself from onFinish and moves the pager on one page each time. Clicks
 * go to BannerClickListener with the position and kind 1.
 */
package com.freeit.java.modules.pro;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.freeit.java.models.response.billing.ExtraProData;

import java.util.ArrayList;
import java.util.List;

import app.home.BannerClickListener;
import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;
import utils.PreferenceUtil;

public final class ProPagerAdapter extends PagerAdapter {

    public final Fragment fragment;
    /**
     * Read once when the adapter is built, so later changes to the stored offer do not change the
     * pages.
     */
    public final ExtraProData extraProData = ExtraProData.getInstance();
    public final CountDownTimer countDownTimer;
    private final List<String> pages = new ArrayList<>();

    public ProPagerAdapter(Fragment fragment, ViewPager viewPager) {
        this.fragment = fragment;
        if (PreferenceUtil.isOfferEnabled() && extraProData.getOffer() != null) {
            pages.add(fragment.getString(R.string.offer_page, extraProData.getOffer().getPromocode()));
        }
        pages.add(fragment.getString(R.string.unlimited_access_home));
        pages.add(fragment.getString(R.string.get_verified_certificates));
        countDownTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The page moves on when each period ends.
            }

            @Override
            public void onFinish() {
                // Wraps around to the first page: with three pages, item 2 moves to (2 + 1) % 3 =
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
                start();
            }
        }.start();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(pages.get(position));
        page.setOnClickListener(new BannerClickListener(this, position, 1));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
