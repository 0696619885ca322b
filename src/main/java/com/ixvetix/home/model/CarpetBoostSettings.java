/*
 * Three carpet boost modes: performance, eco or auto.
 */
package com.ixvetix.home.model;

public enum CarpetBoostSettings
{
    PERFORMANCE, ECO, AUTO
}
