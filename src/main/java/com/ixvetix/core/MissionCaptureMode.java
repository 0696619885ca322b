/*
 * Four capture modes, with Invalid listed as an ordinary member.
 */
package com.ixvetix.core;

public enum MissionCaptureMode {
    Image,

    Panorama,

    Video,

    Invalid;
}
