package com.ixvetix.corefoundation;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int anim_frame_boulder_dock = 0x7f080116;
    }

}
