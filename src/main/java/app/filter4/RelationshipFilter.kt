/*
 * Filters entities by their relationship to entities of entityType, optionally restricted to
 * entityIds and negated by the "not" setting. As a QueryModifier it adds conditions to the store
 * query through applyTo, and filterEntities repeats the check in memory, where term ids are
 * widened to include their descendants.
 */
package app.filter4

import accessfilter.EntityStore
import accessfilter.build
import app.entity5.Entity
import app.events2.FieldJoiner
import app.model2.EntityModel
import app.model2.Setting
import io.realm.RealmQuery

class RelationshipFilter @JvmOverloads constructor(model: Setting? = null) :
    EntityFilter(model, "relationship"), QueryModifier {
    /**
     * Computed on first use and kept; for a term filter, ids added afterwards are not reflected.
     */
    private val childIds by lazy(this::computeChildedIds)
    /**
     * Read once when the filter is constructed, so setting "not" later has no effect on it.
     */
    private val negated: Boolean = this.getBoolean("not")

    private fun computeChildedIds(): List<Int> {
        return if (entityType == "term") {
            val list = EntityStore.Companion.createWrapper().findEntitiesByIds(
                entityType, entityIds
            )

            // add children
            val children = ArrayList<Entity>()
            // For ids [5] where term 5 has descendant 8 the result is [5, 8]; originals come first
            // and repeats are dropped by id.
            list.forEach { entity -> children.addAll(entity.allDescendants) }

            // distinct
            list.plus(children).distinctBy {
                it.id
            }.map { it.id }
        } else entityIds
    }

    override fun applyTo(query: RealmQuery<EntityModel>): RealmQuery<EntityModel> {
        // The query side uses entityIds as given, without the term descendants that filterEntities
        // adds; the negated branches call not() before the same conditions.
        return if (entityIds.isNotEmpty()) {
            if (negated) {
                query.not().build {
                    equalTo(
                        FieldJoiner.join("relationships", "members", "type"),
                        this@RelationshipFilter.entityType
                    )

                    or()

                    `in`(
                        FieldJoiner.join("relationships", "members", "id"),
                        entityIds.toTypedArray()
                    )
                }
            } else {
                query.build {
                    equalTo(
                        FieldJoiner.join("relationships", "members", "type"),
                        this@RelationshipFilter.entityType
                    )

                    or()

                    `in`(
                        FieldJoiner.join("relationships", "members", "id"),
                        entityIds.toTypedArray()
                    )
                }
            }
        } else if (negated) {
            query.not().build {
                equalTo(
                    FieldJoiner.join("relationships", "members", "type"),
                    this@RelationshipFilter.entityType
                )
            }
        } else {
            query.build {
                equalTo(
                    FieldJoiner.join("relationships", "members", "type"),
                    this@RelationshipFilter.entityType
                )
            }
        }
    }

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        // No ids means any relation to an entity of entityType passes; negation keeps those with
        // none.
        return if (childIds.isEmpty()) {
            if (negated) {
                entities.filter { !it.hasRelationOfTypes(entityType) }
            } else {
                entities.filter { it.hasRelationOfTypes(entityType) }
            }
        } else {
            if (negated) entities.filter { !it.hasRelationToAny(entityType, childIds) }
            else entities.filter { it.hasRelationToAny(entityType, childIds) }
        }
    }

    override fun toString(): String {
        // For example "term: [5, 8]".
        return "$entityType: $entityIds"
    }

    companion object {
        /**
         * Built with no stored model, so it starts with no sub-filters.
         */
        fun create(type: String, ids: List<Int>): RelationshipFilter {
            val filter = RelationshipFilter()
            filter.setValue("entityType", type)
            filter.entityIds.addAll(ids)
            return filter
        }

        fun createWithIds(type: String, vararg ids: Int): RelationshipFilter {
            return create(type, ids.toList())
        }
    }
}
