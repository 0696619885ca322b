package com.ixvetix.common.ui.view.shelf

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.IdRes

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

    /**
     * As above, with a first placeholder card of its own width.
     */
    fun setShelfLoadingCardsSize(height: Int, firstWidth: Int, width: Int, @ColorInt backgroundColor: Int, @ColorInt loadingColor: Int)

    /**
     * What a screen reader says for the shelf's title, with its hint; the title view gets the id.
     */
    fun setAccessibilityTitle(text: String?, hint: String?, @IdRes id: Int)

    /**
     * The label of the shelf's navigation action (its header's click); the header gets the id.
     */
    fun setAccessibilityAction(text: String?, @IdRes id: Int)

    fun scrollToPosition(position: Int)

    fun enableLoadingAnimation(enable: Boolean)
    fun stopLoadingAnimation()
}
