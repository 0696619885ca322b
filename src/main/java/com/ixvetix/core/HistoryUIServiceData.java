/*
 * Gives a mostly read-only view of mission history supplied by native code. It covers map details,
 * accumulated counts, dock evacuation data, runtime chart data and colors, history items, and
 * which HistoryUIServiceState kinds changed. CppProxy forwards every getter through a stored
 * handle with no Java-side cache, so each call is a separate native crossing. setMissionId is the
 * only setter and getMissionHistoryDetails the only getter taking an argument; both pass their int
 * through unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HistoryUIServiceData {
    public abstract boolean doesMissionContainMap();

    /**
     * This getter and the next two return boxed Integer, while getDockEvacuationTotalCount and
     * getMissionId return int. Null-check these results before unboxing, because unboxing null
     * throws NullPointerException.
     */
    public abstract Integer getAccumulatedDirtDetectCount();

    public abstract Integer getAccumulatedNumberOfCleaningJobs();

    public abstract Integer getAccumulatedTotalJobMinutes();

    /**
     * The list comes from a separate call from the int total in getDockEvacuationTotalCount; the
     * proxy does not check that the total matches the list size.
     */
    public abstract ArrayList<DockEvacuationLifetimeData> getDockEvacuationLifeTimeData();

    public abstract int getDockEvacuationTotalCount();

    public abstract MapDataFormat getMapDataFormat();

    public abstract String getMapId();

    public abstract MapType getMapType();

    public abstract String getMapVersion();

    /**
     * The int is forwarded with no Java-side range check. The returned item has the same type as
     * the elements of getRobotMissionHistoryList.
     */
    public abstract RobotMissionHistoryItem getMissionHistoryDetails(int number);

    public abstract int getMissionId();

    /**
     * This color getter, the chart data and the other two color getters all return plain Strings
     * that the proxy passes on without parsing.
     */
    public abstract String getMissionRuntimeChargeTimeColor();

    public abstract String getMissionRuntimeChartData();

    public abstract String getMissionRuntimeCleaningTimeColor();

    public abstract String getMissionRuntimePauseTimeColor();

    public abstract ArrayList<RobotMissionHistoryItem> getRobotMissionHistoryList();

    /**
     * A list can hold repeats, and the proxy does not deduplicate; each element names one
     * HistoryUIServiceState kind.
     */
    public abstract ArrayList<HistoryUIServiceState> getStateChangelist();

    public abstract boolean isAreaCleanSupported();

    /**
     * The only mutator here. getMissionId reads back through the same handle, so a set followed by
     * a get makes two native calls.
     */
    public abstract void setMissionId(int missionId);

    public static final class CppProxy extends HistoryUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the field is assigned, so nativeRef is nonzero in every
            // constructed proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registered only after the guard, so NativeObjectManager never tracks a zero handle.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static release hook taking just the raw handle.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean doesMissionContainMap()
        {
            return native_doesMissionContainMap(this.nativeRef);
        }

        private native boolean native_doesMissionContainMap(long _nativeRef);

        @Override
        public Integer getAccumulatedDirtDetectCount()
        {
            // The boxed value is returned exactly as native code gives it; no default replaces a
            // null.
            return native_getAccumulatedDirtDetectCount(this.nativeRef);
        }

        private native Integer native_getAccumulatedDirtDetectCount(long _nativeRef);

        @Override
        public Integer getAccumulatedNumberOfCleaningJobs()
        {
            return native_getAccumulatedNumberOfCleaningJobs(this.nativeRef);
        }

        private native Integer native_getAccumulatedNumberOfCleaningJobs(long _nativeRef);

        @Override
        public Integer getAccumulatedTotalJobMinutes()
        {
            return native_getAccumulatedTotalJobMinutes(this.nativeRef);
        }

        private native Integer native_getAccumulatedTotalJobMinutes(long _nativeRef);

        @Override
        public ArrayList<DockEvacuationLifetimeData> getDockEvacuationLifeTimeData()
        {
            return native_getDockEvacuationLifeTimeData(this.nativeRef);
        }

        private native ArrayList<DockEvacuationLifetimeData> native_getDockEvacuationLifeTimeData(long _nativeRef);

        @Override
        public int getDockEvacuationTotalCount()
        {
            return native_getDockEvacuationTotalCount(this.nativeRef);
        }

        private native int native_getDockEvacuationTotalCount(long _nativeRef);

        @Override
        public MapDataFormat getMapDataFormat()
        {
            return native_getMapDataFormat(this.nativeRef);
        }

        private native MapDataFormat native_getMapDataFormat(long _nativeRef);

        @Override
        public String getMapId()
        {
            return native_getMapId(this.nativeRef);
        }

        private native String native_getMapId(long _nativeRef);

        @Override
        public MapType getMapType()
        {
            return native_getMapType(this.nativeRef);
        }

        private native MapType native_getMapType(long _nativeRef);

        @Override
        public String getMapVersion()
        {
            return native_getMapVersion(this.nativeRef);
        }

        private native String native_getMapVersion(long _nativeRef);

        @Override
        public RobotMissionHistoryItem getMissionHistoryDetails(int number)
        {
            // The number goes through unchanged, and the returned item is not cached.
            return native_getMissionHistoryDetails(this.nativeRef, number);
        }

        private native RobotMissionHistoryItem native_getMissionHistoryDetails(long _nativeRef, int number);

        @Override
        public int getMissionId()
        {
            return native_getMissionId(this.nativeRef);
        }

        private native int native_getMissionId(long _nativeRef);

        @Override
        public String getMissionRuntimeChargeTimeColor()
        {
            return native_getMissionRuntimeChargeTimeColor(this.nativeRef);
        }

        private native String native_getMissionRuntimeChargeTimeColor(long _nativeRef);

        @Override
        public String getMissionRuntimeChartData()
        {
            return native_getMissionRuntimeChartData(this.nativeRef);
        }

        private native String native_getMissionRuntimeChartData(long _nativeRef);

        @Override
        public String getMissionRuntimeCleaningTimeColor()
        {
            return native_getMissionRuntimeCleaningTimeColor(this.nativeRef);
        }

        private native String native_getMissionRuntimeCleaningTimeColor(long _nativeRef);

        @Override
        public String getMissionRuntimePauseTimeColor()
        {
            return native_getMissionRuntimePauseTimeColor(this.nativeRef);
        }

        private native String native_getMissionRuntimePauseTimeColor(long _nativeRef);

        @Override
        public ArrayList<RobotMissionHistoryItem> getRobotMissionHistoryList()
        {
            return native_getRobotMissionHistoryList(this.nativeRef);
        }

        private native ArrayList<RobotMissionHistoryItem> native_getRobotMissionHistoryList(long _nativeRef);

        @Override
        public ArrayList<HistoryUIServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<HistoryUIServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public boolean isAreaCleanSupported()
        {
            return native_isAreaCleanSupported(this.nativeRef);
        }

        private native boolean native_isAreaCleanSupported(long _nativeRef);

        @Override
        public void setMissionId(int missionId)
        {
            // The new id takes effect only on the native side, since the proxy stores nothing
            // itself.
            native_setMissionId(this.nativeRef, missionId);
        }

        private native void native_setMissionId(long _nativeRef, int missionId);
    }
}
