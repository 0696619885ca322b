/*
 * Shows an info view template whose content area is filled with bullet-point rows built from the
 * screen data. populateView clears that area, adds one row per bullet string, then hands over to
 * the parent. setContentViews can append extra views, which the next populateView call removes.
 * create builds an instance and runs init with the given content.
 */
package com.ixvetix.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.home.R
import com.ixvetix.home.ui.provisioning.ProgressTextView

class ProvisioningInfoViewTemplate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : InfoViewTemplate(context, attrs) {

    /**
     * Looked up once on first use; if the layout lacks this view, every add below does nothing.
     */
    private val mContentLayout by lazy<ViewGroup?> {
        findViewById(R.id.contentLayout)
    }

    fun setContentViews(views: List<View>) {
        for (view in views) {
            mContentLayout?.addView(view)
        }
    }

    override fun populateView(screenData: InfoViewTemplateData?, assetId: String?) {
        mContentLayout?.removeAllViews()

        screenData?.bulletPointsList?.forEach {
            mContentLayout?.let { layout ->
                val proTextView = ProgressTextView(context)
                // The bullet entry is resolved to text through the shared resource delegate; if
                // there is no delegate or no text, the row still appears with its bullet image but
                // no text.
                CommonViewConfigurations.resourceDelegate
                        ?.getStringResource(proTextView.context, it, assetId)
                        ?.let { text -> proTextView.setText(text, text) }
                proTextView.setImage(R.drawable.ic_bullet)
                proTextView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                layout.addView(proTextView)
            }
        }
        super.populateView(screenData, assetId)
    }

    override fun getContainerLayoutResource(): Int {
        return R.layout.layout_provisioning_info_view_template
    }

    companion object {
        fun create(context: Context, content: InfoViewContent): ProvisioningInfoViewTemplate {
            return ProvisioningInfoViewTemplate(context).apply { init(context, content) }
        }
    }
}
