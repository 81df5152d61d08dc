/*
 * Hands out increasing integer ids per Realm model class. Each counter is seeded once from the
 * stored maximum generatedId and then counted in memory.
 */
package app.events2

import io.realm.Realm
import io.realm.RealmModel
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

object RealmIdGenerator {
    private val counters = HashMap<Class<*>, AtomicInteger>()

    private fun computeStartId(realm: Realm, clazz: Class<out RealmModel>): AtomicInteger {
        val maxId = realm
            .where(clazz)
            .max("generatedId")

        return AtomicInteger((maxId?.toInt() ?: 0) + 1)
    }

    fun nextId(realm: Realm, clazz: Class<out RealmModel>): Int {
        // Seeding runs only on a class's first request: a max of 7 gives 8, and an empty table
        // gives 1.
        val counter = synchronized(counters) { counters.getOrPut(clazz) { computeStartId(realm, clazz) } }
        return counter.getAndIncrement()
    }
}
