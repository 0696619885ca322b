package com.ixvetix.maps.ui.common

import androidx.lifecycle.Observer

/**
 * An [Observer] for [ViewEvent]s, simplifying the pattern of checking if the
 * [ViewEvent]'s content has already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [ViewEvent]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ViewEvent<out T>> {
    override fun onChanged(viewEvent: ViewEvent<out T>) {
        // A null from contentIfNotHandled skips the callback, so it is never invoked with null.
        viewEvent.contentIfNotHandled?.let(onEventUnhandledContent)
    }
}
