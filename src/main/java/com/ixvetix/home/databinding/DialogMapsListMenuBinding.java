/*
 * Binds the dialog_maps_list_menu layout, exposing its root LinearLayout, a nested LinearLayout
 * container, a ButtonComponent cancel button and a title TextView. inflate builds the tree and
 * bind resolves the three views in order. bind throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class DialogMapsListMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is a separate LinearLayout inside the root, distinct from rootView even though
     * both have the same class.
     */
    @NonNull
    public final LinearLayout menuButtonContainer;

    @NonNull
    public final ButtonComponent menuCancelButton;

    @NonNull
    public final TextView menuTitleTextView;

    private DialogMapsListMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout menuButtonContainer, @NonNull ButtonComponent menuCancelButton,
            @NonNull TextView menuTitleTextView) {
        this.rootView = rootView;
        this.menuButtonContainer = menuButtonContainer;
        this.menuCancelButton = menuCancelButton;
        this.menuTitleTextView = menuTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMapsListMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMapsListMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; the view is attached by the addView below. A
        // null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.dialog_maps_list_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMapsListMenuBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            // The container is searched for below rootView, so the root itself cannot satisfy this
            // id; the view found must be a LinearLayout.
            id = R.id.menuButtonContainer;
            LinearLayout menuButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuButtonContainer == null) {
                break missingId;
            }

            id = R.id.menuCancelButton;
            // A view with this id must be a ButtonComponent; a plain button here would throw
            // ClassCastException rather than be reported as missing.
            ButtonComponent menuCancelButton = (ButtonComponent) ViewBindings.findChildViewById(rootView, id);
            if (menuCancelButton == null) {
                break missingId;
            }

            id = R.id.menuTitleTextView;
            TextView menuTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuTitleTextView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed, so none of the public fields is ever
            // null.
            return new DialogMapsListMenuBinding((LinearLayout) rootView, menuButtonContainer,
                    menuCancelButton, menuTitleTextView);
        }
        // A layout without menuTitleTextView but with the other two views gives a message ending
        // in ":id/menuTitleTextView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
