/*
 * Binds the views of the mission-initiation teaming layout into typed public fields, so callers
 * can reach them without their own lookups. inflate builds
 * R.layout.fragment_mission_initiation_teaming and hands the root to bind. bind looks up fourteen
 * child ids in a fixed order and stops at the first one that is absent. When all fourteen are
 * found, the private constructor only stores them; when one is missing, bind throws a
 * NullPointerException that names it. The ids come in two matching groups, primary and secondary,
 * each with a title section, a map container, an elements container and a preferences selector
 * container between two dividers.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.RobotSectionTitleView;
import com.ixvetix.home.R;

public final class FragmentMissionInitiationTeamingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot. bind casts the view it is
     * given to LinearLayout, so a layout whose root is another class fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the binding built for the included control view rather than the raw view, so that
     * layout's children are reached through this object.
     */
    @NonNull
    public final MissionInitiationControlLayoutBinding control;

    @NonNull
    public final RobotSectionTitleView firstRobotTitleSection;

    @NonNull
    public final View primaryCleaningPreferencesBottomDivider;

    @NonNull
    public final FrameLayout primaryCleaningPreferencesSelectorContainer;

    @NonNull
    public final View primaryCleaningPreferencesTopDivider;

    @NonNull
    public final FrameLayout primaryElementsContainer;

    /**
     * Container for a fragment. This binding only holds the reference and adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView primaryMapContainer;

    @NonNull
    public final RobotSectionTitleView secondRobotTitleSection;

    @NonNull
    public final View secondaryCleaningPreferencesBottomDivider;

    @NonNull
    public final FrameLayout secondaryCleaningPreferencesSelectorContainer;

    @NonNull
    public final View secondaryCleaningPreferencesTopDivider;

    @NonNull
    public final FrameLayout secondaryElementsContainer;

    @NonNull
    public final FragmentContainerView secondaryMapContainer;

    @NonNull
    public final NestedScrollView teamingContent;

    /**
     * Only reachable through bind, which has already checked every argument for null. The
     * constructor stores the references and does no checks of its own.
     */
    private FragmentMissionInitiationTeamingBinding(@NonNull LinearLayout rootView,
            @NonNull MissionInitiationControlLayoutBinding control,
            @NonNull RobotSectionTitleView firstRobotTitleSection,
            @NonNull View primaryCleaningPreferencesBottomDivider,
            @NonNull FrameLayout primaryCleaningPreferencesSelectorContainer,
            @NonNull View primaryCleaningPreferencesTopDivider,
            @NonNull FrameLayout primaryElementsContainer,
            @NonNull FragmentContainerView primaryMapContainer,
            @NonNull RobotSectionTitleView secondRobotTitleSection,
            @NonNull View secondaryCleaningPreferencesBottomDivider,
            @NonNull FrameLayout secondaryCleaningPreferencesSelectorContainer,
            @NonNull View secondaryCleaningPreferencesTopDivider,
            @NonNull FrameLayout secondaryElementsContainer,
            @NonNull FragmentContainerView secondaryMapContainer,
            @NonNull NestedScrollView teamingContent) {
        this.rootView = rootView;
        this.control = control;
        this.firstRobotTitleSection = firstRobotTitleSection;
        this.primaryCleaningPreferencesBottomDivider = primaryCleaningPreferencesBottomDivider;
        this.primaryCleaningPreferencesSelectorContainer = primaryCleaningPreferencesSelectorContainer;
        this.primaryCleaningPreferencesTopDivider = primaryCleaningPreferencesTopDivider;
        this.primaryElementsContainer = primaryElementsContainer;
        this.primaryMapContainer = primaryMapContainer;
        this.secondRobotTitleSection = secondRobotTitleSection;
        this.secondaryCleaningPreferencesBottomDivider = secondaryCleaningPreferencesBottomDivider;
        this.secondaryCleaningPreferencesSelectorContainer = secondaryCleaningPreferencesSelectorContainer;
        this.secondaryCleaningPreferencesTopDivider = secondaryCleaningPreferencesTopDivider;
        this.secondaryElementsContainer = secondaryElementsContainer;
        this.secondaryMapContainer = secondaryMapContainer;
        this.teamingContent = teamingContent;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentMissionInitiationTeamingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false, so a given parent only supplies
     * layout parameters for the root; attaching happens separately below. When attachToParent is
     * true, parent must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentMissionInitiationTeamingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mission_initiation_teaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child is reported by bind even though the
        // root may already have been added to parent.
        return bind(root);
    }

    /**
     * Can also wrap a view inflated elsewhere, as long as its tree holds every required id; each
     * search goes through ViewBindings.findChildViewById under rootView.
     */
    @NonNull
    public static FragmentMissionInitiationTeamingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block: any failed lookup breaks out to the error path with id still holding the
        // failing id, while success returns from inside, so the code after the block runs only on
        // failure. Example: if primaryMapContainer is absent, the first six lookups succeed, id is
        // left at R.id.primaryMapContainer and the exception names that resource.
        missingId: {
            id = R.id.control;
            View control = ViewBindings.findChildViewById(rootView, id);
            if (control == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, before the remaining ids
            // are checked.
            MissionInitiationControlLayoutBinding controlBinding = MissionInitiationControlLayoutBinding.bind(control);

            id = R.id.firstRobotTitleSection;
            // The lookup is generic, so the cast to RobotSectionTitleView happens on assignment. A
            // view with this id but another class throws ClassCastException instead of reaching
            // the null check, and the same holds for every typed lookup below.
            RobotSectionTitleView firstRobotTitleSection = ViewBindings.findChildViewById(rootView, id);
            if (firstRobotTitleSection == null) {
                break missingId;
            }

            id = R.id.primaryCleaningPreferencesBottomDivider;
            View primaryCleaningPreferencesBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (primaryCleaningPreferencesBottomDivider == null) {
                break missingId;
            }

            id = R.id.primaryCleaningPreferencesSelectorContainer;
            FrameLayout primaryCleaningPreferencesSelectorContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryCleaningPreferencesSelectorContainer == null) {
                break missingId;
            }

            id = R.id.primaryCleaningPreferencesTopDivider;
            View primaryCleaningPreferencesTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (primaryCleaningPreferencesTopDivider == null) {
                break missingId;
            }

            id = R.id.primaryElementsContainer;
            FrameLayout primaryElementsContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryElementsContainer == null) {
                break missingId;
            }

            id = R.id.primaryMapContainer;
            FragmentContainerView primaryMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryMapContainer == null) {
                break missingId;
            }

            id = R.id.secondRobotTitleSection;
            RobotSectionTitleView secondRobotTitleSection = ViewBindings.findChildViewById(rootView, id);
            if (secondRobotTitleSection == null) {
                break missingId;
            }

            id = R.id.secondaryCleaningPreferencesBottomDivider;
            View secondaryCleaningPreferencesBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCleaningPreferencesBottomDivider == null) {
                break missingId;
            }

            id = R.id.secondaryCleaningPreferencesSelectorContainer;
            FrameLayout secondaryCleaningPreferencesSelectorContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCleaningPreferencesSelectorContainer == null) {
                break missingId;
            }

            id = R.id.secondaryCleaningPreferencesTopDivider;
            View secondaryCleaningPreferencesTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCleaningPreferencesTopDivider == null) {
                break missingId;
            }

            id = R.id.secondaryElementsContainer;
            FrameLayout secondaryElementsContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryElementsContainer == null) {
                break missingId;
            }

            id = R.id.secondaryMapContainer;
            FragmentContainerView secondaryMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryMapContainer == null) {
                break missingId;
            }

            id = R.id.teamingContent;
            NestedScrollView teamingContent = ViewBindings.findChildViewById(rootView, id);
            if (teamingContent == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The cast still needs the
            // layout root to be a LinearLayout.
            return new FragmentMissionInitiationTeamingBinding((LinearLayout) rootView, controlBinding,
                    firstRobotTitleSection, primaryCleaningPreferencesBottomDivider,
                    primaryCleaningPreferencesSelectorContainer, primaryCleaningPreferencesTopDivider,
                    primaryElementsContainer, primaryMapContainer, secondRobotTitleSection,
                    secondaryCleaningPreferencesBottomDivider,
                    secondaryCleaningPreferencesSelectorContainer, secondaryCleaningPreferencesTopDivider,
                    secondaryElementsContainer, secondaryMapContainer, teamingContent);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null keeps bind's @NonNull result true on every
        // path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
