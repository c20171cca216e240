/*
 * Applies a fetched language map when the sync action is clicked. The map goes into the fragment's
 * view model, and the course list is redrawn through showLanguages. The fragment comes from the
 * given LanguageFetchCallback.
 */
package app.home;

import android.view.View;

import com.freeit.java.models.language.ModelLanguageData;

import java.util.Map;

import utils.PreferenceUtil;
import utils.Utils;

public final class SyncClickListener implements View.OnClickListener {
    public final LanguageFetchCallback callback;
    public final Map<String, ModelLanguageData> languageDataMap;
    public final int kind;

    public SyncClickListener(LanguageFetchCallback callback, Map<String, ModelLanguageData> languageDataMap, int kind) {
        this.callback = callback;
        this.languageDataMap = languageDataMap;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 2 also records the current version code under contentUpdateVersion.
        if (kind == 2) {
            PreferenceUtil.getPreferences().edit().putInt("contentUpdateVersion", Utils.getVersionCode()).apply();
        }
        HomeFragment fragment = callback.fragment;
        fragment.viewModel.setLanguageData(languageDataMap);
        fragment.showLanguages(languageDataMap);
    }
}
