package com.ixvetix.maprenderkit.renderables

/**
 *  Singular renderable element, identified by [id] and carrying its [state].
 */
interface Renderable<RenderableStateType : RenderableState<*>> {

    /**
     *  Equatable to identify the Renderable.
     */
    val id: String

    /**
     *  State of the Renderable
     */
    var state: RenderableStateType

}
