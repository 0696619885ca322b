/*
 * Chooses cap side: START exposes only outgoing edges, END only incoming.
 */
package com.ixvetix.maps.domain

enum class CapPosition {
  START, END
}
