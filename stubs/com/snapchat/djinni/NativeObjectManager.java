// Stand-in for NativeObjectManager of Djinni's support library (not served): it keeps each proxy's
// native handle; the core_jni stand-in has no native objects to release.
package com.snapchat.djinni;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class NativeObjectManager {
    private static final Map<Object, Long> handles = Collections.synchronizedMap(new WeakHashMap<>());

    private NativeObjectManager() {}

    public static void register(Object proxy, long nativeRef) {
        handles.put(proxy, nativeRef);
    }
}
