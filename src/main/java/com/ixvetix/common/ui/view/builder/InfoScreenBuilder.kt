/*
 * Collects info-screen content through a chained Builder and turns it into either an
 * InfoScreenView with build() or an InfoScreenViewV2 with buildViewV2(). Setters only store values
 * on the Builder. No view is touched until a build method runs, which creates a fresh view and
 * applies every non-null value, so one Builder can be built more than once. context() must be
 * called before either build method because context is lateinit. Buttons become a vertical footer
 * of ButtonComponents whose clicks report the button's uuid to the OnButtonCallback, and the
 * optional cancel image reports taps to the OnDismissListener.
 */
package com.ixvetix.common.ui.view.builder

import android.content.Context
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.InfoScreenView
import com.ixvetix.common.ui.view.InfoScreenViewV2

/**
 * Takes a snapshot of a Builder's values at construction. The buttons are copied into a new list,
 * so buttons added to the Builder afterwards don't appear here, and the two callbacks start as
 * null.
 */
class InfoScreenBuilder private constructor(builder: Builder) {
    private val context: Context = builder.context
    internal var headingText: String? = builder.headingText
    internal var bodyText: CharSequence? = builder.bodyText
    internal var imageId: Int? = builder.imageId
    internal var cancelImageId: Int? = builder.cancelImageId
    internal var animationId: Int? = builder.animationId
    internal var videoId: Int? = builder.videoId
    private var loopPlayback: Boolean? = builder.loopPlayback
    private var hideReplayButton: Boolean? = builder.hideReplayButton
    internal var handleButtonClick: OnButtonCallback? = null
    internal var onDismissListener: OnDismissListener? = null
    internal var buttons: ArrayList<Builder.Button> = ArrayList()
    internal var headerText: String? = builder.headerText


    init {
        buttons.addAll(builder.buttons)
    }

    class Builder {

        /**
         * One footer button. uuid is passed back to OnButtonCallback on click, title serves as
         * both label and content description, and style is a theme overlay applied through
         * ContextThemeWrapper. Nothing checks that uuids are unique, so two buttons with the same
         * uuid can't be told apart in the callback.
         */
        data class Button(
            val uuid: Int,
            val title: String,
            @StyleRes val style: Int
        )

        /**
         * Must be set via context() before build() or buildViewV2(); reading it while unset throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var context: Context

        internal var headingText: String? = null

        internal var bodyText: CharSequence? = null

        internal var imageId: Int? = null

        internal var cancelImageId: Int? = null

        internal var animationId: Int? = null

        internal var videoId: Int? = null

        /**
         * Both video() and animation() write this field and hideReplayButton, so whichever of them
         * is called last sets the flags for both media. Null means neither was called.
         */
        internal var loopPlayback: Boolean? = null

        internal var hideReplayButton: Boolean? = null

        internal var handleButtonClick: OnButtonCallback? = null

        internal var onDismissListener: OnDismissListener? = null

        internal var buttons: ArrayList<Button> = ArrayList()

        internal var headerText: String? = null

        internal var v2LayoutType: InfoScreenViewV2LayoutType? = null

        fun context(context: Context) = apply {
            this.context = context
        }

        fun headingText(headingText: String?) = apply {
            this.headingText = headingText
        }

        fun bodyText(bodyText: CharSequence?) = apply {
            this.bodyText = bodyText
        }

        fun headerText(headerText: String?) = apply {
            this.headerText = headerText
        }

        /**
         * Defaults differ from animation(): a video doesn't loop unless asked, while an animation
         * loops by default.
         */
        fun video(videoId: Int, loopPlayback: Boolean = false, hideReplayButton: Boolean = true) = apply {
            this.videoId = videoId
            this.loopPlayback = loopPlayback
            this.hideReplayButton = hideReplayButton
        }

        fun image(imageId: Int) = apply {
            this.imageId = imageId
        }

        fun cancelImage(cancelImageId: Int) = apply {
            this.cancelImageId = cancelImageId
        }

        fun animation(animationId: Int, loopPlayback: Boolean = true, hideReplayButton: Boolean = true) = apply {
            this.animationId = animationId
            this.loopPlayback = loopPlayback
            this.hideReplayButton = hideReplayButton
        }

        fun setInfoScreenViewV2LayoutType(viewType: InfoScreenViewV2LayoutType) = apply {
            this.v2LayoutType = viewType
        }

        /**
         * Buttons appear in the footer in the order these add calls were made, whatever their
         * kind; the style is the only difference between the three add methods.
         */
        fun addPrimaryButtonTitleText(
            uuid: Int,
            titleText: String
        ) = apply {
            buttons.add(Button(uuid, titleText, R.style.ButtonComponentStyle_Primary))
        }

        fun addSecondaryButtonTitleText(
            uuid: Int,
            titleText: String
        ) = apply {
            buttons.add(Button(uuid, titleText, R.style.ButtonComponentStyle_Secondary))
        }

        fun addTertiaryButtonTitleText(
            uuid: Int,
            titleText: String
        ) = apply {
            buttons.add(Button(uuid, titleText, R.style.ButtonComponentStyle_Tertiary))
        }

        fun setButtonHandler(handleButtonClick: OnButtonCallback) = apply {
            this.handleButtonClick = handleButtonClick
        }

        fun setOnDismissListener(listener: OnDismissListener) = apply {
            this.onDismissListener = listener
        }

        /**
         * Applies stored values in a fixed order: texts, animation, image, video, button footer,
         * then the cancel image. Animation, image and video are each passed on whenever set, so
         * setting more than one hands all of them to the view.
         */
        fun build(): InfoScreenView {
            val infoScreenView = InfoScreenView(context)
            headingText?.also { str ->
                infoScreenView.setHeadingText(str)
            }
            bodyText?.also { str ->
                infoScreenView.setBodyText(str)
            }
            // Example: animation(id) alone leaves loopPlayback true, so null is passed.
            // animation(id, false), or a later video(v) with its default, leaves it false, so 0 is
            // passed.
            animationId?.also { id ->
                // An animation that doesn't loop plays once.
                infoScreenView.setAnimationId(id, if (loopPlayback == false) 0 else null, hideReplayButton ?: true)
            }
            imageId?.also { id ->
                infoScreenView.setImageId(id)
            }
            videoId?.also { id ->
                infoScreenView.setVideoId(id, loopPlayback ?: false, hideReplayButton ?: true)
            }
            // With no buttons, no footer is added at all.
            if (buttons.size > 0) {
                val footerView = LinearLayout(infoScreenView.context)
                footerView.orientation = LinearLayout.VERTICAL
                footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                for (button in buttons) {
                    footerView.addView(buttonComponent(button, footerView.context))
                }
                infoScreenView.addFooter(footerView)
            }
            // Only build() adds the cancel image; buildViewV2() ignores cancelImageId.
            cancelImageId?.also { id ->
                infoScreenView.addCancelImage(buildCancelImageView(id, infoScreenView))
            }
            return infoScreenView
        }

        /**
         * Which texts are applied depends on v2LayoutType. Regular applies headingText and
         * bodyText. Hero applies headerText and shows headingText as the headline, dropping
         * bodyText. Any other value, including the default null and InfoScreenV2LayoutTypeInvalid,
         * logs an error and sets no text, yet the view is still built and returned.
         */
        fun buildViewV2(): InfoScreenViewV2 {
            val infoScreenViewV2 = InfoScreenViewV2(context)
            when(v2LayoutType) {
                InfoScreenViewV2LayoutType.InfoScreenV2LayoutTypeRegular ->
                    {
                        headingText?.also { str ->
                            infoScreenViewV2.setHeadingText(str)
                        }
                        bodyText?.also { str ->
                            infoScreenViewV2.setBodyText(str)
                        }
                    }
                InfoScreenViewV2LayoutType.InfoScreenV2LayoutTypeHero ->
                    {
                        headerText?.also { str ->
                            infoScreenViewV2.setHeaderText(str)
                        }
                        headingText?.also { str ->
                            infoScreenViewV2.setHeadLineText(str)
                        }
                    }
                else -> Log.e("InfoScreenViewV2", "Layout type is not correct!")
            }
            infoScreenViewV2.updateLayoutVisibility(v2LayoutType)

            animationId?.also { id ->
                // An animation that doesn't loop plays once.
                infoScreenViewV2.setAnimationId(id, if (loopPlayback == false) 0 else null, hideReplayButton ?: true)
            }
            imageId?.also { id ->
                infoScreenViewV2.setImageId(id)
            }
            videoId?.also { id ->
                infoScreenViewV2.setVideoId(id, loopPlayback ?: false, hideReplayButton ?: true)
            }
            if (buttons.size > 0) {
                val footerView = LinearLayout(infoScreenViewV2.context)
                footerView.orientation = LinearLayout.VERTICAL
                footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                for (button in buttons) {
                    footerView.addView(buttonComponent(button, footerView.context))
                }
                infoScreenViewV2.addFooter(footerView)
            }
            return infoScreenViewV2
        }

        /**
         * Each button gets its own ContextThemeWrapper, so its style's attributes apply only to
         * that button. Margins are normal on left, right and bottom and zero on top, so stacked
         * buttons are separated by one normal margin each.
         */
        private fun buttonComponent(button: Button, context: Context): ButtonComponent {
            return ButtonComponent(ContextThemeWrapper(context, button.style)).apply {
                text = button.title
                contentDescription = button.title
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val margin = getNormalMargin()
                    setMargins(margin, 0, margin, margin)
                }
                // The handler is read when the click happens, not at build time, so calling
                // setButtonHandler after build() still takes effect. With no handler set, the
                // click does nothing.
                setOnClickListener {
                    SingleClickHelper.onClick {
                        handleButtonClick?.apply {
                            onClick(button.uuid)
                        }
                    }
                }
            }
        }

        /**
         * Produces a square icon, medium_icon_size on each side, pinned to the parent's top-right
         * corner with a normal margin from the top and right. These RelativeLayout rules only take
         * effect if the image ends up inside a RelativeLayout.
         */
        private fun buildCancelImageView(@DrawableRes resourceId: Int, parent: ViewGroup): ImageView {
            return ImageView(parent.context).apply {
                val size = resources.getDimensionPixelOffset(R.dimen.medium_icon_size)
                layoutParams = RelativeLayout.LayoutParams(size, size).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    val margin = getNormalMargin()
                    setMargins(0, margin, margin, 0)
                }
                // Like the button handler, the dismiss listener is read at click time, and a null
                // listener makes the tap a no-op.
                setOnClickListener {
                    onDismissListener?.onClick()
                }
                setImageResource(resourceId)
            }
        }
    }

    /**
     * Tells the caller which footer button was tapped, using the uuid given when the button was
     * added.
     */
    interface OnButtonCallback {
        fun onClick(uuid: Int)
    }

    interface OnDismissListener {
        fun onClick()
    }

    enum class InfoScreenViewV2LayoutType(val value: Int) {
        InfoScreenV2LayoutTypeInvalid(-1),
        InfoScreenV2LayoutTypeRegular(0),
        InfoScreenV2LayoutTypeHero(1),
    }
}
