package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvetix.common.ui.databinding.AlertToggleBinding;

/**
 * A switch that asks before it changes: a tap tells the listener which state the user wants, and
 * the listener (after an alert, say) sets it with {@link #setCheckedSilently}. Without a listener
 * a tap switches it at once.
 */
public class AlertToggle extends CheckableLinearLayout {

    public interface OnBeforeCheckedChangeListener {
        void onBeforeCheckedChanged(CheckableLinearLayout view, boolean checked);
    }

    private final AlertToggleBinding binding;
    @Nullable
    private OnBeforeCheckedChangeListener beforeCheckedChangeListener;

    public AlertToggle(@NonNull Context context) {
        this(context, null);
    }

    public AlertToggle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = AlertToggleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.alertToggle.setClickable(false);
        binding.alertToggle.setFocusable(false);
        setClickable(true);
    }

    public void setOnBeforeCheckedChangeListener(@Nullable OnBeforeCheckedChangeListener listener) {
        beforeCheckedChangeListener = listener;
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setCheckedSilently(boolean checked) {
        super.setChecked(checked);
        binding.alertToggle.setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedSilently(checked);
    }

    @Override
    public void toggle() {
        if (beforeCheckedChangeListener != null) {
            beforeCheckedChangeListener.onBeforeCheckedChanged(this, !isChecked());
        } else {
            setChecked(!isChecked());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.alertToggle.setEnabled(enabled);
    }
}
