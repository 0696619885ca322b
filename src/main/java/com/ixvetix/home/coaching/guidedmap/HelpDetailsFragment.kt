/*
 * Shows a help screen with a list of tappable rows and, when the loaded state has a video title
 * and a valid URL, a video player above the list. On view creation the fragment gets a scoped
 * HelpDetailsViewModel, registers an observer and asks the view model to load content for
 * screenId. The observer reacts to the state's configuration string by setting the title, filling
 * the adapter and adding the video, or showing an alert dialog. Row taps and dialog buttons are
 * passed back to the view model, and the view model is destroyed along with the view.
 */
package com.ixvetix.home.coaching.guidedmap

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.VideoPlayerView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HelpDetailsRowItem
import com.ixvetix.core.HelpDetailsViewModel
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.network.utils.NetworkUtils
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class HelpDetailsFragment : BaseToolbarFragment() {

    /**
     * Both values are set in newInstance; viewModelScope picks the view model instance and is also
     * used to filter change notifications.
     */
    private var viewModelScope: String by FragmentArgumentDelegate()
    private var screenId: String by FragmentArgumentDelegate()

    private lateinit var helpDetailsRecyclerView: RecyclerView
    private lateinit var helpDetailsProgress: ProgressBar
    private lateinit var videoContainer: FrameLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var helpDetailsViewModel: HelpDetailsViewModel

    private val helpRowsAdapter: HelpDetailsAdapter = HelpDetailsAdapter()
    private val helpDetailsViewStateObserver: HelpDetailsViewStateObserver =
        HelpDetailsViewStateObserver()
    /**
     * On a player error the whole video container is hidden so no broken player area stays on
     * screen; every other status is ignored.
     */
    private val videoListener = VideoPlayerView.VideoStatusListener { status ->
        when (status) {
            VideoPlayerView.VideoStatus.Error -> videoContainer.visibility = View.GONE
            else -> Unit
        }
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_help_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is looked up by type name plus scope, the same key onDestroyView passes
        // when destroying it.
        helpDetailsViewModel = getViewModelFactory().getViewModel(
            HelpDetailsViewModel.getTypeName(),
            viewModelScope
        ) as HelpDetailsViewModel
        helpDetailsViewModel.registerObserver(helpDetailsViewStateObserver)
        // Loading is requested with the screenId argument; results arrive later through
        // helpDetailsViewStateObserver.
        helpDetailsViewModel.loadContent(screenId)
        initHeader()
        initViews(view)
    }

    override fun onStart() {
        super.onStart()
        helpDetailsViewModel.registerObserver(helpDetailsViewStateObserver)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops state callbacks from reaching the fragment while
        // it is stopped.
        helpDetailsViewModel.unregisterObserver(helpDetailsViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        getViewModelFactory().destroyViewModel(HelpDetailsViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    private fun initHeader() {
        allowScrollingTransition(isAllow = false)
        val navigationIcon = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener {
                // The safe call means a tap does nothing when the activity has no navigator.
                requireActivity().getNavigator()?.finishCurrentFlow()
            }
        }
        // The back arrow is built in code and pinned to the start of the header.
        setController(navigationIcon, HeaderNavigationController.Position.PINNED_START)
    }

    private fun initViews(view: View) {
        helpDetailsRecyclerView = view.getViewOrError(R.id.helpDetailsRecyclerView)
        helpDetailsRecyclerView.setHasFixedSize(true)
        helpDetailsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The list takes focus until a video is added, at which point initVideoView gives focus to
        // the video container instead.
        helpDetailsRecyclerView.isFocusable = true
        helpDetailsRecyclerView.adapter = helpRowsAdapter

        helpDetailsProgress = view.getViewOrError(R.id.helpDetailsProgress)
        // The spinner shows from the start and is hidden only when the "ShowContent" state
        // arrives.
        helpDetailsProgress.visibleOrGone(isVisible = true)

        videoContainer = view.getViewOrError(R.id.videoContainer)
        scrollView = view.getViewOrError(R.id.scrollView)
    }

    private fun initVideoView(videoTitle: String, videoUrl: String) {
        // An invalid URL skips the player entirely, so no player view is added to the container.
        if (!NetworkUtils.isValidUrl(videoUrl)) {
            return
        }
        videoPlayerView = VideoPlayerView.Builder(requireContext())
            .setVideoUri(Uri.parse(videoUrl))
            .setVideoTitle(videoTitle)
            .setVideoStatusListener(videoListener)
            .build().also {
                videoContainer.addView(it)
            }
        videoContainer.requestFocus()
        helpDetailsRecyclerView.isFocusable = false

        // Pause playback once the video has been scrolled out of view
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > videoPlayerView.height) {
                videoPlayerView.pause()
            }
        })
    }

    private inner class HelpDetailsAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        private var helpDetailsRows: List<HelpDetailsRowItem> = emptyList()

        /**
         * The whole list is swapped and every row is redrawn, with no per-item diffing.
         */
        fun setHelpRows(rows: List<HelpDetailsRowItem>) {
            helpDetailsRows = rows
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Every row uses the same one-line arrow style built in code, so viewType is not used.
            val factory = SelectableRowComponent(
                requireContext(),
                null,
                R.style.SelectableRowStyle_OneLine_Arrow
            )
            return ItemViewHolder(factory)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val rowComponent = holder.rowComponent
            rowComponent.headingText = helpDetailsRows[position].getTitle()
            rowComponent.setOnClickListener {
                // Tapping a row sends that row's payload to the view model, which decides what
                // happens next.
                helpDetailsViewModel.helpDetailsRowClicked(helpDetailsRows[position].getPayload())
            }
        }

        override fun getItemCount(): Int = helpDetailsRows.size
    }

    private data class ItemViewHolder(
        var rowComponent: SelectableRowComponent
    ) : RecyclerView.ViewHolder(rowComponent)

    private inner class HelpDetailsViewStateObserver : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null change id is ignored, as are notifications for another scope and any that
            // arrive while the fragment is not fully added to its activity.
            changeId ?: return
            val viewModelScope = this@HelpDetailsFragment.viewModelScope
            if (viewModelScope != changeId.getScopeId() || !isFullyAddedToActivity()) {
                return
            }

            val state = helpDetailsViewModel.currentState()
            // A configuration string other than the three below does nothing.
            when (state.getConfiguration()) {
                "HelpContentLoading" -> {
                    val screenTitle = state.getScreenTitle()
                    setTitle(screenTitle)
                }
                "ShowContent" -> {
                    helpDetailsProgress.visibleOrGone(isVisible = false)
                    helpRowsAdapter.setHelpRows(state.getHelpDetailsRows())

                    val videoTitle = state.getVideoTitle()
                    val videoUrl = state.getVideoUrl()
                    // Both the title and the URL must be non-blank before initVideoView is called,
                    // and initVideoView then also checks that the URL is valid.
                    if (!videoTitle.isNullOrBlank() && !videoUrl.isNullOrBlank()) {
                        initVideoView(videoTitle, videoUrl)
                    }
                }
                "Error" -> {
                    // An error state with no alert dialog changes nothing on screen; otherwise the
                    // accept and dismiss buttons are reported to the view model separately.
                    state.getAlertDialog()?.let { alertDialog ->
                        showAlertDialog(alertDialog, positiveButtonPressed = {
                            helpDetailsViewModel.alertDialogAccepted()
                        }, dismissAction = {
                            helpDetailsViewModel.alertDialogDismissed()
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Use this factory so both arguments are set before the fragment reaches onViewCreated,
         * which reads them.
         */
        fun newInstance(viewModelScope: String, screenId: String): HelpDetailsFragment {
            return HelpDetailsFragment().apply {
                this.viewModelScope = viewModelScope
                this.screenId = screenId
            }
        }
    }
}
