/*
 * Displays an overview panel with a title, description, footer and a legend of image-and-text
 * rows, all filled from the state of a scoped smart clean overview view model. onCreateView
 * inflates the layout and binds the views. onViewCreated then creates the view model through the
 * registry's factory and wires the close button, which needs the views to be bound already.
 * Between onStart and onStop a callback rebuilds the content on state changes, and onDestroyView
 * destroys the view model for the same scope id.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanOverview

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

    /**
     * This value keys both the creation and the destruction of the view model, so the same value
     * reaches initViewModel and onDestroyView.
     */
    private var scopeId: String? by FragmentArgumentDelegate()
    private lateinit var smartCleanOverviewViewModel: SmartCleanOverviewViewModel
    private lateinit var title: CustomTextView
    private lateinit var description: CustomTextView
    private lateinit var footer: CustomTextView
    private lateinit var closeButton: ImageButton
    private lateinit var legendContainer: LinearLayout

    /**
     * One instance is kept so that the object registered in onStart is the same one unregistered
     * in onStop.
     */
    private var viewModelCallback: ViewModelCallback = ViewModelCallback()

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String): SmartCleanOverviewFragment =
            SmartCleanOverviewFragment().apply { this.scopeId = scopeId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
    }

    private fun initViewModel() {
        val viewModelFactory = requireNotNull(RegistryService.getInstance().viewModelFactory) {
            "View model factory doesn't exist."
        }
        // A null or wrongly typed result makes the as? cast yield null, and an
        // IllegalArgumentException is thrown instead of leaving the lateinit field unset.
        smartCleanOverviewViewModel = viewModelFactory.createViewModel(
            SmartCleanOverviewViewModel.getTypeName(),
            scopeId,
            arrayListOf(""),
            "DEFAULT_VIEW_STATE",
            null
        ) as? SmartCleanOverviewViewModel
            ?: throw IllegalArgumentException("Cannot create smart clean overview view model.")

        smartCleanOverviewViewModel.setComponentEventDelegate(mComponent, mComponentEventDelegate)

        closeButton.setOnClickListener {
            smartCleanOverviewViewModel.closePopup()
        }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load is called, so state changes triggered by loading
        // reach the callback.
        smartCleanOverviewViewModel.registerObserver(viewModelCallback)
        smartCleanOverviewViewModel.load()
    }

    override fun onStop() {
        super.onStop()

        // No updates arrive while the fragment is stopped; onStart registers again and reloads.
        smartCleanOverviewViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        // Destroys the view model by the same type name and scope id it was created with, before
        // the base class tears down the view.
        viewModelFactory.destroyViewModel(
            SmartCleanOverviewViewModel.getTypeName(),
            scopeId
        )
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are bound here because initViewModel, called from onViewCreated, already uses
        // closeButton.
        val view = inflater.inflate(R.layout.fragment_smart_clean_overview, container, false)

        title = view.findViewById(R.id.scoTitle)
        description = view.findViewById(R.id.scoDescription)
        footer = view.findViewById(R.id.scoFooter)
        closeButton = view.findViewById(R.id.scoCloseButton)
        legendContainer = view.findViewById(R.id.scoLegendContainer)

        return view
    }

    private fun createContent(viewState: SmartCleanOverviewViewState) {
        // A null lookup result is shown as an empty string, so old text is replaced rather than
        // kept.
        title.text = DynamicResourcesUtils.getString(requireContext(), viewState.viewTitle) ?: ""
        description.text = DynamicResourcesUtils.getString(requireContext(), viewState.viewDescription) ?: ""
        footer.text = DynamicResourcesUtils.getString(requireContext(), viewState.viewFooter) ?: ""

        createLegendContent(viewState)
    }

    private fun createLegendContent(viewState: SmartCleanOverviewViewState) {
        // Clearing first stops rows from piling up, since content is rebuilt on every "Ready"
        // state change; an empty item list leaves the legend empty.
        legendContainer.removeAllViews()

        viewState.items.forEachIndexed { index, item ->
            // Every block except the last one gets a bottom margin
            val belowMargin = index < viewState.items.size - 1

            // With three items, rows 0 and 1 get the spacing margin and row 2 gets none; each row
            // is a horizontal layout with the image placed before the text.
            val blockContainer = getBlockContainer(item, belowMargin)
            blockContainer.addView(getBlockImageView(item))
            blockContainer.addView(getBlockTextView(item))

            legendContainer.addView(blockContainer)
        }
    }

    private fun getBlockContainer(item: SmartCleanOverviewListItem, belowMargin: Boolean): LinearLayout {
        val blockContainer = LinearLayout(context)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Only the bottom margin is set, taken from the legend spacing dimension in pixels and
        // truncated to an Int.
        lp.setMargins(
            0,
            0,
            0,
            if (belowMargin) blockContainer.context.resources.getDimension(R.dimen.smart_clean_overview_legend_spacing).toInt() else 0
        )

        blockContainer.setPadding(0, 0, 0, 0)
        blockContainer.layoutParams = lp
        blockContainer.orientation = LinearLayout.HORIZONTAL

        return blockContainer
    }

    private fun getBlockImageView(item: SmartCleanOverviewListItem): ImageView {
        val blockImageView = ImageView(context)

        // A null or empty image id leaves the ImageView without a drawable, but it still gets its
        // margins and is added to the row.
        item.imageId?.takeIf { it.isNotEmpty() }?.let { image ->
            blockImageView.setImageResource(DynamicResourcesUtils.getImageResource(blockImageView.context, image))
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Top and end margins come from dimension resources truncated to whole pixels; the end
        // margin sits between the image and the text.
        lp.setMargins(
            0,
            blockImageView.context.resources.getDimension(R.dimen.smart_clean_overview_block_image_margin_top).toInt(),
            blockImageView.context.resources.getDimension(R.dimen.smart_clean_overview_block_image_margin_end).toInt(),
            0
        )
        blockImageView.layoutParams = lp

        return blockImageView
    }

    private fun getBlockTextView(item: SmartCleanOverviewListItem): TextView {
        val title = DynamicResourcesUtils.getString(requireContext(), item.titleId) ?: ""
        // The trailing space falls inside the title span; for example, title "Apps" and
        // description "Unused" give "Apps Unused", with the heavy style on 0..5 and the light
        // style on 5..11.
        val titleWithSpace = "$title "
        val description = DynamicResourcesUtils.getString(requireContext(), item.descriptionId) ?: ""
        val fullText = titleWithSpace + description
        val spannableString = SpannableString(fullText)
        spannableString.setSpan(
            TextAppearanceSpan(
                context,
                R.style.TextStyle_Compact_Heavy_ForegroundSecondaryLight
            ),
            0, titleWithSpace.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TextAppearanceSpan(
                context,
                R.style.TextStyle_Compact_Light
            ),
            titleWithSpace.length, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val blockTextView = TextView(context)

        blockTextView.setText(spannableString, TextView.BufferType.SPANNABLE)

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        blockTextView.layoutParams = lp

        return blockTextView
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            if (changeId != null && changeId.scopeId == changeId.scopeId
                && changeId.typeId == smartCleanOverviewViewModel.type
            ) {
            }

            smartCleanOverviewViewModel.currentState()?.let {
                // Content is rebuilt only when the state's configuration equals "Ready"; any other
                // configuration leaves the views as they were.
                if (it.configuration == "Ready") {
                    createContent(smartCleanOverviewViewModel.currentState())
                }
            }
        }
    }
}
