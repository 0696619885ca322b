package com.ixvetix.common.ui.view.shelf

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A shelf: a header (a title and an icon) above a row of cards.
 */
interface ShelfCarouselView {
    fun setShelfAdapter(adapter: ShelfCarouselAdapter?)
    fun setShelfListener(listener: ShelfListener?)
    fun setShelfHeader(title: String?, icon: Drawable?)
    fun setShelfHeaderVisibility(visibility: Int)
    fun setShelfVisibility(visibility: Int)

    /**
     * The size and colours of the placeholder cards shown while the shelf loads.
     */
    fun setShelfLoadingCardsSize(height: Int, width: Int, @ColorInt backgroundColor: Int, @ColorInt loadingColor: Int)

    fun enableLoadingAnimation(enable: Boolean)
    fun stopLoadingAnimation()
}
