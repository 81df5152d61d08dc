package t60

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

// Random source backed by the calling thread's ThreadLocalRandom
class a_2 : s60.a_2() {
  /**
   * Fetched on every call, because caching it would share one thread's instance.
   */
  override fun d(): Random = ThreadLocalRandom.current()
}
