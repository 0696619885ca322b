/*
 * Shows a favorites shelf for one asset. On start it creates a FavoriteListViewModel and a
 * FavoriteShelfFragment under a scope id built from mAssetId, and on finish it destroys that view
 * model. The view model reports back through the inner completion callback. That callback ignores
 * results from other scopes and maps each result code to a step: the favorite list flow, a
 * favorite editor component, or a dialog.
 */
package com.ixvetix.home.favorite.shelf

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.appmain.shelves.favorite.FavoriteShelfFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.favorite.FavoriteListFragment
import java.lang.ref.WeakReference

class FavoriteShelfUIComponent constructor(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    private var favoriteViewModel: FavoriteListViewModel? = null
    private var favoriteShelfFragment: WeakReference<FavoriteShelfFragment>? = null
    private var shelfFragment: FavoriteShelfFragment? = null
    /**
     * Kept in a field so that this single callback instance is the one handed to the view model
     * factory in start.
     */
    private val favoriteViewModelCompletion = FavoriteListViewModelCompletion()

    private inner class FavoriteListViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.also { result ->
                result.typeId == this@FavoriteShelfUIComponent.favoriteViewModel?.type
                // Drops results meant for another shelf: for mAssetId "42" only results whose
                // scope id is "FavoriteShelf-42" are handled.
                if (result.scopeId != this@FavoriteShelfUIComponent.getFinalScopeId()) {
                    return
                }
                // 1 opens the favorite list, 2 and 3 open the favorite editor
                when (result.resultCode()) {
                    // If the context is not an IRobotBaseActivity or has no navigator, code 1 does
                    // nothing.
                    1 -> (context as? IRobotBaseActivity)?.navigator?.let {
                        it.startFlow(
                            FavoriteListFragment.newInstance(mAssetId),
                            "FavoriteList"
                        )
                    }

                    // The editor is created through the shared registry with this shelf's asset
                    // ids and the result's raw payload, reuses this component's event delegate and
                    // is started on the same context.
                    2, 3 -> context?.let { ctx ->
                        // navigate to favorite editor fragment
                        val favoriteEditor = CommonUIComponentRegistry.getInstance()
                            .createComponent(
                                mAssetIds,
                                "favorite-editor-v2",
                                result.payload().rawData()
                            )
                            .apply {
                                setEventDelegate(mComponentDelegate)
                                start(ctx)
                            }
                    }

                    else -> context?.let {
                        // Any other result code only shows a dialog whose OK button just dismisses
                        // it.
                        AlertDialog.Builder(it)
                            .setMessage("This option will be available soon!")
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                }
            } ?: run {
                // Android log tags are limited to 23 characters
                val simpleName = FavoriteListViewModelCompletion::class.java.simpleName
                val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                Log.w(
                    tag,
                    "[CoreViewModelCompletionCallback] completionResult: Not expecting result to be null. Ignoring!"
                )
            }
        }
    }

    /**
     * Joins the scope constant and mAssetId with a dash, e.g. "FavoriteShelf-42". View model
     * creation and destruction, the fragment and the result filter all depend on this returning
     * the same value.
     */
    private fun getFinalScopeId():String{
        return VIEW_MODEL_SCOPE + "-" + mAssetId
    }

    override fun getFragment(): FavoriteShelfFragment? {
        // Null until start has run.
        return this.favoriteShelfFragment?.get()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun start(context: Context) {
        super.start(context)
        // The view model is scoped to the registry's active assets, not to the assetIds passed to
        // this component.
        val assets: ArrayList<String> = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val modelFactory = RegistryService.getInstance().viewModelFactory
        this.favoriteViewModel = modelFactory.createViewModel(
            FavoriteListViewModel.getTypeName(),
            getFinalScopeId(),
            assets,
            "DEFAULT_VIEW_STATE",
            favoriteViewModelCompletion
        ) as? FavoriteListViewModel
        this.favoriteViewModel?.setComponentEventDelegate(this, mComponentDelegate)

        // The as? cast gives null for an unexpected type, so a failed creation skips the delegate
        // step and then surfaces here as an exception.
        if (this.favoriteViewModel == null) {
            throw IllegalArgumentException("Cannot create FavoriteListViewModel")
        }

        // A strong reference is kept as well, so the fragment stays reachable for getFragment().
        val fragment = FavoriteShelfFragment.newInstance(getFinalScopeId())
        shelfFragment = fragment
        favoriteShelfFragment = WeakReference(fragment)
    }

    override fun finish() {
        // Destroyed before super.finish, with the same type name and scope id that start used to
        // create it.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            FavoriteListViewModel.getTypeName(),
            getFinalScopeId()
        )
        super.finish()
    }

    companion object {
        private const val VIEW_MODEL_SCOPE = "FavoriteShelf"
    }
}
