/*
 * Wraps an action that receives the command itself when executed.
 */
package com.ixvetix.maps.ui

open class RendererCommand(
    val debugDescription: String,
    private val action: (RendererCommand) -> Unit,
) {
    fun execute() {
        action(this)
    }
}
