/*
 * Binds the monitoring mission details layout under a ConstraintLayout root. It holds a loading
 * ProgressBar, the noData image and text views, and a RecyclerView. inflate builds
 * R.layout.fragment_monitoring_mission_details and delegates to bind. bind finds the four ids in
 * order and stops at the first absent one, throwing a NullPointerException that carries its
 * resource name. Otherwise the private constructor stores all four views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentMonitoringMissionDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final ImageView noDataImageView;

    @NonNull
    public final TextView noDataTextView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMonitoringMissionDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadingProgressBar, @NonNull ImageView noDataImageView,
            @NonNull TextView noDataTextView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.noDataImageView = noDataImageView;
        this.noDataTextView = noDataTextView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMonitoringMissionDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the root. The optional addView afterwards needs a non-null parent
     * when attachToParent is true.
     */
    @NonNull
    public static FragmentMonitoringMissionDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_monitoring_mission_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is loadingProgressBar, noDataImageView, noDataTextView, recyclerView. Each
     * assignment is a generic cast, so a view with a matching id but a different class ends in
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static FragmentMonitoringMissionDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.noDataImageView;
            ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
            if (noDataImageView == null) {
                break missingId;
            }

            id = R.id.noDataTextView;
            TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
            if (noDataTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, so every field is populated.
            return new FragmentMonitoringMissionDetailsBinding((ConstraintLayout) rootView,
                    loadingProgressBar, noDataImageView, noDataTextView, recyclerView);
        }
        // Runs only after a break, with id holding the resource whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
