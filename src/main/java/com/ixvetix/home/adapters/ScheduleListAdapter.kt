/*
 * Shows a schedule list that can start with a recommendation row and a tip card, followed by one
 * expandable card per ScheduleListItem. getItemCount, getItemViewType and getItemPosition must
 * agree on that order: the recommendation first when its list is non-empty, then the tip when the
 * state's showTipCard is set, then the items. Card contents are built in code on each bind. User
 * actions go to ScheduleListViewModel (edit, toggle, new schedule) or to
 * ScheduleRecommendationViewModel (accept, close). The adapter remembers which item card is
 * expanded so that expanding another one collapses it first, and it forgets that card on recycle
 * and on setUpdateScheduleState.
 */
package com.ixvetix.home.adapters

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.common.ui.view.cards.ExpandableCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.core.ScheduleListItem
import com.ixvetix.core.ScheduleListViewModel
import com.ixvetix.core.ScheduleRecommendation
import com.ixvetix.core.ScheduleRecommendationViewModel
import com.ixvetix.core.ScheduleRecommendationViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.util.ColorUtils

/**
 * View type ids returned by getItemViewType. onCreateViewHolder raises an error for any other
 * value.
 */
private const val VIEW_TIP = 0
private const val VIEW_ITEM = 1
private const val VIEW_RECOMMENDATION = 2
/**
 * Placeholder text for newly generated recommendation text views, before fillSchedules sets their
 * real text.
 */
private const val TEXT_VIEW_EMPTY = "empty"
/**
 * Fixed text size, in sp, of the schedule details summary.
 */
private const val MAX_SIZE_FONT_SCHEDULE_DETAILS = 15f
/**
 * Line limit applied to the collapsed details summary, together with an end ellipsis.
 */
private const val TEXT_VIEW_MAX_LINES = 1

/**
 * scheduleListItems is a var because setUpdateScheduleState replaces the whole list.
 */
class ScheduleListAdapter(private val context: Context, private val scheduleViewModel: ScheduleListViewModel,
                          private var scheduleListItems: ArrayList<ScheduleListItem>,
                          private val scheduleRecommendationViewModel: ScheduleRecommendationViewModel,
                          private val assetId: String) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item holder whose card last started expanding. It is null when no card is open, after
     * that holder is recycled, or after a data update.
     */
    private var expandedCard: ScheduleListItemViewHolder? = null
    /**
     * Index into scheduleListItems of the expanded card, or -1 when none. onTransitionStarted
     * writes it and setUpdateScheduleState resets it.
     */
    private var expandedScheduleItemIndex = -1

    /**
     * Each margin getter reads the dimension from resources on every access and truncates it to
     * Int pixels.
     */
    private val xsmallMargin: Int
        get() = context.resources.getDimension(R.dimen.xsmall_margin).toInt()

    private val smallMargin: Int
        get() = context.resources.getDimension(R.dimen.small_margin).toInt()

    private val normalMargin: Int
        get() = context.resources.getDimension(R.dimen.normal_margin).toInt()

    private val xNormalMargin: Int
        get() = context.resources.getDimension(R.dimen.xnormal_margin).toInt()

    private val xxxLargeMargin: Int
        get() = context.resources.getDimension(R.dimen.xxxlarge_margin).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TIP -> {
                val itemView: BaseTipCardView = BaseTipCardView(context)
                TipScheduleCardViewHolder(itemView)
            }
            VIEW_ITEM -> {
                val itemView: ExpandableCardView = ExpandableCardView(context)
                ScheduleListItemViewHolder(itemView)
            }
            VIEW_RECOMMENDATION -> {
                ScheduleRecommendationItemViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_schedule_recommendation,
                                parent, false))
            }
            else -> {
                error("[onCreateViewHolder] unknown viewType: $viewType")
            }
        }
        return holder
    }

    /**
     * The count is the item count plus one for recommendations and one for the tip. For example, 3
     * items with both extras present gives 5 rows.
     */
    override fun getItemCount(): Int = scheduleListItems.size + (if(hasScheduleRecommendation()) 1 else 0) +
            (if(scheduleViewModel.currentState().showTipCard) 1 else 0)

    /**
     * Position 0 is the recommendation if there is one, otherwise the tip if shown, otherwise the
     * first item. Position 1 is the tip only when both extras exist. With both extras and 2 items,
     * the types are RECOMMENDATION, TIP, ITEM, ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if(hasScheduleRecommendation()) VIEW_RECOMMENDATION else if(scheduleViewModel.currentState().showTipCard) VIEW_TIP else VIEW_ITEM
            1 -> if(hasScheduleRecommendation() && scheduleViewModel.currentState().showTipCard) VIEW_TIP else VIEW_ITEM
            else -> VIEW_ITEM
    }
    }

    /**
     * Dispatch is by holder class. The item index comes from getItemPosition, which must use the
     * same state as getItemViewType did for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TipScheduleCardViewHolder -> {
                holder.bind(scheduleViewModel)
            }
            is ScheduleListItemViewHolder -> {
                holder.bind(scheduleListItems[getItemPosition(position)], getItemPosition(position))
            }
            is ScheduleRecommendationItemViewHolder -> {
                holder.bind(scheduleRecommendationViewModel.currentState(), assetId)
            }
        }
    }

    /**
     * The stored reference is dropped so that a holder reused for another row is not collapsed
     * later as if it were still the open card.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ScheduleListItemViewHolder && holder == expandedCard) {
            expandedCard = null
        }
    }

    /**
     * Maps an adapter position to a scheduleListItems index by removing the recommendation row
     * and the tip card row that precede the schedule rows. With only a recommendation present,
     * position 3 maps to index 2; with neither, the position is used as is.
     */
    private fun getItemPosition(position: Int): Int {
        return position - (if (hasScheduleRecommendation()) 1 else 0) -
                (if (scheduleViewModel.currentState().showTipCard) 1 else 0)
    }

    /**
     * Old indices may no longer match the new list, so the expanded-card tracking is cleared
     * before every row is rebound.
     */
    fun setUpdateScheduleState(listItems: ArrayList<ScheduleListItem>) {
        scheduleListItems = listItems
        expandedCard = null
        expandedScheduleItemIndex = -1
        notifyDataSetChanged()
    }

    /**
     * Forwards the recommendation's main button tap to its view model.
     */
    private fun acceptRecommendation() {
        scheduleRecommendationViewModel.acceptNotificationPressed()
    }

    /**
     * Forwards the recommendation's cancel button tap to its view model.
     */
    private fun closeRecommendation() {
        scheduleRecommendationViewModel.closeNotificationPressed()
    }


    /**
     * Holder for the recommendation row. It keeps a pool of text view pairs inside textsContainer
     * and reuses them across binds.
     */
    inner class ScheduleRecommendationItemViewHolder(val view: View) :
            RecyclerView.ViewHolder(view) {
        private val headerTitle : CustomTextView = view.findViewById(R.id.headerTitle)
        private val bodyDescription : CustomTextView = view.findViewById(R.id.bodyTextDesc)
        private val closeRecs : View = view.findViewById(R.id.cancelButton)
        private val acceptRecs : View = view.findViewById(R.id.mainButton)
        private val textsContainer: LinearLayout = view.findViewById(R.id.textsContainer)
        /**
         * Each pair holds the date/time text and the region text of one recommendation. The pool
         * grows as needed and is never trimmed.
         */
        private val viewList = mutableListOf<Pair<TextView, TextView>>()


        /**
         * Header and body each prefer the string found from the text id and assetId, and fall back
         * to the plain text when that lookup returns null.
         */
        fun bind(scheduleItem: ScheduleRecommendationViewState, assetId: String) {
            val headerText = with(scheduleItem) {
                categoryTitleText to DynamicResourcesUtils.getString(context, categoryTitleTextId,assetId)
            }
            val bodyText = with(scheduleItem) {
                headlineText to DynamicResourcesUtils.getString(context, headlineTextId,assetId)
            }
            headerTitle.text = headerText.second ?: headerText.first
            bodyDescription.text = bodyText.second ?: bodyText.first
            val scheduleRecList:ArrayList<ScheduleRecommendation> = scheduleItem.scheduleRecommendationList
            fillSchedules(scheduleRecList,viewList)


            // The button listeners are set again on every bind and call the adapter's accept and
            // close helpers.
            acceptRecs.setOnClickListener { acceptRecommendation() }
            closeRecs.setOnClickListener { closeRecommendation() }
        }

        /**
         * Makes sure there is at least one pair per recommendation, hides every pair, then shows
         * one pair per recommendation in order. With a pool of 3 and 2 recommendations, no views
         * are added, pairs 0 and 1 are shown and pair 2 stays hidden.
         */
        private fun fillSchedules(scheduleList: ArrayList<ScheduleRecommendation>,viewList: MutableList<Pair<TextView, TextView>>){
            var index = 0
            if(scheduleList.size > viewList.size){
                // Missing pairs are appended to the container as date view then region view, so
                // the on-screen order follows the list order.
                for(i in viewList.size until scheduleList.size){
                    val tmpPair = generateTextView(R.style.TextStyle_Compact_Heavy) to generateTextView(R.style.notification_region_text)
                    textsContainer.addView(tmpPair.first)
                    textsContainer.addView(tmpPair.second)
                    viewList.add(tmpPair)
                }
            }
            // Hiding every pair first removes leftover rows from a longer earlier list.
            viewList.forEach {
                tmpPair ->
                tmpPair.first.visibility = View.GONE
                tmpPair.second.visibility = View.GONE
            }

            for(schedule in scheduleList){
                val tmpPair = viewList[index]
                tmpPair.first.visibility = View.VISIBLE
                tmpPair.first.text = schedule.dateTimeInfo
                // The region view is shown only when regionName is non-empty; otherwise just the
                // date line appears for that recommendation.
                if(schedule.regionName.isNotEmpty()){
                    tmpPair.second.text = schedule.regionName
                    tmpPair.second.visibility = View.VISIBLE
                }
                index++
            }

        }

        /**
         * Builds a full-width, non-clickable text view. styleId is applied both as the
         * constructor's default style and through setTextAppearance, and the text color is then
         * set to background_primary.
         */
        private fun generateTextView(styleId: Int): TextView {
            val textView = TextView(context,null,styleId)
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            textView.layoutParams = layoutParams
            textView.text = TEXT_VIEW_EMPTY
            textView.isClickable = false
            textView.setTextAppearance(styleId)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.background_primary))
            return textView
        }
    }

    /**
     * The recommendation row exists exactly when its list is non-empty. The count, view type and
     * position mapping all call this, so they stay consistent.
     */
    private fun hasScheduleRecommendation () = scheduleRecommendationViewModel.currentState()
        .scheduleRecommendationList.isNotEmpty()

    /**
     * Converts dp to pixels using the display density, truncating toward zero. For example, 1.5f
     * at density 2 gives 3.
     */
    fun Float.dpToPx(): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this,
                context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Tip card holder. The title comes from the tipTitleId resource (empty if not found), the
     * description comes from the state, and a tap calls newSchedulePressed through
     * SingleClickHelper.
     */
    inner class TipScheduleCardViewHolder(containerView: BaseTipCardView) : RecyclerView.ViewHolder(containerView) {

        private val log: ILogger = Log.getGlobalLogger()
        fun bind(viewModel : ScheduleListViewModel) {
            val scheduleShelfTipCardView: BaseTipCardView =
                    itemView as BaseTipCardView
            log.d(BaseTipCardView::class.java.simpleName, "[bind]")
            val state = viewModel.currentState()
            val tipTitle = DynamicResourcesUtils.getString(scheduleShelfTipCardView.context, state.tipTitleId)?:""
            val tipDescription = state.tipDescription
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // There is no bottom margin; the next card's top margin provides the gap.
            layoutParams.setMargins(xNormalMargin, xNormalMargin, xNormalMargin, 0)
            scheduleShelfTipCardView.layoutParams = layoutParams
            scheduleShelfTipCardView.setCardSize(
                    getBaseCardViewLargeWidth(scheduleShelfTipCardView),
                    getBaseCardViewHeight(scheduleShelfTipCardView)
            )
            scheduleShelfTipCardView.setDescription(tipDescription)
            scheduleShelfTipCardView.setAction(
                    tipTitle,
                    R.id.scheduleShelfTipAction
            )
            scheduleShelfTipCardView.setOnClickListener {
                SingleClickHelper.onClick {
                    viewModel.newSchedulePressed()
                }
            }
        }
    }

    /**
     * Holder for one schedule card. It rebuilds the header and collapsed content on every bind and
     * reports expansion back to the adapter through OnTransitionListener.
     */
    inner class ScheduleListItemViewHolder(private val expandableCardView: ExpandableCardView) :
            RecyclerView.ViewHolder(expandableCardView), ExpandableCardView.OnTransitionListener {

        /**
         * The first bind skips redrawLayout. Later binds on the same holder call it so the card
         * lays out its replacement views.
         */
        private var isLayoutConstructed = false
        /**
         * Index into scheduleListItems. The click handlers read it at tap time, so they use the
         * row that is bound at that moment.
         */
        var index: Int = -1

        fun bind(scheduleItem: ScheduleListItem, index: Int) {
            this.index = index
            updateScheduleItemView(scheduleItem)
        }

        private fun updateScheduleItemView(scheduleItem: ScheduleListItem) {
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // index is the list index, not the adapter position, so the first schedule card gets
            // the larger top margin even when it sits below the tip or recommendation.
            val topMargin =
                    if (index == 0) xNormalMargin else normalMargin
            layoutParams.setMargins(xNormalMargin, topMargin, xNormalMargin, 0)

            expandableCardView.layoutParams = layoutParams
            expandableCardView.showOverlay = false
            expandableCardView.setHeaderView(generateHeaderView(scheduleItem))
            expandableCardView.collapsedView = generateCollapsedView(scheduleItem)
            expandableCardView.setOnTransitionListener(this)
            expandableCardView.setCardSize(
                    getBaseCardViewLargeWidth(expandableCardView),
                    getBaseCardViewHeight(expandableCardView)
            )

            expandableCardView.setBackgroundColorWithDash(
                    ContextCompat.getColor(
                            expandableCardView.context,
                            R.color.white_highlighted
                    )
            )
            // A tap on the card opens editing for the item at this holder's current index.
            expandableCardView.setOnClickListener {
                SingleClickHelper.onClick {
                    scheduleViewModel.editScheduleItemPressed(index)
                }
            }

            if (!isLayoutConstructed) {
                isLayoutConstructed = true
            } else {
                expandableCardView.redrawLayout()
            }
        }

        /**
         * Collapsed content: the header details inside a horizontal LinearLayout with normal start
         * and bottom margins.
         */
        private fun generateCollapsedView(scheduleItem: ScheduleListItem): ViewGroup {
            val layout = LinearLayout(context)
            val layoutParams: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            (layoutParams as LinearLayout.LayoutParams).setMargins(normalMargin, 0, 0, normalMargin)
            layout.layoutParams = layoutParams
            layout.addView(generateHeaderDetails(scheduleItem))
            return layout
        }

        /**
         * Header content: the accessories row wrapped in a vertical LinearLayout with the same
         * margins.
         */
        private fun generateHeaderView(scheduleItem: ScheduleListItem): ViewGroup {
            val layout = LinearLayout(context)
            val layoutParams: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            (layoutParams as LinearLayout.LayoutParams).setMargins(normalMargin, 0, 0, normalMargin)
            layout.layoutParams = layoutParams
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(generateAccessories(scheduleItem))
            return layout
        }

        /**
         * Builds a vertical stack. It contains the day text with an optional recurring icon at its
         * end, the next-run text tinted with colorId and a matching icon, and, when details exist,
         * a one-line details summary.
         */
        private fun generateHeaderDetails(scheduleItem: ScheduleListItem): ViewGroup {
            val layout = LinearLayout(context)
            layout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layout.orientation = LinearLayout.VERTICAL
            val scheduleDayTIV = TextViewBuilder.buildCustomTextView(context, R.color.foreground_primary, 2, R.style.TextStyle_Heading3)
            scheduleDayTIV.text = scheduleItem.scheduleDay

            // Recurring Image Id
            val recurringImageId = scheduleItem.recurringImageId
            // The recurring icon is added only when recurringImageId is non-null and non-empty. It
            // sits in the end (right) drawable slot with xsmall padding.
            if (!recurringImageId.isNullOrEmpty()) {
                scheduleDayTIV.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        DynamicResourcesUtils.getImageResource(
                                scheduleDayTIV.context,
                                scheduleItem.recurringImageId
                        ),
                        0
                )
                scheduleDayTIV.compoundDrawablePadding =
                        scheduleDayTIV.dimensionPixelSize(R.dimen.xsmall_margin)
            }
            val scheduleNextRunTIV = TextViewBuilder.buildCustomTextView(
                    context,
                    R.color.foreground_primary,
                    2,
                    R.style.TextStyle_Heading4,
                    2
            )
            val scheduleTimeInfo = scheduleItem.scheduleTimeInfo
            val infoText = scheduleTimeInfo.text
            val textColorId = scheduleTimeInfo.colorId
            // If the lookup returns null, the raw text is shown.
            scheduleNextRunTIV.text = DynamicResourcesUtils.getString(
                    scheduleNextRunTIV.context,
                    infoText
            ) ?: infoText

            // Dynamic info text color
            scheduleNextRunTIV.setTextColor(
                    ColorUtils.getColorForId(
                            scheduleNextRunTIV.context,
                            textColorId
                    )
            )
            // Dynamic icon and color
            val bitmap =
                    DynamicResourcesUtils.getImage(
                            scheduleNextRunTIV.context,
                            scheduleTimeInfo.iconId
                    )
            // The icon is tinted with the same color as the text, so both follow colorId.
            val bDrawable =
                    BitmapDrawable(scheduleNextRunTIV.context.resources, bitmap).apply {
                        setTint(
                                ColorUtils.getColorForId(
                                        scheduleNextRunTIV.context,
                                        textColorId
                                )
                        )
                    }
            scheduleNextRunTIV.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    bDrawable,
                    null
            )
            scheduleNextRunTIV.compoundDrawablePadding =
                    scheduleNextRunTIV.dimensionPixelSize(R.dimen.xsmall_margin)
            layout.addView(scheduleDayTIV)
            layout.addView(scheduleNextRunTIV)
            // The details summary is added only when scheduleDetails is non-empty, and always in
            // collapsed form.
            if (scheduleItem.scheduleDetails.isNullOrEmpty()) {
                return layout
            } else {
                layout.addView(generateScheduleDetailsSummary(scheduleItem, false))
                return layout
            }
        }

        /**
         * Returns a RelativeLayout with the cleaning type icon at the start, the switch frame at
         * the end and a text column between them. The ids generated for the icon and the frame are
         * what the column's START_OF and END_OF rules refer to.
         */
        private fun generateAccessories(scheduleItem: ScheduleListItem): ViewGroup {
            // Image
            val cleaningTypeIcon = ImageView(context).apply {
                id = View.generateViewId()
                // Cleaning type icon might be missing
                if (scheduleItem.cleaningTypeIcon.id.orEmpty().isNotEmpty()) {
                    setImageResource(
                            DynamicResourcesUtils.getImageResource(
                                    this.context,
                                    scheduleItem.cleaningTypeIcon.id
                            )
                    )
                }
                layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                }
            }

            // Switch - Editable Cleaning Schedule
            val switchCompat = FrameLayout(context).apply {
                id = View.generateViewId()
                layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
                addView(generateSwitchCompat(scheduleItem))
                isClickable = true
                setOnClickListener {
                    scheduleViewModel.enabledStateToggled(index)
                }
            }

            // Cleaning Time Texts
            val scheduleTextItems = LinearLayout(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.START_OF, switchCompat.id)
                    addRule(RelativeLayout.END_OF, cleaningTypeIcon.id)
                    setMargins(xsmallMargin, 0, 0, 0)
                }
                orientation = LinearLayout.VERTICAL
            }
            // The location line is added only when it is non-empty, so the column can hold zero,
            // one or two lines.
            if (!scheduleItem.cleaningLocation.isNullOrEmpty()) {
                scheduleTextItems.addView(TextViewBuilder.buildCustomTextView(
                        context,
                        R.color.foreground_secondary,
                        1,
                        R.style.TextStyle_Micro_Heavy,
                        customGravity = Gravity.START or Gravity.CENTER_VERTICAL
                ).apply {
                    text = scheduleItem.cleaningLocation
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                })
            }
            // The device line follows the same rule and is placed below the location line when
            // both are present.
            if (!scheduleItem.associatedDevice.isNullOrEmpty()) {
                scheduleTextItems.addView(TextViewBuilder.buildCustomTextView(
                        context,
                        R.color.foreground_secondary,
                        1,
                        R.style.TextStyle_Micro_Heavy,
                        customGravity = Gravity.START or Gravity.CENTER_VERTICAL
                ).apply {
                    text = scheduleItem.associatedDevice
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                })
            }
            return RelativeLayout(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                }
                addView(cleaningTypeIcon)
                addView(switchCompat)
                addView(scheduleTextItems)
            }
        }

        /**
         * The switch only shows isEnabled. Its background is removed, and it is non-clickable so
         * the surrounding frame receives the taps.
         */
        private fun generateSwitchCompat(scheduleItem: ScheduleListItem): SwitchCompat {
            val mSwitch = SwitchCompat(context)
            mSwitch.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(smallMargin, smallMargin, smallMargin, smallMargin)
            }

            // Make sure there's no default background on devices
            mSwitch.background = null
            mSwitch.isClickable = false
            mSwitch.isChecked = scheduleItem.isEnabled
            return mSwitch
        }

        /**
         * The details text is looked up with a fallback to the raw value and uses a fixed 15 sp
         * size. When isExpanded is false, it is limited to one line ending in an ellipsis.
         */
        private fun generateScheduleDetailsSummary(
                scheduleItem: ScheduleListItem,
                isExpanded: Boolean
        ): View {
            val scheduleDetails = TextView(context)
            scheduleDetails.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            scheduleDetails.text = DynamicResourcesUtils.getString(
                    scheduleDetails.context,
                    scheduleItem.scheduleDetails
            ) ?: scheduleItem.scheduleDetails
            scheduleDetails.isClickable = false
            scheduleDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, MAX_SIZE_FONT_SCHEDULE_DETAILS)
			scheduleDetails.setTextColor(ContextCompat.getColor(scheduleDetails.context,
                                    R.color.text_dark))
            if (!isExpanded) {
                scheduleDetails.maxLines = TEXT_VIEW_MAX_LINES
                scheduleDetails.ellipsize = TextUtils.TruncateAt.END
            }
            return scheduleDetails
        }

        fun collapse() {
            expandableCardView.collapse()
        }

        fun expand() {
            expandableCardView.expand()
        }

        //Implementations for ExpandableCardView.OnTransitionListener
        override fun onTransitionStarted(card: ExpandableCardView, isExpanding: Boolean) {
            // Only expansion is handled. When a different card starts expanding, the previously
            // expanded one is collapsed first, so at most one stays open. Expanding the same card
            // again just keeps it as expandedCard, and starting a collapse leaves expandedCard
            // unchanged.
            if (isExpanding) {
                if (expandedCard != this) {
                    expandedCard?.collapse()
                    expandedScheduleItemIndex = this.index
                }
                expandedCard = this
            }
        }

        /**
         * Progress updates need no action.
         */
        override fun onTransitionChanged(
                card: ExpandableCardView,
                percentage: Int,
                isExpanding: Boolean
        ) = Unit

        /**
         * The end of a transition needs no action, because the tracking was already updated when
         * it started.
         */
        override fun onTransitionFinished(card: ExpandableCardView, isExpanded: Boolean) = Unit
    }
}
