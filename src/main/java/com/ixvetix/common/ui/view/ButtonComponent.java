/*
 * A MaterialButton holds an optional disabled descriptor and an optional delegate. When a touch
 * goes down on the button while it is disabled, onTouchEvent calls handleClickWhileDisabled. That
 * method passes the descriptor to the delegate only when both are set, and the touch then still
 * goes on to MaterialButton as usual. setDisabledWith and setDisabledButtonDescriptor only store
 * the descriptor and leave the enabled state as it is.
 */
package com.ixvetix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.ixvetix.common.ui.utils.ViewUtilsKt;
import com.ixvetix.common.ui.view.button.BaseButtonComponent;
import com.ixvetix.common.ui.view.button.DisabledButtonActionDelegate;
import com.ixvetix.common.ui.view.button.DisabledButtonDescriptor;

/**
 * The app's button. Its look (primary, secondary, tertiary, link) comes from a
 * ButtonComponentStyle given as its style or as a theme overlay of its context. While disabled,
 * a touch reports the disabled descriptor to the component delegate.
 */
public class ButtonComponent extends MaterialButton implements BaseButtonComponent {

    @Nullable
    private DisabledButtonDescriptor disabledButtonDescriptor;
    @Nullable
    private DisabledButtonActionDelegate componentDelegate;

    public ButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public ButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes materialButtonStyle as the default style attribute, so inflation with two
        // arguments takes the theme's Material button style.
        this(context, attrs, com.google.android.material.R.attr.materialButtonStyle);
    }

    public ButtonComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getNormalMargin() {
        // Reads the normal margin through the Kotlin view utilities.
        return ViewUtilsKt.getNormalMargin(this);
    }

    @Nullable
    @Override
    public DisabledButtonDescriptor getDisabledButtonDescriptor() {
        return disabledButtonDescriptor;
    }

    @Override
    public void setDisabledButtonDescriptor(@Nullable DisabledButtonDescriptor descriptor) {
        disabledButtonDescriptor = descriptor;
    }

    @Nullable
    @Override
    public DisabledButtonActionDelegate getComponentDelegate() {
        return componentDelegate;
    }

    @Override
    public void setComponentDelegate(@Nullable DisabledButtonActionDelegate delegate) {
        componentDelegate = delegate;
    }

    @Override
    public void setDisabledWith(@Nullable DisabledButtonDescriptor buttonDescriptor) {
        // Has the same effect as setDisabledButtonDescriptor; it does not call setEnabled(false).
        disabledButtonDescriptor = buttonDescriptor;
    }

    @Override
    public void handleClickWhileDisabled() {
        if (disabledButtonDescriptor != null && componentDelegate != null) {
            componentDelegate.event(disabledButtonDescriptor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers the report, so a press sends one event however many move or up
        // events follow.
        if (!isEnabled() && event.getAction() == MotionEvent.ACTION_DOWN) {
            handleClickWhileDisabled();
        }
        // Passed on in every case, so the button's normal touch handling still runs while it is
        // disabled.
        return super.onTouchEvent(event);
    }
}
