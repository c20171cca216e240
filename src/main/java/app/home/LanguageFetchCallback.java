/*
 * Receives the course-list response for HomeFragment.loadLanguages. In visible mode it ends the
 * loading state, stores the JSON, updates the view model and rebuilds the list, and reports
 * failures by alert or by a retry snackbar. In silent mode it never changes the shown list: it
 * compares the fetched courses with the view model's, stores the new JSON when they differ or the
 * content version lags, and offers a sync snackbar whose SyncClickListener holds the new map and
 * code 3 for changed or 2 for revised content.
 */
package app.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.freeit.java.models.language.ModelLanguage;
import com.freeit.java.models.language.ModelLanguageData;
import com.freeit.java.models.language.ModelLanguageResponse;
import com.google.gson.Gson;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.PreferenceUtil;
import utils.Utils;

public final class LanguageFetchCallback implements Callback<ModelLanguageResponse> {

    public final HomeFragment fragment;
    public final boolean silent;

    public LanguageFetchCallback(HomeFragment fragment, boolean silent) {
        this.fragment = fragment;
        this.silent = silent;
    }

    @Override
    public final void onFailure(@NonNull Call<ModelLanguageResponse> call, @NonNull Throwable t) {
        HomeFragment homeFragment = this.fragment;
        // Silent failures are ignored entirely, leaving the cached list on screen.
        if (!this.silent) {
            homeFragment.showContent();
            // A null or empty message and any message without "failed to connect to" both give the
            // generic alert; only a connection failure, e.g. "failed to connect to host", gives
            // the no-internet snackbar with a retry.
            if (TextUtils.isEmpty(t.getMessage())) {
                Utils.showAlert(homeFragment.activity,
                        homeFragment.getString(R.string.msg_error), false, null);
            } else if (!Objects.requireNonNull(
                    t.getMessage())
                    .contains("failed to connect to")) {
                Utils.showAlert(homeFragment.activity,
                        homeFragment.getString(R.string.msg_error), false, null);
            } else {
                Utils.showSnackbar(
                        homeFragment.activity.rootView,
                        homeFragment.getString(R.string.err_no_internet_access), true,
                        null, v -> homeFragment.loadLanguages(false),
                        null, false);
            }
        }
    }

    @Override
    public final void onResponse(@NonNull Call<ModelLanguageResponse> call, @NonNull Response<ModelLanguageResponse> response) {
        Map<String, ModelLanguageData> languageDataMap;
        HomeFragment homeFragment = this.fragment;
        if (!this.silent) {
            // The loading state ends in visible mode even for unsuccessful responses, which then
            // show nothing further.
            homeFragment.showContent();
        }
        if (response.isSuccessful()) {
            ModelLanguageResponse body = response.body();
            // An empty body leaves the screen as it is.
            if (body == null) {
                return;
            }
            try {
                if (this.silent) {
                    // Offer a sync only when the fetched courses differ or the content version is newer
                    if (homeFragment.viewModel.languageDataMap != null) {
                        // Courses from every section are pooled into sets, so moving a course
                        // between sections or reordering them does not count as a change; equality
                        // follows ModelLanguage's equals and hashCode.
                        Set<ModelLanguage> oldLanguageSet = new HashSet<>();
                        for (Map.Entry<String, ModelLanguageData> entry : homeFragment.viewModel.languageDataMap.entrySet()) {
                            oldLanguageSet.addAll(entry.getValue().getCourses());
                        }
                        languageDataMap = body.getData();
                        final Set<ModelLanguage> newLanguageSet = new HashSet<>();
                        for (Map.Entry<String, ModelLanguageData> entry : languageDataMap.entrySet()) {
                            newLanguageSet.addAll(entry.getValue().getCourses());
                        }
                        // Different sets: the new JSON is stored at once and the user may sync
                        // with code 3.
                        if (!newLanguageSet.equals(oldLanguageSet)) {
                            PreferenceUtil.saveLanguageResponse(new Gson().toJson(body, ModelLanguageResponse.class));
                            AppCompatActivity activity = homeFragment.activity;
                            Utils.showSnackbar(activity.findViewById(android.R.id.content),
                                    homeFragment.getString(R.string.yeh_content_updated), true,
                                    homeFragment.getString(R.string.sync),
                                    new SyncClickListener(this, languageDataMap, 3), null, false);
                        } else {
                            // Same sets: with stored version 40 and app version 40 nothing
                            // happens; with stored 39 and app 40 the JSON is stored and a revised
                            // sync with code 2 is offered.
                            if (PreferenceUtil.getPreferences().getInt("contentUpdateVersion", 0) >= Utils.getVersionCode()) {
                                return;
                            }
                            PreferenceUtil.saveLanguageResponse(new Gson().toJson(body, ModelLanguageResponse.class));
                            AppCompatActivity activity = homeFragment.activity;
                            Utils.showSnackbar(activity.findViewById(android.R.id.content),
                                    homeFragment.getString(R.string.yeh_content_revised), true,
                                    homeFragment.getString(R.string.sync),
                                    new SyncClickListener(this, languageDataMap, 2), null, false);
                        }
                    }
                    return;
                }
                // Visible mode: the response is stored, put into the view model and rendered in
                // that order.
                PreferenceUtil.saveLanguageResponse(new Gson().toJson(body, ModelLanguageResponse.class));
                languageDataMap = body.getData();
                homeFragment.viewModel.setLanguageData(languageDataMap);
                homeFragment.showLanguages(languageDataMap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
