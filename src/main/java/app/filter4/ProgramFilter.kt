/*
 * Keeps program entities whose id passes Config.IdPredicate or is among program ids read once, at
 * construction, from the items provider; other entities are checked against those ids only while
 * Config.flagProvider() is true.
 */
package app.filter4

import accessfilter.Config
import app.entity5.Entity
import app.model2.Setting

class ProgramFilter(model: Setting? = null) :
    EntityFilter(model, "program") {
    private val programIds: List<Int> = Config.Providers.itemsProvider().map { it.programId }

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        return entities.filter { entity ->
            when{
                entity.type == "program" -> Config.IdPredicate.idPredicate(entity.id) || programIds.contains(entity.id)
                // The flag is read for each non-program entity, and a null numericId passes.
                Config.flagProvider() -> entity.numericId == null || programIds.contains(entity.numericId)
                else -> true
            }
        }
    }
}
