package app.events2

import io.realm.Realm
import io.realm.c0_2
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

object RealmIdGenerator {
    private val counters = HashMap<Class<*>, AtomicInteger>()

    /**
     * Starts one past the stored generatedId value, so 41 gives 42. A null value starts the
     * sequence at 1.
     */
    private fun computeStartId(realm: Realm, clazz: Class<out c0_2>): AtomicInteger {
        val maxId = realm
            .f0(clazz)
            .E("generatedId")

        return AtomicInteger((maxId?.toInt() ?: 0) + 1)
    }

    /**
     * Each class is seeded only once. Later ids come solely from this in-memory counter.
     */
    fun nextId(realm: Realm, clazz: Class<out c0_2>): Int {
        val counter = counters.getOrPut(clazz) { computeStartId(realm, clazz) }
        return counter.getAndIncrement()
    }
}
