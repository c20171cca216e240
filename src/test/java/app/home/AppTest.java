/*
 * Robolectric tests that drive the home screen end to end against a local API process on port
 * 18080. That process is started only when the port does not answer, and a shutdown hook stops it.
 * Helpers seed preferences and relaunch MainActivity. Others pump the main looper while waiting
 * for real network replies, and read back the visible texts of any view tree, snackbar or dialog.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.freeit.java.PhApplication;
import com.freeit.java.modules.home.MainActivity;
import com.freeit.java.modules.home.SearchCourseActivity;
import com.freeit.java.modules.home.SpecialDiscountActivity;
import com.freeit.java.modules.pro.ProBannerFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;
import utils.PreferenceUtil;

// Runs the API stand-in (stubs/ApiServer.java) on a fresh copy of its data, and the app through MainActivity.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The server is pointed at this directory, so a test can rewrite this file to change what the
     * next fetch returns.
     */
    static final Path BUNDLE = Path.of("target/stub-data/bundle52.json");
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long DAY = 86_400_000;

    MainActivity activity;
    HomeFragment home;

    @Before
    public void startServer() throws Exception {
        Files.createDirectories(BUNDLE.getParent());
        // REPLACE_EXISTING undoes any rewrite left by an earlier test.
        Files.copy(Path.of("stubs/bundle52.json"), BUNDLE, StandardCopyOption.REPLACE_EXISTING);
        if (!serverUp()) {
            Process server = new ProcessBuilder("java", "stubs/ApiServer.java", "target/stub-data").inheritIO().start();
            // Because of the serverUp check, one server process serves every test of a run until
            // the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            waitUntil(AppTest::serverUp);
        }
    }

    static boolean serverUp() {
        // A plain TCP connect is the readiness check; any exception counts as down.
        try (Socket ignored = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static SharedPreferences.Editor prefs() {
        return PreferenceUtil.getPreferences().edit();
    }

    // An offer with the given time left; the stand-in serves none of its images and animation.
    static void setOffer(long millisLeft) {
        // Each @ in the template becomes a single-quoted URL at the path none under the API base.
        // Gson reads the unquoted keys and values leniently, and commit writes synchronously
        // before the next launch.
        prefs().putBoolean("isOfferEnabled", true).putString("extraProData", ("{offer:{promocode:HACK50,endTime:"
                + (System.currentTimeMillis() + millisLeft) + ",lottieUrl:@,home:{slider:{imageUrl:@},offerCard:{imageUrl:@},"
                + "bottomIllustration:{title:'Half price',subtitle:'Today only',textColor:'#FFFF00',topColor:'#FF0000',"
                + "bottomColor:'#0000FF',buttonText:'Grab it',buttonTextColor:'#00FF00',buttonImage:@,bgImgUrl:@}}}}")
                .replace("@", "'" + PhApplication.instance.getString(R.string.api_url) + "none'")).commit();
    }

    void launch() {
        // setup drives the activity to resumed. Idling then runs queued main-thread work before
        // the fragment is looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    void launchAndWaitForCourses() {
        launch();
        // The list only fills after the network reply, so this polls rather than idling once.
        waitUntil(() -> home.binding.layoutCourses.getChildCount() > 0 && home.binding.layoutCourses.isShown());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitUntil(BooleanSupplier condition) {
        // Polls up to 300 times with 50 ms real sleeps, about 15 seconds, idling the looper each
        // time so that Retrofit callbacks posted to the main thread can run. The final assert
        // fails the test on timeout.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            LockSupport.parkNanos(50_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the non-empty texts of shown TextViews depth first in child order, so the list
        // follows the layout order the assertions expect.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The loop condition doubles as the ViewGroup check, so a leaf view adds nothing here.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    List<String> screen() {
        return texts(activity.getWindow().getDecorView());
    }


    @Test
    public void appStartsOnTheHomeScreen() {
        launchAndWaitForCourses();
        assertTrue(screen().containsAll(List.of("Unlimited access to all courses", "Get Pro", "Getting Started")));
    }

    @Test
    public void bannerGrowsAndFadesInThenMovesOn() {
        setOffer(DAY);
        launch();
        var b = home.binding;
        assertEquals(2, home.bannerAdapter.getCount());
        // After the launch idle, the banner has grown to its measured height and faded in to full
        // opacity.
        assertEquals(b.layoutBanner.getMeasuredHeight(), b.layoutBanner.getLayoutParams().height);
        assertEquals(1f, b.layoutBanner.getAlpha(), 0f);
        assertTrue(b.viewPagerBanner.isShown() && b.indicatorBanner.isShown());
        // Four seconds cover one auto-scroll step, so the pager has moved from page 0 to 1.
        idleFor(4000);
        assertEquals(1, b.viewPagerBanner.getCurrentItem());
    }

    @Test
    public void bannerOpensTheProScreenAndHiddenSearchOpensSearch() {
        launch();
        // With no offer, the first banner page opens the Pro fragment over the home screen.
        home.binding.viewPagerBanner.getChildAt(0).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ProBannerFragment);
        assertFalse(home.binding.btnSearch.isShown());
        // The search button is clicked while hidden, to check that its listener still starts the
        // search screen.
        home.binding.btnSearch.performClick();
        assertEquals(SearchCourseActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void proCardIsPlainOrOfferStyledAndHiddenForLoggedInPremium() {
        // Three launches in turn: the free-trial text, then the offer styling with premium set,
        // then a stored user on top of that with the card hidden.
        prefs().putBoolean("isFreeTrialEnabled", true).commit();
        launch();
        assertEquals("Take a Free Trial", home.binding.btnGetPro.getText().toString());
        setOffer(DAY);
        prefs().putBoolean("isPremium", true).commit();
        launch();
        assertEquals(List.of("Half price", "Today only", "Grab it"), texts(home.binding.layoutPro));
        // The offer's textColor #FFFF00 equals Color.YELLOW.
        assertEquals(Color.YELLOW, home.binding.tvProSubtitle.getCurrentTextColor());
        prefs().putString("user", "{student:0}").commit();
        launch();
        assertFalse(home.binding.layoutPro.isShown());
    }

    @Test
    public void courseListIsFetchedStoredAndShownFromTheStoreNextTime() {
        setOffer(DAY);
        launchAndWaitForCourses();
        assertEquals(List.of("Getting Started", "Ethical Hacking Basics", "Networking Fundamentals", "Advanced Hacking",
                "Web Application Security", "Penetration Testing"), texts(home.binding.layoutCourses));
        // Queries the courses table directly to check what the fetch stored.
        assertEquals(4, home.viewModel.repository.getDatabase().query("SELECT * FROM courses", null).getCount());
        home.binding.layoutCourses.getChildAt(3).performClick();
        assertEquals(SpecialDiscountActivity.class.getName(), nextScreen().getComponent().getClassName());
        // A new load shows the shimmer placeholder at once, before the reply arrives.
        home.loadLanguages(false);
        assertTrue(home.binding.shimmerLayout.isShown());
        // With no network, the relaunch still fills the course list, now with five children.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        launchAndWaitForCourses();
        assertEquals(5, home.binding.layoutCourses.getChildCount());
        // An offer with no fields must not stop the courses from showing.
        prefs().putString("extraProData", "{offer:{}}").commit();
        launchAndWaitForCourses();
    }

    @Test
    public void fetchErrorsOfferRetryOrShowAnAlert() throws Exception {
        // Kept so that the network can be restored before the retry.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        launch();
        assertEquals(List.of("No internet connection", "Retry"), snackbar());
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        clickSnackbarAction();
        waitUntil(() -> home.binding.layoutCourses.isShown());
        // A body that is not a bundle makes the next fetch fail while parsing, which leads to the
        // generic alert.
        Files.writeString(BUNDLE, "not a bundle");
        home.loadLanguages(false);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Something went wrong. Please try again"));
        // Calls the failure path directly with a connection message to check which snackbar text
        // it picks.
        new LanguageFetchCallback(home, false).onFailure(null, new Throwable("failed to connect to the API"));
        assertEquals(List.of("Failed to connect. Check your internet access", "Retry"), snackbar());
    }

    @Test
    public void silentCheckOffersSyncOfUpdatedThenOnceOfRevisedContent() throws Exception {
        launchAndWaitForCourses();
        // Renaming one course on the server makes the next fetch differ from the stored copy.
        Files.writeString(BUNDLE, Files.readString(BUNDLE).replace("Penetration Testing", "Malware Analysis"));
        launchAndWaitForCourses();
        assertEquals(List.of("Yeh! Content updated", "Sync"), snackbar());
        clickSnackbarAction();
        assertTrue(screen().contains("Malware Analysis"));
        launchAndWaitForCourses();
        assertEquals(List.of("Yeh! Content revised", "Sync"), snackbar());
        clickSnackbarAction();
        launchAndWaitForCourses();
        assertEquals(List.of(), snackbar());
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        launchAndWaitForCourses();
        Files.writeString(BUNDLE, Files.readString(BUNDLE).replace("Penetration Testing", "Malware Analysis"));
        // A pull ends in a view animation, which Robolectric does not draw: call what it calls.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection is needed to reach the refresh
        // listener.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.binding.swipeRefresh)).onRefresh();
        waitUntil(() -> screen().contains("Malware Analysis"));
    }

    @Test
    public void studentWithAnUnverifiedMobileAddsTheNumber() {
        // A student with an unverified mobile gets the number sheet, expanded, once the courses
        // load.
        prefs().putString("user", "{student:1}").putBoolean("student.mobile.isVerified", false).commit();
        launchAndWaitForCourses();
        BottomSheetDialog sheet = activity.bottomSheetDialog;
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getBehavior().getState());
        EditText number = sheet.findViewById(R.id.etPhoneNumber);
        // Too short for the picker, so an error is set and nothing is sent.
        number.setText("123");
        sheet.findViewById(R.id.btnNext).performClick();
        assertNotNull(number.getError());
        number.setText("9876543210");
        sheet.findViewById(R.id.btnNext).performClick();
        // The progress bar shows while the request is in flight; success then closes the sheet and
        // stores the verified flag.
        assertTrue(sheet.findViewById(R.id.progress).isShown());
        waitUntil(() -> !sheet.isShowing());
        assertTrue(PreferenceUtil.getPreferences().getBoolean("student.mobile.isVerified", false));
    }

    @Test
    public void getProWithAnOfferOpensTheOfferScreenThatCountsDown() {
        setOffer(DAY);
        launch();
        home.binding.btnGetPro.performClick();
        Intent intent = nextScreen();
        var lastDay = Robolectric.buildActivity(SpecialDiscountActivity.class, intent).setup().get().binding;
        // With one day left, the first three texts are the code, 23 and 59, since some
        // milliseconds pass before the countdown shows.
        assertEquals(List.of("HACK50", "23", "59"), texts(lastDay.getRoot()).subList(0, 3));
        // The animation URL is not served, so the test waits for a bitmap drawable to take its
        // place.
        waitUntil(() -> lastDay.lottieDiscount.getDrawable() instanceof BitmapDrawable);
        // 90,061,900 ms = 1 day + 1 h + 1 min + 1 s + 900 ms, so each countdown field reads 1.
        setOffer(90_061_900);
        var offer = Robolectric.buildActivity(SpecialDiscountActivity.class, intent).setup().get().binding;
        assertEquals(List.of("HACK50", "1", "days", ":", "1", "1", "1"), texts(offer.getRoot()));
        // One second left: two more seconds let the countdown finish, and the timer layout is then
        // hidden.
        setOffer(1000);
        var lastSecond = Robolectric.buildActivity(SpecialDiscountActivity.class, intent).setup().get().binding;
        idleFor(2000);
        assertFalse(lastSecond.layoutTimer.isShown());
    }

    @Test
    public void proPagerMovesOnUntilClickedAndItsOfferPageOpensTheOfferScreen() {
        setOffer(DAY);
        launch();
        activity.showProScreen("Home", null);
        idle();
        ViewPager pager = (ViewPager) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // Offers enabled with a stored offer give three pages: the offer page first, then the two
        // fixed ones.
        assertEquals(3, pager.getAdapter().getCount());
        // After 3000 ms, the self-restarting timer has moved the pager from page 0 to 1.
        idleFor(3000);
        assertEquals(1, pager.getCurrentItem());
        // Once page 1 is clicked, six more seconds leave the pager there, and that page starts no
        // screen.
        pager.getChildAt(1).performClick();
        idleFor(6000);
        assertEquals(1, pager.getCurrentItem());
        assertNull(nextScreen());
        // Page 0 is the offer page, which starts the offer screen with the promo code.
        pager.getChildAt(0).performClick();
        assertEquals("HACK50", nextScreen().getStringExtra("promoCode"));
    }

    static ConnectivityManager connectivity() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    Intent nextScreen() {
        // Takes the next started intent from the activity's shadow, or null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    void clickSnackbarAction() {
        // Material's snackbar_action id finds the action button of the shown snackbar.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
    }

    List<String> snackbar() {
        View snackbar = null;
        // Polls up to 20 times at 50 ms, about one second, because a snackbar may only appear
        // after a network reply. Its parent holds both the message and the action text.
        for (int i = 0; i < 20 && snackbar == null; i++) {
            LockSupport.parkNanos(50_000_000);
            idle();
            snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        }
        return snackbar == null ? List.of() : texts((View) snackbar.getParent());
    }
}
