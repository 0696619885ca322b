/*
 * Renders a list of selectable products inside a modal flow, driven by a view model obtained from
 * the registry's factory under this fragment's scope id. onViewCreated creates the view model
 * once, onStart registers the callback and then calls load, and onStop unregisters it, so state
 * changes reach the fragment only while it is started. Each change whose identifier matches this
 * scope and type is routed by the state's configuration: "Loading" updates the modal header and
 * "Ready" rebuilds the list. Tapping a row reports its index to the view model and finishes the
 * current flow.
 */
package com.ixvetix.home.schedule.product

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.ProductSelectorListViewModel
import com.ixvetix.core.ProductSelectorListViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class ProductSelectorListFragment : BaseToolbarFragment() {

    /**
     * Set by newInstance; it is the key used both to create the view model in initViewModel and to
     * filter incoming changes in ViewModelCallback.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    private var productSelectorListViewModel: ProductSelectorListViewModel? = null

    private val viewModelCallback = ViewModelCallback()

    private var contentBlockListView: ContentBlockListView? = null
    /**
     * The list spans the full width but only as tall as its content, inside a vertical container
     * that fills the parent; the list reference is kept because updateView builds into it later.
     */
    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()

        return ContentBlockListView(context).let {
            contentBlockListView = it
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                orientation = LinearLayout.VERTICAL
                addView(contentBlockListView)
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

    }

    private fun initViewModel() {


        // A view model already held by this fragment instance is kept, so a second onViewCreated
        // on the same instance does not create another.
        if (productSelectorListViewModel == null) {

            val viewModelFactory = RegistryService.getInstance().viewModelFactory
                ?: throw IllegalArgumentException("View model factory doesn't exist.")

            // Whatever is registered under this type and scope is destroyed before createViewModel
            // runs, so each creation here starts from a new view model.
            viewModelFactory.destroyViewModel(
                ProductSelectorListViewModel.getTypeName(),
                scopeId
            )

            // A missing factory, a null result or a result of another type all end in
            // IllegalArgumentException.
            val productSelectorListFragmentVM = viewModelFactory.createViewModel(
                ProductSelectorListViewModel.getTypeName(), scopeId, arrayListOf(""), "DEFAULT_VIEW_STATE", null
            ) as? ProductSelectorListViewModel
                ?: throw IllegalArgumentException("Cannot create product selector list view model.")

            productSelectorListViewModel = productSelectorListFragmentVM

            // Passes on the component and delegate that ProductSelectorListUIComponent supplies
            // through setComponent, so the view model can send events back to that component.
            productSelectorListViewModel?.setComponentEventDelegate(mComponent,mComponentEventDelegate)

        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load means changes raised while loading already reach
        // viewModelCallback.
        productSelectorListViewModel?.registerObserver(viewModelCallback)
        productSelectorListViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so each start and stop cycle adds and removes
        // the callback once.
        productSelectorListViewModel?.unregisterObserver(viewModelCallback)
    }

    /**
     * Hides this fragment's own header bar and shows the state's title in the modal flow's header
     * instead, with the start control hidden. Returns without changes when there is no state yet
     * or no navigator.
     */
    private fun updateHeader() {
        showHeaderBar(false)
        val viewState: ProductSelectorListViewState = productSelectorListViewModel?.currentState() ?: return
        val navigator: FlowNavigationController = requireActivity().getNavigator() ?: return

        navigator.apply {
            updateModalFlowDetails(viewState.title, startControllerAction = {
                requireActivity().getNavigator()?.finishCurrentFlow()
            }, startControllerVisibility = View.GONE, contentDescription = viewState.title)
        }
    }

    private fun updateView() {
        val viewState = productSelectorListViewModel?.currentState() ?: return

        val contentBlockData = ArrayList<ContentBlockData>()

        // Each row's click handler captures its own i, so productSelected receives that row's
        // position in productSelectorItems; tapping the third row sends 2.
        for (i in 0 until viewState.productSelectorItems.count()) {
            val header = viewState.productSelectorItems[i].productName
            val productIcon = viewState.productSelectorItems[i].productIconId
            val leadingView = getLeadingView(productIcon)
            val accessory = arrayListOf(
                ContentBlockAccessory(
                    type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR
                )
            )

            contentBlockData.add(
                ContentBlockData(
                    title = header,
                    leadingView = leadingView,
                    accessories = accessory,
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            productSelectorListViewModel?.productSelected(i)
                            // Reports the selection first, then closes the modal flow.
                            requireActivity().getNavigator()?.finishCurrentFlow()
                        }
                    }
                )
            )
        }
        // All rows go into a single section with index 0, titled by productListTtile, and a
        // divider is shown above it.
        val contentBlockListData = ContentBlockListData(
            contentBlockData.toTypedArray(),
            section = Pair(0, viewState.productListTtile)
        ).also { it.showTopDivider = true }

        contentBlockListView?.build(contentBlockListData)
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            changeId?.let {
                // An identifier for another scope or another view model type is ignored; a null
                // identifier is not filtered and falls through to the state check.
                if (!(it.scopeId == this@ProductSelectorListFragment.scopeId && it.typeId == productSelectorListViewModel?.type)) return
            }
            // Any other configuration, or a missing state, leaves the screen unchanged.
            when (productSelectorListViewModel?.currentState()?.configuration) {
                "Loading" -> updateHeader()
                "Ready" -> updateView()
            }
        }
    }

    /**
     * Puts the bitmap from DynamicResourcesUtils for the given icon id into a row as tall as the
     * list-item dimension, with the icon centred vertically, so each row's leading view has the
     * same height.
     */
    private fun getLeadingView(productIconId: String): View {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dimensionPixelSize(R.dimen.product_selector_list_item_height)
            )
            val productIcon = ImageView(context).apply {
                setImageBitmap(DynamicResourcesUtils.getImage(context, productIconId))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = Gravity.CENTER_VERTICAL
                }
            }
            addView(productIcon)
        }
    }

    companion object {
        /**
         * Assigns scopeId on the new instance before it is shown, because initViewModel reads it
         * in onViewCreated.
         */
        @JvmStatic
        fun newInstance(scopeId: String): ProductSelectorListFragment {
            return ProductSelectorListFragment().apply {
                this.scopeId = scopeId
            }
        }
    }
}
