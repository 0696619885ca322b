/*
 * Bundles the texts and visual media of one status display into an immutable holder: four
 * LocalizedStringDescriptor values and an ordered list of StatusVisualMediaDescriptor entries,
 * each read back through a plain getter.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class StatusContentDescriptor {
    /*package*/ final LocalizedStringDescriptor mStatusText;
    /*package*/ final LocalizedStringDescriptor mDetailedText;
    /*package*/ final LocalizedStringDescriptor mMetaText;
    /*package*/ final ArrayList<StatusVisualMediaDescriptor> mVisualMedia;
    /*package*/ final LocalizedStringDescriptor mMissionTimeText;

    public StatusContentDescriptor(
            LocalizedStringDescriptor statusText,
            LocalizedStringDescriptor detailedText,
            LocalizedStringDescriptor metaText,
            ArrayList<StatusVisualMediaDescriptor> visualMedia,
            LocalizedStringDescriptor missionTimeText) {
        this.mStatusText = statusText;
        this.mDetailedText = detailedText;
        this.mMetaText = metaText;
        // The list is stored by reference, not copied, so later changes by whoever built it, or by
        // callers of getVisualMedia, show through this otherwise final object.
        this.mVisualMedia = visualMedia;
        this.mMissionTimeText = missionTimeText;
    }

    public LocalizedStringDescriptor getStatusText() {
        return mStatusText;
    }

    public LocalizedStringDescriptor getDetailedText() {
        return mDetailedText;
    }

    public LocalizedStringDescriptor getMetaText() {
        return mMetaText;
    }

    public ArrayList<StatusVisualMediaDescriptor> getVisualMedia() {
        return mVisualMedia;
    }

    public LocalizedStringDescriptor getMissionTimeText() {
        return mMissionTimeText;
    }

    @Override
    public String toString() {
        // Nested descriptors and the list are rendered through their own toString, and a null
        // field prints as null.
        return "StatusContentDescriptor{"
                + "mStatusText=" + mStatusText
                + ",mDetailedText=" + mDetailedText
                + ",mMetaText=" + mMetaText
                + ",mVisualMedia=" + mVisualMedia
                + ",mMissionTimeText=" + mMissionTimeText
                + "}";
    }
}
