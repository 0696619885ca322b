/*
 * Collects the host addresses of the services of one type on the local network through NsdManager.
 * start begins discovery and posts report on the main looper for searchMillis later. Each found
 * service is queued, and the queue is resolved one service at a time, each resolve chaining to the
 * next. report copies the addresses, stops the search through finish and hands the copy to the
 * callback. The map, queue and flag are guarded by this object's monitor, since the NsdManager
 * callbacks and report may run on different threads.
 */
package com.ixvetix.core.platform.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvetix.core.platform.application.AppUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the addresses of the services of one type on the local network by multicast DNS. When
 * the search has run for {@link #SEARCH_MILLIS}, the callback gets the addresses found, each
 * marked false (not yet asked).
 */
public class MDNSServiceDiscovery implements DiscoveryScanner {

    /**
     * The map holds every address found, each mapped to false; finish has already run when the
     * callback is called.
     */
    public interface AssetsDiscoveredCallback {
        void assetsDiscovered(Map<String, Boolean> addresses, MDNSServiceDiscovery service);
    }

    private static final String TAG = "MDNSServiceDiscovery";
    static final long SEARCH_MILLIS = 3000;

    private final String serviceType;
    private final AssetsDiscoveredCallback callback;
    private final long searchMillis;
    /**
     * Keyed by host address, so several services on one host make a single entry.
     */
    private final Map<String, Boolean> addresses = new HashMap<>();
    private final Deque<NsdServiceInfo> pending = new ArrayDeque<>();
    /**
     * True while a resolve chain is running; together with pending, it keeps resolves one at a
     * time.
     */
    private boolean resolving;
    /**
     * Main looper, so report runs on the main thread whatever thread called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NsdManager nsdManager;
    private NsdManager.DiscoveryListener discoveryListener;

    public MDNSServiceDiscovery(String serviceType, AssetsDiscoveredCallback callback) {
        this(serviceType, callback, (int) SEARCH_MILLIS);
    }

    public MDNSServiceDiscovery(String serviceType, AssetsDiscoveredCallback callback, int searchMillis) {
        this.serviceType = serviceType;
        this.callback = callback;
        this.searchMillis = searchMillis;
    }

    @Override
    public boolean startAndWait() {
        // Doesn't block: it returns as soon as discovery starts, and the results come only through
        // the callback.
        return start();
    }

    @Override
    public synchronized boolean start() {
        // A set listener means a search is running, so a second start returns false until finish
        // clears it.
        if (discoveryListener != null || AppUtils.getApp() == null) {
            return false;
        }
        nsdManager = (NsdManager) AppUtils.getApp().getSystemService(Context.NSD_SERVICE);
        if (nsdManager == null) {
            return false;
        }
        // Emptied so that a report holds only what this search found.
        addresses.clear();
        discoveryListener = new Listener();
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        // report fires once; a finish before then removes it, and the callback is then never
        // called.
        handler.postDelayed(this::report, searchMillis);
        return true;
    }

    private void report() {
        Map<String, Boolean> found;
        synchronized (this) {
            // Copied under the lock, so resolves that end later don't change the map the callback
            // gets; the callback itself runs outside the lock.
            found = new HashMap<>(addresses);
        }
        // finish runs before the callback, so the callback can call start again; the listener is
        // already null by then.
        finish();
        callback.assetsDiscovered(found, this);
    }

    @Override
    public synchronized void finish() {
        handler.removeCallbacksAndMessages(null);
        if (discoveryListener != null && nsdManager != null) {
            try {
                // NsdManager throws IllegalArgumentException for a listener that isn't registered,
                // as when discovery failed to start.
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Discovery was not running");
            }
        }
        discoveryListener = null;
    }

    private class Listener implements NsdManager.DiscoveryListener {
        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            synchronized (MDNSServiceDiscovery.this) {
                pending.add(serviceInfo);
                // Only the first service found starts the chain; the ones found while it runs wait
                // in the queue.
                if (resolving) {
                    return;
                }
                resolving = true;
            }
            resolveNext();
        }

        private void resolveNext() {
            NsdServiceInfo next;
            synchronized (MDNSServiceDiscovery.this) {
                next = pending.poll();
                // Taking the next service and setting the flag under one lock means a service
                // found just as the queue empties starts a new chain instead of waiting for ever.
                resolving = next != null;
            }
            if (next == null) {
                return;
            }
            nsdManager.resolveService(next, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                    Log.w(TAG, "Could not resolve " + info.getServiceName() + ": " + errorCode);
                    // Moves on after a failure, so one service that can't be resolved doesn't stop
                    // the others.
                    resolveNext();
                }

                @Override
                public void onServiceResolved(NsdServiceInfo info) {
                    // A resolved service without a host adds nothing.
                    if (info.getHost() != null) {
                        synchronized (MDNSServiceDiscovery.this) {
                            addresses.put(info.getHost().getHostAddress(), false);
                        }
                    }
                    resolveNext();
                }
            });
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            // The search then finds nothing, but the posted report still fires and the callback
            // gets an empty map; finish then logs its warning.
            Log.w(TAG, "MDNS discovery failed: " + errorCode);
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }
    }
}
