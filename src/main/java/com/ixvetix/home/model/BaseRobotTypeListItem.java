/*
 * Abstract base for robot type list rows that holds a RobotListItem for subclasses, which must
 * still implement getItemType.
 */
package com.ixvetix.home.model;

import com.ixvetix.core.RobotListItem;

abstract public class BaseRobotTypeListItem implements IBaseListItem {

    /**
     * Row type codes run from 1 to 9, which keeps them apart from IBaseListItem's section type 0.
     */
    public static final int LIST_ITEM = 1;
    public static final int DISCOVERED_ITEM = 2;
    public static final int DISCOVERED_OWNED_ITEM = 3;
    public static final int ROBOT_CATEGORY_ROOMBA_ITEM = 4;
    public static final int ROBOT_CATEGORY_BRAAVA_ITEM = 5;
    public static final int LEARN_MORE_ITEM = 6;
    public static final int END_IMAGE_ITEM = 7;
    public static final int DEMO_ROBOT_ITEM = 8;
    public static final int CLICKABLE_TEXT_ITEM = 9;

    /**
     * Stays null unless a subclass assigns it, and getShadowItem returns it as it is.
     */
    protected RobotListItem mShadowItem;
    public RobotListItem getShadowItem() {return mShadowItem;}
}
