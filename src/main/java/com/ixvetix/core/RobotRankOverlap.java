/*
 * Three overlap levels whose ordinals run DeepClean 0, ExtendedClean 1, DetailClean 2.
 */
package com.ixvetix.core;

public enum RobotRankOverlap {
    DeepClean,
    ExtendedClean,
    DetailClean;
}
