/*
 * Binds cleaning_presets_header_item, a LinearLayout root holding one CustomTextView header. With
 * only one child, bind checks it directly instead of using a labelled block. A missing child
 * raises NullPointerException naming its resource; otherwise the binding is returned.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class CleaningPresetsHeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView cleaningPresetsHeaderText;

    private CleaningPresetsHeaderItemBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView cleaningPresetsHeaderText) {
        this.rootView = rootView;
        this.cleaningPresetsHeaderText = cleaningPresetsHeaderText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CleaningPresetsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CleaningPresetsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root, with parent only lending layout params.
        // addView below attaches the root on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.cleaning_presets_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CleaningPresetsHeaderItemBinding bind(@NonNull View rootView) {
        int id = R.id.cleaningPresetsHeaderText;
        CustomTextView cleaningPresetsHeaderText = ViewBindings.findChildViewById(rootView, id);
        if (cleaningPresetsHeaderText == null) {
            // getResourceName turns the int id into a readable package:id/name string for the
            // message. It can itself throw Resources.NotFoundException if the id does not resolve
            // against these resources.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout root is a LinearLayout; a different root type throws
        // ClassCastException here.
        return new CleaningPresetsHeaderItemBinding((LinearLayout) rootView, cleaningPresetsHeaderText);
    }
}
