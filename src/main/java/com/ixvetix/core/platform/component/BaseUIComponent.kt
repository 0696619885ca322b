package com.ixvetix.core.platform.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.extensions.getStringExtraOrDefault
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.utility.WeakRef
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseActivity

abstract class BaseUIComponent(
    mAssetIds: ArrayList<String>,
    /** The payload to initialize the UI displayed */
    protected var mUIPayload: String,
) : UIComponent() {

    /**
     * Every component registers for this same action, so each registered component receives every
     * event and handleBroadcast must filter by componentType.
     */
    companion object {
        /**
         * The intent action used to broadcast events between the caller of the ui component
         * and this ui component
         */
        private const val BROADCAST_INTENT_ACTION = "com.ixvetix.ui.event.delegate"

        private const val TAG = "BaseUIComponent"
    }

    /** The AssetId associated with this Feature */
    var mAssetIds: ArrayList<String> = mAssetIds
        protected set

    /** An optional UIComponentDelegate implemented by the caller of the ui component. */
    protected var mComponentDelegate: UIComponentEventDelegate? = null
    /**
     * Throws NoSuchElementException when mAssetIds is empty.
     */
    protected fun getMAssetId(): String = mAssetIds.first()

    protected val mAssetId: String
        @JvmName("assetIdOfComponent") get() = getMAssetId()

    /**
     * The empty check keeps getMAssetId from being called on an empty list during construction.
     */
    protected val mLog: ILogger =
        if (mAssetIds.isEmpty()) {
            Log.getGlobalLogger()
        } else {
            Log.getAssetLogger(getMAssetId())
        }

    private val mBroadcastReceiver = UIComponentBroadcastReceiver()

    /** The manager the receiver was registered with, kept so it can be unregistered later. */
    private var mBroadcastManager: LocalBroadcastManager? = null

    /**
     * Set by start and cleared by finish. While it is null, registerBroadcast does nothing.
     */
    private var registerContext: Context? by WeakRef()

    protected fun getContext(): Context? = registerContext

    protected val context: Context?
        @JvmName("contextOfComponent") get() = registerContext

    var navigator: FlowNavigationController? by WeakRef()
        private set

    fun getPayload(): String {
        return mUIPayload
    }

    protected val payload: String
        @JvmName("payloadOfComponent") get() = mUIPayload

    /**
     * Call before registerBroadcast or subscribeModalFlowFinishedListener. Until then the context
     * and navigator are null and those calls do nothing.
     */
    open fun start(context: Context) {
        registerContext = context

        // The navigator is only set for an IRobotBaseActivity. For other contexts it keeps its
        // previous value, which starts as null.
        if (context is IRobotBaseActivity) {
            navigator = (registerContext as IRobotBaseActivity).getNavigator()
        }

        mLog.remotely(
            TAG,
            "[Platform] Component started: ${this::class.java.simpleName}_$mAssetIds",
            null,
        )
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        mComponentDelegate = delegate
    }

    /**
     * Kept as one instance so the unsubscribe call passes the same listener object that the
     * subscribe call passed.
     */
    private val modalFlowFinishedListener = {
        finish()
    }

    fun subscribeModalFlowFinishedListener() {
        navigator?.subscribeModalFlowFinishedListener(modalFlowFinishedListener)
    }

    fun unsubscribeModalFlowFinishedListener() {
        navigator?.unsubscribeModalFlowFinishedListener(modalFlowFinishedListener)
    }

    protected fun registerBroadcast() {
        registerContext?.let {
            val intentFilter = IntentFilter(BROADCAST_INTENT_ACTION)
            mBroadcastManager = LocalBroadcastManager.getInstance(it)
            mBroadcastManager?.registerReceiver(mBroadcastReceiver, intentFilter)
            mLog.d(TAG, "Broadcast for UI Component registered!")
        }
    }

    protected fun unregisterBroadcast() {
        mBroadcastManager?.unregisterReceiver(mBroadcastReceiver)
        mBroadcastManager = null
    }

    open fun getFragment(): Fragment? {
        return null
    }

    /**
     * Call this method when this component is no longer being displayed or used.
     */
    open fun finish() {
        // Unregisters from the manager the receiver was registered with.
        unregisterBroadcast()
        registerContext = null
        unsubscribeModalFlowFinishedListener()

        mLog.d(TAG, "Broadcast for UI Component un-registered!")
        mLog.remotely(
            TAG,
            "[Platform] Component finished : ${this::class.java.simpleName}_$mAssetIds",
            null,
        )
    }

    /**
     * The implementor is expected to use this method to get the
     * UI response payload.
     *
     * @param componentType the type of the UI component from which
     *                      this broadcast is received
     * @param eventType the delegate event associated with the broadcast
     * @param receivedPayload The response payload
     */
    protected abstract fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?)

    /**
     * Does nothing by default. Events arrive through handleBroadcast instead.
     */
    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
    }

    inner class UIComponentBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The payload may be null when the extra is absent.
            val payloadString = intent.getStringExtra("UI_COMPONENT_DONE_PAYLOAD")
            val componentId = intent.getStringExtraOrDefault("UI_COMPONENT_TYPE")
            val eventType = intent.getStringExtraOrDefault("UI_DELEGATE_EVENT_TYPE")

            handleBroadcast(componentId, eventType, payloadString)
        }
    }
}
