/*
 * Wraps a CoreViewModelCallback so that view-state changes reach it through LiveData tied to a
 * lifecycle owner.
 */
package com.ixvetix.core.platform.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier

internal class CoreViewModelCallbackDelegate(
    private val callback: CoreViewModelCallback,
    private val lifecycleOwner: LifecycleOwner,
    private val dataHolder: MutableLiveData<CoreViewModelIdentifier> = MutableLiveData(),
) : CoreViewModelCallback() {

    init {
        // Registering in init means the delegate must be built on the main thread; the wrapped
        // callback gets values only while the owner is at least STARTED, and then only the latest
        // one.
        dataHolder.observe(lifecycleOwner) {
            callback.onViewStateChanged(it)
        }
    }

    override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
        // Null ids are dropped; setting value directly requires the main thread.
        changeId?.let { dataHolder.value = it }
    }
}
