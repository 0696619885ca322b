/*
 * Holds the string keys for the waypoint edit flow's navigation targets, plus a CppProxy that
 * wraps a native pointer. The proxy adds nothing beyond its constructor and a static destroy call.
 * Code that compares against these keys must use their string values.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WaypointEditNavigation {
    public static final String TO_CUSTOM_NAME_EDITOR = "to_custom_name_editor";
    public static final String TO_EXIT = "to_exit";
    public static final String TO_EXIT_NAME_EDIT = "to_name_edit";
    public static final String TO_VIEW_POINT_SAVED = "to_viewpoint_saved";
    public static final String TO_VIEW_POINT_SAVED_END_MISSION = "to_viewpoint_saved_end_mission";
    public static final String TO_WAYPOINT_REFINEMENT = "to_waypoint_refinement";

    public static final class CppProxy extends WaypointEditNavigation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws on a zero pointer, then registers this proxy with NativeObjectManager under that
         * pointer.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
