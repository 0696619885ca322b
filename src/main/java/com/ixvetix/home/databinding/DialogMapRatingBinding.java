/*
 * Binds the dialog_map_rating layout, holding its root LinearLayout, five CustomRadioButtons and
 * the RadioGroup radioGroupMapRating. Both inflate overloads end in bind, which looks up the six
 * views in a fixed order and stops at the first one that is missing. Each button is found by its
 * own id under the root, whether or not it sits inside the group, so the fields give direct access
 * without searching through the group.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomRadioButton;
import com.ixvetix.home.R;

public final class DialogMapRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomRadioButton radioButtonDissatisfied;

    @NonNull
    public final CustomRadioButton radioButtonNeutral;

    @NonNull
    public final CustomRadioButton radioButtonSatisfied;

    @NonNull
    public final CustomRadioButton radioButtonVeryDissatisfied;

    @NonNull
    public final CustomRadioButton radioButtonVerySatisfied;

    /**
     * Holds the group as a separate reference from the five buttons; the binding itself does not
     * link buttons to the group.
     */
    @NonNull
    public final RadioGroup radioGroupMapRating;

    private DialogMapRatingBinding(@NonNull LinearLayout rootView,
            @NonNull CustomRadioButton radioButtonDissatisfied,
            @NonNull CustomRadioButton radioButtonNeutral,
            @NonNull CustomRadioButton radioButtonSatisfied,
            @NonNull CustomRadioButton radioButtonVeryDissatisfied,
            @NonNull CustomRadioButton radioButtonVerySatisfied,
            @NonNull RadioGroup radioGroupMapRating) {
        this.rootView = rootView;
        this.radioButtonDissatisfied = radioButtonDissatisfied;
        this.radioButtonNeutral = radioButtonNeutral;
        this.radioButtonSatisfied = radioButtonSatisfied;
        this.radioButtonVeryDissatisfied = radioButtonVeryDissatisfied;
        this.radioButtonVerySatisfied = radioButtonVerySatisfied;
        this.radioGroupMapRating = radioGroupMapRating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMapRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMapRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows the parent's layout params. The
        // addView call below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_map_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMapRatingBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view breaks out with its id for the error.
        int id;
        missingId: {
            // The lookup order sets which id is reported. If both radioButtonNeutral and
            // radioGroupMapRating are absent, the error names radioButtonNeutral, because the
            // lookup stops there and never reaches the group.
            id = R.id.radioButtonDissatisfied;
            CustomRadioButton radioButtonDissatisfied = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDissatisfied == null) {
                break missingId;
            }

            id = R.id.radioButtonNeutral;
            CustomRadioButton radioButtonNeutral = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonNeutral == null) {
                break missingId;
            }

            id = R.id.radioButtonSatisfied;
            CustomRadioButton radioButtonSatisfied = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonSatisfied == null) {
                break missingId;
            }

            id = R.id.radioButtonVeryDissatisfied;
            CustomRadioButton radioButtonVeryDissatisfied = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonVeryDissatisfied == null) {
                break missingId;
            }

            id = R.id.radioButtonVerySatisfied;
            CustomRadioButton radioButtonVerySatisfied = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButtonVerySatisfied == null) {
                break missingId;
            }

            id = R.id.radioGroupMapRating;
            // The group is looked up last. Its type must be RadioGroup, while the five buttons
            // must each be CustomRadioButton or their casts throw ClassCastException.
            RadioGroup radioGroupMapRating = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroupMapRating == null) {
                break missingId;
            }

            // All six views were found, so every final field is set to a non-null view; the cast
            // requires the layout's top view to be a LinearLayout.
            return new DialogMapRatingBinding((LinearLayout) rootView, radioButtonDissatisfied,
                    radioButtonNeutral, radioButtonSatisfied, radioButtonVeryDissatisfied,
                    radioButtonVerySatisfied, radioGroupMapRating);
        }
        // The id left in id is the first missing one. For example, a missing radioButtonSatisfied
        // gives a message ending in ":id/radioButtonSatisfied".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
