/*
 * Describes one option list entry: a descriptor type, a view id tag, a title, and two maps from
 * OptionListItemState to strings. One map holds color ids and the other holds descriptors, which
 * are read as text or image ids according to the descriptor type. Like OptionListInfo, it only
 * stores what the constructor got and returns it.
 */
package com.ixvetix.core;

import java.util.HashMap;

public final class OptionListItem {
    /*package*/ final OptionListDescriptorType mDescriptorType;
    /*package*/ final String mViewIdTag;
    /*package*/ final String mTitle;
    /*package*/ final HashMap<OptionListItemState, String> mStateToColorIdMap;
    /*package*/ final HashMap<OptionListItemState, String> mStateToDescriptorMap;

    /**
     * Stores both maps by reference. A state absent from a map yields null from HashMap.get, so a
     * reader must handle Normal or Selected being missing.
     */
    public OptionListItem(
            OptionListDescriptorType descriptorType,
            String viewIdTag,
            String title,
            HashMap<OptionListItemState, String> stateToColorIdMap,
            HashMap<OptionListItemState, String> stateToDescriptorMap) {
        this.mDescriptorType = descriptorType;
        this.mViewIdTag = viewIdTag;
        this.mTitle = title;
        this.mStateToColorIdMap = stateToColorIdMap;
        this.mStateToDescriptorMap = stateToDescriptorMap;
    }

    public OptionListDescriptorType getDescriptorType() {
        return mDescriptorType;
    }

    public String getViewIdTag() {
        return mViewIdTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public HashMap<OptionListItemState, String> getStateToColorIdMap() {
        return mStateToColorIdMap;
    }

    public HashMap<OptionListItemState, String> getStateToDescriptorMap() {
        return mStateToDescriptorMap;
    }

    @Override
    public String toString() {
        // HashMap iteration order is not fixed, so the map entries may print in either order.
        return "OptionListItem{"
                + "mDescriptorType=" + mDescriptorType
                + ",mViewIdTag=" + mViewIdTag
                + ",mTitle=" + mTitle
                + ",mStateToColorIdMap=" + mStateToColorIdMap
                + ",mStateToDescriptorMap=" + mStateToDescriptorMap
                + "}";
    }
}
