/*
 * A scripted-navigation screen that asks the user to confirm an email address during automation
 * setup. onActivityCreated first gets the shared AutomationSetupViewModel from the registry, then
 * binds the views, then configures them. That order matters because initViews reads both the view
 * model and the bound views. The email field is prefilled from the view model's connect-button
 * config. A text watcher then keeps the confirm button's enabled state in step with whether the
 * text looks like an email. Pressing confirm hands the typed text to the view model and then
 * navigates with the "confirm_email" identifier.
 */
package com.ixvetix.home.smarthome.scriptednav

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.CustomEditTextNoEmoji
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.AutomationSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.home.R
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class IFTTTEmailConfirmationScreen: ScriptedScreen() {

    private lateinit var rootContainer: ConstraintLayout
    private lateinit var titleBar: CommonHeaderBar
    private lateinit var imageView: ImageView
    private lateinit var headingText: CustomTextView
    private lateinit var bodyText: CustomTextView
    private lateinit var userEmailEditText: CustomEditTextNoEmoji
    private lateinit var hyperlinkButton: CustomTextView
    private lateinit var confirmEmailButton: ButtonComponent
    private lateinit var automationSetupViewModel: AutomationSetupViewModel

    companion object {
        /**
         * Stores screenData on the instance directly and also packs it, together with assetId,
         * into the fragment's arguments bundle.
         */
        fun newInstance(screenData: StandardScreenData, assetId: String?) : IFTTTEmailConfirmationScreen {
            val instance = IFTTTEmailConfirmationScreen()
            instance.screenData = screenData

            val args = createBundle(screenData, null, assetId)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ifttt_email_confirmation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val factory = RegistryService.getInstance().viewModelFactory
        // The view model is looked up by its type name and the key "AutomationSetup". The cast
        // throws ClassCastException if the factory returns any other type.
        automationSetupViewModel = factory.getViewModel(
            AutomationSetupViewModel.getTypeName(), "AutomationSetup")
                as AutomationSetupViewModel
        // bindViews must run before initViews, because reading an unassigned lateinit field
        // throws. When view is null, bindViews assigns nothing.
        bindViews(view)
        initViews()
    }

    private fun bindViews(view: View?) {
        view?.apply {
            rootContainer = findViewById(R.id.rootContainer)
            titleBar = findViewById(R.id.titleBar)
            imageView = findViewById(R.id.imageView)
            headingText = findViewById(R.id.headingText)
            bodyText = findViewById(R.id.bodyText)
            userEmailEditText = findViewById(R.id.userEmailEditText)
            hyperlinkButton = findViewById(R.id.hyperlinkButton)
            confirmEmailButton = findViewById(R.id.confirmEmailButton)
        }
    }

    private fun initViews() {

        configureTitleBar()

        configureUserEmailEditText()

        // With no resource delegate set, the heading and body keep whatever text the layout gives
        // them.
        CommonViewConfigurations.resourceDelegate?.let { delegate ->
            headingText.text = delegate.getStringResource(requireContext(), screenData?.header, assetId)
            bodyText.text = delegate.getStringResource(requireContext(), screenData?.body, assetId)
        }

        // The hyperlink and the button each appear only if screenData holds an entry whose target
        // or identifier matches the given string.
        showAndConfigureHyperlinkIfNecessary(hyperlinkButton, "existing_ifttt_account")

        showAndConfigureButtonIfNecessary(confirmEmailButton, "confirm_email") {
            automationSetupViewModel.emailAddressConfirmed(userEmailEditText.text.toString())
        }

        // When screenFrame is non-null, this fragment's root view is added to it.
        screenFrame?.addView(view)
    }

    private fun configureTitleBar() {
        // Place the scroll view below the title bar unless content should attach to the top
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootContainer)
        // The check compares against false, so a null screenData or a null flag takes the else
        // branch. For example, attachContentToTop = null pins the scroll view to the parent's top.
        if (screenData?.attachContentToTop == false) {
            constraintSet.connect(R.id.scrollView, ConstraintSet.TOP, R.id.titleBar, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(R.id.scrollView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        // The connections made on the cloned set take effect only once applyTo writes them back to
        // rootContainer.
        constraintSet.applyTo(rootContainer)

        titleBar.setOnStartIconClickListener {
            navigateBack()
        }
        val context = titleBar.context
        // The back icon is set only if the drawable resolves. bringToFront keeps the header drawn
        // above the scroll view when the content is pinned to the parent's top.
        context?.getDrawable(R.drawable.ic_arrow_back)?.let { startIcon ->
            titleBar.setStartIcon(startIcon)
            titleBar.bringToFront()
        }
    }

    private fun configureUserEmailEditText() {
        // setText runs before the watcher is added, so the prefilled value does not trigger
        // onTextChanged.
        userEmailEditText.setText(automationSetupViewModel.currentState()
            .getConnectButtonConfig().getUserEmail())
        userEmailEditText.setHint(R.string.email_address)
        // Modify confirm email button state based on field contents
        userEmailEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                confirmEmailButton.isEnabled = (!p0.isNullOrBlank()
                        && Patterns.EMAIL_ADDRESS.matcher(p0).matches())
            }

        })
    }

    private fun showAndConfigureHyperlinkIfNecessary(hyperlink: CustomTextView, navTargetId: String) {
        // The method returns silently when the delegate or the hyperlink is missing, which leaves
        // the view at its layout visibility.
        val delegate = CommonViewConfigurations.resourceDelegate ?: return
        val hyperlinkAction = screenData?.hyperlink ?: return

        if (hyperlinkAction.target == navTargetId) {
            hyperlink.text = delegate.getStringResource(requireContext(), hyperlinkAction.title, assetId)
            hyperlink.setOnClickListener {
                navigateWithIdentifier(navTargetId)
            }
            hyperlink.visibility = View.VISIBLE
        }
    }

    private fun showAndConfigureButtonIfNecessary(button: ButtonComponent,
                                                  navTargetId: String,
                                                  action: (() -> Unit)? = null) {
        val delegate = CommonViewConfigurations.resourceDelegate ?: return
        // find takes the first navigation entry whose identifier matches. With no match, the
        // button stays hidden.
        val navOption = screenData?.navigation?.find { it.identifier == navTargetId } ?: return
        button.setText(delegate.getStringResource(requireContext(), navOption.title, assetId))
        button.setOnClickListener {
            // The action runs before navigation, so the view model gets the email before the
            // screen changes.
            action?.invoke()
            navigateWithIdentifier(navTargetId)
        }
        button.visibility = View.VISIBLE
    }

}
