/*
 * Receives one selection flag per block after each selection change.
 */
package com.ixvetix.common.ui.view.contentblocks

interface ContentBlockListValueChangedDelegate{
    fun onValuesChanged(values: BooleanArray)
}
