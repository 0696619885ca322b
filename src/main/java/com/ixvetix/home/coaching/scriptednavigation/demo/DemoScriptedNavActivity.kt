/*
 * Hosts a ScriptedFragment for the demo flow, using an asset id from the launch intent, and cycles
 * a sample ProgressBarView. Back presses go to the fragment, and the activity ends when the
 * fragment reports finish, cancel or back. The bar advances through a Handler that onResume starts
 * and onPause stops, so it does not tick while the activity is paused.
 */
package com.ixvetix.home.coaching.scriptednavigation.demo

import android.os.Bundle
import android.os.Handler
import com.ixvetix.common.ui.extensions.getStringExtraOrDefault
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class DemoScriptedNavActivity : IRobotBaseActivity() {

    private val handler = Handler()
    /**
     * One shared instance, so removeCallbacks in onPause cancels exactly what onResume and run
     * posted.
     */
    private val progressBarRunnable = ProgressBarRunnable()

    private lateinit var progressBarView: ProgressBarView
    private lateinit var assetId: String
    private lateinit var fragment: ScriptedFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo_scripted_nav)

        assetId = intent.getStringExtraOrDefault("ASSET_ID")

        progressBarView = findViewById(R.id.progressBarView)
        progressBarView.statusText = "Update in progress..."
        progressBarView.timeText = "5 minutes remaining"

        // Prepare the fragment
        fragment = ScriptedFragment.newInstance("demo_scripted_nav_flow", assetId)
        // Set before the commit so the fragment has its listener from the start.
        fragment.navigationStateChangeListener = ScriptedNavStateChangeListener()

        // Add the fragment to the UI
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.container, fragment).commit()
    }

    override fun onBackPressed() {
        // super is not called, so the activity only closes through the listener's callbacks.
        fragment.onBackPressed()
    }


    override fun onResume() {
        super.onResume()
        handler.post(progressBarRunnable)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressBarRunnable)
    }

    // Just an example progress bar that increases every second
    private inner class ProgressBarRunnable : Runnable {

        override fun run() {
            // A null progress counts as 0; each tick adds 0.1 until the value read back reaches
            // 1.0, then it wraps to 0.
            progressBarView.progress = (progressBarView.progress ?: 0.0f).let { progress ->
                when {
                    (progress < 1.0f) -> progress + 0.1f
                    else -> 0.0f
                }
            }

            // Repeat this the same runnable code block every second
            handler.postDelayed(this, 1000)
        }
    }


    /**
     * Navigation state change callbacks
     */
    private inner class ScriptedNavStateChangeListener : ScriptedFragment.NavigationStateChangeListener {
        override fun onFinish() {
           // Finish, cancel and back all simply close the activity.
           finish()
        }

        override fun onCancel() {
            finish()
        }

        override fun onBack() {
           finish()
        }

        override fun onScreenChanged(screen: ScriptedScreen) {
        }
    }
}
