/*
 * Callbacks for a text input; both have empty default bodies, so implementers override only what
 * they need.
 */
package com.ixvetix.common.ui.view.textinput

interface TextInputListener {

    fun onDoneActionClicked(currentValue: String) {}

    fun onValidatedTextChanged(value: String?) {}
}
