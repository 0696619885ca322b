/*
 * Row or card style; any card block removes the list's top divider.
 */
package com.ixvetix.common.ui.view.contentblocks

enum class ContentBlockPresentationMode {
    ROW, CARD
}
