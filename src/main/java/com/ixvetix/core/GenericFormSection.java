/*
 * Groups an optional section title with the ordered list of rows shown under it, and gives the
 * pair value equality so two sections with equal titles and equal rows compare equal.
 */
package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The model for a single section
 */
public final class GenericFormSection
{
    /**
     * The title of this section
     */
    @Nullable
    final LocalizedStringDescriptor mTitle;

    /**
     * Required list of rows, stored and returned as the same instance, so edits made through
     * getRows change this section's equality and hash.
     */
    @NonNull
    final ArrayList<GenericFormRow> mRows;

    public GenericFormSection(
            @Nullable LocalizedStringDescriptor title,
            @NonNull ArrayList<GenericFormRow> rows)
    {
        this.mTitle = title;
        this.mRows = rows;
    }

    @Nullable
    public LocalizedStringDescriptor getTitle()
    {
        return mTitle;
    }

    @NonNull
    public ArrayList<GenericFormRow> getRows()
    {
        return mRows;
    }

    @Override
    public boolean equals(@Nullable Object o)
    {
        if (!(o instanceof GenericFormSection))
        {
            return false;
        }

        boolean equal = true;
        GenericFormSection r = (GenericFormSection) o;

        {
            equal &= ((mTitle == null && r.mTitle == null) || (mTitle != null && mTitle.equals(r.mTitle)));
        }

        {
            // ArrayList.equals checks size and then each row in order with GenericFormRow.equals,
            // so the same rows in another order make the sections unequal; a null row list would
            // throw here.
            equal &= mRows.equals(r.mRows);
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        int hash = 17;
        {
            hash = 31 * hash + (mTitle == null ? 0 : mTitle.hashCode());
        }
        {
            hash = 31 * hash + mRows.hashCode();
        }

        return hash;
    }

    @Override
    public String toString()
    {
        return "GenericFormSection{" +
                "mTitle=" + mTitle +
                ",mRows=" + mRows +
                "}";
    }
}
