/*
 * Names four display states a content block can be in.
 */
package com.ixvetix.common.ui.view.contentblocks

enum class ContentBlockMode {
    NORMAL, INACTIVE, HIGHLIGHTED, DISABLED
}
