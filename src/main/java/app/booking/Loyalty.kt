/*
 * Exposes a loyalty entity's author, name and unique code, each read lazily.
 */
package app.booking

import app.entity5.Entity

class Loyalty(entity: Entity) : EntityWrapper<Loyalty>(entity, ::Loyalty) {
	val author by lazy {entity.getInt("author")}
	val name by lazy {entity.getString("name")}
	val uniqueCode by lazy {entity.getString("uniqueCode")}
}
