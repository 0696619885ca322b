/*
 * Dialog announcing changed legal terms, with review text whose clicks go to a listener. The
 * listener given to newInstance is used when present, else the parent fragment if it implements
 * the interface.
 */
package com.ixvetix.home.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixvetix.home.R
import com.ixvetix.home.databinding.DialogLegalTermsChangedBinding

/**
 * Receives the click on the review text.
 */
interface LegalTermsChangedDialogListener {
    fun onReviewLegalTermsClick()
}

/**
 * Tells the user that the legal terms changed; its one button leads to reviewing them.
 */
class LegalTermsChangedDialog : DialogFragment() {

    /**
     * Held only in memory: when the system recreates the dialog through its empty constructor this
     * is null, and the parent fragment is used instead.
     */
    private var listener: LegalTermsChangedDialogListener? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: LegalTermsChangedDialogListener): LegalTermsChangedDialog =
            LegalTermsChangedDialog().also { it.listener = listener }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reviewListener = listener ?: parentFragment as? LegalTermsChangedDialogListener
        val binding = DialogLegalTermsChangedBinding.inflate(layoutInflater)
        binding.reviewText.setText(R.string.legal_terms_changed_review)
        // With neither a listener nor a listening parent fragment, the click does nothing.
        binding.reviewText.setOnClickListener { reviewListener?.onReviewLegalTermsClick() }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.legal_terms_changed_title)
            .setMessage(R.string.legal_terms_changed_message)
            .setView(binding.root)
            .create()
    }
}
