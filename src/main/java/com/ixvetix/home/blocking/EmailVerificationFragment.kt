/*
 * Runs the email verification screen, where the user enters a code, asks for a new one, or goes to
 * update the email, and every button forwards its click to a scoped EmailVerificationViewModel.
 * The view model is fetched in onCreateView and released in onDestroyView, both under the same
 * scope key. The observer is registered in onStart and removed in onStop. On each state change the
 * observer applies the view state's strings and then adjusts the overlay, banner, button and error
 * display according to the configuration string. A white loading overlay is built once per view
 * and is attached to or detached from the base class's rootContainer as loading starts and stops.
 */
package com.ixvetix.home.blocking

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.view.BannerView
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomEditTextView
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.EmailVerificationStrings
import com.ixvetix.core.EmailVerificationViewModel
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class EmailVerificationFragment : BaseToolbarFragment() {
    private lateinit var description1TextView: CustomTextView
    private lateinit var description2TextView: CustomTextView
    private lateinit var inputErrorTextView: CustomTextView
    private lateinit var codeInput: CustomEditTextView
    private lateinit var sendNewCodeTextView: CustomTextView
    private lateinit var sendNewCodeButton: ButtonComponent
    private lateinit var updateEmailTextView: CustomTextView
    private lateinit var updateEmailButton: ButtonComponent
    private lateinit var verifyButton: ButtonComponent

    private lateinit var bannerView: BannerView
    private lateinit var loadingOverlay: FrameLayout

    /**
     * The scope key is held through FragmentArgumentDelegate. It selects the view model instance
     * on fetch and on destroy, and it filters incoming changes by scopeId.
     */
    private var viewModelScope: String? by FragmentArgumentDelegate()
    private lateinit var emailVerificationViewModel: EmailVerificationViewModel

    /**
     * A single instance is kept so that the object unregistered in onStop is the same one
     * registered in onStart.
     */
    private val emailVerificationViewStateObserver = EmailVerificationViewStateObserver()

    companion object {
        // The scope must be set here, before the fragment is shown, because onCreateView reads it
        // to fetch the view model.
        fun newInstance(viewModelScope: String): EmailVerificationFragment {
            val fragment = EmailVerificationFragment()
            fragment.viewModelScope = viewModelScope
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Have to inject the loading view overlay here so it can be added to and removed from
        // the root container in showLoading
        loadingOverlay = FrameLayout(requireContext()).apply {
            // The opaque white background hides the screen beneath while loading, instead of just
            // dimming it.
            background = ColorDrawable(Color.WHITE)
            layoutParams = ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addView(
                ProgressBar(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    // The bar is indeterminate because no progress value is ever reported.
                    isIndeterminate = true
                }
            )
        }

        // The cast relies on the factory returning an EmailVerificationViewModel for this type
        // name. Because this call runs on every view creation, each later onDestroyView release is
        // matched by an earlier fetch.
        emailVerificationViewModel =
            getViewModelFactory().getViewModel(EmailVerificationViewModel.getTypeName(), viewModelScope)
                as EmailVerificationViewModel

        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * The view is inflated without attaching to the container, so the base class controls where it
     * is placed.
     */
    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_email_verification, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.email_verification))

        description1TextView = view.getViewOrError(R.id.description1TextView)

        description2TextView = view.getViewOrError(R.id.description2TextView)

        inputErrorTextView = view.getViewOrError(R.id.inputErrorTextView)

        codeInput = view.getViewOrError(R.id.codeInput)

        sendNewCodeTextView = view.getViewOrError(R.id.sendNewCodeTextView)

        // The button starts disabled until an "EnterCode" state sets it from canSendNewCode.
        sendNewCodeButton = view.getViewOrError<ButtonComponent>(R.id.sendNewCodeButton).apply {
            isEnabled = false
            setOnClickListener {
                emailVerificationViewModel.sendNewCodeClicked()
            }
        }

        updateEmailTextView = view.getViewOrError(R.id.updateEmailTextView)

        updateEmailButton = view.getViewOrError<ButtonComponent>(R.id.updateEmailButton).apply {
            setOnClickListener {
                emailVerificationViewModel.updateEmailClicked()
            }
        }

        verifyButton = view.getViewOrError<ButtonComponent>(R.id.verifyButton).apply {
            setOnClickListener {
                // The code is trimmed, so leading or trailing spaces from typing or pasting never
                // reach verification.
                emailVerificationViewModel.verifyClicked(codeInput.text.toString().trim())
            }
        }

        bannerView = view.getViewOrError<BannerView>(R.id.bannerView).apply {
            setBackgroundColor(requireContext().getColor(R.color.background_accent))
            setBodyStyle(R.style.TextStyle_Compact_Heavy_White)
            setPadding(
                getXNormalMargin(),
                getNormalMargin(),
                getXNormalMargin(),
                getNormalMargin()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load means any state change that load triggers is delivered to the
        // observer.
        emailVerificationViewModel.registerObserver(emailVerificationViewStateObserver)
        emailVerificationViewModel.load()
    }

    override fun onStop() {
        // Unregistering before super.onStop stops view updates once the fragment is no longer
        // started.
        emailVerificationViewModel.unregisterObserver(emailVerificationViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // The release happens per view rather than per fragment, which pairs it with the fetch in
        // onCreateView.
        getViewModelFactory().destroyViewModel(EmailVerificationViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    /**
     * This runs on every state change. The title is replaced only when formatting yields non-null,
     * while the other fields take whatever formatString returns.
     */
    private fun setStrings(strings: EmailVerificationStrings) {
        strings.titleDescriptor.formatString(requireContext())?.let {
            setTitle(it)
        }

        description1TextView.text = strings.description1Descriptor.formatString(requireContext())

        description2TextView.text = strings.description2Descriptor.formatString(requireContext())

        codeInput.setHint(strings.inputHintDescriptor.formatString(requireContext()))

        sendNewCodeTextView.text = strings.sendNewCodeHintDescriptor.formatString(requireContext())

        sendNewCodeButton.setText(strings.sendNewCodeButtonDescriptor.formatString(requireContext()))

        updateEmailTextView.text = strings.updateEmailHintDescriptor.formatString(requireContext())

        updateEmailButton.setText(strings.updateEmailButtonDescriptor.formatString(requireContext()))

        verifyButton.setText(strings.verifyButtonDescriptor.formatString(requireContext()))
    }

    /**
     * The parent check stops a double add, because ViewGroup throws if a view that already has a
     * parent is added again. For example, "SendingEmail" and then "VerifyingCode" both call this,
     * and the second call skips the add. Removing an overlay that is not attached does nothing.
     */
    private fun showLoading(isShown: Boolean = true) {
        if (isShown) {
            if (loadingOverlay.parent == null) {
                rootContainer.addView(
                    loadingOverlay,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }
        } else {
            rootContainer.removeView(loadingOverlay)
        }
    }

    /**
     * The banner is shown only when isShown is true and the title has visible text. Any other
     * combination, including isShown true with a blank title, goes to the hide path.
     */
    private fun showBanner(isShown: Boolean = true, bannerTitle: String? = null) {
        if (isShown && !bannerTitle.isNullOrBlank()) {
            bannerView.visibleOrGone(true)
            bannerView.setTitle(bannerTitle)
            bannerView.startAnimation(
                AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_from_top)
            )
        } else {
            // When the fragment is detached or the banner is already hidden, nothing happens, so
            // repeated hide calls do not replay the slide-out.
            if (isFullyAddedToActivity()) {
                if (bannerView.visibility == View.VISIBLE) {
                    AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_from_top)
                        .apply {
                            setAnimationListener(object : AnimationListener {
                                override fun onAnimationStart(paramAnimation: Animation) {
                                }

                                override fun onAnimationEnd(paramAnimation: Animation) {
                                    // The banner becomes GONE only after the slide-out ends, so
                                    // the animation stays visible while it plays.
                                    bannerView.visibleOrGone(false)
                                }

                                override fun onAnimationRepeat(paramAnimation: Animation) {
                                }
                            })
                        }.also {
                            bannerView.startAnimation(it)
                        }
                }
            }
        }
    }

    /**
     * The error state tints the field underline with the error color and adds a trailing error
     * icon. The normal state restores the secondary tint and removes all compound drawables.
     */
    private fun showInputError(isVisible: Boolean = false, errorText: String? = null) {
        if (isVisible) {
            codeInput.apply {
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.semiotic_error)
                )

                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_red, 0)
            }

            inputErrorTextView.apply {
                visibleOrGone(true)

                // A null errorText keeps whatever message the view held before, so only the
                // visibility changes.
                errorText?.let {
                    text = it
                }
            }
        } else {
            codeInput.apply {
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.foreground_secondary)
                )

                // Passing zero for every side removes the error icon added in the branch above.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0)
            }

            inputErrorTextView.visibleOrGone(false)
        }
    }

    /**
     * This inner class reads the fragment's views and view model directly, so it is only valid
     * while the fragment has a view.
     */
    private inner class EmailVerificationViewStateObserver : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            changeId?.let {
                // Changes from other scopes are ignored, and so are changes that arrive while the
                // fragment is not fully added, when views or context may be unavailable.
                if (it.scopeId == viewModelScope && isFullyAddedToActivity()) {
                    val viewState = emailVerificationViewModel.currentState()

                    // The strings are applied before the configuration branch, so text updates
                    // even when the configuration is null or unrecognised.
                    setStrings(viewState.strings)

                    val configuration = viewState.configuration

                    if (configuration != null) {
                        // Configurations other than the three listed leave the overlay, banner and
                        // error exactly as they were.
                        when (configuration) {
                            "SendingEmail" -> {
                                showLoading()
                            }

                            "EnterCode" -> {
                                // Only "EnterCode" removes the overlay, so the screen stays
                                // covered from "SendingEmail" or "VerifyingCode" until an
                                // "EnterCode" state arrives.
                                showLoading(false)

                                if (viewState.isSendCodeBannerVisible) {
                                    showBanner(true, bannerTitle = viewState.strings.sendCodeBannerDescriptor.formatString(requireContext()))
                                } else {
                                    showBanner(false)
                                }

                                // This keeps the send-new-code button in step with the view model
                                // on every "EnterCode" update.
                                sendNewCodeButton.isEnabled = viewState.canSendNewCode

                                // When isCodeInvalid is false the error is hidden whatever the
                                // formatted text is, and when it is true a null text keeps the
                                // earlier message.
                                showInputError(viewState.isCodeInvalid, viewState.strings.inputErrorDescriptor.formatString(requireContext()))
                            }

                            "VerifyingCode" -> {
                                showLoading()
                            }
                        }
                    }
                }
            }
        }
    }
}
