/*
 * Shows a list of favorites backed by a FavoriteListViewModel that a registry-provided factory
 * creates. The lifecycle sets things up in order: generateMainView builds the list component,
 * onViewCreated adds the header buttons, and onActivityCreated replaces any view model in the
 * scope and attaches an adapter to the component. onStart registers the callback and loads, and
 * onStop unregisters it. The view model reports changes to the inner callback, which reads the
 * current state and switches on its configuration string to update the header and list, show
 * dialogs or menus, or navigate back. Taps on header buttons, cards and trailing buttons are
 * passed to view model action methods.
 */
package com.ixvetix.home.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.view.cards.BaseAddCardView
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.ExpandableCardView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.favorite.card.FavoriteListCardViewHolder
import com.ixvetix.home.favorite.card.FavoriteListCardViewListener
import com.ixvetix.home.favorite.list.FavoriteListAdapter
import com.ixvetix.home.favorite.list.FavoriteListComponent
import com.ixvetix.home.favorite.list.FavoriteListComponentImpl
import com.ixvetix.home.fragments.BaseToolbarFragment

class FavoriteListFragment : BaseToolbarFragment(),
                             FavoriteListCardViewListener,
                             FavoriteListCardViewHolder.OnTrailingButtonClickListener {

    companion object {
        /**
         * Used to create the view model, to destroy it and to filter callback events, so all three
         * refer to the same scoped instance.
         */
        const val VIEW_MODEL_SCOPE = "FavoriteList"

        @JvmStatic
        fun newInstance(assetId: String): FavoriteListFragment {
            return FavoriteListFragment().apply {
                this.assetId = assetId
            }
        }
    }

    private var favoriteListComponent: FavoriteListComponent? = null
    private var favoriteListAdapter: FavoriteListAdapter? = null
    private var addFavoriteButton: ImageButton? = null
    private var favoriteViewModel: FavoriteListViewModel? = null
    /**
     * A single instance is kept for the fragment's lifetime, so the object passed to
     * unregisterObserver in onStop is the same one registered in onStart.
     */
    private val favoriteViewModelCallback = FavoriteListViewModelCallback()
    private var assetId by FragmentArgumentDelegate<String>()

    /**
     * The component is the root view, and the fragment keeps a reference so onActivityCreated can
     * attach the adapter to it.
     */
    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View = FavoriteListComponentImpl(requireActivity()).also { component ->
        favoriteListComponent = component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initHeader()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireNotNull throws IllegalStateException with this message when the registry has no
        // factory.
        val viewModelFactory = requireNotNull(RegistryService.getInstance().viewModelFactory) {
            "View model factory doesn't exist." }
        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        // Clears whatever the factory holds for this type and scope before creating, so a repeated
        // onActivityCreated works with a newly created instance.
        destroyViewModel()
        favoriteViewModel = viewModelFactory
            .createViewModel(FavoriteListViewModel.getTypeName(), VIEW_MODEL_SCOPE, activeAssets, "DEFAULT_VIEW_STATE", null).let {
                // A factory result of a different type, or null, fails here instead of leaving
                // favoriteViewModel null.
                requireNotNull(it as? FavoriteListViewModel) {
                    "Cannot create favorite view model."
                }
            }

        // The adapter is built only when both the component and the view model exist, and the
        // fragment is passed twice because it is both the card listener and the trailing-button
        // listener.
        favoriteListComponent?.let {
            favoriteViewModel?.also { viewModel ->
                favoriteListAdapter = FavoriteListAdapter(viewModel, this, this).also { adapter ->
                    it.setFavoriteListAdapter(adapter)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load() so that state changes caused by loading reach
        // the callback.
        favoriteViewModel?.registerObserver(favoriteViewModelCallback)
        favoriteViewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        favoriteViewModel?.load()
    }

    override fun onStop() {
        // Unregistering before super.onStop means state changes made while the fragment is stopped
        // are not delivered, and the next onStart calls load() again.
        favoriteViewModel?.unregisterObserver(favoriteViewModelCallback)
        super.onStop()
    }

    private fun initHeader() {
        generateHeaderActionButton(R.drawable.ic_arrow_back).also {
            it.setOnClickListener {
                SingleClickHelper.onClick { onBackPressed() }
            }
        }.also {
            setController(it, HeaderNavigationController.Position.PINNED_START)
        }

        generateHeaderActionButton(R.drawable.ui_plus).also {
            it.setOnClickListener {
                // Only notifies the view model, and the resulting screen change arrives later as a
                // view state change.
                SingleClickHelper.onClick { favoriteViewModel?.newFavoritePressed() }
            }
        }.also {
            setController(it, HeaderNavigationController.Position.PINNED_END)
        }.also {
            // Replaces the back-button description that generateHeaderActionButton gives every
            // button it creates.
            it.contentDescription = it.context.getString(R.string.accessibility_new_favorite)
        }.also {
            // Kept so the callback can hide this button while the configuration is Loading.
            addFavoriteButton = it
        }
    }

    private fun updateHeaderDetails(title: String) {
        setTitle(title)
        allowScrollingTransition(true)
    }

    private fun generateHeaderActionButton(@DrawableRes iconResourceId: Int): ImageButton {
        return ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            // Every generated button starts with the back description, and callers that need
            // another one overwrite it.
            contentDescription = getString(R.string.back_button_title)
            setImageResource(iconResourceId)
        }
    }

    override fun onDestroy() {
        destroyViewModel()
        addFavoriteButton = null
        favoriteViewModel = null

        super.onDestroy()
    }

    private fun destroyViewModel() {
        // Uses the same type name and scope as creation, so it removes the instance this fragment
        // obtained.
        viewModelFactory.destroyViewModel(FavoriteListViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    override fun onCardViewClick(index: Int, view: BaseCardView) {
        // Tip and add cards both start a new favorite and expandable cards do nothing. Because
        // this when is a statement, any other BaseCardView subtype also does nothing.
        when (view) {
            is BaseTipCardView, is BaseAddCardView -> favoriteViewModel?.newFavoritePressed()
            is ExpandableCardView -> { } // expandable cards have no click action
        }
    }

    override fun onClick(position: Int) {
        // A trailing-button tap asks the view model for the context menu of that row, and the menu
        // is shown once the state becomes ContextMenu.
        favoriteViewModel?.accessContextMenuPressed(position, false)
    }

    /**
     * Inner class so it can reach the fragment's view model, views and dialog helpers.
     */
    inner class FavoriteListViewModelCallback : CoreViewModelCallback() {

        // Android log tags are limited to 23 characters
        private val tag: String
            get() = FavoriteListViewModelCallback::class.java.simpleName.let {
                // The simple name FavoriteListViewModelCallback has 29 characters, so the tag
                // becomes its first 23, FavoriteListViewModelCa.
                if (it.length > 23) it.substring(0, 23) else it
            }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            // Events that arrive while the fragment is not fully added are dropped, because the
            // branches below use requireContext, childFragmentManager and navigation.
            if (isFullyAddedToActivity(this@FavoriteListFragment)) {

                changeId?.let {
                    // Only changes for this screen's scope are handled, and other scopes are
                    // logged and ignored.
                    if (it.scopeId == VIEW_MODEL_SCOPE) {
                        favoriteViewModel?.currentState()?.let { viewState ->
                            mLog.d(tag, "[onViewStateChanged] View State: $viewState")

                            addFavoriteButton?.let {
                                // The add button is shown in every configuration except Loading,
                                // including Error and ContextMenu.
                                it.visibleOrGone(viewState.configuration != "Loading")
                            }

                            when (viewState.configuration) {
                                "Loading" -> {}
                                "Ready" -> {
                                    (DynamicResourcesUtils.getString(requireContext(), viewState.listHeaderTitle) ?: "").also {
                                        // A title resource that does not resolve gives an empty
                                        // title rather than null.
                                        updateHeaderDetails(it)
                                    }
                                    favoriteListComponent?.also {
                                        // The adapter reads its data from the view model, so it
                                        // refreshes only when the view model reports Ready.
                                        favoriteListAdapter?.updateList()

                                        viewState.scrollToFavoriteItemIndex?.also { index ->
                                            it.scrollToPosition(index)
                                            // After scrolling, the fragment tells the view model
                                            // that the requested index has been handled.
                                            favoriteViewModel?.scrolledToFavoriteItemIndex()
                                        }
                                    }
                                }
                                "Error" -> {
                                    // When errorDialog is null, the Error configuration shows
                                    // nothing.
                                    viewState.errorDialog?.also { error ->
                                        showAlertDialog(
                                            viewState = error,
                                            positiveButtonPressed = {
                                                error.positiveActionText?.also {
                                                    // Each button is forwarded only when the dialog has
                                                    // text for that action, so a button without text has
                                                    // no effect on the view model.
                                                    favoriteViewModel?.errorPositiveActionPressed()
                                                }
                                            },
                                            negativeButtonPressed = {
                                                error.negativeActionText?.also {
                                                    favoriteViewModel?.errorNegativeActionPressed()
                                                }
                                            },
                                            neutralButtonPressed = {
                                                error.neutralActionText?.also {
                                                    favoriteViewModel?.errorNeutralActionPressed()
                                                }
                                            },
                                            cancelAction = {
                                                if (error.isCancelable) {
                                                    // Cancelling counts as the negative action, but only
                                                    // for dialogs marked cancelable.
                                                    favoriteViewModel?.errorNegativeActionPressed()
                                                }
                                            })
                                    }
                                }
                                "ContextMenu" -> {
                                    // Each item string is both fields of its ModalMenuItem, and a
                                    // null item list gives an empty menu.
                                    arrayListOf<ModalMenuItem>().also { modalItems ->
                                        favoriteViewModel?.contextMenuItemsToDisplay?.also {
                                            it.forEach { item -> modalItems.add(ModalMenuItem(item, item)) }
                                        }
                                    }.also { menuItems ->
                                        showModalMenu(childFragmentManager,
                                            menuItems = menuItems,
                                            clickListener = object: ModalMenuClickListener {
                                                override fun onModalMenuItemSelected(itemIndex: Int) {
                                                    // itemIndex follows the order of
                                                    // contextMenuItemsToDisplay, because the menu was
                                                    // built from that list in order.
                                                    favoriteViewModel?.contextMenuItemPressed(itemIndex)
                                                }
                                            },
                                            cancelListener = object: ModalMenuCancelListener {
                                                override fun onModalMenuCancelled() {
                                                    favoriteViewModel?.contextMenuCancelPressed()
                                                }
                                            })
                                    }
                                }
                                "StartingFavorite" -> onBackPressed()
                                else -> mLog.d(tag, "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                            }
                        }
                    } else {
                        // Events for other scopes can reach this callback, and they are only
                        // logged.
                        mLog.d(tag, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                    }
                } ?: mLog.w(tag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            } else {
                // Such events are not queued, so the fragment shows state only from changes that
                // arrive after it is added.
                mLog.d(tag, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
            }
        }

    }

}
