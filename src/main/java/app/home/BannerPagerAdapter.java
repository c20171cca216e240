/*
 * Supplies the home banner pages to a ViewPager, with one inflated item_banner view per
 * ModelBanner. Each page object is the view itself, so isViewFromObject compares by identity and
 * destroyItem removes the object as a View. A banner of type 2 takes its image from the stored
 * offer's slider URL through the image loader. Other banners use their own image, background and
 * title. Clicks go to BannerClickListener with the page position.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.freeit.java.models.home.ModelBanner;
import com.freeit.java.models.response.billing.ExtraProData;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

import java.util.List;

import common.ImageLoader;
import common.OnBannerClickListener;

public final class BannerPagerAdapter extends PagerAdapter {

    public final List<ModelBanner> banners;
    public final OnBannerClickListener bannerClickListener;

    public BannerPagerAdapter(List<ModelBanner> banners, OnBannerClickListener bannerClickListener) {
        this.banners = banners;
        this.bannerClickListener = bannerClickListener;
    }

    /**
     * The Runnable posts itself again after each step, so the pager keeps advancing every
     * intervalMs; with 3 banners the item runs 0, 1, 2, 0.
     */
    public void startAutoScroll(ViewPager viewPager, int intervalMs) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
                viewPager.postDelayed(this, intervalMs);
            }
        }, intervalMs);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, container, false);
        ModelBanner banner = banners.get(position);
        ImageView ivBanner = view.findViewById(R.id.ivBanner);
        if (banner.type == 2) {
            ImageLoader.with(container.getContext()).load(ExtraProData.getInstance().getOffer().getHome().getSlider().getImageUrl()).into(ivBanner);
        } else {
            view.setBackgroundResource(banner.bgRes);
            ivBanner.setImageResource(banner.imageRes);
            ((TextView) view.findViewById(R.id.tvBannerTitle)).setText(banner.title);
        }
        view.setOnClickListener(new BannerClickListener(this, position, 0));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is stale after notifyDataSetChanged, so
        // all items are rebuilt from the current list.
        return POSITION_NONE;
    }
}
