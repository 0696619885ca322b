/*
 * Shows a generic info screen whose content comes from a GenericInfoScreenViewModel, which it gets
 * from viewModelFactory using a use-case type and scope id passed as fragment arguments.
 * onViewCreated creates the view model and the back-button header. onStart registers the state
 * observer and calls load, and onStop unregisters it, so state changes reach the fragment only
 * between start and stop. Each new view state is built into a view that replaces the previous one
 * in the RelativeLayout root, and it also sets the title, the alert dialog and the activity
 * indicator. onDestroyView drops the reference and asks the factory to destroy the view model for
 * the same type and scope.
 */
package com.ixvetix.home.generics.genericInfoScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.view.builder.InfoScreenBuilder
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericInfoScreenViewModel
import com.ixvetix.core.GenericInfoScreenViewState
import com.ixvetix.core.platform.base.navigator
import com.ixvetix.home.R
import com.ixvetix.home.extensions.toInfoScreenView
import com.ixvetix.home.fragments.BaseToolbarFragment

open class GenericInfoScreenFragment : BaseToolbarFragment() {

    /**
     * These arguments are set by newInstance; screenTitle becomes an empty string when the caller
     * passes null.
     */
    private var assetIds by FragmentArgumentDelegate<ArrayList<String>>()
    private var screenTitle by FragmentArgumentDelegate<String>()
    private var genericInfoUseCaseType by FragmentArgumentDelegate<String>()
    private var genericInfoScopeId by FragmentArgumentDelegate<String>()
    private var genericInfoScreenVm: GenericInfoScreenViewModel? = null
    /**
     * Hash of the last rendered info screen, compared in handleViewState to skip rebuilds; it is 0
     * before anything is rendered.
     */
    private var currentInfoScreenHashCode = 0
    private var currentInfoScreenView: View? = null
    private lateinit var rootView: RelativeLayout

    companion object {
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            formType: String,
            uiScopeId: String,
            screenTitle: String?
        ) = GenericInfoScreenFragment().apply {
            this.assetIds = assetIds
            this.genericInfoScopeId = uiScopeId
            this.genericInfoUseCaseType = formType
            this.screenTitle = screenTitle ?: ""
        }
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root gets a generated id and fills its parent; handleViewState adds views to it and
        // removes them, which is why rootView is kept.
        val relativeLayout = RelativeLayout(requireContext()).also {
            it.id = View.generateViewId()
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        rootView = relativeLayout
        return relativeLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A string saved under the view model's type name becomes the initial state; without one
        // the view model starts from DEFAULT_VIEW_STATE.
        val defaultState =
            savedInstanceState?.getString(GenericInfoScreenViewModel.getTypeName())
                ?: "DEFAULT_VIEW_STATE"
        createViewModel(defaultState)
        initHeader(screenTitle)
    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets the observer receive the state changes that load triggers;
        // both calls do nothing when createViewModel returned early on empty arguments.
        genericInfoScreenVm?.registerObserver(genericInfoVmCallback)
        genericInfoScreenVm?.load()
    }

    override fun onStop() {
        super.onStop()
        genericInfoScreenVm?.unregisterObserver(genericInfoVmCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        genericInfoScreenVm = null
        // Same empty-argument guard as createViewModel, so the factory is asked to destroy only a
        // view model that could have been created.
        if (genericInfoUseCaseType.isNotEmpty() && genericInfoScopeId.isNotEmpty()) {
            viewModelFactory.destroyGenericViewModel(
                GenericInfoScreenViewModel.getTypeName(), genericInfoUseCaseType, genericInfoScopeId
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // The return true inside let exits onBackPressed itself, so with a delegate BACK_PRESSED
        // is sent and reported as handled; with no delegate the base class decides.
        return mComponentEventDelegate?.let {
            it.onEvent(mComponent, "BACK_PRESSED", "")
            return true
        } ?: super.onBackPressed()
    }

    private fun createViewModel(defaultState: String) {
        val genericInfoScreenUiScopeId = genericInfoScopeId
        val genericInfoScreenFormType = genericInfoUseCaseType
        val genericInfoScreenFragment = this

        if (genericInfoScreenFormType.isEmpty() || genericInfoScreenUiScopeId.isEmpty()) {
            return
        }

        // Any view model left under the same type, use case and scope is destroyed first, so each
        // view creation gets a fresh one built with the current assetIds and default state.
        viewModelFactory.destroyGenericViewModel(
            GenericInfoScreenViewModel.getTypeName(),
            genericInfoScreenFormType,
            genericInfoScreenUiScopeId
        )

        genericInfoScreenVm = viewModelFactory.createGenericViewModel(
            GenericInfoScreenViewModel.getTypeName(),
            genericInfoScreenFormType,
            genericInfoScreenUiScopeId,
            assetIds,
            defaultState,
            genericInfoVmCompletionCallback
        ) as? GenericInfoScreenViewModel
        // A factory result that is null or not a GenericInfoScreenViewModel fails here with
        // IllegalArgumentException.
        requireNotNull(genericInfoScreenVm) { "Cannot create GenericInfoScreenViewModel" }
    }


    private val genericInfoVmCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Notifications with a different scopeId or a null identifier are ignored, as is any
            // state arriving after the view model reference is cleared.
            if (changeId?.scopeId != genericInfoScopeId) return
            val viewState = genericInfoScreenVm?.currentState() ?: return
            handleViewState(viewState)
        }
    }

    private val genericInfoVmCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult?.scopeId != genericInfoScopeId) return
            return
        }
    }

    private fun handleViewState(infoViewState: GenericInfoScreenViewState) {
        val infoScreen = infoViewState.getInfoScreen()

        // Only rebuild the view when the screen content actually changed
        if (currentInfoScreenHashCode == infoScreen.hashCode()) {
            return
        }

        // A null screen or a null title gives an empty title.
        setTitle(infoScreen?.title ?: "")

        val onButtonCallback = object : InfoScreenBuilder.OnButtonCallback {
            override fun onClick(uuid: Int) {
                // The view model is read at click time, so clicks after onDestroyView do nothing.
                genericInfoScreenVm?.buttonPressed(uuid)
            }
        }

        val view = infoScreen.toInfoScreenView(requireActivity(), onButtonCallback)

        // Removing the previous view before adding the new one keeps a single info screen view in
        // the root.
        currentInfoScreenView?.let { rootView.removeView(it) }
        rootView.addView(view)
        currentInfoScreenView = view

        // The hash is stored only after the new view is attached, so if building the view throws,
        // the old hash stays and the next state rebuilds.
        currentInfoScreenHashCode = infoScreen.hashCode()

        // The dialog and indicator are applied only when the screen content changed, because the
        // hash check returns earlier otherwise.
        val dialogViewState = infoScreen.dialogViewState
        if (dialogViewState != null) {
            showAlertDialog(dialogViewState, {
                genericInfoScreenVm?.alertDialogPositiveButtonPressed()
            })
        }

        // A missing descriptor hides the indicator.
        val showActivityIndicator = infoScreen.activityIndicatorDescriptor?.isShow ?: false
        isShowActivityIndicator(showActivityIndicator)
    }

    private fun initHeader(title: String) {
        val backButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener {
                // The header arrow pops through the activity navigator, unlike onBackPressed,
                // which goes to the component delegate.
                requireActivity().navigator?.popScreen()
            }
        }

        setController(backButton, HeaderNavigationController.Position.PINNED_START)
        setTitle(title)
    }

}
