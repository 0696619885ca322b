/*
 * Shows the permissions fragment full-screen after asking the factory to create a
 * PermissionsViewModel under the "Permissions" scope. When the view model reports completion, the
 * activity destroys that view model and returns its result code as the activity result. It then
 * removes the fragment at once and finishes.
 */
package com.ixvetix.home.ui.permissions

import android.os.Bundle
import com.ixvetix.common.logging.Log
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.PermissionsViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.home.BaseFragmentActivity

/**
 * The same scope string is used to create and destroy the view model, to build the fragment and as
 * the log tag.
 */
private const val VIEW_MODEL_SCOPE = "Permissions"

class PermissionHostActivity : BaseFragmentActivity() {

    private var permissionsFragment =
        PermissionsFragment.newInstance(VIEW_MODEL_SCOPE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creation is requested before the fragment transaction, and commit() runs later, so the
        // request is made before the fragment attaches.
        RegistryService.getInstance().viewModelFactory.createViewModel(PermissionsViewModel.getTypeName(), VIEW_MODEL_SCOPE, arrayListOf(""), "", object : CoreViewModelCompletionCallback() {
            override fun onComplete(completionResult: CoreViewModelCompletionResult) {
                Log.globalLogger.d(VIEW_MODEL_SCOPE, "Completed: " + completionResult.resultCode())

                RegistryService.getInstance().viewModelFactory.destroyViewModel(PermissionsViewModel.getTypeName(), VIEW_MODEL_SCOPE)

                setResult(completionResult.resultCode())
                // Allowing state loss avoids an IllegalStateException if completion arrives after
                // the activity state was saved; the removal runs synchronously before finish().
                supportFragmentManager
                    .beginTransaction()
                    .remove(permissionsFragment)
                    .commitNowAllowingStateLoss()

                finish()
            }
        })

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, permissionsFragment)
            .commit()
    }
}
