/*
 * Handles throwables like its parent but discards anything passed to addSuppressed.
 */
package app.errors

import app.platform.ThrowableHandler

open class SuppressedErrorHandler : ThrowableHandler() {

  override fun addSuppressed(previous: Throwable, exception: Throwable) {}

}
