/*
 * Implements both nextInt overloads by forwarding to the Random that subclasses supply.
 */
package bralalin

import java.util.Random

abstract class BaseRandomSource : RandomSource() {

    override fun nextInt(): Int {
        return random.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return random.nextInt(until)
    }

    abstract val random: Random
}
