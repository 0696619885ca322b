/*
 * Read-only view of a robot mission's status, dock modes and statuses, readiness, battery,
 * charging, bin and tank state, and command readiness. Callers see only the abstract getters.
 * CppProxy implements each getter by passing its stored native handle to a matching private native
 * method, and it keeps no Java-side copy of any value. A proxy is valid only with a non-zero
 * handle, and it registers itself with NativeObjectManager when it is built.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MissionData provides a value object for accessing a mission
 * model on the local network.
 */
public abstract class MissionData {
    /** The current mission's resolved status */
    public abstract ResolvedMissionStatus getResolvedMissionStatus();

    /** The current mission's resolved detailed mission status */
    public abstract ResolvedDetailedMissionStatus getResolvedDetailedMissionStatus();

    /** Current state of the robot's dock */
    public abstract DockState getDockState();

    /** Current location of robot */
    public abstract String getCurrentLocationName();

    /** Pick-up location of robot */
    public abstract String getSkipLocationName();

    /** The number of seconds remaining on the robot's pause timer; only relevant when paused. */
    public abstract Long getPauseTimeRemaining();

    /** Current readiness state of robot */
    public abstract RobotReadinessState getRobotReadinessState();

    /** Readiness error/advisory states */
    public abstract ArrayList<RobotReadinessState> getConditionalReadinessStateList();

    /** Current evacuation dock operating mode */
    public abstract EvacuationDockMode getEvacDockMode();

    /** Current evacuation dock complex status */
    public abstract DockStatusDescriptor getEvacDockStatusDescriptor();

    /** Current refill dock operating mode */
    public abstract RefillDockMode getRefillDockMode();

    /** Current refill dock complex status */
    public abstract DockStatusDescriptor getRefillDockStatusDescriptor();

    /** Current pad wash dock operating mode */
    public abstract PadWashMode getPadWashDockMode();

    /** Pad wash dock status */
    public abstract DockStatusDescriptor getPadWashDockStatusDescriptor();

    /** Current pad dry dock operating mode */
    public abstract PadDryMode getPadDryDockMode();

    /** Pad dry dock status */
    public abstract DockStatusDescriptor getPadDryDockStatusDescriptor();

    /** Common error descriptor for refill, pad wash, and pad dry docks */
    public abstract DockStatusDescriptor getCommonErrorDockStatusDescriptor();

    /** Maps from command type to its readiness descriptor */
    public abstract HashMap<CommandType, CommandReadinessDescriptor> getCommandReadinessMap();

    /** Help content ID for the Braava jet 240 */
    public abstract String getBraavaJet240HelpContentId();

    /** Status of the tank fill level */
    public abstract Short getTankLevel();

    /** Represents the state or error state of robot */
    public abstract RobotErrorDescriptor getRobotError();

    /** Returns true if the robot is charging. */
    public abstract boolean getIsCharging();

    /** Returns true if the robot is fully charged. */
    public abstract boolean getIsFullyCharged();

    /**
     * Represents the raw mission battery percentage.
     */
    public abstract short getBatteryLevelPercentage();

    /**
     * Represents whether the bin is full.
     */
    public abstract boolean getIsBinfull();

    /**
     * The parameter is a MissionData, not an Object, so this overloads Object.equals. Java picks
     * it only when the argument's static type is MissionData; otherwise the inherited identity
     * comparison runs.
     */
    public abstract boolean equals(MissionData otherMissionData);

    /**
     * Its constructor is private, so Java code outside this class cannot create one. Each instance
     * wraps exactly one native handle for its whole lifetime.
     */
    public static final class CppProxy extends MissionData
    {
        /**
         * Opaque native handle, never zero once built; it is passed unchanged as the first
         * argument of every native call below.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle points to no native object, so construction fails at once with a
            // RuntimeException rather than failing later inside a native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the proxy and its handle to djinni's NativeObjectManager, so the native object
            // can be released through nativeDestroy once this proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so the native object can be freed without a live
         * proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        public ResolvedMissionStatus getResolvedMissionStatus()
        {
            // Every getter below has this shape: no caching and no checks, just a direct native
            // call with the stored handle. Two calls can therefore return different values if the
            // native state changes in between.
            return native_getResolvedMissionStatus(this.nativeRef);
        }
        private native ResolvedMissionStatus native_getResolvedMissionStatus(long _nativeRef);

        public ResolvedDetailedMissionStatus getResolvedDetailedMissionStatus()
        {
            return native_getResolvedDetailedMissionStatus(this.nativeRef);
        }
        private native ResolvedDetailedMissionStatus native_getResolvedDetailedMissionStatus(long _nativeRef);

        public DockState getDockState()
        {
            return native_getDockState(this.nativeRef);
        }
        private native DockState native_getDockState(long _nativeRef);

        public String getCurrentLocationName()
        {
            return native_getCurrentLocationName(this.nativeRef);
        }
        private native String native_getCurrentLocationName(long _nativeRef);

        public String getSkipLocationName()
        {
            return native_getSkipLocationName(this.nativeRef);
        }
        private native String native_getSkipLocationName(long _nativeRef);

        /**
         * The return type is a boxed Long, unlike the primitive returns, so it can be null.
         * Callers must check for null before unboxing; the abstract method's comment says the
         * value matters only while paused.
         */
        public Long getPauseTimeRemaining()
        {
            return native_getPauseTimeRemaining(this.nativeRef);
        }
        private native Long native_getPauseTimeRemaining(long _nativeRef);

        public RobotReadinessState getRobotReadinessState()
        {
            return native_getRobotReadinessState(this.nativeRef);
        }
        private native RobotReadinessState native_getRobotReadinessState(long _nativeRef);

        public ArrayList<RobotReadinessState> getConditionalReadinessStateList()
        {
            return native_getConditionalReadinessStateList(this.nativeRef);
        }
        private native ArrayList<RobotReadinessState> native_getConditionalReadinessStateList(long _nativeRef);

        public EvacuationDockMode getEvacDockMode()
        {
            return native_getEvacDockMode(this.nativeRef);
        }
        private native EvacuationDockMode native_getEvacDockMode(long _nativeRef);

        public DockStatusDescriptor getEvacDockStatusDescriptor()
        {
            return native_getEvacDockStatusDescriptor(this.nativeRef);
        }
        private native DockStatusDescriptor native_getEvacDockStatusDescriptor(long _nativeRef);

        public RefillDockMode getRefillDockMode()
        {
            return native_getRefillDockMode(this.nativeRef);
        }
        private native RefillDockMode native_getRefillDockMode(long _nativeRef);

        public DockStatusDescriptor getRefillDockStatusDescriptor()
        {
            return native_getRefillDockStatusDescriptor(this.nativeRef);
        }
        private native DockStatusDescriptor native_getRefillDockStatusDescriptor(long _nativeRef);

        public PadWashMode getPadWashDockMode()
        {
            return native_getPadWashDockMode(this.nativeRef);
        }
        private native PadWashMode native_getPadWashDockMode(long _nativeRef);

        public DockStatusDescriptor getPadWashDockStatusDescriptor()
        {
            return native_getPadWashDockStatusDescriptor(this.nativeRef);
        }
        private native DockStatusDescriptor native_getPadWashDockStatusDescriptor(long _nativeRef);

        public PadDryMode getPadDryDockMode()
        {
            return native_getPadDryDockMode(this.nativeRef);
        }
        private native PadDryMode native_getPadDryDockMode(long _nativeRef);

        public DockStatusDescriptor getPadDryDockStatusDescriptor()
        {
            return native_getPadDryDockStatusDescriptor(this.nativeRef);
        }
        private native DockStatusDescriptor native_getPadDryDockStatusDescriptor(long _nativeRef);

        public DockStatusDescriptor getCommonErrorDockStatusDescriptor()
        {
            return native_getCommonErrorDockStatusDescriptor(this.nativeRef);
        }
        private native DockStatusDescriptor native_getCommonErrorDockStatusDescriptor(long _nativeRef);

        /**
         * The map is keyed by CommandType, so get returns null for a command that has no readiness
         * descriptor.
         */
        public HashMap<CommandType, CommandReadinessDescriptor> getCommandReadinessMap()
        {
            return native_getCommandReadinessMap(this.nativeRef);
        }
        private native HashMap<CommandType, CommandReadinessDescriptor> native_getCommandReadinessMap(long _nativeRef);

        public String getBraavaJet240HelpContentId()
        {
            return native_getBraavaJet240HelpContentId(this.nativeRef);
        }
        private native String native_getBraavaJet240HelpContentId(long _nativeRef);

        /**
         * A boxed Short, so the tank level can come back as null. getBatteryLevelPercentage below
         * returns a primitive and so always carries a number.
         */
        public Short getTankLevel()
        {
            return native_getTankLevel(this.nativeRef);
        }
        private native Short native_getTankLevel(long _nativeRef);

        public RobotErrorDescriptor getRobotError()
        {
            return native_getRobotError(this.nativeRef);
        }
        private native RobotErrorDescriptor native_getRobotError(long _nativeRef);

        public boolean getIsCharging()
        {
            return native_getIsCharging(this.nativeRef);
        }
        private native boolean native_getIsCharging(long _nativeRef);

        public boolean getIsFullyCharged()
        {
            return native_getIsFullyCharged(this.nativeRef);
        }
        private native boolean native_getIsFullyCharged(long _nativeRef);

        public short getBatteryLevelPercentage()
        {
            return native_getBatteryLevelPercentage(this.nativeRef);
        }
        private native short native_getBatteryLevelPercentage(long _nativeRef);

        public boolean getIsBinfull()
        {
            return native_getIsBinfull(this.nativeRef);
        }
        private native boolean native_getIsBinfull(long _nativeRef);

        public boolean equals(MissionData otherMissionData)
        {
            // The other object itself is passed, not its handle, so the whole comparison is done
            // in native code.
            return native_equals(this.nativeRef, otherMissionData);
        }
        private native boolean native_equals(long _nativeRef, MissionData otherMissionData);
    }
}
