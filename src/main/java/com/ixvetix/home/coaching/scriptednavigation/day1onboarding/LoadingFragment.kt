/*
 * Supplies a fragment whose whole body is a centred spinning ProgressBar, built in code instead of
 * inflated from a layout.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ixvetix.home.fragments.BaseToolbarFragment

class LoadingFragment : BaseToolbarFragment() {

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val loaderView = ProgressBar(context).apply {
            id = View.generateViewId()

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            // CENTER_IN_PARENT only works because these are RelativeLayout params and the bar is
            // added to the RelativeLayout below.
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            visibility = View.VISIBLE


            layoutParams = params
        }

        val parentRL = RelativeLayout(requireContext()).apply {
            id = View.generateViewId()
            // Filling the parent makes the spinner centre on the whole content area rather than on
            // a wrap-sized box.
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            addView(loaderView)
        }

        return parentRL
    }
}
