/*
 * Shows an accessories shelf, a heading plus one tappable image card, inside a vertical container
 * it builds in code, with data coming from a view model keyed by this fragment's scope id. The
 * view model is created in onViewCreated. In onStart the fragment registers its state callback and
 * asks for data, and in onStop it unregisters the callback. Each state change with a known
 * configuration clears the container and rebuilds it, and null accessories data hides the
 * container. onDestroyView removes the view model from the factory, so a recreated view gets a new
 * one.
 */
package com.ixvetix.home.sojourn.accessories

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.AccessoriesComponentViewModel
import com.ixvetix.core.AccessoriesData
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.ui.discovery.ImageHeaderCardView

/**
 * viewModelFactory, mComponent, mComponentEventDelegate and mLog come from
 * BaseUIComponentFragment.
 */
class AccessoriesFragment : BaseUIComponentFragment() {

    /**
     * Asset Ids are passed as String Array List and received in the fragment using
     * {@link com.ixvetix.common.ui.FragmentArgumentDelegate}
     */
    private var assetId: ArrayList< String > by FragmentArgumentDelegate()

    /**
     * Payload are passed as String and received in the fragment using
     * {@link com.ixvetix.common.ui.FragmentArgumentDelegate}
     */
    private var payload: String by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // createImageCardView casts the root view to LinearLayout, so the root must stay a
        // LinearLayout.
        return LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onStart, so the lateinit viewModel is set before onStart
        // registers the observer and loads data.
        initViewModel()
    }

    /**
     * Method to initialize the ViewModel and set its component delegate
     */
    private fun initViewModel() {
        // The factory keys the view model by type name and VIEW_MODEL_SCOPE_ID, and onDestroyView
        // uses the same pair to release it.
        val viewModel = viewModelFactory.createViewModel(
            AccessoriesComponentViewModel.getTypeName(), VIEW_MODEL_SCOPE_ID,
            assetId, "DEFAULT_VIEW_STATE", null
        ) as AccessoriesComponentViewModel
            ?: throw IllegalArgumentException("Cannot create Accessories shelf ViewModel")

        // Links the view model to this fragment's component and event delegate.
        viewModel.setComponentEventDelegate(mComponent, mComponentEventDelegate)
        this.viewModel = viewModel
    }

    /**
     * ViewState callback. Shows the accessories shelf when the configuration is
     * Ready, Loading or Error.
     */
    private val viewModelStateCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Each of these require checks throws IllegalArgumentException on a null field, so a
            // malformed change id fails loudly.
            require(changeId != null) { "AccessoriesComponentVM Callback -- changeId should not be null!" }
            require(changeId.scopeId != null) { "AccessoriesComponentVM Callback -- scopeId should not be null!" }
            require(changeId.typeId != null) { "AccessoriesComponentVM Callback -- typeId should not be null!" }
            // Building views needs requireContext() and the root view, so updates that arrive
            // before the fragment is fully added are dropped.
            if (!isFullyAddedToActivity()) {
                mLog.d("", "Fragment is not ready for view config, ignoring!")
            } else {
                // Only changes tagged with this fragment's scope id are applied, and any other
                // scope is logged and ignored.
                if (changeId.scopeId == VIEW_MODEL_SCOPE_ID) {
                    val currentViewState = viewModel.currentState()
                    currentViewState.apply {
                        // A configuration of "Loading" or "Error" rebuilds the shelf from the
                        // current accessories and title, the same as "Ready". Any other string
                        // only logs.
                        when (currentViewState.configuration) {
                            "Ready",
                            "Loading",
                            "Error" -> {
                                createImageCardView(
                                    currentViewState.accessories,
                                    currentViewState.title
                                )
                            }
                            else -> mLog.d(
                                "AccessoriesComponentVie",
                                "[onViewStateChanged] Invalid Configuration ${currentViewState.configuration}"
                            )
                        }
                    }
                } else {
                    mLog.d(
                        "",
                        "[onViewStateChanged] Invalid scope: ${changeId.scopeId}",
                    )
                }
            }
        }
    }

    /**
     * This method creates the shelf items, or hides the shelf when there is no data
     * @param accessoriesData holds shelf card details/data
     */
    private fun createImageCardView(accessoriesData: AccessoriesData?, title: LocalizedStringDescriptor) {
        // With non-null data the shelf is rebuilt and shown, and null falls through to the elvis
        // branch at the end, which hides the container.
        accessoriesData?.let {
            // The card image uses a fixed height taken from a dimension resource, whatever the
            // size of the bitmap.
            val imageHeight = resources.getDimensionPixelSize(R.dimen.accessories_shelf_image_height)
            val cardView = ImageHeaderCardView(requireContext(), null, 0).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val marginHorizontal = requireContext().resources.getDimensionPixelSize(R.dimen.xnormal_margin)
                    val marginVertical = requireContext().resources.getDimensionPixelSize(R.dimen.small_margin)
                    // The card gets the xnormal margin on its left and right sides and the small
                    // margin on its top and bottom.
                    setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
                }
                setContentWithFixedHeight(
                    title = accessoriesData.title,
                    image = BitmapDrawable(
                        requireContext().resources,
                        DynamicResourcesUtils.getImage(requireContext(), accessoriesData.imageId)
                    ),
                    imageHeight = imageHeight
                )
            }
            // A tap is handed to the view model, and the fragment does not navigate itself.
            cardView.setOnClickListener {
                viewModel.onAccessoriesCardPressed()
            }
            (view as LinearLayout).removeAllViews()
            (view as LinearLayout).addView(
                CustomTextView(
                    (view as LinearLayout).context
                ).apply {
                    text = title.formatString(context)
                    // The start padding is small_margin plus shelf_component_start_padding, and
                    // the other sides get small_margin alone. For example, 8 px and 16 px give 24
                    // px at the start and 8 px elsewhere.
                    dimensionPixelSize(R.dimen.small_margin).let { margin ->
                        setPadding(
                            margin + (dimensionPixelSize(R.dimen.shelf_component_start_padding)),
                            margin,
                            margin,
                            margin
                        )
                    }
                    setTextAppearance(this.context, R.style.TextStyle_Heading3)
                })
            (view as LinearLayout).addView(cardView)
            (view as LinearLayout).visibleOrGone(true)
        } ?: (view as LinearLayout).visibleOrGone(false)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before loadData, so state changes caused by the load reach
        // the callback.
        viewModel.registerObserver(viewModelStateCallback)
        viewModel.loadData()
    }

    override fun onStop() {
        // Unregistering in onStop stops callbacks from touching views while the fragment is
        // stopped.
        viewModel.unregisterObserver(viewModelStateCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        // This uses the same key as in initViewModel, and the next onViewCreated will create a new
        // view model.
        viewModelFactory.destroyViewModel(
            AccessoriesComponentViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID
        )
        super.onDestroyView()
    }


    /**
     * Reading this before initViewModel runs throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AccessoriesComponentViewModel

    companion object {
        /**
         * This value is the factory key and also the filter the state callback uses for change
         * ids.
         */
        const val VIEW_MODEL_SCOPE_ID = "accessoriesForRobotsId"

        /**
         * Used to create the fragment instance from the instance of
         * {@link AccessoriesUIComponent}
         */
        fun newInstance(assetId: ArrayList<String>, payload:String) =
            AccessoriesFragment().apply {
                // Both values are set on a new instance before it is attached, through
                // FragmentArgumentDelegate.
                this.assetId = assetId
                this.payload = payload
            }
    }
}
