/*
 * Gives typed access to the views of the activity_bug_fixed layout, with a RelativeLayout as the
 * root. inflate builds the view tree and passes it to bind. bind looks up five children in order.
 * The included header is found as a View and wrapped with IrobotHeaderBinding.bind. bind throws a
 * NullPointerException naming the first child it cannot find, so an instance exists only when all
 * are present.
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
import com.ixvetix.home.R;

public final class ActivityBugFixedBinding implements ViewBinding {

    public final LinearLayout bottomContainer;

    /**
     * Stores the header's own binding, produced from the included root, rather than the root view.
     */
    public final IrobotHeaderBinding headerInclude;

    public final ButtonComponent reAddRobotButton;

    @NonNull
    private final RelativeLayout rootView;

    public final CustomTextView showBugFixedTextLine1;

    public final CustomTextView showBugFixedTextLine2;

    /**
     * showBugFixedTextLine1 and showBugFixedTextLine2 share a type, so the argument order in bind
     * must keep them in this order or each field would point at the other line.
     */
    private ActivityBugFixedBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomContainer,
            @NonNull IrobotHeaderBinding headerInclude,
            @NonNull ButtonComponent reAddRobotButton,
            @NonNull CustomTextView showBugFixedTextLine1,
            @NonNull CustomTextView showBugFixedTextLine2) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.headerInclude = headerInclude;
        this.reAddRobotButton = reAddRobotButton;
        this.showBugFixedTextLine1 = showBugFixedTextLine1;
        this.showBugFixedTextLine2 = showBugFixedTextLine2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBugFixedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBugFixedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; attachToParent
        // true adds the root below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bug_fixed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBugFixedBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the missing view. If
        // bottomContainer exists but the header include does not, id is R.id.headerInclude and no
        // later lookups run.
        missingId:
        {
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // Binds the header only after its root was found; any checks inside
            // IrobotHeaderBinding.bind run before reAddRobotButton is looked up.
            IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

            id = R.id.reAddRobotButton;
            ButtonComponent reAddRobotButton = ViewBindings.findChildViewById(rootView, id);
            if (reAddRobotButton == null) {
                break missingId;
            }

            id = R.id.showBugFixedTextLine1;
            CustomTextView showBugFixedTextLine1 = ViewBindings.findChildViewById(rootView, id);
            if (showBugFixedTextLine1 == null) {
                break missingId;
            }

            id = R.id.showBugFixedTextLine2;
            CustomTextView showBugFixedTextLine2 = ViewBindings.findChildViewById(rootView, id);
            if (showBugFixedTextLine2 == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new ActivityBugFixedBinding((RelativeLayout) rootView, bottomContainer,
                    binding_headerInclude, reAddRobotButton, showBugFixedTextLine1,
                    showBugFixedTextLine2);
        }
        // Converts the id of the missing view into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
