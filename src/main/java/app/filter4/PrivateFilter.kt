/*
 * Keeps entities tied to the id from Config.Providers.intProvider(): when the collection mapper's
 * result for the list matches "user", only the entity with that id, otherwise every entity holding
 * a "user" relation to it.
 */
package app.filter4

import accessfilter.Config
import app.entity5.Entity
import app.model2.Setting

class PrivateFilter(
    model: Setting?
) :
    EntityFilter(model, "private") {
    private fun findCurrentUserEntity(entities: Collection<Entity>): Entity? {
        return entities.firstOrNull { entity: Entity ->
            entity.id == Config.Providers.intProvider()
        }
    }

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        // A null mapper result counts as no match; if no entity has the id, the result is empty.
        return if (Config.CollectionMapper.collectionMapper(entities)?.matches("user") == true) {
            (
                    listOfNotNull(
                        findCurrentUserEntity(
                            entities
                        )
                    ))
        } else {
            entities.filter { entity: Entity ->
                entity.hasRelation(
                    "user", Config.Providers.intProvider()
                )
            }
        }
    }
}
