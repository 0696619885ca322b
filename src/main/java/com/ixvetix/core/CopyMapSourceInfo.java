package com.ixvetix.core;

public final class CopyMapSourceInfo {
    /*package*/ final String mSourceSku;
    /*package*/ final String mSourceName;

    public CopyMapSourceInfo(
            String sourceSku,
            String sourceName) {
        this.mSourceSku = sourceSku;
        this.mSourceName = sourceName;
    }

    public String getSourceSku() {
        return mSourceSku;
    }

    public String getSourceName() {
        return mSourceName;
    }

    @Override
    public String toString() {
        return "CopyMapSourceInfo{"
                + "mSourceSku=" + mSourceSku
                + ",mSourceName=" + mSourceName
                + "}";
    }
}
