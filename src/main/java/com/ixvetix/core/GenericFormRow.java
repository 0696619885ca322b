/*
 * Holds everything needed to draw and drive one row of a generic form: display text, accessibility
 * strings, a widget type, optional tri-state toggle, selection and badge flags, optional selection
 * values and text input, three optional actions, accessory and leading images, and an enabled
 * flag. The constructor sets each of the eighteen final fields once, and the getters hand them
 * back unchanged. equals and hashCode read the same eighteen fields, so rows built from equal
 * arguments compare equal and hash alike, which lets rows sit in hash-based collections and lets
 * whole sections be compared through ArrayList equality. toString prints every field for logging.
 */
package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The model for a single row
 */
public final class GenericFormRow
{
    /**
     * An opaque identifier for this row
     */
    final String mUid;

    /**
     * The title for this text row
     */
    @Nullable
    final LocalizedStringDescriptor mTitle;

    /**
     * The body text for this text row
     */
    @Nullable
    final LocalizedStringDescriptor mBody;

    /**
     * The accessibility label to be announced for this row
     */
    @Nullable
    final String mAccessibilityLabel;

    /**
     * The hint to be announced for this row
     */
    @Nullable
    final String mAccessibilityHint;

    /**
     * For rows that are capable their title and body collapsing with some text
     */
    @Nullable
    final LocalizedStringDescriptor mMoreButtonTitle;

    /**
     * The widget type for this row
     */
    final RowWidgetType mWidgetType;

    /**
     * Non-null if this row is a toggle.  If non-null this indicates the current
     * state of the toggle.
     */
    @Nullable
    final Boolean mToggleState;

    /**
     * Non-null if this row is a selection.  If non-null this indicates whether this row is
     * currently selected
     */
    @Nullable
    final Boolean mSelectionState;

    /**
     * If non-null, indicates whether this row is has a badge view
     */
    @Nullable
    final Boolean mHasBadge;
    /**
     * Optional list of SingleSelectionValue entries, where null and an empty list are different
     * states: equals counts null as equal only to null, and hashCode adds 0 for null but the
     * list's own hash, 1 for an empty ArrayList, otherwise.
     */
    @Nullable
    final ArrayList<SingleSelectionValue> mSelectionNavigationRowValues;

    /**
     * The text input descriptor
     */
    @Nullable
    final TextInputDescriptor mTextInputDescriptor;

    /**
     * The actions that only affect UI elements
     */
    @Nullable
    final GenericFormRowAction mAction;

    /**
     * The action that we perform before emitting the primary row action.
     */
    @Nullable
    final GenericFormRowAction mPreAction;

    /**
     * The action that we perform after emitting the primary row action.
     */
    @Nullable
    final GenericFormRowAction mPostAction;

    /**
     * Action accessory (e.g., accessory on a navigation row)
     */
    @Nullable
    final ResourceDescriptor mActionAccessoryDescriptor;

    /**
     * True if this row is enabled
     */
    final boolean mIsEnabled;

    /**
     * An optional image to display on the leading edge of a row
     */
    @Nullable
    final ResourceDescriptor mLeadingImageDescriptor;

    /**
     * Stores each argument as given, with no checks; the NonNull annotations are only hints, so a
     * null uid is accepted here and later throws NullPointerException in equals or hashCode, and a
     * null widget type throws in hashCode.
     */
    public GenericFormRow(
            @NonNull String uid,
            @Nullable LocalizedStringDescriptor title,
            @Nullable LocalizedStringDescriptor body,
            @Nullable String accessibilityLabel,
            @Nullable String accessibilityHint,
            @Nullable LocalizedStringDescriptor moreButtonTitle,
            @NonNull RowWidgetType widgetType,
            @Nullable Boolean toggleState,
            @Nullable Boolean selectionState,
            @Nullable Boolean hasBadge,
            @Nullable ArrayList<SingleSelectionValue> selectionNavigationRowValues,
            @Nullable TextInputDescriptor textInputDescriptor,
            @Nullable GenericFormRowAction action,
            @Nullable GenericFormRowAction preAction,
            @Nullable GenericFormRowAction postAction,
            @Nullable ResourceDescriptor actionAccessoryDescriptor,
            boolean isEnabled,
            @Nullable ResourceDescriptor leadingImageDescriptor)
    {
        this.mUid = uid;
        this.mTitle = title;
        this.mBody = body;
        this.mAccessibilityLabel = accessibilityLabel;
        this.mAccessibilityHint = accessibilityHint;
        this.mMoreButtonTitle = moreButtonTitle;
        this.mWidgetType = widgetType;
        this.mToggleState = toggleState;
        this.mSelectionState = selectionState;
        this.mHasBadge = hasBadge;
        this.mSelectionNavigationRowValues = selectionNavigationRowValues;
        this.mTextInputDescriptor = textInputDescriptor;
        this.mAction = action;
        this.mPreAction = preAction;
        this.mPostAction = postAction;
        this.mActionAccessoryDescriptor = actionAccessoryDescriptor;
        this.mIsEnabled = isEnabled;
        this.mLeadingImageDescriptor = leadingImageDescriptor;
    }

    @NonNull
    public String getUid()
    {
        return mUid;
    }

    @Nullable
    public LocalizedStringDescriptor getTitle()
    {
        return mTitle;
    }

    @Nullable
    public LocalizedStringDescriptor getBody()
    {
        return mBody;
    }

    @Nullable
    public String getAccessibilityLabel()
    {
        return mAccessibilityLabel;
    }

    @Nullable
    public String getAccessibilityHint()
    {
        return mAccessibilityHint;
    }

    @Nullable
    public LocalizedStringDescriptor getMoreButtonTitle()
    {
        return mMoreButtonTitle;
    }

    @NonNull
    public RowWidgetType getWidgetType()
    {
        return mWidgetType;
    }

    /**
     * Null means the row is not a toggle, so callers must test for null before unboxing to a
     * primitive boolean, which would throw NullPointerException.
     */
    @Nullable
    public Boolean getToggleState()
    {
        return mToggleState;
    }

    /**
     * Same three states as the toggle: null for rows that are not selections, otherwise TRUE or
     * FALSE.
     */
    @Nullable
    public Boolean getSelectionState()
    {
        return mSelectionState;
    }

    @Nullable
    public Boolean getHasBadge()
    {
        return mHasBadge;
    }

    /**
     * Returns the stored list instance, the same one passed to the constructor, so edits made
     * through it show up in later calls to equals, hashCode and toString.
     */
    @Nullable
    public ArrayList<SingleSelectionValue> getSelectionNavigationRowValues()
    {
        return mSelectionNavigationRowValues;
    }

    @Nullable
    public TextInputDescriptor getTextInputDescriptor()
    {
        return mTextInputDescriptor;
    }

    @Nullable
    public GenericFormRowAction getAction()
    {
        return mAction;
    }

    @Nullable
    public GenericFormRowAction getPreAction()
    {
        return mPreAction;
    }

    @Nullable
    public GenericFormRowAction getPostAction()
    {
        return mPostAction;
    }

    @Nullable
    public ResourceDescriptor getActionAccessoryDescriptor()
    {
        return mActionAccessoryDescriptor;
    }

    /**
     * Primitive boolean, so unlike the Boolean getters there is no null case to handle.
     */
    public boolean getIsEnabled()
    {
        return mIsEnabled;
    }

    @Nullable
    public ResourceDescriptor getLeadingImageDescriptor()
    {
        return mLeadingImageDescriptor;
    }

    /**
     * Compares all eighteen fields, each nullable one by the same rule: both null counts as equal,
     * otherwise this side must be non-null and equal to the other's value. Because the class is
     * final, the instanceof test also rules out subclasses, and a null argument fails it, giving
     * false. Results are combined with &= so every field is still evaluated after the first
     * mismatch; the answer matches a short-circuit chain.
     */
    @Override
    public boolean equals(@Nullable Object o)
    {
        if (!(o instanceof GenericFormRow))
        {
            return false;
        }

        boolean equal = true;
        GenericFormRow r = (GenericFormRow) o;

        {
            // Called on this row's uid, so it throws NullPointerException if this row holds a null
            // uid, while a null uid on the other row just compares unequal.
            equal &= mUid.equals(r.mUid);
        }

        {
            // For example, a null title here and a non-null one there: the first clause fails on
            // the other side, the second fails because mTitle is null, so equal becomes false.
            equal &= ((mTitle == null && r.mTitle == null) || (mTitle != null && mTitle.equals(r.mTitle)));
        }

        {
            equal &= ((mBody == null && r.mBody == null) || (mBody != null && mBody.equals(r.mBody)));
        }

        {
            equal &= ((mAccessibilityLabel == null && r.mAccessibilityLabel == null) || (mAccessibilityLabel != null && mAccessibilityLabel.equals(r.mAccessibilityLabel)));
        }

        {
            equal &= ((mAccessibilityHint == null && r.mAccessibilityHint == null) || (mAccessibilityHint != null && mAccessibilityHint.equals(r.mAccessibilityHint)));
        }

        {
            equal &= ((mMoreButtonTitle == null && r.mMoreButtonTitle == null) || (mMoreButtonTitle != null && mMoreButtonTitle.equals(r.mMoreButtonTitle)));
        }

        {
            // Widget types are compared by identity with ==, not with equals.
            equal &= mWidgetType == r.mWidgetType;
        }

        {
            equal &= ((mToggleState == null && r.mToggleState == null) || (mToggleState != null && mToggleState.equals(r.mToggleState)));
        }

        {
            equal &= ((mSelectionState == null && r.mSelectionState == null) || (mSelectionState != null && mSelectionState.equals(r.mSelectionState)));
        }

        {
            equal &= ((mHasBadge == null && r.mHasBadge == null) || (mHasBadge != null && mHasBadge.equals(r.mHasBadge)));
        }

        {
            equal &= ((mSelectionNavigationRowValues == null && r.mSelectionNavigationRowValues == null) || (mSelectionNavigationRowValues != null && mSelectionNavigationRowValues.equals(r.mSelectionNavigationRowValues)));
        }

        {
            equal &= ((mTextInputDescriptor == null && r.mTextInputDescriptor == null) || (mTextInputDescriptor != null && mTextInputDescriptor.equals(r.mTextInputDescriptor)));
        }

        {
            equal &= ((mAction == null && r.mAction == null) || (mAction != null && mAction.equals(r.mAction)));
        }

        {
            equal &= ((mPreAction == null && r.mPreAction == null) || (mPreAction != null && mPreAction.equals(r.mPreAction)));
        }

        {
            equal &= ((mPostAction == null && r.mPostAction == null) || (mPostAction != null && mPostAction.equals(r.mPostAction)));
        }

        {
            equal &= ((mActionAccessoryDescriptor == null && r.mActionAccessoryDescriptor == null) || (mActionAccessoryDescriptor != null && mActionAccessoryDescriptor.equals(r.mActionAccessoryDescriptor)));
        }

        {
            // Primitive flags compare directly, with no null case.
            equal &= mIsEnabled == r.mIsEnabled;
        }

        {
            equal &= ((mLeadingImageDescriptor == null && r.mLeadingImageDescriptor == null) || (mLeadingImageDescriptor != null && mLeadingImageDescriptor.equals(r.mLeadingImageDescriptor)));
        }

        return equal;
    }

    /**
     * Seeds with 17 and, for each of the eighteen fields in turn, multiplies by 31 and adds that
     * field's hash, with 0 for a null field. For example, after the uid step the hash is 31 × 17 +
     * uid hash = 527 + uid hash, and a null title then makes it 31 × (527 + uid hash). int
     * overflow wraps silently, which only spreads the value.
     */
    @Override
    public int hashCode()
    {
        int hash = 17;
        {
            hash = 31 * hash + mUid.hashCode();
        }
        {
            hash = 31 * hash + (mTitle == null ? 0 : mTitle.hashCode());
        }
        {
            hash = 31 * hash + (mBody == null ? 0 : mBody.hashCode());
        }
        {
            hash = 31 * hash + (mAccessibilityLabel == null ? 0 : mAccessibilityLabel.hashCode());
        }
        {
            hash = 31 * hash + (mAccessibilityHint == null ? 0 : mAccessibilityHint.hashCode());
        }
        {
            hash = 31 * hash + (mMoreButtonTitle == null ? 0 : mMoreButtonTitle.hashCode());
        }
        {
            // Dereferences the widget type, so a null type throws here even though equals
            // tolerates it.
            hash = 31 * hash + mWidgetType.hashCode();
        }
        {
            hash = 31 * hash + (mToggleState == null ? 0 : mToggleState.hashCode());
        }
        {
            hash = 31 * hash + (mSelectionState == null ? 0 : mSelectionState.hashCode());
        }
        {
            hash = 31 * hash + (mHasBadge == null ? 0 : mHasBadge.hashCode());
        }
        {
            hash = 31 * hash + (mSelectionNavigationRowValues == null ? 0 : mSelectionNavigationRowValues.hashCode());
        }
        {
            hash = 31 * hash + (mTextInputDescriptor == null ? 0 : mTextInputDescriptor.hashCode());
        }
        {
            hash = 31 * hash + (mAction == null ? 0 : mAction.hashCode());
        }
        {
            hash = 31 * hash + (mPreAction == null ? 0 : mPreAction.hashCode());
        }
        {
            hash = 31 * hash + (mPostAction == null ? 0 : mPostAction.hashCode());
        }
        {
            hash = 31 * hash + (mActionAccessoryDescriptor == null ? 0 : mActionAccessoryDescriptor.hashCode());
        }
        {
            // Adds 1 or 0 for the primitive flag, whereas the Boolean fields above go through
            // Boolean.hashCode, which gives 1231 for true and 1237 for false.
            hash = 31 * hash + (mIsEnabled ? 1 : 0);
        }
        {
            hash = 31 * hash + (mLeadingImageDescriptor == null ? 0 : mLeadingImageDescriptor.hashCode());
        }

        return hash;
    }

    @Override
    public String toString()
    {
        // Nulls print as the text null and nested objects use their own toString, so the selection
        // values print as a bracketed, comma-separated list.
        return "GenericFormRow{" +
                "mUid=" + mUid +
                ",mTitle=" + mTitle +
                ",mBody=" + mBody +
                ",mAccessibilityLabel=" + mAccessibilityLabel +
                ",mAccessibilityHint=" + mAccessibilityHint +
                ",mMoreButtonTitle=" + mMoreButtonTitle +
                ",mWidgetType=" + mWidgetType +
                ",mToggleState=" + mToggleState +
                ",mSelectionState=" + mSelectionState +
                ",mHasBadge=" + mHasBadge +
                ",mSelectionNavigationRowValues=" + mSelectionNavigationRowValues +
                ",mTextInputDescriptor=" + mTextInputDescriptor +
                ",mAction=" + mAction +
                ",mPreAction=" + mPreAction +
                ",mPostAction=" + mPostAction +
                ",mActionAccessoryDescriptor=" + mActionAccessoryDescriptor +
                ",mIsEnabled=" + mIsEnabled +
                ",mLeadingImageDescriptor=" + mLeadingImageDescriptor +
                "}";
    }
}
