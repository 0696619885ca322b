/*
 * Binds the four required views of the survey satisfaction layout under a ConstraintLayout root:
 * two LinearLayouts, a ProgressBar and a TextView. inflate builds
 * R.layout.fragment_mission_survey_select_satisfaction and hands the root to bind. bind checks the
 * ids in declaration order. It either passes every view to the private constructor or throws a
 * NullPointerException naming the first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentMissionSurveySelectSatisfactionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Only referenced here; its visibility is left entirely to the caller.
     */
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final LinearLayout satisfactionLayout;

    @NonNull
    public final TextView subtitleText;

    private FragmentMissionSurveySelectSatisfactionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionsLayout, @NonNull ProgressBar loading,
            @NonNull LinearLayout satisfactionLayout, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.loading = loading;
        this.satisfactionLayout = satisfactionLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMissionSurveySelectSatisfactionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached. If attachToParent is true, the root is added to
     * parent afterwards, so parent must not be null.
     */
    @NonNull
    public static FragmentMissionSurveySelectSatisfactionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mission_survey_select_satisfaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with loading absent, actionsLayout passes, id is left at R.id.loading and the block
     * is exited. The message names that resource, and satisfactionLayout and subtitleText are
     * never looked up.
     */
    @NonNull
    public static FragmentMissionSurveySelectSatisfactionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.satisfactionLayout;
            LinearLayout satisfactionLayout = ViewBindings.findChildViewById(rootView, id);
            if (satisfactionLayout == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException
            // is thrown even after all four lookups succeeded.
            return new FragmentMissionSurveySelectSatisfactionBinding((ConstraintLayout) rootView,
                    actionsLayout, loading, satisfactionLayout, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
