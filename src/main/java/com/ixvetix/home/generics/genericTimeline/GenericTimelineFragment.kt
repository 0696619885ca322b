/*
 * Hosts a timeline screen that is built in code: a full-size RelativeLayout holds a TimelineView
 * and a centred ProgressBar. newInstance stores the asset ids, type, scope id and payload as
 * fragment arguments, which later lifecycle steps read back. After the view exists, a generic view
 * model is created through viewModelFactory, keyed by type name, timeline type and scope id.
 * onResume registers the observer and loads the payload, onPause unregisters it, and onDestroyView
 * destroys the model under the same key. State changes for this scope show the spinner on
 * "Loading" and fill the timeline on "Ready", and a completion with result code 1 runs
 * additionalClosedCallback.
 */
package com.ixvetix.home.generics.genericTimeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.timeline.TimelineView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericTimelineViewModel
import com.ixvetix.core.GenericTimelineViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.extensions.toPlatformData

class GenericTimelineFragment : IRobotBaseFragment() {

    /**
     * Set together by newInstance and read through FragmentArgumentDelegate. Together with the
     * view model's type name, the type and scope id form the key used to create and destroy the
     * view model.
     */
    private var assetIds: ArrayList<String> by FragmentArgumentDelegate()
    private var genericTimelineType: String by FragmentArgumentDelegate()
    private var genericTimelineScopeId: String by FragmentArgumentDelegate()
    private var payLoad: String by FragmentArgumentDelegate()

    /**
     * These are kept so handleViewState can update the views from the view-model callback. Until
     * onCreateView runs they are null, and the ?. calls do nothing.
     */
    private var timelineView: TimelineView? = null
    private var loading: ProgressBar? = null
    private var genericTimelineViewModel: GenericTimelineViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parentLayout = RelativeLayout(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }

        val timelineView = TimelineView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // Every scope id except the literal "smart-clean-details" gets the timeline's default
            // background colour.
            if (genericTimelineScopeId != "smart-clean-details") {
                setTimelineViewDefaultBackgroundColor()
            }
        }

        this.timelineView = timelineView
        this.loading = ProgressBar(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            // The spinner starts hidden; only a "Loading" state shows it.
            visibleOrGone(false)
        }

        // The timeline is added first, so the progress bar, added after it, draws above it.
        parentLayout.addView(timelineView)
        parentLayout.addView(loading)

        return parentLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A string saved under the view model's type name sets the starting state. With no bundle
        // or no entry, the start falls back to "DEFAULT_VIEW_STATE".
        val defaultViewState = savedInstanceState?.getString(GenericTimelineViewModel.getTypeName()) ?: "DEFAULT_VIEW_STATE"
        createViewModel(defaultViewState)
    }

    private fun createViewModel(defaultState: String) {
        // An empty type or scope id leaves genericTimelineViewModel null, so the resume, pause and
        // state handlers all do nothing.
        if (genericTimelineType.isEmpty() || genericTimelineScopeId.isEmpty()) return

        // Any model under the same type name, timeline type and scope id is destroyed before a new
        // one is created with defaultState. onDestroyView destroys under this same key.
        viewModelFactory.destroyGenericViewModel(GenericTimelineViewModel.getTypeName(), genericTimelineType, genericTimelineScopeId)
        genericTimelineViewModel = viewModelFactory.createGenericViewModel(
            GenericTimelineViewModel.getTypeName(),
            genericTimelineType,
            genericTimelineScopeId,
            assetIds,
            defaultState,
            genericTimelineViewModelCompletionCallback
        ) as? GenericTimelineViewModel
        // If the factory returns null or another type, the as? cast yields null and this throws
        // IllegalArgumentException.
        requireNotNull(genericTimelineViewModel) { "Cannot create GenericTimelineViewModel" }
    }

    override fun onResume() {
        super.onResume()

        // The observer is registered before load, so state changes raised while loading are seen.
        // load runs on every resume, so coming back to the fragment reloads with the same payload.
        genericTimelineViewModel?.registerObserver(genericTimelineViewModelCallback)
        genericTimelineViewModel?.load(payLoad)
    }

    override fun onPause() {
        super.onPause()

        // This pairs with the registration in onResume, so the callback is attached only while the
        // fragment is resumed.
        genericTimelineViewModel?.unregisterObserver(genericTimelineViewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The reference is cleared first, so callbacks that arrive later find no model and return
        // early.
        genericTimelineViewModel = null

        if (genericTimelineType.isNotEmpty() && genericTimelineScopeId.isNotEmpty()) {
            viewModelFactory.destroyGenericViewModel(GenericTimelineViewModel.getTypeName(), genericTimelineType, genericTimelineScopeId)
        }
    }

    /**
     * With a delegate set, the back press is reported on mComponent as a "BACK_PRESSED" event and
     * counted as handled (true). Otherwise the base fragment decides.
     */
    override fun onBackPressed(): Boolean =
        mComponentEventDelegate?.let {
            it.onEvent(mComponent, "BACK_PRESSED", "")
            true
        } ?: kotlin.run {
            super.onBackPressed()
        }

    private val genericTimelineViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Changes for other scopes are ignored. A null changeId yields a null scopeId, which
            // never equals the non-null scope id, so it is ignored too.
            if (changeId?.scopeId != genericTimelineScopeId) return
            val genericTimelineViewState = genericTimelineViewModel?.currentState() ?: return
            handleViewState(genericTimelineViewState)
        }
    }

    private fun handleViewState(formViewState: GenericTimelineViewState) {

        with(formViewState) {
            // Configurations other than "Loading" and "Ready" change nothing. On "Ready", each
            // timeline entry is converted with toPlatformData and the whole list is rebuilt into
            // the view.
            when (configuration) {
                "Loading" -> loading?.visibleOrGone(true)
                "Ready" -> {
                    loading?.visibleOrGone(false)
                    timelineView?.build(ArrayList(timeline.entries.map { it.toPlatformData(context) }))
                }
            }
        }
    }

    private val genericTimelineViewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // This uses the same scope filter as the state callback. Only result code 1 runs
            // additionalClosedCallback; any other code is ignored.
            if (completionResult?.scopeId != genericTimelineScopeId) return
            if (completionResult?.resultCode() == 1) {
                additionalClosedCallback?.invoke()
            }
        }
    }
    var additionalClosedCallback: (() -> Unit)? = null

    protected var mComponent: UIComponent? = null

    protected var mComponentEventDelegate: UIComponentEventDelegate? = null

    /**
     * GenericTimelineUIComponent also calls this when its delegate changes, so onBackPressed uses
     * the latest delegate.
     */
    fun setComponent(uiComponent: UIComponent, delegate: UIComponentEventDelegate?) {
        this.mComponent = uiComponent
        this.mComponentEventDelegate = delegate
    }

    companion object {
        @JvmStatic
        fun newInstance(
            assetIds: ArrayList<String>,
            formType: String,
            uiScopeId: String,
            payLoad: String = ""
        ): GenericTimelineFragment {
            // The default payLoad of "" is still passed to load on each resume.
            return GenericTimelineFragment().apply {
                this.assetIds = assetIds
                this.genericTimelineScopeId = uiScopeId
                this.genericTimelineType = formType
                this.payLoad = payLoad
            }
        }
    }
}
