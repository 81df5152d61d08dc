/*
 * One tree entry: its item, its order, its children, and an enabled flag that toggle flips.
 */
package app.tree

abstract class TreeNode<I>(
    val item: I,
    @Suppress("UNUSED_PARAMETER") private val parent: TreeNode<I>?
) {
    abstract val order: Int
    abstract val children: List<TreeNode<I>>
    var enabled: Boolean = true

    fun toggle() {
        enabled = !enabled
    }
}
