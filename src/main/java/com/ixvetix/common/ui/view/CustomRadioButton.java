/*
 * Radio button that adds nothing to its AppCompat base. The one- and two-argument constructors
 * chain to the three-argument one.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The app's AppCompatRadioButton: the common text styles are applied through TextStyle themes and styles.
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(@NonNull Context context) {
        this(context, null);
    }

    public CustomRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults to the platform radioButtonStyle attribute, so the theme's radio button style
        // applies when no style is given.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public CustomRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
