package com.ixvetix.maps.renderer

import androidx.lifecycle.ViewModel
import com.ixvetix.core.RenderInputDelegate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * This class bundles together our rendering view, its communication command flow,
 * and its coroutine scope.
 *
 * @param [flowId] flow id.
 * @param [renderHandlerId] id of the render handler that owns this view model.
 * @param [command] shared flow to receive command from application layer.
 * @param [coroutineScope] coroutine scope that manages the coroutines that update this view model.
 */
class RendererViewModel(
    val flowId: String,
    val renderHandlerId: String,
    command: SharedFlow<RendererCommand>,
    val coroutineScope: CoroutineScope
) : ViewModel() {

    /** view id, uses UUID by default. */
    val viewId: String = UUID.randomUUID().toString()

    /** command stream */
    val command: SharedFlow<RendererCommand> = command

    /**
     * This is set by RendererManager when the renderer is created. It is reset to null when the
     * renderer is destroyed, after its delegate is destroyed.
     */
    var inputDelegate: RenderInputDelegate? = null

}
