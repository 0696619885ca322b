/*
 * A renderer command whose work finishes later: its action receives this object and must call
 * complete once, which reports the debug description to onComplete; a second call throws.
 */
package com.ixvetix.maps.ui

import kotlin.reflect.KFunction1

class RenderLoopCrossingRendererCommand(
    debugDescription: String,
    private val onComplete: KFunction1<String, Unit>,
    action: (RenderLoopCrossingRendererCommand) -> Unit,
) : RendererCommand(
        debugDescription = debugDescription,
        action = action as (RendererCommand) -> Unit,
    ) {

    private var completed = false

    fun complete() {
        require(!completed)
        completed = true
        onComplete.invoke(debugDescription)
    }
}
