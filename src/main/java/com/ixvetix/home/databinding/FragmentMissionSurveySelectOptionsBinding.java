/*
 * Binds the eight required views of the survey option-selection layout into public final fields.
 * These include a RecyclerView list, a submit ButtonComponent and two CustomTextView labels.
 * inflate builds R.layout.fragment_mission_survey_select_options and passes the root to bind. bind
 * resolves each id in the order the fields are declared and throws a NullPointerException naming
 * the first id not found. Only after all eight succeed does the private constructor store them, so
 * a returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentMissionSurveySelectOptionsBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout. bind casts the incoming view to it, so the layout root must be
     * that class or a ClassCastException follows.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ButtonComponent submitButton;

    /**
     * A ConstraintLayout separate from the root, found by id among the root's descendants like the
     * other fields.
     */
    @NonNull
    public final ConstraintLayout subtitleContainer;

    @NonNull
    public final ImageView surveyOptionsIcon;

    /**
     * Only the RecyclerView is held here. An adapter and a layout manager must be set by the
     * caller before it shows any items.
     */
    @NonNull
    public final RecyclerView surveyOptionsList;

    @NonNull
    public final CustomTextView surveyOptionsListTitle;

    @NonNull
    public final CustomTextView surveyOptionsSubtitle;

    @NonNull
    public final LinearLayout surveyOptionsWrapper;

    private FragmentMissionSurveySelectOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull ButtonComponent submitButton,
            @NonNull ConstraintLayout subtitleContainer, @NonNull ImageView surveyOptionsIcon,
            @NonNull RecyclerView surveyOptionsList,
            @NonNull CustomTextView surveyOptionsListTitle,
            @NonNull CustomTextView surveyOptionsSubtitle,
            @NonNull LinearLayout surveyOptionsWrapper) {
        this.rootView = rootView;
        this.divider = divider;
        this.submitButton = submitButton;
        this.subtitleContainer = subtitleContainer;
        this.surveyOptionsIcon = surveyOptionsIcon;
        this.surveyOptionsList = surveyOptionsList;
        this.surveyOptionsListTitle = surveyOptionsListTitle;
        this.surveyOptionsSubtitle = surveyOptionsSubtitle;
        this.surveyOptionsWrapper = surveyOptionsWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMissionSurveySelectOptionsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView throws a NullPointerException. With a
     * parent and false, the parent only shapes the root's layout parameters.
     */
    @NonNull
    public static FragmentMissionSurveySelectOptionsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mission_survey_select_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in this order: divider, submitButton, subtitleContainer, surveyOptionsIcon,
     * surveyOptionsList, surveyOptionsListTitle, surveyOptionsSubtitle, surveyOptionsWrapper. The
     * first null ends the scan. Example: a layout missing both surveyOptionsIcon and
     * surveyOptionsWrapper reports only surveyOptionsIcon, because the scan stops there.
     */
    @NonNull
    public static FragmentMissionSurveySelectOptionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.submitButton;
            // Generic lookup: a view with this id that is not a ButtonComponent throws
            // ClassCastException on assignment rather than being reported as missing.
            ButtonComponent submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.subtitleContainer;
            ConstraintLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (subtitleContainer == null) {
                break missingId;
            }

            id = R.id.surveyOptionsIcon;
            ImageView surveyOptionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (surveyOptionsIcon == null) {
                break missingId;
            }

            id = R.id.surveyOptionsList;
            RecyclerView surveyOptionsList = ViewBindings.findChildViewById(rootView, id);
            if (surveyOptionsList == null) {
                break missingId;
            }

            id = R.id.surveyOptionsListTitle;
            CustomTextView surveyOptionsListTitle = ViewBindings.findChildViewById(rootView, id);
            if (surveyOptionsListTitle == null) {
                break missingId;
            }

            id = R.id.surveyOptionsSubtitle;
            CustomTextView surveyOptionsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (surveyOptionsSubtitle == null) {
                break missingId;
            }

            id = R.id.surveyOptionsWrapper;
            LinearLayout surveyOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (surveyOptionsWrapper == null) {
                break missingId;
            }

            return new FragmentMissionSurveySelectOptionsBinding((ConstraintLayout) rootView, divider,
                    submitButton, subtitleContainer, surveyOptionsIcon, surveyOptionsList,
                    surveyOptionsListTitle, surveyOptionsSubtitle, surveyOptionsWrapper);
        }
        // id still holds the value set just before the failing lookup, and getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
