/*
 * Holds the selected product URL and display string id, which Gson writes under snake_case keys.
 */
package com.ixvetix.home.component.personalproductfeed

import com.google.gson.annotations.SerializedName

data class ExploreProductsRowSelectedModel (
    @SerializedName("selected_product_url")
    val selectedProductUrl: String? = null,

    @SerializedName("display_string_id")
    val displayStringId: String? = null
)
