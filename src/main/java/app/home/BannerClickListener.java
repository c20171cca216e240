/*
 * Routes a banner tap to the right handler according to the kind code given at construction. Kind
 * 0 sends the position to the home banner adapter's callback. Every other kind treats the adapter
 * as the pro pager: it stops its countdown and, for the first page, may open the offer.
 */
package app.home;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.freeit.java.modules.pro.ProBannerFragment;
import com.freeit.java.modules.pro.ProPagerAdapter;

import common.OnBannerClickListener;
import utils.PreferenceUtil;

/**
 * The adapter is cast to a concrete type chosen by kind, so a mismatched pair throws
 * ClassCastException on the first tap.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final PagerAdapter target;
    public final int position;

    public BannerClickListener(PagerAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BannerPagerAdapter adapter = (BannerPagerAdapter) target;
                OnBannerClickListener listener = adapter.bannerClickListener;
                // The home adapter's callback may be unset; the tap is then ignored.
                if (listener != null) {
                    listener.onBannerClick(position);
                }
                return;
            }
            default: {
                ProPagerAdapter proAdapter = (ProPagerAdapter) target;
                // The countdown is cancelled on every tap of a pro page, before and regardless of
                // the offer test.
                proAdapter.countDownTimer.cancel();
                if (PreferenceUtil.isOfferEnabled() && proAdapter.extraProData.getOffer() != null && position == 0) {
                    ((ProBannerFragment) proAdapter.fragment).offerListener.onOfferClick();
                }
                return;
            }
        }
    }
}
