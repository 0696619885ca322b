package com.ixvetix.common.ui.view.shelf

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.extensions.setAccessibilityHint
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView

/**
 * A shelf whose cards scroll sideways. While it loads it shows pulsing placeholder cards.
 */
open class ShelfCarouselViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ShelfCarouselView {

    private val margin = resources.getDimensionPixelSize(R.dimen.normal_margin)
    private val titleView = CustomTextView(context)
    private val iconView = ImageView(context)
    private val header = headerView(context, true, titleView, iconView)
    private val loadingRow = LinearLayout(context).apply { orientation = HORIZONTAL }
    protected val recyclerView: RecyclerView = RecyclerView(context).apply { clipToPadding = false }
    private var listener: ShelfListener? = null
    private var animator: ValueAnimator? = null
    // Cards that come while the shelf loads end its loading: an adapter counts them once its update has returned.
    private val cardsObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { post { if (animator != null && hasCards()) stopLoadingAnimation() } }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
    }

    init {
        orientation = VERTICAL
        addView(header)
        addView(loadingRow)
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = createLayoutManager()
        header.setOnClickListener { listener?.onNavigationAction() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listener?.onScrollChanged(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        loadingRow.visibleOrGone(false)
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    override fun setShelfAdapter(adapter: ShelfCarouselAdapter?) {
        recyclerView.adapter?.unregisterAdapterDataObserver(cardsObserver)
        recyclerView.adapter = adapter
        adapter?.registerAdapterDataObserver(cardsObserver)
    }

    private fun hasCards() = (recyclerView.adapter?.itemCount ?: 0) > 0

    override fun setShelfListener(listener: ShelfListener?) {
        this.listener = listener
    }

    override fun setShelfHeader(title: String?, icon: Drawable?) {
        titleView.text = title
        iconView.setImageDrawable(icon)
    }

    override fun setShelfHeaderVisibility(visibility: Int) {
        header.visibility = visibility
    }

    override fun setShelfVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun setShelfLoadingCardsSize(height: Int, width: Int, backgroundColor: Int, loadingColor: Int) =
        setShelfLoadingCardsSize(height, width, width, backgroundColor, loadingColor)

    override fun setShelfLoadingCardsSize(height: Int, firstWidth: Int, width: Int, backgroundColor: Int, loadingColor: Int) {
        loadingRow.removeAllViews()
        repeat(LOADING_CARDS) {
            loadingRow.addView(View(context).apply { setBackgroundColor(loadingColor) },
                LayoutParams(if (it == 0) firstWidth else width, height).apply { marginStart = margin })
        }
        loadingRow.setBackgroundColor(backgroundColor)
    }

    override fun setAccessibilityTitle(text: String?, hint: String?, id: Int) {
        titleView.id = id
        titleView.contentDescription = text
        titleView.setAccessibilityHint(hint)
    }

    override fun setAccessibilityAction(text: String?, id: Int) {
        if (id != titleView.id) header.id = id
        header.setAccessibilityHint(text)
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun enableLoadingAnimation(enable: Boolean) {
        // Placeholder cards stand only while the shelf has no cards of its own.
        if (!enable || hasCards()) {
            stopLoadingAnimation()
            return
        }
        loadingRow.visibleOrGone(loadingRow.childCount > 0)
        recyclerView.visibleOrGone(false)
        if (animator == null) {
            animator = ValueAnimator.ofFloat(1f, 0.4f).apply {
                duration = resources.getInteger(R.integer.animation_timing_long).toLong()
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { loadingRow.alpha = it.animatedValue as Float }
                start()
            }
        }
    }

    override fun stopLoadingAnimation() {
        animator?.cancel()
        animator = null
        loadingRow.visibleOrGone(false)
        recyclerView.visibleOrGone(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.takeIf { !it.isStarted }?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val LOADING_CARDS = 2
    }
}
