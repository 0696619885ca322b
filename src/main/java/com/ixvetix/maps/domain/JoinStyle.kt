/*
 * Names the two ways of joining stroke corners: miter or bevel.
 */
package com.ixvetix.maps.domain

enum class JoinStyle {
    MITER, BEVEL
}
