/*
 * Defines the map-screen state that the UI reads and writes as an abstract contract: map and view
 * ids, flow details, zone and keep-out recommendations, hazards, layer toggles, device visibility
 * and orientation. It also provides one implementation, CppProxy, which keeps no map state of its
 * own. Each public instance method of CppProxy passes the stored native handle, plus any
 * arguments, to a matching native method and returns what that method returns, so every read and
 * write crosses into native code. A proxy is built only around a non-zero handle and is registered
 * with the djinni NativeObjectManager, which ties the native object's release to the proxy
 * becoming unreachable.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * No method here has a body, so all behaviour is decided by the implementation, including whether
 * a value passed to a setter is later returned by the matching getter.
 */
public abstract class MapsUIServiceData {
    public abstract boolean getUnknownDevicesHidden();

    public abstract boolean getDevicesHidden();

    public abstract double getDesiredMapOrientation();

    public abstract String getNewMapName();

    public abstract SelectedZoneInfo getUpdatedZoneInfo();

    public abstract RegionLabelInfo getRegionLabelInfo();

    public abstract MapId getMapId();

    public abstract String getViewId();


        public abstract void setActiveMapIdForRequest(String z_activeMapId);

    public abstract void setMapId(MapId z_mapId);

    public abstract void setViewId(String z_viewId);

    public abstract void setFlowType(MapFlowType z_flowType);

    public abstract void setFlowId(String z_flowId);

    /**
     * z_desiredHeightOverride is a boxed Float, so callers may pass null for it, unlike the
     * primitive parameters of the other setters.
     */
    public abstract void setKozRecommendationPayload(String z_payload, Float z_desiredHeightOverride);

    public abstract void setCleanZoneRecommendationPayload(String z_payload);

    public abstract void setZoneIdToAdd(String z_zoneId, String z_relatedViewId);

    public abstract void setMapMustBeActive();

    public abstract void setMissionId(int z_missionId);

    public abstract void setRegionLabelInfo(RegionLabelInfo z_roomLabelInfo);

    public abstract void setUpdatedZoneInfo(SelectedZoneInfo z_updatedZoneInfo);

    public abstract void setNewMapName(String z_mapName);

    public abstract void setImageMapSize(float z_width, float z_height);

    public abstract void setUnknownDevicesHidden(boolean z_hidden);

    public abstract void setDevicesHidden(boolean z_hidden);

    public abstract void setDesiredMapOrientation(double z_degrees);

    public abstract void setMapError(Error z_error);

    public abstract void setIntroSeen(String z_introId, String z_version);

    public abstract HashMap<String, String> getCurrentMapVersions();

    public abstract MapInfo getMapInfo();

    public abstract MapActiveDetailsList getMapActiveDetails();

    public abstract MapAssociationInfo getMapAssociationInfo();

    public abstract MapViewConfig getMapConfiguration();

    public abstract MapsCapabilities getMapsCapabilities();

    public abstract String getRelatedViewId();

    public abstract CleanMapToSmartMapResult getCleanMapToSmartMapResult();

    public abstract SelectedRegionInfo getSelectedRegionInfo();

    public abstract SelectedZoneInfo getSelectedZoneInfo();

    public abstract SelectedWaypointInfo getSelectedWaypointInfo();

    public abstract String getWhitelistedZoneName();

    public abstract String getKozRecommendationPayload();

    public abstract String getCleanZoneRecommendationPayload();

    public abstract ArrayList<RecommendedZoneInfo> getRecommendedZoneInfo();

    public abstract String getRecommendedZoneEventId();

    public abstract boolean getRecommendedZoneMoved();

    public abstract boolean getRecommendedZoneResized();

    /**
     * Boxed return, so null is a possible result; an unboxing use such as if
     * (data.canBeSmartMap()) throws NullPointerException when it is null.
     */
    public abstract Boolean canBeSmartMap();

    public abstract Error getMapError();

    public abstract boolean isDefaultMapOrientation();

    public abstract String getCustomizationIntroId();

    public abstract void setForceReloadActiveDetails(boolean z_forceReload);

    public abstract ArrayList<MapsServiceState> getStateChangelist();

    public abstract void setSelectedHazard(String z_hazardToSelect);

    public abstract String getSelectedHazard();

    public abstract void setHazardsVisible(boolean z_hazardsVisible);

    public abstract void setHazardsSelectable(boolean z_hazardsSelectable);

    public abstract void setHazardsToReceivePolygons(ArrayList<String> z_polygonHazardIds);

    public abstract void setHazardsToConvertToKeepOutZones(ArrayList<String> z_kozHazardIds);

    public abstract void setHazardsToConvertToPolicyZones(HashMap<String, String> z_policyZoneHazardIds);

    public abstract int getConvertedKeepOutZonesCount();

    public abstract int getConvertedPolicyZonesCount();

    public abstract String getHazardsPolygons();

    public abstract HashMap<String, Boolean> getDevToggles();

    public abstract HashMap<MapLayer, Boolean> getSmartMapLayerToggles();

    public abstract HashMap<MapLayer, Boolean> getCleanMapLayerToggles();

    public abstract void setToggledLayer(MapLayer z_toggledLayer);

    public abstract HashMap<MapLayer, Boolean> getLayerUsage();

    /**
     * Boxed Integer, so it may be null, unlike the primitive int counts above; unboxing a null
     * result into an int throws NullPointerException.
     */
    public abstract Integer getHazardsCount();

    public abstract HashMap<String, String> getDevStrings();

    public abstract boolean isRobotPMapsShareabilityAvailable();

    /**
     * The only state this class holds is the native handle; it keeps no Java copy of any map
     * value, so each getter call goes to native code again.
     */
    public static final class CppProxy extends MapsUIServiceData
    {
        /**
         * Handle of the native object this proxy fronts; it is final, set once in the constructor,
         * and passed as the first argument of every native_ call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so ordinary Java callers outside this class cannot build a
         * proxy; a zero handle is rejected before anything is stored or registered, so no proxy
         * ever exists with a zero nativeRef.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration runs after the field is assigned, so the manager only sees a proxy that
            // already holds a valid handle.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so it can be invoked with just the long value and
         * needs no live proxy object.
         */
        public static native void nativeDestroy(long nativeRef);
        /**
         * Shows the pattern every public method below follows: read nativeRef, pass it first to
         * the private native_ method of the same name, and return its result unchanged, with
         * nothing cached on the Java side.
         */
        public ArrayList<MapsServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }
        /**
         * Each native_ method receives the handle as a parameter, so native code gets the pointer
         * directly from the call arguments.
         */
        private native ArrayList<MapsServiceState> native_getStateChangelist(long _nativeRef);

        public void setActiveMapIdForRequest(String z_activeMapId)
        {
            native_setActiveMapIdForRequest(this.nativeRef, z_activeMapId);
        }
        private native void native_setActiveMapIdForRequest(long _nativeRef, String z_activeMapId);

        public void setMapId(MapId z_mapId)
        {
            native_setMapId(this.nativeRef, z_mapId);
        }
        private native void native_setMapId(long _nativeRef, MapId z_mapId);

        public void setViewId(String z_viewId)
        {
            native_setViewId(this.nativeRef, z_viewId);
        }
        private native void native_setViewId(long _nativeRef, String z_viewId);

        public void setFlowType(MapFlowType z_flowType)
        {
            native_setFlowType(this.nativeRef, z_flowType);
        }
        private native void native_setFlowType(long _nativeRef, MapFlowType z_flowType);

        public void setFlowId(String z_flowId)
        {
            native_setFlowId(this.nativeRef, z_flowId);
        }
        private native void native_setFlowId(long _nativeRef, String z_flowId);

        /**
         * A null height override is forwarded as null; this method does no check or defaulting
         * before the native call.
         */
        public void setKozRecommendationPayload(String z_payload, Float z_desiredHeightOverride)
        {
            native_setKozRecommendationPayload(this.nativeRef, z_payload, z_desiredHeightOverride);
        }
        private native void native_setKozRecommendationPayload(long _nativeRef, String z_payload, Float z_desiredHeightOverride);

        public void setCleanZoneRecommendationPayload(String z_payload)
        {
            native_setCleanZoneRecommendationPayload(this.nativeRef, z_payload);
        }
        private native void native_setCleanZoneRecommendationPayload(long _nativeRef, String z_payload);

        /**
         * The zone id and its related view id go to native code together in one call; neither is
         * checked for null here.
         */
        public void setZoneIdToAdd(String z_zoneId, String z_relatedViewId)
        {
            native_setZoneIdToAdd(this.nativeRef, z_zoneId, z_relatedViewId);
        }
        private native void native_setZoneIdToAdd(long _nativeRef, String z_zoneId, String z_relatedViewId);

        /**
         * Takes no value besides the handle; the call itself is the whole message.
         */
        public void setMapMustBeActive()
        {
            native_setMapMustBeActive(this.nativeRef);
        }
        private native void native_setMapMustBeActive(long _nativeRef);

        /**
         * The int is forwarded unchanged, zero and negative values included; no range check
         * happens on the Java side.
         */
        public void setMissionId(int z_missionId)
        {
            native_setMissionId(this.nativeRef, z_missionId);
        }
        private native void native_setMissionId(long _nativeRef, int z_missionId);

        public void setRegionLabelInfo(RegionLabelInfo z_roomLabelInfo)
        {
            native_setRegionLabelInfo(this.nativeRef, z_roomLabelInfo);
        }
        private native void native_setRegionLabelInfo(long _nativeRef, RegionLabelInfo z_roomLabelInfo);

        public void setUpdatedZoneInfo(SelectedZoneInfo z_updatedZoneInfo)
        {
            native_setUpdatedZoneInfo(this.nativeRef, z_updatedZoneInfo);
        }
        private native void native_setUpdatedZoneInfo(long _nativeRef, SelectedZoneInfo z_updatedZoneInfo);

        public void setNewMapName(String z_mapName)
        {
            native_setNewMapName(this.nativeRef, z_mapName);
        }
        private native void native_setNewMapName(long _nativeRef, String z_mapName);

        /**
         * Width and height are forwarded as given, so values such as 0 or -1 reach native code
         * unchanged.
         */
        public void setImageMapSize(float z_width, float z_height)
        {
            native_setImageMapSize(this.nativeRef, z_width, z_height);
        }
        private native void native_setImageMapSize(long _nativeRef, float z_width, float z_height);

        public void setUnknownDevicesHidden(boolean z_hidden)
        {
            native_setUnknownDevicesHidden(this.nativeRef, z_hidden);
        }
        private native void native_setUnknownDevicesHidden(long _nativeRef, boolean z_hidden);

        public void setDevicesHidden(boolean z_hidden)
        {
            native_setDevicesHidden(this.nativeRef, z_hidden);
        }
        private native void native_setDevicesHidden(long _nativeRef, boolean z_hidden);

        /**
         * Degrees are forwarded with no wrapping in Java, so 450.0 reaches native code as 450.0,
         * not 90.0.
         */
        public void setDesiredMapOrientation(double z_degrees)
        {
            native_setDesiredMapOrientation(this.nativeRef, z_degrees);
        }
        private native void native_setDesiredMapOrientation(long _nativeRef, double z_degrees);

        public void setMapError(Error z_error)
        {
            native_setMapError(this.nativeRef, z_error);
        }
        private native void native_setMapError(long _nativeRef, Error z_error);

        public void setIntroSeen(String z_introId, String z_version)
        {
            native_setIntroSeen(this.nativeRef, z_introId, z_version);
        }
        private native void native_setIntroSeen(long _nativeRef, String z_introId, String z_version);

        /**
         * Returns whatever map native code produces; this method neither copies it nor replaces a
         * null with an empty map.
         */
        public HashMap<String, String> getCurrentMapVersions()
        {
            return native_getCurrentMapVersions(this.nativeRef);
        }
        private native HashMap<String, String> native_getCurrentMapVersions(long _nativeRef);

        public MapInfo getMapInfo()
        {
            return native_getMapInfo(this.nativeRef);
        }
        private native MapInfo native_getMapInfo(long _nativeRef);

        public MapActiveDetailsList getMapActiveDetails()
        {
            return native_getMapActiveDetails(this.nativeRef);
        }
        private native MapActiveDetailsList native_getMapActiveDetails(long _nativeRef);

        public MapAssociationInfo getMapAssociationInfo()
        {
            return native_getMapAssociationInfo(this.nativeRef);
        }
        private native MapAssociationInfo native_getMapAssociationInfo(long _nativeRef);

        public MapViewConfig getMapConfiguration()
        {
            return native_getMapConfiguration(this.nativeRef);
        }
        private native MapViewConfig native_getMapConfiguration(long _nativeRef);

        public MapsCapabilities getMapsCapabilities()
        {
            return native_getMapsCapabilities(this.nativeRef);
        }
        private native MapsCapabilities native_getMapsCapabilities(long _nativeRef);

        public String getRelatedViewId()
        {
            return native_getRelatedViewId(this.nativeRef);
        }
        private native String native_getRelatedViewId(long _nativeRef);

        public CleanMapToSmartMapResult getCleanMapToSmartMapResult()
        {
            return native_getCleanMapToSmartMapResult(this.nativeRef);
        }
        private native CleanMapToSmartMapResult native_getCleanMapToSmartMapResult(long _nativeRef);

        public SelectedRegionInfo getSelectedRegionInfo()
        {
            return native_getSelectedRegionInfo(this.nativeRef);
        }
        private native SelectedRegionInfo native_getSelectedRegionInfo(long _nativeRef);

        public SelectedZoneInfo getSelectedZoneInfo()
        {
            return native_getSelectedZoneInfo(this.nativeRef);
        }
        private native SelectedZoneInfo native_getSelectedZoneInfo(long _nativeRef);

        public SelectedWaypointInfo getSelectedWaypointInfo()
        {
            return native_getSelectedWaypointInfo(this.nativeRef);
        }
        private native SelectedWaypointInfo native_getSelectedWaypointInfo(long _nativeRef);

        public String getWhitelistedZoneName()
        {
            return native_getWhitelistedZoneName(this.nativeRef);
        }
        private native String native_getWhitelistedZoneName(long _nativeRef);

        public String getKozRecommendationPayload()
        {
            return native_getKozRecommendationPayload(this.nativeRef);
        }
        private native String native_getKozRecommendationPayload(long _nativeRef);

        public String getCleanZoneRecommendationPayload()
        {
            return native_getCleanZoneRecommendationPayload(this.nativeRef);
        }
        private native String native_getCleanZoneRecommendationPayload(long _nativeRef);

        public ArrayList<RecommendedZoneInfo> getRecommendedZoneInfo()
        {
            return native_getRecommendedZoneInfo(this.nativeRef);
        }
        private native ArrayList<RecommendedZoneInfo> native_getRecommendedZoneInfo(long _nativeRef);

        public String getRecommendedZoneEventId()
        {
            return native_getRecommendedZoneEventId(this.nativeRef);
        }
        private native String native_getRecommendedZoneEventId(long _nativeRef);

        public boolean getRecommendedZoneMoved()
        {
            return native_getRecommendedZoneMoved(this.nativeRef);
        }
        private native boolean native_getRecommendedZoneMoved(long _nativeRef);

        public boolean getRecommendedZoneResized()
        {
            return native_getRecommendedZoneResized(this.nativeRef);
        }
        private native boolean native_getRecommendedZoneResized(long _nativeRef);

        /**
         * Boxed Boolean passed straight through, so a null from native code reaches the caller as
         * null.
         */
        public Boolean canBeSmartMap()
        {
            return native_canBeSmartMap(this.nativeRef);
        }
        private native Boolean native_canBeSmartMap(long _nativeRef);

        public Error getMapError()
        {
            return native_getMapError(this.nativeRef);
        }
        private native Error native_getMapError(long _nativeRef);

        /**
         * Primitive boolean, so this result can never be null, unlike canBeSmartMap.
         */
        public boolean isDefaultMapOrientation()
        {
            return native_isDefaultMapOrientation(this.nativeRef);
        }
        private native boolean native_isDefaultMapOrientation(long _nativeRef);

        public String getCustomizationIntroId()
        {
            return native_getCustomizationIntroId(this.nativeRef);
        }
        private native String native_getCustomizationIntroId(long _nativeRef);

        public void setForceReloadActiveDetails(boolean z_forceReload)
        {
            native_setForceReloadActiveDetails(this.nativeRef, z_forceReload);
        }
        private native void native_setForceReloadActiveDetails(long _nativeRef, boolean z_forceReload);

        public void setSelectedHazard(String z_hazardToSelect)
        {
            native_setSelectedHazard(this.nativeRef, z_hazardToSelect);
        }
        private native void native_setSelectedHazard(long _nativeRef, String z_hazardToSelect);

        public String getSelectedHazard()
        {
            return native_getSelectedHazard(this.nativeRef);
        }
        private native String native_getSelectedHazard(long _nativeRef);

        public void setHazardsVisible(boolean z_hazardsVisible)
        {
            native_setHazardsVisible(this.nativeRef, z_hazardsVisible);
        }
        private native void native_setHazardsVisible(long _nativeRef, boolean z_hazardsVisible);

        public void setHazardsSelectable(boolean z_hazardsSelectable)
        {
            native_setHazardsSelectable(this.nativeRef, z_hazardsSelectable);
        }
        private native void native_setHazardsSelectable(long _nativeRef, boolean z_hazardsSelectable);

        /**
         * The list reference goes straight to native code with no copy or null check on the Java
         * side; an empty list is forwarded as empty.
         */
        public void setHazardsToReceivePolygons(ArrayList<String> z_polygonHazardIds)
        {
            native_setHazardsToReceivePolygons(this.nativeRef, z_polygonHazardIds);
        }
        private native void native_setHazardsToReceivePolygons(long _nativeRef, ArrayList<String> z_polygonHazardIds);

        /**
         * An ArrayList can hold the same hazard id twice, and such duplicates are forwarded as
         * they are.
         */
        public void setHazardsToConvertToKeepOutZones(ArrayList<String> z_kozHazardIds)
        {
            native_setHazardsToConvertToKeepOutZones(this.nativeRef, z_kozHazardIds);
        }
        private native void native_setHazardsToConvertToKeepOutZones(long _nativeRef, ArrayList<String> z_kozHazardIds);

        /**
         * As a HashMap keyed by hazard id, this argument can hold each hazard id at most once as a
         * key.
         */
        public void setHazardsToConvertToPolicyZones(HashMap<String, String> z_policyZoneHazardIds)
        {
            native_setHazardsToConvertToPolicyZones(this.nativeRef, z_policyZoneHazardIds);
        }
        private native void native_setHazardsToConvertToPolicyZones(long _nativeRef, HashMap<String, String> z_policyZoneHazardIds);

        /**
         * Primitive int, so this and getConvertedPolicyZonesCount never return null, unlike
         * getHazardsCount.
         */
        public int getConvertedKeepOutZonesCount()
        {
            return native_getConvertedKeepOutZonesCount(this.nativeRef);
        }
        private native int native_getConvertedKeepOutZonesCount(long _nativeRef);

        public int getConvertedPolicyZonesCount()
        {
            return native_getConvertedPolicyZonesCount(this.nativeRef);
        }
        private native int native_getConvertedPolicyZonesCount(long _nativeRef);

        public String getHazardsPolygons()
        {
            return native_getHazardsPolygons(this.nativeRef);
        }
        private native String native_getHazardsPolygons(long _nativeRef);

        public HashMap<String, Boolean> getDevToggles()
        {
            return native_getDevToggles(this.nativeRef);
        }
        private native HashMap<String, Boolean> native_getDevToggles(long _nativeRef);

        public HashMap<MapLayer, Boolean> getSmartMapLayerToggles()
        {
            return native_getSmartMapLayerToggles(this.nativeRef);
        }
        private native HashMap<MapLayer, Boolean> native_getSmartMapLayerToggles(long _nativeRef);

        public HashMap<MapLayer, Boolean> getCleanMapLayerToggles()
        {
            return native_getCleanMapLayerToggles(this.nativeRef);
        }
        private native HashMap<MapLayer, Boolean> native_getCleanMapLayerToggles(long _nativeRef);

        public void setToggledLayer(MapLayer z_toggledLayer)
        {
            native_setToggledLayer(this.nativeRef, z_toggledLayer);
        }
        private native void native_setToggledLayer(long _nativeRef, MapLayer z_toggledLayer);

        public HashMap<MapLayer, Boolean> getLayerUsage()
        {
            return native_getLayerUsage(this.nativeRef);
        }
        private native HashMap<MapLayer, Boolean> native_getLayerUsage(long _nativeRef);

        /**
         * Boxed Integer passed through unchanged, so a null result is possible here.
         */
        public Integer getHazardsCount()
        {
            return native_getHazardsCount(this.nativeRef);
        }
        private native Integer native_getHazardsCount(long _nativeRef);

        public HashMap<String, String> getDevStrings()
        {
            return native_getDevStrings(this.nativeRef);
        }
        private native HashMap<String, String> native_getDevStrings(long _nativeRef);

        public boolean isRobotPMapsShareabilityAvailable()
        {
            return native_isRobotPMapsShareabilityAvailable(this.nativeRef);
        }
        private native boolean native_isRobotPMapsShareabilityAvailable(long _nativeRef);

        /**
         * The getters from here to the end implement the abstract getters declared at the top of
         * the base class, using the same forwarding pattern.
         */
        @Override
        public String getViewId()
        {
            return native_getViewId(this.nativeRef);
        }

        private native String native_getViewId(long _nativeRef);

        @Override
        public MapId getMapId()
        {
            return native_getMapId(this.nativeRef);
        }

        private native MapId native_getMapId(long _nativeRef);

        @Override
        public RegionLabelInfo getRegionLabelInfo()
        {
            return native_getRegionLabelInfo(this.nativeRef);
        }

        private native RegionLabelInfo native_getRegionLabelInfo(long _nativeRef);

        @Override
        public SelectedZoneInfo getUpdatedZoneInfo()
        {
            return native_getUpdatedZoneInfo(this.nativeRef);
        }

        private native SelectedZoneInfo native_getUpdatedZoneInfo(long _nativeRef);

        @Override
        public String getNewMapName()
        {
            return native_getNewMapName(this.nativeRef);
        }

        private native String native_getNewMapName(long _nativeRef);

        /**
         * Primitive double, so the orientation always comes back as a number, never null.
         */
        @Override
        public double getDesiredMapOrientation()
        {
            return native_getDesiredMapOrientation(this.nativeRef);
        }

        private native double native_getDesiredMapOrientation(long _nativeRef);

        @Override
        public boolean getDevicesHidden()
        {
            return native_getDevicesHidden(this.nativeRef);
        }

        private native boolean native_getDevicesHidden(long _nativeRef);

        @Override
        public boolean getUnknownDevicesHidden()
        {
            return native_getUnknownDevicesHidden(this.nativeRef);
        }

        private native boolean native_getUnknownDevicesHidden(long _nativeRef);
    }
}
