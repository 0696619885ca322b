/*
 * Turns a robot list item into a learn-more row of item type 6, taking the link text from its
 * description and the url from its additional info.
 */
package com.ixvetix.home.model

import com.ixvetix.core.RobotListItem

class RobotTypeListLearnMore(shadowItem: RobotListItem) : BaseRobotTypeListItem() {
    override fun getItemType(): Int =
        6
    val title: String
    val linkText: String?
    val url: String?
    val iconId: String

    init {

        title = shadowItem.title
        linkText = shadowItem.descriptionText
        url = shadowItem.additionalInfo
        iconId = shadowItem.iconId
    }
}
