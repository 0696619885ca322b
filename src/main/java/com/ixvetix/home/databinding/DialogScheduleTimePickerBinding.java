/*
 * Binds the dialog_schedule_time_picker layout, exposing its root LinearLayout, cancel and OK
 * Buttons and a TimePicker. inflate produces the tree and bind resolves the two buttons and then
 * the picker. If one is missing, bind throws a NullPointerException with that view's resource
 * name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class DialogScheduleTimePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TimePicker timePicker;

    private DialogScheduleTimePickerBinding(@NonNull LinearLayout rootView,
            @NonNull Button cancelButton, @NonNull Button okButton,
            @NonNull TimePicker timePicker) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent here only supplies layout params. The addView below
        // attaches root and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_schedule_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScheduleTimePickerBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.cancelButton;
            // Both buttons are typed as plain Button, so any Button subclass with these ids passes
            // the cast.
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.okButton;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.timePicker;
            // The picker is looked up last, so it is reported only when both buttons were found
            // and it alone is missing.
            TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            return new DialogScheduleTimePickerBinding((LinearLayout) rootView, cancelButton,
                    okButton, timePicker);
        }
        // For a layout without okButton the message ends in ":id/okButton", and timePicker is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
