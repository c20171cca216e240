/*
 * View fields of the offer screen layout. BaseBinding fills each one from the view whose id has
 * the field's name, so renaming a field breaks its lookup.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class ActivitySpecialDiscountBinding extends BaseBinding {

    public LottieAnimationView lottieDiscount;
    public View layoutTimer;
    public TextView tvPromoCode, tvDays, tvDaysLabel, tvDaysColon, tvHours, tvMinutes, tvSeconds;

    public ActivitySpecialDiscountBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
