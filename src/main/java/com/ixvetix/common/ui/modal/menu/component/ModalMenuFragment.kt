/*
 * Shows a bottom sheet dialog holding a title, a description and either a list of selectable items
 * or a view supplied by the caller. The top-level functions build the fragment through one of the
 * two newInstance factories and show it under the MODAL_MENU tag. onCreateView fills a
 * ModalMenuComponentImpl, which is itself the returned view, and wraps the caller's click listener
 * so that a selection closes the sheet first. onCreateDialog sets the window background, the
 * sheet's starting state and whether it can be cancelled. The dismissReported flag is shared by
 * the selection path, onCancel and onDismiss, so a selection or an already reported cancel is not
 * also reported by onDismiss.
 */
package com.ixvetix.common.ui.modal.menu.component

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.utils.ViewUtils
import kotlin.jvm.JvmStatic

/**
 * A height above this becomes the collapsed peek height, and anything else opens the sheet fully
 * expanded. For example, 400 gives a peek of 400, 0 gives a peek of 0, and -1 expands.
 */
private const val DEFAULT_PEEK_HEIGHT = -1
private const val EMPTY_STRING = ""
/**
 * Both show functions use this tag, so a caller can find the shown menu in its fragment manager by
 * it.
 */
const val MODAL_MENU = "modal_menu"

/**
 * The items are copied into a new ArrayList, so later adds or removes on the caller's list do not
 * reach the fragment, although the item objects are still shared.
 */
fun showModalMenu(
    fragmentManager: FragmentManager,
    title: String = EMPTY_STRING,
    titleAccessibilityDescriptor: AccessibilityDescriptor? = null,
    description: String = EMPTY_STRING,
    menuItems: List<ModalMenuItem> = ArrayList(),
    height: Int = DEFAULT_PEEK_HEIGHT,
    cancelable: Boolean = true,
    clickListener: ModalMenuClickListener,
    cancelListener: ModalMenuCancelListener? = null
) {
    ModalMenuFragment.newInstance(
        title,
        titleAccessibilityDescriptor,
        description,
        ArrayList(menuItems),
        height,
        cancelable,
        clickListener,
        cancelListener
    ).show(fragmentManager, MODAL_MENU)
}

/**
 * Shows the menu's options under its title, as [showModalMenu] does, over this fragment manager.
 */
fun FragmentManager.showModalMenu(
    title: String,
    menuDescriptor: AccessibilityDescriptor?,
    menuOptions: ArrayList<ModalMenuItem>,
    menuClickListener: ModalMenuClickListener
) = showModalMenu(this, title, menuDescriptor, menuItems = menuOptions, clickListener = menuClickListener)

/**
 * There is no click listener here, so the menu only closes through a cancel, a dismissal or the
 * custom view's own code.
 */
fun showCustomModalMenu(
    fragmentManager: FragmentManager,
    title: String = EMPTY_STRING,
    titleAccessibilityDescriptor: AccessibilityDescriptor? = null,
    description: String = EMPTY_STRING,
    customView: View,
    height: Int = DEFAULT_PEEK_HEIGHT,
    cancelable: Boolean = true,
    cancelListener: ModalMenuCancelListener? = null
) {
    ModalMenuFragment.newInstance(
        title,
        titleAccessibilityDescriptor,
        description,
        customView,
        height,
        cancelable,
        cancelListener
    ).show(fragmentManager, MODAL_MENU)
}

/**
 * The factories set either menuItems or customView, never both. A menu with neither is one that the
 * system recreated, which closes itself.
 */
class ModalMenuFragment(
    private val title: String,
    private val titleAccessibilityDescriptor: AccessibilityDescriptor? = null,
    private val description: String,
    private val menuItems: ArrayList<ModalMenuItem>? = null,
    private val customView: View? = null,
    private val height: Int = DEFAULT_PEEK_HEIGHT,
    private val cancelable: Boolean,
    private val listener: ModalMenuClickListener? = null,
    private val cancelListener: ModalMenuCancelListener? = null
) : BottomSheetDialogFragment() {

    // The system recreates the menu (a rotation, a process restore) through this constructor.
    constructor() : this(EMPTY_STRING, description = EMPTY_STRING, cancelable = true)

    /**
     * This is assigned anew in every onCreateView, before anything else reads it.
     */
    private lateinit var modalMenuComponent: ModalMenuComponent
    /**
     * This is set only when menuItems is non-null, so a custom-view menu never initialises it.
     */
    private lateinit var modalMenuAdapter: ModalMenuAdapter
    private var dismissReported = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is built from the activity rather than the inflater, and it becomes the fragment's
        // root view when it is returned below.
        modalMenuComponent = ModalMenuComponentImpl(requireActivity())

        modalMenuComponent.setTitle(title)
        modalMenuComponent.setTitleAccessibilityDescriptor(titleAccessibilityDescriptor)
        modalMenuComponent.setDescription(description)

        // postDelayed reads this resource integer as milliseconds.
        val delayToCloseComponent =
            resources.getInteger(R.integer.animation_timing_short).toLong()

        menuItems?.let {
            modalMenuAdapter = ModalMenuAdapter(it,
                object : ModalMenuClickListener {
                    override fun onModalMenuItemSelected(index: Int) {
                        // Disabling further clicks on modal menu items
                        modalMenuComponent.removeAllItemListeners()
                        //
                        // Close the modal menu after a short delay so the
                        // selection feedback can be shown first.
                        //
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The flag is set before dismiss(), so the onDismiss that follows does
                            // not report this selection as a cancel.
                            dismissReported = true
                            dismiss()
                            // The caller learns the index only after the dismiss call, and the
                            // index is the one the adapter reported.
                            listener?.onModalMenuItemSelected(index)
                        }, delayToCloseComponent)
                    }
                })
            modalMenuComponent.setAdapter(modalMenuAdapter)
        }

        customView?.let {
            modalMenuComponent.setCustomView(it)
        }
        // This cast holds because the component created above is a ModalMenuComponentImpl.
        return modalMenuComponent as ModalMenuComponentImpl
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A menu that the system recreated has lost its caller's items, view and listeners, which
        // no Bundle keeps: it closes, and its caller shows a new one when it needs one.
        if (listener == null && customView == null) {
            // Both factories set either a listener or a custom view, so only the no-argument
            // constructor reaches this.
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window animations are applied to the dialog that onCreateDialog has already built, and a
        // missing dialog or window just skips the step.
        dialog?.window?.attributes?.windowAnimations = R.style.ModalFlowAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        setWhiteNavigationBar(dialog)

        // A blank title is set on the dialog
        dialog.setTitle(" ")

        // The design_bottom_sheet view is looked up once the dialog is shown, so its behaviour is
        // configured at that point.
        dialog.setOnShowListener { di ->
            val dialogBs = di as BottomSheetDialog
            val bottomSheet = dialogBs
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val bottomSheetBehaviour = BottomSheetBehavior.from(it)
                if (height > DEFAULT_PEEK_HEIGHT) {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                    bottomSheetBehaviour.peekHeight = height
                } else {
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // Dragging down from the expanded state hides the sheet instead of stopping at the
                // peek height.
                bottomSheetBehaviour.skipCollapsed = true
            }
        }

        // Outside touches, and through isCancelable the back action, both follow the same flag.
        // When it is false, only a selection or code can close the sheet.
        dialog.setCanceledOnTouchOutside(cancelable)
        isCancelable = cancelable

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A non-cancelable menu never reports a cancel from here, but it is still marked as
        // reported.
        if (cancelable) {
            cancelListener?.onModalMenuCancelled()
        }
        // Marking the dismissal keeps the onDismiss that follows this cancel from calling the
        // cancel listener a second time.
        dismissReported = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal; a selection or a cancel already handled is not reported again.
        if (!dismissReported) {
            cancelListener?.onModalMenuCancelled()
        }
    }

    /**
     * The window background is set to two layers: an empty GradientDrawable with no colour set,
     * and a white rectangle. The white layer is pushed down by the display height, so it only
     * fills the window area below that height.
     */
    private fun setWhiteNavigationBar(dialog: Dialog) {
        dialog.window?.let { window ->
            val dimDrawable = GradientDrawable()
            // This is to have the Navigation Bar white
            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(Color.WHITE)

            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)

            val windowBackground = LayerDrawable(layers)
            // Index 1 is navigationBarDrawable, the second entry in layers.
            windowBackground.setLayerInsetTop(
                1,
                ViewUtils.getDisplayHeight(requireContext())
            )

            window.setBackgroundDrawable(windowBackground)
        }
    }

    companion object {

        /**
         * This factory builds a list menu, so the listener is required here, which is what keeps
         * the onViewCreated check from closing it.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            titleAccessibilityDescriptor: AccessibilityDescriptor?,
            description: String,
            menuItems: ArrayList<ModalMenuItem>,
            height: Int = DEFAULT_PEEK_HEIGHT,
            cancelable: Boolean,
            listener: ModalMenuClickListener,
            cancelListener: ModalMenuCancelListener? = null
        ) =
            ModalMenuFragment(
                title,
                titleAccessibilityDescriptor,
                description,
                menuItems,
                height = height,
                cancelable = cancelable,
                listener = listener,
                cancelListener = cancelListener
            )

        /**
         * This factory builds a custom-view menu with no click listener. The non-null customView
         * keeps it open in onViewCreated.
         */
        @JvmStatic
        fun newInstance(
            title: String,
            titleAccessibilityDescriptor: AccessibilityDescriptor?,
            description: String,
            customView: View,
            height: Int = DEFAULT_PEEK_HEIGHT,
            cancelable: Boolean,
            cancelListener: ModalMenuCancelListener? = null
        ) =
            ModalMenuFragment(
                title,
                titleAccessibilityDescriptor,
                description,
                customView = customView,
                height = height,
                cancelable = cancelable,
                cancelListener = cancelListener
            )
    }
}
