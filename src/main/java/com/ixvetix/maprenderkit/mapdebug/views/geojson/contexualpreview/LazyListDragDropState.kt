package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * Drag and drop of the rows of a lazy list: a long press picks a row up, dragging moves it and
 * calls onMove as it passes other rows, and dragging past the list's ends asks for a scroll.
 */
abstract class LazyListDragDropState {
    lateinit var lazyListState: LazyListState
    lateinit var onMove: (Int, Int) -> Unit

    private var draggedDistance by mutableStateOf(0f)
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)
    private var draggedIndex by mutableStateOf<Int?>(null)

    /** The index of the dragged row, or -1 while none is dragged. */
    val currentIndexOfDraggedListItem: Int
        get() = draggedIndex ?: -1

    /** How far the dragged row is drawn from its slot. */
    val elementDisplacement: Float?
        get() = draggedIndex
            ?.let { lazyListState.getVisibleItemInfoFor(it) }
            ?.let { item -> (initiallyDraggedElement?.offset ?: 0f).toFloat() + draggedDistance - item.offset }

    private val currentElement: LazyListItemInfo?
        get() = draggedIndex?.let { lazyListState.getVisibleItemInfoFor(it) }

    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..item.offsetEnd }
            ?.also {
                draggedIndex = it.index
                initiallyDraggedElement = it
            }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        draggedIndex = null
        initiallyDraggedElement = null
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val initial = initiallyDraggedElement ?: return
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offsetEnd + draggedDistance
        val hovered = currentElement ?: return
        lazyListState.layoutInfo.visibleItemsInfo
            .filterNot { it.offsetEnd < startOffset || it.offset > endOffset || hovered.index == it.index }
            .firstOrNull { item ->
                val delta = startOffset - hovered.offset
                if (delta > 0) endOffset > item.offsetEnd else startOffset < item.offset
            }
            ?.also { item ->
                draggedIndex?.let { current -> onMove(current, item.index) }
                draggedIndex = item.index
            }
    }

    /** The scroll the drag asks for when the dragged row passes the top or bottom of the list. */
    fun checkForOverScroll(): Float {
        val initial = initiallyDraggedElement ?: return 0f
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offsetEnd + draggedDistance
        return when {
            draggedDistance > 0 -> (endOffset - lazyListState.layoutInfo.viewportEndOffset).takeIf { it > 0 }
            draggedDistance < 0 -> (startOffset - lazyListState.layoutInfo.viewportStartOffset).takeIf { it < 0 }
            else -> null
        } ?: 0f
    }
}
