/*
 * Base for the app's screens. It keeps the content root view and opens the Pro screens. The plain
 * Pro screen is a ProBannerFragment added over the content area and put on the back stack under
 * the source name, so Back removes it. The offer screen is a SpecialDiscountActivity started with
 * the promo code as an extra. Offer clicks from the Pro banner arrive through onOfferClick and
 * pass on the stored offer's promo code.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.freeit.java.models.response.billing.ExtraProData;
import com.freeit.java.modules.home.SpecialDiscountActivity;
import com.freeit.java.modules.pro.ProBannerFragment;

public class BaseActivity extends AppCompatActivity implements ProBannerFragment.OnOfferClickListener {

    public View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = findViewById(android.R.id.content);
    }

    public void showProScreen(String source, Bundle arguments) {
        ProBannerFragment fragment = new ProBannerFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(source).commit();
    }

    public void showProOfferScreen(String source, Bundle arguments, String type, String promoCode) {
        startActivity(new Intent(this, SpecialDiscountActivity.class).putExtra("promoCode", promoCode));
    }

    @Override
    public void onOfferClick() {
        showProOfferScreen("ProBanner", null, "Offer", ExtraProData.getInstance().getOffer().getPromocode());
    }
}
