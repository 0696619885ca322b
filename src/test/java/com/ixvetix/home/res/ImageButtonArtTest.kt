package com.ixvetix.home.res

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** A layout's ImageButton that no code gives an image shows as a blank grey pill. */
class ImageButtonArtTest {
    // Buttons whose view class sets the image (BannerView, CommonHeaderBar, ExpandableNotificationView,
    // VideoPlayerView, ViewPagerTemplate, PadSettingsAdapter).
    private val setInCode = setOf(
        "layout_banner:dismissButton", "layout_common_header_bar:startIcon", "layout_common_header_bar:middleIcon",
        "layout_common_header_bar:endIcon", "layout_expandable_card:cancelButton", "layout_video_player:playPauseButton",
        "layout_view_pager_template:closeButton", "pad_settings_list_item:padButton1", "pad_settings_list_item:padButton2",
        "pad_settings_list_item:padButton3",
    )

    @Test
    fun everyImageButtonHasAnImage() {
        val blank = File("src/main/res/layout").listFiles()!!.sorted().flatMap { f ->
            Regex("""<ImageButton\b[^>]*>""").findAll(f.readText()).map { it.value }
                .filter { "android:src=" !in it || "android:contentDescription=" !in it }
                .map { f.nameWithoutExtension + ":" + Regex("""@\+?id/(\w+)""").find(it)?.groupValues?.get(1) }
        }
        assertEquals(emptyList<String>(), blank - setInCode)
    }
}
