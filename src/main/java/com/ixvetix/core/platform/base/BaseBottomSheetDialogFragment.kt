/*
 * A base for full-height, non-draggable bottom sheet dialogs that build their own header: a close
 * button and a title are created in code and placed into a ConstraintLayout that the subclass
 * supplies. The lifecycle drives the flow. onCreate applies the style, onCreateDialog hooks in the
 * show listener that sizes the sheet and the back-key handling, and onViewCreated builds the
 * header. The view-model factory and alert dialogs are delegated to one helper, and the component
 * and its event delegate to another. Close and back presses are routed through the component and
 * its delegate rather than dismissing the dialog here.
 */
package com.ixvetix.core.platform.base

import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.normalMargin
import com.ixvetix.common.ui.utils.smallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var mCloseButton: ImageButton
    private lateinit var mTitleTextView: AppCompatTextView
    private lateinit var mHeaderContainer: ConstraintLayout

    private val baseFragmentHandler = IRobotBaseFragmentHandlerImpl()

    protected val viewModelFactory
        get() = baseFragmentHandler.getCoreViewModelFactory()

    private val baseUIComponentHandler = BaseUIComponentFragmentHandlerImpl()

    /**
     * Stored in the component handler, so onBackPressed and closeBottomSheetDialog see the same
     * component.
     */
    protected var mComponent: BaseUIComponent?
        get() = baseUIComponentHandler.mComponent
        set(value) {
            baseUIComponentHandler.mComponent = value
        }

    protected var mComponentEventDelegate: UIComponentEventDelegate?
        get() = baseUIComponentHandler.mComponentEventDelegate
        set(value) {
            baseUIComponentHandler.mComponentEventDelegate = value
        }

    /**
     * Must return non-null by onViewCreated; initHeader dereferences it with !! and removes all
     * its children.
     */
    abstract fun getHeaderContainer(): ConstraintLayout?

    abstract fun getCloseButtonClickListener(): (() -> Unit)?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetModalDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing waits until the dialog is shown; setHeight returns quietly if the dialog or
            // sheet view is missing.
            setOnShowListener {
                setHeight()
            }
            setOnKeyListener { _, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Only non-down actions are handled, so one press calls onBackPressed
                        // once, and its result tells the dialog whether the key was consumed.
                        // Key-down returns false and falls through to the dialog's own handling.
                        if (event.action != KeyEvent.ACTION_DOWN) {
                            this@BaseBottomSheetDialogFragment.onBackPressed()
                        } else {
                            false
                        }
                    }

                    else -> false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()

        dialog?.window?.attributes?.windowAnimations =
            R.style.ModalFlowAnimation
    }

    /**
     * Makes the sheet fill the screen and open expanded, with dragging turned off.
     */
    private fun setHeight() {
        val dialog = dialog ?: return
        val bottomSheet =
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior: BottomSheetBehavior<View?> = BottomSheetBehavior.from(bottomSheet)
        behavior.isDraggable = false

        // Resources.getSystem gives the full display height in pixels, independent of this
        // fragment's configuration.
        val deviceHeight = Resources.getSystem().displayMetrics.heightPixels

        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams

        // Strictly above API 34, so 35 and later. There the system bar, keyboard, navigation and
        // cutout insets are subtracted; for example, a 2400 px display with 100 px top and 150 px
        // bottom insets gives 2150 px. If the root insets are null, the existing height is kept.
        // On 34 and below the sheet takes the whole display height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val rootInsets = ViewCompat.getRootWindowInsets(requireActivity().window.decorView)
            rootInsets?.let {
                val insets =
                    it.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
                layoutParams.height = deviceHeight - insets.top - insets.bottom
            }
        } else {
            layoutParams.height = deviceHeight
        }

        bottomSheet.layoutParams = layoutParams
        // A peek height equal to the display height, together with STATE_EXPANDED, opens the sheet
        // fully at once.
        behavior.peekHeight = deviceHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        baseUIComponentHandler.setComponent(uiComponent, delegate)
    }

    private fun initHeader() {
        // Anything the subclass layout placed in the container is removed before the two generated
        // views are added.
        mHeaderContainer = getHeaderContainer()!!
        mHeaderContainer.removeAllViews()
        // The close button must exist first, because the title's end constraint reads its id.
        createCloseButton()
        createTitleView()
        (mCloseButton.parent as? ViewGroup)?.removeView(mCloseButton)
        (mTitleTextView.parent as? ViewGroup)?.removeView(mTitleTextView)
        mHeaderContainer.addView(mCloseButton)
        mHeaderContainer.addView(mTitleTextView)
    }

    private fun createTitleView() {
        if (!::mTitleTextView.isInitialized) {
            mTitleTextView = CustomTextView(requireContext()).apply {
                id = View.generateViewId()
                TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading1)
                // A width of 0 means match constraints, so the title spans from the container's
                // start to the close button.
                layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    startToStart = mHeaderContainer.id
                    endToStart = mCloseButton.id
                    topToTop = mHeaderContainer.id
                    bottomToBottom = mHeaderContainer.id
                    marginStart = normalMargin
                    marginEnd = smallMargin
                    topMargin = smallMargin
                    bottomMargin = smallMargin
                }
            }
        }
    }

    /**
     * Valid only after initHeader has run in onViewCreated; before that, reading mTitleTextView
     * throws.
     */
    fun updateTitle(title: String, titleContentDescription: String = "") {
        mTitleTextView.apply {
            text = title
            contentDescription = titleContentDescription
        }
    }

    private fun createCloseButton() {
        if (!::mCloseButton.isInitialized) {
            mCloseButton = ImageButton(requireContext()).apply {
                id = R.id.modal_flow_close_button
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    endToEnd = mHeaderContainer.id
                    topToTop = mHeaderContainer.id
                    bottomToBottom = mHeaderContainer.id
                    marginEnd = smallMargin
                }
                // A subclass listener replaces the default close. It is read on each click, so it
                // may change over time.
                setOnClickListener {
                    if (getCloseButtonClickListener() == null) {
                        closeBottomSheetDialog()
                    } else {
                        getCloseButtonClickListener()?.invoke()
                    }
                }
                setImageResource(R.drawable.ic_ui_close)
                // Dropping the background leaves only the icon.
                background = null
            }
        }
    }

    protected fun closeBottomSheetDialog() {
        // Does not dismiss the dialog; it sends BACK_PRESSED with an empty payload to the
        // delegate, and does nothing when no delegate is set.
        mComponentEventDelegate?.onEvent(mComponent, "BACK_PRESSED", "")
    }

    protected fun showAlertDialog(
        viewState: AlertDialogViewState,
        positiveButtonPressed: (() -> Unit)? = null,
        negativeButtonPressed: (() -> Unit)? = null,
        neutralButtonPressed: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null
    ) {
        baseFragmentHandler.showAlertDialog(
            requireContext(),
            childFragmentManager,
            viewState,
            positiveButtonPressed,
            negativeButtonPressed,
            neutralButtonPressed,
            cancelAction,
            dismissAction
        )
    }

    private fun dismissAlertDialog() {
        baseFragmentHandler.dismissAlertDialog()
    }

    /**
     * Dismisses any alert opened through showAlertDialog once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissAlertDialog()
    }

    /**
     * Subclasses may override this. The default result comes from the component handler and goes
     * back to the dialog's key listener as whether the key was consumed.
     */
    protected open fun onBackPressed(): Boolean {
        return baseUIComponentHandler.onBackPressed()
    }
}
