/*
 * Runs the day-one onboarding flow in a full-screen frame. onCreate reads the asset id, SKU and
 * script id from the intent and adds the onboarding fragment once. It then obtains the onboarding
 * view model from the registry's factory under a fixed scope, passing it a saved state string.
 * When the view model reports completion, the handler opens the home screen for the current asset.
 * The view model is destroyed with the activity, and back presses are swallowed.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixvetix.common.ui.extensions.getStringExtraOrDefault
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.Day1OnboardingViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

class Day1OnboardingActivity : IRobotBaseActivity() {
   private lateinit var viewModel: Day1OnboardingViewModel
   private val completionHandler = ViewModelCompletionHandler()
   private lateinit var assetId: String
   private var sku: String? = null
   private var scriptId: String? = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      assetId = intent.getStringExtraOrDefault("ASSET_ID")
      sku = intent.getStringExtra("SKU")
      scriptId = intent.getStringExtra("DAY1_ONBOARDING_SCRIPT_ID")

      // Prep parent container view to hold the fragment container
      setContentView(FrameLayout(this).apply {
         id = R.id.fragmentContainer
         layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      })

      // Show the screen
      if (savedInstanceState == null) {
         supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, Day1OnboardingFragment.newInstance(SCOPE, scriptId))
         }.commit()
      }
      // A restored state string lets the view model resume its flow; a first launch passes the
      // default state name.
      val viewModelState = savedInstanceState?.getString(VIEW_MODEL_STATE) ?: "DEFAULT_VIEW_STATE"

      // Link VM
      val viewModel = RegistryService.getInstance().viewModelFactory.createViewModel(Day1OnboardingViewModel.getTypeName(),
                                                                                     SCOPE, arrayListOf<String>(assetId), viewModelState, completionHandler)
      // Only a factory result of the onboarding type is kept and given the SKU.
      if (viewModel.type == Day1OnboardingViewModel.getTypeName()) {
         this.viewModel = viewModel as Day1OnboardingViewModel
         this.viewModel.setupSku(sku)
      }
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      // Saves the view model's own state string under VIEW_MODEL_STATE so that onCreate can pass
      // it back to the factory.
      outState.putString(VIEW_MODEL_STATE, viewModel.saveState())
   }

   override fun onDestroy() {
      // Uses the same type name and SCOPE as creation to release that instance.
      RegistryService.getInstance().viewModelFactory.destroyViewModel(Day1OnboardingViewModel.getTypeName(), SCOPE)
      super.onDestroy()
   }

   private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
           IRUtils.showHomeScreenForCurrentAsset(this@Day1OnboardingActivity)
       }
    }

    /**
     * Not calling super keeps the back key from finishing the activity.
     */
    override fun onBackPressed() {
        // prevent back presses
    }

    companion object {
        private const val SCOPE = "Day1Onboarding"
        private const val VIEW_MODEL_STATE = "CurrentState"
    }
}
