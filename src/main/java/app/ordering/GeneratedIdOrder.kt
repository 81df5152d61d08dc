/*
 * Sorts model wrappers into the order of a list of generated ids: fromIds wraps each id in a node,
 * and compare ranks objects by the first node matching their modelId.
 */
package app.ordering

import app.entity5.ModelWrapper

class GeneratedIdOrder<OBJ : ModelWrapper<*,*>, NODE : GeneratedIdOrder.OrderNode> private constructor(
        private val nodes: List<NODE>
) : Comparator<OBJ> {
    companion object {
        fun <OBJ : ModelWrapper<*,*>> fromIds(
                orderedGeneratedIds: List<Int>
        ) = GeneratedIdOrder<OBJ, IdOrderNode>(
                orderedGeneratedIds.map(::IdOrderNode)
        )
    }

    private fun indexOf(e: ModelWrapper<*,*>): Int {
        return nodes.indexOfFirst { it.matches(e) }
    }

    override fun compare(o1: OBJ, o2: OBJ): Int {
        // An object matching no node gets index -1, so it sorts before all matched ones; with ids
        // [7, 3], id 3 ranks after id 7.
        return indexOf(o1) - indexOf(o2)
    }

    fun sorted(objs: List<OBJ>): List<OBJ> = objs.sortedWith(this)

    abstract class OrderNode {
        abstract fun matches(e: ModelWrapper<*,*>): Boolean
    }

    class IdOrderNode(
            private val generatedId: Int
    ) : OrderNode() {
        override fun matches(e: ModelWrapper<*,*>): Boolean {
            return generatedId == e.modelId
        }
    }
}
