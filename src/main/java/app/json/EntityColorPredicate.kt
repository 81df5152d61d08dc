/*
 * Tests whether an entity has any colour or icon parameter.
 */
package app.json

import app.entity5.Entity

object EntityColorPredicate {
    fun hasColorOrIcon(entity: Entity): Boolean =
        entity.hasParam("colorHEX") || entity.hasParam("HEX") || entity.hasParam("icon")
}
