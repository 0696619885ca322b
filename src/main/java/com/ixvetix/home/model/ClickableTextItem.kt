/*
 * Wraps a robot list item as a clickable row of item type 9, exposing only its title as text.
 */
package com.ixvetix.home.model

import com.ixvetix.core.RobotListItem

class ClickableTextItem(shadowItem: RobotListItem) : BaseRobotTypeListItem() {
    val text : String = shadowItem.title
    override fun getItemType(): Int =
        9

    init {
        mShadowItem = shadowItem
    }

}
