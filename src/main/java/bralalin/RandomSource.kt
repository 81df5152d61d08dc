/*
 * Defines the integer source contract; the Default companion, itself a RandomSource, forwards both
 * calls to one instance built by RandomSourceProvider.create() when the companion initializes.
 */
package bralalin

import app.throwable.RandomSourceProvider
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    abstract fun nextInt(until: Int): Int

    companion object Default : RandomSource(), Serializable {
        private val defaultImpl: RandomSource = RandomSourceProvider.create()

        override fun nextInt(): Int {
            return defaultImpl.nextInt()
        }

        override fun nextInt(until: Int): Int {
            return defaultImpl.nextInt(until)
        }
    }
}
