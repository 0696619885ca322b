/*
 * Indexes renderables by id in a master map and again in one map for each capability interface
 * they implement, so callers can list or look up, for example, every orientable without type
 * checks. addRenderable spreads a renderable into each matching map and tells weakly held
 * delegates about region-informed and resolution-informed ones. removeRenderable clears that id
 * from every map. All maps live in one holder that reset replaces.
 */
package com.ixvetix.maps.renderer

import android.util.Log

import com.ixvetix.maps.renderer.api.BoundsDefining
import com.ixvetix.maps.renderer.api.CameraInfoDependent
import com.ixvetix.maps.renderer.api.IconUpdatable
import com.ixvetix.maps.renderer.api.Orientable
import com.ixvetix.maps.renderer.api.RegionInformed
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.ResolutionInformed
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.api.TextUpdatable

import java.lang.ref.WeakReference

/**
 * This is the tracker that manages all renderables.
 */
class RenderableTracker {

    /**
     * Keeps the maps together so that reset can drop them all at once; mutableMapOf keeps
     * insertion order, so the listings come back in the order renderables were added.
     */
    private class RenderableMaps {
        val renderableMap = mutableMapOf<String, Renderable>()
        val regionInformedMap = mutableMapOf<String, RegionInformed>()
        val repositionableMap = mutableMapOf<String, Repositionable>()
        val orientableMap = mutableMapOf<String, Orientable>()
        val stylableMap = mutableMapOf<String, Stylable>()
        val textUpdatableMap = mutableMapOf<String, TextUpdatable>()
        val iconUpdatable = mutableMapOf<String, IconUpdatable>()
        val cameraInfoDependentMap = mutableMapOf<String, CameraInfoDependent>()
    }

    private var renderableMaps = RenderableMaps()
    /**
     * Holds the last BoundsDefining renderable added, so a later one overwrites it; neither
     * removeRenderable nor reset clears it.
     */
    var boundsDefiningRenderable: BoundsDefining? = null
        private set

    /**
     * Held weakly so the tracker does not keep the delegate alive; once the delegate is collected,
     * get() returns null and the notification is skipped.
     */
    var regionInformedRenderableTrackerDelegate: WeakReference<RegionInformedRenderableTrackerDelegate>? = null
    var resolutionInformedRenderableTrackerDelegate: WeakReference<ResolutionInformedRenderableTrackerDelegate>? = null

    /**
     * Replacing the holder empties every map in one step, but boundsDefiningRenderable and both
     * delegate references stay as they were.
     */
    fun reset() {
        renderableMaps = RenderableMaps()
    }

    fun addRenderable(renderable: Renderable) {
        val uid = renderable.id

        if (renderable is BoundsDefining) {
            boundsDefiningRenderable = renderable
        }

        // A duplicate id is only logged; the old renderable is dropped from every map and the new
        // one takes its place under that id.
        if (renderableMaps.renderableMap[uid] != null) {
            Log.w("RenderableTracker", "Tracker is adding $uid but already has a node tracked with that id.")
            // Passing the new renderable works because removal goes by id only. The put that
            // follows places it at the end of the order, so re-adding id a to a tracker holding a
            // and b lists b, a.
            removeRenderable(renderable)
        }
        renderableMaps.renderableMap[uid] = renderable

        // The map entry is written before the delegate is told, so the delegate can already find
        // it through regionInformedRenderable(uid).
        if (renderable is RegionInformed) {
            renderableMaps.regionInformedMap[uid] = renderable
            regionInformedRenderableTrackerDelegate?.get()?.didAddRegionInformedRenderable(renderable)
        }

        if (renderable is Repositionable) {
            renderableMaps.repositionableMap[uid] = renderable
        }

        if (renderable is Orientable) {
            renderableMaps.orientableMap[uid] = renderable
        }

        if (renderable is Stylable) {
            renderableMaps.stylableMap[uid] = renderable
        }

        if (renderable is TextUpdatable) {
            renderableMaps.textUpdatableMap[uid] = renderable
        }

        if (renderable is IconUpdatable) {
            renderableMaps.iconUpdatable[uid] = renderable
        }

        // Resolution-informed renderables get no capability map of their own; the delegate call is
        // the only thing done for that interface.
        if (renderable is ResolutionInformed) {
            resolutionInformedRenderableTrackerDelegate?.get()?.didAddResolutionInformedRenderable(renderable)
        }

        if (renderable is CameraInfoDependent) {
            renderableMaps.cameraInfoDependentMap[uid] = renderable
        }
    }

    /**
     * Removes the id from every map, whether or not the renderable implements that map's
     * interface; an unknown id changes nothing.
     */
    fun removeRenderable(renderable: Renderable) {
        val uid = renderable.id

        renderableMaps.renderableMap.remove(uid)
        renderableMaps.regionInformedMap.remove(uid)
        renderableMaps.repositionableMap.remove(uid)
        renderableMaps.orientableMap.remove(uid)
        renderableMaps.stylableMap.remove(uid)
        renderableMaps.textUpdatableMap.remove(uid)
        renderableMaps.iconUpdatable.remove(uid)
        renderableMaps.cameraInfoDependentMap.remove(uid)
    }

    /**
     * Each listing is a copy of the current values, so it stays the same while the tracker
     * changes; a single lookup returns null for an unknown id or for a renderable without that
     * interface.
     */
    fun renderables(): List<Renderable> {
        return renderableMaps.renderableMap.values.toList()
    }

    fun renderable(id: String): Renderable? {
        return renderableMaps.renderableMap[id]
    }

    fun regionInformedRenderables(): List<RegionInformed> {
        return renderableMaps.regionInformedMap.values.toList()
    }

    fun regionInformedRenderable(id: String): RegionInformed? {
        return renderableMaps.regionInformedMap[id]
    }

    fun stylableRenderables(): List<Stylable> {
        return renderableMaps.stylableMap.values.toList()
    }

    /**
     * Keeps only stylables whose stylableType equals type exactly; if none match, the list is
     * empty.
     */
    fun stylableRenderables(type: String): List<Stylable> {
        return renderableMaps.stylableMap.values.filter { it.stylableType == type }
    }

    fun stylableRenderable(id: String): Stylable? {
        return renderableMaps.stylableMap[id]
    }

    fun repositionableRenderables(): List<Repositionable> {
        return renderableMaps.repositionableMap.values.toList()
    }

    fun repositionableRenderable(id: String): Repositionable? {
        return renderableMaps.repositionableMap[id]
    }

    fun orientableRenderables(): List<Orientable> {
        return renderableMaps.orientableMap.values.toList()
    }

    fun orientableRenderable(id: String): Orientable? {
        return renderableMaps.orientableMap[id]
    }

    fun textUpdatableRenderables(): List<TextUpdatable> {
        return renderableMaps.textUpdatableMap.values.toList()
    }

    fun textUpdatableRenderable(id: String): TextUpdatable? {
        return renderableMaps.textUpdatableMap[id]
    }

    fun iconUpdatableRenderables(): List<IconUpdatable> {
        return renderableMaps.iconUpdatable.values.toList()
    }

    fun iconUpdatableRenderable(id: String): IconUpdatable? {
        return renderableMaps.iconUpdatable[id]
    }

    fun CameraInfoDependentRenderables(): List<CameraInfoDependent> {
        return renderableMaps.cameraInfoDependentMap.values.toList()
    }

}
