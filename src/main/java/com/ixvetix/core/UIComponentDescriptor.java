/*
 * Holds the description of a component to create: asset ids, a type name and a payload string,
 * matching the arguments of UIComponentCreator.createComponent.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class UIComponentDescriptor {
    /*package*/ final ArrayList<String> mAssetIds;
    /*package*/ final String mComponentType;
    /*package*/ final String mComponentPayload;

    /**
     * The list is stored by reference, not copied, so later changes made by the caller remain
     * visible here.
     */
    public UIComponentDescriptor(
            ArrayList<String> assetIds,
            String componentType,
            String componentPayload) {
        this.mAssetIds = assetIds;
        this.mComponentType = componentType;
        this.mComponentPayload = componentPayload;
    }

    /**
     * Returns the same list instance this object holds, so changes made through it show up in
     * later reads and in toString.
     */
    public ArrayList<String> getAssetIds() {
        return mAssetIds;
    }

    public String getComponentType() {
        return mComponentType;
    }

    public String getComponentPayload() {
        return mComponentPayload;
    }

    @Override
    public String toString() {
        return "UIComponentDescriptor{"
                + "mAssetIds=" + mAssetIds
                + ",mComponentType=" + mComponentType
                + ",mComponentPayload=" + mComponentPayload
                + "}";
    }
}
