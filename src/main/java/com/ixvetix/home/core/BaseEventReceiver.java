package com.ixvetix.home.core;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.EventBusHandler;
import com.ixvetix.core.EventReceiver;
import com.ixvetix.core.EventType;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;

import java.util.Arrays;
import java.util.List;

/**
 * All EventReceivers should extend this class for subscribing for events.
 */
abstract public class BaseEventReceiver extends EventReceiver {

    private static final String TAG = BaseEventReceiver.class.getSimpleName();

    protected EventBusHandlerImpl mEventBusHandler;

    /**
     * Subscription happens inside this constructor, before subclass constructors run, so events
     * can arrive before subclass fields are set.
     */
    public BaseEventReceiver(final EventBusHandler eventBusHandler) {
        if (eventBusHandler instanceof EventBusHandlerImpl) {
            mEventBusHandler = (EventBusHandlerImpl) eventBusHandler;
            subscribeToEvents();
        } else {
            // With any other handler type mEventBusHandler stays null and nothing is subscribed;
            // unsubscribe() then throws NullPointerException.
            Log.e(TAG, "Param eventBusHandler expected to be of type EventBusHandlerImpl");
        }
    }

    /**
     * This method will unsubscribe the event receiver from all events. Any operation to result
     * in new events being sent after calling this method would not result in receiving an event.
     */
    public void unsubscribe() {
        mEventBusHandler.unsubscribeFromAllEvents(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Remove any references to this object held by the event bus.
        unsubscribe();
    }

    /**
     * Get the list of events and subscribe to the list of events.
     */
    private void subscribeToEvents() {
        // Only BadAssetPasswordEvent is subscribed; a subclass handler for any other event type is
        // never called until its type is added here.
        final List<EventType> eventTypes = Arrays.asList(
                EventType.BadAssetPasswordEvent
        );

        for (EventType e : eventTypes) {
            mEventBusHandler.subscribeToEvent(this, e);
        }
    }
}
