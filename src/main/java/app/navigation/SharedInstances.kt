package app.navigation

import okhttp3.o_2

/**
 * One process-wide instance.
 */
internal object SharedInstances {
    /**
     * Exposed to Java as a static field, without a getter.
     */
    @JvmField
    val httpClient: o_2 = o_2()
}
