/*
 * Gson-mapped image: name, bundle, background color and content description; backgroundColor alone
 * has no default and must be passed.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.annotations.SerializedName

data class ImageData(

    val name: String = "",

    val bundle: String? = "",

    @SerializedName("background_color")
    val backgroundColor: ColorData?,

    @SerializedName("content_description")
    val contentDescription: String? = null
)
