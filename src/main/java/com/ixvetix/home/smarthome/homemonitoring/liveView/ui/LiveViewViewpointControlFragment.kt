/*
 * Turns presses on four directional buttons and two action buttons into ViewpointControlType
 * events for whichever UiCallbacks was last set, and lays those buttons out for the screen
 * orientation. Directional buttons use touch listeners, so holding one emits a stream of Down
 * events ended by a single Up. Save and cancel use plain clicks and emit one event each. If the
 * host activity is a LiveViewActivity, its orientation LiveData drives handlePortraitOrientation
 * or handleLandscapeOrientation, which rebuild the layout params of the containers and bottom
 * buttons. The public visibility and enable methods read lateinit views, so they must not be
 * called before onViewCreated has assigned them.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ixvetix.common.ui.extensions.enable
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R

class LiveViewViewpointControlFragment : BaseUIComponentFragment() {
    private lateinit var backwardButton: ImageButton
    private lateinit var horizontalButtonContainer: LinearLayout
    private lateinit var leftButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var rightButton: ImageButton
    private lateinit var saveViewpointButton: Button
    private lateinit var cancelButton: Button
    private lateinit var verticalButtonContainer: LinearLayout
    private lateinit var bottomButtonContainer: LinearLayout

    /**
     * Stays null until setUiCallbacks is called, and every handler uses a safe call, so any press
     * made before then is dropped without error.
     */
    private var uiCallbacks: UiCallbacks? = null

    companion object {
        private const val TAG = "HM-ViewpointControlFragment"

        fun newInstance(): LiveViewViewpointControlFragment {
            return LiveViewViewpointControlFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_live_view_viewpoint_control,
            container,
            false
        )
    }

    /**
     * Each view is looked up and its listener attached in turn, then cancel is shown by default
     * while save keeps its layout visibility. Only when the host is a LiveViewActivity with
     * non-null liveOrientationData is orientation observed. The observer is bound to
     * viewLifecycleOwner, so it stops when the view is destroyed, and because LiveData delivers
     * its current value when the observer becomes active, the layout matches the orientation as
     * soon as the view starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verticalButtonContainer = view.findViewById(R.id.verticalButtonContainer)

        forwardButton = view.findViewById(R.id.forwardButton)
        // The touch handlers return true, which consumes every event of the gesture, so the later
        // MOVE, UP and CANCEL events also reach the handler.
        forwardButton.setOnTouchListener { _, event -> forwardButtonHandle(event) }

        backwardButton = view.findViewById(R.id.backwardButton)
        backwardButton.setOnTouchListener { _, event -> backwardButtonHandle(event) }

        horizontalButtonContainer = view.findViewById(R.id.horizontalButtonContainer)
        leftButton = view.findViewById(R.id.leftButton)
        leftButton.setOnTouchListener { _, event -> leftButtonHandle(event) }

        rightButton = view.findViewById(R.id.rightButton)
        rightButton.setOnTouchListener { _, event -> rightButtonHandle(event) }

        bottomButtonContainer = view.findViewById(R.id.bottomButtonContainer)

        saveViewpointButton = view.findViewById(R.id.saveViewpointButton)
        saveViewpointButton.setOnClickListener { saveViewpointButtonHandle() }

        cancelButton = view.findViewById(R.id.cancelButton)
        cancelButton.setOnClickListener { cancelButtonHandle() }
        cancelButtonVisible(true)

        (activity as? LiveViewActivity)?.let { liveViewActivity ->
            (liveViewActivity.liveOrientationData)?.observe(viewLifecycleOwner) { orientation ->
                updateOrientation(orientation)
            }
        }
    }

    /**
     * Replaces any earlier receiver, because only one is kept and events are not fanned out.
     */
    fun setUiCallbacks(uiCallbacks: UiCallbacks) {
        this.uiCallbacks = uiCallbacks
    }

    /**
     * Shows or hides only the two drive containers; save and cancel in the bottom container are
     * unaffected.
     */
    fun setDriveControlVisible(visible: Boolean) {
        visibleOrGone(verticalButtonContainer, visible)
        visibleOrGone(horizontalButtonContainer, visible)
    }

    /**
     * Applies to the two drive containers only, so save and cancel stay usable while driving is
     * disabled.
     */
    fun setDriveControlEnable(enable: Boolean) {
        enable(verticalButtonContainer, enable)
        enable(horizontalButtonContainer, enable)
    }

    fun saveViewpointButtonVisible(visible: Boolean) {
        visibleOrGone(saveViewpointButton, visible)
    }

    fun cancelButtonVisible(visible: Boolean) {
        visibleOrGone(cancelButton, visible)
    }

    /**
     * Any other value, such as ORIENTATION_UNDEFINED, matches neither branch and leaves the
     * current layout unchanged.
     */
    private fun updateOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                handlePortraitOrientation()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                handleLandscapeOrientation()
            }
        }
    }

    /**
     * DOWN maps to DriveForwardDown and UP or CANCEL to DriveForwardUp. Every other action, including each
     * MOVE while held, resends DriveForwardDown, so the receiver can get many Down events for one
     * Up.
     */
    private fun forwardButtonHandle(event: MotionEvent): Boolean {
        val action = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ViewpointControlType.DriveForwardDown
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                ViewpointControlType.DriveForwardUp
            }
            else -> {
                ViewpointControlType.DriveForwardDown
            }
        }
        uiCallbacks?.onViewpointControl(action)

        // Returning true tells Android the touch was handled, so the button's own onTouchEvent
        // does not run for these events.
        return true
    }

    /**
     * Same mapping as forward: anything other than UP or CANCEL resends DriveBackwardDown.
     */
    private fun backwardButtonHandle(event: MotionEvent): Boolean {
        val action = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ViewpointControlType.DriveBackwardDown
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                ViewpointControlType.DriveBackwardUp
            }
            else -> {
                ViewpointControlType.DriveBackwardDown
            }
        }
        uiCallbacks?.onViewpointControl(action)

        return true
    }

    /**
     * Same mapping as forward. For example, DOWN, MOVE, MOVE, UP sends DriveLeftDown three times
     * and then DriveLeftUp once.
     */
    private fun leftButtonHandle(event: MotionEvent): Boolean {
        val action = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ViewpointControlType.DriveLeftDown
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                ViewpointControlType.DriveLeftUp
            }
            else -> {
                ViewpointControlType.DriveLeftDown
            }
        }
        uiCallbacks?.onViewpointControl(action)

        return true
    }

    /**
     * Same mapping as forward, with DriveRightDown for every action except UP or CANCEL, which
     * send DriveRightUp.
     */
    private fun rightButtonHandle(event: MotionEvent): Boolean {
        val action = when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ViewpointControlType.DriveRightDown
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                ViewpointControlType.DriveRightUp
            }
            else -> {
                ViewpointControlType.DriveRightDown
            }
        }
        uiCallbacks?.onViewpointControl(action)

        return true
    }

    private fun saveViewpointButtonHandle() {
        // Sends exactly one event per click, with no Down and Up pair.
        uiCallbacks?.onViewpointControl(ViewpointControlType.SaveWaypoint)
    }

    private fun cancelButtonHandle() {
        uiCallbacks?.onViewpointControl(ViewpointControlType.CancelWaypoint)
    }

    /**
     * Each call builds fresh LayoutParams instead of editing the existing ones, so RelativeLayout
     * rules and margins left by the landscape layout do not carry over. The vertical pad sits at
     * bottom-start and the horizontal pad at bottom-end. Each pad gets its own bottom margin and
     * the same start and end margin.
     */
    private fun handlePortraitOrientation() {
        val portraitStartPadding = dimensionPixelSize(
            requireActivity(),
            R.dimen.live_view_viewpoint_control_portrait_padding_start
        )
        val portraitVerticalPaddingBottom = dimensionPixelSize(
            requireActivity(),
            R.dimen.live_view_viewpoint_control_portrait_vertical_padding_bottom
        )
        val portraitHorizontalPaddingBottom = dimensionPixelSize(
            requireActivity(),
            R.dimen.live_view_viewpoint_control_portrait_horizontal_padding_bottom
        )

        val verticalContainerParam =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        verticalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_START)
        verticalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        verticalContainerParam.setMargins(
            portraitStartPadding,
            0,
            portraitStartPadding,
            portraitVerticalPaddingBottom
        )
        verticalButtonContainer.layoutParams = verticalContainerParam

        val horizontalContainerParam =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        horizontalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        horizontalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        horizontalContainerParam.setMargins(
            portraitStartPadding,
            0,
            portraitStartPadding,
            portraitHorizontalPaddingBottom
        )
        // End gravity on the horizontal container is set only here, and the landscape path never
        // resets it, so it stays END after a switch from portrait to landscape.
        horizontalButtonContainer.gravity = Gravity.END
        horizontalButtonContainer.layoutParams = horizontalContainerParam

        // In portrait the bottom buttons stack and each takes the full width. Only cancel gets a
        // top margin, which spaces it from the child above it.
        bottomButtonContainer.orientation = LinearLayout.VERTICAL
        saveViewpointButton.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val cancelLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        cancelLayoutParams.setMargins(
            0,
            getXNormalMargin(bottomButtonContainer),
            0,
            0
        )

        cancelButton.layoutParams = cancelLayoutParams
    }

    private fun handleLandscapeOrientation() {
        // The side margins reuse the portrait start padding, so only the two bottom margins differ
        // from the portrait layout.
        val portraitStartPadding = dimensionPixelSize(
            requireActivity(),
            R.dimen.live_view_viewpoint_control_portrait_padding_start
        )
        val landscapeVerticalPaddingBottom = dimensionPixelSize(
            requireActivity(),
            R.dimen.live_view_viewpoint_control_landscape_vertical_padding_bottom
        )
        val landscapeHorizontalPaddingBottom = dimensionPixelSize(
            requireActivity(),
            R.dimen.live_view_viewpoint_control_landscape_horizontal_padding_bottom
        )

        val verticalContainerParam =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        verticalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_START)
        verticalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        verticalContainerParam.setMargins(
            portraitStartPadding,
            0,
            portraitStartPadding,
            landscapeVerticalPaddingBottom
        )
        verticalButtonContainer.layoutParams = verticalContainerParam

        val horizontalContainerParam =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        horizontalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        horizontalContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        horizontalContainerParam.setMargins(
            portraitStartPadding,
            0,
            portraitStartPadding,
            landscapeHorizontalPaddingBottom
        )
        horizontalButtonContainer.layoutParams = horizontalContainerParam

        // In landscape the bottom buttons sit in a row pushed to the end, each only as wide as its
        // content.
        bottomButtonContainer.orientation = LinearLayout.HORIZONTAL
        bottomButtonContainer.gravity = Gravity.END
        saveViewpointButton.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        val cancelLayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // In a row the spacing goes on both horizontal sides of cancel instead of on top, as it
        // does in portrait.
        cancelLayoutParams.setMargins(
            getXNormalMargin(bottomButtonContainer),
            0,
            getXNormalMargin(bottomButtonContainer),
            0
        )

        cancelButton.layoutParams = cancelLayoutParams
    }
}
