package bralalin

import java.util.Random

/** One Random per thread, made on the thread's first read, so threads never share a generator. */
internal class ImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
