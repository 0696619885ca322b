/*
 * Gives typed access to the release notes text and the update button in the
 * activity_braava_software_update layout, with a LinearLayout as the root. inflate creates the
 * view tree and calls bind. bind checks both views in order and throws a NullPointerException
 * naming the first absent id. Otherwise it returns a binding whose fields are all non-null.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityBraavaSoftwareUpdateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    public final CustomTextView releaseNotesView;

    public final ButtonComponent updateBraavaButton;

    /**
     * Private so that bind's null checks always run before an instance exists.
     */
    private ActivityBraavaSoftwareUpdateBinding(
            @NonNull LinearLayout rootView,
            @NonNull CustomTextView releaseNotesView,
            @NonNull ButtonComponent updateBraavaButton) {
        this.rootView = rootView;
        this.releaseNotesView = releaseNotesView;
        this.updateBraavaButton = updateBraavaButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraavaSoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBraavaSoftwareUpdateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is deferred to the explicit addView below; a true attachToParent with a null
        // parent throws there.
        View root = inflater.inflate(R.layout.activity_braava_software_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBraavaSoftwareUpdateBinding bind(@NonNull View rootView) {
        int id;
        // id records which lookup is in progress, so a break reports the right view. If
        // releaseNotesView is found but updateBraavaButton is not, id is R.id.updateBraavaButton
        // at the throw.
        missingId:
        {
            id = R.id.releaseNotesView;
            CustomTextView releaseNotesView = ViewBindings.findChildViewById(rootView, id);
            if (releaseNotesView == null) {
                break missingId;
            }

            id = R.id.updateBraavaButton;
            ButtonComponent updateBraavaButton = ViewBindings.findChildViewById(rootView, id);
            if (updateBraavaButton == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityBraavaSoftwareUpdateBinding((LinearLayout) rootView, releaseNotesView,
                    updateBraavaButton);
        }
        // Maps the missing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
