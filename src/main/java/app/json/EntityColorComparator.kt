/*
 * Orders entities ascending by a score of 1 for colorHEX or HEX plus 2 for icon, so colour only
 * scores 1 and both score 3.
 */
package app.json

import app.entity5.Entity

class EntityColorComparator<T : Entity> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val a = (if (o1.hasParam("colorHEX") || o1.hasParam("HEX")) 1 else 0) + (if (o1.hasParam("icon")) 2 else 0)
        val b = (if (o2.hasParam("colorHEX") || o2.hasParam("HEX")) 1 else 0) + (if (o2.hasParam("icon")) 2 else 0)
        return compareValues(a, b)
    }
}
