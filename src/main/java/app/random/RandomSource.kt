/*
 * Extends the error handler so that defaultRandom returns a new SecureRandomSource on every call.
 */
package app.random

import app.errors.SuppressedErrorHandler
import app.rng.SecureRandomSource
import kotlin.random.Random

open class RandomSource : SuppressedErrorHandler() {

  override fun defaultRandom(): Random {
    return SecureRandomSource()
  }
}
