/*
 * Wraps the dialog_icon_with_text layout and holds typed references to its root LinearLayout and
 * to its imageIcon, text and textIcon views. Both inflate overloads end in bind, which looks each
 * view up once under the root. If any view is absent, bind throws a NullPointerException naming
 * the first missing id, so a binding that exists always holds all three views.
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

public final class DialogIconWithTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final CustomTextView text;

    @NonNull
    public final CustomTextView textIcon;

    private DialogIconWithTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
            @NonNull CustomTextView text, @NonNull CustomTextView textIcon) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.text = text;
        this.textIcon = textIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIconWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the root detached, with no layout params taken from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIconWithTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot stays false, so the inflater applies the parent's
        // layout params without adding the view; the addView below attaches it. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_icon_with_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIconWithTextBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.imageIcon;
            // The lookup searches the views under rootView. A view with this id but of another
            // class makes the cast throw ClassCastException before the null check.
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.text;
            CustomTextView text = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textIcon;
            CustomTextView textIcon = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textIcon == null) {
                break missingId;
            }

            // Casting rootView requires the layout's top view to be a LinearLayout.
            return new DialogIconWithTextBinding((LinearLayout) rootView, imageIcon, text,
                    textIcon);
        }
        // getResourceName returns the full package:id/entry name, so a layout lacking textIcon
        // gives a message ending in ":id/textIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
