/*
 * Shows one dashboard card whose background color and label come from a JSON payload kept in the
 * fragment through FragmentArgumentDelegate. newInstance sets that payload, and onCreateView then
 * parses it to build a CardView with a centered text label.
 */
package com.ixvetix.home.generics.genericDashboard

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.utils.getLargeMargin
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R

import org.json.JSONObject

class GenericDashboardExampleItemFragment : IRobotBaseFragment() {

    /**
     * Must be set, as newInstance does, before onCreateView reads it.
     */
    private var payload: String by FragmentArgumentDelegate()

    /**
     * Creates a card view colored and labeled from the "color" and "text" fields of the payload.
     * @return The View to display.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A malformed payload, or a missing "color" or "text" key, throws JSONException here, and
        // nothing in this method catches it.
        val payloadJson = JSONObject(payload)
        val color: String = payloadJson.getString("color")
        val text: String = payloadJson.getString("text")

        val cardView = CardView(requireContext())
        // Height is seven large margins; if the large margin were 16 px, the card would be 112 px
        // tall.
        val cardLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cardView.getLargeMargin() * 7
        )
        // Bottom margin is zero, so when cards are stacked vertically, each card's top margin
        // alone separates it from the card above.
        cardLayoutParams.setMargins(
                cardView.getNormalMargin(),
                cardView.getNormalMargin(),
                cardView.getNormalMargin(),
                0)
        cardView.radius = cardView.getNormalMargin().toFloat()
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unrecognized string.
        cardView.setCardBackgroundColor(Color.parseColor(color))
        cardView.layoutParams = cardLayoutParams

        val textView = CustomTextView(requireContext())
        val textLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // CardView is a FrameLayout, so FrameLayout params are used and their gravity centers the
        // label within the card.
        textLayoutParams.gravity = Gravity.CENTER
        textView.layoutParams = textLayoutParams
        textView.setTextAppearance(R.style.TextStyle_Compact_Heavy_White)
        textView.text = text
        cardView.addView(textView)
        return cardView
    }

    companion object {

        @JvmStatic
        fun newInstance(payload: String) =
                GenericDashboardExampleItemFragment().apply {
                    // Assigning through the delegate stores the payload before the fragment is
                    // attached.
                    this.payload = payload
                }
    }
}
