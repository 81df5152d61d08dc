/*
 * Builds strings of a fixed length, drawing each character on its own from a symbol set, with
 * SecureRandom unless another Random is given.
 */
package app.util3

import java.security.SecureRandom
import java.util.Random

class RandomStringGenerator(
        length: Int = 16,
        private val random: Random = SecureRandom(),
        symbols: String = alphanumericChars) {

    init {
        require(length >= 1)
        require(symbols.length >= 2)
    }

    private val symbols = symbols.toCharArray()
    /**
     * Every generate call shares this array, so concurrent calls on one instance write into it
     * together.
     */
    private val buffer = CharArray(length)

    /**
     * Generate a random string.
     */
    fun generate(): String {

        for (i in buffer.indices) {
            buffer[i] = symbols[random.nextInt(symbols.size)]
        }

        return String(buffer)
    }

    companion object {

        private val alphanumericChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ".lowercase() +
                "0123456789"

    }

}
