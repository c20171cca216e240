/*
 * Builds the home screen: a banner pager that grows in from zero height, a pro card styled from
 * offer data or from defaults, and one header plus list per course section. initView reads course
 * data from the view model or from stored JSON on a background thread, shows it, then fetches
 * silently through LanguageFetchCallback to look for updates. With no data, pull-to-refresh or a
 * retry, the fetch is visible and shows the shimmer placeholder until showContent is called. Every
 * method works on binding, so onCreateView must have run first.
 */
package app.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.freeit.java.PhApplication;
import com.freeit.java.models.home.ModelBanner;
import com.freeit.java.models.language.ModelLanguage;
import com.freeit.java.models.language.ModelLanguageData;
import com.freeit.java.models.language.ModelLanguageResponse;
import com.freeit.java.models.response.billing.ExtraProData;
import com.freeit.java.modules.home.MainActivity;
import com.freeit.java.modules.home.SearchCourseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import base.BaseFragment;
import common.ImageLoader;
import course.CourseAdapter;
import databinding.FragmentHomeBinding;
import repository.CourseRepository;
import user.UserManager;
import utils.DrawableUtils;
import utils.PreferenceUtil;
import utils.Utils;

/**
 * Fragment to show Home UI.
 */
public class HomeFragment extends BaseFragment {

    public static final int START_INDEX = 0;

    /**
     * Offer configuration singleton, read here and in showLanguages and onClick to decide whether
     * offer variants are shown.
     */
    public ExtraProData extraProData;
    public FragmentHomeBinding binding;
    /**
     * Activity-scoped, so the course map it holds outlives this fragment's view.
     */
    public HomeViewModel viewModel;
    public Map<String, ModelLanguageData> languageDataMap;
    /**
     * Read by BannerPageChangeListener on each page change.
     */
    public BannerPagerAdapter bannerAdapter;

    @Override
    public void loadData() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // The binding is kept before returning; every other method and listener in this class
        // reads views through it.
        return binding.getRoot();
    }

    @Override
    public void initView() {
        extraProData = ExtraProData.getInstance();

        ArrayList<ModelBanner> arrayListBanner = new ArrayList<>();
        // The standard banner is always the first page; its last argument is the type code 1.
        arrayListBanner.add(new ModelBanner(getString(R.string.home_banner_title), R.drawable.ic_home_banner, R.drawable.ic_home_banner_bg, 1));
        // Each link of the offer chain is null-checked in turn because any level may be missing,
        // and premium users never get the offer page.
        boolean showOfferSlider = !PreferenceUtil.isPremium() && PreferenceUtil.isOfferEnabled() && extraProData.getOffer() != null && extraProData.getOffer().getHome() != null && extraProData.getOffer().getHome().getSlider() != null;
        if (showOfferSlider) {
            // Type 2 marks the offer slider page; it needs no title or drawables here.
            arrayListBanner.add(new ModelBanner("", 0, 0, 2));
        }

        // The banner callback ignores the page position and does the same as tapping the Get Pro
        // button.
        bannerAdapter = new BannerPagerAdapter(arrayListBanner, position -> onClick(binding.btnGetPro));

        binding.viewPagerBanner.setAdapter(bannerAdapter);
        binding.indicatorBanner.setupWithViewPager(binding.viewPagerBanner);
        // Starts the adapter's automatic paging with 4000 as its interval argument.
        bannerAdapter.startAutoScroll(binding.viewPagerBanner, 4000);
        binding.viewPagerBanner.addOnPageChangeListener(new BannerPageChangeListener(this));

        binding.layoutBanner.setVisibility(View.VISIBLE);
        // Both specs are UNSPECIFIED so the banner reports its natural height, which becomes the
        // target of the grow animation.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.layoutBanner.measure(widthSpec, heightSpec);

        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(binding.layoutBanner, "alpha", 0f, 1f).setDuration(800);

        // Height goes from 0 to the measured height in 800 ms while alpha goes from 0 to 1 over
        // the same time, so the banner fades in as it expands.
        ValueAnimator heightAnim = ValueAnimator.ofInt(0, binding.layoutBanner.getMeasuredHeight()).setDuration(800);
        heightAnim.addUpdateListener(new HeightAnimatorUpdateListener(this));
        // Pager and indicator stay as the layout sets them until this end listener makes them
        // visible.
        heightAnim.addListener(new HomeAnimationEndListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(heightAnim, alphaAnimation);
        animatorSet.start();

        // Offer styling needs the offer, its home section and its bottom illustration all present;
        // otherwise the default pro card below is used.
        if (PreferenceUtil.isOfferEnabled() && (extraProData.getOffer() != null) && extraProData.getOffer().getHome() != null && extraProData.getOffer().getHome().getBottomIllustration() != null) {
            binding.viewOfferBackground.setBackground(DrawableUtils.createGradient(extraProData.getOffer().getHome().getBottomIllustration().getBottomColor(), extraProData.getOffer().getHome().getBottomIllustration().getTopColor()));
            binding.layoutPro.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            binding.btnGetPro.setText(extraProData.getOffer().getHome().getBottomIllustration().getButtonText());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // every color field from the offer must be a valid color string.
            binding.btnGetPro.setTextColor(Color.parseColor(extraProData.getOffer().getHome().getBottomIllustration().getButtonTextColor()));

            RequestBuilder<Drawable> drawableLoader = ImageLoader.with(activity).load(extraProData.getOffer().getHome().getBottomIllustration().getButtonImage());
            // The downloaded image becomes the button background once ready; onLoadCleared does
            // nothing, so the last background stays in place.
            drawableLoader.into(new CustomTarget<Drawable>() {
                @Override
                public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    binding.btnGetPro.setBackground(resource);
                }

                @Override
                public final void onLoadCleared(@Nullable Drawable drawable) {
                }
            });


            binding.ivOfferBackground.setVisibility(View.VISIBLE);
            binding.viewOfferBackground.setVisibility(View.VISIBLE);
            binding.ivProIllustration.setVisibility(View.GONE);
            // Memory and disk caching are both skipped, so this background image is fetched again
            // on every load.
            ImageLoader.with(activity).load(extraProData.getOffer().getHome().getBottomIllustration().getBgImgUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivOfferBackground);
            binding.tvProTitle.setText(extraProData.getOffer().getHome().getBottomIllustration().getTitle());
            binding.tvProSubtitle.setText(extraProData.getOffer().getHome().getBottomIllustration().getSubtitle());
            binding.tvProTitle.setTextColor(Color.parseColor(extraProData.getOffer().getHome().getBottomIllustration().getTextColor()));
            binding.tvProSubtitle.setTextColor(Color.parseColor(extraProData.getOffer().getHome().getBottomIllustration().getTextColor()));
        } else {
            // Default card: light blue background, and the button label depends on whether a free
            // trial is offered.
            binding.layoutPro.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlueLightest));
            if (!PreferenceUtil.isFreeTrialEnabled()) {
                binding.btnGetPro.setText(getString(R.string._get_pro));
            } else {
                binding.btnGetPro.setText(getString(R.string.take_a_free_trial));
            }
            binding.btnGetPro.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            binding.btnGetPro.setBackgroundResource(R.drawable.drawable_gradient_blue_rounded_selector);

            binding.ivOfferBackground.setVisibility(View.GONE);
            binding.viewOfferBackground.setVisibility(View.GONE);
            binding.ivProIllustration.setVisibility(View.VISIBLE);
            binding.tvProTitle.setText(getString(R.string.unlimited_access_home));
            binding.tvProSubtitle.setText(getString(R.string.get_verified_certificates));
            binding.tvProTitle.setTextColor(ContextCompat.getColor(activity, R.color.black));
            binding.tvProSubtitle.setTextColor(ContextCompat.getColor(activity, R.color.colorGrayBlue));
        }

        // The search button is hidden yet still wired, so showing it again needs no other change.
        binding.btnSearch.setVisibility(View.GONE);
        binding.btnSearch.setOnClickListener(this);
        // Premium users who are logged in lose the whole pro card and its button gets no click
        // listener; anyone else can tap it.
        if (PreferenceUtil.isPremium() && UserManager.getInstance().isLoggedIn()) {
            binding.layoutPro.setVisibility(View.GONE);
        } else {
            binding.btnGetPro.setOnClickListener(this);
        }
        // The placeholder stays until showContent runs, either from the cached-data path below or
        // from the fetch callback.
        showShimmer();

        viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // Reading preferences and parsing JSON happen off the main thread; the view model's map
        // takes precedence, stored JSON is parsed only when that map is null, and the result is
        // null when neither exists.
        Executors.newSingleThreadExecutor().execute(() -> {
            String storedResponse = PreferenceUtil.getLanguageResponse();
            Map<String, ModelLanguageData> languages = viewModel.languageDataMap != null || storedResponse == null
                    ? viewModel.languageDataMap : new Gson().fromJson(storedResponse, ModelLanguageResponse.class).getData();
            // Views may only be touched on the UI thread, so the result is handed back to it.
            activity.runOnUiThread(() -> {
                // No data at all means a visible fetch with shimmer; cached data is shown at once
                // and then checked against the server in silent mode.
                if (languages == null) {
                    loadLanguages(false);
                } else {
                    viewModel.setLanguageData(languages);
                    showContent();
                    showLanguages(languages);
                    loadLanguages(true);
                }
            });
        });

        binding.swipeRefresh.setColorSchemeResources(R.color.color02, R.color.color41, R.color.color01,
                R.color.color42);
        // Only the scroll view counts as the swipeable child, and a refresh always does a visible
        // reload.
        binding.swipeRefresh.setSwipeableChildren(R.id.scrollView);
        binding.swipeRefresh.setOnRefreshListener(() -> loadLanguages(false));
    }

    /**
     * Ends every loading state: the refresh spinner, the shimmer, and the hidden course container.
     */
    public final void showContent() {
        binding.swipeRefresh.setRefreshing(false);
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.layoutCourses.setVisibility(View.VISIBLE);
    }

    /**
     * Silent mode neither shows the shimmer nor reports being offline; a silent call with no
     * network does nothing.
     */
    public final void loadLanguages(final boolean silent) {
        if (Utils.isNetworkAvailable(activity)) {
            if (!silent) {
                showShimmer();
            }
            // The request uses a fixed numeric id and the bundle name string;
            // LanguageFetchCallback receives the silent flag and decides how to show the result.
            PhApplication.instance.getApiService()
                    .fetchLanguageBundleById(52, getString(R.string.bundleName))
                    .enqueue(new LanguageFetchCallback(this, silent));
        } else if (!silent) {
            binding.swipeRefresh.setRefreshing(false);
            // The retry action repeats the load as a visible one.
            Utils.showSnackbar(activity.rootView, getString(R.string.err_no_internet), true, null, v -> loadLanguages(false), null, false);
        }
    }

    /**
     * Rebuilds the course container from a map of section title to section data; a null map leaves
     * the container untouched, but the scroll reset and phone-number check below still run.
     */
    public final void showLanguages(Map<String, ModelLanguageData> courseMap) {
        if (courseMap != null) {
            if (binding.layoutCourses.getChildCount() > 0) {
                // Clearing first stops a second call, such as after a refresh, from adding
                // duplicate sections.
                binding.layoutCourses.removeAllViews();
            }
            for (Map.Entry<String, ModelLanguageData> entry : courseMap.entrySet()) {
                String title = entry.getKey();
                List<ModelLanguage> languages = entry.getValue().getCourses();

                View layoutListHeader = LayoutInflater.from(activity).inflate(R.layout.layout_list_header, binding.layoutCourses, false);
                TextView tvTitle = layoutListHeader.findViewById(R.id.tvTitle);
                tvTitle.setText(title);
                binding.layoutCourses.addView(layoutListHeader);

                RecyclerView recyclerView = new RecyclerView(activity);
                // Nested scrolling is off so the outer scroll view handles all scrolling of these
                // embedded lists.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                LinearLayout.LayoutParams recyclerViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                recyclerViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                recyclerView.setLayoutParams(recyclerViewLayoutParams);
                CourseRepository repository = viewModel.repository;
                // Each section's courses are written to the local database in one transaction as
                // they are displayed.
                repository.getDatabase().runInTransaction(() -> repository.getDatabase().courseDao().insertAll(languages));
                CourseAdapter languageAdapter = new CourseAdapter(activity, languages, false, "Home");
                recyclerView.setAdapter(languageAdapter);

                // The offer card goes only under sections whose title contains "advanced" in any
                // case, e.g. "Advanced Courses", and sits between that section's header and its
                // list.
                if (!PreferenceUtil.isPremium() && PreferenceUtil.isOfferEnabled() && (extraProData.getOffer() != null) && extraProData.getOffer().getHome() != null && extraProData.getOffer().getHome().getOfferCard() != null && (title.toLowerCase()).contains("advanced")) {
                    ImageView imageView = new ImageView(activity);
                    ViewGroup.MarginLayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Adds a 30-pixel top margin above the card.
                    containerParams.setMargins(0, 30, 0, 0);
                    imageView.setLayoutParams(containerParams);
                    binding.layoutCourses.addView(imageView);
                    // The image load needs the fragment attached and the activity not finishing;
                    // otherwise the card is still added and clickable but has no image.
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        ImageLoader.with(activity).load(Uri.parse(extraProData.getOffer().getHome().getOfferCard().getImageUrl()))
                                .placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ImageViewDrawableTarget(imageView)).into(imageView);
                    }
                    // Tapping the card does the same as the Get Pro button.
                    imageView.setOnClickListener(v -> onClick(binding.btnGetPro));
                }
                binding.layoutCourses.addView(recyclerView);
            }
        }
        // Posted so the scroll runs after the new views are laid out, leaving the rebuilt list at
        // its top.
        binding.layoutCourses.post(() -> binding.scrollView.scrollTo(0, 0));
        // Logged-in students without a verified mobile number are asked to add one
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser().getStudent() == 1
                && !PreferenceUtil.getPreferences().getBoolean("student.mobile.isVerified", true)) {
            // The cast requires the hosting activity to be MainActivity.
            MainActivity mainActivity = (MainActivity) activity;
            // Any existing sheet is dismissed before a new dialog is stored in the same field.
            mainActivity.dismissBottomSheet();
            View view = mainActivity.getLayoutInflater().inflate(R.layout.bs_add_phone_number, null);
            if (view != null) {
                (mainActivity.bottomSheetDialog = new BottomSheetDialog(mainActivity, R.style.StyleBottomSheetDialog)).setCancelable(false);
                mainActivity.bottomSheetDialog.setContentView(view);
                // After setContentView the layout's parent is the sheet container, which the
                // behavior is looked up from.
                BottomSheetBehavior.from((View) view.getParent())
                        .setPeekHeight(mainActivity.getResources().getDimensionPixelSize(R.dimen.dimen_460));
                CountryCodePicker picker = view.findViewById(R.id.ccp);
                EditText etPhoneNumber = view.findViewById(R.id.etPhoneNumber);
                Button btnNext = view.findViewById(R.id.btnNext);
                ProgressBar progressBar = view.findViewById(R.id.progress);
                picker.registerCarrierNumberEditText(etPhoneNumber);
                // The listener receives the picker, the sheet layout and the progress bar for
                // handling the submitted number.
                btnNext.setOnClickListener(new PhoneNumberSubmitListener(mainActivity, picker, view, progressBar));
                // On show the sheet opens fully rather than stopping at the peek height.
                mainActivity.bottomSheetDialog.setOnShowListener(dialog -> mainActivity.bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED));
                // Showing only when not already visible avoids calling show twice on the same
                // dialog.
                if (!mainActivity.bottomSheetDialog.isShowing()) {
                    mainActivity.bottomSheetDialog.show();
                }
            }
        }
    }

    /**
     * Puts two empty course items in an adapter flagged for shimmer mode and hides the real course
     * container until showContent.
     */
    public final void showShimmer() {
        binding.rvShimmer.setNestedScrollingEnabled(false);
        // The divider is added only when none exists, so repeated calls do not stack decorations.
        if (binding.rvShimmer.getItemDecorationCount() == 0) {
            binding.rvShimmer.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.VERTICAL));
        }
        binding.rvShimmer.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        ArrayList<ModelLanguage> modelLanguages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            modelLanguages.add(new ModelLanguage());
        }
        CourseAdapter adapter = new CourseAdapter(activity, modelLanguages, true, "Home");
        binding.rvShimmer.setAdapter(adapter);
        binding.shimmerLayout.startShimmer();
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.layoutCourses.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the view is matched by identity against the
        // two wired buttons.
        super.onClick(v);
        if (v == binding.btnSearch) {
            startActivity(new Intent(activity, SearchCourseActivity.class));
        } else if (v == binding.btnGetPro) {
            // This uses initView's offer test without its home checks, and passes the offer's promo
            // code to the offer screen.
            if (PreferenceUtil.isOfferEnabled() && (extraProData.getOffer() != null)) {
                // Both paths pass "ProIllustrationHome" as the source; only the offer path adds
                // the promo code.
                activity.showProOfferScreen("ProIllustrationHome", null, "Offer", extraProData.getOffer().getPromocode());
            } else {
                activity.showProScreen("ProIllustrationHome", null);
            }
        }
    }
}
