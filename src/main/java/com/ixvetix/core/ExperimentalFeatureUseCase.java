/*
 * Declares five asynchronous queries that each take a robot id, a map id and a geo map id. They
 * return a Future of inferred objects, an inferred border, inferred regions, inaccessible spaces
 * or object zones. CppProxy implements all five by passing its stored native handle and the three
 * ids to a matching native method and returning that method's Future as is. TYPE_NAME gives the
 * class name as a string constant.
 */
package com.ixvetix.core;

import com.ixvetix.djinni.Future;

import java.util.ArrayList;

public abstract class ExperimentalFeatureUseCase extends CoreUseCase {
    public static final String TYPE_NAME = "ExperimentalFeatureUseCase";

    public abstract Future<ArrayList<InferredObjectInfo>> fetchAllInferredObjects(
            String robotId, String mapId, String geoMapId);

    public abstract Future<InferredBorder> fetchInferredBorder(
            String robotId, String mapId, String geoMapId);

    public abstract Future<ArrayList<InferredRegion>> fetchInferredRegions(
            String robotId, String mapId, String geoMapId);

    public abstract Future<ArrayList<InferredInaccessibleSpace>>
            fetchInaccessibleSpaces(String robotId, String mapId, String geoMapId);

    public abstract Future<ArrayList<ObjectZoneInfo>> fetchObjectZones(
            String robotId, String mapId, String geoMapId);

    /**
     * Wraps one native object through nativeRef; the handle is fixed for the proxy's lifetime and
     * goes first on every native call.
     */
    public static final class CppProxy extends ExperimentalFeatureUseCase {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            // A zero handle points at no native object, so construction fails with
            // RuntimeException before anything is registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Runs only after the zero check, so NativeObjectManager is never given a zero handle.
            com.snapchat.djinni.NativeObjectManager.register(this, nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
        private native Future<ArrayList<InferredObjectInfo>> native_fetchAllInferredObjects(long _nativeRef, String robotId, String mapId, String geoMapId);
        /**
         * Ids are forwarded unchanged with no null checks on the Java side, so how null or empty
         * ids behave is decided by the native method.
         */
        public Future<ArrayList<InferredObjectInfo>> fetchAllInferredObjects(String robotId, String mapId, String geoMapId)
        {
            return native_fetchAllInferredObjects(this.nativeRef, robotId, mapId, geoMapId);
        }
        private native Future<InferredBorder> native_fetchInferredBorder(long _nativeRef, String robotId, String mapId, String geoMapId);
        /**
         * Same forwarding pattern as fetchAllInferredObjects, with a single InferredBorder in the
         * Future instead of a list.
         */
        public Future<InferredBorder> fetchInferredBorder(String robotId, String mapId, String geoMapId)
        {
            return native_fetchInferredBorder(this.nativeRef, robotId, mapId, geoMapId);
        }
        private native Future<ArrayList<InferredRegion>> native_fetchInferredRegions(long _nativeRef, String robotId, String mapId, String geoMapId);
        public Future<ArrayList<InferredRegion>> fetchInferredRegions(String robotId, String mapId, String geoMapId)
        {
            return native_fetchInferredRegions(this.nativeRef, robotId, mapId, geoMapId);
        }
        private native Future<ArrayList<InferredInaccessibleSpace>> native_fetchInaccessibleSpaces(long _nativeRef, String robotId, String mapId, String geoMapId);
        public Future<ArrayList<InferredInaccessibleSpace>> fetchInaccessibleSpaces(String robotId, String mapId, String geoMapId)
        {
            return native_fetchInaccessibleSpaces(this.nativeRef, robotId, mapId, geoMapId);
        }
        private native Future<ArrayList<ObjectZoneInfo>> native_fetchObjectZones(long _nativeRef, String robotId, String mapId, String geoMapId);
        public Future<ArrayList<ObjectZoneInfo>> fetchObjectZones(String robotId, String mapId, String geoMapId)
        {
            return native_fetchObjectZones(this.nativeRef, robotId, mapId, geoMapId);
        }
    }
}
