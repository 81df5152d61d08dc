/*
 * Serves as the zip function that joins a local and a remote entity list into one list.
 */
package app.entity

import app.entity5.Entity
import io.reactivex.functions.BiFunction

class EntityDistincter : BiFunction<List<Entity>, List<Entity>, List<Entity>> {
    override fun apply(local: List<Entity>, remote: List<Entity>): List<Entity> {
        return  merge(local, remote)
    }

    private fun merge(local: List<Entity>, remote: List<Entity>): List<Entity> {
        return when {
            // For example, an empty local list and three remote entries return the remote list
            // itself, with no copying and no deduplication.
            remote.isNotEmpty() && local.isEmpty() -> remote
            remote.isEmpty() && local.isNotEmpty() -> local
            else -> distinct(local, remote)
        }
    }

    // remote entries come first; later entries with the same id and type are dropped
    private fun distinct(local: List<Entity>, remote: List<Entity>): List<Entity> {

        val trace = HashSet<String>()
        val result = ArrayList<Entity>()

        val all = remote + (local)

        all.forEach {
            // The key joins id and type with a space, so equal ids under different types are both
            // kept.
            val id = "${it.id} ${it.type}"
            if (trace.add(id)) {
                result.add(it)
            }
        }

        return result
    }
}
