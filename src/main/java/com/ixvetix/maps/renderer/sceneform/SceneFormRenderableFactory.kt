/*
 * Turns a SceneObject into the Renderable node that draws it by matching its type string against
 * the type value of SceneObjectType entries. Several types share one node class. Examples are the
 * coverage variants, the label variants, the keep-out and no-mop zones, and the plain, monitor and
 * recommended zones. The factory keeps no state and builds a new node on every call. Any type not
 * listed falls through to a placeholder renderable instead of throwing in this when expression.
 */
package com.ixvetix.maps.renderer.sceneform

import android.content.Context

import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.renderer.api.Renderable
import com.ixvetix.maps.renderer.enums.SceneObjectType
import com.ixvetix.maps.renderer.node.DockNode
import com.ixvetix.maps.renderer.node.EndPoseNode
import com.ixvetix.maps.renderer.node.HazardRenderableNode
import com.ixvetix.maps.renderer.node.RobotStatusNode
import com.ixvetix.maps.renderer.node.dirt.DirtContainerNode
import com.ixvetix.maps.renderer.node.door.DoorContainerNode
import com.ixvetix.maps.renderer.node.keepoutzone.RecommendedKeepOutZoneNode
import com.ixvetix.maps.renderer.node.keepoutzone.ZoneSizeLabelNode
import com.ixvetix.maps.renderer.node.label.DeviceLabelNode
import com.ixvetix.maps.renderer.renderables.map.AddedSpaceRenderableNode
import com.ixvetix.maps.renderer.renderables.map.ClutterRenderableNode
import com.ixvetix.maps.renderer.renderables.map.CoverageRenderableNode
import com.ixvetix.maps.renderer.renderables.map.ExteriorWallRenderableNode
import com.ixvetix.maps.renderer.renderables.map.FloorTypeCarpetRenderableNode
import com.ixvetix.maps.renderer.renderables.map.HashingZoneRenderableNode
import com.ixvetix.maps.renderer.renderables.map.InferredObjectRenderableNode
import com.ixvetix.maps.renderer.renderables.map.InteriorWallRenderableNode
import com.ixvetix.maps.renderer.renderables.map.LabelRenderableNode
import com.ixvetix.maps.renderer.renderables.map.RegionRenderableNode
import com.ixvetix.maps.renderer.renderables.map.ThresholdRenderableNode
import com.ixvetix.maps.renderer.renderables.map.WaypointRenderableNode
import com.ixvetix.maps.renderer.renderables.map.ZoneHandleRenderableNode
import com.ixvetix.maps.renderer.renderables.map.ZoneLabelRenderableNode
import com.ixvetix.maps.renderer.renderables.map.ZoneRenderableNode

import com.ixvetix.maps.util.BoundingCircle

internal object SceneFormRenderableFactory {
  /**
   * The constructors called here can still throw for a matching type. ZoneRenderableNode, for
   * example, rejects any scene object whose geometry is not a Polygon.
   */
  fun renderable(context: Context, sceneObject: SceneObject): Renderable =
    when (sceneObject.type) {
      SceneObjectType.REGION.type -> RegionRenderableNode(context, sceneObject)
      SceneObjectType.EXTERIOR_WALL.type -> ExteriorWallRenderableNode(context, sceneObject)
      SceneObjectType.INTERIOR_WALL.type -> InteriorWallRenderableNode(context, sceneObject)
      // All four coverage variants are drawn by the same node class. Any visual difference has to
      // come from the scene object passed in.
      SceneObjectType.COVERAGE.type,
      SceneObjectType.COVERAGE_VACUUMING.type,
      SceneObjectType.COVERAGE_MOPPING.type,
      SceneObjectType.COVERAGE_VACUUMING_MOPPING.type,
        -> CoverageRenderableNode(context, sceneObject)
      SceneObjectType.CLUTTER.type -> ClutterRenderableNode(context, sceneObject)
      // The selected, placeholder and autonamed labels go through the same LabelRenderableNode as
      // a plain label.
      SceneObjectType.LABEL.type,
      SceneObjectType.SELECTED_LABEL.type,
      SceneObjectType.PLACEHOLDER_LABEL.type,
      SceneObjectType.AUTONAMED_LABEL.type,
        -> LabelRenderableNode(context, sceneObject)
      // Keep-out zones use the hashing node. NO_MOP_ZONE further down uses it too, while
      // RECOMMENDED_KEEP_OUT_ZONE gets its own node class.
      SceneObjectType.KEEP_OUT_ZONE.type -> HashingZoneRenderableNode(context, sceneObject)
      // ZONE, MONITOR_ZONE and RECOMMENDED_ZONE all map to ZoneRenderableNode, so each needs
      // polygon geometry.
      SceneObjectType.ZONE.type -> ZoneRenderableNode(context, sceneObject)
      SceneObjectType.MONITOR_ZONE.type -> ZoneRenderableNode(context, sceneObject)
      SceneObjectType.NO_MOP_ZONE.type -> HashingZoneRenderableNode(context, sceneObject)
      SceneObjectType.THRESHOLD.type -> ThresholdRenderableNode(context, sceneObject)
      SceneObjectType.ZONE_HANDLE.type -> ZoneHandleRenderableNode(context, sceneObject)
      SceneObjectType.ZONE_SIZE_LABEL.type -> ZoneSizeLabelNode(context, sceneObject)
      // Dirt events share DirtContainerNode with DIRT_BEHAVIOR further down.
      SceneObjectType.DIRT_EVENT.type -> DirtContainerNode(context, sceneObject)
      SceneObjectType.DOOR.type -> DoorContainerNode(context, sceneObject)
      SceneObjectType.DIRT_BEHAVIOR.type -> DirtContainerNode(context, sceneObject)
      SceneObjectType.DOCK_POSE.type -> DockNode(context, sceneObject)
      SceneObjectType.END_POSE.type -> EndPoseNode(context, sceneObject)
      SceneObjectType.ROBOT_STATUS.type -> RobotStatusNode(context, sceneObject)
      // Known and unknown devices both get a DeviceLabelNode.
      SceneObjectType.DEVICE.type -> DeviceLabelNode(context, sceneObject)
      SceneObjectType.UNKNOWN_DEVICE.type -> DeviceLabelNode(context, sceneObject)
      // Zone labels and monitor-zone labels share one label node class.
      SceneObjectType.ZONE_LABEL.type -> ZoneLabelRenderableNode(context, sceneObject)
      SceneObjectType.MONITOR_ZONE_LABEL.type -> ZoneLabelRenderableNode(context, sceneObject)
      SceneObjectType.RECOMMENDED_KEEP_OUT_ZONE.type -> RecommendedKeepOutZoneNode(context, sceneObject)
      SceneObjectType.RECOMMENDED_ZONE.type -> ZoneRenderableNode(context, sceneObject)
      SceneObjectType.ADDED_SPACE.type -> AddedSpaceRenderableNode(context, sceneObject)
      SceneObjectType.CARPET.type -> FloorTypeCarpetRenderableNode(context, sceneObject)
      SceneObjectType.HAZARD.type -> HazardRenderableNode(context, sceneObject)
      SceneObjectType.WAYPOINT.type -> WaypointRenderableNode(context, sceneObject)
      SceneObjectType.INFERRED_OBJECT.type -> InferredObjectRenderableNode(context, sceneObject)
      else -> object : Renderable {
        override var id: String = "UNSUPPORTED"
        override fun boundingCircle(): BoundingCircle = TODO("Not yet implemented")
      }
    }
}
