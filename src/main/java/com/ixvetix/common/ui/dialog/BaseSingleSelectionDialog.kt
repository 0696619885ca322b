/*
 * Shows a full-width dialog that lists items with single-choice radio buttons and reports the
 * chosen item. A subclass calls applyArgs to store the title, button texts, flags, listeners and
 * accessibility texts. It also supplies the adapter and its items through createAdapter and
 * getAdapterItems. When the view is created, these values configure the title, the list and three
 * buttons. The main button passes the adapter's selected item to the result listener. The
 * secondary button, the close button and a cancellation each invoke the cancel listener.
 */
package com.ixvetix.common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.adapters.RadioButtonsAdapter

/**
 * A reusable base class for showing a [DialogFragment] with single choice
 * (RadioButtons list) selection logic.
 *
 */
abstract class BaseSingleSelectionDialog<T> : DialogFragment() {

    private lateinit var adapter: RadioButtonsAdapter<T>

    /**
     * onCreateView reads all five of these values, so applyArgs is expected to set them first.
     */
    private var title: String by FragmentArgumentDelegate()
    private var mainButtonText: String by FragmentArgumentDelegate()
    private var secondaryButtonText: String by FragmentArgumentDelegate()
    private var isCancelableProperty: Boolean by FragmentArgumentDelegate()
    private var isVisibleCloseButton: Boolean by FragmentArgumentDelegate()

    /**
     * A null listener means the matching action only dismisses the dialog.
     */
    private var resultListener: ((T) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    private var mainButtonAccessibilityText: String? = null
    private var secondaryButtonAccessibilityText: String? = null
    private var closeButtonAccessibilityText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.dialog_single_choice,
            container,
            false
        )

        val titleTextView: TextView =
            view.findViewById(R.id.textSingleChoiceTitle)
        val mainButton: ButtonComponent =
            view.findViewById(R.id.buttonSingleChoiceMain)
        val secondaryButton: ButtonComponent =
            view.findViewById(R.id.buttonSingleChoiceSecondary)
        val closeButton: ImageView = view.findViewById(R.id.imageSingleChoiceClose)

        // The main button is enabled only while the adapter reports a real position. For example,
        // a reported position of 2 enables it, while NO_POSITION disables it again.
        adapter = createAdapter().also { adapterProducer ->
            adapterProducer.items = getAdapterItems()
            adapterProducer.selectionChangeListener = {
                mainButton.isEnabled = it != RecyclerView.NO_POSITION
            }
        }

        titleTextView.text = title
        // applyArgs turns a null title into "", so a missing title hides the text view.
        titleTextView.visibleOrGone(title.isNotEmpty())

        val listSingleChoiceMain: RecyclerView = view.findViewById(R.id.listSingleChoice)
        listSingleChoiceMain.adapter = adapter
        mainButton.text = mainButtonText
        mainButton.setOnClickListener {
            // Hands over whatever item the adapter holds as selected, then closes the dialog.
            resultListener?.invoke(adapter.selectedItem as T)
            dismiss()
        }

        secondaryButton.text = secondaryButtonText
        // The button is hidden when applyArgs received null or "" for its text.
        secondaryButton.visibleOrGone(secondaryButtonText.isNotEmpty())
        secondaryButton.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }

        closeButton.visibleOrGone(isVisibleCloseButton)
        closeButton.setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }

        // When this is true, back or outside-touch cancellation reaches onCancel, which notifies
        // the cancel listener.
        isCancelable = isCancelableProperty

        // A content description is overwritten only when one was passed, so the layout's own value
        // is kept otherwise.
        mainButtonAccessibilityText?.let { text ->
            mainButton.contentDescription = text
        }
        secondaryButtonAccessibilityText?.let { text ->
            secondaryButton.contentDescription = text
        }
        closeButtonAccessibilityText?.let { text ->
            closeButton.contentDescription = text
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Makes the window span the full width while its height follows the content; the safe
        // calls skip this when no dialog exists.
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Covers cancellation by back or outside touch, since dismiss() from the buttons does not
        // reach here and they call the listener themselves.
        cancelListener?.invoke()
    }

    /**
     * Set the dialog arguments using the parameters provided.
     */
    protected fun applyArgs(
        title: String?,
        isCancelable: Boolean = true,
        isVisibleCloseButton: Boolean = true,
        mainButtonText: String,
        secondaryButtonText: String?,
        resultListener: ((T) -> Unit)?,
        cancelListener: (() -> Unit)? = null,
        mainButtonAccessibilityText: String? = null,
        secondaryButtonAccessibilityText: String? = null,
        closeButtonAccessibilityText: String? = null
    ) {
        // Null texts are stored as "", which onCreateView treats as "hide this view".
        this.title = title ?: ""
        this.isCancelableProperty = isCancelable
        this.isVisibleCloseButton = isVisibleCloseButton
        this.mainButtonText = mainButtonText
        this.secondaryButtonText = secondaryButtonText ?: ""

        this.mainButtonAccessibilityText = mainButtonAccessibilityText
        this.secondaryButtonAccessibilityText = secondaryButtonAccessibilityText
        this.closeButtonAccessibilityText = closeButtonAccessibilityText

        this.resultListener = resultListener
        this.cancelListener = cancelListener
    }

    /**
     * Derived implementation should provide the neccessary adapter implementation
     */
    protected abstract fun createAdapter(): RadioButtonsAdapter<T>

    /**
     * Derived implementation should provide the adapter's items that need to be displayed
     */
    protected abstract fun getAdapterItems(): List<T>
}
