/*
 * Final setup screen showing the floor plan name from the launching Intent and three choices, each
 * of which finishes this activity: go to AppNavigationActivity asking for a mission launch, open
 * the schedule-editor component for the asset, or just close.
 */
package com.ixvetix.home

import android.content.Intent
import android.os.Bundle
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.databinding.ActivityMapCustomizationCompleteBinding

/**
 * The end of the map setup (extras assetId and floorPlanName, the map's id): clean a room now
 * (the main screen with the choice of map areas), schedule room cleaning, or maybe later.
 */
class MapCustomizationCompleteActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No views are built if the base onCreate has already finished the activity.
        if (isFinishing) return
        val assetId = intent.getStringExtra("assetId").orEmpty()
        val binding = ActivityMapCustomizationCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerText.setText(R.string.setup_complete)
        binding.bodyText.text = intent.getStringExtra("floorPlanName").orEmpty()
        binding.cleanRoomNowButton.setText(R.string.map_setup_complete_clean_now)
        binding.cleanRoomNowButton.setOnClickListener {
            // The asset travels on under "ASSET_ID", not the "assetId" key read above;
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing AppNavigationActivity
            // instead of stacking a new one.
            startActivity(
                Intent(this, AppNavigationActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("IS_MISSION_LAUNCH_REQUESTED", true)
                    .putExtra("ASSET_ID", assetId)
            )
            finish()
        }
        binding.scheduleRoomCleaningButton.setText(R.string.schedule)
        binding.scheduleRoomCleaningButton.setOnClickListener {
            CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), "schedule-editor", "").start(this)
            finish()
        }
        binding.maybeLater.setText(R.string.not_now)
        binding.maybeLater.setOnClickListener { finish() }
    }
}
