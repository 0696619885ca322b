/*
 * Callback contract with one method, invoked to react to a button click.
 */
package com.ixvetix.common.ui.view

interface ActionListener {
    fun onButtonClicked()
}
