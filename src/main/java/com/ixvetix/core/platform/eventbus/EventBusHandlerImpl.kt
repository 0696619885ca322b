package com.ixvetix.core.platform.eventbus

import com.ixvetix.core.EventBusHandler
import com.ixvetix.core.EventType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app side of the core's domain event bus: which receivers (event receivers, screens) listen to
 * which event types.
 */
class EventBusHandlerImpl : EventBusHandler() {

    private val subscriptions = ConcurrentHashMap<EventType, CopyOnWriteArraySet<Any>>()

    fun subscribeToEvent(receiver: Any, eventType: EventType) {
        subscriptions.getOrPut(eventType) { CopyOnWriteArraySet() }.add(receiver)
    }

    fun unsubscribeFromEvent(receiver: Any, eventType: EventType) {
        subscriptions[eventType]?.remove(receiver)
    }

    fun unsubscribeFromAllEvents(receiver: Any) {
        subscriptions.values.forEach { it.remove(receiver) }
    }

    /**
     * The receivers that an event of this type goes to.
     */
    fun getSubscribers(eventType: EventType): List<Any> = subscriptions[eventType]?.toList().orEmpty()
}
