/*
 * Holds Compose state for a preview: a style choice and a list of GeoJSON document files, each
 * with an isSelected flag. Selection changes replace list entries with copies, so Compose observes
 * each change. The selected, unselected and contextFeatures views are recomputed from the list on
 * every read.
 */
package com.ixvetix.maprenderkit.mapdebug.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.ixvetix.maprenderkit.mapdebug.utils.ContextualPreviewStyle

class ContextualPreviewDataStore {
    var previewStyle: MutableState<ContextualPreviewStyle> = mutableStateOf(ContextualPreviewStyle.Isolated)
    var allGeoJsonDocumentFiles: SnapshotStateList<GeoJSONDocumentFile> = mutableStateListOf<GeoJSONDocumentFile>()
    fun selectAll() {
        allGeoJsonDocumentFiles.replaceAll {
            it.copy(isSelected = true)
        }
    }

    fun unselectAll() {
        allGeoJsonDocumentFiles.replaceAll {
            it.copy(isSelected = false)
        }
    }

    fun setSelected(geoJSONDocumentFile : GeoJSONDocumentFile) {
        // The file must already be in the list, matched by equals; if it is absent, indexOf
        // returns -1 and the indexing throws.
        val docFile = allGeoJsonDocumentFiles[allGeoJsonDocumentFiles.indexOf(geoJSONDocumentFile)]
        allGeoJsonDocumentFiles[allGeoJsonDocumentFiles.indexOf(geoJSONDocumentFile)] = docFile.copy(isSelected = true)
    }

    fun setUnselected(geoJSONDocumentFile : GeoJSONDocumentFile) {
        val docFile = allGeoJsonDocumentFiles[allGeoJsonDocumentFiles.indexOf(geoJSONDocumentFile)]
        allGeoJsonDocumentFiles[allGeoJsonDocumentFiles.indexOf(geoJSONDocumentFile)] = docFile.copy(isSelected = false)

    }

    val contextFeatures : List<Feature>
        get() {
            // With A and B selected in Contextual style, the result is A's features followed by
            // B's; any other style gives an empty list.
            return if (previewStyle.value == ContextualPreviewStyle.Contextual)
                selected.flatMap {
                    it.features()
                }
            else {
                listOf()
            }
        }

    val selected : List<GeoJSONDocumentFile>
        get() = allGeoJsonDocumentFiles.filter{ it.isSelected }

    val unselected : List<GeoJSONDocumentFile>
        get() = allGeoJsonDocumentFiles.filter { !it.isSelected }

    // Indices refer to positions within the selected files; the swap is applied to the full list
    fun swapSelected(index1: Int, index2: Int){
        if (index1 != index2){
            if((index1 in 0..< selected.size) && (index2 in 0..< selected.size)){
               // Example: with the full list A,B,C,D and A,C,D selected, swapSelected(0,2) swaps
               // full positions 0 and 3, giving D,B,C,A.
               allGeoJsonDocumentFiles.swap(
                   allGeoJsonDocumentFiles.indexOf(selected[index1]),
                    allGeoJsonDocumentFiles.indexOf(selected[index2])
               ).toMutableStateList().also {
                   // The swapped list is copied into a new state list, then the old list is
                   // emptied and the property points at the copy, so code still holding the old
                   // list sees it empty.
                   allGeoJsonDocumentFiles.clear()
                   allGeoJsonDocumentFiles = it
               }
            }
        }
    }
}

fun <T> MutableList<T>.swap(index1: Int, index2: Int): MutableList<T>{
    // The right-hand this[index2] is read before the also block runs. For [a,b] and swap(0,1), b
    // is kept, this[1] becomes a, and then this[0] becomes b.
    this[index1] = this[index2].also{
        this[index2] = this[index1]
    }
    return this
}
