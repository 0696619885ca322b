/*
 * Shows a modal flow as a bottom sheet dialog built in code: a header bar with a title and start
 * and end icon buttons sits above a FragmentContainerView whose id is containerId, and child
 * fragments go into it through childFragmentManager. newInstance puts flowId, title, maxHeight and
 * a new container id into the arguments; onCreate reads them back from the saved state or the
 * arguments, and onSaveInstanceState writes them out under the same keys. The views exist only
 * after onCreateView, so most header setters check the lateinit fields first and do nothing before
 * then. The sheet height is applied when the dialog is shown and again from updateHeight, and back
 * key releases go to callback.
 */
package com.ixvetix.common.ui.navigation.stack

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.crossFade
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.CustomTextView

class ModalFlowRootBottomFragment : BottomSheetDialogFragment() {

    var title = ""
    var flowId = ""
    /**
     * If the fragment has no arguments and no saved state, this generated id is kept; otherwise
     * onCreate overwrites it with the stored value.
     */
    var containerId = View.generateViewId()
    /**
     * Holds a layout height: a pixel count, MATCH_PARENT or WRAP_CONTENT. The default constant has
     * the value -1, the same as MATCH_PARENT, so updateSheetLayout treats an unset height as full
     * screen.
     */
    var maxHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    var callback: OnBackPressed? = null
    /**
     * When null, the start button pops the child back stack and the end button dismisses; see
     * updateControllerActions.
     */
    var startControllerAction: (() -> Unit)? = null
    var endControllerAction: (() -> Unit)? = null
    private lateinit var headerTitle: CustomTextView
    private lateinit var modalHeaderBar: View
    private lateinit var endController: View
    private lateinit var endControllerContainer: FrameLayout
    private lateinit var startController: View
    private lateinit var startControllerContainer: FrameLayout

    companion object {
        /**
         * These keys are used for both the arguments bundle and the saved state bundle, so
         * onCreate can read either one the same way.
         */
        private const val argModalFlowId = "FLOW_ID"
        private const val argModalTitle = "TITLE"
        private const val argModalHeight = "HEIGHT"
        private const val argContainerId = "CONTAINER_ID"

        fun newInstance(
            flowId: String,
            title: String,
            maxHeight: Int,
            cancelable: Boolean,
            callback: OnBackPressed
        ) =
            ModalFlowRootBottomFragment()
                .apply {
                    arguments = bundleOf(
                        argModalFlowId to flowId,
                        argModalTitle to title,
                        argModalHeight to maxHeight,
                        argContainerId to View.generateViewId()
                    )
                    this.callback = callback
                    // This is set before the dialog exists, so onCreateDialog can read it for
                    // setCanceledOnTouchOutside.
                    isCancelable = cancelable
                }
    }

    /**
     * With one child fragment or none, the back button is hidden and the title sits at the start,
     * vertically centred; with two or more, the button shows and the title is centred. It does
     * nothing before the view is built. Click listeners are attached only here, through
     * updateControllerActions, so the header buttons do not respond until this has been called.
     */
    fun updateHeaderBar(title: String) {
        if (::modalHeaderBar.isInitialized) {
            val isOnTheFirstModal = childFragmentManager.fragments.size <= 1
            startControllerContainer.visibility = if (isOnTheFirstModal) View.GONE else View.VISIBLE
            this.headerTitle.apply {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.setMargins(
                        getSmallMargin(),
                        getSmallMargin(),
                        getSmallMargin(),
                        getSmallMargin()
                    )
                    if (isOnTheFirstModal) {
                        it.addRule(RelativeLayout.ALIGN_PARENT_START)
                        it.addRule(RelativeLayout.CENTER_VERTICAL)
                    } else {
                        it.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }
                text = title
                setTextAppearance(requireContext(), R.style.TextStyle_Heading1)
            }
            // The listeners read the action fields when clicked, so changing startControllerAction
            // or endControllerAction later still takes effect.
            updateControllerActions()
        }
    }

    fun updateHeaderBarTitleContentDescription(description: String) {
        if (::modalHeaderBar.isInitialized) {
            headerTitle.apply {
                setContentDescription(description)
                setAccessibilityHeading(true)
            }
        }
    }

    /**
     * Unlike the other setters this has no isInitialized check, so it must only be called after
     * onCreateView, or the lateinit access throws.
     */
    fun setHeaderBarVisibility(visibility: Int) {
        modalHeaderBar.visibility = visibility
    }

    fun setStartControllerVisibility(visibility: Int) {
        if (::startController.isInitialized) startController.visibility = visibility
    }

    fun setEndControllerVisibility(visibility: Int) {
        if (::endController.isInitialized) endController.visibility = visibility
    }

    /**
     * A null descriptor clears the content description and passes a null hint.
     */
    fun setEndControllerAccessibility(endControllerAccessibilityDescriptor: AccessibilityDescriptor?) {
        if (::endController.isInitialized) {
            endController.contentDescription =
                endControllerAccessibilityDescriptor?.description
            endController.setAccessibilityHint(endControllerAccessibilityDescriptor?.accessibilityHint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created in onCreateDialog, which is why it is
        // called here.
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetModalDialogTheme)
        (savedInstanceState ?: arguments)?.let {
            containerId = it.getInt(argContainerId)
            flowId = it.getString(argModalFlowId).orEmpty()
            title = it.getString(argModalTitle).orEmpty()
            maxHeight = it.getInt(argModalHeight)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = generateLayout()

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(argModalFlowId, flowId)
        outState.putString(argModalTitle, title)
        outState.putInt(argModalHeight, maxHeight)
        outState.putInt(argContainerId, containerId)
        super.onSaveInstanceState(outState)
    }

    /**
     * The dialog window exists by this point, so the window animation style can be set on its
     * attributes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window
            ?.attributes
            ?.windowAnimations = R.style.ModalFlowAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setWhiteNavigationBar(this)
            // The sheet view can only be looked up after the dialog is shown, so the height is
            // first applied here.
            setOnShowListener {
                updateSheetLayout()
            }
            setOnKeyListener { _, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Only the key release calls callback and consumes the event. The key
                        // press and every other key return false, so the dialog handles them as
                        // usual.
                        if (event.action != KeyEvent.ACTION_DOWN) {
                            callback?.onBackPressed()
                            return@setOnKeyListener true
                        }
                    }
                }
                return@setOnKeyListener false
            }
            setCanceledOnTouchOutside(isCancelable)
        }

    /**
     * An unchanged height returns early. For example, with maxHeight at 800, updateHeight(800)
     * does nothing, while updateHeight(600) stores 600 and animates the peek height to 600 pixels.
     */
    fun updateHeight(height: Int) {
        if (maxHeight == height) return

        maxHeight = height
        updateSheetLayout(withAnimation = true)
    }

    /**
     * Builds a two-layer window background: an empty gradient, then a white rectangle pushed down
     * from the top by ViewUtils.getDisplayHeight. Only the area of the window below that height is
     * painted white.
     */
    private fun setWhiteNavigationBar(dialog: Dialog) {
        dialog.window?.let { window ->
            val dimDrawable = GradientDrawable()
            val navigationBarDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.WHITE)
            }
            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)
            val windowBackground = LayerDrawable(layers)
            windowBackground.setLayerInsetTop(1, ViewUtils.getDisplayHeight(requireContext()))
            window.setBackgroundDrawable(windowBackground)
        }
    }

    /**
     * Does nothing if there is no dialog or no sheet view. Dragging is turned off, so the sheet
     * can only change through this method.
     */
    private fun updateSheetLayout(withAnimation: Boolean = false) {
        dialog?.let { sheetDialog ->
            val sheet = (sheetDialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = false
                val layoutParams = it.layoutParams
                // The sheet's own height follows the same value: 600 gives 600 pixels,
                // MATCH_PARENT fills the parent and WRAP_CONTENT wraps the content.
                layoutParams.height = maxHeight
                it.layoutParams = layoutParams
                // The sheet is collapsed before the peek height changes and expanded afterwards,
                // so it settles at the new size.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // The peek height follows maxHeight. WRAP_CONTENT gives an automatic peek,
                // MATCH_PARENT gives the full screen height in pixels, and anything else is a
                // pixel value. The change is animated when withAnimation is set.
                behavior.setPeekHeight(
                    when (maxHeight) {
                        ViewGroup.LayoutParams.WRAP_CONTENT -> BottomSheetBehavior.PEEK_HEIGHT_AUTO
                        ViewGroup.LayoutParams.MATCH_PARENT -> Resources.getSystem().displayMetrics.heightPixels
                        else -> maxHeight
                    },
                    withAnimation
                )
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Builds the whole view tree and assigns every lateinit view field in one synchronous call.
     * The Heading2 text appearance set on the title below is replaced by Heading1 in
     * initHeaderBarController at the end.
     */
    private fun generateLayout(): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(
            RelativeLayout(requireContext()).apply {
                // Initialize the header bar parent
                startControllerContainer = generateControllerContainer(RelativeLayout.ALIGN_PARENT_START)
                endControllerContainer = generateControllerContainer(RelativeLayout.ALIGN_PARENT_END)
                addView(startControllerContainer)
                addView(endControllerContainer)
                headerTitle = CustomTextView(requireContext()).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.setMargins(
                            getSmallMargin(),
                            getSmallMargin(),
                            getSmallMargin(),
                            getSmallMargin()
                        )
                        it.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    text = title
                    setTextAppearance(requireContext(), R.style.TextStyle_Heading2)
                }
                addView(headerTitle)
                // This field is assigned last inside the header block, and the isInitialized
                // checks in the public setters test it.
                modalHeaderBar = this@apply
            }
        )
        addView(
            FragmentContainerView(requireContext()).apply {
                // Callers place child fragments by containerId, so this id has to match the one
                // kept across recreation.
                id = containerId
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_dark_transparent
                    )
                )
            }
        )
        initHeaderBarController()
    }

    /**
     * New buttons are created on each call, and the containers are emptied before the buttons are
     * added, so calling it again replaces the buttons and never stacks them.
     */
    private fun initHeaderBarController() {
        headerTitle.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(
                headerTitle.getSmallMargin(),
                headerTitle.getSmallMargin(),
                headerTitle.getSmallMargin(),
                headerTitle.getSmallMargin()
            )
            it.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        headerTitle.text = title
        headerTitle.setTextAppearance(requireContext(), R.style.TextStyle_Heading1)

        endController = generateController(R.drawable.ic_ui_close).apply {
            // These fixed resource ids replace the ids generated in generateController, so the
            // buttons can be found by a known id.
            id = R.id.modal_flow_close_button
        }
        startController = generateController(R.drawable.ic_arrow_back).apply {
            id = R.id.modal_flow_back_button
        }

        endControllerContainer.removeAllViews()
        endControllerContainer.addView(endController)

        startControllerContainer.removeAllViews()
        startControllerContainer.addView(startController)
    }

    private fun updateControllerActions() {
        endController.setOnClickListener {
            if (endControllerAction == null) dismiss() else endControllerAction?.invoke()
        }
        startController.setOnClickListener {
            if (startControllerAction == null) {
                // Pop the child back stack and close the modal once it is empty
                childFragmentManager.beginTransaction()
                    .apply {
                        crossFade()
                        childFragmentManager.popBackStackImmediate()
                        // Once the pop empties the back stack, the modal closes; for example, with
                        // one entry, a single tap pops it and dismisses the dialog.
                        if (childFragmentManager.backStackEntryCount == 0) dismiss()
                    }
            } else startControllerAction?.invoke()
        }
    }

    /**
     * The container is centred vertically and pinned to the parent edge given by the rule, with
     * small top and bottom margins and no side margins.
     */
    private fun generateControllerContainer(alignmentParentRule: Int) =
        FrameLayout(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(
                    0,
                    getSmallMargin(),
                    0,
                    getSmallMargin()
                )
                it.addRule(RelativeLayout.CENTER_VERTICAL)
                it.addRule(alignmentParentRule)
            }
        }

    /**
     * The null background leaves only the icon drawn; the generated id is a placeholder until the
     * caller sets its own.
     */
    private fun generateController(@DrawableRes imageResourceId: Int) =
        ImageButton(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(imageResourceId)
        }
}
