/*
 * Wraps a CoreViewModelCompletionCallback so that completion results are delivered through
 * LiveData tied to a lifecycle owner.
 */
package com.ixvetix.core.platform.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult

internal class CoreViewModelCompletionCallbackDelegate(
    private val callback: CoreViewModelCompletionCallback,
    private val lifecycleOwner: LifecycleOwner,
    private val dataHolder: MutableLiveData<CoreViewModelCompletionResult> = MutableLiveData(),
) : CoreViewModelCompletionCallback() {

    init {
        // Observing from init requires construction on the main thread; results arrive only while
        // the owner is at least STARTED, and a newer result replaces one that was not yet
        // delivered.
        dataHolder.observe(lifecycleOwner) {
            callback.onComplete(it)
        }
    }

    override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
        // Null results are dropped; assigning value must happen on the main thread.
        completionResult?.let { dataHolder.value = it }
    }
}
