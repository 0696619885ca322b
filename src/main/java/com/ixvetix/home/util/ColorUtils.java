/*
 * Turns colour requests from the home UI into ARGB ints. A colour resource is swapped for the
 * critical colour when the asset is virtual. A descriptor holds either a palette id or a hex
 * string, and a fixed table maps palette ids to colour resources. Resource lookups end in
 * ContextCompat.getColor, so the context's resources and theme decide the final value. Unknown ids
 * or descriptor types throw AssertionError instead of falling back to a default.
 */
package com.ixvetix.home.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvetix.core.ColorDescriptor;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.R;

import java.util.function.Consumer;

public final class ColorUtils {
    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private ColorUtils() {}

    @ColorInt
    public static int getTextColorIfVirtualRobot(@NonNull Context context, @Nullable PMIAssetInfo robot, @ColorRes int colorRes) {
        // A null robot, or one that is not virtual, keeps the caller's resource.
        if (robot != null && robot.getIsVirtual()) {
            colorRes = R.color.critical;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The span covers the whole string, so str must be non-null because its length is read.
     */
    public static CharSequence getColoredSpannable(String str, @ColorInt int color) {
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(color), 0, str.length(), 0);
        return spannable;
    }

    @ColorInt
    public static int getPlatformColor(@NonNull Context context, @NonNull ColorDescriptor colorDescriptor) {
       // Id values go through the palette table. Hex values go to Color.parseColor, which accepts
       // forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for anything else.
       switch (colorDescriptor.getType()) {
           case Id:
               return getColorForId(context, colorDescriptor.getValue());

           case Hex:
               return Color.parseColor(colorDescriptor.getValue());

           default:
               throw new AssertionError("Unhandled colorDescriptor " + colorDescriptor.getValue());
       }
    }

    @ColorInt
    public static int getColorForId(@NonNull Context context, @NonNull String colorId) {
        // color holds a resource id, not a colour. It never reaches getColor as 0, because the
        // default branch throws first.
        int color = 0;
        // Matching is exact and case-sensitive. For example, "AccentPrimary" maps to
        // R.color.accent_primary and then to its resolved int, while "accentPrimary" falls to the
        // default and throws.
        switch (colorId) {
            case "BackgroundPrimary":
                color = R.color.background_primary;
                break;
            case "BackgroundSecondary":
                color = R.color.background_secondary;
                break;
            case "BackgroundTertiary":
                color = R.color.background_tertiary;
                break;
            case "BackgroundAccent":
                color = R.color.background_accent;
                break;
            case "ForegroundPrimary":
                color = R.color.foreground_primary;
                break;
            case "ForegroundSecondary":
                color = R.color.foreground_secondary;
                break;
            case "ForegroundTertiary":
                color = R.color.foreground_tertiary;
                break;
            case "ForegroundPrimaryInverse":
                color = R.color.foreground_primary_inverse;
                break;
            case "ForegroundSecondaryInverse":
                color = R.color.foreground_secondary_inverse;
                break;
            case "AccentPrimary":
                color = R.color.accent_primary;
                break;
            case "AccentSecondary":
                color = R.color.accent_secondary;
                break;
            case "AccentTertiary":
                color = R.color.accent_tertiary;
                break;
            case "FavoriteDarkYellow":
                color = R.color.favorite_yellow;
                break;
            case "SemioticError":
                color = R.color.semiotic_error;
                break;
            case "BrandPrimary":
                color = R.color.brand_primary;
                break;
            case "BackgroundOverlaySecondary":
                color = R.color.background_overlay_secondary;
                break;
            default:
                throw new AssertionError("Unhandled ColorId " + colorId);
        }
        return ContextCompat.getColor(context, color);
    }

    /**
     * A null colorId skips action entirely. An unknown non-null id still throws before action
     * runs.
     */
    public static void setColor(@NonNull Context context, @Nullable String colorId, @NonNull Consumer<Integer> action) {
        if (colorId != null) {
            int color = getColorForId(context, colorId);
            action.accept(color);
        }
    }
}
