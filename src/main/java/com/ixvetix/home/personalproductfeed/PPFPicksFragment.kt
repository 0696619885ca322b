/*
 * Shows a title, a description and a vertical list of picked products from a PPFPicksViewModel,
 * which the fragment gets from viewModelFactory by type name and scope. onStart registers a
 * view-state observer and calls loadContent, and onStop unregisters the observer. Each accepted
 * state change is routed on its configuration string. Loading puts blank placeholder rows in the
 * adapter. Ready shows the picks, or hides the section when there are none, and Error hides it.
 * Item clicks send the item's index back to the view model, and onDestroyView asks the factory to
 * destroy the view model.
 */
package com.ixvetix.home.personalproductfeed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PPFPickItem
import com.ixvetix.core.PPFPicksViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.view.PriceView

/**
 *  The view for the Personal Product Feed "Picks" view.
 */
class PPFPicksFragment : IRobotBaseFragment() {

    companion object {

        /**
         *  This method creates a new instance of the [PPFPicksFragment].
         *
         *  @param viewModelScope The view model scope to which this view fragment belongs to
         *
         *  @return The created [PPFPicksFragment] instance
         */
        @JvmStatic
        fun newInstance(viewModelScope: String): PPFPicksFragment = PPFPicksFragment().apply {
            // The scope is stored through FragmentArgumentDelegate and used as the key when
            // fetching and destroying the view model. The observer also uses it to drop changes
            // that belong to other scopes.
            this.viewModelScope = viewModelScope
        }
    }

    private lateinit var ppfPicksViewModel: PPFPicksViewModel
    private lateinit var titleTextView: CustomTextView
    private lateinit var descriptionTextView: CustomTextView
    private lateinit var recommendationsRecyclerView: RecyclerView

    private val ppfPicksViewStateObserver = PPFPicksViewStateObserver()
    /**
     * The adapter starts empty, and only the view-state observer fills it, with placeholders or
     * with picks.
     */
    private val ppfPicksAdapter = PPFPicksAdapter(ArrayList())
    private var viewModelScope: String by FragmentArgumentDelegate()

    /**
     *  @see Fragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is fetched before inflating because onStart, onStop and the observer all
        // dereference this lateinit property. onDestroyView destroys the same type and scope pair.
        ppfPicksViewModel = viewModelFactory.getViewModel(
            PPFPicksViewModel.getTypeName(),
            viewModelScope
        ) as PPFPicksViewModel

        return inflater.inflate(
            R.layout.fragment_ppf_picks,
            container,
            false
        )
    }

    /**
     *  @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.getViewOrError(R.id.titleTextView)
        descriptionTextView = view.getViewOrError(R.id.descriptionTextView)
        // The list uses a vertical LinearLayoutManager with nested scrolling turned off.
        // SpacesItemDecoration adds a gap of xnormal_margin between consecutive rows.
        recommendationsRecyclerView = view.getViewOrError<RecyclerView>(R.id.recommendationsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ppfPicksAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(
                SpacesItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.xnormal_margin)
                )
            )
        }
    }

    /**
     *  @see Fragment.onStart
     */
    override fun onStart() {
        super.onStart()
        // The observer is registered before loadContent runs, so it is in place when loading
        // starts.
        ppfPicksViewModel.apply {
            registerObserver(ppfPicksViewStateObserver)
            loadContent()
        }
    }

    /**
     *  @see Fragment.onStop
     */
    override fun onStop() {
        // This pairs with the registration in onStart, so the observer stays registered only
        // between onStart and onStop.
        ppfPicksViewModel.unregisterObserver(ppfPicksViewStateObserver)
        super.onStop()
    }

    /**
     *  @see Fragment.onDestroyView
     */
    override fun onDestroyView() {
        // The view model is destroyed together with the view, so a later onCreateView fetches it
        // from the factory again.
        viewModelFactory.destroyViewModel(
            PPFPicksViewModel.getTypeName(),
            viewModelScope
        )
        super.onDestroyView()
    }

    /**
     *  This method is used to update UI of the PPF recommendations list.
     *
     *  @param recommendedItems The recommended products
     */
    private fun updateUI(recommendedItems: ArrayList<PPFPickItem>? = null) {
        // A null list and an empty list are treated alike: the title, description and list all go
        // GONE, and the adapter keeps whatever it held.
        if (recommendedItems.isNullOrEmpty()) {
            titleTextView.visibleOrGone(false)
            descriptionTextView.visibleOrGone(false)
            recommendationsRecyclerView.visibleOrGone(false)
        } else {
            titleTextView.visibleOrGone(true)
            descriptionTextView.visibleOrGone(true)
            recommendationsRecyclerView.visibleOrGone(true)
            ppfPicksAdapter.setItems(recommendedItems)
        }
    }

    /**
     *  This class implements the adapter for the PPF product recommendations
     *  RecyclerView.
     */
    private inner class PPFPicksAdapter(private var recommendationItems: ArrayList<PPFPickItem>) :
        RecyclerView.Adapter<PPFPicksAdapter.ProductRecommendationViewHolder>() {

        /**
         * This flag is read by every view holder at bind time, so a change only shows up in rows
         * that are rebound after notifyDataSetChanged.
         */
        private var isContentLoading: Boolean = false

        /**
         *  Implements the [RecyclerView.ViewHolder] for the PPF product
         *  recommendations RecyclerView.
         *
         *  @param itemView The item view for RecyclerView to inflate
         */
        inner class ProductRecommendationViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            private val titleTextView = itemView.getViewOrError<CustomTextView>(R.id.titleTextView)
            private val descriptionTextView =
                itemView.getViewOrError<CustomTextView>(R.id.descriptionTextView)
            private val backgroundImageView = itemView.getViewOrError<ImageView>(R.id.backgroundImageView)
            private val productPriceView = itemView.getViewOrError<PriceView>(R.id.productPriceView)

            /**
             *  This method binds the view holder with the recommendedItem.
             *
             *  @param pickItem The recommendation item for the UI
             *  @param index The index of the item in the adapter
             */
            fun bindItem(pickItem: PPFPickItem, index: Int) {
                // Loading rows are blank. Every child view is hidden, and the click listener is
                // removed because a recycled holder may still carry the listener of an earlier
                // real item.
                if (isContentLoading) {
                    this.itemView.setOnClickListener(null)
                    titleTextView.visibleOrGone(false)
                    descriptionTextView.visibleOrGone(false)
                    backgroundImageView.visibleOrGone(false)
                    productPriceView.visibleOrGone(false)
                } else {
                    // When no image resolves for imageId, the background image is hidden instead
                    // of keeping a bitmap from a previously bound item.
                    val image = pickItem.let {
                        DynamicResourcesUtils.getImage(requireContext(), it.imageId)
                    }
                    if (image != null) {
                        backgroundImageView.visibleOrGone(true)
                        backgroundImageView.setImageBitmap(image)
                    } else {
                        backgroundImageView.visibleOrGone(false)
                    }

                    // Visibility follows whether the id is blank, but the text is set in either
                    // case from DynamicResourcesUtils with a null third argument.
                    titleTextView.visibleOrGone(!pickItem.titleId.isNullOrBlank())
                    titleTextView.text =
                        DynamicResourcesUtils.getString(requireContext(), pickItem.titleId, null)

                    descriptionTextView.visibleOrGone(!pickItem.textId.isNullOrBlank())
                    descriptionTextView.text =
                        DynamicResourcesUtils.getString(requireContext(), pickItem.textId, null)

                    // The price view is visible only for a non-blank currency. setPrice runs for
                    // any non-null currency, so a blank currency is still passed in while the view
                    // stays hidden.
                    productPriceView.visibleOrGone(!pickItem.currency.isNullOrBlank())
                    pickItem.currency?.let {
                        productPriceView.setPrice(
                            it,
                            pickItem.price,
                            pickItem.discountedPrice
                        )
                    }

                    // The click reports the position captured at bind time, which is the index
                    // into the adapter's list as of this bind.
                    this.itemView.setOnClickListener {
                        ppfPicksViewModel.onPickItemClicked(index)
                    }
                }
            }
        }

        /**
         *  @see RecyclerView.Adapter.onCreateViewHolder
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ProductRecommendationViewHolder {
            return ProductRecommendationViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_product_recommendation,
                    parent,
                    false
                )
            )
        }

        /**
         *  @see RecyclerView.Adapter.onBindViewHolder
         */
        override fun onBindViewHolder(holder: ProductRecommendationViewHolder, position: Int) {
            holder.bindItem(recommendationItems[position], position)
        }

        /**
         *  @see RecyclerView.Adapter.getItemCount
         */
        override fun getItemCount(): Int {
            return recommendationItems.size
        }

        /**
         *  This method is used to enter/exit the loading state with the RecyclerView.
         *
         *  @param isContentLoading Is the RecyclerView loading content
         */
        internal fun setLoading(isContentLoading: Boolean) {
            // Whether loading starts or stops, the list is replaced with five blank placeholder
            // items. With the flag on they bind as empty rows. On Ready, the observer follows this
            // call with updateUI, which swaps in the real picks only when there are any.
            this.isContentLoading = isContentLoading

            recommendationItems = arrayListOf(
                PPFPickItem("", "", "", 0.0, 0.0, ""),
                PPFPickItem("", "", "", 0.0, 0.0, ""),
                PPFPickItem("", "", "", 0.0, 0.0, ""),
                PPFPickItem("", "", "", 0.0, 0.0, ""),
                PPFPickItem("", "", "", 0.0, 0.0, "")
            )
            // The whole backing list is replaced, so the full data set is reported as changed.
            notifyDataSetChanged()
        }

        /**
         *  This method is used to set the data items to the adapter.
         *
         *  @param recommendationItems The data items
         */
        internal fun setItems(recommendationItems: ArrayList<PPFPickItem>) {
            // The caller's list is kept by reference and not copied.
            this.recommendationItems = recommendationItems
            notifyDataSetChanged()
        }
    }

    /**
     *  Adds space items decoration to the products RecyclerView.
     */
    private class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Every item except the one at adapter position 0 gets top = space, so gaps appear
            // only between rows. With three items, positions 1 and 2 are pushed down by space.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = space
            }
        }
    }

    /**
     *  Implements the [PPFPicksViewModel] view state observer to receive
     *  the view model callback for when view state changes.
     */
    private inner class PPFPicksViewStateObserver : CoreViewModelCallback() {
        override fun onViewStateChanged(identifier: CoreViewModelIdentifier?) {
            identifier?.run {
                // Null identifiers, changes for other scopes and a fragment that fails
                // isFullyAddedToActivity are all ignored.
                if (viewModelScope == identifier.scopeId &&
                    isFullyAddedToActivity()
                ) {
                    val viewState = ppfPicksViewModel.currentState()
                    when (viewState.configuration) {
                        "Error" -> updateUI()
                        "Ready" -> {
                            // setLoading(false) first turns the flag off and puts placeholders in
                            // the list, then updateUI replaces them with the picks. When the picks
                            // are null or empty, the placeholders stay in the adapter while the
                            // list is hidden.
                            ppfPicksAdapter.setLoading(false)
                            updateUI(viewState.picks)
                        }
                        "Loading" -> ppfPicksAdapter.setLoading(true)
                        else -> {
                            // Not handled
                        }
                    }

                    // These texts are set for every accepted change, including Loading, Error and
                    // unhandled configurations; updateUI decides only whether they are visible.
                    titleTextView.text = viewState.picksTitleText
                    descriptionTextView.text = viewState.picksDescriptionText
                }
            }
        }
    }
}
