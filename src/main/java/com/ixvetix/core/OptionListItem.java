package com.ixvetix.core;

public final class OptionListItem {
    /*package*/ final OptionListDescriptorType mDescriptorType;
    /*package*/ final String mViewIdTag;

    public OptionListItem(
            OptionListDescriptorType descriptorType,
            String viewIdTag) {
        this.mDescriptorType = descriptorType;
        this.mViewIdTag = viewIdTag;
    }

    public OptionListDescriptorType getDescriptorType() {
        return mDescriptorType;
    }

    public String getViewIdTag() {
        return mViewIdTag;
    }

    @Override
    public String toString() {
        return "OptionListItem{"
                + "mDescriptorType=" + mDescriptorType
                + ",mViewIdTag=" + mViewIdTag
                + "}";
    }
}
