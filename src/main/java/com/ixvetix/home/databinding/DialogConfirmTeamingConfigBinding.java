/*
 * Binds dialog_confirm_teaming_config, whose root is a CardView holding a start button and two
 * text views, a headline and a body text. bind resolves the button first, then the body text, then
 * the headline. It returns a binding only when all three are found; otherwise it throws naming the
 * first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class DialogConfirmTeamingConfigBinding implements ViewBinding {
    /**
     * Typed as CardView, and getRoot returns it with that type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ButtonComponent startTeamingTextButtonOnPopup;

    @NonNull
    public final CustomTextView teamingSetupInfoText;

    @NonNull
    public final CustomTextView teamingSetupInfoTextHeadline;

    /**
     * The two CustomTextView parameters share a type, so swapping teamingSetupInfoText and
     * teamingSetupInfoTextHeadline in a call would still compile.
     */
    private DialogConfirmTeamingConfigBinding(@NonNull CardView rootView,
            @NonNull ButtonComponent startTeamingTextButtonOnPopup,
            @NonNull CustomTextView teamingSetupInfoText,
            @NonNull CustomTextView teamingSetupInfoTextHeadline) {
        this.rootView = rootView;
        this.startTeamingTextButtonOnPopup = startTeamingTextButtonOnPopup;
        this.teamingSetupInfoText = teamingSetupInfoText;
        this.teamingSetupInfoTextHeadline = teamingSetupInfoTextHeadline;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmTeamingConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmTeamingConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the CardView root. Attaching happens only
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_confirm_teaming_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmTeamingConfigBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.startTeamingTextButtonOnPopup;
            ButtonComponent startTeamingTextButtonOnPopup = ViewBindings.findChildViewById(rootView, id);
            if (startTeamingTextButtonOnPopup == null) {
                break missingId;
            }

            id = R.id.teamingSetupInfoText;
            CustomTextView teamingSetupInfoText = ViewBindings.findChildViewById(rootView, id);
            if (teamingSetupInfoText == null) {
                break missingId;
            }

            // Checked after teamingSetupInfoText, so if both text views are missing the error
            // names teamingSetupInfoText.
            id = R.id.teamingSetupInfoTextHeadline;
            CustomTextView teamingSetupInfoTextHeadline = ViewBindings.findChildViewById(rootView, id);
            if (teamingSetupInfoTextHeadline == null) {
                break missingId;
            }

            // The cast requires a CardView root.
            return new DialogConfirmTeamingConfigBinding((CardView) rootView,
                    startTeamingTextButtonOnPopup, teamingSetupInfoText, teamingSetupInfoTextHeadline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
