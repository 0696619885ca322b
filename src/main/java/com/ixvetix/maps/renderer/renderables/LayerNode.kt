/*
 * Stacks child nodes along local z at SPACE intervals, so later children sit above earlier ones
 * while their x and y stay unchanged.
 */
package com.ixvetix.maps.renderer.renderables

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3

class LayerNode: Node() {

    fun addRenderableNode(node: Node) {
        // With children at z 0 and 0.01, the new node gets 0.02; an empty layer starts at 0.
        val lastZInLayer = if (children.isEmpty()) {
            0f
        }
        else {
            children.last().localPosition.z + SPACE
        }
        addChild(node)
        node.localPosition = Vector3(node.localPosition.x, node.localPosition.y, lastZInLayer)
    }

    fun removeRenderableNode(node: Node) {
        removeChild(node)
        // Re-packing closes the gap left by the removed node.
        arrangeNodes()
    }

    fun liftRenderableNode(node: Node) {
        // The node moves to the end of children, and z is re-packed so it sits on top.
        removeChild(node)
        addChild(node)
        arrangeNodes()
    }

    /**
     * Each child gets z equal to its index times SPACE, in children order.
     */
    private fun arrangeNodes() {
        var z = 0f
        children.forEach {
            it.localPosition = Vector3(it.localPosition.x, it.localPosition.y, z)
            z += SPACE
        }
    }

    fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    companion object {
        const val SPACE = 0.01f
    }
}
