/*
 * Reveals the banner pager and its page indicator once the banner's height animation finishes, so
 * they appear only after the container has fully grown.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HomeAnimationEndListener extends AnimatorListenerAdapter {
    public final HomeFragment fragment;

    public HomeAnimationEndListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        fragment.binding.viewPagerBanner.setVisibility(View.VISIBLE);
        fragment.binding.indicatorBanner.setVisibility(View.VISIBLE);
    }
}
