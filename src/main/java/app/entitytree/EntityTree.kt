/*
 * Keeps a tree of entities whose nodes take their expanded flag from stored preferences when
 * created and save it back when removed.
 */
package app.entitytree

import app.entity5.Entity
import app.tree.ItemTree
import app.tree.TreeNode

internal class EntityTree(items: Collection<Entity> = emptyList()) : ItemTree<Entity>() {
    private val expandStorage = EntityTreeExpandStorage()

    /**
     * expandStorage is declared above, so it is set before setItems runs here.
     */
    init {
        setItems(items)
    }

    override fun createNode(item: Entity): TreeNode<Entity> =
        EntityTreeNode(item, null).also { it.applyExpandState(expandStorage) }

    override fun setItems(data: Collection<Entity>) {
        // Only root entities enter the list; nested ones come from each node's own children.
        super.setItems(data.filter { !it.hasParentId() })
    }

    fun removeNode(item: Entity): TreeNode<Entity>? {
        val node = super.remove(item)
        // remember the expand state of the removed node
        node?.let { expandStorage.setExpanded(it.item, it.enabled) }
        return node
    }
}
