/*
 * Ends a node chain: it has no child, its step always returns null, and it prints as EOL.
 */
package app.matcher

import app.matching.Node
import app.matching.Match

class EndOfLineNode : Node(null) {

    override fun step(character: Char): Match? {
        return null
    }

    override fun toString() : String {
        return "EOL"
    }
}
