package com.ixvetix.core;

import java.util.ArrayList;

public final class TaggedLineGraphInfo {
    /*package*/ final ArrayList<String> mValueTagLocations;

    public TaggedLineGraphInfo(
            ArrayList<String> valueTagLocations) {
        this.mValueTagLocations = valueTagLocations;
    }

    public ArrayList<String> getValueTagLocations() {
        return mValueTagLocations;
    }

    @Override
    public String toString() {
        return "TaggedLineGraphInfo{"
                + "mValueTagLocations=" + mValueTagLocations
                + "}";
    }
}
