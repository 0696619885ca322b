/*
 * Shows a bottom-sheet menu of buttons with an optional title and a cancel button, and reports
 * picks and cancellation through its OnClickListener. Buttons come from two sources, drawn in
 * onCreateView in this order: first the actions of an ActionSheetDialogViewState supplied through
 * newInstance, then labels queued with addButton before the view is created. Each item press
 * dismisses the sheet first and then passes a text and an index to onMenuItemClick. Cancelling
 * through the cancel button or through the sheet's own cancel reaches onMenuCancelled.
 */
package com.ixvetix.home.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.ActionSheetDialogViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class MapsListMenuDialogFragment : BottomSheetDialogFragment() {
    lateinit var menuTitleTextView: TextView
    lateinit var menuContainer: LinearLayout
    lateinit var menuCancelButton: ButtonComponent
    var onClickListener: OnClickListener? = null
    /**
     * Shown as the title when set; a view-state message replaces it.
     */
    var menuTitle: String? = null
    private var mViewState: ActionSheetDialogViewState? = null
    /**
     * Labels queued by the public addButton, each paired with a ready click listener; they are
     * drawn only when onCreateView runs.
     */
    private var buttons = ArrayList<Pair<String, View.OnClickListener>>()

    companion object {
        fun newInstance(actionSheetDialogViewState: ActionSheetDialogViewState,
                        onClickListener: OnClickListener): MapsListMenuDialogFragment {
            return MapsListMenuDialogFragment().apply {
                mViewState = actionSheetDialogViewState
                this.onClickListener = onClickListener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style must be applied before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_maps_list_menu, container, false)
        menuTitleTextView = view.findViewById(R.id.menuTitleTextView)
        menuContainer = view.findViewById(R.id.menuButtonContainer)
        menuCancelButton = view.findViewById(R.id.menuCancelButton)
        // With no title the text view is hidden, unless a view-state message below makes it
        // visible again.
        if (menuTitle == null) {
            menuTitleTextView.visibility = View.GONE
        } else {
            menuTitleTextView.text = menuTitle
        }
        menuCancelButton.setOnClickListener { cancelButtonClicked() }
        //Build the dialog with the passed in viewState
        if (mViewState != null) {
            mViewState?.message?.also { localizedString ->
                menuTitleTextView.visibility = View.VISIBLE
                // When translateMessage is true, the id is treated as a key and resolved by
                // DynamicResourcesUtils; otherwise the id itself is shown as the text.
                menuTitleTextView.text = if (mViewState?.translateMessage == true) {
                    DynamicResourcesUtils.getString(inflater.context, localizedString.id)
                } else {
                    localizedString.id
                }
            }
            val context: Context = requireContext()
            // Each action's position in the list becomes the menuIndex passed on click, and the
            // reported text is the resolved label shown on the button.
            mViewState?.actions?.forEachIndexed { index, actionSheetOption ->
                // Create the Button component
                val button = ButtonComponent(ContextThemeWrapper(context, R.style.ButtonStyleMapsListMenu), null, 0)
                // add text for the button
                button.text = DynamicResourcesUtils.getString(context, actionSheetOption.title.id)
                // add listener
                button.setOnClickListener {
                    dismiss()
                    onClickListener?.onMenuItemClick(button.text.toString(), index)
                }
                // Options flagged alertsUser are tinted with the error color.
                if (actionSheetOption.alertsUser) {
                    button.setTextColor(ContextCompat.getColor(context, R.color.semiotic_error))
                }
                menuContainer.addView(button)
            }
        }
        // Queued labels are appended after the view-state actions.
        for (info in buttons) {
            addButton(info)
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs when the framework cancels the sheet, for example on back or an outside tap. The
        // cancel button notifies the listener itself instead.
        if (onClickListener != null) {
            onClickListener?.onMenuCancelled()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun cancelButtonClicked() {
        // Notifies before dismissing. Because dismiss does not pass through onCancel, the listener
        // is told only once.
        onClickListener?.onMenuCancelled()
        dismiss()
    }

    fun addButton(text: String) {
        // The queue size before adding becomes this item's index, so queued items are numbered 0,
        // 1, 2 in call order, apart from the view-state action indices. A call made after the view
        // exists only queues the label, and the item reports the raw text passed in.
        val count = buttons.size
        val info = Pair(text, View.OnClickListener {
            dismiss()
            onClickListener?.onMenuItemClick(text, count)
        })
        buttons.add(info)
    }

    private fun addButton(buttonInfo: Pair<String, View.OnClickListener>) {
        val context: Context? = context

        // create the button component
        val button = ButtonComponent(ContextThemeWrapper(context, R.style.ButtonStyleMapsListMenu), null, 0)
        // add text for the button
        button.text = DynamicResourcesUtils.getString(requireContext(), buttonInfo.first)
        // add listener
        button.setOnClickListener(buttonInfo.second)

        // add the button to the parent container
        menuContainer.addView(button)
    }

    interface OnClickListener {
        fun onMenuCancelled()
        fun onMenuItemClick(menuText: String, menuIndex: Int)
    }
}
