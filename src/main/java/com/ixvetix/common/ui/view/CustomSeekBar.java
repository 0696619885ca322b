/*
 * Seek bar that adds nothing to its AppCompat base. Each shorter constructor forwards to the
 * three-argument one.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The app's seek bar.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public CustomSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The default style attribute comes from AppCompat's seekBarStyle rather than a platform
        // attribute.
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public CustomSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
