/*
 * Captures a full generic Type such as List<String> for Gson.
 */
package com.ixvetix.maps.util

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type
