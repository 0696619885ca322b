/*
 * Drives a paged obstacle review: each page shows one obstacle image with its focus box, and the
 * user marks it as a temporary obstacle, no obstacle, keep out zone or not sure, then submits.
 * Control starts in onStart, which hooks up the page callback, state observer and image delegate
 * before calling load. Each state change calls render, which handles the progress bar, dialogs,
 * the finish button and the pager position, and refreshes the adapter. The adapter binds only the
 * current, previous and next entries of the state and requests their images, which arrive in
 * imageDataCallback and fill two caches shared with the view holders. Page swipes become
 * showNext/showPrevious calls, and completion codes are passed on to the host activity.
 */
package com.ixvetix.maps.ui.odoa

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.ImageBoundingBox
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.ObstacleReviewViewEntry
import com.ixvetix.core.ObstacleReviewViewModel
import com.ixvetix.core.ObstacleReviewViewState
import com.ixvetix.core.SecureImageCallback
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.common.CardButton
import com.ixvetix.maps.ui.common.ImageViewWithFocusedArea
import com.ixvetix.maps.ui.common.ProgressBarMapsView
import com.ixvetix.maps.util.ViewModelConsumer

import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Both consumes the view model and renders its state; back presses never reach the host, because
 * onBackPressed always reports them handled.
 */
class ObstacleReviewFragment : IRobotBaseFragment(),
    ViewModelConsumer<ObstacleReviewViewModel, ObstacleReviewViewState>,
    OnBackPressed {

    companion object {
        private const val CHECKBOX_STATE_SELECTED = true

        @JvmStatic
        fun newInstance(assetId: String, missionId: Int, viewId: String) =
            ObstacleReviewFragment().apply {
                this.assetId = assetId
                this.missionId = missionId
                this.viewId = viewId
            }
    }

    /**
     * Host contract; onAttach throws if the attaching context does not implement it, and
     * handleCompletionResult calls these methods.
     */
    interface ObstacleReviewActionHandler {
        fun backFromObstacleReview(assetId: String, missionId: Int, viewId: String)

        fun openUrl(url: String)

        fun toReviewComplete(
            assetId: String,
            missionId: Int,
            viewId: String,
            obstaclesInitialSelectionJson: String
        )
    }

    override val viewModelType: String
        get() = ObstacleReviewViewModel.getTypeName()

    /**
     * The state index can be negative, and render only pages when it is at least 0; this clamps
     * it, so -1 becomes 0 and onPageSelected compares swipes against page 0.
     */
    private val currentPageIndex get() = max(viewState.currentIndex, 0)

    private var reviewViewModel: ObstacleReviewViewModel? = null

    /**
     * The view model is created on first access, which reads assetId. It must not be touched
     * before newInstance has set the arguments. onDestroyView destroys and clears it, so a new
     * view creates a new one.
     */
    override val viewModel: ObstacleReviewViewModel
        get() = reviewViewModel ?: createViewModel(
            assetId,
            viewModelCompletionCallback
        ).also { reviewViewModel = it }
    /**
     * Read from the view model on every access, so the adapter and callbacks see whatever state it
     * holds at that moment; the first read creates the view model.
     */
    override val viewState: ObstacleReviewViewState get() = viewModel.currentState()
    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"

    private var assetId: String by FragmentArgumentDelegate()
    private var missionId: Int by FragmentArgumentDelegate()
    private var viewId: String by FragmentArgumentDelegate()
    /**
     * Held weakly and cleared in onDetach; every call through it is skipped while it or its
     * referent is null.
     */
    private var navigator: WeakReference<ObstacleReviewActionHandler>? = null
    /**
     * Copied from state.allowClosingFlow on each render; the close button, back press and submit
     * button do nothing while it is false.
     */
    private var isAllowChangeScreen = true

    private var viewPager: ViewPager2? = null
    private var buttonClose: View? = null
    private var progressDialog: ProgressBarMapsView? = null
    private var containerFinishReview: ViewGroup? = null
    private var buttonSubmitReview: ButtonComponent? = null
    private var adapterImages: AdapterObstacles? = null
    private var alertDialog: AlertDialog? = null

    /**
     * Keyed by image id, with three cases: no key means the image is still loading, a key with a
     * null bitmap means it arrived but could not be decoded, and a bitmap means it can be shown.
     */
    private val cachedThumbnails = mutableMapOf<String, Bitmap?>()
    private val cachedBoundingBoxes = mutableMapOf<String, ImageBoundingBox?>()
    /**
     * These labels are resolved once in onViewCreated and applied by every view holder in
     * setupView.
     */
    private var textResNeedHelp = ""
    private var textResSubmitReview = ""
    private var textResTemporaryObstacle = ""
    private var textResNoObstacle = ""
    private var textResAlwaysAvoidArea = ""
    private var textResNotSure = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ObstacleReviewActionHandler)?.let {
            navigator = WeakReference(it)
        } ?: throw RuntimeException("Activity must implement ObstacleReviewActionHandler")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_obstacle_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewPager = view.findViewById(R.id.view_pager_obstacle_review)
        this.buttonClose = view.findViewById(R.id.button_obstacle_review_close)
        this.progressDialog = view.findViewById(R.id.progress_bar_obstacle_review)
        this.containerFinishReview = view.findViewById(R.id.container_obstacle_review_finish_review)
        this.buttonSubmitReview = view.findViewById(R.id.button_obstacle_review_finish_review)

        // Each lookup may return null, and the English literal after the elvis is then shown
        // instead.
        textResNeedHelp = DynamicResourcesUtils.getString(requireContext(), "need_help")
            ?: "Need help?"

        textResSubmitReview = DynamicResourcesUtils.getString(requireContext(), "submit_review")
            ?: "Submit review"

        textResTemporaryObstacle =
            DynamicResourcesUtils.getString(requireContext(), "temporary_obstacle_here")
                ?: "Temporary obstacle here"

        textResNoObstacle = DynamicResourcesUtils.getString(requireContext(), "no_obstacle_here")
            ?: "No obstacle here"

        textResAlwaysAvoidArea =
            DynamicResourcesUtils.getString(requireContext(), "always_avoid_area")
                ?: "Add Keep Out Zone"

        textResNotSure = DynamicResourcesUtils.getString(requireContext(), "im_not_sure_action")
            ?: "I'm not sure"

        adapterImages = AdapterObstacles()
        viewPager?.adapter = adapterImages
        // Keeps one page on each side of the current page, matching the adapter, which only fills
        // the current index ±1.
        viewPager?.offscreenPageLimit = 1
        buttonClose?.setOnClickListener {
            if (isAllowChangeScreen) {
                viewModel.closeFlow()
            }
        }
    }

    /**
     * The observer and image delegate are registered before load, so the states and image data
     * that load produces reach render and the caches.
     */
    override fun onStart() {
        super.onStart()
        viewPager?.registerOnPageChangeCallback(onPageChangeCallback)
        viewModel.registerObserver(viewModelCallback)
        viewModel.attachImageDelegate(imageDataCallback)
        viewModel.load(viewId, missionId)
    }

    /**
     * The reverse of onStart; while stopped no renders happen, and the next onStart loads again.
     */
    override fun onStop() {
        super.onStop()
        viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        viewModel.unregisterObserver(viewModelCallback)
        viewModel.detachImageDelegate()
    }

    override fun onDestroyView() {
        // The dismiss listener is removed first, because dismissing would otherwise run the
        // negative action against the view model that is about to be destroyed.
        alertDialog?.setOnDismissListener(null)
        alertDialog?.dismiss()
        alertDialog = null
        // The reference is cleared only after destroyViewModel, so the next viewModel access
        // builds a fresh instance.
        destroyViewModel()
        reviewViewModel = null
        super.onDestroyView()
    }

    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved view model state is stored under viewModelType as its bundle key.
        outState.putString(viewModelType, viewModel.saveState())
    }

    /**
     * Returns true even when closing is not allowed, so back is swallowed rather than passed on.
     */
    override fun onBackPressed(): Boolean {
        if (isAllowChangeScreen) {
            viewModel.closeFlow()
        }
        return true
    }

    /**
     * The configuration string picks the branch. "Saving" and "Loading" show progress,
     * "LeavingWarning" offers confirm or cancel, and any other value hides progress, shows an
     * error dialog if the state has one and updates the finish button. That button keeps its last
     * visibility during loading.
     */
    override fun render(state: ObstacleReviewViewState) {
        when (state.configuration) {
            "Saving",
            "Loading" ->
                showProgress(state.dialogState?.message)

            "LeavingWarning" -> {
                progressDialog?.visibleOrGone(false)
                showDialog(
                    state.dialogState,
                    { viewModel.confirmLeavingDialog() },
                    { viewModel.cancelLeavingDialog() }
                )
            }

            else -> {
                progressDialog?.visibleOrGone(false)
                showDialog(
                    state.dialogState,
                    { viewModel.acknowledgeSavingError() },
                    { viewModel.acknowledgeSavingError() }
                )
                showHideFinishReviewButton(state.allowFinishReview)
            }
        }

        isAllowChangeScreen = state.allowClosingFlow

        // The page contents depend on the current index, so every page is rebound. Moving the
        // pager then fires onPageSelected; for example, with a new index of 3 it gets position 3,
        // the difference is 0, and it simply re-selects 3.
        if (state.currentIndex >= 0) {
            adapterImages?.notifyDataSetChanged()
            viewPager?.setCurrentItem(state.currentIndex)
        }
    }

    /**
     * A null descriptor hides the bar. Otherwise its text is the formatted string for the
     * descriptor id and args, or the raw id when the lookup fails.
     */
    private fun showProgress(descriptor: LocalizedStringDescriptor?) {
        progressDialog?.visibleOrGone(descriptor != null)

        descriptor?.let { safeDescriptor ->
            progressDialog?.messageText =
                DynamicResourcesUtils.getFormattedString(
                    requireContext(),
                    safeDescriptor.id,
                    *safeDescriptor.args.toTypedArray()
                ) ?: safeDescriptor.id
        }
    }

    private fun showHideFinishReviewButton(isShow: Boolean) {
        // These two returns stop every render from replaying the animation: nothing happens when
        // the container already shows the requested visibility.
        if (isShow && containerFinishReview?.visibility == View.VISIBLE) return
        if (!isShow && containerFinishReview?.visibility != View.VISIBLE) return

        if (isShow) {
            // Slides up from one container height below to its final place; if the container has
            // not been measured, the height is 0 and the animation starts in place.
            val slideUp = TranslateAnimation(0f, 0f, (containerFinishReview?.height ?: 0).toFloat(), 0f)
            slideUp.duration =
                DynamicResourcesUtils.getInteger(requireContext(), "animation_timing_medium")
                    .toLong()
            containerFinishReview?.startAnimation(slideUp)
        }

        containerFinishReview?.visibleOrInvisible(isShow)
    }

    /**
     * Does nothing while isFullyAddedToActivity is false; result codes other than 2, 3 and 4 are
     * ignored.
     */
    private fun handleCompletionResult(resultCode: Int) {
        if (!isFullyAddedToActivity()) return

        when (resultCode) {
            // leave the review flow
            2 -> {
                navigator?.get()?.backFromObstacleReview(
                    assetId,
                    missionId,
                    viewId
                )
            }

            // review finished
            3 -> navigator?.get()?.toReviewComplete(
                assetId,
                missionId,
                viewId,
                viewModel.userSelectedChoices() ?: ""
            )

            // help requested
            4 -> {
                viewModel.helpReviewingUrl()?.let { url ->
                    navigator?.get()?.openUrl(url)
                }
            }

        }
    }

    /**
     * Shows at most one dialog at a time; a new request is dropped while one is showing, and a
     * null view state shows nothing.
     */
    private fun showDialog(
        alertDialogViewState: AlertDialogViewState?,
        positiveButtonPressed: () -> Unit,
        negativeButtonPressed: () -> Unit,
    ) {
        if (alertDialog?.isShowing == true) return

        alertDialogViewState?.let {
            AlertDialog.Builder(requireContext()).apply {
                // A local helper for button labels, looked up by key; it may return null.
                fun resolveString(resId: String) =
                    DynamicResourcesUtils.getString(context, resId)


                // Title and message are formatted from the descriptor id with its args spread as
                // varargs.
                alertDialogViewState.title?.let {
                    setTitle(
                        DynamicResourcesUtils.getFormattedString(
                            context,
                            it.id,
                            *it.args.toTypedArray()
                        )
                    )
                }

                alertDialogViewState.message?.let {
                    setMessage(
                        DynamicResourcesUtils.getFormattedString(
                            context,
                            it.id,
                            *it.args.toTypedArray()
                        )
                    )
                }

                alertDialogViewState.positiveActionText?.let {
                    setPositiveButton(
                        resolveString(it)
                    ) { _: DialogInterface, _: Int -> positiveButtonPressed() }
                }

                alertDialogViewState.negativeActionText?.let {
                    setNegativeButton(
                        resolveString(it)
                    ) { _: DialogInterface, _: Int -> negativeButtonPressed() }
                }

                // Whether back or an outside tap can dismiss the dialog comes from the view state.
                setCancelable(it.isCancelable)
                // Any dismissal, including one by back or an outside tap, runs the negative
                // action.
                setOnDismissListener { negativeButtonPressed() }
                // Kept so that a later call sees isShowing, and so that onDestroyView can dismiss
                // it.
                alertDialog = show()
            }
        }
    }

    private val viewModelCallback = object : CoreViewModelCallback() {
        // changeId is not used: every change re-renders the full current state.
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            render(viewState)
        }
    }

    private val viewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        // A null result is ignored; otherwise only its result code is passed on.
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                handleCompletionResult(completionResult.resultCode())
            }
        }
    }

    private val imageDataCallback = object : SecureImageCallback {
        override fun onBinaryData(
            imageId: String?, data: ByteArray?, boundingBox: ImageBoundingBox?
        ) {
            // Blank ids are dropped, and data is only stored while no non-null bitmap is cached
            // for the id. A failed decode can therefore be replaced when a later request succeeds.
            if (!imageId.isNullOrBlank() && cachedThumbnails[imageId] == null) {
                // Null data and a failed decode both leave bitmap null, which bind shows as the
                // error text.
                val bitmap = data?.let { safeData ->
                    BitmapFactory.decodeByteArray(
                        safeData, 0, safeData.size
                    )
                }
                cachedThumbnails[imageId] = bitmap
                cachedBoundingBoxes[imageId] = boundingBox
                // The whole adapter is refreshed because the id is not mapped back to a page
                // position.
                adapterImages?.notifyDataSetChanged()
            }
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Each page change moves at most one obstacle. For example, with the current index at 2, a
        // swipe to 3 calls showNextObstacle when hasNext is true and snaps back to 2 when it is
        // false. A jump from 2 to 5 still only advances one entry.
        override fun onPageSelected(position: Int) {
            if (position - currentPageIndex > 0 && viewState.hasNext) {
                viewModel.showNextObstacle()
            } else if (position - currentPageIndex < 0 && viewState.hasPrevious) {
                viewModel.showPreviousObstacle()
            } else {
                viewPager?.setCurrentItem(currentPageIndex)
            }
        }
    }

    /**
     * Reports every obstacle as a page, but only the pages next to the current index get content
     * from the state.
     */
    inner class AdapterObstacles : RecyclerView.Adapter<AdapterObstacles.ImageViewHolder>() {

        /**
         * Rebuilt on each call from the latest state, so notifyDataSetChanged in render picks up a
         * new count.
         */
        override fun getItemCount(): Int = viewState.totalObstaclesCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(requireContext()).inflate(
                R.layout.view_item_obstacle_review, parent, false
            )
            return ImageViewHolder(view)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val vs = viewState
            // With currentIndex 4, positions 4, 5 and 3 map to current, next and previous.
            // Position 6, or a null neighbour at either end, returns without binding, and the
            // holder keeps whatever it showed before.
            val obstacle = when (position) {
                vs.currentIndex -> vs.currentEntry
                vs.currentIndex + 1 -> vs.nextEntry
                vs.currentIndex - 1 -> vs.previousEntry
                else -> null
            } ?: return

            obstacle.obstacleImageId?.let { imageId ->
                if (cachedThumbnails[imageId] == null) {
                    viewModel.requestImage(imageId)
                }
            }

            holder.bind(obstacle, position, vs)
        }

        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val textTitle: TextView? = itemView.findViewById(R.id.text_obstacle_review_title)
            private val textPage: TextView? = itemView.findViewById(R.id.text_obstacle_review_page)
            private val textNeedHelp: TextView? =
                itemView.findViewById(R.id.text_obstacle_review_need_help)
            private val buttonTemporaryObstacle: CardButton? =
                itemView.findViewById(R.id.button_obstacle_review_temporary_obstacle)
            private val buttonNoObstacle: CardButton? =
                itemView.findViewById(R.id.button_obstacle_review_no_obstacle)
            private val buttonKoz: CardButton? =
                itemView.findViewById(R.id.button_obstacle_review_koz)
            private val buttonSkip: ButtonComponent =
                itemView.findViewById(R.id.button_obstacle_review_skip)
            private val containerContent: ViewGroup? =
                itemView.findViewById(R.id.container_obstacle_review_content)
            private val imageViewWithFocusedArea: ImageViewWithFocusedArea =
                itemView.findViewById(R.id.image_obstacle_review)
            private val progressBarImage: ProgressBar =
                itemView.findViewById(R.id.progress_bar_obstacle_review_image)
            private val textImageError: TextView =
                itemView.findViewById(R.id.text_obstacle_review_image_error)

            /**
             * Three image cases: an uncached id shows the spinner, a cached null bitmap shows the
             * error text with a flat colour, and a bitmap without a bounding box shows the colour
             * with no error text.
             */
            fun bind(
                obstacle: ObstacleReviewViewEntry,
                position: Int,
                state: ObstacleReviewViewState
            ) {
                setupView()

                val hasCachedImage = cachedThumbnails.containsKey(obstacle.obstacleImageId)
                progressBarImage.visibleOrGone(!hasCachedImage)

                if (hasCachedImage) {
                    val bitmap = cachedThumbnails[obstacle.obstacleImageId]
                    val boundingBox = cachedBoundingBoxes[obstacle.obstacleImageId]

                    textImageError.visibleOrGone(bitmap == null)

                    if (boundingBox != null && bitmap != null) {
                        // The bounding box is passed as lower-left x and y, then width and height,
                        // all as floats.
                        imageViewWithFocusedArea.setBitmapAndBounds(
                            bitmap,
                            boundingBox.lowerLeftX.toFloat(),
                            boundingBox.lowerLeftY.toFloat(),
                            boundingBox.width.toFloat(),
                            boundingBox.height.toFloat()
                        )
                    } else {
                        imageViewWithFocusedArea.setImageDrawableAndBounds(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.foreground_quarternary
                                )
                            )
                        )
                    }
                }
                render(obstacle, position, state)
            }

            /**
             * Runs on every bind, so labels, styles and listeners are set again on recycled
             * holders. It also sets the text and listener of the fragment's submit button, which
             * is not part of the page.
             */
            private fun setupView() {
                textNeedHelp?.text = textResNeedHelp
                buttonSubmitReview?.text = textResSubmitReview
                buttonSkip?.text = textResNotSure

                configureCardViewButton(
                    buttonTemporaryObstacle,
                    textResTemporaryObstacle,
                    R.drawable.obstacle_temporary,
                    R.color.accent_secondary
                )

                configureCardViewButton(
                    buttonNoObstacle,
                    textResNoObstacle,
                    R.drawable.obstacle_none,
                    R.color.accent_secondary
                )

                configureCardViewButton(
                    buttonKoz,
                    textResAlwaysAvoidArea,
                    R.drawable.obstacle_permanent,
                    R.color.accent_secondary
                )
                // The skip style is reset to unselected here, and render sets it again when the
                // choice is "not sure".
                updateSkipVisibility(false)

                ContextCompat.getDrawable(
                    requireContext(), R.drawable.info_icon
                )

                textNeedHelp?.setOnClickListener { viewModel.requestHelpReviewing() }
                buttonSubmitReview?.setOnClickListener {
                    // Submission only starts while the state allows closing the flow.
                    if (isAllowChangeScreen) {
                        viewModel.finishAndReview()
                    }
                }
                buttonTemporaryObstacle?.setOnClickListener { viewModel.selectTemporaryObstacle() }
                buttonNoObstacle?.setOnClickListener { viewModel.selectNoObstacle() }
                buttonKoz?.setOnClickListener { viewModel.selectAddKeepOutZone() }
                buttonSkip?.setOnClickListener { viewModel.selectNotSure() }
            }

            /**
             * Fills the title, page counter and selection for one entry; the selection values are
             * listed in the comment above chosenAction.
             */
            private fun render(
                obstacle: ObstacleReviewViewEntry,
                position: Int,
                state: ObstacleReviewViewState
            ) {
                // Uses the localized name, or the raw name id when the lookup fails.
                val noName = DynamicResourcesUtils.getString(
                    requireContext(),
                    obstacle.obstacleNameId
                ) ?: obstacle.obstacleNameId

                var title = noName

                // Title rules, with name "Chair" and location "Kitchen": both present gives the
                // formatted pair, or "" if that lookup fails; only the location gives "Kitchen";
                // only the name gives "Chair"; neither gives "".
                if (noName.isNotBlank() && obstacle.obstacleLocation.isNotBlank()) {
                    title = DynamicResourcesUtils.getFormattedString(
                        requireContext(),
                        "review_obstacles_name_location",
                        noName,
                        obstacle.obstacleLocation
                    ) ?: ""
                } else if (obstacle.obstacleLocation.isNotBlank()) {
                    title = obstacle.obstacleLocation
                } else if (noName.isBlank()) {
                    title = ""
                }

                // Positions start at 0, so position 0 of 5 obstacles reads "1 / 5" when the
                // formatted string is missing.
                val pageNumber = position + 1
                val pageText = DynamicResourcesUtils.getFormattedString(
                    requireContext(),
                    "review_obstacles_image_count",
                    pageNumber.toString(),
                    state.totalObstaclesCount.toString()
                ) ?: "$pageNumber / ${state.totalObstaclesCount}"

                // 0: temporary obstacle, 1: keep out zone, 2: no obstacle, 3: not sure
                val selection = obstacle.chosenAction

                textTitle?.text = title
                textPage?.text = pageText

                buttonTemporaryObstacle?.isSelected = selection == 0
                updateSkipVisibility(selection == 3)

                buttonNoObstacle?.isSelected = selection == 2
                buttonKoz?.isSelected = selection == 1

                // When the obstacle cannot always be avoided, the keep out zone button is disabled
                // and cannot be clicked, but it can still show as selected.
                buttonKoz?.isEnabled = obstacle.canAvoidObstacleAlways
                buttonKoz?.isClickable = obstacle.canAvoidObstacleAlways

                // With the finish container showing, the bottom padding equals its height so the
                // content stays above it; otherwise the padding is 0. An unmeasured container
                // gives 0.
                containerContent?.let { content ->
                    content.setPadding(
                        content.paddingStart,
                        content.paddingTop,
                        content.paddingEnd,
                        if (state.allowFinishReview) containerFinishReview?.height ?: 0 else 0
                    )
                }
            }

            /**
             * When selected, the skip button gets the primary button background with
             * background_primary text. Otherwise the background is removed with resource 0 and the
             * text uses accent_secondary.
             */
            private fun updateSkipVisibility(isSelected: Boolean) {
                if (isSelected) {
                    buttonSkip.setBackgroundResource(R.drawable.button_primary)
                    buttonSkip.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.background_primary
                        )
                    )
                } else {
                    buttonSkip.setBackgroundResource(0)
                    buttonSkip.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.accent_secondary
                        )
                    )
                }
            }

            /**
             * Does nothing for a null button. It passes CardButton three text colour, icon colour
             * and background resources, uses disabledColorResId for the third icon colour, and
             * sets disabledAlpha to 0.3.
             */
            private fun configureCardViewButton(
                button: CardButton?,
                text: String,
                iconResId: Int,
                disabledColorResId: Int
            ) {
                button?.let { safeButton ->
                    safeButton.text = text
                    safeButton.setTextColor(
                        R.color.text_white,
                        R.color.text_dark,
                        R.color.text_dark
                    )

                    ContextCompat.getDrawable(requireContext(), iconResId)
                        ?.let { safeDrawable ->
                            safeButton.leadingDrawable = safeDrawable
                        }
                    safeButton.setIconColor(
                        R.color.white_highlighted,
                        null,
                        disabledColorResId
                    )
                    safeButton.setBackgroundColor(
                        R.drawable.pmap_card_view_background_primary,
                        R.drawable.pmap_card_view_background_tertiary,
                        R.drawable.pmap_card_view_background_tertiary
                    )
                    safeButton.setBackgroundAlpha(disabledAlpha = 0.3f)
                }
            }
        }
    }
}
