package app.profiling

import timber.log.Timber

/** Times a block and logs how long it took under the given name; the block's result is returned. */
object Profiler {

    inline fun <T> measureTime(name: String, block: () -> T): T {
        val start = System.nanoTime()
        try {
            return block()
        } finally {
            Timber.d("%s took %d ms", name, (System.nanoTime() - start) / 1_000_000)
        }
    }
}
