/*
 * Builds a side menu whose rows are fragments supplied by UI components from a shared registry,
 * chosen by the view model state for one scope. newInstance stores the scope id and logo action,
 * onCreateView builds the menu view, and onViewCreated looks up the view model, sets the logo and
 * version and loads rows if the configuration is "Ready". Between onStart and onStop a callback
 * reloads rows on each matching state change. Three maps keyed by component type stay in step: the
 * running components, the fragments they supply, and the FrameLayouts hosting those fragments.
 */
package com.ixvetix.home.appmain.row.sidemenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.crossFade
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.removeParentBonding
import com.ixvetix.common.ui.view.MainMenuComponentListener
import com.ixvetix.core.AppMainViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry

/**
 * Used only by the activity-destroy observer; the callback builds its own tag.
 */
private const val LOG_TAG = "SideMenuFragment"

class SideMenuFragment : IRobotBaseFragment(), MainMenuComponentListener {
    private val log: ILogger = Log.getGlobalLogger()
    /**
     * Read and written through FragmentArgumentDelegate; it selects the view model and filters
     * change notifications.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    private var viewModel: AppMainViewModel? = null
    private val viewModelCallback = ViewModelCallback()
    /**
     * Holds one generated-id FrameLayout per component type, inside the menu's components
     * container.
     */
    private val componentContainers = mutableMapOf<String, FrameLayout>()
    /**
     * Started components by type; an entry here blocks creating that type again in loadComponents.
     */
    private val uiComponents = mutableMapOf<String, BaseUIComponent>()
    /**
     * Fragments currently shown as rows; its keys are always a subset of uiComponents' keys, since
     * a fragment only comes from a created component.
     */
    private val sideMenuRow = mutableMapOf<String, Fragment>()
    /**
     * Set by newInstance and, unlike scopeId, not passed through the argument delegate.
     */
    private var sideMenuLogoAction: (() -> Unit)? = null
    private var activityObserver: LifecycleObserver? = null
    /**
     * Assigned in onCreateView, so any method touching it before the view exists throws.
     */
    private lateinit var sideMenuComponent: SideMenuComponent

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String, sideMenuLogoAcion: (() -> Unit)? = null): SideMenuFragment {
            return SideMenuFragment().apply {
                this.scopeId = scopeId
                this.sideMenuLogoAction = sideMenuLogoAcion
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sideMenuComponent = SideMenuComponentImpl(requireContext())
        // The component is returned as the root view, so this cast requires SideMenuComponentImpl
        // to be a View.
        return sideMenuComponent as SideMenuComponentImpl
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keys are copied first because unloadComponent removes entries from uiComponents during
        // the loop.
        uiComponents.keys.toList().forEach { unloadComponent(it) }
        sideMenuRow.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.apply {
            lifecycle.addObserver(object: LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onStop() {
                    Log.getGlobalLogger().i(LOG_TAG, "Detect main activity is being destroyed!")
                    Log.getGlobalLogger().remotely(LOG_TAG, "[Platform] Detect main activity is being destroyed!", null)
                    // Finishes and drops every component but leaves sideMenuRow and
                    // componentContainers as they are.
                    uiComponents.forEach { (_, component) -> component.finish() }
                    uiComponents.clear()
                }
            }.also { activityObserver = it })
        }
    }

    override fun onDetach() {
        // Removing the observer keeps the activity lifecycle from holding this fragment after
        // detach.
        activityObserver?.let { activity?.lifecycle?.removeObserver(it) }
        activityObserver = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null for any other type; every later use is null-safe, so the menu
        // then stays empty.
        viewModel = RegistryService.getInstance().getViewModelFactory()
            .getViewModel(AppMainViewModel.getTypeName(), scopeId) as? AppMainViewModel
        sideMenuComponent.apply {
            setSideMenuLogo(R.drawable.side_menu_irobot_logo)
            setSideMenuColor(R.color.brand_secondary)
            sideMenuLogoAction?.let {
                setSideMenuLogoClickAction(it)
            }
            setAppVersion(String.format(getString(R.string.app_version_alt),
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName))
            viewModel?.currentState()?.let { viewState ->
                setAccessibilityTextForLogo(getString(R.string.irobot_logo))
                // Initial load; later loads come from ViewModelCallback.
                if (viewState.configuration == "Ready") loadComponents()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so state changes are only handled while the fragment is started.
        viewModel?.registerObserver(viewModelCallback)
    }

    override fun onStop() {
        super.onStop()
        viewModel?.unregisterObserver(viewModelCallback)
    }

    private inner class ViewModelCallback : CoreViewModelCallback() {
        // Log tags are limited to 23 characters
        private val logTag: String
            get() = ViewModelCallback::class.java.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Drops notifications that arrive while the fragment is not fully added to its
            // activity.
            if (!isFullyAddedToActivity()) {
                log.d(logTag, "[onViewStateChanged] Side menu is not attached, ignoring!")
                return
            }

            changeId?.let { id ->
                if (id.scopeId == scopeId) {
                    // "Loading" leaves the current rows untouched.
                    viewModel?.currentState()?.let { viewState ->
                        when (viewState.configuration) {
                            "Ready" -> loadComponents()
                            "Loading" -> {}
                            else -> log.d(logTag, "[onViewStateChanged] Unknown configuration: ${viewState.configuration}")
                        }
                    }
                } else {
                    log.d(logTag, "[onViewStateChanged] Invalid scope: ${id.scopeId}")
                }
            } ?: log.w(logTag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
        }
    }

    private fun loadComponents() {
        val registry = CommonUIComponentRegistry.getInstance()
        // Reconciles rows with the state. Example: rows {A,B} and list [A,B,C] makes
        // hasNewSideMenuRow true, so A and B are unloaded, and then A, B and C are created in list
        // order. With rows {A,B} and list [A], only the second pass runs and removes B.
        viewModel?.currentState()?.let { viewState ->
            sideMenuComponent.setAccessibilityTextForLogo(getString(R.string.irobot_logo))
            sideMenuComponent.setAccessibilityHintForLogo(viewState.iRobotLogoAccessibilityText)

            // Passed as a one-element list to each created component.
            val myRobot = viewState.activeAssetId
            val components = viewState.componentTypesSideMenuNavRows

            // When a new row shows up, existing rows that are still listed are unloaded and attached again
            if(hasNewSideMenuRow()) {
                val newSideMenuRows = viewState.componentTypesSideMenuNavRows
                val iterator = sideMenuRow.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (newSideMenuRows.contains(entry.key)) {
                        unloadComponent(entry.key)
                        iterator.remove()
                    }
                }
            }

            // Second pass drops rows no longer listed; unloadComponent does not touch sideMenuRow,
            // so the iterator removes the entry.
            sideMenuRow.also { rows ->
                val iterator = rows.iterator()
                while (iterator.hasNext()) {
                    val row = iterator.next()
                    if (!components.contains(row.key)) {
                        unloadComponent(row.key)
                        iterator.remove()
                    }
                }
            }

            // Skips types already shown or already started.
            components.filter { componentType -> !sideMenuRow.containsKey(componentType)
                    && !uiComponents.containsKey(componentType) }
                .forEach { componentType ->
                    var fragment : Fragment? = null
                    // Only these five types create components; any other listed type adds nothing
                    // and is checked again on every load.
                    when (componentType) {
                        "navigationrow-my-irobot-select",
                        "navigationrow-myHome",
                        "navigationrow-accountPrivacy",
                        "sidemenurow-iRobotStore",
                        "navigationrow-addRobot" -> {
                            registry.createComponent(arrayListOf(myRobot), componentType, "").also { component ->
                                uiComponents[componentType] = component
                                // The component is started before its fragment is requested.
                                component.start(requireContext())

                                fragment = component.getFragment()

                            }
                        }
                        else -> { }
                    }

                    // The fragment is recorded before it is attached, so a later load will not
                    // create it twice.
                    fragment?.let { sideMenuRow[componentType] = it
                        attachComponent(it, componentType) }
                }
        }
    }

    /**
     * The fragment is removed only when both its fragment and its container are known;
     * commitAllowingStateLoss lets this run from onDestroyView after state is saved.
     */
    private fun unloadComponent(componentType: String) {
        sideMenuRow[componentType]?.let { fragment ->
            componentContainers[componentType]?.let { container ->
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(fragment)
                transaction.commitAllowingStateLoss()

                container.removeAllViews()
                sideMenuComponent.getComponentsViewContainer().removeView(container)
            }
        }

        // Runs even without a fragment, so a started component with no row is still finished.
        uiComponents[componentType]?.finish()
        uiComponents.remove(componentType)
        componentContainers.remove(componentType)
    }

    private fun attachComponent(component: Fragment, componentType: String) {
        // The container and transaction work runs through doThisOnceWhen, keyed on ON_START.
        doThisOnceWhen(Lifecycle.Event.ON_START) {
            // A new container gets a generated id so the replace transaction below can target it.
            val container = componentContainers[componentType] ?: FrameLayout(requireContext()).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            // The container is detached from any old parent first, since addView throws for a
            // child that already has one.
            container.removeParentBonding()
            componentContainers[componentType] = container
            val componentContainer = sideMenuComponent.getComponentsViewContainer()
            componentContainer.addView(container)
            componentContainer.invalidate()

            val transaction = childFragmentManager.beginTransaction()
            transaction.crossFade()
            // The component type is the fragment tag.
            transaction.replace(container.id, component, componentType)
            transaction.commit()
        }
    }

    override fun onOpened() {
        // Mirrors the menu's open and closed state to the side menu view.
        sideMenuComponent.setShow(true)
    }

    override fun onClosed() {
        sideMenuComponent.setShow(false)
    }

    /**
     * Returns true at the first listed row missing from sideMenuRow; with no state or an empty
     * list it returns false.
     */
    private fun hasNewSideMenuRow(): Boolean {
        viewModel?.currentState()?.let {
            it.componentTypesSideMenuNavRows.forEach { row ->
                if (!sideMenuRow.containsKey(row)) {
                    return true
                }
            }
        }

        return false
    }
}
