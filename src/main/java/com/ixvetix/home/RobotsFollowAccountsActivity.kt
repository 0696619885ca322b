package com.ixvetix.home

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.ixvetix.core.PMIAssetInfo
import com.ixvetix.home.databinding.ActivityRobotFollowsAccountBinding
import com.ixvetix.home.fragments.LostRobotsFragment
import com.ixvetix.home.util.IRUtils

/**
 * Robots whose owner is not the signed-in account: robots that other accounts own
 * (hasConflictedRobots, numConflictingOwners), or robots the account lost (lostRobots, each the
 * asset info as JSON). Leaving goes to the home screen of the current asset.
 */
class RobotsFollowAccountsActivity : BaseFragmentActivity() {

    override val requiresAssetContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityRobotFollowsAccountBinding.inflate(layoutInflater).root)

        if (intent.getBooleanExtra("hasConflictedRobots", false)) {
            val owners = intent.getIntExtra("numConflictingOwners", 0)
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.robots_follow_other_accounts, owners))
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> IRUtils.showHomeScreenForCurrentAsset(this) }
                .show()
        } else if (savedInstanceState == null) {
            val lostRobots = ArrayList(intent.getStringArrayListExtra("lostRobots").orEmpty()
                .mapNotNull { runCatching { PMIAssetInfo.createFromJson(it) }.getOrNull() })
            val fragment = LostRobotsFragment().apply { lostRobotsCallback { lostRobots } }
            supportFragmentManager.beginTransaction()
                .add(R.id.rfaFragmentContainer, fragment)
                .commit()
        }
    }
}
