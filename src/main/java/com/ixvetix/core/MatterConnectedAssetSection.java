/*
 * Pairs a localized section title with the connected-asset models listed under it, and compares
 * sections by both fields.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MatterConnectedAssetSection {

    final LocalizedStringDescriptor mTitleDescriptor;
    final ArrayList<MatterConnectedAssetModel> mAssetList;

    public MatterConnectedAssetSection(LocalizedStringDescriptor mTitleDescriptor, ArrayList<MatterConnectedAssetModel> mAssetList) {
        this.mTitleDescriptor = mTitleDescriptor;
        // Stores the caller's list reference itself, and getAssetList returns that same list, so
        // changes made through either reference change this section's equals and hashCode results.
        this.mAssetList = mAssetList;
    }

    public LocalizedStringDescriptor getTitleDescriptor() {
        return this.mTitleDescriptor;
    }

    public ArrayList<MatterConnectedAssetModel> getAssetList() {
        return this.mAssetList;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof MatterConnectedAssetSection) {
            MatterConnectedAssetSection lhs = this;
            MatterConnectedAssetSection rhs = (MatterConnectedAssetSection)(other);
            // Both fields must be non-null. The lists are compared element by element in order
            // using MatterConnectedAssetModel.equals, so the same assets in a different order make
            // two sections unequal.
            equal =  ((lhs.mTitleDescriptor.equals(rhs.mTitleDescriptor))
                    && (lhs.mAssetList.equals(rhs.mAssetList)));
        }

        return equal;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mTitleDescriptor.hashCode();
        result = 31 * result + mAssetList.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MatterConnectedAssetSection{" +
                "mTitleDescriptor=" + mTitleDescriptor + "," +
                "mAssetList=" + mAssetList +
                "}";
    }
}
