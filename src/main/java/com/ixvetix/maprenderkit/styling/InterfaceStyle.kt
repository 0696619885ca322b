/*
 * The two interface styles that ColorSet chooses colours for.
 */
package com.ixvetix.maprenderkit.styling

enum class InterfaceStyle { LIGHT, DARK }
