/*
 * Embeds a ScoreScaleFragment in Compose. The factory creates a FrameLayout container, and every
 * update call looks up the fragment in that container through the given FragmentManager. It then
 * passes the current colors to the fragment, or adds a new fragment that already holds them.
 */
@file:JvmName("ScoreScaleFragmentKt")

package com.ixvetix.home.solutionCenter.components.smartCleanMap

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager

@Composable
fun ScoreScaleAndroidView(
    fragmentManager: FragmentManager,
    legendColors: Array<String>
) {
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                // The fragment is attached to this container and found again by its id, so the id
                // must be unique.
                id = ViewCompat.generateViewId()
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { scoreScaleView ->
            val fragment = fragmentManager
                .findFragmentById(scoreScaleView.id) as ScoreScaleFragment?

            if (fragment != null) {
                // Through the setter, this redraws the legend when the fragment's view exists.
                fragment.legendColors = legendColors
            } else {
                val newFragment = ScoreScaleFragment.newInstance()
                // Set before the fragment is added, so its onViewCreated layout callback picks the
                // colors up.
                newFragment.legendColors = legendColors
                fragmentManager.beginTransaction().apply {
                    add(scoreScaleView.id, newFragment)
                    // commit schedules the transaction instead of running it at once.
                    commit()
                }
            }
        }
    )
}
