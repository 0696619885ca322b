/*
 * Base fragment for Wi-Fi setup screens that binds to a WifiSetupViewModel looked up by scopeId
 * and redraws a header bar and a primary button from its view state. render uses headerBar and
 * solidButton, which are assigned only in setupViews, so that must run before the first render.
 * The view model is fetched and the observer registered in onStart, or when the fragment is shown
 * again while resumed. It is unregistered in onStop or when the fragment is hidden, and each
 * registration also posts one render of the current state.
 */
package com.ixvetix.home.ui.provisioning

import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Lifecycle
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.WifiSetupViewModel
import com.ixvetix.core.WifiSetupViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils

abstract class BaseWifiSetupFragment : IRobotBaseFragment() {

    /**
     * Read from the fragment arguments; used both to fetch the view model and to filter its change
     * notifications.
     */
    protected var scopeId: String by FragmentArgumentDelegate()
    protected lateinit var viewModel: WifiSetupViewModel

    /**
     * Redraws only for changes tagged with this fragment's scopeId; a null identifier or a null
     * current state is ignored.
     */
    private val viewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val viewState = viewModel.currentState() ?: return
            mLog.d(TAG, "Received viewstate for ${viewState.configuration} configuration")
            changeId?.let {
                if (scopeId == it.scopeId) {
                    render(viewState)
                }
            }
        }
    }

    private lateinit var headerBar: CommonHeaderBar

    protected lateinit var solidButton: ButtonComponent

    /**
     * Draws the button and help icon, then any alert dialog. For the "fiveGhzDialog" configuration
     * the confirm action opens the system Wi-Fi settings instead of calling okAlertButtonPressed;
     * dismissing always calls dialogDismissed.
     */
    protected open fun render(viewState: WifiSetupViewState) {
        renderPrimaryButton(viewState)
        renderHelpButton(viewState)

        viewState.alertDialog?.let {
            if (viewState.configuration == "fiveGhzDialog") {
                showAlertDialog(
                    it,
                    { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) },
                    {
                        viewModel.dialogDismissed()
                    }
                )
            } else {
                showAlertDialog(
                    it,
                    { viewModel.okAlertButtonPressed() },
                    { viewModel.dialogDismissed() }
                )
            }
        }
    }

    /**
     * A non-null primaryButtonId shows the button with that text and the state's enabled flag, and
     * re-sets the click listener on every render. A null id sets it to GONE, so it takes no layout
     * space.
     */
    private fun renderPrimaryButton(viewState: WifiSetupViewState): ButtonComponent {
        viewState.primaryButtonId?.let {
            solidButton.visibility = View.VISIBLE
            solidButton.text = it.formatString(requireContext())
            solidButton.isEnabled = viewState.primaryButtonEnabled
            solidButton.setOnClickListener { _ -> viewModel.primaryButtonPressed() }
        } ?: with(solidButton) {
            visibility = View.GONE
        }

        return solidButton
    }

    private fun renderHelpButton(viewState: WifiSetupViewState) {
        // The help icon appears only when the state carries a help URL.
        headerBar.setMiddleIconVisibility(viewState.helpUrl != null)
    }

    protected open fun setupViews(rootView: View) = with(rootView) {
        val titleBar = findViewById<CommonHeaderBar>(R.id.titleBar)
        titleBar.apply {
            // If any of the three drawables fails to load, no icons or descriptions are set, but
            // headerBar is still assigned by the also block below.
            requireContext().getDrawable(R.drawable.ic_arrow_back)?.let { backIcon ->
                requireContext().getDrawable(R.drawable.ic_learn_more)?.let { helpIcon ->
                    requireContext().getDrawable(R.drawable.ic_ui_close)?.let { closeIcon ->
                        setStartIcon(backIcon) { onBackPressed() }
                        setMiddleIcon(helpIcon) {
                            // A false result from onHelpPressed means the view model did not
                            // handle the tap. The fragment then opens a full-screen webview
                            // component showing helpUrl under the common-questions title.
                            if (!viewModel.onHelpPressed()) {
                                val title = titleBar.context.getString(R.string.common_questions)
                                val payload = WebViewUtils.getSimplePayload(
                                    viewModel.currentState().helpUrl,
                                    title,
                                    "full_screen"
                                )

                                CommonUIComponentRegistry.getInstance()
                                    .createComponent(
                                        arrayListOf(""),
                                        "webview",
                                        payload.toString()
                                    )
                                    .start(requireContext())
                            }
                        }

                        setEndIcon(closeIcon) { viewModel.onClosePressed() }
                        setStartIconDescription(R.string.accessibility_back_button)
                        setMiddleIconDescription(R.string.accessibility_get_help_button)
                        setEndIconDescription(R.string.accessibility_exit_setup_button)
                        showIndicator(false)
                    }
                }
            }
        }.also {
            headerBar = it
        }

        solidButton = findViewById(R.id.solidButton)
    }

    override fun onStop() {
        // Mirrors onStart, which registers only when not hidden; a hidden fragment was already
        // unregistered in onHiddenChanged.
        if (!isHidden) {
            viewModel.unregisterObserver(viewStateObserver)
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            getVM()
        }

        // The isInitialized check is needed because a fragment that starts hidden skips getVM,
        // leaving viewModel unset.
        mLog.d(TAG, "onStart $isHidden ${if (::viewModel.isInitialized) viewModel.currentState() else null}")
    }

    override fun onBackPressed(): Boolean = viewModel.onBackPressed()

    /**
     * Hiding stops updates. Showing re-registers only when resumed; otherwise onStart registers
     * when the fragment next starts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        mLog.d(TAG, "onHidden $hidden $this")
        if (hidden) {
            viewModel.unregisterObserver(viewStateObserver)
        } else {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                getVM()
            }
        }
    }

    /**
     * The factory is keyed by type name and scopeId. The Handler is built on the calling thread's
     * looper, so the initial render runs after the current lifecycle callback returns.
     */
    private fun getVM() {
        val factory = RegistryService.getInstance().viewModelFactory

        viewModel = factory.getViewModel(
            WifiSetupViewModel.getTypeName(),
            scopeId
        ) as WifiSetupViewModel

        viewModel.registerObserver(viewStateObserver)

        Handler().post {
            render(viewModel.currentState())
        }
    }

    companion object {
        private const val TAG = "BaseWifiSetupFragment"
    }
}
