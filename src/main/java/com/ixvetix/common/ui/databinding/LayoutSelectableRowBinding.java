/*
 * Builds and holds the views of the layout_selectable_row layout. inflate creates the view tree
 * from that layout and passes the root to bind. bind finds thirteen child views by ID and casts
 * each one. If all are present, it passes them with the root to the private constructor, which
 * keeps them in final fields. A shared id local records which lookup is in progress, so the first
 * missing view stops the work and is reported by resource name in a NullPointerException. The root
 * also fills rowContainer, with no lookup.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomCheckedTextView;
import com.ixvetix.common.ui.view.CustomTextView;

/**
 * ViewBinding class for layout_selectable_row.xml
 * 
 * This binding class provides type-safe access to views defined in the layout_selectable_row.xml file.
 */
public final class LayoutSelectableRowBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as rowContainer, since bind passes the root for
     * both.
     */
    private final ConstraintLayout rootView;

    public final ImageView badgeIcon;

    public final CustomTextView betaTagView;

    public final CustomTextView descText;

    public final LinearLayout endArea;

    public final FrameLayout endContainer;

    public final ImageView endImage;

    /**
     * The end image, radio and switch are all required together. A row layout that leaves out any
     * one of them fails bind, even if the row only ever shows one.
     */
    public final CustomCheckedTextView endRadio;

    public final SwitchCompat endSwitch;

    public final CustomTextView longDescText;

    public final LinearLayout mainTextContainer;

    /**
     * This is the root itself rather than a found child, so no ID lookup can fail for it.
     */
    public final ConstraintLayout rowContainer;

    public final ImageView startImage;

    public final LinearLayout textContainer;

    public final CustomTextView titleText;

    /**
     * Called only from bind, after every lookup has succeeded. Each argument is therefore
     * non-null, and the constructor only assigns.
     */
    private LayoutSelectableRowBinding(ConstraintLayout rootView, ImageView badgeIcon,
            CustomTextView betaTagView, CustomTextView descText, LinearLayout endArea,
            FrameLayout endContainer, ImageView endImage, CustomCheckedTextView endRadio,
            SwitchCompat endSwitch, CustomTextView longDescText, LinearLayout mainTextContainer,
            ConstraintLayout rowContainer, ImageView startImage, LinearLayout textContainer,
            CustomTextView titleText) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.betaTagView = betaTagView;
        this.descText = descText;
        this.endArea = endArea;
        this.endContainer = endContainer;
        this.endImage = endImage;
        this.endRadio = endRadio;
        this.endSwitch = endSwitch;
        this.longDescText = longDescText;
        this.mainTextContainer = mainTextContainer;
        this.rowContainer = rowContainer;
        this.startImage = startImage;
        this.textContainer = textContainer;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root stays detached, and its layout_
     * attributes get no parent layout params, until the caller adds it.
     */
    public static LayoutSelectableRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflater.inflate always gets false, so it returns the row's own root for bind to work on.
     * Attaching, when asked, is done afterwards with addView. That means parent must be non-null
     * whenever attachToParent is true.
     */
    public static LayoutSelectableRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_selectable_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in a fixed order, and only the first missing one is reported. For example,
     * with endSwitch and titleText both gone, the message names endSwitch. A found view of a
     * different class throws ClassCastException at its cast instead.
     */
    public static LayoutSelectableRowBinding bind(View rootView) {
        // Assigned just before each lookup, so at the point of a break it still holds the ID that
        // failed.
        int id;
        missingId: {
            id = R.id.badgeIcon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.betaTagView;
            CustomTextView betaTagView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (betaTagView == null) {
                break missingId;
            }

            id = R.id.descText;
            CustomTextView descText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.endArea;
            LinearLayout endArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (endArea == null) {
                break missingId;
            }

            id = R.id.endContainer;
            FrameLayout endContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.endImage;
            ImageView endImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endImage == null) {
                break missingId;
            }

            id = R.id.endRadio;
            CustomCheckedTextView endRadio = (CustomCheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (endRadio == null) {
                break missingId;
            }

            id = R.id.endSwitch;
            SwitchCompat endSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (endSwitch == null) {
                break missingId;
            }

            id = R.id.longDescText;
            CustomTextView longDescText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (longDescText == null) {
                break missingId;
            }

            id = R.id.mainTextContainer;
            LinearLayout mainTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainTextContainer == null) {
                break missingId;
            }

            // The root cast happens between the mainTextContainer and startImage lookups. A root
            // that is not a ConstraintLayout throws ClassCastException here, before the remaining
            // three lookups run.
            ConstraintLayout rowContainer1 = (ConstraintLayout) rootView;

            id = R.id.startImage;
            ImageView startImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (startImage == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LayoutSelectableRowBinding((ConstraintLayout) rootView, badgeIcon,
                    betaTagView, descText, endArea, endContainer, endImage, endRadio, endSwitch,
                    longDescText, mainTextContainer, rowContainer1, startImage, textContainer,
                    titleText);
        }
        // Only a break reaches this line. getResourceName maps the stored numeric ID to its
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
