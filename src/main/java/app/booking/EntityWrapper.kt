/*
 * Wraps an Entity so that navigation returns the caller's own wrapper type: fabric turns each
 * reached entity (parent, children, ancestors, descendants) into T. Two wrappers are equal when
 * their entities are equal, and they hash by entity id.
 */
package app.booking

import app.entity5.Entity

open class EntityWrapper<T : EntityWrapper<T>>(
	val entity: Entity,
	val fabric: (Entity) -> T
) {
	val id by lazy { entity.id }
	val generatedId by lazy { entity.generatedId }
	val uniqueChildren by lazy {
		// descendants may repeat, so only one wrapper per entity id is kept
		entity.allDescendants.distinctBy { it.id }.map(fabric)
	}
	
	/**
	 * Merges this entity's related entities of any given type with those of each unique
	 * descendant, keeping the first entity per id.
	 */
	fun getEntitiesOfTypes(vararg types: String): List<Entity> =
		this.getEntitiesByType(*types).plus(
			uniqueChildren.flatMap { it.getEntitiesByType(*types) }
		).distinctBy { it.id }
	
	override fun equals(other: Any?): Boolean = other is EntityWrapper<*> &&
		other.entity == entity
	
	override fun hashCode(): Int = entity.id
	
	fun getEntitiesByType(vararg type: String) = entity.getRelatedByTypes(*type)
	fun hasNote() = hasType("note")
	fun hasType(type: String) = entity.hasRelationOfTypes(type)
	@JvmName("entityValue")
	fun getEntity(): Entity = entity
	fun getChildren2() = children
	val parent get() = entity.parent?.let(fabric)
	val children get() = entity.children.map(fabric)
	val references get() = entity.ancestors.map(fabric)
	val related get() = entity.childEntities.map(fabric)
}
