/*
 * Shows a carousel shelf of personalized offers, driven by a view model that each fragment
 * instance creates under its own random scope. The view model is created and given an event
 * delegate when the view is built. It is observed and loaded between onStart and onStop, and
 * destroyed with the view. Each state change for this scope resets the header, hides the shelf
 * while loading or when there are no offers, and refreshes the adapter. A "TO_PERSONALIZED_OFFER"
 * event opens the active message in a web view, a scripted flow, a notification screen or a
 * message-center template, chosen by its action type.
 */
package com.ixvetix.home.personalizedoffers

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.common.ui.view.cards.BaseCardView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewLargeWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfListener
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.NotificationCenterDataItem
import com.ixvetix.core.PersonalizedOffersViewModel
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.WebClientUtils
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.appmain.shelves.ShelfFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.notificationcenter.activity.NotificationDetailsActivity
import com.ixvetix.scriptednavigation.ScriptedFragment
import java.util.UUID

class PersonalizedOffersShelfFragment : ShelfFragment(), ShelfListener, ShelfCarouselListener {

    private var personalizedOffersViewModel: PersonalizedOffersViewModel? = null

    private val log: ILogger = Log.getGlobalLogger()

    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()

    private val personalizedOffersViewModelCallback = PersonalizedOffersViewModelCallback()

    /**
     * Random for each instance, so each shelf gets its own view model, and the callback can drop
     * changes that come from other shelves' scopes.
     */
    private val VIEW_MODEL_SCOPE = "PersonalizedOfferShelf-" + UUID.randomUUID().toString()

    private lateinit var componentSelfDelegate: UIComponentEventDelegate

    override fun onScrollChanged(isScrolling: Boolean) {}

    /**
     * initViewModel must run first, because initViews builds the adapter only when the view model
     * exists; in the other order shelfAdapter stays null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
    }

    private fun initViewModel() {
        // The view model is keyed by type name and this scope and is given the asset ids from the
        // arguments; a null or wrongly typed result throws.
        personalizedOffersViewModel = viewModelFactory.createViewModel(
            PersonalizedOffersViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            assetIds,
            "DEFAULT_VIEW_STATE",
            null
        ) as? PersonalizedOffersViewModel ?: throw IllegalArgumentException("Cannot create schedule view model.")

        // Only "TO_PERSONALIZED_OFFER" is handled here, and only when the view model has an active
        // message. Every other event goes to the outer delegate, and it is dropped if that
        // delegate is null.
        componentSelfDelegate = object : UIComponentEventDelegate() {
            override fun onEvent(component: UIComponent?, event: String?, payload: String?) {
                when (event) {
                    "TO_PERSONALIZED_OFFER" -> {
                        personalizedOffersViewModel?.getActiveMessage()?.let {
                            this@PersonalizedOffersShelfFragment.showMessageDetails(it)
                        }
                    }
                    else -> mComponentEventDelegate?.onEvent(component, event, payload)
                }
            }
        }

        personalizedOffersViewModel?.setComponentEventDelegate(mComponent, componentSelfDelegate)
    }

    /**
     * When shelfCarousel is null, nothing is set up and the expression returns null.
     */
    private fun initViews() = shelfCarousel?.apply {
        this@PersonalizedOffersShelfFragment.shelfAdapter =
            personalizedOffersViewModel?.let { PersonalizedOffersShelfAdapter(it, this@PersonalizedOffersShelfFragment) }
        requireContext().apply {
            setShelfLoadingCardsSize(
                baseCardViewHeight,
                baseCardViewLargeWidth,
                backgroundColor = ContextCompat.getColor(this, R.color.background_primary),
                loadingColor = ContextCompat.getColor(this, R.color.accent_quarternary)
            )
        }
        setShelfAdapter(this@PersonalizedOffersShelfFragment.shelfAdapter)
        setShelfListener(this@PersonalizedOffersShelfFragment)
    }

    /**
     * The observer is registered before load, so state changes that load triggers reach the
     * callback.
     */
    override fun onStart() {
        super.onStart()
        personalizedOffersViewModel?.apply {
            registerObserver(personalizedOffersViewModelCallback)
            load(payload)
        }
    }

    override fun onStop() {
        personalizedOffersViewModel?.unregisterObserver(personalizedOffersViewModelCallback)
        super.onStop()
    }

    /**
     * Destroys the view model under the same type name and scope it was created with; a later
     * onViewCreated creates a new one under that scope.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModelFactory.destroyViewModel(
            PersonalizedOffersViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    /**
     * Only the card index is passed on; the view model decides what selecting it means.
     */
    override fun onShelfCardViewClick(index: Int, view: BaseCardView) {
        personalizedOffersViewModel?.offerSelected(index)
    }

    override fun onNavigationAction() {
        personalizedOffersViewModel?.viewAllPressed()
    }

    private inner class PersonalizedOffersViewModelCallback : CoreViewModelCallback() {

        // Android log tags are limited to 23 characters
        private val logTag: String = PersonalizedOffersViewModelCallback::class.java.simpleName.let {
            // For example, "PersonalizedOffersViewModelCallback" has 35 characters and is cut to
            // "PersonalizedOffersViewM".
            if (it.length > 23) it.substring(0, 23) else it
        }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (!isFullyAddedToActivity()) {
                mLog.d(logTag, "Fragment is not ready for view config, ignoring!")
                return
            }

            // Stays true when changeId is null, when the view model is null, on "Loading" with no
            // view, or on "Ready" with no adapter; each of these ends in the warning below.
            var shouldLogErrorFlag = true
            changeId?.apply {
                // A change from another shelf's scope is logged and skipped without the warning.
                if (scopeId != VIEW_MODEL_SCOPE) {
                    log.d(logTag, "[onViewStateChanged] Invalid scope: " + changeId.scopeId)
                    shouldLogErrorFlag = false
                    return@apply
                }
                personalizedOffersViewModel?.apply {
                    val viewState = currentState()
                    log.d("PersonalizedOffersViewS", "[onViewStateChanged] View State: $viewState")
                    // The header is set on every matching change, before the configuration is
                    // checked; a missing title string falls back to an empty string.
                    shelfCarousel?.setShelfHeader(
                        DynamicResourcesUtils.getString(requireContext(), viewState.titleText.id) ?: "", ContextCompat.getDrawable(requireContext(), R.drawable.ic_personalized_offers)
                    )
                    when (viewState.configuration) {
                        "Loading" -> {
                            view?.let {
                                it.visibleOrGone(false)
                                shouldLogErrorFlag = false
                            }
                        }
                        "Ready" -> {
                            // With "Ready" and an empty offers list, the shelf is hidden, yet the
                            // adapter is still refreshed.
                            view?.visibleOrGone(viewState.offers.isNotEmpty())
                            shelfAdapter?.let {
                                it.updateShelf()
                                shouldLogErrorFlag = false
                            }
                        }
                        else -> {
                            log.d("PersonalizedOffersViewS", "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                            shouldLogErrorFlag = false
                        }
                    }
                }
            }

            if (shouldLogErrorFlag) {
                log.w(logTag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    private fun showMessageDetails(messageData: NotificationCenterDataItem) {
        // Dispatches on actionType: "webview" and "scripted_navigation" have their own handlers,
        // and any other value takes the generic path.
        when (messageData.actionType) {
            "webview" -> showMessageDetailsWeb(messageData)
            "scripted_navigation" -> showMessageDetailsScript(messageData)
            else -> showMessageDetailsGeneric(messageData)
        }
    }

    private fun showMessageDetailsWeb(notificationCenterDataItem: NotificationCenterDataItem) {
        // Returns with nothing shown when there is no payload. The first payload entry, as a map,
        // gives a string id and a fallback for both the URL and the title; if the URL resolves to
        // null, this throws.
        if (notificationCenterDataItem.actionPayload == null || notificationCenterDataItem.actionPayload.isEmpty()) return
        val url = DynamicResourcesUtils.getString(
            requireContext(),
            (notificationCenterDataItem.actionPayload[0] as HashMap<*, *>)["webview_url_id"] as String?,
            notificationCenterDataItem.assetId,
            (notificationCenterDataItem.actionPayload[0] as HashMap<*, *>)["webview_url"] as String?
        ) ?: throw AssertionError("URL must not be null")
        val title = DynamicResourcesUtils.getString(
            requireContext(),
            (notificationCenterDataItem.actionPayload[0] as HashMap<*, *>)["content_text_id"] as String?,
            notificationCenterDataItem.assetId,
            (notificationCenterDataItem.actionPayload[0] as HashMap<*, *>)["content_text"] as String?
        )

        val payload = WebViewUtils.getPayloadForMessageCenter(
            url,
            title,
            notificationCenterDataItem.displayType,
            notificationCenterDataItem.assetId,
            WebClientUtils.getAssetSpecificInfoFrom(notificationCenterDataItem)
        )

        // The list stays empty when the message has no assetId.
        val assetIds = arrayListOf<String>()
        notificationCenterDataItem.assetId?.apply {
            assetIds.add(this)
        }
        CommonUIComponentRegistry.getInstance().createComponent(assetIds, "webview", payload.toString())
            .start(requireContext())
    }

    private fun showMessageDetailsScript(notificationCenterDataItem: NotificationCenterDataItem) {
        // Requires a first actionPayload entry whose "script_id" is a String. Otherwise nothing
        // is shown.
        val scriptId = (notificationCenterDataItem.actionPayload?.firstOrNull() as? HashMap<*, *>)?.get("script_id") as? String ?: return
        val scriptedNavigationFragment = ScriptedFragment.newInstance(scriptId, notificationCenterDataItem.assetId, null)
        // Without a navigator on the activity, nothing is started.
        val navigator = requireActivity().getNavigator() ?: return
        // The flow is finished under the same name it is started with below.
        scriptedNavigationFragment.navigationStateChangeListener = object : ScriptedFragment.NavigationStateChangeListener {
            override fun onFinish() {
                navigator.finishFlow("ScriptedNavigation")
            }
        }
        navigator.startFlow(scriptedNavigationFragment, "ScriptedNavigation", FlowTransitionStyle.FADE_IN, null, R.color.white_highlighted)
    }

    private fun showMessageDetailsGeneric(notificationCenterDataItem: NotificationCenterDataItem) {
        // "Notification" messages open the details activity; every other type opens a template
        // component keyed by eventId.
        if (notificationCenterDataItem.notificationType == "Notification") {
            NotificationDetailsActivity.start(context, notificationCenterDataItem.assetId, notificationCenterDataItem)
        } else {
            showMessageCenterTemplate(notificationCenterDataItem)
        }
    }

    private fun showMessageCenterTemplate(notificationCenterDataItem: NotificationCenterDataItem) {
        val assetIds = arrayListOf<String>()
        notificationCenterDataItem.assetId?.apply {
            assetIds.add(this)
        }
        CommonUIComponentRegistry.getInstance().createComponent(
            assetIds,
            "message-center-template",
            notificationCenterDataItem.eventId
        ).start(requireContext())
    }

    companion object {
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            payload: String
        ) = PersonalizedOffersShelfFragment().apply {
            this.assetIds = assetIds
            this.payload = payload
        }
    }
}
