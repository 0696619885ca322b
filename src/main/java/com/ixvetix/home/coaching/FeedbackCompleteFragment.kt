/*
 * Shows a fixed feedback-complete screen from fragment_feedback_complete. The class is open, so
 * subclasses can reuse its layout and back handling.
 */
package com.ixvetix.home.coaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R

open class FeedbackCompleteFragment : IRobotBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's view is attached to the container for it.
        return inflater.inflate(R.layout.fragment_feedback_complete, container, false)
    }

    companion object {

        @JvmStatic
        fun newInstance(): FeedbackCompleteFragment {
            return FeedbackCompleteFragment()
        }
    }

    /**
     * Returns true for every back press, reporting it as handled by this fragment.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
