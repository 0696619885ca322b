/*
 * Shows a list of personalized offers that a view model supplies, and opens the details of the
 * offer the user picks. onViewCreated creates the view model from the asset ids argument and then
 * builds the list adapter on it. onStart registers the view-state callback and loads the payload
 * argument, and onStop removes the callback. The callback shows or hides the progress bar,
 * refreshes the list and sets the header title. A list click only reports the position to the view
 * model, and the view model's "TO_PERSONALIZED_OFFER" event then opens its active message as a web
 * component, a scripted flow, a notification screen or a template component.
 */
package com.ixvetix.home.personalizedoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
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
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.notificationcenter.activity.NotificationDetailsActivity
import com.ixvetix.scriptednavigation.ScriptedFragment
import kotlin.jvm.JvmStatic

class PersonalizedOffersListFragment : BaseToolbarFragment(), PersonalizedOffersListAdapter.PersonalizedOffersAdapterCallBack {
    /**
     * Set through newInstance and kept in the fragment arguments, so it survives re-creation; it
     * is passed to the view model factory as its asset ids.
     */
    private var assetIds by FragmentArgumentDelegate<ArrayList<String>>()
    /**
     * Passed to the view model's load on every onStart, so each return to the started state loads
     * it again.
     */
    private var payload by FragmentArgumentDelegate<String>()
    private lateinit var personalizedList: RecyclerView
    private var personalizedOffersViewModel: PersonalizedOffersViewModel? = null
    private var personalizedOffersListAdapter: PersonalizedOffersListAdapter? = null
    private lateinit var progressBar: ProgressBar
    private var componentSelfDelegate: UIComponentEventDelegate? = null
    /**
     * One instance for the fragment's lifetime, so unregisterObserver in onStop removes the same
     * object that onStart registered.
     */
    private val personalizedOffersViewModelCallback = PersonalizedOffersListViewModelCallback()

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_personalized_list, container, false).apply {
        personalizedList = findViewById(R.id.personalizedList)
        progressBar = findViewById(R.id.progressBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before initViews, because the adapter is built from it.
        initViewModel()
        initViews()
    }

    private fun initViews() {
        personalizedOffersListAdapter = personalizedOffersViewModel?.let {
            PersonalizedOffersListAdapter(it, this)
        }
        personalizedList.adapter = personalizedOffersListAdapter
        initHeader()
    }

    private fun initViewModel() {
        // A factory result of any other type, or null, ends in the IllegalArgumentException below,
        // so the view model is non-null after this call.
        personalizedOffersViewModel = viewModelFactory.createViewModel(
            PersonalizedOffersViewModel.getTypeName(),
            VIEW_MODEL_SCOPE, assetIds, "DEFAULT_VIEW_STATE", null
        ) as? PersonalizedOffersViewModel
            ?: throw IllegalArgumentException("Cannot create schedule view model.")

        // Takes the view model's component events: "TO_PERSONALIZED_OFFER" opens the active
        // message here, and every other event goes on to the fragment's own
        // mComponentEventDelegate.
        componentSelfDelegate = object : UIComponentEventDelegate() {
            override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String?) {
                when (didReceiveEvent) {
                    "TO_PERSONALIZED_OFFER" -> {
                        // When no message is active, the event does nothing.
                        personalizedOffersViewModel?.activeMessage
                            ?.let { showMessageDetails(it) }
                    }
                    else -> {
                        mComponentEventDelegate?.onEvent(component, didReceiveEvent, eventPayload)
                    }
                }
            }
        }
        personalizedOffersViewModel?.setComponentEventDelegate(mComponent, componentSelfDelegate)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load is called, so view-state changes raised while
        // loading reach the callback.
        personalizedOffersViewModel?.registerObserver(personalizedOffersViewModelCallback)
        personalizedOffersViewModel?.load(payload)
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no state change reaches the callback once the
        // fragment has stopped.
        personalizedOffersViewModel?.unregisterObserver(personalizedOffersViewModelCallback)
        super.onStop()
    }

    private fun initHeader() {
        val button = generateHeaderActionButton(R.drawable.ic_arrow_back)
        button.setOnClickListener {
            // Closes the whole current flow rather than popping a single screen; if the activity
            // has no navigator, the click does nothing.
            requireActivity().getNavigator()?.finishCurrentFlow()
        }
        setController(button, HeaderNavigationController.Position.PINNED_START)
    }

    private fun updateHeaderDetails(title: String) {
        setTitle(title)
        allowScrollingTransition(false)
    }

    private fun generateHeaderActionButton(iconId: Int): ImageButton {
        return ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A null background drops the default button frame, so only the icon is drawn.
            background = null
            contentDescription = getString(R.string.back_button_title)
            setImageResource(iconId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroyed by the same type name and scope used to create it, so the next onViewCreated
        // gets a new view model.
        viewModelFactory.destroyViewModel(PersonalizedOffersViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }
    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    override fun onPersonalizedOffersItemClick(position: Int) {
        // Detail screens are not opened here; opening waits for the view model to send
        // "TO_PERSONALIZED_OFFER".
        personalizedOffersViewModel?.offerSelected(position)
    }

    private fun showMessageDetails(message: NotificationCenterDataItem) {
        // Any actionType other than the two named values, null included, goes to the generic path.
        when (message.actionType) {
            "webview" -> showMessageDetailsWeb(message)
            "scripted_navigation" -> showMessageDetailsScript(message)
            else -> showMessageDetailsGeneric(message)
        }
    }

    private fun showMessageDetailsWeb(message: NotificationCenterDataItem) {
        // A null or empty actionPayload returns at once, and nothing is shown.
        if (message.actionPayload?.isNotEmpty() != true) {
            return
        }
        // Only the first actionPayload entry is read, and it is cast to a HashMap. The URL comes
        // from the "webview_url_id" resource for the asset, with "webview_url" as the fallback,
        // and a null result throws an AssertionError.
        val fallbackUrl = (message.actionPayload!![0] as HashMap<*, *>)["webview_url"] as String?
        val url = DynamicResourcesUtils.getString(
            requireContext(),
            (message.actionPayload!![0] as HashMap<*, *>)["webview_url_id"] as String?,
            message.assetId,
            fallbackUrl
        ) ?: throw AssertionError("URL must not be null")
        // Unlike the URL, the content text may stay null.
        val fallbackMetadata = (message.actionPayload!![0] as HashMap<*, *>)["content_text"] as String?
        val metadata: String? = DynamicResourcesUtils.getString(
            requireContext(),
            (message.actionPayload!![0] as HashMap<*, *>)["content_text_id"] as String?,
            message.assetId,
            fallbackMetadata
        )
        val displayType = message.displayType
        val payload = WebViewUtils.getPayloadForMessageCenter(
            url,
            metadata,
            displayType,
            message.assetId,
            WebClientUtils.getAssetSpecificInfoFrom(message)
        )
        // The list is left empty when the message has no asset id.
        val assetIds = ArrayList<String>().apply {
            message.assetId?.let {
                add(it)
            }
        }
        // The web payload is passed to the new "webview" component as a string, and the component
        // starts in this context.
        CommonUIComponentRegistry.instance.createComponent(
            assetIds,
            "webview",
            payload.toString()
        ).start(requireContext())
    }

    private fun showMessageDetailsScript(message: NotificationCenterDataItem) {
        if (message.actionPayload?.isNotEmpty() != true) {
            return
        }
        // "script_id" is cast to a non-null String, so a missing key throws instead of returning.
        val fragment: ScriptedFragment =
            ScriptedFragment.newInstance((message.actionPayload!![0] as HashMap<*, *>)["script_id"] as String, message.assetId, null)
        // Without a navigator, the scripted fragment is built but never shown.
        requireActivity().getNavigator()?.also { navigator ->
            fragment.navigationStateChangeListener = object:
                ScriptedFragment.NavigationStateChangeListener {
                    override fun onFinish() {
                        // Uses the same flow name as startFlow below, so finishing the script
                        // closes exactly that flow.
                        navigator.finishFlow("ScriptedNavigation")
                    }
                }
            navigator.startFlow(
                fragment, "ScriptedNavigation",
                FlowTransitionStyle.FADE_IN, null, R.color.white_highlighted
            )
        }
    }

    private fun showMessageDetailsGeneric(message: NotificationCenterDataItem) {
        // Only the "Notification" type opens the notification details activity; all other types
        // use the message center template.
        if (message.notificationType == "Notification") {
            NotificationDetailsActivity.start(context, message.assetId, message)
        } else {
            showMessageCenterTemplate(message)
        }
    }

    private fun showMessageCenterTemplate(message: NotificationCenterDataItem) {
        val assetIds = ArrayList<String>().apply {
            message.assetId?.let {
                add(it)
            }
        }
        // The template component gets the message's eventId as its payload.
        CommonUIComponentRegistry.instance.createComponent(
            assetIds, "message-center-template", message.eventId
        ).start(requireContext())
    }

    /**
     * Inner class, so it can read the fragment's view model, adapter and views directly.
     */
    private inner class PersonalizedOffersListViewModelCallback: CoreViewModelCallback() {
        // Class name used as log tag, cut to at most 23 characters
        private val logTag: String
            get() = PersonalizedOffersListViewModelCallback::class.java.simpleName.let {
                if (it.length > 23) it.substring(0, 23) else it
            }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // State changes that arrive while the fragment is not fully added are dropped, because
            // the code below needs the context and the views.
            if (!isFullyAddedToActivity()) {
                mLog.d(logTag, "[onViewStateChanged] Fragment is not ready for view config, ignoring!")
                return
            }
            changeId?.apply {
                // Only changes for this fragment's scope are handled; changes for any other scope
                // are just logged.
                if (scopeId == VIEW_MODEL_SCOPE) {
                    personalizedOffersViewModel?.currentState()?.let {
                        mLog.d(logTag, "[onViewStateChanged] View State: $it")
                        // The title is looked up from the state's titleText id, and a missing
                        // string becomes an empty title.
                        updateHeaderDetails(
                            DynamicResourcesUtils.getString(
                                requireContext(),
                                it.titleText.id,
                            ) ?: ""
                        )
                        // For example, "Loading" shows the spinner, and a later "Ready" refreshes
                        // the rows and then hides it. "Error" hides the spinner but leaves the
                        // list unchanged.
                        when (it.configuration) {
                            "Ready" -> {
                                personalizedOffersListAdapter?.refreshList()
                                hideProgressBar()
                            }
                            "Error" -> hideProgressBar()
                            "Loading" -> showProgressBar()
                            else -> mLog.d(
                                logTag,
                                "[onViewStateChanged] Unknown configuration: ${it.configuration}"
                            )
                        }
                    }
                } else {
                    mLog.d(logTag, "[onViewStateChanged] Invalid scope: $scopeId")
                }
            } ?: mLog.w(logTag,"[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
        }
    }

    companion object {
        /**
         * Shared by create, destroy and the scope check in the callback, so all three refer to the
         * same view model.
         */
        const val VIEW_MODEL_SCOPE = "PersonalizedOffersList"

        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>, payload: String) = PersonalizedOffersListFragment().apply {
            this.assetIds = assetIds
            this.payload = payload
        }
    }
}
