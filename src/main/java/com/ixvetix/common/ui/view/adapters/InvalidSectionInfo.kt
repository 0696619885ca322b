/*
 * A single shared SectionedListData instance that holds no state or members of its own.
 */
package com.ixvetix.common.ui.view.adapters

object InvalidSectionInfo : SectionedListData
