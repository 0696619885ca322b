/*
 * Info template view for the robot setup screens, built and filled from content in one call.
 */
package com.ixvetix.home.component

import android.content.Context
import android.util.AttributeSet
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.common.ui.view.template.InfoViewTemplate

/**
 * The info template of the robot setup screens, filled from an [InfoViewContent].
 */
class SetupRobotInfoViewTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InfoViewTemplate(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Constructs the view with default attributes, then fills it with init(context, content)
         * before returning it.
         */
        @JvmStatic
        fun create(context: Context, content: InfoViewContent): SetupRobotInfoViewTemplate =
            SetupRobotInfoViewTemplate(context).apply { init(context, content) }
    }
}
