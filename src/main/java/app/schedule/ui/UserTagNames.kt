package app.schedule.ui

import app.entity5.Entity
import app.profile3.Profile

// The names the tags section reads the user by.

/** The user's entity, which holds the user's parameters and relations. */
internal val Profile.params: Entity get() = entity

/** The entities related to this one under the relation [relType] (e.g. "user_tags"), each once. */
internal fun Entity.getEntities(relType: String): List<Entity> =
    getRelations().filter { it.relType == relType }.flatMap { it.getEntities() }.distinct()
