/*
 * Shows a screen where the user disconnects an IFTTT connection through the IFTTT ConnectButton,
 * driven by a core view model. The view model is created in onActivityCreated and observed between
 * onStart and onStop. It receives the fragment's payload through load on every start and is
 * destroyed along with the view. ViewModelActionHandler reacts to each state change by switching
 * on the state's configuration string to show loading, set up the button or show an alert. Button
 * events are reported back to the view model, and a completion result code of 1 ends the
 * navigation flow.
 */
package com.ixvetix.home.smarthome

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import com.ifttt.connect.api.Connection
import com.ifttt.connect.api.ConnectionApiClient
import com.ifttt.connect.api.ErrorResponse
import com.ifttt.connect.ui.ButtonStateChangeListener
import com.ifttt.connect.ui.ConnectButton
import com.ifttt.connect.ui.ConnectButtonState
import com.ifttt.connect.ui.CredentialsProvider
import com.ifttt.location.ConnectLocation
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.IFTTTDisconnectViewModel
import com.ixvetix.core.IFTTTDisconnectViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.smarthome.location.LocationStatusCallback

class IFTTTDisconnectFragment: BaseToolbarFragment() {

	companion object {
		@JvmStatic
		fun newInstance(payload: String): IFTTTDisconnectFragment {
			val fragment = IFTTTDisconnectFragment()

			fragment.payload = payload

			return fragment
		}

		private const val VIEW_MODEL_SCOPE = "IFTTTDisconnect"
	}

	private var payload: String by FragmentArgumentDelegate()

	/**
	 * Assigned in onActivityCreated; any read before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var disconnectViewModel: IFTTTDisconnectViewModel

	/**
	 * Looked up in the current view on each access; reading it before the view exists makes the cast
	 * throw.
	 */
	private val connectButton: ConnectButton get() = view?.findViewById<ConnectButton>(R.id.connect_button) as ConnectButton
	private val headingText: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.headingText) as CustomTextView
	private val bodyText: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.bodyText) as CustomTextView
	private val loadingProgressBar: ProgressBar get() = view?.findViewById<ProgressBar>(R.id.loadingProgressBar) as ProgressBar

	private val completionHandler = ViewModelCompletionHandler()
	private val actionHandler = ViewModelActionHandler()

	override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_ifttt_connect_disconnect, container, false)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// The type name and VIEW_MODEL_SCOPE pair identifies this view model; onDestroyView uses
		// the same pair to destroy it. The completion handler passed here is what receives
		// onComplete.
		val viewModel = viewModelFactory.createViewModel(
			IFTTTDisconnectViewModel.getTypeName(),
			VIEW_MODEL_SCOPE,
			RegistryService.getInstance().applicationUIService.serviceData.activeAssets,
			"DEFAULT_VIEW_STATE",
			completionHandler
		)

		// Throws IllegalArgumentException when the factory cannot build the view model.
		require(viewModel != null) { "Cannot create IFTTTDisconnectViewModel." }

		disconnectViewModel = viewModel as IFTTTDisconnectViewModel
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		connectButton.addButtonStateChangeListener(object : ButtonStateChangeListener {
			override fun onStateChanged(
				currentState: ConnectButtonState,
				previousState: ConnectButtonState,
				connection: Connection
			) {
				// Only a change into Disabled counts as a finished disconnect: the button is
				// hidden and the view model is told. Every other state change is ignored.
				if (currentState == ConnectButtonState.Disabled) {
					connectButton.visibility = View.GONE
					disconnectViewModel.serviceDisconnected()
				}
			}

			override fun onError(errorResponse: ErrorResponse) {
				disconnectViewModel.serviceDisconnectError()
			}
		})
	}

	override fun onStart() {
		super.onStart()
		// The observer is registered before load, so state changes caused by load reach
		// actionHandler. It is removed in onStop.
		disconnectViewModel.registerObserver(actionHandler)
		disconnectViewModel.load(payload)
	}

	override fun onStop() {
		super.onStop()
		disconnectViewModel.unregisterObserver(actionHandler)
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// The view model is destroyed with the view, not with the fragment, so a new view gets a
		// freshly created view model after onActivityCreated runs again.
		RegistryService.getInstance().viewModelFactory.destroyViewModel(IFTTTDisconnectViewModel.getTypeName(),
			VIEW_MODEL_SCOPE
		)
	}

	private fun updateHeaderTitle(title: String) {
		updateHeaderStartController()
		setTitle(title)
		allowScrollingTransition(false)
	}

	private fun updateHeaderStartController() {
		// A back arrow pinned at the start of the header pops the current screen. If the activity
		// has no navigator, the click does nothing.
		val controllerToPush = ImageButton(requireContext()).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			background = null
			setImageResource(R.drawable.ic_arrow_back)

			setOnClickListener {
				val activity = requireActivity()

				val navigator = activity.getNavigator()
				navigator?.popScreen()
			}
		}

		setController(controllerToPush, HeaderNavigationController.Position.PINNED_START)
	}

	private inner class ViewModelCompletionHandler: CoreViewModelCompletionCallback() {
		override fun onComplete(completionResult: CoreViewModelCompletionResult) {
			// A result code of 1 finishes the whole flow. Any other code is ignored.
			if (completionResult.resultCode() == 1) {
				val activity = requireActivity()

				val navigator = activity.getNavigator()
				navigator?.finishCurrentFlow()
			}
		}
	}

	inner class ViewModelActionHandler: CoreViewModelCallback() {
		override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
			val currentState = disconnectViewModel.currentState()

			// The progress bar shows only in the "Loading" configuration. Any configuration not
			// listed below just hides it.
			loadingProgressBar.visibleOrGone(currentState.configuration == "Loading")

			when(currentState.configuration) {
				"Loading" -> updateHeaderTitle(currentState.headerTitle)
				"Ready" -> processReadyConfig(currentState)
				"AlertDialog" -> processAlertDialogConfig(currentState)
			}
		}

		private fun processReadyConfig(viewState: IFTTTDisconnectViewState) {
			headingText.text = getFormattedString(viewState.viewTitle)
			bodyText.text = getFormattedString(viewState.viewDescription)

			// Button settings are read from the view model's current state, not from the viewState
			// argument.
			val connectButtonViewModel = disconnectViewModel.currentState().connectButtonConfig

			// An empty userToken is reported as null, so the provider signals that it has no user
			// token rather than an empty one.
			val provider = object : CredentialsProvider {
				override fun getOAuthCode() = connectButtonViewModel.oauthCode
				override fun getUserToken() = if (connectButtonViewModel.userToken.isNotEmpty()) {
					connectButtonViewModel.userToken
				} else {
					null
				}
			}

			val client = ConnectionApiClient.Builder(requireContext(), provider).build()

			// The builder takes the user's email, with Uri.EMPTY as its second argument, and the
			// connection id comes from the view-model state.
			val configuration = ConnectButton.Configuration.newBuilder(
				connectButtonViewModel.userEmail,
				Uri.EMPTY
			)
				.withConnectionId(connectButtonViewModel.connectionId)
				.withClient(client, provider)
				.build()

			// Made visible again because an earlier Disabled state may have hidden the button.
			connectButton.visibility = View.VISIBLE
			connectButton.setup(configuration)

			// Configure location
			val locationStatusCallback = LocationStatusCallback()
			// Location setup is attached only after the button has been configured.
			ConnectLocation.getInstance().setUpWithConnectButton(connectButton, locationStatusCallback)
		}

		private fun processAlertDialogConfig(viewState: IFTTTDisconnectViewState) {
			// Nothing is shown when the state carries no alert dialog.
			viewState.alertDialog?.let {
				showAlertDialog(
					it,
					{ disconnectViewModel.alertDialogPositiveButtonPressed() },
					cancelAction = { disconnectViewModel.alertDialogCancelled() }
				)
			}
		}
	}
}
