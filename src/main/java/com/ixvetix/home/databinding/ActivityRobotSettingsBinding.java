/*
 * Holds typed references to the views of the robot settings layout: rows, the LinearLayout
 * sections grouping them, the scroll container and an included toolbar. inflate builds the tree
 * from R.layout.activity_robot_settings and passes its root to bind; bind may also be used on a
 * tree inflated elsewhere. bind resolves every required id before it creates anything, and it
 * throws if one is missing, so a returned binding never has a null field. Sections and rows are
 * treated alike: bind has no optional views, so leaving any of them out of the layout makes bind
 * fail.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

/**
 * Created only through bind, since the constructor is private. Fields are final, so a binding
 * keeps the views it found even if the tree is later changed.
 */
public final class ActivityRobotSettingsBinding implements ViewBinding {
    @NonNull
    public final SelectableRowComponent aboutRobotRow;

    @NonNull
    public final LinearLayout assemblySection;

    @NonNull
    public final SelectableRowComponent chargingLightRingSettingRow;

    @NonNull
    public final SelectableRowComponent childLockSettingRow;

    @NonNull
    public final SelectableRowComponent cleanPreferencesRow;

    /**
     * Both this section and cleanPreferencesSubSection are required and are looked up
     * independently. bind does not check how they nest, only that each id exists somewhere below
     * the root.
     */
    @NonNull
    public final LinearLayout cleanPreferencesSection;

    @NonNull
    public final LinearLayout cleanPreferencesSubSection;

    @NonNull
    public final SelectableRowComponent cleaningModePreferencesRow;

    /**
     * Found by id like the other views, not taken from the root. That makes it a separate object
     * from the RelativeLayout that getRoot returns.
     */
    @NonNull
    public final ScrollView contentScroller;

    @NonNull
    public final LinearLayout customModeSection;

    @NonNull
    public final SelectableRowComponent dryCleaningPreferencesRow;

    @NonNull
    public final SelectableRowComponent evacDockRow;

    @NonNull
    public final LinearLayout evacDockSection;

    @NonNull
    public final SelectableRowComponent factoryResetRow;

    /**
     * Holds a nested binding for an included layout. bind locates the include's root as a plain
     * View and wraps it with LayoutToolbarBinding.bind before storing it here.
     */
    @NonNull
    public final LayoutToolbarBinding headerInclude;

    @NonNull
    public final SelectableRowComponent locateRobotRow;

    /**
     * A LinearLayout found below the root, not the root itself, so it is a different object from
     * what getRoot returns.
     */
    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final SelectableRowComponent metricUnitRow;

    @NonNull
    public final SelectableRowComponent rebootRobotRow;

    @NonNull
    public final SelectableRowComponent removeRobotRow;

    @NonNull
    public final LinearLayout robotInfoSection;

    @NonNull
    public final SelectableRowComponent robotLanguageRow;

    @NonNull
    public final LinearLayout robotSettingSection;

    @NonNull
    public final SelectableRowComponent wetMoppingPreferencesRow;

    @NonNull
    public final SelectableRowComponent wifiSettingRow;

    /**
     * Just copies the found views into fields. Argument order must match the call at the end of
     * bind, because many parameters share a type, so swapped arguments would still compile but
     * bind the wrong views.
     */
    private ActivityRobotSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull SelectableRowComponent aboutRobotRow,
            @NonNull LinearLayout assemblySection,
            @NonNull SelectableRowComponent chargingLightRingSettingRow,
            @NonNull SelectableRowComponent childLockSettingRow,
            @NonNull SelectableRowComponent cleanPreferencesRow,
            @NonNull LinearLayout cleanPreferencesSection,
            @NonNull LinearLayout cleanPreferencesSubSection,
            @NonNull SelectableRowComponent cleaningModePreferencesRow,
            @NonNull ScrollView contentScroller, @NonNull LinearLayout customModeSection,
            @NonNull SelectableRowComponent dryCleaningPreferencesRow,
            @NonNull SelectableRowComponent evacDockRow, @NonNull LinearLayout evacDockSection,
            @NonNull SelectableRowComponent factoryResetRow,
            @NonNull LayoutToolbarBinding headerInclude,
            @NonNull SelectableRowComponent locateRobotRow, @NonNull LinearLayout mainContainer,
            @NonNull SelectableRowComponent metricUnitRow,
            @NonNull SelectableRowComponent rebootRobotRow,
            @NonNull SelectableRowComponent removeRobotRow,
            @NonNull LinearLayout robotInfoSection,
            @NonNull SelectableRowComponent robotLanguageRow,
            @NonNull LinearLayout robotSettingSection,
            @NonNull SelectableRowComponent wetMoppingPreferencesRow,
            @NonNull SelectableRowComponent wifiSettingRow) {
        // rootView is declared at the bottom of the class, but as a final field it must be set
        // here with the others.
        this.rootView = rootView;
        this.aboutRobotRow = aboutRobotRow;
        this.assemblySection = assemblySection;
        this.chargingLightRingSettingRow = chargingLightRingSettingRow;
        this.childLockSettingRow = childLockSettingRow;
        this.cleanPreferencesRow = cleanPreferencesRow;
        this.cleanPreferencesSection = cleanPreferencesSection;
        this.cleanPreferencesSubSection = cleanPreferencesSubSection;
        this.cleaningModePreferencesRow = cleaningModePreferencesRow;
        this.contentScroller = contentScroller;
        this.customModeSection = customModeSection;
        this.dryCleaningPreferencesRow = dryCleaningPreferencesRow;
        this.evacDockRow = evacDockRow;
        this.evacDockSection = evacDockSection;
        this.factoryResetRow = factoryResetRow;
        this.headerInclude = headerInclude;
        this.locateRobotRow = locateRobotRow;
        this.mainContainer = mainContainer;
        this.metricUnitRow = metricUnitRow;
        this.rebootRobotRow = rebootRobotRow;
        this.removeRobotRow = removeRobotRow;
        this.robotInfoSection = robotInfoSection;
        this.robotLanguageRow = robotLanguageRow;
        this.robotSettingSection = robotSettingSection;
        this.wetMoppingPreferencesRow = wetMoppingPreferencesRow;
        this.wifiSettingRow = wifiSettingRow;
    }

    /**
     * Walks every required id in a fixed order and leaves the labeled block at the first one not
     * found. A missing id is reported as NullPointerException; a root that is not a RelativeLayout
     * fails only at the final cast.
     */
    @NonNull
    public static ActivityRobotSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.aboutRobotRow;
            // findChildViewById looks only below rootView and returns null on no match, which is
            // why each lookup is followed by a null check and an early break.
            SelectableRowComponent aboutRobotRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRobotRow == null) {
                break missingId;
            }

            id = R.id.assemblySection;
            // Section containers are checked the same way as rows, so a layout lacking
            // assemblySection fails here even if every row inside it exists.
            LinearLayout assemblySection = ViewBindings.findChildViewById(rootView, id);
            if (assemblySection == null) {
                break missingId;
            }

            id = R.id.chargingLightRingSettingRow;
            SelectableRowComponent chargingLightRingSettingRow = ViewBindings.findChildViewById(rootView, id);
            if (chargingLightRingSettingRow == null) {
                break missingId;
            }

            id = R.id.childLockSettingRow;
            SelectableRowComponent childLockSettingRow = ViewBindings.findChildViewById(rootView, id);
            if (childLockSettingRow == null) {
                break missingId;
            }

            id = R.id.cleanPreferencesRow;
            SelectableRowComponent cleanPreferencesRow = ViewBindings.findChildViewById(rootView, id);
            if (cleanPreferencesRow == null) {
                break missingId;
            }

            id = R.id.cleanPreferencesSection;
            LinearLayout cleanPreferencesSection = ViewBindings.findChildViewById(rootView, id);
            if (cleanPreferencesSection == null) {
                break missingId;
            }

            id = R.id.cleanPreferencesSubSection;
            LinearLayout cleanPreferencesSubSection = ViewBindings.findChildViewById(rootView, id);
            if (cleanPreferencesSubSection == null) {
                break missingId;
            }

            id = R.id.cleaningModePreferencesRow;
            SelectableRowComponent cleaningModePreferencesRow = ViewBindings.findChildViewById(rootView, id);
            if (cleaningModePreferencesRow == null) {
                break missingId;
            }

            id = R.id.contentScroller;
            // The ScrollView is required like any row. Assigning the result to ScrollView throws
            // ClassCastException if the view with this id is of another class.
            ScrollView contentScroller = ViewBindings.findChildViewById(rootView, id);
            if (contentScroller == null) {
                break missingId;
            }

            id = R.id.customModeSection;
            LinearLayout customModeSection = ViewBindings.findChildViewById(rootView, id);
            if (customModeSection == null) {
                break missingId;
            }

            id = R.id.dryCleaningPreferencesRow;
            SelectableRowComponent dryCleaningPreferencesRow = ViewBindings.findChildViewById(rootView, id);
            if (dryCleaningPreferencesRow == null) {
                break missingId;
            }

            id = R.id.evacDockRow;
            SelectableRowComponent evacDockRow = ViewBindings.findChildViewById(rootView, id);
            if (evacDockRow == null) {
                break missingId;
            }

            id = R.id.evacDockSection;
            LinearLayout evacDockSection = ViewBindings.findChildViewById(rootView, id);
            if (evacDockSection == null) {
                break missingId;
            }

            id = R.id.factoryResetRow;
            SelectableRowComponent factoryResetRow = ViewBindings.findChildViewById(rootView, id);
            if (factoryResetRow == null) {
                break missingId;
            }

            id = R.id.headerInclude;
            // Found as an untyped View because only its root is needed here; its children are
            // resolved by the nested binding on the next step.
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // Created right after the include is found. Whatever this nested bind throws is not
            // caught, so it escapes before locateRobotRow and the later ids are checked.
            LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

            id = R.id.locateRobotRow;
            SelectableRowComponent locateRobotRow = ViewBindings.findChildViewById(rootView, id);
            if (locateRobotRow == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            // Looked up rather than derived from the root, so it may sit at any depth below
            // rootView.
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.metricUnitRow;
            SelectableRowComponent metricUnitRow = ViewBindings.findChildViewById(rootView, id);
            if (metricUnitRow == null) {
                break missingId;
            }

            id = R.id.rebootRobotRow;
            SelectableRowComponent rebootRobotRow = ViewBindings.findChildViewById(rootView, id);
            if (rebootRobotRow == null) {
                break missingId;
            }

            id = R.id.removeRobotRow;
            SelectableRowComponent removeRobotRow = ViewBindings.findChildViewById(rootView, id);
            if (removeRobotRow == null) {
                break missingId;
            }

            id = R.id.robotInfoSection;
            LinearLayout robotInfoSection = ViewBindings.findChildViewById(rootView, id);
            if (robotInfoSection == null) {
                break missingId;
            }

            id = R.id.robotLanguageRow;
            SelectableRowComponent robotLanguageRow = ViewBindings.findChildViewById(rootView, id);
            if (robotLanguageRow == null) {
                break missingId;
            }

            id = R.id.robotSettingSection;
            LinearLayout robotSettingSection = ViewBindings.findChildViewById(rootView, id);
            if (robotSettingSection == null) {
                break missingId;
            }

            id = R.id.wetMoppingPreferencesRow;
            SelectableRowComponent wetMoppingPreferencesRow = ViewBindings.findChildViewById(rootView, id);
            if (wetMoppingPreferencesRow == null) {
                break missingId;
            }

            id = R.id.wifiSettingRow;
            SelectableRowComponent wifiSettingRow = ViewBindings.findChildViewById(rootView, id);
            if (wifiSettingRow == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. This is the only place the root is cast,
            // so a root of the wrong class with all ids present throws ClassCastException here,
            // while a missing id throws NullPointerException before reaching this line.
            return new ActivityRobotSettingsBinding((RelativeLayout) rootView, aboutRobotRow,
                    assemblySection, chargingLightRingSettingRow, childLockSettingRow,
                    cleanPreferencesRow, cleanPreferencesSection, cleanPreferencesSubSection,
                    cleaningModePreferencesRow, contentScroller, customModeSection,
                    dryCleaningPreferencesRow, evacDockRow, evacDockSection, factoryResetRow,
                    binding_headerInclude, locateRobotRow, mainContainer, metricUnitRow,
                    rebootRobotRow, removeRobotRow, robotInfoSection, robotLanguageRow,
                    robotSettingSection, wetMoppingPreferencesRow, wifiSettingRow);
        }
        // Example: if evacDockRow and wifiSettingRow are both absent, evacDockRow is looked up
        // first, so id holds R.id.evacDockRow and the message names that entry as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRobotSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout parameters on the XML root have no container to be
        // resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRobotSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout's own root, as bind
        // requires; a given parent still supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_robot_settings, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since the parent is used
            // directly.
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing, the root is left attached
        // to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root RelativeLayout passed to the constructor by bind; contentScroller and
        // mainContainer are separate views below it.
        return rootView;
    }
}
