/*
 * Shows a list of actions for one asset, backed by a LiveViewOverflowViewModel taken from the
 * registry's view model factory. The view model is created in onActivityCreated with the asset id.
 * It is observed from onStart to onStop and told to load the payload on each start. State changes
 * reach the inner callback, which shows a spinner, rebuilds a content block list or shows an alert
 * dialog whose buttons report back to the view model. List taps send the item's index to the view
 * model, and onDestroy asks the factory to destroy the view model held under the same scope.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.LiveViewOverflowViewModel
import com.ixvetix.core.LiveViewOverflowViewState
import com.ixvetix.core.OverflowListItem
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R

class ViewpointEditFragment : BaseUIComponentFragment() {

    companion object {
        /**
         * The same scope string is passed when the view model is created and when it is destroyed,
         * so onDestroy releases the instance this fragment created.
         */
        const val VIEW_MODEL_SCOPE = "LiveViewOverflow"

        fun newInstance(
                assetId: String,
                payload: String
        ): ViewpointEditFragment {

            // Both values are set through their argument delegates right after construction, so
            // onActivityCreated and onStart can read them later.
            return ViewpointEditFragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
        }
    }

    /* ************************************************
     * View Model
     */

    internal var overflowViewModel: LiveViewOverflowViewModel? = null

    private var assetId: String by FragmentArgumentDelegate()

    private var payload: String by FragmentArgumentDelegate()

    private val viewModelCallback = LiveViewOverflowViewModelCallback()

    /* ************************************************
     * Layout
     */

    private lateinit var progressBar: ProgressBar

    private lateinit var contentBlockContainer: LinearLayout

    /* ************************************************
     * Lifecycle
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory gets the type name, the scope, a list holding only the asset id and the name
        // of the initial state. A null result makes requireNotNull throw IllegalArgumentException
        // with the message shown. A model of another type makes the cast throw ClassCastException.
        val model = RegistryService.getInstance().viewModelFactory.createViewModel(LiveViewOverflowViewModel.getTypeName(),
                                                                                   VIEW_MODEL_SCOPE,
                                                                                   arrayListOf(this.assetId),
                                                                                   "DEFAULT_VIEW_STATE",
                                                                                   null)
        requireNotNull(model) { "Cannot create edit automation connection view model." }
        overflowViewModel = model as LiveViewOverflowViewModel
    }

    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)

        // Before onActivityCreated the view model is still null, so nothing is forwarded here.
        // onStart passes the delegate to the view model again in any case.
        overflowViewModel?.setComponentEventDelegate(uiComponent, delegate)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_viewpoint_edit, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBlockContainer = view.findViewById(R.id.contentBlockContainer)
        progressBar = view.findViewById(R.id.progressBar)

        val closeButton: ImageView = view.findViewById(R.id.closeButton)
        // Closing goes through the activity's back handling, not through the view model.
        closeButton.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load is called, so a state change raised by the load
        // reaches the callback. Because onStop unregisters the observer, load runs again on every
        // restart.
        overflowViewModel?.let {
            it.registerObserver(viewModelCallback)
            // mComponent must be a UIComponent, otherwise this cast throws.
            it.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
            it.load(payload)
        }
    }

    override fun onStop() {
        super.onStop()

        overflowViewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ensure ViewModel is destroyed.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(LiveViewOverflowViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /* ************************************************
     * View Model Callback
     */

    inner class LiveViewOverflowViewModelCallback : CoreViewModelCallback() {

        /**
         * The name argument is ignored, and the state is read from currentState. Configuration
         * strings other than the three handled here leave the screen unchanged.
         */
        override fun onViewStateChanged(name: CoreViewModelIdentifier?) {
            overflowViewModel?.let { viewModel ->
                viewModel.currentState()?.let { viewState: LiveViewOverflowViewState ->
                    when (viewState.configuration) {
                        "Ready"   -> {
                            // The spinner is hidden before the list is rebuilt, so a Loading state
                            // that was shown earlier does not stay on screen.
                            progressBar.visibility = View.GONE
                            this@ViewpointEditFragment.updateContentBlockView(viewState)
                        }

                        "Loading"       -> progressBar.visibility = View.VISIBLE
                        "AlertDialog"   -> {
                            // The first, second and last lambdas forward the positive, negative
                            // and cancel outcomes to the view model. The fourth argument is null.
                            this@ViewpointEditFragment.showAlertDialog(viewState.alertDialog,
                                                                       { overflowViewModel?.alertDialogPositiveButtonPressed() },
                                                                       { overflowViewModel?.alertDialogNegativeButtonPressed() },
                                                                       null,
                                                                       { overflowViewModel?.alertDialogCancelled() })
                        }
                    }
                }
            }
        }
    }

    /* ************************************************
     * Layout
     */

    private fun updateContentBlockView(viewState: LiveViewOverflowViewState) {

        // Old views are removed first, so each Ready state replaces the list instead of adding
        // another one below it.
        contentBlockContainer.removeAllViews()

        // Each position maps to the item at the same index. For example, three list items give
        // blocks 0, 1 and 2.
        val contentBlockTemplateArray = Array(viewState.listItems.size) { index: Int ->
            this.createItemContentBlockData(index, viewState.listItems[index])
        }

        val contentBlockListData = ContentBlockListData(contentBlockTemplateArray)
        contentBlockListData.showTopDivider = true
        val contentBlockListView = ContentBlockListView.from(requireContext(), contentBlockListData)
        contentBlockContainer.addView(contentBlockListView)
    }

    /**
     * itemIndex is captured when the block is built, so a tap reports the item's position in
     * listItems at that moment. An item with isEnabled false is shown in DISABLED mode.
     */
    private fun createItemContentBlockData(itemIndex: Int, item: OverflowListItem) =
            ContentBlockData(title = item.title,
                             actionHandler = object : ContentBlockActionHandler {
                                 override fun onBlockClickAction() {
                                     overflowViewModel?.listItemPressed(itemIndex)
                                 }
                             },
                             isDestructive = item.isDestructive,
                             contentBlockMode = if (item.isEnabled) ContentBlockMode.NORMAL else ContentBlockMode.DISABLED)
}
