/*
 * Builds the views of one favorites card in a RecyclerView and keeps expansion in step across the
 * list's cards. Each bind records the position and rebuilds the card's header (estimated time plus
 * a trailing overflow or play button), collapsed body (title, summary, map area names) and
 * expanded body (title, placeholder text). It then sets the card expanded only when the position
 * matches the shared Expansion record. All holders of one adapter share one Expansion, so when a
 * card starts expanding, onTransitionStarted collapses the holder recorded before and records
 * itself. Card taps go to the view model and button taps to OnTrailingButtonClickListener, both
 * with the current adapter position.
 */
package com.ixvetix.home.favorite.card

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.cards.ExpandableCardView
import com.ixvetix.core.FavoriteAccessoryItemType
import com.ixvetix.core.FavoriteListItem
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import java.util.Locale

class FavoriteListCardViewHolder(
    private val expandableCardView: ExpandableCardView,
    private val trailingButtonClickListener: OnTrailingButtonClickListener,
    private val expansion: Expansion
) : RecyclerView.ViewHolder(expandableCardView), ExpandableCardView.OnTransitionListener {
    private val logger: ILogger = Log.getGlobalLogger()
    /**
     * False until the first bind; tells updateFavoriteItemView whether the card already holds
     * views that need a redraw.
     */
    private var isLayoutConstructed: Boolean = false
    /**
     * Resolved to pixels once per holder and reused for the start, end and bottom margins of the
     * generated views.
     */
    private val normalMargin: Int =
        expandableCardView.context.dimensionPixelSize(R.dimen.normal_margin)

    private val fullWeight = 1.0f
    private val collapsedTextLines = 1
    private val descTextAlpha = 0.6f
    /**
     * Position passed to the latest bind; compared with Expansion.expandedFavoriteItemIndex on
     * bind and recorded into it when this card starts expanding.
     */
    private var index: Int = -1

    /**
     * Receives the adapter position of the card whose overflow or play button was tapped.
     */
    interface OnTrailingButtonClickListener {
        fun onClick(position: Int)
    }

    /**
     * The expanded item of one list, shared by all holders of its adapter. -1 means no expanded
     * item.
     */
    class Expansion {
        var expandedFavoriteItemIndex: Int = -1
        /**
         * Holder showing the expanded item, set when a bind or an expansion matches the recorded
         * index; onTransitionStarted collapses it when another card expands.
         */
        var expandedCard: FavoriteListCardViewHolder? = null
    }

    /**
     * Called on every bind of a recycled holder; index should be the item's position in the list,
     * since the shared expansion record is keyed by it.
     */
    fun bind(
        favoriteItem: FavoriteListItem,
        favoriteViewModel: FavoriteListViewModel,
        index: Int
    ) {
        this.index = index
        updateFavoriteItemView(favoriteItem, favoriteViewModel)
    }

    private fun updateFavoriteItemView(
        favoriteItem: FavoriteListItem,
        favoriteViewModel: FavoriteListViewModel
    ) {
        // The card shows expanded only when the list's recorded expanded index equals the
        // position just bound, and this holder then stands for the expanded card.
        val isExpanded = index == expansion.expandedFavoriteItemIndex
        if (isExpanded) expansion.expandedCard = this

        expandableCardView.apply {
            // Set before isExpanded is assigned, so restoring the recorded state during a bind
            // uses the None style.
            transitionStyle = ExpandableCardView.TransitionStyle.None
            headerView = generateHeaderView(favoriteItem, favoriteViewModel)
            collapsedView = generateCollapsedView(favoriteItem)
            expandedView = generateExpandedView(favoriteItem)
            this.isExpanded = isExpanded
            // Registered on every bind; the listener is this holder, so transitions update the
            // shared Expansion with this holder's index.
            setOnTransitionListener(this@FavoriteListCardViewHolder)
            setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
            setCardSize(
                FrameLayout.LayoutParams.MATCH_PARENT,
                expandableCardView.dimensionPixelSize(R.dimen.favorites_list_card_view_height)
            )
            setOnClickListener {
                SingleClickHelper.onClick {
                    // adapterPosition is read when the tap happens, so a card moved since binding
                    // reports its current position; RecyclerView gives NO_POSITION (-1) once the
                    // holder is no longer bound.
                    favoriteViewModel.editFavoritePressed(adapterPosition)
                }
            }
        }

        // The first bind only marks the card as built; later binds on a recycled holder call
        // redrawLayout after all three views have been replaced.
        if (!isLayoutConstructed) {
            isLayoutConstructed = true
        } else {
            expandableCardView.redrawLayout()
        }
    }

    private fun generateHeaderView(
        favoriteItem: FavoriteListItem,
        favoriteViewModel: FavoriteListViewModel
    ): ViewGroup {
        // Vertical with bottom gravity, so the accessory row sits at the bottom of the header
        // area.
        val headerContainer = LinearLayout(expandableCardView.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM
            addView(generateAccessories(favoriteItem))
        }
        return headerContainer
    }

    private fun generateCollapsedView(favoriteItem: FavoriteListItem): ViewGroup {
        return generateBaseContainer().apply {
            addView(generateFavoriteMissionSummary(favoriteItem))
            addView(generateMissionRegions(favoriteItem))
        }
    }

    /**
     * Height is a fixed 500 and the label's top margin 150, both raw pixels rather than dimension
     * resources, so they do not scale with screen density.
     */
    private fun generateExpandedView(favoriteItem: FavoriteListItem): ViewGroup {
        return generateBaseContainer().apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                500
            )
            addView(generateFavoriteMissionSummary(favoriteItem))

            addView(generateTextView(
                "Timeline is coming SOON!",
                R.style.TextStyle_Heading4_ForegroundPrimaryLight
            ).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                    topMargin = 150
                }
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            })
        }
    }

    private fun generateAccessories(favoriteItem: FavoriteListItem): ViewGroup {
        val trailingAccessoryItems = favoriteItem.trailingAccessoryItems
        var accessoryButton: ImageButton? = null
        // More than one trailing item shows a single overflow button; the listener receives only
        // the position, not which item.
        if (trailingAccessoryItems.size > 1) {
            accessoryButton = generateAccessoryButton(R.drawable.ic_ui_overflow).apply {
                id = R.id.favorite_contextMenu_button
                // The cast holds because generateAccessoryButton always assigns RelativeLayout
                // params; the two rules pin the button to the top end corner.
                val buttonLayoutParams = layoutParams as RelativeLayout.LayoutParams
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams = buttonLayoutParams
                // favoriteItem.color must be a string Color.parseColor accepts, such as #RRGGBB,
                // or it throws IllegalArgumentException; SRC_ATOP tints only the icon's own
                // pixels.
                setColorFilter(Color.parseColor(favoriteItem.color), PorterDuff.Mode.SRC_ATOP)
                setOnClickListener { trailingButtonClickListener.onClick(adapterPosition) }
                contentDescription = context.getString(R.string.more_options)
            }
        } else {
            // Reached with zero or one item; reading index 0 needs at least one entry in
            // trailingAccessoryItems.
            val trailingAccessoryItem = trailingAccessoryItems[0]
            // Only Play is handled here; any other type is logged and the header gets no button.
            if (trailingAccessoryItem.accessoryType == FavoriteAccessoryItemType.Play) {
                accessoryButton = generateAccessoryButton(R.drawable.ic_favorites_play).apply {
                    id = R.id.favorite_startMission_button
                    val buttonLayoutParams = layoutParams as RelativeLayout.LayoutParams
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    layoutParams = buttonLayoutParams
                    setColorFilter(Color.parseColor(favoriteItem.color), PorterDuff.Mode.SRC_ATOP)
                    setOnClickListener { trailingButtonClickListener.onClick(adapterPosition) }
                    contentDescription = context.getString(R.string.accessibility_play)
                }
            } else {
                // Android log tags are limited to 23 characters
                android.util.Log.e(
                    FavoriteListCardViewHolder::class.java.simpleName.take(23),
                    "[generateAccessories] Unknown  accessoryType: ${trailingAccessoryItems[0].accessoryType}"
                )
            }
        }

        // Holds the optional time label and the button, each placed by its own rules or margins
        // inside it.
        val accessoryContainer = RelativeLayout(expandableCardView.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Estimated Duration time
        favoriteItem.estimatedTime?.apply {
            // Uppercased with the device's default locale; a null estimatedTime adds no label.
            generateTextView(this.uppercase(Locale.getDefault()), R.style.TextStyle_Micro_Heavy).apply {
                id = R.id.favorite_estimated_time_label
                // generateTextView always gives FrameLayout params, so this cast holds; the
                // margins are set on that same object and assigned back.
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.marginStart = normalMargin
                layoutParams.topMargin = this.dimensionPixelSize(R.dimen.shelf_component_shelf_start_padding)
                this.layoutParams = layoutParams
                // descTextAlpha dims the label to 60% opacity, matching the remaining-count label.
                alpha = descTextAlpha
                accessoryContainer.addView(this)
            }
        }

        // Added after the label, so where they overlap the button is drawn above it.
        accessoryButton?.let { accessoryContainer.addView(it) }
        return accessoryContainer
    }

    private fun generateAccessoryButton(drawableId: Int): ImageButton {
        return ImageButton(expandableCardView.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Removes the default button background so only the tinted icon shows.
            background = null
            setImageResource(drawableId)
        }
    }

    /**
     * Vertical column with a bottom margin; both the collapsed and expanded bodies start from it.
     */
    private fun generateBaseContainer(): ViewGroup {
        return LinearLayout(expandableCardView.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = normalMargin
            }
            orientation = LinearLayout.VERTICAL
        }
    }

    // Favorite Name/Summary
    private fun generateFavoriteMissionSummary(favoriteItem: FavoriteListItem): ViewGroup {
        return LinearLayout(expandableCardView.context).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(normalMargin, 0, normalMargin, 0)
                }
            orientation = LinearLayout.VERTICAL

            // True only for a non-null, non-blank title: null gives null == false, which is false,
            // and a blank title gives true == false, also false.
            if (favoriteItem.title?.isNullOrBlank() == false) {
                val favoriteName = generateTextView(
                    favoriteItem.title,
                    R.style.TextStyle_Heading4_ForegroundPrimaryLight
                ).apply {
                    id = R.id.favorite_title_label
                }
                addView(favoriteName)
            }

            // A null result falls back to an empty string, so no summary view is added.
            val favoriteSummary =
                DynamicResourcesUtils.getString(expandableCardView.context, favoriteItem.summary) ?: ""
            if (favoriteSummary.isNotEmpty()) {
                addView(
                    generateTextView(
                        favoriteSummary,
                        R.style.TextStyle_Meta_Heavy_ForegroundSecondaryLight
                    )
                )
            }
        }
    }

    // Favorite regions
    private fun generateMissionRegions(favoriteItem: FavoriteListItem): ViewGroup {
        val regionEntriesWithSeparators = LinearLayout(expandableCardView.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // LayoutParams has no orientation, so this assignment resolves to the enclosing
                // LinearLayout and makes the row horizontal.
                orientation = LinearLayout.HORIZONTAL
                marginStart = normalMargin
                marginEnd = normalMargin
            }

            // Measured against the card's last measured size as upper bounds; a card not yet
            // measured reports 0 for both.
            measure(
                View.MeasureSpec.makeMeasureSpec(expandableCardView.measuredWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(expandableCardView.measuredHeight, View.MeasureSpec.AT_MOST)
            )
        }

        // Map area labels
        var additionalSpace = ""

        val mapAreaList = generateTextView("", R.style.TextStyle_Meta_Light).apply {
            id = R.id.favorite_mapAreaDetails_label
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                // Zero width with weight 1 lets the names take all width left after the count
                // label; with one line and end ellipsis, a long list is cut off at the end.
                it.width = 0
                it.weight = fullWeight
            }
            textDirection = View.TEXT_DIRECTION_LOCALE
            maxLines = collapsedTextLines
            ellipsize = TextUtils.TruncateAt.END
        }

        // Starts INVISIBLE, so it keeps its width in the row without showing; it becomes GONE only
        // for an empty name list.
        val mapAreaNumRemaining = generateTextView("", R.style.TextStyle_Meta_Light).apply {
            maxLines = collapsedTextLines
            alpha = descTextAlpha
            visibility = View.INVISIBLE
        }

        regionEntriesWithSeparators.apply {
            addView(mapAreaList)
            addView(mapAreaNumRemaining)
        }

        // Builds the comma-joined names and the count at each step: for North, East, West the
        // label goes North, then North, East, then North, East, West, while the count goes +2, +1,
        // +0, so both end with the whole list and +0.
        favoriteItem.mapAreaNames.apply {
            for (i in 1..size) {
                val mapAreaName =  get(i - 1)
                // A separator is added only once the text is non-blank, so a blank first name gets
                // no comma before the next one.
                if (!additionalSpace.isNullOrBlank()) {
                    additionalSpace += ", "
                }
                additionalSpace += mapAreaName
                mapAreaList.text = additionalSpace
                mapAreaNumRemaining.text = "+${this.size - i}"
            }
        }

        // Empty when there are no names or all names are empty; the label then takes no space.
        if (additionalSpace.isEmpty()) {
             mapAreaList.visibility = View.GONE
        }

        if (favoriteItem.mapAreaNames.isEmpty()) {
            mapAreaNumRemaining.visibility = View.GONE
        }

        return regionEntriesWithSeparators
    }

    /**
     * Sums the painted pixel widths of both texts: 120 plus 80 against an available width of 200
     * gives true, against 199 false.
     */
    private fun canCombineToOneLine(
        dynamicMessage: CustomTextView,
        staticMessage: CustomTextView,
        availableWidth: Int
    ): Boolean {
        // Null text becomes empty, which measures 0 pixels.
        val dynamicMessageText = dynamicMessage.text ?: ""
        val staticMessageText = staticMessage.text ?: ""
        val textLength = dynamicMessage.paint.measureText(
            dynamicMessageText as String) +
            staticMessage.paint.measureText(staticMessageText as String
            )
        return textLength <= availableWidth
    }

    /**
     * Every text view starts with FrameLayout WRAP_CONTENT params; callers replace them or cast to
     * FrameLayout.LayoutParams to set margins.
     */
    private fun generateTextView(content: String, style: Int): CustomTextView {
        return CustomTextView(expandableCardView.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            text = content
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            // The context-and-style form is deprecated but works on all API levels, unlike the
            // style-only form added in API 23.
            @Suppress("DEPRECATION")
            setTextAppearance(context, style)
        }
    }

    /**
     * Called by onTransitionStarted on the previously recorded holder when another card starts
     * expanding.
     */
    fun collapse() {
        expandableCardView.collapse()
    }

    /**
     * Delegates straight to the card view; the shared record changes only through
     * onTransitionStarted.
     */
    fun expand() {
        expandableCardView.expand()
    }

    companion object {
        /**
         * Each holder gets its own new card built with the parent's context; the card is not added
         * to parent here, RecyclerView attaches it.
         */
        fun using(
            parent: ViewGroup,
            trailingButtonClickListener: OnTrailingButtonClickListener,
            expansion: Expansion
        ): FavoriteListCardViewHolder {
            return FavoriteListCardViewHolder(
                ExpandableCardView(parent.context),
                trailingButtonClickListener,
                expansion
            )
        }
    }

    /**
     * On expanding, a different card recorded as expanded is collapsed first, then this holder's
     * index is recorded. Collapsing the recorded item clears the record.
     */
    override fun onTransitionStarted(card: ExpandableCardView, isExpanding: Boolean) {
        if (isExpanding) {
            val cachedExpandedCard = expansion.expandedCard
            // Compared by reference, so a card re-expanding while already recorded does not
            // collapse itself.
            if (cachedExpandedCard != this) {
                cachedExpandedCard?.collapse()
            }
            expansion.expandedFavoriteItemIndex = index
            expansion.expandedCard = this
        } else if (index == expansion.expandedFavoriteItemIndex) {
            expansion.expandedFavoriteItemIndex = -1
            expansion.expandedCard = null
        }
    }

    /**
     * Intermediate progress is ignored; the record is already updated when the transition starts.
     */
    override fun onTransitionChanged(
        card: ExpandableCardView,
        percentage: Int,
        isExpanding: Boolean
    ) {
    }

    /**
     * Nothing to do at the end either, since the record changed at the start.
     */
    override fun onTransitionFinished(card: ExpandableCardView, isExpanded: Boolean) {
    }
}
