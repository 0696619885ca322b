/*
 * Edit text that strips emoji-like code points from typed or pasted text. The constructor installs
 * one shared filter. The setFilters override keeps that filter in place whatever filter arrays
 * callers set later.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text field that drops emoji and other pictographic symbols as they are typed or pasted.
 */
public class CustomEditTextNoEmoji extends CustomEditTextView {

    /**
     * Walks the inserted range one code point at a time. It returns null to accept the input
     * unchanged, or only the kept code points when any was dropped. Example: 'a', U+1F600, 'b' has
     * a supplementary middle code point that is not a letter or digit, so 'ab' is returned.
     */
    static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int type = Character.getType(codePoint);
            Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
            // Unpaired surrogates report type SURROGATE and are dropped. Other symbols are dropped
            // only in the three listed blocks, along with the two listed code points.
            boolean emoji = type == Character.SURROGATE
                    || (type == Character.OTHER_SYMBOL
                            && (block == Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS
                            || block == Character.UnicodeBlock.DINGBATS
                            || block == Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS))
                    || (Character.isSupplementaryCodePoint(codePoint) && !Character.isLetterOrDigit(codePoint))
                    || codePoint == 0x200D || codePoint == 0xFE0F;
            if (emoji) {
                changed = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            // Steps two chars past a supplementary code point, so its low surrogate is never read
            // on its own.
            i += Character.charCount(codePoint);
        }
        return changed ? kept.toString() : null;
    };

    public CustomEditTextNoEmoji(@NonNull Context context) {
        this(context, null);
    }

    public CustomEditTextNoEmoji(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditTextNoEmoji(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{EMOJI_FILTER});
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Identity check: an array that already holds the shared filter is passed on unchanged, so
        // the filter is never added twice.
        for (InputFilter filter : filters) {
            if (filter == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        // Otherwise the caller's filters are copied and the emoji filter is appended last; for
        // example, [length filter] becomes [length filter, emoji filter].
        InputFilter[] withEmojiFilter = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, withEmojiFilter, 0, filters.length);
        withEmojiFilter[filters.length] = EMOJI_FILTER;
        super.setFilters(withEmojiFilter);
    }
}
