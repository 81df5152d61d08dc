@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package t60

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

// Random source backed by the calling thread's ThreadLocalRandom
class a_2 : kotlin.random.AbstractPlatformRandom() {
  /**
   * Fetched on every call, because caching it would share one thread's instance.
   */
  override val impl: Random get() = ThreadLocalRandom.current()
}
