/*
 * Renders an info screen from InfoViewTemplateData: text fields, an optional hyperlink button, and
 * at most one media item (image, video or animation) inside a shared resource container, then
 * shows either the hero or the regular layout. The constructor inflates the layout and caches the
 * child views. populateView is the entry point and runs the text, hyperlink, media and layout
 * steps in that order, fetching strings, images, files and colors through the ResourceDelegate
 * from CommonViewConfigurations. setHyperlinkAction stores a listener that populateView reads, so
 * it must be called before populateView for the button to appear. Each populateView call empties
 * the media container before filling it again.
 */
package com.ixvetix.common.ui.view.template

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.bridge.ResourceDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.CustomVideoView
import com.ixvetix.common.ui.view.ResourceView

import java.io.File

class InfoViewTemplateV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), CustomVideoView.VideoStatusListener {

    /**
     * Constant names are lowercase so that toString() yields exactly the strings compared against
     * the layouttype field in updateLayoutVisibility.
     */
    enum class InfoScreenV2LayoutTypes {
        hero, regular
    }

    /**
     * Fallback video size used when the media metadata reports no height or width; for example, a
     * missing width and height give an aspect of 1280 / 900 ≈ 1.42.
     */
    private val DEFAULT_VIDEO_HEIGHT = 900
    private val DEFAULT_VIDEO_WIDTH = 1280
    /**
     * Generated once per instance, so every image view this template creates gets the same id; it
     * stays unique in the container because the container is emptied before an image is added.
     */
    private val IMAGE_VIEW_ID: Int = View.generateViewId()

    /**
     * Holds the most recent video view; each populateVideo call replaces it with a new instance.
     */
    private var mVideoView: CustomVideoView? = null
    private var mAnimationView: ResourceView? = null
    /**
     * Read by populateView and updateHyperlinkButton: the button is only shown when this is
     * non-null.
     */
    private var mHyperlinkAction: OnClickListener? = null

    /**
     * Holds the single image, video or animation view, and is hidden unless one of them was added.
     */
    private var mResourceContainer: FrameLayout? = null

    private var mLayoutHero: LinearLayout? = null
    private var mLayoutRegular: LinearLayout? = null

    private var mHyperlinkButton: CustomTextView? = null
    private var mHeaderText: CustomTextView? = null
    private var mBodyText: CustomTextView? = null

    private var mHeroBodyText: CustomTextView? = null
    private var mHeroHeaderText: CustomTextView? = null
    private var mHeadlineText: CustomTextView? = null

    /**
     * Inflates the template into this FrameLayout and caches child views by id; all fields stay
     * nullable, so later calls through ?. do nothing if an id is absent from the layout.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_info_view_template_v2, this)

        mResourceContainer = findViewById(R.id.resourceContainer)
        mLayoutHero = findViewById(R.id.layoutHero)
        mLayoutRegular = findViewById(R.id.layoutRegular)
        mHyperlinkButton = findViewById(R.id.hyperlinkButton)
        mHeaderText = findViewById(R.id.headingText)
        mBodyText = findViewById(R.id.body)
        mHeroBodyText = findViewById(R.id.heroBody)
        mHeroHeaderText = findViewById(R.id.headerText)
        mHeadlineText = findViewById(R.id.headlineText)
    }

    /**
     * Returns without changing anything when no ResourceDelegate is registered or screenData is
     * null. Otherwise the text is set first, then the hyperlink button, then the media, and last
     * the layout visibility.
     */
    fun populateView(screenData: InfoViewTemplateData?, assetId: String?) {
        val resourceDelegate = CommonViewConfigurations.getResourceDelegate()
        if (resourceDelegate == null || screenData == null) {
            return
        }

        populateText(screenData, assetId, resourceDelegate)

        val hyperlink = screenData.hyperlink
        // Hyperlink data alone is not enough: without an action set through setHyperlinkAction,
        // the button is hidden.
        if (hyperlink != null && mHyperlinkAction != null) {
            val buttonText = resourceDelegate.getStringResource(context, hyperlink.title, assetId)
            updateHyperlinkButton(buttonText)
        } else {
            updateHyperlinkButton(null)
        }

        // Cleared and hidden before the media step so that views from a previous populateView call
        // don't stack up; a media branch makes it visible again only after it adds a view.
        mResourceContainer?.removeAllViews()
        mResourceContainer?.isVisible = false

        // Only the first present item is shown, in the order image, video, animation; for example,
        // data with both an image and a video shows just the image.
        when {
            screenData.image != null -> {
                val screenImage = screenData.image ?: return
                val iamgeDrawable = resourceDelegate.getImageResource(context, screenImage.name)
                // If the delegate finds no image, the container stays hidden.
                if (iamgeDrawable != null) {
                    configureImage(context, iamgeDrawable, screenImage.backgroundColor)
                }
            }
            screenData.video != null -> {
                screenData.video?.let { populateVideo(it, resourceDelegate) }
            }
            screenData.animation != null -> {
                screenData.animation?.let { populateAnimation(it, resourceDelegate) }
            }
        }
        updateLayoutVisibility(screenData.layouttype)
    }

    /**
     * Each field is looked up through the delegate with the assetId. When the result is null or
     * empty, the raw field value is shown instead, and when that is also empty, the matching view
     * is hidden.
     */
    private fun populateText(screenData: InfoViewTemplateData, assetId: String?, resourceDelegate: ResourceDelegate) {
        // Initialize the text values using the passed in text data

        val headerText = resourceDelegate.getStringResource(context, screenData.header, assetId)
        if (!headerText.isNullOrEmpty()) {
            updateHeaderText(headerText)
        } else {
            updateHeaderText(screenData.header)
        }

        // The body is only looked up when its key is non-empty. The same text goes to both the
        // regular and the hero body views, so either layout can show it.
        if (!screenData.body.isNullOrEmpty()) {
            val bodyText = resourceDelegate.getStringResource(context, screenData.body, assetId)
            if (!bodyText.isNullOrEmpty()) {
                updateBodyText(bodyText)
                updateHeroBodyText(bodyText)
            } else {
                updateBodyText(screenData.body)
                updateHeroBodyText(screenData.body)
            }
        } else {
            updateBodyText(null)
            updateHeroBodyText(null)
        }

        val headLineText = resourceDelegate.getStringResource(context, screenData.headline, assetId)
        if (!headLineText.isNullOrEmpty()) {
            updateHeadlineText(headLineText)
        } else {
            updateHeadlineText(screenData.headline)
        }

        val heroHeaderText = resourceDelegate.getStringResource(context, screenData.heroheader, assetId)
        if (!heroHeaderText.isNullOrEmpty()) {
            updateHeroHeaderText(heroHeaderText)
        } else {
            updateHeroHeaderText(screenData.heroheader)
        }
    }

    /**
     * Resolves the video from a file path given by the delegate, or, failing that, from a raw
     * resource of the same name; if neither exists, nothing is added and the container stays
     * hidden.
     */
    private fun populateVideo(video: InfoViewVideo, resourceDelegate: ResourceDelegate) {
        // Initialize any videos using the passed in video data
        val filePath = resourceDelegate.getVideoResourcePath(context, video.name)
        var videoResourceLink: Uri? = null
        if (!filePath.isNullOrEmpty()) {
            val videoFile = File(filePath)
            videoResourceLink = Uri.fromFile(videoFile)
        } else {
            // getIdentifier returns 0 when no raw resource has this name, and the next check skips
            // that case.
            val resId = context.resources.getIdentifier(video.name, "raw", context.packageName)
            if (resId != 0) {
                videoResourceLink = InfoViewContent.convertVideoResIdToUri(context, resId)
            }
        }
        if (videoResourceLink != null) {
            // Sizing runs before the view is added to the container, so the layout params it sets
            // are the ones used on first layout.
            mVideoView = CustomVideoView(context)
            mVideoView?.setSource(videoResourceLink)

            configureVideoForFullScreen(videoResourceLink, loop = video.loop)

            mResourceContainer?.addView(mVideoView)
            mResourceContainer?.isVisible = true

            mVideoView?.setVideoStatusListener(this)
            mVideoView?.start()
        }
    }

    /**
     * Builds a new ResourceView and loads its JSON either from the file the delegate returns or,
     * when that is null, from the asset path animations/<name>.json.
     */
    private fun populateAnimation(animation: InfoViewAnimation, resourceDelegate: ResourceDelegate) {
        mAnimationView = ResourceView(context).apply {
            initLayout(false, true)
        }
        val fileResource = resourceDelegate.getFileResource(context, animation.name)

        try {
            if (fileResource != null) {
                mAnimationView?.setAnimationFromJson(fileResource, animation.name)
            } else {
                mAnimationView?.setAnimation("animations/${animation.name}.json")
            }
            // Called inside the try so that the view is only added to the container once loading
            // has not thrown.
            configureAnimation(context, shouldLoop = animation.loop, backgroundColor = animation.backgroundColor)
        } catch (e: Exception) {
            // a failed animation leaves the resource container empty
        }
    }

    /**
     * Compares against the enum names; a null or unknown type leaves both layouts' visibility as
     * it already was, from the inflated layout or an earlier call.
     */
    private fun updateLayoutVisibility(type: String?) {
        when (type) {
            InfoScreenV2LayoutTypes.hero.toString() -> {
                mLayoutHero?.visibility = View.VISIBLE
                mLayoutRegular?.visibility = View.GONE
            }
            InfoScreenV2LayoutTypes.regular.toString() -> {
                mLayoutHero?.visibility = View.GONE
                mLayoutRegular?.visibility = View.VISIBLE
            }
            else -> {
                // nothing to do here
            }
        }
    }

    /**
     * Attaches the listener at once but does not change visibility; the button's text and
     * visibility are only updated on the next populateView.
     */
    fun setHyperlinkAction(hyperlinkAction: OnClickListener?) {
        mHyperlinkAction = hyperlinkAction
        mHyperlinkButton?.setOnClickListener(hyperlinkAction)
    }

    /**
     * Adds a full-size, center-cropped image to the container, with an optional background color
     * resolved through the delegate using the color's name and fallback.
     */
    private fun configureImage(context: Context, image: Bitmap, backgroundColor: InfoViewColor?) {
        val imageView = ImageView(context)

        imageView.setImageBitmap(image)

        backgroundColor?.let {
            val backgroundColors = CommonViewConfigurations.getResourceDelegate()?.getColorResource(context, backgroundColor.name, backgroundColor.fallback)
            backgroundColors?.let {
                imageView.setBackgroundColor(it)
            }
        }

        imageView.id = IMAGE_VIEW_ID
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.layoutParams = params
        mResourceContainer?.addView(imageView)
        mResourceContainer?.isVisible = true
    }

    /**
     * Same as the Bitmap overload, but loads the image from a drawable resource id.
     */
    private fun configureImage(context: Context, drawableId: Int, backgroundColor: InfoViewColor?) {
        val imageView = ImageView(context)

        backgroundColor?.let {
            val backgroundColors = CommonViewConfigurations.getResourceDelegate()?.getColorResource(context, backgroundColor.name, backgroundColor.fallback)

            backgroundColors?.let {
                imageView.setBackgroundColor(it)
            }

        }

        imageView.id = IMAGE_VIEW_ID
        imageView.setImageResource(drawableId)
        val params = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.layoutParams = params

        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        mResourceContainer?.addView(imageView)
        mResourceContainer?.isVisible = true
    }

    /**
     * Sizes the video view so that the video fills the screen while keeping its aspect ratio, centered in the
     * container
     */
    private fun configureVideoForFullScreen(videoSource: Uri, loop: Boolean) {
        // Wider example: a 1080x1920 portrait display has aspect 0.5625, and a 1280x900 video has
        // aspect ≈1.422. The view therefore gets height 1920 and width 1920 × 1.422 ≈ 2730,
        // centered, with the sides overflowing the screen.
        mVideoView?.let {
            val windowWidth = ViewUtils.getDisplayWidth(context)
            val windowHeight = ViewUtils.getDisplayHeight(context)

            val originScreenWidth = windowWidth.toFloat()
            val originScreenHeight = windowHeight.toFloat()

            // Reads the video's dimensions from the source itself; a missing value falls back to
            // the default size.
            val mediaMetadata = MediaMetadataRetriever()
            mediaMetadata.setDataSource(context, videoSource)
            val heightStr = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val widthStr = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            mediaMetadata.release()
            val videoWidth = widthStr?.toFloat() ?: DEFAULT_VIDEO_WIDTH.toFloat()
            val videoHeight = heightStr?.toFloat() ?: DEFAULT_VIDEO_HEIGHT.toFloat()

            val originAspect = originScreenWidth / originScreenHeight
            // A zero height would make the aspect infinite, so in that case the layout params are
            // left unchanged.
            if (videoHeight != 0.0f) {
                val videoAspect = videoWidth / videoHeight

                if (videoAspect > originAspect) {
                    //the video is wider than the screen, so we will match on height
                    val multiplier: Float = originScreenHeight * videoAspect
                    mVideoView?.let { video ->
                        val layoutParams = LayoutParams(multiplier.toInt(), originScreenHeight.toInt())
                        layoutParams.gravity = Gravity.CENTER
                        video.layoutParams = layoutParams
                    }
                } else {
                    //the video is narrower than the screen, so we will match on width
                    val multiplier: Float = originScreenWidth / videoAspect
                    // Narrower example: a 1920x1080 landscape display has aspect ≈1.778, and a
                    // 720x1280 video has aspect 0.5625. The height becomes 1920 / 0.5625 ≈ 3413
                    // while the width matches the parent, so the top and bottom overflow.
                    mVideoView?.let { video ->
                        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, multiplier.toInt())
                        layoutParams.gravity = Gravity.CENTER
                        video.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * This view registers itself as the video's status listener but ignores errors, so a failing
     * video view stays in the visible container.
     */
    override fun onVideoError(what: Int, extra: Int) {
        //no-op
    }

    override fun onVideoStatusChanged(status: CustomVideoView.VideoStatus) {
        //no-op
    }

    /**
     * Applies the optional background color, looping and scaling to mAnimationView, adds it to the
     * container and only then starts playback. FIT_XY stretches the animation to the view's
     * bounds, ignoring its aspect ratio.
     */
    private fun configureAnimation(context: Context, shouldLoop: Boolean, backgroundColor: InfoViewColor?) {
        mAnimationView?.let { animation ->
            backgroundColor?.let {
                val backgroundColors = CommonViewConfigurations.getResourceDelegate()?.getColorResource(context, backgroundColor.name, backgroundColor.fallback)
                backgroundColors?.let { color ->
                    animation.setBackgroundColor(color)
                }
            }
            // a repeat count of -1 repeats forever
            animation.setAnimationConfig(if (shouldLoop) -1 else 0, 1)
            animation.adjustViewBounds = true
            animation.scaleType = ImageView.ScaleType.FIT_XY
            mResourceContainer?.addView(animation)
            mResourceContainer?.isVisible = true
            animation.play()
        }
    }

    /**
     * Reassigns the stored listener every time and passes whether the text is non-empty to
     * visibleOrGone; a null or empty text, as in the no-hyperlink case of populateView, passes
     * false.
     */
    private fun updateHyperlinkButton(hyperlinkText: String?) {
        mHyperlinkButton?.apply {
            text = hyperlinkText
            setOnClickListener(mHyperlinkAction)
            visibleOrGone(!TextUtils.isEmpty(hyperlinkText))
        }
    }

    /**
     * Null or empty content hides the view but keeps its previous text; the body, hero body,
     * headline and hero header updaters below follow the same pattern.
     */
    private fun updateHeaderText(headingContent: CharSequence?) {
        if (!TextUtils.isEmpty(headingContent)) {
            mHeaderText?.text = headingContent
            mHeaderText?.visibility = View.VISIBLE
        } else {
            mHeaderText?.visibility = View.GONE
        }
    }

    private fun updateBodyText(bodyText: CharSequence?) {
        if (!TextUtils.isEmpty(bodyText)) {
            mBodyText?.text = bodyText
            mBodyText?.visibility = View.VISIBLE
        } else {
            mBodyText?.visibility = View.GONE
        }
    }

    private fun updateHeroBodyText(bodyText: CharSequence?) {
        if (!TextUtils.isEmpty(bodyText)) {
            mHeroBodyText?.text = bodyText
            mHeroBodyText?.visibility = View.VISIBLE
        } else {
            mHeroBodyText?.visibility = View.GONE
        }
    }

    private fun updateHeadlineText(headlineContent: CharSequence?) {
        if (!TextUtils.isEmpty(headlineContent)) {
            mHeadlineText?.text = headlineContent
            mHeadlineText?.visibility = View.VISIBLE
        } else {
            mHeadlineText?.visibility = View.GONE
        }
    }

    private fun updateHeroHeaderText(headerContent: CharSequence?) {
        if (!TextUtils.isEmpty(headerContent)) {
            mHeroHeaderText?.text = headerContent
            mHeroHeaderText?.visibility = View.VISIBLE
        } else {
            mHeroHeaderText?.visibility = View.GONE
        }
    }
}
