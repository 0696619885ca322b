/*
 * Gives typed access to the two row views and the video view in the activity_braava_setup layout,
 * with a LinearLayout as the root. The inflate overloads build the view tree and pass it to bind.
 * bind checks the three views in order and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it builds the binding through the private constructor.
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

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityBraavaSetupBinding implements ViewBinding {

    public final SelectableRowComponent addRobot;

    public final SelectableRowComponent learnMore;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only by bind after a non-null lookup, as the other public fields are, so callers can use
     * it without a null check.
     */
    public final CustomVideoView setupIntroVideo;

    private ActivityBraavaSetupBinding(
            @NonNull LinearLayout rootView,
            @NonNull SelectableRowComponent addRobot,
            @NonNull SelectableRowComponent learnMore,
            @NonNull CustomVideoView setupIntroVideo) {
        this.rootView = rootView;
        this.addRobot = addRobot;
        this.learnMore = learnMore;
        this.setupIntroVideo = setupIntroVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraavaSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBraavaSetupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the inflated root rather
        // than the parent; attachToParent true adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_braava_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBraavaSetupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all three checks one shared failure path; id always holds the
        // last id tried, so a missing learnMore is reported as learnMore even if setupIntroVideo
        // is also absent.
        missingId:
        {
            id = R.id.addRobot;
            SelectableRowComponent addRobot = ViewBindings.findChildViewById(rootView, id);
            if (addRobot == null) {
                break missingId;
            }

            id = R.id.learnMore;
            SelectableRowComponent learnMore = ViewBindings.findChildViewById(rootView, id);
            if (learnMore == null) {
                break missingId;
            }

            id = R.id.setupIntroVideo;
            CustomVideoView setupIntroVideo = ViewBindings.findChildViewById(rootView, id);
            if (setupIntroVideo == null) {
                break missingId;
            }

            // Only reached when all three lookups succeeded; the cast requires the layout root to
            // be a LinearLayout.
            return new ActivityBraavaSetupBinding((LinearLayout) rootView, addRobot, learnMore,
                    setupIntroVideo);
        }
        // Converts the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
