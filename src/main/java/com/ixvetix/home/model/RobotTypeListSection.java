package com.ixvetix.home.model;

import com.ixvetix.core.RobotListItem;

/**
 * A section header of the add-robot and select-product lists, with an optional spinner.
 */
public class RobotTypeListSection extends BaseRobotTypeListItem {

    public RobotTypeListSection(RobotListItem shadowItem) {
        mShadowItem = shadowItem;
    }

    @Override
    public int getItemType() {
        return SECTION;
    }

    public String getTitle() {
        return mShadowItem.getTitle();
    }

    public boolean isVisibleSpinner() {
        return mShadowItem.getVisibleSpinner();
    }
}
