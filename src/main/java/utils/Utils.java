/*
 * Small helpers for the UI and device state: a connectivity check, an alert with one OK button, a
 * snackbar with an optional action, and the app's version code.
 */
package utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.freeit.java.PhApplication;
import com.google.android.material.snackbar.Snackbar;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

public final class Utils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network comes back as null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showAlert(Context context, String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable).setPositiveButton(R.string.ok, listener).show();
    }

    public static void showSnackbar(View view, String message, boolean withAction, String actionText,
                                    View.OnClickListener listener, Snackbar.Callback callback, boolean indefinite) {
        Snackbar snackbar = Snackbar.make(view, message, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        if (withAction) {
            // A null action text falls back to the retry string.
            snackbar.setAction(actionText != null ? actionText : view.getContext().getString(R.string.retry), listener);
        }
        snackbar.show();
    }

    public static int getVersionCode() {
        try {
            return PhApplication.instance.getPackageManager().getPackageInfo(PhApplication.instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
