/*
 * Holds typed references to the views of the robot help summary layout, so callers need no id
 * lookups of their own. Either inflate overload builds the tree from
 * R.layout.activity_robot_help_summary and hands its root to bind. bind can also be called
 * directly on a tree inflated elsewhere; it resolves every required child by id and passes them
 * all to the private constructor. The result is all-or-nothing: if any required id is absent, bind
 * throws instead of returning a partly filled binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so later changes to the view tree do not update what this object holds.
 */
public final class ActivityRobotHelpSummaryBinding implements ViewBinding {
    @NonNull
    public final SelectableRowComponent careAndMaintenanceListItem;

    @NonNull
    public final SelectableRowComponent commonQuestionsListItem;

    @NonNull
    public final View contactDivider;

    @NonNull
    public final SelectableRowComponent contactSupportListItem;

    /**
     * Same object as rootView. bind casts the root itself here instead of searching for a child,
     * so this field and getRoot return one instance.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View documentsDivider;

    @NonNull
    public final SelectableRowComponent documentsListItem;

    @NonNull
    public final View faqEndDivider;

    /**
     * Typed as CustomTextView, so the lookup in bind assigns to that class, and a view of a
     * different class under this id fails with ClassCastException rather than a null check.
     */
    @NonNull
    public final CustomTextView faqStartDivider;

    @NonNull
    public final SelectableRowComponent gettingStartedListItem;

    @NonNull
    public final SelectableRowComponent howRobotWorksListItem;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final SelectableRowComponent maintenanceListItem;

    @NonNull
    public final SelectableRowComponent preparingHomeListItem;

    @NonNull
    public final LinearLayout sendFeedbackLayout;

    @NonNull
    public final SelectableRowComponent sendFeedbackListItem;

    /**
     * A nested binding rather than a view: bind finds the included layout's root as a plain View
     * and wraps it with LayoutToolbarBinding.bind.
     */
    @NonNull
    public final LayoutToolbarBinding toolbarInclude;

    @NonNull
    public final SelectableRowComponent troubleshootingListItem;

    @NonNull
    public final SelectableRowComponent voiceAssistanceListItem;

    /**
     * Only stores references and does no checking of its own; bind calls it only after every
     * required view was found.
     */
    private ActivityRobotHelpSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull SelectableRowComponent careAndMaintenanceListItem,
            @NonNull SelectableRowComponent commonQuestionsListItem, @NonNull View contactDivider,
            @NonNull SelectableRowComponent contactSupportListItem,
            @NonNull RelativeLayout container, @NonNull View documentsDivider,
            @NonNull SelectableRowComponent documentsListItem, @NonNull View faqEndDivider,
            @NonNull CustomTextView faqStartDivider,
            @NonNull SelectableRowComponent gettingStartedListItem,
            @NonNull SelectableRowComponent howRobotWorksListItem,
            @NonNull ProgressBar loading, @NonNull SelectableRowComponent maintenanceListItem,
            @NonNull SelectableRowComponent preparingHomeListItem,
            @NonNull LinearLayout sendFeedbackLayout,
            @NonNull SelectableRowComponent sendFeedbackListItem,
            @NonNull LayoutToolbarBinding toolbarInclude,
            @NonNull SelectableRowComponent troubleshootingListItem,
            @NonNull SelectableRowComponent voiceAssistanceListItem) {
        // rootView is declared near the end of the class, but as a final field it must still be
        // assigned here along with the rest.
        this.rootView = rootView;
        this.careAndMaintenanceListItem = careAndMaintenanceListItem;
        this.commonQuestionsListItem = commonQuestionsListItem;
        this.contactDivider = contactDivider;
        this.contactSupportListItem = contactSupportListItem;
        this.container = container;
        this.documentsDivider = documentsDivider;
        this.documentsListItem = documentsListItem;
        this.faqEndDivider = faqEndDivider;
        this.faqStartDivider = faqStartDivider;
        this.gettingStartedListItem = gettingStartedListItem;
        this.howRobotWorksListItem = howRobotWorksListItem;
        this.loading = loading;
        this.maintenanceListItem = maintenanceListItem;
        this.preparingHomeListItem = preparingHomeListItem;
        this.sendFeedbackLayout = sendFeedbackLayout;
        this.sendFeedbackListItem = sendFeedbackListItem;
        this.toolbarInclude = toolbarInclude;
        this.troubleshootingListItem = troubleshootingListItem;
        this.voiceAssistanceListItem = voiceAssistanceListItem;
    }

    /**
     * Looks up each required id in a fixed order under rootView and stops at the first miss. The
     * root must be a RelativeLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static ActivityRobotHelpSummaryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.careAndMaintenanceListItem;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches; every check in this block relies on that null.
            SelectableRowComponent careAndMaintenanceListItem = ViewBindings.findChildViewById(rootView, id);
            if (careAndMaintenanceListItem == null) {
                break missingId;
            }

            id = R.id.commonQuestionsListItem;
            SelectableRowComponent commonQuestionsListItem = ViewBindings.findChildViewById(rootView, id);
            if (commonQuestionsListItem == null) {
                break missingId;
            }

            id = R.id.contactDivider;
            View contactDivider = ViewBindings.findChildViewById(rootView, id);
            if (contactDivider == null) {
                break missingId;
            }

            id = R.id.contactSupportListItem;
            SelectableRowComponent contactSupportListItem = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportListItem == null) {
                break missingId;
            }

            // The root is reused rather than searched for, so it needs no null check. The cast
            // runs after the first few lookups, so a missing early row is reported before a wrong
            // root class is.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.documentsDivider;
            View documentsDivider = ViewBindings.findChildViewById(rootView, id);
            if (documentsDivider == null) {
                break missingId;
            }

            id = R.id.documentsListItem;
            SelectableRowComponent documentsListItem = ViewBindings.findChildViewById(rootView, id);
            if (documentsListItem == null) {
                break missingId;
            }

            id = R.id.faqEndDivider;
            View faqEndDivider = ViewBindings.findChildViewById(rootView, id);
            if (faqEndDivider == null) {
                break missingId;
            }

            id = R.id.faqStartDivider;
            CustomTextView faqStartDivider = ViewBindings.findChildViewById(rootView, id);
            if (faqStartDivider == null) {
                break missingId;
            }

            id = R.id.gettingStartedListItem;
            SelectableRowComponent gettingStartedListItem = ViewBindings.findChildViewById(rootView, id);
            if (gettingStartedListItem == null) {
                break missingId;
            }

            id = R.id.howRobotWorksListItem;
            SelectableRowComponent howRobotWorksListItem = ViewBindings.findChildViewById(rootView, id);
            if (howRobotWorksListItem == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.maintenanceListItem;
            SelectableRowComponent maintenanceListItem = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceListItem == null) {
                break missingId;
            }

            id = R.id.preparingHomeListItem;
            SelectableRowComponent preparingHomeListItem = ViewBindings.findChildViewById(rootView, id);
            if (preparingHomeListItem == null) {
                break missingId;
            }

            id = R.id.sendFeedbackLayout;
            LinearLayout sendFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendFeedbackLayout == null) {
                break missingId;
            }

            id = R.id.sendFeedbackListItem;
            SelectableRowComponent sendFeedbackListItem = ViewBindings.findChildViewById(rootView, id);
            if (sendFeedbackListItem == null) {
                break missingId;
            }

            id = R.id.toolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // Built as soon as the included view is found. Anything this nested bind throws is not
            // caught here, so it leaves the method before the remaining rows are checked.
            LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

            id = R.id.troubleshootingListItem;
            SelectableRowComponent troubleshootingListItem = ViewBindings.findChildViewById(rootView, id);
            if (troubleshootingListItem == null) {
                break missingId;
            }

            id = R.id.voiceAssistanceListItem;
            SelectableRowComponent voiceAssistanceListItem = ViewBindings.findChildViewById(rootView, id);
            if (voiceAssistanceListItem == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is cast again for the rootView
            // parameter, which yields the same object already held in container.
            return new ActivityRobotHelpSummaryBinding((RelativeLayout) rootView,
                    careAndMaintenanceListItem, commonQuestionsListItem, contactDivider,
                    contactSupportListItem, container, documentsDivider, documentsListItem,
                    faqEndDivider, faqStartDivider, gettingStartedListItem, howRobotWorksListItem,
                    loading, maintenanceListItem, preparingHomeListItem, sendFeedbackLayout,
                    sendFeedbackListItem, binding_toolbarInclude, troubleshootingListItem,
                    voiceAssistanceListItem);
        }
        // Example: if both documentsListItem and loading are absent, the documents lookup runs
        // first, so id still holds R.id.documentsListItem and the message names that entry in
        // getResourceName's package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRobotHelpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters on the XML root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRobotHelpSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root, which
        // bind needs; a given parent still shapes the root's layout params, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_robot_help_summary, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent, since the parent is dereferenced
            // here.
            parent.addView(root);
        }
        // Runs after addView, so if a required view is missing, the exception is thrown with the
        // root already attached to parent.
        return bind(root);
    }

    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
