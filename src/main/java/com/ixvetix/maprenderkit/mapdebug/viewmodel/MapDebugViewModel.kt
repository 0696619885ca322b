/*
 * Holds the map debug screen's shared state: the selected feature and its contextual preview data,
 * the chosen GeoJSON document, and JSON properties keyed by UUID. It also exposes a navigation
 * route backed by Compose state. Click handlers store their data first and then set the route, so
 * the destination can fetch that data by identifier. Raw name-to-JSON string maps are parsed into
 * GeoJSON documents, and each entry rejected with an IllegalArgumentException is collected by name
 * along with its message.
 */
package com.ixvetix.maprenderkit.mapdebug.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.ixvetix.maprenderkit.mapdebug.models.ContextualPreviewDataStore
import com.ixvetix.maprenderkit.mapdebug.models.Feature
import com.ixvetix.maprenderkit.mapdebug.models.FeatureCollection
import com.ixvetix.maprenderkit.mapdebug.models.GeoJSONDocumentFile
import com.ixvetix.maprenderkit.mapdebug.models.JSONProperty

import java.util.UUID

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class MapDebugViewModel: ViewModel() {
    var featureData: Feature? = null
        private set

    private var geoJSONDocumentFileData: GeoJSONDocumentFile? = null

    /**
     * Properties opened for drill-down, keyed by identifier; an entry stays until
     * removeJSONPropertyData drops it.
     */
    private var jsonPropertyData: MutableMap<UUID, JSONProperty> = mutableMapOf()

    var contextualPreviewData = ContextualPreviewDataStore()

    private var navigateTo: MutableState<String?> = mutableStateOf(null)

    // Reset to null first so that navigating to the same destination again still triggers a change
    var navigation: String?
        get() = navigateTo.value
        set(value) {
            navigateTo.value = null
            navigateTo.value = value
        }

    fun getGeoJSONDocumentFileData(): GeoJSONDocumentFile? {
        return geoJSONDocumentFileData
    }

    fun setGeoJSONDocumentFileData(file: GeoJSONDocumentFile) {
        geoJSONDocumentFileData = file
    }

    fun onFeatureClicked(feature: Feature, contextualData: ContextualPreviewDataStore) {
        featureData = feature
        contextualPreviewData = contextualData
        // Set last, so the destination reads the feature and context already stored above.
        navigation = "Feature"
    }

    fun onJSONPropertyNavigationRowClicked(property:JSONProperty) {

        // Only lists and maps can be drilled into, and the route carries the property's identifier
        // for getJsonPropertyData to resolve; any other value does nothing.
        when (property.value) {
            is List<*> -> {
                setNavigationAndJSONPropertyData("JSONArrayView/"+property.identifier, property)
            }
            is Map<*,*> -> {
                setNavigationAndJSONPropertyData("JSONObjectView/"+property.identifier, property)
            }
            else -> {}
        }
    }

    fun getJsonPropertyData(key: UUID): JSONProperty? {

        return jsonPropertyData[key]

    }

    fun getGeoJSONDocumentFilesFromMap(input: Map<String, String>): Pair<List<GeoJSONDocumentFile>,Map<String, String>>{

        val brokenDataMap = mutableMapOf<String, String>()
        val result = mutableListOf<GeoJSONDocumentFile>()

        // For example, {"type":"Point"} passes the key checks but falls to the else branch, so its
        // key maps to the Feature/FeatureCollection message; malformed JSON fails in
        // decodeFromString, whose serialization error is an IllegalArgumentException.
        input.forEach { (key, value) ->
            try{
                val jsonObject = Json.decodeFromString<JsonObject>(value)
                if (jsonObject.isEmpty()){
                    throw IllegalArgumentException("JSON Object is empty")
                }
                else if (jsonObject.containsKey("type")){
                    if (jsonObject["type"]?.jsonPrimitive?.isString != true) //if JSON Object has a `type` key, its value has to be a string.
                        { throw IllegalArgumentException("JSON Object is not having string value for`type` key") }
                }
                else {
                    throw IllegalArgumentException("JSON Object is not having `type` key")
                }

                when (jsonObject["type"]?.jsonPrimitive?.content){
                    "Feature" -> {
                        val feature = Feature(jsonObject)
                        result.add(GeoJSONDocumentFile(false, key, feature))
                    }
                    "FeatureCollection" -> {
                        val featureCollection = FeatureCollection(jsonObject)
                        result.add(GeoJSONDocumentFile(false, key, featureCollection))
                    }
                    else -> { throw IllegalArgumentException("JSON Object's `type` is not Feature nor FeatureCollection") }
                }
            }
            catch (e: IllegalArgumentException){
                // Falls back to fixed text when the exception carries no message.
                brokenDataMap[key] = e.localizedMessage ?: "Unknown Error"
            }
        }

        // Each input key lands in exactly one of the two results.
        return Pair(result, brokenDataMap)

    }

    fun removeJSONPropertyData(key: String?) {
        if(key != null)
            // The key must be a UUID string, such as the identifier embedded in the route.
            jsonPropertyData.remove(UUID.fromString(key))
    }


    private fun setNavigationAndJSONPropertyData(navigation: String, value: JSONProperty) {
        // Stored before the route changes so the destination can find it.
        jsonPropertyData[value.identifier] = value
        this.navigation = navigation
    }

}
