/*
 * Carries a hash, a content offset and dx/dy deltas.
 */
package app.agenda

class ScrollState(private val hash: Int, val contentOffset: ContentOffset, private val dx: Int, private val dy: Int) {
    class ContentOffset(private var x: Int, var y: Int)
}
