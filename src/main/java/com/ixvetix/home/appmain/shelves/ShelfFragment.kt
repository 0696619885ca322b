/*
 * Base fragment for shelves: it creates a ShelfCarouselViewImpl as its whole view and keeps it in
 * shelfCarousel, so subclasses can fill it through shelfAdapter. The view reference is set only
 * between onCreateView and onDestroyView.
 */
package com.ixvetix.home.appmain.shelves

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewImpl
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.interfaces.NewContentNotifierDelegate
import java.lang.ref.WeakReference

open class ShelfFragment: BaseUIComponentFragment() {
    protected var shelfCarousel: ShelfCarouselView? = null
    protected var shelfAdapter: ShelfCarouselAdapter? = null
    /**
     * Held weakly so that this fragment does not keep the delegate alive; readers must handle a
     * cleared reference.
     */
    var newContentNotifierDelegate: WeakReference<NewContentNotifierDelegate>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return ShelfCarouselViewImpl(requireContext()).also {
            shelfCarousel = it
        }
    }

    override fun onDestroyView() {
        // Stops any loading animation before the reference is dropped; after this, shelfCarousel
        // stays null until the next onCreateView.
        shelfCarousel?.apply {
            stopLoadingAnimation()
        }
        shelfCarousel = null
        super.onDestroyView()
    }
}
