/*
 * Gives typed access to the views of the activity_braava_setup_connect layout, with a
 * RelativeLayout as the root. The inflate overloads build the view tree and pass it to bind. bind
 * looks up seven children in a fixed order. The included header is found as a plain View and then
 * wrapped by IrobotHeaderBinding.bind, so the header's inner views are reached through
 * headerInclude. The first absent child stops binding with a NullPointerException that names its
 * resource id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class ActivityBraavaSetupConnectBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    public final LinearLayout footer;

    /**
     * Holds the result of IrobotHeaderBinding.bind on the included root rather than the root view,
     * so header contents are reached through this binding.
     */
    public final IrobotHeaderBinding headerInclude;

    public final ButtonComponent nextButton;

    public final CustomVideoView setupConnectVideo;

    public final CustomTextView setupDescription;

    public final CustomTextView setupSubtitle;

    public final LinearLayout textContainer;

    /**
     * Takes already-checked views from bind; the argument order in bind must match this parameter
     * order, since footer and textContainer share a type and could be swapped without a compile
     * error.
     */
    private ActivityBraavaSetupConnectBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout footer,
            @NonNull IrobotHeaderBinding headerInclude,
            @NonNull ButtonComponent nextButton,
            @NonNull CustomVideoView setupConnectVideo,
            @NonNull CustomTextView setupDescription,
            @NonNull CustomTextView setupSubtitle,
            @NonNull LinearLayout textContainer) {
        this.rootView = rootView;
        this.footer = footer;
        this.headerInclude = headerInclude;
        this.nextButton = nextButton;
        this.setupConnectVideo = setupConnectVideo;
        this.setupDescription = setupDescription;
        this.setupSubtitle = setupSubtitle;
        this.textContainer = textContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraavaSetupConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBraavaSetupConnectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params during inflation; the explicit addView below runs
        // only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_braava_setup_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBraavaSetupConnectBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on break, it identifies the missing view. For
        // example, if footer and the header are present but nextButton is not, id is
        // R.id.nextButton and the later video and text lookups never run.
        missingId:
        {
            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.headerInclude;
            // The include is fetched as a plain View because only its root is needed here; an
            // absent include breaks out like any other missing view.
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // Any checks inside IrobotHeaderBinding.bind run at this point, before nextButton is
            // looked up.
            IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

            id = R.id.nextButton;
            ButtonComponent nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.setupConnectVideo;
            CustomVideoView setupConnectVideo = ViewBindings.findChildViewById(rootView, id);
            if (setupConnectVideo == null) {
                break missingId;
            }

            id = R.id.setupDescription;
            CustomTextView setupDescription = ViewBindings.findChildViewById(rootView, id);
            if (setupDescription == null) {
                break missingId;
            }

            id = R.id.setupSubtitle;
            CustomTextView setupSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (setupSubtitle == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityBraavaSetupConnectBinding(
                    (RelativeLayout) rootView,
                    footer,
                    binding_headerInclude,
                    nextButton,
                    setupConnectVideo,
                    setupDescription,
                    setupSubtitle,
                    textContainer);
        }
        // Turns the integer id into its resource name for a readable failure message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
