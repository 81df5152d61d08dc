/*
 * Builds a forest of nodes from flat items through the subclass's createNode and flattens it into
 * a display list. Roots and each node's children are sorted by order and walked depth-first.
 * toggle searches every depth, and until setItems runs the list is empty.
 */
package app.tree

abstract class ItemTree<I> {
    private var roots: List<TreeNode<I>> = emptyList()

    class RootOrderComparator<I> : Comparator<TreeNode<I>> {
        override fun compare(o1: TreeNode<I>, o2: TreeNode<I>) = compareValues(o1.order, o2.order)
    }

    class ChildOrderComparator<I> : Comparator<TreeNode<I>> {
        override fun compare(o1: TreeNode<I>, o2: TreeNode<I>) = compareValues(o1.order, o2.order)
    }

    abstract fun createNode(item: I): TreeNode<I>

    val visibleItems: List<I>
        get() {
            val sorted = roots.sortedWith(RootOrderComparator())
            // For example, roots A (order 2) and B (order 1, children C and D) give B, C, D, A.
            // With B disabled, they give B, A.
            return sorted.flatMap { collectVisible(it) }.map { it.item }
        }

    open fun setItems(data: Collection<I>) {
        roots = data.map { createNode(it) }
    }

    open fun toggle(item: I): TreeNode<I>? {
        val node = findNode(item)
        node?.toggle()
        return node
    }

    /**
     * Removes the root that holds the item and returns it; returns null and changes nothing when
     * no root holds it.
     */
    open fun remove(item: I): TreeNode<I>? {
        // Items are compared with ==, and only roots are checked, so a nested item is never found
        // here.
        val node = roots.firstOrNull { it.item == item } ?: return null
        roots = roots - node
        return node
    }

    private fun collectDescendants(node: TreeNode<I>): List<TreeNode<I>> {
        val children = node.children
            .flatMap { collectDescendants(it) }
        return (listOf(node) + children)
    }

    private fun findNode(item: I): TreeNode<I>? {
        // Searches depth-first in unsorted list order, so when an item appears twice the first
        // match wins.
        return roots
            .flatMap { collectDescendants(it) }
            .find { it.item == item }
    }

    // Children of a disabled node are left out.
    private fun collectVisible(node: TreeNode<I>): List<TreeNode<I>> {
        val children = node.children
            .sortedWith(ChildOrderComparator())
        return (listOf(node) + if (node.enabled) children.flatMap(this::collectVisible) else emptyList())
    }
}
