package com.ixvetix.maps.domain

import com.google.ar.sceneform.rendering.Color
import com.google.gson.annotations.SerializedName

/**
 * A named look for scene objects; a null field leaves that part of the object unchanged.
 */
data class Style(
    val name: String,
    @SerializedName("fill_color") val fillColor: Color? = null,
    @SerializedName("border_color") val borderColor: Color? = null,
    @SerializedName("border_width") val borderWidth: Double? = null,
    @SerializedName("primary_color") val primaryColor: Color? = null,
    @SerializedName("secondary_color") val secondaryColor: Color? = null,
    @SerializedName("font_family") val fontFamily: String? = null,
    @SerializedName("font_size") val fontSize: Double? = null,
    @SerializedName("text_horizontal_alignment") val textHorizontalAlignment: HorizontalAlignment? = null,
    @SerializedName("text_vertical_alignment") val textVerticalAlignment: VerticalAlignment? = null,
    val scale: Position? = null
)
