package com.ixvetix.home.threading

import android.os.Handler
import android.os.Looper

object ThreadHelper {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs the block at once on the main thread, or posts it there from any other thread.
     */
    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
