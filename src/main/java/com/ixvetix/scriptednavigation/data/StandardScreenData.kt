package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName
import com.ixvetix.common.ui.view.template.InfoViewAction
import com.ixvetix.common.ui.view.template.InfoViewAnimation
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.common.ui.view.template.InfoViewVideo
import com.ixvetix.scriptednavigation.data.ColorData.Companion.toInfoViewColor

/**
 * This is the representation for a standard screen object.
 */
data class StandardScreenData(
    var screenId: String = "",
    var rawJson: String = "",

    @SerializedName("class_key")
    val classKey: String = "",

    @SerializedName("layout_type")
    val layout_type: String? = "",

    @SerializedName("close_button")
    val closeButton: NavigationAction? = null,

    @SerializedName("help_button")
    val helpButton: NavigationAction? = null,

    @SerializedName("attach_content_to_top")
    val attachContentToTop: Boolean? = null,

    @SerializedName("background_color")
    val backgroundColor: ColorData? = null,

    @SerializedName("hides_back_button")
    val disablesBack: Boolean? = null,

    @SerializedName("title_text")
    val title: String? = null,

    @SerializedName("header_text")
    val header: String? = null,

    @SerializedName("hero_header_text")
    val hero_header_text: String? = "",

    @SerializedName("headline_text")
    val headline_text: String? = "",

    @SerializedName(value = "info_text")
    val body: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("content_id")
    val contentId: String? = null,

    val image: ImageData? = null,
    val video: VideoData? = null,
    val animation: AnimationData? = null,
    val hyperlink: NavigationAction? = null,
    val sections: List<ListSection> = listOf(),
    val pagination: PaginationData? = null,
    val navigation: List<NavigationTarget> = listOf(),

    @SerializedName("capabilities")
    val capabilities: List<String>? = null,

    @SerializedName("fallback_navigation_action")
    val fallbackNavigationAction: String? = null,

    @SerializedName("checkboxes")
    val checkboxes: List<Checkbox>? = null
) {
    // The companion holds the converter as a member extension, so Kotlin callers must bring it
    // into scope by importing it from the companion, as this file does with toInfoViewColor from
    // ColorData.Companion.
    companion object {
        /**
         * Copies the text fields across as they are and converts each media or link object only
         * when it is present, so a missing image, video, animation or hyperlink stays null in the
         * result. Title, url, contentId, sections, pagination, navigation, buttons, capabilities,
         * checkboxes and background color are not passed on.
         */
        fun StandardScreenData.toInfoViewTemplateData(): InfoViewTemplateData {
            // Local copies make the named arguments below read plainly. heroHeader, headline and
            // layoutType default to an empty string rather than null, so the template gets ""
            // unless the value was set to null.
            val header = header
            val body = body
            val heroHeader = hero_header_text
            val headline = headline_text
            val layoutType = layout_type

            // Background color is converted only when set. The inner it shadows the outer it and
            // refers to the color.
            val image = image?.let {
                InfoViewImage(
                    name = it.name,
                    backgroundColor = it.backgroundColor?.let { it.toInfoViewColor() }
                )
            }

            // Only the video's name and loop flag reach the template.
            val video = video?.let {
                InfoViewVideo(
                    name = it.name,
                    loop = it.loop
                )
            }

            // Built like the image, with the loop flag added.
            val animation = animation?.let {
                InfoViewAnimation(
                    name = it.name,
                    backgroundColor = it.backgroundColor?.toInfoViewColor(),
                    loop = it.loop
                )
            }

            // Only the link's title is carried over, so the template receives the text of the link
            // but none of the rest of the NavigationAction.
            val action = hyperlink?.let {
                InfoViewAction(title = it.title)
            }

            // Named arguments map the snake_case source fields onto the template's parameters
            // heroheader, headline and layouttype.
            return InfoViewTemplateData(
                header = header,
                body = body,
                image = image,
                video = video,
                hyperlink = action,
                animation = animation,
                heroheader = heroHeader,
                headline = headline,
                layouttype = layoutType
            )
        }

        /** The plain-call form of the extension above. */
        @JvmName("toTemplateData")
        fun toInfoViewTemplateData(data: StandardScreenData) = data.toInfoViewTemplateData()
    }
}
