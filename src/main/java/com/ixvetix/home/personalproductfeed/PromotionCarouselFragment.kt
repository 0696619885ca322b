/*
 * Shows a horizontally paged carousel of promotion slides, fed by a view model that the factory
 * looks up by type name and this fragment's scope string. The view model is fetched in
 * onViewCreated, observed between onStart and onStop, asked to load on every start, and destroyed
 * in onDestroyView. Its state changes reach the nested callback, which switches between the
 * loading panel, the pager and the dot strip. The inner adapter keeps the current slide list,
 * binds each slide, and reports taps back to the view model by position.
 */
package com.ixvetix.home.personalproductfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PromotionCarouselData
import com.ixvetix.core.PromotionCarouselViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class PromotionCarouselFragment : IRobotBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(viewModelScope: String) =
            PromotionCarouselFragment().apply {
                // The scope is held through FragmentArgumentDelegate. It keys both the view model
                // lookup and the scope check in the callback, so it has to be set here before the
                // fragment is used.
                this.viewModelScope = viewModelScope
            }
    }

    private var viewModelScope: String by FragmentArgumentDelegate()

    /**
     * Starts with an empty list, so the pager has no pages until a "Ready" state delivers items.
     */
    private val promotionCarouselAdapter: PromotionCarouselAdapter = PromotionCarouselAdapter(arrayListOf())
    private lateinit var promotionCarouselViewModel: PromotionCarouselViewModel
    /**
     * A single instance is kept so that onStop unregisters the same object that onStart
     * registered.
     */
    private val promotionCarouselViewStateObserver = PromotionCarouselViewModelCallback()

    private lateinit var loadingLayout: RoundedCornerFrameLayout
    private lateinit var viewPager2: ViewPager2
    private lateinit var dotsLayout: TabLayout
    /**
     * Nullable so that onDestroyView can detach it and drop the reference.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_promotion_carousel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the factory returns a PromotionCarouselViewModel for this type name,
        // and it throws otherwise. This must run before onStart, which uses the lateinit property.
        promotionCarouselViewModel = viewModelFactory.getViewModel(
            PromotionCarouselViewModel.getTypeName(), viewModelScope
        ) as PromotionCarouselViewModel

        loadingLayout = view.getViewOrError(R.id.loadingLayout)
        viewPager2 = view.getViewOrError(R.id.viewPager2)
        viewPager2.apply {
            // Turning off clipping and keeping up to three offscreen pages lets neighbouring
            // slides stay laid out beside the current one.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // ViewPager2's first child is its internal RecyclerView, and this turns off its
            // overscroll effect.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }
        val compositePageTransformer = CompositePageTransformer()
        val padding = viewPager2.dimensionPixelSize(R.dimen.xsmall_margin)
        // Adds a gap of xsmall_margin pixels between pages. The composite lets further
        // transformers be stacked on it.
        compositePageTransformer.addTransformer(MarginPageTransformer(padding))
        viewPager2.setPageTransformer(compositePageTransformer)
        viewPager2.adapter = promotionCarouselAdapter
        dotsLayout = view.getViewOrError(R.id.dotsLayout)
        // The strategy leaves every tab without text or icon, so the strip shows dots only.
        val tabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        // The pager's adapter is set before attach, which TabLayoutMediator requires.
        tabLayoutMediator = TabLayoutMediator(dotsLayout, viewPager2, tabConfigurationStrategy).also { it.attach() }
    }

    override fun onStart() {
        super.onStart()
        promotionCarouselViewModel.registerObserver(promotionCarouselViewStateObserver)
        // Loading happens after registration, so the state change it causes reaches the observer.
        promotionCarouselViewModel.loadData()
    }

    override fun onStop() {
        promotionCarouselViewModel.unregisterObserver(promotionCarouselViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // The view model is destroyed together with the view, so a recreated view gets its view
        // model from the factory again in onViewCreated.
        viewModelFactory.destroyViewModel(PromotionCarouselViewModel.getTypeName(), viewModelScope)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // Clearing the adapter unhooks the pager from the adapter, which lives as long as the
        // fragment.
        viewPager2.adapter = null
        super.onDestroyView()
    }

    private inner class PromotionCarouselAdapter(private var carouselItems: ArrayList<PromotionCarouselData>) :
        RecyclerView.Adapter<PromotionCarouselAdapter.PromotionCarouselViewHolder>() {

        inner class PromotionCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleTextView: CustomTextView = itemView.getViewOrError(R.id.titleTextView)
            private val disclaimerTextView: CustomTextView = itemView.getViewOrError(R.id.disclaimerTextView)
            private val backgroundImageView: ImageView = itemView.getViewOrError(R.id.backgroundImageView)

            fun setItem(item: PromotionCarouselData, position: Int) {
                // A recycled holder may still show an earlier slide's bitmap. When no image is
                // found, the drawable is cleared and a brand-colour background is used instead.
                val image = DynamicResourcesUtils.getImage(requireContext(), item.imageId)
                if (image != null) {
                    backgroundImageView.setImageBitmap(image)
                }else{
                    backgroundImageView.setImageDrawable(null)
                    backgroundImageView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.brand_secondary))
                }
                // An empty title or disclaimer hides its view rather than leaving an empty gap.
                titleTextView.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
                titleTextView.text = item.title
                disclaimerTextView.visibility = if (item.disclaimer.isEmpty()) View.GONE else View.VISIBLE
                disclaimerTextView.text = item.disclaimer
                // The position is captured at bind time. setItems rebinds every slide, which keeps
                // it in step with the list.
                itemView.setOnClickListener { promotionCarouselViewModel.onItemSelected(position) }
            }
        }

        fun setItems(items: ArrayList<PromotionCarouselData>) {
            carouselItems = items
            // Every slide is rebound on each update, with no per-item diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PromotionCarouselViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_promotion_carousel_slide, parent, false)
            return PromotionCarouselViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PromotionCarouselViewHolder, position: Int) {
            val item = carouselItems[position]
            holder.setItem(item, position)
        }

        override fun getItemCount(): Int = carouselItems.size
    }

    private inner class PromotionCarouselViewModelCallback : CoreViewModelCallback() {
        // Log tags are limited to 23 characters
        private val logTag = PromotionCarouselViewModelCallback::class.java.simpleName.take(23)

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null identifier cannot be checked against the scope, so it is logged and dropped.
            if (changeId == null) {
                mLog.e(logTag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
                return
            }
            // Only touch the views while the fragment is still fully added to its activity.
            if (viewModelScope == changeId.scopeId && isFullyAddedToActivity()) {
                val state = promotionCarouselViewModel.currentState()
                // The configuration string is matched exactly. "Error" hides all three views,
                // which leaves the area blank, and any other value is only logged.
                when (state.configuration) {
                    "Loading" -> {
                        loadingLayout.visibleOrGone(true)
                        viewPager2.visibleOrGone(false)
                        dotsLayout.visibleOrGone(false)
                    }
                    "Ready" -> {
                        updateUI(state.promotionCarouselDataList)
                    }
                    "Error" -> {
                        loadingLayout.visibleOrGone(false)
                        viewPager2.visibleOrGone(false)
                        dotsLayout.visibleOrGone(false)
                    }
                    else -> {
                        mLog.w(logTag, "[onViewStateChanged] Unhandled configuration: ${state.configuration}")
                    }
                }
            } else {
                mLog.w(logTag,"[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
            }
        }
    }

    /**
     * Visibility follows the item count: with 0 items the pager and dots are hidden, with 1 item
     * the pager shows but the dots stay hidden, and with 3 items both are shown.
     */
    fun updateUI(items: ArrayList<PromotionCarouselData>) {
        promotionCarouselAdapter.setItems(items)
        loadingLayout.visibleOrGone(false)
        viewPager2.visibleOrGone(items.size > 0)
        dotsLayout.visibleOrGone(items.size > 1)
    }
}
