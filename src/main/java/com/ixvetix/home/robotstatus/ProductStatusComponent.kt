/*
 * Shows a horizontal row with the product name on the left and battery and tank gauge images on
 * the right. The child views are built when the object is created, but they are added only on the
 * first global layout. Setting productStatusDescriptor calls invalidate. That posts a runnable
 * which reads the descriptor into the three views and then requests layout. The descriptor is the
 * only state shared between the setter and the refresh.
 */
package com.ixvetix.home.robotstatus

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

class ProductStatusComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The != check uses equals, so assigning an equal descriptor skips the refresh.
     */
    var productStatusDescriptor: ProductStatusDescriptor? = null
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Weight 1 lets the name take whatever width the gauges, at weight 0, leave over.
     */
    private val productNameTextView = TextViewBuilder.buildCustomTextView(context, R.color.foreground_secondary, 2, R.style.TextStyle_Compact).apply {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
        gravity = (Gravity.START or Gravity.CENTER_VERTICAL)
        id = R.id.assetName
    }

    /**
     * Weight 0 keeps the gauge container at its natural size, at the end of the row.
     */
    private val productImageLayout = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0f).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
    }
    /**
     * adjustViewBounds keeps the drawable's aspect ratio, and generateViewId gives each gauge a
     * unique id.
     */
    private val batteryGaugeImageView = ImageView(context).apply {
        val imageLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageLayoutParams.gravity = Gravity.CENTER
        setLayoutParams(imageLayoutParams.apply {
            marginStart = getSmallMargin()
        })
        id = generateViewId()
        adjustViewBounds = true
    }
    private val tankGaugeImageView = ImageView(context).apply {
        val imageLayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageLayoutParams.gravity = Gravity.CENTER
        setLayoutParams(imageLayoutParams.apply {
            marginStart = getSmallMargin()
        })
        id = generateViewId()
        adjustViewBounds = true
    }

    init {
        val componentLayoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // Inside this apply, setPadding resolves to this view, not to the layout params. The
            // row therefore gets right padding of one small margin.
            setPadding(0, 0, getSmallMargin(), 0)
        }
        layoutParams = componentLayoutParams
        // The listener is registered only when the observer is alive; otherwise no children are
        // ever added.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var layoutConstructed = false

                override fun onGlobalLayout() {
                    // The flag keeps construction to a single run even if the callback fires again
                    // before removal.
                    if (!layoutConstructed) {
                        constructLayout()
                        // Runs synchronously, so a descriptor set before the first layout shows up
                        // at once.
                        indicatorAttributesSyncRunnable.run()
                        layoutConstructed = true
                    }
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun constructLayout() {
        // Clearing first keeps the children from being added twice.
        removeAllViews()
        orientation = HORIZONTAL

        addView(productNameTextView)
        productImageLayout.apply {
            addView(batteryGaugeImageView)
            addView(tankGaugeImageView)
        }
        addView(productImageLayout)
    }

    /**
     * Sets the visibility of each view separately. A null descriptor hides all three views. A null
     * name, battery or tank hides only its own view.
     */
    private fun updateProductStatusLevel() {
        val productStatusDescriptor = productStatusDescriptor
        if (productStatusDescriptor == null) {
            productNameTextView.visibleOrGone(false)
            batteryGaugeImageView.visibleOrGone(false)
            tankGaugeImageView.visibleOrGone(false)
            return
        }
        // visibleOrGone returns a non-null value, so the elvis branch runs only when productName
        // is null.
        productStatusDescriptor.productName?.let {
            productNameTextView.text = it
            productNameTextView.visibleOrGone(true)
        } ?:
        productNameTextView.visibleOrGone(false)
        productStatusDescriptor.batteryDescriptor?.let {
            batteryGaugeImageView.visibleOrGone(true)
            val id = DynamicResourcesUtils.getImageResource(context, it.icon)
            // If no drawable is found, the gauge stays visible with its previous image and an
            // error is logged.
            ContextCompat.getDrawable(batteryGaugeImageView.context, id)?.let { img ->
                batteryGaugeImageView.setImageDrawable(img)
                batteryGaugeImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
                batteryGaugeImageView.contentDescription = it.accessibilityDescription ?: ""
            } ?: Log.e(
                ImageView::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0, 23) else name },
                "Invalid battery level resource id"
            )
        } ?: batteryGaugeImageView.visibleOrGone(false)
        productStatusDescriptor.tankDescriptor?.let {
            tankGaugeImageView.visibleOrGone(true)
            val id = DynamicResourcesUtils.getImageResource(context, it.icon)
            ContextCompat.getDrawable(tankGaugeImageView.context, id)?.let { img ->
                tankGaugeImageView.setImageDrawable(img)
                tankGaugeImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
                tankGaugeImageView.contentDescription = it.accessibilityDescription ?: ""
            } ?: Log.e(
                ImageView::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0, 23) else name },
                "Invalid tank level resource id"
            )
        } ?: tankGaugeImageView.visibleOrGone(false)
    }

    /**
     * Every invalidate, including one from the framework, posts another refresh to the view's
     * message queue.
     */
    override fun invalidate() {
        super.invalidate()
        post(indicatorAttributesSyncRunnable)
    }

    /**
     * Calls requestLayout after the update, because visibility and drawable changes can alter the
     * row's size.
     */
    private val indicatorAttributesSyncRunnable: Runnable =
        Runnable {
            updateProductStatusLevel()
            requestLayout()
        }
}
