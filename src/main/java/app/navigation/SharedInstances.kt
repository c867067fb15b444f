/*
 * Holds one OkHttpClient that every caller in the module shares.
 */
package app.navigation

import okhttp3.OkHttpClient

internal object SharedInstances {
    @JvmField
    val httpClient: OkHttpClient = OkHttpClient()
}
