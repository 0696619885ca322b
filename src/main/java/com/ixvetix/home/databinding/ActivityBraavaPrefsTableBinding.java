/*
 * Gives typed access to the eleven views of the activity_braava_prefs_table layout, with a
 * LinearLayout as the root. inflate creates the tree and hands it to bind. bind fetches each view
 * by id in declaration order and stops at the first one that is absent. It reports that view's
 * resource name in a NullPointerException. When every lookup succeeds, the private constructor
 * stores the views in public final fields, which therefore never hold null.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityBraavaPrefsTableBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    public final SelectableRowComponent aboutRobotContainer;

    public final SelectableRowComponent metricUnits;

    public final ImageView padOptionsArrow;

    public final CustomTextView padSettingsContainer;

    public final ProgressBar padSettingsSpinner;

    public final SelectableRowComponent removeContainer;

    public final SelectableRowComponent resetContainer;

    public final CustomTextView robotName;

    public final RelativeLayout robotNameContainer;

    public final EditText robotNameInput;

    public final CustomTextView robotNameText;

    /**
     * Parameter order here must match the argument order in bind's return statement. Several
     * parameters share a type, such as the four SelectableRowComponent rows and the three
     * CustomTextView fields, so a swapped argument would still compile but bind the wrong view.
     */
    private ActivityBraavaPrefsTableBinding(
            @NonNull LinearLayout rootView,
            @NonNull SelectableRowComponent aboutRobotContainer,
            @NonNull SelectableRowComponent metricUnits,
            @NonNull ImageView padOptionsArrow,
            @NonNull CustomTextView padSettingsContainer,
            @NonNull ProgressBar padSettingsSpinner,
            @NonNull SelectableRowComponent removeContainer,
            @NonNull SelectableRowComponent resetContainer,
            @NonNull CustomTextView robotName,
            @NonNull RelativeLayout robotNameContainer,
            @NonNull EditText robotNameInput,
            @NonNull CustomTextView robotNameText) {
        this.rootView = rootView;
        this.aboutRobotContainer = aboutRobotContainer;
        this.metricUnits = metricUnits;
        this.padOptionsArrow = padOptionsArrow;
        this.padSettingsContainer = padSettingsContainer;
        this.padSettingsSpinner = padSettingsSpinner;
        this.removeContainer = removeContainer;
        this.resetContainer = resetContainer;
        this.robotName = robotName;
        this.robotNameContainer = robotNameContainer;
        this.robotNameInput = robotNameInput;
        this.robotNameText = robotNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraavaPrefsTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBraavaPrefsTableBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the new root is added to parent only by
        // the explicit addView below; that call requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_braava_prefs_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBraavaPrefsTableBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so a break leaves id pointing at the missing view.
        // Checks run in the order written, from aboutRobotContainer to robotNameText. For example,
        // if only robotNameInput is absent, the first nine lookups succeed, id becomes
        // R.id.robotNameInput, and the tenth check breaks.
        missingId:
        {
            id = R.id.aboutRobotContainer;
            // findChildViewById is generic, so assigning its result to a declared type inserts a
            // cast; a view with this id but a different class fails with ClassCastException rather
            // than yielding null.
            SelectableRowComponent aboutRobotContainer = ViewBindings.findChildViewById(rootView, id);
            if (aboutRobotContainer == null) {
                break missingId;
            }

            id = R.id.metricUnits;
            SelectableRowComponent metricUnits = ViewBindings.findChildViewById(rootView, id);
            if (metricUnits == null) {
                break missingId;
            }

            id = R.id.padOptionsArrow;
            ImageView padOptionsArrow = ViewBindings.findChildViewById(rootView, id);
            if (padOptionsArrow == null) {
                break missingId;
            }

            id = R.id.padSettingsContainer;
            CustomTextView padSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (padSettingsContainer == null) {
                break missingId;
            }

            id = R.id.padSettingsSpinner;
            ProgressBar padSettingsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (padSettingsSpinner == null) {
                break missingId;
            }

            id = R.id.removeContainer;
            SelectableRowComponent removeContainer = ViewBindings.findChildViewById(rootView, id);
            if (removeContainer == null) {
                break missingId;
            }

            id = R.id.resetContainer;
            SelectableRowComponent resetContainer = ViewBindings.findChildViewById(rootView, id);
            if (resetContainer == null) {
                break missingId;
            }

            id = R.id.robotName;
            CustomTextView robotName = ViewBindings.findChildViewById(rootView, id);
            if (robotName == null) {
                break missingId;
            }

            id = R.id.robotNameContainer;
            RelativeLayout robotNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (robotNameContainer == null) {
                break missingId;
            }

            id = R.id.robotNameInput;
            EditText robotNameInput = ViewBindings.findChildViewById(rootView, id);
            if (robotNameInput == null) {
                break missingId;
            }

            id = R.id.robotNameText;
            CustomTextView robotNameText = ViewBindings.findChildViewById(rootView, id);
            if (robotNameText == null) {
                break missingId;
            }

            // Reached only when none of the eleven lookups returned null; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityBraavaPrefsTableBinding(
                    (LinearLayout) rootView,
                    aboutRobotContainer,
                    metricUnits,
                    padOptionsArrow,
                    padSettingsContainer,
                    padSettingsSpinner,
                    removeContainer,
                    resetContainer,
                    robotName,
                    robotNameContainer,
                    robotNameInput,
                    robotNameText);
        }
        // Runs only after a break; the resource name of the missing id makes the failure traceable
        // to the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
