/*
 * Shows a full-screen tip before guided mapping. A Compose tree renders an image and a title and
 * body looked up by asset id, a transparent header with a close button, and a bottom button that
 * starts the next component. The asset id arrives as a fragment argument set in newInstance, and
 * both the text lookups and the button handler read it, so it must be set before the view is
 * created.
 */
package com.ixvetix.home.coaching.guidedmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.v2.components.button.ButtonComponent
import com.ixvetix.common.ui.v2.components.button.ButtonData
import com.ixvetix.common.ui.v2.components.header.HeaderComponent
import com.ixvetix.common.ui.v2.components.header.HeaderData
import com.ixvetix.common.ui.v2.components.media.ImageComponent
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.components.text.TextBlockComponent
import com.ixvetix.common.ui.v2.components.text.TextBlockData
import com.ixvetix.common.ui.v2.theme.IRobotColor
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry

class MappingTipFragment : IRobotBaseFragment() {
    /**
     * Stored through FragmentArgumentDelegate and set only in newInstance; the text lookups and
     * the next-button handler read it.
     */
    private var assetId by FragmentArgumentDelegate<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it ends with
        // the fragment's view rather than the fragment itself.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MappingTipView()
            }
        }
    }

    @Composable
    fun MappingTipView() {
        with(Modifier) {
            // The outer white Box stacks its children. The bottom-aligned button Box is declared
            // last, so it draws over the image and text.
            Box(modifier = fillMaxSize()
                .background(Color.White)) {
                Box {
                    Column {
                        ImageComponent(getImageData())
                        TextBlockComponent(getTextDataWithStyle())
                    }
                    // This Box is declared after the Column, so the header overlays the top of the
                    // image. Its transparent background leaves the image visible beneath it.
                    Box(modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()) {
                        HeaderComponent(
                            HeaderData(
                                endImageData = ImageData(
                                    resId = R.drawable.ic_ui_close,
                                    contentDescription = getString(R.string.close),
                                    onClick = {
                                        requireActivity().onBackPressed()
                                    }
                                ),backgroundColor = IRobotColor.backgroundTransparent
                            )
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(20.dp)
                ) {
                    // A click asks the registry for a component with "guide-map", a one-item list
                    // holding the asset id and an empty third argument, then starts it with this
                    // context. Nothing here removes this fragment.
                    ButtonComponent(
                        buttonData = ButtonData(
                            onClick = {
                                val baseUIComponent: BaseUIComponent =
                                    CommonUIComponentRegistry.getInstance().createComponent(
                                        arrayListOf(assetId),
                                        "guide-map",
                                        ""
                                    )
                                baseUIComponent.start(requireContext())
                            },
                            title = getString(R.string.next_button_label)
                        )
                    )
                }
            }
        }
    }


    /**
     * Looks up a dynamic string by key and asset id. A null result becomes an empty string, so
     * missing text shows a blank title instead of throwing.
     */
    private fun getTitleString(): String =
        DynamicResourcesUtils.getString(requireContext(), "new_map_tip_title", assetId) ?: ""

    private fun getBodyString(): String{
        return DynamicResourcesUtils.getString(requireContext(), "new_map_tip_body", assetId) ?: ""
    }

    private fun getTextDataWithStyle() =
        TextBlockData(
            title = getTitleString(),
            subtitle = getBodyString(),
        )

    /**
     * The content description reuses the title, so it is empty whenever the title lookup returns
     * null.
     */
    private fun getImageData() =
        ImageData(
            resId = R.drawable.maps_newlocation_trident,
            contentDescription = getTitleString()
        )

    companion object {
        // Use this factory instead of the constructor so the assetId argument is present when
        // onCreateView runs.
        fun newInstance(assetId: String): MappingTipFragment {
            val fragment = MappingTipFragment()
            fragment.assetId = assetId
            return fragment
        }
    }
}
