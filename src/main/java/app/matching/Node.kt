package app.matching

/**
 * One state of a mask: it reads a character and tells which state comes next.
 */
abstract class Node(private val child: Node?) {

    /**
     * What reading this character gives; null when this state accepts none.
     */
    abstract fun step(character: Char): Match?

    /**
     * What skipping this state gives; null when it cannot be skipped.
     */
    open fun ignore(): Match? = null

    fun child(): Node? = child

    fun next(): Node? = child
}
