/*
 * Immutable record for one source offered for map copying: its SKU, its name and a localized
 * descriptor of its type, each kept exactly as passed to the constructor.
 */
package com.ixvetix.core;

public final class CopyMapSourceInfo {
    /*package*/ final String mSourceSku;
    /*package*/ final String mSourceName;
    /*package*/ final LocalizedStringDescriptor mSourceTypeDescriptor;

    public CopyMapSourceInfo(
            String sourceSku,
            String sourceName,
            LocalizedStringDescriptor sourceTypeDescriptor) {
        this.mSourceSku = sourceSku;
        this.mSourceName = sourceName;
        this.mSourceTypeDescriptor = sourceTypeDescriptor;
    }

    public String getSourceSku() {
        return mSourceSku;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public LocalizedStringDescriptor getSourceTypeDescriptor() {
        return mSourceTypeDescriptor;
    }

    @Override
    public String toString() {
        // Null fields print as "null" here rather than causing a failure.
        return "CopyMapSourceInfo{"
                + "mSourceSku=" + mSourceSku
                + ",mSourceName=" + mSourceName
                + ",mSourceTypeDescriptor=" + mSourceTypeDescriptor
                + "}";
    }
}
