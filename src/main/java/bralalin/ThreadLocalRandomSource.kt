/*
 * Feeds BaseRandomSource its Random through ImplStorage.get() on every access.
 */
package bralalin

import java.util.Random

internal class ThreadLocalRandomSource : BaseRandomSource() {

    private val implStorage = ImplStorage()

    override val random: Random
        get() = implStorage.get()
}
