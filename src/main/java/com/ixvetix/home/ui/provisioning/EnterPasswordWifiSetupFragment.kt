/*
 * Shows a Wi-Fi setup screen, driven by WifiSetupViewState, that asks for a network password, a
 * manually typed SSID, or a network choice. onCreateView inflates the layout, and setupViews binds
 * the widgets and wires their listeners. render then switches on the state's configuration string
 * to show or hide panels and fill them. User input goes back to the shared viewModel through the
 * password watcher, the no-password checkbox and the advanced-options link. The password and SSID
 * fields are rewritten only when the state differs from what they already show.
 */
package com.ixvetix.home.ui.provisioning

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.core.WifiSetupViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

/**
 * This class is used to collect password from the user.
 */
class EnterPasswordWifiSetupFragment: BaseWifiSetupFragment()
{
    companion object {
        @JvmStatic
        fun newInstance(scopeId: String) =
                EnterPasswordWifiSetupFragment().apply {
                    // scopeId is set before the fragment is attached, so later view-model lookups
                    // and pushed screens use the same scope.
                    this.scopeId = scopeId
                }
        private const val TAG = "EnterPasswordWifiSetupFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupViews must run here, because render reads lateinit views that are only assigned
        // there.
        val view = inflater.inflate(R.layout.layout_wifi_setup, container, false)
        setupViews(view)
        return view
    }

    override fun render(viewState: WifiSetupViewState) {
        super.render(viewState)
        renderWarningView(viewState)
        // An unknown configuration string matches no branch, so only the warning and the base
        // rendering apply.
        when(viewState.configuration) {
            "enterPassword" -> {
                // The SSID label and input are GONE here because only the password is asked for.
                enterName.visibility = View.VISIBLE
                chooseNetwork.visibility = View.INVISIBLE
                nameText.visibility = View.GONE
                ssid.visibility = View.GONE
                renderEnterPassword(viewState)
            }
            "manualSsid" -> {
                enterName.visibility = View.VISIBLE
                chooseNetwork.visibility = View.INVISIBLE
                nameText.visibility = View.VISIBLE
                ssid.visibility = View.VISIBLE
                // Comparing against the last name written stops every render from overwriting text
                // the user is typing in the SSID field.
                if (viewState.networkName != renderedNetworkName) {
                    renderedNetworkName = viewState.networkName
                    ssid.setText(viewState.networkName)
                }
                renderEnterPassword(viewState)
            }
            "network" -> {
                chooseNetwork.visibility = View.VISIBLE
                renderSelectNetwork(viewState)
            }
            "advancedSettings" ->
                requireActivity().getNavigator()?.let { navigator ->
                    val frag = AdvancedWifiSetupFragment.newInstance(scopeId)
                    // Navigation happens only while this fragment is visible, so a hidden instance
                    // does not push the advanced screen.
                    if(!isHidden)
                        navigator.pushScreen(frag)
                 }
            "noNetwork" -> {
                chooseNetwork.visibility = View.INVISIBLE
                // With no network available, the main button opens the system Wi-Fi settings
                // instead.
                solidButton.setOnClickListener {
                    startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
                }
                renderSelectNetwork(viewState)
            }
        }
    }

    /**
     * All of these are assigned in setupViews; reading one before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var advanced : TextView
    protected lateinit var enterName : View
    protected lateinit var chooseNetwork : View
    protected lateinit var errorText : TextView
    protected lateinit var infoView : InfoViewTemplate
    protected lateinit var nameText : TextView
    protected lateinit var passwordText : TextView
    protected lateinit var password : EditText
    protected lateinit var networkButton : ButtonComponent
    protected lateinit var ssid : EditText
    protected lateinit var noPassword : CheckBox
    protected lateinit var warningView: CustomTextView
    /**
     * Holds the network name last written into ssid, or null when nothing has been written for the
     * current views.
     */
    private var renderedNetworkName: String? = null

    override fun setupViews(rootView: View) {
        super.setupViews(rootView)
        infoView = rootView.findViewById(R.id.infoView)
        enterName = rootView.findViewById(R.id.enterName)
        chooseNetwork = rootView.findViewById(R.id.chooseNetwork)
        errorText = rootView.findViewById(R.id.invalidPasswordMessage)
        password = rootView.findViewById<EditText>(R.id.passwordInput).apply {
            addTextChangedListener(passwordWatcher)
        }
        nameText = rootView.findViewById(R.id.networkNameText)
        ssid = rootView.findViewById(R.id.ssidInput)
        // Reset on each view creation so the first render fills the new SSID field, even if the
        // name is unchanged.
        renderedNetworkName = null
        noPassword = rootView.findViewById<CheckBox>(R.id.noPasswordRequired)
            .apply {
                text =
                    DynamicResourcesUtils.getString(requireContext(), "setup_network_without_password")
                setOnClickListener {
                    // The click listener runs after the checkbox has toggled, so isChecked already
                    // holds the new choice, sent along with the current password.
                    viewModel.networkPasswordUpdated(password.text.toString(),noPassword.isChecked)
                }
            }
        rootView.findViewById<TextView>(R.id.connectedIconGreen)?.typeface = IRUtils.getIconFont(requireContext())
        nameText.text = DynamicResourcesUtils.getString(requireContext(), "network_name")
        passwordText = rootView.findViewById<TextView>(R.id.networkPasswordText).apply {
            text = DynamicResourcesUtils.getString(requireContext(), "network_password")
        }
        advanced = rootView.findViewById<TextView>(R.id.advancedOptions).apply {
            isClickable = true
            setOnClickListener {
                viewModel.secondaryButtonPressed()
            }
        }
        networkButton = rootView.findViewById<ButtonComponent>(R.id.networkButton).apply {
            setOnClickListener {
                startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
        }
        warningView = rootView.findViewById(R.id.warningView)
    }


    /**
     * Each keystroke forwards the whole current text to the view model, with false as the
     * no-password flag.
     */
    protected val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.networkPasswordUpdated(charSequence.toString(), false)
        }
    }

    /**
     * Fills the password panel. The error text becomes INVISIBLE rather than GONE, so the layout
     * keeps its space.
     */
    private fun renderEnterPassword(viewState: WifiSetupViewState) {
        infoView.populateView(viewState.toInfoViewData(), null)
        networkButton.visibility = View.GONE
        viewState.errorId?.run {
            errorText.visibility = View.VISIBLE
            errorText.text = formatString(requireContext())
        } ?: errorText.run {
            visibility = View.INVISIBLE
        }
        // The watcher is detached while the state's value is written back, so setText does not
        // report it to the view model again. For example, if the field holds "ab" and the state
        // holds "abc", the field is set to "abc" silently. If both hold "abc", nothing is touched
        // and the cursor stays put.
        if(password.text.toString() != viewState.networkPassword) {
            password.removeTextChangedListener(passwordWatcher)
            password.setText(viewState.networkPassword)
            password.addTextChangedListener(passwordWatcher)
        }

        //disable password when no password is checked
        password.isEnabled = !viewState.noPassword
        // Setting isChecked from code does not trigger the OnClickListener, so this does not call
        // back into the view model.
        noPassword.isChecked = viewState.noPassword
        // A null secondaryButtonId leaves the advanced link with no text.
        advanced.text = viewState.secondaryButtonId?.run {
            formatString(requireContext())
        }
    }

    /**
     * In this mode the secondary label goes on networkButton, while in password mode it goes on
     * the advanced link. With no label, the button is hidden.
     */
    fun renderSelectNetwork(viewState: WifiSetupViewState) {
        infoView.populateView(viewState.toInfoViewData(), null)
        enterName.visibility = View.INVISIBLE
        viewState.secondaryButtonId?.run {
            networkButton.visibility = View.VISIBLE
            networkButton.text = formatString(requireContext())
        } ?: run{
            networkButton.visibility = View.GONE
        }

        // Looked up on each call through view, so it is skipped when the fragment has no view.
        val wifiNetworkText = view?.findViewById<TextView>(R.id.wifiNetworkTextView)
        wifiNetworkText?.text = viewState.networkName
    }

    private fun renderWarningView(viewState: WifiSetupViewState): CustomTextView {
        // A null warningId makes the view GONE, so it takes no space.
        return if (viewState.warningId != null) {
                warningView.visibility = View.VISIBLE
                warningView.text = viewState.warningId.formatString(requireContext())
                warningView
            } else {
                warningView.visibility = View.GONE
                warningView
        }
    }

    private fun WifiSetupViewState.toInfoViewData(): InfoViewTemplateData {
        val header = this.headerId?.formatString(requireContext())
        val descriptionHeader = this.descriptionHeaderId?.formatString(requireContext())
        // An empty or null mediaId gives no image, and null header or description ids give null
        // text.
        val image: InfoViewImage? = if (!this.mediaId.isNullOrEmpty()) {
            InfoViewImage(this.mediaId)
        } else {
            null
        }
        return InfoViewTemplateData(header,
            descriptionHeader, image)
    }

}
