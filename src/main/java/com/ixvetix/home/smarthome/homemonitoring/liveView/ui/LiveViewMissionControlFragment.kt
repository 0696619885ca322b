/*
 * Builds a collapsible mission-control panel entirely in code: an indicator bar with a label and
 * an arrow icon, above a container holding two rows of two action buttons. Tapping the bar or
 * swiping toggles `isExpanded`, and `updateState` then resizes the root, recolours it, rotates the
 * arrow and reports an offset through `UiCallbacks`. Orientation comes from the host activity's
 * live data and decides which swipe directions count and how the two button rows are arranged.
 * Each button first collapses the panel through the bar's click handler, then forwards its
 * `MissionControlType` to the callbacks.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixvetix.common.ui.extensions.enable
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXSmallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SwipeableView.OnSwipeListener
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveViewMissionControlFragment : BaseUIComponentFragment() {

    /**
     * All view fields are lateinit and only assigned in `onCreateView`, so the public enable
     * methods throw `UninitializedPropertyAccessException` if called before the view is created.
     */
    private lateinit var root: LinearLayout
    private lateinit var indicatorText: CustomTextView
    private lateinit var indicatorIcon: ImageView
    private lateinit var stopButton: LinearLayout
    private lateinit var sendHomeButton: LinearLayout
    private lateinit var goToViewPointButton: LinearLayout
    private  lateinit var manageViewPointButton: LinearLayout
    private lateinit var indicatorBar: LinearLayout
    private lateinit var missionOptionsContainer: LinearLayout
    private lateinit var viewPointOptionsContainer: LinearLayout
    private lateinit var optionsContainer: LinearLayout

    /**
     * Optional; while unset, state changes and button events are dropped silently by the safe
     * calls.
     */
    private var uiCallbacks: UiCallbacks? = null

    private var swipeListener: OnSwipeListener? = null

    /**
     * Starts collapsed, matching the 180° arrow rotation set in `initIndicatorBar`.
     */
    internal var isExpanded = false

    /**
     * Stays portrait unless the hosting activity is a `LiveViewActivity` whose orientation data
     * emits a value.
     */
    internal var orientation = Configuration.ORIENTATION_PORTRAIT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds every child before the root, because `generateRootLayout` adds `indicatorBar` and
        // `optionsContainer`, which must already exist.
        initLayout()
        (activity as? LiveViewActivity)?.liveOrientationData?.observe(viewLifecycleOwner) {
            updateOrientation(it)
        }
        // Starts in the fragment's `lifecycleScope`, not the view's, so the hide step is tied to
        // the fragment lifecycle.
        showToHideIndicatorText()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swipe handling is attached here rather than in `onCreateView`, after `root` has been
        // returned as the fragment view.
        attachViewListener()
    }

    fun setUiCallbacks(uiCallbacks: UiCallbacks) {
        this.uiCallbacks = uiCallbacks
    }

    private fun updateOrientation(orientation: Int) {
        this.orientation = orientation
        // Landscape lays the viewpoint and mission rows side by side; portrait stacks them.
        optionsContainer.orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            LinearLayout.HORIZONTAL
        }else{
            LinearLayout.VERTICAL
        }
        root.bringToFront()
        indicatorIcon.bringToFront()
        optionsContainer.bringToFront()
        // The expanded height depends on orientation, so an open panel is resized at once; a
        // collapsed one keeps its current layout until the next toggle.
        if (isExpanded){
            updateState()
        }
    }

    /**
     * Each of these enable helpers toggles one button via the `enable` extension.
     */
    fun goToViewpointButtonEnable(setEnable: Boolean) {
        goToViewPointButton.enable(setEnable)
    }

    fun manageViewpointButtonEnable(setEnable: Boolean) {
        manageViewPointButton.enable(setEnable)
    }

    fun stopButtonEnable(setEnable: Boolean) {
        stopButton.enable(setEnable)
    }

    fun sendHomeButtonEnable(setEnable: Boolean) {
        sendHomeButton.enable(setEnable)
    }

    private fun initLayout(){
        initIndicatorBar()
        initViewPointOptions()
        initMissionOptions()
        initOptionsContainer()
        // The root starts at the collapsed height, so the options container lies outside its
        // bounds until `updateState` assigns the full panel height.
        root = generateRootLayout()
    }

    private fun generateRootLayout() = LinearLayout(requireContext()).also {
        it.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT,
            it.dimensionPixelSize(R.dimen.live_view_mission_control_collapsed_height)
        )
        it.orientation = LinearLayout.VERTICAL
        it.gravity = Gravity.CENTER_HORIZONTAL
        // Being clickable lets the root's own `onTouchEvent` consume the gesture, so the swipe
        // detector keeps receiving the later events of the gesture.
        it.isClickable = true
        it.isFocusable = true
        it.addView(indicatorBar)
        it.addView(optionsContainer)
    }

    private fun attachViewListener() {
        swipeListener = object : OnSwipeListener(requireContext()) {
            override fun onSwipeLeft() {
                // In landscape only horizontal swipes count: left collapses and right expands. In
                // portrait, up expands and down collapses.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isExpanded = false
                    updateState()
                }
            }

            override fun onSwipeRight() {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isExpanded = true
                    updateState()
                }
            }

            override fun onSwipeTop() {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    isExpanded = true
                    updateState()
                }
            }

            override fun onSwipeBottom() {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    isExpanded = false
                    updateState()
                }
            }
        }
        root.setOnTouchListener { _, event ->
            if (event != null)
                // The event goes to the swipe detector first, and the root's normal touch handling
                // still supplies the return value.
                swipeListener?.onTouch(root, event)
            root.onTouchEvent(event)
        }
    }

    private fun initIndicatorBar() {
        indicatorBar = LinearLayout(requireContext())
        val height = indicatorBar.dimensionPixelSize(R.dimen.live_view_mission_control_collapsed_height)
        indicatorBar.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, height)
        indicatorBar.gravity = Gravity.CENTER
        indicatorBar.orientation = LinearLayout.VERTICAL
        indicatorText = CustomTextView(requireContext()).also {
            it.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.gravity = Gravity.CENTER
            }
            it.gravity = Gravity.CENTER
            it.setTextAppearance(
                it.context,
                R.style.TextStyle_Compact_Heavy_White
            )
            // This label is only visible during the first 3 seconds, see
            // `showToHideIndicatorText`.
            it.setText( DynamicResourcesUtils.getString(requireContext(),R.string.bottom_sheet_coaching_label))
        }
        indicatorIcon = ImageView(requireContext()).also {
            it.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also{
                it.gravity = Gravity.CENTER
            }
            val image = DynamicResourcesUtils.getImage(requireContext(),R.drawable.ic_swipe_down)
            // Rotated to match the collapsed state; `updateState` sets 0° when expanded and 180°
            // when collapsed.
            it.rotation = 180f
            it.setImageBitmap(image)
        }
        indicatorBar.addView(indicatorText)
        indicatorBar.addView(indicatorIcon)
        indicatorBar.setOnClickListener {
            // Plain toggle, also triggered programmatically by `handleMissionControlEvent` through
            // `callOnClick`.
            isExpanded = !isExpanded
            updateState()
        }
    }

    private fun initOptionsContainer() {
        optionsContainer = LinearLayout(requireContext()).also {
            it.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { param ->
                param.gravity = Gravity.CENTER
            }
            it.addView(viewPointOptionsContainer)
            it.addView(missionOptionsContainer)
        }
    }

    private fun initViewPointOptions(){
        goToViewPointButton = generateActionButton(
            R.drawable.ic_checkpoint,
            R.string.hm_waypoints_list_button_label
        ){
            handleMissionControlEvent(MissionControlType.ViewpointNavigation)
        }

        manageViewPointButton = generateActionButton(
            R.drawable.ic_manage_checkpoint,
            R.string.hm_edit_waypoints_button_label
        ){
            handleMissionControlEvent(MissionControlType.ViewpointEdit)
        }

        viewPointOptionsContainer = LinearLayout(requireContext()).also {
            it.orientation = LinearLayout.HORIZONTAL
            it.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { param ->
                param.gravity = Gravity.CENTER_HORIZONTAL
            }
            it.addView(goToViewPointButton)
            it.addView(manageViewPointButton)
        }
    }

    private fun initMissionOptions(){
        stopButton = generateActionButton(
            R.drawable.ic_video_stop,
            R.string.hm_stop_robot_button_label
        ){
            handleMissionControlEvent(MissionControlType.StopButton)
        }

        sendHomeButton = generateActionButton(
            R.drawable.ic_go_home,
            R.string.hm_send_home_button_label
        ){
            handleMissionControlEvent(MissionControlType.SendHomeButton)
        }

        missionOptionsContainer = LinearLayout(requireContext()).also {
            it.orientation = LinearLayout.HORIZONTAL
            it.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { param ->
                param.gravity = Gravity.CENTER_HORIZONTAL
            }
            it.addView(stopButton)
            it.addView(sendHomeButton)
        }
    }

    /**
     * Returns a square vertical tile, sized by `live_view_mission_control_button_size` with normal
     * margins, with the icon above the label; the listener receives the tile itself.
     */
    private fun generateActionButton(
        iconId: Int,
        textId: Int,
        listener:(View)-> Unit
    ) = LinearLayout(requireContext()).also {
        val imageView= ImageView(requireContext()).also { imageView ->
            imageView.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.gravity = Gravity.CENTER
            }
            val icon = DynamicResourcesUtils.getImage(requireContext(),iconId)
            imageView.setImageBitmap(icon)
        }

        val textView = CustomTextView(requireContext()).also { text ->
            text.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.gravity = Gravity.CENTER
                it.setMargins(text.getXSmallMargin(), text.getXSmallMargin(),text.getXSmallMargin(),text.getXSmallMargin())
            }
            text.gravity = Gravity.CENTER
            text.setTextAppearance(
                text.context,
                R.style.TextStyle_Meta_White
            )
            text.text = DynamicResourcesUtils.getString(requireContext(),textId)
        }
        it.layoutParams = LinearLayout.LayoutParams(
            it.dimensionPixelSize(R.dimen.live_view_mission_control_button_size),
            it.dimensionPixelSize(R.dimen.live_view_mission_control_button_size)
        ).also { param ->
            param.setMargins(
                it.getNormalMargin(),
                it.getNormalMargin(),
                it.getNormalMargin(),
                it.getNormalMargin()
            )
        }
        it.gravity = Gravity.CENTER_HORIZONTAL
        it.orientation = LinearLayout.VERTICAL
        it.addView(imageView)
        it.addView(textView)
        it.setOnClickListener(listener)
    }

    private fun showToHideIndicatorText(){
        lifecycleScope.launch {
            indicatorText.visibleOrInvisible(true)
            // 3000 ms of visible label before it is hidden; the icon stays visible.
            delay(3000)
            indicatorText.visibleOrInvisible(false)
        }
    }

    /**
     * The panel height is the portrait or landscape dimension, and the offset is the difference
     * from the collapsed height. For example, with a 200px panel and 48px collapsed height,
     * collapsed gives -152 and expanded gives 0.
     */
    internal fun updateState() = with(requireContext()) {
        val normal = dimensionPixelSize(R.dimen.live_view_mission_control_collapsed_height)
        var portrait = dimensionPixelSize(R.dimen.live_view_mission_control_portrait_height)
        val landscape = dimensionPixelSize(R.dimen.live_view_mission_control_landscape_height)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portrait = landscape
        }
        // When collapsed, shift the panel so that only the indicator bar stays visible
        val newHeight = if (isExpanded) {
            0
        } else {
            val abs = portrait - normal
            abs * -1
        }
        val orientationDegrees = if (isExpanded) {
            0
        } else {
            180
        }
        indicatorIcon.rotation = orientationDegrees.toFloat()
        root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isExpanded)
                    R.color.foreground_primary
                else
                    R.color.fully_transparent
            )
        )
        // The root always takes the full panel height, expanded or not; only the reported offset
        // and the background differ between the two states.
        root.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, portrait)
        // Only the fourth argument varies, carrying the offset computed above.
        uiCallbacks?.onMissionControlUpdateState(0, 0, 0, newHeight)
    }

    private fun handleMissionControlEvent(missionControlType: MissionControlType) {
        // Reuses the bar's toggle, so a button press flips `isExpanded`, which collapses an open
        // panel, before the event reaches the callbacks.
        indicatorBar.callOnClick()
        uiCallbacks?.onMissionControl(missionControlType)
    }

    companion object {
        fun newInstance() = LiveViewMissionControlFragment()
    }
}
