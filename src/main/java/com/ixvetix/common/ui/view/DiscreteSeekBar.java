/*
 * Compound slider made of a SeekBar plus labels for the two range ends, their descriptions and the
 * current number. Steps map to progress 0 to steps - 1, and each number label is the start index
 * plus a progress. updateLabels rebuilds the labels after every progress change and every setter.
 * The listener hears the raw progress, and only when the user releases the thumb.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvetix.common.ui.databinding.ViewDiscreteseekbarBinding;

/**
 * A slider over a number of steps. The steps are numbered from a start index; a bubble can show
 * the current number, and the ends can show the range and a description of each end. The listener
 * hears the step (counted from 0) that the user lets go on.
 */
public class DiscreteSeekBar extends FrameLayout {

    /**
     * Subclasses override just the callback they need; the default does nothing.
     */
    public abstract static class SimpleOnDiscreteSeekBarChangeListener {
        public void onLatestIndexSelected(int index) {
        }
    }

    private final ViewDiscreteseekbarBinding binding;
    /**
     * Two steps by default, giving progress 0 or 1 until setSteps is called.
     */
    private int steps = 2;
    private int startIndex;
    private boolean showStepBubble = true;
    @Nullable
    private SimpleOnDiscreteSeekBarChangeListener listener;

    public DiscreteSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewDiscreteseekbarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, so the labels follow the
                // progress from either source.
                updateLabels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // Passes the 0-based progress, not start index plus progress. Calls to
                    // setSelectedIndex never reach this point, since no touch is tracked.
                    listener.onLatestIndexSelected(seekBar.getProgress());
                }
            }
        });
        // Applies the default step count, so the max and labels are set before any outside setter
        // runs.
        setSteps(steps);
    }

    public void setSteps(int steps) {
        // Clamped to at least one step, so the max is never negative. Example: 5 steps with start
        // index 1 gives max 4 and range labels 1 and 5.
        this.steps = Math.max(1, steps);
        binding.seekBar.setMax(this.steps - 1);
        updateLabels();
    }

    /**
     * The number that the first step shows.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        updateLabels();
    }

    public void setSelectedIndex(int index) {
        // The index is 0-based and clamped to 0..steps - 1; with 5 steps, 7 becomes 4 and -1
        // becomes 0.
        binding.seekBar.setProgress(Math.max(0, Math.min(index, steps - 1)));
        updateLabels();
    }

    public int getSelectedIndex() {
        // Raw 0-based progress, the same value the listener receives.
        return binding.seekBar.getProgress();
    }

    public void setShowStepBubble(boolean show) {
        showStepBubble = show;
        updateLabels();
    }

    public void setShowMinMaxRange(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        binding.minRange.setVisibility(visibility);
        binding.maxRange.setVisibility(visibility);
    }

    public void setMinRangeDesc(@Nullable String description) {
        binding.minRangeDesc.setText(description);
    }

    public void setMaxRangeDesc(@Nullable String description) {
        binding.maxRangeDesc.setText(description);
    }

    public void setThumb(@Nullable Drawable thumb) {
        binding.seekBar.setThumb(thumb);
    }

    /**
     * @param textSizeSp the labels' text size in sp
     */
    public void updateTextStyle(float textSizeSp, @Nullable Typeface typeface) {
        // The same size and typeface go to all five labels; the seek bar itself is left as it is.
        for (CustomTextView label : new CustomTextView[]{binding.currentStep, binding.minRange, binding.maxRange,
                binding.minRangeDesc, binding.maxRangeDesc}) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            label.setTypeface(typeface);
        }
    }

    public void setOnRangeSeekBarChangeListener(@Nullable SimpleOnDiscreteSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void updateLabels() {
        binding.minRange.setText(String.valueOf(startIndex));
        binding.maxRange.setText(String.valueOf(startIndex + steps - 1));
        // With start index 1 and progress 2, the bubble shows 3.
        binding.currentStep.setText(String.valueOf(startIndex + binding.seekBar.getProgress()));
        binding.stepBubble.setVisibility(showStepBubble ? VISIBLE : GONE);
    }
}
