/*
 * Embeds a given ResourceView in a full-size vertical LinearLayoutCompat from Compose and calls
 * its play() on each update.
 */
package com.ixvetix.home.sojourn.compose

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import com.ixvetix.common.ui.view.ResourceView

@Composable
fun LottieAnimationView(view: ResourceView?) {
  // Update can run again on recomposition, so the view is added only while it has no parent and is
  // never attached twice.
  AndroidView(
    factory = { context ->
      LinearLayoutCompat(context).apply {
        id = ViewCompat.generateViewId()
        orientation = LinearLayoutCompat.VERTICAL
      }
    },
    modifier = Modifier.fillMaxSize(),
    update = { container ->
      val child = view as View?
      if (child != null && child.parent == null) container.addView(child)
      view?.play()
    },
  )
}
