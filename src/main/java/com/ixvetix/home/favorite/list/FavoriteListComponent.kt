package com.ixvetix.home.favorite.list

/**
 * Favorite list component interface.
 */
interface FavoriteListComponent {
    fun setFavoriteListAdapter(adapter: FavoriteListAdapter)
    /**
     * index is an adapter position; it counts the tip row when that row is shown.
     */
    fun scrollToPosition(index: Int)
}
