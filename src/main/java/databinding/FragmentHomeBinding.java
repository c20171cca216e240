/*
 * View fields of the home fragment layout, filled by BaseBinding from the views whose ids match
 * these names. Each declared type must fit its view, or the reflective set throws.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import common.MultiSwipeRefreshLayout;

public class FragmentHomeBinding extends BaseBinding {

    public MultiSwipeRefreshLayout swipeRefresh;
    public NestedScrollView scrollView;
    public View btnSearch, layoutBanner, layoutPro, viewOfferBackground;
    public ViewPager viewPagerBanner;
    public TabLayout indicatorBanner;
    public ImageView ivOfferBackground, ivProIllustration;
    public TextView tvProTitle, tvProSubtitle;
    public Button btnGetPro;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView rvShimmer;
    public LinearLayout layoutCourses;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
