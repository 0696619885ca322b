/*
 * Hosts two fragments in R.id.container, one swapped for the other with replace. The source
 * selection comes first, built with the ASSET_ID extra. Then comes the copy process, built from
 * the asset id and JSON payload passed to toMapCopyingProcess. Going back from the selection just
 * finishes; the process's home action opens the clean screen and then finishes. Callers go through
 * createIntent, because the extra's key is private.
 */
package com.ixvetix.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.home.databinding.ActivityCopyMapBinding
import com.ixvetix.maps.ui.mapcopy.CopyMapProcessFragment
import com.ixvetix.maps.ui.mapcopy.CopyMapSourceSelectionFragment

/**
 * Copies the maps of another robot to the robot of ASSET_ID: the source selection first, then the
 * copy process with the payload that the selection completes with; the process exits to home.
 */
class CopyMapActivity : BaseFragmentActivity(),
    CopyMapSourceSelectionFragment.CopyMapSourceSelectionActionHandler,
    CopyMapProcessFragment.CopyMapProcessActionHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base onCreate has already finished the activity, no layout or fragment is set up.
        if (isFinishing) return
        setContentView(ActivityCopyMapBinding.inflate(layoutInflater).root)
        // After recreation the fragment manager restores whichever fragment was shown. Adding the
        // selection again would replace a running copy process.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty asset id rather than null.
            show(CopyMapSourceSelectionFragment.newInstance(intent.getStringExtra(ASSET_ID).orEmpty()))
        }
    }

    private fun show(fragment: Fragment) {
        // commit is asynchronous: the new fragment appears when the manager runs its pending
        // transactions.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun backFromMapCopySourceSelection() = finish()

    override fun toMapCopyingProcess(assetId: String, jsonPayload: String) =
        show(CopyMapProcessFragment.newInstance(assetId, jsonPayload))

    override fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    override fun toHomeFromCopyMapProcess() {
        AppUIComponentBridge.getInstance().goToCleanScreen(this)
        finish()
    }

    companion object {
        private const val ASSET_ID = "ASSET_ID"

        @JvmStatic
        fun createIntent(context: Context, assetId: String): Intent =
            Intent(context, CopyMapActivity::class.java).putExtra(ASSET_ID, assetId)
    }
}
