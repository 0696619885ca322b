/*
 * Wraps one key and value of a JSON property, deriving a kind and whether it can be opened from
 * the runtime class of the value.
 */
package com.ixvetix.maprenderkit.mapdebug.models

import com.ixvetix.maprenderkit.mapdebug.interfaces.Identifiable
import java.util.UUID

data class JSONProperty(
    val key: String,
    var value: Any
): Identifiable<UUID> {

    /**
     * Declared in the body, so it is left out of equals and copy, and each copy gets a new UUID.
     */
    override val identifier: UUID = UUID.randomUUID()

    /**
     * Recomputed on every read, so it follows any reassignment of value.
     */
    val type: JSONPropertyType
        get() =
            when(value) {
                is Boolean -> JSONPropertyType.BooleanType
                is String -> JSONPropertyType.StringType
                is Number -> JSONPropertyType.NumberType
                is Map<*, *> -> JSONPropertyType.ObjectType
                is List<*> -> JSONPropertyType.ArrayType
                else -> JSONPropertyType.UnexpectedType
            }

    val isClickable: Boolean
        get() =
            when(value) {
                is Boolean -> false
                is String -> false
                is Number -> false
                is Map<*, *> -> true
                is List<*> -> true
                else -> false
            }
}
