/*
 * Wraps a robot list item as a list row of item type 7, copying its title and icon id when built.
 */
package com.ixvetix.home.model

import com.ixvetix.core.RobotListItem

class RobotTypeEndImage(shadowItem: RobotListItem): BaseRobotTypeListItem() {
    override fun getItemType(): Int =
        7
    val title: String
    val iconId: String

    init {
        mShadowItem = shadowItem
        title = shadowItem.title
        iconId = shadowItem.iconId
    }
}
