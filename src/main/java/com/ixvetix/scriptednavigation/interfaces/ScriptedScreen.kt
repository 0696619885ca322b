/*
 * Base Fragment for one scripted screen: it reads a screen id and a raw JSON script from its
 * arguments or its saved state, parses that script into screen data and a list of navigation
 * targets, and inflates one fixed layout. In onActivityCreated it builds the background, header
 * bar, footer buttons, page indicators and pagination controls from the parsed data. Clicks,
 * swipes and header actions turn into raw JSON navigation scripts or back requests, which are sent
 * to a weakly held NavigationDelegate. createBundle writes the same keys that onCreate and
 * onSaveInstanceState read and write, so a bundle from it round-trips through process restore.
 */
package com.ixvetix.scriptednavigation.interfaces

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.builders.ButtonViewBuilder
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.SwipeableView
import com.ixvetix.scriptednavigation.data.NavigationAction
import com.ixvetix.scriptednavigation.data.NavigationTarget
import com.ixvetix.scriptednavigation.data.PaginationData
import com.ixvetix.scriptednavigation.data.ScriptedDataParser
import com.ixvetix.scriptednavigation.data.StandardScreenData
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Bundle keys shared by createBundle, onCreate and onSaveInstanceState; a key written under one
 * name must be read under the same name.
 */
internal const val SCREEN_ID = "screen_id"
internal const val SCREEN_DATA = "screen_data"
internal const val SCREEN_CLASS_ID = "screen_class"
internal const val SCREEN_ASSET_ID = "screen_asset_id"
internal const val PAGINATION_STYLE = "pagination_style"
internal const val TOTAL_SCREEN_NUMBER = "total_screen_number"
/**
 * Compared case-sensitively against paginationStyle; only this exact value switches on the
 * alternate header and footer styling.
 */
private const val INFO_SCREEN_V2 = "v2"

/**
 * A screen with scripted navigation controls. By default, includes a header [CommonHeaderBar] and footer navigation
 * buttons.
 *
 * @property [screenData] The data defining screen layouts for both header and footer.
 * @property [assetId] Asset ID for localized assets used by both the screen and the navigation list.
 */
abstract class ScriptedScreen : Fragment() {
    /**
     * Receives the raw JSON of a navigation target as a string, or a plain back request.
     */
    interface NavigationDelegate {
        fun navigate(navigationObjectAsString: String)
        fun navigateBack()
    }

    /**
     * Assigned in onCreate only when parsing succeeds; while it is null, every setup step falls
     * back to its default (no header content, no pagination, content pinned to the top).
     */
    var screenData: StandardScreenData? = null
    /**
     * Passed to every string lookup so localized text is resolved against this asset.
     */
    var assetId: String? = null
    /**
     * Lookups run on each read against the current view, and return null while no view exists.
     */
    val screenFrame: FrameLayout? get() = view?.findViewById(R.id.childFrame)
    val nestedScrollView: NestedScrollView? get() = view?.findViewById(R.id.nestedScrollView)

    private val rootView: ConstraintLayout? get() = view?.findViewById(R.id.rootView)
    private val titleBar: CommonHeaderBar? get() = view?.findViewById(R.id.titleBar)
    private val pageNavContainer: ViewGroup? get() =
        view?.findViewById(R.id.pageNavContainer)
    private val pageNavText: TextView? get() = view?.findViewById(R.id.pageNavText)
    private val prevButton: ButtonComponent? get() = view?.findViewById(R.id.prevButton)
    private val nextButton: ButtonComponent? get() = view?.findViewById(R.id.nextButton)
    private val pageControl: LinearLayout? get() = view?.findViewById(R.id.pageControl)
    private val scriptedNavigationFrame: SwipeableView? get() = view?.findViewById(R.id.scriptedNavigationFrame)
    private val buttonsLayout: LinearLayout? get() = view?.findViewById(R.id.buttonLayout)
    /**
     * Kept so onSaveInstanceState can still save the script when parsing produced no screen data.
     */
    private var rawScreenJson: String? = null

    /**
     * Reads as "" from arguments when absent but as null from saved state; neither equals the v2
     * value, so both behave the same.
     */
    private var paginationStyle: String? = null
    /**
     * Drives both the number of page-indicator dots and the total in the "n / total" text.
     */
    private var totalScreenNumber: Int? = null

    /**
     * Assigned by setupButton and read at event time by the footer buttons and swipe handlers, so
     * they can be set after the listeners are installed.
     */
    internal var navigateBackAction: (() -> Unit)? = null
    internal var navigateNextAction: (() -> Unit)? = null

    /**
     * Stays false until a delegate is attached, which hides the back button unless the screen data
     * says otherwise.
     */
    private var hasPreviousScreen = false
    /**
     * Held weakly so this fragment does not keep the controller alive; once the controller is
     * collected, navigate and navigateBack do nothing.
     */
    private var navigationDelegate: WeakReference<NavigationDelegate>? = null
    private var forceHideBackButton = false
    /**
     * Gates swipe-to-next and sets the next button's enabled state when setupButton runs; back
     * navigation is never gated by it.
     */
    internal var nextActionEnabled = true
    /**
     * Parsed from the whole script; each target's rawJson is the exact string later sent to the
     * delegate.
     */
    private var navigationList: List<NavigationTarget> = emptyList()

    /**
     * Computed once, at first read, from the default locale; it mirrors the swipe directions in
     * setupView.
     */
    internal val isRTL: Boolean by lazy {
        TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                ViewCompat.LAYOUT_DIRECTION_RTL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments, so after process restore the arguments are
        // not re-read.
        val (screenId, rawJson)  = if (savedInstanceState != null) {
            val screenId = savedInstanceState.getString(SCREEN_ID, "")
            val json = savedInstanceState.getString(SCREEN_DATA, "{}")
            // A restored bundle without this key leaves the count null.
            totalScreenNumber = if (savedInstanceState.containsKey(TOTAL_SCREEN_NUMBER)) savedInstanceState.getInt(TOTAL_SCREEN_NUMBER) else null
            paginationStyle = savedInstanceState.getString(PAGINATION_STYLE)
            assetId = savedInstanceState.getString(SCREEN_ASSET_ID)
            screenId to json
        } else {
            // Without arguments or saved state the method returns early, leaving screenData null
            // and navigationList empty.
            arguments ?: return
            // Missing keys become an empty id and an empty JSON object, which the parser receives
            // as-is.
            val screenId = requireArguments().getString(SCREEN_ID, "")
            val json = requireArguments().getString(SCREEN_DATA, "{}")
            // The count stays null when the key is absent.
            totalScreenNumber = arguments?.takeIf { it.containsKey(TOTAL_SCREEN_NUMBER) }?.getInt(TOTAL_SCREEN_NUMBER)
            paginationStyle = arguments?.getString(PAGINATION_STYLE, "")
            assetId = arguments?.getString(SCREEN_ASSET_ID)

            screenId to json
        }

        rawScreenJson = rawJson
        // Targets are parsed even when screen data parsing below fails, so footer buttons can
        // still appear.
        navigationList = ScriptedDataParser.parseAllNavigationPaths(rawJson)
        val parsedData = ScriptedDataParser.parseScreenData(screenId, rawJson) ?: return
        screenData = parsedData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout supplies every id that the lookup properties above search for.
        return inflater.inflate(R.layout.layout_scripted_screen, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupView adds the page-indicator dots before setupPagination marks one of them
        // selected, and installs listeners that read the navigate actions assigned later in
        // setupPagination.
        setupView()
        initializeTitleBar()
        initializeNavigationButtons()
        setupPagination()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null id, or JSON when none was read, is stored as null. On restore, getString with a
        // default returns "" or "{}" in that case.
        outState.putString(SCREEN_ID, screenData?.screenId)
        // The parsed data's JSON is preferred; the string read in onCreate covers a script that
        // failed to parse.
        outState.putString(SCREEN_DATA, screenData?.rawJson ?: rawScreenJson)
        outState.putString(SCREEN_ASSET_ID, assetId)
        outState.putString(PAGINATION_STYLE, paginationStyle)
        // The key is left out when the count is unknown; restore then reads it as null.
        totalScreenNumber?.let {
            outState.putInt(TOTAL_SCREEN_NUMBER, it)
        }
    }

    /**
     * Attach a link back to a navigation controller for navigation purposes and provide
     * knowledge about whether a previous screen exists.
     *
     * @param delegate An interface to the navigation controller.
     * @param hasPreviousScreen Flag indicating whether a previous screen exists; used to decide
     * back button visibility when the screen data does not specify it.
     */
    fun attachNavigationDelegate(delegate: NavigationDelegate, hasPreviousScreen: Boolean) {
        // Call this before the user can act; until then every navigation request is dropped.
        navigationDelegate = WeakReference(delegate)
        this.hasPreviousScreen = hasPreviousScreen
    }

    /**
     * Returns a value indicating whether or not the back button should be hidden. If the back
     * button is force-hidden via [refreshBackButtonVisibility] or an explicit `disablesBack`
     * value is specified in the `screenData`, then that value will take priority. If no value is
     * specified, use the [hasPreviousScreen] value to determine visibility.
     *
     * @return Whether or not the back button should be hidden.
     */
    fun isBackHidden(): Boolean {
        // With no force-hide, disablesBack null and hasPreviousScreen true, this yields false and
        // the back icon shows; disablesBack set to true hides it even when a previous screen
        // exists.
        return forceHideBackButton || (screenData?.disablesBack ?: !hasPreviousScreen)
    }

    /**
     * Process navigation for the current screen. Must be implemented by subclasses.
     */
    open fun processCurrentScreenNavigation(navigationData: NavigationTarget) {
        throw UnsupportedOperationException("Must be implemented by a subclass of ScriptedScreen.")
    }

    /**
     * Send a navigation request to the attached navigation delegate.
     *
     * @param navigationScript The navigation script passed to the delegate.
     */
    protected fun navigate(navigationScript: String) {
        // Does nothing when no delegate is attached or the weak reference has been cleared.
        navigationDelegate?.get()?.navigate(navigationScript)
    }

    /**
     * Convenience method for looking up a navigation object by identifier then
     * passing it to the navigation controller for further processing.
     *
     * @param identifier Identification string used to find the navigation target.
     */
    fun navigateWithIdentifier(identifier: String) {
        // The first target with a matching identifier wins; no match, or a target whose rawJson is
        // null, sends nothing.
        val script = navigationList.find { target -> target.identifier == identifier }?.rawJson
        script?.let { navigate(it) }
    }

    /**
     * Send a back navigation request to the attached navigation delegate.
     */
    protected fun navigateBack() {
        navigationDelegate?.get()?.navigateBack()
    }

    /**
     * Update the back button visibility, optionally forcing it hidden.
     */
    protected fun refreshBackButtonVisibility(shouldForceHide: Boolean) {
        // initializeTitleBar calls this with false, so a force-hide set before the view is built
        // is cleared at that point.
        forceHideBackButton = shouldForceHide
        // Before the view exists, titleBar is null and only the flag changes.
        titleBar?.setStartIconVisibility(!isBackHidden())
    }

    /**
     * Enable or disable the next action. The next action is enabled by default.
     */
    fun enableNextAction(enabled: Boolean) {
        // When the fragment is not visible, only the flag is stored; setupButton applies it to the
        // next button when pagination is set up.
        if (isVisible) {
            nextButton?.isEnabled = enabled
        }
        nextActionEnabled = enabled
    }

    private fun setupView() {
        rootView?.let { root ->
            val set = ConstraintSet()
            set.clone(root)
            val attachToTop = screenData?.attachContentToTop
            // Only an explicit false places content below the title bar; null or true pins it to
            // the parent top, so it sits under the header.
            if (attachToTop == false) {
                set.connect(R.id.scriptedNavigationFrame, ConstraintSet.TOP, R.id.titleBar, ConstraintSet.BOTTOM)
            } else {
                set.connect(R.id.scriptedNavigationFrame, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            set.applyTo(root)
        }
        // The listeners look up the action properties at click time; while those are null, a click
        // does nothing.
        prevButton?.setOnClickListener { navigateBackAction?.invoke() }
        nextButton?.setOnClickListener { navigateNextAction?.invoke() }
        // In left-to-right layouts a right swipe goes back and a left swipe goes next;
        // right-to-left swaps them, and only the next direction checks nextActionEnabled.
        scriptedNavigationFrame?.setOnSwipeListener(object: SwipeableView.OnSwipeListener(requireContext()) {
            override fun onSwipeRight() {
                if (isRTL) {
                    if (nextActionEnabled) {
                        navigateNextAction?.invoke()
                    }
                } else {
                    navigateBackAction?.invoke()
                }
            }

            override fun onSwipeLeft() {
                if (isRTL) {
                    navigateBackAction?.invoke()
                } else {
                    if (nextActionEnabled) {
                        navigateNextAction?.invoke()
                    }
                }
            }
        })
        setupBackground()
        setupPageControl()
    }

    private fun setupBackground() {
        // The named color is resolved through the resource delegate with its fallback; if there is
        // no delegate, no result, or no backgroundColor, background_primary is used.
        val color = screenData?.backgroundColor?.let {
            val resourceDelegate = CommonViewConfigurations.resourceDelegate
            val colorValue = resourceDelegate?.getColorResource(requireContext(), it.name, it.fallback)
            colorValue ?: ContextCompat.getColor(requireContext(), R.color.background_primary)
        } ?: ContextCompat.getColor(requireContext(), R.color.background_primary)

        view?.setBackgroundColor(color)
    }

    private fun initializeTitleBar() {
        val context = requireNotNull(context)
        val title = screenData?.title
        val localizedTitle = CommonViewConfigurations.resourceDelegate?.getStringResource(context, title, assetId)
        val closeButton = screenData?.closeButton
        val helpButton = screenData?.helpButton

        titleBar?.let { headerBar ->
            if (title == null && localizedTitle == null && closeButton == null) {
                headerBar.visibility = View.GONE
            } else {
                // Clears the bar's own background and indicator so the screen background shows
                // through.
                headerBar.background = null
                headerBar.showIndicator(false)

                localizedTitle?.let {
                    headerBar.setTitle(it)
                    headerBar.setTitleStyle(R.style.TextStyle_Heading2)
                }

                // A close button with a title gets a text control in the end slot; the image
                // branch is reached when the title is absent.
                closeButton?.let { button ->
                    val closeButtonAction = {
                        button.target?.let { navigateWithIdentifier(it) }
                    }

                    button.title?.let { title ->
                        val closeButtonView = TextView(context)
                        val resourceDelegate = CommonViewConfigurations.resourceDelegate

                        closeButtonView.text = resourceDelegate?.getStringResource(context, title, assetId)
                        closeButtonView.setTextAppearance(context, R.style.TextStyle_Body_Heavy)
                        closeButtonView.setOnClickListener { closeButtonAction() }
                        headerBar.setEndController(closeButtonView)
                    } ?: button.image?.let { image ->
                        val resourceDelegate = CommonViewConfigurations.resourceDelegate
                        headerBar.setEndIcon(
                            BitmapDrawable(
                                headerBar.resources,
                                resourceDelegate?.getImageResource(context, image.name)
                            ),
                            View.OnClickListener { closeButtonAction() }
                        )
                        // Only the v2 style gets the round white backing behind the close icon.
                        if (paginationStyle.equals(INFO_SCREEN_V2, ignoreCase = false )){
                            headerBar.setEndIconBackground(R.drawable.circle_white)
                        }
                        headerBar.setEndIconDescription(
                            resourceDelegate?.getStringResource(
                                context,
                                image.contentDescription,
                                assetId
                            )
                        )
                    }
                }

                // The help button follows the same title-then-image pattern but uses the middle
                // slot and gets no v2 backing.
                helpButton?.let { button ->
                    val helpButtonAction = {
                        button.target?.let { navigateWithIdentifier(it) }
                    }
                    button.title?.let { title ->
                        val helpButtonView = TextView(context)
                        val resourceDelegate = CommonViewConfigurations.resourceDelegate

                        helpButtonView.text = resourceDelegate?.getStringResource(context, title, assetId)
                        helpButtonView.setTextAppearance(context, R.style.TextStyle_Body_Heavy)
                        helpButtonView.setOnClickListener { helpButtonAction() }
                        headerBar.setMiddleController(helpButtonView)
                    } ?: button.image?.let { image ->
                        val resourceDelegate = CommonViewConfigurations.resourceDelegate

                        headerBar.setMiddleIcon(
                            BitmapDrawable(
                                headerBar.resources,
                                resourceDelegate?.getImageResource(context, image.name)
                            ),
                            View.OnClickListener { helpButtonAction() }
                        )
                        headerBar.setMiddleIconDescription(
                            resourceDelegate?.getStringResource(
                                context,
                                image.contentDescription,
                                assetId
                            )
                        )
                    }
                }
                headerBar.visibility = View.VISIBLE
            }
            // The header's start icon calls the delegate's back request directly rather than
            // navigateBackAction.
            headerBar.setOnStartIconClickListener { navigationDelegate?.get()?.navigateBack() }

            // If the drawable cannot be loaded, this return leaves initializeTitleBar entirely, so
            // the refreshBackButtonVisibility call at the end is skipped.
            val backIcon = headerBar.context?.getDrawable(R.drawable.ic_arrow_back) ?: return
            // In v2 style no back icon or description is set here.
            if (!paginationStyle.equals(INFO_SCREEN_V2, ignoreCase = false)) {
                headerBar.setStartIcon(backIcon)
                headerBar.setStartIconDescription(
                    CommonViewConfigurations.resourceDelegate?.getStringResource(
                        context,
                        "accessibility_back_button",
                        assetId
                )
                )
            }
        }
        // Clears any force-hide and shows or hides the start icon according to isBackHidden.
        refreshBackButtonVisibility(false)
    }

    private fun initializeNavigationButtons() {
        val context = requireNotNull(context)
        // requireNotNull throws IllegalArgumentException when no resource delegate is configured,
        // so this screen needs one.
        val resourceDelegate = requireNotNull(CommonViewConfigurations.resourceDelegate)

        val layoutInflater = LayoutInflater.from(context)
        val buttonMargin = context.resources.getDimensionPixelSize(R.dimen.normal_margin)
        // The same params object is given to every button, so each one gets the same width and top
        // margin.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = buttonMargin
        }

        // Buttons are added in list order for each target that is not hidden, with the localized
        // title and a style mapped to a button type.
        navigationList.filter { !it.hidden }.forEach { target ->
            val title = resourceDelegate.getStringResource(context, target.title, assetId)
            val type = ButtonViewBuilder.Type.toType(target.style)
            val button = createButtonForStyle(layoutInflater, type, layoutParams, title)

            // The tag carries the raw script; the click handler in createButtonForStyle sends it
            // to navigate.
            button.tag = target.rawJson
            buttonsLayout?.addView(button)
            println("Added button: ${button.tag} with class: ${button::class.java.simpleName}")
        }

        if (navigationList.any { !it.hidden }) {
            // Keep the section visible when any button is shown; otherwise, hide it.
            return
        }

        buttonsLayout?.visibility = View.GONE
    }

    private fun createButtonForStyle(
        inflater: LayoutInflater,
        type: ButtonViewBuilder.Type?,
        layoutParams: LinearLayout.LayoutParams,
        text: String?
    ): View {
        // A null or unrecognized type falls back to the solid button layout; inflating with no
        // parent is why layout params are set explicitly below.
        val button: View = when (type) {
            ButtonViewBuilder.Type.PRIMARY -> inflater.inflate(R.layout.single_solid_button_view, null)
            ButtonViewBuilder.Type.SECONDARY -> inflater.inflate(R.layout.single_outline_button_view, null)
            ButtonViewBuilder.Type.TERTIARY -> inflater.inflate(R.layout.single_textonly_button_view, null)
            else -> inflater.inflate(R.layout.single_solid_button_view, null)
        }

        // Each inflated layout's root must be a ButtonComponent, or this cast throws
        // ClassCastException.
        with(button as ButtonComponent) {
            setLayoutParams(layoutParams)
            setText(text)
            // The tag is read when the click happens, so it must be set before the user taps.
            setOnClickListener { view -> navigate(view.tag.toString()) }
            return button
        }
    }

    private fun setupPagination() {
        var paginationVisibility = View.GONE

        // Cleared first so that a screen without pagination leaves the footer buttons and swipes
        // with no navigation action.
        navigateBackAction = null
        navigateNextAction = null

        screenData?.pagination?.let { paginationData ->
            setupPaginationTitle(paginationData)
            setupButton(prevButton, paginationData.back)
            setupButton(nextButton, paginationData.next)
            paginationVisibility = View.VISIBLE
        }
        // The style is applied whether or not pagination data exists.
        setPaginationStyle(pageNavContainer, paginationStyle)
        pageNavContainer?.visibility = paginationVisibility

        // Posted so the container has been laid out; for example x 0, y 1800, width 1080 and
        // height 200 give the rectangle 0,1800 to 1080,2000, where swipes are ignored over the
        // footer.
        pageNavContainer?.post {
            val swipeArea = Rect(
                pageNavContainer?.x?.toInt() ?: 0,
                pageNavContainer?.y?.toInt() ?: 0,
                (pageNavContainer?.x?.toInt() ?: 0) + (pageNavContainer?.width ?: 0),
                (pageNavContainer?.y?.toInt() ?: 0) + (pageNavContainer?.height ?: 0)
            )
            scriptedNavigationFrame?.setNonSwipeableArea(swipeArea)
        }
    }

    /**
     * In v2 style the container must exist and hold ConstraintLayout params; the unchecked cast
     * throws otherwise, and the margins are written into the existing params object.
     */
    private fun setPaginationStyle(viewGroup: ViewGroup?, paginationStyle: String?) {
        if (paginationStyle == INFO_SCREEN_V2) {
            pageNavText?.setTextColor(resources.getColor(R.color.foreground_secondary))
            (viewGroup?.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = resources.getDimensionPixelOffset(R.dimen.pagination_margin_left_right)
                rightMargin = resources.getDimensionPixelOffset(R.dimen.pagination_margin_left_right)
                bottomMargin = resources.getDimensionPixelOffset(R.dimen.pagination_margin_bottom)
            }
            viewGroup?.setBackgroundResource(R.drawable.pagination_background_style)
        }
    }

    private fun setupPageControl() {
        // Adds one dot per screen; a null total adds none, and a total of zero or less leaves the
        // loop empty.
        totalScreenNumber?.let {total ->
            val padding = resources.getDimensionPixelSize(R.dimen.page_indicator_padding)
            for (i in 0 until total) {
                ImageView(requireContext()).apply {
                    setImageResource(R.drawable.page_indicator)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(padding, padding, padding, padding)
                }.also { imageView ->
                    pageControl?.addView(imageView)
                }
            }
        }
    }

    private fun setupPaginationTitle(pagination: PaginationData) {
        // A title in the pagination data is localized and shown as-is; without a delegate the text
        // becomes null while staying visible.
        var paginationText = pagination.title?.let { titleId ->
            CommonViewConfigurations.resourceDelegate?.getStringResource(
                requireContext(),
                titleId,
                assetId
            )
        }
        var navVisibility = View.VISIBLE
        var pageControlVisibility = View.GONE

        // Without a title, a missing screen number or total hides the text; page-control mode
        // shows the dots and hides the text; otherwise a counter is shown.
        if (pagination.title == null) {
            val currentScreen = pagination.screenNumber
            val total = totalScreenNumber

            if (currentScreen == null || total == null) {
                navVisibility = View.GONE
            } else if (pagination.isPageControl) {
                pageControl?.let { pageControlContainer ->
                    for (i in 0 until pageControlContainer.childCount) {
                        // screenNumber is zero-based: 2 selects the third dot, and a number
                        // outside the child range selects none.
                        pageControlContainer.getChildAt(i).isSelected = i == currentScreen
                    }
                }
                pageControlVisibility = View.VISIBLE
                navVisibility = View.GONE
            } else {
                // Converts to one-based text, so screen number 2 of 5 reads "3 / 5".
                paginationText = "${currentScreen + 1} / $total"
            }
        }
        pageNavText?.let { text ->
            text.text = paginationText
            text.visibility = navVisibility
        }
        pageControl?.visibility = pageControlVisibility
    }

    private fun setupButton(button: ButtonComponent?, action: NavigationAction?) {
        // INVISIBLE rather than GONE keeps the button's space, so the other button does not shift.
        var visibility = View.INVISIBLE
        var lambda: (() -> Unit)? = null
        var drawable: BitmapDrawable? = null
        var buttonText: String? = null

        action?.let actionSetup@{
            val target = action.target
            if (target != null) {
                lambda = { navigateWithIdentifier(target) }
            } else {
                // An action without a target leaves the button invisible with no text, drawable or
                // navigation action.
                return@actionSetup
            }

            // A title takes priority; returning here means the image is not loaded. The button
            // becomes visible even if localization yields null text.
            action.title?.let { title ->
                buttonText = CommonViewConfigurations.resourceDelegate?.getStringResource(requireContext(), title, assetId)
                visibility = View.VISIBLE
                return@actionSetup
            }

            action.image?.let { image ->
                val bitmap = CommonViewConfigurations.resourceDelegate?.getImageResource(requireContext(), image.name)
                drawable = BitmapDrawable(resources, bitmap)
                visibility = View.VISIBLE
            }
        }
        button?.let { button ->
            button.text = buttonText
            when (button) {
                // Buttons are matched by reference against fresh lookups; the back button's
                // drawable sits at the start and the next button's at the end.
                prevButton -> {
                    button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    navigateBackAction = lambda
                }
                nextButton -> {
                    // The next button's enabled state comes from the stored flag, so an earlier
                    // enableNextAction call takes effect here.
                    button.isEnabled = nextActionEnabled
                    button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    navigateNextAction = lambda
                }
            }
            button.visibility = visibility
        }
    }

    companion object {
        @JvmStatic
        fun createBundle(standardScreenData: StandardScreenData, totalScreenNumber: Int?, assetId: String?, paginationStyle: String? = ""): Bundle {
            return Bundle().apply {
                putString(SCREEN_DATA, standardScreenData.rawJson)
                putString(SCREEN_ID, standardScreenData.screenId)
                putString(SCREEN_CLASS_ID, standardScreenData.classKey)
                putString(PAGINATION_STYLE, paginationStyle)
                putString(SCREEN_ASSET_ID, assetId)

                totalScreenNumber?.let {
                    putInt(TOTAL_SCREEN_NUMBER, it)
                }
            }
        }
    }
}
