/*
 * Binds the dialog_searching_for_robots layout, holding its root LinearLayout, the CustomTextViews
 * ellipsis and text, and an ImageView icon. inflate builds the tree and bind resolves ellipsis,
 * icon and text in that order. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogSearchingForRobotsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView ellipsis;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomTextView text;

    private DialogSearchingForRobotsBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView ellipsis, @NonNull ImageView icon,
            @NonNull CustomTextView text) {
        this.rootView = rootView;
        this.ellipsis = ellipsis;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchingForRobotsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchingForRobotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params without the inflater attaching root. Attaching is done
        // only through addView, which fails on a null parent.
        View root = inflater.inflate(R.layout.dialog_searching_for_robots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchingForRobotsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.ellipsis;
            // The view must be a CustomTextView. A plain TextView with the ellipsis id throws
            // ClassCastException instead of being reported as missing.
            CustomTextView ellipsis = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (ellipsis == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            CustomTextView text = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // All three views were found; the cast requires the top view to be a LinearLayout.
            return new DialogSearchingForRobotsBinding((LinearLayout) rootView, ellipsis, icon,
                    text);
        }
        // When ellipsis is absent, the message names it even if icon and text are also absent,
        // since lookups stop at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
