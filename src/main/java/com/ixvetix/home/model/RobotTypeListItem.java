package com.ixvetix.home.model;

import com.ixvetix.core.RobotListItem;
import com.ixvetix.home.R;

/**
 * A robot row of the add-robot and select-product lists. Its view type is the core item's type.
 */
public class RobotTypeListItem extends BaseRobotTypeListItem {

    public RobotTypeListItem(RobotListItem shadowItem) {
        mShadowItem = shadowItem;
    }

    @Override
    public int getItemType() {
        return mShadowItem.getType();
    }

    public String getName() {
        return mShadowItem.getTitle();
    }

    public String getDescription() {
        return mShadowItem.getDescriptionText();
    }

    public String getIconId() {
        return mShadowItem.getIconId();
    }

    /**
     * The bundled image shown when no resource has the icon id's name.
     */
    public int getIcon() {
        return R.drawable.addproduct_roomba;
    }
}
