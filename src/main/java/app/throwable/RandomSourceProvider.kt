package app.throwable

import bralalin.RandomSource
import java.util.Random

/** Makes the random number source that RandomSource's default forwards to. */
object RandomSourceProvider {

    fun create(): RandomSource = object : RandomSource() {
        private val random = Random()

        override fun nextInt(): Int = random.nextInt()

        override fun nextInt(until: Int): Int = random.nextInt(until)
    }
}
