/*
 * Runs the offer countdown on SpecialDiscountActivity, ticking once per 1000 ms until the given
 * total runs out. Each tick splits the remaining milliseconds into whole days, hours, minutes and
 * seconds, e.g. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. At the end the whole
 * timer layout is hidden.
 */
package app.home;

import android.os.CountDownTimer;
import android.view.View;

import com.freeit.java.modules.home.SpecialDiscountActivity;

import java.util.concurrent.TimeUnit;

public final class OfferCountdownTimer extends CountDownTimer {
    public final SpecialDiscountActivity activity;

    public OfferCountdownTimer(SpecialDiscountActivity activity, long total) {
        super(total, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.binding.layoutTimer.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Each unit is taken off before the next is computed, so the hours stay in 0 to 23 and the
        // minutes and seconds in 0 to 59.
        long toDays = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
        long afterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(toDays);
        long toHours = TimeUnit.MILLISECONDS.toHours(afterDays);
        long afterHours = afterDays - TimeUnit.HOURS.toMillis(toHours);
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes(afterHours);
        long afterMinutes = afterHours - TimeUnit.MINUTES.toMillis(toMinutes);
        long toSeconds = TimeUnit.MILLISECONDS.toSeconds(afterMinutes);
        activity.binding.tvDays.setText(String.valueOf(toDays));
        activity.binding.tvHours.setText(String.valueOf(toHours));
        activity.binding.tvMinutes.setText(String.valueOf(toMinutes));
        activity.binding.tvSeconds.setText(String.valueOf(toSeconds));
        // Once hidden, the day views stay hidden; nothing here shows them again.
        if (toDays == 0) {
            // Less than a day left: hide the day counter
            activity.binding.tvDays.setVisibility(View.GONE);
            activity.binding.tvDaysLabel.setVisibility(View.GONE);
            activity.binding.tvDaysColon.setVisibility(View.GONE);
        }
    }
}
