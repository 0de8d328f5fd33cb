// Stand-in for com.google.android.play:core-ktx, which is not served here: only the members this app calls.
package com.google.android.play.core.ktx

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until play core's getAppUpdateInfo() task completes and returns its AppUpdateInfo; a
 * failed task throws its exception.
 */
suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo =
    suspendCancellableCoroutine { continuation ->
        val task = appUpdateInfo
        if (task.isComplete) {
            if (task.isSuccessful) continuation.resume(task.result)
            else continuation.resumeWithException(task.exception ?: IllegalStateException("getAppUpdateInfo failed"))
            return@suspendCancellableCoroutine
        }
        task.addOnSuccessListener { info -> if (continuation.isActive) continuation.resume(info) }
        task.addOnFailureListener { error -> if (continuation.isActive) continuation.resumeWithException(error) }
    }
