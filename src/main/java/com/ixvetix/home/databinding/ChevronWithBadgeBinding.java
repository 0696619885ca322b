/*
 * Wraps the chevron_with_badge layout, whose RelativeLayout root holds an arrow ImageView and a
 * badge ImageView, so callers reach both without their own id lookups. Both inflate overloads end
 * in bind, which can also take a view tree inflated elsewhere. bind either returns a binding
 * holding all three views or throws before any binding exists.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ChevronWithBadgeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView badgeIcon;

    private ChevronWithBadgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull ImageView badgeIcon) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.badgeIcon = badgeIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChevronWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChevronWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root rather than
        // parent. A non-null parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.chevron_with_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChevronWithBadgeBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        // Children are checked in order, arrowIcon then badgeIcon, so if both are absent the error
        // names arrowIcon.
        missingId: {
            id = R.id.arrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.badgeIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // both children were found.
            return new ChevronWithBadgeBinding((RelativeLayout) rootView, arrowIcon, badgeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
