/*
 * A dialog fragment that shows only a centred spinner over a transparent window. Its view is built
 * in code, a full-size RelativeLayout holding one ProgressBar placed with CENTER_IN_PARENT, and
 * newInstance builds it with no arguments.
 */
package com.ixvetix.home.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ixvetix.core.platform.base.BaseUIComponentDialogFragment

class LoadingFragment : BaseUIComponentDialogFragment() {
    companion object {
        fun newInstance(): LoadingFragment = LoadingFragment()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing the window background leaves only the spinner visible instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A ProgressBar built with just a context is the default indeterminate spinner, so nothing
        // here sets progress.
        val spinner = ProgressBar(context).apply {
            id = View.generateViewId()

            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            visibility = View.VISIBLE
        }

        return RelativeLayout(requireContext()).apply {
            id = View.generateViewId()

            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(spinner)
        }
    }
}
