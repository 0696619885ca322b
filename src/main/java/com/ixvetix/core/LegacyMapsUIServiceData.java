/*
 * Exposes the state behind a map and mission screen (mission details, Wi-Fi data, floor plan
 * lists, region selection, map customization and device lists) as an abstract Java type whose
 * values come from native code. The static native create() hands out an instance. The nested
 * CppProxy holds one native handle and implements each abstract method by passing that handle,
 * plus any arguments, to a private native method of matching name. CppProxy keeps no copy of any
 * value, so getters ask native code on every call and setters only hand their arguments over.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers program against this abstract type. CppProxy below is the concrete implementation shown
 * here. Because CppProxy is a non-abstract class, the compiler forces it to implement every
 * abstract method declared here.
 */
public abstract class LegacyMapsUIServiceData {
    // State change list
    public abstract ArrayList<LegacyMapsServiceState> getStateChangelist();

    // Mission Details and Map Data
    public abstract MissionDetailsState getMissionDetailsState();

    /**
     * In CppProxy this String is fetched from native code on each call, so two calls can return
     * different names if the native state changed between them.
     */
    public abstract String getPersistentMapName();

    /**
     * PersistentMapIdentifier is also the type returned by getFloorPlanMapsId and taken by
     * setCustomizationMapId, so a value read here can be passed to that setter without conversion.
     */
    public abstract PersistentMapIdentifier getPersistentMapId();

    /**
     * Mission errors arrive here as a single String, whereas the floor plan area below splits its
     * errors across reason, source, a localized key and a plain message.
     */
    public abstract String getMissionErrorMessage();

    public abstract MissionRuntimeEChartEvent getMissionRuntimeChart();

    public abstract RobotMissionHistoryItem getMissionHistoryDetails();

    /**
     * A primitive int, so unlike the object-returning getters it can never yield null.
     */
    public abstract int getWifiBadRegions();

    /**
     * Nested lists of boxed Integer. How many inner lists there are and how many values each holds
     * is decided by native code and is not checked in Java.
     */
    public abstract ArrayList<ArrayList<Integer>> getWifiColorLegend();

    // Mission Playback Information
    public abstract float getPlaybackProgress();

    /**
     * Primitive boolean, so it cannot be null. The same holds for every boolean, int and float
     * getter in this class.
     */
    public abstract boolean getMissionMapZoomState();

    // UI state
    public abstract boolean getCanShowCleanMapTransferToSmartMap();

    public abstract boolean getShowAlertSchedulesRemovalOnCleanMapToSmartMap();

    /**
     * Success and error are two separate booleans rather than one enum, so a caller must read
     * both. Nothing in Java stops both from being true, or both false, at the same moment.
     */
    public abstract boolean getCleanMapTransferSuccess();

    public abstract boolean getCleanMapTransferError();

    public abstract boolean getIsCleanMapAlreadySmartMap();

    /**
     * This is the read counterpart of setMissionMapType. CppProxy stores nothing, so the result
     * comes from native code at call time rather than from the last value set in Java.
     */
    public abstract MissionMapType getMissionMapType();

    // Determines whether a robot's map customization is currently enabled.
    public abstract boolean getIsMapCustomizationEnabled();

    /**
     * Takes the enum value as given. The Java side does no null check, so a null MissionMapType
     * reaches the native call unchanged.
     */
    public abstract void setMissionMapType(MissionMapType missionMapType);

    /**
     * No clamping or validation happens on the Java side. A value such as -0.5, 1.5 or NaN is
     * forwarded by CppProxy exactly as passed.
     */
    public abstract void setPlaybackProgress(float progress);

    /**
     * Each hidden-state flag goes through its own native call. Setting this one sends nothing for
     * the multipass variant below.
     */
    public abstract void setDirtDetectsHiddenState(boolean enabled);

    public abstract void setMultipassDirtDetectsHiddenState(boolean enabled);

    // Selection Related
    public abstract void setFloorPlanSelectionListItem(FloorPlanListItem floorPlanListItem, int floorPlanListItemIndex);

    /**
     * Changes the selection of one region by its id, whereas setSelectedRegions hands over the
     * whole selection in a single call.
     */
    public abstract void setToggleRegionSelectionId(String regionId, boolean selected);

    /**
     * Hands over the whole selection as one list. Java checks neither for null entries nor for
     * duplicate regions before passing it on.
     */
    public abstract void setSelectedRegions(ArrayList<RegionListItem> selectedRegionList);

    /**
     * This is the read side of both selection setters above. The list is requested from native
     * code on every call.
     */
    public abstract ArrayList<RegionListItem> getSelectedRegions();

    /**
     * A HashSet cannot hold duplicates, so adding the same mode twice before the call still passes
     * a one-element set. Its iteration order is unspecified, so the order in which modes were
     * added is not carried across.
     */
    public abstract void setFloorPlanListItemMode(HashSet<FloorPlanListItemMode> floorPlanListItemMode);

    /**
     * The map id and the map version id are set by separate String calls. Nothing in Java ties a
     * version id to the map id set here.
     */
    public abstract void setFloorPlanListMapId(String id);

    public abstract void setFloorPlanListMapVersionId(String id);

    public abstract void setActiveFloorMapId(String id);

    /**
     * Unlike the mode set above, this is an ArrayList, so order is kept and duplicate ids such as
     * "a", "a" are passed through as given.
     */
    public abstract void setActiveFloorRegionIds(ArrayList<String> ids);

    // Floor plan map list data
    public abstract int getHighestLearningPercentage();

    /**
     * Two getters have close names: a primitive boolean here and a BooleanSetting object just
     * below. Each is its own native call, so they are read one after the other rather than
     * together.
     */
    public abstract boolean getMapCompleted();

    public abstract BooleanSetting getMapCompletedSetting();

    public abstract boolean getMapReadyForSetup();

    /**
     * Errors in this area are spread over four getters (reason, source, localized key, plain
     * message). Each is a separate native read, so a caller taking all four gets them in sequence
     * rather than as one snapshot.
     */
    public abstract ErrorReason getErrorReason();

    public abstract ErrorSource getErrorSource();

    public abstract String getLocalizedErrorMessageKey();

    public abstract String getNonLocalizedErrorMessage();

    /**
     * This boolean is paired with a BooleanValueType from the next getter. They come from two
     * native reads, not from one object.
     */
    public abstract boolean getFloorPlanBooleanValue();

    public abstract BooleanValueType getFloorPlanBooleanValueType();

    /**
     * There are three region lists: this one, the labeled one and the unlabeled one. Each is
     * fetched on its own, and Java never checks their sizes against each other.
     */
    public abstract ArrayList<RegionListItem> getFloorPlanRegionList();

    public abstract ArrayList<RegionListItem> getFloorPlanLabeledRegionList();

    public abstract ArrayList<RegionListItem> getFloorPlanUnlabeledRegionList();

    public abstract FloorPlanListItem getFloorPlanRegionListItem();

    public abstract ArrayList<FloorPlanListItem> getFloorPlanListItems();

    /**
     * This index pairs with the index argument of setFloorPlanSelectionListItem. It is an int, so
     * never null, but Java checks no range against getFloorPlanListItems.
     */
    public abstract int getFloorPlanListItemIndex();

    public abstract PersistentMapsDestination getFloorPlanMapsDestination();
    /**
     * This is the write side of the getter just above. The destination object is forwarded without
     * any Java-side check.
     */
    public abstract void setFloorPlanMapsDestination(PersistentMapsDestination persistentMapsDestination);

    public abstract PersistentMapIdentifier getFloorPlanMapsId();

    public abstract FloorPlanListItem getFloorPlanItem();

    /**
     * Both of these setters take the region id as the last argument, after the new type or name.
     */
    public abstract void setRegionTypeChange(RegionType regionType, String regionId);

    public abstract void setRenameRegion(String regionName, String regionId);

    public abstract void setNewMapName(String newName);

    /**
     * Map keys are unique, so each PlatformViewType carries at most one dimension. Putting a
     * second dimension for the same type replaces the first before the call is made.
     */
    public abstract void setPlatformViewDimensions(HashMap<com.ixvetix.core.PlatformViewType, com.ixvetix.core.PlatformViewDimension> dimensions);

    public abstract void setRegionNamePlaceHolder(String regionName);

    public abstract void setSelectedRegionNamePlaceHolder(String regionName);

    /**
     * Takes a value of MapCustomizationErrors, the same type that getCustomizationErrorMessage
     * returns.
     */
    public abstract void setErrorDismissed(MapCustomizationErrors errorDismissed);

    /**
     * Returns an object rather than a plain value. CppProxy holds no cached renderer, so each call
     * asks native code for it.
     */
    public abstract RenderPresenter getMapRenderer();

    /**
     * The full table, the basic table and getCustomRegionTypeItem all use the element type
     * RegionTypeTableItem, so one display path can handle all three.
     */
    public abstract ArrayList<RegionTypeTableItem> getRegionTypeTable();

    public abstract ArrayList<RegionTypeTableItem> getBasicRegionTypeTable();

    public abstract RegionTypeTableItem getCustomRegionTypeItem();

    public abstract boolean getIsCustomizationCancelled();

    public abstract String getSelectedRegionLabelName();

    /**
     * The count is read separately from getSelectedRegionLabelName, so the name and the count come
     * from two calls rather than one snapshot.
     */
    public abstract int getSelectedRegionLabelCount();

    /**
     * Accepts the same PersistentMapIdentifier type that getPersistentMapId and getFloorPlanMapsId
     * return.
     */
    public abstract void setCustomizationMapId(PersistentMapIdentifier mapId);

    public abstract MapCustomizationViewState getMapCustomizationViewState();

    public abstract ArrayList<MapMenuOptions> getCustomizationOptionsMenu();

    public abstract MapCustomizationErrors getCustomizationErrorMessage();

    public abstract String getCustomizedMapName();

    /**
     * The unlabeled count and the total count come from separate native calls. Java does not check
     * that the unlabeled count stays at or below the total.
     */
    public abstract int getUnlabeledRegionCount();

    public abstract int getTotalRegionCount();

    public abstract boolean getIsMapDirty();

    public abstract TitleSpecifier getViewTitle();

    public abstract boolean getMapZoomResetButtonState();

    public abstract String getDebugInfoMapId();

    public abstract String getDebugInfoVersion();

    public abstract String getUsedRegionName();

    public abstract String getUsedRegionId();

    /**
     * Returns region names only, as plain Strings, unlike the RegionListItem lists above.
     */
    public abstract ArrayList<String> getListOfRegionNames();

    public abstract boolean getIsSelectedDoorNew();

    public abstract boolean getIsSelectedKeepOutZoneNew();

    public abstract boolean getKeepOutZonesSupported();

    public abstract boolean getPrioritizedDirectedRoomCleaningSupported();

    public abstract boolean getIsInitialSetupComplete();

    // Exposes any selected robot.
    public abstract LocalizedDeviceInfo getSelectedDevice();

    // Exposes whether we know of any robots.
    public abstract boolean getHasLocalizedDevices();

    // When true, shows a list view for different robots.
    public abstract void setShowLocalizedDevices(boolean showDeviceList);

    /**
     * This is the read side of setShowLocalizedDevices. CppProxy returns the native value rather
     * than echoing the last argument passed to the setter.
     */
    public abstract boolean getShowLocalizedDevices();

    // When true, shows a list view for unknown robots.
    public abstract void setShowUnknownLocalizedDevices(boolean showDeviceList);

    public abstract boolean getShowUnknownLocalizedDevices();

    public abstract boolean getStartMissionActionSuccessful();

    /**
     * It lacks the get prefix used elsewhere, but it is a plain boolean read like the other
     * getters.
     */
    public abstract boolean shouldShowKOZBadge();

    /**
     * Static native factory. This class is abstract and CppProxy's constructor is private, so this
     * is the shown way for Java code to obtain an instance.
     */
    public static native LegacyMapsUIServiceData create();

    /**
     * Final, so no subclass can change how calls reach native code. Each override calls the
     * private native method of the same name, passing nativeRef first and then the arguments in
     * their declared order.
     */
    public static final class CppProxy extends LegacyMapsUIServiceData
    {
        /**
         * Handle to the native object. It is set once in the constructor and is never zero
         * afterwards, because the constructor rejects zero.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot build a proxy. Native code can still
         * construct one through JNI.
         */
        private CppProxy(long nativeRef)
        {
            // A handle of 0 is rejected before registration, so no proxy with a zero handle ever
            // exists or reaches NativeObjectManager. RuntimeException is unchecked, so callers
            // need no throws clause.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Runs last, after the zero check and the field store, so NativeObjectManager only
            // ever receives a proxy whose handle is already set and nonzero.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking only the handle, so it can be invoked with the handle value alone,
         * with no proxy instance needed.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<LegacyMapsServiceState> getStateChangelist()
        {
            // Reads no Java field other than nativeRef. The returned list is whatever native code
            // produces for this call.
            return native_getStateChangelist(this.nativeRef);
        }
        /**
         * The private native methods are instance methods that also take the handle, so the JNI
         * side receives both this proxy object and the raw handle value.
         */
        private native ArrayList<LegacyMapsServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public MissionDetailsState getMissionDetailsState()
        {
            return native_getMissionDetailsState(this.nativeRef);
        }
        private native MissionDetailsState native_getMissionDetailsState(long _nativeRef);

        @Override
        public String getPersistentMapName()
        {
            return native_getPersistentMapName(this.nativeRef);
        }
        private native String native_getPersistentMapName(long _nativeRef);

        @Override
        public PersistentMapIdentifier getPersistentMapId()
        {
            return native_getPersistentMapId(this.nativeRef);
        }
        private native PersistentMapIdentifier native_getPersistentMapId(long _nativeRef);

        @Override
        public String getMissionErrorMessage()
        {
            return native_getMissionErrorMessage(this.nativeRef);
        }
        private native String native_getMissionErrorMessage(long _nativeRef);

        @Override
        public MissionRuntimeEChartEvent getMissionRuntimeChart()
        {
            return native_getMissionRuntimeChart(this.nativeRef);
        }
        private native MissionRuntimeEChartEvent native_getMissionRuntimeChart(long _nativeRef);

        @Override
        public RobotMissionHistoryItem getMissionHistoryDetails()
        {
            return native_getMissionHistoryDetails(this.nativeRef);
        }
        private native RobotMissionHistoryItem native_getMissionHistoryDetails(long _nativeRef);

        @Override
        public int getWifiBadRegions()
        {
            return native_getWifiBadRegions(this.nativeRef);
        }
        private native int native_getWifiBadRegions(long _nativeRef);

        @Override
        public ArrayList<ArrayList<Integer>> getWifiColorLegend()
        {
            return native_getWifiColorLegend(this.nativeRef);
        }
        private native ArrayList<ArrayList<Integer>> native_getWifiColorLegend(long _nativeRef);

        @Override
        public float getPlaybackProgress()
        {
            // A float comes back from native code with no conversion or clamping in Java, so
            // callers see whatever range native code produces.
            return native_getPlaybackProgress(this.nativeRef);
        }
        private native float native_getPlaybackProgress(long _nativeRef);

        @Override
        public boolean getMissionMapZoomState()
        {
            return native_getMissionMapZoomState(this.nativeRef);
        }
        private native boolean native_getMissionMapZoomState(long _nativeRef);

        @Override
        public boolean getCanShowCleanMapTransferToSmartMap()
        {
            return native_getCanShowCleanMapTransferToSmartMap(this.nativeRef);
        }
        private native boolean native_getCanShowCleanMapTransferToSmartMap(long _nativeRef);

        @Override
        public boolean getShowAlertSchedulesRemovalOnCleanMapToSmartMap()
        {
            return native_getShowAlertSchedulesRemovalOnCleanMapToSmartMap(this.nativeRef);
        }
        private native boolean native_getShowAlertSchedulesRemovalOnCleanMapToSmartMap(long _nativeRef);

        @Override
        public boolean getCleanMapTransferSuccess()
        {
            return native_getCleanMapTransferSuccess(this.nativeRef);
        }
        private native boolean native_getCleanMapTransferSuccess(long _nativeRef);

        @Override
        public boolean getCleanMapTransferError()
        {
            return native_getCleanMapTransferError(this.nativeRef);
        }
        private native boolean native_getCleanMapTransferError(long _nativeRef);

        @Override
        public boolean getIsCleanMapAlreadySmartMap()
        {
            return native_getIsCleanMapAlreadySmartMap(this.nativeRef);
        }
        private native boolean native_getIsCleanMapAlreadySmartMap(long _nativeRef);

        @Override
        public MissionMapType getMissionMapType()
        {
            return native_getMissionMapType(this.nativeRef);
        }
        private native MissionMapType native_getMissionMapType(long _nativeRef);

        @Override
        public boolean getIsMapCustomizationEnabled()
        {
            return native_getIsMapCustomizationEnabled(this.nativeRef);
        }
        private native boolean native_getIsMapCustomizationEnabled(long _nativeRef);

        @Override
        public void setMissionMapType(MissionMapType missionMapType)
        {
            // Setters return void, so a caller learns the effect only through later getter calls
            // or through an exception thrown from the native call.
            native_setMissionMapType(this.nativeRef, missionMapType);
        }
        private native void native_setMissionMapType(long _nativeRef, MissionMapType missionMapType);

        @Override
        public void setPlaybackProgress(float progress)
        {
            native_setPlaybackProgress(this.nativeRef, progress);
        }
        private native void native_setPlaybackProgress(long _nativeRef, float progress);

        @Override
        public void setDirtDetectsHiddenState(boolean enabled)
        {
            native_setDirtDetectsHiddenState(this.nativeRef, enabled);
        }
        private native void native_setDirtDetectsHiddenState(long _nativeRef, boolean enabled);

        @Override
        public void setMultipassDirtDetectsHiddenState(boolean enabled)
        {
            native_setMultipassDirtDetectsHiddenState(this.nativeRef, enabled);
        }
        private native void native_setMultipassDirtDetectsHiddenState(long _nativeRef, boolean enabled);

        @Override
        public void setFloorPlanSelectionListItem(FloorPlanListItem floorPlanListItem, int floorPlanListItemIndex)
        {
            // The arguments keep their order after the handle: item first, then its index. The
            // index is not checked against the item or against the list here.
            native_setFloorPlanSelectionListItem(this.nativeRef, floorPlanListItem, floorPlanListItemIndex);
        }
        private native void native_setFloorPlanSelectionListItem(long _nativeRef, FloorPlanListItem floorPlanListItem, int floorPlanListItemIndex);

        @Override
        public void setToggleRegionSelectionId(String regionId, boolean selected)
        {
            native_setToggleRegionSelectionId(this.nativeRef, regionId, selected);
        }
        private native void native_setToggleRegionSelectionId(long _nativeRef, String regionId, boolean selected);

        @Override
        public void setSelectedRegions(ArrayList<RegionListItem> selectedRegionList)
        {
            // The list goes to native code exactly as given. No null or duplicate check happens in
            // Java.
            native_setSelectedRegions(this.nativeRef, selectedRegionList);
        }
        private native void native_setSelectedRegions(long _nativeRef, ArrayList<RegionListItem> selectedRegionList);

        @Override
        public ArrayList<RegionListItem> getSelectedRegions()
        {
            return native_getSelectedRegions(this.nativeRef);
        }
        private native ArrayList<RegionListItem> native_getSelectedRegions(long _nativeRef);

        @Override
        public void setFloorPlanListItemMode(HashSet<FloorPlanListItemMode> floorPlanListItemMode)
        {
            // The argument crosses as a HashSet, so duplicate modes have already collapsed before
            // native code sees it.
            native_setFloorPlanListItemMode(this.nativeRef, floorPlanListItemMode);
        }
        private native void native_setFloorPlanListItemMode(long _nativeRef, HashSet<FloorPlanListItemMode> floorPlanListItemMode);

        @Override
        public void setFloorPlanListMapId(String id)
        {
            native_setFloorPlanListMapId(this.nativeRef, id);
        }
        private native void native_setFloorPlanListMapId(long _nativeRef, String id);

        @Override
        public void setFloorPlanListMapVersionId(String id)
        {
            native_setFloorPlanListMapVersionId(this.nativeRef, id);
        }
        private native void native_setFloorPlanListMapVersionId(long _nativeRef, String id);

        @Override
        public void setActiveFloorMapId(String id)
        {
            native_setActiveFloorMapId(this.nativeRef, id);
        }
        private native void native_setActiveFloorMapId(long _nativeRef, String id);

        @Override
        public void setActiveFloorRegionIds(ArrayList<String> ids)
        {
            // Ids cross in list order, duplicates included.
            native_setActiveFloorRegionIds(this.nativeRef, ids);
        }
        private native void native_setActiveFloorRegionIds(long _nativeRef, ArrayList<String> ids);

        @Override
        public int getHighestLearningPercentage()
        {
            // There is no range check in Java, so any int native code returns, negative included,
            // reaches the caller unchanged.
            return native_getHighestLearningPercentage(this.nativeRef);
        }
        private native int native_getHighestLearningPercentage(long _nativeRef);

        @Override
        public boolean getMapCompleted()
        {
            return native_getMapCompleted(this.nativeRef);
        }
        private native boolean native_getMapCompleted(long _nativeRef);

        @Override
        public BooleanSetting getMapCompletedSetting()
        {
            return native_getMapCompletedSetting(this.nativeRef);
        }
        private native BooleanSetting native_getMapCompletedSetting(long _nativeRef);

        @Override
        public boolean getMapReadyForSetup()
        {
            return native_getMapReadyForSetup(this.nativeRef);
        }
        private native boolean native_getMapReadyForSetup(long _nativeRef);

        @Override
        public ErrorReason getErrorReason()
        {
            return native_getErrorReason(this.nativeRef);
        }
        private native ErrorReason native_getErrorReason(long _nativeRef);

        @Override
        public ErrorSource getErrorSource()
        {
            return native_getErrorSource(this.nativeRef);
        }
        private native ErrorSource native_getErrorSource(long _nativeRef);

        @Override
        public String getLocalizedErrorMessageKey()
        {
            return native_getLocalizedErrorMessageKey(this.nativeRef);
        }
        private native String native_getLocalizedErrorMessageKey(long _nativeRef);

        @Override
        public String getNonLocalizedErrorMessage()
        {
            return native_getNonLocalizedErrorMessage(this.nativeRef);
        }
        private native String native_getNonLocalizedErrorMessage(long _nativeRef);

        @Override
        public boolean getFloorPlanBooleanValue()
        {
            return native_getFloorPlanBooleanValue(this.nativeRef);
        }
        private native boolean native_getFloorPlanBooleanValue(long _nativeRef);

        @Override
        public BooleanValueType getFloorPlanBooleanValueType()
        {
            return native_getFloorPlanBooleanValueType(this.nativeRef);
        }
        private native BooleanValueType native_getFloorPlanBooleanValueType(long _nativeRef);

        @Override
        public ArrayList<RegionListItem> getFloorPlanRegionList()
        {
            return native_getFloorPlanRegionList(this.nativeRef);
        }
        private native ArrayList<RegionListItem> native_getFloorPlanRegionList(long _nativeRef);

        @Override
        public ArrayList<RegionListItem> getFloorPlanLabeledRegionList()
        {
            return native_getFloorPlanLabeledRegionList(this.nativeRef);
        }
        private native ArrayList<RegionListItem> native_getFloorPlanLabeledRegionList(long _nativeRef);

        @Override
        public ArrayList<RegionListItem> getFloorPlanUnlabeledRegionList()
        {
            return native_getFloorPlanUnlabeledRegionList(this.nativeRef);
        }
        private native ArrayList<RegionListItem> native_getFloorPlanUnlabeledRegionList(long _nativeRef);

        @Override
        public FloorPlanListItem getFloorPlanRegionListItem()
        {
            return native_getFloorPlanRegionListItem(this.nativeRef);
        }
        private native FloorPlanListItem native_getFloorPlanRegionListItem(long _nativeRef);

        @Override
        public ArrayList<FloorPlanListItem> getFloorPlanListItems()
        {
            return native_getFloorPlanListItems(this.nativeRef);
        }
        private native ArrayList<FloorPlanListItem> native_getFloorPlanListItems(long _nativeRef);

        @Override
        public int getFloorPlanListItemIndex()
        {
            return native_getFloorPlanListItemIndex(this.nativeRef);
        }
        private native int native_getFloorPlanListItemIndex(long _nativeRef);

        @Override
        public PersistentMapsDestination getFloorPlanMapsDestination()
        {
            return native_getFloorPlanMapsDestination(this.nativeRef);
        }
        private native PersistentMapsDestination native_getFloorPlanMapsDestination(long _nativeRef);

        @Override
        public void setFloorPlanMapsDestination(PersistentMapsDestination persistentMapsDestination)
        {
            // Writes the destination that getFloorPlanMapsDestination reads. The object is
            // forwarded without a null check.
            native_setFloorPlanMapsDestination(this.nativeRef, persistentMapsDestination);
        }
        private native void native_setFloorPlanMapsDestination(long _nativeRef, PersistentMapsDestination persistentMapsDestination);

        @Override
        public PersistentMapIdentifier getFloorPlanMapsId()
        {
            return native_getFloorPlanMapsId(this.nativeRef);
        }
        private native PersistentMapIdentifier native_getFloorPlanMapsId(long _nativeRef);

        @Override
        public FloorPlanListItem getFloorPlanItem()
        {
            return native_getFloorPlanItem(this.nativeRef);
        }
        private native FloorPlanListItem native_getFloorPlanItem(long _nativeRef);

        @Override
        public void setRegionTypeChange(RegionType regionType, String regionId)
        {
            native_setRegionTypeChange(this.nativeRef, regionType, regionId);
        }
        private native void native_setRegionTypeChange(long _nativeRef, RegionType regionType, String regionId);

        @Override
        public void setRenameRegion(String regionName, String regionId)
        {
            // Both parameters are String, so the compiler cannot catch a swapped name and id. The
            // native call takes the name first, then the id.
            native_setRenameRegion(this.nativeRef, regionName, regionId);
        }
        private native void native_setRenameRegion(long _nativeRef, String regionName, String regionId);

        @Override
        public void setNewMapName(String newName)
        {
            native_setNewMapName(this.nativeRef, newName);
        }
        private native void native_setNewMapName(long _nativeRef, String newName);

        @Override
        public void setPlatformViewDimensions(HashMap<com.ixvetix.core.PlatformViewType, com.ixvetix.core.PlatformViewDimension> dimensions)
        {
            // The whole map reaches native code in one call, carrying one dimension per view type.
            native_setPlatformViewDimensions(this.nativeRef, dimensions);
        }
        private native void native_setPlatformViewDimensions(long _nativeRef, HashMap<com.ixvetix.core.PlatformViewType, com.ixvetix.core.PlatformViewDimension> dimensions);

        @Override
        public void setRegionNamePlaceHolder(String regionName)
        {
            native_setRegionNamePlaceHolder(this.nativeRef, regionName);
        }
        private native void native_setRegionNamePlaceHolder(long _nativeRef, String regionName);

        @Override
        public void setSelectedRegionNamePlaceHolder(String regionName)
        {
            native_setSelectedRegionNamePlaceHolder(this.nativeRef, regionName);
        }
        private native void native_setSelectedRegionNamePlaceHolder(long _nativeRef, String regionName);

        @Override
        public void setErrorDismissed(MapCustomizationErrors errorDismissed)
        {
            // The dismissed error is forwarded as is. CppProxy keeps no record of which errors
            // have been dismissed.
            native_setErrorDismissed(this.nativeRef, errorDismissed);
        }
        private native void native_setErrorDismissed(long _nativeRef, MapCustomizationErrors errorDismissed);

        @Override
        public RenderPresenter getMapRenderer()
        {
            // Each call goes to native code for the renderer. CppProxy has no field that could
            // hold one between calls.
            return native_getMapRenderer(this.nativeRef);
        }
        private native RenderPresenter native_getMapRenderer(long _nativeRef);

        @Override
        public ArrayList<RegionTypeTableItem> getRegionTypeTable()
        {
            return native_getRegionTypeTable(this.nativeRef);
        }
        private native ArrayList<RegionTypeTableItem> native_getRegionTypeTable(long _nativeRef);

        @Override
        public ArrayList<RegionTypeTableItem> getBasicRegionTypeTable()
        {
            return native_getBasicRegionTypeTable(this.nativeRef);
        }
        private native ArrayList<RegionTypeTableItem> native_getBasicRegionTypeTable(long _nativeRef);

        @Override
        public RegionTypeTableItem getCustomRegionTypeItem()
        {
            return native_getCustomRegionTypeItem(this.nativeRef);
        }
        private native RegionTypeTableItem native_getCustomRegionTypeItem(long _nativeRef);

        @Override
        public boolean getIsCustomizationCancelled()
        {
            return native_getIsCustomizationCancelled(this.nativeRef);
        }
        private native boolean native_getIsCustomizationCancelled(long _nativeRef);

        @Override
        public String getSelectedRegionLabelName()
        {
            return native_getSelectedRegionLabelName(this.nativeRef);
        }
        private native String native_getSelectedRegionLabelName(long _nativeRef);

        @Override
        public int getSelectedRegionLabelCount()
        {
            return native_getSelectedRegionLabelCount(this.nativeRef);
        }
        private native int native_getSelectedRegionLabelCount(long _nativeRef);

        @Override
        public MapCustomizationViewState getMapCustomizationViewState()
        {
            return native_getMapCustomizationViewState(this.nativeRef);
        }
        private native MapCustomizationViewState native_getMapCustomizationViewState(long _nativeRef);

        @Override
        public ArrayList<MapMenuOptions> getCustomizationOptionsMenu()
        {
            return native_getCustomizationOptionsMenu(this.nativeRef);
        }
        private native ArrayList<MapMenuOptions> native_getCustomizationOptionsMenu(long _nativeRef);

        @Override
        public MapCustomizationErrors getCustomizationErrorMessage()
        {
            return native_getCustomizationErrorMessage(this.nativeRef);
        }
        private native MapCustomizationErrors native_getCustomizationErrorMessage(long _nativeRef);

        @Override
        public String getCustomizedMapName()
        {
            return native_getCustomizedMapName(this.nativeRef);
        }
        private native String native_getCustomizedMapName(long _nativeRef);

        @Override
        public int getUnlabeledRegionCount()
        {
            return native_getUnlabeledRegionCount(this.nativeRef);
        }
        private native int native_getUnlabeledRegionCount(long _nativeRef);

        @Override
        public int getTotalRegionCount()
        {
            // The total comes from its own native call, independent of getUnlabeledRegionCount.
            return native_getTotalRegionCount(this.nativeRef);
        }
        private native int native_getTotalRegionCount(long _nativeRef);

        @Override
        public boolean getIsMapDirty()
        {
            return native_getIsMapDirty(this.nativeRef);
        }
        private native boolean native_getIsMapDirty(long _nativeRef);

        @Override
        public TitleSpecifier getViewTitle()
        {
            return native_getViewTitle(this.nativeRef);
        }
        private native TitleSpecifier native_getViewTitle(long _nativeRef);

        @Override
        public boolean getMapZoomResetButtonState()
        {
            return native_getMapZoomResetButtonState(this.nativeRef);
        }
        private native boolean native_getMapZoomResetButtonState(long _nativeRef);

        @Override
        public String getDebugInfoMapId()
        {
            return native_getDebugInfoMapId(this.nativeRef);
        }
        private native String native_getDebugInfoMapId(long _nativeRef);

        @Override
        public String getDebugInfoVersion()
        {
            return native_getDebugInfoVersion(this.nativeRef);
        }
        private native String native_getDebugInfoVersion(long _nativeRef);

        @Override
        public String getUsedRegionName()
        {
            return native_getUsedRegionName(this.nativeRef);
        }
        private native String native_getUsedRegionName(long _nativeRef);

        @Override
        public String getUsedRegionId()
        {
            return native_getUsedRegionId(this.nativeRef);
        }
        private native String native_getUsedRegionId(long _nativeRef);

        @Override
        public void setCustomizationMapId(PersistentMapIdentifier mapId)
        {
            // This override sits among getters here but is declared earlier in the abstract class.
            // Member order inside a class has no effect on how Java dispatches calls.
            native_setCustomizationMapId(this.nativeRef, mapId);
        }
        private native void native_setCustomizationMapId(long _nativeRef, PersistentMapIdentifier mapId);

        @Override
        public ArrayList<String> getListOfRegionNames()
        {
            return native_getListOfRegionNames(this.nativeRef);
        }
        private native ArrayList<String> native_getListOfRegionNames(long _nativeRef);

        @Override
        public boolean getIsSelectedDoorNew()
        {
            return native_getIsSelectedDoorNew(this.nativeRef);
        }
        private native boolean native_getIsSelectedDoorNew(long _nativeRef);

        @Override
        public boolean getIsSelectedKeepOutZoneNew()
        {
            return native_getIsSelectedKeepOutZoneNew(this.nativeRef);
        }
        private native boolean native_getIsSelectedKeepOutZoneNew(long _nativeRef);

        @Override
        public boolean getKeepOutZonesSupported()
        {
            return native_getKeepOutZonesSupported(this.nativeRef);
        }
        private native boolean native_getKeepOutZonesSupported(long _nativeRef);

        @Override
        public boolean getPrioritizedDirectedRoomCleaningSupported()
        {
            return native_getPrioritizedDirectedRoomCleaningSupported(this.nativeRef);
        }
        private native boolean native_getPrioritizedDirectedRoomCleaningSupported(long _nativeRef);

        @Override
        public boolean getIsInitialSetupComplete()
        {
            return native_getIsInitialSetupComplete(this.nativeRef);
        }
        private native boolean native_getIsInitialSetupComplete(long _nativeRef);

        @Override
        public LocalizedDeviceInfo getSelectedDevice()
        {
            return native_getSelectedDevice(this.nativeRef);
        }
        private native LocalizedDeviceInfo native_getSelectedDevice(long _nativeRef);

        @Override
        public boolean getHasLocalizedDevices()
        {
            return native_getHasLocalizedDevices(this.nativeRef);
        }
        private native boolean native_getHasLocalizedDevices(long _nativeRef);

        @Override
        public void setShowLocalizedDevices(boolean showDeviceList)
        {
            // CppProxy stores no copy of this flag, so getShowLocalizedDevices below asks native
            // code again rather than returning this argument.
            native_setShowLocalizedDevices(this.nativeRef, showDeviceList);
        }
        private native void native_setShowLocalizedDevices(long _nativeRef, boolean showDeviceList);

        @Override
        public boolean getShowLocalizedDevices()
        {
            return native_getShowLocalizedDevices(this.nativeRef);
        }
        private native boolean native_getShowLocalizedDevices(long _nativeRef);

        @Override
        public void setShowUnknownLocalizedDevices(boolean showDeviceList)
        {
            // This flag is separate from the one in setShowLocalizedDevices. Each goes through its
            // own native call, so setting one sends nothing for the other.
            native_setShowUnknownLocalizedDevices(this.nativeRef, showDeviceList);
        }
        private native void native_setShowUnknownLocalizedDevices(long _nativeRef, boolean showDeviceList);

        @Override
        public boolean getShowUnknownLocalizedDevices()
        {
            return native_getShowUnknownLocalizedDevices(this.nativeRef);
        }
        private native boolean native_getShowUnknownLocalizedDevices(long _nativeRef);

        @Override
        public boolean getStartMissionActionSuccessful()
        {
            return native_getStartMissionActionSuccessful(this.nativeRef);
        }
        private native boolean native_getStartMissionActionSuccessful(long _nativeRef);

        @Override
        public boolean shouldShowKOZBadge()
        {
            // Like every other override, this forwards the single stored handle and returns the
            // native result unchanged.
            return native_shouldShowKOZBadge(this.nativeRef);
        }
        private native boolean native_shouldShowKOZBadge(long _nativeRef);
    }
}
