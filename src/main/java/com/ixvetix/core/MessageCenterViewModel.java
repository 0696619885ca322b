/*
 * Defines the operations a message center screen drives: loading, reading the current view state,
 * filtering by object identifier, reacting to message and navigation events, and resolving
 * per-item view data. The abstract class holds no Java logic. Its nested CppProxy is the concrete
 * implementation: it holds a nonzero native handle and forwards every call, including the
 * CoreViewModel methods, to a private native method with that handle as the first argument.
 * Results and null handling are therefore decided in native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This view model provides the backing data for a notification
 * center UI container.
 */
public abstract class MessageCenterViewModel extends CoreViewModel {
    /**
     * Static and native, so it is answered without any instance or handle, unlike getType on the
     * proxy, which goes through the instance's nativeRef.
     */
    public static native String getTypeName();

    public abstract void load();

    /**
     * Returns a MessageCenterViewState whose equals and hashCode dereference every descriptor
     * field except the header, so a state with a null settings, no-messages or list descriptor
     * throws when compared or hashed.
     */
    public abstract MessageCenterViewState currentState();

    /**
     * Filter all the notifications by a specified notifiable object identifier.
     *
     * @param oid Filter all the notifications by a specified notifiable object
     * identifier
     */
    public abstract void filter(String oid);

    public abstract void clearFilter();

    public abstract void navigationActionPressed();

    public abstract void messageSelected(String messageId);

    public abstract void deleteMessage(String messageId);

    public abstract void dismissMessage(String messageId);

    public abstract void accessNotificationSettingsPressed();

    public abstract void submitMapRecommendationResult(MapRecommendationResult result);

    /**
     * Resolves a single view descriptor element needed for the view configuration
     * of one notification center item.
     *
     * @param messageId Message identifier
     */
    public abstract NotificationCenterDataItem getNotificationCenterDataItem(String messageId);

    /**
     * Resolves the notification ID and view descriptor elements for the active
     * notification center item.
     */
    public abstract NotificationCenterDataItem getActiveNotificationCenterDataItem();

    /**
     * Should be called when a notification center item view is shown with the
     * notification center item ID.
     *
     * @param messageId Message identifier
     */
    public abstract void notificationItemViewed(String messageId);

    /**
     * Should be called when the active notification center item is dismissed.
     */
    public abstract void activeNotificationItemDismissed();

    /**
     * Every override here is a single line that passes its arguments unchanged to a private native
     * method with the native_ prefix, putting nativeRef first; nothing is checked or stored in
     * Java beyond the handle.
     */
    public static final class CppProxy extends MessageCenterViewModel
    {
        /**
         * Handle of the native object this proxy speaks for; it is fixed at construction, never
         * zero, and is the first argument of every native call below.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before anything is stored or registered, so no proxy
            // exists with a zero nativeRef and no native call receives zero from one.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last, after the field is set, so NativeObjectManager only ever
            // sees a proxy whose handle passed the check.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so it acts on a raw nativeRef without needing a
         * proxy instance; no method in this class calls it.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        @Override
        public MessageCenterViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native MessageCenterViewState native_currentState(long _nativeRef);

        @Override
        public void filter(String oid)
        {
            // The oid value goes to native code as is; a null or empty identifier is not
            // intercepted here.
            native_filter(this.nativeRef, oid);
        }
        private native void native_filter(long _nativeRef, String oid);

        @Override
        public void clearFilter()
        {
            native_clearFilter(this.nativeRef);
        }
        private native void native_clearFilter(long _nativeRef);

        @Override
        public void navigationActionPressed()
        {
            native_navigationActionPressed(this.nativeRef);
        }
        private native void native_navigationActionPressed(long _nativeRef);

        @Override
        public void messageSelected(String messageId)
        {
            // As with deleteMessage and dismissMessage, the identifier is not checked before it
            // crosses into native code.
            native_messageSelected(this.nativeRef, messageId);
        }
        private native void native_messageSelected(long _nativeRef, String messageId);

        @Override
        public void deleteMessage(String messageId)
        {
            native_deleteMessage(this.nativeRef, messageId);
        }
        private native void native_deleteMessage(long _nativeRef, String messageId);

        @Override
        public void dismissMessage(String messageId)
        {
            native_dismissMessage(this.nativeRef, messageId);
        }
        private native void native_dismissMessage(long _nativeRef, String messageId);

        @Override
        public void accessNotificationSettingsPressed()
        {
            native_accessNotificationSettingsPressed(this.nativeRef);
        }
        private native void native_accessNotificationSettingsPressed(long _nativeRef);

        @Override
        public void submitMapRecommendationResult(MapRecommendationResult result)
        {
            native_submitMapRecommendationResult(this.nativeRef, result);
        }
        private native void native_submitMapRecommendationResult(long _nativeRef, MapRecommendationResult result);

        @Override
        public NotificationCenterDataItem getNotificationCenterDataItem(String messageId)
        {
            // The returned item comes straight from native code; whether it can be null for an
            // unknown messageId is not decided in Java.
            return native_getNotificationCenterDataItem(this.nativeRef, messageId);
        }
        private native NotificationCenterDataItem native_getNotificationCenterDataItem(long _nativeRef, String messageId);

        @Override
        public NotificationCenterDataItem getActiveNotificationCenterDataItem()
        {
            // Takes no identifier, since the proxy keeps no state; which item is active is known
            // only on the native side, which activeNotificationItemDismissed also addresses.
            return native_getActiveNotificationCenterDataItem(this.nativeRef);
        }
        private native NotificationCenterDataItem native_getActiveNotificationCenterDataItem(long _nativeRef);

        @Override
        public void notificationItemViewed(String messageId)
        {
            native_notificationItemViewed(this.nativeRef, messageId);
        }
        private native void native_notificationItemViewed(long _nativeRef, String messageId);

        @Override
        public void activeNotificationItemDismissed()
        {
            native_activeNotificationItemDismissed(this.nativeRef);
        }
        private native void native_activeNotificationItemDismissed(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            // The callback object crosses into native code as is; no Java-side list of observers
            // is kept here.
            native_registerObserver(this.nativeRef, callback);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public void unregisterObserver(CoreViewModelCallback callback)
        {
            native_unregisterObserver(this.nativeRef, callback);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        @Override
        public void alertDialogResponse(String alertIdentifier, String responseIdentifier)
        {
            native_alertDialogResponse(this.nativeRef, alertIdentifier, responseIdentifier);
        }
        private native void native_alertDialogResponse(long _nativeRef, String alertIdentifier, String responseIdentifier);
    }
}
