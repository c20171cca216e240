/*
 * Builds a two-colour gradient from colour strings, running from the bottom colour up to the top
 * colour; a string that does not parse makes Color.parseColor throw.
 */
package utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {

    public static GradientDrawable createGradient(String bottomColor, String topColor) {
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(bottomColor), Color.parseColor(topColor)});
    }
}
