/*
 * Turns core descriptors for buttons, resources and banners into UI component descriptors or
 * ready-built Android views. Each function maps a descriptor's type to a style or resource
 * setting. Each function with a click callback passes the descriptor's uuid back to the caller's
 * lambda when clicked. The two button mappers share one style rule: Primary and Secondary get
 * their own styles, and every other type falls back to Tertiary. Nothing is shared between calls,
 * so each call builds new descriptors or views.
 */
package com.ixvetix.home.sojourn

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.ixvetix.common.ui.descriptors.ButtonComponentDescriptor
import com.ixvetix.common.ui.descriptors.generateView
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.common.ui.utils.normalMargin
import com.ixvetix.common.ui.utils.smallMargin
import com.ixvetix.common.ui.view.ResourceView
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.core.BannerDescriptorV2
import com.ixvetix.core.BannerStyle
import com.ixvetix.core.ButtonDescriptor
import com.ixvetix.core.ButtonType
import com.ixvetix.core.PlaybackType
import com.ixvetix.core.ResourceDescriptor
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.solutionCenter.components.smartCleanStatus.CardBannerView

/**
 * @param onClickAction: Pass the uuid of the current button
 */
fun ArrayList<ButtonDescriptor>.generateButtonComponentDescriptor(onClickAction : (id: Int) ->Unit):
        ArrayList<ButtonComponentDescriptor> {
    // Results keep the order of the source list, and an empty list gives an empty result.
    val descriptors = java.util.ArrayList<ButtonComponentDescriptor>()
    this.forEach {
        // Any ButtonType other than Primary or Secondary, including types added later, gets the
        // Tertiary style.
        val style = when (it.type) {
            ButtonType.Primary -> (R.style.ButtonComponentStyle_Primary)
            ButtonType.Secondary -> (R.style.ButtonComponentStyle_Secondary)
            else -> (R.style.ButtonComponentStyle_Tertiary)
        }
        // The enabled flag is the inverse of isDisabled, so the component's own enabled state
        // controls whether it can be clicked.
        val descriptor = ButtonComponentDescriptor(
                title = it.title,
                style = style,
                isButtonEnabled = !it.isDisabled,
                onClickAction = {
                    onClickAction.invoke(it.uuid)
                }
        )

        descriptors.add(descriptor)
    }
    return descriptors
}


/**
 * @param onClickAction: Pass the uuid of the current button
 */
fun ButtonDescriptor.generateButtonComponentDescriptor(context: Context,onClickAction : (id: Int) ->Unit): View {
    // A null descriptionText gives a plain styled button built through generateView. Any other
    // value gives a title-and-details view, which takes no style.
    return if(this.descriptionText == null) {
        val style = when (this.type) {
            ButtonType.Primary -> (R.style.ButtonComponentStyle_Primary)
            ButtonType.Secondary -> (R.style.ButtonComponentStyle_Secondary)
            else -> (R.style.ButtonComponentStyle_Tertiary)
        }
        ButtonComponentDescriptor(
                title = this.title,
                style = style,
                isButtonEnabled = !this.isDisabled,
                onClickAction = {
                    onClickAction.invoke(uuid)
                }
        ).generateView(context)
    }else{ // if there's detail text, TitleAndDetailsButtonComponent is used instead
        val view = TitleAndDetailsButtonComponent(context)
        view.title = this.title
        view.details = this.descriptionText
        view.setOnClickListener {
            // isDisabled is checked when the click happens, and the callback runs through
            // SingleClickHelper.onClick.
            if (!this.isDisabled) SingleClickHelper.onClick { onClickAction.invoke(this.uuid) }
        }
        // This view has no enabled flag. A disabled button is dimmed to alpha 0.3 and its click
        // listener does nothing.
        view.alpha = if (!this.isDisabled)1f else 0.3f
        view
    }

}


/**
 * This function creates a view for ResourceDescriptor (Only animation type is set up).
 */
fun ResourceDescriptor.createResourceDescriptorView(context: Context): ResourceView {
    val view = ResourceView(context)
    // The view takes 45% of the display height, truncated by toInt. For example, a 2000 px display
    // gives 900 px.
    val height = ViewUtils.getDisplayHeight(context) * 0.45f
    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height.toInt()).apply {
        setMargins(view.normalMargin, view.smallMargin, view.normalMargin, 0)
    }
    view.layoutParams = params
    // Layout params are set before initLayout, which is called with padding kept.
    view.initLayout(removePadding = false)
    // The descriptor's type is matched to the view's resource type by ordinal
    if (this.type.ordinal == InfoViewContent.ResourceType.Animation.ordinal) {
        // The asset path comes from the descriptor id, so id 7 loads "animations/7.json".
        view.setAnimation("animations/${this.id}.json")
        view.setAnimationConfig(
                repeatCount = if (playback.type == PlaybackType.Loop) {
                    -1 // repeat forever
                } else {
                    // Any playback type other than Loop gets a repeat count of 0.
                    0
                },
                frameRate = -1)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
    }
    return view
}


/**
 * Builds a banner card with a new view id and the given layout params, which default to
 * match-parent width and wrap-content height.
 */
fun BannerDescriptorV2.createView(context: Context,
                                  bannerStyle: BannerStyle,
                                  params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                                  isCardStyle : Boolean = true,
                                  onClick: (id: Int) -> Unit): CardBannerView {
    val view = CardBannerView(context, bannerType = bannerStyle,isCardStyle = isCardStyle)
    // generateViewId gives each banner a unique id, so several banners can sit in one layout
    // without their ids clashing.
    view.id = View.generateViewId()
    view.layoutParams = params
    view.setStartIcon(this@createView.icon)
    // A null title or detailText skips formatting, and null is passed to the setter.
    view.setTitle(this@createView.title?.formatString(context))
    view.setBody(this@createView.detailText?.formatString(context))
    view.setBulletText(this@createView.bulletList)
    // Unlike the button builders, this click has no disabled check and no SingleClickHelper
    // wrapper.
    view.setOnClickListener { onClick.invoke(this@createView.uuid) }
    return view
}
