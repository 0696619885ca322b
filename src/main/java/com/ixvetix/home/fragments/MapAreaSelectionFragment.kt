/*
 * Builds, entirely in code, a screen with a header block, a map selection row, a radio list of
 * regions and a save button, with a centered progress bar layered on top. generateMainView creates
 * the view tree. onViewCreated then gets the view model from the registry using the scopeId
 * argument and sets up the toolbar. The callback is registered in onStart before load() is asked
 * for and removed in onStop, so state only reaches the views while the fragment is started. Each
 * change re-reads currentState() and uses its configuration string to pick between toggling the
 * spinner, rebuilding every block or showing an error dialog. User taps go back to the view model
 * as calls and do not change views directly.
 */
package com.ixvetix.home.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapAreaSelectionViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class MapAreaSelectionFragment: BaseToolbarFragment() {

    // region fields
    private lateinit var headerContentBlock: ContentBlockView
    private lateinit var floorSelectionContentBlock: ContentBlockView
    private lateinit var contentBlockListView: ContentBlockListView
    private lateinit var saveButton: ButtonComponent
    private lateinit var contentContainer: LinearLayout
    private lateinit var loadingProgressBar: ProgressBar
    /**
     * Null until initViewModel fills it. Because it is internal, other code in the module can set
     * it first, and initViewModel then keeps that instance.
     */
    internal var mapAreaSelectionViewModel: MapAreaSelectionViewModel? = null
    /**
     * One instance is kept, so the object removed in onStop is the same one registered in onStart.
     */
    private var viewModelCallback = ViewModelCallback()

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Header
        headerContentBlock = ContentBlockView(requireContext())
        headerContentBlock.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Map
        floorSelectionContentBlock = ContentBlockView(requireContext())
        floorSelectionContentBlock.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Regions
        contentBlockListView = ContentBlockListView(requireContext())
        // Weight 1f lets the region list take the height the other children leave unused, which
        // pins the save button to the bottom of the full-height column.
        contentBlockListView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )

        // Save button
        saveButton = ButtonComponent(ContextThemeWrapper(activity, R.style.ButtonComponentStyle_Primary))
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // Normal margin on the left, right and bottom, and none on top, so the button sits
        // directly under the list.
        params.setMargins(saveButton.normalMargin,
            0,
            saveButton.normalMargin,
            saveButton.normalMargin)
        saveButton.layoutParams = params
        // The click only notifies the view model. The button's enabled state comes from canSave on
        // each state change.
        saveButton.setOnClickListener {
            mapAreaSelectionViewModel?.saveButtonPressed()
        }

        // Loading indicator
        loadingProgressBar = ProgressBar(context)
        loadingProgressBar.id = View.generateViewId()
        val loadingParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
        }
        // Hidden at first. It is shown only when a state reports isUpdateInProgress.
        loadingProgressBar.visibility = View.GONE
        loadingProgressBar.layoutParams = loadingParams

        // Container
        contentContainer = LinearLayout(requireContext())
        contentContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        contentContainer.orientation = LinearLayout.VERTICAL
        contentContainer.addView(headerContentBlock)
        contentContainer.addView(floorSelectionContentBlock)
        contentContainer.addView(contentBlockListView)
        contentContainer.addView(saveButton)

        // The FrameLayout stacks the progress bar over the content column. It is added last so it
        // draws on top, and its CENTER gravity places it mid-screen.
        val frameLayout = FrameLayout(requireContext())
        frameLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        frameLayout.addView(contentContainer)
        frameLayout.addView(loadingProgressBar)
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after generateMainView and before onStart, so the views exist before any callback
        // touches them and the view model exists before onStart registers with it.
        initViewModel()
        updateHeader()
    }
    // endregion

    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Both values are read from the fragment arguments through the delegate and are written by
     * newInstance. scopeId picks which view model instance the factory returns.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    private fun initViewModel() {
        // If a view model is already set, for example when the view is created again, it is reused
        // and the event delegate is not set a second time.
        mapAreaSelectionViewModel?.let {
            return
        }

        // A factory in the registry is a precondition, and the method throws without one.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory ?: throw
        IllegalArgumentException("View model factory doesn't exist.")

        // A null result, or one of another type, makes the safe cast yield null and triggers the
        // exception below.
        mapAreaSelectionViewModel = viewModelFactory.getViewModel(
            MapAreaSelectionViewModel.getTypeName(),
            scopeId
        ) as? MapAreaSelectionViewModel ?: throw
        IllegalArgumentException("Cannot get every time teaming view model.")

        // Hands the base class's component and event delegate to the view model. The cast throws
        // if mComponent is not a UIComponent.
        mapAreaSelectionViewModel?.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
    }

    override fun onStart() {
        super.onStart()
        // Registering comes before load() so the state change that load causes is delivered to
        // this callback.
        mapAreaSelectionViewModel?.registerObserver(viewModelCallback)
        mapAreaSelectionViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // States that change while the fragment is stopped are not delivered. The next onStart
        // calls load() again.
        mapAreaSelectionViewModel?.unregisterObserver(viewModelCallback)
    }

    /**
     * An inner class, so it can reach the fragment's views and view model.
     */
    inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // The identifier does not filter updates; every change is handled below.
            if (changeId != null &&
                changeId.scopeId == changeId.scopeId &&
                changeId.typeId != mapAreaSelectionViewModel?.type) {
            }

            // The latest state is read from the view model, and nothing is taken from changeId. If
            // there is no state, nothing happens.
            mapAreaSelectionViewModel?.currentState()?.let {
                // Applied for every configuration, before the branch below.
                saveButton.isEnabled = it.canSave
                when (it.configuration) {
                    "Loading" -> {
                        // While loading, only the spinner changes, and the blocks keep their
                        // previous content.
                        loadingProgressBar.visibleOrGone(it.isUpdateInProgress)
                    }
                    "Ready" -> {
                        // Rebuilds the header, the map row, the region list and the button title
                        // from the current state.
                        updateView()
                    }
                    "Error" -> {
                        // A dialog appears only when the state carries one. Its positive and
                        // cancel actions are reported back to the view model.
                        it.errorDialog?.let { errorDialog -> showAlertDialog(errorDialog, {
                            mapAreaSelectionViewModel?.alertDialogPositiveButtonPressed()
                        }, cancelAction = {
                            mapAreaSelectionViewModel?.alertDialogCancelled()
                        })
                        }
                    }
                    else -> {
                        // Log tags are capped at 23 characters
                        mLog.d(javaClass.simpleName.take(23), "[onViewStateChanged] Unknown configuration: ${it.configuration}")
                    }
                }
            }

        }
    }

    private fun updateHeader() {
        // A new back button is built on each call. Its background is cleared so only the arrow
        // icon shows.
        val btnBack = ImageButton(requireContext())
        btnBack.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        btnBack.background = null
        btnBack.setImageResource(R.drawable.ic_arrow_back)
        btnBack.setOnClickListener { onBackPressed() }

        setController(btnBack, HeaderNavigationController.Position.PINNED_START)
        // The title comes from the dynamic resource key "location", and an empty string is used if
        // the lookup returns null.
        setTitle(DynamicResourcesUtils.getString(requireContext(), "location") ?: "")
    }

    private fun updateView() {
        mapAreaSelectionViewModel?.currentState()?.let {
            // The spinner is toggled here as well, so a ready state that is still updating keeps
            // it visible.
            loadingProgressBar.visibleOrGone(it.isUpdateInProgress)
            headerContentBlock.build(
                ContentBlockData(
                    description = getFormattedString(it.headerDetails),
                    contentBlockMode = ContentBlockMode.NORMAL,
                    accessories = arrayListOf(
                        ContentBlockAccessory(
                            type = ContentBlockAccessoryType.NONE,
                        )
                    )
                )
            )

            // A new ImageView is made on every rebuild. It is sized and given the arrow only when
            // map selection is available, and otherwise it stays without an image.
            val mapView = ImageView(requireContext())
                if (it.isMapSelectionAvailable) {
                    mapView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    mapView.setImageResource(R.drawable.ic_arrow_down)
                }
            // The title is formatted from a resource id plus its args, spread into varargs.
            // Tapping the row calls mapSelectionRowSelected.
            floorSelectionContentBlock.build(
                ContentBlockData(
                    title = DynamicResourcesUtils.getFormattedString(requireContext(),
                        it.mapSelectionRowTitle.id,
                        *it.mapSelectionRowTitle.args.toTypedArray()),
                    description = it.mapSelectionRowDetails,
                    accessories = arrayListOf(
                        ContentBlockAccessory(
                            ContentBlockAccessoryType.CUSTOM,
                            1,
                            mapView
                        ),
                    ),
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            mapAreaSelectionViewModel?.mapSelectionRowSelected()
                        }
                    }
                )
            )

            val contentBlocks = ArrayList<ContentBlockData>()
            // One radio block per title, and each handler captures its own index. Example: titles
            // [A, B, C] with regionListSelectionIndex 1 mark only B as selected, and choosing C
            // calls regionRowSelected(2). An index outside 0..2 selects no row.
            for (index in it.regionListTitles.indices) {
                val blockData = ContentBlockData(
                    title = it.regionListTitles[index],
                    accessories = arrayListOf(
                        ContentBlockAccessory(
                            type = ContentBlockAccessoryType.RADIO
                        ),
                    ),
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onSelectionValueChanged(isSelected: Boolean) {
                            // Deselection events are ignored. The view model is told only the
                            // index that became selected.
                            if (isSelected) {
                                mapAreaSelectionViewModel?.regionRowSelected(index)
                            }
                        }
                    },
                    isSelected = index == it.regionListSelectionIndex
                )

                contentBlocks.add(blockData)
            }

            // The whole list is replaced on each rebuild. The section header falls back to an
            // empty string when formatting returns null.
            contentBlockListView.build(ContentBlockListData(
                contentBlocks = contentBlocks.toTypedArray(),
                section = Pair(0, DynamicResourcesUtils.getFormattedString(requireContext(),
                    it.regionListHeaderTitle.id,
                    *it.regionListHeaderTitle.args.toTypedArray()) ?: "")
            ))

            saveButton.text = getFormattedString(it.saveButtonTitle)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String, scopeId: String) =
            MapAreaSelectionFragment().apply {
                this.assetId = assetId
                this.scopeId = scopeId
            }
    }
}
