/*
 * Declares a statistics service for three request groups: plain HTTP, authenticated HTTPS and all
 * REST requests. Each group has a start call, a stop call that returns an APIStatisticsModel, and
 * a get call that returns one too. The static native create() supplies the instance. The nested
 * CppProxy implements every method by passing its stored native handle to a matching private
 * native method, so no measurement state is kept in any Java field.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class APINetworkStatisticsUseCase {
    public abstract void startHttpRequestMeasurement();

    public abstract void startAuthenticatedHttpsRequestMeasurement();

    public abstract void startAllRestRequestMeasurements();

    public abstract APIStatisticsModel stopHttpRequestMeasurement();

    public abstract APIStatisticsModel stopAuthenticatedHttpsRequestMeasurement();

    public abstract APIStatisticsModel stopAllRestRequestMeasurements();

    public abstract APIStatisticsModel getAllRestRequestStatistics();

    public abstract APIStatisticsModel getHttpRequestStatistics();

    public abstract APIStatisticsModel getAuthenticatedHttpsRequestStatistics();

    /**
     * Native factory: the returned object is built by native code, since the proxy's constructor
     * is private.
     */
    public static native APINetworkStatisticsUseCase create();

    public static final class CppProxy extends APINetworkStatisticsUseCase
    {
        /**
         * Opaque handle to the native object. It is final, so one proxy always addresses the same
         * native object, and every forwarded call passes it as the first argument.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before storing or registering it, so every constructed proxy
            // holds a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers only after the handle has been checked and stored, so NativeObjectManager
            // never receives a zero handle from here.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void startHttpRequestMeasurement()
        {
            native_startHttpRequestMeasurement(this.nativeRef);
        }

        private native void native_startHttpRequestMeasurement(long _nativeRef);

        @Override
        public void startAuthenticatedHttpsRequestMeasurement()
        {
            native_startAuthenticatedHttpsRequestMeasurement(this.nativeRef);
        }

        private native void native_startAuthenticatedHttpsRequestMeasurement(long _nativeRef);

        @Override
        public void startAllRestRequestMeasurements()
        {
            native_startAllRestRequestMeasurements(this.nativeRef);
        }

        private native void native_startAllRestRequestMeasurements(long _nativeRef);

        @Override
        public APIStatisticsModel stopHttpRequestMeasurement()
        {
            // Java keeps no record between start and stop, so a stop without a prior start is
            // passed straight to native code unchecked.
            return native_stopHttpRequestMeasurement(this.nativeRef);
        }

        private native APIStatisticsModel native_stopHttpRequestMeasurement(long _nativeRef);

        @Override
        public APIStatisticsModel stopAuthenticatedHttpsRequestMeasurement()
        {
            return native_stopAuthenticatedHttpsRequestMeasurement(this.nativeRef);
        }

        private native APIStatisticsModel native_stopAuthenticatedHttpsRequestMeasurement(long _nativeRef);

        @Override
        public APIStatisticsModel stopAllRestRequestMeasurements()
        {
            return native_stopAllRestRequestMeasurements(this.nativeRef);
        }

        private native APIStatisticsModel native_stopAllRestRequestMeasurements(long _nativeRef);

        @Override
        public APIStatisticsModel getAllRestRequestStatistics()
        {
            return native_getAllRestRequestStatistics(this.nativeRef);
        }

        private native APIStatisticsModel native_getAllRestRequestStatistics(long _nativeRef);

        @Override
        public APIStatisticsModel getHttpRequestStatistics()
        {
            return native_getHttpRequestStatistics(this.nativeRef);
        }

        private native APIStatisticsModel native_getHttpRequestStatistics(long _nativeRef);

        @Override
        public APIStatisticsModel getAuthenticatedHttpsRequestStatistics()
        {
            return native_getAuthenticatedHttpsRequestStatistics(this.nativeRef);
        }

        private native APIStatisticsModel native_getAuthenticatedHttpsRequestStatistics(long _nativeRef);
    }
}
