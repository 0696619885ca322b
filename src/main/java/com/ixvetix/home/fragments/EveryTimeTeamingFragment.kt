/*
 * Builds a screen in code: a full-screen FrameLayout holds a RelativeLayout, with a header image
 * above a content-block list, and a centred progress bar layered on top. When the view is created,
 * it fetches the view model from the registry's factory using scopeId, wires up the component
 * event delegate, and sets the back button and title. The observer is registered from onStart to
 * onStop, and load is requested on every onResume. State changes arrive through ViewModelCallback,
 * which filters them by scope and type and then rebuilds the rows, shows an error dialog or
 * toggles the spinner.
 */
package com.ixvetix.home.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.EveryTimeTeamingViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.ResourceType
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.extensions.imageResource

class EveryTimeTeamingFragment : BaseToolbarFragment() {
    /**
     * A single instance is kept so that onStop unregisters the same object that onStart
     * registered.
     */
    private val viewModelCallback = ViewModelCallback()
    /**
     * This is null before onViewCreated and after onDestroyView, so every use goes through a safe
     * call and does nothing during those periods.
     */
    internal var everyTimeTeamingViewModel: EveryTimeTeamingViewModel? = null
    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Used twice: as the key when requesting the view model, and to ignore change notifications
     * meant for another scope.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    /**
     * These views are created in generateMainView and stay null until it runs, so callers use safe
     * calls.
     */
    private var loadingProgressBar: ProgressBar? = null
    private var contentContainer: RelativeLayout? = null
    private var contentBlockListView: ContentBlockListView? = null
    private var headerImageView: ImageView? = null

    companion object {
        @JvmStatic
        fun newInstance(assetId: String, scopeId: String): EveryTimeTeamingFragment {
            // Both arguments are assigned through the delegated properties after construction,
            // before the fragment is returned.
            return EveryTimeTeamingFragment().apply {
                this.assetId = assetId
                this.scopeId = scopeId
            }
        }
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //Progress bar
        loadingProgressBar = ProgressBar(context)
            .apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                // The spinner starts hidden and is shown only when a state's showLoading asks for
                // it.
                visibility = View.GONE
                // A raised elevation keeps the spinner drawn above the content; if there is no
                // context it falls back to 1f.
                elevation = context?.resources?.getDimension(R.dimen.tiny_margin) ?: 1f
            }

        headerImageView = ImageView(requireContext()).apply {
            // The header needs an id before the list is built, because the list's BELOW rule
            // refers to it.
            id = View.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_TOP)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        contentBlockListView = ContentBlockListView(requireContext())
            .apply {
                id = View.generateViewId()
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The not-null assertion holds because headerImageView was assigned just
                    // above.
                    addRule(RelativeLayout.BELOW, headerImageView!!.id)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }

        contentContainer = RelativeLayout(requireContext())
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(headerImageView)
                addView(contentBlockListView)
            }

        // FrameLayout draws children in the order they are added, so adding the progress bar after
        // the content places it on top.
        return FrameLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(contentContainer)
            addView(loadingProgressBar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before anything depends on it; updateHeader only sets the
        // toolbar, so it could run in either order.
        initViewModel()
        updateHeader()
    }

    private fun initViewModel() {
        // The guard reuses an existing model. Because onDestroyView clears the field, a recreated
        // view fetches the model again.
        if (everyTimeTeamingViewModel == null) {
            // A missing factory or a result of the wrong type throws, which stops onViewCreated.
            val viewModelFactory = RegistryService.getInstance().viewModelFactory
                ?: throw IllegalArgumentException("View model factory doesn't exist.")
            everyTimeTeamingViewModel = viewModelFactory.getViewModel(
                EveryTimeTeamingViewModel.getTypeName(),
                scopeId
            ) as? EveryTimeTeamingViewModel
                ?: throw IllegalArgumentException("Cannot get every time teaming view model.")

            // The cast throws ClassCastException if mComponent is not a UIComponent.
            everyTimeTeamingViewModel?.setComponentEventDelegate(
                mComponent as UIComponent,
                mComponentEventDelegate
            )
        }
    }

    private fun updateHeader() {
        // Pins a plain back-arrow button to the start of the header; tapping it calls
        // onBackPressed.
        setController(
            ImageButton(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Removing the background leaves only the arrow icon visible, with no default
                // button frame.
                background = null
                setImageResource(R.drawable.ic_arrow_back)
                setOnClickListener { onBackPressed() }
            },
            HeaderNavigationController.Position.PINNED_START
        )
        // If the dynamic string cannot be resolved, the title falls back to empty.
        setTitle(DynamicResourcesUtils.getString(requireContext(), "linked_cleaning") ?: "")
    }

    private fun updateHeaderImage(res: ResourceDescriptor) {
        // Descriptors of any other type are ignored, so the image already shown stays.
        if (res.type == ResourceType.Image) {
            headerImageView?.setImageResource(requireContext().imageResource(res))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen requests fresh data.
        everyTimeTeamingViewModel?.load()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so state updates arrive only while the fragment is started.
        everyTimeTeamingViewModel?.registerObserver(viewModelCallback)
    }

    override fun onStop() {
        super.onStop()
        everyTimeTeamingViewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field turns later lifecycle calls into no-ops until onViewCreated fetches
        // the model again.
        everyTimeTeamingViewModel = null
    }

    private fun updateView() {
        // Does nothing when there is no model or no current state. Otherwise it rebuilds all rows
        // from this one state snapshot.
        everyTimeTeamingViewModel?.currentState()?.let { state ->
            loadingProgressBar?.visibleOrGone(state.showLoading)
            updateHeaderImage(state.headerImage)

            val contentBlockList = mutableListOf<ContentBlockData>()

            // The toggle row is always the first row; its switch reflects
            // isSettingRowToggleEnabled.
            contentBlockList += ContentBlockData(
                title = DynamicResourcesUtils.getFormattedString(
                    requireContext(),
                    state.settingRowTitle.id,
                    *state.settingRowTitle.args.toTypedArray()
                ),
                description = state.settingRowDetails.getFormattedString(),
                isSelected = state.isSettingRowToggleEnabled,
                actionHandler = object : ContentBlockActionHandler {
                    override fun onSelectionValueChanged(isSelected: Boolean) {
                        // The new switch value is not passed on; the view model is only told that
                        // a toggle happened.
                        everyTimeTeamingViewModel?.settingRowToggled()
                    }

                    // Returning false vetoes the switch change. When settingRowDisabledDialog is
                    // present, that dialog is shown instead and the switch keeps its value.
                    override fun onPreSelectionChanged(): Boolean {
                        state.settingRowDisabledDialog?.let {
                            showAlertDialog(it)
                            return false
                        }
                        return true
                    }
                },
                accessories = arrayListOf(
                    ContentBlockAccessory(type = ContentBlockAccessoryType.SWITCH)
                )
            )

            // The map row is added only when not hidden. It is drawn as DISABLED or NORMAL from
            // mapSelectionRowDisabled but still gets a click handler.
            if (!state.isMapSelectionRowHidden) {
                contentBlockList += ContentBlockData(
                    title = DynamicResourcesUtils.getFormattedString(
                        requireContext(),
                        state.mapSelectionRowTitle.id,
                        *state.mapSelectionRowTitle.args.toTypedArray()
                    ),
                    description = state.mapSelectionRowDetail,
                    contentBlockMode = if (state.mapSelectionRowDisabled) {
                        ContentBlockMode.DISABLED
                    } else {
                        ContentBlockMode.NORMAL
                    },
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            // The same settingRowDisabledDialog that gates the toggle also gates
                            // this row: if it is present it is shown, and otherwise the selection
                            // is forwarded to the view model.
                            state.settingRowDisabledDialog?.let {
                                showAlertDialog(it)
                            } ?: run {
                                everyTimeTeamingViewModel?.mapSelectionRowSelected()
                            }
                        }
                    },
                    accessories = arrayListOf(
                        ContentBlockAccessory(type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR)
                    )
                )
            }

            // An optional row with a description only, added last when an in-progress message
            // exists.
            state.linkedCleaningInProgressDesc?.let { inProgressMessage ->
                contentBlockList += ContentBlockData(
                    description = inProgressMessage
                )
            }

            contentBlockListView?.build(
                ContentBlockListData(contentBlockList.toTypedArray()),
                true
            )
        }
    }

    inner class ViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null changeId skips the filter. A non-null one must match both this fragment's
            // scopeId and the model's type, or the update is ignored.
            changeId?.let {
                if (it.scopeId != this@EveryTimeTeamingFragment.scopeId ||
                    it.typeId != everyTimeTeamingViewModel?.type
                ) return
            }

            // The state is read fresh here. Configurations not listed, or a null model, leave the
            // view unchanged.
            when (everyTimeTeamingViewModel?.currentState()?.configuration) {
                "Ready" -> updateView()
                "Error" -> {
                    // The dialog's callback tells the view model the error was dismissed.
                    everyTimeTeamingViewModel?.currentState()?.errorDialog?.let { errorDialog ->
                        showAlertDialog(errorDialog) {
                            everyTimeTeamingViewModel?.dismissErrorDialog()
                        }
                    }
                }
                "Loading" ->
                    loadingProgressBar?.visibleOrGone(
                        everyTimeTeamingViewModel?.currentState()?.showLoading ?: false
                    )
            }
        }
    }
}
