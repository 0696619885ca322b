/*
 * Builds the home dashboard screen in code. A full-screen RelativeLayout holds the banner, header
 * controller, device selector, device manager and, in debug builds, a debug panel, and child
 * fragments are placed into those containers. An AppMainViewModel, looked up or created under
 * scopeId, drives the screen through state callbacks that are registered from onStart to onStop.
 * Those callbacks enable the new-job button and, when the active asset id changes, rebuild the
 * contextual message view model, global message component, spotlight overlay and debug panel.
 * Dashboard and header interface callbacks fade the top controls on scroll, run the pending push
 * notification check and place the menu button. The views must exist before view model setup, and
 * the new-job button must exist before the spotlight overlay that measures it.
 */
package com.ixvetix.home.device

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.dashboard.DashboardStateListener
import com.ixvetix.common.ui.dashboard.ScrollDirection
import com.ixvetix.common.ui.extensions.doThisAlwaysWhen
import com.ixvetix.common.ui.extensions.logTag
import com.ixvetix.common.ui.extensions.getScreenTag
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.isRTLLayout
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.OnScreenChangeListener
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.utils.getXxSmallMargin
import com.ixvetix.common.ui.view.AnimatedToast
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.AppMainViewModel
import com.ixvetix.core.AppMainViewState
import com.ixvetix.core.Assembler
import com.ixvetix.core.ContextualMessageViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.ImageLabelDescriptor
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.PersistenceHandler
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.SkuType
import com.ixvetix.core.SkuUtils
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.AppMainPushNotificationHandler
import com.ixvetix.home.appmain.debug.AppMainDebugFragment
import com.ixvetix.home.appmain.globalmessaging.GlobalMessageUIComponent
import com.ixvetix.home.appmain.navigation.getContextualMessageParentScreens
import com.ixvetix.home.appmain.robotselector.RobotSelectorFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.interfaces.GlobalMessageViewDelegate
import com.ixvetix.home.util.IRUtils

import java.lang.ref.WeakReference

/**
 * The base screen for the application.
 * This is where the device dashboard exists.
 */
class AppMainFragment : BaseUIComponentFragment(), DashboardStateListener, HeaderNavigationController,
    GlobalMessageViewDelegate, OnScreenChangeListener {
    companion object {
        /**
         * Creates a new instance of [AppMainFragment]
         *
         * @param scopeId The scope of the fragment's view model
         * @param isSojourn Whether the fragment is shown in sojourn mode
         * @return a new instance of [AppMainFragment]
         */
        fun newInstance(scopeId: String, isSojourn: Boolean = false): AppMainFragment {
            // Both values are stored through the FragmentArgumentDelegate properties of the fresh
            // instance; isSojourn defaults to false, which gives the full dashboard with device
            // selector, spotlight and toasts.
            return AppMainFragment().also {
                it.scopeId = scopeId
                it.isSojourn = isSojourn
            }
        }
    }

    /**
     * Scope under which the AppMainViewModel is looked up, created and destroyed; it is also
     * handed to the robot selector and device manager children.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    /**
     * When true, no device selector is attached, the new-job button uses the primary style and
     * sits at the bottom-end of the main container, and spotlight and toasts are suppressed.
     */
    private var isSojourn: Boolean by FragmentArgumentDelegate()

    private val logger = Log.getGlobalLogger()
    // Main Viewmodel
    private var viewModel: AppMainViewModel? = null
    /**
     * Set only when initViewModel created the view model itself; onDestroy removes it from the
     * factory only in that case.
     */
    private var madeViewModel = false
    /**
     * Last state applied by ViewModelCallback; an equal state is skipped so repeated notifications
     * don't redo UI work.
     */
    private var previousViewState: AppMainViewState? = null
    /**
     * Asset id the screen was last set up for, null until the first Ready state with a non-empty
     * id; compared with the state's active asset to decide whether per-asset setup runs.
     */
    private var activeAsset: String? = null
    // Main UI Elements / Containers
    private lateinit var mainContainer: RelativeLayout
    /**
     * These containers are lateinit and built in onCreateView; the build order matters because
     * later ones use earlier ones' generated ids in layout rules.
     */
    private lateinit var bannerContainer: FrameLayout
    private lateinit var deviceSelectorContainer: FrameLayout
    private lateinit var deviceManagerContainer: FrameLayout
    /**
     * Initialized only in debug builds by initDebugView; updateDebugView, its only other user,
     * also runs only in debug builds.
     */
    private lateinit var debugStatusContainer: FrameLayout
    private lateinit var deviceControllerContainer: RelativeLayout
    /**
     * Built in attachContentView, so it can't be used before onViewCreated; it stays disabled
     * until a Ready state with an asset id arrives.
     */
    private lateinit var newMissionButton: ButtonComponent
    private lateinit var spotlightOverlay: RelativeLayout
    private lateinit var spotlightImage: ImageView
    private lateinit var spotlightText: CustomTextView
    /**
     * True from an animator's start until its end; while it is set, showSpotlightOverlay starts no
     * new animator, so expand and collapse don't overlap.
     */
    private var spotlightAnimating = false
    // Spotlight animation
    private val zeroPercent = 0
    private val oneHundredPercent = 100
    // Context message view model
    private var contextualMessageViewModel: ContextualMessageViewModel? = null
    /**
     * Receives completion results from the contextual message view model.
     */
    private val contextualMessageCallback = ContextualMessageViewModelCallback()
    // Device Manager
    private var deviceManager: DeviceManagerFragment? = null
    // push notification handler
    private var didCheckForPendingPushNotification = false
    // Global messaging
    private var globalMessageUIComponent: GlobalMessageUIComponent? = null
    // Dashboard items
    private var numberOfDashboardItemsAdded: Int = 0
    /**
     * Item count announced by onReadyToAddItems; when onItemAdded counts up to it, the pending
     * push notification check runs once.
     */
    private var expectedNumberOfDashboardItems: Int = 0
    // Header menu button
    private var menuButton: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks the activity's root view to apply system window insets as padding; this runs on
        // each attach, before any view of this fragment exists.
        requireActivity().window.decorView.fitsSystemWindows = true
    }

    /**
     * Builds every container in code. The banner comes first because the device manager and
     * controller containers lay out below its id, and the controller comes before the selector,
     * which lays out below the controller; reordering would read an uninitialized lateinit and
     * throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainContainer = RelativeLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_secondary))
            id = View.generateViewId()
        }

        initBannerContainer()
        initDeviceManagerContainer()
        initDeviceControllerContainer()
        initDeviceSelector()

        // The debug panel is built only in debug builds, and every later use of
        // debugStatusContainer sits behind the same check.
        if (IRUtils.isDebugBuild()) {
            initDebugView()
        }

        return mainContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View model setup comes before the child fragments, header button and spotlight overlay
        // are attached; both steps run again whenever the view is recreated.
        initViewModel()
        attachContentView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the navigator's screen change delegate, so top-screen changes
        // reach onScreenChanged.
        getNavigator(requireActivity())?.setScreenChangeDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        // Observation is tied to the started state: the callback is registered here and removed in
        // onStop, and a load is requested on every start.
        viewModel?.registerObserver(viewModelCallback)
        viewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onResume() {
        super.onResume()
        // Zero means no dashboard items were added since the last onReadyToAddItems, and
        // onItemAdded will run the check itself; otherwise every resume repeats the check.
        if (numberOfDashboardItemsAdded != 0) {
            getNavigator(requireActivity())?.let { navigator ->
                AppMainPushNotificationHandler.checkForPendingPushNotification(
                    navigator,
                    requireContext(),
                    globalMessageUIComponent
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The global message component is finished and released with the fragment;
        // attachGlobalComponent makes a new one for each asset.
        globalMessageUIComponent?.finish()
        globalMessageUIComponent = null
        // Cleared only while this fragment is still the delegate, so a newer home's stays.
        getNavigator(requireActivity())?.let { if (it.screenChangeDelegate === this) it.setScreenChangeDelegate(null) }
        if (madeViewModel && getViewModelFactory().getViewModel(AppMainViewModel.getTypeName(), scopeId) === viewModel) {
            // The view model is removed from the factory for this scope only if this fragment
            // created it (not its host) and no new home has put its own there since.
            getViewModelFactory().destroyViewModel(
                AppMainViewModel.getTypeName(),
                scopeId
            )
        }
    }

    //<editor-fold desc="UI and view model setup">
    /**
     * Initialize the view model.
     */
    private fun initViewModel() {
        // Reuses a view model already registered for this type and scopeId, such as one made by
        // the host; the as? cast yields null for a missing one, which leads to creation below.
        viewModel =
            RegistryService.getInstance().getViewModelFactory().getViewModel(
                AppMainViewModel.getTypeName(), scopeId
            ) as? AppMainViewModel

        if (viewModel == null) {
            // A missing factory throws here, so setup cannot continue without one.
            val adapter = RegistryService.getInstance().getViewModelFactory()
                ?: throw IllegalArgumentException("View model factory doesn't exist.")

            // Marked before creation, so onDestroy treats this fragment as the owner.
            madeViewModel = true
            // Created with an argument list holding one empty string and the DEFAULT_VIEW_STATE
            // name, with completion results going to viewModelCompletionCallback; a result that
            // isn't an AppMainViewModel throws.
            viewModel = (adapter.createViewModel(
                AppMainViewModel.getTypeName(),
                scopeId,
                arrayListOf(""),
                "DEFAULT_VIEW_STATE",
                viewModelCompletionCallback
            ) as? AppMainViewModel ?: throw IllegalArgumentException(
                "Cannot create app main content view model."
            )).apply {
                // Hands over whatever component and delegate are set now; setComponent forwards
                // any that arrive later.
                setComponentEventDelegate(mComponent, mComponentEventDelegate)
            }
        }
    }

    private fun initContextualMessageViewModel(assetId: String) {
        // Rebuilt when none exists or the asset differs. The caller runs this before onAssetChange
        // updates activeAsset, so the comparison sees the previous asset: switching from asset A
        // to B recreates the view model, and a repeat of B does not.
        if (contextualMessageViewModel == null || activeAsset != assetId) {
            val adapter = RegistryService.getInstance().getViewModelFactory()
                ?: throw IllegalArgumentException("View model factory doesn't exist.")

            // Any earlier contextual message view model under the shared fixed scope is destroyed
            // first, so only the one for the current asset stays registered.
            adapter.destroyViewModel(
                ContextualMessageViewModel.getTypeName(),
                ContextualMessageViewModelScope
            )

            // Created for the asset id and initialized at once; a result of the wrong type throws.
            contextualMessageViewModel = (adapter.createViewModel(
                ContextualMessageViewModel.getTypeName(),
                ContextualMessageViewModelScope,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                contextualMessageCallback
            ) as? ContextualMessageViewModel ?: throw IllegalArgumentException(
                "Cannot create contextual message view model."
            )).also { viewModel ->
                viewModel.initialize()
            }

            // Reports the current top screen to the new view model, because earlier screen changes
            // found no view model to forward to.
            updateTopScreenState()
        }
    }

    private fun updateTopScreenState(hasPresentedScreen: Boolean = false) {
        // Takes the navigator's top fragment and passes it to onScreenChanged; nothing happens if
        // there is no navigator or no fragment on top.
        getNavigator(requireActivity())?.let { navigator ->
            navigator.peekFragment()?.let { fragment ->
                onScreenChanged(fragment, hasPresentedScreen)
            }
        }
    }

    override fun onScreenChanged(fragment: Fragment, hasPresentedScreen: Boolean) {
        // Only fragments whose class simple name is a key in the contextual message parent screen
        // map are forwarded, under the mapped screen name; any other screen is ignored.
        getContextualMessageParentScreens()[fragment.javaClass.simpleName]?.let { screenName ->
            Log.getGlobalLogger().i(
                AppMainFragment::class.java.simpleName,
                "Navigated to screen ${fragment.javaClass.simpleName}."
            )
            contextualMessageViewModel?.topScreenChanged(screenName, hasPresentedScreen)
        }
    }

    /**
     * Attaches the correct content based on the device configuration.
     */
    private fun attachContentView() {
        // The device selector is never attached in sojourn mode, so its container stays empty.
        if (!isSojourn) {
            attachDeviceSelector()
        }

        // After the device manager, the header button is built and then the spotlight overlay, in
        // that order because the overlay's image margins are computed from the button's measured
        // size.
        attachDeviceManager()

        // Headers
        configureHeaderControllers()

        // Spotlight
        configureSpotlightOverlay()
    }

    private fun isAirBenderAsset(activeAssetId: String?): Boolean {
        // A null or blank id gives false without a lookup; otherwise the asset's SKU is fetched,
        // and a missing service, asset or info, or a blank SKU, also gives false.
        return if (activeAssetId?.isNotBlank() == true) {
            val sku = PMIApplicationService.getInstance()
                ?.getAsset(activeAssetId)
                ?.assetInfo
                ?.sku

            sku?.isNotBlank() == true && SkuUtils.isSkuOfType(SkuType.Airbender, sku)
        } else {
            false
        }
    }

    /**
     * Sets up the global component
     */
    private fun attachGlobalComponent(assetId: String) {

        // Any component made for the previous asset is finished before the new one replaces it.
        globalMessageUIComponent?.finish()

        // Created by type name for the given asset, with an empty payload.
        CommonUIComponentRegistry.getInstance().createComponent(
            arrayListOf(assetId),
            "global-message",
            ""
        ).also { component ->
            if (component is GlobalMessageUIComponent) {
                // Only a GlobalMessageUIComponent is kept and given a weak back-reference, which
                // doesn't keep this fragment reachable; a component of any other type is still
                // started and wired to the delegate, but not stored.
                component.globalMessageViewDelegateRef = WeakReference(this)
                globalMessageUIComponent = component
            }
            component.start(requireContext())
            component.setEventDelegate(mComponentEventDelegate)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Main Fragment Views">
    private fun initDeviceSelector() {
        deviceSelectorContainer = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                // Placed below the controller container, which therefore must be created first.
                addRule(RelativeLayout.BELOW, deviceControllerContainer.id)
            }
        }

        // Starts with no top margin.
        adjustDeviceSelectorPosition(0)
        mainContainer.addView(deviceSelectorContainer)
    }

    private fun initDeviceControllerContainer() {
        deviceControllerContainer = RelativeLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, bannerContainer.id)
            }
        }

        mainContainer.addView(deviceControllerContainer)
    }

    private fun initBannerContainer() {
        bannerContainer = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // Top of the main container; the device manager and controller containers are
                // positioned below it.
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
        }

        mainContainer.addView(bannerContainer)
    }

    private fun initDeviceManagerContainer() {
        deviceManagerContainer = FrameLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // Has the same anchor as the controller container but is added before it, so the
                // controller is drawn over it; the top padding set during the spotlight animation
                // shifts this container's content down as the overlay grows.
                addRule(RelativeLayout.BELOW, bannerContainer.id)
            }
        }

        mainContainer.addView(deviceManagerContainer)
    }

    private fun adjustDeviceSelectorPosition(marginTop: Int) {
        (deviceSelectorContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            // Only the top margin is set, and the other three are reset to 0; reassigning
            // layoutParams makes the view lay out again with the new margin.
            setMargins(0, marginTop, 0, 0)
            deviceSelectorContainer.layoutParams = this
        }
    }

    private fun initDebugView() {
        debugStatusContainer = FrameLayout(requireContext()).apply {
            // Hidden until updateDebugView fills it.
            visibility = View.GONE
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                bottomMargin = getXxSmallMargin()
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // This sets the FrameLayout's own elevation, since the layout params have no such
                // property and the name resolves to the outer receiver.
                elevation = 5.0f
            }
        }

        mainContainer.addView(debugStatusContainer)
        // Moves the panel to the end of the child order, so it draws over the other containers.
        mainContainer.bringChildToFront(debugStatusContainer)
    }
    //</editor-fold>

    //<editor-fold desc="Contents header">
    private fun configureHeaderControllers() {
        newMissionButton = createNewMissionButton()
    }

    private fun createNewMissionButton(): ButtonComponent {
        // The style comes from a themed context: primary in sojourn mode, the floating primary
        // style otherwise.
        val wrapper = ContextThemeWrapper(
            requireContext(),
            if (isSojourn) R.style.ButtonComponentStyle_Primary else R.style.ButtonComponentStyle_Fab_Primary
        )

        return ButtonComponent(wrapper).apply {
            id = R.id.newJobButton
            val newJobText = DynamicResourcesUtils.getString(requireContext(), R.string.new_job)
            text = newJobText
            contentDescription = newJobText
            // Disabled until ViewModelCallback sees a Ready state with an asset id.
            isEnabled = false
            val drawableId = R.drawable.ui_plus
            ContextCompat.getDrawable(requireContext(), drawableId)?.let {
                // mutate gives this button its own drawable state, so tinting doesn't change the
                // drawable shared by other users of the same resource.
                val wrappedDrawable = DrawableCompat.wrap(it.mutate())
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(requireContext(), R.color.background_primary)
                )
                DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_ATOP)
                // The icon goes on the end side, which follows the layout direction.
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, wrappedDrawable, null)
            }

            setOnClickListener {
                // Clicks pass through SingleClickHelper before reaching the view model; nothing
                // happens while the view model is null.
                SingleClickHelper.onClick {
                    viewModel?.newMissionPressed()
                }
            }

            compoundDrawablePadding = getSmallMargin()

            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)

                // In sojourn mode the button is added to the main container and aligned to its
                // bottom-end; otherwise it sits at the end of the controller container.
                if (isSojourn) {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }

                marginEnd = getNormalMargin()
                topMargin = getSmallMargin()
                bottomMargin = getSmallMargin()
            }

            (if (isSojourn) mainContainer else deviceControllerContainer).addView(this)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Device MGR Debug">
    private fun updateDebugView(assetId: String) {
        // Replaces the debug fragment for each new asset; each transaction is added to the back
        // stack.
        AppMainDebugFragment.newInstance(assetId).let {
            debugStatusContainer.removeAllViews()
            debugStatusContainer.visibility = View.VISIBLE

            // add Debug View to Screen
            childFragmentManager.beginTransaction()
                .replace(debugStatusContainer.id, it, it.getScreenTag())
                .addToBackStack(null)
                .commit()
        }
    }
    //</editor-fold>

    //<editor-fold desc="Device Selector">
    /**
     * Attach the list of devices to the fragment container.
     */
    private fun attachDeviceSelector() {
        // The selector child shares this screen's scopeId, and replace swaps out any earlier
        // selector in the container.
        RobotSelectorFragment.newInstance(
            scopeId
        ).let { fragment ->
            childFragmentManager.beginTransaction()
                .replace(deviceSelectorContainer.id, fragment, fragment.getScreenTag())
                .addToBackStack(null)
                .commit()
        }
    }
    //</editor-fold>

    //<editor-fold desc="Device Manager">
    private fun attachDeviceManager() {
        // One DeviceManagerFragment instance is reused each time the view is recreated, for as
        // long as this fragment object lives.
        if (deviceManager == null) {
            deviceManager = DeviceManagerFragment.newInstance(
                scopeId
            )
        }

        deviceManager?.let { newFragment ->
            newFragment.doThisAlwaysWhen(Lifecycle.Event.ON_RESUME) {
                newFragment.dashboardStateListener = this@AppMainFragment
                mComponent?.let { mComponent ->
                    newFragment.setComponent(mComponent, mComponentEventDelegate)
                }
            }

            childFragmentManager.beginTransaction()
                .replace(
                    deviceManagerContainer.id,
                    newFragment,
                    newFragment.getScreenTag()
                )
                .addToBackStack(null)
                .commit()
        }
    }
    //</editor-fold>

    //<editor-fold desc="Spotlight">
    private fun configureSpotlightOverlay() {
        this.spotlightOverlay = RelativeLayout(requireContext()).apply {
            id = View.generateViewId()
            // These are ConstraintLayout params, but the overlay is added to a RelativeLayout,
            // which converts them on addView and keeps only the size and margins.
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }

            val imageSize = requireContext().resources.getDimensionPixelOffset(
                R.dimen.medium_icon_size
            )

            spotlightImage = ImageView(requireContext())
                .apply {
                    id = View.generateViewId()
                    layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        minimumHeight = imageSize
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        // The button is measured unconstrained because it may not have been laid
                        // out yet, and its measured size positions the image.
                        newMissionButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        // For example, a 160px-wide button, a 16px normal margin and a 48px icon
                        // put the image's end edge 224px from the overlay's end.
                        marginEnd = newMissionButton.measuredWidth + getNormalMargin() + imageSize
                        topMargin = newMissionButton.measuredHeight / 2
                    }

                    if (isRTLLayout()) {
                        // Mirrors the image horizontally in right-to-left layouts.
                        rotationY = 180.toFloat()
                    }
                }

            spotlightText = CustomTextView(requireContext()).apply {
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.BELOW, spotlightImage.id)
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    setMargins(getLargeMargin(), getSmallMargin(), getLargeMargin(), getSmallMargin())
                }

                setTextAppearance(R.style.TextStyle_Heading2)
            }

            addView(spotlightImage)
            addView(spotlightText)
            // Starts hidden; showSpotlightOverlay expands it.
            visibility = View.GONE
        }

        deviceControllerContainer.addView(spotlightOverlay)
    }

    /**
     * Only two transitions happen: a null descriptor while visible collapses the overlay, and a
     * non-null descriptor while hidden and idle expands it with its text and image. A new
     * descriptor while the overlay is already visible keeps the old content.
     */
    private fun showSpotlightOverlay(descriptor: ImageLabelDescriptor?) {
        if (isSojourn) {
            return
        }
        if (descriptor == null && spotlightOverlay.visibility == View.VISIBLE) {
            if (!spotlightAnimating) {
                getSpotlightAnimator(false).start()
            }

            return
        }

        if (spotlightOverlay.visibility == View.GONE && !spotlightAnimating && descriptor != null) {
            spotlightText.text =
                DynamicResourcesUtils.getString(requireContext(), descriptor.title.id)
            spotlightImage.setBackgroundResource(
                DynamicResourcesUtils.getImageResource(
                    requireContext(),
                    descriptor.image.id
                )

            )
            getSpotlightAnimator(true).start()
        }
    }

    /**
     * Update spotlight overlay height.
     */
    private fun updateSpotlightHeight(
        appMainFragment: AppMainFragment,
        height: Int,
        visibilityState: Int = View.VISIBLE
    ) {
        // The default visibility of VISIBLE means every animation frame shows the overlay; only
        // the end of a collapse passes GONE.
        appMainFragment.spotlightOverlay.apply {
            // The cast holds because the overlay's params were converted to RelativeLayout params
            // when it was added to its parent.
            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = height
            this.layoutParams = layoutParams
            visibility = visibilityState
        }
    }

    /**
     * Update the top padding of the device manager content.
     */
    private fun updateContentPadding(appMainFragment: AppMainFragment, offset: Int) {
        appMainFragment.deviceManagerContainer.apply {
            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
            // Pads the top of the device manager container, so its content moves down together
            // with the overlay.
            setPadding(0, offset, 0, 0)
            this.layoutParams = layoutParams
        }
    }

    /**
     * The animator for the overlay
     */
    private fun getSpotlightAnimator(expand: Boolean): ValueAnimator {
        // A fresh animator is made on each call, running from 0 to 100 over the medium animation
        // timing.
        val spotlightAnimator =
            ValueAnimator.ofInt(zeroPercent, oneHundredPercent).apply {
                duration =
                    resources.getInteger(R.integer.animation_timing_medium).toLong()
            }

        spotlightOverlay.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val spotlightHeight = spotlightOverlay.measuredHeight
        // The overlay is measured once, unconstrained, before the animation starts, and the
        // padding target is the overlay height minus the new-job button's height.
        val targetNewPadding = spotlightHeight - newMissionButton.height

        spotlightAnimator.addUpdateListener { valueAnimator ->
            val percentage = valueAnimator.animatedValue as Int
            // Integer arithmetic: with a height of 200 and a button of 56, the padding target is
            // 144; at 25 percent, expanding gives a height of 50 and padding of 36, and collapsing
            // gives 150 and 108.
            val targetSpotlightHeight = (spotlightHeight * percentage) / oneHundredPercent
            val targetPadding = (targetNewPadding * percentage) / oneHundredPercent

            updateSpotlightHeight(
                this,
                if (!expand) {
                    spotlightHeight - targetSpotlightHeight
                } else {
                    targetSpotlightHeight
                }
            )

            updateContentPadding(
                this,
                if (!expand) {
                    targetNewPadding - targetPadding
                } else {
                    targetPadding
                }
            )
        }

        spotlightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) {
                spotlightAnimating = true
                if (expand) {
                    // Expanding begins from zero height and zero padding, so the first frame
                    // doesn't show the fully measured overlay.
                    updateSpotlightHeight(this@AppMainFragment, 0)
                    updateContentPadding(this@AppMainFragment, 0)
                }
            }
        })

        spotlightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                spotlightAnimating = false
                if (!expand) {
                    // After a collapse the overlay ends at zero height and GONE, which is the
                    // state showSpotlightOverlay requires before the next expand.
                    updateSpotlightHeight(this@AppMainFragment, 0, View.GONE)
                    updateContentPadding(this@AppMainFragment, 0)
                }
            }
        })

        return spotlightAnimator
    }
    //</editor-fold>

    //<editor-fold desc="Asset change helpers">
    /**
     * Updates the screen for the newly selected asset.
     */
    private fun onAssetChange(assetId: String) {
        // Stored first, because showMissionInitiatorIfNecessary reads it at the end.
        activeAsset = assetId

        // All updates need the current state; without one, only activeAsset changes.
        viewModel?.currentState()?.let { state ->
            deviceSelectorContainer.visibleOrGone(state.showDeviceSelector)

            // Dismiss any currently active toasts
            AnimatedToast.dismissActiveToast()

            // Keep track of the Global Message UI Component
            attachGlobalComponent(assetId)
            
            showNewMissionButton(assetId)

            // The state's descriptor drives the spotlight: a non-null one expands a hidden
            // overlay, and a null one collapses a visible one.
            showSpotlightOverlay(state.spotlightItemDescriptor)

            // Add debug view here
            if (IRUtils.isDebugBuild()) {
                updateDebugView(assetId)
            }

            showMissionInitiatorIfNecessary()
        }
    }

    private fun startComponent(payload: String, componentType: String) {
        // Nothing starts without a context or a view model; the component is created for the view
        // model's current active asset, with the given payload and type.
        context?.let { context ->
            viewModel?.run {
                CommonUIComponentRegistry.getInstance().createComponent(
                    arrayListOf<String>(currentState().activeAssetId),
                    componentType,
                    payload
                ).start(context)
            }
        }
    }

    private fun showMissionInitiatorIfNecessary() {
        activeAsset?.let { assetId ->
            val persistenceHandler: PersistenceHandler = Assembler.getInstance().persistenceHandler
            // A per-asset flag read from persistence with a default of false; when it is set, the
            // new mission action runs and the flag is cleared, so it fires only once.
            if (persistenceHandler.readBoolFromGroup(assetId, SHOW_MISSION_INITIATOR_KEY, false)) {
                viewModel?.newMissionAction()
                persistenceHandler.writeBoolToGroup(assetId, SHOW_MISSION_INITIATOR_KEY, false)
            }
        }
    }

    /**
     * Hidden for assets whose SKU is of the Airbender type, and shown otherwise, including when
     * the lookup fails.
     */
    private fun showNewMissionButton(assetId: String) {
        // AirBender specific
        newMissionButton.visibility =
            if (isAirBenderAsset(assetId)) {
                View.GONE
            } else {
                View.VISIBLE
            }

    }
    //</editor-fold>

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            viewModel?.let { viewModel ->
                if (changeId != null) {
                    val currentState = viewModel.currentState()
                    if (currentState == previousViewState) {
                        return
                    }
                    // Recorded before the attachment check, so a state dropped while detached is
                    // still remembered, and the same state arriving later is skipped too.
                    previousViewState = currentState

                    // Only the "Loading" and "Ready" configurations change the UI; any other value
                    // is recorded in previousViewState but otherwise ignored.
                    val configuration = currentState.configuration

                    if (!isFullyAddedToActivity()) {
                        mLog.e(
                            changeId.logTag,
                            "Fragment is not attached! Ignoring callbacks"
                        )
                        return
                    }

                    // Disable the button while loading
                    if (configuration == "Loading") {
                        newMissionButton.isEnabled = false
                    } else if (configuration == "Ready") {
                        // Ready to go
                        if (currentState.activeAssetId.isNullOrEmpty()) {
                            // A Ready state without an asset leaves the button as it was.
                            mLog.e(
                                changeId.logTag,
                                "Received an invalid asset id! Skipping UI updates.."
                            )
                        } else {
                            // Per-asset work runs only when the active asset changes.
                            // The contextual message view model is set up before onAssetChange
                            // sets activeAsset.
                            if (activeAsset != currentState.activeAssetId) {
                                initContextualMessageViewModel(currentState.activeAssetId)

                                onAssetChange(currentState.activeAssetId)
                            }

                            newMissionButton.isEnabled = currentState.activeAssetId.isNotEmpty()
                            // The accessibility description comes from the state and replaces the
                            // new-job text set when the button was built.
                            newMissionButton.contentDescription =
                                currentState.createNewJobAccessibilityHintText
                        }
                    }
                }
            }
        }
    }

    override fun onContentScrolled(
        contentView: NestedScrollView,
        yOffset: Int,
        direction: ScrollDirection
    ) {

        // The selector's measured height is the fade distance; when the selector is gone or
        // unmeasured, the controller container's height is used instead.
        var fullAlpha = deviceSelectorContainer.measuredHeight
        if (deviceSelectorContainer.visibility == View.GONE || fullAlpha == 0) {
            fullAlpha = deviceControllerContainer.measuredHeight
        }

        // For example, with a fade distance of 120, yOffset 30 gives 0.75, and yOffset 150 gives
        // -0.25, which hides the selector and the menu button.
        val alpha = if (yOffset == 0) {
            1f
        } else {
            (fullAlpha - yOffset) / fullAlpha.toFloat()
        }

        if (alpha > Integer.MIN_VALUE) {
            deviceSelectorContainer.alpha = alpha
            spotlightOverlay.alpha = alpha

            // The selector shows only while faded in, outside sojourn mode, and when the state
            // allows it.
            deviceSelectorContainer.visibleOrGone(
                alpha > 0 && !isSojourn && viewModel?.currentState()?.showDeviceSelector == true
            )
            // Overlay visibility is changed only while the overlay has height, that is, while
            // expanded or animating, so a collapsed overlay stays GONE.
            if (spotlightOverlay.layoutParams.height > 0) {
                spotlightOverlay.visibleOrGone(alpha > 0)
            }

            // The header menu button shrinks and fades by the same factor.
            menuButton?.let { menuButton ->
                menuButton.scaleX = alpha
                menuButton.scaleY = alpha
                menuButton.alpha = alpha
                menuButton.visibleOrGone(alpha > 0)
            }
        }
    }

    override fun onReadyToAddItems(itemCount: Int) {
        expectedNumberOfDashboardItems = itemCount
        // Starts a new count for the announced number of items.
        numberOfDashboardItemsAdded = 0
    }

    override fun onItemAdded(itemId: String) {
        if (!isFullyAddedToActivity()) {
            return
        }

        numberOfDashboardItemsAdded++
        if (numberOfDashboardItemsAdded == expectedNumberOfDashboardItems && !didCheckForPendingPushNotification) {
            // For example, after onReadyToAddItems(3), the third onItemAdded runs the check; the
            // flag, set only when a navigator was found, keeps it from running again on later
            // rounds.
            getNavigator(requireActivity())?.let { navigator ->
                AppMainPushNotificationHandler.checkForPendingPushNotification(
                    navigator,
                    requireContext(),
                    globalMessageUIComponent
                )
                didCheckForPendingPushNotification = true
            }
        }
    }

    override fun onControllerAttached(
        controller: View,
        position: HeaderNavigationController.Position
    ) {
        // Stored so onContentScrolled can scale and fade it.
        menuButton = controller
        controller.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            marginStart = controller.getNormalMargin()
            topMargin = controller.getSmallMargin()
            bottomMargin = controller.getSmallMargin()
        }
        // The controller is placed in the controller container, with margins taken from the
        // controller view's own margin helpers.
        deviceControllerContainer.addView(controller)
    }

    override fun presentBanner(banner: SelectableRowComponent?, isVisible: Boolean) {
        // The old banner is removed before the new one is added, and visibility follows isVisible.
        bannerContainer.removeAllViews()
        bannerContainer.visibleOrGone(isVisible)
        bannerContainer.addView(banner)
    }

    override fun presentToast(
        media: ResourceDescriptor?,
        message: String?,
        requestFocusItem: String?
    ) {
        // Toasts are not shown in sojourn mode
        if (isSojourn) {
            return
        }

        // The device manager supplies the extra bottom space, 0 when there is no device manager.
        val bottomSpace = deviceManager?.getExtraBottomSpace() ?: 0

        // The toast is placed in the main container; its animation key is built from the media id,
        // and there is no key when there is no media.
        AnimatedToast.makeToast(
            requireContext(),
            mainContainer,
            extraBottomSpace = bottomSpace,
            message = message,
            animationKey = media?.let { "animations/${it.id}.json" }
        ) {
            // Button action
            AnimatedToast.dismissActiveToast()

            // The button action also moves focus to the requested dashboard item, if one was
            // named, and dismisses the global component's new-content toast.
            requestFocusItem?.let { identifier ->
                deviceManager?.requestFocusItem(identifier)
            }

            globalMessageUIComponent?.dismissNewContentToast()
        }
    }

    override fun dismissToast() {
        // Clears both the animated toast and the global component's new-content toast.
        AnimatedToast.dismissActiveToast()
        globalMessageUIComponent?.dismissNewContentToast()
    }

    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)

        // Forwards the component to the view model if it already exists; if the view model is
        // created later, initViewModel hands the component over then.
        viewModel?.setComponentEventDelegate(mComponent, mComponentEventDelegate)
    }

    /**
     * Registered in onStart and removed in onStop.
     */
    private val viewModelCallback = ViewModelCallback()

    /**
     * Passed to createViewModel in initViewModel.
     */
    private val viewModelCompletionCallback = ViewModelCompletionCallback()
    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { result ->
                if (result.resultCode() == 1) {
                    // Result code 1 starts the mission-init component with the payload's raw data,
                    // or an empty payload if there is none; other codes are ignored.
                    val payload = result.payload()?.rawData()
                    startComponent(payload ?: "", "mission-init")
                }
            }
        }
    }

    private inner class ContextualMessageViewModelCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { result ->
                if (result.resultCode() == 1) {
                    // On result code 1, the contextual message component starts with the message
                    // id (empty if there is none), the view model is told the message was
                    // presented, and the top screen is reported again with hasPresentedScreen set.
                    startComponent(
                        contextualMessageViewModel?.currentState()?.messageItem?.messageId ?: "",
                        "contextual-message"
                    )
                    contextualMessageViewModel?.completePresentingContextualMessage(true)
                    updateTopScreenState(true)
                }
            }
        }
    }
}

/**
 * Fixed scope shared by every contextual message view model, which is why the old one is destroyed
 * before a new one is made.
 */
private const val ContextualMessageViewModelScope = "ContextualMessageViewModelScope"

/**
 * Key of the per-asset persisted flag that showMissionInitiatorIfNecessary reads and clears.
 */
private const val SHOW_MISSION_INITIATOR_KEY = "show_mission_initiator"
