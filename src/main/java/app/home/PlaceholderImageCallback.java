/*
 * Lottie failure listener for SpecialDiscountActivity: when the discount animation cannot load,
 * the same view shows a static placeholder drawable instead, so the space is not left blank.
 */
package app.home;

import com.airbnb.lottie.LottieListener;
import com.freeit.java.modules.home.SpecialDiscountActivity;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

public final class PlaceholderImageCallback implements LottieListener<Throwable> {
    public final SpecialDiscountActivity activity;

    public PlaceholderImageCallback(SpecialDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Throwable obj) {
        activity.binding.lottieDiscount.setImageResource(R.drawable.ic_splecial_discount_placeholder);
    }
}
