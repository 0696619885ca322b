/*
 * Pairs a parsed document with its file name and selection flag.
 */
package com.ixvetix.maprenderkit.mapdebug.models

data class GeoJSONDocumentFile(
    val isSelected: Boolean = false,
    val filename: String,
    val document: GeoJSONDocument
) {
    fun features(): List<Feature> {
        return when(val docData = document) {
            is Feature -> listOf(Feature(docData.identifier, docData.type, docData.id, docData.geometry, docData.properties))
            is FeatureCollection -> docData.features
        }
    }
}
