/*
 * Connects long-press drag gestures on a lazy list to a drag-drop state object, and auto-scrolls
 * the list while the dragged item sits past an edge. handleDragGesture forwards drag start,
 * movement and end or cancel to that state. After each movement it calls handleOverscrollJob,
 * which may launch a scroll coroutine. The shared MutableState<Job?> holds the current scroll job,
 * so a new one starts only once the previous one is no longer active.
 */
package com.ixvetix.maprenderkit.mapdebug.views.geojson.contexualpreview

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only sets the list state and move callback; the drag methods it is given come from
 * LazyListDragDropState.
 */
class CollectionDragDropState : LazyListDragDropState {
    constructor(
        lazyListState: LazyListState,
        onMove: (Int, Int) -> Unit,
    ) {
        this.lazyListState = lazyListState
        this.onMove = onMove
    }

}

fun LazyListState.getVisibleItemInfoFor(absoluteIndex: Int): LazyListItemInfo? {
    // Maps an absolute index to a slot in the visible items: if the first visible index is 5,
    // index 7 gives slot 2. Slots outside that range give null. At least one item must be visible.
    return this.layoutInfo.visibleItemsInfo.getOrNull(absoluteIndex - this.layoutInfo.visibleItemsInfo.first().index)
}

/**
 * For example, offset 100 and size 40 give an end of 140.
 */
val LazyListItemInfo.offsetEnd: Int
    get() = this.offset + this.size


@Composable
fun rememberDragDropCollectionState(
        state: LazyListState = rememberLazyListState(),
        onMove: (Int, Int) -> Unit,
): CollectionDragDropState {
    // With no keys, the first state and onMove are kept across recompositions.
    return remember {
        CollectionDragDropState(state, onMove)
    }
}

fun Modifier.handleDragGesture(
    scope: CoroutineScope,
    collectionDragDropState: CollectionDragDropState,
    overscrollJob: MutableState<Job?>
): Modifier {
    return this.pointerInput(Unit) {
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                collectionDragDropState.onDrag(offset)
                handleOverscrollJob(overscrollJob, scope, collectionDragDropState)
            },
            onDragStart = { offset -> collectionDragDropState.onDragStart(offset) },
            onDragEnd = { collectionDragDropState.onDragInterrupted() },
            onDragCancel = { collectionDragDropState.onDragInterrupted() }
        )
    }
}

// Starts an auto-scroll job while the dragged item is past the list edge, unless one is still running.
private fun handleOverscrollJob(overscrollJob: MutableState<Job?>, scope: CoroutineScope, collectionDragDropState: CollectionDragDropState) {
    if (overscrollJob.value == null || !overscrollJob.value!!.isActive) {
        val scrollAmount = collectionDragDropState.checkForOverScroll()
        if (scrollAmount == 0f) {
            overscrollJob.value?.cancel()
        } else {
            overscrollJob.value = scope.launch {
                collectionDragDropState.lazyListState.scrollBy(scrollAmount)

            }
        }

    }
}
