/*
 * Hosts a mission-initiation UI component inside a bottom sheet for one asset and passes its
 * results on to subclasses. startMissionInitiation asks CommonUIComponentRegistry for a component
 * and adds that component's fragment to the given container. It picks the generic editor when the
 * asset's SKU is of type Airbender and the start-mission editor otherwise. The generic editor
 * reports back through the GenericMissionInitiationCallback methods, which publish into
 * selectedArea and isSelectedAreaValid for subclasses to observe. The teaming helpers and
 * destroyUIComponents only act after startMissionInitiation has stored a component.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.SkuType
import com.ixvetix.core.SkuUtils
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseBottomSheetDialogFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.missionInitiation.GenericMissionInitiationUIComponent

abstract class BaseMissionControlEditorV2Fragment: BaseBottomSheetDialogFragment(),
    GenericMissionInitiationCallback {

    /**
     * Read through FragmentArgumentDelegate and used for the logger, for the SKU lookup and as the
     * single asset id given to each created component.
     */
    protected var assetId: String by FragmentArgumentDelegate()
    protected var payload: String by FragmentArgumentDelegate()
    /**
     * Kept so onResume can call updateHeaderBar again, which lets overrides redraw the header when
     * the sheet comes back to the foreground.
     */
    protected var headerTitleId: String? = null
    protected lateinit var mLogger: ILogger
    protected var selectedArea: MutableLiveData<String> = MutableLiveData()
    private val isSelectedAreaValidLiveData = MutableLiveData<Boolean>()
    protected val isSelectedAreaValid: MutableLiveData<Boolean>
        get() = isSelectedAreaValidLiveData
    /**
     * Null until startMissionInitiation runs; until then the teaming helpers return false or do
     * nothing, and destroyUIComponents has nothing to finish.
     */
    private var commonMissionInitiationUIComponent: BaseUIComponent? = null

    open fun onEvent(didReceiveEvent: String, eventPayload: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // assetId must already be in the arguments here, since the logger is chosen per asset.
        mLogger = Log.getAssetLogger(assetId)
    }

    protected fun startMissionInitiation(
        missionInitiationContainer: FragmentContainerView,
        missionInitiationPayload: String,
        eventDelegate: UIComponentEventDelegate?
    ) {
        commonMissionInitiationUIComponent = if (isAirPurifier()) {
            val component = CommonUIComponentRegistry.getInstance().createComponent(
                allAssetIds = arrayListOf(assetId),
                editorId = "generic-mission-init",
                payload = missionInitiationPayload
            ) as GenericMissionInitiationUIComponent

            // Only the generic editor gets this fragment as its editorDelegate, so
            // setMissionConfiguration and setIsSelectionValid are called only on the air purifier
            // path.
            component.editorDelegate = this
            component
        } else {
            CommonUIComponentRegistry.getInstance().createComponent(
                allAssetIds = arrayListOf(assetId),
                editorId = "start-mission",
                payload = missionInitiationPayload
            )
        }

        commonMissionInitiationUIComponent?.let {
            it.setEventDelegate(eventDelegate)

            // Only the generic component is started with a context; the start-mission component is
            // used as created.
            if (it is GenericMissionInitiationUIComponent) {
                it.start(requireContext())
            }

            val fragment = it.getFragment()
            if (fragment != null) {
                // commitNow adds the fragment synchronously, so it is attached before setComponent
                // runs and before any teaming helper looks it up.
                childFragmentManager.beginTransaction()
                    .add(
                        missionInitiationContainer.id,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                    .commitNow()
            }

            setComponent(it, eventDelegate)
        }
    }

    protected fun isAirPurifier(): Boolean {
        val applicationService = PMIApplicationService.getInstance()
        val asset = applicationService?.getAsset(assetId)
        val assetInfo = asset?.assetInfo
        val sku = assetInfo?.sku

        // A missing service, asset, asset info or SKU, or a blank SKU, counts as not an air
        // purifier.
        return if (!sku.isNullOrBlank()) {
            SkuUtils.isSkuOfType(SkuType.Airbender, sku)
        } else {
            false
        }
    }

    fun destroyUIComponents() {
        commonMissionInitiationUIComponent?.finish()
    }

    open fun updateHeaderBar(titleId: String) {
        headerTitleId = titleId
    }

    override fun onResume() {
        super.onResume()
        if (headerTitleId != null) updateHeaderBar(headerTitleId!!)
    }

    override fun setMissionConfiguration(payload: String) {
        selectedArea.value = payload
    }

    override fun setIsSelectionValid(isValid: Boolean) {
        isSelectedAreaValidLiveData.value = isValid
    }

    protected fun isTeamingConfigured(): Boolean {
        // The safe cast gives null when the hosted fragment is not a StartMissionFragment, as on
        // the generic path, and the result is then false.
        val fragment = commonMissionInitiationUIComponent?.getFragment() as? StartMissionFragment
        return fragment?.isTeamingConfigured() ?: false
    }

    protected fun removeTeaming() {
        val fragment = commonMissionInitiationUIComponent?.getFragment() as? StartMissionFragment
        fragment?.removeTeaming()
    }

    protected fun shouldShowTeamingButton(show: Boolean) {
        val fragment = commonMissionInitiationUIComponent?.getFragment() as? StartMissionFragment
        fragment?.shouldShowTeamingButton(show)
    }
}
