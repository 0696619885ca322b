package com.ixvetix.maps.ui.navigation.scripted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.databinding.ActivitySmartMapsOnboardingBinding
import com.ixvetix.scriptednavigation.ScriptedFragment

/**
 * Runs one Smart Maps scripted flow (onboarding, tips, map deletion, map copy) and finishes with
 * RESULT_OK when the flow finishes, RESULT_CANCELED when it is cancelled or backed out of.
 */
class SmartMapsOnboardingActivity : AppCompatActivity(), ScriptedFragment.NavigationStateChangeListener {

    private val scriptedFragment: ScriptedFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? ScriptedFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySmartMapsOnboardingBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            val fragment = ScriptedFragment.newInstance(intent.getStringExtra(EXTRA_FLOW_ID).orEmpty(), intent.getStringExtra(EXTRA_ASSET_ID), intent.getStringExtra(EXTRA_SCOPE_ID))
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        }
        scriptedFragment?.navigationStateChangeListener = this
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (scriptedFragment?.onBackPressed() != true) super.onBackPressed()
    }

    override fun onBack() = close(RESULT_CANCELED)

    override fun onCancel() = close(RESULT_CANCELED)

    override fun onFinish() = close(RESULT_OK)

    private fun close(result: Int) {
        setResult(result, Intent().putExtra("completion_result", result == RESULT_OK))
        finish()
    }

    companion object {
        private const val EXTRA_ASSET_ID = "ASSET_ID"
        private const val EXTRA_FLOW_ID = "FLOW_ID"
        private const val EXTRA_SCOPE_ID = "SCOPE_ID"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, assetId: String?, flowId: String, scopeId: String? = null): Intent =
            Intent(context, SmartMapsOnboardingActivity::class.java)
                .putExtra(EXTRA_ASSET_ID, assetId)
                .putExtra(EXTRA_FLOW_ID, flowId)
                .putExtra(EXTRA_SCOPE_ID, scopeId)
    }
}
