/*
 * Builds the home monitoring discovery pop-up in code: a full-size ConstraintLayout holding an
 * info screen with a heading, an image, a description list, a close icon and one primary button.
 * The primary button sends the START_SETUP event and dismissing sends DISMISS, both through the
 * component event delegate set by the owning UI component. The fragment does no navigation of its
 * own. The description lines are filled with the name of the asset given to newInstance().
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.InfoScreenView
import com.ixvetix.common.ui.view.builder.InfoScreenBuilder
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils

import kotlin.jvm.JvmStatic

class HomeMonitoringDiscoveryFragment : BaseUIComponentFragment() {

    private var constraintLayout: ConstraintLayout? = null
    /**
     * Set by newInstance() and kept in the arguments, so a fragment that the system recreates
     * reads it again. When null, the description lines are left unformatted.
     */
    private var assetId: String? by FragmentArgumentDelegate()

    /**
     * The string values are the event names passed to the delegate's onEvent().
     */
    enum class EventType(val eventType: String) {
        START_SETUP(eventType = "startSetup"),
        DISMISS(eventType = "dismiss")
    }

    companion object {
        @JvmStatic
        fun newInstance(assetId: String): HomeMonitoringDiscoveryFragment {
            return HomeMonitoringDiscoveryFragment().apply {
                this.assetId = assetId
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // If there is no context, the layout is null and the fragment returns no view.
        constraintLayout = getConstraintLayout()
        constraintLayout?.addView(infoView)
        return constraintLayout
    }

    private fun getConstraintLayout(): ConstraintLayout? {
        context?.let {
            return ConstraintLayout(it).apply {
                layoutParams =
                        ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                id = View.generateViewId()
            }
        }
        return null
    }

    /**
     * Because this is a getter, each read builds a new InfoScreenView with a fresh id, and
     * onCreateView reads it once per view creation. It needs a context, and the !! throws if the
     * fragment is detached.
     */
    private val infoView: InfoScreenView
        get() = InfoScreenBuilder.Builder().apply {
            context(this@HomeMonitoringDiscoveryFragment.context!!)
            headingText(getString(R.string.hm_discovery_popup_header))
            image(R.drawable.home_monitoring_feature_announce)
            bodyText(makeDescriptionText())
            cancelImage(R.drawable.ic_ui_close)
            // The button callback ignores uuid, so any button press is reported as START_SETUP.
            addPrimaryButtonTitleText(View.generateViewId(), getString(R.string.lets_go))
            setButtonHandler(object : InfoScreenBuilder.OnButtonCallback {
                override fun onClick(uuid: Int) {
                    mComponentEventDelegate?.onEvent(
                        mComponent,
                        EventType.START_SETUP.eventType,
                        null)
                }
            })
            setOnDismissListener(object : InfoScreenBuilder.OnDismissListener {
                override fun onClick() {
                    mComponentEventDelegate?.onEvent(
                        mComponent,
                        EventType.DISMISS.eventType,
                        null)
                }
            })
        }.build().also {
            it.id = View.generateViewId()
        }

    private fun makeDescriptionText(): CharSequence {
        // Each entry is used as a format pattern with the asset name as its single argument, then
        // gets a line break appended; with no assetId the entries stay as read. For a two-entry
        // array, the result is the description string, a blank line, and then both entries run
        // through IRUtils.getSpannableText() with a new TextView.
        val array = IRUtils.getTextArray(R.array.hm_discovery_popup_description, resources)
        for (i in array.indices) {
            assetId?.let { safeId ->
                array[i] = String.format(array[i], IRUtils.getAssetName(safeId))
            }
            array[i] = array[i] + "\n"
        }
        return SpannableStringBuilder(getString(R.string.hm_discovery_popup_description)).apply {
            append("\n\n")
            append(IRUtils.getSpannableText(TextView(context), array, null, true))
        }
    }
}
