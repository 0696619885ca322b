/*
 * Shows the intro screen for a guided mapping run: a back header, a title, four rows describing
 * robot behavior with icons, and a Next button pinned at the bottom. newInstance sets assetId and
 * viewModelScopeId. Every dynamic string lookup is keyed by assetId, and viewModelScopeId selects
 * the GlobalMessageViewModel fetched in onViewCreated. onCreateView only stores the Compose
 * content, and the view model is assigned afterwards, so the Next button reads the field at click
 * time and does nothing if it is still null.
 */
package com.ixvetix.home.coaching.guidedmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.v2.components.button.ButtonComponent
import com.ixvetix.common.ui.v2.components.button.ButtonData
import com.ixvetix.common.ui.v2.components.header.HeaderComponent
import com.ixvetix.common.ui.v2.components.header.HeaderData
import com.ixvetix.common.ui.v2.components.listItem.ListItemComponent
import com.ixvetix.common.ui.v2.components.listItem.ListItemData
import com.ixvetix.common.ui.v2.components.media.ImageData
import com.ixvetix.common.ui.v2.components.base.DividerComponent
import com.ixvetix.common.ui.v2.components.text.TextBlockComponent
import com.ixvetix.common.ui.v2.components.text.TextBlockData
import com.ixvetix.core.GlobalMessageViewModel
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class GuidedMapFlowIntroFragment : IRobotBaseFragment() {

    /**
     * Both properties must be assigned, as newInstance does, before any lifecycle method reads
     * them. assetId is passed to every DynamicResourcesUtils lookup in the composable below.
     */
    private var viewModelScopeId: String by FragmentArgumentDelegate()
    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Stays null until onViewCreated runs. It also stays null if the factory returns something
     * other than a GlobalMessageViewModel, because the as? cast yields null instead of throwing.
     */
    private var globalMessageViewModel: GlobalMessageViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setContent only stores the lambda here. Composition, including the requireContext and
        // getString calls inside it, happens once the view is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                GuidedMapFlowIntroView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved from the type name and the scope id passed to newInstance.
        globalMessageViewModel =
            viewModelFactory.getViewModel(GlobalMessageViewModel.getTypeName(), viewModelScopeId) as? GlobalMessageViewModel
    }

    @Composable
    private fun GuidedMapFlowIntroView() {
        // The list is rebuilt each time this composable runs. Each entry pairs a dynamic string
        // key with a drawable, and the click handlers are empty, so tapping a row has no effect.
        val listItems =
            arrayListOf<ListItemData>()
        // orEmpty turns a failed lookup into an empty title instead of null. The other three rows
        // follow the same pattern.
        listItems.add(
            ListItemData(
                title =
                DynamicResourcesUtils.getString(
                        requireContext(),
                        "mapping_run_intro_time_estimate",
                        assetId
                ).orEmpty(),
                startImage = ImageData(
                    resId = R.drawable.mapping_run_robot_behavior_duration,
                    contentDescription = "",
                    tint = Color.Unspecified,
                ),
                onClick = {}
            )
        )
        listItems.add(
            ListItemData(
                title =
                DynamicResourcesUtils.getString(
                        requireContext(),
                        "mapping_run_intro_not_clean_charge",
                        assetId
                ).orEmpty(),
                startImage = ImageData(
                    resId = R.drawable.mapping_run_robot_behavior_recharge,
                    contentDescription = "",
                    tint = Color.Unspecified,
                ),
                onClick = {}
            )
        )
        listItems.add(
            ListItemData(
                title =
                DynamicResourcesUtils.getString(
                        requireContext(),
                        "mapping_run_intro_keep_exploring",
                        assetId
                ).orEmpty(),
                startImage = ImageData(
                    resId = R.drawable.mapping_run_robot_behavior_explore,
                    contentDescription = "",
                    tint = Color.Unspecified,
                ),
                onClick = {}
            )
        )

        listItems.add(
            ListItemData(
                title =
                DynamicResourcesUtils.getString(
                        requireContext(),
                        "mapping_run_intro_map_entire_space",
                        assetId
                ).orEmpty(),
                startImage = ImageData(
                    resId = R.drawable.mapping_run_robot_behavior_everywhere,
                    contentDescription = "",
                    tint = Color.Unspecified,
                ),
                onClick = {}
            )
        )

        // Padding comes before background in the modifier chain, so the white fill covers only the
        // area inside the 25dp top and bottom padding. Box stacks its children, so the button Box
        // declared later is drawn over the bottom of the list.
        Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 25.dp)
                        .background(Color.White)
        ) {
            LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
                // The header, both spacers and the title form a single lazy item, so they scroll
                // as one block above the rows.
                item {
                    HeaderComponent(
                        HeaderData(
                            startImageData = ImageData(
                                resId = R.drawable.ic_arrow_back,
                                contentDescription = getString(R.string.back_button_title),
                                onClick = {
                                    requireActivity().onBackPressed()
                                }
                            )
                        )
                    )
                    Spacer(Modifier.height(20.dp))

                    // Unlike the row titles, this lookup is passed without orEmpty, so
                    // TextBlockData receives the raw result.
                    TextBlockComponent(
                        TextBlockData(
                            title = DynamicResourcesUtils.getString(
                                requireContext(),
                                "mapping_run_intro_robot_behavior_title",
                                assetId
                            )
                        )
                    )
                    Spacer(Modifier.height(20.dp))
                }

                items(listItems.size) { index ->
                    ListItemComponent(
                        listItemData = listItems[index]
                    )
                    // A divider follows every row except the last. With four rows, indexes 0 to 2
                    // each get one and index 3 does not, giving three dividers.
                    if (index < listItems.size - 1) {
                        DividerComponent()
                    }
                }
            }

            Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 20.dp),
            ) {
                // The safe call makes Next a no-op when the view model is null, either because
                // onViewCreated has not run or because the cast failed.
                ButtonComponent(
                    buttonData = ButtonData(
                        onClick = {
                            globalMessageViewModel?.guidedMapFlowIntroRobotBehaviorNextPressed()
                        },
                        title = getString(R.string.next_button_label)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Assigns both delegated properties right after construction. This ensures assetId and
         * viewModelScopeId hold values before onCreateView, onViewCreated or the composable read
         * them.
         */
        fun newInstance(assetId: String, viewModelScopeId: String) : GuidedMapFlowIntroFragment {
            val fragment = GuidedMapFlowIntroFragment()
            fragment.assetId = assetId
            fragment.viewModelScopeId = viewModelScopeId
            return fragment
        }
    }
}
