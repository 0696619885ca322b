/*
 * Edit text that adds nothing to its AppCompat base. The one- and two-argument constructors chain
 * to the three-argument one, which CustomEditTextNoEmoji's constructor also calls.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's AppCompatEditText: the common text styles are applied through TextStyle themes and styles.
 */
public class CustomEditTextView extends AppCompatEditText {

    public CustomEditTextView(@NonNull Context context) {
        this(context, null);
    }

    public CustomEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults to the platform editTextStyle attribute, so the theme's edit text style applies
        // when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
