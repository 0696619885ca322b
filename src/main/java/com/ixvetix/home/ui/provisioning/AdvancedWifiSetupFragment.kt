/*
 * Lets the user pick MAC address filtering, DHCP or static IP, and static address values during
 * Wi-Fi setup. setupViews binds the rows and their labels once. render then fills them from
 * WifiSetupViewState and rewires the primary button on every call. The isDhcp flag is shared
 * between the two IP rows' click handlers and the button: useDhcpSetting and useStaticIpSetting
 * keep it in step with the check marks and with the dimmed or active static fields. Pressing the
 * button builds settings through RegistryService, hands them to the view model and then reports
 * the press.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.RegistryService
import com.ixvetix.core.WifiSetupViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

private const val TAG = "AdvancedWifiSetupFragment"

class AdvancedWifiSetupFragment : BaseWifiSetupFragment() {

    /**
     * These lateinit views are assigned in setupViews, so render and the click handlers must not
     * run before it, or the first access throws UninitializedPropertyAccessException.
     */
    private lateinit var dhcp: SelectableRowComponent
    private lateinit var headerView: TextView
    private lateinit var macFilter: SelectableRowComponent
    private lateinit var staticIp: SelectableRowComponent

    /**
     * Starts as true and mirrors which IP row carries the check mark; the primary button reads it
     * when it builds the settings.
     */
    private var isDhcp = true

    /**
     * apply hands the inflated root to setupViews, so every row is bound before the view is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater
            .inflate(R.layout.layout_advanced_wifi_options, container, false)
            .apply(::setupViews)

    override fun setupViews(rootView: View) {
        super.setupViews(rootView)
        headerView = rootView.findViewById(R.id.header)
        rootView.findViewById<TextView>(R.id.ipSettingHeader).text =
                DynamicResourcesUtils.getString(requireContext(), "ip_settings")
        rootView.findViewById<TextView>(R.id.staticSettingsHeader).text =
                DynamicResourcesUtils.getString(requireContext(), "static_settings")

        macFilter = rootView.findViewById<SelectableRowComponent>(R.id.showMacAddrFilter).apply {
            setHeadingText(DynamicResourcesUtils.getString(requireContext(), "mac_address_filter"))
            // A tap anywhere on the row flips the switch, not only a tap on the switch itself.
            setOnClickListener { setSwitchChecked(!isSwitchToggleChecked()) }
        }

        dhcp = rootView.findViewById<SelectableRowComponent>(R.id.ipSettingDhcp).apply {
            setHeadingText(DynamicResourcesUtils.getString(requireContext(), "ip_dhcp"))
            setOnClickListener { useDhcpSetting() }
        }

        staticIp = rootView.findViewById<SelectableRowComponent>(R.id.ipSettingStatic).apply {
            setHeadingText(DynamicResourcesUtils.getString(requireContext(), "ip_static"))
            setOnClickListener { useStaticIpSetting() }
        }

        // Each static row holds children with the shared ids table_row_label and
        // table_row_ip_address_text, so lookups find the row first and then the child inside it.
        updateRowText(rootView, R.id.staticIp, "ip_settings")
        updateRowText(rootView, R.id.staticMask, "subnet_mask")
        updateRowText(rootView, R.id.staticGateway, "gateway")
        updateRowText(rootView, R.id.staticDns1, "dns1")
        updateRowText(rootView, R.id.staticDns2, "dns2")
    }

    override fun render(viewState: WifiSetupViewState) {
        super.render(viewState)

        headerView.text = viewState.headerId.formatString(requireContext())

        // Any configuration other than "advancedSettings" makes this screen pop itself and skip
        // the button wiring and field filling.
        if (viewState.configuration != "advancedSettings") {
            requireActivity().getNavigator()?.popScreen()
            return
        }

        // The listener is replaced on each render and reads the switch, isDhcp and the row texts
        // at tap time. The settings reach the view model before the press is reported.
        solidButton.setOnClickListener {
            RegistryService.getInstance().createAdvancedWifiSettings(
                    macFilter.isSwitchToggleChecked(),
                    isDhcp,
                    getRowValue(R.id.staticIp),
                    getRowValue(R.id.staticMask),
                    getRowValue(R.id.staticGateway),
                    getRowValue(R.id.staticDns1),
                    getRowValue(R.id.staticDns2)
            ).let { viewModel.advancedSettingsUpdated(it) }
            viewModel.primaryButtonPressed()
        }

        // On every render where advancedSettings is non-null, the shown values are overwritten
        // from state. Going through useDhcpSetting or useStaticIpSetting keeps isDhcp and the row
        // styling consistent.
        viewState.advancedSettings?.let { wifiSettings ->
            macFilter.setSwitchChecked(wifiSettings.values.macAddressFilter())
            if (wifiSettings.values.dhcp()) useDhcpSetting() else useStaticIpSetting()
            updateRowValue(R.id.staticIp, wifiSettings.values.address())
            updateRowValue(R.id.staticMask, wifiSettings.values.mask())
            updateRowValue(R.id.staticGateway, wifiSettings.values.gateway())
            updateRowValue(R.id.staticDns1, wifiSettings.values.dns1())
            updateRowValue(R.id.staticDns2, wifiSettings.values.dns2())
        }
    }

    /**
     * Takes the root explicitly because it runs inside onCreateView, before the fragment's view
     * property is set.
     */
    private fun updateRowText(view: View, rowId: Int, labelKey: String) {
        view.findViewById<View?>(rowId)
                ?.findViewById<TextView>(R.id.table_row_label)
                ?.let { it.text = DynamicResourcesUtils.getString(requireContext(), labelKey) }
    }

    /**
     * Does nothing if the fragment has no view or the row lacks a value text.
     */
    private fun updateRowValue(rowId: Int, value: String) {
        view?.findViewById<View?>(rowId)
                ?.findViewById<TextView>(R.id.table_row_ip_address_text)
                ?.let { it.text = value }
    }

    /**
     * Disabled rows get a tertiary label color and an INVISIBLE value, which still keeps its
     * layout space; enabled rows use the primary color and a visible value.
     */
    private fun enableRowValue(rowId: Int, enable: Boolean) {
        val color = if (enable) ContextCompat.getColor(requireContext(), R.color.foreground_primary)
                else ContextCompat.getColor(requireContext(), R.color.foreground_tertiary)
        val visibility = if (enable) View.VISIBLE else View.INVISIBLE

        view?.findViewById<View>(rowId)?.let { row ->
            row.findViewById<TextView>(R.id.table_row_ip_address_text)?.visibility = visibility
            row.findViewById<TextView>(R.id.table_row_label)?.setTextColor(color)
        }
    }

    /**
     * Reads a row's displayed value when the button is tapped.
     */
    private fun getRowValue(rowId: Int): String = view?.findViewById<View>(rowId)
            ?.findViewById<TextView>(R.id.table_row_ip_address_text)
            ?.text.toString()

    private fun useDhcpSetting() {
        isDhcp = true
        dhcp.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check))
        staticIp.setEndImage(null)
        enableStaticSettings(false)
    }

    private fun useStaticIpSetting() {
        isDhcp = false
        staticIp.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check))
        dhcp.setEndImage(null)
        enableStaticSettings(true)
    }

    /**
     * The header and all five static rows share one enabled flag.
     */
    private fun enableStaticSettings(enable: Boolean) {
        view?.findViewById<TextView>(R.id.staticSettingsHeader)
                ?.setTextColor(if (enable) ContextCompat.getColor(requireContext(), R.color.foreground_primary) else ContextCompat.getColor(requireContext(), R.color.foreground_tertiary))
        enableRowValue(R.id.staticIp, enable)
        enableRowValue(R.id.staticMask, enable)
        enableRowValue(R.id.staticGateway, enable)
        enableRowValue(R.id.staticDns1, enable)
        enableRowValue(R.id.staticDns2, enable)
    }

    companion object {

        /**
         * scopeId is set on the base class property before the fragment is attached.
         */
        @JvmStatic
        fun newInstance(scopeId: String): AdvancedWifiSetupFragment =
                AdvancedWifiSetupFragment().apply { this.scopeId = scopeId }
    }
}
