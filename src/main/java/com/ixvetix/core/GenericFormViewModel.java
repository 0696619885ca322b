package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**State Management for generic form based screens.
 */
public abstract class GenericFormViewModel extends CoreViewModel {
    /**
     * Static and native, so it answers without a proxy instance. The per-instance counterpart is
     * getType().
     */
    public static native String getTypeName();
    /**
     * @return Current forms state
     */
    public abstract GenericFormViewState currentState();

    /** Completes the form loading process and triggers a state update.
     * A form needs to be loaded before being used or presented
     */
    public abstract void load();

    /**Notifies the form view model that the more button on a specific row has been pressed
     * @param sectionIndex the specific section containing the row
     * @param rowIndex the specific row that was pressed
     */
    public abstract void moreButtonPressed(int sectionIndex, int rowIndex);

    /**Notifies the form view model that a specific row has been selected
     * @param sectionIndex the specific section containing the row
     * @param rowIndex the specific row that was pressed
     */
    public abstract void rowSelected(int sectionIndex, int rowIndex);

    /**Notifies the form view model that a specific text input has changed
     * @param sectionIndex         The section containing the specific row
     * @param rowIndex             The index for the row with user input
     * @param inputText            The text that the user has entered
     */
    public abstract void textInputChanged(int sectionIndex, int rowIndex, String inputText);

    /**Notifies the form view model that the footer button at a given index has been selected
     * @param footerIndex   The index of the footer button that was selected
     */
    public abstract void footerButtonSelected(int footerIndex);

    /**Notifies the form view model that the single selection value for a form row has changed
     * @param sectionIndex         The section containing the specific row
     * @param rowIndex             The index for the row containing the selectable value was changed
     * @param value                The selected value
     */
    public abstract void singleSelectionChanged(int sectionIndex, int rowIndex, int value);

    /**Notifies the form view model that a coordinator event has occurred
     * @param eventType The type of event that occurred
     * @param eventPayload The payload for the event
     */
    public abstract void handleCoordinatorEvent(String eventType, String eventPayload);

    /**Notifies the form view model that the select coordinator has posted a result
     * @param requestCode The request code used to create the launch parcel
     * @param resultCode The uniquely identify the return parcel associated with a launch parcel
     * @param data Any data that has been requested for return via the coordinator
     */
    public abstract void resultDataReceived(int requestCode, int resultCode, String data);

    /**Notifies the view model that the alert dialog's positive button has been pressed. **/
    public abstract void alertDialogPositiveButtonPressed();

    /**Notifies the view model that the alert dialog's negative button has been pressed. **/
    public abstract void alertDialogNegativeButtonPressed();

    /**Notifies the view model that the footer button at a given index has been pressed
     * @param footerIndex The pressed index
     * @param footerData  Data to return to the calling screen
     */
    public abstract void footerButtonPressed(int footerIndex, String footerData);

    /**Notified the view model that the processing complete animation has finished **/
    public abstract void processingCompleteAnimationCompleted();

    /**
     * The Java side of a native view model. Every method forwards nativeRef and its arguments
     * unchanged to the matching native_ method. The proxy holds no form state itself, only the
     * handle and the destroyed flag.
     */
    public static final class CppProxy extends GenericFormViewModel
    {
        /**
         * Handle to the native object. It is final and never zero, since the constructor rejects
         * zero before storing it.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can create a proxy. The zero check comes
         * first, so NativeObjectManager never registers a null handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last, once nativeRef is checked and stored. NativeObjectManager
            // ties the native object's lifetime to this proxy, so the handle is released after the
            // proxy becomes unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, and takes the raw handle rather than this proxy, so the native object can be
         * released without the Java object.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public GenericFormViewState currentState()
        {
            // Nothing is cached on the Java side. Every call asks the native object again, so two
            // calls can return different states.
            return native_currentState(this.nativeRef);
        }
        private native GenericFormViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        @Override
        public void moreButtonPressed(int sectionIndex, int rowIndex)
        {
            // Section and row indexes are passed as given. No range check is done on the Java
            // side.
            native_moreButtonPressed(this.nativeRef, sectionIndex, rowIndex);
        }
        private native void native_moreButtonPressed(long _nativeRef, int sectionIndex, int rowIndex);

        @Override
        public void rowSelected(int sectionIndex, int rowIndex)
        {
            native_rowSelected(this.nativeRef, sectionIndex, rowIndex);
        }
        private native void native_rowSelected(long _nativeRef, int sectionIndex, int rowIndex);

        @Override
        public void textInputChanged(int sectionIndex, int rowIndex, String inputText)
        {
            native_textInputChanged(this.nativeRef, sectionIndex, rowIndex, inputText);
        }
        private native void native_textInputChanged(long _nativeRef, int sectionIndex, int rowIndex, String inputText);

        @Override
        public void footerButtonSelected(int footerIndex)
        {
            // footerIndex is passed as given. footerButtonPressed is a separate call that also
            // carries footerData.
            native_footerButtonSelected(this.nativeRef, footerIndex);
        }
        private native void native_footerButtonSelected(long _nativeRef, int footerIndex);

        @Override
        public void singleSelectionChanged(int sectionIndex, int rowIndex, int value)
        {
            native_singleSelectionChanged(this.nativeRef, sectionIndex, rowIndex, value);
        }
        private native void native_singleSelectionChanged(long _nativeRef, int sectionIndex, int rowIndex, int value);

        @Override
        public void handleCoordinatorEvent(String eventType, String eventPayload)
        {
            native_handleCoordinatorEvent(this.nativeRef, eventType, eventPayload);
        }
        private native void native_handleCoordinatorEvent(long _nativeRef, String eventType, String eventPayload);

        @Override
        public void resultDataReceived(int requestCode, int resultCode, String data)
        {
            // requestCode should match the one used when the launch was started. The data string
            // is passed as is.
            native_resultDataReceived(this.nativeRef, requestCode, resultCode, data);
        }
        private native void native_resultDataReceived(long _nativeRef, int requestCode, int resultCode, String data);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void footerButtonPressed(int footerIndex, String footerData)
        {
            native_footerButtonPressed(this.nativeRef, footerIndex, footerData);
        }
        private native void native_footerButtonPressed(long _nativeRef, int footerIndex, String footerData);

        @Override
        public void processingCompleteAnimationCompleted()
        {
            native_processingCompleteAnimationCompleted(this.nativeRef);
        }
        private native void native_processingCompleteAnimationCompleted(long _nativeRef);

        /**
         * The methods from here down implement CoreViewModel and forward to the native side the
         * same way as the form methods above.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            // The callback object is handed to the native side. Pass that same object to
            // unregisterObserver to stop notifications.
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
            // The saved state is produced on the native side and returned as an opaque string.
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent forComponent, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, forComponent, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent forComponent, UIComponentEventDelegate eventDelegate);

        @Override
        public void alertDialogResponse(String type, String data)
        {
            native_alertDialogResponse(this.nativeRef, type, data);
        }
        private native void native_alertDialogResponse(long _nativeRef, String type, String data);
    }
}
