/*
 * Two preview modes, Isolated or Contextual, with no data attached.
 */
package com.ixvetix.maprenderkit.mapdebug.utils

enum class ContextualPreviewStyle {
    Isolated,
    Contextual;
}
