/*
 * Immutable value describing one troubleshooting entry by its header text, info text and resource
 * descriptor, compared, hashed and printed by value. Every field may be null, and equals, hashCode
 * and toString each handle null without throwing.
 */
package com.ixvetix.core;

/**
 * Describes UI properties for an item in the Matter troubleshooting.
 */
public final class MatterTroubleshootingItem {
    /**
     * Describes UI properties for an item in the Matter troubleshooting.
     */
    public MatterTroubleshootingItem(
            /*package*/ String headerText,
            /*package*/ String infoText,
            /*package*/ ResourceDescriptor resource) {
        mHeaderText = headerText;
        mInfoText = infoText;
        mResource = resource;
    }

    public String getHeaderText() {
        return mHeaderText;
    }
    /*package*/ final String mHeaderText;

    public String getInfoText() {
        return mInfoText;
    }
    /*package*/ final String mInfoText;

    public ResourceDescriptor getResource() {
        return mResource;
    }
    /*package*/ final ResourceDescriptor mResource;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MatterTroubleshootingItem)) {
            return false;
        }
        MatterTroubleshootingItem otherMatterTroubleshootingItem = (MatterTroubleshootingItem) other;
        // A field pair matches when both are null, or when the left one is non-null and equals the
        // right. A null on only one side makes the whole result false.
        return (mHeaderText == null && otherMatterTroubleshootingItem.mHeaderText == null || mHeaderText != null && mHeaderText.equals(otherMatterTroubleshootingItem.mHeaderText)) && (mInfoText == null && otherMatterTroubleshootingItem.mInfoText == null || mInfoText != null && mInfoText.equals(otherMatterTroubleshootingItem.mInfoText)) && (mResource == null && otherMatterTroubleshootingItem.mResource == null || mResource != null && mResource.equals(otherMatterTroubleshootingItem.mResource));
    }

    @Override
    public int hashCode() {
        // The three fields fold as ((17*31 + h)*31 + i)*31 + r, and a null field contributes 0.
        // For example, all-null fields give 17*31*31*31 = 506447.
        int result = 17;
        result = 31 * result + (mHeaderText == null ? 0 : mHeaderText.hashCode());
        result = 31 * result + (mInfoText == null ? 0 : mInfoText.hashCode());
        result = 31 * result + (mResource == null ? 0 : mResource.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Output looks like
        // MatterTroubleshootingItem{mHeaderText=...,mInfoText=...,mResource=...}, with no spaces
        // after the commas.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MatterTroubleshootingItem{");
        stringBuilder.append("mHeaderText=");
        stringBuilder.append(mHeaderText);
        stringBuilder.append(",mInfoText=");
        stringBuilder.append(mInfoText);
        stringBuilder.append(",mResource=");
        stringBuilder.append(mResource);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
