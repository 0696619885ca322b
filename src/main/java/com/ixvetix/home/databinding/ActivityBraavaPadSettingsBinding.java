/*
 * Gives typed access to the RecyclerView in the activity_braava_pad_settings layout, with a
 * LinearLayout as the root. inflate builds the view tree and passes it to bind. bind returns a
 * binding or throws if the list view is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityBraavaPadSettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private ActivityBraavaPadSettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraavaPadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBraavaPadSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching happens below when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_braava_pad_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBraavaPadSettingsBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block; the null check throws directly,
        // and the message uses the same id that was looked up.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId =
                    rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Fails with ClassCastException if the layout root is not a LinearLayout.
        return new ActivityBraavaPadSettingsBinding((LinearLayout) rootView, recyclerView);
    }
}
