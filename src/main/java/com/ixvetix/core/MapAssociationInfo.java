/*
 * Value object that links a MapId to a flag for data association and a list of
 * MapsUIServiceCommand values.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MapAssociationInfo {
    /*package*/ final boolean mIsAssociatedWithData;
    /*package*/ final ArrayList<MapsUIServiceCommand> mInvalidateCommands;
    /*package*/ final MapId mMapId;

    public MapAssociationInfo(
            boolean isAssociatedWithData,
            ArrayList<MapsUIServiceCommand> invalidateCommands,
            MapId mapId) {
        this.mIsAssociatedWithData = isAssociatedWithData;
        // The command list is kept by reference, so later changes to it show through
        // getInvalidateCommands.
        this.mInvalidateCommands = invalidateCommands;
        this.mMapId = mapId;
    }

    public boolean isAssociatedWithData() {
        return mIsAssociatedWithData;
    }

    public ArrayList<MapsUIServiceCommand> getInvalidateCommands() {
        return mInvalidateCommands;
    }

    public MapId getMapId() {
        return mMapId;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString; the list prints in ArrayList form, for
        // example [] when empty.
        return "MapAssociationInfo{"
                + "mIsAssociatedWithData=" + mIsAssociatedWithData
                + ",mInvalidateCommands=" + mInvalidateCommands
                + ",mMapId=" + mMapId
                + "}";
    }
}
