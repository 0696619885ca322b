package com.ixvetix.core.platform.eventbus

import com.ixvetix.core.EventBusHandler
import com.ixvetix.core.EventReceiver
import com.ixvetix.core.EventType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app side of the core's domain event bus: which receivers listen to which event types.
 */
class EventBusHandlerImpl : EventBusHandler() {

    private val subscriptions = ConcurrentHashMap<EventType, CopyOnWriteArraySet<EventReceiver>>()

    fun subscribeToEvent(receiver: EventReceiver, eventType: EventType) {
        subscriptions.getOrPut(eventType) { CopyOnWriteArraySet() }.add(receiver)
    }

    fun unsubscribeFromEvent(receiver: EventReceiver, eventType: EventType) {
        subscriptions[eventType]?.remove(receiver)
    }

    fun unsubscribeFromAllEvents(receiver: EventReceiver) {
        subscriptions.values.forEach { it.remove(receiver) }
    }

    /**
     * The receivers that an event of this type goes to.
     */
    fun getSubscribers(eventType: EventType): List<EventReceiver> = subscriptions[eventType]?.toList().orEmpty()
}
