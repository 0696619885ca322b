/*
 * Shows a robot's status card: a layered area of still images and frame animations above a column
 * of product status rows, with child-lock and map-access icons overlaid at the bottom end. A
 * RobotStatusViewModel scoped to the asset is created in onActivityCreated and observed between
 * onStart and onStop; each "Ready" state syncs the rows, icon visibility and visual media. Visual
 * media descriptors play one after another: bitmaps and frame drawables load through tagged async
 * tasks, their animators are joined in one AnimatorSet, replayed loopCount times, and then the
 * next descriptor starts. validTaskTags is shared by all loads: each load registers a tag, and a
 * result whose tag has left the set is dropped. Views are built in code in onViewCreated and
 * released in onDestroyView, and the view model is destroyed in onDestroy.
 */
package com.ixvetix.home.robotstatus

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.deepEqualTo
import com.ixvetix.common.ui.extensions.screenWidth
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.getScreenTag
import com.ixvetix.common.ui.extensions.measureSelf
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.normalMargin
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RobotStatusViewModel
import com.ixvetix.core.RobotStatusViewState
import com.ixvetix.core.StatusAnimationSequenceDescriptor
import com.ixvetix.core.StatusAnimationTransformDescriptor
import com.ixvetix.core.StatusVisualMediaDescriptor
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.animation.GraphicLoader
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.extensions.executeTaggedAsyncTask
import com.ixvetix.home.util.IRUtils

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.MainScope

import kotlin.math.roundToInt

/**
 * Hosts the status card as a UI component fragment; mLog, viewModelFactory and mComponent used
 * below come from BaseUIComponentFragment.
 */
class RobotStatusFragment : BaseUIComponentFragment() {
    /**
     * These view references are nullable because clearViews sets them to null in onDestroyView, so
     * the fragment stops holding the old hierarchy while the instance lives on.
     */
    private var backgroundAnimation: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var foregroundImage: ImageView? = null
    private var foregroundAnimation: ImageView? = null
    private var mainContainer: RelativeLayout? = null
    private var animationContainer: FrameLayout? = null

    private var robotStatusContainer: FrameLayout? = null
    /**
     * Set once in onActivityCreated; the isInitialized guard there keeps the same instance when
     * the view is recreated.
     */
    private lateinit var rscViewModel: RobotStatusViewModel
    /**
     * The callback and delegate instances are kept in fields so the object passed to
     * registerObserver is the same one later passed to unregisterObserver.
     */
    private val viewModelCallback = RobotStatusViewStateCallback()
    private val viewModelCompletionCallback = RobotStatusCompletionCallback()
    private val eventDelegate = ViewModelEventDelegate()

    /**
     * The lateinit views below are assigned by constructAssetInfo during onViewCreated; reading
     * them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var auxiliaryIconView: View
    private lateinit var statusDetailsContainer: LinearLayout
    private lateinit var productStatusLayout: LinearLayout
    private lateinit var childLockIcon: View
    private lateinit var statusAssetInfoContainer: RelativeLayout
    private var mapAccessContainer: FrameLayout? = null

    /**
     * Stored through FragmentArgumentDelegate and set by newInstance; it forms part of the view
     * model scope and is the argument for every component this fragment opens.
     */
    private var assetId: String by FragmentArgumentDelegate()

    /**
     * Example: assetId "abc" gives "RobotStatusCard-abc"; the same string is used to create and
     * destroy the view model and to filter view state callbacks.
     */
    private fun getScopeId() : String {
        return "$VIEW_MODEL_SCOPE-$assetId"
    }

    /**
     * Both getters read resources on every access, so they are valid only while the fragment is
     * attached.
     */
    private val smallMargin: Int get() = resources.getDimension(R.dimen.small_margin).toInt()
    private val xxSmallMargin: Int get() = resources.getDimension(R.dimen.xxsmall_margin).toInt()

    private val fullOpacity = 1f

    /**
     * Tags of media loads whose results may still be applied; loads and animation callbacks check
     * membership before touching views or calling on.
     */
    private val validTaskTags = HashSet<String>()

    /**
     * The descriptor list now playing, compared with each incoming list so an identical one is
     * skipped.
     */
    private var activeVisualMediaDescriptors: ArrayList<StatusVisualMediaDescriptor> = ArrayList()
    @VisibleForTesting
    var animatingVisualMediaDescriptor: StatusVisualMediaDescriptor? = null
    @VisibleForTesting
    var activeVisualMediaAnimatorSet: AnimatorSet? = null
    @VisibleForTesting
    var nextVisualMediaDescriptors: ArrayList<StatusVisualMediaDescriptor>? = null

    /**
     * Read from the arguments in onCreate; getInt returns 0 when the key is absent.
     */
    private var currentVideoSeekingTime: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentVideoSeekingTime = it.getInt(ANIM_PLAYBACK_TIME)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when the view model already exists, for example when only the view was destroyed
        // and recreated.
        if (!::rscViewModel.isInitialized) {
            // Whatever view model is registered under this type and scope is destroyed first, then
            // a new one is created with the asset id as its argument; any other result type throws
            // IllegalArgumentException.
            viewModelFactory.destroyViewModel(RobotStatusViewModel.getTypeName(), getScopeId())

            rscViewModel = (viewModelFactory.createViewModel(
                RobotStatusViewModel.getTypeName(), getScopeId(), arrayListOf(assetId), "DEFAULT_VIEW_STATE",
                viewModelCompletionCallback
            ) as? RobotStatusViewModel)
                ?: throw IllegalArgumentException("Cannot create app main view model.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_robot_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundAnimation = view.findViewById(R.id.backgroundAnimation)
        backgroundImage = view.findViewById(R.id.backgroundImage)
        foregroundImage = view.findViewById(R.id.foregroundImage)
        foregroundAnimation = view.findViewById(R.id.foregroundAnimation)
        mainContainer = view.findViewById(R.id.mainContainer)
        animationContainer = view.findViewById(R.id.animationContainer)
        robotStatusContainer = view.findViewById(R.id.robotStatusCard)

        // Must run after the lookups above because it reads mainContainer, animationContainer and
        // robotStatusContainer.
        initStatusLayout()
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so state changes raised by loading reach the
        // callback.
        rscViewModel.registerObserver(viewModelCallback)
        rscViewModel.setComponentEventDelegate(mComponent, eventDelegate)

        rscViewModel.load()
    }

    override fun onStop() {
        super.onStop()

        // Only the observer is removed; the event delegate set in onStart stays registered.
        rscViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        // Clears the GraphicLoader before the views that showed its drawables are released.
        GraphicLoader.clear()
        clearViews()

        super.onDestroyView()
    }

    /**
     * Each container is emptied and its reference set to null; statusAssetInfoContainer is
     * lateinit, so it is only emptied and keeps its reference.
     */
    private fun clearViews() {

        mapAccessContainer?.let {
            it.removeAllViews()
            mapAccessContainer = null
        }

        statusAssetInfoContainer.removeAllViews()

        robotStatusContainer?.let {
            it.removeAllViews()
            robotStatusContainer = null
        }

        backgroundAnimation?.let {
            it.clearAnimation()
            backgroundAnimation = null
        }

        foregroundAnimation?.let {
            it.clearAnimation()
            foregroundAnimation = null
        }

        backgroundImage = null
        foregroundImage = null

        mainContainer?.let {
            it.removeAllViews()
            mainContainer = null
        }

        animationContainer?.let {
            it.removeAllViews()
            animationContainer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the view model under the same type and scope used to create it in
        // onActivityCreated.
        viewModelFactory.destroyViewModel(RobotStatusViewModel.getTypeName(), getScopeId())
    }

    /**
     * Builds the transparent vertical container for the status details, offsets mainContainer,
     * sizes the animation area, then fills the card.
     */
    private fun initStatusLayout()  {

        val layout = LinearLayout(requireContext())
        layout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(0, smallMargin, 0, 0)
        }
        layout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fully_transparent))
        layout.orientation = LinearLayout.VERTICAL
        statusDetailsContainer = layout

        // Gives mainContainer a negative top margin equal to routine_connection_margin, pulling it
        // up by that amount; without the fragment's root view the margin stays 0 and nothing
        // moves.
        mainContainer?.apply {

            var routineConnectionMargin = 0

            view?.let {
                routineConnectionMargin = dimensionPixelSize(it, R.dimen.routine_connection_margin)
            }

            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.setMargins(0, -routineConnectionMargin, 0, 0)
                layoutParams = it
            }
        }

        if (AppUtils.isSojournAppMainEnabled()) {
            // Sojourn uses a taller animation container with an offset scroll position.
            animationContainer?.let {
                it.apply {
                    layoutParams.height =
                        resources.getDimension(R.dimen.robot_status_animation_sojourn_height).toInt()
                    // The content is scrolled by default_row_margin, so the animation area shows
                    // its frames shifted up by that amount.
                    scrollY = resources.getDimension(R.dimen.default_row_margin).toInt()
                }
            }
        }

        // Fills robotStatusContainer; it is the first caller of constructAssetInfo, which assigns
        // the lateinit views.
        constructRobotStatusDetails()
    }

    /**
     * Applies a ready view state in order: visual media first, then one product row per
     * descriptor, then the child-lock and map-access visibility; a null statusContent is logged
     * and the state ignored.
     */
    private fun syncRobotStatusDetails(viewState: RobotStatusViewState) {

        context?.let { context ->

            if (viewState.statusContent == null) {
                mLog.w("RobotStatusFragment", "statusContentDescriptor is NULL. Ignoring!!" )
                return
            }

            viewState.statusContent?.visualMedia?.also {
                updateVisualMediaViews(it)
            }

            val productStatusDescriptors =
                viewState.productStatusDescriptors.map { statusDescriptor ->
                    ProductStatusDescriptor(statusDescriptor.productModelName, statusDescriptor.batteryGauge, statusDescriptor.tankGauge)
                }

            // Rows are rebuilt only when there are more rows than descriptors; otherwise rows are
            // reused by index and missing ones appended. Example: 3 rows and 2 descriptors empties
            // the layout and adds 2 new rows; 1 row and 3 descriptors updates row 0 and adds rows
            // 1 and 2.
            if (productStatusLayout.childCount > productStatusDescriptors.size) {
                productStatusLayout.removeAllViews()
            }

            // The cast expects every child of productStatusLayout to be a ProductStatusComponent,
            // which holds because this loop is the only place rows are added.
            productStatusDescriptors.forEachIndexed { index, productStatusDescriptor ->
                if ((0 until productStatusLayout.childCount).contains(index)) {
                    (productStatusLayout.getChildAt(index) as ProductStatusComponent).productStatusDescriptor =
                        productStatusDescriptor
                } else {
                    val productStatusComponent = ProductStatusComponent(context).apply {
                        this.productStatusDescriptor = productStatusDescriptor
                    }

                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Every new row but the last gets a bottom margin of xxSmallMargin to space
                    // the rows.
                    if (index != productStatusDescriptors.size - 1) {
                        lp.setMargins(0, 0, 0, xxSmallMargin)
                    }
                    productStatusComponent.layoutParams = lp

                    productStatusLayout.addView(productStatusComponent)
                }
            }

            // INVISIBLE rather than GONE, so the child-lock button keeps its place in the icon
            // column while hidden.
            childLockIcon.visibleOrInvisible(viewState.childLockIconIsShown)

            mapAccessContainer?.let {
                it.visibleOrGone(!viewState.accessMapEditorIsHidden)

                // When map access is visible the placeholder icon is GONE; otherwise it stays
                // INVISIBLE and still takes its space in the icon column.
                auxiliaryIconView.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.INVISIBLE
            }

        }
    }

    /**
     * True when any of the four animation fields is set; it decides between building animators and
     * showing still images.
     */
    private fun isVisualMediaAnimated(descriptor: StatusVisualMediaDescriptor) = with(descriptor) {
        (backgroundAnimationSequence != null
                || backgroundAnimationTransform != null
                || foregroundAnimationSequence != null
                || foregroundAnimationTransform != null)
    }


    @VisibleForTesting
    fun updateVisualMediaViews(visualMediaDescriptors: ArrayList<StatusVisualMediaDescriptor>?) {

        if (visualMediaDescriptors == null) {
            mLog.v("RobotStatusFragment", "updateVisualMedia: descriptor is null")
            return
        }

        if (activeVisualMediaDescriptors.deepEqualTo(visualMediaDescriptors)) {
            mLog.v("RobotStatusFragment", "updateVisualMedia: descriptor is already active")
            return
        }

        // Example: while a descriptor with loopCount 1 plays, a new list is only stored, replacing
        // any list stored earlier; with loopCount 3, or a still descriptor, the new list takes
        // over at once.
        if (animatingVisualMediaDescriptor != null && animatingVisualMediaDescriptor?.loopCount?.toInt() == 1) {
            nextVisualMediaDescriptors = visualMediaDescriptors
            return
        }

        // The caller's list object itself is kept, so emptying it after the last descriptor
        // empties the list that was passed in.
        activeVisualMediaDescriptors = visualMediaDescriptors

        // Captured by the local update function and advanced from each descriptor's completion.
        var animationIndex = 0

        // Recursive step: the completion of one descriptor starts a stored newer list first,
        // dropping the rest of this list, and only otherwise moves on to the next index.
        fun update(descriptor: StatusVisualMediaDescriptor) {
            updateVisualMediaViews(descriptor) {
                nextVisualMediaDescriptors?.let {
                    nextVisualMediaDescriptors = null
                    updateVisualMediaViews(it)

                } ?: run {

                    animationIndex += 1

                    // Example: with 2 descriptors, the completion of index 1 raises animationIndex
                    // to 2, so both list references are emptied instead of playing further.
                    if (animationIndex < visualMediaDescriptors.size) {
                        update(visualMediaDescriptors[animationIndex])
                    } else {
                        activeVisualMediaDescriptors.clear()
                        visualMediaDescriptors.clear()
                    }
                }
            }
        }

        // An empty list starts nothing, but it is still recorded as the active list above.
        if (visualMediaDescriptors.size > 0) {

            val descriptor = visualMediaDescriptors.first()

            // A still first descriptor empties validTaskTags, so results of every load still
            // running under an older tag are dropped rather than drawn over the new images.
            if (!isVisualMediaAnimated(descriptor))
                validTaskTags.clear()

            update(descriptor)
        }
    }


    @VisibleForTesting
    internal fun updateVisualMediaViews(
        descriptor: StatusVisualMediaDescriptor,
        completion: () -> Unit
    ) {

        // Without a context it returns before any tag is registered or completion called.
        context ?: return

        // The current time in milliseconds serves as the tag that later callbacks check against
        // validTaskTags.
        val taskTag = Calendar.getInstance().timeInMillis.toString()
        validTaskTags.add(taskTag)

        loadVisualMedia(descriptor, taskTag) {

            // The tag was removed while loading, so no images are shown; state is cleared and
            // completion still runs so the sequence can move on.
            if (!validTaskTags.contains(taskTag)) {
                activeVisualMediaAnimatorSet = null
                animatingVisualMediaDescriptor = null
                completion()
                return@loadVisualMedia
            }

            // A descriptor without a background image hides the background view; one with an image
            // loads it asynchronously under the same tag.
            descriptor.backgroundImage?.let { backgroundImage ->
                backgroundImage.let {
                    this.backgroundImage?.let { imageView ->
                        loadImageByResource(imageView, it.id, taskTag)
                    }
                }
            } ?: resetImageView(this.backgroundImage)

            // Keeps the foreground image view drawn above its siblings in the shared parent.
            foregroundImage?.bringToFront()

            descriptor.foregroundImage?.let { foregroundImage ->
                foregroundImage.let {
                    this.foregroundImage?.let { imageView ->
                        loadImageByResource(imageView, it.id, taskTag)
                    }
                }
            } ?: resetImageView(this.foregroundImage)

            // A set exists only for an animated descriptor whose load finished with its tag still
            // valid.
            activeVisualMediaAnimatorSet?.let { set ->
                set.removeAllListeners()
                // Counts finished plays. Example: loopCount 3 restarts the set after the first and
                // second ends and cleans up after the third; loopCount 0 or 1 plays once.
                var loopCount = 0
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        loopCount += 1
                        if (loopCount < descriptor.loopCount) {
                            set.start()
                        } else {
                            // Listeners are removed first so end() and cancel() cannot call back
                            // into this listener.
                            set.removeAllListeners()
                            set.end()
                            set.cancel()

                            // Removing the tag makes image loads still pending under it skip their
                            // results.
                            this@RobotStatusFragment.validTaskTags.remove(taskTag)

                            activeVisualMediaAnimatorSet = null
                            animatingVisualMediaDescriptor = null
                            completion()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                set.start()
            }
        }
    }


    /**
     * For an animated descriptor, builds the background animators, then the foreground ones, joins
     * them in one AnimatorSet and stores it in activeVisualMediaAnimatorSet before calling
     * completion; a still descriptor only resets the animation views.
     */
    private fun loadVisualMedia(
        descriptor: StatusVisualMediaDescriptor,
        taskTag: String? = null,
        completion: () -> Unit
    ) {

        if (isVisualMediaAnimated(descriptor)) {

            // Stops and clears the previous set and hides both animation views before new ones
            // load.
            resetAnimationViews()
            animatingVisualMediaDescriptor = descriptor

            // The foreground is loaded only inside the background callback, so both lists of
            // animators are ready when the set is built.
            loadAnimation(
                backgroundAnimation,
                descriptor.backgroundAnimationSequence,
                descriptor.backgroundAnimationTransform,
                taskTag
            ) { backgroundAnimators ->

                loadAnimation(
                    foregroundAnimation,
                    descriptor.foregroundAnimationSequence,
                    descriptor.foregroundAnimationTransform,
                    taskTag
                ) { foregroundAnimators ->

                    if (!validTaskTags.contains(taskTag)) {
                        // Completion runs without a set; the caller then finds the tag missing as
                        // well and clears its state.
                        completion()
                        return@loadAnimation
                    }

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(backgroundAnimators + foregroundAnimators)
                    // The descriptor duration is in seconds: 2.5 gives 2500 ms. Set on the
                    // AnimatorSet, it applies to every child animator, the transition animators
                    // included.
                    animatorSet.duration = (descriptor.duration * 1_000).toLong()

                    activeVisualMediaAnimatorSet = animatorSet
                    completion()
                }
            }
        } else {
            // A still descriptor clears animatingVisualMediaDescriptor, so later lists are no
            // longer held back by a single-loop check.
            animatingVisualMediaDescriptor = null
            resetAnimationViews()
            completion()
        }
    }


    /**
     * Loads a bitmap resource named from the image id and sets it on the view. Example: id "Dock"
     * gives "anim_frame_dock". A null bitmap, a detached fragment or an invalid tag leaves the
     * view unchanged.
     */
    private fun loadImageByResource(imageView: ImageView, imageId: String, taskTag: String? = null) {

        val resourceName = ("anim_frame_${imageId.lowercase(Locale.ROOT)}")

        context?.let { context ->
            MainScope().executeTaggedAsyncTask({
                val imageResource = DynamicResourcesUtils.getImageResource(context, resourceName)
                DynamicResourcesUtils.getImage(context, imageResource)
            }, { bitmap, taskTag ->
                bitmap?.let { bitmap ->

                    if (isFullyAddedToActivity && validTaskTags.contains(taskTag)) {

                        // View changes are posted to the main looper so they run on the UI thread
                        // whichever thread delivers the result.
                        Handler(Looper.getMainLooper()).post {
                            resetImageView(imageView)
                            imageView.visibility = View.VISIBLE
                            imageView.setImageDrawable(BitmapDrawable(context.resources, bitmap))
                            imageView.alpha = fullOpacity
                        }
                    }
                }
            }, taskTag)
        }
    }


    /**
     * Prepares one animation view and hands back its animators: a transition animator when a
     * transform is given, plus one that starts the frame drawable. The list is empty when both
     * descriptors are null or the tag is no longer valid.
     */
    private fun loadAnimation(
        imageView: ImageView?,
        animationDescriptor: StatusAnimationSequenceDescriptor?,
        transformDescriptor: StatusAnimationTransformDescriptor?,
        taskTag: String? = null,
        completion: (ArrayList<Animator>) -> Unit
    ) {
        // With neither descriptor the view is cleared and an empty list returned without starting
        // a task.
        if (animationDescriptor == null && transformDescriptor == null) {
            imageView?.clearAnimation()
            imageView?.setAnimation(null)
            imageView?.background = null
            completion(ArrayList())
            return
        }

        MainScope().executeTaggedAsyncTask({
            // A missing context gives a null result, so no drawable is set on the view.
            val context = context ?: return@executeTaggedAsyncTask null
            imageView?.let { view ->
                view.measureSelf(context.screenWidth, context.screenWidth)

                animationDescriptor?.let {
                    GraphicLoader.getRobotAnimationDrawable(
                        context,
                        it.sequence,
                        it.duration.toInt(),
                        it.loopCount.toInt() != 0,
                        view.measuredWidth,
                        view.measuredHeight,
                        1
                    )
                }
            }
        }, { animationDrawable, tag ->
            if (isFullyAddedToActivity) {
                if (!validTaskTags.contains(tag)) {
                    completion(ArrayList())
                    return@executeTaggedAsyncTask
                }

                Handler(Looper.getMainLooper()).post {

                    resetImageView(imageView)

                    val animators = ArrayList<Animator>()

                    imageView?.let { imageView ->

                        (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                            setMargins(0,0,0,0)
                            gravity = Gravity.CENTER
                            imageView.layoutParams = this
                        }

                        imageView.visibility = View.VISIBLE

                        // The frame drawable goes in as the background, not the image; it may be
                        // null when only a transform was given.
                        imageView.background = animationDrawable
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        imageView.alpha = fullOpacity

                        // Used for its start callback: when the AnimatorSet starts, the view's
                        // AnimationDrawable starts with it.
                        val animator = ObjectAnimator().apply {
                            target = imageView
                            setFloatValues(0.0f, 100.0f)
                            addListener(object: Animator.AnimatorListener {

                                override fun onAnimationStart(p0: Animator?) {
                                    (target as? ImageView)?.also {
                                        (it.background as? AnimationDrawable)?.start()
                                    }
                                }
                                override fun onAnimationCancel(p0: Animator?) {}
                                override fun onAnimationEnd(p0: Animator?) {}
                                override fun onAnimationRepeat(p0: Animator?) {}
                            })
                        }

                        // The transition animator is added before the frame animator; the set
                        // plays both together, so the order does not change timing.
                        transformDescriptor?.let {
                            animators.add(createTransitionAnimator(imageView, transformDescriptor))
                        }

                        animators.add(animator)
                    }
                    completion(animators)
                }
            }
        }, taskTag)
    }


    /**
     * Listeners are removed before end() and cancel(), so stopping the old set does not run its
     * loop or completion logic.
     */
    private fun resetAnimationViews() {
        activeVisualMediaAnimatorSet?.also {
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        activeVisualMediaAnimatorSet = null

        resetImageView(backgroundAnimation)
        resetImageView(foregroundAnimation)
    }

    /**
     * Empties both the image and the background and hides the view with GONE, so it takes no space
     * until a load shows it again.
     */
    private fun resetImageView(imageView: ImageView?) {

        imageView?.let {
            it.setImageDrawable(null)
            it.setImageResource(0)
            it.background = null
            it.visibility = View.GONE
            it.invalidate()
        }
    }


    @VisibleForTesting
    internal fun createTransitionAnimator(
        targetView: ImageView,
        animationDescriptor: StatusAnimationTransformDescriptor
    ): ValueAnimator {

        val animation = ValueAnimator.ofInt(0, 100)

        animation.interpolator = AccelerateDecelerateInterpolator()

        animation.duration = (animationDescriptor.duration * 1_000).toLong()

        // Example: loopCount 3 rounds to 3 and gives repeatCount 2, three plays in all; a value
        // rounding to 1 or less plays once.
        if (animationDescriptor.loopCount.roundToInt() > 1) {
            animation.repeatCount = animationDescriptor.loopCount.roundToInt() - 1
            animation.repeatMode = ValueAnimator.RESTART
        }

        // Measuring with UNSPECIFIED gives the content's natural size, which scales the translate
        // fractions.
        targetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetViewHeight = targetView.measuredHeight
        val targetViewWidth = targetView.measuredWidth

        val xMax = targetView.scrollX + targetViewWidth * animationDescriptor.translateToX
        val yMax = targetView.scrollY + targetViewHeight * animationDescriptor.translateToY

        animation.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val alpha =
                animationDescriptor.fromAlpha + ((animationDescriptor.toAlpha - animationDescriptor.fromAlpha) * value / 100f)
            val horizontalMargin = (xMax * value / 100f).toInt()
            val verticalMargin = (yMax * value / 100f).toInt()
            targetView.alpha = alpha

            val params = targetView.layoutParams as FrameLayout.LayoutParams

            params.apply {
                topMargin = verticalMargin
                // Each pair of margins has opposite signs, so the view moves without its size
                // changing.
                bottomMargin = -verticalMargin
                leftMargin = horizontalMargin
                rightMargin = -horizontalMargin
                targetView.layoutParams = this
            }
        }

        return animation
    }

    /**
     * Builds the asset info area: a RelativeLayout holding a bottom-end icon column and the
     * product rows layout. initMapAccess and initChildLockIcon must run before the addView calls
     * because they assign the lateinit views added here.
     */
    private fun constructAssetInfo() {

        val layout = RelativeLayout(requireContext())
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        statusAssetInfoContainer = layout

        val statusLayout = LinearLayout(requireContext())
        statusLayout.orientation = LinearLayout.VERTICAL
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, statusLayout.normalMargin, 0, statusLayout.normalMargin)
        statusLayout.layoutParams = lp
        productStatusLayout = statusLayout

        // Views to be added as overlay views and not visible until sync
        initMapAccess()
        initChildLockIcon()

        val iconColumn = LinearLayout(requireContext())
        iconColumn.orientation = LinearLayout.VERTICAL
        val iconColumnParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        iconColumnParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        iconColumnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        iconColumn.gravity = Gravity.END

        iconColumn.layoutParams = iconColumnParams
        // With clipping off, the icons can draw beyond the column's bounds.
        iconColumn.clipChildren = false

        // Stacked top to bottom: the placeholder, the child-lock button, then the map-access
        // container.
        iconColumn.addView(auxiliaryIconView)
        iconColumn.addView(childLockIcon)
        iconColumn.addView(mapAccessContainer)

        statusAssetInfoContainer.addView(iconColumn)

    }

    /**
     * Creates the placeholder icon view, hidden at first, and the themed child-lock button, which
     * stays invisible until a view state sets it.
     */
    private fun initChildLockIcon() {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        view.background =
            ContextCompat.getDrawable(view.context, R.drawable.fab_secondary)
        view.visibility = View.GONE
        auxiliaryIconView = view

        val context =
            androidx.appcompat.view.ContextThemeWrapper(
                requireContext(),
                R.style.ButtonComponentStyle_Fab_Secondary
            )

        val fabComponent = FloatingActionButtonComponent(context).apply {
            id = R.id.childLockButton
            setAccessibilityText(getString(R.string.child_lock_label))
            setFabIcon(R.drawable.ic_childlock)

            setOnClickListener {
                // With no network a connection error dialog is shown and the view model is not
                // called.
                if (!IRUtils.isDeviceConnectedToAnyNetwork()) {
                    showConnectionErrorDialog()
                } else {
                    rscViewModel.manageChildLockOptionsPressed()
                }
            }

            visibility = View.INVISIBLE
        }

        childLockIcon = fabComponent

    }

    /**
     * Creates the map-access container with a generated id so a fragment transaction can target
     * it, then hosts the "map-access" component fragment inside it as a child fragment.
     */
    private fun initMapAccess() {
        val layout = FrameLayout(requireContext())
        layout.id = View.generateViewId()
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.ALIGN_PARENT_END)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layout.layoutParams = lp
        layout.visibility = View.GONE
        mapAccessContainer = layout


        val uiComponentFragment = CommonUIComponentRegistry.getInstance().createComponent(
            arrayListOf(assetId),
            "map-access",
            ""
        ).getFragment()

        uiComponentFragment?.apply {

            // Any earlier entry under the same screen tag is popped inclusively, so repeated
            // builds do not stack copies on the child back stack.
            this@RobotStatusFragment.childFragmentManager.also { fragmentManager ->
                fragmentManager.popBackStackImmediate(
                    this.getScreenTag(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                fragmentManager.beginTransaction()
                    .add(mapAccessContainer?.id ?: 0, this, this.getScreenTag())
                    .addToBackStack(this.getScreenTag()).commit()

                // Runs the add right away instead of waiting for the next main-loop pass.
                fragmentManager.executePendingTransactions()
            }

        }
    }

    /**
     * Clears both containers before rebuilding, so calling it again replaces the details rather
     * than adding a second copy.
     */
    private fun constructRobotStatusDetails() {
        robotStatusContainer?.removeAllViews()
        statusDetailsContainer.removeAllViews()

        constructAssetInfo()
        statusDetailsContainer.addView(statusAssetInfoContainer)
        statusDetailsContainer.addView(productStatusLayout)

        robotStatusContainer?.addView(statusDetailsContainer)
    }

    /**
     * Opens the "child-lock-setting" component for this asset; without a context nothing happens.
     */
    private fun showChildLockOptions() {

        context?.let {
            CommonUIComponentRegistry.getInstance()
                .createComponent(arrayListOf(assetId), "child-lock-setting", "")
                .start(it)
        }
    }

    private fun showConnectionErrorDialog() {
        IRUtils.showMapsCustomizationConnectionErrorDialog(requireActivity())
    }

    companion object {

        /**
         * Prefix of the view model scope id built by getScopeId.
         */
        const val VIEW_MODEL_SCOPE = "RobotStatusCard"

        /**
         * Argument key read in onCreate for currentVideoSeekingTime.
         */
        private const val ANIM_PLAYBACK_TIME: String = "Video_Anim_Playback"

        @JvmStatic
        fun newInstance(assetId: String) =
            RobotStatusFragment().apply {
                this.assetId = assetId
            }
    }

    /**
     * Maps event names from the view model to component screens for this asset; any other name is
     * ignored. The first three branches do nothing without a context, while the live view branches
     * call requireContext, which throws IllegalStateException when the fragment is not attached.
     */
    private inner class ViewModelEventDelegate : UIComponentEventDelegate() {
        override fun onEvent(
            component: UIComponent?,
            didReceiveEvent: String,
            eventPayload: String
        ) {

            when (didReceiveEvent) {

                "ToMidMissionView" -> {
                    context?.let {
                        CommonUIComponentRegistry.getInstance()
                            .createComponent(arrayListOf(assetId), "time-line", "").start(it)
                    }
                }
                "ToChildLockSettings" -> showChildLockOptions()
                "ToTroubleshooting" -> {
                    context?.let {
                        CommonUIComponentRegistry.getInstance().createComponent(
                            arrayListOf(assetId),
                            "troubleshooting",
                            eventPayload
                        ).start(it)
                    }
                }
                "ToLiveViewLandscapeMode" -> {
                    // The landscape variant opens the same screen with an empty payload;
                    // "ToLiveView" passes the event payload on.
                    CommonUIComponentRegistry.getInstance().createComponent(
                        arrayListOf(assetId),
                        "home-monitoring-live-view-screen",
                        ""
                    )
                        .start(requireContext())
                }
                "ToLiveView" -> {
                    CommonUIComponentRegistry.getInstance().createComponent(
                        arrayListOf(assetId),
                        "home-monitoring-live-view-screen",
                        eventPayload
                    )
                        .start(requireContext())
                }
            }
        }
    }

    /**
     * Reacts to view model changes: a null id throws, other scopes and an unattached fragment are
     * ignored, and only a "Ready" state is applied.
     */
    private inner class RobotStatusViewStateCallback : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            changeId
                ?: throw IllegalArgumentException("RSCVM Callback -- changeId should not be null!")

            // Changes from another scope, such as a card for a different asset, are ignored.
            if (changeId.scopeId != getScopeId()) {
                return
            }

            if (!isFullyAddedToActivity) {
                mLog.d(
                    RobotStatusViewStateCallback::class.java.simpleName.take(23),
                    "Fragment is not ready for view config, ignoring!"
                )
                return
            }


            // The state is read from the view model at notification time instead of coming with
            // the callback.
            val currentState = rscViewModel.currentState()

            when (currentState.configuration) {

                "Loading" -> {
                }
                "Ready" -> {
                    syncRobotStatusDetails(currentState)
                }
                else ->
                    mLog.w(
                        RobotStatusViewStateCallback::class.java.simpleName.take(23),
                        "${currentState.configuration} is NOT a supported config"
                    )
            }
        }
    }

    /**
     * Passed to createViewModel in onActivityCreated; the completion result is ignored.
     */
    private inner class RobotStatusCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
        }
    }
}
