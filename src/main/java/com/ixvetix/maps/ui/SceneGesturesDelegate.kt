/*
 * Single callback an implementer provides to react to a user tap.
 */
package com.ixvetix.maps.ui

interface SceneGesturesDelegate {
    fun userDidTap()
}
