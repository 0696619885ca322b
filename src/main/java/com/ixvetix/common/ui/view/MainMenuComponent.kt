/*
 * Hosts a main fragment and a menu fragment inside one fragment: the menu sits behind, and the
 * main screen slides sideways over it to expose it. onCreateView builds an InterceptRelativeView
 * root. onViewCreated builds the wrapper, card holder and containers, resolves the swipe side
 * against the locale's layout direction, nests the views and attaches both child fragments, then
 * computes the scroll positions and snap limits from the measured width after the first layout.
 * Drags reach the root through touch interception and move the main wrapper and menu container by
 * scrollX, while a Scroller animates opens and closes from computeScroll. After each step
 * updateComponentState compares the wrapper's scrollX with the open and closed positions to set
 * isMenuOpened and notify listeners once per change.
 */
package com.ixvetix.common.ui.view

import android.annotation.SuppressLint
import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.extensions.getScreenTag
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.removeParentBonding
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost

/**
 * mainFragment and menuFragment are protected lateinit, so each must be assigned before
 * onViewCreated for it to be attached; attachScreens skips any that is left unset.
 */
open class MainMenuComponent : Fragment() {

    /**
     * Root view returned by onCreateView; it intercepts gestures and runs the animations, and
     * every open, close and toggle call goes through it, so those calls need the view to have been
     * created.
     */
    private lateinit var layoutContainer: InterceptRelativeView

    /**
     * Outer layer of the main screen: its scrollX moves it sideways to reveal the menu, and its
     * scrollY keeps the shrunken holder centred.
     */
    private lateinit var mainFragmentWrapper: LinearLayout
    /**
     * Holds the menu fragment; it is added to the root before mainFragmentWrapper so it sits
     * behind it.
     */
    private lateinit var menuFragmentContainer: FragmentContainerView

    /**
     * Holds the main fragment inside mainLayoutHolder; handleMenuClosed locks its height to its
     * measured height.
     */
    private lateinit var mainFragmentContainer: LinearLayout

    /**
     * Card view used as holder for the main screen to provide the shrink effect, it
     * holds the [mainFragmentContainer]
     */
    private lateinit var mainLayoutHolder: CardView

    /** Allow (or not) the menu drag */
    var allowDrag: Boolean = false

    /** internal flag for [allowDrag]. We need this field in order to allow the opening of the menu */
    private var internalAllowDrag: Boolean = false

    /** Id assigned to the layout container */
    protected var containerId: Int = 0x00

    /** The sliding animation velocity tracker */
    private var velocityTracker: VelocityTracker? = null

    /** Side of the main screen from which the menu is swiped in */
    var swipeDirection: Direction = Direction.START

    /** The main screen */
    protected lateinit var mainFragment: Fragment

    /** The menu screen (the one behind the [mainFragment]) */
    protected lateinit var menuFragment: Fragment

    /**
     * True if the component is in opened state. Otherwise false.
     */
    var isMenuOpened: Boolean = false
        private set

    /**
     * True if the component is animating, otherwise false.
     */
    var isAnimating: Boolean = false
        private set

    /** Set the snapping threshold of the sliding animation */
    var turningPercentage: Int = 50

    /**
     * Position of the last ACTION_DOWN seen by onInterceptTouchEvent; isAClick measures the
     * release distance from it.
     */
    private var startDownAtX: Float = 0F
    private var startDownAtY: Float = 0F

    /** Minimum delta allowed before starting the drag */
    private val startDraggingDeltaThreshold: Float = 50F

    /** Maximum velocity on release to consider/open the menu or do nothing */
    private val maxVelocityThreshold: Float = 450F

    /** used by the scroller to compute velocity */
    private val fromSecondToMillisecond: Int = 1000

    /**
     * The four turning values are set together in calculateTurningPoints after the first layout,
     * and reading any of them earlier throws because they are lateinit. Number lets
     * closingXPosition hold 0F while the others hold Int results, so each use converts with toInt
     * or toFloat.
     */
    private lateinit var closingXLimit: Number

    /**
     * Scroll position of mainFragmentWrapper with the menu closed; calculateTurningPoints always
     * sets it to 0.
     */
    private lateinit var closingXPosition: Number

    /**
     * scrollX past which releasing a closed menu snaps it open, as checked in
     * switchStateOnRelease.
     */
    private lateinit var openingXLimit: Number

    /**
     * Fully open scrollX of mainFragmentWrapper: negative for START, positive for END, with
     * magnitude equal to the container width minus openingOffset.
     */
    private lateinit var openingXPosition: Number

    /**
     * Largest movement in pixels, on each axis, between down and up for isAClick to treat a
     * gesture as a tap.
     */
    private val clickDeltaThreshold: Int = 200

    /** If this is true when the [mainFragmentWrapper] is released we need to go back to the resting position */
    private var isMainContentDragged: Boolean = false

    /**
     * Pixels of the container width that the main screen does not travel when open, because
     * openingXPosition stops this far short of the full width. It is read lazily because resources
     * need an attached context.
     */
    val openingOffset: Int by lazy { resources.getDimensionPixelOffset(R.dimen.xnormal_margin) }

    /** The percentage of the main content need to be shrink when opening the MenuFragment */
    private val layoutShrinkPercentage: Float = 0.1F
    /**
     * Corner radius mainLayoutHolder reaches at 100% exposure; updateMainScreenPosition scales it
     * linearly.
     */
    private val cornerRadius by lazy { resources.getDimensionPixelOffset(R.dimen.corner_radius) }

    /**
     * Flag used to indicate the invalid or no longer active touch pointer identifier.
     */
    private val invalidPointerId: Int = -1

    /** the icon of the menu access button */
    var accessButtonIcon: Drawable? = null

    /**
     * Physical side after locale resolution. With START the main screen moves toward negative
     * scrollX. It is set by initScreenAlignment and read by all the position math.
     */
    private var internalDirection: Direction = Direction.START

    /**
     * Determines the time span ([ms]) needed for the sliding animation to animate the child view from the current position
     * to the target position.
     */
    var slidingDurationThreshold: Int = 200

    /**
     * Access button.
     */
    private var menuAccessButton: ImageButton? = null


    /** The current active finger identifier */
    private var activePointerId: Int = invalidPointerId

    /**
     * Wrapper scrollX at the previous updateComponentState call; it starts at -1 so the first
     * check counts as a change.
     */
    private var lastScrolledX: Int = -1
    /**
     * Last pointer position used for drag deltas; it is updated on down and on every move that
     * drags the content.
     */
    private var lastMotionYPos: Float = -1F
    private var lastMotionXPos: Float = -1F

    /**
     * Receives onOpened and onClosed once per state change, right after the menu fragment itself
     * if that fragment implements MainMenuComponentListener.
     */
    var onMenuStateListener: MainMenuComponentListener? = null

    /**
     * Invoked before toggle() when the header access button is tapped.
     */
    var onAccessButtonClicked: (() -> Unit)? = null

    /**
     * Stays false until both fragments exist and have views; computeScroll does nothing until
     * then, because the positions depend on those views.
     */
    private val isMainMenuRendered: Boolean
        get() = ::mainFragment.isInitialized &&
                ::menuFragment.isInitialized &&
                mainFragment.view != null &&
                menuFragment.view != null

    // -----------------------------------------------------------------------------------------
    // region [LIFECYCLE]
    // -----------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the lateinit views and fragments
        // survive and the isInitialized checks in initMainScreen and initMenuScreen reuse them.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = requireContext()
        layoutContainer = InterceptRelativeView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)

                // The root takes containerId as its id, which is 0 unless it was changed before
                // onCreateView.
                id = containerId
        }

        layoutContainer.apply {
            setBackgroundColor(Color.BLACK)
            layoutTransition = LayoutTransition()
        }
        // Dragging is enabled from allowDrag only when the view is created. After that,
        // handleMenuOpened forces it on so an open menu can always be dragged shut, and
        // handleMenuClosed restores allowDrag.
        internalAllowDrag = allowDrag

        return layoutContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the views must exist before initScreenAlignment nests them and attaches
        // the fragments into them.
        initMainScreen()
        initMenuScreen()
        initScreenAlignment()

        // The turning points need measuredWidth, which is only known after layout, so they are
        // computed in a global layout listener that removes itself after its first pass.
        // invalidate() does not recompute them.
        layoutContainer.viewTreeObserver.apply {
            if (isAlive) {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        calculateTurningPoints()

                        val listener = this
                        with(layoutContainer.viewTreeObserver) {
                            if (isAlive) {
                                removeOnGlobalLayoutListener(listener)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A menu left open is snapped shut without animation on resume.
        if (isMenuOpened) {
            layoutContainer.internalCloseMenuImmediate()
        }
    }

    // -----------------------------------------------------------------------------------------
    // endregion [LIFECYCLE]
    // -----------------------------------------------------------------------------------------


    // -----------------------------------------------------------------------------------------
    // region [INITIALIZATION AND SETUP]
    // -----------------------------------------------------------------------------------------

    private fun initScreenAlignment() {
        // When the fragment is not added, this skips everything, including rebuilding the views
        // and attachScreens.
        if (activity == null || !isAdded) {
            Log.w("MainMenuComponent", "initScreenAlignment - The fragment is not attached yet! Ignoring alignment")
            return
        }
        // Maps the logical swipe side to a physical one: in a right-to-left locale START becomes
        // END and END becomes START.
        val isLTR = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_LTR
        internalDirection = when (swipeDirection) {
            Direction.START -> if (isLTR) Direction.START else Direction.END
            Direction.END -> if (isLTR) Direction.END else Direction.START
        }
        // Clears and rebuilds the tree each time, detaching every view from its previous parent
        // first because a view can have only one parent. The result is root → menu container, and
        // root → wrapper → holder → main container.
        layoutContainer.removeAllViews()
        menuFragmentContainer.removeParentBonding()
        mainFragmentContainer.removeParentBonding()
        mainLayoutHolder.addView(mainFragmentContainer)
        mainLayoutHolder.removeParentBonding()
        mainFragmentWrapper.addView(mainLayoutHolder)
        mainFragmentWrapper.removeParentBonding()

        // RelativeLayout draws its children in order, so adding the menu first puts it underneath
        // the main screen.
        layoutContainer.addView(menuFragmentContainer)
        layoutContainer.addView(mainFragmentWrapper)

        attachScreens()
    }

    private fun calculateTurningPoints() {
        // Example for START with a 1000px container and turningPercentage 30: openingXLimit =
        // -(1000 - 300) = -700 and closingXLimit = -(1000 - 700) = -300. With a 40px
        // openingOffset, openingXPosition = -960. Integer division truncates the percentages.
        with(layoutContainer) {
            closingXPosition = 0F
            if (internalDirection == Direction.START) {
                openingXPosition = (measuredWidth - openingOffset) * -1
                openingXLimit = (measuredWidth - measuredWidth * turningPercentage / 100) * -1
                closingXLimit = (measuredWidth - measuredWidth * (100 - turningPercentage) / 100) * -1
            } else {
                // END mirrors START with positive values: the same 1000px width, 30% and 40px
                // offset give openingXPosition 960, openingXLimit 700 and closingXLimit 300.
                openingXPosition = measuredWidth - openingOffset
                openingXLimit = measuredWidth * (100 - turningPercentage) / 100
                closingXLimit = measuredWidth * turningPercentage / 100
            }
        }
    }

    private fun initMainScreen() {
        // set main view
        if (!::mainFragmentContainer.isInitialized) {
            // Each view is created once per instance and reused on later view creations;
            // generateViewId supplies the ids that fragment transactions and RelativeLayout rules
            // need.
            mainFragmentContainer = LinearLayout(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                )
                layoutTransition = LayoutTransition()
            }
        }

        if (!::mainFragmentWrapper.isInitialized) {
            mainFragmentWrapper = LinearLayout(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                layoutTransition = LayoutTransition()
            }
        }

        if (!::mainLayoutHolder.isInitialized) {
            // The CardView supplies the rounded corners and takes the shrunken size while the menu
            // is exposed.
            mainLayoutHolder = CardView(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                layoutTransition = LayoutTransition()
            }
        }
    }

    private fun initMenuScreen() {
        // set menu view
        if (!::menuFragmentContainer.isInitialized) {
            menuFragmentContainer = FragmentContainerView(requireContext()).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                )
                id = View.generateViewId()
                val bgColor =  ContextCompat.getColor(this.context, R.color.brand_secondary)
                background = PaintDrawable(bgColor)
            }
        }

        // Anchors the menu to the wrapper's start or end edge, depending on internalDirection as
        // it stands at this call.
        val params = menuFragmentContainer.layoutParams as RelativeLayout.LayoutParams
        when(internalDirection) {
            Direction.START -> params.addRule(RelativeLayout.ALIGN_START, mainFragmentWrapper.id)
            else -> params.addRule(RelativeLayout.ALIGN_END, mainFragmentWrapper.id)
        }
        menuFragmentContainer.layoutParams = params
    }

    fun invalidate() {
        // Rebuilds the hierarchy and re-attaches the fragments, for example after swipeDirection
        // changes; the turning points keep their earlier values.
        initScreenAlignment()
    }

    private fun attachScreens() {
        if(activity == null || this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.w("MainMenuComponent", "attachScreens - The fragment is not attached yet! Ignoring alignment")
            return
        }

        if (::mainFragment.isInitialized) {
            attachFragment(mainFragment, mainFragmentContainer)
            Log.i("MainMenuComponent", "attachScreens - Main fragment attached!")

            // Inside doThisOnceWhen(ON_START), a main fragment that is a
            // HeaderNavigationController receives an ImageButton showing accessButtonIcon through
            // onControllerAttached at INNER_START. That button is the one
            // setAccessibilityTextMenuButton later edits.
            if (mainFragment is HeaderNavigationController) {
                mainFragment.doThisOnceWhen(Lifecycle.Event.ON_START) {
                    val headerControllerFragment = mainFragment as HeaderNavigationController
                    val buttonLp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
                    )

                    val outValue = TypedValue()
                    // Resolves the theme's borderless selectable background so the button gets the
                    // platform touch feedback.
                    requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)


                    menuAccessButton = ImageButton(requireContext()).apply {
                        layoutParams = buttonLp.apply {
                            setMargins(resources.getDimension(R.dimen.small_margin).toInt(), 0, 0, 0)
                        }
                        setImageDrawable(accessButtonIcon)
                        setBackgroundResource(outValue.resourceId)

                        // Runs the caller's hook first, then toggles the menu.
                        setOnClickListener {
                            onAccessButtonClicked?.invoke()

                            toggle()
                        }
                        headerControllerFragment.onControllerAttached(this, HeaderNavigationController.Position.INNER_START)
                    }
                }
            }
        }

        if (::menuFragment.isInitialized) {
            attachFragment(menuFragment, menuFragmentContainer)
            Log.i("MainMenuComponent", "attachScreens - Menu fragment attached!")
        }
    }

    private fun attachFragment(fragment: Fragment, fragmentContainer: ViewGroup) {
        // The fragment is re-added under its screen tag only inside doThisOnceWhen(ON_START), and
        // only when isFullyAddedToActivity holds.
        doThisOnceWhen(Lifecycle.Event.ON_START) {
            if (isFullyAddedToActivity()) {
                fragmentContainer.removeAllViews()
                // Pops any earlier back stack entry with this tag, inclusive, so attaching the
                // same fragment again after invalidate() does not stack duplicate entries.
                // executePendingTransactions then applies the add synchronously.
                childFragmentManager.popBackStack(fragment.getScreenTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val ft = childFragmentManager.beginTransaction()
                ft.add(fragmentContainer.id, fragment, fragment.getScreenTag())
                ft.addToBackStack(fragment.getScreenTag())
                ft.commit()
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    // -----------------------------------------------------------------------------------------
    // endregion [INITIALIZATION AND SETUP]
    // -----------------------------------------------------------------------------------------


    // -----------------------------------------------------------------------------------------
    // region [PUBLIC]
    // -----------------------------------------------------------------------------------------

    /**
     * Open the menu (expose).
     * @param velocity [optional] - peek velocity.. it will be used to calculate the animation duration.
     */
    fun openMenu(velocity: Float = 0F) {
        // Needs the view to exist, because layoutContainer is lateinit.
        layoutContainer.internalOpenMenu(velocity)
    }

    fun closeMenuImmediate() {
        // Jumps to the closed position without animation and resets the holder's corner radius,
        // alpha and size.
        layoutContainer.internalCloseMenuImmediate()
    }

    /**
     * Close the menu (hide)
     * @param velocity [optional] - peek velocity.. it will be used to calculate the animation duration.
     */
    fun closeMenu(velocity: Float = 0F) {
        layoutContainer.internalCloseMenu(velocity)
    }

    // toggle menu state
    fun toggle() {
        // Animates in either direction using the default duration, slidingDurationThreshold.
        if (isMenuOpened) { layoutContainer.internalCloseMenu() } else { layoutContainer.internalOpenMenu() }
    }


    fun grantMenuAccess(view: View) {
        // Replaces any click listener already set on the view.
        view.setOnClickListener {
            // toggle state
            if (isMenuOpened) { layoutContainer.internalCloseMenu() } else { layoutContainer.internalOpenMenu() }
        }
    }

    fun setAccessibilityTextMenuButton(accessibilityText: String, accessId: Int) {
        // Has no effect until the header access button exists, which happens only after
        // attachScreens has created it.
        menuAccessButton?.let { button ->
            button.id = accessId
            button.contentDescription = accessibilityText
        }
    }

    // -----------------------------------------------------------------------------------------
    // endregion [PUBLIC]
    // -----------------------------------------------------------------------------------------


    // -----------------------------------------------------------------------------------------
    // region [RENDERING]
    // -----------------------------------------------------------------------------------------

    private inner class InterceptRelativeView(context: Context) : RelativeLayout(context) {

        /**
         * Drives the animated opens and closes; computeScroll reads its position each frame.
         */
        private val velocityAnimatedScroller: Scroller = Scroller(context, AccelerateDecelerateInterpolator())

        /**
         * Open the side menu, the mainScreen will stop at the [openingXPosition] point.
         */
        fun internalOpenMenu(velocity: Float = 0F) {
            // distance is the absolute gap from currentXPosition to openingXPosition: when both
            // have the same sign the magnitudes are subtracted, and when the signs differ they are
            // added.
            val currentXPosition = mainFragmentWrapper.scrollX

            var distance: Float // abs delta
            if ((currentXPosition >= 0 && openingXPosition.toFloat() >= 0F) ||
                (currentXPosition < 0 && openingXPosition.toFloat() < 0F)) {
                distance = abs(abs(openingXPosition.toFloat()) - abs(currentXPosition.toFloat()))
            } else {
                distance = abs(openingXPosition.toFloat()) + abs(currentXPosition.toFloat())
            }

            // A velocity in px/s turns distance into a duration, e.g. 960px at 2400px/s gives
            // 400ms, which is then capped at slidingDurationThreshold (200ms by default). A zero
            // or negative velocity uses the cap directly.
            var duration = if (velocity > 0.0F) {
                (fromSecondToMillisecond * abs(distance / velocity)).roundToInt()
            } else {
                slidingDurationThreshold
            }

            duration = slidingDurationThreshold.coerceAtMost(duration)
            isAnimating = true
            // Marks the content as moving so that updateComponentState does not treat intermediate
            // positions as closed.
            isMainContentDragged = true

            // Sets the direction of the scroll. For START, going from 0 to -960 makes the distance
            // -960. For END, going from 0 to 960 leaves it at +960.
            if (currentXPosition >= openingXPosition.toInt()) { distance *= -1 }

            velocityAnimatedScroller.startScroll(
                currentXPosition, 0, distance.toInt(),
                0, duration // [ms]
            )
            // View.invalidate schedules a draw, which calls computeScroll, and computeScroll
            // advances the Scroller.
            invalidate()
        }

        fun internalCloseMenuImmediate() {
            // move main fragment
            with(mainFragmentWrapper) {
                // Positions are set directly here, without the Scroller.
                scrollX = closingXPosition.toInt() // move the view according to the position
                scrollY = 0
            }

            menuFragmentContainer.apply {
                // position of the menu fragment based on different direction
                val menuFragmentXPos = when (internalDirection) {
                    Direction.START -> {
                        closingXPosition.toInt() + menuFragmentContainer.width // visually moving
                    }

                    Direction.END -> {
                        closingXPosition.toInt() - mainFragmentWrapper.width // visually moving
                    }
                }
                scrollX = menuFragmentXPos // visually moving
                scrollY = 0
            }

            // Restores full size: the holder takes the wrapper's measured size with square corners
            // and full opacity.
            val lp = mainLayoutHolder.layoutParams
            lp.width = mainFragmentWrapper.measuredWidth // holder is relative to the main
            lp.height = mainFragmentWrapper.measuredHeight // holder is relative to the main
            mainLayoutHolder.apply {
                radius = 0F
                alpha = 1F
                layoutParams = lp
            }
        }

        /**
         * Close the side menu, the mainScreen will stop at the [closingXPosition] point.
         */
        fun internalCloseMenu(velocity: Float = 0F) {
            // distance points toward closingXPosition (0). For START, starting from -960 gives
            // +960. For END, starting from 960 takes the second branch, 0 - 960 = -960.
            val currentXPosition = mainFragmentWrapper.scrollX // 0 --> remove delta

            var distance: Float
            distance = if (currentXPosition < 0 && openingXPosition.toFloat() < 0F) {
                abs(abs(closingXPosition.toFloat()) - abs(currentXPosition.toFloat()))
            } else if (currentXPosition >= 0 && closingXPosition.toFloat() >= 0F) {
                abs(closingXPosition.toFloat()) - abs(currentXPosition.toFloat())
            } else {
                abs(closingXPosition.toFloat()) + abs(currentXPosition.toFloat())
            }
            var duration = if (velocity > 0.0F) {
                (fromSecondToMillisecond * abs(distance / velocity)).roundToInt()
            } else {
                slidingDurationThreshold
            }
            duration = slidingDurationThreshold.coerceAtMost(duration)
            isAnimating = true
            isMainContentDragged = true

            velocityAnimatedScroller.startScroll(
                currentXPosition, 0, distance.toInt(),
                0, duration // [ms]
            )
            invalidate()
        }

        /**
         * Get a value representing how much the main screen is exposing itself in percentage, where at the beginning
         * (menu is closed) is 0%.
         */
        private fun exposePercentage(): Int {
            // Example: openingXPosition -960 and scrollX -480 give 480 * 100 / 960 = 50.
            val totalValue = abs(openingXPosition.toInt() - closingXPosition.toInt())
            val currentAdvancedPosition = abs(mainFragmentWrapper.scrollX) // always positive
            val currentProgressValueAbs = abs(currentAdvancedPosition - abs(closingXPosition.toInt())) // absolute
            return currentProgressValueAbs * 100 / totalValue // percentage
        }

        /**
         * Update the position of the elements during the transitions when dragging the menu.
         */
        private fun updateMainScreenPosition(toXPos: Int) {

            val lp = mainLayoutHolder.layoutParams
            mainLayoutHolder.apply {

                // keep the content inside the rounded corners of the holder
                preventCornerOverlap = true

                // change corner radius progressively, when the menu is fully opened we have the maximum val
                elevation = 0F
                // At 50% exposure the radius is half of cornerRadius and shrinkValue is 0.1 * 50 =
                // 5, so the holder becomes 95% of the wrapper's width and height. At 100% it is
                // 90%.
                radius = cornerRadius * exposePercentage() / 100F
                layoutTransition.setDuration(slidingDurationThreshold.toLong())
                val shrinkValue = (layoutShrinkPercentage * exposePercentage()).toInt()
                lp.width = mainFragmentWrapper.measuredWidth * (100 - shrinkValue) / 100 // main is relative to the container
                lp.height = mainFragmentWrapper.measuredHeight * (100 - shrinkValue) / 100 // main is relative to the container
                layoutParams = lp
            }

            // find delta to maintain center
            val verticalDelta = ((mainFragmentWrapper.measuredHeight - mainLayoutHolder.height) / 2) * -1
            val xPositionOffset = toXPos
            mainFragmentWrapper.scrollTo(xPositionOffset, verticalDelta) // or scrollX && scrollY
            invalidate()
        }

        /**
         * Update the position of the elements during the transitions when dragging the menu. Here we position the
         * menuFragment based on the [mainScreenToX] value that represent the position of the main screen.
         */
        private fun updateMenuScreenPosition(mainScreenToX: Int) {
            // Computes the menu container's scrollX so it moves along with the main screen. For
            // START with equal 1000px widths and a 40px offset, closed (0) gives 960, which shifts
            // the menu content out to the left, and open (-960) gives 0, its resting place.
            val xOffset = when (internalDirection) {
                Direction.START -> {
                    mainScreenToX + menuFragmentContainer.measuredWidth - openingOffset
                }

                else -> {
                    // END with the same numbers: closed (0) gives -960 and open (960) gives 0.
                    mainScreenToX - mainFragmentWrapper.measuredWidth + openingOffset
                }
            }

            menuFragmentContainer.scrollTo(xOffset, menuFragmentContainer.scrollY)
            // Requests another frame so the change is drawn on the next animation tick.
            ViewCompat.postInvalidateOnAnimation(this)
        }

        override fun computeScroll() {
            if (!isMainMenuRendered) {
                // The tag is cut to 23 characters, the length limit for Log tags on older Android
                // versions.
                Log.w(
                    InterceptRelativeView::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0..22) else name },
                    "Views are not instantiated yet, skipping."
                )
                return
            }
            // Each frame either finishes the animation, with stopScroller settling the state, or
            // reads the Scroller's next x, clamps it and moves both screens.
            if (velocityAnimatedScroller.isFinished) {
                stopScroller()
            } else {
                val initial = velocityAnimatedScroller.computeScrollOffset()
                if (initial) {
                    val newX = computeNewX(velocityAnimatedScroller.currX)
                    updateMainScreenPosition(newX)
                    updateMenuScreenPosition(newX)
                    ViewCompat.postInvalidateOnAnimation(this)
                }
            }
            invalidate()
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            updateComponentState()
        }

        private fun updateComponentState() {
            // Runs from onScrollChanged and stopScroller. The first pass sets the state when
            // scrollX exactly reaches openingXPosition or closingXPosition. handleMenuOpened and
            // handleMenuClosed run before isMenuOpened is updated, so their notifications fire
            // only on a real change.
            val position = mainFragmentWrapper.scrollX
            val statePosition = position == lastScrolledX

            when {
                position == openingXPosition.toInt() -> {
                    handleMenuOpened()
                    isMenuOpened = true
                    isMainContentDragged = false
                }
                position == closingXPosition.toInt() -> {
                    handleMenuClosed()
                    isMenuOpened = false
                    isMainContentDragged = false
                }
                else -> { /* keep checking position */
                    /* noop */
                }
            }

            when {
                // The second pass re-applies the settled state when scrollX has moved since the
                // last check. handleMenuClosed, which resets both screens to 0, is skipped while
                // content is dragged or animated.
                !statePosition && isMenuOpened -> {
                    handleMenuOpened()
                }
                !statePosition && !isMenuOpened && !isMainContentDragged -> {
                    handleMenuClosed()
                }
                else -> { /* noop */ }
            }

            lastScrolledX = position
        }

        private fun handleMenuOpened() {
            // An open menu can always be dragged closed, whatever allowDrag says.
            internalAllowDrag = true

            if (!isMenuOpened) {
                // notify the menu fragment that the drawer is actually opened
                (menuFragment as? MainMenuComponentListener)?.onOpened()

                // notify the registered listener
                onMenuStateListener?.onOpened()
            }
        }

        private fun handleMenuClosed() {
            internalAllowDrag = this@MainMenuComponent.allowDrag
            // Locks both containers at their current measured heights, so their heights no longer
            // follow the holder when it shrinks.
            mainFragmentContainer.layoutParams.height = mainFragmentContainer.measuredHeight // lock the height
            menuFragmentContainer.layoutParams.height = menuFragmentContainer.measuredHeight // lock the height
            // Puts the holder back at full size with radius 0, and moves the menu to its closed
            // offset.
            updateMainScreenPosition(0)
            updateMenuScreenPosition(0)

            if (isMenuOpened) {
                // notify the menu fragment that the drawer is actually closed
                (menuFragment as? MainMenuComponentListener)?.onClosed()

                // notify the registered listener
                onMenuStateListener?.onClosed()
            }
        }

        /**
         * Halt any menu dragging action and compute next animation and target positions.
         */
        private fun stopScroller() {
            // Only a running animation releases the tracker and aborts the Scroller; the state
            // check runs in either case.
            if (isAnimating) {
                activePointerId = invalidPointerId
                velocityTracker?.recycle()
                velocityTracker = null
                velocityAnimatedScroller.abortAnimation()
            }
            isAnimating = false
            updateComponentState()
        }

        /**
         * When the scroller or a drag generates a new value in order to calculate the next position, I need to be sure
         * that the value represent a correct clip (between openingXPosition && closingXPosition), this check is performed
         * by this method.
         */
        private fun computeNewX(newX: Int): Int {
            // Clamps to [openingXPosition, closingXPosition] for START; with -960, an input of
            // -1000 becomes -960 and 30 becomes 0. END clamps to [0, openingXPosition].
            var result: Int // check if we have the correct boundary to drag the main content
            result = if (internalDirection == Direction.START) {
                max(openingXPosition.toInt(), min(newX, closingXPosition.toInt()))
            } else {
                max(closingXPosition.toInt(), min(newX, openingXPosition.toInt()))
            }
            return result
        }

        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {

            if (event == null) {
                Log.w(InterceptRelativeView::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0..22) else name }, "onInterceptTouchEvent: Received null motion event. Ignoring!")
                return false
            }

            // getX called with the -1 that findPointerIndex returns throws
            // IllegalArgumentException; the catch below logs it and leaves the event
            // unintercepted.
            try {
                val index = event.actionIndex
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    startDownAtX = event.x
                    startDownAtY = event.y
                }

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        activePointerId = event.getPointerId(index)
                        val findPointerIndex = event.findPointerIndex(activePointerId)

                        if (activePointerId != invalidPointerId && findPointerIndex != invalidPointerId) {
                            lastMotionXPos = event.getX(index)
                            lastMotionYPos = event.getY(index)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val pointerIndex = event.findPointerIndex(activePointerId)
                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)

                        val xDiff: Float = abs(x - lastMotionXPos)
                        val yDiff: Float = abs(y - lastMotionYPos)

                        // Only a mostly-horizontal move of at least 50px, while dragging is
                        // allowed, starts a drag. The true returned below then routes the rest of
                        // the gesture to onTouchEvent.
                        if (internalAllowDrag && xDiff > yDiff && xDiff >= startDraggingDeltaThreshold) {
                            isMainContentDragged = true
                        }
                    }
                    // A cancelled drag animates back to whichever state was last settled.
                    MotionEvent.ACTION_CANCEL -> {
                        if (isMainContentDragged) {
                            if (isMenuOpened) {
                                internalOpenMenu()
                            } else {
                                internalCloseMenu()
                            }
                        }
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        val pointerIdIndex = event.findPointerIndex(activePointerId)
                        // A tap while the menu is open closes it only if it lands on the visible
                        // part of the main screen; any other release goes to onDragRelease.
                        if (isAClick(event.x, event.y) && isMenuOpened) {
                            // if the click lands on the exposed part of the main screen
                            // we need to close the menu
                            val xVal = event.getX(pointerIdIndex) * -1 // we need to invert the value
                            // Compares the negated tap x with the wrapper's scroll. For START with
                            // scrollX -960, a tap at x=980 gives -980 < -960 and closes the menu,
                            // but a tap at x=500 does not. For END with scrollX 960 and width
                            // 1000, the bound is -40, so only taps with x below 40 close it.
                            val isMainScreenVisible = when (internalDirection) {
                                Direction.START -> {
                                    xVal < mainFragmentWrapper.scrollX
                                }
                                Direction.END -> {
                                    xVal > (mainFragmentWrapper.scrollX - mainFragmentWrapper.width)
                                }
                            }

                            if (isMainScreenVisible) {
                                // close the menu to get back the focus on mainScreen
                                internalCloseMenu()
                            }
                        } else {
                            onDragRelease()
                        }
                        return false
                    }
                    else -> {
                        // noop
                    }
                }

                // Returning true takes the gesture away from the children while content is dragged
                // or animating.
                return isMainContentDragged || isAnimating
            } catch (iae: IllegalArgumentException) {
                Log.w(InterceptRelativeView::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0..22) else name }, "InterceptRelativeView: Unexpected illegal exception")
                iae.printStackTrace()
                return false
            }
        }

        private fun onDragRelease() {
            if (isMainContentDragged) {
                // compute current velocity
                velocityTracker?.computeCurrentVelocity(fromSecondToMillisecond, maxVelocityThreshold)
                // Negated for END, so a positive value always means the opening direction.
                val velocity = (velocityTracker?.xVelocity ?: 0F) * (if (internalDirection == Direction.START) 1F else -1F)

                var switchNextStateRelease = switchStateOnRelease()

                // From open, the menu closes on a fling toward closing or when released past
                // closingXLimit, and otherwise snaps back open. From closed, the reverse rules
                // apply.
                if (isMenuOpened) {
                    // if we have a fling or menu is switching state automatically
                    if (velocity <= -maxVelocityThreshold || switchNextStateRelease) {
                        internalCloseMenu() // close
                    } else {
                        internalOpenMenu() // open
                    }
                } else {
                    // if we have a fling or menu is switching state automatically
                    if (velocity >= maxVelocityThreshold || switchNextStateRelease) {
                        internalOpenMenu() // open
                    } else {
                        internalCloseMenu() // close
                    }
                }
            }
        }

        private fun isAClick(releaseAtX: Float, releaseAtY: Float): Boolean {
            val differenceX: Float = abs(startDownAtX - releaseAtX)
            val differenceY: Float = abs(startDownAtY - releaseAtY)
            // Both axes must stay under clickDeltaThreshold (200px); for example, a 150px
            // horizontal and 10px vertical move still counts as a tap.
            return differenceX < clickDeltaThreshold && differenceY < clickDeltaThreshold
        }

        private fun switchStateOnRelease(): Boolean {
            // With limits -700 and -300 for START, a closed menu released at -750 opens, and an
            // open one released at -250 closes. END uses the mirrored comparisons.
            return when (internalDirection) {
                Direction.START -> {
                    val currRelativePosition = mainFragmentWrapper.scrollX

                    when {
                        isMenuOpened -> currRelativePosition > closingXLimit.toFloat()
                        else -> currRelativePosition < openingXLimit.toFloat()
                    }
                }
                else -> {
                    val currRelativePosition = mainFragmentWrapper.scrollX

                    when {
                        isMenuOpened -> currRelativePosition < closingXLimit.toFloat()
                        else -> currRelativePosition > openingXLimit.toFloat()
                    }
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            if (event == null) {
                Log.w(InterceptRelativeView::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0..22) else name }, "onTouchEvent: Received null motion event. Ignoring!")
                return false
            }

            // The tracker is obtained lazily and recycled in stopScroller when an animation stops.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }

            velocityTracker?.addMovement(event)
            handleMotionEvent(event)

            // Always consumes the event, so the rest of the gesture keeps arriving here.
            return true
        }

        private fun handleMotionEvent(event: MotionEvent) {

            val index = event.actionIndex
            val action = event.actionMasked

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = event.getPointerId(index)

                    if (activePointerId != invalidPointerId) {
                        lastMotionXPos = event.getX(index)
                        lastMotionYPos = event.getY(index)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    // Moves are ignored unless dragging is allowed and the active pointer is still
                    // present.
                    if (internalAllowDrag) {
                        if (pointerIndex == invalidPointerId || activePointerId == invalidPointerId) {
                            return
                        }
                        val pointerIndexMove = event.findPointerIndex(activePointerId)
                        val xExtractor = event.getX(pointerIndexMove)
                        val yExtractor = event.getY(pointerIndexMove)
                        val xDiff = abs(xExtractor - lastMotionXPos)
                        val yDiff = abs(yExtractor - lastMotionYPos)

                        // Unlike interception, any mostly-horizontal move starts the drag here,
                        // with no 50px threshold.
                        if (!isMainContentDragged && xDiff > yDiff) {
                            isMainContentDragged = true
                        }

                        // A finger moving right by 20px gives deltaX -20, which lowers scrollX and
                        // shifts the content right.
                        val deltaX = lastMotionXPos - xExtractor

                        // move container based on drag
                        if (isMainContentDragged) {
                            val newX = computeNewX((mainFragmentWrapper.scrollX + deltaX).toInt())
                            updateMainScreenPosition(newX)
                            updateMenuScreenPosition(newX)
                            lastMotionXPos = event.getX(index)
                            lastMotionYPos = event.getY(index)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> onDragRelease()
                MotionEvent.ACTION_CANCEL -> if (isMainContentDragged) {
                    if (isMenuOpened) {
                        internalOpenMenu()
                    } else {
                        internalCloseMenu()
                    }
                }
            }
        }
    }

    // region DATA

    enum class Direction {
        /**
         * Logical sides that initScreenAlignment resolves against the layout direction into
         * internalDirection.
         */
        START,
        END
    }

    // endregion [DATA]

    // -----------------------------------------------------------------------------------------
    // endregion [RENDERING]
    // -----------------------------------------------------------------------------------------
}
