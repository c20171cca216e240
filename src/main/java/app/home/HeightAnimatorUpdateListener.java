/*
 * Drives the home banner's expand animation: on each frame the current animated value becomes the
 * banner's layout height. Reassigning the layout params makes the view lay out again at that
 * height.
 */
package app.home;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeFragment homeFragment;

    public HeightAnimatorUpdateListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = homeFragment.binding.layoutBanner.getLayoutParams();
        // The cast needs an integer animator; HomeFragment builds it with ValueAnimator.ofInt.
        layoutParams.height = (int) valueAnimator.getAnimatedValue();
        homeFragment.binding.layoutBanner.setLayoutParams(layoutParams);
    }
}
