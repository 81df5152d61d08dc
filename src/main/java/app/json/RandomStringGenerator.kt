/*
 * Produces random strings of a fixed length by drawing each character uniformly from a symbol set.
 * By default the set is ASCII letters of both cases plus digits, drawn with SecureRandom.
 */
package app.json

import java.security.SecureRandom
import java.util.Locale
import java.util.Random

class RandomStringGenerator(
    length: Int = 16,
    private val random: Random = SecureRandom(),
    symbols: String = ALPHABET_ALNUM
) {

    /** The symbols (character set) to use in the string. */
    private val symbols: CharArray
    private val buffer: CharArray

    companion object {
        private val LOWER_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".lowercase(Locale.ROOT)
        private val ALPHABET_ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ${LOWER_ALPHABET}0123456789"
    }

    init {
        // Construction throws IllegalArgumentException, with no message, unless the length is at
        // least 1 and the set has at least two symbols.
        if (length < 1) throw IllegalArgumentException()
        if (symbols.length < 2) throw IllegalArgumentException()

        this.symbols = symbols.toCharArray()
        this.buffer = CharArray(length)
    }

    /** Generate a random string.
     */
    fun generate(): String {
        for (idx in buffer.indices) {
            // nextInt(size) gives an index from 0 to size - 1, so with the 62-symbol default each
            // character is one of 62.
            buffer[idx] = symbols[random.nextInt(symbols.size)]
        }

        return String(buffer)
    }

}
