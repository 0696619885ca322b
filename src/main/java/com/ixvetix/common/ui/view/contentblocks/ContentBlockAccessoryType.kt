/*
 * Lists the kinds of accessory a content block can carry; ContentBlockAccessory defaults to
 * CUSTOM.
 */
package com.ixvetix.common.ui.view.contentblocks

enum class ContentBlockAccessoryType {
    NONE,
    LOADING_INDICATOR,
    BADGE,
    TAG,
    DISCLOSURE_INDICATOR,
    MODAL_DISCLOSURE_INDICATOR,
    SWITCH,
    CHECKBOX,
    RADIO,
    SEGMENTED_CONTROL,
    TEXT_INPUT,
    CUSTOM
}
