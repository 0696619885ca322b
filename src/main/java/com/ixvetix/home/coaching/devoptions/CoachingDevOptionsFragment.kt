/*
 * Developer options screen built on GenericFormFragment. renderForm turns every form row into a
 * content block, and clicking a block dispatches on the row uid. The actions are: force the app
 * review flow, launch Day 1 onboarding or a scripted navigation demo, start the robot-health or
 * part-health-survey component, or flip a flag. The flag lives in day1OnboardingToggleState, which
 * is loaded from the "DEVEL" shared preferences in onViewCreated and written back on each flip.
 * Actions that need an asset use the current active asset.
 */
package com.ixvetix.home.coaching.devoptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.ApplicationUIServiceCommand
import com.ixvetix.core.GenericForm
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.PMIAssetInfo
import com.ixvetix.core.RegistryService
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingActivity
import com.ixvetix.home.coaching.scriptednavigation.demo.DemoScriptedNavActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.extensions.toContentBlockData
import com.ixvetix.home.generics.genericForm.GenericFormFragment
import com.ixvetix.home.util.IRUtils

class CoachingDevOptionsFragment : GenericFormFragment(), OnBackPressed {
    // Fields
    private var day1OnboardingToggleState = false

    companion object {
        @JvmStatic
        fun newInstance(uiScopeId: String): CoachingDevOptionsFragment {
            val fragment = CoachingDevOptionsFragment()
            fragment.assetIds = arrayListOf("")
            fragment.scopeId = uiScopeId
            fragment.useCaseType = "CoachingDeveloperOptions"
            fragment.pageTitle = 0
            fragment.headerTitle = "Coaching Developer Options"
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insure the toggle state is synchronized with shared prefs.
        val sharedPrefs =
            requireActivity().getSharedPreferences("DEVEL", Context.MODE_PRIVATE)
        // A missing key reads as true, so the flag is on until first switched off.
        day1OnboardingToggleState = sharedPrefs?.getBoolean("show_day1_onboarding", true) ?: true
    }

    override fun onBackPressed(): Boolean {
        // Reports BACK_PRESSED with an empty payload, if a delegate is set. It returns true every
        // time, even when no delegate exists.
        mComponentEventDelegate?.onEvent(mComponent, "BACK_PRESSED", "")

        return true
    }

    override fun renderForm(container: ViewGroup, data: GenericForm) {
        // Rows from all sections are flattened into one list, in order. Only the
        // enable-day1-onboarding row gets a toggle state; every other row gets null.
        val rows = mutableListOf<ContentBlockData>()

        // Create Content Block rows
        data.sections.forEach { section ->
            section.rows.forEach { row ->
                rows.add(
                    row.toContentBlockData(
                        requireContext(),
                        container,
                        object : ContentBlockActionHandler {
                            override fun onBlockClickAction() {
                                super.onBlockClickAction()
                                // The handler captures this loop's row, so each block dispatches
                                // its own uid.
                                onBlockClicked(row)
                            }
                        },
                        toggleState = if (row.uid == "enable-day1-onboarding") day1OnboardingToggleState else null)
                )
            }
        }

        // This local shadows the data parameter; from here on, data means the content block list.
        val data = ContentBlockListData(rows.toTypedArray())
        data.showTopDivider = true

        // Clears the container first, so a second render replaces the list instead of appending a
        // duplicate.
        container.removeAllViews()
        val contentBlockListView = ContentBlockListView(requireContext())
        contentBlockListView.build(data)
        container.addView(contentBlockListView)
    }

    /**
     * Actions on content blocks clicks
     */
    private fun onBlockClicked(row: GenericFormRow) {
        // Unknown uids are only logged as warnings; nothing else happens.
        when (row.uid) {
            "force-app-review" -> {
                forceAppReview()
            }
            "start-day1-onboarding-lapis" -> {
                // Same launch as start-day1-onboarding, but with a fixed SKU; the plain entry
                // passes null.
                showDay1Onboarding("4816446")
            }
            "start-day1-onboarding" -> {
                showDay1Onboarding()
            }
            "scripted-navigation-demo" -> {
                showScriptedNavigationDemo()
            }
            "robot-health" -> {
                showRobotHealth()
            }
            "part-health-survey" -> {
                showPartHealthSurvey()
            }
            "enable-day1-onboarding" -> {
                switchEnableDay1Onboarding()
            }
            else -> {
                val globalLogger = Log.getGlobalLogger()
                globalLogger.w("CoachingDevOptionsFragm", "Unexpected row id: ${row.uid}")
            }
        }
    }

    private fun getAssetInfo(): PMIAssetInfo? {
        // Null when there is no active asset id or when no asset info is found for it.
        return IRUtils.getCurrentActiveAssetId()?.let { IRUtils.getPMIAssetInfo(it) }
    }

    private fun forceAppReview() {
        // The command carries no payload. The dialog is made non-cancelable and tells the user
        // where the flow will appear.
        RegistryService.getInstance().applicationUIService.sendCommand(ApplicationUIServiceCommand.ForceAppReviewFlow, null)
        IRUtils.createAlertDialog(requireActivity(), "Return to Home Screen to see Review Flow.",
            null, false).apply { setCancelable(false) }.show()
    }

    private fun showDay1Onboarding(sku: String? = null) {
        getAssetInfo()?.let { assetInfo ->
            val intent = Intent(requireActivity(), Day1OnboardingActivity::class.java)
            intent.putExtra("ASSET_ID", assetInfo.assetId)
            // The SKU extra is put even when sku is null.
            intent.putExtra("SKU", sku)
            requireActivity().startActivity(intent)
        } ?: run {
            // With no active asset, an alert is shown instead of launching the activity.
            IRUtils.createAlertDialog(requireActivity(), "You should have at least one active asset to start Day 1 Onboarding!",
                null, false).apply { setCancelable(false) }.show()
        }
    }

    private fun showScriptedNavigationDemo() {
        // Unlike Day 1 onboarding, nothing happens and no alert is shown when there is no active
        // asset.
        getAssetInfo()?.let { assetInfo ->
            val intent = Intent(requireContext(), DemoScriptedNavActivity::class.java)
            intent.putExtra("ASSET_ID", assetInfo.assetId)
            requireContext().startActivity(intent)
        }
    }

    private fun showRobotHealth() {
        getAssetInfo()?.let { assetInfo ->
            val componentRegistry = CommonUIComponentRegistry.instance
            // The component is created for the active asset with an empty payload, then started
            // with this fragment's context.
            val component = componentRegistry.createComponent(arrayListOf(assetInfo.assetId), "robot-health", "")
            component.start(requireContext())
        }
    }

    private fun showPartHealthSurvey() {
        getAssetInfo()?.let { assetInfo ->
            val componentRegistry = CommonUIComponentRegistry.instance
            val component = componentRegistry.createComponent(arrayListOf(assetInfo.assetId), "part-health-survey", "")
            component.start(requireContext())
        }
    }

    /**
     * Save the toggle state immediately in shared prefs.
     */
    private fun switchEnableDay1Onboarding() {
        // Flips the in-memory flag first, then persists it; apply() writes asynchronously. This
        // method does not call renderForm.
        day1OnboardingToggleState = !day1OnboardingToggleState
        val sharedPrefs =
            requireContext().getSharedPreferences("DEVEL", Context.MODE_PRIVATE)
                .edit()
        sharedPrefs.putBoolean("show_day1_onboarding", day1OnboardingToggleState)
        sharedPrefs.apply()
    }
}
