/*
 * Shows one download-step page with a title, body text and an image looked up by resource name.
 * All three are set by newInstance and stored through FragmentArgumentDelegate, then read back
 * when the view is built. The image height is set from the display height rather than taken from
 * the layout.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.utils.ViewUtils
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class BundleDownloadFragment : IRobotBaseFragment() {

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val rootView = inflater.inflate(R.layout.fragment_bundle_download, container, false)
      rootView.findViewById<TextView>(R.id.sectionTitle).text = headerText
      rootView.findViewById<TextView>(R.id.genericText).text = bodyText
      val imageView = rootView.findViewById<ImageView>(R.id.image)
      imageView.setImageResource(DynamicResourcesUtils.getImageResource(requireContext(), imageResName))

      // account for varying diagram aspect ratios
      val newHeight = (ViewUtils.getDisplayHeight(requireContext()) * RESOURCE_HEIGHT_ASPECT_RATIO).toInt()
      // These new ConstraintLayout params replace the ones from the layout, so any constraints set
      // on the image in XML are dropped.
      val newLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, newHeight)
      imageView.layoutParams = newLayoutParams

      return rootView
   }

   private var imageResName by FragmentArgumentDelegate<String>()
   private var headerText by FragmentArgumentDelegate<String>()
   private var bodyText by FragmentArgumentDelegate<String>()

   companion object {
      // Fraction of the display height given to the image.
      private const val RESOURCE_HEIGHT_ASPECT_RATIO = 0.5f

      @JvmStatic
      fun newInstance(imageResId: String, title: String, text: String) =
         BundleDownloadFragment().apply {
            imageResName = imageResId
            headerText = title
            bodyText = text
         }
   }
}
