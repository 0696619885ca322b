/*
 * Describes an effect a row can trigger: a required action type plus an optional alert dialog
 * state and an optional toast descriptor, either, both or neither of which may be set. The
 * constructor sets the three final fields once and getters return them. equals, hashCode and
 * toString cover all three fields with the same null rules GenericFormRow uses, which is what lets
 * a row compare and hash its action slots.
 */
package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Actions that affect UI elements
 */
public final class GenericFormRowAction
{
    /**
     * The type of this action
     */
    final RowActionType mType;

    /**
     * If not null, this action displays an alert dialog
     */
    @Nullable
    final AlertDialogViewState mDialogViewState;

    /**
     * If not null, this action displays a toast
     */
    @Nullable
    final ToastDescriptor mToastDescriptor;

    /**
     * Stores the arguments without checks; a null type is accepted here but makes hashCode throw
     * NullPointerException.
     */
    public GenericFormRowAction(
            @NonNull RowActionType type,
            @Nullable AlertDialogViewState dialogViewState,
            @Nullable ToastDescriptor toastDescriptor)
    {
        this.mType = type;
        this.mDialogViewState = dialogViewState;
        this.mToastDescriptor = toastDescriptor;
    }

    @NonNull
    public RowActionType getType()
    {
        return mType;
    }

    @Nullable
    public AlertDialogViewState getDialogViewState()
    {
        return mDialogViewState;
    }

    @Nullable
    public ToastDescriptor getToastDescriptor()
    {
        return mToastDescriptor;
    }

    @Override
    public boolean equals(@Nullable Object o)
    {
        if (!(o instanceof GenericFormRowAction))
        {
            return false;
        }

        boolean equal = true;
        GenericFormRowAction r = (GenericFormRowAction) o;

        {
            // Action types are compared by identity with ==, so two null types would still count
            // as equal here.
            equal &= mType == r.mType;
        }

        {
            equal &= ((mDialogViewState == null && r.mDialogViewState == null) || (mDialogViewState != null && mDialogViewState.equals(r.mDialogViewState)));
        }

        {
            equal &= ((mToastDescriptor == null && r.mToastDescriptor == null) || (mToastDescriptor != null && mToastDescriptor.equals(r.mToastDescriptor)));
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        // Seed 17, then 31 × hash plus each field's hash, with 0 added for a null dialog state or
        // toast.
        int hash = 17;
        {
            hash = 31 * hash + mType.hashCode();
        }
        {
            hash = 31 * hash + (mDialogViewState == null ? 0 : mDialogViewState.hashCode());
        }
        {
            hash = 31 * hash + (mToastDescriptor == null ? 0 : mToastDescriptor.hashCode());
        }

        return hash;
    }

    @Override
    public String toString()
    {
        return "GenericFormRowAction{" +
                "mType=" + mType +
                ",mDialogViewState=" + mDialogViewState +
                ",mToastDescriptor=" + mToastDescriptor +
                "}";
    }
}
