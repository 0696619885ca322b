/*
 * Sealed root of Feature and FeatureCollection, so whens cover both.
 */
package com.ixvetix.maprenderkit.mapdebug.models

sealed class GeoJSONDocument
