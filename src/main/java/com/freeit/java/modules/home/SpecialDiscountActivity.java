/*
 * Offer screen. It binds the layout and shows the promo code from the launching intent. When a
 * stored offer exists, it starts a countdown for the time left and loads the offer's animation
 * from its URL, with a failure listener attached for a failed load.
 */
package com.freeit.java.modules.home;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.freeit.java.models.response.billing.ExtraProData;

import app.home.OfferCountdownTimer;
import app.home.PlaceholderImageCallback;
import base.BaseActivity;
import databinding.ActivitySpecialDiscountBinding;
import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

public class SpecialDiscountActivity extends BaseActivity {

    public ActivitySpecialDiscountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_discount);
        binding.tvPromoCode.setText(getIntent().getStringExtra("promoCode"));
        ExtraProData.Offer offer = ExtraProData.getInstance().getOffer();
        if (offer != null) {
            // Time left is the end time minus now; an offer that ends in one day gives about
            // 86,400,000 ms.
            new OfferCountdownTimer(this, offer.getEndTime() - System.currentTimeMillis()).start();
            binding.lottieDiscount.setFailureListener(new PlaceholderImageCallback(this));
            binding.lottieDiscount.setAnimationFromUrl(offer.getLottieUrl());
        }
    }
}
