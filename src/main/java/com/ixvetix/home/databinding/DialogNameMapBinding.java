/*
 * Binds the dialog_name_map layout, holding its root LinearLayout, an EditText for the entered
 * name and two CustomTextViews for the prompt and the title. The inflate overloads pass the
 * inflated root to bind. bind resolves nameEditText, nameMapPrompt and nameMapTitle in that order
 * and throws a NullPointerException naming the first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogNameMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final CustomTextView nameMapPrompt;

    @NonNull
    public final CustomTextView nameMapTitle;

    private DialogNameMapBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEditText,
            @NonNull CustomTextView nameMapPrompt, @NonNull CustomTextView nameMapTitle) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.nameMapPrompt = nameMapPrompt;
        this.nameMapTitle = nameMapTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNameMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNameMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching applies the parent's layout params to
        // root. The addView call below then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_name_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNameMapBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            id = R.id.nameEditText;
            // The found view must be an EditText or a subclass of it; any other class throws
            // ClassCastException at this cast.
            EditText nameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.nameMapPrompt;
            CustomTextView nameMapPrompt = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameMapPrompt == null) {
                break missingId;
            }

            id = R.id.nameMapTitle;
            CustomTextView nameMapTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameMapTitle == null) {
                break missingId;
            }

            // All three views are present by this point. The cast needs the layout's top view to
            // be a LinearLayout.
            return new DialogNameMapBinding((LinearLayout) rootView, nameEditText, nameMapPrompt,
                    nameMapTitle);
        }
        // Because the lookups stop at the first gap, a layout missing both nameMapPrompt and
        // nameMapTitle reports only nameMapPrompt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
