package org.zalrivan.util

import app.navigation.SharedInstances
import okhttp3.Callback
import okhttp3.Request

object OkHttpUtil {
    /**
     * Enqueues the request on the shared client. The callback runs on OkHttp's dispatcher thread,
     * not the main thread.
     */
    @JvmStatic
    fun execAsync(request: Request, callback: Callback) {
        SharedInstances.httpClient.newCall(request).enqueue(callback)
    }
}
