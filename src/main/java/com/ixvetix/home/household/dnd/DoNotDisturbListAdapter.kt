/*
 * Renders a RecyclerView list of do-not-disturb schedules as expandable cards, or a tip card that
 * invites creating one, depending on the view model's current state. The adapter reads the
 * showCreatingCard flag from the view model on every count and type query, so the list shape
 * follows that state and is not cached here. Each item holder builds its card views in code on
 * every bind and reports taps back to the view model by list index. The adapter and its holders
 * share expandedCard so that expanding one card collapses the previous one, and state updates or
 * recycling clear that reference.
 */
package com.ixvetix.home.household.dnd

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.builder.SpaceViewBuilder
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseListCardView
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.ExpandableCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.core.DoNotDisturbListItem
import com.ixvetix.core.DoNotDisturbListViewModel
import com.ixvetix.core.DoNotDisturbListViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

import java.util.ArrayList

/**
 * Holds the item list passed in by reference. The adapter reads it by position but never adds or
 * removes entries, so the caller must change it and then trigger a refresh, for example through
 * setUpdateDoNotDisturbState.
 */
class DoNotDisturbListAdapter(
    private val context: Context,
    private val doNotDisturbViewModel: DoNotDisturbListViewModel,
    private val doNotDisturbListItems: ArrayList<DoNotDisturbListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The item holder whose card last began expanding. onTransitionStarted sets it and collapses
     * the previous one, while recycling and state updates reset it to null.
     */
    private var expandedCard: DoNotDisturbListItemViewHolder? = null
    private var listViewState: DoNotDisturbListViewState? = null

    /**
     * Computed from resources on each access. getDimension returns pixels as a float and toInt
     * drops the fraction, so 12.75 px becomes 12.
     */
    private val smallMargin: Int
        get() = context.resources.getDimension(R.dimen.small_margin).toInt()

    private val xNormalMargin: Int
        get() = context.resources.getDimension(R.dimen.xnormal_margin).toInt()

    private val xxxLargeMargin: Int
        get() = context.resources.getDimension(R.dimen.xxxlarge_margin).toInt()

    /**
     * Maps the two view-type constants to holders and throws on any other value, so a new type
     * returned by getItemViewType needs a branch here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_CREATING_CARD -> {
                val creatingCard = BaseTipCardView(context)
                CreatingCardViewHolder(creatingCard)
            }
            VIEW_ITEM -> {
                val doNotDisturbListItem = ExpandableCardView(context)
                DoNotDisturbListItemViewHolder(doNotDisturbListItem)
            }
            else -> {
                throw IllegalStateException("[onCreateViewHolder] unknown viewType: $viewType")
            }
        }
    }

    /**
     * Adds one slot for the tip card when the flag is set. Three items with the flag give four
     * positions; with the flag cleared they give three.
     */
    override fun getItemCount(): Int {
        val creatingCount = if (doNotDisturbViewModel.currentState().showCreatingCard) 1 else 0
        return doNotDisturbListItems.count() + creatingCount
    }

    /*
        If the creating card is shown, every card is of the creating card type.
        Otherwise its a regular item
    */
    override fun getItemViewType(position: Int): Int {
        return if (!doNotDisturbViewModel.currentState().showCreatingCard) VIEW_ITEM else VIEW_CREATING_CARD
    }

    /**
     * Item holders receive the adapter position as their index. That index later goes to the view
     * model on edit and toggle taps, so positions must match the view model's own item order.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CreatingCardViewHolder) {
            holder.bind(doNotDisturbViewModel)
        } else if (holder is DoNotDisturbListItemViewHolder) {
            holder.bind(doNotDisturbListItems[position], position)
        }
    }

    /**
     * Holders are reused for other positions. A recycled holder left in expandedCard could later
     * be collapsed through a card that now shows a different item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DoNotDisturbListItemViewHolder && holder == expandedCard) {
            expandedCard = null
        }
    }

    /**
     * Drops the expanded reference before the full rebind, because every holder is about to be
     * rebound and the old expansion no longer refers to a known item.
     */
    fun setUpdateDoNotDisturbState(viewState: DoNotDisturbListViewState) {
        listViewState = viewState
        expandedCard = null
        notifyDataSetChanged()
    }

    /**
     * Also acts as its card's transition listener, which is how it enforces the single-expanded
     * rule through the adapter's shared expandedCard.
     */
    inner class DoNotDisturbListItemViewHolder(private val expandableCardView: ExpandableCardView) :
        RecyclerView.ViewHolder(expandableCardView), ExpandableCardView.OnTransitionListener {

        /**
         * Stays false until the first bind. Later binds on the same holder call redrawLayout after
         * the header has been replaced.
         */
        private var isLayoutConstructed = false
        /**
         * Stays -1 until bound. The click listeners read this field when a tap happens, not when
         * they are attached, so they always use the latest bound position.
         */
        var index  = -1

        fun bind(doNotDisturbItem: DoNotDisturbListItem, index: Int) {
            this.index = index
            updateDoNotDisturbItemView(doNotDisturbItem)
        }

        /**
         * Replaces the header with freshly built views on every bind instead of updating existing
         * ones, so no views from an earlier item remain on a reused card.
         */
        private fun updateDoNotDisturbItemView(doNotDisturbItem: DoNotDisturbListItem) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(xNormalMargin, smallMargin, xNormalMargin, 0)
            }
            expandableCardView.layoutParams = layoutParams
            expandableCardView.setShowOverlay(false)
            expandableCardView.setHeaderView(generateHeaderView(doNotDisturbItem))
            expandableCardView.setOnTransitionListener(this)

            expandableCardView.setBackgroundColorWithDash(
                ContextCompat.getColor(
                    expandableCardView.context,
                    R.color.white_highlighted
                )
            )

            expandableCardView.setCardSize(
                getBaseCardViewLargeWidth(expandableCardView),
                getBaseCardViewHeight(expandableCardView)
            )
            if (!isLayoutConstructed) {
                isLayoutConstructed = true
            } else {
                expandableCardView.redrawLayout()
            }
        }

        /**
         * Stacks two vertical boxes in a RelativeLayout. The icon and switch are pinned to the
         * top, and the text details are pinned to the bottom after a 12dp spacer.
         */
        private fun generateHeaderView(doNotDisturbItem: DoNotDisturbListItem): ViewGroup {
            val relativeLayout = RelativeLayout(context)
            relativeLayout.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            // Accessories should be in the top aligned box
            val dndAccessoriesView = LinearLayout(relativeLayout.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
                addView(generateAccessories(doNotDisturbItem))
            }
            relativeLayout.addView(dndAccessoriesView)

            val dndDetailsLayout = LinearLayout(relativeLayout.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }

                addView(SpaceViewBuilder.buildSpace12dp(context))
                addView(generateDoNotDisturbDetails(doNotDisturbItem))
            }

            relativeLayout.addView(dndDetailsLayout)

            return relativeLayout
        }

        /**
         * Builds three text views of at most two lines each: the type label in a secondary style,
         * then the days, then the time.
         */
        private fun generateDoNotDisturbDetails(doNotDisturbItem: DoNotDisturbListItem): ViewGroup {
            val doNotDisturbDetails = LinearLayout(context)

            val detailsParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            detailsParams.setMargins(smallMargin, 0, smallMargin, smallMargin)
            doNotDisturbDetails.layoutParams = detailsParams
            doNotDisturbDetails.orientation = LinearLayout.VERTICAL

            val lines = 2

            val fontType = R.style.TextStyle_Body_Heavy_Dark
            val typeTextView = TextViewBuilder.buildCustomTextView(
                context,
                null,
                lines,
                R.style.TextStyle_Compact_Heavy_ForegroundSecondaryLight
            )
            typeTextView.text = doNotDisturbItem.doNotDisturbTypeLabel
            doNotDisturbDetails.addView(typeTextView)

            val datesTextView = TextViewBuilder.buildCustomTextView(
                context,
                null,
                lines,
                fontType
            )
            datesTextView.text = doNotDisturbItem.doNotDisturbDays

            // The recurring icon is looked up by name and drawn at the end of the days text, with
            // a small gap. When the name is null or empty, the days line has no icon.
            if (!doNotDisturbItem.recurringImageId.isNullOrEmpty()) {
                datesTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DynamicResourcesUtils.getImageResource(datesTextView.context, doNotDisturbItem.recurringImageId), 0)
                datesTextView.compoundDrawablePadding = datesTextView.dimensionPixelSize(R.dimen.xsmall_margin)
            }
            doNotDisturbDetails.addView(datesTextView)

            val timeTextView = TextViewBuilder.buildCustomTextView(
                context,
                null,
                lines,
                fontType
            )
            // The time value is first tried as a string resource name. When it does not resolve,
            // the raw text is shown as is.
            timeTextView.text =
                DynamicResourcesUtils.getString(timeTextView.context, doNotDisturbItem.doNotDisturbTime) ?: doNotDisturbItem.doNotDisturbTime
            doNotDisturbDetails.addView(timeTextView)

            return doNotDisturbDetails
        }

        /**
         * Besides building the top row, this sets the whole card's click listener. Tapping
         * anywhere outside the switch asks the view model to edit the item at the current index.
         */
        private fun generateAccessories(doNotDisturbItem: DoNotDisturbListItem): ViewGroup {
            val accessories = RelativeLayout(context)
            accessories.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            expandableCardView.setOnClickListener {
                SingleClickHelper.onClick {
                    doNotDisturbViewModel.editDNDItemPressed(index)
                }
            }

            // dnd button goes on top
            val dndIcon = generateDndIcon()
            accessories.addView(dndIcon)

            //Add switch button to enable/disable dnd
            val switchCompat = generateSwitchCompat(doNotDisturbItem)
            val swithcLayoutParams = switchCompat.layoutParams as RelativeLayout.LayoutParams
            swithcLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            swithcLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            switchCompat.layoutParams = swithcLayoutParams
            // CompoundButton flips its checked state before calling the click listener, so
            // flipping it again here restores the previous state. The switch shows the new value
            // only after the view model's change leads to a rebind.
            switchCompat.setOnClickListener {
                doNotDisturbViewModel.enabledStateToggled(index)
                switchCompat.isChecked = !switchCompat.isChecked
            }
            accessories.addView(switchCompat)

            return accessories
        }

        /**
         * The icon is at least small_icon_size in each dimension and is pinned to the top start
         * corner, opposite the switch at the top end.
         */
        private fun generateDndIcon(): ImageView {
            val dndIcon = ImageView(context)

            val iconSize = context.resources.getDimensionPixelOffset(R.dimen.small_icon_size)
            dndIcon.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(smallMargin, xNormalMargin, smallMargin, 0)
            }
            dndIcon.minimumWidth = iconSize
            dndIcon.minimumHeight = iconSize

            val vacuumLayoutParams = dndIcon.layoutParams as RelativeLayout.LayoutParams
            vacuumLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            vacuumLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            dndIcon.layoutParams = vacuumLayoutParams
            dndIcon.setImageResource(R.drawable.do_not_disturb)
            return dndIcon
        }

        /**
         * Looks up an image resource by name and shows it in a button with no background, sized to
         * its content.
         */
        private fun generateAccessoryButton(icon: String): ImageButton {
            val imageButton = ImageButton(context)

            val buttonLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            imageButton.layoutParams = buttonLayoutParams
            imageButton.background = null
            val resource = DynamicResourcesUtils.getImageResource(imageButton.context, icon)
            imageButton.setImageResource(resource)

            return imageButton
        }

        /**
         * Start, top and end margins are 16dp converted to pixels, with no bottom margin. The
         * checked state comes from the item's isEnabled.
         */
        private fun generateSwitchCompat(doNotDisturbItem: DoNotDisturbListItem): SwitchCompat {
            val switchCompat = SwitchCompat(context)

            val switchCompatParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    (VIEW_PADDING).dpToPx(),
                    (VIEW_PADDING).dpToPx(),
                    (VIEW_PADDING).dpToPx(),
                    0
                )
            }
            switchCompat.layoutParams = switchCompatParams
            switchCompat.background = null
            switchCompat.isChecked = doNotDisturbItem.isEnabled
            return switchCompat
        }

        /**
         * Builds a full-width vertical container with a small bottom margin.
         */
        private fun generateBaseContainer(): ViewGroup {
            val container = LinearLayout(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = smallMargin
            container.orientation = LinearLayout.VERTICAL
            container.layoutParams = params
            return container
        }

        fun collapse() {
            expandableCardView.collapse()
        }

        fun expand() {
            expandableCardView.expand()
        }

        /**
         * Only expansions matter here. If another holder was expanded, it is collapsed first, and
         * the identity check keeps a card that re-expands from collapsing itself. Collapse
         * transitions leave expandedCard unchanged.
         */
        override fun onTransitionStarted(card: ExpandableCardView, isExpanding: Boolean) {
            if (isExpanding) {
                if (expandedCard !== this) {
                    expandedCard?.collapse()
                }
                expandedCard = this
            }
        }

        override fun onTransitionChanged(
            card: ExpandableCardView,
            percentage: Int,
            isExpanding: Boolean
        ) {
        }

        override fun onTransitionFinished(card: ExpandableCardView, isExpanded: Boolean) {
        }

    }

    /**
     * Declared on the adapter so it uses this adapter's context density and the inner holders can
     * call it. toInt truncates, so 16f at density 2.75 gives 44.
     */
    fun Float.dpToPx(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            context.resources.displayMetrics
        )
            .toInt()
    }

    inner class CreatingCardViewHolder(containerView: BaseTipCardView) : RecyclerView.ViewHolder(containerView) {

        private val log: ILogger = Log.getGlobalLogger()

        /**
         * Title and description come from string resources named by the state, and an empty string
         * is shown when a name does not resolve. A tap on the card asks the view model to start a
         * new schedule, routed through SingleClickHelper.
         */
        fun bind(viewModel: DoNotDisturbListViewModel) {
            val baseCard = itemView as BaseTipCardView
            log.d("BaseTipCardView", "[bind]")

            val state = viewModel.currentState()
            val description = DynamicResourcesUtils.getString(
                baseCard.context,
                state.creatingCardDescriptionId
            ) ?: ""
            val title = DynamicResourcesUtils.getString(
                baseCard.context,
                state.creatingCardTitleId
            ) ?: ""

            val tipViewHolderParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            tipViewHolderParams.setMargins(
                xNormalMargin,
                xNormalMargin,
                xNormalMargin,
                0
            )
            baseCard.layoutParams = tipViewHolderParams
            baseCard.setCardSize(
                getBaseCardViewLargeWidth(baseCard),
                getBaseCardViewHeight(baseCard)
            )
            baseCard.setDescription(description)
            baseCard.setAction(title)

            baseCard.setOnClickListener {
                SingleClickHelper.onClick {
                    viewModel.newDNDPressed()
                }
            }
        }
    }
}

/**
 * View type ids returned by getItemViewType and matched in onCreateViewHolder.
 */
private const val VIEW_CREATING_CARD = 0
private const val VIEW_ITEM = 1
/**
 * Switch margin in dp, converted with dpToPx.
 */
private const val VIEW_PADDING = 16f
