/*
 * Declares a read-only identifier whose type each implementer chooses.
 */
package com.ixvetix.maprenderkit.mapdebug.interfaces

interface Identifiable<ID> {
    val identifier: ID
}
