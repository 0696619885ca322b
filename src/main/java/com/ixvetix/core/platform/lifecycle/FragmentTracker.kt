/*
 * Writes one verbose log line to the global logger for each of five fragment lifecycle events:
 * pre-create, resume, pause, save-state and destroy. Each line names the host activity class, the
 * fragment class and its arguments bundle. As a FragmentLifecycleCallbacks subclass, it receives
 * nothing until it is registered with a FragmentManager. It keeps no state between calls.
 */
package com.ixvetix.core.platform.lifecycle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.logging.Log

internal class FragmentTracker : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Each override calls super first and only logs afterwards, so the base behaviour always runs
     * even if building the message throws.
     */
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentPreCreated(fm, f, savedInstanceState)
        // The safe calls print "null" instead of throwing when the fragment has no host activity.
        // A null arguments bundle likewise prints as "args=null".
        Log.getGlobalLogger().v(
                LOG_TAG,
                "Activity ${f.activity?.javaClass?.simpleName} created fragment ${f.javaClass.simpleName}(args=${f.arguments})",
        )
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        Log.getGlobalLogger().v(
                LOG_TAG,
                "Activity ${f.activity?.javaClass?.simpleName} resuming fragment ${f.javaClass.simpleName}(args=${f.arguments})"
        )
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        Log.getGlobalLogger().v(
                LOG_TAG,
                "Activity ${f.activity?.javaClass?.simpleName} paused fragment ${f.javaClass.simpleName}(args=${f.arguments})"
        )
    }

    /**
     * This only logs and never writes into outState, so the saved state is left untouched.
     */
    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        super.onFragmentSaveInstanceState(fm, f, outState)
        Log.getGlobalLogger().v(
                LOG_TAG,
                "Activity ${f.activity?.javaClass?.simpleName} saving instance state fragment ${f.javaClass.simpleName}(args=${f.arguments})"
        )
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        Log.getGlobalLogger().v(
                LOG_TAG,
                "Activity ${f.activity?.javaClass?.simpleName} destroyed fragment ${f.javaClass.simpleName}(args=${f.arguments})"
        )
    }

    companion object {
        /**
         * All five messages share this tag, so one tag filter shows the whole fragment trace.
         */
        private const val LOG_TAG = "FragmentTracker"
    }
}
