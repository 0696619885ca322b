package com.ixvetix.core.platform.network.webcache

import android.util.LruCache

/**
 * Bodies of GET responses that carried an ETag, by URL, so that a repeated request can be answered
 * from memory when the server says 304 Not Modified. Cleared when the system asks for memory.
 */
object PlatformWebCache {
    class Entry(val eTag: String, val body: ByteArray)

    private val cache = object : LruCache<String, Entry>(4 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Entry) = value.body.size + key.length
    }

    fun get(url: String): Entry? = cache.get(url)

    fun put(url: String, eTag: String, body: ByteArray) {
        cache.put(url, Entry(eTag, body))
    }

    fun clear() = cache.evictAll()
}
