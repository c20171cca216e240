/*
 * Submits the student's mobile number. A click checks the picker's full number, shows the progress
 * bar and posts the number to the API, and this same object receives the Retrofit result. A
 * successful reply marks the mobile as verified in preferences and closes the activity's bottom
 * sheet. An unsuccessful reply is sent into onFailure, which hides the progress bar and shows a
 * generic error alert.
 */
package app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.freeit.java.PhApplication;
import com.freeit.java.modules.home.MainActivity;
import com.hbb20.CountryCodePicker;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.PreferenceUtil;
import utils.Utils;

public final class PhoneNumberSubmitListener implements View.OnClickListener, Callback<ResponseBody> {
    public final MainActivity activity;
    public final CountryCodePicker picker;
    public final View view;
    public final ProgressBar progressBar;

    public PhoneNumberSubmitListener(MainActivity activity, CountryCodePicker picker, View view, ProgressBar progressBar) {
        this.activity = activity;
        this.picker = picker;
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View v) {
        // An invalid number puts an error on the field and returns before any request is sent,
        // leaving the progress bar as it was.
        if (!picker.isValidFullNumber()) {
            ((EditText) view.findViewById(R.id.etPhoneNumber)).setError(activity.getString(R.string.err_invalid_number));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        PhApplication.instance.getApiService().saveMobileNumber(picker.getFullNumberWithPlus()).enqueue(this);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // A non-2xx reply is treated as a failure, so both bad outcomes share one error path.
            onFailure(call, new IllegalStateException(response.message()));
            return;
        }
        PreferenceUtil.getPreferences().edit().putBoolean("student.mobile.isVerified", true).apply();
        activity.dismissBottomSheet();
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        progressBar.setVisibility(View.GONE);
        Utils.showAlert(activity, activity.getString(R.string.msg_error), true, null);
    }
}
