/*
 * Fetches bitmaps by URL through a cache inherited from BitmapCacheManager, whose get and add take
 * the URL string as key. tryBitmapFromURL returns a cached bitmap when there is one; otherwise it
 * runs loadBitmapFromURL on the IO dispatcher and stores any non-null result. loadBitmapFromURL
 * records its continuation in a map shared with cancelBitmapFromURL, which cancels a registered
 * download by URL.
 */
package com.ixvetix.home.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object ImageLoader : BitmapCacheManager() {
    /**
     * Holds one continuation per URL, so a second concurrent download of the same URL replaces the
     * first entry.
     */
    private val continuationList: MutableMap<String, CancellableContinuation<Bitmap?>> = ConcurrentHashMap()
    suspend fun tryBitmapFromURL(srcUrl: String): Bitmap? {
        log.d("BitmapCacheManager","Trying to get image $srcUrl")
        val cachedImage = get(srcUrl)
        if (cachedImage != null) {
            log.d("BitmapCacheManager","Imaged already cached, return...")
            return cachedImage
        }

        // The blocking connect, read and decode run on the IO dispatcher instead of the caller's
        // thread.
        val bitmap = withContext(Dispatchers.IO) {
            loadBitmapFromURL(srcUrl)
        }
        // Null results are not cached, so a later call for that URL tries the download again.
        bitmap?.let {
            log.i("BitmapCacheManager","Bitmap cached with key: $srcUrl")
            add(srcUrl, bitmap)
        }

        return bitmap
    }

    /**
     * Loads a remote picture from [srcUrl]. Caution: this function is not suitable for cancellation as it hasn't an
     * intermediate check for being active as it blocks on the http request to resolve.
     */
    suspend fun loadBitmapFromURL(srcUrl: String): Bitmap? = suspendCancellableCoroutine { continuation ->
        continuationList[srcUrl] = continuation
        var bitmap: Bitmap? = null
        var connection: HttpURLConnection? = null

        try {
            connection = URL(srcUrl).openConnection() as HttpURLConnection
        } catch (e: Exception) {
            log.e("BitmapCacheManager","Could not create connection for: $srcUrl")
            // Resumes with null when the connection can't be created; connection then stays null
            // and the apply block below is skipped.
            continuation.resume(null)
        }

        continuation.invokeOnCancellation {
            connection = null
        }

        connection?.apply {
            try {
                doInput = true
                connect()

                val input: InputStream = inputStream
                // decodeStream yields null for data it can't decode, so a completed request may
                // still resume with null.
                bitmap = BitmapFactory.decodeStream(input)

                log.d("BitmapCacheManager","Image $srcUrl downloaded!")
                continuation.resume(bitmap)
            } catch (e: Exception) {
                log.w("BitmapCacheManager","Failed to decode image from $srcUrl")
                continuation.resume(null)
            } finally {
                // Runs on success and failure alike, closing the connection and dropping the URL's
                // map entry.
                disconnect()
                continuationList.remove(srcUrl)
            }
        }
    }

    fun cancelBitmapFromURL(srcUrl: String) {
        log.d("BitmapCacheManager","Canceling download for $srcUrl")
        continuationList[srcUrl]?.run {
            if (isActive) {
                cancel()
            }
        }
    }

}
