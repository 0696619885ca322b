/*
 * Shows a status section as an optional asset name and an optional power icon. The constructor
 * inflates the layout and looks up both child views once, and update shows each view only when the
 * component supplies its value, hiding it with GONE otherwise.
 */
package com.ixvetix.home.view.airpurifier

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.core.AirPurifierStatusComponentStatusSection
import com.ixvetix.home.R

class StatusSectionView : ConstraintLayout {

    private val statusImage: ImageView
    private val assetName: TextView

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.air_purifier_status_section, this)

        statusImage = findViewById(R.id.statusIcon)
        assetName = findViewById(R.id.assetName)
    }

    fun update(component: AirPurifierStatusComponentStatusSection) {
        component.assetName?.let {
            assetName.text = it
            assetName.visibility = View.VISIBLE
        } ?: kotlin.run {
            assetName.visibility = View.GONE
        }

        component.powerImageId?.let {
            statusImage.visibility = View.VISIBLE
            // Dots in the image name become underscores before it is looked up at runtime as a
            // drawable in this package, and getIdentifier returns 0 when no such drawable exists.
            statusImage.setImageResource(
                context.resources.getIdentifier(
                    it.replace(".", "_"),
                    "drawable", context.packageName
                )
            )
        } ?: kotlin.run {
            statusImage.visibility = View.GONE
        }
    }
}
