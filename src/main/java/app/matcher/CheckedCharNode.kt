/*
 * Matches one fixed character like CharNode, but requires a non-null child, passes null as the
 * fourth argument of every Match, and prints without braces, for example "a -> EOL".
 */
package app.matcher

import app.matching.Match
import app.matching.Node

class CheckedCharNode(child: Node, ownCharacter: Char) : Node(child) {

    private val character : Char = ownCharacter

    override fun step(character: Char): Match {
        return if(this.character == character) {
            Match(this.next(), character, true, null)
        } else {
            Match(this.next(), this.character, false, null)
        }
    }

    override fun ignore(): Match? {
        return Match(this.next(), character, false, null)
    }

    override fun toString() : String {
        return "$character -> ${child()?.toString() ?: "null"}"
    }
}
