/*
 * Wraps an entity and eagerly builds nodes for its whole subtree, ordered by the entity's weight
 * read once at construction.
 */
package app.entitytree

import app.entity5.Entity
import app.tree.TreeNode

internal class EntityTreeNode(entity: Entity, parent: EntityTreeNode?) :
    TreeNode<Entity>(entity, parent) {
    override val children: List<EntityTreeNode> = item.children.map { EntityTreeNode(it, this) }
    private val weight: Int = item.getInt("weight")

    override val order get() = weight

    /**
     * Sets enabled, used as the expanded flag, on this node and recursively on every descendant.
     */
    internal fun applyExpandState(storage: EntityTreeExpandStorage) {
        enabled = storage.isExpanded(item)
        children.forEach { it.applyExpandState(storage) }
    }
}
