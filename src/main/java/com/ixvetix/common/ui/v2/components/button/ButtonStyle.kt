/*
 * Lists the four styles a button can take. ButtonData uses Primary unless another is given.
 */
package com.ixvetix.common.ui.v2.components.button

enum class ButtonStyle {
    Primary,
    Secondary,
    Tertiary,
    Destructive
}
