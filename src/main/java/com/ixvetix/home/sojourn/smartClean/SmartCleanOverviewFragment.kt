/*
 * Shows a smart clean overview popup, with a title, description, footer and legend rows, all taken
 * from a SmartCleanOverviewViewModel. The lifecycle runs in order: onCreateView binds the views,
 * onViewCreated creates the view model and wires the close button, onStart registers the observer
 * and loads, onStop unregisters, and onDestroyView destroys the view model by type and scope.
 * State changes are filtered by scope and type and are drawn only when the configuration is
 * "Ready". Each legend row is a horizontal layout holding an image and a text with two styles.
 */
package com.ixvetix.home.sojourn.smartClean

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SmartCleanOverviewListItem
import com.ixvetix.core.SmartCleanOverviewViewModel
import com.ixvetix.core.SmartCleanOverviewViewState
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class SmartCleanOverviewFragment : BaseUIComponentFragment() {
    private lateinit var title: CustomTextView
    private lateinit var description: CustomTextView
    private lateinit var footer: CustomTextView
    private lateinit var closeButton: ImageButton
    private lateinit var legendContainer: LinearLayout

    private val viewModelCallback = ViewModelCallback()
    /**
     * Kept in the fragment arguments through the delegate and set by newInstance. It must be set
     * before initViewModel, which uses it as the view model scope.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    /**
     * Assigned in initViewModel during onViewCreated, which runs before onStart and onStop use it.
     */
    private lateinit var smartCleanOverviewViewModel: SmartCleanOverviewViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_smart_clean_overview, container, false)
        title = view.findViewById(R.id.scoTitle)
        description = view.findViewById(R.id.scoDescription)
        footer = view.findViewById(R.id.scoFooter)
        closeButton = view.findViewById(R.id.scoCloseButton)
        legendContainer = view.findViewById(R.id.scoLegendContainer)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
    }

    private fun createContent(viewState: SmartCleanOverviewViewState) {
        // A string id that does not resolve gives empty text rather than null.
        title.text = DynamicResourcesUtils.getString(requireContext(), viewState.viewTitle) ?: ""
        description.text = DynamicResourcesUtils.getString(requireContext(), viewState.viewDescription) ?: ""
        footer.text = DynamicResourcesUtils.getString(requireContext(), viewState.viewFooter) ?: ""

        createLegendContent(viewState)
    }

    private fun createLegendContent(viewState: SmartCleanOverviewViewState) {
        // Clears old rows so that a repeated "Ready" state replaces the legend instead of adding
        // to it.
        legendContainer.removeAllViews()

        for ((idx, item) in viewState.items.withIndex()) {
            // True for every item except the last and passed on as addMargin, so spacing falls
            // only between rows. With 3 items, indexes 0 and 1 get a bottom margin and index 2
            // does not.
            val lastItem = idx < viewState.items.size - 1
            val blockContainer = getBlockContainer(item, lastItem)
            val blockImageView = getBlockImageView(item)
            val blockTextView = getBlockTextView(item)

            blockContainer.addView(blockImageView)
            blockContainer.addView(blockTextView)

            legendContainer.addView(blockContainer)
        }
    }

    private fun getBlockContainer(item: SmartCleanOverviewListItem, addMargin: Boolean): LinearLayout {
        val image = LinearLayout(context)
        val imageLayoutPrams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // getDimension returns pixels as a float, and toInt truncates them for the bottom margin.
        imageLayoutPrams.setMargins(0, 0, 0, if (addMargin) image.context.resources.getDimension(R.dimen.smart_clean_overview_legend_spacing).toInt() else 0)
        image.setPadding(0, 0, 0, 0)
        image.layoutParams = imageLayoutPrams
        image.orientation = LinearLayout.HORIZONTAL

        return image
    }

    private fun getBlockImageView(item: SmartCleanOverviewListItem): ImageView {
        val image = ImageView(context)
        // A null or empty imageId leaves the ImageView with no image, but it is still added to the
        // row.
        if (!item.imageId.isNullOrEmpty()) {
            val resId = DynamicResourcesUtils.getImageResource(image.context, item.imageId)
            image.setImageResource(resId)
        }
        val imageLayoutPrams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The top and end margins move the image down and away from the text beside it.
        imageLayoutPrams.setMargins(0,
                                    image.context.resources.getDimension(R.dimen.smart_clean_overview_block_image_margin_top).toInt(),
                                    image.context.resources.getDimension(R.dimen.smart_clean_overview_block_image_margin_end).toInt(),
                                    0)
        image.layoutParams = imageLayoutPrams

        return image
    }

    private fun getBlockTextView(item: SmartCleanOverviewListItem): TextView {
        // The trailing space separates the title from the description and falls inside the title
        // span. For a title "Dust", the string is "Dust " of length 5, so characters 0 to 5 get
        // the heavy style and the rest get the light style.
        val titleString = (DynamicResourcesUtils.getString(requireContext(), item.titleId) ?: "") + " "
        val descriptionString = (DynamicResourcesUtils.getString(requireContext(), item.descriptionId) ?: "")
        val itemString = titleString + descriptionString

        // This local shadows the item parameter from here on.
        val item = SpannableString(itemString)
        item.setSpan(TextAppearanceSpan(context, R.style.TextStyle_Compact_Heavy_ForegroundSecondaryLight) ,
                     0, titleString.length,
                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.setSpan(TextAppearanceSpan(context, R.style.TextStyle_Compact_Light),
                     titleString.length, itemString.length,
                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val textView = TextView(context)
        textView.setText(item, TextView.BufferType.SPANNABLE)

        val textLayoutPrams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        textView.layoutParams = textLayoutPrams

        return textView
    }

    private fun initViewModel() {
        // Throws if the registry has no view model factory, which aborts view creation.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
                ?: throw IllegalArgumentException("View model factory doesn't exist.")
        // Created with the type name and scopeId. onDestroyView destroys it with the same pair. A
        // result of another type throws.
        smartCleanOverviewViewModel = viewModelFactory.createViewModel(SmartCleanOverviewViewModel.getTypeName(), scopeId, arrayListOf(""), "DEFAULT_VIEW_STATE", null) as? SmartCleanOverviewViewModel
                ?: throw IllegalArgumentException("Cannot create smart clean overview view model.")

        // Hands the view model the component and event delegate that this fragment holds.
        smartCleanOverviewViewModel.setComponentEventDelegate(mComponent, mComponentEventDelegate)

        // The close button does not dismiss anything directly; it only asks the view model to
        // close the popup.
        closeButton.setOnClickListener {
            smartCleanOverviewViewModel.closePopup()
        }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so that the state change caused by load reaches
        // it.
        smartCleanOverviewViewModel.registerObserver(viewModelCallback)
        smartCleanOverviewViewModel.load()
    }

    override fun onStop() {
        super.onStop()

        // While stopped, no state changes are drawn, but the view model stays alive until
        // onDestroyView.
        smartCleanOverviewViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        // Destroys the view model with the same type and scope used to create it, before the base
        // class tears down the view.
        viewModelFactory.destroyViewModel(SmartCleanOverviewViewModel.getTypeName(), scopeId)

        super.onDestroyView()
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            changeId?.let {
                // A null changeId skips this filter and is treated as relevant. A non-null id for
                // another scope or type is ignored.
                if (it.scopeId != this@SmartCleanOverviewFragment.scopeId || it.typeId != smartCleanOverviewViewModel.type) return
            }

            // Only the "Ready" configuration draws content. Any other state leaves the current
            // content as it is.
            if (smartCleanOverviewViewModel.currentState()?.configuration == "Ready") {
                createContent(smartCleanOverviewViewModel.currentState())
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): SmartCleanOverviewFragment {
            return SmartCleanOverviewFragment().also {
                it.scopeId = scopeId
            }
        }
    }
}
