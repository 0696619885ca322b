package com.ixvetix.home.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvetix.common.ui.extensions.deepEqualTo
import com.ixvetix.common.ui.extensions.measureSelf
import com.ixvetix.common.ui.extensions.screenWidth
import com.ixvetix.core.AssetStatusComponentVisualMedia
import com.ixvetix.core.StatusAnimationSequenceDescriptor
import com.ixvetix.core.StatusAnimationTransformDescriptor
import com.ixvetix.core.StatusVisualMediaDescriptor
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.animation.GraphicLoader
import com.ixvetix.home.extensions.executeTaggedAsyncTask
import kotlinx.coroutines.MainScope
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class BaseStatusAnimationView(context: Context) : FrameLayout(context) {

  private val backgroundAnimation: ImageView
  private val foregroundAnimation: ImageView
  private val backgroundImage: ImageView
  private val foregroundImage: ImageView

  internal var activeVisualMediaDescriptors = ArrayList<StatusVisualMediaDescriptor>()
  internal var animatingVisualMediaDescriptor: StatusVisualMediaDescriptor? = null
  internal var nextVisualMediaDescriptors: ArrayList<StatusVisualMediaDescriptor>? = null
  internal var activeVisualMediaAnimatorSet: AnimatorSet? = null
  internal var validTaskTags = HashSet<String>()
  private var isDetached = false
  internal val fullOpacity = 1f

  init {
    FrameLayout.inflate(context, R.layout.base_status_animation_container, this)
    backgroundAnimation = findViewById(R.id.backgroundAnimation)
    foregroundAnimation = findViewById(R.id.foregroundAnimation)
    backgroundImage = findViewById(R.id.backgroundImage)
    foregroundImage = findViewById(R.id.foregroundImage)
  }

  fun update(component: AssetStatusComponentVisualMedia) {
    updateVisualMediaViews(component.mediaDescriptors)
  }

  internal fun updateVisualMediaViews(visualMediaDescriptors: ArrayList<StatusVisualMediaDescriptor>?) {
    if (visualMediaDescriptors == null) {
      Log.v("BaseStatusAnimationView", "updateVisualMedia: descriptor is null")
      return
    }

    if (activeVisualMediaDescriptors.deepEqualTo(visualMediaDescriptors)) {
      Log.v("BaseStatusAnimationView", "updateVisualMedia: descriptor is already active")
      return
    }

    // If we're in the middle of a finite animation, stash these for later instead of doing
    // update immediately.
    if (animatingVisualMediaDescriptor?.loopCount?.toInt() == 1) {
      // A newer update replaces any list already waiting. It is picked up only when the current
      // descriptor's completion runs.
      nextVisualMediaDescriptors = visualMediaDescriptors
      return
    }

    // The caller's list is kept by reference, so the flush at the end of the sequence empties the
    // caller's list as well.
    activeVisualMediaDescriptors = visualMediaDescriptors

    // Captured by the local function and advanced only from completion, so descriptors play
    // strictly one after another.
    var animationIndex = 0
    fun showDescriptor(descriptor: StatusVisualMediaDescriptor) {
      updateVisualMediaViews(descriptor) {
        val newAnimation = nextVisualMediaDescriptors

        // If we've got a new animation waiting when the previous one finishes, immediately
        // start the next animation.
        if (newAnimation != null) {
          nextVisualMediaDescriptors = null
          updateVisualMediaViews(newAnimation)
        } else {

          // If we've reached the last animation in the queue, then flush it.  If there are
          // more animations waiting to be played, then manually iterate the index and
          // schedule the next animation
          animationIndex++
          if (animationIndex < visualMediaDescriptors.size) {
            showDescriptor(visualMediaDescriptors[animationIndex])
          } else {
            // Emptying the active list lets an identical later update pass the equality check
            // above and play again.
            activeVisualMediaDescriptors.clear()
            visualMediaDescriptors.clear()
          }
        }
      }
    }

    if (visualMediaDescriptors.size > 0) {
      val descriptor = visualMediaDescriptors.first()

      // If the current animation is not animated then, we might not be cancelling any
      // previous animations which could cause the async task to update the view in the foreground.
      // In order to prevent this issue from coming up then simply clear the cached tags for
      // the existing animation descriptor so we don't update the UI later
      if (!isVisualMediaAnimated(descriptor)) {
        validTaskTags.clear()
      }

      showDescriptor(descriptor)
    }
  }

  private fun updateVisualMediaViews(
    descriptor: StatusVisualMediaDescriptor,
    completion: () -> Unit
  ) {
    // Grab the current context, needed to do measuring below and bail out if we don't have one
    val context = context ?: return

    // Mark a new animation being added
    val taskTag = Calendar.getInstance().timeInMillis.toString()
    // Tags are millisecond timestamps, so two descriptors started in the same millisecond share
    // one tag, and removing it for one invalidates the other.
    this.validTaskTags.add(taskTag)

    // Kick off the loading of the visual media, supplying our completion block
    loadVisualMedia(descriptor, taskTag) {
      // Make sure this view is still relevant.  A view might be re-loaded and remove an existing
      // view from the view hierarchy which may cause the async task to return and add back to the
      // hierarchy in the background.
      if (!this.validTaskTags.contains(taskTag)) {
        // Completion still runs so the sequence advances or a queued update starts.
        this.activeVisualMediaAnimatorSet = null
        this.animatingVisualMediaDescriptor = null
        completion()
        return@loadVisualMedia
      }

      descriptor.backgroundImage?.let { backgroundRef ->
        with(backgroundImage) {
          // Measuring to a screen-width square gives the decode size for the bitmap.
          measureSelf(context.screenWidth, context.screenWidth)
          loadImageByResource(
            this,
            backgroundRef.id,
            measuredWidth,
            measuredHeight,
            taskTag
          )
        }
      } ?: run {
        resetImageView(backgroundImage)
      }

      // Bring the foreground image to the front so it stays above the background
      foregroundImage.bringToFront()

      // Update the dynamic image for the foreground, scaled to the desired size
      descriptor.foregroundImage?.let { foregroundRef ->
        with(foregroundImage) {
          measureSelf(context.screenWidth, context.screenWidth)
          loadImageByResource(
            this,
            foregroundRef.id,
            measuredWidth,
            measuredHeight,
            taskTag
          )
        }
      } ?: run {
        resetImageView(foregroundImage)
      }

      // Start the prepared animator set, restarting it until the descriptor's loop count is reached
      activeVisualMediaAnimatorSet?.let { animatorSet ->

        // Number of completed passes through the animator set
        var loopCount = 0

        // The set may carry a listener from an earlier call, which would fire a stale completion.
        animatorSet.removeAllListeners()
        animatorSet.addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {}

          override fun onAnimationEnd(animation: Animator) {
            // The set replays while completed passes are below the float loop count. With 2.5, it
            // plays three times (1 < 2.5, 2 < 2.5, then 3 stops). With 0 or 1, it plays once.
            loopCount++
            if (loopCount.toFloat() < descriptor.loopCount) {
              animatorSet.start()
            } else {
              // Listeners are dropped first so end() and cancel() cannot call back into this
              // handler.
              animatorSet.removeAllListeners()
              animatorSet.end()
              animatorSet.cancel()

              // Any image load still pending for this descriptor is dropped once its tag is gone.
              this@BaseStatusAnimationView.validTaskTags.remove(taskTag)
              this@BaseStatusAnimationView.activeVisualMediaAnimatorSet = null
              this@BaseStatusAnimationView.animatingVisualMediaDescriptor = null
              completion()
            }
          }

          override fun onAnimationCancel(animation: Animator) {}

          override fun onAnimationStart(animation: Animator) {}

        })

        // Completion is only reached through this listener or the stale-tag path. A descriptor
        // without an animator set (static media) leaves the sequence parked on it.
        animatorSet.start()
      }
    }
  }

  private fun loadVisualMedia(
    descriptor: StatusVisualMediaDescriptor,
    taskTag: String? = null,
    completion: () -> Unit
  ) {
    if (isVisualMediaAnimated(descriptor)) {

      // Clean up previous views
      resetAnimationViews()

      // Set before loading starts so updates arriving during the async load are already deferred
      // for a loop count of 1.
      animatingVisualMediaDescriptor = descriptor

      // Update the dynamic animation for the background on the lowest level in the view
      // hierarchy if a descriptor is provided
      loadAnimation(
        backgroundAnimation,
        descriptor.backgroundAnimationSequence,
        descriptor.backgroundAnimationTransform,
        taskTag
      ) { backgroundAnimators ->

        // Update the dynamic animation for the foreground on the highest level in the view
        // hierarchy if a descriptor is provided
        loadAnimation(
          foregroundAnimation,
          descriptor.foregroundAnimationSequence,
          descriptor.foregroundAnimationTransform,
          taskTag
        ) { foregroundAnimators ->

          // If this task has been invalidated in the meantime, we don't need to do anything else
          if (!this.validTaskTags.contains(taskTag)) {
            // The empty result then reaches the tag check in the caller, which takes the stale
            // path.
            completion()
            return@loadAnimation
          }

          // Update the active animator based on the descriptor duration.
          activeVisualMediaAnimatorSet = AnimatorSet().apply {
            playTogether(backgroundAnimators.plus(foregroundAnimators))
            // AnimatorSet applies this duration to every child, overriding the transform
            // durations. The seconds value is scaled before truncation, e.g. 2.5 becomes 2500 ms.
            duration = (descriptor.duration * 1000).toLong()
          }

          completion()
        }
      }
    } else {

      // If we've got a new, static configuration, just remove animation views and invoke completion
      animatingVisualMediaDescriptor = null
      resetAnimationViews()
      completion()
    }
  }

  private fun loadImageByResource(
    imageView: ImageView?,
    imageId: String,
    desiredWidth: Int,
    desiredHeight: Int,
    taskTag: String? = null
  ) {
    // Resource names are lowercased, e.g. id "Dock" becomes "anim_frame_dock".
    val imageResource = "anim_frame_${imageId.lowercase(Locale.ROOT)}"
    val context = context ?: return
    val screenWidth = context.screenWidth
    val defaultSize = context.resources.getDimensionPixelOffset(R.dimen.toolbar_collapsed_height)

    MainScope().executeTaggedAsyncTask<Bitmap?>(
      asyncOperation = { _ ->
        with(context) {
          DynamicResourcesUtils.getImage(
            this,
            DynamicResourcesUtils.getImageResource(this, imageResource),
            desiredWidth,
            desiredHeight
          )
        }
      },
      completion = { bitmap, taskTag ->
        if (bitmap != null && !isDetached && this.validTaskTags.contains(taskTag)) {
          Handler(Looper.getMainLooper()).post {

            resetImageView(imageView)

            imageView?.apply {
              visibility = ImageView.VISIBLE
              // The bitmap goes in as background, which resetImageView also clears.
              background = BitmapDrawable(context.resources, bitmap)
              alpha = fullOpacity
            }
          }
        }
      },
      taskTag = taskTag
    )
  }

  private fun loadAnimation(
    imageView: ImageView?,
    animationDescriptor: StatusAnimationSequenceDescriptor?,
    transformDescriptor: StatusAnimationTransformDescriptor?,
    taskTag: String? = null,
    completion: (animatorSet: ArrayList<Animator>) -> Unit
  ) {
    // If we don't have an animation or transform for the layer, just clear the animation
    // and exit
    if (animationDescriptor == null && transformDescriptor == null) {
      // A layer with neither sequence nor transform contributes no animators, so the set plays
      // only the other layer.
      imageView?.apply {
        clearAnimation()
        animation = null
        background = null
      }

      completion(ArrayList())
      return
    }

    MainScope().executeTaggedAsyncTask<AnimationDrawable?>(
      asyncOperation = { _ ->
        var animation: AnimationDrawable? = null
        context?.run {
          imageView?.let { view ->
            view.measureSelf(screenWidth, screenWidth)
            animationDescriptor?.let {
              animation = GraphicLoader.getRobotAnimationDrawable(
                this,
                it.sequence,
                it.duration.toInt(),
                it.loopCount.toInt() != 0,
                view.measuredWidth,
                view.measuredHeight,
                2
              )
            }
          }
        }

        animation
      },
      completion = { animation, taskTag ->
        if (!isDetached) {
          // An empty list keeps the caller's chain moving while adding nothing to play.
          if (!this.validTaskTags.contains(taskTag)) {
            completion(ArrayList())
            return@executeTaggedAsyncTask
          }

          Handler(Looper.getMainLooper()).post {

            // Update the image view image source
            resetImageView(imageView)

            val animators = ArrayList<Animator>()

            imageView?.apply {

              // Margins are reset and the view centred so the transform's margin offsets start
              // from the centre.
              val layoutParams = this.layoutParams as FrameLayout.LayoutParams
              layoutParams.setMargins(0, 0, 0, 0)
              layoutParams.gravity = Gravity.CENTER
              setLayoutParams(layoutParams)

              visibility = ImageView.VISIBLE
              background = animation
              scaleType = ImageView.ScaleType.CENTER_INSIDE

              alpha = fullOpacity

              // Start the frame animation drawable when the animator starts
              val animator = ObjectAnimator().apply {
                setTarget(imageView)
                // The values only carry timing. The animator exists so the frame drawable starts
                // together with the rest of the set.
                setFloatValues(0f, 100f)
                addListener(object : Animator.AnimatorListener {
                  override fun onAnimationRepeat(animation: Animator) {}

                  override fun onAnimationEnd(animation: Animator) {}

                  override fun onAnimationCancel(animation: Animator) {}

                  override fun onAnimationStart(animation: Animator) {
                    ((target as? ImageView)?.background as? AnimationDrawable)?.start()
                  }
                })
              }

              transformDescriptor?.let {
                // Add the transform animation if one is provided
                animators.add(createTransitionAnimator(this, it))
              }

              animators.add(animator)
            }

            completion(animators)
          }
        } else {
          completion(ArrayList())
        }
      },
      taskTag = taskTag
    )
  }

  internal fun createTransitionAnimator(
    targetView: ImageView,
    animationDescriptor: StatusAnimationTransformDescriptor
  ): ValueAnimator {
    val animator = ValueAnimator.ofInt(0, 100)
    animator.apply {
      interpolator = AccelerateDecelerateInterpolator()
      duration = (animationDescriptor.duration * 1000).toLong()
      // The loop count is rounded: 2.6 gives three passes (repeatCount 2), and anything below 1.5
      // plays once.
      if (animationDescriptor.loopCount.roundToInt() > 1) {
        repeatCount = animationDescriptor.loopCount.roundToInt() - 1
        repeatMode = ValueAnimator.RESTART
      }
    }

    // Measure the view to make sure the layout is loaded
    targetView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

    // Calculate the target offsets from the measured size
    val height = targetView.measuredHeight
    val width = targetView.measuredWidth
    // This is the offset reached at 100 percent, since the update below scales from zero. For
    // example, width 200, translateToX 0.25 and scrollX 0 give 50 px, so x is 25 at the halfway
    // point.
    val offsetXFrom = targetView.scrollX + width * animationDescriptor.translateToX
    val offsetYFrom = targetView.scrollY + height * animationDescriptor.translateToY
    animator.addUpdateListener { valueAnimator ->

      // Calculate the offsets
      val percent = valueAnimator.animatedValue as Int
      // Linear in the already interpolated percent, e.g. fromAlpha 0, toAlpha 1, percent 25 gives
      // 0.25.
      val alpha = animationDescriptor.fromAlpha + (
        (animationDescriptor.toAlpha - animationDescriptor.fromAlpha).toFloat() *
        percent.toFloat() / 100f
        )

      val x = (offsetXFrom * percent.toFloat() / 100f).toInt()
      val y = (offsetYFrom * percent.toFloat() / 100f).toInt()

      targetView.alpha = alpha
      val layoutParams = targetView.layoutParams as FrameLayout.LayoutParams
      // Opposite margins shift the view inside the FrameLayout without changing its laid-out size.
      layoutParams.topMargin = y
      layoutParams.bottomMargin = -y
      layoutParams.leftMargin = x
      layoutParams.rightMargin = -x
      targetView.layoutParams = layoutParams
    }

    return animator
  }

  private fun resetAnimationViews() {
    activeVisualMediaAnimatorSet?.apply {
      removeAllListeners()
      end()
      cancel()
    }
    activeVisualMediaAnimatorSet = null

    resetImageView(backgroundAnimation)
    resetImageView(foregroundAnimation)
  }

  internal fun resetImageView(imageView: ImageView?) {
    imageView?.apply {
      setImageDrawable(null)
      setImageResource(0)
      background = null
      // Hidden until a later load sets the view visible again.
      visibility = View.GONE
      invalidate()
    }
  }

  private fun isVisualMediaAnimated(descriptor: StatusVisualMediaDescriptor): Boolean {
    return descriptor.backgroundAnimationSequence != null ||
      descriptor.backgroundAnimationTransform != null ||
      descriptor.foregroundAnimationSequence != null ||
      descriptor.foregroundAnimationTransform != null
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Never reset, so every later async result for this view is ignored.
    isDetached = true
  }
}
