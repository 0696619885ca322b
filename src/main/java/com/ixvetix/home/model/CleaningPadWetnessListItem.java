/*
 * Cleaning list row that holds a changeable pad wetness amount and always reports the pad wetness
 * row type.
 */
package com.ixvetix.home.model;

public class CleaningPadWetnessListItem implements ICleaningListItem {
    public CleaningPadWetnessListItem(int n) {
        mPadWetnessAmount = n;
    }
    public CleaningPadWetnessListItem() {
        // With no argument, the amount starts at zero.
        this(0);
    }

    private int mPadWetnessAmount;
    public int getPadWetnessAmount() {return mPadWetnessAmount;}
    public void setPadWetnessAmount(int n) {mPadWetnessAmount = n;}

    @Override
    public int getItemType() {
        return PAD_WETNESS_ITEM;
    }
}
