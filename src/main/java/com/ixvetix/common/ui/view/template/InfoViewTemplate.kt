package com.ixvetix.common.ui.view.template

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.CustomVideoView
import com.ixvetix.common.ui.view.ResourceView
import java.io.File

/**
 * An info screen: an image, video or animation, a heading, a body and an optional hyperlink,
 * stacked in that order. The texts and media are filled from [InfoViewTemplateData] through the
 * resource delegate, or from an [InfoViewContent].
 */
open class InfoViewTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var hyperlinkAction: OnClickListener? = null
    private val resourceContainer: FrameLayout
    private val headingText: CustomTextView
    private val bodyText: CustomTextView
    private val hyperlinkButton: CustomTextView
    private val replayButton: View

    init {
        LayoutInflater.from(context).inflate(getContainerLayoutResource(), this)
        resourceContainer = findViewById(R.id.resourceContainer)
        headingText = findViewById(R.id.headingText)
        bodyText = findViewById(R.id.bodyText)
        hyperlinkButton = findViewById(R.id.hyperlinkButton)
        replayButton = findViewById(R.id.replayButton)
        stackContent()
        TextViewCompat.setTextAppearance(headingText, R.style.TextStyle_Heading2)
        TextViewCompat.setTextAppearance(bodyText, R.style.TextStyle_Body_Light)
        TextViewCompat.setTextAppearance(hyperlinkButton, R.style.TextStyle_Body_Heavy)
        replayButton.visibility = View.GONE
        setTexts(null, null)
        updateHyperlink(null)
    }

    /**
     * The layout that holds the template's views; subclasses may give one with more views.
     */
    @LayoutRes
    open fun getContainerLayoutResource(): Int = R.layout.layout_info_view_template_1

    private fun stackContent() {
        val root = getChildAt(0) as ViewGroup
        val margin = resources.getDimensionPixelSize(R.dimen.normal_margin)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(margin, 0, margin, margin)
        }
        for (id in intArrayOf(R.id.resourceContainer, R.id.headingText, R.id.bodyText, R.id.contentLayout, R.id.hyperlinkButton)) {
            val view = root.findViewById<View>(id) ?: continue
            (view.parent as ViewGroup).removeView(view)
            column.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = if (id == R.id.resourceContainer) 0 else margin / 2
            })
        }
        // The column scrolls where the space for it is shorter than its content.
        root.addView(NestedScrollView(context).apply { addView(column) }, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Texts are looked up as resource keys first; a key without a value is shown as it is.
     */
    open fun populateView(screenData: InfoViewTemplateData?, assetId: String?) {
        screenData ?: return
        val delegate = CommonViewConfigurations.resourceDelegate
        fun text(key: String?) = key?.let { delegate?.getStringResource(context, it, assetId) }?.takeIf { it.isNotEmpty() } ?: key
        setTexts(text(screenData.header), text(screenData.body))
        updateHyperlink(screenData.hyperlink?.takeIf { hyperlinkAction != null }?.let { text(it.title) })
        resourceContainer.removeAllViews()
        resourceContainer.visibility = View.GONE
        when {
            screenData.image != null -> delegate?.getImageResource(context, screenData.image.name)?.let { bitmap ->
                addImage(ImageView(context).apply { setImageBitmap(bitmap) })
            }
            screenData.video != null -> {
                val path = delegate?.getVideoResourcePath(context, screenData.video.name)
                val uri = if (!path.isNullOrEmpty()) Uri.fromFile(File(path)) else
                    context.resources.getIdentifier(screenData.video.name, "raw", context.packageName)
                        .takeIf { it != 0 }?.let { InfoViewContent.convertVideoResIdToUri(context, it) }
                uri?.let { addVideo(it, screenData.video.loop) }
            }
            screenData.animation != null -> {
                val animation = screenData.animation
                val view = ResourceView(context).apply { initLayout() }
                try {
                    val json = delegate?.getFileResource(context, animation.name)
                    if (json != null) view.setAnimationFromJson(json, animation.name)
                    else view.setAnimation("animations/${animation.name}.json")
                    view.setAnimationConfig(if (animation.loop) -1 else 0, 1)
                    addResource(view)
                    view.play()
                } catch (e: IllegalArgumentException) {
                    // an unknown animation leaves the resource area empty
                }
            }
        }
    }

    /**
     * Fills the template from the content, as [create] does.
     */
    fun init(context: Context, content: InfoViewContent) {
        setTexts(content.header, content.body)
        updateHyperlink(content.hyperLinkText)
        resourceContainer.removeAllViews()
        resourceContainer.visibility = View.GONE
        content.videoUri?.let { addVideo(it, content.loop) }
            ?: content.imageId?.let { addImage(ImageView(context).apply { setImageResource(it) }) }
            ?: content.imageName?.let { name ->
                addImage(ImageView(context).apply {
                    setImageBitmap(CommonViewConfigurations.resourceDelegate?.getImageResource(context, name))
                })
            }
    }

    private fun setTexts(header: CharSequence?, body: CharSequence?) {
        headingText.text = header
        headingText.visibleOrGone(!header.isNullOrEmpty())
        bodyText.text = body
        bodyText.visibleOrGone(!body.isNullOrEmpty())
    }

    private fun addImage(image: ImageView) {
        image.id = IMAGE_VIEW_ID
        image.adjustViewBounds = true
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        addResource(image)
    }

    private fun addVideo(uri: Uri, loop: Boolean) {
        val video = CustomVideoView(context)
        video.setSource(uri)
        video.setLooping(loop)
        resourceContainer.addView(video, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, video.scaledVideoHeight))
        resourceContainer.visibility = View.VISIBLE
        video.start()
    }

    private fun addResource(view: View) {
        resourceContainer.addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        resourceContainer.visibility = View.VISIBLE
    }

    private fun updateHyperlink(text: String?) {
        hyperlinkButton.text = text
        hyperlinkButton.setOnClickListener(hyperlinkAction)
        hyperlinkButton.visibleOrGone(!text.isNullOrEmpty())
    }

    /**
     * The hyperlink shows only once an action is set; set it before [populateView].
     */
    fun setHyperlinkAction(action: OnClickListener?) {
        hyperlinkAction = action
        hyperlinkButton.setOnClickListener(action)
    }

    fun setHeaderVisibility(visibility: Int) {
        headingText.visibility = visibility
    }

    companion object {
        /**
         * The id of the image view that shows the template's image.
         */
        @JvmField
        val IMAGE_VIEW_ID: Int = View.generateViewId()

        @JvmStatic
        fun create(context: Context, content: InfoViewContent): InfoViewTemplate =
            InfoViewTemplate(context).apply { init(context, content) }
    }
}
