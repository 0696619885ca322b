/*
 * Gives typed access to the three row views of the activity_braava_about_robot layout, with a
 * LinearLayout as the root. inflate builds the view tree and delegates to bind. bind checks the
 * rows in a fixed order and returns a binding only when all three are found. On the first missing
 * row it throws a NullPointerException that names the row's resource id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityBraavaAboutRobotBinding implements ViewBinding {

    public final SelectableRowComponent firmwareUpdateContainer;

    public final SelectableRowComponent firmwareVersion;

    public final SelectableRowComponent robotSerialNumber;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private ActivityBraavaAboutRobotBinding(
            @NonNull LinearLayout rootView,
            @NonNull SelectableRowComponent firmwareUpdateContainer,
            @NonNull SelectableRowComponent firmwareVersion,
            @NonNull SelectableRowComponent robotSerialNumber) {
        this.rootView = rootView;
        this.firmwareUpdateContainer = firmwareUpdateContainer;
        this.firmwareVersion = firmwareVersion;
        this.robotSerialNumber = robotSerialNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraavaAboutRobotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBraavaAboutRobotBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false; attaching is done below and only when asked, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_braava_about_robot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBraavaAboutRobotBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the error path with id still set to the row just
        // looked up. If firmwareVersion is missing, the message names firmwareVersion even when
        // robotSerialNumber is missing too, because lookups stop at the first gap.
        missingId:
        {
            id = R.id.firmwareUpdateContainer;
            SelectableRowComponent firmwareUpdateContainer = ViewBindings.findChildViewById(rootView, id);
            if (firmwareUpdateContainer == null) {
                break missingId;
            }

            id = R.id.firmwareVersion;
            SelectableRowComponent firmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (firmwareVersion == null) {
                break missingId;
            }

            id = R.id.robotSerialNumber;
            SelectableRowComponent robotSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (robotSerialNumber == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new ActivityBraavaAboutRobotBinding((LinearLayout) rootView,
                    firmwareUpdateContainer, firmwareVersion, robotSerialNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
