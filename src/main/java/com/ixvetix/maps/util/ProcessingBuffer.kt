/*
 * Thread-safe FIFO buffer: producers append items singly or in batches, and consumers drain either
 * all items or up to a stop item. Every method synchronizes on the instance, so appends and drains
 * never interleave.
 */
package com.ixvetix.maps.util

class ProcessingBuffer<T : Any> {

    private val pending = mutableListOf<T>()

    @Synchronized
    fun add(element: T) {
        pending.add(element)
    }

    @Synchronized
    fun add(elements: List<T>) {
        pending.addAll(elements)
    }

    @Synchronized
    fun flushUntil(stopCheck: (T) -> Boolean): Pair<List<T>, Int> {
        val flushed = mutableListOf<T>()

        while (true) {
            val next = pending.firstOrNull() ?: break
            pending.remove(next)
            flushed.add(next)

            if (stopCheck(next)) {
                break
            }
        }

        return Pair(flushed, pending.size)
    }

    @Synchronized
    fun flush(): List<T> = mutableListOf<T>().also {
        it.addAll(pending)
        pending.clear()
    }
}
