/*
 * Gson accessors that either return a typed value or throw IllegalArgumentException through
 * require or requireNotNull. Each required getter looks up a property, rejects it when absent, and
 * then defers to the matching element-level type check. The optional getters return null for a
 * missing or wrongly typed value instead of throwing.
 */
package com.ixvetix.maps.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonElement.asRequiredJsonObject() =
    this.also {
        require(this.isJsonObject) { "Required JsonObjects MUST be JsonObjects." }
    }.asJsonObject

fun JsonObject.getAsRequiredJsonObject(property: String) =
    this.get(property).let {
        // Only an absent key gives null here. An explicit JSON null arrives as JsonNull, which
        // passes this check and is then rejected by the type check.
        requireNotNull(it) { "Required JsonObjects cannot be NULL" }
    }.asRequiredJsonObject()

fun JsonElement.asRequiredJsonArray() =
    this.also {
        require(this.isJsonArray) { "Required JsonArrays MUST be JsonArrays." }
    }.asJsonArray

fun JsonObject.getAsRequiredJsonArray(property: String) =
    this.get(property).let {
        requireNotNull(it) { "Required JsonArrays cannot be NULL" }
    }.asRequiredJsonArray()

/**
 * The primitive check must come first because isString is only available on a JsonPrimitive, not
 * on a general element.
 */
fun JsonElement.asRequiredString() =
    this.also {
        require(this.isJsonPrimitive) { "Required Strings MUST be primitives.." }
    }.asJsonPrimitive.also {
        require(it.isString) { "Required Strings MUST be Strings." }
    }.asString

fun JsonObject.getAsRequiredString(property: String) =
    this.get(property).let {
        requireNotNull(it) { "Required Strings cannot be NULL" }
    }.asRequiredString()

/**
 * A numeric or boolean primitive yields null here rather than being converted to text.
 */
fun JsonObject.getAsOptionalString(property: String) =
    this.get(property)
        ?.takeIf { it.isJsonPrimitive }
        ?.asJsonPrimitive
        ?.takeIf { it.isString }
        ?.asString

fun JsonElement.asRequiredNumber() =
    this.also {
        require(this.isJsonPrimitive) { "Required JsonObjects MUST be a Number." }
    }.asJsonPrimitive.also {
        // Without a message, a non-number primitive fails with Kotlin's default "Failed
        // requirement." text.
        require(it.isNumber)
    }.asNumber

fun JsonObject.getAsRequiredNumber(property: String) =
    this.get(property).let {
        requireNotNull(it) { "Required Numbers cannot be NULL" }
    }.asRequiredNumber()

/**
 * A string primitive such as "3.5" yields null, since only numeric primitives pass the filter.
 */
fun JsonObject.getAsOptionalDouble(property: String) =
    this.get(property)
        ?.takeIf { it.isJsonPrimitive }
        ?.asJsonPrimitive
        ?.takeIf { it.isNumber }
        ?.asDouble

/**
 * The null, primitive and boolean checks are done inline here, because there is no element-level
 * boolean helper.
 */
fun JsonObject.getAsRequiredBoolean(property: String) =
    this.get(property).let {
        requireNotNull(it) { "Required Booleans cannot be NULL" }
    }.also {
        require(it.isJsonPrimitive) { "Required Booleans MUST be primitives first." }
    }.asJsonPrimitive.also {
        require(it.isBoolean) { "Required Booleans MUST be Booleans." }
    }.asBoolean
