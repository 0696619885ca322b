/*
 * Declares the settings surface a user interface reads and writes for a robot, and backs it with a
 * proxy whose every call is carried out by native code through JNI. The abstract class holds the
 * contract: feature-support queries, getters that mostly return setting wrapper types, and setters
 * that take plain values or enums. The static create() yields an instance, and CppProxy holds one
 * nonzero native handle that it passes, unchanged, as the first argument to a private native
 * method. The Java side keeps no other state, so every read reflects whatever the native object
 * reports at that moment.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers program against this abstract type, so any implementation, not only the native proxy,
 * can stand in where these methods are called. Getters and setters are not always symmetric:
 * several getters have no setter, one getter covers several setters, and some setters have no
 * getter at all.
 */
public abstract class SettingsUIServiceData {

    /**
     * The change list comes back as a concrete ArrayList rather than List, so callers may rely on
     * ArrayList methods; it holds SettingsServiceState entries.
     */
    public abstract ArrayList<SettingsServiceState> getStateChangelist();

    /**
     * These three state objects are read-only here; nothing in this class writes them back, so any
     * change to them must come from the native side.
     */
    public abstract ChangeMissionSettingsState getChangeMissionSettingsState();

    public abstract ChangeNameState getChangeNameState();

    public abstract CleaningPresetCustomizedState getCleaningPresetCustomizedState();

    /**
     * Each feature-support query returns a bare boolean with no wrapper, so a caller can branch on
     * it directly before showing or calling the matching setter.
     */
    public abstract boolean isVeryLowPowerModeSupported();

    public abstract boolean isPushRegistrationTokenSupported();

    public abstract boolean isRestoreDefaultSupported();

    public abstract boolean isCombineHelpVideoSupported();

    public abstract boolean isAreaCleanSupported();

    public abstract boolean isRemoteResetSupported();

    public abstract boolean isTimeBoxSupported();

    public abstract boolean isCleaningPreferenceSupported();

    public abstract boolean isCleaningPresetSupported();

    public abstract boolean isDockCommunicationSupported();

    public abstract boolean isAboutDockSupported();

    public abstract boolean isPadWetnessSupported();

    public abstract boolean isPadPlateWetnessSupported();

    public abstract boolean isRankOverlapSupported();

    public abstract boolean isSuctionLevelSupported();

    public abstract boolean isMissionTimelineSupported();

    public abstract boolean isDockEndNowSupported();

    /**
     * Unlike the Supported queries, these Allowed checks describe a permission rather than a
     * capability, and isEvacAllowed returns a plain boolean.
     */
    public abstract boolean isEvacAllowed();

    /**
     * Returns an IntegerSetting, not a boolean, even though the name reads as a permission, and it
     * has no setter, so it is read-only from Java.
     */
    public abstract IntegerSetting getFluidReplenishmentAllowedSetting();

    /**
     * The name uses plain String in both directions; it is the only writable setting here with no
     * wrapper type on the getter side.
     */
    public abstract String getName();

    public abstract void setName(String name);

    /**
     * Read-only permission flag; no setter exists for it in this contract.
     */
    public abstract boolean isResetAllowed();

    /**
     * The real registration date is read-only, while the mock date further down has both a getter
     * and a setter, so code that must change a date can only touch the mock one.
     */
    public abstract Date getRegistrationDate();

    public abstract BatteryType getBatteryType();

    public abstract String getStandbyModeWebAddress();

    /**
     * Reads return a BooleanSetting while writes take a bare boolean, so callers build no wrapper
     * to write; this getter-wrapper, setter-plain pattern repeats for every BooleanSetting below.
     */
    public abstract BooleanSetting getLogUpload();

    public abstract void setLogUpload(boolean enabled);

    public abstract BooleanSetting getTileScanModeAllowed();

    public abstract void setTileScanModeAllowed(boolean allowed);

    /**
     * Reading and writing language use different types: the getter returns a LanguageSetting, the
     * setter takes a single RobotLanguage value.
     */
    public abstract LanguageSetting getLanguageSetting();

    public abstract void setRobotLanguage(RobotLanguage language);

    /**
     * Both schedule queries are read-only here and return their own types, not wrappers shared
     * with other settings.
     */
    public abstract ScheduleTypeSupported getScheduleType();

    public abstract ScheduleSettingStyle getScheduleSettingStyle();

    /**
     * One getter and five setters cover map behaviour; none of the five setters below has a getter
     * of its own, so getMapSetting is the only way this contract offers to read map-related state
     * back.
     */
    public abstract MapSetting getMapSetting();

    public abstract void setMapUploadAllowed(boolean allowed);

    public abstract void setPMapLearningAllowed(boolean allowed);

    public abstract void setPMapContinuousLearningAllowed(boolean allowed);

    public abstract void setWifiDeviceLocalizationAllowed(boolean allowed);

    public abstract void setBleDeviceLocalizationAllowed(boolean allowed);

    /**
     * Integer settings here are written as raw int values; nothing on the Java side checks a
     * range, so any int reaches the native side, for example setODOAMode(-1) is passed on as is.
     */
    public abstract IntegerSetting getODOAMode();

    public abstract void setODOAMode(int mode);

    public abstract IntegerSetting getChargingLightPattern();

    public abstract void setChargingLightPattern(int pattern);

    public abstract IntegerSetting getBinType();

    public abstract void setBinType(int binType);

    public abstract IntegerSetting getImageUpload();

    public abstract void setImageUpload(int value);

    /**
     * The mock registration date is writable, unlike getRegistrationDate, and the Date object is
     * handed across as is.
     */
    public abstract Date getMockRobotRegistrationDate();

    public abstract void setMockRobotRegistrationDate(Date date);

    /**
     * The getter returns a whole CarpetBoostSetting, but the setter takes only the chosen
     * CarpetBoostMode, so writing changes the selection, not the rest of the setting; multi-pass
     * follows the same shape.
     */
    public abstract CarpetBoostSetting getCarpetBoostSetting();

    public abstract void setSelectedCarpetBoostMode(CarpetBoostMode mode);

    public abstract MultiPassSetting getMultiPassSetting();

    public abstract void setSelectedMultiPassMode(MultiPassMode mode);

    /**
     * Suction level uses the same enum type for both reading and writing, so a value read can be
     * written back unchanged.
     */
    public abstract SuctionLevel getSuctionLevel();

    public abstract void setSuctionLevel(SuctionLevel level);

    public abstract BooleanSetting getPauseOnBinFull();

    public abstract void setPauseOnBinFull(boolean enabled);

    /**
     * Pad-plate wetness also reads and writes one type, RobotPadPlateWetnessLevel, which is
     * separate from the RobotPadWetnessLevel pair further down.
     */
    public abstract RobotPadPlateWetnessLevel getPadPlateWetnessLevel();

    public abstract void setPadPlateWetnessLevel(RobotPadPlateWetnessLevel level);

    public abstract boolean isStartMissionWithBinFullSupported();

    public abstract BooleanSetting getEdgeClean();

    public abstract void setEdgeClean(boolean enabled);

    /**
     * The preset reads and writes one CleanPresetType, while isCustomPresetsVisible is a separate
     * read-only flag with no setter.
     */
    public abstract CleanPresetType getCleaningPreset();

    public abstract void setCleaningPreset(CleanPresetType type);

    public abstract boolean isCustomPresetsVisible();

    public abstract BooleanSetting getChildLock();

    public abstract void setChildLock(boolean enabled);

    /**
     * Only the current cut height can be written; the max and min are read-only IntegerSettings
     * and are not checked in Java against the value passed to setCutHeight, so a caller should
     * clamp the value itself before writing it.
     */
    public abstract IntegerSetting getCutHeight();

    public abstract void setCutHeight(int height);

    public abstract IntegerSetting getMaxCutHeight();

    public abstract IntegerSetting getMinCutHeight();

    /**
     * Read-only map keyed by RobotPadCategory; it is returned as a concrete HashMap and no setter
     * writes it back.
     */
    public abstract HashMap<RobotPadCategory, Integer> getV1PadWetnessMap();

    /**
     * Wetness has two independent get/set pairs with different types, WetnessLevelSettingValue and
     * RobotPadWetnessLevel; writing one pair does not go through the other in this class.
     */
    public abstract WetnessLevelSettingValue getWetnessLevel();

    public abstract void setWetnessLevel(WetnessLevelSettingValue value);

    public abstract RobotPadWetnessLevel getRobotPadWetness();

    public abstract void setRobotPadWetness(RobotPadWetnessLevel level);

    /**
     * Rank overlap reads and writes the same RobotRankOverlap type.
     */
    public abstract RobotRankOverlap getRobotRankOverlap();

    public abstract void setRobotRankOverlap(RobotRankOverlap overlap);

    /**
     * Read-only; it returns the same RobotPadCategory type that keys getV1PadWetnessMap.
     */
    public abstract RobotPadCategory getRobotPadCategory();

    /**
     * As with carpet boost, the getter returns a whole setting object while the setter takes only
     * the selected NavStrategy; cleaning power below repeats this shape.
     */
    public abstract NavStrategySetting getNavStrategySetting();

    public abstract void setSelectedNavStrategy(NavStrategy strategy);

    public abstract CleaningPowerSetting getCleaningPowerSetting();

    public abstract void setSelectedCleaningPower(CleaningPower power);

    /**
     * Registration state reads as a BooleanSetting and writes as a plain boolean.
     */
    public abstract BooleanSetting getRegistered();

    public abstract void setRegistered(boolean registered);

    public abstract BooleanSetting getRoomConfinement();

    public abstract void setRoomConfinement(boolean enabled);

    /**
     * Both values are read-only; the battery maximum comes back as a short, not an int.
     */
    public abstract String getCleaningTitleId();

    public abstract short getMaxBatteryPercentage();

    /**
     * Write-only toggle: no getter here reports its value back.
     */
    public abstract void setClearMapReportToggled(boolean toggled);

    public abstract BooleanSetting getGentleModeSetting();

    public abstract void setGentleModeSetting(boolean enabled);

    /**
     * The getter speaks of Allowed and the setter of Enabled, yet they form the only read/write
     * pair for home monitoring; the type getter after them has no setter.
     */
    public abstract BooleanSetting getHomeMonitoringAllowed();

    public abstract void setHomeMonitoringEnabled(boolean enabled);

    public abstract IntegerSetting getHomeMonitoringType();

    /**
     * The precheck has two settings, an enabled flag and an integer time, each with its own getter
     * and setter.
     */
    public abstract BooleanSetting getReadinessPrecheckEnabled();

    public abstract void setReadinessPrecheckEnabled(boolean enabled);

    public abstract IntegerSetting getReadinessPrecheckTime();

    public abstract void setReadinessPrecheckTime(int time);

    /**
     * Display light reads as an IntegerSetting and writes as a raw int.
     */
    public abstract IntegerSetting getDisplayLight();

    public abstract void setDisplayLight(int light);

    /**
     * The only StringSetting here: it reads as a wrapper and writes as a plain String.
     */
    public abstract StringSetting getAQIScale();

    public abstract void setAQIScale(String aqiScale);

    /**
     * These three controls each use one type for both reading and writing, so a read value can be
     * written back unchanged.
     */
    public abstract PadDirtyPauseControl getPauseOnPadDirty();

    public abstract void setPauseOnPadDirty(PadDirtyPauseControl control);

    public abstract PadDryAllowControl getPadDryAllow();

    public abstract void setPadDryAllow(PadDryAllowControl control);

    public abstract FlushSluiceControl getFlushSluiceControl();

    public abstract void setFlushSluiceControl(FlushSluiceControl control);

    /**
     * A static native factory; since CppProxy's constructor is private, this is the way Java code
     * outside this class obtains an instance.
     */
    public static native SettingsUIServiceData create();

    /**
     * Holds one native handle and routes each abstract method through a private native method of
     * the same name with a native_ prefix, passing the handle as the first argument.
     */
    public static final class CppProxy extends SettingsUIServiceData
    {
        /**
         * Handle to the native object; it is final, set once in the constructor and checked to be
         * nonzero there, so every forwarder sends the same nonzero value.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so within Java only code inside this class could call it; instances reach
         * callers through the native side.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the field is set or registered, so no proxy ever exists
            // holding zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last, after the zero check and the assignment, so
            // NativeObjectManager only ever receives a proxy whose handle is already set and
            // nonzero.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed by the raw handle, not by this, so it can be called with a handle
         * without a live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Each public method does only this: read nativeRef and return what the native call gives,
         * with no caching, null check or conversion on the Java side.
         */
        public ArrayList<SettingsServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }
        /**
         * Each private native method takes the handle as an explicit _nativeRef parameter, even
         * though it is an instance method.
         */
        private native ArrayList<SettingsServiceState> native_getStateChangelist(long _nativeRef);

        public ChangeMissionSettingsState getChangeMissionSettingsState()
        {
            return native_getChangeMissionSettingsState(this.nativeRef);
        }
        private native ChangeMissionSettingsState native_getChangeMissionSettingsState(long _nativeRef);

        public ChangeNameState getChangeNameState()
        {
            return native_getChangeNameState(this.nativeRef);
        }
        private native ChangeNameState native_getChangeNameState(long _nativeRef);

        public CleaningPresetCustomizedState getCleaningPresetCustomizedState()
        {
            return native_getCleaningPresetCustomizedState(this.nativeRef);
        }
        private native CleaningPresetCustomizedState native_getCleaningPresetCustomizedState(long _nativeRef);

        /**
         * Support flags are asked of the native side again on every call; nothing stores the
         * answer, so callers wanting a stable value must keep it themselves.
         */
        public boolean isVeryLowPowerModeSupported()
        {
            return native_isVeryLowPowerModeSupported(this.nativeRef);
        }
        private native boolean native_isVeryLowPowerModeSupported(long _nativeRef);

        public boolean isPushRegistrationTokenSupported()
        {
            return native_isPushRegistrationTokenSupported(this.nativeRef);
        }
        private native boolean native_isPushRegistrationTokenSupported(long _nativeRef);

        public boolean isRestoreDefaultSupported()
        {
            return native_isRestoreDefaultSupported(this.nativeRef);
        }
        private native boolean native_isRestoreDefaultSupported(long _nativeRef);

        public boolean isCombineHelpVideoSupported()
        {
            return native_isCombineHelpVideoSupported(this.nativeRef);
        }
        private native boolean native_isCombineHelpVideoSupported(long _nativeRef);

        public boolean isAreaCleanSupported()
        {
            return native_isAreaCleanSupported(this.nativeRef);
        }
        private native boolean native_isAreaCleanSupported(long _nativeRef);

        public boolean isRemoteResetSupported()
        {
            return native_isRemoteResetSupported(this.nativeRef);
        }
        private native boolean native_isRemoteResetSupported(long _nativeRef);

        public boolean isTimeBoxSupported()
        {
            return native_isTimeBoxSupported(this.nativeRef);
        }
        private native boolean native_isTimeBoxSupported(long _nativeRef);

        public boolean isCleaningPreferenceSupported()
        {
            return native_isCleaningPreferenceSupported(this.nativeRef);
        }
        private native boolean native_isCleaningPreferenceSupported(long _nativeRef);

        public boolean isCleaningPresetSupported()
        {
            return native_isCleaningPresetSupported(this.nativeRef);
        }
        private native boolean native_isCleaningPresetSupported(long _nativeRef);

        public boolean isDockCommunicationSupported()
        {
            return native_isDockCommunicationSupported(this.nativeRef);
        }
        private native boolean native_isDockCommunicationSupported(long _nativeRef);

        public boolean isAboutDockSupported()
        {
            return native_isAboutDockSupported(this.nativeRef);
        }
        private native boolean native_isAboutDockSupported(long _nativeRef);

        public boolean isPadWetnessSupported()
        {
            return native_isPadWetnessSupported(this.nativeRef);
        }
        private native boolean native_isPadWetnessSupported(long _nativeRef);

        public boolean isPadPlateWetnessSupported()
        {
            return native_isPadPlateWetnessSupported(this.nativeRef);
        }
        private native boolean native_isPadPlateWetnessSupported(long _nativeRef);

        public boolean isRankOverlapSupported()
        {
            return native_isRankOverlapSupported(this.nativeRef);
        }
        private native boolean native_isRankOverlapSupported(long _nativeRef);

        public boolean isSuctionLevelSupported()
        {
            return native_isSuctionLevelSupported(this.nativeRef);
        }
        private native boolean native_isSuctionLevelSupported(long _nativeRef);

        public boolean isMissionTimelineSupported()
        {
            return native_isMissionTimelineSupported(this.nativeRef);
        }
        private native boolean native_isMissionTimelineSupported(long _nativeRef);

        public boolean isDockEndNowSupported()
        {
            return native_isDockEndNowSupported(this.nativeRef);
        }
        private native boolean native_isDockEndNowSupported(long _nativeRef);

        public boolean isEvacAllowed()
        {
            return native_isEvacAllowed(this.nativeRef);
        }
        private native boolean native_isEvacAllowed(long _nativeRef);

        public IntegerSetting getFluidReplenishmentAllowedSetting()
        {
            return native_getFluidReplenishmentAllowedSetting(this.nativeRef);
        }
        private native IntegerSetting native_getFluidReplenishmentAllowedSetting(long _nativeRef);

        public String getName()
        {
            return native_getName(this.nativeRef);
        }
        private native String native_getName(long _nativeRef);

        /**
         * A null name is not checked here; it is passed to the native method as is.
         */
        public void setName(String name)
        {
            native_setName(this.nativeRef, name);
        }
        private native void native_setName(long _nativeRef, String name);

        public boolean isResetAllowed()
        {
            return native_isResetAllowed(this.nativeRef);
        }
        private native boolean native_isResetAllowed(long _nativeRef);

        /**
         * Whatever Date the native side builds is returned directly, with no copy made in this
         * class.
         */
        public Date getRegistrationDate()
        {
            return native_getRegistrationDate(this.nativeRef);
        }
        private native Date native_getRegistrationDate(long _nativeRef);

        public BatteryType getBatteryType()
        {
            return native_getBatteryType(this.nativeRef);
        }
        private native BatteryType native_getBatteryType(long _nativeRef);

        public String getStandbyModeWebAddress()
        {
            return native_getStandbyModeWebAddress(this.nativeRef);
        }
        private native String native_getStandbyModeWebAddress(long _nativeRef);

        public BooleanSetting getLogUpload()
        {
            return native_getLogUpload(this.nativeRef);
        }
        private native BooleanSetting native_getLogUpload(long _nativeRef);

        /**
         * Setters return nothing, so a caller learns the outcome only by reading the getter or the
         * state change list afterward.
         */
        public void setLogUpload(boolean enabled)
        {
            native_setLogUpload(this.nativeRef, enabled);
        }
        private native void native_setLogUpload(long _nativeRef, boolean enabled);

        public BooleanSetting getTileScanModeAllowed()
        {
            return native_getTileScanModeAllowed(this.nativeRef);
        }
        private native BooleanSetting native_getTileScanModeAllowed(long _nativeRef);

        public void setTileScanModeAllowed(boolean allowed)
        {
            native_setTileScanModeAllowed(this.nativeRef, allowed);
        }
        private native void native_setTileScanModeAllowed(long _nativeRef, boolean allowed);

        public LanguageSetting getLanguageSetting()
        {
            return native_getLanguageSetting(this.nativeRef);
        }
        private native LanguageSetting native_getLanguageSetting(long _nativeRef);

        public void setRobotLanguage(RobotLanguage language)
        {
            native_setRobotLanguage(this.nativeRef, language);
        }
        private native void native_setRobotLanguage(long _nativeRef, RobotLanguage language);

        public ScheduleTypeSupported getScheduleType()
        {
            return native_getScheduleType(this.nativeRef);
        }
        private native ScheduleTypeSupported native_getScheduleType(long _nativeRef);

        public ScheduleSettingStyle getScheduleSettingStyle()
        {
            return native_getScheduleSettingStyle(this.nativeRef);
        }
        private native ScheduleSettingStyle native_getScheduleSettingStyle(long _nativeRef);

        public MapSetting getMapSetting()
        {
            return native_getMapSetting(this.nativeRef);
        }
        private native MapSetting native_getMapSetting(long _nativeRef);

        /**
         * Each map permission setter forwards on its own; setting several means several separate
         * native calls, in the order the caller makes them.
         */
        public void setMapUploadAllowed(boolean allowed)
        {
            native_setMapUploadAllowed(this.nativeRef, allowed);
        }
        private native void native_setMapUploadAllowed(long _nativeRef, boolean allowed);

        public void setPMapLearningAllowed(boolean allowed)
        {
            native_setPMapLearningAllowed(this.nativeRef, allowed);
        }
        private native void native_setPMapLearningAllowed(long _nativeRef, boolean allowed);

        public void setPMapContinuousLearningAllowed(boolean allowed)
        {
            native_setPMapContinuousLearningAllowed(this.nativeRef, allowed);
        }
        private native void native_setPMapContinuousLearningAllowed(long _nativeRef, boolean allowed);

        public void setWifiDeviceLocalizationAllowed(boolean allowed)
        {
            native_setWifiDeviceLocalizationAllowed(this.nativeRef, allowed);
        }
        private native void native_setWifiDeviceLocalizationAllowed(long _nativeRef, boolean allowed);

        public void setBleDeviceLocalizationAllowed(boolean allowed)
        {
            native_setBleDeviceLocalizationAllowed(this.nativeRef, allowed);
        }
        private native void native_setBleDeviceLocalizationAllowed(long _nativeRef, boolean allowed);

        public IntegerSetting getODOAMode()
        {
            return native_getODOAMode(this.nativeRef);
        }
        private native IntegerSetting native_getODOAMode(long _nativeRef);

        /**
         * The int mode is passed to the native method unchanged; no range check happens on the
         * Java side.
         */
        public void setODOAMode(int mode)
        {
            native_setODOAMode(this.nativeRef, mode);
        }
        private native void native_setODOAMode(long _nativeRef, int mode);

        public IntegerSetting getChargingLightPattern()
        {
            return native_getChargingLightPattern(this.nativeRef);
        }
        private native IntegerSetting native_getChargingLightPattern(long _nativeRef);

        public void setChargingLightPattern(int pattern)
        {
            native_setChargingLightPattern(this.nativeRef, pattern);
        }
        private native void native_setChargingLightPattern(long _nativeRef, int pattern);

        public IntegerSetting getBinType()
        {
            return native_getBinType(this.nativeRef);
        }
        private native IntegerSetting native_getBinType(long _nativeRef);

        public void setBinType(int binType)
        {
            native_setBinType(this.nativeRef, binType);
        }
        private native void native_setBinType(long _nativeRef, int binType);

        public IntegerSetting getImageUpload()
        {
            return native_getImageUpload(this.nativeRef);
        }
        private native IntegerSetting native_getImageUpload(long _nativeRef);

        public void setImageUpload(int value)
        {
            native_setImageUpload(this.nativeRef, value);
        }
        private native void native_setImageUpload(long _nativeRef, int value);

        public Date getMockRobotRegistrationDate()
        {
            return native_getMockRobotRegistrationDate(this.nativeRef);
        }
        private native Date native_getMockRobotRegistrationDate(long _nativeRef);

        /**
         * The caller's Date object is passed directly to the native method; null is not checked
         * here.
         */
        public void setMockRobotRegistrationDate(Date date)
        {
            native_setMockRobotRegistrationDate(this.nativeRef, date);
        }
        private native void native_setMockRobotRegistrationDate(long _nativeRef, Date date);

        public CarpetBoostSetting getCarpetBoostSetting()
        {
            return native_getCarpetBoostSetting(this.nativeRef);
        }
        private native CarpetBoostSetting native_getCarpetBoostSetting(long _nativeRef);

        /**
         * Enum arguments are passed through as is; a null mode is not rejected on the Java side.
         */
        public void setSelectedCarpetBoostMode(CarpetBoostMode mode)
        {
            native_setSelectedCarpetBoostMode(this.nativeRef, mode);
        }
        private native void native_setSelectedCarpetBoostMode(long _nativeRef, CarpetBoostMode mode);

        public MultiPassSetting getMultiPassSetting()
        {
            return native_getMultiPassSetting(this.nativeRef);
        }
        private native MultiPassSetting native_getMultiPassSetting(long _nativeRef);

        public void setSelectedMultiPassMode(MultiPassMode mode)
        {
            native_setSelectedMultiPassMode(this.nativeRef, mode);
        }
        private native void native_setSelectedMultiPassMode(long _nativeRef, MultiPassMode mode);

        public SuctionLevel getSuctionLevel()
        {
            return native_getSuctionLevel(this.nativeRef);
        }
        private native SuctionLevel native_getSuctionLevel(long _nativeRef);

        /**
         * Reads and writes share the SuctionLevel type, so a value from getSuctionLevel can be
         * handed straight back.
         */
        public void setSuctionLevel(SuctionLevel level)
        {
            native_setSuctionLevel(this.nativeRef, level);
        }
        private native void native_setSuctionLevel(long _nativeRef, SuctionLevel level);

        public BooleanSetting getPauseOnBinFull()
        {
            return native_getPauseOnBinFull(this.nativeRef);
        }
        private native BooleanSetting native_getPauseOnBinFull(long _nativeRef);

        public void setPauseOnBinFull(boolean enabled)
        {
            native_setPauseOnBinFull(this.nativeRef, enabled);
        }
        private native void native_setPauseOnBinFull(long _nativeRef, boolean enabled);

        public RobotPadPlateWetnessLevel getPadPlateWetnessLevel()
        {
            return native_getPadPlateWetnessLevel(this.nativeRef);
        }
        private native RobotPadPlateWetnessLevel native_getPadPlateWetnessLevel(long _nativeRef);

        public void setPadPlateWetnessLevel(RobotPadPlateWetnessLevel level)
        {
            native_setPadPlateWetnessLevel(this.nativeRef, level);
        }
        private native void native_setPadPlateWetnessLevel(long _nativeRef, RobotPadPlateWetnessLevel level);

        public boolean isStartMissionWithBinFullSupported()
        {
            return native_isStartMissionWithBinFullSupported(this.nativeRef);
        }
        private native boolean native_isStartMissionWithBinFullSupported(long _nativeRef);

        public BooleanSetting getEdgeClean()
        {
            return native_getEdgeClean(this.nativeRef);
        }
        private native BooleanSetting native_getEdgeClean(long _nativeRef);

        public void setEdgeClean(boolean enabled)
        {
            native_setEdgeClean(this.nativeRef, enabled);
        }
        private native void native_setEdgeClean(long _nativeRef, boolean enabled);

        public CleanPresetType getCleaningPreset()
        {
            return native_getCleaningPreset(this.nativeRef);
        }
        private native CleanPresetType native_getCleaningPreset(long _nativeRef);

        public void setCleaningPreset(CleanPresetType type)
        {
            native_setCleaningPreset(this.nativeRef, type);
        }
        private native void native_setCleaningPreset(long _nativeRef, CleanPresetType type);

        public boolean isCustomPresetsVisible()
        {
            return native_isCustomPresetsVisible(this.nativeRef);
        }
        private native boolean native_isCustomPresetsVisible(long _nativeRef);

        public BooleanSetting getChildLock()
        {
            return native_getChildLock(this.nativeRef);
        }
        private native BooleanSetting native_getChildLock(long _nativeRef);

        public void setChildLock(boolean enabled)
        {
            native_setChildLock(this.nativeRef, enabled);
        }
        private native void native_setChildLock(long _nativeRef, boolean enabled);

        public IntegerSetting getCutHeight()
        {
            return native_getCutHeight(this.nativeRef);
        }
        private native IntegerSetting native_getCutHeight(long _nativeRef);

        /**
         * Nothing here compares height with getMinCutHeight or getMaxCutHeight before the native
         * call.
         */
        public void setCutHeight(int height)
        {
            native_setCutHeight(this.nativeRef, height);
        }
        private native void native_setCutHeight(long _nativeRef, int height);

        public IntegerSetting getMaxCutHeight()
        {
            return native_getMaxCutHeight(this.nativeRef);
        }
        private native IntegerSetting native_getMaxCutHeight(long _nativeRef);

        public IntegerSetting getMinCutHeight()
        {
            return native_getMinCutHeight(this.nativeRef);
        }
        private native IntegerSetting native_getMinCutHeight(long _nativeRef);

        /**
         * The map comes back as built by the native side; this proxy neither copies it nor wraps
         * it read-only.
         */
        public HashMap<RobotPadCategory, Integer> getV1PadWetnessMap()
        {
            return native_getV1PadWetnessMap(this.nativeRef);
        }
        private native HashMap<RobotPadCategory, Integer> native_getV1PadWetnessMap(long _nativeRef);

        public WetnessLevelSettingValue getWetnessLevel()
        {
            return native_getWetnessLevel(this.nativeRef);
        }
        private native WetnessLevelSettingValue native_getWetnessLevel(long _nativeRef);

        /**
         * Writes only the WetnessLevelSettingValue pair; setRobotPadWetness below is a separate
         * native call.
         */
        public void setWetnessLevel(WetnessLevelSettingValue value)
        {
            native_setWetnessLevel(this.nativeRef, value);
        }
        private native void native_setWetnessLevel(long _nativeRef, WetnessLevelSettingValue value);

        public RobotPadWetnessLevel getRobotPadWetness()
        {
            return native_getRobotPadWetness(this.nativeRef);
        }
        private native RobotPadWetnessLevel native_getRobotPadWetness(long _nativeRef);

        public void setRobotPadWetness(RobotPadWetnessLevel level)
        {
            native_setRobotPadWetness(this.nativeRef, level);
        }
        private native void native_setRobotPadWetness(long _nativeRef, RobotPadWetnessLevel level);

        public RobotRankOverlap getRobotRankOverlap()
        {
            return native_getRobotRankOverlap(this.nativeRef);
        }
        private native RobotRankOverlap native_getRobotRankOverlap(long _nativeRef);

        public void setRobotRankOverlap(RobotRankOverlap overlap)
        {
            native_setRobotRankOverlap(this.nativeRef, overlap);
        }
        private native void native_setRobotRankOverlap(long _nativeRef, RobotRankOverlap overlap);

        public RobotPadCategory getRobotPadCategory()
        {
            return native_getRobotPadCategory(this.nativeRef);
        }
        private native RobotPadCategory native_getRobotPadCategory(long _nativeRef);

        public NavStrategySetting getNavStrategySetting()
        {
            return native_getNavStrategySetting(this.nativeRef);
        }
        private native NavStrategySetting native_getNavStrategySetting(long _nativeRef);

        /**
         * Only the selected strategy crosses to native code; the full NavStrategySetting is read
         * separately.
         */
        public void setSelectedNavStrategy(NavStrategy strategy)
        {
            native_setSelectedNavStrategy(this.nativeRef, strategy);
        }
        private native void native_setSelectedNavStrategy(long _nativeRef, NavStrategy strategy);

        public CleaningPowerSetting getCleaningPowerSetting()
        {
            return native_getCleaningPowerSetting(this.nativeRef);
        }
        private native CleaningPowerSetting native_getCleaningPowerSetting(long _nativeRef);

        public void setSelectedCleaningPower(CleaningPower power)
        {
            native_setSelectedCleaningPower(this.nativeRef, power);
        }
        private native void native_setSelectedCleaningPower(long _nativeRef, CleaningPower power);

        public BooleanSetting getRegistered()
        {
            return native_getRegistered(this.nativeRef);
        }
        private native BooleanSetting native_getRegistered(long _nativeRef);

        public void setRegistered(boolean registered)
        {
            native_setRegistered(this.nativeRef, registered);
        }
        private native void native_setRegistered(long _nativeRef, boolean registered);

        public BooleanSetting getRoomConfinement()
        {
            return native_getRoomConfinement(this.nativeRef);
        }
        private native BooleanSetting native_getRoomConfinement(long _nativeRef);

        public void setRoomConfinement(boolean enabled)
        {
            native_setRoomConfinement(this.nativeRef, enabled);
        }
        private native void native_setRoomConfinement(long _nativeRef, boolean enabled);

        public String getCleaningTitleId()
        {
            return native_getCleaningTitleId(this.nativeRef);
        }
        private native String native_getCleaningTitleId(long _nativeRef);

        /**
         * The short from the native method is returned without widening or range checks.
         */
        public short getMaxBatteryPercentage()
        {
            return native_getMaxBatteryPercentage(this.nativeRef);
        }
        private native short native_getMaxBatteryPercentage(long _nativeRef);

        /**
         * Forwards the flag only; no Java-side field records that the toggle happened.
         */
        public void setClearMapReportToggled(boolean toggled)
        {
            native_setClearMapReportToggled(this.nativeRef, toggled);
        }
        private native void native_setClearMapReportToggled(long _nativeRef, boolean toggled);

        public BooleanSetting getGentleModeSetting()
        {
            return native_getGentleModeSetting(this.nativeRef);
        }
        private native BooleanSetting native_getGentleModeSetting(long _nativeRef);

        public void setGentleModeSetting(boolean enabled)
        {
            native_setGentleModeSetting(this.nativeRef, enabled);
        }
        private native void native_setGentleModeSetting(long _nativeRef, boolean enabled);

        public BooleanSetting getHomeMonitoringAllowed()
        {
            return native_getHomeMonitoringAllowed(this.nativeRef);
        }
        private native BooleanSetting native_getHomeMonitoringAllowed(long _nativeRef);

        /**
         * Although the matching getter is named Allowed, this forwards to the Enabled native
         * method.
         */
        public void setHomeMonitoringEnabled(boolean enabled)
        {
            native_setHomeMonitoringEnabled(this.nativeRef, enabled);
        }
        private native void native_setHomeMonitoringEnabled(long _nativeRef, boolean enabled);

        public IntegerSetting getHomeMonitoringType()
        {
            return native_getHomeMonitoringType(this.nativeRef);
        }
        private native IntegerSetting native_getHomeMonitoringType(long _nativeRef);

        public BooleanSetting getReadinessPrecheckEnabled()
        {
            return native_getReadinessPrecheckEnabled(this.nativeRef);
        }
        private native BooleanSetting native_getReadinessPrecheckEnabled(long _nativeRef);

        public void setReadinessPrecheckEnabled(boolean enabled)
        {
            native_setReadinessPrecheckEnabled(this.nativeRef, enabled);
        }
        private native void native_setReadinessPrecheckEnabled(long _nativeRef, boolean enabled);

        public IntegerSetting getReadinessPrecheckTime()
        {
            return native_getReadinessPrecheckTime(this.nativeRef);
        }
        private native IntegerSetting native_getReadinessPrecheckTime(long _nativeRef);

        public void setReadinessPrecheckTime(int time)
        {
            native_setReadinessPrecheckTime(this.nativeRef, time);
        }
        private native void native_setReadinessPrecheckTime(long _nativeRef, int time);

        public IntegerSetting getDisplayLight()
        {
            return native_getDisplayLight(this.nativeRef);
        }
        private native IntegerSetting native_getDisplayLight(long _nativeRef);

        public void setDisplayLight(int light)
        {
            native_setDisplayLight(this.nativeRef, light);
        }
        private native void native_setDisplayLight(long _nativeRef, int light);

        public StringSetting getAQIScale()
        {
            return native_getAQIScale(this.nativeRef);
        }
        private native StringSetting native_getAQIScale(long _nativeRef);

        /**
         * A null or empty scale string is passed to the native method unchanged.
         */
        public void setAQIScale(String aqiScale)
        {
            native_setAQIScale(this.nativeRef, aqiScale);
        }
        private native void native_setAQIScale(long _nativeRef, String aqiScale);

        public PadDirtyPauseControl getPauseOnPadDirty()
        {
            return native_getPauseOnPadDirty(this.nativeRef);
        }
        private native PadDirtyPauseControl native_getPauseOnPadDirty(long _nativeRef);

        /**
         * The control object goes to the native method as given, and the getter above returns a
         * fresh value from native code each time.
         */
        public void setPauseOnPadDirty(PadDirtyPauseControl control)
        {
            native_setPauseOnPadDirty(this.nativeRef, control);
        }
        private native void native_setPauseOnPadDirty(long _nativeRef, PadDirtyPauseControl control);

        public PadDryAllowControl getPadDryAllow()
        {
            return native_getPadDryAllow(this.nativeRef);
        }
        private native PadDryAllowControl native_getPadDryAllow(long _nativeRef);

        public void setPadDryAllow(PadDryAllowControl control)
        {
            native_setPadDryAllow(this.nativeRef, control);
        }
        private native void native_setPadDryAllow(long _nativeRef, PadDryAllowControl control);

        public FlushSluiceControl getFlushSluiceControl()
        {
            return native_getFlushSluiceControl(this.nativeRef);
        }
        private native FlushSluiceControl native_getFlushSluiceControl(long _nativeRef);

        /**
         * Like every forwarder, this relies on nativeRef having been checked nonzero in the
         * constructor.
         */
        public void setFlushSluiceControl(FlushSluiceControl control)
        {
            native_setFlushSluiceControl(this.nativeRef, control);
        }
        private native void native_setFlushSluiceControl(long _nativeRef, FlushSluiceControl control);
    }
}
