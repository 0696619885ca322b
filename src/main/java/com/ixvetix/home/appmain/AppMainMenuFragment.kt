/*
 * Hosts a side menu around a main screen: it builds the main and side-menu child fragments,
 * creates the app main view model, and, once that model reports a non-empty active asset, creates
 * a contextual message view model for that asset. Navigation changes and menu open or close events
 * are turned into screen names and passed to the contextual message model's topScreenChanged.
 * Completion results from either model launch components through CommonUIComponentRegistry, keyed
 * by the active asset id. Open and close requests also arrive from AppMainMenuStateReceiver, which
 * this fragment joins when constructed and leaves when the activity is destroyed.
 */
package com.ixvetix.home.appmain

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.extensions.doThisAlwaysWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.navigation.stack.OnScreenChangeListener
import com.ixvetix.common.ui.view.MainMenuComponent
import com.ixvetix.common.ui.view.MainMenuComponentListener
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.AppMainViewModel
import com.ixvetix.core.ContextualMessageViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.appmain.navigation.getContextualMessageParentScreens
import com.ixvetix.home.appmain.row.sidemenu.SideMenuFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.device.AppMainFragment

/**
 * The fragment fills the back-press, screen-change, menu and menu-state listener roles itself, so
 * it installs itself as the navigator's screenChangeDelegate and as its own onMenuStateListener.
 */
class AppMainMenuFragment : MainMenuComponent(),
    OnBackPressed,
    OnScreenChangeListener,
    MainMenuComponentListener,
    AppMainMenuStateListener {
    private val log: ILogger = Log.getGlobalLogger()
    private var viewModel: AppMainViewModel? = null
    private var contextualMessageViewModel: ContextualMessageViewModel? = null
    /**
     * Holds the asset id the contextual message model was last built for; a different id forces
     * that model to be rebuilt.
     */
    private var currentAssetId: String? = null
    private val contextualMessageCallback = ContextualMessageViewModelCallback()
    private val viewModelCompletionCallback = ViewModelCompletionCallback()
    /**
     * Each callback is a single instance, so unregisterObserver in onStop removes the same object
     * that registerObserver added in onStart.
     */
    private val viewModelCallback = ViewModelCallback()

    /**
     * Set only by setComponent and read later, so it may still be null when the children and view
     * model first need it.
     */
    private var mComponent: BaseUIComponent? = null
    private var mComponentEventDelegate: UIComponentEventDelegate? = null

    /**
     * Only stores the pair. The main fragment reads it again on every resume, but the view model
     * receives it once, when initAppMainViewModel creates it, so a call after onViewCreated does
     * not reach an existing view model.
     */
    fun setComponent(
        uiComponent: BaseUIComponent,
        delegate: UIComponentEventDelegate?
    ) {
        mComponent = uiComponent
        mComponentEventDelegate = delegate
    }

    companion object {
        /**
         * These scope ids are fixed, so every instance of this fragment uses the same two scopes,
         * and creating a model replaces whatever another instance left there.
         */
        const val CONTEXTUAL_MESSAGE_VM_SCOPE = "ContextualMessageViewModelScope"
        const val APP_VIEW_MODEL_SCOPE = "AppViewModelScope"

        fun newInstance(): AppMainMenuFragment {
            return AppMainMenuFragment()
        }
    }

    init {
        // Registration happens at construction, before onCreate, and is undone only by the
        // activity ON_DESTROY observer in onAttach.
        AppMainMenuStateReceiver.addListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val containerId = View.generateViewId()
        this.containerId = containerId

        initChildFragments()

        // With no navigator, screen changes are never reported, and updateTopScreenState does
        // nothing.
        getNavigator(requireActivity())?.screenChangeDelegate = this
        onMenuStateListener = this
    }

    private fun initChildFragments() {
        // Initialize main fragment.
        val mainFragmentModel = AppMainFragment.newInstance(APP_VIEW_MODEL_SCOPE)
        // This runs on every resume rather than once, so a component set after creation still
        // reaches the main fragment the next time it resumes; with no component set, nothing is
        // passed.
        mainFragmentModel.doThisAlwaysWhen(Lifecycle.Event.ON_RESUME) {
            mComponent?.let {
                mainFragmentModel.setComponent(
                    uiComponent = it,
                    delegate = mComponentEventDelegate,
                )
            }
        }
        mainFragment = mainFragmentModel
        // Initialize main menu fragment.
        menuFragment = SideMenuFragment.newInstance(APP_VIEW_MODEL_SCOPE) {
            // User clicked the logo.
            closeMenu()
            AnalyticsSubsystem.getInstance().trackEvent("side menu logo icon clicked")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAppMainViewModel()
    }

    private fun initAppMainViewModel() {
        // The guard lets a recreated view on the same fragment instance reuse its model; the field
        // is cleared only by the activity ON_DESTROY observer.
        if (viewModel == null) {
            val viewModelFactory = requireNotNull(RegistryService.getInstance().getViewModelFactory()) {
                "View model factory doesn't exist."
            }
            val scopeId = APP_VIEW_MODEL_SCOPE
            // Whatever already sits in this scope is destroyed first, so the scope then holds the
            // model created here.
            viewModelFactory.destroyViewModel(AppMainViewModel.getTypeName(), scopeId)
            val viewModel = viewModelFactory.createViewModel(
                AppMainViewModel.getTypeName(),
                scopeId,
                arrayListOf(""),
                "DEFAULT_VIEW_STATE",
                viewModelCompletionCallback
            )
            // Throws IllegalArgumentException when the factory returns null or an object of
            // another type.
            this.viewModel = requireNotNull(viewModel as? AppMainViewModel) {
                "Cannot create app main view model."
            }
            this.viewModel?.setComponentEventDelegate(
                mComponent,
                mComponentEventDelegate,
            )
        }
    }

    private fun initContextualMessageViewModel(assetId: String) {
        // The model is rebuilt when it is missing or the asset changed. For example, if the state
        // moves from asset A to asset B, currentAssetId becomes B, the old scoped model is
        // destroyed and a new one is created with [B]; further state changes with asset B do
        // nothing.
        if (contextualMessageViewModel == null || currentAssetId != assetId) {
            currentAssetId = assetId

            val viewModelFactory = requireNotNull(RegistryService.getInstance().getViewModelFactory()) {
                "View model factory doesn't exist."
            }
            val scopeId = CONTEXTUAL_MESSAGE_VM_SCOPE
            viewModelFactory.destroyViewModel(ContextualMessageViewModel.getTypeName(), scopeId)
            val viewModel = requireNotNull(viewModelFactory.createViewModel(
                ContextualMessageViewModel.getTypeName(),
                scopeId,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                contextualMessageCallback
            ) as? ContextualMessageViewModel) {
                "Cannot create contextual message view model."
            }

            viewModel.initialize()
            contextualMessageViewModel = viewModel
            // Reporting the current top screen at once gives the new model the visible screen
            // without waiting for the next navigation.
            updateTopScreenState()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This observer tracks the activity, not this fragment: leaving the activity reports
        // "AndroidOtherActivity", and activity destruction releases both view model scopes, unless
        // a new home has already filled them with its own.
        activity?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                Log.getGlobalLogger().i("AppMainMenuFragment", "Detect main activity is being stopped!")
                contextualMessageViewModel?.topScreenChanged("AndroidOtherActivity", false)
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                Log.getGlobalLogger().i("AppMainMenuFragment", "Detect main activity is being destroyed!")
                AppMainMenuStateReceiver.removeListener(this@AppMainMenuFragment)
                val viewModelFactory = RegistryService.getInstance().getViewModelFactory()
                // The identity check compares the exact instance: both scopes are released only if
                // the factory still holds this fragment's app model. The local fields are cleared
                // in both cases.
                if (viewModelFactory.getViewModel(AppMainViewModel.getTypeName(), APP_VIEW_MODEL_SCOPE) === viewModel) {
                    viewModelFactory.destroyViewModel(AppMainViewModel.getTypeName(), APP_VIEW_MODEL_SCOPE)
                    viewModelFactory.destroyViewModel(ContextualMessageViewModel.getTypeName(), CONTEXTUAL_MESSAGE_VM_SCOPE)
                }
                contextualMessageViewModel = null
                viewModel = null
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // onViewCreated runs before onStart, so on the first start the model already exists and
        // the observer gets registered.
        viewModel?.registerObserver(viewModelCallback)
    }

    override fun onStop() {
        super.onStop()

        viewModel?.unregisterObserver(viewModelCallback)
    }

    /**
     * Reads the navigator's top fragment and routes it through onScreenChanged. The flag is true
     * only after a contextual message has been presented.
     */
    private fun updateTopScreenState(hasPresentedScreen: Boolean = false) {
        val fragment = getNavigator(requireActivity())?.peekFragment()
        if (fragment != null) {
            onScreenChanged(fragment, hasPresentedScreen)
        }
    }

    /**
     * Does nothing when the fragment is detached or has no view model. The asset id comes from the
     * app model's state at call time, not from currentAssetId.
     */
    private fun startComponent(payload: String, componentType: String) {
        context?.also { context ->
            viewModel?.let { viewModel ->
                val activeAssetId = viewModel.currentState().activeAssetId
                CommonUIComponentRegistry
                    .getInstance()
                    .createComponent(arrayListOf(activeAssetId), componentType, payload)
                    .start(context)
            }
        }
    }

    /**
     * The back press is consumed only to close an open menu; otherwise it is left for the caller
     * to handle.
     */
    override fun onBackPressed(): Boolean {
        if (isMenuOpened) {
            closeMenu()
            return true
        }
        return false
    }

    override fun onScreenChanged(fragment: Fragment, hasPresentedScreen: Boolean) {
        // The simple class name is looked up in the parent-screen map, and screens not in the map
        // are ignored. For example, a fragment whose class name maps to "appHome" yields
        // topScreenChanged("appHome", flag).
        val screenName = fragment.javaClass.simpleName
        val destination = getContextualMessageParentScreens()[screenName]
        if (destination != null) {
            Log.getGlobalLogger().i("AppMainMenuFragment", "Navigated to screen $screenName.")
            contextualMessageViewModel?.topScreenChanged(destination, hasPresentedScreen)
        }
    }

    override fun onOpened() {
        contextualMessageViewModel?.topScreenChanged("side-menu", false)
    }

    override fun onClosed() {
        contextualMessageViewModel?.topScreenChanged("appHome", false)
    }

    /**
     * Checking isMenuOpened first means a repeated open or close request leaves the menu as it is.
     */
    override fun onMainMenuState(state: AppMainMenuState) {
        when (state) {
            is AppMainMenuState.OnMainMenuClose -> {
                if (isMenuOpened) closeMenu()
            }
            is AppMainMenuState.OnMainMenuOpen -> {
                if (!isMenuOpened) openMenu()
            }
        }
    }

    /**
     * Result code 1 starts a "mission-init" component and 12 starts
     * "monitoring-mission-type-selector". Each passes the payload's raw data, or "" when there is
     * no payload, and every other code is ignored.
     */
    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(result: CoreViewModelCompletionResult?) {
            result?.let {
                log.d("CoreViewModelCompletion", "onComplete: ${it.resultCode()}")
                when (it.resultCode()) {
                    1 -> {
                        startComponent(payload = it.payload()?.rawData() ?: "", componentType = "mission-init")
                    }
                    12 -> {
                        startComponent(payload = it.payload()?.rawData() ?: "", componentType = "monitoring-mission-type-selector")
                    }
                    else -> {}
                }
            }
        }
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes that arrive while the fragment is not fully added are logged and dropped,
            // since getString below needs an attached context.
            if (!isFullyAddedToActivity()) {
                Log.getGlobalLogger().e(this@ViewModelCallback::class.java.simpleName, "Activity is Destroyed or isFinishing")
                return
            }
            // Only a non-null, non-empty active asset id creates or replaces the contextual
            // message model.
            changeId?.let {
                viewModel?.let { vm ->
                    vm.currentState()?.let { state ->
                        state.activeAssetId?.let { assetId ->
                            if (assetId.isNotEmpty()) {
                                initContextualMessageViewModel(assetId)
                            }
                        }
                    }
                }
                // Only the exact configuration value "Loading" sets the menu button's
                // accessibility text.
                if (viewModel?.currentState()?.configuration == "Loading") {
                    val contentDescription = getString(R.string.accessibility_side_menu_hint)
                    setAccessibilityTextMenuButton(
                        contentDescription,
                        R.id.sideMenuAccessButton
                    )
                }
            }
        }
    }

    private inner class ContextualMessageViewModelCallback : CoreViewModelCompletionCallback() {
        /**
         * On result code 1, the message id is launched as a "contextual-message" component,
         * presentation is marked complete, and the top screen is re-reported with
         * hasPresentedScreen true.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                when (it.resultCode()) {
                    1 -> {
                        startComponent(payload = contextualMessageViewModel?.currentState()?.messageItem?.messageId ?: "", componentType = "contextual-message")
                        contextualMessageViewModel?.completePresentingContextualMessage(true)
                        updateTopScreenState(true)
                    }
                    else -> {}
                }
            }
        }
    }
}
