/*
 * Carries the data for a tagged line graph: the graph values, a list of value tags, a separate
 * list of float tag locations, a tag for the empty case, and the line type. The three lists are
 * stored independently. The constructor does not check that the tag and location lists have the
 * same length.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TaggedLineGraphInfo {
    /*package*/ final ArrayList<Float> mValueTagLocations;
    /*package*/ final GraphValueTag mEmptyValueTag;
    /*package*/ final ArrayList<GraphValueTag> mValueTags;
    /*package*/ final TaggedLineGraphLineType mLineType;
    /*package*/ final ArrayList<GraphValue> mValues;

    /**
     * Tag locations are boxed Float objects, so an element can be null; all lists are kept by
     * reference, not copied.
     */
    public TaggedLineGraphInfo(
            ArrayList<Float> valueTagLocations,
            GraphValueTag emptyValueTag,
            ArrayList<GraphValueTag> valueTags,
            TaggedLineGraphLineType lineType,
            ArrayList<GraphValue> values) {
        this.mValueTagLocations = valueTagLocations;
        this.mEmptyValueTag = emptyValueTag;
        this.mValueTags = valueTags;
        this.mLineType = lineType;
        this.mValues = values;
    }

    public ArrayList<Float> getValueTagLocations() {
        return mValueTagLocations;
    }

    public GraphValueTag getEmptyValueTag() {
        return mEmptyValueTag;
    }

    public ArrayList<GraphValueTag> getValueTags() {
        return mValueTags;
    }

    public TaggedLineGraphLineType getLineType() {
        return mLineType;
    }

    public ArrayList<GraphValue> getValues() {
        return mValues;
    }

    @Override
    public String toString() {
        return "TaggedLineGraphInfo{"
                + "mValueTagLocations=" + mValueTagLocations
                + ",mEmptyValueTag=" + mEmptyValueTag
                + ",mValueTags=" + mValueTags
                + ",mLineType=" + mLineType
                + ",mValues=" + mValues
                + "}";
    }
}
