/*
 * Run a task in three steps: setup and completion run on the scope's own dispatcher, and the work
 * runs on Dispatchers.IO. The tagged variants hand the same optional tag to every step, so a
 * shared completion handler can tell tasks apart.
 */
package com.ixvetix.home.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <R: Any?> CoroutineScope.executeAsyncTask(
    onPreExecute: (() -> Unit)? = null,
    doInBackground: () -> R,
    onPostExecute: ((R) -> Unit)? = null
): Job = launch {
    onPreExecute?.invoke()
    // This suspends until the work finishes; if doInBackground throws, onPostExecute is skipped
    // and the exception goes to the launched Job.
    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }
    onPostExecute?.invoke(result)
}

fun <R: Any?> CoroutineScope.executeTaggedAsyncTask(
    onPreExecute: ((String?) -> Unit)? = null,
    doInBackground: (String?) -> R,
    onPostExecute: ((R, String?) -> Unit)? = null,
    tag: String? = null
): Job = launch {
    onPreExecute?.invoke(tag)
    val result = withContext(Dispatchers.IO) {
        doInBackground(tag)
    }
    // The tag is passed through unchanged from launch to completion.
    onPostExecute?.invoke(result, tag)
}

/**
 * The form that status animations call: the work gets the tag, and the completion gets the
 * result with the same tag.
 */
fun <R: Any?> CoroutineScope.executeTaggedAsyncTask(
    asyncOperation: (String?) -> R,
    completion: (R, String?) -> Unit,
    taskTag: String? = null
): Job = executeTaggedAsyncTask(doInBackground = asyncOperation, onPostExecute = completion, tag = taskTag)
