/*
 * Two collection helpers: an order-preserving union, and a filter that collects scopes other than
 * null and Scope.DEFAULT into a ScopeSet.
 */
package app.util.collections

import app.scope.Scope
import app.util.sets.ScopeSet

// Adds the items of collection to collection1, reusing collection1 when it is already a LinkedHashSet.
fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty collection returns collection1 as is, even null. A null collection1 returns
    // collection itself rather than a new set.
    return if (collection.isEmpty()) {
        collection1
    } else if (collection1 == null) {
        collection
    } else if (collection1 is LinkedHashSet<*>) {
        (collection1 as LinkedHashSet<T>).addAll(collection)
        collection1
    } else {
        val set = LinkedHashSet<T>(collection1)
        set.addAll(collection)
        set
    }
}

fun filterScopes(scopes: Iterable<Scope?>): ScopeSet<Scope> {
    val g = ScopeSet<Scope>()
    for (o in scopes) {
        // Compares with Scope.DEFAULT by identity, not equality.
        if (o != null && o !== Scope.DEFAULT) {
            g.add(o)
        }
    }
    return g
}
