/*
 * Binds dialog_coming_soon: a ConstraintLayout root containing a button, an image, four text
 * views, a nested scroll view and a LinearLayout text container. inflate builds the tree and
 * passes it to bind. bind looks up all eight children by id in a fixed order, keeping the current
 * id so the first missing one is named in a NullPointerException. The binding is built only when
 * every lookup succeeds.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogComingSoonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonComponent comingSoonButton;

    @NonNull
    public final CustomTextView comingSoonDescription;

    @NonNull
    public final ImageView comingSoonImage;

    @NonNull
    public final CustomTextView comingSoonPoints;

    @NonNull
    public final CustomTextView comingSoonSubtitle;

    @NonNull
    public final CustomTextView comingSoonTitle;

    @NonNull
    public final NestedScrollView nestedComingSoonView;

    @NonNull
    public final LinearLayout textLayout;

    /**
     * Parameters follow alphabetical field order, and bind must pass its lookups in the same
     * order. Four parameters share the CustomTextView type, so swapping any two would still
     * compile but bind the wrong views.
     */
    private DialogComingSoonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonComponent comingSoonButton,
            @NonNull CustomTextView comingSoonDescription, @NonNull ImageView comingSoonImage,
            @NonNull CustomTextView comingSoonPoints, @NonNull CustomTextView comingSoonSubtitle,
            @NonNull CustomTextView comingSoonTitle,
            @NonNull NestedScrollView nestedComingSoonView, @NonNull LinearLayout textLayout) {
        this.rootView = rootView;
        this.comingSoonButton = comingSoonButton;
        this.comingSoonDescription = comingSoonDescription;
        this.comingSoonImage = comingSoonImage;
        this.comingSoonPoints = comingSoonPoints;
        this.comingSoonSubtitle = comingSoonSubtitle;
        this.comingSoonTitle = comingSoonTitle;
        this.nestedComingSoonView = nestedComingSoonView;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root instead of parent, with parent only supplying layout
        // params. addView attaches the root when asked and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_coming_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComingSoonBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            // The ids mix camelCase and snake_case, for example comingSoonButton but
            // coming_soon_description. Each field name is the camelCase form of its id.
            id = R.id.comingSoonButton;
            ButtonComponent comingSoonButton = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonButton == null) {
                break missingId;
            }

            id = R.id.coming_soon_description;
            CustomTextView comingSoonDescription = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonDescription == null) {
                break missingId;
            }

            id = R.id.coming_soon_image;
            ImageView comingSoonImage = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonImage == null) {
                break missingId;
            }

            id = R.id.coming_soon_points;
            CustomTextView comingSoonPoints = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonPoints == null) {
                break missingId;
            }

            id = R.id.coming_soon_subtitle;
            CustomTextView comingSoonSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonSubtitle == null) {
                break missingId;
            }

            id = R.id.coming_soon_title;
            CustomTextView comingSoonTitle = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonTitle == null) {
                break missingId;
            }

            // The scroll view and text layout are looked up from the root like the others.
            // findChildViewById searches the whole tree, so a view is found whether or not it sits
            // inside another child.
            id = R.id.nestedComingSoonView;
            NestedScrollView nestedComingSoonView = ViewBindings.findChildViewById(rootView, id);
            if (nestedComingSoonView == null) {
                break missingId;
            }

            id = R.id.textLayout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            // All eight children are non-null here, so the cast to ConstraintLayout is the last
            // way this method can fail.
            return new DialogComingSoonBinding((ConstraintLayout) rootView, comingSoonButton,
                    comingSoonDescription, comingSoonImage, comingSoonPoints, comingSoonSubtitle,
                    comingSoonTitle, nestedComingSoonView, textLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
