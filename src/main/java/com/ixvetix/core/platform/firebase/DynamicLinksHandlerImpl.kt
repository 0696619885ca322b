/*
 * Opens URLs through Android activity intents and resolves Firebase Dynamic Links into the links
 * they carry. openURL saves the environment and the first URL in SharedDataManager. It then tries
 * the first URL and moves to the second only if the first could not be opened. getDeepLinkURL
 * starts a coroutine on the IO dispatcher that suspends in processUrl until the Firebase task
 * answers, then hands the result to the callback. The custom-URL and Firebase-detection entry
 * points always return false.
 */
package com.ixvetix.core.platform.firebase

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.DynamicLinksCallback
import com.ixvetix.core.DynamicLinksHandler
import com.ixvetix.core.platform.account.SharedDataManager
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DynamicLinksHandlerImpl(
    val application: Application
) : DynamicLinksHandler() {

    private val log: ILogger = Log.getGlobalLogger()
    private val firebaseDynamicLinks: FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

    companion object {
        private const val LOG_TAG = "DynamicLinksHandler"
    }

    override fun openURL(url: String?, secondUrl: String?) {
        val sharedDataMgr = SharedDataManager.getInstance()
        sharedDataMgr.saveEnvironment()
        // The first URL is stored even when it is null, or when only the second URL ends up being
        // opened.
        sharedDataMgr.setDeeplink(url)

        val tryOpenFirstURL = tryOpenURL(url)
        if (tryOpenFirstURL) {
            return
        }

        // Reached only when the first URL was null or had no handler; the result is ignored, so
        // nothing reports that neither URL opened.
        secondUrl?.let {
            tryOpenURL(it)
        }
    }

    private fun tryOpenURL(url: String?): Boolean {
        if (url == null) {
            return false
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val packageManager = application.packageManager
        val resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // An empty list means no activity can take this URL, so false is returned instead of
        // launching.
        if (resolveInfo.isNotEmpty()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from the Application
            // context, not from an Activity.
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return true
        }
        return false
    }

    override fun getDeepLinkURL(callback: DynamicLinksCallback?, url: String?): Boolean {
        // The callback therefore runs on an IO worker thread, and the true below is returned
        // before the lookup has finished.
        MainScope().launch(Dispatchers.IO) {
            log.d(LOG_TAG, "Get dynamic link from $url")
            val uri = Uri.parse(url)

            val parsedUri = processUrl(uri)
            log.d(LOG_TAG, "Parsed uri: $parsedUri")

            // A resolved link goes to onSuccess as a string; a null link, whether from failure or
            // from data without a link, goes to onFailure with the original url.
            parsedUri?.let {
                callback?.onSuccess(it.toString())
            } ?: run {
                callback?.onFailure(url, "Parsed URI is null")
            }
        }

        return true
    }

    override fun getDeepLinkURLForCustomURL(callback: DynamicLinksCallback?, url: String?): Boolean {
        return false
    }

    override fun isDynamicURLForFireBase(url: String?): Boolean {
        return false;
    }

    /**
     * Suspends until a listener resumes with the link, which is null on failure. The catch
     * covers only exceptions thrown while registering the listeners.
     */
    private suspend fun processUrl(uri: Uri): Uri? {
        return suspendCoroutine {
            log.d(LOG_TAG, "Processing url: $uri")
            // A new single-thread executor runs the listeners for each call; every path that
            // resumes also shuts it down, so its thread does not linger.
            val executor = Executors.newSingleThreadExecutor()
            try {
                firebaseDynamicLinks
                    .getDynamicLink(uri)
                    .addOnSuccessListener(executor, OnSuccessListener { data ->
                        val deepLink = data?.link
                        log.d(LOG_TAG, "Deep link: $deepLink")
                        executor.shutdown()
                        it.resume(deepLink)
                    })
                    .addOnFailureListener(executor, OnFailureListener { e ->
                        log.e(LOG_TAG, "Failed to get dynamic link from $uri", e)
                        executor.shutdown()
                        // Resuming with null, not with an exception, lets the caller turn a failed
                        // lookup into onFailure.
                        it.resume(null)
                    })
            } catch (e: Exception) {
                log.e(LOG_TAG, "Failed to get dynamic link from $uri", e)
                executor.shutdown()
                it.resume(null)
            }
        }
    }
}
