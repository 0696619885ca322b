/*
 * Builds a configurable row from ContentBlockData: a title area with an optional title
 * description, detail text, description and "more" button, plus accessory views placed in leading,
 * ending, top or bottom containers. build is the entry point. Its first call constructs the
 * containers and text views, applies the enabled and card modes, and then fills one row. When
 * selection values come with a radio or checkbox accessory, it instead stacks one nested
 * ContentBlockView per value. A row click goes through updateContent, which toggles the compound
 * accessory; that accessory's listener writes data.isSelected and notifies the action handler, the
 * parent list and accessibility services. Accessory views created here are written back into the
 * data's accessories, so later builds of the same data reuse them instead of creating new ones.
 */
package com.ixvetix.common.ui.view.contentblocks

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.descriptors.AccessibilityActionType
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.removeParentBonding
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.utils.setSelectableForeground
import com.ixvetix.common.ui.utils.xSmallMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SegmentedControlView
import com.ixvetix.common.ui.view.cards.ContentBlockCardView

import java.util.Locale

/**
 * [ContentBlockView] is a primitive way to build up structured content blocks that have value
 * description & detail value positions for accessories.
 *
 * @see [ContentBlockData] for how content block data is represented.
 */
class ContentBlockView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These views are created by constructLayout on every full build and replaced by new instances
     * on the next full build. Reading any of them before the first build throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leadingAccessoryContainer: LinearLayout
    private lateinit var mainContentContainer: LinearLayout
    private lateinit var endingAccessoryContainer: LinearLayout
    private lateinit var bottomAccessoryContainer: LinearLayout
    private lateinit var topAccessoryContainer: LinearLayout
    private lateinit var titleContainer: RelativeLayout
    private lateinit var titleDescription: CustomTextView
    private lateinit var titleTextView: CustomTextView
    /**
     * Starts INVISIBLE and becomes visible only through the segmented control accessory, which
     * writes the selected segment's detail text into it.
     */
    private lateinit var detailTextView: CustomTextView
    private lateinit var descriptionView: CustomTextView
    private lateinit var moreButtonView: CustomTextView
    /**
     * Set only at the end of a full build. While it is true, build first tries the cheaper path
     * that reuses the existing containers.
     */
    private var layoutConstructed: Boolean = false

    /**
     * One card instance per row, kept across rebuilds. setContentBlockMode moves the freshly built
     * containers into it in CARD mode.
     */
    private val baseCardView = ContentBlockCardView(context)

    /**
     * Holds the views attached by the last buildAccessories call. The next call detaches them
     * before adding accessories again, so a reused view is not added to a second parent.
     */
    private val accessoryList: MutableList<View> = mutableListOf()

    /**
     * These sizes are read from resources on every access. getDimension returns pixels as a float
     * and toInt truncates, so 15.75 px becomes 15.
     */
    private val xNormalMargin: Int
        get() = context.resources.getDimension(R.dimen.xnormal_margin).toInt()

    private val smallMargin: Int
        get() = context.resources.getDimension(R.dimen.small_margin).toInt()

    private val iconSize: Int
        get() = context.resources.getDimension(R.dimen.small_icon_size).toInt()

    /**
     * Follows the default locale's direction, not this view's resolved layout direction.
     */
    private val isRTL: Boolean
        get() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * A generated id lets a sibling row be placed BELOW this one, which buildValueBlocks relies
     * on. The match-width, wrap-height params are the default that buildValueBlocks replaces for
     * every row after the first.
     */
    init {
        id = generateViewId()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Calling this again with the same data is expected. A reused layout keeps its containers, and
     * a full rebuild discards every child view, nested value rows included.
     */
    @Suppress("LongMethod")
    fun build(
        data: ContentBlockData
    ) {
        val types = data.accessories.map { gad -> gad.type }
        // For example, three selection values plus a RADIO accessory give a list of three nested
        // rows. Selection values with only a SWITCH accessory still draw a single row.
        val hasValueBlocks = data.selectionValues.size > 0 &&
                (types.contains(ContentBlockAccessoryType.RADIO) || types.contains(ContentBlockAccessoryType.CHECKBOX))

        // The reuse path only applies after a previous full build, because the containers it
        // writes into must already exist.
        if (layoutConstructed) {
            buildAccessories(data)

            if (!hasValueBlocks) {
                // This is true only when every accessory already has a view, either supplied or
                // stored by an earlier buildAccessories. A NONE or CUSTOM accessory with no view
                // stays null, so data holding one always takes the full rebuild.
                val updateAccessories = updateAccessories(data)
                if (updateAccessories) {
                    drawSingleBlock(data)
                    return
                }
            }
        }

        // The order matters. constructLayout creates new containers, setContentBlockMode may move
        // them into the card, and buildAccessories then detaches the accessories it had just
        // placed into the old containers and adds them to the new ones.
        constructLayout()
        setContentBlockMode(data)
        buildAccessories(data)

        // Value rows replace the single-row text content. The parent's own title and description
        // views stay as built by constructLayout.
        if (hasValueBlocks) {
            buildValueBlocks(data)
        } else {
            drawSingleBlock(data)
        }

        layoutConstructed = true
    }

    /**
     * Nested rows report their selection back through internalBlockListListener. The parent then
     * rebuilds them all in updateSelection, which relies on child order matching selectionValues
     * order.
     */
    private fun buildValueBlocks(data: ContentBlockData) {
        data.selectionValues.indices.forEach { index ->
            data.selectionValues[index].internalBlockListListener = object : InternalContentBlockListListener {
                override fun onContentBlockSelectionChanged(isSelected: Boolean) {
                    // Posting runs the update after the child's checked-change callback returns,
                    // so the children are not rebuilt from inside their own listener.
                    postDelayed({ updateSelection(index, isSelected, data) }, 20)
                }
            }

            val contentBlockView = ContentBlockView(context)

            // The first nested row goes below the last existing child, either the ending container
            // or the card. Each later row goes below the row added just before it.
            if (childCount > 0) {
                getChildAt(childCount - 1)?.let { lastView ->
                    val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(BELOW, lastView.id)
                    contentBlockView.layoutParams = layoutParams
                }
            }

            addView(contentBlockView)

            // The child builds from the same selection value object that the listener above refers
            // to, so writes in onCompoundSelectionChanged are seen by updateSelection.
            val detailedContentBlockData = data.selectionValues[index]
            contentBlockView.build(detailedContentBlockData)
        }
    }

    /**
     * Fills the text views from data, hides those whose value is null, and wires the row click and
     * accessibility. It runs after buildAccessories on both build paths.
     */
    private fun drawSingleBlock(data: ContentBlockData) {
        // Unclickable rows and CARD rows get no selectable foreground. In CARD mode the click
        // feedback comes from the background swap in the click listener below.
        if (!data.isUnclickableRow && data.presentationMode != ContentBlockPresentationMode.CARD) {
            setSelectableForeground(context)
        }

        data.leadingView?.let { view ->
            addAccessory(view, Gravity.START)
        }

        data.titleDescription?.let { data ->
            titleDescription.text = data
            titleDescription.visibility = View.VISIBLE
        } ?: run {
            titleDescription.visibility = View.GONE
        }

        data.title?.let { title ->
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
            if (data.isDestructive) {
                titleTextView.setTextAppearance(R.style.TextStyle_Compact_Heavy_Critical)
            }
        } ?: run {
            titleTextView.visibility = View.GONE
        }

        data.description?.let { description ->
            descriptionView.text = description
            descriptionView.visibility = View.VISIBLE
        } ?: run {
            descriptionView.visibility = View.GONE
        }

        // The click action is wired only when there is an action handler. The accessibility text
        // is used only when it is non-null; otherwise the view's earlier content description is
        // kept.
        data.moreButtonText?.let { buttonText ->
            moreButtonView.text = buttonText
            moreButtonView.visibility = View.VISIBLE
            data.actionHandler?.let { handler ->
                moreButtonView.setOnClickListener {
                    handler.onMoreClickAction()
                }
            }
            data.accessibilityMoreButton?.let { moreButtonText ->
                moreButtonView.contentDescription = moreButtonText
            }
        } ?: kotlin.run {
            moreButtonView.visibility = View.GONE
        }

        // Replaces any earlier row listener, so repeated builds never stack click handlers.
        setOnClickListener {
            updateContent(data) { newValue ->
                if (data.presentationMode == ContentBlockPresentationMode.CARD) {
                    removeAllViews()
                    if (newValue) {
                        baseCardView.setBackgroundResource(R.drawable.content_block_background_selected)
                    } else {
                        baseCardView.updateViewBackgroundColor(data.contentBlockMode)
                    }
                    addView(baseCardView)
                }
            }
        }

        // When the descriptor marks a heading, both the title and the description carry the
        // descriptor text as headings. The row itself is hidden from accessibility so its children
        // are read instead.
        val descriptor = data.accessibilityDescriptor
        if (descriptor != null && descriptor.accessibilityHeading == true) {
            titleTextView.contentDescription = descriptor.description
            titleTextView.isAccessibilityHeading = true
            descriptor.accessibilityImportance?.let { importance ->
                titleTextView.importantForAccessibility = importance
            }

            descriptionView.contentDescription = descriptor.description
            descriptionView.isAccessibilityHeading = true
            descriptor.accessibilityImportance?.let { importance ->
                descriptionView.importantForAccessibility = importance
            }
            descriptionView.isFocusable = true
            this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            // With a title, the row is read as one item carrying the descriptor's description,
            // importance and hint. Without a title, the description view takes the descriptor text
            // and becomes focusable, and the row is hidden from accessibility.
            if (data.title != null) {
                this.contentDescription = data.accessibilityDescriptor?.description
                data.accessibilityDescriptor?.accessibilityImportance?.let { importance ->
                    this.importantForAccessibility = importance
                }
                this.setAccessibilityHint(data.accessibilityDescriptor?.accessibilityHint)
            } else {
                descriptionView.contentDescription = data.accessibilityDescriptor?.description
                data.accessibilityDescriptor?.accessibilityImportance?.let { importance ->
                    descriptionView.importantForAccessibility = importance
                }
                descriptionView.isFocusable = true
                this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    /**
     * This is the single point where a compound accessory's change reaches the data, the parent
     * value list, the action handler and accessibility announcements.
     */
    private fun onCompoundSelectionChanged(data: ContentBlockData, isSelected: Boolean) {
        data.isSelected = isSelected
        // This is non-null only for rows created by buildValueBlocks, so top-level rows skip the
        // list update.
        data.internalBlockListListener?.onContentBlockSelectionChanged(isSelected)
        data.actionHandler?.onSelectionValueChanged(isSelected)
        // The announcement is picked from the descriptor's map: VALUE_CHECKED when the accessory
        // is selected, VALUE_UNCHECKED otherwise.
        data.accessibilityDescriptor?.let { descriptor ->
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.let { manager
                ->
                val event = descriptor.announcements[
                        if (isSelected)
                            AccessibilityActionType.VALUE_CHECKED
                        else
                            AccessibilityActionType.VALUE_UNCHECKED]
                AccessibilityDescriptor.sendAnnouncement(
                    manager,
                    event,
                    javaClass.name,
                    context.packageName
                )
            }
        }
    }

    /**
     * Creates a default view for each accessory that has none, syncs compound buttons with
     * data.isSelected and places every view in a container by gravity. The leading view is placed
     * first.
     */
    @Suppress("ComplexMethod", "LongMethod")
    private fun buildAccessories(data: ContentBlockData) {
        // Views from the previous pass are still attached to the old containers, so they are
        // detached before being added again.
        accessoryList.forEach { view -> view.removeParentBonding() }
        accessoryList.clear()

        data.leadingView?.let { view ->
            addAccessory(view, Gravity.START)
            accessoryList.add(view)
        }

        data.accessories.forEach { accessory ->
            var view = accessory.view
            // Types with no default view here keep whatever view was supplied, or null, and a null
            // view is skipped below.
            when (accessory.type) {
                ContentBlockAccessoryType.SWITCH -> {
                    if (view == null) {
                        val switch = SwitchCompat(context)
                        accessory.accessibilityDescriptor?.let { descriptor ->
                            switch.id = descriptor.viewId
                            switch.contentDescription = descriptor.description
                            switch.setAccessibilityHint(descriptor.accessibilityHint)
                        } ?: run {
                            switch.id = generateViewId()
                        }
                        // This sets the selected state, not the checked state. The checked state
                        // is synced from data.isSelected further down for every compound button.
                        switch.isSelected = data.isSelected
                        switch.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        view = switch
                    }
                }
                ContentBlockAccessoryType.CHECKBOX -> {
                    if (view == null) {
                        val checkbox = AppCompatCheckBox(context)
                        checkbox.id = generateViewId()
                        checkbox.isSelected = data.isSelected
                        checkbox.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        view = checkbox
                    }
                }
                ContentBlockAccessoryType.RADIO -> {
                    if (view == null) {
                        val radio = AppCompatRadioButton(context)
                        radio.id = generateViewId()
                        radio.isSelected = data.isSelected
                        radio.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        view = radio
                    }
                }
                ContentBlockAccessoryType.LOADING_INDICATOR -> {
                    if (view == null) {
                        val progressBar = ProgressBar(context)
                        progressBar.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                        view = progressBar
                    }
                }
                ContentBlockAccessoryType.TAG -> {
                    if (view == null) {
                        val tagView = CustomTextView(ContextThemeWrapper(context, R.style.ComponentTagView))
                        tagView.id = generateViewId()
                        tagView.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        view = tagView
                    }

                    (view as? CustomTextView)?.text = data.tagText
                }
                // These types never get a default view. Only the accessibility text of a supplied
                // view is applied.
                ContentBlockAccessoryType.NONE, ContentBlockAccessoryType.CUSTOM -> {
                    view?.contentDescription = accessory.accessibilityDescriptor?.description
                    view?.setAccessibilityHint(accessory.accessibilityDescriptor?.accessibilityHint)
                }
                ContentBlockAccessoryType.SEGMENTED_CONTROL -> {
                    // The segmented control also writes the detail text and clears the row
                    // foreground as side effects.
                    if (view == null) {
                        view = buildSegmentedControlAccessory(data, accessory)
                    }
                }
                ContentBlockAccessoryType.BADGE -> {
                    if (view == null) {
                        val badge = ImageView(context)
                        badge.id = generateViewId()
                        badge.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        view = badge
                    }
                }
                ContentBlockAccessoryType.DISCLOSURE_INDICATOR -> {
                    if (view == null) {
                        val disclosureIndicator = ImageView(context)
                        disclosureIndicator.id = generateViewId()
                        disclosureIndicator.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        disclosureIndicator.setImageDrawable(
                            ContextCompat.getDrawable(
                                disclosureIndicator.context,
                                R.drawable.ic_arrow_forward_auto_mirrored)
                        )
                        view = disclosureIndicator
                    }
                }
                ContentBlockAccessoryType.MODAL_DISCLOSURE_INDICATOR -> {
                    if (view == null) {
                        val disclosureIndicator = ImageView(context)
                        disclosureIndicator.id = generateViewId()
                        disclosureIndicator.layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                        disclosureIndicator.setImageDrawable(
                            ContextCompat.getDrawable(
                                disclosureIndicator.context,
                                R.drawable.ic_arrow_down)
                        )
                        view = disclosureIndicator
                    }
                }
                else -> {}
            }

            (view as? CompoundButton)?.let { toggleView ->
                toggleView.isChecked = data.isSelected
                // Compound buttons do not take touches or focus themselves. The row click toggles
                // them in updateContent, and that change reaches onCompoundSelectionChanged
                // through this listener.
                toggleView.isClickable = false
                toggleView.isFocusable = false
                // Setting isChecked above can fire the listener left by the previous pass, because
                // the new listener is attached only afterwards.
                toggleView.setOnCheckedChangeListener { _, isChecked ->
                    onCompoundSelectionChanged(data, isChecked)
                }
                toggleView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            // An id is guaranteed because RelativeLayout rules and the container ids used by
            // addAccessory need views with ids.
            view?.let { accessoryView ->
                if (accessoryView.id == View.NO_ID) {
                    accessoryView.id = generateViewId()
                }

                // Storing the view back lets the next build's updateAccessories find it and take
                // the reuse path.
                accessory.view = accessoryView
                // In CARD mode, checkbox and radio accessories always go to the leading container,
                // whatever gravity was requested.
                if (data.presentationMode == ContentBlockPresentationMode.CARD &&
                    (accessory.type == ContentBlockAccessoryType.CHECKBOX ||
                            accessory.type == ContentBlockAccessoryType.RADIO)) {
                    addAccessory(accessoryView, Gravity.START)
                } else {
                    addAccessory(accessoryView, accessory.gravity)
                }
                accessoryList.add(accessoryView)
            }
        }
    }

    /**
     * Returns false at the first accessory without a view and leaves the rest untouched. An empty
     * accessory list returns true.
     */
    private fun updateAccessories(data: ContentBlockData): Boolean {
        data.accessories.forEach { accessory ->
            val view = accessory.view
            if (view != null) {
                // Setting isChecked to a new value fires the listener attached in
                // buildAccessories, so this sync can notify handlers.
                if (view is CompoundButton) {
                    val toggleView = view as? CompoundButton?
                    toggleView?.let { checkBox -> checkBox.isChecked = data.isSelected }
                }
            } else {
                return false
            }
        }

        return true
    }

    /**
     * Called from a posted message after a nested row changes. It rewrites the selection values
     * and then rebuilds each nested row from its value.
     */
    private fun updateSelection(
        index: Int,
        isSelected: Boolean,
        data: ContentBlockData
    ) {
        val types = data.accessories.map { type -> type.type }
        // Radio lists allow one selection: only the reporting index keeps its value, so index 2
        // reporting true leaves [false, false, true]; reporting false changes no other value.
        if (types.contains(ContentBlockAccessoryType.RADIO) && isSelected) {
            data.selectionValues.indices.forEach { i ->
                data.selectionValues[i].isSelected = (i == index && isSelected)
            }
        }

        // Only ContentBlockView children count, so the containers and card added before the nested
        // rows are skipped. The n-th nested row gets selectionValues[n].
        var selectionIndex = 0
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is ContentBlockView) {
                val d = data.selectionValues[selectionIndex]
                // Setting a child's checked state during this rebuild can fire its listener again,
                // which posts another pass. A deselection changes no values, so that next pass
                // settles.
                v.build(d)
                selectionIndex++
            }
        }
    }

    /**
     * All children are dropped, including nested value rows and the card, before new containers
     * are built. buildTextDetails needs the top, bottom and main containers to exist first.
     */
    private fun constructLayout() {
        removeAllViews()

        buildAccessoryContainer()
        buildTextDetails()
    }

    private fun buildContainer(): LinearLayout {
        val container = LinearLayout(context)
        container.id = generateViewId()
        container.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.HORIZONTAL
        // Containers stay GONE until addAccessory puts a view in them, so empty accessory slots
        // take no space.
        container.visibility = View.GONE
        return container
    }

    /**
     * Only the leading, main and ending containers become children of this row. The bottom
     * container goes into the main content and the top container into the title area.
     */
    private fun buildAccessoryContainer() {
        var container = buildContainer()
        var layoutParams = container.layoutParams as LayoutParams
        layoutParams.addRule(ALIGN_PARENT_START)
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.marginStart = container.xSmallMargin
        container.layoutParams = layoutParams
        leadingAccessoryContainer = container

        // The main content starts at the parent's start with normal margins on all sides.
        // addAccessory later re-anchors it next to the leading or ending container.
        mainContentContainer = LinearLayout(context)
        mainContentContainer.let {
            it.id = generateViewId()
            it.orientation = LinearLayout.VERTICAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            layoutParams.also { params ->
                params.addRule(CENTER_VERTICAL)
                params.addRule(ALIGN_PARENT_START)
                params.marginStart = xNormalMargin
                params.marginEnd = xNormalMargin
                params.topMargin = xNormalMargin
                params.bottomMargin = xNormalMargin
            }
            it.layoutParams = layoutParams
            it.gravity = Gravity.END
        }

        container = buildContainer()
        layoutParams = container.layoutParams as LayoutParams
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.addRule(ALIGN_PARENT_END)
        container.layoutParams = layoutParams
        endingAccessoryContainer = container

        // It fills the main content's width and sits below the more button, with a small top
        // margin.
        container = buildContainer()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = smallMargin
        container.layoutParams = layoutParams
        bottomAccessoryContainer = container

        // Its rules apply inside the title RelativeLayout built in buildTextDetails, where it is
        // aligned to the end of the title area.
        container = buildContainer()
        layoutParams = container.layoutParams as LayoutParams
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.addRule(ALIGN_PARENT_END)
        container.layoutParams = layoutParams
        topAccessoryContainer = container

        this.addView(leadingAccessoryContainer)
        this.addView(mainContentContainer)
        this.addView(endingAccessoryContainer)
    }

    /**
     * The title area is a RelativeLayout holding the top accessories, the title and the detail
     * text. The vertical main container then stacks the title description, the title area, the
     * description, the more button and the bottom accessories.
     */
    private fun buildTextDetails() {
        titleDescription = CustomTextView(context)
        titleDescription.let {
            it.id = generateViewId()
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            it.visibility = View.GONE
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.textDirection = View.TEXT_DIRECTION_LOCALE
            it.setTextAppearance(R.style.TextStyle_Meta_TertiaryLight)
        }

        val layout = RelativeLayout(context)
        layout.id = generateViewId()
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layout.layoutParams = layoutParams
        // buildAccessoryContainer must have run first, because this adds topAccessoryContainer to
        // the new title layout.
        layout.addView(topAccessoryContainer)

        detailTextView = CustomTextView(layout.context)
        detailTextView.let {
            it.id = generateViewId()
            // With a right-to-left default locale the detail text uses TEXT_START; otherwise it
            // uses TEXT_END. The title text uses the opposite setting in each case.
            it.textAlignment = if (isRTL) {
                View.TEXT_ALIGNMENT_TEXT_START
            } else {
                View.TEXT_ALIGNMENT_TEXT_END
            }
            it.setTextAppearance(R.style.TextStyle_Compact)
            // INVISIBLE keeps the detail text's space in the title layout, unlike GONE.
            it.visibility = View.INVISIBLE
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(ALIGN_PARENT_END)
            layoutParams.addRule(CENTER_VERTICAL)
            it.layoutParams = layoutParams
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        titleTextView = CustomTextView(layout.context)
        titleTextView.let {
            it.id = generateViewId()
            it.textAlignment = if (isRTL) {
                View.TEXT_ALIGNMENT_TEXT_END
            } else {
                View.TEXT_ALIGNMENT_TEXT_START
            }
            it.setTextAppearance(R.style.TextStyle_Compact_Heavy)
            it.visibility = View.INVISIBLE
            it.ellipsize = TextUtils.TruncateAt.END
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.also { params ->
                params.addRule(ALIGN_PARENT_START)
                params.addRule(CENTER_VERTICAL)
                // The title ends where the detail text starts, so long titles are cut with an
                // ellipsis instead of running under the detail text.
                params.addRule(START_OF, detailTextView.id)
            }
            it.layoutParams = layoutParams
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        layout.addView(titleTextView)
        layout.addView(detailTextView)
        titleContainer = layout

        descriptionView = CustomTextView(context)
        descriptionView.let {
            it.id = generateViewId()
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            it.visibility = View.GONE
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.textDirection = View.TEXT_DIRECTION_LOCALE
            it.setTextAppearance(R.style.TextStyle_Compact_Light)
        }

        moreButtonView = CustomTextView(context)
        moreButtonView.let {
            it.id = generateViewId()
            // LinearLayout params are used because the parent is the vertical main content
            // container.
            val linearLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            linearLayoutParams.topMargin = it.context.resources.getDimensionPixelOffset(R.dimen.tiny_margin)
            it.layoutParams = linearLayoutParams
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.textDirection = View.TEXT_DIRECTION_LOCALE
            it.visibility = View.GONE
            it.setTextAppearance(R.style.TextStyle_Compact_Heavy_Primary)
        }

        mainContentContainer.addView(titleDescription)
        mainContentContainer.addView(titleContainer)
        mainContentContainer.addView(descriptionView)
        mainContentContainer.addView(moreButtonView)
        mainContentContainer.addView(bottomAccessoryContainer)
    }

    /**
     * Builds a segmented control from the accessory's descriptors, mirrors the selected segment's
     * detail text into detailTextView and forwards index changes to the action handler.
     */
    private fun buildSegmentedControlAccessory(
        data: ContentBlockData,
        gad: ContentBlockAccessory
    ): SegmentedControlView {
        // drawSingleBlock runs later and sets a selectable foreground again unless the row is
        // unclickable or in CARD mode.
        foreground = null
        val segmentView = SegmentedControlView(context)
        segmentView.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        segmentView.controlItems = ArrayList()
        gad.segmentDescriptors.forEachIndexed { index, descriptor ->
            segmentView.controlItems.add(
                SegmentedControlView.SegmentedControlItem(
                    descriptor.title,
                    descriptor.icon,
                    descriptor.detailText,
                    descriptor.description,
                    descriptor.accessibilityText
                )
            )
            // If more than one descriptor is marked selected, the detail text ends up with the
            // last one's text.
            if (descriptor.isSelected) {
                segmentView.selectPosition(index)
                detailTextView.run {
                    visibility = VISIBLE
                    text = descriptor.detailText
                }
            }
        }
        segmentView.selectionStatePairLocalize = gad.selectionStatePairLocalize

        // newPos is used directly as an index into segmentDescriptors, so control items and
        // descriptors must stay the same length and order.
        segmentView.setOnSelectionChangeListener(
            object : SegmentedControlView.OnSelectionChangeListener {
                override fun onSelectionChanged(previousPos: Int, newPos: Int) {
                    data.actionHandler?.onSelectionIndexChanged(newPos)
                    detailTextView.run {
                        visibility = VISIBLE
                        text = gad.segmentDescriptors[newPos].detailText
                    }
                }
            }
        )
        return segmentView
    }

    /**
     * Places a view into a container chosen by gravity and re-anchors the main content around the
     * leading or ending containers.
     */
    @Suppress("LongMethod")
    private fun addAccessory(v: View, gravity: Int) {
        var container: ViewGroup

        // Gravity is matched by exact value. Gravity.LEFT, Gravity.END or Gravity.CENTER all fall
        // to the ending container.
        when (gravity) {
            Gravity.START -> {
                container = leadingAccessoryContainer

                val accessoryPadding = smallMargin
                // A supplied view whose params are not LinearLayout.LayoutParams makes this cast
                // throw ClassCastException.
                val layoutParams =
                    (v.layoutParams ?: LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )) as LinearLayout.LayoutParams
                layoutParams.marginStart = accessoryPadding
                v.layoutParams = layoutParams

                // Reposition mainContentContainer
                mainContentContainer.let {
                    // The main content moves from the parent's start to the end of the leading
                    // container, so the two do not overlap.
                    val params = it.layoutParams as LayoutParams
                    params.removeRule(ALIGN_PARENT_START)
                    params.addRule(END_OF, leadingAccessoryContainer.id)
                    it.layoutParams = params
                }
            }

            Gravity.TOP -> {
                container = topAccessoryContainer

                val paddingMargin = xNormalMargin
                val layoutParams =
                    (v.layoutParams ?: LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )) as LinearLayout.LayoutParams
                layoutParams.marginEnd = paddingMargin
                v.layoutParams = layoutParams
            }

            // Bottom accessories keep their own layout params with no added margin.
            Gravity.BOTTOM -> {
                container = bottomAccessoryContainer
            }

            else -> {
                // Any gravity other than START, TOP or BOTTOM lands here, with a normal end
                // margin.
                container = endingAccessoryContainer

                val accessoryPadding = xNormalMargin
                val layoutParams =
                    (v.layoutParams ?: LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )) as LinearLayout.LayoutParams
                layoutParams.marginEnd = accessoryPadding
                v.layoutParams = layoutParams

                // Reposition mainContentContainer
                mainContentContainer.let {
                    val params = it.layoutParams as LayoutParams
                    // The main content now ends where the ending container starts. Its end margin
                    // is dropped because the accessory's own end margin already sets the spacing.
                    params.addRule(START_OF, endingAccessoryContainer.id)
                    params.marginEnd = 0
                    it.layoutParams = params
                }
            }
        }

        // If the view already has a parent, we need to remove it from the parent
        if (v.parent != null)
            v.removeParentBonding()
        // The container is made visible because buildContainer creates every container GONE.
        container.visibility = View.VISIBLE
        container.addView(v)
        container.invalidate()
    }

    /**
     * Handles a row click. It toggles the first radio, checkbox or switch accessory when the
     * action handler allows it; otherwise it reports a plain block click.
     */
    private fun updateContent(
        data: ContentBlockData,
        updateViewBackground: (newValue: Boolean) -> Unit
    ) {
        // Handle if Accessory is CheckBox || Radio || Switch
        val accessory = data.accessories.firstOrNull { accessory ->
            accessory.type == ContentBlockAccessoryType.RADIO ||
                    accessory.type == ContentBlockAccessoryType.CHECKBOX ||
                    accessory.type == ContentBlockAccessoryType.SWITCH
        }
        if (accessory != null) {
            val actionHandler = data.actionHandler
            // A handler returning false from onPreSelectionChanged vetoes the toggle. The click is
            // then reported as a block click and no checked state changes.
            if (actionHandler != null && !actionHandler.onPreSelectionChanged()) {
                actionHandler.onBlockClickAction()
            } else {
                // With no compound view, newChecked is true and only the background callback runs.
                // An unchecked checkbox or switch becomes true, and a checked one becomes false.
                val v = accessory.view as? CompoundButton
                // A checked radio button stays checked when clicked again
                val newChecked = (v != null && v.isChecked && v is RadioButton) || v == null || !v.isChecked
                updateViewBackground(newChecked)
                // This fires the listener from buildAccessories, which updates data and the parent
                // list through onCompoundSelectionChanged.
                v?.isChecked = newChecked
                accessory.view = v
            }
        } else {
            data.actionHandler?.onBlockClickAction()
        }

        // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when haptic feedback is turned
        // off in system settings.
        if (data.shouldPerformHapticFeedBack) {
            this.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    /**
     * This must run after constructLayout, because in CARD mode it moves the freshly built
     * containers into the card.
     */
    private fun setContentBlockMode(data: ContentBlockData) {
        isEnabled = data.contentBlockMode != ContentBlockMode.DISABLED
        // Disabled rows are drawn at 30% opacity and stay disabled for clicks.
        alpha = if (isEnabled) 1f else 0.3f

        // Set Content Block Data into View
        when (data.presentationMode) {
            // The three containers added by constructLayout are removed from this row and handed
            // to the card, which is then the only child.
            ContentBlockPresentationMode.CARD -> {
                baseCardView.removeParentBonding()
                removeAllViews()
                baseCardView.initContainers(
                    leadingAccessoryContainer,
                    mainContentContainer,
                    endingAccessoryContainer
                )
                baseCardView.updateViewBackgroundColor(data.contentBlockMode)
                addView(baseCardView)
            }
            else -> {}
        }
    }

    /**
     * Throws if called before the first build. The limit is lost on a full rebuild, because
     * constructLayout creates a new title view.
     */
    fun setTitleMultiLines(maxLine: Int = Int.MAX_VALUE) {
        titleTextView.maxLines = maxLine
    }
}
