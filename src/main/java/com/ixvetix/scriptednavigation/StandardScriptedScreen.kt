/*
 * Fragment screen that chooses its content view from the screen data's class key. newInstance puts
 * the screen data, total screen count, asset id and pagination style into the fragment arguments
 * through ScriptedScreen.createBundle. In onActivityCreated, the inherited screenData and assetId
 * fill whichever view the key selects, and hyperlink or checkbox callbacks are wired to
 * navigateWithIdentifier. The view is then added to screenFrame. isStandardScreen lets callers
 * check beforehand whether a key is one this class renders.
 */
package com.ixvetix.scriptednavigation

import android.os.Bundle
import android.view.View

import com.ixvetix.common.ui.navigation.WebScreen
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateV2
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class StandardScriptedScreen : ScriptedScreen() {
    companion object {
        private const val SCREEN_CLASS_INFO = "info_screen"
        private const val SCREEN_CLASS_INFO_V2 = "info_screen_v2"
        private const val SCREEN_CLASS_LIST = "list_screen"
        private const val SCREEN_CLASS_WEB = "web_screen"
        private const val SCREEN_CLASS_CHECKBOX_INFO = "checkbox_info_screen"

        /**
         * This set must list the same keys that onActivityCreated handles; a key listed here but
         * not handled there yields a screen with no content view.
         */
        private val standardScreens: Set<String> = setOf(SCREEN_CLASS_INFO, SCREEN_CLASS_INFO_V2, SCREEN_CLASS_LIST, SCREEN_CLASS_WEB, SCREEN_CLASS_CHECKBOX_INFO)

        /**
         * Factory for creating a StandardScriptedScreen fragment, assembling all of its required bundle args.
         */
        fun newInstance(screenData: StandardScreenData, totalScreenNumber: Int?, assetId: String?, paginationStyle: String?): StandardScriptedScreen {
            val screen = StandardScriptedScreen()
            // The data goes into arguments instead of fields, because Android keeps fragment
            // arguments when it recreates the fragment.
            screen.arguments = ScriptedScreen.createBundle(screenData, totalScreenNumber, assetId, paginationStyle)
            return screen
        }

        /**
         * Whether the class key of the StandardScreenData object names one of the standard screens.
         */
        fun isStandardScreen(screenData: StandardScreenData): Boolean = standardScreens.contains(screenData.classKey)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null screenData or an unknown class key falls through to the else branch and gives a
        // null view.
        val newView: View? = when (screenData?.classKey) {
            SCREEN_CLASS_INFO -> {
                InfoViewTemplate(requireContext()).apply {
                    // The hyperlink action is set only when the hyperlink has a target; otherwise
                    // the template gets no action.
                    screenData?.hyperlink?.target?.let { target ->
                        setHyperlinkAction {
                            navigateWithIdentifier(target)
                        }
                    }
                }.also { template ->
                    template.populateView(screenData?.let { StandardScreenData.toInfoViewTemplateData(it) }, assetId)
                }
            }
            // The list screen receives the raw screenData, while both info templates receive data
            // converted by toInfoViewTemplateData.
            SCREEN_CLASS_LIST -> ListScreen(requireContext()).apply {
                populateView(screenData, assetId)
            }
            SCREEN_CLASS_WEB -> WebScreen(requireContext()).apply {
                // When there is no url, the web view is still added but nothing is loaded.
                screenData?.url?.let { loadUrl(it) }
            }
            SCREEN_CLASS_CHECKBOX_INFO -> {
                CheckboxInfoScreen(requireContext()).apply {
                    // Whatever identifier CheckboxInfoScreen passes to this callback is navigated
                    // to.
                    populateView(screenData, assetId) {
                        navigateWithIdentifier(it)
                    }
                }
            }
            // Same wiring as the info screen, using the V2 template.
            SCREEN_CLASS_INFO_V2 -> {
                InfoViewTemplateV2(requireContext()).apply {
                    screenData?.hyperlink?.target?.let { target ->
                        setHyperlinkAction {
                            navigateWithIdentifier(target)
                        }
                    }
                }.also { template ->
                    template.populateView(screenData?.let { StandardScreenData.toInfoViewTemplateData(it) }, assetId)
                }
            }
            else -> null
        }

        // When screenFrame is null, the built view is never attached.
        screenFrame?.addView(newView)
    }
}
