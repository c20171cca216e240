/*
 * Full-screen Pro banner whose view is a white, clickable ViewPager paged by ProPagerAdapter. The
 * host activity is taken as the offer listener, so a host that does not implement
 * OnOfferClickListener fails when the view is created.
 */
package com.freeit.java.modules.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

public class ProBannerFragment extends Fragment {

    public OnOfferClickListener offerListener;

    public interface OnOfferClickListener {
        void onOfferClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        offerListener = (OnOfferClickListener) requireActivity();
        ViewPager viewPager = new ViewPager(inflater.getContext());
        viewPager.setBackgroundResource(R.color.colorWhite);
        viewPager.setClickable(true);
        // The adapter starts its own timer when it is built; onDestroyView cancels that timer.
        viewPager.setAdapter(new ProPagerAdapter(this, viewPager));
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager's countdown would otherwise keep running after the screen is gone.
        ((ProPagerAdapter) ((ViewPager) requireView()).getAdapter()).countDownTimer.cancel();
    }
}
