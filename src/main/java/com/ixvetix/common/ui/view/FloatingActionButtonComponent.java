package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A floating button with an icon and, optionally, a label; its look comes from a
 * ButtonComponentStyle.Fab style or theme overlay.
 */
public class FloatingActionButtonComponent extends ButtonComponent {

    @DrawableRes
    private int fabIcon;

    public FloatingActionButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public FloatingActionButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @DrawableRes
    public int getFabIcon() {
        return fabIcon;
    }

    public void setFabIcon(@DrawableRes int icon) {
        fabIcon = icon;
        setIconResource(icon);
    }

    /**
     * The text that accessibility services read for the button.
     */
    public void setAccessibilityText(@Nullable String text) {
        setContentDescription(text);
    }
}
