/*
 * Builds a personalized product feed entirely in code: a vertical LinearLayout holding a header, a
 * two-column product grid, an empty-state panel with an open-in-store link, and a view-all row.
 * The PersonalizedProductFeedViewModel comes from viewModelFactory by type name and scope. onStart
 * registers a callback and calls loadFeed, and onStop unregisters it. On each change for this
 * scope, the callback reads currentState and routes on its configuration string. It switches the
 * adapter between six placeholder cards and the real products, picks between grid and empty state,
 * and refreshes the header, link text and toggle row. The adapter keeps a loading flag in
 * LiveData, which every card observes through the fragment's view lifecycle owner. Cards reach the
 * view model only through a WeakReference.
 */
package com.ixvetix.home.personalproductfeed

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DynamicImageSizeConfiguration
import com.ixvetix.core.DynamicImageSizeScalingMode
import com.ixvetix.core.DynamicImageSizeUtils
import com.ixvetix.core.PersonalizedProductFeedViewModel
import com.ixvetix.core.PersonalizedProductViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

import java.lang.ref.WeakReference

private const val COLUMN_COUNT = 2

class ProductFeedFragment : IRobotBaseFragment() {
    /**
     * A getter, so the dimension is read from resources on every access and nothing is cached.
     */
    private val marginHorizontal: Int get() = resources.getDimensionPixelSize(R.dimen.xnormal_margin)
    private var viewModelScope: String by FragmentArgumentDelegate()
    private lateinit var ppfViewModel: PersonalizedProductFeedViewModel
    private lateinit var robotsHeader: CustomTextView
    private lateinit var emptyView: FrameLayout
    private lateinit var emptyDescription: CustomTextView
    private lateinit var emptyViewLink: CustomTextView
    private lateinit var productFeedAdapter: ProductFeedAdapter
    private lateinit var productFeedGrid: RecyclerView
    private lateinit var viewAllButton: SelectableRowComponent

    private val productGridViewStateObserver = ProductFeedViewModelCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LinearLayout(requireContext()).apply {
        // The root matches the parent's width, wraps its content's height and sits large_margin
        // below whatever precedes it.
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = resources.getDimensionPixelOffset(R.dimen.large_margin)
        layoutParams = lp
        orientation = LinearLayout.VERTICAL
        background = ContextCompat.getDrawable(context, R.color.fully_transparent)
        // The view model must be assigned before the builders run, because buildProductFeed wraps
        // it in a WeakReference straight away. The other builders' click listeners read the
        // property only when clicked.
        ppfViewModel = viewModelFactory.getViewModel(
            PersonalizedProductFeedViewModel.getTypeName(),
            viewModelScope
        ) as PersonalizedProductFeedViewModel
        // The add order fixes the vertical order: header, grid, empty view, then the view-all row.
        addView(buildRobotsHeader())
        addView(buildProductFeed())
        addView(buildEmptyView())
        addView(buildShowAllButton())
    }

    override fun onStart() {
        super.onStart()
        // The callback is registered before loadFeed runs.
        ppfViewModel.registerObserver(productGridViewStateObserver)
        ppfViewModel.loadFeed()
    }

    override fun onStop() {
        ppfViewModel.unregisterObserver(productGridViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // The view model is destroyed with the view, so the next onCreateView fetches it from the
        // factory again.
        viewModelFactory.destroyViewModel(PersonalizedProductFeedViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    private fun buildRobotsHeader(): CustomTextView {
        return TextViewBuilder.buildCustomTextView(requireContext(), style = R.style.TextStyle_Compact_Heavy).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(marginHorizontal, 0, marginHorizontal, resources.getDimensionPixelSize(R.dimen.xxsmall_margin))
            }
            // The header starts GONE, and showHeader reveals it only when it has non-empty text.
            visibility = View.GONE
            robotsHeader = this
        }
    }

    private fun buildProductFeed(): RecyclerView {
        return RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                // A height of 0 with weight 1 lets the grid take whatever vertical space the
                // LinearLayout has left over after its siblings.
                it.height = 0
                it.weight = 1f
                it.setMargins(marginHorizontal, resources.getDimensionPixelOffset(R.dimen.small_margin), marginHorizontal, 0)
            }
            background = PaintDrawable(ContextCompat.getColor(context, R.color.fully_transparent))
            // The adapter gets a WeakReference to the view model and the view lifecycle owner,
            // which each view holder uses to observe the loading flag.
            productFeedAdapter = ProductFeedAdapter(WeakReference(ppfViewModel), viewLifecycleOwner)
            adapter = productFeedAdapter
            // The grid has two columns, which matches SpacesItemDecoration's even/odd column split
            // and its first-row check of position < 2.
            layoutManager = GridLayoutManager(requireContext(), 2)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            addItemDecoration(SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.ppf_grid_card_spacing)))
            productFeedGrid = this
        }
    }

    private fun buildEmptyView(): FrameLayout {
        return FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dimensionPixelSize(R.dimen.ppf_empty_view_height)
            ).also {
                it.setMargins(marginHorizontal, 0, marginHorizontal, 0)
            }
            // The empty view has a fixed height of ppf_empty_view_height and starts GONE until
            // showEmptyState shows it.
            visibility = View.GONE
            background = PaintDrawable(ContextCompat.getColor(context, R.color.fully_transparent))
            addView(LinearLayout(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    // The text block is centred vertically inside the fixed-height frame.
                    it.gravity = Gravity.CENTER_VERTICAL
                }
                background = PaintDrawable(ContextCompat.getColor(context, R.color.fully_transparent))
                orientation = LinearLayout.VERTICAL
                addView(CustomTextView(requireContext()).apply {
                    setTextAppearance(requireContext(), R.style.TextStyle_Body_TertiaryLight)
                    emptyDescription = this
                })
                addView(CustomTextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.setMargins(0, resources.getDimensionPixelSize(R.dimen.xnormal_margin), 0, 0)
                    }
                    text = getString(R.string.product_feed_open_in_browser_message)
                    // The link text comes from string resources here, but every accepted state
                    // change overwrites it with openInStoreLinkText.
                    setOnClickListener { ppfViewModel.onOpenInStoreClicked() }
                    setTextAppearance(requireContext(), R.style.TextStyle_Compact_Heavy_Foreground_Link_Text)
                    emptyViewLink = this
                })
            })
            emptyView = this
        }
    }

    private fun buildShowAllButton(): SelectableRowComponent {
        return SelectableRowComponent(requireContext(), null, R.style.SelectableRowStyle_OneLine_Arrow).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The row starts GONE, and the callback shows it only when the state carries a
            // feedListToggleDescriptor.
            setOnClickListener { ppfViewModel.onFeedListToggleButtonPressed() }
            visibility = View.GONE
            viewAllButton = this
        }
    }

    /**
     * The grid and the empty view are toggled in opposite directions, and the description text is
     * set whether the empty view is shown or not.
     */
    private fun showEmptyState(showEmpty: Boolean, emptyDescription: String) {
        visibleOrGone(productFeedGrid, !showEmpty)
        visibleOrGone(emptyView, showEmpty)
        this.emptyDescription.text = emptyDescription
    }

    /**
     * A null or empty header hides the header view and leaves its old text in place.
     */
    private fun showHeader(headerText: String? = null) {
        if (!headerText.isNullOrEmpty()) {
            visibleOrGone(robotsHeader, true)
            robotsHeader.text = headerText
        } else {
            visibleOrGone(robotsHeader, false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewModelScope: String): ProductFeedFragment {
            val ppf = ProductFeedFragment()
            // The scope is written through FragmentArgumentDelegate before the fragment is
            // returned, because onCreateView reads it to look up the view model.
            ppf.viewModelScope = viewModelScope
            return ppf
        }
    }

    private inner class ProductFeedViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Log tags are limited to 23 characters
            val tag = ProductFeedViewModelCallback::class.java.simpleName.let {
                // The simple class name ProductFeedViewModelCallback is 28 characters long, so the
                // tag keeps its first 23.
                if (it.length > 23) it.substring(0, 23) else it
            }
            if (changeId != null) {
                // Changes from other scopes are logged and dropped. So is a change that arrives
                // while the fragment fails isFullyAddedToActivity, which is logged as an invalid
                // scope as well.
                if (viewModelScope == changeId.scopeId && isFullyAddedToActivity()) {
                    ppfViewModel.currentState().let {
                        when (it.configuration) {
                            "Loading" -> {
                                // Loading shows six placeholder cards but leaves the empty view,
                                // the header and the grid's visibility as they were.
                                productFeedAdapter.setLoadingVisible(true)
                            }
                            "Ready" -> {
                                productFeedAdapter.setLoadingVisible(false)
                                // In the empty case the header is hidden and the grid goes GONE.
                                // If loading was already off, setLoadingVisible returns early, so
                                // the grid keeps its previous items while hidden.
                                if (it.displayProducts.isEmpty()) {
                                    showEmptyState(true, it.emptyFeedText)
                                    showHeader()
                                } else {
                                    showEmptyState(false, it.emptyFeedText)
                                    showHeader(it.headerText)
                                    productFeedAdapter.submitList(it.displayProducts)
                                }
                            }
                            else -> {
                                mLog.w(tag, "[onViewStateChanged] Unhandled configuration: ${it.configuration}")
                            }
                        }

                        // The link text and the toggle row below are refreshed for every accepted
                        // change, whatever the configuration.
                        emptyViewLink.text = it.openInStoreLinkText

                        viewAllButton.apply {
                            // A non-null descriptor sets the row's heading and an end image built
                            // from its imageDescriptor id, then shows the row. A null descriptor
                            // hides the row.
                            it.feedListToggleDescriptor?.let { feedListToggleDescriptor ->
                                setHeadingText(feedListToggleDescriptor.title)
                                setEndImage(BitmapDrawable(resources,
                                    DynamicResourcesUtils.getImage(
                                        context, it.feedListToggleDescriptor.imageDescriptor.id
                                    )
                                ))
                                visibleOrGone(this, true)
                            } ?: visibleOrGone(this, false)
                        }
                    }
                } else {
                    mLog.w(tag, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                }
            } else {
                mLog.e(tag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    private class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Even layout positions are left-column cards and get space/2 on the right, while odd
            // positions get space/2 on the left. With a space of 16 the centre gutter is 8 + 8,
            // positions 0 and 1 get 16 on top, and every card gets 16 below.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space / 2
            } else {
                outRect.left = space / 2
            }
            if (parent.getChildLayoutPosition(view) < 2) {
                outRect.top = space
            } else {
                outRect.top = 0
            }
            outRect.bottom = space
        }
    }

    private class ProductFeedAdapter(
        private val ppfViewModel: WeakReference<PersonalizedProductFeedViewModel>,
        private val lifecycleOwner: LifecycleOwner
    ) : ListAdapter<PersonalizedProductViewState, ProductFeedViewHolder>(ProductItemDiffer()) {
        /**
         * The flag is null until the first setLoadingVisible call, and onBindViewHolder binds only
         * when it is exactly false. Each card also observes it to toggle its own loading view.
         */
        private val isLoadingVisible = MutableLiveData<Boolean>()
        /**
         * The placeholders all share an empty sfccId, and they are submitted only after the list
         * has been cleared.
         */
        private val loadingList = List(LOADING_ITEMS_COUNT) {
            PersonalizedProductViewState("", "", "", 0.0, null, "", null, null)
        }

        fun setLoadingVisible(visible: Boolean) {
            // A call that repeats the current value returns before touching the list. The first
            // call always proceeds, because the value is still null.
            isLoadingVisible.value?.let {
                if ((visible && it) || (!visible && !it)) {
                    // Do not repeat the same thing
                    return
                }
            }
            isLoadingVisible.value = visible
            // The list is cleared first. It is refilled with placeholders only when loading
            // starts; otherwise it stays empty until the callback submits the products.
            submitList(null)
            if (visible) {
                submitList(loadingList)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = ProductFeedViewHolder.using(
            parent, isLoadingVisible, lifecycleOwner, ppfViewModel
        )

        override fun onBindViewHolder(holder: ProductFeedViewHolder, position: Int) {
            // While loading, or before any loading flag is set, holders are left unbound and keep
            // whatever they showed before.
            if (isLoadingVisible.value == false) {
                holder.bind(getItem(position))
            }
        }

        override fun onViewRecycled(holder: ProductFeedViewHolder) {
            // The image and product id are cleared before the holder is reused, so a recycled card
            // neither shows stale content nor opens the previous product.
            holder.onRecycled()
            super.onViewRecycled(holder)
        }

        override fun onViewAttachedToWindow(holder: ProductFeedViewHolder) {
            super.onViewAttachedToWindow(holder)
            (holder.itemView as ProductGridCardView).fadeInAnimation()
        }

        override fun onViewDetachedFromWindow(holder: ProductFeedViewHolder) {
            super.onViewDetachedFromWindow(holder)
            (holder.itemView as ProductGridCardView).fadeOutAnimation()
        }

        companion object {
            private const val LOADING_ITEMS_COUNT = 6
        }
    }

    class ProductFeedViewHolder(
        val cardView: ProductGridCardView,
        private val ppfViewModel: WeakReference<PersonalizedProductFeedViewModel>
    ) : RecyclerView.ViewHolder(cardView) {
        private var productId: String? = null

        init {
            // The listener is set once and reads productId when the card is clicked. Rebinding
            // therefore changes the target, and an unbound or recycled card, or one whose view
            // model has been released, ignores the click.
            cardView.setOnClickListener {
                productId?.let { id ->
                    ppfViewModel.get()?.onProductItemClicked(id)
                }
            }
        }

        fun bind(productViewState: PersonalizedProductViewState?) {
            // A null state leaves the card exactly as it was.
            productViewState?.let {
                cardView.setProductName(it.productName)
                cardView.setPromotion(it.promotionLabelText)
                cardView.setPrice(it.currencyCode, it.originalPrice, it.discountedPrice)
                // The image is requested as a square of imageSizeInPixels on each side, using Fit
                // scaling.
                cardView.setImageUrl(
                    DynamicImageSizeUtils.generateImageLink(
                        it.disBaseImageUrl,
                        DynamicImageSizeConfiguration(
                            cardView.imageSizeInPixels, cardView.imageSizeInPixels,
                            DynamicImageSizeScalingMode.Fit
                        )
                    )
                )
                productId = it.sfccId
            }
        }

        fun onRecycled() {
            cardView.clearImage()
            productId = null
        }

        companion object {
            fun using(
                parent: ViewGroup,
                isLoadingVisible: LiveData<Boolean>,
                lifecycleOwner: LifecycleOwner,
                ppfViewModel: WeakReference<PersonalizedProductFeedViewModel>,
            ) = ProductFeedViewHolder(
                ProductGridCardView(parent.context).apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.background_primary))
                },
                ppfViewModel
            ).also { viewHolder ->
                isLoadingVisible.observe(lifecycleOwner) {
                    viewHolder.cardView.setLoadingViewVisibility(it)
                }
            }
        }
    }

    /**
     * Items count as the same product when their sfccId values match, and as unchanged when the
     * states are equal under ==.
     */
    private class ProductItemDiffer : DiffUtil.ItemCallback<PersonalizedProductViewState>() {
        override fun areItemsTheSame(
            oldItem: PersonalizedProductViewState,
            newItem: PersonalizedProductViewState,
        ) = oldItem.sfccId == newItem.sfccId

        override fun areContentsTheSame(
            oldItem: PersonalizedProductViewState,
            newItem: PersonalizedProductViewState,
        ) = oldItem == newItem
    }
}
