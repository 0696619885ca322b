/*
 * Shows a titled list of explore rows fed by a view model that is fetched from a shared factory
 * under the fragment's scope string. The view model is looked up in onViewCreated, observed
 * between onStart and onStop, asked to load in onStart, and destroyed in onDestroyView, so the
 * scope must be set through newInstance before the view is created. State changes arrive through
 * an inner callback, which checks the scope and attachment and then either sets the label or
 * rebuilds every row through updateUI. Taps on a row report its position back to the view model.
 */
package com.ixvetix.home.personalproductfeed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.builders.ListItemViewBuilder
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PPFExploreComponentData
import com.ixvetix.core.PPFExploreComponentViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * [IRobotBaseFragment] subclass to display explore products list feature.
 * Use the [ExploreProductsFragment.newInstance] factory method to create an instance of this
 * fragment.
 *
 * @see IRobotBaseFragment
 */
class ExploreProductsFragment : IRobotBaseFragment() {

    private lateinit var exploreProductsViewModel: PPFExploreComponentViewModel
    private val exploreProductsViewStateObserver = ExploreProductsViewModelCallback()
    private lateinit var rowsContainer: LinearLayout
    private lateinit var parentContainer: LinearLayout
    private lateinit var exploreProductsTextView: CustomTextView

    /**
     * Scope key used both to fetch and to destroy the view model, and compared against each
     * change's scopeId so that changes for other scopes are ignored.
     */
    private var viewModelScope: String by FragmentArgumentDelegate()

    private inner class ExploreProductsViewModelCallback : CoreViewModelCallback() {

        // Log tags are limited to 23 characters
        private val SHORT_CLASS_TAG: String
            get() = ExploreProductsViewModelCallback::class.java.simpleName.let {
                // The callback's simple name has 32 characters, so the tag becomes its first 23; a
                // shorter name would pass unchanged.
                if (it.length > 23) it.substring(0, 23) else it
            }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId == null) {
                mLog.e(SHORT_CLASS_TAG, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
                return
            }

            // Changes for another scope, or ones arriving while the fragment is not fully added,
            // are logged and dropped before any view is touched.
            if (viewModelScope != changeId.scopeId || !isFullyAddedToActivity()) {
                mLog.w(SHORT_CLASS_TAG, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                return
            }

            with(exploreProductsViewModel.currentState()) {
                // configuration is matched as exact strings: "Loading" only updates the label,
                // "Ready" rebuilds the rows from exploreComponents, and anything else is only
                // logged.
                when (configuration) {
                    "Loading" -> {
                        exploreProductsTextView.text = exploreProductsLabelText
                    }

                    "Ready" -> {
                        updateUI(exploreComponents)
                    }

                    else -> {
                        mLog.w(SHORT_CLASS_TAG, "[onViewStateChanged] Unhandled configuration: ${configuration}")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rows from scratch on each call, so two calls with the same list leave one set
     * of rows. An empty list leaves the rows cleared and hides the whole section. Otherwise each
     * item becomes a one-line row added in list order; for example, a list of three yields rows at
     * positions 0, 1 and 2.
     */
    fun updateUI(list: ArrayList<PPFExploreComponentData>) {

        // Return immediately if the fragment has no Context
        val ctx: Context = context ?: return

        rowsContainer.removeAllViews()
        if (list.isEmpty()) {
            parentContainer.visibility = View.GONE
            return
        }

        parentContainer.visibility = View.VISIBLE

        // Every start image is forced to this square size with unfiltered scaling, whatever its
        // own aspect ratio. An id that getImage cannot resolve gives a row with no start image.
        val imageSize: Int = resources.getDimensionPixelSize(R.dimen.explore_products_row_image_size)
        list.forEachIndexed { index, data ->
            ListItemViewBuilder.generateListItemView(
                ctx,
                ListItemViewBuilder.ListItemStyle.ONE_LINE,
                headingText = data.text,
                componentTag = data.tag,
                startImage = DynamicResourcesUtils.getImage(ctx, data.imageId)?.let {
                    BitmapDrawable(
                        ctx.resources,
                        Bitmap.createScaledBitmap(it, imageSize, imageSize, false)
                    )
                }
            ).apply {
                // The new margin params keep the builder's width and height but drop its other
                // layout settings, in order to add the top spacing between rows.
                layoutParams = ViewGroup.MarginLayoutParams(
                    layoutParams.width,
                    layoutParams.height
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.large_margin)
                }

                // Reports the row's position in the list given to this call, not any id taken from
                // the item.
                setOnClickListener { exploreProductsViewModel.onRowSelected(index) }
            }.also {
                rowsContainer.addView(it, index)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_explore_products, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        exploreProductsViewModel =
            viewModelFactory.getViewModel(PPFExploreComponentViewModel.getTypeName(), viewModelScope)
                    as PPFExploreComponentViewModel

        rowsContainer =
            view.getViewOrError(R.id.rowsContainer)
        parentContainer =
            view.getViewOrError(R.id.parentContainer)
        exploreProductsTextView =
            view.getViewOrError(R.id.exploreProductsTextView)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before loadData is called, so changes raised during that call
        // can reach it.
        exploreProductsViewModel.registerObserver(exploreProductsViewStateObserver)
        exploreProductsViewModel.loadData()
    }

    override fun onStop() {
        exploreProductsViewModel.unregisterObserver(exploreProductsViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // The view model is removed from the factory together with each view; the next
        // onViewCreated fetches one again under the same scope.
        viewModelFactory.destroyViewModel(PPFExploreComponentViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of [ExploreProductsFragment].
         *
         * @param viewModelScope A [String] description of the Scope
         * of this Fragment's [PPFExploreComponentViewModel].
         * This [String] is used to retrieve the corresponding [PPFExploreComponentViewModel] from the
         * view model factory.
         * @return A new instance of [ExploreProductsFragment]
         */
        @JvmStatic
        fun newInstance(viewModelScope: String): ExploreProductsFragment =
            ExploreProductsFragment().apply {
                this.viewModelScope = viewModelScope
            }
    }
}
