/*
 * Reads and writes the app's private preference file "app" through the application instance, so it
 * works only after the application's onCreate has set that instance. Flags default to false when
 * never set. The saved language response is a raw string and reads back as null before the first
 * save.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.freeit.java.PhApplication;

// Premium, offer and free trial are set here by the billing and remote settings parts of the larger program.
public final class PreferenceUtil {

    public static SharedPreferences getPreferences() {
        return PhApplication.instance.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static boolean isPremium() {
        return getPreferences().getBoolean("isPremium", false);
    }

    public static boolean isOfferEnabled() {
        return getPreferences().getBoolean("isOfferEnabled", false);
    }

    public static boolean isFreeTrialEnabled() {
        return getPreferences().getBoolean("isFreeTrialEnabled", false);
    }

    public static void saveLanguageResponse(String response) {
        getPreferences().edit().putString("languageResponse", response).apply();
    }

    public static String getLanguageResponse() {
        return getPreferences().getString("languageResponse", null);
    }
}
