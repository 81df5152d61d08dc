/*
 * Narrows a list of entities to those PermissionChecker.canChatWithUser accepts, keeping input
 * order; an empty input gives an empty result.
 */
package filter2

import app.entity5.Entity
import app.filter4.EntityFilter
import app.model2.Setting
import app.permissions.PermissionChecker

class CanChatFilter @JvmOverloads constructor(model: Setting? = null) : EntityFilter(model, "filterCanIChatWithUser") {
    override fun filterEntities(entities: List<Entity>): List<Entity> {
        return entities.asSequence().filter(PermissionChecker::canChatWithUser).toList()
    }
}
