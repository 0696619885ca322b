/*
 * Collects free-text feedback for one asset and passes it to a callback set by the caller, under a
 * footer that can become a tap-to-call support link. Once the view exists, the views are bound and
 * styled. A background lookup then turns the asset's SKU, the default language and the stored
 * country into a customer care phone number. If the lookup succeeds, the footer is rebuilt on the
 * main thread with a clickable span. Tapping it leads through device checks to a dial confirmation
 * dialog.
 */
package com.ixvetix.home.coaching.appreview

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.hideKeyboard
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Fragment for user feedback on app
 */
class AppFeedbackFragment : IRobotBaseFragment() {

    /**
     * Written by newInstance and read by loadHelpContent to fetch the asset whose SKU selects the
     * help info.
     */
    var assetId: String by FragmentArgumentDelegate()
        private set

    /**
     * Receives the raw input text when submit is tapped; if it is null, a tap only hides the
     * keyboard and shows the progress bar.
     */
    var submitAction: ((feedback: String) -> Unit)? = null

    private lateinit var feedbackEditText: EditText
    private lateinit var submitButton: ButtonComponent
    internal lateinit var footerTextView: CustomTextView
    internal lateinit var loading: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_app_feedback, container, false)

    /**
     * The order is required: initViews must fill the lateinit view fields before setupView and
     * loadHelpContent read them, or they throw UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupView()
        loadHelpContent()
    }

    override fun onBackPressed(): Boolean = true // Prevent backward navigation

    private fun initViews() {
        with(requireView()) {
            feedbackEditText = findViewById(R.id.feedbackEditText)
            footerTextView = findViewById(R.id.footerTextView)
            loading = findViewById(R.id.loading)
            submitButton = findViewById(R.id.submitButton)
        }
    }

    private fun setupView() {
        feedbackEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables submit whenever the text is non-empty, so text made only of spaces also
                // enables it.
                submitButton.isEnabled = s?.isNotEmpty() ?: false
            }
        })

        // Replaces the layout's background with a filled rounded rectangle: a 2 pixel border and a
        // 4 pixel radius, both raw pixels rather than dp.
        feedbackEditText.background =
            GradientDrawable().apply {
                setColor(requireContext().getColor(R.color.background_secondary))
                setStroke(BORDER_WIDTH, requireContext().getColor(R.color.foreground_tertiary))
                cornerRadius = CORNER_RADIUS
            }

        // LinkMovementMethod lets a ClickableSpan in the footer receive taps. The first footer has
        // no phone, so it is only colored and bolded.
        footerTextView.movementMethod = LinkMovementMethod.getInstance()
        footerTextView.text = getFooterString()

        // The keyboard is hidden and the progress bar shown before the text is handed to
        // submitAction.
        submitButton.setOnClickListener {
            view?.hideKeyboard()
            loading.visibleOrGone(true)
            submitAction?.invoke(feedbackEditText.text.toString())
        }
    }

    private fun loadHelpContent() {
        loading.visibleOrGone(true)

        // Runs off the main thread. It fetches the asset first, then passes its SKU with the
        // default locale's language tag and the stored country to getHelpInfo.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val pmiAsset = PMIApplicationService.getInstance().getAsset(assetId)
                val sku = pmiAsset.assetInfo.sku

                val model =
                    IRUtils.getUpdatedCustomerCareRestClient(
                        requireContext()
                    ).getHelpInfo(
                        LocaleUtils.getLanguageTag(Locale.getDefault()),
                        LocaleUtils.getStoredCountry(requireContext()),
                        sku
                    )
                val phone = model.customerCarePhone

                MainScope().launch {
                    // A fragment detached meanwhile has no context for the footer's strings.
                    if (isAdded) footerTextView.text = getFooterString(phone)
                }
            } catch (e: Exception) {
                // A failed lookup keeps the footer without the phone link.
                e.printStackTrace()
            } finally {
                // Hides the progress bar on the main thread whether the lookup finished or threw.
                MainScope().launch {
                    loading.visibleOrGone(false)
                }
            }
        }
    }

    /**
     * Builds the footer from app_feedback_footer with irobot_support substituted. It colors and
     * bolds the first occurrence of that text, found with indexOf. For example, "Contact Support
     * today" with "Support" styles the range 8 to 15. If a phone is given, the same range also
     * gets a ClickableSpan that calls makePhoneCall.
     */
    fun getFooterString(phone: String? = null): SpannableString {
        val irobotSupport = getString(R.string.irobot_support)
        val footerString = getString(R.string.app_feedback_footer, irobotSupport)
        return SpannableString(footerString).apply {
            val start = footerString.indexOf(irobotSupport)
            val end = start + irobotSupport.length
            if (phone != null) {
                this.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) = makePhoneCall(phone)

                        // Keeps ClickableSpan's default drawing from super, then turns off the
                        // underline it adds.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    },
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.accent_primary)),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The no-call message with an OK button that just dismisses it.
     */
    private fun showNoCallPopUp(): AlertDialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.no_call_pop_up)
            .setPositiveButton(R.string.ok, null).show()

    /**
     * Acts only when the number matches Patterns.PHONE; otherwise the tap does nothing and shows
     * nothing. A device with no phone radio, or with no activity that handles ACTION_DIAL, gets
     * the no-call popup. Otherwise a dialog reading "<call label>: <phone>" asks for confirmation
     * before starting the dial intent.
     */
    private fun makePhoneCall(phone: String) {
        if (Patterns.PHONE.matcher(phone).matches()) {
            val tm = AppUtils.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                showNoCallPopUp()
            } else {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:$phone")
                // An empty result means no installed activity would handle the tel: dial intent.
                val list = requireContext().packageManager.queryIntentActivities(callIntent, 0)
                if (list.isEmpty()) {
                    showNoCallPopUp()
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage(
                            String.format(
                                "%s: %s",
                                getString(R.string.contact_table_call),
                                phone
                            )
                        )
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.contact_table_call) { _, _ ->
                            startActivity(
                                callIntent
                            )
                        }
                        .show()
                }
            }
        }
    }

    companion object {

        private const val CORNER_RADIUS = 4f

        private const val BORDER_WIDTH = 2

        /**
         * Sets assetId before the fragment is attached, so loadHelpContent has an id once the view
         * is created.
         */
        @JvmStatic
        fun newInstance(assetId: String) = AppFeedbackFragment().apply { this.assetId = assetId }
    }
}
