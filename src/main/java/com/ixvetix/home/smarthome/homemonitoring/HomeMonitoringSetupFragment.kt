/*
 * Runs a scripted home monitoring setup flow inside a fragment that is driven by a shared view
 * model. Creating the view replaces any view model left in the same scope with a new one built
 * from the asset id, and onStart registers an observer and starts loading. When the state
 * configuration turns "Ready" or "Activated", the fragment installs a resource delegate that
 * serves the navigation script and adds a single ScriptedFragment child. Finish, cancel, back,
 * screen and action events from the child go back to the view model. The view model's completion
 * codes then pick either the current screen or the exit path, and cleanup undoes the setup once
 * per view.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FeatureType
import com.ixvetix.core.HomeMonitoringSetupViewModel
import com.ixvetix.core.HomeMonitoringSetupViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.MapsActivityLauncher
import com.ixvetix.home.R
import com.ixvetix.home.bridge.CommonViewResourceDelegate
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.data.CurrentScreenNavigationData
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import org.json.JSONException
import org.json.JSONObject

class HomeMonitoringSetupFragment: BaseUIComponentFragment(), ModalMenuClickListener {

  /**
   * Stored as fragment arguments by newInstance. The asset id goes to the view model and to the
   * scripted child, mapId and mapVersion preselect a map for add_camera_zone, and skipActivation
   * goes to load and stops toExit from finishing the activity.
   */
  private var assetId by FragmentArgumentDelegate<String>()
  private var mapVersion by FragmentArgumentDelegate<String>()
  private var mapId by FragmentArgumentDelegate<String>()
  private var skipActivation by FragmentArgumentDelegate<Boolean>()

  /**
   * Captured at construction so that cleanup can restore whichever delegate was active before
   * startScriptedNav replaced it.
   */
  private val previousResourceDelegate = CommonViewConfigurations.resourceDelegate

  /**
   * Lets startScriptedNav find a child it already added, so the flow is never added twice.
   */
  private val SCRIPTED_FRAGMENT_TAG = "ScriptedFragment";

  private lateinit var homeMonitoringSetupViewModel: HomeMonitoringSetupViewModel
  private val completionHandler = ViewModelCompletionHandler()
  private val actionHandler = ViewModelActionHandler()
  /**
   * Reset in onCreateView so that each new view gets exactly one cleanup pass.
   */
  private var isCleanupDone: Boolean = false
  private var scriptedFragment: ScriptedFragment? = null
  private lateinit var loading: ProgressBar

  /**
   * Set on every screen change and read by toNavigationTarget when the view model completes with
   * code 2.
   */
  private lateinit var currentScreen: ScriptedScreen

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.fragment_home_monitoring_setup, container, false)
    loading = rootView.findViewById(R.id.loading)
    // Must run before onStart, which reads the lateinit view model without checking it.
    createViewModel()
    isCleanupDone = false

    return rootView
  }

  override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
    super.setComponent(uiComponent, delegate)
    // setComponent can arrive before the view model exists, so the delegate is forwarded only when
    // it does; onStart reapplies the component afterwards.
    if (this::homeMonitoringSetupViewModel.isInitialized) {
      homeMonitoringSetupViewModel.setComponentEventDelegate(uiComponent, delegate)
    }
  }

  /**
   * Creates the ViewModel for this View.
   */
  private fun createViewModel() {
    val factory = RegistryService.getInstance().viewModelFactory
    val viewModelType = HomeMonitoringSetupViewModel.getTypeName()
    val initialArguments = arrayListOf(assetId)
    // Clears any view model left in this scope, for example after the view is recreated, so the
    // one created next starts fresh.
    factory.destroyViewModel(viewModelType, VIEW_MODEL_SCOPE)
    // If the factory returns null, this throws, so the view never exists without a view model.
    val viewModel = factory.createViewModel(
        viewModelType,
        VIEW_MODEL_SCOPE,
        initialArguments,
        "DEFAULT_VIEW_STATE",
        completionHandler
    ) ?: throw IllegalArgumentException("Cannot create automation setup view model.")
    homeMonitoringSetupViewModel = viewModel as HomeMonitoringSetupViewModel
  }

  override fun onStart() {
    super.onStart()
    val viewModel = homeMonitoringSetupViewModel

    // Reapplies the stored component now that the view model is sure to exist.
    mComponent?.let {
      setComponent(it, mComponentEventDelegate)
    }

    // The observer is registered here and removed in onStop, so state changes reach the fragment
    // only while it is started.
    viewModel.registerObserver(actionHandler)
    viewModel.load(FeatureType.NativeHomeMonitoring, skipActivation)
  }

  override fun onStop() {
    super.onStop()

    homeMonitoringSetupViewModel.unregisterObserver(actionHandler)
  }

  /**
   * Back from the scripted child cancels the script and then tears down this fragment's setup.
   */
  private fun handleOnBackPressed() {
    homeMonitoringSetupViewModel.navigationScriptCanceled()
    cleanup()
  }

  private fun cleanup() {
    // Back, both exit codes and onDestroyView all call this; the flag makes the restore and
    // destroy run only once per created view.
    if (isCleanupDone) return
    CommonViewConfigurations.resourceDelegate = previousResourceDelegate
    val factory = RegistryService.getInstance().viewModelFactory
    factory.destroyViewModel(HomeMonitoringSetupViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    isCleanupDone = true
  }

  /**
   * Hides or shows loading spinner based on configuration name emitted by the view model.
   */
  private fun showLoadingSpinner(configuration: String) {
    // Only the exact string "Loading" shows the spinner; every other configuration, including
    // "Ready" and "Activated", hides it.
    val uiState = when (configuration) {
      "Loading" -> View.VISIBLE
      else -> View.GONE
    }
    loading.visibility = uiState
  }

  private fun startScriptedNav(viewState: HomeMonitoringSetupViewState) {
    // Fragment has been already created
    val foundScriptedFragment = childFragmentManager.findFragmentByTag(SCRIPTED_FRAGMENT_TAG);
    // A repeated "Ready" or "Activated" state finds the existing child and does nothing.
    if (foundScriptedFragment != null) {
      return
    }

    // Installed before the child is added, so that the child's lookups of home_monitoring_setup
    // resources return this script.
    CommonViewConfigurations.resourceDelegate = HomeMonitoringResourceDelegate(viewState.navigationScript)
    val fragment = ScriptedFragment.newInstance(viewState.navigationFlowId, assetId);
    fragment.currentScreenNavigationHandler = ActionNavigationHandler()
    fragment.navigationStateChangeListener = ScriptedNavStateChangeListener()
    val transaction = childFragmentManager.beginTransaction()
    transaction.add(R.id.setupPageContainer, fragment, SCRIPTED_FRAGMENT_TAG);
    transaction.addToBackStack(null)
    transaction.commit()
    // Run at once, so that a second state change before the commit finds the fragment by its tag.
    childFragmentManager.executePendingTransactions()
    scriptedFragment = fragment
  }

  /**
   * Used when the map was preset through the arguments; it ends the script just as a menu choice
   * does.
   */
  private fun selectMap(mapId: String, mapVersion: String) {
    homeMonitoringSetupViewModel.setActiveMap(mapId, mapVersion)
    homeMonitoringSetupViewModel.navigationScriptFinished()
  }

  private fun toNavigationTarget(completionResult: CoreViewModelCompletionResult) {
    // If the current screen is not a HomeMonitoringActivatingScreen, the target id is dropped and
    // nothing happens.
    val targetId = completionResult.payload().id()

    // Check if the current screen is the home monitoring activating screen
    val activatingScreen: HomeMonitoringActivatingScreen? = currentScreen as? HomeMonitoringActivatingScreen
    // Delegate the decision to the screen
    activatingScreen?.navigateWithTargetId(targetId)

  }

  private fun toExit(completionResult: CoreViewModelCompletionResult) {
    cleanup()
    // Code 4 counts as success. Code 3 is the only other code that reaches toExit, so it takes the
    // cancel branch.
    if (completionResult.resultCode() == 4) {
      val payload = completionResult.payload()

      if (payload!=null) {
        val mapId = payload.stringValue("mapId", "")
        val mapVersion = payload.stringValue("mapVersion", "")

        // A map customization screen opens only when the payload holds a non-empty mapId and a
        // non-empty mapVersion.
        if (!TextUtils.isEmpty(mapId) && !TextUtils.isEmpty(mapVersion)) {
          MapsActivityLauncher.launchMapsCustomization(requireContext(), assetId, mapId, mapVersion, 0, false, 0)
        }
      }

      // Setup finished properly, return ok to the caller
      if (!skipActivation) {
        // When skipActivation is true, no result is set and the activity keeps running.
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
      }
    } else if (!skipActivation){
      // Navigation aborted without feature change, return cancel to the caller
      val activity = requireActivity()
      activity.setResult(Activity.RESULT_CANCELED)
      activity.finish()
    }
  }

  /**
   * Runs cleanup even if back or exit already did; the flag turns the second call into a no-op.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    cleanup()
  }

  companion object {

    /**
     * Shared by every create and destroy call, so they all act on the same view model slot.
     */
    const val VIEW_MODEL_SCOPE = "HomeMonitoringSetup"

    /**
     * Static factory method for creating instances of the_home_monitoring_setup_view.
     */
    fun newInstance(assetId: String, mapVersion: String = "", mapId: String = "", skipActivation: Boolean = false): HomeMonitoringSetupFragment {
      val fragment = HomeMonitoringSetupFragment()
      fragment.assetId = assetId

      fragment.mapId = mapId
      fragment.mapVersion = mapVersion
      fragment.skipActivation = skipActivation

      return fragment
    }
  }

  /**
   * The index follows the order of activeMapNames, because the menu items are built in that order.
   * ActionNavigationHandler also calls this directly with 0.
   */
  override fun onModalMenuItemSelected(index: Int) {
    homeMonitoringSetupViewModel.setActiveMapChoice(index)
    // Delegate to the view model the selection
    homeMonitoringSetupViewModel.navigationScriptFinished()
  }

  private inner class ViewModelCompletionHandler: CoreViewModelCompletionCallback() {
    override fun onComplete(completionResult: CoreViewModelCompletionResult) {
      // Results that arrive while the fragment is not fully attached are ignored, since the
      // handlers call requireActivity and requireContext.
      if (!isFullyAddedToActivity) return

      when(completionResult.resultCode()) {
        2 ->
          toNavigationTarget(completionResult)
        3,
        4 ->
          toExit(completionResult)
      }
    }
  }

  private inner class ViewModelActionHandler: CoreViewModelCallback() {
    override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
      // The change id is ignored, and the whole current state is read on every change.
      val uiState = homeMonitoringSetupViewModel.currentState()
      showLoadingSpinner(uiState.configuration)
      // Any other configuration only updates the spinner and starts no navigation.
      when(uiState.configuration) {
        "Ready" -> startScriptedNav(uiState)
        "Activated" -> startScriptedNav(uiState)
      }
    }
  }

  private inner class ScriptedNavStateChangeListener: ScriptedFragment.NavigationStateChangeListener {
    override fun onFinish() {
      homeMonitoringSetupViewModel.navigationScriptFinished()
    }

    override fun onCancel() {
      homeMonitoringSetupViewModel.navigationScriptCanceled()
    }

    override fun onBack() {
      handleOnBackPressed()
    }

    override fun onScreenChanged(screen: ScriptedScreen) {
      val screenData: StandardScreenData? = screen.screenData
      // A screen without screenData is still stored as the current screen but is not reported to
      // the view model.
      if (screenData != null) {
        homeMonitoringSetupViewModel.navigationScriptScreenChanged(screenData.screenId)
      }
      currentScreen = screen
    }

  }

  private inner class HomeMonitoringResourceDelegate(val navScript: String): CommonViewResourceDelegate() {
    override fun getFileResource(context: Context, resourceId: String): String? =
        resourceId?.let {
          // Any resource id that begins with home_monitoring_setup resolves to the same script
          // text; all other ids return null.
          if (it.startsWith("home_monitoring_setup")) navScript else null
        }
  }

  private inner class ActionNavigationHandler: ScriptedFragment.CurrentScreenNavigationHandler {
    /**
     * Reads handler_key from the screen's raw JSON and acts only on add_camera_zone. It returns
     * true for every input, parsed or not.
     */
    override fun handle(data: CurrentScreenNavigationData?): Boolean {
      var handlerKey: Any? = null
      try {
        val jsonObj = JSONObject(data?.rawJson);
        handlerKey = jsonObj.get("handler_key")
      } catch (e: JSONException) {
        // Trims the class name to 23 characters, the maximum tag length that older Android
        // versions accept for Log.
        val tag = ActionNavigationHandler::class.java.simpleName. let {
          if (it.length <= 23) it else  it.substring(0,23)
        }
        Log.e(tag, "Can't parse current screen navigation data rawJson")
      }
      // Check if user is trying to add a camera zone...
      if (handlerKey == "add_camera_zone") {
        // 1. Check if the account has at least two maps available for member and the map IDs are not SET
        if (homeMonitoringSetupViewModel.currentState().activeMapNames.count()> 1 && mapId.isEmpty()) {
          // Yes, then show a select map dialog
          // Create menu items for map choice
          val items = arrayListOf<ModalMenuItem>()
          for (interactor in homeMonitoringSetupViewModel.currentState().activeMapNames) {
            items.add(
                ModalMenuItem(interactor, interactor, false)
            )
          }

          showModalMenu(
              requireActivity().supportFragmentManager,
              getString(R.string.select_map),
              AccessibilityDescriptor(
                  description = getString(R.string.select_map),
                  accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
              ),
              menuItems = items,
              clickListener = this@HomeMonitoringSetupFragment
          )
        }
        else if (mapId.isNotEmpty() && mapVersion.isNotEmpty()) {
          selectMap(mapId, mapVersion)
        } else {
          onModalMenuItemSelected(0)
        }
      }
      return true
    }
  }
}
