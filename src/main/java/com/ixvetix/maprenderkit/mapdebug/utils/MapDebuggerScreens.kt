/*
 * Names four debugger screens: feature, GeoJSON document, and JSON object and array views.
 */
package com.ixvetix.maprenderkit.mapdebug.utils

enum class MapDebuggerScreens {
    Feature,
    GeoJsonDocument,
    JSONObjectView,
    JSONArrayView;
}
